/*
 * Swing action that asks a WindowRequestListener to open the report coded LOAD_SUMMARY_RPT. The
 * constructor looks up label and mnemonic in the resource/easVisualizer bundle and keeps the
 * listener; actionPerformed sends getViewType's code to showReportWindow, and toString returns the
 * label.
 */
package com.norvono.viscontainer.actions.report;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class LoadSummaryReportAction
		extends AbstractAction implements VisViewAction, ReportViewTypeConstants {

	/**
	 * Value passed to the constructor
	 */
	private WindowRequestListener windowRequestListener;

	/**
	 * Static attributes
	 */
	private static final long serialVersionUID = 1L;

	public LoadSummaryReportAction(
			final WindowRequestListener windowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"LoadSummary"));
		// The first character of the looked-up text becomes the mnemonic; an empty value makes
		// charAt(0) throw during construction.
		putValue(MNEMONIC_KEY, new Integer(java.util.ResourceBundle.getBundle(
				"resource/easVisualizer").getString("RR_Menu_LoadSummaryRpt")
				.charAt(0)));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(final ActionEvent ae) {
		// When no listener was supplied, triggering the action does nothing.
		if (windowRequestListener != null) {
			windowRequestListener.showReportWindow(this.getViewType());
		}
	}

	/**
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType()
	 */
	public int getViewType() {
		return LOAD_SUMMARY_RPT;
	}

	public String toString() {
		return this.getValue(AbstractAction.NAME).toString();
	}

}
