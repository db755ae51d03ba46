/*
 * A label above a required integer field for one part of a date. The field's column count matches
 * its digit limit, and range limits can be set. Its text can be read as is or left-padded with
 * zeros to two or four digits. Mediator, key-listener and colour calls are passed straight to the
 * inner field.
 */
package com.norvono.swing.query;

import com.norvono.swing.ValidatingJFormattedTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyListener;

import javax.swing.JLabel;

/**
 * Input is restricted to numbers.
 */
class LabelDateFieldPanel extends LabelComponentPanel {

    private static final long serialVersionUID = 1L;

    /**
     * An IntegerTextField, so its text is checked both for being an integer and for its range.
     */
    private ValidatingJFormattedTextField textField;

    /**
     * @param maximumNumberOfDigits
     *            - also used as the number of columns of the text field
     */
    LabelDateFieldPanel(String label, int maximumNumberOfDigits,
                                    boolean lowerRangeLimitEnabled, int lowerRangeLimit,
                                    boolean upperRangeLimitEnabled, int upperRangeLimit) {

        GridBagLayout gridBagLayout = new GridBagLayout();
        this.setLayout(gridBagLayout);

        // Starts at -1 so the label is in row 0 and the field in row 1.
        int y = -1;

        JLabel jl = new JLabel(label);
        gridBagLayout
                .setConstraints(
                        jl,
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
        this.add(jl);

        // Always required; the digit limit and range limits come from the caller.
        textField = new IntegerTextField(true, maximumNumberOfDigits, lowerRangeLimitEnabled, lowerRangeLimit,
                upperRangeLimitEnabled, upperRangeLimit);
        // Makes the field only as wide as the largest number it can hold, e.g. 4 columns for a
        // year.
        textField.setColumns(maximumNumberOfDigits);
        gridBagLayout
                .setConstraints(
                		textField,
                        new GridBagConstraints(
                                0,
                                ++y,
                                1,
                                1,
                                1.0,
                                0,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.NONE,
                                new Insets(0, 0, 0, 0),
                                0, 0));
        this.add(textField);

        jl.setLabelFor(textField);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norvono.swing.query.ClearFunctionInterface#clear(com.norvono.swing.query.ClearFunctionCaller)
     */
    public void clear(ClearFunctionCaller functionCaller) {
        // Empties the field; range checks are not run here.
        textField.setText("");
    }

    /**
     * @see com.norvono.swing.query.PrintToConsoleFunctionInterface#printToConsole(com.norvono.swing.query.PrintToConsoleFunctionCaller)
     */
    public void printToConsole(PrintToConsoleFunctionCaller functionCaller) {
        System.out.println("LabelDateFieldPanel.printToConsole: "
                + textField.getText());
    }

    /**
     * @see com.norvono.swing.query.LabelComponentPanel#walkTree(com.norvono.swing.query.FunctionCaller)
     */
    public void walkTree(FunctionCaller functionCaller) {
        // we are a leaf
        functionCaller.callFunction(this);
    }

    /**
     * Raw text, neither trimmed nor padded.
     */
    public String getText() {
        return textField.getText();
    }

    /**
     * Pads one digit to two: "7" gives "07", "12" is returned as is.
     */
    String get2DigitText() {
        String value = textField.getText();
        if (value.length() == 2) {
            return value;
        } else if (value.length() == 1) {
            return "0" + value;
        } else if (value.length() == 0 || value == null) {
            // Empty text is returned as "" without padding.
            return value;
        } else {
            // XXX: fix - what to do for bad value?
            throw new IllegalStateException(
                    "Text has too many characters");
        }
    }

    /**
     * Pads to four digits: "5" gives "0005", "123" gives "0123".
     */
    String get4DigitText() {
        String value = textField.getText();
        if (value.length() == 4) {
            return value;
        } else if (value.length() == 3) {
            return "0" + value;
        } else if (value.length() == 2) {
            return "00" + value;
        } else if (value.length() == 1) {
            return "000" + value;
        } else if (value.length() == 0 || value == null) {
            // Empty text is returned as "" without padding.
            return value;
        } else {
            // XXX: fix - what to do for bad value?
            throw new IllegalStateException(
            "Text has too many characters");
        }
    }

    public boolean hasValue() {
        // if value of text is null or empty, return false, else true
        String value = textField.getText();
        // Trimmed before the test, so text of only spaces counts as no value.
        if (value != null && value.trim().length() > 0) {
            return true;
        }
        return false;
    }

    public void addScreenValidationMediator(
            ScreenValidationMediator mediator) {
        // The inner field handles mediator registration itself.
        textField.addScreenValidationMediator(mediator);
    }

    public void removeScreenValidationMediator(ScreenValidationMediator mediator) {
        textField.removeScreenValidationMediator(mediator);
        
    }    

    /**
     * @param listener
     */
    public void addKeyListenerForTextField(KeyListener listener) {
        // Listeners are put on the inner field, since key events go to that field and not to this
        // panel.
        textField.addKeyListener(listener);
    }


    public void turnForegroundInvalid() {
        // Changes only the inner field's text colour; no check is run.
        textField.turnForegroundInvalid();
    }

    public void turnForegroundValid() {
        textField.turnForegroundValid();
    }

    public void requestFocus() {
        // Focus goes to the inner field, not to the panel or its label.
        textField.requestFocus();
    }
}
