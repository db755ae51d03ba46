/*
 * Swing menu action that, when fired, asks a WindowRequestListener to show the UMF window with
 * view type RAISE_VIEW_TO_FRONT (-1 in VisViewAction).
 */
package com.norvono.viscontainer.actions.umf;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class UMF_RaiseToFront_Action extends AbstractAction implements VisViewAction, UMFViewTypeConstants
{
	private WindowRequestListener windowRequestListener;

	private static final long serialVersionUID = 1L;

	public UMF_RaiseToFront_Action(WindowRequestListener dcl)
	{
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoad"));
		this.putValue(Action.MNEMONIC_KEY,new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Load").charAt(0)));
		// Ctrl+B fires the same actionPerformed as a click once the action is set on a component
		// that installs accelerators, such as a JMenuItem.
		this.putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_B,KeyEvent.CTRL_MASK));
		this.windowRequestListener=dcl;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (windowRequestListener != null)
		{
			windowRequestListener.showUMFWindow(this.getViewType());
		}
	}

	public int getViewType()
	{
		return RAISE_VIEW_TO_FRONT;
	}

	public String toString()
	{
		// Name was set by the super constructor, so this returns the localized label.
		return this.getValue("Name").toString();
	}

}
