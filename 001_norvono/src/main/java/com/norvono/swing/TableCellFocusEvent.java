package com.norvono.swing;

import java.util.EventObject;

/**
 * The focused cell of a table moved. Type codes: 0 focus gained, 1 focus lost, 2 selection
 * changed, 3 the cell editor lost the focus for good. A row or column of -1 means no cell.
 */
public class TableCellFocusEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public static final int FOCUS_GAINED = 0;
    public static final int FOCUS_LOST = 1;
    public static final int SELECTION_CHANGED = 2;
    public static final int EDITOR_FOCUS_LOST = 3;

    private int type;
    private int previousRow;
    private int previousColumn;
    private int currentRow;
    private int currentColumn;
    private boolean temporary;

    public TableCellFocusEvent(Object source, int type, int previousRow, int previousColumn,
                               int currentRow, int currentColumn, boolean temporary) {
        super(source);
        this.type = type;
        this.previousRow = previousRow;
        this.previousColumn = previousColumn;
        this.currentRow = currentRow;
        this.currentColumn = currentColumn;
        this.temporary = temporary;
    }

    public int getType() {
        return type;
    }

    public int getPreviousRow() {
        return previousRow;
    }

    public int getPreviousColumn() {
        return previousColumn;
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public int getCurrentColumn() {
        return currentColumn;
    }

    public boolean isTemporary() {
        return temporary;
    }
}
