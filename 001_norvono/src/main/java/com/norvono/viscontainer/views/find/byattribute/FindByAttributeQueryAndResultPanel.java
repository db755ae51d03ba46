package com.norvono.viscontainer.views.find.byattribute;

import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.views.find.QueryAndResultPanel;
import com.norvono.viscontainer.views.find.QueryPanel;
import com.norvono.viscontainer.views.find.ResultPanel;

/**
 * Contains the QueryPanel and ResultPanel for finding by attribute.
 */
public class FindByAttributeQueryAndResultPanel extends QueryAndResultPanel {

	private static final long serialVersionUID = 1L;

	/** data members **/
	private WindowRequestListener windowRequestListener;

	/**
	 * Constructor.
	 * 
	 * @param windowRequestListener
	 *            the WindowRequestListener fulfilling our window requests
	 */
	FindByAttributeQueryAndResultPanel(WindowRequestListener windowRequestListener) {
		// createResultPanel reads this field, so it must be assigned before init() runs anything
		// that calls it.
		this.windowRequestListener = windowRequestListener;

		init();
	}

	/**
	 * Constructor.
	 * 
	 * @param findByAttributeQueryAndResultPanel
	 *            the source
	 */
	FindByAttributeQueryAndResultPanel(FindByAttributeQueryAndResultPanel findByAttributeQueryAndResultPanel) {
		init(findByAttributeQueryAndResultPanel);
	}

	/**
	 * Create the queryPanel contained by us.
	 * 
	 * @return a QueryPanel (in our case this is a FindByAttributeQueryPanel).
	 */
	protected QueryPanel createQueryPanel() {
		// The same object is passed twice, once for each of the two roles the query panel takes.
		return new FindByAttributeQueryPanel(this, this);
	}

	/**
	 * Copies the passed in QueryAndResultPanel's QueryPanel. Since in this case its a bad thing if we were to share the
	 * same QueryPanel, we simply create a new one then have it take on the config of the passed in queryAndResultPanel's
	 * QueryPanel.
	 * 
	 * @param queryAndResultPanel
	 *            the QueryAndResultPanel
	 * 
	 * @return a QueryPanel (in our case this is a FindByAttributeQueryPanel).
	 */
	protected QueryPanel copyQueryPanelFromQueryAndResultPanel(QueryAndResultPanel queryAndResultPanel) {
		// create this way we don't end up accidently sharing the one queryPanel between two queryAndResultPanels as would
		// happen if we simply said our queryPanel = queryAndResultPanel.queryPanel (i.e a reference)
		return new FindByAttributeQueryPanel((FindByAttributeQueryPanel) queryAndResultPanel.getQueryPanel(), this, this);
	}

	/**
	 * Create the ResultPanel contained by us.
	 * 
	 * @return the resultPanel.
	 */
	protected ResultPanel createResultPanel() {
		// Passes the listener stored by the first constructor. The copy constructor does not
		// assign it.
		return new FindByAttributeResultPanel(this, windowRequestListener);
	}
}
