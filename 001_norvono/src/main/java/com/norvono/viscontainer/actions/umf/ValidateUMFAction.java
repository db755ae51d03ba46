/*
 * Swing action that asks a WindowRequestListener to open the UMF window coded VALIDATE_UMF_VIEW.
 * The constructor reads label and mnemonic from the resource/easVisualizer bundle and stores the
 * listener; actionPerformed passes getViewType's code to showUMFWindow, and toString returns the
 * label.
 */
package com.norvono.viscontainer.actions.umf;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class ValidateUMFAction extends AbstractAction implements
		VisViewAction, UMFViewTypeConstants {

	/**
	 * Value passed to the constructor
	 */
	private WindowRequestListener windowRequestListener;

	/**
	 * Static attributes
	 */
	private static final long serialVersionUID = 1L;

////////////////////////////////////////////////////////////////////////////////
//// constructor
////////////////////////////////////////////////////////////////////////////////

	public ValidateUMFAction(final WindowRequestListener windowRequestListener) {
		// getBundle and getString throw MissingResourceException if the bundle or key is absent,
		// so construction fails rather than leaving the action unlabeled.
		super(ResourceBundle.getBundle("resource/easVisualizer").
				getString("UMFValidateFile"));
		// Only the first character of the looked-up text is used, widened to its int code.
		this.putValue(MNEMONIC_KEY,
				new Integer(ResourceBundle.getBundle("resource/easVisualizer")
				.getString("Menu_UMF_UMF_Validation_MNEM").charAt(0)));
		this.windowRequestListener = windowRequestListener;
	}

////////////////////////////////////////////////////////////////////////////////
//// common methods
////////////////////////////////////////////////////////////////////////////////

	public void actionPerformed(final ActionEvent ae) {
		// With no listener the event is ignored.
		if(windowRequestListener != null) {
			windowRequestListener.showUMFWindow(this.getViewType());
		}
	}

	/**
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType()
	 */
	public int getViewType() {
		return VALIDATE_UMF_VIEW;
	}

	public String toString() {
		return this.getValue(AbstractAction.NAME).toString();
	}
}
