/*
 * A read-only Swing table shows attribute groups in four columns: type, value, valid-from and
 * valid-thru. An optional leading column shows an icon on rows related to a list of attribute IDs
 * or to a data source account ID. The constructor picks the model, and setData, setRelatedToList
 * and setRelatedToDataSourceID pass data through to it. While the model serves a cell, it also
 * sets bold on the shared renderer and calls the table's related/unrelated font methods, so
 * rendering state changes as values are fetched. Ctrl+C copies the selected rows as tab-separated
 * text to the parent window's clipboard, and hovering over an HTML anchor cell shows a hand
 * cursor.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.attribute.AttributeInfo;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.AttributeInfoGroup;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class AttributeTable extends RelatedItemTable implements EntityDetailCollectionComponent, MouseMotionListener
{
   /**
    * When null, the copy action returns at once and nothing reaches the clipboard.
    */
   private VisualizerWindow parentWindow;  //Needed for copy to clipboard

   /**
    * One renderer instance is shared by every data column; since the model's getValueAt flips its
    * bold flag per cell, the flag holds whatever the last fetched cell required.
    */
   private EASDefaultTableCellRenderer cellRenderer;

   public AttributeTable(VisualizerWindow parentWindow)
   {
      // Builds the plain four-column table, with no related-icon column.
      this(false, parentWindow);
   }

   public AttributeTable(boolean relatedItems, VisualizerWindow parentWindow)
   {
      super();
      this.parentWindow = parentWindow;

      if(relatedItems)
      {
         // Column 0 becomes the icon column and the attribute columns shift right by one.
         setModel(new AttributeModelWithRelatedColumn());

         //Make the related column narrower
         TableColumnModel tcm = getColumnModel();
         tcm.getColumn(0).setPreferredWidth(10);
         // The max width as well as the preferred width is set, so the icon column cannot be
         // widened past 10 pixels.
         tcm.getColumn(0).setMaxWidth(10);
      }
      else
      {
         setModel(new AttributeModel());
      }

      setRowSelectionAllowed(true);

      addMouseMotionListener(this);

      //Add keyboard command support for Copy
      ActionMap actionMap = getActionMap();
      actionMap.put("EASTableCopy", new CustomCopyAction());
      InputMap inputMap = getInputMap();
      // getInputMap() returns the when-focused map, so Ctrl+C copies only while the table itself
      // has keyboard focus.
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "EASTableCopy");


      cellRenderer = new EASDefaultTableCellRenderer(this);
      // Dates in the valid-from and valid-thru columns are shown without their time part.
      cellRenderer.setShowTimeWithDate(false);

      int i=0;
      if(relatedItems)
      {
         getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
         // Starting the loop at 1 keeps the icon renderer from being replaced by the shared text
         // renderer.
         i = 1;
      }
      for(;i<getColumnModel().getColumnCount();i++)
      {
         getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
      }
   }

   /**
    * Note, this returns the AttributeInfo part of the AttributeInfoGroup.
    */
   public AttributeInfo getSelectedValue()
   {
      // With no selection getSelectedRow gives -1, the one-argument getValueAt returns null for
      // that index, and this method then returns null. The cast holds for both models because the
      // icon model extends AttributeModel.
      AttributeInfoGroup attrgroup = ((AttributeModel)dataModel).getValueAt(getSelectedRow());
      if(attrgroup != null)
      {
         return attrgroup.getAttributeInfo();
      }
      else
      {
         return null;
      }
   }

   public void setData(Collection data)
   {
      ((AttributeModel)getModel()).setData(data);
   }

   public void setRelatedToList(List value)
   {
      ((AttributeModel)getModel()).setRelatedToList(value);
      updateUI();
   }

   /**
    * No table event is fired here, so the new ID takes effect only when cells are next fetched.
    */
   public void setRelatedToDataSourceID(long value)
   {
      ((AttributeModel)getModel()).setRelatedToDataSourceID(value);
   }

   public void mouseDragged(MouseEvent e)
   {
   }

   public void mouseMoved(MouseEvent e)
   {
      //Get the value under the cursor
      int row = rowAtPoint(e.getPoint());
      int column = columnAtPoint(e.getPoint());
      // rowAtPoint and columnAtPoint return -1 outside the cells; the guard skips the model lookup
      // then.
      Object cellValue = (row < 0 || column < 0) ? null : getModel().getValueAt(row, column);
      String linkText = null;
      if(cellValue != null)
      {
         linkText = cellValue.toString();
      }

      //Set the cursor to the "hand" cursor if the cursor is over a link.
      setCursor(Cursor.getDefaultCursor());

      if(linkText != null)
      {
         // Only text that begins with this exact HTML anchor prefix counts as a link; any other
         // value keeps the default cursor.
         if(linkText.startsWith("<html><a href"))
         {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         }
         else
         {
            setCursor(Cursor.getDefaultCursor());
         }
      }
   }

   public class AttributeModel extends AbstractTableModel
   {
      /**
       * Holds the AttributeInfoGroup rows in the order setData received them; relatedToList holds
       * Long attribute IDs, and contains() matches them by equals, so entries of another numeric
       * type never match.
       */
      ArrayList data = new ArrayList();
      ArrayList relatedToList = new ArrayList();  //Used to determine if row should be shown bold

      List attributeInfoGroupList;

      //Id of the related data source (if we get one)
      long relatedDsrcID;

      public Class getColumnClass(int columnIndex)
      {
         Class returnClass = null;
         switch(columnIndex)
         {
            case 2: //Valid From
               // The Class objects are looked up once and cached in static fields shared by every
               // table instance.
               returnClass = (dateClass == null) ? (dateClass = classForName("java.util.Date")) : dateClass;
               break;
            case 3: //Valid Thru
               returnClass = (dateClass == null) ? (dateClass = classForName("java.util.Date")) : dateClass;
               break;
            case 0: //Type
            case 1: //Value
            // Type, Value and any out-of-range index all report String.
            default:
               returnClass = (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass;
         }
         return returnClass;
      }

      public int getColumnCount()
      {
         return 4;
      }

      public String getColumnName(int columnIndex)
      {
         String columnName = "";
         switch(columnIndex)
         {
            case 0: //Type
               // The bundle is fetched on every call; a missing key throws
               // MissingResourceException.
               columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
               break;
            case 1: //Value
               columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Value");
               break;
            case 2: //Valid From
               columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate");
               break;
            case 3: //Valid Thru
               columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate");
               break;
            default:
         }
         return columnName;
      }

      public int getRowCount()
      {
         int rowcount = 0;
         if(data != null)
         {
            rowcount = data.size();
         }
         return rowcount;
      }

      /**
       * Returns the attribute group for the given row, or null if there is no such row.
       */
      public AttributeInfoGroup getValueAt(int rowIndex)
      {
         // Out-of-range indexes, such as -1 for no selection, give null instead of throwing.
         if(rowIndex >= 0 && rowIndex < data.size())
         {
            return (AttributeInfoGroup)data.get(rowIndex);
         }
         else
         {
            return null;
         }
      }

      public Object getValueAt(int rowIndex, int columnIndex)
      {
         AttributeInfo attr = null;
         AttributeInfoGroup attrgroup = null;
         boolean relatedValue = false;
         Object value = null;
         // An entry that is not an AttributeInfoGroup renders as an empty row, with no bold
         // change.
         if(data.get(rowIndex) instanceof AttributeInfoGroup)
         {
            attrgroup = (AttributeInfoGroup)data.get(rowIndex);
            attr = attrgroup.getAttributeInfo();

            // A row is related when its own attribute ID is listed, or when getIsRelatedValue
            // matches its data source accounts or any attribute ID in the group.
            if(relatedToList.contains(new Long(attr.getId())) || getIsRelatedValue(attrgroup))
            {
               relatedValue = true;
            }

            //Get the cell renderer for the specified row and column
            TableCellRenderer cellRenderer = getCellRenderer(rowIndex, columnIndex);
            if(cellRenderer instanceof EASDefaultTableCellRenderer)
            {
               EASDefaultTableCellRenderer defaultCellRenderer = (EASDefaultTableCellRenderer)cellRenderer;

               if(relatedValue)
               {
                  defaultCellRenderer.showBold(true);
                  setRelatedFontAndAccessibleInfo(rowIndex, columnIndex);
               }
               else
               {
                  defaultCellRenderer.showBold(false);
                  setUnrelatedFontAndAccessibleInfo(rowIndex, columnIndex);
               }
            }
            switch(columnIndex)
            {
               case 0: //Type
                  value = attr.getType();
                  break;
               case 1: //Value
                  // Attributes at display level 500 get an empty value cell, but their type and
                  // dates still show.
                  if(attr.getAttributeDisplayLevel() == 500)
                  {
                     value = null;
                  }
                  else
                  {
                     value = attr.getValue();

                     //Handle the special case of showing HTML links in the table.
                     if(attr.getAttributeClass() != null && attr.getAttributeClass().equalsIgnoreCase("LINK"))
                     {
                        // For LINK attributes the value is split by Utilities.splitLinkText; when
                        // there is more than one part only the first is shown, otherwise the whole
                        // value stays.
                        String valueStr = value.toString();
                        String[] s = Utilities.splitLinkText(valueStr);
                        if(s.length > 1)
                        {
                           value = s[0];
                        }
                     }
                  }
                  break;
               case 2: //Valid From
                  value = attr.getValidFromDate();
                  break;
               case 3: //Valid Thru
                  value = attr.getValidThruDate();
                  break;
               default:
            }
            return value;
         }
         else
         {
            return null;
         }
      }

      /**
       * The argument must be a List or the cast throws; a null argument makes addAll throw. The
       * elements are copied into data, so later changes to the caller's list do not change the
       * rows.
       */
      public void setData(Collection attrList)
      {
         attributeInfoGroupList = (List)attrList;
         data.clear();
         data.addAll(attrList);
         fireTableDataChanged();
      }

      public void setRelatedToList(List value)
      {
         // A null list just clears the related IDs, so no row matches by attribute ID.
         relatedToList.clear();
         if(value != null)
         {
            relatedToList.addAll(value);
         }
         this.fireTableDataChanged();
      }

      public void setRelatedToDataSourceID(long value)
      {
         relatedDsrcID = value;
      }

      public boolean isCellEditable(int rowIndex, int columnIndex)
      {
         return false;
      }

      protected boolean getIsRelatedValue(AttributeInfoGroup attrgroup)
      {
         boolean relatedValue = false;

         // For example, with relatedDsrcID 7, a group whose account list contains Long 7 is
         // related at once, before any attribute IDs are checked.
         if(relatedDsrcID > 0)
         {
            //We got a DataSourceFor, so check to see if the current values is from that DataSource.
            if(attrgroup.getDataSourceAcctIDList().contains(new Long(relatedDsrcID)))
            {
               return true;
            }
         }

         // Scans the group's attribute IDs and stops at the first one found in relatedToList.
         if(relatedToList != null && relatedToList.size() != 0)
         {
            Iterator attrIT = attrgroup.getAttributeIDList().iterator();
            while(attrIT.hasNext())
            {
               Long attrID = (Long)attrIT.next();
               if(relatedToList.contains(attrID))
               {
                  relatedValue = true;
                  break;
               }
            }
         }

         return relatedValue;
      }
   }


   /**
    * Adds an icon column at index 0 and hands every other index to the base model shifted down by
    * one.
    */
   private class AttributeModelWithRelatedColumn extends AttributeModel
   {
      private ImageIcon relatedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));

      AttributeModelWithRelatedColumn()
      {
         super();
      }

      public Class getColumnClass(int columnIndex)
      {
         Class cc = null;
         switch(columnIndex)
         {
            case 0: //Related icon
               cc = (iconClass == null) ? (iconClass = classForName("javax.swing.Icon")) : iconClass;
               break;
            default:
               // For example, column 3 here maps to base column 2, Valid From, and so reports
               // Date.
               cc = super.getColumnClass(columnIndex-1);
         }
         return cc;
      }

      public int getColumnCount()
      {
         return super.getColumnCount() + 1;
      }

      public String getColumnName(int columnIndex)
      {
         String columnName = "";
         switch(columnIndex)
         {
            case 0: //Related icon
               columnName = "";
               break;
            default:
               columnName = super.getColumnName(columnIndex-1);
         }
         return columnName;
      }

      public Object getValueAt(int rowIndex, int columnIndex)
      {
         AttributeInfo attr = null;
         AttributeInfoGroup attrgroup = null;

         // The cast is unchecked, so every row here must be an AttributeInfoGroup, unlike the base
         // model, which tolerates other entries.
         attrgroup = (AttributeInfoGroup)data.get(rowIndex);
         attr = attrgroup.getAttributeInfo();

         boolean relatedValue = false;

         if(relatedToList.contains(new Long(attr.getId())) || getIsRelatedValue(attrgroup))
         {
            relatedValue = true;
         }

         //Get the cell renderer for the specified row and column
         TableCellRenderer cellRenderer = getCellRenderer(rowIndex, columnIndex);
         if(cellRenderer instanceof EASDefaultTableCellRenderer)
         {
            EASDefaultTableCellRenderer defaultCellRenderer = (EASDefaultTableCellRenderer)cellRenderer;

            if(relatedValue)
            {
               defaultCellRenderer.showBold(true);
               setRelatedFontAndAccessibleInfo(rowIndex, columnIndex);
            }
            else
            {
               defaultCellRenderer.showBold(false);
               setUnrelatedFontAndAccessibleInfo(rowIndex, columnIndex);
            }
         }

         Object value = "";
         switch(columnIndex)
         {
            case 0:
               // Repeats the related test made above; a related row shows the icon, and any other
               // row gets null, which leaves the cell blank.
               if((relatedToList.contains(new Long(attr.getId()))) ||
                  (getIsRelatedValue(attrgroup)))
               {
                  value = relatedIcon;
               }
               else
               {
                  value = null;
               }
               break;
            default:
               // The base model repeats the related test and its renderer update for the shifted
               // column.
               value = super.getValueAt(rowIndex, columnIndex-1);
         }
         return value;
      }
   }

   public Dimension getPreferredScrollableViewportSize()
   {
      int height = 0;
      int width = 0;

      //Set the height of the table to be large enough to display all rows
      for(int rowindex = 0; rowindex < getRowCount(); rowindex++)
      {
         // Summing row heights lets the viewport fit every row without scrolling; an empty table
         // gets height 0.
         height += getRowHeight(rowindex);
      }

      //Keep the default preferred width
      width = (int)super.getPreferredScrollableViewportSize().getWidth();
      return new Dimension(width, height);
   }

   public Dimension getPreferredSize()
   {
      // Preferred and minimum size both equal the full-height viewport size, so layouts do not
      // shrink the table below all its rows.
      return getPreferredScrollableViewportSize();
   }

   public Dimension getMinimumSize()
   {
      return getPreferredScrollableViewportSize();
   }

   /**
    * Static caches filled lazily by getColumnClass in both models.
    */
   static Class stringClass;
   static Class dateClass;
   static Class iconClass;

   private void fireCopyActionPerformed(ActionEvent e)
   {
      if(parentWindow == null)
      {
         return; //Nothing to do
      }

      // With no selected rows the clipboard is left unchanged.
      if(getSelectedRowCount() > 0) //Only do something if we have a row selected
      {
         StringBuffer strBuf = new StringBuffer();

         // Walking every row and testing its selection copies rows top to bottom, whatever order
         // they were selected in.
         for(int row = 0; row < getRowCount(); row++)
         {
            if(isRowSelected(row))
            {
               int columnStart = -1;

               //Determine the column to start with
               if(getModel() instanceof AttributeModelWithRelatedColumn)
               {
                  // The icon column is skipped, so both models copy the same four attribute
                  // columns.
                  columnStart = 1; //Don't want the icon column
               }
               else
               {
                  columnStart = 0;
               }

               for(int column = columnStart; column < getColumnCount(); column++)
               {
                  // A tab goes before each column but the first, and each row ends in a newline,
                  // for example "Type\tValue\tFrom\tThru\n".
                  if(column != columnStart)
                  {
                     strBuf.append("\t");
                  }
                  // Values come from the model, so a hidden level-500 value and a shortened link
                  // copy just as they display.
                  strBuf.append(Utilities.getTableDisplayForObject(getModel().getValueAt(row, column),
                     2, false));
               }
               strBuf.append("\n");
            }
         }

         parentWindow.setClipboard(strBuf.toString());
      }
   }

   /**
    * This is the class implementation of the copy data to clipboard action.
    */
   private class CustomCopyAction extends AbstractAction
   {
      public CustomCopyAction()
      {
      }

      public void actionPerformed(ActionEvent ae)
      {
         // Ctrl+C reaches the copy logic through this action, which is bound in the constructor.
         fireCopyActionPerformed(ae);
      }
   }

   static Class classForName(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch(ClassNotFoundException e)
      {
         // Rethrows the checked lookup failure as an error, keeping the original exception as its
         // cause.
         throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
   }
}
