/*
 * Value panel for an email element: one labelled text field above a filler row. getElementValue
 * turns the trimmed field text into an EmailElementValue, so a blank field yields an empty value.
 * The gatherer then leaves that value out. The data-entered and pseudo-required checks come from
 * the text field.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

class EmailElementValuePanel extends ElementValuePanel {
    private static final long serialVersionUID = 1L;

    private LabelTextFieldPanel emailAddressPanel ;
    
    
    EmailElementValuePanel() {
        super(new EmailElementType());

        this.setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
        GridBagLayout gridBagLayout = new GridBagLayout();
        this.setLayout(gridBagLayout);

        // Starts at -1 so each ++row gives the next row: the field is in row 0 and the filler in
        // row 1.
        int row = - 1;
        
        // email address value
        emailAddressPanel = new LabelTextFieldPanel(Utilities.getString("ValueLabel"), 30);
        gridBagLayout.setConstraints(emailAddressPanel, new GridBagConstraints(0, ++row, 1,
                1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(
                        ElementTypeRowCollectionPanel.INDENT,
                        ElementTypeRowCollectionPanel.INDENT, 0,
                        ElementTypeRowCollectionPanel.INDENT), 0, 0));
        // Registers the field as a child as well as adding it, so walks, the mediator and focus
        // reach it.
        addLabelComponentPanel(this, emailAddressPanel);

        // The filler takes the spare height below the field, so the field stays at the top.
        Utilities.addFillerPanelOnBottom(this, gridBagLayout, ++row);
    }

    /* (non-Javadoc)
     * @see com.norvono.swing.query.ElementValuePanel#getElementValue()
     */
    public ElementValue getElementValue() {
        // Trimmed here, so a value of only spaces becomes "" and isEmpty reports it as empty.
        return new EmailElementValue(emailAddressPanel.getText().trim());
    }
    /* (non-Javadoc)
     * @see com.norvono.swing.query.ElementValuePanel#hasUserEnteredData()
     */
    public boolean hasUserEnteredData() {
        return emailAddressPanel.hasValue();
    }
    /* (non-Javadoc)
     * @see com.norvono.swing.query.ElementValuePanel#hasPseudoRequiredValue()
     */
    public boolean hasPseudoRequiredValue() {
        return emailAddressPanel.hasPseudoRequiredValue();
    }
}
