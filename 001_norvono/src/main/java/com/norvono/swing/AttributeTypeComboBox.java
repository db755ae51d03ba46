package com.norvono.swing;

import javax.swing.JTable;

/**
 * Combo box of AttributeTypeVOs, shown by description; the type editor of an attribute table.
 */
public class AttributeTypeComboBox extends TableCellComboBox {

    public AttributeTypeComboBox(Object[] items, JTable table) {
        super(items, table);
    }

    protected String getDisplayText(Object value) {
        return AttributeTypeTableCellRenderer.getText(value);
    }
}
