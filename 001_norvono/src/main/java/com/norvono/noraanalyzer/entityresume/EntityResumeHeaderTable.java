/*
 * Shows a read-only table with one column and two rows for an entity header: row 0 is the full
 * name from the NameVO and row 1 is the address from the AddressVO. The model turns each row into
 * a string. The cell renderer copies the default label's look onto one reused anti-aliased label,
 * bolds row 0 with HTML, swaps in the HTML-formatted address for row 1, and wraps the result in a
 * white panel. The renderer sets each row's height from the label's preferred size only once, and
 * remembers which rows it has sized. A model change or a font change clears that memory, so the
 * rows are measured again.
 */
package com.norvono.noraanalyzer.entityresume;

import com.norvono.address.AddressVO;
import com.norvono.name.NameVO;
import com.norvono.swing.EASAntiAliasedJLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class EntityResumeHeaderTable extends JTable {

   /**
    * Kept so tableChanged can clear the row-height memory. It is still null when setModel fires
    * tableChanged from the constructor, because it is assigned on the next line.
    */
   private EntityHeaderTableCellRenderer cellRenderer;

   public EntityResumeHeaderTable(
      NameVO nameVO,
      AddressVO addressVO)
   {

      EntityHeaderTableModel tableModel =
         new EntityResumeHeaderTable.EntityHeaderTableModel(
            nameVO,
            addressVO);
      setModel(tableModel);
      cellRenderer = new EntityHeaderTableCellRenderer(tableModel);
      // Only column 0 exists, since the model reports a single column.
      getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
      setShowGrid(false);
      setIntercellSpacing(new Dimension(0, 0));
      setSelectionForeground(Color.BLACK);
      setMinimumSize(new Dimension(10, 10));
      getSelectionModel().setSelectionMode(
         ListSelectionModel.SINGLE_SELECTION);
   }

   /**
    * The height is the sum of the row heights the renderer has set, so the viewport fits the
    * content exactly; the width is fixed at 250. For example, rows sized 18 and 34 give 250 by 52.
    */
   public Dimension getPreferredScrollableViewportSize() {
      int tableHeight = 0;
      for (int rowIndex = 0; rowIndex < getRowCount(); rowIndex++) {
         tableHeight += getRowHeight(rowIndex);
      }      
      return new Dimension(250, tableHeight);
   }

   
   /**
    * Clears the selection and makes the renderer re-measure every row, so new name or address text
    * gets fresh heights before the superclass rebuilds the view.
    */
   public void tableChanged(TableModelEvent arg0) {
      clearSelection();
      if (cellRenderer != null) {
         cellRenderer.resetRenderer();
      }
      super.tableChanged(arg0);
   }

   /**
    * Returning null turns tooltips off for every cell.
    */
   public String getToolTipText(MouseEvent e) {
      return null;
   }

   private class EntityHeaderTableModel extends AbstractTableModel {

      private NameVO nameVO;
      private AddressVO addressVO;
      
      public EntityHeaderTableModel(
         NameVO nameVO,
         AddressVO addressVO)
      {
         super();
         this.nameVO = nameVO;
         this.addressVO = addressVO;
      }

      public int getColumnCount() {
         return 1;
      }

      /**
       * Row 0 maps to the full name, row 1 to the inline address, and any other row to null. A
       * null value object also yields null, which the default renderer shows as empty text.
       */
      public Object getRowData(int row) {
         if (row == 0) {
         
            if (nameVO != null) {
               return nameVO.getFullName();
            } else {
               return null;
            }

         } else if (row == 1) {
            
            if (addressVO != null) {
               return addressVO.getInlineFormattedAddress();
            } else {
               return null;
            }
            
         }
         return null;
      }

      
      public Class getColumnClass(int arg0) {
         switch(arg0) {
            case 0:
               return String.class;
         }         
         return String.class;
      }

      /**
       * Column 0 gets an empty header title; other indexes return null.
       */
      public String getColumnName(int arg0) {
         switch(arg0) {
            case 0:
               return "";
         }
         return null;
      }

      public int getRowCount() {
         // The count stays at 2 even when either value object is null.
         return 2;
      }

      public Object getValueAt(int arg0, int arg1) {
         // each row holds one value object; the column is ignored
         int rowCount = arg0;
         Object returnObject = null;
         
         returnObject = getRowData(rowCount);
         
         return returnObject;
         
      }

      public boolean isCellEditable(int arg0, int arg1) {
         return false;
      }

      /**
       * Used by the renderer to replace the inline address with its HTML form.
       */
      public AddressVO getAddressVO() {
         return addressVO;
      }


   }

   private class EntityHeaderTableCellRenderer extends DefaultTableCellRenderer {
      
      private int counter = 0;
      
      /**
       * Holds the indexes of the rows already sized, stored as strings such as "0" and "1".
       */
      private List rowHeightList = new ArrayList();
      
      /**
       * Compared by reference, so any new Font object, even an equal one, triggers a re-measure.
       */
      private Font previousFont = null;
      
      private EntityHeaderTableModel tableModel; 
      
      /**
       * A fresh list means the next paint of each row sets its height again.
       */
      public void resetRenderer() {
         rowHeightList = new ArrayList();         
      }
      
      public EntityHeaderTableCellRenderer(EntityHeaderTableModel tableModel) {         
         super();
         this.tableModel = tableModel;
      }

      /**
       * One label instance serves every cell and is refilled on each call.
       */
      private EASAntiAliasedJLabel aaLabel;

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int row, int column) {
         JPanel callingPanel = new JPanel();
         GridBagLayout layout = new GridBagLayout();
         callingPanel.setLayout(layout);
         
         Color foreground = UIManager.getLookAndFeelDefaults().getColor("Label.foreground");

         // isSelected is passed as false, so selection colours never reach the cell.
         Component c = super.getTableCellRendererComponent(table, value, false, isFocused, row, column);
                           
         ((JLabel)c).setHorizontalAlignment(SwingConstants.CENTER);

         if (c instanceof JLabel) {
            JLabel originalLabel = (JLabel)c;            
            if (aaLabel==null) {
               aaLabel = new EASAntiAliasedJLabel();
            }
            if (aaLabel != null && originalLabel != null) {
               if (originalLabel.getText()!=null) {
                  aaLabel.setText(originalLabel.getText());
               }
               if (originalLabel.getBorder()!=null) {
                  aaLabel.setBorder(originalLabel.getBorder());
               }
               if (originalLabel.getForeground()!=null) {
                  aaLabel.setForeground(originalLabel.getForeground());
               }
               if (originalLabel.getBackground()!=null) {
                  aaLabel.setBackground(originalLabel.getBackground());
               }
               if (originalLabel.getFont()!=null) {
                  aaLabel.setFont(originalLabel.getFont());
               }
               
               // BOLD the 1st row
               if (row == 0) {
                  // Row 0 text is wrapped in HTML bold tags, so the name shows in bold.
                  aaLabel.setText("<HTML><b>" + aaLabel.getText() + "</b></HTML>");
               }  else if (row == 1) {
                  if (tableModel.getAddressVO() != null) {   
                     // Replaces the inline address copied from the default label; when there is no
                     // address, the copied text stays.
                     aaLabel.setText(tableModel.getAddressVO().getHTMLFormattedAddress(true,false));
                  }
               }

               
               c = aaLabel;
            }
         }
         
         // Overrides the copied foreground with the look-and-feel label colour.
         c.setForeground(foreground);         

         if (previousFont != c.getFont()) {
            previousFont = c.getFont();
            resetRenderer();         
         }

         java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

         gbc.gridx = 0;
         gbc.gridy = 0;
         gbc.anchor = GridBagConstraints.CENTER;
         // The label is centred horizontally and stretched vertically, with 2 pixels of padding on
         // the left and right.
         gbc.fill = GridBagConstraints.VERTICAL;
         gbc.weightx = 1.0;
         gbc.weighty = 1.0;
         gbc.insets = new Insets(0,2,0,2);
         
         callingPanel.add(c,gbc);
         callingPanel.setBackground(Color.WHITE);
         
         // set the row heights here (so line wraps)
         if (rowHeightList != null && !rowHeightList.contains(Integer.toString(row))) {
            // setRowHeight triggers a relayout, so each row is set only once until a reset. For
            // example, the first paint of row 1 with a two-line address measuring 32 pixels sets
            // row 1 to 32 and records "1"; later paints skip it.
            table.setRowHeight(
               row,
               (int)c.getPreferredSize().getHeight());
            rowHeightList.add(Integer.toString(row));
         }
         return callingPanel;
      }
   
   }
   
}
