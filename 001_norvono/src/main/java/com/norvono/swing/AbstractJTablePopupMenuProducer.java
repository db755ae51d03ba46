package com.norvono.swing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Abstract class that configures JTable menus
 * 
 */
public abstract class AbstractJTablePopupMenuProducer extends
        AbstractPopupMenuProducer {

    /**
     * Selects the cell the popup will act on before it is shown. The component is always cast to
     * JTable, so subclasses must only be used with tables.
     */
    protected void adjustFocusItem(MouseEvent event, JComponent component) {
        // Set the selection area appropriately

        JTable table = (JTable) component;
        if (event.getButton() != MouseEvent.NOBUTTON) {
            // mouse button pressed: select item under cursor unless only CTRL is held
            if (!isOnlyCtrlDown(event)) {
                int selRow = table.rowAtPoint(event.getPoint());
                table.setRowSelectionInterval(selRow, selRow);
                int selCol = table.columnAtPoint(event.getPoint());
                table.setColumnSelectionInterval(selCol, selCol);
            }
        } else {
            // No mouse button (e.g. keyboard invocation): see if we need to
            // select something by default
            if (table.getRowCount() > 0) {
                // A keyboard popup selects row 0 and column 0 only when nothing is selected yet,
                // so an existing selection is kept.
                if (table.getSelectedRow() == -1) {
                    table.setRowSelectionInterval(0, 0);
                }
                if (table.getSelectedColumn() == -1) {
                    table.setColumnSelectionInterval(0, 0);
                }
            }
        }

    }

    protected Point getPopupPoint(MouseEvent event, JComponent component) {

        JTable table = (JTable) component;
        Point point = event.getPoint();
        if (event.getButton() == MouseEvent.NOBUTTON) {
            // No mouse position available: center the popup on the selected cell
            Rectangle r = table.getCellRect(table.getSelectedRow(), table
                    .getSelectedColumn(), true);
            // This centers the popup on the selected cell, one pixel up. For example, a cell at
            // x=0, y=16 that is 80 wide and 16 high gives the point (40, 23).
            point.setLocation(r.x + (r.width / 2), (r.y + (r.height / 2)) - 1);
        }

        return point;
    }

}
