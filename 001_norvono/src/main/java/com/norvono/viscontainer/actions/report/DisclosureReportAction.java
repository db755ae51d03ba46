/*
 * Swing action that asks a WindowRequestListener to open the report coded DISCLOSURE_RPT. Its
 * label and mnemonic come from the resource/easVisualizer bundle when constructed; actionPerformed
 * forwards getViewType's code to showReportWindow, and toString returns the stored label.
 */
package com.norvono.viscontainer.actions.report;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class DisclosureReportAction extends AbstractAction implements
		VisViewAction, ReportViewTypeConstants {


	/**
	 * Value passed to the constructor
	 */
	private WindowRequestListener windowRequestListener;

	/**
	 * Static attributes
	 */
	private static final long serialVersionUID = 1L;

	public DisclosureReportAction(
			final WindowRequestListener windowRequestListener) {
		super(ResourceBundle.getBundle(
				"resource/easVisualizer").getString(
				"DisclosedRelationshipReportTitle"));
		// The mnemonic text comes from a different key than the label, so its first character need
		// not occur in the label text.
		putValue(MNEMONIC_KEY, new Integer(ResourceBundle.getBundle(
				"resource/easVisualizer").getString(
				"RR_Menu_DisclosedRelationshipLogRpt").charAt(0)));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(final ActionEvent ae) {
		if (windowRequestListener != null) {
			windowRequestListener.showReportWindow(
					this.getViewType());
		}
	}

	/**
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType()
	 */
	public int getViewType() {
		return DISCLOSURE_RPT;
	}

	/**
	 * Returns the NAME value set by super in the constructor; if NAME were later replaced with
	 * null through putValue, this would throw.
	 */
	public String toString() {
		return this.getValue(AbstractAction.NAME).toString();
	}
}
