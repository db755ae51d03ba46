/*
 * Uses a single DateEntryPanel as the value editor for a date attribute and turns its month, day
 * and year fields into a DateAttributeElementValue. Both user-data checks defer to the date panel.
 * Removal from a screen validation mediator also clears the date panel's invalid-data entry.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.swing.query.ScreenValidationMediator;
import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;
import com.norvono.viscontainer.views.find.byattribute.elementtype.AttributeElementType;
import com.norvono.viscontainer.views.find.byattribute.elementtype.ElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.DateAttributeElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

public class DateAttributeElementValuePanel extends AttributeElementValuePanel {

    private static final long serialVersionUID = 1L;

    private DateEntryPanel dateEntryPanel;

    public DateAttributeElementValuePanel(ElementType elementType) {
        super(elementType);

        setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        int row = -1;

        // Passing this lets the date panel register its three fields with this panel and reach its
        // screen validation mediator.
        dateEntryPanel = new DateEntryPanel(this);
        row++;
        gridBagLayout.setConstraints(dateEntryPanel, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
        add(dateEntryPanel);

        Utilities.addFillerPanelOnBottom(this, gridBagLayout, ++row);
        Utilities.addFillerPanelOnRight(this, gridBagLayout, 4);
    }

    public ElementValue getElementValue() {
        // The element type given to the constructor must be an AttributeElementType for this cast
        // to succeed.
        return new DateAttributeElementValue((AttributeElementType) getElementType(),
                dateEntryPanel.getDate());
    }

    public boolean hasUserEnteredData() {
        return dateEntryPanel.hasUserEnteredData();
    }

    public boolean hasPseudoRequiredValue() {
        // A date counts as pseudo-required only when month, day and year all have values, the same
        // test as hasUserEnteredData.
        return dateEntryPanel.hasUserEnteredData();
    }

    /**
     * @see com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.ElementValuePanel#removeScreenValidationMediator(com.norvono.swing.query.ScreenValidationMediator)
     */
    public void removeScreenValidationMediator(ScreenValidationMediator screenValidationMediator) {
        // The date panel drops itself from the mediator's invalid-data set before the superclass
        // removal runs.
        dateEntryPanel.cleanAwayFromScreenValidationMediator();
        super.removeScreenValidationMediator(screenValidationMediator);
    }

}
