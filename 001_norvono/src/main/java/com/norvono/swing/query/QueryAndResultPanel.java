package com.norvono.swing.query;

import com.norvono.entity.QueryResult;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The QueryAndResultPanel is the visual component that displays both the query
 * criteria panel and the results to the user.
 */
class QueryAndResultPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private QueryAndResultViewPanel queryAndResultViewPanel;

	private QueryPanel queryPanel;

	private JSplitPane splitPane;

	private ResultPanel resultPanel;


	/**
	 * QueryAndResultPanel constructor - builds the screen's query and result
	 * components.
	 */
	QueryAndResultPanel(QueryAndResultViewPanel queryAndResultViewPanel) {
		this.queryAndResultViewPanel = queryAndResultViewPanel;
		GridBagLayout gridBagLayoutTmp = new GridBagLayout();
		this.setLayout(gridBagLayoutTmp);
		int y = -1;
		this.queryPanel = new QueryPanel(this);
		this.resultPanel = new ResultPanel(this);
		// The results stay hidden until a search state other than 0 arrives.
		this.resultPanel.setVisible(false);
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, queryPanel,
				resultPanel);
		splitPane.setOneTouchExpandable(true);
		gridBagLayoutTmp.setConstraints(splitPane, new GridBagConstraints(0,
				++y, GridBagConstraints.REMAINDER, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.add(splitPane);
	}

	QueryAndResultViewPanel getQueryAndResultViewPanel() {
		return queryAndResultViewPanel;
	}

	/**
	 * Move the splitter so the top and bottom are at the same size.
	 */
	private void moveSplitterToMiddle() {
		// Uses this panel's size; before layout the height is 0, which puts the divider at 0.
		Dimension dim = this.getSize();
		// A height of 600 puts the divider at 300.
		splitPane.setDividerLocation(dim.height / 2);
	}

	/**
	 * Move the splitter so the top component is at the bottom and the bottom
	 * component is not visible.
	 */
	private void moveSplitterToBottom() {
		Dimension dim = this.getSize();
		splitPane.setDividerLocation(dim.height);
	}

	/**
	 * Move the splitter to the middle if it leaves less than 100 pixels for
	 * the result panel.
	 */
	private void ensureResultPanelIsAtLeastPartlyVisible() {
		Dimension dim = this.getSize();
		// With a height of 600, a divider below 500 leaves under 100 pixels, so it is moved to
		// 300.
		if (splitPane.getDividerLocation() > dim.height - 100) {
			moveSplitterToMiddle();
		}
	}

	/**
	 * Dynamically adjust the UI depending on whether a search is still
	 * progressing or has finished.
	 */
	void setSearchState(int searchState) {
		// state 0: no search running, hide the results
		if (searchState == 0) {
			// Moving the divider to the full height before hiding leaves the query panel all the
			// space.
			moveSplitterToBottom();
			this.resultPanel.setVisible(false);
		} else {
			// A divider the user placed is kept when at least 100 pixels remain for results.
			ensureResultPanelIsAtLeastPartlyVisible();
			this.resultPanel.setVisible(true);
		}
		// The result panel gets the state in both branches.
		resultPanel.setSearchState(searchState);
	}

	/**
	 * Set the error message.
	 * 
	 * @param message
	 *            the message to show in the result panel
	 */
	void setErrorMessage(String message) {
		// An error always recentres the divider, even one the user had dragged.
		moveSplitterToMiddle();
		resultPanel.setVisible(true);
		resultPanel.setErrorMessage(message);
	}

	/**
	 * Set the returned search result set into the result panel.
	 */
	void setResult(QueryResult queryResult) {
		ensureResultPanelIsAtLeastPartlyVisible();
		this.resultPanel.setVisible(true);
		resultPanel.setResult(queryResult);
	}

	/**
	 * Delegate to the parent VisualizerViewPanel.
	 */
	public long setStatusProcessStart(String desc) {
		return queryAndResultViewPanel.setStatusProcessStart(desc);
	}

	/**
	 * Delegate to the parent VisualizerViewPanel.
	 */
	public void setStatusProcessStop(long id) {
		queryAndResultViewPanel.setStatusProcessStop(id);
	}

	/**
	 * Passes the focus on to the query panel.
	 */
	public void requestFocus() {
		queryPanel.requestFocus();
	}

}
