package com.norvono.viscontainer.actions.file;

import com.norvono.viscontainer.VisualizerDesktop;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class PrintAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private VisualizerDesktop visualizerDesktop;
	private static Logger logger = Logger
			.getLogger(PrintAction.class.getName());

	public PrintAction(VisualizerDesktop visualizerDesktop) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"Print"));
		this.visualizerDesktop = visualizerDesktop;
		putValue(SMALL_ICON, new ImageIcon(getClass().getResource(
				"/image/print_16.gif")));
		// The mnemonic is the first character of the RR_Menu_Print string from the same bundle.
		putValue(MNEMONIC_KEY, new Integer(ResourceBundle.getBundle(
				"resource/easVisualizer").getString("RR_Menu_Print").charAt(0)));
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P,
				Event.CTRL_MASK));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e_) {
		// The event is passed on unchanged, so the desktop handler sees the same source and
		// modifiers.
		this.visualizerDesktop.printMIActionPerformed(e_);
	}
}
