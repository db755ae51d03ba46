/*
 * Shows one value field for a string attribute and turns its trimmed text into an
 * AttributeElementValue tied to the attribute's element type, taking entry and pseudo-required
 * state straight from that field.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;
import com.norvono.viscontainer.views.find.byattribute.elementtype.AttributeElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.AttributeElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelTextFieldPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

public class StringAttributeValuePanel extends AttributeElementValuePanel
{
	private static final long serialVersionUID = 1L;
	
	private LabelTextFieldPanel labelTextFieldPanel;
	
	/**
	 * getElementValue casts getElementType() to AttributeElementType, which holds when the
	 * returned type is the one passed in here.
	 */
	public StringAttributeValuePanel(
		final AttributeElementType attributeelementType)
	{
		super(attributeelementType);
		
		this.setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gbLayout = new GridBagLayout();
		this.setLayout(gbLayout);
		// Pre-increment from -1 puts the field in row 0 and the bottom filler in row 1.
		int rowInGridBag = -1;
		
		labelTextFieldPanel =
			new LabelTextFieldPanel(Utilities.getNLS("ValueLabel"), 30);
		// Weight x of 1.0 with horizontal fill lets the field take the full spare width, indented
		// on top, left and right.
		gbLayout.setConstraints(
			labelTextFieldPanel,
			new GridBagConstraints(
				0, ++rowInGridBag, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					ElementTypeRowCollectionPanel.INDENT ),
				0, 0));
		this.addLabelComponentPanel(this, labelTextFieldPanel);
		
		Utilities.addFillerPanelOnBottom(this, gbLayout, ++rowInGridBag);
	}
	
	public ElementValue getElementValue()
	{
		// Trimming drops surrounding blanks, so a value of only spaces becomes an empty string.
		return new AttributeElementValue(
			(AttributeElementType) (this.getElementType()),
			labelTextFieldPanel.getText().trim());
	}
	
	public boolean hasUserEnteredData()
	{
		return labelTextFieldPanel.hasValue();
	}
	
	public boolean hasPseudoRequiredValue()
	{
		return labelTextFieldPanel.hasPseudoRequiredValue();
	}
}
