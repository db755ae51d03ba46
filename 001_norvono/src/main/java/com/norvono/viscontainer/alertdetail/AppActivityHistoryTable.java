package com.norvono.viscontainer.alertdetail;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AppActivityHistoryTable extends JTable 
{

	EASDefaultTableCellRenderer cellRenderer;

  public AppActivityHistoryTable()
  {
    super();

    // Set the data for the table.
    AppActivityHistoryModel activityHistoryModel = new AppActivityHistoryModel();
    SortedTableModel model = 
      new SortedTableModel(activityHistoryModel, this);

    // Default to sorting by date.
    model.setSortColumn(0);
    model.setSortDirection(false);
    this.setModel(model);
    
    // Create the renderer.
    cellRenderer = new EASDefaultTableCellRenderer( this );
    TableColumnModel colModel;
    colModel = this.getColumnModel();
    TableColumn column;
    
    // Columns 0 to 3 are narrow; the comment column (4) gets most of the width.
    column = colModel.getColumn(0);
    column.setPreferredWidth(30);
    column.setCellRenderer(cellRenderer);

    column = colModel.getColumn(1);
    column.setPreferredWidth(30);
    column.setCellRenderer(cellRenderer);

    column = colModel.getColumn(2);
    column.setPreferredWidth(30);
    column.setCellRenderer(cellRenderer);

    column = colModel.getColumn(3);
    column.setPreferredWidth(30);
    column.setCellRenderer(cellRenderer);
    
    column = colModel.getColumn(4);
    column.setPreferredWidth(300);
    column.setCellRenderer(cellRenderer);
    
	  // Use a custom version of the copy method since we don't want to let the
	  // user select cells.  Copy in this table is really just allowing the 
    // copy of the data for one row.
    ActionMap tableActionMap = getActionMap();
 
	  tableActionMap.put("EASTableCopy",new CustomCopyAction());
	  InputMap inputMap = getInputMap();
	  // Ctrl+C is routed to the row-only copy action, replacing the multi-cell copy.
	  inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK), "EASTableCopy");
 }
	
	public String getToolTipText(MouseEvent e) 
	{
		java.lang.String tip = null;
		java.awt.Point p = e.getPoint();
		int rowIndex = rowAtPoint(p);
		int colIndex = columnAtPoint(p);

		ResourceBundle res = ResourceBundle.getBundle("resource/easVisualizer");
    String commentLabel = res.getString("Comment"); 
    String columnName = 
    	getTableHeader().getColumnModel().getColumn(colIndex).getHeaderValue().toString();
    	
    // The comment column is found by its localized header text, so this still works after columns
    // are reordered. It depends on getColumnName using the same bundle key.
    if (commentLabel.equals(columnName)) {
      // The tooltip width is the column width less 100, clamped to 100..800 px. For example, 450
      // becomes 350, 150 becomes 100 and 1000 becomes 800.
      int columnWidth = getColumnModel().getColumn(colIndex).getWidth() - 100;
      if (columnWidth < 100)
        columnWidth = 100;
      if (columnWidth > 800)
        columnWidth = 800;
      Object comment = getValueAt(rowIndex, colIndex);
      String commentStr = (comment == null ? null : comment.toString());
      if (commentStr != null && commentStr.length() > 0)
        tip = "<HTML><p width=" + Integer.toString(columnWidth) + "px>" + commentStr + "</p></HTML>";
    }

		return tip;
	}	
	
  /**
   * The height is the sum of all row heights, so the viewport grows to show every row. With no
   * rows it is 0, and the width comes from JTable.
   */
  public Dimension getPreferredScrollableViewportSize()
  {
    Dimension size = super.getPreferredScrollableViewportSize();
    
    int rowCount = getRowCount();
    int totalHeight = 0;
    for (int i = 0; i < rowCount; i++)
      totalHeight += getRowHeight(i);

    size.setSize(size.getWidth(), totalHeight);
    return size;
  }

  /** 
   * Returns the minimum size needed by the table to display one row.
   */
  public Dimension getMinimumScrollableViewportSize()
  {
    Dimension size = getPreferredScrollableViewportSize();
    int height = getTableHeader().getHeight();
    int rowCount = getRowCount();
    if (rowCount >= 1)
      height += getRowHeight(0);

    size.setSize(size.getWidth(), height);
    return size;
  }
  
  public void setCodeMap(Map codeMap)
  {
    TableModel tableModel = ((SortedTableModel)getModel()).getTableModel();
    // If the wrapped model is some other type, the call is silently ignored.
    if (tableModel instanceof AppActivityHistoryModel) 
      ((AppActivityHistoryModel)tableModel).setCodeMap(codeMap);
  }
  
  public void setData(Collection data)
  {
    TableModel tableModel = ((SortedTableModel)getModel()).getTableModel();
    if (tableModel instanceof AppActivityHistoryModel) 
      ((AppActivityHistoryModel)tableModel).setData(data);
  }

  /**
   * When the table changes, clear the selection since the row locations
   * have changed.
   */
  public void tableChanged(TableModelEvent tableModelEvent)
  {
    // Selection is cleared because row positions can change after any model event.
    clearSelection();
    // JTable's constructor and setModel call tableChanged before cellRenderer is assigned, so the
    // renderer can still be null here.
    if (cellRenderer != null)
      cellRenderer.resetRenderer();
    super.tableChanged(tableModelEvent);
  }

	private void addSelectedRowToClipboard() {
		String clipboardText = 
			Utilities.getClipboardTextForTableRow(this, getSelectedRow(), false);
		Utilities.setClipboard(clipboardText);
	}
	
	/** 
	 * This is the custom copy action for this table so that we can prevent the user
	 * from selecting a range of cells and try to put them all into the clipboard.
	 * That is why we don't want to use the EASTableCopyAction. 
	 */
	private class CustomCopyAction extends AbstractAction 
  {

    public CustomCopyAction()
    {
      super();
    }

    public void actionPerformed(ActionEvent e)
    {
      addSelectedRowToClipboard();
    }
  }

  /** 
   * Shows the comment of a row in a dialog when the row is double-clicked. 
   */  
	private class ActivityHistoryTableMouseListener extends MouseAdapter
	{
		
		public void mouseClicked( MouseEvent e )
		{
			super.mouseClicked(e);

      // Only a left-button double-click opens the comment dialog.
      if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
				AppActivityHistoryTable table = AppActivityHistoryTable.this;
				// Get the row and column clicked.
				int rowIndex = table.rowAtPoint( e.getPoint() );
				int columnIndex = table.columnAtPoint( e.getPoint() );
				if (rowIndex >= 0) {
						StringBuffer sb = new StringBuffer();
            ResourceBundle res;
            res = java.util.ResourceBundle.getBundle( "resource/easVisualizer" );
            sb.append(res.getString("CommentLabel"));
            sb.append("\n\n");
            sb.append(table.getValueAt( rowIndex, 4 ));

            String commentText = "<HTML><p width=300px>" + sb.toString();
            EASJOptionPane.showMessageDialog(table, commentText + "\n</p></HTML>");
				}				
			}
		}
	}
	  
  /**
   * Model columns: 0 date, 1 activity code, 2 status code, 3 user, 4 comment. Rows are never
   * editable.
   */
  public class AppActivityHistoryModel
    extends AbstractTableModel
  {
    
    /** Collection of activity history entries. */
    private ArrayList data = new ArrayList();
    
    /** The map of activity codes. */
    private Map codeMap;

    /**
    * addRow
    *
    * @param vo AppActivityHistoryVO
    */
    public void addRow( AppActivityHistoryVO vo )
    {
      data.add( vo );

      // Set the contents of the row.
      fireTableDataChanged();
    }
    
    /**
     * Returns Date for column 0, String for columns 1 to 4, and null otherwise. The classes are
     * cached in static fields shared by all instances.
     */
    public Class getColumnClass(int columnIndex)
    {
    	Class returnClass = null;
    	switch (columnIndex) {
    	case 0:
    		if (dateClass == null) {
    			dateClass = loadClass("java.util.Date");
    			returnClass = dateClass;
    		} else {
    			returnClass = dateClass;
    		}
    		break;
      case 1:
      case 2:
      case 3:
      case 4:
    		if (stringClass == null) {
    			stringClass = loadClass("java.lang.String");
    			returnClass = stringClass;
    		} else {
    			returnClass = stringClass;
    		}
        break;
    	}
    	return returnClass;
    }

    public int getColumnCount()
    {
	    return 5;
    }

    public String getColumnName( int columnIndex )
    {
      String columnName = "";
      
      ResourceBundle res;
      res = java.util.ResourceBundle.getBundle( "resource/easVisualizer" );

      switch ( columnIndex )
      {
      case 0:
        columnName = res.getString("Date");
        break;
      case 1:
        columnName = res.getString("Code");
        break;
      case 2:
        columnName = res.getString("Status");
        break;
      case 3:
        columnName = res.getString("User");
        break;
      case 4:
        columnName = res.getString("Comment");
        break;
      }

      return columnName;
    }

    public int getRowCount()
    {
      int total = 0;

      if ( data != null )
      {
        total = data.size();
      }

      return total;
    }

    public Object getValueAt( int rowIndex, int columnIndex )
    {
      Object value = null;

      // Get the data for the row.
      AppActivityHistoryVO vo = (AppActivityHistoryVO) data.get( rowIndex );

      // Get the value for the column.
      switch ( columnIndex )
      {
      case 0:
        //If the sys create date is not null.
         if(vo.getSysCreateDate()!=null)
           value = vo.getSysCreateDate();
         else
           value = null;
        break;
      case 1:
        // codeMap must be set and hold an entry for every row's activity code id before rendering;
        // otherwise this throws a NullPointerException.
        value = ((AppActivityCodeVO)codeMap.get(new Long(vo.getActCodeId()))).getCode();
        break;
      case 2:
        value = ((AppActivityCodeVO)codeMap.get(new Long(vo.getActCodeId()))).getStatusCode();
        break;
      case 3:
        value = vo.getUser();
        break;
      case 4:
        value = vo.getComment();
        break;
      }

      return value;
    }

    /**
     * This class doesn't allow for editing the table.
     */
    public boolean isCellEditable(int row, int column)
    {
    	return false;
    }

	  /**
	   * Will be a Map of AppActivityCodeVOs keyed by the activity code id.
	   */
	  public void setCodeMap(Map codeMap)
	  {
	    this.codeMap = codeMap;
	    fireTableDataChanged();
	  }

	  /**
	   * Copies the entries into the model's own list, so later changes to the caller's collection
	   * do not show. A null collection throws.
	   */
	  public void setData( Collection data )
    {
	    this.data.clear();
	    this.data.addAll(data);
      // Set the contents of the row.
      fireTableDataChanged();
    }
  }
  
  static Class dateClass = null;
  static Class stringClass = null;

  // Loads a class by name, reporting a missing class as an error.
  static Class loadClass(String className) {
    try
    {
       return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
       throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  
}
