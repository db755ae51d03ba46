/*
 * Builds a read-only panel that describes one attribute graph cell. A heading line is built from
 * the cell's tooltip, data class and type, and below it sits a table whose columns are the keys of
 * the cell's data source mapping, each cell showing one mapping entry's source code and account.
 * setViewData rebuilds the whole view, and setupView sets itemText and, when the mapping yields
 * rows, the table that both clipboard methods read. Ctrl+C on that table copies nothing by itself;
 * it passes the key event to the listeners registered through addCustomCopyActionListener.
 */
package com.norvono.swing.graph;

import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.graph.DataSourceMapping;
import com.norvono.viscontainer.graph.DataSourceMappingInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

public class AttributeCellPropertiesView extends JPanel
{
   /**
    * Created on the first registration and null until then, a state fireCopyActionPerformed
    * accepts.
    */
   private ArrayList copyListenerList;
   
   /**
    * Assigned only by setupTable when the mapping yields at least one row; both clipboard methods
    * return null while it is still null.
    */
   private JTable attributeCellTable;
   /**
    * Heading text with HTML breaks joined by " - ", reset on every setupView and reused as the
    * first line of the screen copy.
    */
   private String itemText;

   /**
	* Constructor
	*/
   public AttributeCellPropertiesView()
   {
	  // The BorderLayout matters because setViewData adds the built panel at CENTER.
	  super(new BorderLayout());
   }

   public AttributeCellPropertiesView(AttributeGraphCell cell)
   {
	  this();
	  setViewData(cell);
   }

   public void setViewData(AttributeGraphCell cell)
   {
      // Clearing first makes repeated calls replace the previous view instead of stacking panels.
      this.removeAll();
      this.add(setupView(cell), BorderLayout.CENTER);
   }

   public String getClipboardText()
   {
      if (attributeCellTable == null)
      {
         return null;
      }

      // With no row or no column selected there is no single cell to copy, so null is returned.
      if (attributeCellTable.getSelectedRow() < 0 || attributeCellTable.getSelectedColumn() < 0)
      {
         return null;
      }

      Object selectedCell = attributeCellTable.getValueAt(attributeCellTable.getSelectedRow(),
                                                          attributeCellTable.getSelectedColumn());

      // Cells below the end of a shorter column hold null, so selecting one of them also gives
      // null.
      if (selectedCell != null)
      {
         return Utilities.stripHTML(selectedCell.toString(), "");
      }

      return null;
   }

   public String getClipboardTextForScreenCopy()
   {
      if (attributeCellTable == null)
      {
         return null;
      }

      // The heading line comes first, then the whole table as text from Utilities, and HTML is
      // stripped from the combined result.
      StringBuffer str = new StringBuffer();

      str.append(itemText + "\n");

      str.append(Utilities.getClipboardTextForTable(attributeCellTable));

      return Utilities.stripHTML(str.toString(), "");
   }

   /**
	* Add a copy action listener to this object.
	*
	* @param listener ActionListener
	*/
   public void addCustomCopyActionListener(ActionListener listener)
   {
	  if (copyListenerList == null)
	  {
		 copyListenerList = new ArrayList();
	  }

	  // A listener registered twice is kept once, so it is notified once per copy.
	  if (!copyListenerList.contains(listener))
	  {
		 copyListenerList.add(listener);
	  }
   }

   private JPanel setupView(AttributeGraphCell cell)
   {
      JPanel panelNorth = null;
      JPanel selfPanel  = null;

      panelNorth = new JPanel();
      panelNorth.setLayout(new BoxLayout(panelNorth, BoxLayout.X_AXIS));

      JLabel topLabel = new JLabel();
      JLabel itemlabel = new JLabel();
      // A tooltip whose lines are split by HTML breaks becomes one line joined with " - ".
      itemText = Utilities.stripHTMLBreaks(cell.getTooltipString(), " - ");
      itemlabel.setText(itemText);

      String dataClass = (String)cell.getAttributes().get("dataClass");
      String dataType = (String)cell.getAttributes().get("type");

      // When the type repeats the item text, ignoring case, the item label is blanked so the name
      // is not shown twice.
      if (dataType != null && dataType.equalsIgnoreCase(itemText))
      {
         itemlabel.setText("");
      }

      // Missing or empty values become "" so the comparisons below never see null.
      String _dataClass = (dataClass != null && dataClass.length() > 0) ? dataClass.toUpperCase() : "";
      String _dataType = (dataType != null && dataType.length() > 0) ? dataType.toUpperCase() : "";

      // Example: class "Account" and type "account" both become "ACCOUNT", giving "ACCOUNT - ".
      // Class "Account" with type "Cash" gives "ACCOUNT - CASH - ", and the trailing separator is
      // dropped when "CASH" matches the item text, since the item label is then blank.
      if (_dataClass.equals(_dataType))
      {
         topLabel.setText(_dataClass + " - ");
      }
      else
      {
         String labelText = _dataClass + " - " + _dataType;

         if (!_dataType.equalsIgnoreCase(itemText))
            labelText += " - ";

         topLabel.setText(labelText);
      }

      // The rigid area keeps a 5 pixel left gap and a 15 pixel minimum height for the heading row.
      panelNorth.add(Box.createRigidArea(new Dimension(5, 15)));
      panelNorth.add(topLabel);
      panelNorth.add(itemlabel);
      panelNorth.add(Box.createHorizontalGlue());
      panelNorth.setBorder(BorderFactory.createEtchedBorder());

      // Row 0 holds the heading with zero weight so it keeps its preferred height.
      selfPanel = new JPanel(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy=0;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = gbc.WEST;
      gbc.fill = gbc.HORIZONTAL;
      gbc.insets = new Insets(3,3,0,3);

      selfPanel.add(panelNorth, gbc);

      selfPanel.setBorder(BorderFactory.createEtchedBorder());

      JScrollPane panelScroller = new JScrollPane(setupTable(cell.getDataSourceMapping()));

      gbc.gridx = 0;
      gbc.gridy=1;
      // Nonzero weights with BOTH fill let the table area below the heading take all extra space
      // on resize.
      gbc.weightx = .9;
      gbc.weighty = .9;
      gbc.anchor = gbc.WEST;
      gbc.fill = gbc.BOTH;
      gbc.insets = new Insets(1,3,3,3);

      selfPanel.add(panelScroller, gbc);

      return selfPanel;
   }

   private JTable setupTable(DataSourceMapping ds)
   {
      Map dataMap = ds.getDataSourceMapping();
      // Column names follow the map's key order, and the loop below walks a fresh iterator over
      // the same unchanged map, so each list lands under its own name. The cleaned names are
      // display text only and are never used for lookups.
      String[] columnNames = new String[dataMap.keySet().size()];
      dataMap.keySet().toArray(columnNames);

      for(int i=0; i < columnNames.length; i++)
      {
         columnNames[i] = Utilities.stripHTMLBreaks(columnNames[i], " - ");
      }

      // The row count is the longest list. With lists of 2 and 3 entries the table gets 3 rows,
      // and the third cell of the first column stays null.
      int maxRows = getMaxRows(dataMap);

      if (maxRows > 0)
      {
         Object[][] rowData = new Object[maxRows][columnNames.length];

         Object key;
         Object value;

         int colIndex = 0;
         int rowIndex = 0;

         Iterator keyIter = dataMap.keySet().iterator();
         DataSourceMappingInfo cellInfo;

         while(keyIter.hasNext())
         {
            key = keyIter.next();
            value = dataMap.get(key);

            // A value that is not an ArrayList leaves its column empty, but colIndex still
            // advances so later data stays under the right name.
            if (value instanceof ArrayList)
            {
               // Each list fills its own column from the top.
               rowIndex = 0;
               ArrayList cellArray = (ArrayList)value;

               for(int j=0; j < cellArray.size(); j++)
               {
                  cellInfo = (DataSourceMappingInfo)cellArray.get(j);
                  // Each entry shows as its source code followed by its account in parentheses.
                  rowData[rowIndex][colIndex] = cellInfo.getDataSourceCode() + " - (" + cellInfo.getDataSourceAcct() + ")";
                  rowIndex++;
               }
            }

            colIndex++;
         }

         DefaultTableModel dataModel =  new AttributeCellPropertiesTableModel(rowData, columnNames);

         attributeCellTable = new JTable(dataModel);
         // The binding goes into the table's focused input map, so Ctrl+C reaches the copy
         // listeners only while the table has focus.
         attributeCellTable.getActionMap().put("EASTableCopy",new TableCopyAction());
         attributeCellTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C,KeyEvent.CTRL_MASK),
                                           "EASTableCopy");

         EASDefaultTableCellRenderer cellRenderer = new EASDefaultTableCellRenderer(attributeCellTable);

         // Row selection is turned off so a click does not highlight the whole row.
         attributeCellTable.setRowSelectionAllowed(false);

         for(int i = 0; i < columnNames.length; i ++)
         {
            (attributeCellTable.getColumnModel().getColumn(i)).setCellRenderer(cellRenderer);
         }

         return attributeCellTable;
      }

      // With no rows an empty table is shown, and attributeCellTable is not assigned.
      return new JTable();
   }

   private int getMaxRows(Map dataMap)
   {
      // Only ArrayList values count, so the result is zero for an empty map or one that holds no
      // lists.
      int maxRows = 0;

      Object key;
      Object value;
      int mapSize = 0;

      Iterator i = dataMap.keySet().iterator();

      while(i.hasNext())
      {
         key = i.next();
         value = dataMap.get(key);

         if (value instanceof ArrayList)
         {
            mapSize = ((ArrayList)value).size();

            if (mapSize > maxRows)
               maxRows = mapSize;
         }
      }

      return maxRows;
   }

   /**
    * Notify all listeners that have registered interest for the copy action
    *
    * @param e ActionEvent
    */
   private void fireCopyActionPerformed(ActionEvent e)
   {
      if (copyListenerList != null && copyListenerList.size() > 0)
      {
         ActionListener listener;

         // Listeners are called from the last registered to the first.
         for(int i = copyListenerList.size() - 1; i >= 0; i -= 1)
         {
            listener = (ActionListener) copyListenerList.get(i);
            listener.actionPerformed(e);
         }
      }
   }

   private class AttributeCellPropertiesTableModel extends DefaultTableModel
   {
      public AttributeCellPropertiesTableModel(Object[][] data,Object[] columnNames)
      {
         super(data, columnNames);
      }

      /**
       * Every cell is read-only, so the table serves only for display and copying.
       */
      public boolean isCellEditable(int row, int col)
      {
            return (false);
      }
   }

   /**
    * Bound to the table's Ctrl+C key. It forwards that key event unchanged to the registered copy
    * listeners.
    */
   private class TableCopyAction extends AbstractAction
   {
      /**
       * Specifies an action to be performed.
       *
       * @param e ActionEvent
       */
      public void actionPerformed(ActionEvent e)
      {
         fireCopyActionPerformed(e);
      }
   }
}
