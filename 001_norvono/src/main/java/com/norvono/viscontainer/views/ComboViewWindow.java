/*
 * Hosts several views in one window, with a combo box above a card panel that chooses which view
 * is visible. Subclasses build ComboViewWindowItems and pass them to addViewsToCard, which adds
 * each view as a card and its item to the combo box. Picking an item, or calling showView, shows
 * the matching card and gives its view focus. lastShownView records the visible view type and lets
 * showCard skip repeated switches. Cards are looked up by Integer.toString of the view type, so
 * each item's name must be that string for its card to appear.
 */
package com.norvono.viscontainer.views;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.VisualizerView;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.status.StatusListener;
import com.norvono.viscontainer.viewinterfaces.status.StatusProvider;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestProvider;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class ComboViewWindow extends DefaultVisualizerWindow implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(ComboViewWindow.class.getName());

	private JPanel cardPanel;
	private JComboBox viewTypeComboBox;
	private JLabel comboBoxLabel;
	/**
	 * Stays -1 until a card has been shown; while it is -1, showView falls back to view type 1.
	 */
	private int lastShownView = -1;

	public ComboViewWindow()
	{
		super();
		// Components are built here so that cardPanel and the combo box exist before subclasses
		// add views.
		init();
	}

	public void actionPerformed(ActionEvent e) 
	{
		// The viewTypeComboBox fired an event, so which item is selected?
		Object selectedItem = viewTypeComboBox.getSelectedItem();
		// A null selection, or an item added as something other than a ComboViewWindowItem, is
		// ignored.
		if (selectedItem instanceof ComboViewWindowItem)
		{
			ComboViewWindowItem viewWindowItem = (ComboViewWindowItem)selectedItem;
			showCard(viewWindowItem.getViewType()); 
			setFocus(viewWindowItem);
		}
	}
	
	public void showView(int viewType)
	{
		// The wait cursor brackets the switch and is reset even when no item matches viewType.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// what item to show? (-1 means the default view)
		if (viewType == -1)
		{
			if (lastShownView == -1)
			{
				// Example: a first call of showView(-1) with nothing shown yet asks for view type
				// 1; once view 3 has been shown, showView(-1) shows 3 again.
				viewType = 1;
			}
			else
			{
				viewType = lastShownView;
			}
		}

		// get the ViewWindowItem for the specified viewType.
		ComboViewWindowItem theItem = getItemForViewType(viewType);
		// An unknown view type leaves the current card as it is. When the combo selection has
		// already shown the card through actionPerformed, the later showCard call finds viewType
		// equal to lastShownView and does nothing.
		if (theItem != null)
		{
			// set the item in the combo box as the selected item. 
			// Setting the combo box will fire the event handled by actionPerformed above.
			viewTypeComboBox.setSelectedItem(theItem);
			
			// make sure the card is shown.
			showCard(viewType);
			
			// set focus to the view
			setFocus(theItem);
		}
		setCursor(Cursor.getDefaultCursor());
	}

	private void setFocus(ComboViewWindowItem theItem)
	{
		VisualizerView theView = theItem.getVisualizerView();
		// Views that are not Components cannot take focus; that case is only logged at INFO level.
		if (theView instanceof Component)
		{
			((Component)theView).requestFocus();
		}
		else
		{
			logger.log(Level.INFO, "ComboViewWindow:showView() - theItem is not an instance of Component");
		}
	}

	public abstract WindowDescriptor getWindowDescriptor();

	/**
	 * Ignores the given descriptor; the descriptor comes only from the subclass's
	 * getWindowDescriptor.
	 */
	public void setWindowDescriptor(WindowDescriptor windowDescriptor)
	{
	}
	
	/**
	 * Returns the visible card component, not its ComboViewWindowItem.
	 */
	public Object getCurrentView()
	{
		return getCurrentCard();
	}
	
	protected VisViewAction getActionForViewType(Action [] list, int viewType)
	{
		// Returns the first VisViewAction whose view type matches, or null if the list is null or
		// holds no match; entries of other Action types are skipped.
		VisViewAction viewAction = null;
		if (list != null)
		{
			for (int i = 0; i < list.length; i++)
			{
				Action action = list[i];
				if (action instanceof VisViewAction)
				{
					// Reset to null on a mismatch below, so a non-matching action is never
					// returned once the loop ends.
					viewAction = (VisViewAction)action;
					if (viewType == viewAction.getViewType())
					{
						// exit the for loop
						break;
					}
					else
					{
						// get the next action.
						viewAction = null;
					}
				}
			}				
		}
		return viewAction;
	}
	
	protected void addStatusListenerToViews(VisualizerView [] views, StatusListener statusListener)
	{
		// A null listener makes this a no-op; otherwise views must be non-null. Views that do not
		// provide status are skipped.
		if (statusListener != null)
		{
			for (int i = 0; i < views.length; i++)
			{
				if (views[i] instanceof StatusProvider)
				{
					((StatusProvider)views[i]).addStatusListener(statusListener);
				}
			}
		}
	}

	protected void addWindowRequestListenerToViews(VisualizerView [] views, WindowRequestListener windowRequestListener)
	{
		// Same pattern as the status listeners: a null listener does nothing, and only
		// WindowRequestProvider views are registered.
		if (windowRequestListener != null)
		{
			for (int i = 0; i < views.length; i++)
			{
				if (views[i] instanceof WindowRequestProvider)
				{
					((WindowRequestProvider)views[i]).addWindowRequestListener(windowRequestListener);
				}
			}
		}
	}
	
	protected void addViewToCard(ComboViewWindowItem item)
	{
		VisualizerView theView = item.getVisualizerView();
		String theName = item.getName();
		// Items whose view is not a Component, or whose name is null, are left out of both the
		// cards and the combo box. The name becomes the card key, so it must equal
		// Integer.toString(getViewType()) for showCard to reach the card.
		if ((theView instanceof Component) && (theView != null) && (theName != null) )
		{
			// add the item to the card panel
			cardPanel.add((Component)theView, theName);
			// add the item to the combo box.
			addViewComboBoxItem(item);
		}		
	}

	protected void addViewsToCard(ComboViewWindowItem [] items)
	{
		// A null array is ignored; items are added in array order, which is also their order in
		// the combo box.
		if (items != null)
		{
			for (int i = 0; i < items.length; i++)
			{
				addViewToCard(items[i]);
			}
		}
	}
	
	protected void setComboBoxLabelText(String label)
	{
		comboBoxLabel.setText(label);
	}
	
	protected void init()
	{
		GridBagConstraints gridBagConstraints;
		GridBagLayout gridBagLayout;

		gridBagLayout = new GridBagLayout();
		// Row cursor: ++y gives row 0 for the label and the combo box, and row 1 for the card
		// panel.
		int y = -1;
		setLayout(gridBagLayout);
		
		comboBoxLabel = new JLabel();
		Font f = comboBoxLabel.getFont();
		f = f.deriveFont(Font.BOLD);
		comboBoxLabel.setFont(f);
		
		gridBagConstraints = new GridBagConstraints(0, ++y, 1, 1, 0.0, 0.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE
				, new Insets(7, 5, 0, 0), 0, 0);
		gridBagLayout.setConstraints(comboBoxLabel, gridBagConstraints);
		add(comboBoxLabel);
		
		viewTypeComboBox = new JComboBox();
		comboBoxLabel.setLabelFor(viewTypeComboBox);
		// Registered before any items exist, so later selections go through actionPerformed.
		viewTypeComboBox.addActionListener(this);
		gridBagConstraints = new GridBagConstraints(1, y, 1, 1, 0.0, 0.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE
				, new Insets(3, 5, 3, 0), 0, 0);
		gridBagLayout.setConstraints(viewTypeComboBox, gridBagConstraints);
		add(viewTypeComboBox);

		cardPanel = new JPanel();
		cardPanel.setLayout(new CardLayout());
		// A REMAINDER gridwidth makes the card panel span the full width below the combo row, and
		// it takes all extra space.
		gridBagConstraints = new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 1.0, 1.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH
				, new Insets(0, 0, 0, 0), 0, 0);
		gridBagLayout.setConstraints(cardPanel, gridBagConstraints);
		add(cardPanel);				
	}

	private ComboViewWindowItem getItemForViewType(int viewType)
	{
		ComboViewWindowItem viewItem = null;
		// A linear scan in combo order; if view types repeat, the first item with a matching type
		// wins.
		for (int i = 0; i < viewTypeComboBox.getItemCount(); i++)
		{
			Object object = viewTypeComboBox.getItemAt(i);
			if (object instanceof ComboViewWindowItem)
			{
				ComboViewWindowItem currentItem = (ComboViewWindowItem)object;
				if (viewType == currentItem.getViewType())
				{
					viewItem = currentItem;
					// exit the for loop now.
					break;
				}
			}
		}
		return viewItem;
	}
	
	private void showCard(int viewType)
	{
		// Skips the switch when the type is already recorded as shown. CardLayout.show ignores a
		// name that has no card, but lastShownView is still updated.
		if (viewType != lastShownView)
		{
			CardLayout cl = (CardLayout)(cardPanel.getLayout());
			cl.show(cardPanel, Integer.toString(viewType));
			lastShownView = viewType;
		}
	}
	
	private Object getCurrentCard()
	{
		// Null when no card is showing, for example before the window is displayed, because
		// isShowing needs the whole hierarchy to be on screen.
		Component result = null;
		Component [] list = cardPanel.getComponents();
		for (int i = 0; i < list.length; i++)
		{
			if (list[i].isShowing())
			{
				result = list[i];
				break;
			}
		}
		return result;
	}

	private void addViewComboBoxItem(Object nameOrObject)
	{
		if (viewTypeComboBox != null)
		{
			viewTypeComboBox.addItem(nameOrObject);
		}
	}
	
}
