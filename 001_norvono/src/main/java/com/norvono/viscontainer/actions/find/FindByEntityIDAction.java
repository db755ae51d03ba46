package com.norvono.viscontainer.actions.find;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class FindByEntityIDAction extends AbstractAction implements
		VisViewAction, FindByViewTypeConstants {
	private WindowRequestListener windowRequestListener = null;
	private static final long serialVersionUID = 1L;

	public FindByEntityIDAction(WindowRequestListener windowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"FindByEntityID"));
		putValue(MNEMONIC_KEY, new Integer(ResourceBundle.getBundle(
				"resource/easVisualizer").getString("FindByEntityID_MNEM")
				.charAt(0)));
		this.windowRequestListener = windowRequestListener;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// A null listener turns the trigger into a no-op.
		if (this.windowRequestListener != null) {
			this.windowRequestListener.showFindWindow(this.getViewType());
		}

	}

	@Override
	public int getViewType() {
		return FIND_BY_ENTITY_ID;
	}// end getViewType

	@Override
	public String toString() {
		// Returns the NAME set from the FindByEntityID key, so any display that relies on toString
		// shows the label.
		return getValue(NAME).toString();
	}
}
