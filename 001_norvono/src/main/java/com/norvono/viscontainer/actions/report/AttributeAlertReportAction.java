/*
 * Swing action that requests the report coded ATTRIBUTE_ALERT_RPT from a WindowRequestListener.
 * Construction fixes the label and mnemonic from the resource/easVisualizer bundle and stores the
 * listener; each actionPerformed sends getViewType's code to showReportWindow, and toString
 * returns the label.
 */
package com.norvono.viscontainer.actions.report;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class AttributeAlertReportAction
		extends AbstractAction implements VisViewAction, ReportViewTypeConstants {


	/**
	 * Value passed to the constructor
	 */
	private WindowRequestListener windowRequestListener;

	/**
	 * Static attributes
	 */
	private static final long serialVersionUID = 1L;

	public AttributeAlertReportAction(
			final WindowRequestListener windowRequestListener) {
		// getBundle and getString throw MissingResourceException when the bundle or key is absent,
		// so construction fails instead of producing an unlabeled action.
		super(ResourceBundle.getBundle("resource/easVisualizer").
				getString("AttributeAlertReport"));
		putValue(MNEMONIC_KEY,
				new Integer(ResourceBundle.getBundle("resource/easVisualizer")
				.getString("Menu_Reports_SearchResult_MNEM").charAt(0)));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(ActionEvent e) {
		if(windowRequestListener != null) {
			windowRequestListener.showReportWindow(
					this.getViewType());
		}
	}


	/**
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType()
	 */
	public int getViewType() {
		return ATTRIBUTE_ALERT_RPT;
	}


	public String toString() {
		return this.getValue(AbstractAction.NAME).toString();
	}
}
