/*
 * Builds the Add window as a combo view window holding two switchable views, one for adding
 * entities and one for adding disclosed relationships, each paired with an action taken from the
 * window descriptor. The descriptor lives in a static field, so every instance shares it, and
 * setting it through one window changes what all windows return. The constructor reads it during
 * initialize, so a replacement set afterwards does not change the actions already attached to the
 * views.
 */
package com.norvono.viscontainer.views.add;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.actions.add.AddViewTypeConstants;
import com.norvono.viscontainer.mementos.VisualizerWindowMemento;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.views.ComboViewWindow;
import com.norvono.viscontainer.views.ComboViewWindowItem;
import com.norvono.viscontainer.views.add.disclosure.AddDisclosureView;
import com.norvono.viscontainer.views.add.entity.AddEntityView;

import javax.swing.Action;

public class AddComboViewWindow extends ComboViewWindow implements AddViewTypeConstants {
	private static final long serialVersionUID = 1L;
	private static WindowDescriptor addWindowDescriptor = new AddComboViewWindowDescriptor();

	public AddComboViewWindow() {
		super();
		
		initialize();
	}

	public WindowDescriptor getWindowDescriptor() {
		return addWindowDescriptor;
	}

	public void setWindowDescriptor(WindowDescriptor addWindowDescriptor) {
		AddComboViewWindow.addWindowDescriptor = addWindowDescriptor;
	}

	/**
	 * Only the fixed name "Add" and the current bounds are recorded; nothing about which view is
	 * showing is kept.
	 */
	public VisualizerWindowMemento createMemento() {
		VisualizerWindowMemento visualizerWindowMemento = new VisualizerWindowMemento();
		visualizerWindowMemento.setName("Add");
		visualizerWindowMemento.setBounds(super.getBounds());

		return visualizerWindowMemento;
	}
	
	private void initialize() {
		Action[] actions = this.getWindowDescriptor().createActions(null);

		// view type 1 is the entity view, 2 the disclosure view
		this.addViewsToCard(new ComboViewWindowItem[] {
			new ComboViewWindowItem(
				this.getActionForViewType(actions, 1), new AddEntityView()),
			new ComboViewWindowItem(
				this.getActionForViewType(actions, 2), new AddDisclosureView())
		});

		this.setComboBoxLabelText(Utilities.getNLS("AddLabel"));
	}
}
