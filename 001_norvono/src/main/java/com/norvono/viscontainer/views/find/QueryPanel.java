package com.norvono.viscontainer.views.find;

import com.norvono.swing.query.ScreenValidationMediator;

import javax.swing.JPanel;

/**
 * Base class for a set of panels which provide input validation. Contains a couple of 
 * interfaces which derived classes can use to report the status of a search
 * in progress and to pass on results from the query.
 *  
 */
public class QueryPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final ScreenValidationMediator screenValidationMediator;
	private final QueryProgressMonitorInterface queryProgressMonitor;
	private final ResultDisplayerInterface resultDisplayer;

	/**
	 * Each panel creates its own validation mediator. ResultPanel listens on it to mark shown
	 * results as stale. The monitor and displayer are kept as given, for derived panels to report
	 * progress and results.
	 */
	public QueryPanel(final QueryProgressMonitorInterface queryProgressMonitor, final ResultDisplayerInterface resultDisplayer)	{
		this.queryProgressMonitor = queryProgressMonitor;
		this.resultDisplayer = resultDisplayer;		
		this.screenValidationMediator = new ScreenValidationMediator();
	}
	
	public ScreenValidationMediator getScreenValidationMediator() {
		return screenValidationMediator;
	}
			
	public QueryProgressMonitorInterface getSearchProgressMonitor() {
		return queryProgressMonitor;
	}
	
	public ResultDisplayerInterface getResultDisplayer() {
		return resultDisplayer;
	}
}
