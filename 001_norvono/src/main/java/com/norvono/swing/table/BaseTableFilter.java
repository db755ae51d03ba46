package com.norvono.swing.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of a base table model through a mapping from view rows to
 * base rows (getBaseTableRow). Subclasses change the mapping; this class passes every call on to
 * the base model, forwards its change events and listens to clicks on the table's header.
 */
public abstract class BaseTableFilter extends AbstractTableModel implements TableModelListener, MouseListener {

      // the wrapped model
      protected TableModel tableModel;

      // the table showing this filter; its header's clicks reach the mouse methods
      protected JTable table;

      public TableModel getTableModel() {
            return tableModel;
      }

      /**
       * Wraps the given model; this filter listens to its changes from now on.
       */
      public void setTableModel(TableModel model) {
            if (tableModel != null)
                  tableModel.removeTableModelListener(this);
            tableModel = model;
            if (tableModel != null)
                  tableModel.addTableModelListener(this);
            fireTableStructureChanged();
      }

      /**
       * Sets the table that shows this filter, moving the header mouse listener to its header.
       */
      public void setTable(JTable newTable) {
            JTableHeader header = (table != null) ? table.getTableHeader() : null;
            if (header != null)
                  header.removeMouseListener(this);
            table = newTable;
            header = (table != null) ? table.getTableHeader() : null;
            if (header != null)
                  header.addMouseListener(this);
      }

      public JTable getTable() {
            return table;
      }

      /**
       * Returns the base model row shown in the given view row. This filter shows the rows in
       * their own order.
       */
      public int getBaseTableRow(int row) {
            return row;
      }

      public int getRowCount() {
            return (tableModel == null) ? 0 : tableModel.getRowCount();
      }

      public int getColumnCount() {
            return (tableModel == null) ? 0 : tableModel.getColumnCount();
      }

      public String getColumnName(int column) {
            return tableModel.getColumnName(column);
      }

      public Class getColumnClass(int column) {
            return tableModel.getColumnClass(column);
      }

      public Object getValueAt(int row, int column) {
            return tableModel.getValueAt(getBaseTableRow(row), column);
      }

      public void setValueAt(Object value, int row, int column) {
            tableModel.setValueAt(value, getBaseTableRow(row), column);
      }

      public boolean isCellEditable(int row, int column) {
            return tableModel.isCellEditable(getBaseTableRow(row), column);
      }

      /**
       * Passes a change of the base model on to this filter's listeners. An update of some rows
       * is passed on for the view rows showing them; other changes are passed on as they are.
       */
      public void tableChanged(TableModelEvent event) {
            int first = event.getFirstRow();
            int last = event.getLastRow();
            if (first == TableModelEvent.HEADER_ROW) {
                  fireTableStructureChanged();
            } else if (event.getType() == TableModelEvent.UPDATE && last != Integer.MAX_VALUE) {
                  for (int viewRow = 0; viewRow < getRowCount(); viewRow++) {
                        int baseRow = getBaseTableRow(viewRow);
                        if (baseRow >= first && baseRow <= last)
                              fireTableChanged(new TableModelEvent(this, viewRow, viewRow, event.getColumn()));
                  }
            } else {
                  fireTableChanged(new TableModelEvent(this, first, last, event.getColumn(), event.getType()));
            }
      }

      /**
       * Header clicks; subclasses act on them (sorting) and call this afterwards.
       */
      public void mouseClicked(MouseEvent event) {
            if (table != null && table.getTableHeader() != null)
                  table.getTableHeader().repaint();
      }

      public void mousePressed(MouseEvent event) {
      }

      public void mouseReleased(MouseEvent event) {
      }

      public void mouseEntered(MouseEvent event) {
      }

      public void mouseExited(MouseEvent event) {
      }
}
