/*
 * Offers a value field and a location field side by side for a number-type search element. It
 * packs their trimmed texts, together with the element type, into a NumberElementValue. Either
 * field with data counts as entry, and either field's pseudo-required state makes the whole
 * element pseudo-required.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;
import com.norvono.viscontainer.views.find.byattribute.elementtype.ElementType;
import com.norvono.viscontainer.views.find.byattribute.elementtype.NumberElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.NumberElementValue;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelTextFieldPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

public class NumberElementValuePanel extends ElementValuePanel
{
	private static final long serialVersionUID = 1L;
	
	private LabelTextFieldPanel valueElementPanel;
	private LabelTextFieldPanel locationElementPanel;
	
	/**
	 * The base class stores this type and getElementValue casts it to NumberElementType, so
	 * callers must pass a NumberElementType or that cast throws ClassCastException.
	 */
	public NumberElementValuePanel(final ElementType elementType)
	{
		super(elementType);
		
		this.setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gbLayout = new GridBagLayout();
		this.setLayout(gbLayout);
		int rowInGridBag = -1;
		
		valueElementPanel =
			new LabelTextFieldPanel(Utilities.getNLS("ValueLabel"), 30);
		// Both fields have weight x 0.0, so neither stretches; they keep their preferred widths on
		// row 0, with value in column 0 and location in column 1.
		gbLayout.setConstraints(
			valueElementPanel,
			new GridBagConstraints(
				0, ++rowInGridBag, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					0 ),
				0, 0));
		this.addLabelComponentPanel(this, valueElementPanel);
		
		locationElementPanel =
			new LabelTextFieldPanel(Utilities.getNLS("LocationLabel"), 30);
		gbLayout.setConstraints(
			locationElementPanel,
			new GridBagConstraints(
				1, rowInGridBag, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					10 ),
				0, 0));
		this.addLabelComponentPanel(this, locationElementPanel);

		// The bottom filler takes row 1, below the only field row.
		Utilities.addFillerPanelOnBottom(this, gbLayout, ++rowInGridBag);
		Utilities.addFillerPanelOnRight(this, gbLayout, 2);
	}
	
	public ElementValue getElementValue()
	{
		return new NumberElementValue(
			(NumberElementType) (this.getElementType()),
			valueElementPanel.getText().trim(),
			locationElementPanel.getText().trim());
	}
	
	public boolean hasUserEnteredData()
	{
		return (
			valueElementPanel.hasValue() || locationElementPanel.hasValue());
	}
	
	public boolean hasPseudoRequiredValue()
	{
		// Uses OR, so one pseudo-required field is enough, unlike NameElementValuePanel where only
		// the last name counts.
		return (
			valueElementPanel.hasPseudoRequiredValue()
			|| locationElementPanel.hasPseudoRequiredValue());
	}
}
