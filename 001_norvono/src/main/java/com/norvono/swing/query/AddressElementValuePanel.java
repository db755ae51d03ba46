/*
 * Edits an address in five labeled text fields laid out on two lines, with a filler row below.
 * Street, city and state or province sit on the first line; postal code and country sit on the
 * second. The field panels are created inside createLine1 and createLine2 during construction, and
 * every later method reads them, so they are usable only once the constructor has finished. From
 * those fields the panel builds a trimmed AddressElementValue and a space-joined summary. It also
 * checks whether any field holds data and whether both street and postal code hold a
 * pseudo-required value.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class AddressElementValuePanel extends ElementValuePanel {

    private static final long serialVersionUID = 1L;

    private LabelTextFieldPanel streetAddressPanel;

    private LabelTextFieldPanel cityPanel;

    private LabelTextFieldPanel stateProvincePanel;

    private LabelTextFieldPanel postalCodePanel;

    private LabelTextFieldPanel countryPanel;

    AddressElementValuePanel() {
        super(new AddressElementType());

        setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);

        // Pre-incremented, so the two lines take grid rows 0 and 1 and the filler takes row 2.
        int rowNumber = -1;

        addLine(createLine1(), gridbag, ++rowNumber);
        addLine(createLine2(), gridbag, ++rowNumber);
        Utilities.addFillerPanelOnBottom(this, gridbag, ++rowNumber);
    }

    private JPanel createLine1() {

        JPanel line1Panel = new JPanel();
        GridBagLayout gridbag2 = new GridBagLayout();
        line1Panel.setLayout(gridbag2);

        streetAddressPanel = new LabelTextFieldPanel(Utilities.getString("StreetAddressLabel"));
        // Weights 2.0, 1.5 and 1.0 split spare width across the three columns; 90 extra pixels
        // become 40, 30 and 20.
        gridbag2.setConstraints(streetAddressPanel, new GridBagConstraints(0, 0, 1, 1, 2.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
        addLabelComponentPanel(line1Panel, streetAddressPanel);

        cityPanel = new LabelTextFieldPanel(Utilities.getString("CityLabel"));
        gridbag2.setConstraints(cityPanel, new GridBagConstraints(1, 0, 1, 1, 1.5, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
        addLabelComponentPanel(line1Panel, cityPanel);

        stateProvincePanel = new LabelTextFieldPanel(Utilities.getString("StateProvinceLabel"));
        // Only the last field on a line gets a right inset, so INDENT separates neighbours once
        // and also leaves a margin at the right edge.
        gridbag2.setConstraints(stateProvincePanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, ElementTypeRowCollectionPanel.INDENT), 0, 0));
        addLabelComponentPanel(line1Panel, stateProvincePanel);

        return line1Panel;
    }

    private JPanel createLine2() {

        JPanel line2Panel = new JPanel();
        GridBagLayout gridbag2 = new GridBagLayout();
        line2Panel.setLayout(gridbag2);

        postalCodePanel = new LabelTextFieldPanel(Utilities.getString("PostalCodeLabel"));
        gridbag2.setConstraints(postalCodePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
        addLabelComponentPanel(line2Panel, postalCodePanel);

        countryPanel = new LabelTextFieldPanel(Utilities.getString("CountryLabel"));
        // Country's weight of 3.0 against postal code's 1.0 gives it three quarters of the spare
        // width, for example 75 of 100 pixels.
        gridbag2.setConstraints(countryPanel, new GridBagConstraints(1, 0, 1, 1, 3.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, ElementTypeRowCollectionPanel.INDENT), 0, 0));
        addLabelComponentPanel(line2Panel, countryPanel);

        return line2Panel;
    }

    private void addLine(JPanel line, GridBagLayout gridbag, int row) {
        // Each line fills the full width with zero insets, because the fields inside already carry
        // their own indents.
        gridbag.setConstraints(line, new GridBagConstraints(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(line);
    }

    public String getSummaryValue() {
        StringBuffer stringToReturn = new StringBuffer();
        appendPanelTextToSummaryValue(stringToReturn, streetAddressPanel);
        appendPanelTextToSummaryValue(stringToReturn, cityPanel);
        appendPanelTextToSummaryValue(stringToReturn, stateProvincePanel);
        appendPanelTextToSummaryValue(stringToReturn, postalCodePanel);
        appendPanelTextToSummaryValue(stringToReturn, countryPanel);
        return stringToReturn.toString();
    }

    public ElementValue getElementValue() {
        // Unlike the summary, this keeps blank fields as empty strings, so each part stays in its
        // own slot.
        return new AddressElementValue(streetAddressPanel.getText().trim(), cityPanel.getText().trim(), stateProvincePanel.getText().trim(), postalCodePanel.getText().trim(), countryPanel
                .getText().trim());
    }

    private void appendPanelTextToSummaryValue(StringBuffer stringToAppendTo, LabelTextFieldPanel panelToUse) {
        String panelText = panelToUse.getText().trim();
        // Skips blank fields and puts one space only between kept parts: street "12 Main St", an
        // empty city and state " Ohio " give "12 Main St Ohio".
        if (panelText != null && panelText.length() > 0) {
            if (stringToAppendTo.length() > 0) {
                stringToAppendTo.append(" ");
            }
            stringToAppendTo.append(panelText);
        }
    }

    public boolean hasUserEnteredData() {
        return streetAddressPanel.hasValue() || cityPanel.hasValue() || stateProvincePanel.hasValue() || postalCodePanel.hasValue() || countryPanel.hasValue();
    }

    public boolean hasPseudoRequiredValue() {
        // Both street and postal code must qualify; city, state and country play no part here.
        return streetAddressPanel.hasPseudoRequiredValue() && postalCodePanel.hasPseudoRequiredValue();
    }

}
