/*
 * Menu action whose label comes from the easVisualizer resource bundle; when fired it asks the
 * WindowRequestListener given at construction to open the add window for the disclosure view type.
 * A null listener makes firing a no-op.
 */
package com.norvono.viscontainer.actions.add;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class AddDisclosureAction extends AbstractAction implements AddViewTypeConstants,VisViewAction {
	private static final long serialVersionUID = 1L;
	private WindowRequestListener windowRequestListener=null;
	public AddDisclosureAction (WindowRequestListener uwindowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("Disclosure"));
		// The mnemonic is the character code of the first character of the bundle string, so a
		// value beginning with 'D' would store 68; an empty value throws
		// StringIndexOutOfBoundsException here.
		putValue(AddDisclosureAction.MNEMONIC_KEY, new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("AddDisclosedRelationship_MNEM").charAt(0)));
		windowRequestListener=uwindowRequestListener;
	}
	public void actionPerformed(ActionEvent actionEvent) {
		if (windowRequestListener!=null) {
			windowRequestListener.showAddWindow(getViewType());
		}
	}
	public int getViewType() {
		return ADD_DISCLOSURE_VIEW;
	}
	public String toString() {
		return getValue(AddDisclosureAction.NAME).toString();
	}
}
