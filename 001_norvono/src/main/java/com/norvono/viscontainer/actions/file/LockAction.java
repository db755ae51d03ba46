package com.norvono.viscontainer.actions.file;

import com.norvono.viscontainer.LoginDialog;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.AppState;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class LockAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private VisualizerDesktop visualizerDesktop;
	private static Logger logger = Logger
			.getLogger(LockAction.class.getName());

	public LockAction(VisualizerDesktop visualizerDesktop) {

		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"LockApplication"));
		this.visualizerDesktop = visualizerDesktop;
		putValue(SMALL_ICON, new ImageIcon(getClass().getResource(
				"/image/lock_16.gif")));
		// The mnemonic is the first character of the localized RR_Menu_LockApplication string.
		putValue(MNEMONIC_KEY, new Integer(ResourceBundle.getBundle(
				"resource/easVisualizer")
				.getString("RR_Menu_LockApplication").charAt(0)));
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_L,
				Event.CTRL_MASK));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e_) {
		String userName = AppState.getInstance().getUserInfo()
				.getUserName();
		try {
			AppState.getInstance().logout();
		} catch (LoginException lex) {
			logger.log(Level.SEVERE, lex.getLocalizedMessage(), lex);
		}// end try  catch

		// A new LoginDialog owned by the desktop is built on every trigger rather than reused.
		final LoginDialog loginDialog = new LoginDialog(visualizerDesktop);
		loginDialog.showLockDialog();
	}
}
