/*
 * Swing action that opens the password-change dialog over the desktop. The constructor reads its
 * label and mnemonic from the easVisualizer resource bundle, sets an icon and binds Ctrl+H, and
 * each trigger hands the stored desktop to PasswordDialog.
 */
package com.norvono.viscontainer.actions.file;

import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.PasswordDialog;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class ChangePasswordAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private VisualizerDesktop visualizerDesktop;
	private static Logger logger = Logger
			.getLogger(ChangePasswordAction.class.getName());

	public ChangePasswordAction(VisualizerDesktop visualizerDesktop) {

		// The menu text comes from the ChangePassword key; a missing bundle or key makes the
		// constructor throw MissingResourceException.
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"ChangePassword"));
		this.visualizerDesktop = visualizerDesktop;
		putValue(SMALL_ICON, new ImageIcon(getClass().getResource(
				"/image/edituser_16.gif")));
		// The mnemonic is the first character of the localized RR_Menu_ChangePassword string.
		putValue(MNEMONIC_KEY, new Integer(ResourceBundle.getBundle(
				"resource/easVisualizer")
				.getString("RR_Menu_ChangePassword").charAt(0)));
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_H,
				Event.CTRL_MASK));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e_) {
		PasswordDialog.showDialog(visualizerDesktop);
	}
}
