/*
 * Shows a code cell as its description text.
 */
package com.norvono.swing;

import com.norvono.code.CodeVO;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a CodeVO cell by its description.
 */
public class CodeTableCellRenderer extends DefaultTableCellRenderer {

    public CodeTableCellRenderer() {
        super();
    }

    protected void setValue(Object value) {
        setText(getText(value));
    }

    /**
     * Shared with CodeComboBox so that list items and cells read alike; a null cell shows empty
     * text and any non-CodeVO its toString.
     */
    static String getText(Object value) {
        if (value instanceof CodeVO) {
            return ((CodeVO) value).getDescript();
        }
        return (value == null) ? "" : value.toString();
    }
}
