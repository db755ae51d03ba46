/*
 * Renders a table cell as a new JPanel wrapping a JLabel. ImageIcon values get one of two fixed
 * pointer icons, chosen by whether the row is selected, and every other value gets an empty label.
 * Unselected rows alternate white and light grey by row parity, while selected rows use the
 * table's selection background. Each call also stores the newly built panel in a shared field,
 * which is overwritten on every render.
 */
package com.norvono.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class EASDefaultSelectedIconTableCellRenderer implements TableCellRenderer
{
    private JTable parentTable;
    private List rowHeightList = new ArrayList();
    private Font previousFont = null;
    private int defRowHeight = -1;
    private int minWidth = 0;
    private boolean adjustMinWidth = false;
    private JPanel cellPanel;
    private boolean isShowBold = false;
    /**
     * Both pointer icons are loaded from classpath resources when the renderer is constructed. The
     * ImageIcon held in the cell value is never drawn; only its type decides that a pointer is
     * shown.
     */
    private Icon selectedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer_white.gif"));
    private Icon unselectedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));

    public static final Color ROW_BACKGROUND_COLOR = new Color(248, 248, 248);
    public static final Color BLUE_BOLD_FOREGROUND_COLOR = new Color(55, 55, 170);

    /**
     * Constructor
     */
    public EASDefaultSelectedIconTableCellRenderer(JTable table)
    {
        parentTable = table;
    }

    /**
     * Constructor
     */
    public EASDefaultSelectedIconTableCellRenderer(JTable table, boolean adjustMinWidth)
    {
        this(table);
        this.adjustMinWidth = adjustMinWidth;
    }
    
    public void resetRenderer()
    {
        parentTable.clearSelection();
        rowHeightList = new ArrayList();
    }

    public void showBold(boolean showBold)
    {
        isShowBold = showBold;
    }

    public void resetMinimumWidth()
    {
        minWidth = 0;
    }

    
    /**
     * Return a Component that can draw/paint the table cell data
     */
    public Component getTableCellRendererComponent(
    JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        Component  theRenderedComponent = null;
        // Only ImageIcon values get an icon. Null, strings and any other value fall through to an
        // empty label, so no cell text is displayed.
        if (value instanceof ImageIcon)
        {
            // The label is non-opaque so that the panel's alternating or selection background
            // shows through it.
            theRenderedComponent = new JLabel("");
            ((JLabel)theRenderedComponent).setOpaque(false);
            if (isSelected)
            {
                ((JLabel)theRenderedComponent).setIcon(selectedIcon);
            }
            else
            {
                ((JLabel)theRenderedComponent).setIcon(unselectedIcon);
            }
        
            ((JLabel)theRenderedComponent).setHorizontalAlignment(JLabel.CENTER);
            ((JLabel)theRenderedComponent).setVerticalTextPosition(JLabel.BOTTOM);
        }
        else
        {
            theRenderedComponent = new JLabel("");
        }
        
        // Place the label in a panel so that the background color can be alternated.
        cellPanel = new JPanel(new GridBagLayout());
        if (!isSelected)
        {
            // For example, unselected row 3 gives 3 % 2 = 1 and takes ROW_BACKGROUND_COLOR, while
            // row 4 gives 0 and takes white.
            if (row % 2 == 0)
            {
                cellPanel.setBackground(Color.WHITE);
            }
            else
            {
                cellPanel.setBackground(ROW_BACKGROUND_COLOR);
            }
        }
        else
        {
            // The selection colour comes from the table passed to this call, not from parentTable.
            cellPanel.setBackground(table.getSelectionBackground());
        }
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Filling in both directions with weights of 1.0 stretches the label across the whole
        // cell, so its centred icon sits in the middle of the row.
        gbc.fill  = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        cellPanel.add(theRenderedComponent, gbc);
        return cellPanel;
    }

    // (PRIVATE UTILITY CLASS) PRIVATE UTILITY CLASS
    // ---------------------------------------------
    private class BoldRendererComponent extends JLabel
    {
        private boolean hasFocus = false;
        
        public BoldRendererComponent(boolean hasFocus)
        {
            this.hasFocus = hasFocus;
            // Initialisation runs after hasFocus is assigned, because initializeLabel reads that
            // field to decide whether to set the border.
            initializeLabel();
        }
        
        public BoldRendererComponent(String text, boolean hasFocus)
        {
            super(text);
            this.hasFocus = hasFocus;
            initializeLabel();
        }
        

        private void initializeLabel()
        {
            setFont(getFont().deriveFont(Font.BOLD));
            setForeground(BLUE_BOLD_FOREGROUND_COLOR);
            if (hasFocus) setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        }
    }
}
