package com.norvono.viscontainer.views.find.byattribute;

import com.norvono.swing.query.ScreenValidationMediator;
import com.norvono.viscontainer.views.find.byattribute.buttonpanel.AddSubtractButtonPanel;
import com.norvono.viscontainer.views.find.byattribute.buttonpanel.AddSubtractButtonPanelListener;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.ElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.NameElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.FunctionCaller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Represents a single row in the find by attribute panel.
 */
class ElementTypeRowPanel extends JPanel {
	/**
	 * Each row has three columns: element-type combo panel in column 0, the value panel in column
	 * 1 (takes all extra width), and the add/subtract buttons in column 2.
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * contains all the drop down boxes & textboxes for the current row. We can change the type of Element we want to search
	 * by at runtime so all the components which pretend this need to be settable.
	 */

	private ElementTypeComboBoxPanel elementTypeComboBoxPanel;
	private ElementValuePanel elementValuePanel;
	private AddSubtractButtonPanel addSubtractButtonPanel;

	private ScreenValidationMediator screenValidationMediator;

	private GridBagLayout gridBagLayout;

	/**
	 * Constructor.
	 * 
	 * @param screenValidationMediator
	 *            the ScreenValidationMediator which tracks validity
	 */
	ElementTypeRowPanel(ScreenValidationMediator screenValidationMediator) {
		initComponents(screenValidationMediator);
	}

	/**
	 * Constructor.
	 * 
	 * @param elementTypeRowPanel
	 *            the ElementTypeRowPanel to attempt to clone
	 */
	ElementTypeRowPanel(ElementTypeRowPanel elementTypeRowPanel) {
		// Shares the source's mediator and copies only the selected element type. Entered values
		// are not copied, unlike the two-argument constructor.
		initComponents(elementTypeRowPanel.screenValidationMediator);

		// use the passed in elementTypeRowPanel's values to set our own
		invokeElementTypeMenuItemByName(elementTypeRowPanel.getCurrentElementTypeMenuItemName());
	}

	/**
	 * Constructor.
	 * 
	 * @param elementTypeRowPanel
	 *            the ElementTypeRowPanel to clone
	 * @param screenValidationMediator
	 *            the ScreenValidationMediator
	 */
	ElementTypeRowPanel(ElementTypeRowPanel elementTypeRowPanel, ScreenValidationMediator screenValidationMediator) {
		// initComponents must run first so that the combo panel and a default value panel exist
		// before the type is selected.
		initComponents(screenValidationMediator);

		// use the passed in elementTypeRowPanel's values to set our own
		invokeElementTypeMenuItemByName(elementTypeRowPanel.getCurrentElementTypeMenuItemName());

		// copy the values of the currently selected ElementValuePanel from our passed in
		// elementTypeRowPanel
		elementValuePanel.copyValues(elementTypeRowPanel.elementValuePanel);
	}

	public void requestFocus() {
		elementValuePanel.requestFocus();
	}

	/**
	 * Invokes the menu item matching the passed in name.
	 * 
	 * @param menuItemName the name of the menu item to invoke
	 */
	private void invokeElementTypeMenuItemByName(String menuItemName) {
		elementTypeComboBoxPanel.invokeElementTypeMenuItemByName(menuItemName);
	}

	/**
	 * Called to get the name of the currently selected menu item in elementTypeComboBoxPanel.
	 * 
	 * @return the name of the currently selected menu item
	 */
	private String getCurrentElementTypeMenuItemName() {
		return elementTypeComboBoxPanel.getCurrentElementTypeMenuItemName();
	}

	/**
	 * Lays out all the components contained in us.
	 * 
	 * @param screenValidationMediator
	 *            the ScreenValidationMediator which tracks validity
	 */
	private void initComponents(ScreenValidationMediator screenValidationMediator) {
		// Stored before setElementValuePanel, which registers this mediator on the first value
		// panel.
		this.screenValidationMediator = screenValidationMediator;

		gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);

		// create and add the elementTypeComboBoxPanel
		elementTypeComboBoxPanel = new ElementTypeComboBoxPanel(this);
		// Column 0 with weight 0 keeps the combo panel at its natural width. VERTICAL fill matches
		// the row's height.
		gridBagLayout.setConstraints(elementTypeComboBoxPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));
		add(elementTypeComboBoxPanel);

		// create and add the elementValuePanel (1st instance is the default)
		setElementValuePanel(new NameElementValuePanel());

		addSubtractButtonPanel = new AddSubtractButtonPanel(this);
		// The -1 left inset pulls the buttons one pixel onto the column to their left.
		gridBagLayout.setConstraints(addSubtractButtonPanel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.VERTICAL, new Insets(0, -1, 0, 0), 0, 0));
		add(addSubtractButtonPanel);
	}

	/**
	 * Replaces the currently active ElementValuePanel with the passed in newElementValuePanel.
	 * 
	 * @param newElementValuePanel
	 *            the ElementValuePanel to swap-in
	 */
	void setElementValuePanel(ElementValuePanel newElementValuePanel) {
		// if it has a current one we need to clear everything the old
		// elementValuePanel had created
		if (elementValuePanel != null) {
			// Must run before the field is reassigned. removeScreenValidationMediator acts on the
			// current elementValuePanel, so detaching it later would miss the old panel.
			removeScreenValidationMediator(screenValidationMediator);

			remove(elementValuePanel);
		}

		// The new panel gets the same grid slot (column 1) the old one had.
		elementValuePanel = newElementValuePanel;

		// add a screen validation mediator to listen for changes in the newly
		// added elementValuePanel's textbox
		addScreenValidationMediator(screenValidationMediator);

		// create constraints for our new elementValuePanel
		gridBagLayout.setConstraints(elementValuePanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, -1, 0, 0), 0, 0));

		// and add this bad boy to us
		add(elementValuePanel);

		// redo the layout of our components
		validate();
	}

	/**
	 * Add a ScreenValidationMediator to listen for new componentes added to us.
	 * 
	 * @param screenValidationMediator
	 *            the ScreenValidationMediator.
	 */
	private void addScreenValidationMediator(ScreenValidationMediator screenValidationMediator) {
		elementValuePanel.addScreenValidationMediator(screenValidationMediator);
	}

	/**
	 * Remove a ScreenValidationMediator from all components we contain.
	 * 
	 * @param screenValidationMediator
	 *            the ScreenValidationMediator.
	 */
	void removeScreenValidationMediator(ScreenValidationMediator screenValidationMediator) {
		// Acts only on the current value panel. Panels already swapped out were detached in
		// setElementValuePanel.
		elementValuePanel.removeScreenValidationMediator(screenValidationMediator);
	}

	/**
	 * Enables the add button when b is true, disables it otherwise.
	 * 
	 * @param b
	 *            enable the button when true disable otherwise.
	 */
	void setEnabledAddButton(boolean b) {
		addSubtractButtonPanel.setEnabledAddButton(b);
	}

	/**
	 * Enables the subtract button when b is true, disables it otherwise.
	 * 
	 * @param b
	 *            enable the button when true disable otherwise.
	 */
	void setEnabledSubtractButton(boolean b) {
		addSubtractButtonPanel.setEnabledSubtractButton(b);
	}

	/**
	 * Add an AddSubtractButtonListener to listen for button pushes from the AddSubtractButtonPanel.
	 * 
	 * @param addSubtractButtonListener
	 *            the AddSubtractButtonListener.
	 */
	void addAddSubtractButtonPanelListener(AddSubtractButtonPanelListener addSubtractButtonListener) {
		addSubtractButtonPanel.addAddSubtractButtonPanelListener(addSubtractButtonListener);
	}

	/**
	 * Remove an AddSubtractButtonListener from the AddSubtractButtonPanel.
	 * 
	 * @param addSubtractButtonListener
	 *            the AddSubtractButtonListener.
	 */
	void removeAddSubtractButtonPanelListener(AddSubtractButtonPanelListener addSubtractButtonListener) {
		addSubtractButtonPanel.removeAddSubtractButtonPanelListener(addSubtractButtonListener);
	}

	/**
	 * Walks the currently active ElementValuePanel and calls the passed in FunctionCaller for each contained
	 * element.
	 * 
	 * @param functionCaller
	 *            the FunctionCaller
	 */
	public void walkTree(FunctionCaller functionCaller) {
		elementValuePanel.walkTree(functionCaller);
	}

	/**
	 * Has the user entered any data in the ElementValuePanel contained hereon in?
	 * 
	 * Note: This method requires that we contain a currently active ElementValuePanel.
	 * 
	 * @return true if user has entered data false otherwise.
	 */
	public boolean hasUserEnteredData() {
		// initComponents always installs a value panel, so this is non-null after construction.
		return elementValuePanel.hasUserEnteredData();
	}

	/**
	 * Does the value in our current elementValuePanel equal any of its pseudo required values.
	 * 
	 * Note: This method requires that we contain a currently active ElementValuePanel.
	 * 
	 * @return true if a pseudo required value is set false otherwise.
	 */
	public boolean hasPseudoRequiredValue() {
		return elementValuePanel.hasPseudoRequiredValue();
	}
}
