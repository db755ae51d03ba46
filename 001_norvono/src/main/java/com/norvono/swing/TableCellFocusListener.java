package com.norvono.swing;

import java.util.EventListener;

/**
 * Told when the focused cell of a ValidatingJTable changes.
 */
public interface TableCellFocusListener extends EventListener {

    public void tableCellFocusChanged(TableCellFocusEvent event);
}
