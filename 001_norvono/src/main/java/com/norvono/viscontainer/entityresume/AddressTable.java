/*
 * Shows a list of address groups as a read-only Swing table with street, city, state or province,
 * postal code, country, from date and through date, optionally preceded by an icon column that
 * marks related rows. A row counts as related when its address id is in the related list, when its
 * data source account list holds the related data source id, or when any of its attribute ids is
 * in the related list. That check runs inside getValueAt, which also switches the shared cell
 * renderer to bold or plain before each cell is drawn. Ctrl+C copies the selected rows as
 * tab-separated text to the parent window's clipboard. Preferred and minimum sizes equal the
 * summed row heights, so the table asks for enough room to show every row.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.address.AddressVO;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.AddressVOGroup;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class AddressTable extends RelatedItemTable implements EntityDetailCollectionComponent {
  /**
   * Only one of these two models is created, chosen by the constructor's showRelatedCol flag; the
   * other stays null.
   */
  AddressModel     addressModel;
  AddressModelWithRelatedColumn  addressModelWithRelatedColumn;
  private VisualizerWindow parentWindow;
  private EASDefaultTableCellRenderer cellRenderer;

  /**
   * Class objects cached lazily by the models' getColumnClass through loadClass; being static,
   * every table instance shares them.
   */
  static private Class     dateClass;
  static private Class     stringClass;
  static private Class     iconClass;

  public AddressTable( VisualizerWindow parentWindow ) {
    this(false, parentWindow);
  }

  /**
   * With the icon column, every address column moves right by one: icon 0, street 1, dates 6 and
   * 7. Without it, street is 0 and the dates are 5 and 6. The width settings below follow this
   * layout.
   */
  public AddressTable( boolean showRelatedCol, VisualizerWindow parentWindow ) {
    this.parentWindow = parentWindow;
    if(showRelatedCol) {
      addressModelWithRelatedColumn = new AddressModelWithRelatedColumn();
      setModel(addressModelWithRelatedColumn);
      TableColumnModel tableColumnModel = getColumnModel();
      tableColumnModel.getColumn(0).setPreferredWidth(10);
      tableColumnModel.getColumn(0).setMaxWidth(10);
      getColumnModel().getColumn(1).setPreferredWidth(100);
      getColumnModel().getColumn(6).setPreferredWidth(55);
      getColumnModel().getColumn(7).setPreferredWidth(55);
    }
    else {
      addressModel = new AddressModel();
      setModel(addressModel);
      getColumnModel().getColumn(0).setPreferredWidth(100);
      getColumnModel().getColumn(5).setPreferredWidth(55);
      getColumnModel().getColumn(6).setPreferredWidth(55);
    }

    // One renderer instance serves all address columns, so the bold state set on it in getValueAt
    // applies to whichever cell is rendered next.
    cellRenderer = new EASDefaultTableCellRenderer(this);
    cellRenderer.setShowTimeWithDate(false);

    // The loop starts at 1 when column 0 holds the icon, so that column keeps its icon renderer.
    int i = 0;
    if(showRelatedCol) {
      getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
      i = 1;
    }
    for (;i < getColumnModel().getColumnCount(); i++)
    {
      getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
    }

    // The "EASTableCopy" key links the Ctrl+C binding in the input map to CustomCopyAction in the
    // action map, so both maps must use the same string.
    getActionMap().put( "EASTableCopy", new CustomCopyAction() );
    getInputMap().put( KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "EASTableCopy" );
  }

  /**
   * getSelectedRow gives -1 when nothing is selected, and getValueAt(int) returns null for any
   * out-of-range row, so the result is then null. The AddressModel cast fits both models because
   * the icon model is a subclass.
   */
  public AddressVO getSelectedValue() {

    AddressVOGroup avg = ((AddressModel)dataModel).getValueAt(getSelectedRow());
    if (avg != null) {
      return avg.getAddressVO();
    }
    else {
      return null;
    }
  }

  /**
   * Replaces all rows. The argument must be a non-null List, because AddressModel.setData casts it
   * to List and copies it with addAll.
   */
  public void setData(Collection newData) {
    ((AddressModel)getModel()).setData(newData);
  }

  /**
   * calculates the needed height to display all rows
   * and returns an appropriate Dimension object
   * @return the preferred size of this component in the viewport
   */
  public Dimension getPreferredScrollableViewportSize() {
    // Sums the height of each row, so an empty table asks for height 0. The width comes from
    // JTable's own computation.
    int rowTotalHeight = 0;
    int counter = 0;
    for (int i = 0; i < getRowCount(); i++) {
      rowTotalHeight += getRowHeight(i);
    }
    int width = (int) super.getPreferredScrollableViewportSize().getWidth();
    return new Dimension (width, rowTotalHeight);
  }

  /**
   * calculates the preferred size of the table and
   * returns an appropriate Dimension object
   * @return the preferred size of this component
   */
  public Dimension getPreferredSize() {
    // Preferred and minimum sizes both reuse the viewport size, so neither is larger than the rows
    // need.
    return getPreferredScrollableViewportSize();
  }

  /**
   * calculates the minimum size needed to display all rows
   * and returns an appropriate Dimension object
   * @return the minimum size of this component
   */
  public Dimension getMinimumSize() {
    return getPreferredScrollableViewportSize();
  }

  public void setRelatedToList( List relatedToList ) {
    ((AddressModel)getModel()).setRelatedToList(relatedToList);
    // setRelatedToList already fires a data change; updateUI also resets the table's look so the
    // new bold marking shows.
    updateUI();
  }

  /**
   * @param relatedDsrcID  The dsrcID that will make values that have that dsrcID
   *                       show as related registerings.
   */
  public void setRelatedToDataSourceID(long relatedDsrcID) {
    ((AddressModel)getModel()).setRelatedToDataSourceID(relatedDsrcID);
  }

  /**
   * Walks the rows in order and appends one line per selected row, with the cells joined by tabs
   * and ending in a newline. For example, two selected rows give "street\tcity…\n" followed by the
   * second line. Nothing happens when there is no parent window or no row is selected.
   */
  private void fireCopyActionPerformed(ActionEvent e) {
    if (parentWindow == null) return;
    if ( getSelectedRowCount() > 0 ) {
      StringBuffer results = new StringBuffer();
      int firstColIdx;
      for (int thisRow = 0; thisRow < getRowCount(); thisRow++) {
        if (isRowSelected(thisRow)) {
          firstColIdx = -1;
          // With the icon model, copying starts at column 1, so the icon never reaches the
          // clipboard.
          if (getModel() instanceof AddressModelWithRelatedColumn) {
            firstColIdx = 1;
          }
          else {
            firstColIdx = 0;
          }
          for ( int i = firstColIdx; i < getColumnCount(); i++ ) {
            // A tab goes before every cell except the first, so lines have no leading tab.
            if (i != firstColIdx) results.append("\t");
            // Fetching each value through the model also runs its bold check and renderer update
            // as a side effect.
            results.append(Utilities.getTableDisplayForObject(getModel().getValueAt(thisRow, i), 2, false));
          }
          results.append("\n");
        }
      }
      parentWindow.setClipboard(results.toString());
    }
  }


  /**
   * Rows are the objects handed to setData; only AddressVOGroup rows produce values.
   */
  public class AddressModel extends AbstractTableModel
  {

    /**
     * data holds the rows shown. relatedToList holds Long ids that mark a row as related, matched
     * against both the address id and the group's attribute ids.
     */
    ArrayList data = new ArrayList();
    ArrayList relatedToList = new ArrayList();
    List addressVOGroupList;
    long relatedDsrcID;

    /**
     * Columns 5 and 6 are reported as Date so the table formats them as dates; all other columns
     * are String.
     */
    public Class getColumnClass(int c) {
      switch (c) {
        case 5:                 // Date
        case 6:                 // Date
          if (dateClass == null) {
            dateClass = loadClass("java.util.Date");
          }
          return dateClass;
        default:                // String
          if (stringClass == null) {
            stringClass = loadClass("java.lang.String");
          }
          return stringClass;
      }
    }

    public int getColumnCount() {
      return 7;
    }

    public String getColumnName(int column) {
      // Headers come from the "resource/easVisualizer" bundle, read on each call; a column outside
      // 0–6 gets an empty header.
      String returnValue = "";
      switch(column)
      {
        case 0:
          returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("Street");
          break;
        case 1:
          returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("City");
          break;
        case 2:
          returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("StateOrProvince");
          break;
        case 3:
          returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("PostalCode");
          break;
        case 4:
          returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("Country");
          break;
        case 5:
          returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate");
          break;
        case 6:
          returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate");
          break;
      }
      return returnValue;
    }

    public int getRowCount() {
      int returnValue = 0;
      if (data != null)
      {
        returnValue = data.size();
      }

      return returnValue;
    }

    /**
     * Returns null for any row outside the list, including -1, which getSelectedValue relies on.
     */
    public AddressVOGroup getValueAt(int row) {
      if (row >= 0 && row < data.size())
      {
        return (AddressVOGroup)data.get(row);
      }

      return null;
    }

    public Object getValueAt(int row, int column) {
      Object returnValue = null;
      String tmpString = null;
      Date tmpDate = null;
      // A row that is not an AddressVOGroup yields null in every column.
      if (data.get(row) instanceof AddressVOGroup) {
        AddressVOGroup group = (AddressVOGroup)data.get(row);
        AddressVO item = group.getAddressVO();
        boolean bold = relatedToList.contains(new Long(item.getId())) || getIsRelatedValue(group);
        // getCellRenderer here is the outer table's method. Setting bold on that renderer while
        // fetching the value means the style matches the row when JTable reads the value just
        // before painting the cell.
        TableCellRenderer renderer = getCellRenderer(row, column);
        if (renderer instanceof EASDefaultTableCellRenderer) {
          EASDefaultTableCellRenderer easRenderer = (EASDefaultTableCellRenderer)renderer;
          if (bold) {
            easRenderer.showBold(true);
            setRelatedFontAndAccessibleInfo(row, column);
          }
          else {
            easRenderer.showBold(false);
            setUnrelatedFontAndAccessibleInfo(row, column);
          }
        }
        switch(column)
        {
          case 0:
          {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(item.getAddress1());
            if (item.getAddress2() != null) strBuf.append(" ").append(item.getAddress2());
            if (item.getAddress3() != null) strBuf.append(" ").append(item.getAddress3());
            tmpString = strBuf.toString();
            returnValue = tmpString;
            break;
          }
          case 1:
            returnValue = item.getCity();
            break;
          case 2:
            returnValue = item.getState();
            break;
          case 3:
            returnValue = item.getPostalCode();
            break;
          case 4:
            returnValue = item.getCountry();
            break;
          case 5:
            returnValue = item.getValidFromDate();
            break;
          case 6:
            returnValue = item.getValidThruDate();
            break;
        }
        return returnValue;
      }
      else {
        return null;
      }
    }

    public void setData(Collection dataCollection) {
      // The caller's collection is kept as addressVOGroupList, but rows are copied into data, so
      // later changes to that collection do not change the rows shown.
      addressVOGroupList = (List)dataCollection;
      data.clear();
      data.addAll(dataCollection);
      fireTableDataChanged();
    }

    public void setRelatedToList(List newRelatedList) {
      // A null list just clears the related ids, which leaves only the data source check in
      // effect.
      relatedToList.clear();
      if(newRelatedList != null) {
        relatedToList.addAll(newRelatedList);
      }
      fireTableDataChanged();
    }

    /**
     * @param relatedDsrcID  The dsrcID that will make values that have that dsrcID
     *                       show as related registerings.
     */
    public void setRelatedToDataSourceID(long relatedDsrcID) {
      // No table event is fired here; the new id is used the next time cells are read.
      this.relatedDsrcID = relatedDsrcID;
    }

    public boolean isCellEditable(int row, int column) {
      return false; // Cells aren't editable.
    }

    /**
     * Checks run in order. First, a positive relatedDsrcID found in the group's data source
     * account ids returns true, so a value of 0 turns this check off. Next, an empty related list
     * returns false. Otherwise the result is true if any of the group's attribute ids is in the
     * related list.
     */
    protected boolean getIsRelatedValue(AddressVOGroup group) {
      if ((relatedDsrcID > 0) && group.getDataSourceAcctIDList().contains(new Long(relatedDsrcID))) {
        return true;
      }
      else {
        if ((relatedToList == null) || (relatedToList.size() == 0)) {
          return false;
        }
        else {
          List list = group.getAttributeIDList();
          Iterator attributeIDListIter = list.iterator();
          Long attributeID = null;
          while(attributeIDListIter.hasNext()) {
            // The attribute ids must be Long, or this cast throws ClassCastException.
            attributeID = (Long)attributeIDListIter.next();
            if (relatedToList.contains(attributeID)) {
              return true;
            }
          }
          return false;
        }
      }
    }
  } // END CLASS: AddressModel

  /**
   * Adds an icon column at index 0 and hands every other column to AddressModel with its index
   * reduced by one.
   */
  private class AddressModelWithRelatedColumn extends AddressModel {
    private ImageIcon relatedIcon;
    AddressModelWithRelatedColumn() {
      super();
      // The icon is loaded from the classpath resource when the model is built.
      relatedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));
    }

    public Class getColumnClass(int c) {
      switch (c) {
        case 0:                 // Icon
          if (iconClass == null) {
            iconClass = loadClass("javax.swing.Icon");
          }
          return iconClass;
        default:
          return super.getColumnClass(c-1);
      }
    }

    public int getColumnCount() {
      return super.getColumnCount() + 1;
    }

    public String getColumnName(int column) {
      String returnValue = "";
      switch(column)
      {
        case 0:
          returnValue = "";
          break;
        default:
          returnValue = super.getColumnName(column-1);
          break;
      }
      return returnValue;
    }

    /**
     * Repeats the bold check here because column 0 needs the result itself: related rows show the
     * icon and unrelated rows show an empty cell.
     */
    public Object getValueAt(int row, int column) {

      AddressVOGroup group = (AddressVOGroup)data.get(row);
      AddressVO item = group.getAddressVO();
      boolean bold = relatedToList.contains(new Long(item.getId())) || getIsRelatedValue(group);
      TableCellRenderer renderer = getCellRenderer(row, column);
      if (renderer instanceof EASDefaultTableCellRenderer) {
        EASDefaultTableCellRenderer easRenderer = (EASDefaultTableCellRenderer)renderer;
        if (bold) {
          easRenderer.showBold(true);
          setRelatedFontAndAccessibleInfo(row, column);
        }
        else {
          easRenderer.showBold(false);
          setUnrelatedFontAndAccessibleInfo(row, column);
        }
      }
      switch (column) {
        case 0:
          return bold ? relatedIcon : null;
        default:
          // Column n of this model is column n-1 of the base model; for example, column 6 gives
          // the from date.
          return super.getValueAt(row, column-1);
      }
    }
  } // END CLASS: AddressModelWithRelatedColumn

  /**
   * Copies the selected rows to the clipboard of the parent window.
   */
  private class CustomCopyAction extends AbstractAction {
    public CustomCopyAction() {
      super();
    }

    /**
     * Ctrl+C ends here, through the action map entry set up in the constructor.
     */
    public void actionPerformed(ActionEvent e) {
      fireCopyActionPerformed(e);
    }
  }


  /**
   * Turns a ClassNotFoundException into a NoClassDefFoundError that keeps the original exception
   * as its cause, so callers need no checked exception handling.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
    }
  }

}
