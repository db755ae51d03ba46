/*
 * Draws table headers by delegating to the header renderer it replaces, then adds a sort arrow to
 * the column a SortedTableModel is sorted on. Each call first gets the component from the wrapped
 * renderer. Only if that component is a JLabel does it check the table's model and set or clear an
 * ArrowIcon on it. The wrapped renderer is kept so it can be handed back through
 * getOldTableCellRenderer.
 */
package com.norvono.swing.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that draws the header with the renderer it replaces and adds an arrow to the
 * column a SortedTableModel is sorted on: pointing up for ascending, down for descending.
 */
public class SortedTableCellRenderer implements TableCellRenderer {

      private TableCellRenderer oldTableCellRenderer;

      public SortedTableCellRenderer(TableCellRenderer oldTableCellRenderer) {
            this.oldTableCellRenderer = oldTableCellRenderer;
      }

      /**
       * The renderer this one wraps, restored when the table gets another model.
       */
      public TableCellRenderer getOldTableCellRenderer() {
            return oldTableCellRenderer;
      }

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                     boolean hasFocus, int row, int column) {
            // Delegating first keeps the old renderer's text, font and border; this class only
            // adds the icon on top.
            Component component = oldTableCellRenderer.getTableCellRendererComponent(table, value,
                  isSelected, hasFocus, row, column);
            // Components that are not labels are returned untouched, so they never get an arrow.
            if (component instanceof JLabel) {
                  JLabel label = (JLabel) component;
                  // Starting from null clears an arrow left by an earlier column when the old
                  // renderer hands back the same label for every column.
                  Icon icon = null;
                  if (table != null && table.getModel() instanceof SortedTableModel) {
                        SortedTableModel model = (SortedTableModel) table.getModel();
                        // The view column is converted to a model index, so the arrow stays on the
                        // sorted column after the user drags columns around; NO_COLUMN means
                        // nothing is sorted.
                        if (model.getSortColumn() != SortedTableModel.NO_COLUMN
                            && model.getSortColumn() == table.convertColumnIndexToModel(column))
                              icon = new ArrowIcon(model.getSortDirection() == SortedTableModel.ASCENDING);
                  }
                  label.setIcon(icon);
                  // LEADING puts the text before the icon, so the arrow follows the column title.
                  label.setHorizontalTextPosition(SwingConstants.LEADING);
            }
            return component;
      }

      /**
       * A small filled triangle in the header's text colour.
       */
      private static class ArrowIcon implements Icon {
            private static final int SIZE = 8;
            private boolean up;

            ArrowIcon(boolean up) {
                  this.up = up;
            }

            public void paintIcon(Component c, Graphics g, int x, int y) {
                  // Takes the colour of the component being painted on, and falls back to the look
                  // and feel's header foreground when there is no component.
                  g.setColor(c != null ? c.getForeground() : UIManager.getColor("TableHeader.foreground"));
                  Polygon triangle = new Polygon();
                  // With SIZE 8 the triangle spans y+1 to y+6 and x to x+8; for an up arrow at
                  // x=0, y=0 the points are (0,6), (8,6) and the apex (4,1).
                  int top = y + 1;
                  int bottom = y + SIZE - 2;
                  if (up) {
                        triangle.addPoint(x, bottom);
                        triangle.addPoint(x + SIZE, bottom);
                        triangle.addPoint(x + SIZE / 2, top);
                  } else {
                        triangle.addPoint(x, top);
                        triangle.addPoint(x + SIZE, top);
                        triangle.addPoint(x + SIZE / 2, bottom);
                  }
                  g.fillPolygon(triangle);
            }

            public int getIconWidth() {
                  return SIZE;
            }

            public int getIconHeight() {
                  return SIZE;
            }
      }
}
