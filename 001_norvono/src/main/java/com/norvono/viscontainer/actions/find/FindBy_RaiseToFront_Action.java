/*
 * Swing menu action that, when fired, asks a WindowRequestListener to show the find window with
 * view type RAISE_VIEW_TO_FRONT (-1 in VisViewAction).
 */
package com.norvono.viscontainer.actions.find;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class FindBy_RaiseToFront_Action extends AbstractAction implements VisViewAction, FindByViewTypeConstants
{
	private WindowRequestListener windowRequestListener;

	private static final long serialVersionUID = 1L;

	public FindBy_RaiseToFront_Action(WindowRequestListener dcl)
	{
		// Label and mnemonic come from the easVisualizer bundle; a missing key makes getString
		// throw MissingResourceException, and charAt(0) keeps only the first character.
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("FindByAttribute"));
		this.putValue(Action.MNEMONIC_KEY,new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("FindByAttribute_MNEM").charAt(0)));
		this.windowRequestListener=dcl;
	}

	public void actionPerformed(ActionEvent e)
	{
		// With a null listener the action does nothing.
		if (windowRequestListener!=null) windowRequestListener.showFindWindow(this.getViewType());
	}

	public int getViewType()
	{
		return RAISE_VIEW_TO_FRONT;
	}

	public String toString(){
		return this.getValue("Name").toString();
	}
	
}
