package com.norvono.viscontainer.entityresume;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table of an entity's items (addresses, numbers, attributes, ...) in which the items related to
 * the currently selected relationship are drawn highlighted and bold. The table models call
 * setRelatedFontAndAccessibleInfo / setUnrelatedFontAndAccessibleInfo while a cell's value is read,
 * which JTable does just before the cell is rendered.
 */
public class RelatedItemTable extends JTable {
    protected Color highlightColor = new Color(55, 55, 170);
    protected Font normalFont;
    protected Font boldFont;
    protected Font currentFont;

    public RelatedItemTable() {
        super();
        setFont(getFont());
    }

    public void setFont(Font font) {
        super.setFont(font);
        if (font != null) {
            normalFont = font.deriveFont(Font.PLAIN);
            boldFont = font.deriveFont(Font.BOLD);
            currentFont = normalFont;
        }
    }

    /**
     * The cell at row, column shows an item related to the selected relationship.
     */
    protected void setRelatedFontAndAccessibleInfo(int row, int column) {
        currentFont = boldFont;
        setCellAccessibleDescription(row, column, "Item is related to currently selected Relationship");
    }

    /**
     * The cell at row, column shows an item not related to the selected relationship.
     */
    protected void setUnrelatedFontAndAccessibleInfo(int row, int column) {
        currentFont = normalFont;
        setCellAccessibleDescription(row, column, "Item is not related to currently selected Relationship");
    }

    /**
     * The description goes on the cell's renderer, which the accessible table cell asks for
     * right after the value is read.
     */
    private void setCellAccessibleDescription(int row, int column, String description) {
        if (row < 0 || column < 0 || column >= getColumnCount()) {
            return;
        }
        TableCellRenderer renderer = getCellRenderer(row, column);
        if (renderer instanceof Accessible) {
            AccessibleContext context = ((Accessible)renderer).getAccessibleContext();
            if (context != null) {
                context.setAccessibleDescription(description);
            }
        }
    }

    /**
     * Renders related cells in the bold font the model chose while the value was read.
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        if (currentFont != null && currentFont == boldFont && c.getFont() != null && !c.getFont().isBold()) {
            c.setFont(c.getFont().deriveFont(Font.BOLD));
        }
        return c;
    }
}
