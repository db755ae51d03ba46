/*
 * Modal dialog titled with the localized "EventDetails" text plus the event's type description,
 * wrapping an EventDetailsView built from either an Entity or an EntityInfo. Both constructors
 * finish by calling showDialog, which sizes the dialog, lays out the view, centers the dialog in
 * the parent frame and shows it. Because the dialog is modal, setVisible blocks, so a constructor
 * returns only after the user closes the dialog.
 */
package com.norvono.viscontainer.views.gem.eventdetails;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.gemevent.GemEventInfo;
import com.norvono.swing.Utilities;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;

/**
 * shows event details
 */
public class EventDetailsDialog extends JDialog
{

	public EventDetailsDialog(Frame parent, Entity entity, GemEventInfo gemEventInfo)
	{
		super(parent, Utilities.getNLS("EventDetails") + " - " + gemEventInfo.getEventTypeDesc(), true);
		EventDetailsView eventDetailsView = new EventDetailsView(entity, gemEventInfo);
		showDialog(eventDetailsView, parent);
	}

	public EventDetailsDialog(Frame parent, EntityInfo entityInfo, GemEventInfo gemEventInfo)
	{
		super(parent, Utilities.getNLS("EventDetails") + " - " + gemEventInfo.getEventTypeDesc(), true);
		EventDetailsView detailsView = new EventDetailsView(entityInfo, gemEventInfo);
		showDialog(detailsView, parent);
	}

	private void showDialog(EventDetailsView eventDetailsView, Frame parent)
	{
		setSize(800, 600);
		GridBagLayout gridBagLayout = new GridBagLayout();
		this.getContentPane().setLayout(gridBagLayout);
		// Weights of 1.0 and BOTH fill let the view take all of the content pane and grow when the
		// dialog is resized.
		gridBagLayout.setConstraints(eventDetailsView, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(eventDetailsView);
		Utilities.centerDialogInFrame(parent, this);
		setVisible(true);
	}

}
