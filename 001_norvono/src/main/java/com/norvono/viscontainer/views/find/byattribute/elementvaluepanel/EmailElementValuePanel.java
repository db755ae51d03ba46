/*
 * Shows a single value field for an e-mail search element and turns its trimmed text into an
 * EmailElementValue, taking entry and pseudo-required state straight from that one field.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;
import com.norvono.viscontainer.views.find.byattribute.elementtype.EmailElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.EmailElementValue;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelTextFieldPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

public class EmailElementValuePanel extends ElementValuePanel
{
	private static final long serialVersionUID = 1L;

	private LabelTextFieldPanel emailAddressPanel;
	
	public EmailElementValuePanel()
	{
		super(new EmailElementType());
		
		this.setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gbLayout = new GridBagLayout();
		this.setLayout(gbLayout);
		// Starts at -1 so each pre-increment hands out the next row: the field gets row 0 and the
		// bottom filler row 1.
		int rowInGridBag = -1;
		
		emailAddressPanel =
			new LabelTextFieldPanel(Utilities.getNLS("ValueLabel"), 30);
		// Weight x of 1.0 with horizontal fill lets the field take all spare width, and the insets
		// indent its top, left and right edges.
		gbLayout.setConstraints(
			emailAddressPanel,
			new GridBagConstraints(
				0, ++rowInGridBag, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					ElementTypeRowCollectionPanel.INDENT ),
				0, 0));
		this.addLabelComponentPanel(this, emailAddressPanel);
		Utilities.addFillerPanelOnBottom(this, gbLayout, ++rowInGridBag);
	}
	
	public ElementValue getElementValue()
	{
		// Trimming keeps surrounding blanks out of the search value, so text made only of blanks
		// becomes an empty string.
		return new EmailElementValue(emailAddressPanel.getText().trim());
	}
	
	public boolean hasUserEnteredData()
	{
		return emailAddressPanel.hasValue();
	}
	
	public boolean hasPseudoRequiredValue()
	{
		return emailAddressPanel.hasPseudoRequiredValue();
	}
}
