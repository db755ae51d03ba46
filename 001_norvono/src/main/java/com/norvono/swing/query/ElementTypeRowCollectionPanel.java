package com.norvono.swing.query;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * This panel houses the ElementTypeRowPanels for the query UI
 */
class ElementTypeRowCollectionPanel extends JPanel
	implements AddSubtractButtonPanelListener {

	private static final long serialVersionUID = 1L;
	public static Color BORDER_COLOR = Color.darkGray;

	/**
	 * Used to add a small amount of additional space around the inner panels
	 */
	public static int INDENT = 5;
	
	/**
	 * The max rows that will be allowed in the UI.
	 */
	private static int MAX_ROWS_ALLOWED = 15;

	/**
	 * The collection of ElementTypeRowPanels that will reside on the
	 * UI
	 */
	private ArrayList elementTypeRows = new ArrayList();

	/**
	 * The panel that created us
	 */
	private QueryPanel queryPanel;

	/**
	 * queryPanel must be set first, because adding the first row asks it for the screen validation
	 * mediator.
	 */
	ElementTypeRowCollectionPanel(QueryPanel queryPanel) {
		super();
		this.queryPanel = queryPanel;

		addElementTypeRowPanel(null);

		// do initial layout
		redoLayout();
	}

	/**
	 * There is always at least one row, because the subtract button is disabled when only one
	 * remains.
	 */
	public void requestFocus() {
		ElementTypeRowPanel elementTypeRowPanel
			= (ElementTypeRowPanel)elementTypeRows.get(0);
		elementTypeRowPanel.requestFocus();
	}

	/**
	 * Add an ElementTypeRowPanel to the ElementTypeRowCollectionPanel
	 * If passed a null the new row will be added to the end of the
	 * collection, otherwise it will placed below the row passed in as
	 * a parameter
	 * @param panel
	 */
	private void addElementTypeRowPanel(ElementTypeRowPanel panel) {
		ElementTypeRowPanel panelToAdd = null;

		// if passed a null, add to the end of the collection
		if (panel == null) {
			panelToAdd =
				new ElementTypeRowPanel(
					queryPanel.getScreenValidationMediator());
			elementTypeRows.add(panelToAdd);
		}
		// otherwise, we need to place the panel below the one
		// passed in
		else {
			// Rows added below another row are built from that row rather than from the mediator.
			panelToAdd = new ElementTypeRowPanel(panel);
			// If panel is not in the list, indexOf gives -1 and the new row goes first.
			int indexOfElementPanel =
				elementTypeRows.indexOf(panel);
			elementTypeRows.add(indexOfElementPanel + 1, panelToAdd);
		}

		// deal with the fact that we've modified the collection
		// if now only one entry only enable the add button
		if (elementTypeRows.size() == 1)
			panelToAdd.setEnabledSubtractButton(false);
		// otherwise we'll need to enable both add / subtract
		// and reset the first item because its subtract button
		// may have been disabled
		else
			((ElementTypeRowPanel)elementTypeRows.get(0))
				.setEnabledSubtractButton(true);
		panelToAdd.addAddSubtractButtonPanelListener(this);

		// The new row is already in the list, so its add button is disabled too. No row can go
		// past the limit, because every add button is off.
		if (elementTypeRows.size() == MAX_ROWS_ALLOWED) {
			setEnabledAllAddButtons(false);
		}
	}

	/**
	 * Given an ElementTypeRowPanel, it knows how to remove itself
	 * from the collection
	 *
	 * @param elementTypeRowPanel
	 */
	private void removeElementTypeRowPanel(
		ElementTypeRowPanel elementTypeRowPanel) {

		// stop listening to validations against the
		// pseudo required field
		elementTypeRowPanel.removeScreenValidationMediator(
			queryPanel.getScreenValidationMediator());

		elementTypeRows.remove(elementTypeRowPanel);

		// deal with modifying the collection
		// if now only one entry, disable the subtract button
		if (elementTypeRows.size() == 1)
			((ElementTypeRowPanel)elementTypeRows.get(0))
				.setEnabledSubtractButton(false);

		elementTypeRowPanel.removeAddSubtractButtonPanelListener(this);

		// Add buttons come back only on the step from 15 rows down to 14.
		if (elementTypeRows.size() == (MAX_ROWS_ALLOWED - 1)) {
			setEnabledAllAddButtons(true);
		}
	}

	private void setEnabledAllAddButtons(boolean enabled) {
		for (Iterator elementTypeRows =
				 this.elementTypeRows.iterator();
			 elementTypeRows.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel)
				elementTypeRows.next();
			elementTypeRowPanel.setEnabledAddButton(enabled);
		}
	}

	/**
	 * Layout the panels in the collection vertically, each taking
	 * up its own row
	 */
	private void redoLayout() {
		int y = -1;
		// clear the current contents and start over
		removeAll();

		// A new layout each time drops the constraints of removed rows. Rows are placed top to
		// bottom in list order.
		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);

		for (Iterator elementTypeRows = this.elementTypeRows.iterator();
			 elementTypeRows.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel =
				(ElementTypeRowPanel) elementTypeRows
					.next();
			y = layoutElementTypeRowPanel(
				elementTypeRowPanel,
				gridbag,
				y);
		}

		// filler panel takes up the remaining vertical space
		// so the rows stay at the top
		createFillerPanel(gridbag, y);

		// The panel is revalidated and repainted from queryPanel down.
		queryPanel.validate();
		queryPanel.repaint();
	}

	private int layoutElementTypeRowPanel(
		ElementTypeRowPanel panel,
		GridBagLayout gridbag,
		int y) {
		y = y + 1;
		// A weightx of 1 stretches each row across the full width.
		gridbag.setConstraints(panel, new GridBagConstraints(0, y, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(INDENT, INDENT, 0, INDENT), 0, 0));
		add(panel);
		return y;
	}

	private void createFillerPanel(GridBagLayout gridbag, int y) {
		JPanel fillerPanel = new JPanel();

		y = y + 1;
		// REMAINDER width and height with a weighty of 1 take the leftover height, keeping the
		// rows at the top.
		gridbag.setConstraints(fillerPanel, new GridBagConstraints(0, y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		add(fillerPanel);
	}

	// inherited from AddSubtractButtonPanelListener

	/**
	 * Add button means user wants to add an ElementTypeRowPanel
	 * to the ElementTypeRowCollectionPanel
	 */
	public void onAddButtonPressed(AddSubtractButtonPanelEvent e) {
		// add a row and redo the layout
		addElementTypeRowPanel((ElementTypeRowPanel) e
			.getComponentToAddOrSubtract());
		redoLayout();
	}

	/**
	 * Subtract button means user wants to remove an ElementTypeRowPanel
	 * from the collection
	 *
	 * The last remaining ElementTypeRowPanel can't be removed because
	 * the subtract button is disabled for the case where there is only
	 * one ElementTypeRowPanel in the collection
	 */
	public void onSubtractButtonPressed(AddSubtractButtonPanelEvent e) {
		removeElementTypeRowPanel((ElementTypeRowPanel) e
			.getComponentToAddOrSubtract());
		redoLayout();
	}

	/**
	 * Passes the caller on to every row
	 */
	public void walkTree(FunctionCaller functionCaller) {
		for (Iterator elementTypes =
				this.elementTypeRows.iterator();
			elementTypes.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel =
				(ElementTypeRowPanel) elementTypes.next();
			elementTypeRowPanel.walkTree(functionCaller);
		}
	}

	/**
	 * Enables or disables this panel and all of its children
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		// The recursive enable below turns on every add and subtract button. So the single-row and
		// row-limit rules are reapplied after it.
		super.setEnabled(enabled);

		// recurse through all of the children and set their
		// state so that they correspond to what is happening at the top
		setChildrenEnabled(this, enabled);

		// handle the xxSubtract Buttons carefully
		if (enabled && (elementTypeRows.size() > 1)) {
			// we have more than one row and we're enabled
			// so turn the subtract button on for the first row
			((ElementTypeRowPanel)elementTypeRows.get(0))
				.setEnabledSubtractButton(true);
		} else {
			// in all other cases we want the subtract button
			// turned off for the first row
			((ElementTypeRowPanel)elementTypeRows.get(0))
				.setEnabledSubtractButton(false);
		}

		// handle the xxAdd buttons carefully
		if (enabled && (elementTypeRows.size() < MAX_ROWS_ALLOWED)) {
			// With 15 rows, every add button stays off even when the panel is enabled.
			setEnabledAllAddButtons(true);
		} else {
			setEnabledAllAddButtons(false);
		}
	}

	/**
	 * Helper method
	 * @param container
	 * @param enabled
	 */
	private void setChildrenEnabled(
		java.awt.Container container,
		boolean enabled) {
		Component[] components = container.getComponents();

		for (int i = 0; i < components.length; i++) {
			Component component = components[i];

			component.setEnabled(enabled);
			if (component instanceof Container)
				// contains other components - setup this too
				setChildrenEnabled((Container) component, enabled);
		}
	}

	/**
	 * Reset the ElementTypeRowCollectionPanel to one row and a fresh layout
	 */
	public void reset() {
		// Both the components and the list are cleared before the new row is added, so the new row
		// is the only one and has its subtract button disabled.
		removeAll();
		for (Iterator elementTypeRows = this.elementTypeRows.iterator();
			elementTypeRows.hasNext();) {
			((ElementTypeRowPanel) elementTypeRows.next())
				.removeScreenValidationMediator(
					queryPanel.getScreenValidationMediator());
		}
		elementTypeRows.clear();
		addElementTypeRowPanel(null);
		redoLayout();
	}

	/**
	 * True if *any* row has no user entered data
	 */
	public boolean hasEmptyRow() {
		for (Iterator elementTypeRows = this.elementTypeRows.iterator();
			elementTypeRows.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel)
				elementTypeRows.next();
			if (!elementTypeRowPanel.hasUserEnteredData())
				return true;
		}
		// Reached only when every row has data.
		return false;
	}

	/**
	 * True if any of the ElementTypeRows has a pseudo required value
	 */
	public boolean hasAtLeastOnePseudoRequiredValue() {
		for (Iterator elementTypeRows = this.elementTypeRows.iterator();
			elementTypeRows.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel)
				elementTypeRows.next();
			if (elementTypeRowPanel.hasPseudoRequiredValue())
				return true;
		}
		return false;
	}
}
