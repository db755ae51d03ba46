/*
 * Input panel for a string-valued attribute. It is a bordered grid with one labeled text field in
 * row 0 and a filler below it that takes the remaining height. getElementValue wraps the trimmed
 * field text with this panel's attribute element type, and the entered-data and pseudo-required
 * checks are answered by the text field panel.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

class StringAttributeValuePanel extends AttributeElementValuePanel {

	private static final long serialVersionUID = 1L;

	private LabelTextFieldPanel labelTextFieldPanel;

	StringAttributeValuePanel(AttributeElementType stringType) {

		super(stringType);

		// configure the panel for getting user input

		setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);

		// Starts at -1 so the text field lands in row 0 and the filler in row 1.
		int y = -1;

		// text field panel
		labelTextFieldPanel = new LabelTextFieldPanel(Utilities.getString("ValueLabel"), 30);
		gridBagLayout.setConstraints(labelTextFieldPanel, new GridBagConstraints(
			0,
			++y,
			1,
			1,
			1.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(
				ElementTypeRowCollectionPanel.INDENT,
				ElementTypeRowCollectionPanel.INDENT,
				0,
				ElementTypeRowCollectionPanel.INDENT),
			0, 0));
		addLabelComponentPanel(this, labelTextFieldPanel);

		// filler
		Utilities.addFillerPanelOnBottom(this, gridBagLayout, ++y);

	}

	/**
	 * The text is trimmed, so surrounding spaces never reach the element value; for example, "
	 * abc " becomes "abc".
	 */
	public ElementValue getElementValue() {
		
		return(new AttributeElementValue(
			(AttributeElementType)this.getElementType(),
			labelTextFieldPanel.getText().trim())
			);

	}
	
	public boolean hasUserEnteredData() {
		return(labelTextFieldPanel.hasValue());
	}

	public boolean hasPseudoRequiredValue() {
		return(labelTextFieldPanel.hasPseudoRequiredValue());
	}
	
}
