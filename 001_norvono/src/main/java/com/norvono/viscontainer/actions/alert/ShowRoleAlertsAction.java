/*
 * Menu action labelled from the easVisualizer bundle; when fired it asks the WindowRequestListener
 * given at construction to open the alert summary window with the role-alerts code from
 * getViewType.
 */
package com.norvono.viscontainer.actions.alert;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class ShowRoleAlertsAction extends AbstractAction implements VisViewAction,AlertViewTypeConstants {
	private static final long serialVersionUID = 1L;
	/**
	 * This field has package access, so classes in this package can replace the listener after
	 * construction.
	 */
	WindowRequestListener windowRequestListener=null;
	public ShowRoleAlertsAction(WindowRequestListener uWindowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowRoleAlerts"));
		windowRequestListener=uWindowRequestListener;
	}
	public void actionPerformed(ActionEvent e) {
		// A null listener throws here, because nothing guards the call.
		windowRequestListener.showAlertSummaryWindow(getViewType());
	}
	public int getViewType() {
		return SHOW_ROLE_ALERTS;
	}
	public String toString() {
		return getValue(ShowRoleAlertsAction.NAME).toString();
	}
}
