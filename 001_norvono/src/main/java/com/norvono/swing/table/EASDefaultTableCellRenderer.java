/*
 * Renders a table cell as a fresh JPanel with alternating white and light grey row backgrounds,
 * holding a label whose text comes from Utilities.getTableDisplayForObject with the configured
 * date style. Null values get one shared blank panel coloured the same way. While rendering, it
 * also sizes the table. Each row's height is set once, from the label's preferred height plus 5,
 * and remembered in rowHeightList until resetRenderer or a font change clears it. When enabled,
 * the column minimum width grows to the widest cell seen. The setters for bold, alignment, date
 * format and time display affect later rendering calls.
 */
package com.norvono.swing.table;

import com.ibm.icu.text.DateFormat;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.Utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * A class that renders a basic row for use in a table.
 */
public class EASDefaultTableCellRenderer implements TableCellRenderer {

      /**
       * Table whose selection colours and row heights this renderer uses; column widths are set
       * through the table argument instead.
       */
      private JTable parentTable;
      /**
       * Rows whose height is already set, stored as decimal strings such as "3".
       */
      private List rowHeightList = new ArrayList();
      /**
       * Compared by reference below, so any different Font instance resets the renderer.
       */
      private Font previousFont = null;
      /**
       * A value of -1 means no row has been measured yet; it is then set from the first measured
       * row.
       */
      private int defRowHeight = -1;
      /**
       * One value shared by all columns; it only grows until resetMinimumWidth sets it back to 0.
       */
      private int minWidth = 0;
      private boolean adjustMinWidth = false;
      private JPanel cellPanel;
      /**
       * A single panel reused for every null cell, its background changed on each call.
       */
      private JPanel nullPanel;
      private boolean isShowBold = false;
      private int alignment = SwingConstants.LEFT;
      private int dateFormat = DateFormat.MEDIUM;
      private boolean showTimeWithDate = true;
      public static final Color ROW_BACKGROUND_COLOR = new Color(248, 248, 248);
      public static final Color BLUE_BOLD_FOREGROUND_COLOR = new Color(55,55,170);
      
      public EASDefaultTableCellRenderer(JTable table){
            parentTable = table;
            nullPanel = new JPanel();
      }
      
      public EASDefaultTableCellRenderer(JTable table, boolean setMinWidth){
            this(table);
            adjustMinWidth = setMinWidth;
      }
      
      
      /**
       * Reset the renderer.
       */
      public void resetRenderer(){
            // Forgets the measured rows so each row's height is computed again the next time it is
            // rendered.
            parentTable.clearSelection();
            rowHeightList = new ArrayList();
      }
      
      public void showBold(boolean showBold){
            isShowBold = showBold;
      }
      
      
      public void resetMinimumWidth(){
            minWidth = 0;
      }
      
      /**
       * Any other value is ignored, and the previous alignment is kept.
       */
      public void setAlignment(int newAlignment){
            if(newAlignment == SwingConstants.RIGHT ||
                        newAlignment == SwingConstants.LEFT ||
                        newAlignment == SwingConstants.CENTER){
                  alignment = newAlignment;
            }
      }
      
      /**
       * Returns false and keeps the current style for anything but the four ICU DateFormat styles.
       */
      public boolean setDateFormat(int format){
            boolean formatSet = false;
            
            switch(format){
                default: break;
                case DateFormat.FULL: formatSet = true; dateFormat = format; break;
                case DateFormat.LONG: formatSet = true; dateFormat = format; break;
                case DateFormat.MEDIUM: formatSet = true; dateFormat = format; break;
                case DateFormat.SHORT: formatSet = true; dateFormat = format; break;
            }
            return formatSet;
      }
      
      public void setShowTimeWithDate(boolean showTime){
            this.showTimeWithDate = showTime;
      }
      
      /**
       * @see TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
       */
      public Component getTableCellRendererComponent(JTable table, Object value,
                  boolean isSelected, boolean hasFocus, int row, int column) {
            JLabel rendererComponent = null;
            
            if(value == null){
                  // a null value gets a blank cell, which must still follow
                  // the row colour pattern
                  if(!isSelected){
                        // Even rows are white and odd rows use ROW_BACKGROUND_COLOR; for example,
                        // row 3 is grey.
                        if(row%2 == 0)
                              nullPanel.setBackground(Color.WHITE);
                        else
                              nullPanel.setBackground(EASDefaultTableCellRenderer.ROW_BACKGROUND_COLOR);
                  }
                  else{
                        nullPanel.setBackground(parentTable.getSelectionBackground());
                  }
                  return nullPanel;
            }

            // if the cell is empty, the null panel is displayed.  this is set to the row
            // colour pattern etc.  the cell panel is to display content with the correct colours.
            cellPanel = new JPanel();
            // A new panel is made on each call, so non-null cells never share the returned
            // component.
            cellPanel.setLayout(new GridBagLayout());

            UIManager.getLookAndFeelDefaults().getColor("Label.foreground");

            String labelText = "";

            if (value != null) {
                  Icon icon = null;

                  // Only the icon is taken from a JLabel value; its text still comes from
                  // getDisplayForObject.
                  if (value instanceof JLabel) {
                        JLabel label = (JLabel)value;
                        if (label.getIcon() != null)
                              icon = label.getIcon();
                  }

                  labelText = getDisplayForObject(value);
            
                  rendererComponent = new EASAntiAliasedJLabel(labelText);
                  rendererComponent.setOpaque(false);
                  rendererComponent.setHorizontalAlignment(alignment);
                  rendererComponent.setIcon(icon);
                  
                  // Unselected cells keep the label's default foreground.
                  if(isSelected)
                        rendererComponent.setForeground(parentTable.getSelectionForeground());
            }
            else {
                  rendererComponent = new JLabel("PLACEHOLDER");
            }

            // if the cell font has changed then reset the renderer since the row
            // height must be recalculated.
            if(previousFont != rendererComponent.getFont() ){
                  previousFont = rendererComponent.getFont();
                  resetRenderer();
            }

            // BoldRendererComponent is a custom JLabel class that shows
            // bold text
            if (isShowBold && value != null)
                  rendererComponent = new BoldRendererComponent(labelText, hasFocus);
            else if (hasFocus)
            {
                  Border lineBorder =
                        UIManager.getBorder("Table.focusCellHighlightBorder");
                  rendererComponent.setBorder(lineBorder);
            }

            // set background
            if(!isSelected){
                  if(row%2 == 0)
                        cellPanel.setBackground(Color.WHITE);
                  else
                        cellPanel.setBackground(EASDefaultTableCellRenderer.ROW_BACKGROUND_COLOR);
            }
            else{
                  cellPanel.setBackground(parentTable.getSelectionBackground());
            }


            // One grid cell that fills the whole panel, inset 2, 3, 2, 2 pixels.
            GridBagConstraints gbConstraint = new GridBagConstraints();
            gbConstraint.gridx = 0;
            gbConstraint.gridy = 0;
            gbConstraint.anchor = GridBagConstraints.NORTHWEST;
            gbConstraint.fill = GridBagConstraints.BOTH;
            gbConstraint.weightx = 1.0;
            gbConstraint.weighty = 1.0;
            gbConstraint.insets = new Insets(2,3,2,2);
            if (value != null)
                  cellPanel.add(rendererComponent, gbConstraint);


            if (adjustMinWidth) {
                  // Example: a preferred width of 96 gives 100; if minWidth was 80, it becomes 100
                  // and the column minimum is set to 100.
                  int labelWidth = (int) cellPanel.getPreferredSize().getWidth() +4;

                  // The column gets the widest width seen so far, including this cell. The one
                  // field is shared by all columns.
                  if (labelWidth > minWidth)
                        minWidth = labelWidth;

                  if (table.getColumnModel().getColumn(column).getMinWidth() !=
                        minWidth)
                        table.getColumnModel().getColumn(column).setMinWidth(minWidth);
                  
            }

            // Example: a label with a preferred height of 16 gives that row a height of 21.
            if (rowHeightList != null &&
                  !rowHeightList.contains(Integer.toString(row))) {

                  int rowHeight =
                        (int) rendererComponent.getPreferredSize().getHeight();
                  rowHeight += 5;
                  parentTable.setRowHeight(row, rowHeight);

                  rowHeightList.add(Integer.toString(row));

                  // Setting the table-wide row height applies it to all rows, so the first
                  // measured row's height becomes the default for every row.
                  if (defRowHeight < 0) {
                        defRowHeight = rowHeight;
                        parentTable.setRowHeight(defRowHeight);
                  }

                  // Puts the default height back if something else changed it since it was first
                  // measured.
                  if (parentTable.getRowHeight() != defRowHeight)
                        parentTable.setRowHeight(defRowHeight);
            }
            
            return cellPanel;
      }

      public String getDisplayForObject(Object val){
            // Uses the current date style and time flag, so changes to them show on the next
            // render.
            return Utilities.getTableDisplayForObject(val, dateFormat, showTimeWithDate);
      }
      

      /**
       * Label in bold, using BLUE_BOLD_FOREGROUND_COLOR, with the focus border when the cell has
       * focus.
       */
      private class BoldRendererComponent extends JLabel
      {
            private boolean hasFocus = false;

            public BoldRendererComponent(boolean isFocused)
            {
                  super();
                  hasFocus = isFocused;
                  initializeLabel();
            }

            public BoldRendererComponent(String objValue, boolean isFocused)
            {
                  super(objValue);
                  hasFocus = isFocused;
                  initializeLabel();
            }

            private void initializeLabel()
            {
                  // The bold font is derived from the label's default font.
                  setFont(getFont().deriveFont(Font.BOLD));
                  setForeground(EASDefaultTableCellRenderer.BLUE_BOLD_FOREGROUND_COLOR);

                  if (hasFocus)
                      setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            }
      }
}
