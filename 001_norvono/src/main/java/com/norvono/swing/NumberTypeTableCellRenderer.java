/*
 * Renders cells through static getText, which NumberTypeComboBox also calls, so a NumberTypeVO
 * reads by its description in both.
 */
package com.norvono.swing;

import com.norvono.numbertype.NumberTypeVO;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a NumberTypeVO cell by its description.
 */
public class NumberTypeTableCellRenderer extends DefaultTableCellRenderer {

    public NumberTypeTableCellRenderer() {
        super();
    }

    protected void setValue(Object value) {
        setText(getText(value));
    }

    static String getText(Object value) {
        if (value instanceof NumberTypeVO) {
            return ((NumberTypeVO) value).getDescript();
        }
        // Any other value shows its toString text, null a blank.
        return (value == null) ? "" : value.toString();
    }
}
