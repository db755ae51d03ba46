/*
 * Shows a list of number records (type, value, location, valid-from and valid-through dates) in a
 * read-only Swing table whose size follows its rows. The constructor picks one of two nested
 * models: a plain five-column model, or a subclass that puts an icon column first and shifts the
 * other columns one place right. Both models mark a row as related if its number ID is in the
 * related list, or its group matches the related data-source ID or one of its attribute IDs. While
 * a cell value is fetched, the model also sets that cell's renderer to bold or not. Ctrl+C copies
 * the selected rows as tab-separated text through the parent view panel.
 */
package com.norvono.noraanalyzer.entityresume;

import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.number.NumberInfo;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.entityrelationutil.NumberInfoGroup;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.entityresume.RelatedItemTable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class NumberTable extends RelatedItemTable implements EntityDetailCollectionComponent
{
  /**
   * Receives copied text; when null, the copy action does nothing.
   */
  private VisualizerViewPanel parentViewPanel;

  public NumberTable(VisualizerViewPanel parentViewPanel)
  {
    this(false,parentViewPanel);
  }

  public NumberTable(boolean showRelatedCol, VisualizerViewPanel parentViewPanel)
  {
    super();
    this.parentViewPanel = parentViewPanel;
    if (showRelatedCol)
    {
      // Column 0 is the icon column, held to 10 pixels wide.
      setModel(new NumberModelWithRelatedColumn());
      TableColumnModel columnModel = getColumnModel();
      columnModel.getColumn(0).setPreferredWidth(10);
      columnModel.getColumn(0).setMaxWidth(10);
    }
    else
    {
      setModel(new NumberModel());
    }

    // Override the default copy action so only the selected rows are copied
    getActionMap().put("EASTableCopy", new CustomCopyAction());
    // Binds Ctrl+C to the action stored under the same key in the action map.
    getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK),"EASTableCopy");

    int firstColumnIdx = 0;

    if (showRelatedCol)
    {
      // set the first cell renderer to indicate which entries are part of the current view
      getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
      // Skips the icon column so the loop below gives the default renderer only to the data
      // columns.
      firstColumnIdx = 1;
    }

    for (int i=firstColumnIdx; i<getColumnModel().getColumnCount(); i++)
    {
      getColumnModel().getColumn(i).setCellRenderer(new EASDefaultTableCellRenderer(this));
    }
  }

  public NumberInfo getSelectedValue() {
    // Both models extend NumberModel, so this cast holds either way; with no selection
    // getSelectedRow gives -1, which the bounds check in getValueAt(int) turns into null.
    Object tableValue = ((NumberModel)dataModel).getValueAt(getSelectedRow());
    if ( tableValue != null)
    {
      return ((NumberInfoGroup)tableValue).getNumberInfo();
    }
    else
    {
      return null;
    }
  }

  public void setData(Collection numberList)
  {
    ((NumberModel)getModel()).setData(numberList);
  }

  public void setRelatedToList(List relatedToList) {
    ((NumberModel)getModel()).setRelatedToList(relatedToList);
    // The model already fired a data-changed event; updateUI then resets the table's look from the
    // current look and feel.
    updateUI();
  }

  public void setRelatedToDataSourceID(long dataSourceAcctID) {
    ((NumberModel)getModel()).setRelatedToDataSourceID(dataSourceAcctID);
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    int height = 0;
    int width = 0;

    for (int i=0; i<getRowCount(); i++)
    {
      // Adds every row's height, so an empty table asks for height 0 and three rows of 16 pixels
      // ask for 48; the width comes from the superclass.
      height += getRowHeight(i);
    }

    width = (int)super.getPreferredScrollableViewportSize().getWidth();


    return(new Dimension(width, height));
  }

  // The following methods override the defaults to size the table to its rows
  public Dimension getPreferredSize() {
    return getPreferredScrollableViewportSize();
  }

  public Dimension getMinimumSize() {
    return getPreferredScrollableViewportSize();
  }

  public class NumberModel extends AbstractTableModel
  {
    /**
     * Row elements are expected to be NumberInfoGroup objects; rows holding anything else show
     * empty cells in this model.
     */
    ArrayList data;
    ArrayList relatedToList;
    /**
     * Keeps the list passed to setData, while data holds its own copy of the elements.
     */
    List numberInfoGroupList;
    /**
     * Zero, the default, turns off data-source matching, because getIsRelatedValue checks it only
     * when it is above zero.
     */
    long relatedDsrcID;

    public NumberModel()
    {
      data = new ArrayList();
      relatedToList = new ArrayList();
    }

    public int getRowCount()
    {
      int rows = 0;

      if (data != null)
      {
        rows = data.size();
      }

      return rows;
    }

    public int getColumnCount()
    {
      return(5);
    }

    public String getColumnName(int col)
    {
      String colName = "";

      switch (col)
      {
        case 0:
          // The bundle is looked up on every call; a column outside 0 to 4 gets an empty name.
          colName = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
          break;
        case 1:
          colName = ResourceBundle.getBundle("resource/easVisualizer").getString("Value");
          break;
        case 2:
          colName = ResourceBundle.getBundle("resource/easVisualizer").getString("Location");
          break;
        case 3:
          colName = ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate");
          break;
        case 4:
          colName = ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate");
          break;
      }

      return(colName);
    }

    public Class getColumnClass(int col)
    {
      Class colClass;

      switch (col)
      {
        case 3:
        case 4:
            // look up the class once and cache it
            colClass = (dateClass == null) ? (dateClass = loadClass( "java.util.Date")) : dateClass;
            break;
        default:
          // look up the class once and cache it
          colClass = (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass;
          break;
      }

      return(colClass);
    }

    public Object getValueAt(int rowIndex, int colIndex)
    {
      NumberInfoGroup nig;
      NumberInfo ni;
      Object value = null;

      if (data.get(rowIndex) instanceof NumberInfoGroup)
      {
        nig = (NumberInfoGroup)data.get(rowIndex);
        ni = nig.getNumberInfo();
        // The ID is boxed as a Long, and Long.equals matches only Long values, so the related list
        // must hold Long IDs.
        boolean isRelated = relatedToList.contains(new Long(ni.getId())) || getIsRelatedValue(nig);

        // set custom font property on cell renderer for related value display
        TableCellRenderer renderer = getCellRenderer(rowIndex, colIndex);
        if (renderer instanceof EASDefaultTableCellRenderer)
        {
          if (isRelated)
          {
            ((EASDefaultTableCellRenderer)renderer).showBold(true);
            setRelatedFontAndAccessibleInfo(rowIndex,colIndex);
          }
          else
          {
            ((EASDefaultTableCellRenderer)renderer).showBold(false);
            setUnrelatedFontAndAccessibleInfo(rowIndex,colIndex);
          }
        }
        switch (colIndex)
        {
          case 0:
            {
              value = ni.getType();
              break;
            }
          case 1:
            {
              value = ni.getValue();
              // The literal text "null" is shown as an empty cell, just like a real null.
              if (value == null || value.equals("null"))
              {
                value = "";
              }
              break;
            }
          case 2:
            {
              value = ni.getLocation();
              break;
            }
          case 3:
            {
              value = ni.getValidFromDate();
              break;
            }
          case 4:
            {
              value = ni.getValidThruDate();
              break;
            }
          default:
            {
              break;
            }
        }
      }

      return(value);
    }

    public NumberInfoGroup getValueAt(int rowIndex)
    {
     // Indexes outside the list, such as -1 when nothing is selected, give null rather than an
     // exception.
     if (rowIndex >= 0 && rowIndex < data.size())
     {
      return (NumberInfoGroup) data.get(rowIndex);
      } else
      {
        return null;
      }
    }

    public boolean isCellEditable(int rowIndex, int colIndex) {
      return(false);
    }

    public void setData(Collection addrList)
    {
      // The collection is cast to List, so callers must pass a List; passing null fails at addAll
      // after the old rows have been cleared.
      numberInfoGroupList = (List)addrList;
      data.clear();
      data.addAll(addrList);

      //notify all listeners that data has changed
      fireTableDataChanged();
    }

    public void setRelatedToList(List relatedToList) {
      this.relatedToList.clear();
      // A null list just clears the related IDs, so no row matches by number ID.
      if (relatedToList != null)
      {
        this.relatedToList.addAll(relatedToList);
      }

      //notify all listeners that data has changed
      fireTableDataChanged();
    }

    public void setRelatedToDataSourceID(long relatedDsrcID) {
      this.relatedDsrcID = relatedDsrcID;
    }

    protected boolean getIsRelatedValue(NumberInfoGroup addrGroup) {
      boolean isRelated = false;
      // A row whose data source accounts include the related data source is related
      if (relatedDsrcID > 0 && addrGroup.getDataSourceAcctIDList().contains(new Long(relatedDsrcID)))
      {
        return true; // <-- Early return here: Data source Acct matches, so row is related
      }

      if (relatedToList == null || relatedToList.size() == 0) {
        return false; // no related list
      }

      List addrAttrIDList = addrGroup.getAttributeIDList();
      // Stops at the first attribute ID found in the related list; the list is assumed to hold
      // Long values.
      for (Iterator it = addrAttrIDList.iterator(); it.hasNext();) {
        Long addrAttributeID = (Long)it.next();
        if (relatedToList.contains(addrAttributeID))
        {
          isRelated = true;
          break;
        }
      }
      return isRelated;
    }
  }

  private class NumberModelWithRelatedColumn extends NumberModel
  {
    private ImageIcon relatedIcon;

    NumberModelWithRelatedColumn() {
      super();
      // Loaded once per model from the classpath and returned for column 0 of related rows.
      relatedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));
    }

    public int getColumnCount() {
      return super.getColumnCount() + 1;
    }

    public String getColumnName(int col) {
      String columnName = "";

      switch(col)
      {
        case 0:
          columnName = "";
          break;
        default:
          // Shifts the index so view column 1 gets the name of base column 0, Type.
          columnName = super.getColumnName(col-1);
          break;
      }

      return(columnName);
    }

    public Class getColumnClass(int columnIndex) {
      Class colClass = null;

      switch (columnIndex)
      {
        case 0:
          // look up the class once and cache it
          colClass = (iconClass == null) ? (iconClass = loadClass( "javax.swing.Icon")) : iconClass;
          break;
        default:
          // Data columns map to the base model one place left, so view columns 4 and 5 are the
          // Date columns.
          colClass = super.getColumnClass(columnIndex - 1);
          break;
      }

      return colClass;
    }

    public Object getValueAt(int rowIndex, int colIndex) {
      NumberInfoGroup nig = (NumberInfoGroup)data.get(rowIndex);
      NumberInfo ni = nig.getNumberInfo();
      // Relatedness is worked out here as well because column 0 never reaches the superclass
      // method.
      boolean isRelated = relatedToList.contains(new Long(ni.getId())) || getIsRelatedValue(nig);

      // set custom font property on cell renderer for related value display
      TableCellRenderer renderer = getCellRenderer(rowIndex, colIndex);
      if (renderer instanceof EASDefaultTableCellRenderer)
      {
        if (isRelated)
        {
          ((EASDefaultTableCellRenderer)renderer).showBold(true);
          setRelatedFontAndAccessibleInfo(rowIndex,colIndex);
        }
        else
        {
          ((EASDefaultTableCellRenderer)renderer).showBold(false);
          setUnrelatedFontAndAccessibleInfo(rowIndex,colIndex);
        }
      }

      if (colIndex == 0)
      {
        if (isRelated)
        {
          // Non-related rows return null, so their icon cell is empty.
          return relatedIcon;
        }
        else
        {
          return null;
        }
      }
      else
      {
        // For example, view column 2 becomes base column 1 and returns the number's value.
        return super.getValueAt(rowIndex, colIndex - 1);
      }
    }
  }

  //Internal class used to override the copy action
  @SuppressWarnings("serial")
  private class CustomCopyAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent e) {
      // Forwards to the outer table, which builds the clipboard text.
      fireCopyActionPerformed(e); //delegate to the table's copy handler
    }
  }

  private void fireCopyActionPerformed(ActionEvent actionEvt) {
    if(parentViewPanel == null) {
      return;
    }
    //for each row that is selected concat the column data if any
    if ( this.getSelectedRowCount() > 0)
    {
      StringBuffer clipString = new StringBuffer();
      // Rows are walked in order, so copied lines keep table order whatever the order of
      // selection.
      for (int i = 0; i < this.getRowCount(); i++)
      {
        if (this.isRowSelected(i))
        {
          //copy all selected row data
          int firstColumnIndex = -1;
          //if there are extra left side columns lets bump our count starting position
          if (this.getModel() instanceof NumberTable.NumberModelWithRelatedColumn)
          {
            // Starting at -1 or 0 makes the loop begin at column 0 for the plain model and at
            // column 1 for the icon model, leaving the icon out of the copy.
            firstColumnIndex = 0; //set to zero we will increment this at start of loop
          }
          for (int j = firstColumnIndex+1; j < this.getColumnCount(); j++)
          {
            //column one we do not need to append a delimiter
            if (j != firstColumnIndex+1)
            {
              clipString.append("\t");  //append tab to separate columns
            }
            Object dataObj = this.getModel().getValueAt(i, j);
            // StringBuffer appends a null value as the text "null", and dates as their toString
            // form; a row of two cells A and B becomes "A\tB\n".
            clipString.append(dataObj);
          }
          //if row complete append a newline
          clipString.append("\n");  //append a newline
        }
      }

      //write to clipboard
      parentViewPanel.setClipboard(clipString.toString());

    }
  }

  /**
   * Cached column classes and the helper that loads them by name
   */
  static Class stringClass;
  /**
   * Lazily filled by loadClass and shared by every model instance.
   */
  static Class iconClass;
  static Class dateClass;

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError and keeps the
   * original exception as its cause, so getColumnClass needs no throws clause.
   */
  static Class loadClass(String s) {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e1)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e1);
    }
  }
}
