/*
 * Validator that throws a ValidationException tied to the text field when the field's current text
 * contains the configured character. The exception message is the special message when one was
 * given. Otherwise it is the localized "CharacterNotAllowedInThisField" pattern with the character
 * filled in. Validating is always enabled.
 */
package com.norvono.swing.query;

import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;

import java.text.MessageFormat;

import javax.swing.JTextField;

/** Validates that the illegal character does not occur in the text field.
 */
class NoIllegalCharacterPresentValidator implements Validator {

	private final char illegalCharacter;

	private JTextField textField;

	private String specialMessage;

	/**
	 * Passing null as the special message selects the default localized message when validation
	 * fails.
	 */
	NoIllegalCharacterPresentValidator(JTextField textField, char illegalCharacter) {
		this(textField, illegalCharacter, null);
	}

	NoIllegalCharacterPresentValidator(JTextField textField, char illegalCharacter, String specialMessage) {
		this.textField = textField;
		this.illegalCharacter = illegalCharacter;
		this.specialMessage = specialMessage;
	}

	public void validate() throws ValidationException {
		// indexOf returns -1 when the character is absent, so any occurrence, including at index
		// 0, fails validation.
		if (0 <= textField.getText().indexOf(this.illegalCharacter)) {
			String messageTmp;
			if (specialMessage != null) {
				messageTmp = specialMessage;
			} else {
				// MessageFormat fills the one-character string into the pattern's {0} placeholder.
				messageTmp = MessageFormat.format(Utilities
						.getString("CharacterNotAllowedInThisField"), new String[] { Character
						.toString(this.illegalCharacter) });
			}
			throw new ValidationException(textField, messageTmp);
		}
	}

	public boolean isValidatingEnabled() {
		return true;
	}

}
