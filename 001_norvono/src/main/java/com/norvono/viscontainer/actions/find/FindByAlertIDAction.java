/*
 * Swing action, labelled from the AlertID entry of the easVisualizer resource bundle, that asks
 * its window request listener to open the find window for the alert-ID view type.
 */
package com.norvono.viscontainer.actions.find;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class FindByAlertIDAction
	extends AbstractAction
	implements VisViewAction, FindByViewTypeConstants {

	private WindowRequestListener windowRequestListener;

	private static final long serialVersionUID = 1L;

	public FindByAlertIDAction(WindowRequestListener windowRequestListener) {
		super(
			ResourceBundle.getBundle("resource/easVisualizer").getString(
				"AlertID"));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(ActionEvent e) {
		// With a null listener, triggering the action does nothing rather than failing.
		if (windowRequestListener != null) {
			windowRequestListener.showFindWindow(getViewType());
		}
	}

	/*
	* @see VisViewAction#getViewType()
	*/
	public int getViewType() {
		return FIND_BY_ALERT_ID;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Returns the bundle label stored as the action name, so that text appears wherever the
		// action is shown by its string form.
		return getValue(Action.NAME).toString();
	}

}
