/*
 * Stacks a query panel above a result panel in a vertical split pane that fills this component,
 * with subclasses supplying both panels through the abstract factory methods. One of the init
 * methods must run before any callback, because every field stays null until then. Search-state,
 * error and result callbacks move the divider and toggle the result panel's visibility before
 * forwarding to it. The status start and stop hooks do nothing here, and start always returns -1.
 */
package com.norvono.viscontainer.views.find;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public abstract class QueryAndResultPanel extends JPanel implements QueryProgressMonitorInterface, ResultDisplayerInterface {

	private static final long serialVersionUID = 1L;

	private QueryPanel queryPanel;
	private JSplitPane splitPane;
	private ResultPanel resultPanel;

	/**
	 * Creates the query panel before the result panel, so a subclass factory can rely on that
	 * order; the result panel starts hidden until a callback reveals it.
	 */
	protected void init() {

		GridBagLayout g = new GridBagLayout();
		setLayout(g);

		int y = -1;

		queryPanel = createQueryPanel();
		resultPanel = createResultPanel();

		// the result panel starts out hidden
		resultPanel.setVisible(false);

		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, queryPanel, resultPanel);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerSize(8);
		// no border around the split pane
		splitPane.setBorder(BorderFactory.createEmptyBorder());

		// Row 0, gridwidth REMAINDER and both weights 1.0 let the split pane fill the whole
		// panel.
		g.setConstraints(splitPane, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.add(splitPane);
	}

	/**
	 * Works like init() but takes the query panel from the other instance; it leaves the split
	 * pane's default divider size and border.
	 */
	public void init(QueryAndResultPanel other) {

		GridBagLayout g = new GridBagLayout();
		setLayout(g);

		int y = -1;

		queryPanel = copyQueryPanelFromQueryAndResultPanel(other);
		resultPanel = createResultPanel();

		// the result panel starts out hidden
		resultPanel.setVisible(false);

		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, queryPanel, resultPanel);
		splitPane.setOneTouchExpandable(true);

		g.setConstraints(splitPane, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.add(splitPane);
	}

	protected abstract QueryPanel createQueryPanel();

	protected abstract QueryPanel copyQueryPanelFromQueryAndResultPanel(QueryAndResultPanel other);

	protected abstract ResultPanel createResultPanel();

	public QueryPanel getQueryPanel() {
		return queryPanel;
	}

	/**
	 * Uses the panel's current height, so calling it before layout (height 0) puts the divider at
	 * 0.
	 */
	private void moveSplitterToMiddle() {
		Dimension d = getSize();
		splitPane.setDividerLocation(d.height / 2);
	}

	private void moveSplitterToBottom() {
		Dimension d = getSize();
		splitPane.setDividerLocation(d.height);
	}

	/**
	 * With a height of 600 and the divider at 550, 550 > 500 moves the divider to 300; a divider
	 * at 450 is left where it is.
	 */
	private void ensureResultPanelIsAtLeastPartlyVisible() {
		Dimension d = getSize();
		if (splitPane.getDividerLocation() > d.height - 100) {
			moveSplitterToMiddle();
		}
	}

	// ----- QueryProgressMonitorInterface implementation ------

	/**
	 * Implements {@link QueryProgressMonitorInterface#setSearchState(int)}.
	 */
	public void setSearchState(int newState) {
		if (newState == NO_QUERY_PERFORMED_YET) {
			moveSplitterToBottom(); // hide the result panel
			resultPanel.setVisible(false);
		} else {
			ensureResultPanelIsAtLeastPartlyVisible(); // show the result panel
														// in some capacity
			resultPanel.setVisible(true);
		}
		// Forwarded for every state, after the divider and visibility have been set.
		resultPanel.setSearchState(newState);
	}
	
	/**
	 * Implements {@link QueryProgressMonitorInterface#setErrorMessage(String)}.
	 */
	public void setErrorMessage(String problemHappenedMessage) {
		moveSplitterToMiddle(); // show the result panel halfway up
		resultPanel.setVisible(true);
		resultPanel.setErrorMessage(problemHappenedMessage);
	}
	
	// ------- ResultDisplayerInterface implementation -----
	
	public void setResult(Object resultSet) {
		ensureResultPanelIsAtLeastPartlyVisible(); // show the result panel in some capacity
		resultPanel.setVisible(true);
		resultPanel.setResult(resultSet);
	}
	
	/**
	 * Returning -1 and ignoring the handle in setStatusProcessStop means callers get no progress
	 * display from this class.
	 */
	public long setStatusProcessStart(String statusMessage) {
		return -1;
	}
	
	public void setStatusProcessStop(long handle) {
	}
	
	public void requestFocus() {
		queryPanel.requestFocus();
	}
}
