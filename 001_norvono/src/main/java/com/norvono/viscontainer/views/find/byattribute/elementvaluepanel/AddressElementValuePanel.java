/*
 * Builds a two-row address form whose five labeled text fields make up one search criterion. The
 * constructor lays out street, city and state/province on one nested row and postal code and
 * country on a second. getElementValue turns the fields into an AddressElementValue,
 * getSummaryValue into one line of text, and the two has-value checks test them. The field
 * references are assigned while the rows are built, so every other method depends on the
 * constructor having run.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;
import com.norvono.viscontainer.views.find.byattribute.elementtype.AddressElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.AddressElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelTextFieldPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class AddressElementValuePanel extends ElementValuePanel {

    private static final long serialVersionUID = 1L;

    private LabelTextFieldPanel streetAddressPanel;
    private LabelTextFieldPanel cityPanel;
    private LabelTextFieldPanel stateProvincePanel;
    private LabelTextFieldPanel postalCodePanel;
    private LabelTextFieldPanel countryPanel;

    public AddressElementValuePanel() {
        super(new AddressElementType());
        setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        // Each row is its own panel with its own GridBagLayout, so columns in row 0 and row 1 are
        // sized independently and do not line up with each other.
        addLine(createLine1(), gridBagLayout, 0);
        addLine(createLine2(), gridBagLayout, 1);
        // Row 2 is left for the filler panel, directly under the two address rows.
        Utilities.addFillerPanelOnBottom(this, gridBagLayout, 2);
    }

    private JPanel createLine1() {
        JPanel panel = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        panel.setLayout(gridBagLayout);
        int col = 0;
        streetAddressPanel = new LabelTextFieldPanel(Utilities.getNLS("StreetAddressLabel"));
        // Horizontal weights 2.0, 1.5 and 1.0 split spare width among street, city and state in
        // that ratio; 90 extra pixels give them 40, 30 and 20.
        gridBagLayout.setConstraints(streetAddressPanel, new GridBagConstraints(col, 0, 1, 1, 2.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
        addLabelComponentPanel(panel, streetAddressPanel);
        col++;
        cityPanel = new LabelTextFieldPanel(Utilities.getNLS("CityLabel"));
        gridBagLayout.setConstraints(cityPanel, new GridBagConstraints(col, 0, 1, 1, 1.5, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
        addLabelComponentPanel(panel, cityPanel);
        col++;
        stateProvincePanel = new LabelTextFieldPanel(Utilities.getNLS("StateProvinceLabel"));
        // Only the last column of the row gets a right inset, so the indent appears once at the
        // right edge.
        gridBagLayout.setConstraints(stateProvincePanel, new GridBagConstraints(col, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, ElementTypeRowCollectionPanel.INDENT), 0, 0));
        addLabelComponentPanel(panel, stateProvincePanel);
        return panel;
    }

    private JPanel createLine2() {
        JPanel panel = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        panel.setLayout(gridBagLayout);
        int col = 0;
        postalCodePanel = new LabelTextFieldPanel(Utilities.getNLS("PostalCodeLabel"));
        gridBagLayout.setConstraints(postalCodePanel, new GridBagConstraints(col, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
        addLabelComponentPanel(panel, postalCodePanel);
        col++;
        countryPanel = new LabelTextFieldPanel(Utilities.getNLS("CountryLabel"));
        // Postal code and country share spare width 1:3, so 80 extra pixels give them 20 and 60.
        gridBagLayout.setConstraints(countryPanel, new GridBagConstraints(col, 0, 1, 1, 3.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, ElementTypeRowCollectionPanel.INDENT), 0, 0));
        addLabelComponentPanel(panel, countryPanel);
        return panel;
    }

    private void addLine(JPanel jPanel, GridBagLayout gridBagLayout, int row) {
        // Weight 1.0 with horizontal fill makes each row stretch across the full width of the
        // outer panel.
        gridBagLayout.setConstraints(jPanel, new GridBagConstraints(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(jPanel);
    }

    /**
     * Joins the trimmed, non-empty field texts with single spaces in street, city, state, postal,
     * country order; street "1 Main St", an empty city and state "NY" give "1 Main St NY".
     */
    public String getSummaryValue() {
        StringBuffer sb = new StringBuffer();
        appendPanelTextToSummaryValue(sb, streetAddressPanel);
        appendPanelTextToSummaryValue(sb, cityPanel);
        appendPanelTextToSummaryValue(sb, stateProvincePanel);
        appendPanelTextToSummaryValue(sb, postalCodePanel);
        appendPanelTextToSummaryValue(sb, countryPanel);
        return sb.toString();
    }

    public ElementValue getElementValue() {
        // Each field is trimmed, so whitespace-only input reaches the value object as an empty
        // string.
        return new AddressElementValue(streetAddressPanel.getText().trim(),
                cityPanel.getText().trim(),
                stateProvincePanel.getText().trim(),
                postalCodePanel.getText().trim(),
                countryPanel.getText().trim());
    }

    private void appendPanelTextToSummaryValue(StringBuffer stringBuffer, LabelTextFieldPanel labelTextFieldPanel) {
        String string = labelTextFieldPanel.getText().trim();
        if (string != null && string.length() > 0) {
            // The separator goes only between parts, never before the first, so skipped fields
            // leave no stray spaces.
            if (stringBuffer.length() > 0)
                stringBuffer.append(" ");
            stringBuffer.append(string);
        }
    }

    public boolean hasUserEnteredData() {
        // True as soon as any one of the five fields has a value.
        return streetAddressPanel.hasValue()
                || cityPanel.hasValue()
                || stateProvincePanel.hasValue()
                || postalCodePanel.hasValue()
                || countryPanel.hasValue();
    }

    public boolean hasPseudoRequiredValue() {
        // Needs both street address and postal code; city, state and country play no part in this
        // check.
        return streetAddressPanel.hasPseudoRequiredValue()
                && postalCodePanel.hasPseudoRequiredValue();
    }

}
