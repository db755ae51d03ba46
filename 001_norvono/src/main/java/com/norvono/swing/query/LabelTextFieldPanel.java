/*
 * Builds a two-row panel with a label above a text field. The field accepts wildcards, or, when
 * wildcards are disallowed, it is the variant built with the upper-case flag. In the query tree
 * walk the panel is a leaf: it hands itself to the FunctionCaller. Printing, clearing, value
 * checks, validation-mediator registration and focus requests are all answered by forwarding to
 * the field.
 */
package com.norvono.swing.query;

import com.norvono.swing.ValidatingJFormattedTextField;
import com.sun.java.swing.plaf.motif.MotifLookAndFeel;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.UIManager;

class LabelTextFieldPanel extends LabelComponentPanel {

	private static final long serialVersionUID = 1L;

	private ValidatingJFormattedTextField textField;

	private JLabel label;

	LabelTextFieldPanel(String label) {
		// A column count of -1 is not positive, so the field keeps its default width and stretches
		// horizontally with the panel.
		this(label, -1, true, true);
	}

	LabelTextFieldPanel(String labelText, int columns) {
		this(labelText, columns, true, true);
	}

	LabelTextFieldPanel(String labelText, int columns, boolean useUpperCase,
			boolean allowWildcards) {
		GridBagLayout gridBagLayoutTmp = new GridBagLayout();
		this.setLayout(gridBagLayoutTmp);
		// Rows start at -1 so that each pre-increment ++y places the label in row 0 and the field
		// in row 1.
		int y = -1;
		label = new JLabel(labelText);
		gridBagLayoutTmp.setConstraints(label, new GridBagConstraints(0, ++y, 1,
				1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
				0, 0));
		this.add(label);
		// The useUpperCase flag reaches the field only when wildcards are disallowed;
		// WildcardTextField is built without it.
		if (allowWildcards)
			textField = new WildcardTextField();
		else
			textField = new WildcardDisallowedTextField(useUpperCase);

		int gbConstraintsFill = GridBagConstraints.HORIZONTAL;
		// With a positive count, for example 30, the field gets setColumns(30) and fill NONE, so
		// it keeps that width; otherwise it fills its cell horizontally.
		if (columns > 0) {
			textField.setColumns(columns);
			gbConstraintsFill = GridBagConstraints.NONE;
		}
		// The gap between label and field depends on the current look and feel: 1 pixel for
		// Windows, 3 for Motif, 4 for any other.
		int top = 4;
		if (UIManager.getLookAndFeel() instanceof WindowsLookAndFeel)
			top = 1;
		else if (UIManager.getLookAndFeel() instanceof MotifLookAndFeel)
			top = 3;
		gridBagLayoutTmp
				.setConstraints(textField, new GridBagConstraints(0, ++y, 1,
						1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
						gbConstraintsFill, new Insets(top, 0, 0, 0), 0, 0));
		this.add(textField);

		// Links the label to the field, so the label's mnemonic and accessibility information
		// apply to the text field.
		label.setLabelFor(textField);
	}

	public String getText() {
		return textField.getText();
	}

	public void walkTree(FunctionCaller functionCaller) {
		// As a leaf, only this panel is handed to the caller; nothing below it is visited.
		functionCaller.callFunction(this);
	}

	public void printToConsole(PrintToConsoleFunctionCaller caller) {
		System.out.println("LabelTextFieldPanel.printToConsole: "
				+ label.getText() + " = " + textField.getText());
	}

	public void clear(ClearFunctionCaller caller) {
		textField.setText("");
	}

	/**
	 * Whitespace-only text counts as no value, so "   " gives false.
	 */
	public boolean hasValue() {
		String value = textField.getText();
		return value != null && value.trim().length() > 0;
	}

	public boolean hasPseudoRequiredValue() {
		String value = textField.getText();
		// True for non-blank text with no '*' (indexOf gives -1) or with the first '*' at index 3
		// or later; "SMI*" passes and "SM*" fails.
		return value != null && value.trim().length() > 0
				&& (value.indexOf('*') == -1 || value.indexOf('*') >= 3);
	}

	public void addScreenValidationMediator(ScreenValidationMediator smediator) {
		textField.addScreenValidationMediator(smediator);
	}

	public void removeScreenValidationMediator(
			ScreenValidationMediator smediator) {
		textField.removeScreenValidationMediator(smediator);
	}

	public void requestFocus() {
		textField.requestFocus();
	}
}
