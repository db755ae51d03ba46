package com.norvono.viscontainer.views.find.byattribute;

import com.norvono.viscontainer.views.find.byattribute.buttonpanel.AddSubtractButtonPanelEvent;
import com.norvono.viscontainer.views.find.byattribute.buttonpanel.AddSubtractButtonPanelListener;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.FunctionCaller;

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
 * Lays-out and manages a stack of ElementTypeRowPanels.
 */
public class ElementTypeRowCollectionPanel extends JPanel implements AddSubtractButtonPanelListener {

	private static final long serialVersionUID = 1L;

	/** border color **/
	public static Color BORDER_COLOR = Color.darkGray;

	/** common defines **/
	public static int INDENT = 5; // indentation used consistently throughout UI

	// maximum number of rows allowed to be present at one time
	private static int MAX_ROWS_ALLOWED = 15;

	/** data members **/
	private FindByAttributeQueryPanel findByAttributeQueryPanel;
	/**
	 * Rows in display order, top to bottom. The UI never leaves this list empty: each constructor
	 * and reset() add a row, and the first row's subtract button is disabled once it is the only
	 * one. requestFocus, adjustAddAndSubtractButtons and setEnabled all read element 0 without
	 * checking.
	 */
	private ArrayList elementTypeRows = new ArrayList();

	/**
	 * Constructor.
	 * 
	 * @param findByAttributeQueryPanel
	 *            the parent FindByAttributeQueryPanel
	 */
	ElementTypeRowCollectionPanel(FindByAttributeQueryPanel findByAttributeQueryPanel) {
		// Must be assigned before addElementTypeRowPanel, which asks this panel for the
		// ScreenValidationMediator.
		this.findByAttributeQueryPanel = findByAttributeQueryPanel;

		addElementTypeRowPanel(null);

		// redoLayout also calls validate and repaint on findByAttributeQueryPanel, so that
		// reference must already be set.
		redoLayout();
	}

	/**
	 * Constructor.
	 * 
	 * @param elementTypeRowCollectionPanel
	 *            the ElementTypeRowCollectionPanel to copy
	 * @param viewFindByAttributeQueryPanel
	 *            the parent FindByAttributeQueryPanel
	 */
	ElementTypeRowCollectionPanel(ElementTypeRowCollectionPanel elementTypeRowCollectionPanel, FindByAttributeQueryPanel viewFindByAttributeQueryPanel) {

		findByAttributeQueryPanel = viewFindByAttributeQueryPanel;

		// deep copy the internal elementTypeRowPanels contained in the passed in
		// elementTypeRowCollectionPanel
		int index = -1;
		// Reads the source's private row list directly. If the source has no rows,
		// adjustAddAndSubtractButtons below throws on get(0).
		for (Iterator iterator = elementTypeRowCollectionPanel.elementTypeRows.iterator(); iterator.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel) iterator.next();

			// create a new ElementTypeRowPanel to house the copy
			ElementTypeRowPanel newElementTypeRowPanel = new ElementTypeRowPanel(elementTypeRowPanel, findByAttributeQueryPanel.getScreenValidationMediator());

			// add the new ElementTypeRowPanel to our list of elementTypeRowPanels
			elementTypeRows.add(++index, newElementTypeRowPanel);

			// make sure we are listening for events from newly cloned
			// ElementTypeRowPanel
			newElementTypeRowPanel.addAddSubtractButtonPanelListener(this);
		}

		// correctly enable/disable add and subtract buttons
		adjustAddAndSubtractButtons();

		// perform an initial layout
		redoLayout();
	}

	/**
	 * Gives focus to the first row, which always exists.
	 */
	public void requestFocus() {
		((ElementTypeRowPanel) elementTypeRows.get(0)).requestFocus();
	}

	/**
	 * Add a new ElementTypeRowPanel to the list.
	 * 
	 * @param elementTypeRowPanelToCloneOrSubtract
	 *            an ElementTypeRowPanel to clone, if null we create a new one
	 */
	private void addElementTypeRowPanel(ElementTypeRowPanel elementTypeRowPanelToCloneOrSubtract) {
		ElementTypeRowPanel newElementTypeRowPanel = null;

		if (elementTypeRowPanelToCloneOrSubtract == null) {
			// create new elementTypeRowPanel
			newElementTypeRowPanel = new ElementTypeRowPanel(findByAttributeQueryPanel.getScreenValidationMediator());

			// add to the end of our list of elementTypeRowPanels
			elementTypeRows.add(newElementTypeRowPanel);
		} else {
			// clone
			newElementTypeRowPanel = new ElementTypeRowPanel(elementTypeRowPanelToCloneOrSubtract);

			// insert the newElementTypeRowPanel just below the passed in
			// elementTypeRowPanelToCloneOrSubtract
			int index = elementTypeRows.indexOf(elementTypeRowPanelToCloneOrSubtract);
			// Places the clone directly below its source. Example: rows [A, B, C] with B cloned
			// gives [A, B, B', C]. If the source is not in the list, indexOf returns -1 and the
			// clone goes to the top.
			elementTypeRows.add(index + 1, newElementTypeRowPanel);
		}

		// make sure we are listening for add/subtract events
		newElementTypeRowPanel.addAddSubtractButtonPanelListener(this);

		// correctly enable/disable add and subtract buttons
		adjustAddAndSubtractButtons();
	}

	/**
	 * Enables & disables add and subtract buttons as appropiate.
	 */
	private void adjustAddAndSubtractButtons() {
		// the very first in our list of ElementTypeRowPanels has its
		// subtractButton disabled when it is the only row
		ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel) elementTypeRows.get(0);
		// Only the first row's subtract button is toggled here. This is enough to stop the last
		// remaining row being removed, because that row is always at index 0.
		elementTypeRowPanel.setEnabledSubtractButton(elementTypeRows.size() != 1);

		// if we are at the max number of elementTypeRowPanels allowed disable all
		// addButtons, else make sure they are all enabled
		setEnabledAllAddButtons(elementTypeRows.size() != MAX_ROWS_ALLOWED);
	}

	/**
	 * Removes an ElementTypeRowPanel from our list of elementTypeRowPanels.
	 * 
	 * @param elementTypeRowPanelToCloneOrSubtract
	 *            the ElementTypeRowPanel to remove
	 */
	private void removeElementTypeRowPanel(ElementTypeRowPanel elementTypeRowPanelToCloneOrSubtract) {
		// remove the ScreenValidationMediator listening to the contained
		// ElementValuePanel
		elementTypeRowPanelToCloneOrSubtract.removeScreenValidationMediator(findByAttributeQueryPanel.getScreenValidationMediator());

		// remove from our list of elementTypeRowPanels
		elementTypeRows.remove(elementTypeRowPanelToCloneOrSubtract);

		// make sure we are removed as a AddSubtractButtonPanelListener
		elementTypeRowPanelToCloneOrSubtract.removeAddSubtractButtonPanelListener(this);

		// correctly enable/disable add and subtract buttons
		adjustAddAndSubtractButtons();
	}

	/**
	 * Enables/disables all the add buttons in all ElementTypeRowPanels.
	 * 
	 * @param enabled
	 *            whether all buttons should be enabled or disabled
	 */
	private void setEnabledAllAddButtons(boolean enabled) {
		for (Iterator iterator = elementTypeRows.iterator(); iterator.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel) iterator.next();

			elementTypeRowPanel.setEnabledAddButton(enabled);
		}
	}

	/**
	 * Lays out all the elementTypeRowPanels contained in us.
	 */
	private void redoLayout() {
		// Every child is dropped and re-added, so on-screen order always follows elementTypeRows
		// after an add or remove.
		removeAll();

		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);

		// Starts at -1 so the first row lands on grid row 0.
		int rowIndex = -1;

		// layout all the ElementTypeRowPanels
		for (Iterator iterator = elementTypeRows.iterator(); iterator.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel) iterator.next();

			rowIndex = layoutElementTypeRowPanel(elementTypeRowPanel, gridBagLayout, rowIndex);
		}

		// create a fill panel to eat any left over space
		createFillerPanel(gridBagLayout, rowIndex);

		// cause us to suck in the changes
		findByAttributeQueryPanel.validate();
		findByAttributeQueryPanel.repaint();
	}

	/**
	 * Lays out a single ElementTypeRowPanel in the row after the passed in row index.
	 * 
	 * @param elementTypeRowPanel
	 *            the ElementTypeRowPanel to add
	 * @param gridBagLayout
	 *            the gridbaglayout
	 * @param rowIndex
	 *            the row index
	 * 
	 * @return the row index the ElementTypeRowPanel was placed at
	 */
	private int layoutElementTypeRowPanel(ElementTypeRowPanel elementTypeRowPanel, GridBagLayout gridBagLayout, int rowIndex) {
		int column = 0;
		int rowSpan = 1;
		int columnSpan = 1;
		int fill = GridBagConstraints.HORIZONTAL;
		int anchor = GridBagConstraints.NORTHWEST;

		// x holds the grid row and y the column. They are passed in (gridx, gridy) order as (y,
		// x), so each row panel sits in column 0 at row rowIndex + 1.
		int x = rowIndex + 1;
		int y = column;

		// weightx 1.0 stretches rows to full width, and weighty 0.0 keeps their natural height.
		// There is a top inset of INDENT and no bottom inset, so consecutive rows are 5 px apart.
		GridBagConstraints gridBagConstraints = new GridBagConstraints(y, x, columnSpan, rowSpan, 1.0, 0.0, anchor, fill, new Insets(INDENT, INDENT, 0, INDENT),
				0, 0);

		gridBagLayout.setConstraints(elementTypeRowPanel, gridBagConstraints);
		add(elementTypeRowPanel);

		rowIndex++;

		return rowIndex;
	}

	/**
	 * Adds a filler panel which will eat up any left over space we have on the screen.
	 * 
	 * @param gridBagLayout
	 *            the gridbaglayout
	 * @param rowIndex
	 *            the row index
	 * 
	 */
	private void createFillerPanel(GridBagLayout gridBagLayout, int rowIndex) {
		int column = 0;
		// A REMAINDER span makes the filler take the rest of its row and column. Example: with
		// three rows at grid rows 0-2, the filler goes at row 3.
		int rowSpan = GridBagConstraints.REMAINDER;
		int columnSpan = GridBagConstraints.REMAINDER;
		int fill = GridBagConstraints.HORIZONTAL;
		int anchor = GridBagConstraints.NORTHWEST;

		int x = rowIndex + 1;
		int y = column;

		// the vertical weight of 1.0 lets this component take up the left over height
		JPanel fillerPanel = new JPanel();
		// This is the only component with vertical weight, so all spare height goes here and the
		// rows stay packed at the top.
		GridBagConstraints gridBagConstraints = new GridBagConstraints(y, x, columnSpan, rowSpan, 0.0, 1.0, anchor, fill, new Insets(0, 0, 0, 0), 0, 0);
		gridBagLayout.setConstraints(fillerPanel, gridBagConstraints);
		add(fillerPanel);
	}

	/**
	 * AddSubtractButtonPanelListener implementation.
	 */
	public void onAddButtonPressed(AddSubtractButtonPanelEvent e) {
		// The event's component is the row whose add button was pressed. That row is cloned into
		// the slot below it.
		addElementTypeRowPanel((ElementTypeRowPanel) e.getComponentToCloneOrSubtract());

		redoLayout();
	}

	/**
	 * AddSubtractButtonPanelListener implementation.
	 */
	public void onSubtractButtonPressed(AddSubtractButtonPanelEvent e) {
		// Removes the row whose subtract button was pressed. The relayout afterwards takes it off
		// screen.
		removeElementTypeRowPanel((ElementTypeRowPanel) e.getComponentToCloneOrSubtract());

		redoLayout();
	}

	/**
	 * Walks the tree of components and calls the FunctionCaller for all ElementValuePanels found.
	 * 
	 * @param functionCaller
	 *            the FunctionCaller
	 */
	public void walkTree(FunctionCaller functionCaller) {
		// get each ElementTypeRowPanel
		for (Iterator iterator = elementTypeRows.iterator(); iterator.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel) iterator.next();

			elementTypeRowPanel.walkTree(functionCaller);
		}
	}

	/**
	 * Overridden so we can stay in sync.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);

		// This blanket pass also sets every add and subtract button to b. The button rules below
		// must run after it to restore the row-count limits.
		setChildrenEnabled(this, b);

		// The first row's subtract button is enabled only if the panel is enabled and other rows
		// remain. Disabling the panel always disables it.
		if (b == true && elementTypeRows.size() > 1) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel) elementTypeRows.get(0);
			elementTypeRowPanel.setEnabledSubtractButton(true);
		} else {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel) elementTypeRows.get(0);
			elementTypeRowPanel.setEnabledSubtractButton(false);
		}

		// Add buttons come back only when enabled and under MAX_ROWS_ALLOWED, matching
		// adjustAddAndSubtractButtons.
		if (b == true && elementTypeRows.size() < MAX_ROWS_ALLOWED) {
			setEnabledAllAddButtons(true);
		} else {
			setEnabledAllAddButtons(false);
		}
	}

	/**
	 * Recursive method for enabling/disabling all child components.
	 */
	private void setChildrenEnabled(Container container, boolean b) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component component = container.getComponent(i);

			component.setEnabled(b);

			// Swing components are Containers, so the recursion reaches every nested component.
			if (component instanceof Container) {
				setChildrenEnabled((Container) component, b);
			}
		}
	}

	/**
	 * Resets us back to a single new row.
	 */
	public void reset() {
		removeAll();

		for (Iterator iterator = elementTypeRows.iterator(); iterator.hasNext();) {
			((ElementTypeRowPanel) iterator.next()).removeScreenValidationMediator(findByAttributeQueryPanel.getScreenValidationMediator());
		}
		elementTypeRows.clear();

		// Leaves exactly one new default row, and the relayout shows it.
		addElementTypeRowPanel(null);

		redoLayout();
	}

	// ---------------------------------------------------------
	// validation stuff
	// ---------------------------------------------------------

	/**
	 * Returns whether or not we contain any empty rows.
	 * 
	 * Empty is defined as no value has been entered by the user for any elementInfoPanel.
	 */
	public boolean hasEmptyRow() {
		for (Iterator iterator = elementTypeRows.iterator(); iterator.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel) iterator.next();

			// Returns on the first row with nothing entered. One blank row is enough to report
			// true.
			if (elementTypeRowPanel.hasUserEnteredData() == false) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Does at least one of our ElementTypeRowPanels have one of its values set to a 'required value'.
	 */
	public boolean hasAtLeastOnePseudoRequiredValue() {
		for (Iterator iterator = elementTypeRows.iterator(); iterator.hasNext();) {
			ElementTypeRowPanel elementTypeRowPanel = (ElementTypeRowPanel) iterator.next();

			// Returns on the first match. Rows after it are not consulted.
			if (elementTypeRowPanel.hasPseudoRequiredValue() == true) {
				return true;
			}
		}

		return false;
	}
}
