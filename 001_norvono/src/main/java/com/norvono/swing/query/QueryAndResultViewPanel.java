/*
 * View panel titled with the localized "FindByAttribute" string and a search icon loaded from the
 * classpath. Its content is a QueryAndResultPanel, and focus requests are passed on to that panel.
 */
package com.norvono.swing.query;

import com.norvono.idanalyzer.VisualizerViewPanel;

import javax.swing.ImageIcon;

public class QueryAndResultViewPanel extends VisualizerViewPanel {
	

	private static final long serialVersionUID = 1L;

	private QueryAndResultPanel queryAndResultPanel;

	public QueryAndResultViewPanel() {
		super();
		setTitle(Utilities.getString("FindByAttribute"));
		setIcon(new ImageIcon(getClass().getResource("/image/new_search_16.gif")));
		queryAndResultPanel = new QueryAndResultPanel(this);
		setContentPane(queryAndResultPanel);
	}

	public void requestFocus() {
		queryAndResultPanel.requestFocus();
	}
}
