/*
 * A whole-number text field: a DigitFormatter built from the digit cap shapes input, and an inner
 * validator parses the text and checks optional lower and upper bounds. On a failed check the
 * validator throws ValidationException with a localized message. Blank text passes the validator,
 * so whether a blank field is acceptable is left to the superclass through the allowEmpty flag.
 * After a successful check the validator removes this field from the screen validation mediator's
 * invalid list, if a mediator is set. setLowerRangePresentValue installs a separate checker that
 * counts the field as holding a value only when its text parses and meets the limit.
 */
package com.norvono.viscontainer.swingcomponents.textfields;

import com.norvono.swing.DigitFormatter;
import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;
import com.norvono.swing.ValuePresentChecker;
import com.norvono.viscontainer.views.find.Utilities;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JTextField;

public class IntegerTextField extends ValidatingJFormattedTextField {
  private static final long serialVersionUID = 1L;

  /**
   * Both range limits are disabled, so the -1 limit values are never compared against the text.
   */
  public IntegerTextField() {
    this(false, -1, false, -1, false, -1);
  }

  public IntegerTextField(
      boolean allowEmpty, int nbrMaxDigits, boolean enableLowerRangeLimit, int lowerRangeLimit, boolean enableUpperRangeLimit,
      int upperRangeLimit) {
    super(new DigitFormatter(nbrMaxDigits), allowEmpty, true);
    // The validator is given this field itself as the text source, so it reads the same text the
    // formatter shaped.
    addValidator(new IntegerValidator(this, enableLowerRangeLimit, lowerRangeLimit, enableUpperRangeLimit, upperRangeLimit));
  }

  /**
   * Each call builds a new checker with the given limit and passes it to setValuePresentChecker.
   */
  public void setLowerRangePresentValue(int lowerRangeLimit) {
    setValuePresentChecker(new LowerRangeValuePresentChecker(lowerRangeLimit));
  }

  private class LowerRangeValuePresentChecker implements ValuePresentChecker {
    private int lowerRangeLimit;

    LowerRangeValuePresentChecker(int lowerRangeLimit) {
      this.lowerRangeLimit = lowerRangeLimit;
    }

    /**
     * The blank check trims but Integer.parseInt does not, so with limit 5: "3" gives false, "7"
     * gives true, and " 7" fails to parse and gives false.
     */
    public boolean isValuePresent(Component realComponent) {
      String text = IntegerTextField.this.getText();

      if (text == null || text.trim().length() == 0) {
        return false;
      }

      int newIntegerValue = -1;
      try {
        newIntegerValue = Integer.parseInt(text);
      } catch (Exception ex) {
        return false;
      }

      if (newIntegerValue < lowerRangeLimit) {
        return false;
      }

      return true;
    }
  }

  private class IntegerValidator implements Validator {
    private JTextField textField;
    private final boolean lowerRangeLimitEnabled;
    private final int lowerRangeLimit;
    private final boolean upperRangeLimitEnabled;
    private final int upperRangeLimit;

    IntegerValidator(JTextField textField, boolean enableLowerRangeLimit, int lowerRangeLimit, boolean enableUpperRangeLimit, int upperRangeLimit) {
      this.textField = textField;
      this.lowerRangeLimitEnabled = enableLowerRangeLimit;
      this.lowerRangeLimit = lowerRangeLimit;
      this.upperRangeLimitEnabled = enableUpperRangeLimit;
      this.upperRangeLimit = upperRangeLimit;
    }

    /**
     * With lower 1 and upper 10 both enabled: "0" throws the range message, "1" and "10" pass
     * because both bounds are inclusive, and "11" throws. Text beyond int range, such as
     * "3000000000", fails parseInt and gets the integer message.
     */
    public void validate() throws ValidationException {
      String text = textField.getText();

      // Blank text returns here before the mediator step, so a blank field is never taken off the
      // invalid list by this validator.
      if (text == null || text.trim().length() <= 0) {
        return;
      }

      int newIntegerValue = -1;
      try {
        newIntegerValue = Integer.parseInt(text);
      } catch (Exception ex) {
        throw new ValidationException(textField, Utilities.getNLS("Must_be_an_integer"));
      }
      if ((lowerRangeLimitEnabled && newIntegerValue < lowerRangeLimit) || (upperRangeLimitEnabled && upperRangeLimit < newIntegerValue)) {
        // Both limit values fill {0} and {1}, whichever of the two bounds is enabled.
        String specialMessage = MessageFormat.format(Utilities.getNLS("ValueMustBeANumberBetweenXAndY"), new String[] {
          Integer.toString(lowerRangeLimit), Integer.toString(upperRangeLimit)});
        throw new ValidationException(textField, specialMessage);
      }

      // If we make it here, then we 
      // know that the data is valid. Make
      // sure it isn't reported as invalid.
      if (IntegerTextField.this.getScreenValidationMediator() != null) {
        IntegerTextField.this.getScreenValidationMediator().removeObjectWithInvalidData(IntegerTextField.this);
      }
    }

    /**
     * Always true, so this validator is never switched off.
     */
    public boolean isValidatingEnabled() {
      return true;
    }
  }
}
