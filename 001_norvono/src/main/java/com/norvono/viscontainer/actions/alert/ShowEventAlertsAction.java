/*
 * Menu action labelled from the easVisualizer bundle; when fired it asks the WindowRequestListener
 * given at construction to open the alert summary window with the event-alerts code from
 * getViewType.
 */
package com.norvono.viscontainer.actions.alert;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class ShowEventAlertsAction extends AbstractAction implements VisViewAction,AlertViewTypeConstants {
	private static final long serialVersionUID = 1L;
	private WindowRequestListener windowRequestListener=null;
	public ShowEventAlertsAction(WindowRequestListener uWindowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowEventAlerts"));
		windowRequestListener=uWindowRequestListener;
	}
	public void actionPerformed(ActionEvent e) {
		// There is no null check, so the listener must be set before the action fires.
		windowRequestListener.showAlertSummaryWindow(getViewType());
	}
	public int getViewType() {
		return SHOW_EVENT_ALERTS;
	}
	/**
	 * Returns the localized NAME set through the super constructor, so the action prints as its
	 * menu label.
	 */
	public String toString() {
		return getValue(ShowEventAlertsAction.NAME).toString();
	}
}
