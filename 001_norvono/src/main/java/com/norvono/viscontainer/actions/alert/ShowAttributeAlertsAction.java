/*
 * Menu action labelled from the easVisualizer bundle; when fired it asks the WindowRequestListener
 * given at construction to open the alert summary window with the attribute-alerts code from
 * getViewType.
 */
package com.norvono.viscontainer.actions.alert;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class ShowAttributeAlertsAction extends AbstractAction implements VisViewAction,AlertViewTypeConstants {
	private static final long serialVersionUID = 1L;
	/**
	 * This field has package access, so classes in this package can read or replace the listener
	 * after construction.
	 */
	WindowRequestListener windowRequestListener=null;
	public ShowAttributeAlertsAction(WindowRequestListener uWindowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowAttributeAlerts"));
		windowRequestListener=uWindowRequestListener;
	}
	public void actionPerformed(ActionEvent e) {
		// There is no null check, so a null listener throws when the action fires.
		windowRequestListener.showAlertSummaryWindow(getViewType());
	}
	public int getViewType() {
		return SHOW_ATTRIBUTE_ALERTS;
	}	
	public String toString() {
		return getValue(ShowAttributeAlertsAction.NAME).toString();
	}
}
