/*
 * Panel with value and location text fields side by side, each 30 columns wide, for a number
 * criterion of the element type it is given. getElementValue casts that type to NumberElementType
 * and wraps the trimmed texts of both fields. hasUserEnteredData holds when either field has a
 * value, and hasPseudoRequiredValue holds when either field passes that check.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

class NumberElementValuePanel extends ElementValuePanel {

	private static final long serialVersionUID = 1L;

	private LabelTextFieldPanel valueElementPanel;

	private LabelTextFieldPanel locationElementPanel;

	/**
	 * The given type must be a NumberElementType, because getElementValue casts it.
	 */
	NumberElementValuePanel(ElementType numberElementType) {
		super(numberElementType);
		this.setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gridBagLayoutTmp = new GridBagLayout();
		this.setLayout(gridBagLayoutTmp);
		int y = -1;

		// A count of 30 makes LabelTextFieldPanel use fill NONE, so the field stays at 30 columns
		// instead of stretching.
		valueElementPanel = new LabelTextFieldPanel(Utilities
				.getString("ValueLabel"), 30);
		gridBagLayoutTmp.setConstraints(valueElementPanel,
				new GridBagConstraints(0, ++y, 1, 1, 0.0D, 0.0D,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(ElementTypeRowCollectionPanel.INDENT,
								ElementTypeRowCollectionPanel.INDENT, 0, 0), 0,
						0));
		this.addLabelComponentPanel(this, valueElementPanel);

		locationElementPanel = new LabelTextFieldPanel(Utilities
				.getString("LocationLabel"), 30);
		// Column 1 of the same row puts location beside value, with a 10-pixel right inset.
		gridBagLayoutTmp.setConstraints(locationElementPanel,
				new GridBagConstraints(1, y, 1, 1, 0.0D, 0.0D,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(ElementTypeRowCollectionPanel.INDENT,
								ElementTypeRowCollectionPanel.INDENT, 0, 10),
						0, 0));
		this.addLabelComponentPanel(this, locationElementPanel);

		// The bottom filler takes row 1, below the single row of fields.
		Utilities.addFillerPanelOnBottom(this, gridBagLayoutTmp, ++y);
		Utilities.addFillerPanelOnRight(this, gridBagLayoutTmp, 2);
	}

	public ElementValue getElementValue() {
		return new NumberElementValue((NumberElementType) getElementType(),
				valueElementPanel.getText().trim(),
				locationElementPanel.getText().trim());
	}

	public boolean hasUserEnteredData() {
		return valueElementPanel.hasValue() || locationElementPanel.hasValue();
	}

	/**
	 * Either field passing is enough, whereas the name panel checks only its last name.
	 */
	public boolean hasPseudoRequiredValue() {
		return valueElementPanel.hasPseudoRequiredValue()
				|| locationElementPanel.hasPseudoRequiredValue();
	}
}
