/*
 * Swing action that asks a WindowRequestListener to open the report coded AAG_HISTORY_RPT. The
 * constructor takes its label and mnemonic from the resource/easVisualizer bundle and keeps the
 * listener; actionPerformed passes getViewType's code to showReportWindow, and toString returns
 * the label.
 */
package com.norvono.viscontainer.actions.report;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class AttributeAlertGeneratorHistoryReportAction
		extends AbstractAction implements VisViewAction, ReportViewTypeConstants {
 

	/**
	 * Value passed to the constructor
	 */
	private WindowRequestListener windowRequestListener;

	/**
	 * Static attributes
	 */
	private static final long serialVersionUID = 1L;

	public AttributeAlertGeneratorHistoryReportAction(
			final WindowRequestListener windowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").
				getString("AttributeAlertGeneratorHistory"));
		// The mnemonic is the first character of the looked-up text widened to its int code, so
		// text starting with 'H' gives 72; empty text would throw StringIndexOutOfBoundsException.
		putValue(MNEMONIC_KEY,
				new Integer(ResourceBundle.getBundle("resource/easVisualizer")
				.getString("Menu_Reports_SearchHistory_MNEM").charAt(0)));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(final ActionEvent ae) {
		// With no listener the event is silently ignored.
		if(windowRequestListener != null) {
			windowRequestListener.showReportWindow(this.getViewType());
		}
	}

	/**
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType()
	 */
	public int getViewType() {
		return AAG_HISTORY_RPT;
	}

	public String toString() {
		return this.getValue(AbstractAction.NAME).toString();
	}
}
