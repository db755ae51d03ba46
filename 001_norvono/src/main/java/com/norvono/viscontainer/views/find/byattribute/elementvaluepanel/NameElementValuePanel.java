/*
 * Collects a person's name as first, middle, last and generation fields and returns their trimmed
 * texts as one NameElementValue. Any single filled field counts as user entry, while the last name
 * alone decides the pseudo-required state. The fields are registered in the order first, middle,
 * last, generation. The base class uses that order for focus, tree walks and positional copying,
 * so focus lands on the first name.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;
import com.norvono.viscontainer.views.find.byattribute.elementtype.NameElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.NameElementValue;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelTextFieldPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

public class NameElementValuePanel extends ElementValuePanel
{
	private static final long serialVersionUID = 1L;
	
	private LabelTextFieldPanel firstNamePanel;
	private LabelTextFieldPanel middleNamePanel;
	private LabelTextFieldPanel lastNamePanel;
	private LabelTextFieldPanel generationPanel;
	
	public NameElementValuePanel()
	{
		super(new NameElementType());
		
		this.setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gbLayout = new GridBagLayout();
		this.setLayout(gbLayout);
		int rowInGridBag = -1;
		
		firstNamePanel =
			new LabelTextFieldPanel(Utilities.getNLS("FirstNameLabel"));
		// First, middle and last share row 0 in columns 0 to 2, and GridBagLayout splits spare
		// width by the weights 1.0, 0.3 and 2.0. Of 33 extra pixels, the last name gets 20, the
		// first name 10 and the middle name 3.
		gbLayout.setConstraints(
			firstNamePanel,
			new GridBagConstraints(
				0, ++rowInGridBag, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					0 ),
				0, 0));
		this.addLabelComponentPanel(this, firstNamePanel);
		
		middleNamePanel =
			new LabelTextFieldPanel(Utilities.getNLS("MiddleName_InitialLabel"));
		gbLayout.setConstraints(
			middleNamePanel,
			new GridBagConstraints(
				1, rowInGridBag, 1, 1, 0.3, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					0 ),
				0, 0));
		this.addLabelComponentPanel(this, middleNamePanel);

		lastNamePanel =
			new LabelTextFieldPanel(Utilities.getNLS("LastNameLabel"));
		gbLayout.setConstraints(
			lastNamePanel,
			new GridBagConstraints(
				2, rowInGridBag, 1, 1, 2.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					ElementTypeRowCollectionPanel.INDENT ),
				0, 0));
		// Only the rightmost field on the row carries a right inset.
		this.addLabelComponentPanel(this, lastNamePanel);

		generationPanel =
			new LabelTextFieldPanel(
				Utilities.getNLS("GenerationLabel"),
				-1,
				false, false);
		// Generation sits alone on row 1 with fill NONE, so it keeps its preferred width instead
		// of stretching.
		gbLayout.setConstraints(
			generationPanel,
			new GridBagConstraints(
				0, ++rowInGridBag, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					0 ),
				0, 0));
		this.addLabelComponentPanel(this, generationPanel);
		
		// Row 2, after the two field rows, goes to the bottom filler helper.
		Utilities.addFillerPanelOnBottom(this, gbLayout, ++rowInGridBag);
	}
	
	public ElementValue getElementValue()
	{
		return new NameElementValue(
			firstNamePanel.getText().trim(),
			middleNamePanel.getText().trim(),
			lastNamePanel.getText().trim(),
			generationPanel.getText().trim());
	}
	
	public boolean hasUserEnteredData()
	{
		// Combined with OR, so any single non-empty field makes the element count as entered.
		return (
			firstNamePanel.hasValue()
			|| middleNamePanel.hasValue()
			|| lastNamePanel.hasValue()
			|| generationPanel.hasValue());
	}
	
	public boolean hasPseudoRequiredValue()
	{
		return lastNamePanel.hasPseudoRequiredValue();
	}
}
