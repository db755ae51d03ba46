/*
 * A label with a combo box below it, used as a leaf child of a value panel. The combo always has a
 * selection to report, so it counts as holding data. It never does any validation, so toward the
 * mediator it is only registered as an object with data. Clearing selects the first item.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;

class LabelComboBoxPanel extends LabelComponentPanel {

    private static final long serialVersionUID = 1L;

    private JLabel label;

    private JComboBox comboBox;

    /**
     * prototypeDisplayValue sets the combo's preferred width; when it is null the combo stretches
     * to fill its cell.
     */
    LabelComboBoxPanel(String label, Object[] objects, String prototypeDisplayValue) {
        GridBagLayout gridBagLayout = new GridBagLayout();
        this.setLayout(gridBagLayout);

        // Starts at -1 so the label is in row 0 and the combo in row 1.
        int y = -1;

        this.label = new JLabel(label);
        gridBagLayout
                .setConstraints(
                        this.label,
                        new GridBagConstraints(
                                0,
                                ++y,
                                1,
                                1,
                                0,
                                0,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL,
                                new Insets(0, 0, 0, 0),
                                0, 0));
        this.add(this.label);

        this.comboBox = new JComboBox(objects);
        // JComboBox works out its preferred size from this value instead of from its items.
        this.comboBox.setPrototypeDisplayValue(prototypeDisplayValue);
        int fill = GridBagConstraints.HORIZONTAL;
        if (prototypeDisplayValue != null) {
            // With a prototype the combo keeps that width instead of stretching across the cell.
            fill = GridBagConstraints.NONE;
        }

        // Pixels of space between the label and the combo.
        int indent = 2;
        gridBagLayout
                .setConstraints(
                        this.comboBox,
                        new GridBagConstraints(
                                0,
                                ++y,
                                1,
                                1,
                                1.0,
                                0,
                                GridBagConstraints.NORTHWEST,
                                fill,
                                new Insets(indent, 0, 0, 0),
                                0, 0));
        this.add(this.comboBox);
        // Links the label to the combo, so the label's mnemonic moves focus there.
        this.label.setLabelFor(this.comboBox);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norvono.swing.query.ClearFunctionInterface#clear(com.norvono.swing.query.ClearFunctionCaller)
     */
    public void clear(ClearFunctionCaller functionCaller) {
        // Throws IllegalArgumentException if the combo has no items.
        comboBox.setSelectedIndex(0);
    }

    /**
     * @see com.norvono.swing.query.PrintToConsoleFunctionInterface#printToConsole(com.norvono.swing.query.PrintToConsoleFunctionCaller)
     */
    public void printToConsole(PrintToConsoleFunctionCaller functionCaller) {
        System.out.println("LabelTextFieldPanel.printToConsole: "
                + label.getText() + " = " + comboBox.getSelectedItem());
    }

    /**
     * @see com.norvono.swing.query.LabelComponentPanel#walkTree(com.norvono.swing.query.FunctionCaller)
     */
    public void walkTree(FunctionCaller functionCaller) {
        // we are a leaf
        functionCaller.callFunction(this);
    }

    public Object getValue() {
        // Null if the combo has no items.
        return comboBox.getSelectedItem();
    }

    /**
     * Always true, even before the user has touched the combo.
     */
    public boolean hasValue() {
        // will always have a string
        return true;
    }

    public void addScreenValidationMediator(
            ScreenValidationMediator mediator) {
        // no need to add anything to validation mediator -
        // no validation on combobox is necessary
        
        // nonetheless, add to list of objects with data
        mediator.addObjectWithData(comboBox);
    }

    public void removeScreenValidationMediator(ScreenValidationMediator mediator) {
        // Takes the combo off the mediator's list of objects with data.
        mediator.removeObjectWithData(comboBox);
        
    }
    
    public void requestFocus() {
        comboBox.requestFocus();
    }
}
