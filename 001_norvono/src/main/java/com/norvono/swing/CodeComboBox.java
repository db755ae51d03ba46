package com.norvono.swing;

import com.norvono.code.CodeVO;

import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;

/**
 * Combo box of CodeVOs (one code type, such as reason or e-mail type codes), shown by
 * description.
 */
public class CodeComboBox extends TableCellComboBox {

    public CodeComboBox() {
        super();
    }

    public CodeComboBox(Object[] items, JTable table) {
        super(items, table);
    }

    /**
     * All existing items are removed, then the elements are added in list order.
     */
    public void setData(List data) {
        removeAllItems();
        for (Iterator i = data.iterator(); i.hasNext();) {
            addItem(i.next());
        }
    }

    /**
     * Selects the item whose code equals the given code; nothing changes when none does.
     */
    public void setSelectedCode(String code) {
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            if (item instanceof CodeVO && code != null && code.equals(((CodeVO) item).getCode())) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    protected String getDisplayText(Object value) {
        return CodeTableCellRenderer.getText(value);
    }
}
