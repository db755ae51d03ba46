/*
 * Swing menu action that, when fired, asks a WindowRequestListener to show the report window with
 * view type RAISE_VIEW_TO_FRONT, the -1 code from VisViewAction.
 */
package com.norvono.viscontainer.actions.report;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class Report_RaiseToFront_Action extends AbstractAction implements VisViewAction, ReportViewTypeConstants
{
	private WindowRequestListener windowRequestListener;

	private static final long serialVersionUID = 1L;

	public Report_RaiseToFront_Action(WindowRequestListener dcl)
	{
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertGeneratorHistory"));
		// The mnemonic is the first character of the Menu_Reports_SearchHistory_MNEM string, a
		// different key from the one giving the label.
		this.putValue(Action.MNEMONIC_KEY,new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("Menu_Reports_SearchHistory_MNEM").charAt(0)));
		this.windowRequestListener=dcl;
	}

	public void actionPerformed(ActionEvent arg0)
	{
		// A null listener passed to the constructor leaves the click without effect.
		if (windowRequestListener!=null) windowRequestListener.showReportWindow(this.getViewType());
	}

	public int getViewType()
	{
		return RAISE_VIEW_TO_FRONT;
	}

	public String toString(){
		return this.getValue("Name").toString();
	}
	
}
