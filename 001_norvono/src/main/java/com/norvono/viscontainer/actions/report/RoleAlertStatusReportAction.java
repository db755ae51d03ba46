/*
 * Swing action that asks a WindowRequestListener to open the report coded ROLE_ALERT_STATUS_RPT,
 * the value 7. Label and mnemonic come from the resource/easVisualizer bundle at construction;
 * actionPerformed forwards getViewType's code to showReportWindow, and toString returns the label.
 */
package com.norvono.viscontainer.actions.report;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class RoleAlertStatusReportAction 
		extends AbstractAction implements VisViewAction, ReportViewTypeConstants {

	/**
	 * Value passed to the constructor
	 */
	private WindowRequestListener windowRequestListener;

	/**
	 * Static attributes
	 */
	private static final long serialVersionUID = 1L;

	public RoleAlertStatusReportAction(
			final WindowRequestListener windowRequestListener) {
		// A missing bundle or key raises MissingResourceException here, so the action cannot be
		// built without its label text.
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"ConflictDispReport"));
		putValue(MNEMONIC_KEY, new Integer(ResourceBundle.getBundle(
				"resource/easVisualizer").getString(
				"RR_Menu_ConflictDispositionRpt").charAt(0)));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(ActionEvent ae) {
		if (windowRequestListener != null) {
			// A null listener leaves the action without effect.
			windowRequestListener.showReportWindow(this.getViewType());
		}
	}

	/**
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType()
	 */
	public int getViewType() {
		return ROLE_ALERT_STATUS_RPT;
	}

	public String toString() {
		return this.getValue(AbstractAction.NAME).toString();
	}
}
