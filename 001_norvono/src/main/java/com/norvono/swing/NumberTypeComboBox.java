package com.norvono.swing;

import javax.swing.JTable;

/**
 * Combo box of NumberTypeVOs, shown by description; the type editor of a number table.
 */
public class NumberTypeComboBox extends TableCellComboBox {

    public NumberTypeComboBox(Object[] items, JTable table) {
        super(items, table);
    }

    protected String getDisplayText(Object value) {
        return NumberTypeTableCellRenderer.getText(value);
    }
}
