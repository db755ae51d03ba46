/*
 * Shows a label stacked above an integer text field and exposes the field's text either raw or
 * left-padded with zeros to 2 or 4 digits. Tree-walk callers reach it through walkTree, which
 * hands the panel back to the caller so it can print or clear the field; it keeps the inherited
 * gather method, which adds nothing. The remaining methods forward validation mediators, key
 * listeners, foreground validity marking and focus to the wrapped field.
 */
package com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel;

import com.norvono.swing.query.ScreenValidationMediator;
import com.norvono.viscontainer.swingcomponents.textfields.IntegerTextField;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.ClearFunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.FunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.PrintToConsoleFunctionCaller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyListener;

import javax.swing.JLabel;

/***************************************************************************************************
 * Class that groups together a JLabel and an integer-only text field.
 * <br>
 * The label is positioned above the text box.
 *
 * <p>The entered value can be read back padded to 2 or 4 digits.</p>
 **************************************************************************************************/
public class LabelDateFieldPanel extends LabelComponentPanel {
    private static final long serialVersionUID = 1L;

	private IntegerTextField    textField;

	public LabelDateFieldPanel(String p_LabelString, int p_maxCharsAllowed, boolean p_allowNegative, int p_lowerRangePresentValue,
									  boolean p_lowerRangeNA, int p_lowerRangeNAValue) {
		super();

		// Create a layout manager and apply it.
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);

		GridBagConstraints constraints = null;

		int width = 1;
		int height = 1;

		int currentx = 0;
		// Starts at -1 so that the increment before each component places the label in row 0 and
		// the text field in row 1.
		int currenty = -1;

		// Set up the label
		JLabel label = new JLabel(p_LabelString);

		currenty++;
		// Weight 0 with horizontal fill lets the label span its cell without claiming extra width.
		constraints = new GridBagConstraints(
			 currentx, currenty,
			 width, height,
			 0, 0,
			 GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL,
			 new Insets(0, 0, 0, 0),
			 0, 0);
		layout.setConstraints(label, constraints);
		add(label);

		// Set up the text box
		textField = new IntegerTextField(true,p_maxCharsAllowed,p_allowNegative,p_lowerRangePresentValue,p_lowerRangeNA,p_lowerRangeNAValue);
		// The visible width in columns equals the character limit, so the field is sized for the
		// longest allowed entry.
		textField.setColumns(p_maxCharsAllowed);

		currenty++;
		// Weight 1 gives this cell the spare width, but fill NONE keeps the field at its preferred
		// column width.
		constraints = new GridBagConstraints(
			 currentx, currenty,
			 width, height,
			 1, 0,
			 GridBagConstraints.NORTHWEST,
			 GridBagConstraints.NONE,
			 new Insets(0, 0, 0, 0),
			 0, 0);
		layout.setConstraints(textField, constraints);
		add(textField);

		// Add a mnemonic for the text box.
		label.setLabelFor(textField);
	}

	public void setLowerRangePresentValue(int p_kValue) {
	    textField.setLowerRangePresentValue(p_kValue);
	}

	public void walkTree(FunctionCaller p_Caller) {
		p_Caller.callFunction(this);
	}

	public void printToConsole(PrintToConsoleFunctionCaller p_Caller) {
		System.out.println("LabelDateFieldPanel.printToConsole: " + textField.getText());
	}

	public void clear(ClearFunctionCaller p_Caller) {
		textField.setText("");
	}

	public String getText() {
		return textField.getText();
	}

	/**
	 * A single character gets one leading zero, e.g. "7" becomes "07"; two characters come back
	 * unchanged, empty text comes back empty, and three or more characters throw
	 * IllegalStateException.
	 */
	public String get2DigitText() {
		String textFieldText = textField.getText();

		if (textFieldText.length() == 2) {
			return textFieldText;
		}
		else if (textFieldText.length() == 1) {
			return "0" + textFieldText;
		}
		else if (textFieldText.length() != 0 && textFieldText != null) {
			throw new IllegalStateException("Text has too many characters");
		}
		return textFieldText;
	}

	/**
	 * Left-pads with zeros to four characters, e.g. "12" becomes "0012" and "123" becomes "0123";
	 * empty text is returned as is, and five or more characters throw IllegalStateException.
	 */
	public String get4DigitText() {
		String textFieldText = textField.getText();

		if (textFieldText.length() == 4) {
			return textFieldText;
		}
		else if (textFieldText.length() == 3) {
			return "0" + textFieldText;
		}
		else if (textFieldText.length() == 2) {
			return "00" + textFieldText;
		}
		else if (textFieldText.length() == 1) {
			return "000" + textFieldText;
		}
		else if (textFieldText.length() != 0 && textFieldText != null) {
			throw new IllegalStateException("Text has too many characters");
		}
		return textFieldText;
	}

	/**
	 * Whitespace-only text counts as no value, because the text is trimmed before its length is
	 * checked.
	 */
	public boolean hasValue() {
	    boolean returnValue = false;
	    String textFieldString = textField.getText();
	    if (textFieldString != null) {
	        if (textFieldString.trim().length() > 0) {
	            returnValue = true;
	        }
	    }

	    return returnValue;
	}

	public void addScreenValidationMediator(ScreenValidationMediator p_ScreenValidationMediator) {
	    textField.addScreenValidationMediator(p_ScreenValidationMediator);
	}

	public void removeScreenValidationMediator(ScreenValidationMediator p_ScreenValidationMediator) {
	    textField.removeScreenValidationMediator(p_ScreenValidationMediator);
	}

	public void addKeyListenerForTextField(KeyListener p_KeyListener) {
	    textField.addKeyListener(p_KeyListener);
	}

	public void turnForegroundInvalid() {
	    textField.turnForegroundInvalid();
	}

	public void turnForegroundValid() {
	    textField.turnForegroundValid();
	}

	/**
	 * The argument must be a LabelDateFieldPanel or the cast throws ClassCastException; only the
	 * text is copied, not the other field's settings.
	 */
	public void copyValue(LabelComponentPanel p_LabelComponentPanel) {
	    textField.setText(((LabelDateFieldPanel)p_LabelComponentPanel).textField.getText());
	}

	public IntegerTextField getTextField() {
	    return textField;
	}

	public void requestFocus() {
	    textField.requestFocus();
	}
}
