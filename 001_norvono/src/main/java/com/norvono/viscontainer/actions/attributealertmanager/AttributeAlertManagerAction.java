/*
 * Menu action labelled from the easVisualizer bundle that asks the WindowRequestListener given at
 * construction to open the attribute alert manager window. Unlike the view actions, it passes no
 * view-type code.
 */
package com.norvono.viscontainer.actions.attributealertmanager;

import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class AttributeAlertManagerAction extends AbstractAction {
	private WindowRequestListener windowRequestListener=null;
	public AttributeAlertManagerAction (WindowRequestListener uWindowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertGeneratorManager"));
		windowRequestListener=uWindowRequestListener;
	}
	public void actionPerformed(ActionEvent actionEvent) {
		// There is no null check, so a null listener throws when the action fires.
		windowRequestListener.showAttributeAlertManagerWindow();
	}
}
