/*
 * Shows an attribute type cell as its description text.
 */
package com.norvono.swing;

import com.norvono.attributetype.AttributeTypeVO;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders an AttributeTypeVO cell by its description.
 */
public class AttributeTypeTableCellRenderer extends DefaultTableCellRenderer {

    public AttributeTypeTableCellRenderer() {
        super();
    }

    protected void setValue(Object value) {
        setText(getText(value));
    }

    /**
     * Package-private so that AttributeTypeComboBox shows its items with the same text; null
     * becomes an empty string and any other value its toString.
     */
    static String getText(Object value) {
        if (value instanceof AttributeTypeVO) {
            return ((AttributeTypeVO) value).getDescript();
        }
        return (value == null) ? "" : value.toString();
    }
}
