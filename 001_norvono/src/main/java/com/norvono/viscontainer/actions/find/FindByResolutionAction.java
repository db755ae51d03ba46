/*
 * Swing action, labelled and given a mnemonic from the easVisualizer resource bundle, that asks
 * its window request listener to open the find window for the by-resolution view type.
 */
package com.norvono.viscontainer.actions.find;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class FindByResolutionAction
	extends AbstractAction
	implements VisViewAction, FindByViewTypeConstants {

	private WindowRequestListener windowRequestListener;

	private static final long serialVersionUID = 1L;

	public FindByResolutionAction(WindowRequestListener windowRequestListener) {
		super(
			ResourceBundle.getBundle("resource/easVisualizer").getString(
				"FindByResolution"));
		// The mnemonic key code is the first character of the FindByResolution_MNEM entry, boxed
		// as an Integer.
		putValue(
			Action.MNEMONIC_KEY,
			new Integer(
				ResourceBundle.getBundle("resource/easVisualizer").getString(
					"FindByResolution_MNEM").charAt(
					0)));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(ActionEvent e) {
		// Does nothing when the action was built with a null listener.
		if (windowRequestListener != null) {
			windowRequestListener.showFindWindow(getViewType());
		}
	}

	/*
	* @see VisViewAction#getViewType()
	*/
	public int getViewType() {
		return FIND_BY_RESOLUTION;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getValue(Action.NAME).toString();
	}

}
