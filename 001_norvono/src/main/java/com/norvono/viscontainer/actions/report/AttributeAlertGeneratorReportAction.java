/*
 * Swing action that, when clicked, chosen by mnemonic or fired with Ctrl+A, asks a
 * WindowRequestListener to open the report coded AAG_RPT. Label and mnemonic are read from the
 * resource/easVisualizer bundle at construction, and actionPerformed forwards getViewType's code
 * to showReportWindow.
 */
package com.norvono.viscontainer.actions.report;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public class AttributeAlertGeneratorReportAction 
		extends AbstractAction implements VisViewAction, ReportViewTypeConstants {


	/**
	 * Value passed to the constructor
	 */
	private WindowRequestListener windowRequestListener;

	/**
	 * Static attributes
	 */
	private static final long serialVersionUID = 1L;

	public AttributeAlertGeneratorReportAction(
			final WindowRequestListener windowRequestListener) {
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"AttributeAlertGeneratorReport"));
		// Only the first character of the looked-up text is used; its char value is widened into
		// the Integer stored under MNEMONIC_KEY.
		putValue(MNEMONIC_KEY, new Integer(ResourceBundle.getBundle(
				"resource/easVisualizer").getString(
				"Menu_Reports_Searches_MNEM").charAt(0)));
		// Ctrl+A fires the action only once it is attached to a component that installs
		// accelerators, such as a JMenuItem.
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_A, ActionEvent.CTRL_MASK));
		this.windowRequestListener = windowRequestListener;
	}

	public void actionPerformed(final ActionEvent ae) {
		// A null listener makes the action a no-op.
		if(windowRequestListener != null) {
			windowRequestListener.showReportWindow(this.getViewType());
		}
	}

	/**
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType()
	 */
	public int getViewType() {
		return AAG_RPT;
	}
	
	public String toString() {
		return this.getValue(AbstractAction.NAME).toString();
	}
}
