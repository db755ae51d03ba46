/*
 * Lays out four LabelTextFieldPanels for a name criterion. First, middle and last name share one
 * row, and the generation field sits alone in the row below. getElementValue trims each field's
 * text into a NameElementValue. hasUserEnteredData holds when any field has non-blank text, while
 * the pseudo-required check looks only at the last name. All four fields are added through
 * addLabelComponentPanel rather than a plain add.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

class NameElementValuePanel extends ElementValuePanel {

	private static final long serialVersionUID = 1L;

	private LabelTextFieldPanel firstNamePanel;

	private LabelTextFieldPanel middleNamePanel;

	private LabelTextFieldPanel lastNamePanel;

	private LabelTextFieldPanel generationPanel;

	NameElementValuePanel() {
		super(new NameElementType());
		this.setBorder(BorderFactory.createLineBorder(
				ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gridBagLayoutTmp = new GridBagLayout();
		this.setLayout(gridBagLayoutTmp);
		// Starts at -1 so the first ++y gives row 0; the middle and last name reuse y without
		// incrementing, staying in row 0.
		int y = -1;

		firstNamePanel = new LabelTextFieldPanel(Utilities
				.getString("FirstNameLabel"));
		gridBagLayoutTmp.setConstraints(firstNamePanel, new GridBagConstraints(
				0, ++y, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(ElementTypeRowCollectionPanel.INDENT,
						ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
		this.addLabelComponentPanel(this, firstNamePanel);
		middleNamePanel = new LabelTextFieldPanel(Utilities
				.getString("MiddleName_InitialLabel"));
		// Column 1 of the same row; its weight of 0.3 makes it take the smallest share of extra
		// width.
		gridBagLayoutTmp.setConstraints(middleNamePanel, new GridBagConstraints(
				1, y, 1, 1, 0.3D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(ElementTypeRowCollectionPanel.INDENT,
						ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
		this.addLabelComponentPanel(this, middleNamePanel);
		lastNamePanel = new LabelTextFieldPanel(Utilities
				.getString("LastNameLabel"));
		// The horizontal weights are 1.0, 0.3 and 2.0, so the last name takes the largest share of
		// extra width; only this rightmost cell has a right inset of INDENT.
		gridBagLayoutTmp.setConstraints(lastNamePanel, new GridBagConstraints(
				2, y, 1, 1, 2.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(ElementTypeRowCollectionPanel.INDENT,
						ElementTypeRowCollectionPanel.INDENT, 0,
						ElementTypeRowCollectionPanel.INDENT), 0, 0));
		this.addLabelComponentPanel(this, lastNamePanel);
		// With columns -1 and wildcards disallowed, the generation field is a
		// WildcardDisallowedTextField built with upper-casing off.
		generationPanel = new LabelTextFieldPanel(Utilities
				.getString("GenerationLabel"), -1, false, false);
		// Fill NONE keeps the generation panel at its preferred width, even though its weight of
		// 1.0 gives its cell spare space.
		gridBagLayoutTmp.setConstraints(generationPanel,
				new GridBagConstraints(0, ++y, 1, 1, 1.0D, 0.0D,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(ElementTypeRowCollectionPanel.INDENT,
								ElementTypeRowCollectionPanel.INDENT, 0, 0), 0,
						0));
		this.addLabelComponentPanel(this, generationPanel);
		Utilities.addFillerPanelOnBottom(this, gridBagLayoutTmp, ++y);
	}

	public ElementValue getElementValue() {
		// Each text is trimmed before storing, so "  ab " becomes "ab" and a blank field becomes
		// an empty string.
		return new NameElementValue(firstNamePanel.getText().trim(),
				middleNamePanel.getText().trim(), lastNamePanel.getText().trim(),
				generationPanel.getText().trim());
	}

	public boolean hasUserEnteredData() {
		return firstNamePanel.hasValue() || middleNamePanel.hasValue()
				|| lastNamePanel.hasValue() || generationPanel.hasValue();
	}

	public boolean hasPseudoRequiredValue() {
		// Only the last name counts here; a filled first, middle or generation field never
		// satisfies the check on its own.
		return lastNamePanel.hasPseudoRequiredValue();
	}

}
