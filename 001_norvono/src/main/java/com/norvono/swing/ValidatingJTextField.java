/*
 * Text field that, once marked mandatory, shows a pale yellow background while its content fails
 * validation and the normal look-and-feel background otherwise. A document listener, attached only
 * while the field is mandatory, reruns the check on every insert, removal or attribute change, and
 * setEnabled reruns it too. The check is the installed Validator if one is set; otherwise it tests
 * that the text is neither empty nor only whitespace.
 */
package com.norvono.swing;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ValidatingJTextField extends JTextField {

	private boolean mandatory;

	public static final Color mandatoryIndicatorColor = new Color(255, 255,
			192);

	private final DocumentListener documentListener = new DocumentListener() {
		public void insertUpdate(DocumentEvent e) {
			handleUpdate(e);
		}

		public void removeUpdate(DocumentEvent e) {
			handleUpdate(e);
		}

		public void changedUpdate(DocumentEvent e) {
			handleUpdate(e);
		}

		private void handleUpdate(DocumentEvent e) {
			adjustBackgroundColor();
		}

	};

	private Validator validator;

	public void setValidator(Validator validator) {
		this.validator = validator;
	}

	/**
	 * Validates the input.
	 * 
	 * @throws ValidationException
	 */
	public void doValidate() throws ValidationException {
		// Without a Validator, a field holding only whitespace such as "  " counts as empty and
		// fails.
		if (validator == null) {
			if (isFieldEmpty())
				throw new ValidationException(this,
						"--- intentionally no message ---");
		} else
			validator.validate();
	}

	private boolean isFieldEmpty() {
		return getDocument().getLength() == 0
				|| getText().trim().length() == 0;
	}

	private void adjustBackgroundColor() {
		// A disabled or non-mandatory field always shows the normal background.
		if(isEnabled() && mandatory){
			try {
				doValidate();
				setBackground(UIManager.getColor("TextField.background"));
			} catch (ValidationException e) {
				setBackground(mandatoryIndicatorColor);
			}
		}else
			setBackground(UIManager.getColor("TextField.background"));
	}

	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		adjustBackgroundColor();
	}
	
	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
		if (mandatory) {
			// From here on the listener keeps the colour current; the colour for the text already
			// present is set right here.
			getDocument().addDocumentListener(documentListener);
			if (getDocument().getLength() == 0
					|| getText().trim().length() == 0)
				setBackground(mandatoryIndicatorColor);
			else
				setBackground(UIManager.getColor("TextField.background"));
		} else {
			getDocument().removeDocumentListener(documentListener);
			setBackground(UIManager.getColor("TextField.background"));
		}
	}

}
