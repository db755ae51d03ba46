/*
 * A validator that fails when its field's text contains one given character anywhere. It throws
 * ValidationException with either the caller's message or a localized generic message that names
 * the character.
 */
package com.norvono.viscontainer.swingcomponents.textfields.validators;

import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;
import com.norvono.viscontainer.views.find.Utilities;

import java.text.MessageFormat;

import javax.swing.JTextField;

public class NoIllegalCharacterPresentValidator implements Validator {
  private final char illegalCharacter;
  private JTextField textField;
  /**
   * When null, validate builds the generic message instead.
   */
  private String specialMessage;

  public NoIllegalCharacterPresentValidator(JTextField textField, char illegalCharacter) {
    this(textField, illegalCharacter, null);
  }

  public NoIllegalCharacterPresentValidator(JTextField textField, char illegalCharacter, String specialMessage) {
    this.textField = textField;
    this.illegalCharacter = illegalCharacter;
    this.specialMessage = specialMessage;
  }

  public void validate() throws ValidationException {
    String theValue = textField.getText();
    // With '%' as the illegal character, "50%" gives index 2 and throws, while "" gives -1 and
    // passes.
    int illegalCharacterFirstPosition = theValue.indexOf(illegalCharacter);
    if (0 <= illegalCharacterFirstPosition) {
      String msg = null;
      if (specialMessage != null) {
        msg = specialMessage;
      } else {
        // The illegal character is inserted as {0} of the localized pattern.
        msg = MessageFormat.format(Utilities.getNLS("CharacterNotAllowedInThisField"), new String[] {Character.toString(illegalCharacter)});
      }
      throw new ValidationException(textField, msg);
    }
  }

  public boolean isValidatingEnabled() {
    return true;
  }
}
