/*
 * Swing action that asks a WindowRequestListener to open the report coded DSRC_SUMMARY_RPT. The
 * constructor reads the label and mnemonic from the resource/easVisualizer bundle and keeps the
 * listener; actionPerformed hands getViewType's code to showReportWindow, and toString gives back
 * the label.
 */
package com.norvono.viscontainer.actions.report;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class DataSourceSummaryReportAction 
		extends AbstractAction implements VisViewAction, ReportViewTypeConstants {

	/**
	 * Value passed to the constructor
	 */
	private WindowRequestListener windowRequestListener;

	/**
	 * Static attributes
	 */
	private static final long serialVersionUID = 1L;

	public DataSourceSummaryReportAction(
			final WindowRequestListener windowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"DataSourceSummary"));
		// Only the first character of this looked-up string is used; its char value is widened
		// into the Integer stored under MNEMONIC_KEY.
		putValue(MNEMONIC_KEY, new Integer(ResourceBundle.getBundle(
				"resource/easVisualizer").getString(
						"RR_Menu_DataSourceSummaryRpt").charAt(0)));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(final ActionEvent ae) {
		// Skipping the call when no listener was given avoids a NullPointerException on every
		// trigger.
		if (windowRequestListener != null) {
			windowRequestListener.showReportWindow(this.getViewType());
		}
	}

	/**
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType()
	 */
	public int getViewType() {
		return DSRC_SUMMARY_RPT;
	}

	public String toString() {
		return this.getValue(AbstractAction.NAME).toString();
	}
}
