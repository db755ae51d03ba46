package com.norvono.viscontainer.actions.add;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The Class Add_RaiseToFront_Action.
 */
public class Add_RaiseToFront_Action extends AbstractAction implements AddViewTypeConstants,VisViewAction
{
	
	/** The window request listener. */
	private WindowRequestListener windowRequestListener;

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new adds the_ raise to front_ action.
	 *
	 * @param dcl  the window request listener
	 */
	public Add_RaiseToFront_Action(WindowRequestListener dcl)
	{
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity"));
		// The mnemonic is the first character of the bundle text, widened to its int code ("A"
		// gives 65); an empty value throws StringIndexOutOfBoundsException.
		this.putValue(Action.MNEMONIC_KEY,new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Add").charAt(0)));
		this.windowRequestListener=dcl;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent) */
	public void actionPerformed(ActionEvent e)
	{
		// With no listener set, the action silently does nothing.
		if (windowRequestListener != null) windowRequestListener.showAddWindow(this.getViewType());
	}

	/* (non-Javadoc)
	 * @see com.norvono.viscontainer.actions.VisViewAction#getViewType() */
	public int getViewType()
	{
		return RAISE_VIEW_TO_FRONT;
	}

		/**
		 * Returns the label stored under the "Name" key by the constructor.
		 */
		public String toString(){
		return this.getValue("Name").toString();
	}
		
	}
