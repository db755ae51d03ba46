/*
 * Lists alert entries (SepConflictInfo) for the entity whose resume is shown, in a seven-column,
 * read-only, single-selection table wrapped in a SortedTableModel. setData stores the current
 * resume entity ID with the rows. getValueAt uses that ID to show the other party of each
 * two-entity conflict. setRelatedToList holds alert IDs, and the model paints those rows blue
 * while rendering. Ctrl+C copies the selected row to the system clipboard.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class ResumeAlertTable extends JTable
{
    /**
     * Stays -1 until setData is called. While no row's first entity ID equals it, the conflict
     * columns show entity 1.
     */
    private long currentResumeEntityID = -1;
    
    /**
     * Model column indices shared by getColumnClass, getColumnName, getValueAt and the
     * constructor. COLUMNS must stay one past the last index.
     */
    public static final int DATE = 0;
    public static final int REFERENCE = 1;
    public static final int DESCRIPTION = 2;    
    public static final int CONFLICT_NAME = 3;
    public static final int CONFLICT_ENTITYID = 4; 
    public static final int REL_ENTITY_COUNT = 5;
    public static final int STATUS = 6;
    public static final int COLUMNS = 7;   
    
    private static Logger logger = Logger.getLogger(ResumeAlertTable.class.getName());
    
    public ResumeAlertTable()
    {
        // With reordering disabled, view column positions stay equal to the model indices that the
        // constructor and the renderer lookup rely on.
        getTableHeader().setReorderingAllowed(false);      
        
        SepConflictModel tableModel = new SepConflictModel();
        SortedTableModel stm = new SortedTableModel(tableModel, this);
        stm.setSortDirection(false);
        setModel(stm);
        EASDefaultTableCellRenderer cellRenderer = new EASDefaultTableCellRenderer(this);
    
       // set column widths and renderers
       TableColumn column = null;    

       //DATE
       column = columnModel.getColumn(ResumeAlertTable.DATE);
       column.setPreferredWidth(50);
       column.setCellRenderer(cellRenderer);    

       //REFERENCE
       column = columnModel.getColumn(ResumeAlertTable.REFERENCE);
       column.setPreferredWidth(40);
       column.setCellRenderer(cellRenderer);    

       //DESCRIPTION
       column = columnModel.getColumn(ResumeAlertTable.DESCRIPTION);
       column.setPreferredWidth(150);
       column.setCellRenderer(cellRenderer);    
    
       //CONFLICT_NAME
       column = columnModel.getColumn(ResumeAlertTable.CONFLICT_NAME);
       column.setPreferredWidth(30);
       column.setCellRenderer(cellRenderer);

       //CONFLICT_ENTITYID
       column = columnModel.getColumn(ResumeAlertTable.CONFLICT_ENTITYID);
       column.setPreferredWidth(150);
       column.setCellRenderer(cellRenderer);
       
       //REL_ENTITY_COUNT
       column = columnModel.getColumn(ResumeAlertTable.REL_ENTITY_COUNT);
       column.setPreferredWidth(30);
       column.setCellRenderer(cellRenderer);       
       
       //STATUS
       column = columnModel.getColumn(ResumeAlertTable.STATUS);
       column.setPreferredWidth(10);
       column.setCellRenderer(cellRenderer);       
       
       // Single selection means getSelectedRow in the copy action always refers to the only
       // selected row.
       getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       

       ActionMap actionMap = getActionMap();
       actionMap.put("EASTableCopy", new CustomCopyAction());
       InputMap inputMap = getInputMap();
       KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK);  
       inputMap.put(copy, "EASTableCopy");        
       
    }
    
    /**
     * Converts the view row to a base row when the model is a BaseTableFilter. Returns null when
     * the unwrapped model is not a SepConflictModel.
     */
    public SepConflictInfo get(int row)
    {
        SepConflictInfo get = null;
        TableModel mod = getModel();

        if (mod instanceof BaseTableFilter)
        {
          BaseTableFilter model = (BaseTableFilter)mod;
          row = model.getBaseTableRow(row);
          mod = model.getTableModel();
        }

        if (mod instanceof SepConflictModel)
        {
          get = ((SepConflictModel) mod).get(row);
        }
        return get;
    }    
  
  public void setData(Collection data, long currentResumeEntityID)
  {
      // The ID is stored before the model fires its change, so the repaint that follows already
      // uses the new entity.
      this.currentResumeEntityID = currentResumeEntityID;
      getSepConflictModel().setData(data);
  }
  
  public void setRelatedToList(List relatedToList)
  {
    getSepConflictModel().setRelatedToList(relatedToList);
  }
  
  /**
   * Unwraps one BaseTableFilter level. If the result is not a SepConflictModel, the cast throws
   * ClassCastException.
   */
  public SepConflictModel getSepConflictModel()
  {
    TableModel model = getModel();
    
    if (model instanceof BaseTableFilter)
    {
      model = ((BaseTableFilter)model).getTableModel();
    }
    return (SepConflictModel)model;
  }
  
  /**
   * Sizes the table to the sum of its row heights, for example 4 rows of 16 px give 64. The width
   * comes from JTable.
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
   * Reports the row-sum size here too, so layouts neither stretch nor shrink the table away from
   * its rows.
   */
  public Dimension getPreferredSize() 
  {
    
    return getPreferredScrollableViewportSize();
  }

  public Dimension getMinimumSize() 
  {
    
    return getPreferredScrollableViewportSize();
  }
  
  private void addSelectedRowToClipboard()
  {
      // Formats only getSelectedRow through Utilities. The result always goes to the system
      // clipboard.
      Utilities.setClipboard(Utilities.getClipboardTextForTableRow(this, getSelectedRow(), false));
  }
  
  private class CustomCopyAction extends AbstractAction
  {
    public CustomCopyAction()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
        addSelectedRowToClipboard();
    }
  }    
  
  /**
   * Holds conflict entries in list order. relatedToList holds the alert IDs whose rows are drawn
   * in blue.
   */
  public class SepConflictModel extends AbstractTableModel
  {
    private ArrayList data = new ArrayList();
    private ArrayList relatedToList = new ArrayList();    

    public SepConflictInfo get(int row)
    {
        return (SepConflictInfo)data.get(row);
    }    
    
    public Class getColumnClass(int col) 
    {
      Class returnClass = null;
      
      switch (col)
      {

        case DATE:
          // Each Class is resolved once and cached in a static field, so the lookup cost is paid
          // only on the first call. An unknown column returns null.
          returnClass = dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass;
          break;

        case REFERENCE:
          returnClass = longClass == null ? (longClass = classForName("java.lang.Long")) : longClass;
          break;
          
        case DESCRIPTION:
          returnClass = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
          break;          
          
        case CONFLICT_NAME:
          returnClass = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
          break;          

        case CONFLICT_ENTITYID:
          returnClass = longClass == null ? (longClass = classForName("java.lang.Long")) : longClass;
          break;    
          
        case REL_ENTITY_COUNT:
          returnClass = longClass == null ? (longClass = classForName("java.lang.Long")) : longClass;
          break;             

        case STATUS:
          returnClass = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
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
      // The bundle is looked up on every call, before the switch. An unknown column falls through
      // and returns "".
      ResourceBundle resource = ResourceBundle.getBundle("resource/easVisualizer");
      String columnName = "";
       
      switch (col)
      {
        case DATE:
          columnName = resource.getString("Date"); 
          break;

        case REFERENCE:
          columnName = resource.getString("AlertID"); 
          break;
          
        case DESCRIPTION:
          columnName = resource.getString("Description"); 
          break;  

        case CONFLICT_NAME:
          columnName = resource.getString("Name"); 
          break;
          
        case CONFLICT_ENTITYID:
          columnName = resource.getString("EntityID"); 
          break;  
          
        case REL_ENTITY_COUNT:
          columnName = resource.getString("Relationships"); 
          break;          
        
        case STATUS:
          columnName = resource.getString("Status"); 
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
    
    public Object getValueAt(int row, int col) 
    {
      // Defensive null check. The list is created with the model and replaced only through clear
      // and addAll.
      if(data == null)
      {
        return null;
      }
      
      SepConflictInfo info = (SepConflictInfo)data.get(row);
      
      Object value = null;
      // The shared renderer's colour is set here, just before JTable paints the cell with it.
      TableCellRenderer cr = ResumeAlertTable.this.getCellRenderer(row, col);
      if (cr instanceof JLabel)
      {        

        JLabel lab = (JLabel)cr;
        
        // The lookup boxes the id as a Long because contains relies on equals. For example, a list
        // holding Long 12 turns alert 12 blue, but an Integer 12 would not match.
        if(this.relatedToList.contains(new Long(info.getId())))
        {
          lab.setForeground(Color.BLUE);
        }      
        else
        {
          lab.setForeground(Color.BLACK);
        }
      }  
      
      
      switch(col)
      {  
        case DATE:
          value = info.getConflictDate();
          break;
            
        case REFERENCE:
          value = new Long(info.getId());
          break;  
            
        case DESCRIPTION:
          value = info.getConflictRuleDescript();
          break;
          
        case CONFLICT_NAME:  
		    // Shows the other party of the conflict. With current ID 7, a conflict 7–9 shows 9,
		    // and so does 9–7. If the current ID matches neither entity, entity 1 is shown.
		    if(ResumeAlertTable.this.currentResumeEntityID == info.getConfEntityId1())
		    {
		      value = info.getConfEntityName2();
		    }
		    else
		    {
		      value = info.getConfEntityName1();
		    }
		    break;          
		    
		  case CONFLICT_ENTITYID:  
		    if(ResumeAlertTable.this.currentResumeEntityID == info.getConfEntityId1())
		    {
		      value = new Long(info.getConfEntityId2());
		    }
		    else
		    {
		      value = new Long(info.getConfEntityId1());
		    }
		    break;    
          
          // Uses the same rule as CONFLICT_NAME, so the relationship count always belongs to the
          // entity whose name and ID are shown.
          case REL_ENTITY_COUNT:
              if(ResumeAlertTable.this.currentResumeEntityID == info.getConfEntityId1())
              {
                value = new Long(info.getEntity2RelCount());
              }
              else
              {
                value = new Long(info.getEntity1RelCount());
              }
              break;           
        
        case STATUS:
          value = info.getConflictStat();
          break;
        
      }
      return value;
    }
    
    /**
     * Replaces rather than appends, then fires so the sorter and view refresh. A null collection
     * makes addAll throw after the list is already cleared.
     */
    public void setData(Collection conflictData)
    {
      this.data.clear();
      this.data.addAll(conflictData);
      fireTableDataChanged();
    }
      
    /**
     * The entries should be Long alert IDs so that the contains check in getValueAt can match
     * them. The data-changed event repaints rows with their new colours.
     */
    public void setRelatedToList(List list)
    {
      this.relatedToList.clear();
      this.relatedToList.addAll(list);
      fireTableDataChanged();
    }
    
    public boolean isCellEditable(int row, int col)
    {
      return false;
    }
    
  }   
  // cached column classes
  static Class dateClass;
  /**
   * Static caches shared by all tables, filled lazily by getColumnClass.
   */
  static Class stringClass;
  static Class longClass;
  static Class resumeAlertTableClass;
  
  /**
   * Rethrows ClassNotFoundException as an unchecked NoClassDefFoundError, keeping the original
   * exception as its cause.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)
       new NoClassDefFoundError().initCause(e);
    }
  }  
}
