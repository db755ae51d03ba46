/*
 * An integer entry field that checks its text each time it is validated. The digit formatter
 * limits how many digits can be typed. The inner validator then checks that any non-blank text
 * parses as an int and falls inside whichever range limits are turned on. When the text passes,
 * the field is taken off the mediator's list of fields with invalid data.
 */
package com.norvono.swing.query;

import com.norvono.swing.DigitFormatter;
import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;

import java.text.MessageFormat;

import javax.swing.JTextField;

class IntegerTextField extends ValidatingJFormattedTextField {

    private static final long serialVersionUID = 1L;


    /**
     * Not required, no digit limit and no range limits.
     */
    IntegerTextField() {
        this(false, -1, false, -1, false, -1);
    }
    
    IntegerTextField(boolean required,
            int maximumNumberOfDigits,
            boolean lowerRangeLimitEnabled,
            int lowerRangeLimit,
            boolean upperRangeLimitEnabled,
            int upperRangeLimit) {
        // maximumNumberOfDigits goes to the digit formatter; required goes to the base class.
        super(new DigitFormatter(maximumNumberOfDigits), required, true);
        
        // The validator checks the field's own text and uses only the limits whose flag is true.
        addValidator(new IntegerValidator(this, lowerRangeLimitEnabled, lowerRangeLimit, upperRangeLimitEnabled, upperRangeLimit));
    }

    /**
     * Checks that non-empty text is an integer within the enabled range
     * limits.
     */
    private class IntegerValidator implements Validator {
        private JTextField textField;
        private final boolean lowerRangeLimitEnabled;
        private final int  lowerRangeLimit;
        private final boolean upperRangeLimitEnabled;
        private final int  upperRangeLimit;
        
        IntegerValidator(JTextField fieldToValidate, boolean lowerRangeLimitEnabled, int lowerRangeLimit, boolean upperRangeLimitEnabled, int upperRangeLimit) {
            this.textField = fieldToValidate;
            this.lowerRangeLimitEnabled = lowerRangeLimitEnabled;
            this.lowerRangeLimit = lowerRangeLimit;
            this.upperRangeLimitEnabled = upperRangeLimitEnabled;
            this.upperRangeLimit = upperRangeLimit;
        }
        
        public boolean isValidatingEnabled() {
            // This validator is always active.
            return true;
        }
        /**
         * @see com.norvono.swing.Validator#validate()
         */
        public void validate() throws ValidationException {
            String text = textField.getText();
            // Null or blank text returns without error and leaves the mediator untouched.
            if (text != null) {
                if (text.trim().length() > 0) {
                    int i = -1;
                    try {
                        // parseInt does not trim, so text with spaces around the digits, such as "
                        // 5", is reported as not an integer.
                        i = Integer.parseInt(text);
                    } catch (Exception e) {
                        throw new ValidationException(textField, Utilities.getString("Must_be_an_integer"));
                    }
                    // Each limit counts only when its flag is set; with lower 1 and upper 12, "0"
                    // and "13" fail while "1" and "12" pass.
                    if ((lowerRangeLimitEnabled && i < lowerRangeLimit) || (upperRangeLimitEnabled && upperRangeLimit < i)) {
                        // Both limits are put into the message, in order lower then upper.
                        String message = MessageFormat.format(Utilities.getString("ValueMustBeANumberBetweenXAndY"),
                                new String[]{Integer.toString(lowerRangeLimit), Integer.toString(upperRangeLimit)});
                        throw new ValidationException(textField, message);
                    }
                    
                    // nothing wrong 
                    // if we were previously listed we can be removed
                    if (getScreenValidationMediator() != null) {
                        // Uses the enclosing field's mediator, which is null until one has been
                        // added.
                        getScreenValidationMediator().removeObjectWithInvalidData(IntegerTextField.this);
                    }
                    return;
                }
            }
        }
    }
}
