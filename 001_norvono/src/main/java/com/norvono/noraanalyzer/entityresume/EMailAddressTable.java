/*
 * Shows a read-only table of email address groups, one row per group, with columns for the
 * address, the valid-from date and the valid-through date, and optionally a narrow icon column in
 * front. The constructor picks one of two inner models; the second subclasses the first and shifts
 * every column right by one, so callers can use the base model type for setData, setRelatedToList
 * and setRelatedToDataSourceID. A row counts as related when the related-to list holds its address
 * ID or one of its attribute IDs, or when its data source account list holds the related data
 * source ID. Related rows are drawn bold, and in the icon column they get the pointer icon. Ctrl+C
 * copies the selected rows to the parent view panel as tab-separated text.
 */
package com.norvono.noraanalyzer.entityresume;

import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.entityrelationutil.EMailAddressVOGroup;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.entityresume.RelatedItemTable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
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

/**
 * A table to display email addresses
 *
 */
public class EMailAddressTable extends RelatedItemTable implements EntityDetailCollectionComponent
{
    /**
     * Receives the copied text; when it is null the copy action does nothing.
     */
    private VisualizerViewPanel parentViewPanel;
    /**
     * Only one of the two models is created, depending on the constructor flag, and the other
     * stays null.
     */
    EMailAddressModel emailAddressModel;
    EMailAddressModelWithRelatedColumn emailAddressModelWithRelatedColumn;
    /**
     * Column classes are looked up by name through loadClass once and cached in these static
     * fields, which every table instance shares.
     */
    static Class dateClass;
    static Class stringClass;
    static Class iconClass;

    /**
     * Constructor.
     */
    public EMailAddressTable(VisualizerViewPanel parentViewPanel) {
        // Defaults to the table without the leading related-icon column.
        this(false, parentViewPanel);
    }

    /**
     * Constructor.
     */
    public EMailAddressTable(boolean showRelatedColumn, VisualizerViewPanel parentViewPanel)
    {
        this.parentViewPanel = parentViewPanel;
        if (showRelatedColumn) {
            emailAddressModelWithRelatedColumn = new EMailAddressModelWithRelatedColumn();
            setModel(emailAddressModelWithRelatedColumn);
            // Column 0 holds only the related icon, so it is capped at 5 pixels wide.
            getColumnModel().getColumn(0).setMaxWidth(5);
            getColumnModel().getColumn(0).setPreferredWidth(5);
        } else {
            emailAddressModel = new EMailAddressModel();
            setModel(emailAddressModel);
        }
        setRowSelectionAllowed(false);

        //  Add the EAS custom copy command
        getActionMap().put("EASTableCopy", new CustomCopyAction());
        // The action key given here must match the name registered in the action map, or Ctrl+C
        // does nothing in this table.
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK), "EASTableCopy");

        // start skips the icon column so it keeps its icon renderer; each remaining column gets a
        // default renderer, whose bold flag the model sets for each cell.
        int start = 0;
        if (showRelatedColumn) {
            getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
            start = 1;
        }
        for (int i=start; i<getColumnModel().getColumnCount(); i++) {
            getColumnModel().getColumn(i).setCellRenderer(new EASDefaultTableCellRenderer(this));
        }
    }

    //----------------------------------------
    public EMailAddressVO getSelectedValue() {
        // getSelectedRow gives -1 when no row is selected, and the model's single-argument
        // getValueAt maps that to null, so this returns null instead of throwing. The cast also
        // holds for the related-column model because it subclasses EMailAddressModel.
        EMailAddressVOGroup emailVOGroup =
            ((EMailAddressModel)dataModel).getValueAt(getSelectedRow());
        if (emailVOGroup != null) {
            return emailVOGroup.getEMailAddressVO();
        } else {
            return null;
        }
    }

    //----------------------------------------
    public void setData(Collection data) {
        ((EMailAddressModel)getModel()).setData(data);
    }

    //----------------------------------------
    public void setRelatedToDataSourceID(long dsrcID) {
        ((EMailAddressModel)getModel()).setRelatedToDataSourceID(dsrcID);
    }


    //----------------------------------------
    public Dimension getPreferredScrollableViewportSize() {
        // Height is the sum of every row's height, so the table asks for enough room to show all
        // rows without scrolling; three rows of 16 pixels give 48, and an empty table gives 0. The
        // width is taken from the superclass.
        int height = 0;
        for (int row=0; row<getRowCount(); row++) {
            height = height + getRowHeight(row);
        }
        int width = (int)super.getPreferredScrollableViewportSize().getWidth();
        return new Dimension(width, height);
    }

    //----------------------------------------
    public Dimension getPreferredSize() {
        // Preferred and minimum size both use the full height of all rows, so a layout cannot
        // shrink the table below its contents.
        return this.getPreferredScrollableViewportSize();
    }

    //----------------------------------------
    public Dimension getMinimumSize() {
        return this.getPreferredScrollableViewportSize();
    }

    //----------------------------------------
    public void setRelatedToList(List theRRList) {
         ((EMailAddressModel)getModel()).setRelatedToList(theRRList);
         // Runs after the model has already fired its own data change for the new list.
         updateUI();
    }

    //----------------------------------------
     public class EMailAddressModel extends AbstractTableModel {
         /**
          * Rows in display order; each entry is expected to be an EMailAddressVOGroup.
          */
         ArrayList data = new ArrayList();
         /**
          * IDs checked against each row's address ID and attribute IDs; the field is never
          * reassigned, only cleared and refilled.
          */
         ArrayList relatedToList = new ArrayList();
         /**
          * Keeps the collection last passed to setData; the rows themselves are read only from
          * data.
          */
         List eMailAddressVOGroupList;
         /**
          * Zero, the default, or any value below it turns off the data source test in
          * getIsRelatedValue.
          */
         long relatedDsrcID;

        //-----------------------------------------------------------------
         public EMailAddressModel () {
        }

        //-----------------------------------------------------------------
        public Class getColumnClass(int columnIndex) {
            Class returnObject = null;
            // Columns 1 and 2 hold dates; every other index, including those past the last column,
            // reports String.
            switch (columnIndex) {
                case 1 :
                case 2 :
                    if (dateClass == null) {
                        returnObject = dateClass = loadClass("java.util.Date");
                    } else {
                        returnObject = dateClass;
                    }
                break;
                default :
                    if (stringClass == null) {
                        returnObject = stringClass = loadClass("java.lang.String");
                    } else {
                        returnObject = stringClass;
                    }
            }
            return returnObject;
        }

        //-----------------------------------------------------------------
        public int getColumnCount() {
            return 3;
        }

        //-----------------------------------------------------------------
        public String getColumnName(int columnIndex) {
            // Headers come from the resource/easVisualizer bundle; an index outside 0 to 2 gets an
            // empty name.
            String returnValue = "";
            switch (columnIndex) {
                case 0:
                    returnValue = (ResourceBundle.getBundle("resource/easVisualizer"))
                                             .getString("EmailAddress");
                break;

                case 1:
                    returnValue = (ResourceBundle.getBundle("resource/easVisualizer"))
                                             .getString("FromDate");
                break;

                case 2:
                    returnValue = (ResourceBundle.getBundle("resource/easVisualizer"))
                                             .getString("ThroughDate");
                break;
                default : break;
            }
            return returnValue;
        }

        //-----------------------------------------------------------------
        public int getRowCount() {
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        //-----------------------------------------------------------------
        public EMailAddressVOGroup getValueAt(int rowIndex) {
            // Returns null instead of throwing for -1, which getSelectedRow gives with no
            // selection, and for any index past the end.
            if (rowIndex < 0 || rowIndex >= data.size()) {
                return null;
            } else {
                return (EMailAddressVOGroup)data.get(rowIndex);
            }
        }

        //-----------------------------------------------------------------
        /**
         *Map the EmailAddressVOGroup attributes to the appropriate columns
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object returnObject = null;
            EMailAddressVOGroup eMailAddressVOGroup = null;
            EMailAddressVO eMailAddressVO = null;
            // An entry that is not an email address group shows as empty in every column. The row
            // index is not range-checked here, so it must be a valid row.
            if (!(data.get(rowIndex) instanceof EMailAddressVOGroup)) {return null;}
            eMailAddressVOGroup = (EMailAddressVOGroup)data.get(rowIndex);
            eMailAddressVO = eMailAddressVOGroup.getEMailAddressVO();
            // The row is related when the related-to list holds its own address ID, or when
            // getIsRelatedValue matches its data source or attribute IDs.
            boolean isRelatedValue = relatedToList.contains(new Long(eMailAddressVO.getId())) ||
                                     getIsRelatedValue(eMailAddressVOGroup);
            // getCellRenderer belongs to the enclosing table; only cells using the default
            // renderer get their bold flag, font and accessible info set, so an icon renderer is
            // left alone.
            TableCellRenderer cellRenderer = getCellRenderer(rowIndex, columnIndex);
            if (cellRenderer instanceof EASDefaultTableCellRenderer) {
                EASDefaultTableCellRenderer defaultTableCellRenderer = (EASDefaultTableCellRenderer)cellRenderer;
                if (isRelatedValue) {
                    defaultTableCellRenderer.showBold(true);
                    setRelatedFontAndAccessibleInfo(rowIndex, columnIndex);
                }
                else {
                    defaultTableCellRenderer.showBold(false);
                    setUnrelatedFontAndAccessibleInfo(rowIndex, columnIndex);
                }
            }
            // Column 0 gives the address text, 1 and 2 the validity dates, and any other index
            // gives null.
            switch (columnIndex) {
                case 0:
                    returnObject = eMailAddressVO.getAddress();
                    break;
                case 1:
                    returnObject = eMailAddressVO.getValidFromDate();
                    break;
                case 2:
                    returnObject = eMailAddressVO.getValidThruDate();
                    break;
                default : break;
            }
            return returnObject;
        }

        //----------------------------------------
        /**
         * Set the EMailAddressVOGroup data.
         */
         public void setData (Collection theNewData)
         {
             // The collection must be a non-null List, because the cast and addAll depend on that.
             // Rows are copied into data, so later changes to the caller's collection do not show
             // until setData is called again.
             eMailAddressVOGroupList = (List)theNewData;
             data.clear();
             data.addAll(theNewData);
             fireTableDataChanged();
         }

        //----------------------------------------
        /**
         * Set the array of relationship to IDs to be flagged as bold in the table.
         */
        public void setRelatedToList(List theRRList) {
            // A null list just clears the related IDs, so no row is bold because of this list.
            relatedToList.clear();
            if (theRRList != null) {
                relatedToList.addAll(theRRList);
            }
            // A full data change makes every row be read again and its bold state worked out
            // afresh.
            fireTableDataChanged();
        }
        //----------------------------------------
        public void setRelatedToDataSourceID(long dsrcID) {
            // No change event is fired here, so the new ID takes effect the next time the cells
            // are read, for example after setRelatedToList.
            relatedDsrcID = dsrcID;
        }

        //-----------------------------------------------------------------
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        //----------------------------------------
        /*
         * Checks whether the group belongs to the related data source
         * or has an attribute ID in the related-to list.
         */
        protected boolean getIsRelatedValue(EMailAddressVOGroup eMailAddressVOGroup) {
            boolean returnValue = false;
            // The data source test comes first and runs only when an ID above zero is set. With ID
            // 7, a group whose account ID list holds 7 is related whatever its attributes are.
            if ((relatedDsrcID > 0) &&
                (eMailAddressVOGroup.getDataSourceAcctIDList().contains(new Long(relatedDsrcID)))) {
                returnValue = true;
            } else {
                if (relatedToList != null) {
                    // With an empty related-to list no attribute can match, so the loop is
                    // skipped.
                    if (relatedToList.size() == 0) return false;
                    //-- Iterate to see if we have a match. No need to go further if we found one
                    Iterator detailIterator = eMailAddressVOGroup.getAttributeIDList().iterator();
                    // Stops at the first attribute ID found in the list; each attribute ID must be
                    // a Long, or the cast fails.
                    while (detailIterator.hasNext() && !returnValue) {
                        Long nextID = (Long)detailIterator.next();
                        if (relatedToList.contains(nextID)) {
                            returnValue = true;
                        }
                    }
                }
            }
            return returnValue;
        }
    }

    //----------------------------------------
    private void fireCopyActionPerformed(ActionEvent actionEvent) {
        // Without a parent panel there is nowhere to put the text, so the copy is dropped.
        if (parentViewPanel == null) {return;}
        if (getSelectedRowCount() > 0) {
            StringBuffer buffer = new StringBuffer();
            // Rows are walked in view order and only selected ones are copied, one line each with
            // tabs between cells. Two selected rows give two lines of address, from date and
            // through date.
            for (int rowCount=0; rowCount<getRowCount(); rowCount++) {
                if (isRowSelected(rowCount)) {
                    int firstColumn = -1;
                    // The icon column is skipped when present, so only the address and the dates
                    // are copied.
                    if (getModel() instanceof EMailAddressModelWithRelatedColumn) {
                        firstColumn = 1;
                    } else {
                        firstColumn = 0;
                    }
                    for (int columnCount=firstColumn; columnCount<getColumnCount(); columnCount++) {
                        if (columnCount!=firstColumn) {buffer.append("\t");}
                        // Values come straight from the model, so dates are copied in their
                        // toString form rather than as drawn, and a null cell becomes the text
                        // null.
                        buffer.append(getModel().getValueAt(rowCount,columnCount));
                    }
                    buffer.append("\n");
                }
            }
            parentViewPanel.setClipboard(buffer.toString());
        }
    }

    //----------------------------------------
    private class CustomCopyAction extends AbstractAction
    {
        public CustomCopyAction() {
            super();
        }
        public void actionPerformed(ActionEvent actionEvent) {
            // Delegates to the enclosing table, which holds the selection and the parent panel.
            fireCopyActionPerformed(actionEvent);
        }
    }

    //-----------------------------------------------------------------
     private class EMailAddressModelWithRelatedColumn extends EMailAddressModel {
        //No data. Just need to override the function
        private ImageIcon relatedIcon = new ImageIcon(this.getClass().getResource("/image/rr_pointer.gif"));

        //-----------------------------------------------------------------
        EMailAddressModelWithRelatedColumn() {
            super();
        }

        //-----------------------------------------------------------------
        public Class getColumnClass(int columnIndex)
        {
            // Column 0 is the icon; every later index n maps to base column n - 1, so column 3
            // reports Date just as base column 2 does.
            Class returnObject = null;
            switch (columnIndex) {
                case 0:
                if (iconClass == null) {
                    returnObject = iconClass = loadClass("javax.swing.Icon");
                } else {
                    returnObject = iconClass;
                }
                break;
                default :
                    returnObject = super.getColumnClass(columnIndex-1);
            }
            return returnObject;
        }

        //----------------------------------------
        public int getColumnCount()
        {
            // One extra column in front for the icon.
            return (super.getColumnCount()+1);
        }

        //----------------------------------------
        public String getColumnName(int columnIndex)
        {
            String returnValue = "";
            switch (columnIndex) {
                case 0:
                    // The icon column has no header text.
                    returnValue = "";
                    break;
                default:
                    returnValue = super.getColumnName(columnIndex-1);
                    break;
            }
            return returnValue;
        }

        //-----------------------------------------------------------------
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object returnObject = null;
            EMailAddressVOGroup eMailAddressVOGroup;
            EMailAddressVO eMailAddressVO;
            // Unlike the base model, this makes no instanceof check, so every row must be an
            // EMailAddressVOGroup.
            eMailAddressVOGroup = (EMailAddressVOGroup)data.get(rowIndex);
            eMailAddressVO = eMailAddressVOGroup.getEMailAddressVO();
            // The same related test as the base model, repeated here so column 0 can show its
            // result.
            boolean isRelatedValue = relatedToList.contains(new Long(eMailAddressVO.getId())) ||
                                     getIsRelatedValue(eMailAddressVOGroup);
            TableCellRenderer cellRenderer = getCellRenderer(rowIndex, columnIndex);
            if (cellRenderer instanceof EASDefaultTableCellRenderer) {
                EASDefaultTableCellRenderer defaultTableCellRenderer = (EASDefaultTableCellRenderer)cellRenderer;
                if (isRelatedValue) {
                    defaultTableCellRenderer.showBold(true);
                    setRelatedFontAndAccessibleInfo(rowIndex, columnIndex);
                }
                else {
                    defaultTableCellRenderer.showBold(false);
                    setUnrelatedFontAndAccessibleInfo(rowIndex, columnIndex);
                }
            }
            switch (columnIndex) {
                case 0:
                    // Only related rows get the pointer icon; for other rows the cell stays null
                    // and is drawn blank.
                    if (isRelatedValue) {
                        returnObject = relatedIcon;
                    }
                    break;
                default:
                    // Shifts to the base model's column; the base call repeats the related test
                    // and the renderer update, using the shifted column index.
                    returnObject = super.getValueAt(rowIndex, columnIndex-1);
                    break;
            }
            return returnObject;
        }
    }

    //-----------------------------------------------------------------
    private static Class loadClass(String className)
    {
        try {
            // A ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError with the
            // original exception as its cause, so getColumnClass needs no throws clause.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
