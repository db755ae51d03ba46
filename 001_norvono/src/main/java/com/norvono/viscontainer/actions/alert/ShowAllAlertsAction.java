/*
 * Menu action labelled from the easVisualizer bundle; when fired it asks the WindowRequestListener
 * given at construction to open the alert summary window with the all-alerts code that getViewType
 * returns.
 */
package com.norvono.viscontainer.actions.alert;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class ShowAllAlertsAction extends AbstractAction implements VisViewAction,AlertViewTypeConstants {
	private static final long serialVersionUID = 1L;
	private WindowRequestListener windowRequestListener=null;
	public ShowAllAlertsAction(WindowRequestListener uWindowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowAllAlerts"));
		windowRequestListener=uWindowRequestListener;
	}
	public void actionPerformed(ActionEvent e) {
		// Unlike the add actions, this has no null check, so the listener must be non-null before
		// the action fires or a NullPointerException follows.
		windowRequestListener.showAlertSummaryWindow(getViewType());
	}
	public int getViewType() {
		return SHOW_ALL_ALERTS;
	}
	public String toString() {
		return getValue(ShowAllAlertsAction.NAME).toString();
	}
}
