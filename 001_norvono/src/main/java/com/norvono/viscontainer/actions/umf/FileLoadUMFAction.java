/*
 * Swing action, also bound to Ctrl+B, that asks a WindowRequestListener to open the UMF window
 * coded LOAD_UMF_VIEW. The constructor sets label, mnemonic and accelerator and keeps the
 * listener; actionPerformed sends getViewType's code to showUMFWindow rather than
 * showReportWindow, so code 1 here is kept apart from report code 1.
 */
package com.norvono.viscontainer.actions.umf;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public class FileLoadUMFAction extends AbstractAction implements
		VisViewAction, UMFViewTypeConstants {
	 

	/**
	 * Value passed to the constructor
	 */
	private WindowRequestListener windowRequestListener;

	/**
	 * Static attributes
	 */
	private static final long serialVersionUID = 1L;

	public FileLoadUMFAction(final WindowRequestListener windowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"FileLoad"));
		// The mnemonic is the int code of the first character of the looked-up text; empty text
		// would throw here.
		putValue(MNEMONIC_KEY, new java.lang.Integer(ResourceBundle
				.getBundle("resource/easVisualizer").getString("RR_Menu_Load")
				.charAt(0)));
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_B, ActionEvent.CTRL_MASK));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(final ActionEvent ae) {
		if(windowRequestListener != null) {
			windowRequestListener.showUMFWindow(this.getViewType());
		}
	}

	/**
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType()
	 */
	public int getViewType() {
		return LOAD_UMF_VIEW;
	}

	public String toString() {
		return this.getValue(AbstractAction.NAME).toString();
	}
}
