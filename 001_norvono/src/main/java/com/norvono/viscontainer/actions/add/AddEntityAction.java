/*
 * Menu action whose label comes from the easVisualizer bundle; when fired it asks the
 * WindowRequestListener given at construction to open the add window for the entity view type. A
 * null listener makes firing a no-op.
 */
package com.norvono.viscontainer.actions.add;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class AddEntityAction extends AbstractAction implements AddViewTypeConstants,VisViewAction {
	private static final long serialVersionUID = 1L;
	private WindowRequestListener windowRequestListener=null;
	public AddEntityAction (WindowRequestListener uwindowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity"));
		// The mnemonic is taken from the first character of the "RR_Menu_Add" string, not of the
		// "Entity" label, so editing one of these bundle entries leaves the other unchanged.
		putValue(AddEntityAction.MNEMONIC_KEY, new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Add").charAt(0)));
		windowRequestListener=uwindowRequestListener;
	}
	public void actionPerformed(ActionEvent actionEvent) {
		if (windowRequestListener!=null) {
			windowRequestListener.showAddWindow(getViewType());
		}
	}	
	public int getViewType() {
		return ADD_ENTITY_VIEW;
	}
	public String toString() {
		return getValue(AddEntityAction.NAME).toString();
	}
}
