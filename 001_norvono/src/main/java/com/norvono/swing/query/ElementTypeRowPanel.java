/*
 * Builds one row of the query screen with three parts side by side: an element-type chooser in
 * grid column 0, a swappable value panel in column 1 that takes all extra width, and add/subtract
 * buttons in column 2. Every row built from an earlier one shares that row's validation mediator
 * and starts on the same element type. Replacing the value panel moves the mediator from the old
 * panel to the new one. Tree walks, data checks and focus requests all go only to the current
 * value panel.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

class ElementTypeRowPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Built with a reference to this row, so the chooser can call back into it.
     */
    private ElementTypeComboBoxPanel elementTypeComboBoxPanel;

    /**
     * The value panel now in column 1; it is replaced by setElementValuePanel.
     */
    private ElementValuePanel elementValuePanel;

    private AddSubtractButtonPanel addSubtractButtonPanel;

    /**
     * Passed on to each value panel this row shows; detached from a panel before that panel is
     * removed.
     */
    private ScreenValidationMediator screenValidationMediator;

    /**
     * Kept as a field because setElementValuePanel must add constraints for each replacement panel
     * to the same layout.
     */
    private GridBagLayout gridBagLayout;

    ElementTypeRowPanel(ScreenValidationMediator screenValidationMediator) {
        initComponents(screenValidationMediator);
    }

    /**
     * For new line added to query screen, pass in the previous line's
     * elementTypeRowPanel. Set up new line to have the same element type as
     * the last line.
     */
    ElementTypeRowPanel(ElementTypeRowPanel lastOne) {
        initComponents(lastOne.screenValidationMediator);
        // Runs after initComponents, so the chooser exists and this row already shows its default
        // value panel before the previous row's type is applied.
        invokeElementTypeMenuItemByName(lastOne.getCurrentElementTypeMenuItemName());
    }

    private void invokeElementTypeMenuItemByName(String elementTypeMenuItemName) {
        elementTypeComboBoxPanel
                .invokeElementTypeMenuItemByName(elementTypeMenuItemName);

    }

    private String getCurrentElementTypeMenuItemName() {
        return elementTypeComboBoxPanel.getCurrentElementTypeMenuItemName();
    }

    private void initComponents(ScreenValidationMediator screenValidationMediator) {
        // Must be set before setElementValuePanel below, which passes this field to the first
        // value panel.
        this.screenValidationMediator = screenValidationMediator;
        gridBagLayout = new GridBagLayout();
        this.setLayout(gridBagLayout);

        // Column 0 keeps its preferred width (weightx 0) and stretches only vertically.
        elementTypeComboBoxPanel = new ElementTypeComboBoxPanel(this);
        gridBagLayout
                .setConstraints(
                        elementTypeComboBoxPanel,
                        new GridBagConstraints(
                                0,
                                0,
                                1,
                                1,
                                0,
                                0,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.VERTICAL,
                                new Insets(0, 0, 0, 0),
                                0, 0));
        add(elementTypeComboBoxPanel);

        // A name value panel is shown until another element type is chosen.
        setElementValuePanel(new NameElementValuePanel());

        addSubtractButtonPanel = new AddSubtractButtonPanel(this);
        gridBagLayout
                .setConstraints(
                        addSubtractButtonPanel,
                        new GridBagConstraints(
                                2,
                                0,
                                1,
                                1,
                                0,
                                0,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.VERTICAL,
                                new Insets(0, -1, 0, 0),
                                0, 0));
        add(addSubtractButtonPanel);

    }

    void setElementValuePanel(ElementValuePanel elementValuePanel) {
        // Null only on the first call from initComponents, when there is no old panel to detach.
        if (this.elementValuePanel != null) {
            // process the existing one
            removeScreenValidationMediator(screenValidationMediator);
            remove(this.elementValuePanel);
        }
        // process the new one
        this.elementValuePanel = elementValuePanel;
        // Runs after the assignment, so the mediator goes to the new panel.
        addScreenValidationMediator(screenValidationMediator);
        gridBagLayout
                .setConstraints(
                        elementValuePanel,
                        new GridBagConstraints(
                                1,
                                0,
                                1,
                                1,
                                1.0,
                                0,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL,
                                new Insets(0, -1, 0, 0),
                                0, 0));
        add(elementValuePanel);
        // Lays the row out again so the new panel shows in place of the old one.
        validate();

    }

    private void addScreenValidationMediator(
            ScreenValidationMediator screenValidationMediator) {
        elementValuePanel.addScreenValidationMediator(screenValidationMediator);
    }

    void removeScreenValidationMediator(
            ScreenValidationMediator screenValidationMediator) {
        elementValuePanel
                .removeScreenValidationMediator(screenValidationMediator);
    }

    void setEnabledAddButton(boolean value) {
        addSubtractButtonPanel.setEnabledAddButton(value);
    }

    void setEnabledSubtractButton(boolean value) {
        addSubtractButtonPanel.setEnabledSubtractButton(value);
    }

    void addAddSubtractButtonPanelListener(
            AddSubtractButtonPanelListener addSubtractButtonPanelListener) {
        addSubtractButtonPanel
                .addAddSubtractButtonPanelListener(addSubtractButtonPanelListener);
    }

    void removeAddSubtractButtonPanelListener(
            AddSubtractButtonPanelListener addSubtractButtonPanelListener) {
        addSubtractButtonPanel
                .removeAddSubtractButtonPanelListener(addSubtractButtonPanelListener);
    }

    public void walkTree(FunctionCaller functionCaller) {
        // do action on tree of objects
        elementValuePanel.walkTree(functionCaller);
    }

    public boolean hasUserEnteredData() {
        return elementValuePanel.hasUserEnteredData();
    }

    public boolean hasPseudoRequiredValue() {
        return elementValuePanel.hasPseudoRequiredValue();
    }
    
    /**
     * Sends focus to the value panel, which passes it on to its first field.
     */
    public void requestFocus() {
        elementValuePanel.requestFocus();
    }
}
