/*
 * A search text field where '*' may appear only from index 3 onward, while '%' is rejected
 * outright with a message steering the user to '*'. The superclass gets no formatter and false for
 * its empty flag.
 */
package com.norvono.viscontainer.swingcomponents.textfields;

import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;
import com.norvono.viscontainer.swingcomponents.textfields.validators.NoIllegalCharacterPresentValidator;
import com.norvono.viscontainer.views.find.Utilities;

import javax.swing.JTextField;

public class WildcardTextField extends ValidatingJFormattedTextField {
  private static final long serialVersionUID = 1L;
  /**
   * First index at which an asterisk is accepted; 3 matches the "first 3 chars" message key.
   */
  private final int wildcardThresholdIndex = 3;

  public WildcardTextField() {
    super(null, false, true);
    addValidator(new WildcardValidator(this));
    addValidator(new NoIllegalCharacterPresentValidator(this, '%', Utilities.getNLS("PercentNotAllowed_ForWildcardUseAsteriskInstead")));
  }

  private class WildcardValidator implements Validator {
    private JTextField textField;

    WildcardValidator(JTextField textField) {
      this.textField = textField;
    }

    public void validate() throws ValidationException {
      String text = textField.getText();

      // Only the first asterisk is checked: "ab*" gives index 2, which is below 3, so it is
      // rejected; "abc*d*" gives index 3 and passes; text with no asterisk gives -1 and passes.
      int firstAsteriskFoundAt = text.indexOf('*');
      if ((0 <= firstAsteriskFoundAt) && (firstAsteriskFoundAt < wildcardThresholdIndex)) {
        // has an asterisk in the first characters, not allowed
        throw new ValidationException(textField, Utilities.getNLS("WildcardNotWithinFirst3Chars"));
      }
    }

    public boolean isValidatingEnabled() {
      return true;
    }
  }
}
