/*
 * Shows a resume entity's alerts in a read-only, three-column table of date, alert ID and
 * description, sized to show every row. Alert objects go into the inner EventAlertModel through
 * setData, which replaces the whole list and fires a data change. The table itself sees that model
 * through a SortedTableModel wrapper, so get maps view rows back to model rows and
 * getEventAlertModel removes the wrapper. Columns cannot be reordered, which keeps the DATE,
 * ALERT_ID and DESCRIPTION constants valid as view indexes, and Ctrl+C copies the selected row
 * through a custom action.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.gemeventsituation.EventAlertTableInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * <code>EventAlertTable</code> <p/> Contains a table of alerts.
 */
public class EventAlertTable extends JTable
{
    /**
     * Entity whose alerts were last passed to setData; -1 until setData is first called.
     */
    private long currentResumeEntityID = -1;
    // These values control the column ordering of the table headers
    public final static int DATE = 0; 
    public final static int ALERT_ID = 1; 
    public final static int DESCRIPTION = 2; 
    /**
     * COLUMNS matches the 3 returned by getColumnCount. DATE, ALERT_ID and DESCRIPTION index the
     * constructor's column setup, getColumnClass, getColumnName and getValueAt.
     */
    public final static int COLUMNS = 3;
    private static Logger logger = Logger.getLogger(com.norvono.viscontainer.entityresume.EventAlertTable.class.getName());
    
    /**
     * This is the default constructor for EventAlertTable
     */
    public EventAlertTable()
    {
        super();
        // With reordering turned off, view column positions always equal model columns, so
        // getColumnModel().getColumn(DATE) and the other lookups below reach the intended columns.
        getTableHeader().setReorderingAllowed(false);
        EventAlertModel eam = new EventAlertModel();
        // The sorted wrapper, not EventAlertModel, becomes the table's model; get and
        // getEventAlertModel undo this wrapping.
        SortedTableModel stm = new SortedTableModel(eam,this);
        stm.setSortDirection(false);
        setModel(stm);
        // One renderer instance is shared by all three columns.
        EASDefaultTableCellRenderer renderer = new EASDefaultTableCellRenderer(this);
        TableColumn tc;
        tc = getColumnModel().getColumn(DATE); //date
        tc.setPreferredWidth(100);
        tc.setCellRenderer(renderer);

        tc = getColumnModel().getColumn(ALERT_ID); //identifier
        tc.setPreferredWidth(40);
        tc.setCellRenderer(renderer);

        tc = getColumnModel().getColumn(DESCRIPTION); //desr
        tc.setPreferredWidth(150);
        tc.setCellRenderer(renderer);

        // Putting Ctrl+C in the table's own input map overrides the look-and-feel's copy binding,
        // so the key runs CustomCopyAction.
        getActionMap().put("EASTableCopy", new CustomCopyAction());
        getInputMap().put(
            KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK),
            "EASTableCopy");
    }

    /**
     * Returns the alert behind a view row. When the model is a BaseTableFilter, the row is first
     * translated to the base model's index, because sorting reorders the view rows. Returns null
     * when the unwrapped model is not an EventAlertModel.
     */
    public EventAlertTableInfo get(int row)
    {
        // account for sort and filtering
        TableModel tm = getModel();
        int originalrow = row;

        if (tm instanceof BaseTableFilter)
        {
            originalrow = ((BaseTableFilter)tm).getBaseTableRow(row);
            tm = ((BaseTableFilter)tm).getTableModel();
        }
        if (tm instanceof EventAlertModel)
        {
            return ((EventAlertModel)tm).get(originalrow);
        }
        else
        {
            return null;
        }
    }

    /**
     * set the data for the table.
     *
     * @param data The data to set
     * @param entityID The ID of the entity whose resume is shown
     */
    public void setData(Collection data, long entityID)
    {
        // The entity ID is stored before the model replaces its rows and notifies listeners.
        currentResumeEntityID = entityID;
        getEventAlertModel().setData(data);
    }

    /**
     * set the related-to list of the table.
     *
     * @param list The list to set
     */
    public void setRelatedToList(List list)
    {
        getEventAlertModel().setRelatedToList(list);
    }

    /**
     * Gets the current table model.
     *
     * @return The underlying EventAlertModel
     */
    public EventAlertModel getEventAlertModel()
    {
        // Removes at most one BaseTableFilter layer. The cast fails with ClassCastException if
        // what remains is not an EventAlertModel.
        TableModel tm = getModel();

        if (tm instanceof BaseTableFilter)
        {
            tm = ((BaseTableFilter)tm).getTableModel();
        }

        return (EventAlertModel)tm;
    }

    /**
     * @see javax.swing.JTable#getPreferredScrollableViewportSize()
     */
    public Dimension getPreferredScrollableViewportSize()
    {
        int rowHeight = 0;
        int scrollPaneAdjustment = 0;

        //calculate the height based on the total height of all the rows.
        for (int x = 0; x < getRowCount(); x++)
        {
            rowHeight = rowHeight + getRowHeight(x);
        }

        // Width comes from JTable's own calculation and height is the sum of the row heights. For
        // example, 5 rows of 16 pixels give 80, so the viewport shows every row without a vertical
        // scroll bar.
        int width = (int)super.getPreferredScrollableViewportSize().getWidth();
        return new Dimension(width, rowHeight + scrollPaneAdjustment);
    }

    /**
     * Preferred size and minimum size both equal the viewport size, so layouts give the table just
     * enough height for all of its rows.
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
     * Copies the selected row to the clipboard.
     */
    private void addSelectedRowToClipboard()
    {
        String clipboardText;

        // The selected row is formatted by the shared table utility, and that text replaces the
        // clipboard contents.
        clipboardText = Utilities.getClipboardTextForTableRow(this, getSelectedRow(), false);
        Utilities.setClipboard(clipboardText);
    }

    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
     * keeps the original exception as its cause.
     */
    static Class classForName(String name){
      try{
        return Class.forName(name);
      }catch (ClassNotFoundException thr){
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(thr);
      }
    }

      /**
       * Class objects looked up by getColumnClass on first use and reused afterwards.
       */
      static Class dateClass;
      static Class longClass;
      static Class stringClass;


    /**
     * Inner Class: The table model holding the alerts.
     */
    public class EventAlertModel extends AbstractTableModel
    {
        /**
         * Alerts in the order setData received them. Each element is cast to EventAlertTableInfo
         * when it is read.
         */
        private ArrayList data;
        private ArrayList relatedToList;

        public EventAlertModel()
        {
            super();
            data = new ArrayList();
            relatedToList = new ArrayList();
        }

        public EventAlertTableInfo get(int row)
        {
            return (EventAlertTableInfo)data.get(row);
        }

        public Class getColumnClass(int columnIndex)
        {
            Class returnClass = null;
            switch (columnIndex)
            {
                case DATE:    //Date
                {
                    // Each column's class is looked up once and cached in its static field. Date,
                    // Long and String let sorting and rendering treat the values by type, and a
                    // column index outside 0 to 2 gets null.
                    returnClass =
                        (dateClass != null ? dateClass
                                           : (dateClass =
                                                    classForName("java.util.Date")));
                    ;

                    break;
                }
                case ALERT_ID:    //ID
                {
                    returnClass =
                        (longClass != null ? longClass
                                           : (longClass =
                                                  classForName("java.lang.Long")));
                    ;

                    break;
                }
                case DESCRIPTION:    //desc
                {
                    returnClass =
                        (stringClass != null ? stringClass
                                           : (stringClass =
                                                 classForName("java.lang.String")));
                    break;
                }
            }

            return returnClass;
        }

        public int getColumnCount()
        {
            return 3;
        }

        public String getColumnName(int columnIndex)
        {
            String returnString = "";

            switch (columnIndex)
            {
                case DATE:    //Date
                {
                    // Header names are localized text for the keys Date, AlertID and Description;
                    // an unknown column gets an empty name.
                    returnString = Utilities.getNLS("Date");

                    break;
                }
                case ALERT_ID:    //alertid
                {
                    returnString = Utilities.getNLS("AlertID");

                    break;
                }
                case DESCRIPTION:    //description
                {
                    returnString = Utilities.getNLS("Description");

                    break;
                }
            }

            return returnString;
        }

        public int getRowCount()
        {
            // A null list counts as zero rows.
            return (data != null ? data.size()
                                 : 0);
        }

        public Object getValueAt(int row, int column)
        {
            Object returnValue = null;

            if (data == null)
            {
                return null;
            }

            // Throws IndexOutOfBoundsException for a row outside the list, and ClassCastException
            // if an element is not an EventAlertTableInfo.
            EventAlertTableInfo info = (EventAlertTableInfo)data.get(row); //user object

            switch (column)
            {
                case DATE:    // date
                {
                    returnValue = info.getSysCreateDate();
                    break;
                }
                case ALERT_ID:    //alert id
                {
                    // The numeric ID is boxed as a Long to match the class getColumnClass reports
                    // for ALERT_ID.
                    returnValue = new Long(info.getEventSitId());

                    break;
                }
                case DESCRIPTION:    //desc
                {
                    returnValue = info.getReasonDesc();
                    break;
                }
            }

            return returnValue;
        }

        public void setData(Collection in)
        {
            // Replaces the whole list rather than merging, so no rows from an earlier call remain.
            // fireTableDataChanged then makes the sorted wrapper and the table refresh.
            data.clear();
            data.addAll(in);
            fireTableDataChanged();
        }

        public void setRelatedToList(List list)
        {
            // Same replace-then-notify pattern as setData.
            relatedToList.clear();
            relatedToList.addAll(list);
            fireTableDataChanged();
        }


        public boolean isCellEditable(int x, int y)
        {
            // No cell can be edited.
            return false;
        }
    }

    /**
     * Class: Custom copy action that formats the row being copied.
     */
    private class CustomCopyAction extends AbstractAction
    {
        /**
         * default constructor for the class CustomCopyAction
         */
        public CustomCopyAction()
        {
        }

        /**
         * Invoked when an action occurs.
         *
         * @param event The event that was invoked
         */
        public void actionPerformed(ActionEvent event)
        {
            // Ctrl+C uses the enclosing table's row formatting instead of the default table copy.
            addSelectedRowToClipboard();
        }
    }
}
