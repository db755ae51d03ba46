/*
 * Shows related entities in a five-column, read-only Swing table sorted by name. The table wraps
 * an inner list model in a SortedTableModel, which maps the table's row indices to rows of that
 * list. The constructor builds the model chain, registers a last-name-then-first-name comparator
 * for the NAME column, sets column widths and renderers, and binds Ctrl+C to a copy action.
 * Callers replace rows through setData and setRelatedToList, which reach the inner model through
 * getRelationshipModel and fire a data-changed event. While it renders, the inner model reads the
 * table's current selection to decide the indicator icon and the font. The size methods make the
 * table exactly as tall as its rows.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.entity.RelatedEntityInfo;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class RelatedEntityInfoTable extends RelatedItemTable
{

  /**
   * Column indices used by the switch statements, the column setup and the copy loop. COLUMNS is
   * the count that getColumnCount returns, so adding a column means a new index below it and a
   * larger COLUMNS.
   */
  public static final int RELATED_INDICATOR = 0;
  public static final int NAME = 1;
  public static final int ENTITY_ID = 2;
  public static final int RELATIONSHIPS = 3;
  public static final int ALERTS = 4;
  public static final int COLUMNS = 5;
  
  /**
   * Installed as the table's model. The inner model also calls it in getValueAt to turn requested
   * rows into base rows.
   */
  private SortedTableModel sortedModel;
  /**
   * May be null. In that case fireCopyActionPerformed writes to the system clipboard through
   * Utilities instead.
   */
  private VisualizerWindow parentWindow;
  private Comparator comparator;
  
  private static Logger logger = Logger.getLogger(RelatedEntityInfoTable.class.getName());

  public RelatedEntityInfoTable(VisualizerWindow parentWindow)
  {
    this.parentWindow = parentWindow;
    RelatedEntityTableModel relatedEntityModel = new RelatedEntityTableModel();
    sortedModel = new SortedTableModel(relatedEntityModel, this);
    sortedModel.setSortDirection(false);
    // The model must be installed before the columnModel lookups below. JTable creates its columns
    // from the model's getColumnCount when the model is set.
    setModel(sortedModel);
    
    comparator = new Comparator()
    {
        // Orders by last name and then by first name. For example, "Lee, Ann" against "Lee, Bob"
        // ties on the last name, and "Ann".compareTo("Bob") is negative. A null name sorts after a
        // non-null one (null against "Lee" gives 1). When both names are null the result stays 0,
        // so the comparison moves on to the first names.
        public int compare(Object object1, Object object2) {
          
          int diff = 0;

          // only RelatedEntityInfo objects are compared, by last name then first name
          if ((object1 != null) && (object1 instanceof RelatedEntityInfo)
                  && (object2 != null) && (object2 instanceof RelatedEntityInfo))
          {
              RelatedEntityInfo info1 = (RelatedEntityInfo) object1;
              RelatedEntityInfo info2 = (RelatedEntityInfo) object2;

              if ((info1.getLastName() != null) && (info2.getLastName() != null))
              {
                diff = info1.getLastName().compareTo(info2.getLastName());
              }
              else if ((info1.getLastName() == null) && (info2.getLastName() != null))
              {
                diff = 1;
              }
              else if ((info1.getLastName() != null) && (info2.getLastName() == null))
              {
                diff = -1;
              }            
              
              if (diff == 0)
              {
                  if ((info1.getFirstName() != null) && (info2.getFirstName() != null))
                  {
                    diff = info1.getFirstName().compareTo(info2.getFirstName());
                  }
                  else if ((info1.getFirstName() == null) && (info2.getFirstName() != null))
                  {
                    diff = 1;
                  }
                  else if ((info1.getFirstName() != null) && (info2.getFirstName() == null))
                  {
                    diff = -1;
                  }
              }
              
          }
          else
          {
              // The resource bundle is only loaded on this failure path, just before the
              // IllegalArgumentException for null or foreign arguments.
              ResourceBundle resource = ResourceBundle.getBundle("resource/easVisualizer");
              throw(new IllegalArgumentException(resource.getString("BothArgumentsMustBeNameVOObjects")));
          }              
          return diff;
        }
    };
    
    // The comparator is registered first so that it is already in place when NAME becomes the sort
    // column.
    sortedModel.setSpecialColumnComparator(RelatedEntityInfoTable.NAME, comparator);
    sortedModel.setSortColumn(RelatedEntityInfoTable.NAME);

    EASDefaultTableCellRenderer cellRenderer = new EASDefaultTableCellRenderer(this);

    EASDefaultSelectedIconTableCellRenderer selectedRenderer = null;

    // set column widths
    TableColumn column = null;    

    //SELECTED
    column = columnModel.getColumn(RelatedEntityInfoTable.RELATED_INDICATOR);
    // The maximum width keeps the icon column from growing when the table is resized.
    column.setPreferredWidth(10);
    column.setMaxWidth(10);
    column.setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));    
    
    
    //NAME
    column = columnModel.getColumn(RelatedEntityInfoTable.NAME);
    column.setPreferredWidth(100);
    column.setCellRenderer(cellRenderer);    

    //ENTITYID
    column = columnModel.getColumn(RelatedEntityInfoTable.ENTITY_ID);
    column.setPreferredWidth(40);
    column.setCellRenderer(cellRenderer);    

    //RELATIONSHIPS
    column = columnModel.getColumn(RelatedEntityInfoTable.RELATIONSHIPS);
    column.setPreferredWidth(50);
    column.setCellRenderer(cellRenderer);    
    
    //ALERTS
    column = columnModel.getColumn(RelatedEntityInfoTable.ALERTS);
    column.setPreferredWidth(50);
    column.setCellRenderer(cellRenderer);    
    
    //COPY
    ActionMap actionMap = getActionMap();
    // Ctrl+C in the table's focused input map is tied to the action name "EASTableCopy", and that
    // name is tied to CustomCopyAction.
    actionMap.put("EASTableCopy", new CustomCopyAction());
    InputMap inputMap = getInputMap();
    KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK);
    inputMap.put(copy, "EASTableCopy");    

  }

  /**
   * Returns null when the model chain does not end in the inner model. When the model is a
   * BaseTableFilter, the row is first converted to a base row.
   */
  public SepConflictInfo get(int row)
  {
      SepConflictInfo get = null;
      TableModel mod = getModel();
      
      if (mod instanceof BaseTableFilter)
      {   
          BaseTableFilter model = (BaseTableFilter)mod;
          // After sorting, view order differs from list order, so the index must be converted
          // before it is used on the base model.
          row = model.getBaseTableRow(row);
          mod = model.getTableModel();
      }        
      
      if (mod instanceof RelatedEntityTableModel)
      {   
          get = ((RelatedEntityTableModel)mod).get(row);
      }
      return get;    
  }   
  
  public void setData(Collection data)
  {
    getRelationshipModel().setData(data);
  }

  public void setRelatedToList(List relatedToList)
  {
    getRelationshipModel().setRelatedToList(relatedToList);
  }

  /**
   * Unwraps only one BaseTableFilter level. If the result is not the inner model, the cast throws
   * ClassCastException.
   */
  public RelatedEntityTableModel getRelationshipModel() 
  {
      TableModel model = getModel();
      
      if (model instanceof BaseTableFilter)
        model = ((BaseTableFilter) model).getTableModel();

      return (RelatedEntityTableModel) model;
  }


  public long getEntityIDBehindRow(int row)
  {
      // Assumes the installed model is a BaseTableFilter so that the view row can be converted.
      // Otherwise the cast throws.
      return getRelationshipModel().getEntityIDBehindRow(((BaseTableFilter)getModel()).getBaseTableRow(row));
  }

  /**
   * Holds the rows in a list. It also exposes raw entries through getRowObject, as required by
   * SortedTableModel.SpecialSortableTableModel.
   */
  private class RelatedEntityTableModel extends AbstractTableModel implements SortedTableModel.SpecialSortableTableModel
  {
    /**
     * setData copies entries into this list, so later changes to the caller's collection are not
     * seen until the next setData.
     */
    private ArrayList data = new ArrayList();
    private ArrayList relatedToList = new ArrayList();
    private ImageIcon selectedItemIcon;
    
    public RelatedEntityTableModel()
    {
        selectedItemIcon = new ImageIcon(this.getClass().getResource("/image/rr_pointer_white.gif"));
    }      

    public SepConflictInfo get(int row)
    {
        return (SepConflictInfo)data.get(row);
    }    
    
    public Class getColumnClass(int col) 
    {
      Class returnClass = null;
      
      switch (col)
      {
        case RELATED_INDICATOR:
          // Each column Class is resolved once through classForName and cached in a static field
          // shared by every table. An unknown column index returns null.
          returnClass = iconClass == null ? (iconClass = classForName("javax.swing.Icon")) : iconClass;
          break;

        case NAME:
          returnClass = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
          break;
          
        case ENTITY_ID:
          returnClass = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
          break;          

        case RELATIONSHIPS:
          returnClass = longClass == null ? (longClass = classForName("java.lang.Long")) : longClass;
          break;
          
        case ALERTS:
          returnClass = longClass == null ? (longClass = classForName("java.lang.Long")) : longClass;
          break;

      }
      return returnClass;
    }
    
    public int getColumnCount() 
    {
      return COLUMNS;
    }
    
    public String getColumnName(int col) 
    {
      // An unknown column, and the indicator column, get an empty header.
      String columnName = "";
       
      switch (col)
      {
        case RELATED_INDICATOR:
          columnName = "";
          break;
          
        case NAME:
          // The variable declared in this case is also reused by the later cases, because all
          // cases share one switch scope. Removing or moving this case would break the later
          // assignments.
          ResourceBundle resource = ResourceBundle.getBundle("resource/easVisualizer");
          columnName = resource.getString("Name");          
          break;

        case ENTITY_ID:
          resource = ResourceBundle.getBundle("resource/easVisualizer");
          columnName = resource.getString("EntityID");          
          break;
          
        case RELATIONSHIPS:
          resource = ResourceBundle.getBundle("resource/easVisualizer");
          columnName = resource.getString("Relationships");          
          break;
          
        case ALERTS:
          resource = ResourceBundle.getBundle("resource/easVisualizer");
          columnName = resource.getString("Alerts");          
          break;
          
      }
      return columnName;
    }
  
    public int getRowCount() 
    {
      int rowCount = 0;
      if(data != null)
      {
        rowCount = data.size();
      }
      return rowCount; 
    }
    
    public Object getValueAt(int reqRow, int col) 
    {
        // row is the base index from the sorter. selectedRow is the lowest selected index, or -1
        // when nothing is selected.
        int row = sortedModel.getBaseTableRow(reqRow);
        int selectedRow = getSelectionModel().getMinSelectionIndex();
        // The guard keeps -1 from being passed to getBaseTableRow.
        if(selectedRow > -1)
        {
          selectedRow = sortedModel.getBaseTableRow(selectedRow);
        }

        TableCellRenderer cr = RelatedEntityInfoTable.this.getCellRenderer(reqRow, col);
        Object value = null;
        RelatedEntityInfo info = (RelatedEntityInfo)data.get(reqRow);
        // The font and accessibility hooks run only for the default renderer. They receive the
        // base row and the column.
        if (cr instanceof EASDefaultTableCellRenderer) 
        {  
          if (reqRow == selectedRow)
          {
              setRelatedFontAndAccessibleInfo(row, col);
          }
          else 
          {
              setUnrelatedFontAndAccessibleInfo(row, col);
          }
        }
        
        // Returns early. The selected row gets the pointer icon and every other row gets null.
        if (col == RelatedEntityInfoTable.RELATED_INDICATOR)
        {
            if (reqRow == selectedRow)
            {
                return this.selectedItemIcon;
            }
            else
            {
                return null;
            }
        }
        switch(col)
        {  
          case NAME:
            value = info.getFullName();
            // The "[No Name]" placeholder is shown as a single space, so the cell looks blank but
            // is not empty.
            if("[No Name]".equals(value))
            {
                value = " ";
            }
            break;
            
          case ENTITY_ID:
            // Long ids and counts are boxed into Long objects for the renderer.
            value = new Long(info.getEntityId());
            break;  
            
          case RELATIONSHIPS:
            value = new Long(info.getRelationshipsCount());
            break;  
          
          case ALERTS:  
            value = new Long(info.getAlertsCount());
            break;
            
        }
        return value;
    }
    
    /**
     * Clears, refills, then fires, so listeners see only the new contents. A null collection makes
     * addAll throw after the list has already been cleared.
     */
    public void setData(Collection relationshipData)
    {
      this.data.clear();
      this.data.addAll(relationshipData);
      fireTableDataChanged();
    }
      
    public void setRelatedToList(List list)
    {
      this.relatedToList.clear();
      this.relatedToList.addAll(list);            
      fireTableDataChanged();
    }    
    
    /**
     * Expects a base row. The outer getEntityIDBehindRow converts the view row before calling
     * this.
     */
    public long getEntityIDBehindRow(int row)
    {
        return ((RelatedEntityInfo)data.get(row)).getEntityId();
    }
    
    
    public boolean isCellEditable(int row, int col)
    {
      return false;
    }

    /**
     * Returns the raw list entry for a row, which is the kind of object the NAME comparator
     * expects.
     */
    public Object getRowObject(int reqRow)
    {
      return data.get(reqRow);  
    }
    
  } 

  /**
   * Height is the sum of the row heights, so 3 rows of 16 px give 48 and an empty table gives 0.
   * Width comes from JTable.
   */
  public Dimension getPreferredScrollableViewportSize() 
  {
      int height = 0;
      int width = 0;
      for(int i = 0; i < this.getRowCount(); i++)
      {
          height += this.getRowHeight(i);
      }
      width = (int)(super.getPreferredScrollableViewportSize().getWidth());
      return new Dimension(width, height);
  }  
  
  /**
   * The preferred and minimum sizes both report the full height of all rows, so a layout cannot
   * shrink the table below its rows.
   */
  public Dimension getPreferredSize() 
  {
      return getPreferredScrollableViewportSize();
  }
  
  public Dimension getMinimumSize() 
  {
      return getPreferredScrollableViewportSize();
  }  
  
  /**
   * Copies the selected rows; without a parent window they go to the system clipboard.
   */
  private void fireCopyActionPerformed(ActionEvent e)
  {
     // Nothing is copied, and the clipboard is left unchanged, when no row is selected.
     if (0 < getSelectedRowCount())
     {
        StringBuffer cellValue = new StringBuffer();

        int column;
        int row;
        for (row = 0; row< getRowCount(); row++)
        {
            if (isRowSelected(row))
            {
                // Copies NAME through ALERTS and skips the indicator column. Each selected row
                // becomes four cells joined by three tabs, followed by a newline.
                for (column = NAME; column < getColumnCount(); column++)
                {
                    if (column != NAME)
                        cellValue.append("\t");
                    // Reads through the installed model with the view row index, so rows are
                    // copied in the order shown.
                    Object val = this.getModel().getValueAt(row,column);
                    cellValue.append(Utilities.getTableDisplayForObject(val, 2, true));
                }
                cellValue.append("\n");
            }
        }
        
        // parent window is used for clipboard access; without one the system clipboard is used
        if (this.parentWindow != null)
            this.parentWindow.setClipboard(cellValue.toString());
        else
            Utilities.setClipboard(cellValue.toString());
     }
  }  
  
  /**
   * Bound to Ctrl+C in the constructor. It ignores the event and delegates to
   * fireCopyActionPerformed.
   */
  private class CustomCopyAction extends AbstractAction
  {
    public CustomCopyAction()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
        fireCopyActionPerformed(e);
    }
  }    
  
  // cached column classes
  static Class iconClass;
  /**
   * Lazily filled caches read by getColumnClass.
   */
  static Class stringClass;
  static Class longClass;
  static Class relatedEntityInfoTableClass;

  /**
   * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
   * original exception as its cause.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  
  /**
   * Orders by relationship count, ascending: 2 against 5 gives -1 and equal counts give 0.
   * Comparing the longs with < and > avoids the overflow that subtracting and casting to int could
   * cause. Arguments that are null or not RelatedEntityInfo throw IllegalArgumentException.
   */
  private static class LongComparator implements Comparator
  {
    public int compare(Object object1, Object object2) 
    {
      int diff = 0;

      // only RelatedEntityInfo VO Objects to compare!
      if ((object1 != null) && (object1 instanceof RelatedEntityInfo)
              && (object2 != null) && (object2 instanceof RelatedEntityInfo))
      {
        RelatedEntityInfo info1 = (RelatedEntityInfo) object1;
        RelatedEntityInfo info2 = (RelatedEntityInfo) object2;

        long val1 = info1.getRelationshipsCount();
        long val2 = info2.getRelationshipsCount();

        if (val1 < val2)
        {
          diff = -1;
        }
        else if (val1 > val2)
        {
          diff = 1;
        }
      }
      else
      {
          ResourceBundle resource = ResourceBundle.getBundle("resource/easVisualizer");
          throw(new IllegalArgumentException(resource.getString("BothArgumentsMustBeRelatedEntityInfoVOObjects")));
      }

      return diff;
    }
  }  
}
