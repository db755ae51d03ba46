/*
 * Shows one entity's disclosed relations in a read-only Swing table, lets the user delete a
 * relation from a right-click menu, and copies selected rows to the clipboard on Ctrl+C. The table
 * installs either DisclosureModel, with six columns oriented around resumeEntityID, or a subclass
 * that puts a marker icon in a new column 0 for relations whose IDs are in the related-to list and
 * shifts every other column right by one. Callers set the resume entity ID, then supply rows with
 * setData and the highlight list with setRelatedToList. The models read the ID and the list each
 * time a cell is fetched. A successful delete removes the row and fires DELETE_DISCLOSURE.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.disclosedrelation.DisclosedRelation;
import com.norvono.disclosedrelation.DisclosedRelationInfo;
import com.norvono.swing.AbstractJTablePopupMenuProducer;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Table to browse DisclosedRelations for an Entity.
 */
public class DisclosedRelationsTable extends RelatedItemTable implements EntityDetailCollectionComponent
{
    /**
     * Property name fired after a successful delete with null old and new values; Component skips
     * an event only when both values are non-null and equal, so listeners do receive it.
     */
    public static final String DELETE_DISCLOSURE = "delete_disclosure";

    private AppState appState;
    private ServiceLocator serviceLocator;
    private AppPreferences appPrefs;

    /**
     * Data source passed to findById on delete; read from preferences at construction and replaced
     * by DataSourceNameChangeListener whenever that preference changes.
     */
    private String dataSourceName;
    /**
     * Entity whose point of view decides which side of each relation fills which column; it is 0
     * until setResumeEntityID is called.
     */
    private long resumeEntityID;

    /**
     * Receives the copied text; when it is null, Ctrl+C copies nothing.
     */
    private VisualizerWindow parentWindow;

    /**
     * Builds the plain six-column layout without the related-icon column.
     */
    public DisclosedRelationsTable(VisualizerWindow vWin)
    {
        this(false, vWin);
    }

    public DisclosedRelationsTable(boolean includeRelatedColumn, VisualizerWindow vWin)
    {
        super();

        parentWindow = vWin;

        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();
        appPrefs = AppPreferences.getInstance();
        // The listener keeps dataSourceName in step with later preference changes, and the current
        // value is read right after it is registered.
        appPrefs.addPropertyChangeListener("dataSourceName", new
                                           DataSourceNameChangeListener());
        dataSourceName = appPrefs.getProperty("dataSourceName");

        //add popup menu producer
        addMouseListener(new PopupMenuProducer());

        if (includeRelatedColumn )
        {
            DisclosedRelationsModelWithRelatedColumn drmodel = new DisclosedRelationsModelWithRelatedColumn();
            setModel(drmodel);

            TableColumnModel columnModel = getColumnModel();
            // Column 0 holds only the related icon, so it is held to 10 pixels wide.
            columnModel.getColumn(0).setPreferredWidth(10);
            columnModel.getColumn(0).setMaxWidth(10);
        }
        else
        {
            DisclosureModel dmodel = new DisclosureModel();
            setModel(dmodel);
        }

        // Override the default table copy action.
        getActionMap().put("EASTableCopy", new CustomCopyAction());
        // The key stroke goes into the table's default input map, which is used while the table
        // has focus, and it runs fireCopyActionPerformed through CustomCopyAction.
        getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK), "EASTableCopy");
    }

    public DisclosedRelationInfo getSelectedValue()
    {
        int selRow = getSelectedRow();
        // The cast holds for both models because DisclosedRelationsModelWithRelatedColumn extends
        // DisclosureModel; getSelectedRow gives only the first selected row, so with several rows
        // selected only that one is returned.
        DisclosureModel drmodel = (DisclosureModel) dataModel;
        return drmodel.getValueAt(selRow);
    }

    public void setData(Collection data)
    {
        DisclosureModel drmodel = (DisclosureModel) getModel();
        drmodel.setData(data);
    }

    public void setRelatedToList(List relatedToList)
    {
        DisclosureModel drmodel = (DisclosureModel) getModel();
        drmodel.setRelatedToList(relatedToList);
    }

    public long getResumeEntityID()
    {
        return resumeEntityID;
    }

    /**
     * Fires no table event, so the column orientation of rows already on screen changes only when
     * cells are next fetched.
     */
    public void setResumeEntityID(long resumeEntityID)
    {
        this.resumeEntityID = resumeEntityID;
    }

    /**
     * Supplies the right-click menu through getPopupMenu; its single item deletes the relation in
     * the selected row.
     */
    private class PopupMenuProducer extends AbstractJTablePopupMenuProducer
    {
        private JPopupMenu contextMenu = new JPopupMenu();
        private JMenuItem deleteMenuItem;

        public PopupMenuProducer()
        {
            contextMenu.setInvoker(DisclosedRelationsTable.this);

            deleteMenuItem = new JMenuItem();
            deleteMenuItem.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("DeleteDisclosure"));
            deleteMenuItem.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    DisclosedRelationInfo dr = getSelectedValue();

                    try
                    {
                        // The persistent relation is looked up by the row's ID in the current data
                        // source, then deleteDisclosure runs before remove; the row leaves the
                        // model only after both calls succeed.
                        DisclosedRelation disclosedRelation =
                                serviceLocator.getDisclosedRelationHome().
                                findById(dataSourceName, dr.getId());

                        disclosedRelation.deleteDisclosure();
                        disclosedRelation.remove();

                        DisclosureModel drModel = (DisclosureModel) getModel();
                        drModel.removeDisclosedRelationRow(dr);

                        // display confirmation message
                        AppState.getInstance().showMessageDialog(
                                DisclosedRelationsTable.this,
                                ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationDeleteSuccessful"),
                                ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationDeleted"),
                                JOptionPane.INFORMATION_MESSAGE);

                        // Lets other components react to the deletion after the confirmation
                        // dialog has been closed.
                        DisclosedRelationsTable.this.firePropertyChange(DELETE_DISCLOSURE, null, null);
                    }
                    catch (Exception ex)
                    {
                        // Any exception from the lookup or either delete call lands here, so the
                        // row stays in the table and the failure dialog is shown instead.
                        ex.printStackTrace();

                        // display failure message
                        AppState.getInstance().showMessageDialog(
                                DisclosedRelationsTable.this,
                                ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationDeleteFailed"),
                                ResourceBundle.getBundle("resource/easVisualizer").getString("DeletionStatus"),
                                JOptionPane.INFORMATION_MESSAGE);
                    }


                }
            });
            contextMenu.add(deleteMenuItem);
        }

        public JPopupMenu getPopupMenu()
        {
            return contextMenu;
        }
    }

    private class DataSourceNameChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
            dataSourceName = (String) evt.getNewValue();
        }
    }

    /**
     * Prepends an icon column to DisclosureModel; every method maps view column n to base column n
     * - 1, so the base columns keep their meaning.
     */
    private class DisclosedRelationsModelWithRelatedColumn extends DisclosureModel
    {
        private ImageIcon relatedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));

        public Class getColumnClass(int column)
        {
            Class c = null;

            switch (column)
            {
                case 0:
                    // The Icon class is resolved on first use and cached in a static field shared
                    // by all tables.
                    c = DisclosedRelationsTable.iconClass == null ?
                        (DisclosedRelationsTable.iconClass = DisclosedRelationsTable.loadClass("javax.swing.Icon")) :
                        DisclosedRelationsTable.iconClass;
                    break;

                default:
                    // For example, column 4 maps to base column 3 and so reports Long.
                    return super.getColumnClass(column - 1);
            }

            return c;
        }

        public int getColumnCount()
        {
            int superCount = super.getColumnCount();
            return superCount + 1;
        }

        public String getColumnName(int column)
        {
            String colName = "";

            switch (column)
            {
                case 0:
                    colName = "";
                    break;

                default:
                    colName = super.getColumnName(column - 1);
            }

            return colName;
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
            Object value = null;

            DisclosedRelationInfo dr = (DisclosedRelationInfo) data.get(rowIndex);
            // contains compares with equals, so relatedToList must hold Long values; an Integer
            // with the same number would not match.
            boolean isRelatedDisclosedRelation = relatedToList.contains(new Long(dr.getId()));

            // Fetching a cell also restyles the renderer for that cell: related rows get the
            // highlight colour plus the related font and accessibility info from the enclosing
            // table, and other rows get black text.
            TableCellRenderer cellRenderer = getCellRenderer(rowIndex, columnIndex);
            if (cellRenderer instanceof JLabel)
            {
                JLabel label = (JLabel) cellRenderer;
                if (isRelatedDisclosedRelation)
                {
                    label.setForeground(highlightColor);
                    setRelatedFontAndAccessibleInfo(rowIndex, columnIndex);
                }
                else
                {
                    label.setForeground(Color.black);
                    setUnrelatedFontAndAccessibleInfo(rowIndex, columnIndex);
                }
            }

            switch (columnIndex)
            {
                case 0:
                    if (isRelatedDisclosedRelation)
                        value = relatedIcon;
                    else
                        value = null;
                    break;

                default:
                    // The base model repeats the styling step for column columnIndex - 1 before
                    // returning that column's value.
                    value = super.getValueAt(rowIndex, columnIndex - 1);
            }

            return value;
        }
    }

    public class DisclosureModel extends AbstractTableModel
    {
        /**
         * data holds DisclosedRelationInfo rows in display order; relatedToList holds the IDs of
         * relations to highlight.
         */
        ArrayList data = new ArrayList();
        ArrayList relatedToList = new ArrayList();

        public Class getColumnClass(int column)
        {
            Class c = null;

            switch (column)
            {
                // Column 3 is the other entity's ID, boxed as Long; every other column is text.
                case 3:
                    c = DisclosedRelationsTable.longClass == null ?
                        (DisclosedRelationsTable.longClass = DisclosedRelationsTable.loadClass("java.lang.Long")) :
                        DisclosedRelationsTable.longClass;
                    break;

                default:
                    c = DisclosedRelationsTable.stringClass == null ?
                        (DisclosedRelationsTable.stringClass = DisclosedRelationsTable.loadClass("java.lang.String")) :
                        DisclosedRelationsTable.stringClass;
                    break;
            }

            return c;
        }

        public int getColumnCount()
        {
            // Fixed count; the subclass adds one to it.
            return 6;
        }

        public String getColumnName(int column)
        {
            String colName = "";

            // Columns 1 and 2 describe the resume entity's side of the relation and columns 4 and
            // 5 the other side, so the two pairs share headings.
            switch (column)
            {
                case 0:
                    colName = ResourceBundle.getBundle("resource/easVisualizer").getString("Description");
                    break;

                case 1:
                    colName = ResourceBundle.getBundle("resource/easVisualizer").getString("DataSource");
                    break;

                case 2:
                    colName = ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalID");
                    break;

                case 3:
                    colName = ResourceBundle.getBundle("resource/easVisualizer").getString("RelatedEntityID");
                    break;

                case 4:
                    colName = ResourceBundle.getBundle("resource/easVisualizer").getString("DataSource");
                    break;

                case 5:
                    colName = ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalID");
                    break;
            }

            return colName;
        }

        public int getRowCount()
        {
            // data is never reassigned here, so this is always the list size.
            return data != null ? data.size() : 0;
        }

        public DisclosedRelationInfo getValueAt(int row)
        {
            return (DisclosedRelationInfo) data.get(row);
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
            Object value = null;

            // Unlike the subclass, this sets the enclosing table's currentFont instead of calling
            // its font helpers.
            DisclosedRelationInfo dr = (DisclosedRelationInfo) data.get(rowIndex);
            boolean isRelatedDisclosedRelation = relatedToList.contains(new Long(dr.getId()));

            TableCellRenderer cellRenderer = getCellRenderer(rowIndex, columnIndex);
            if (cellRenderer instanceof JLabel)
            {
                JLabel label = (JLabel) cellRenderer;
                if (isRelatedDisclosedRelation)
                {
                    label.setForeground(highlightColor);
                    currentFont = boldFont;
                }
                else
                {
                    label.setForeground(Color.BLACK);
                    currentFont = normalFont;
                }
            }

            switch (columnIndex)
            {
                case 0:
                    String desc = dr.getDescription();
                    // A null, empty or whitespace-only description shows the NoDescription text.
                    if ((desc != null) && (desc.trim().length() > 0))
                    {
                        value = desc;
                    }
                    else
                    {
                        value = ResourceBundle.getBundle("resource/easVisualizer").getString("NoDescription");
                    }
                    break;

                case 2:
                    // Orientation example: acct1 entity 7, acct2 entity 9, resume entity 9; 7
                    // differs from 9, so column 2 shows account 2, column 5 shows account 1 and
                    // column 3 shows 7.
                    if (dr.getAcct1EntityID() == getResumeEntityID())
                    {
                        value = dr.getDataSourceAccount1();
                    }
                    else
                    {
                        value = dr.getDataSourceAccount2();
                    }
                    break;

                case 1:
                    if (dr.getAcct1EntityID() == getResumeEntityID())
                    {
                        value = dr.getDsrcCode1();
                        // When a description exists it is appended: code CODE with description
                        // Desc shows "CODE - Desc"; otherwise only the code is shown.
                        if (dr.getSource1Description() != null)
                        {
                            value = value.toString() + " - " + dr.getSource1Description();
                        }
                    }
                    else
                    {
                        value = dr.getDsrcCode2();
                        if (dr.getSource2Description() != null)
                        {
                            value = value.toString() + " - " + dr.getSource2Description();
                        }
                    }
                    break;

                case 4:
                    if (dr.getAcct1EntityID() == getResumeEntityID())
                    {
                        value = dr.getDsrcCode2();
                        if (dr.getSource2Description() != null)
                        {
                            value = value.toString() + " - " + dr.getSource2Description();
                        }
                    }
                    else
                    {
                        value = dr.getDsrcCode1();
                        if (dr.getSource1Description() != null)
                        {
                            value = value.toString() + " - " + dr.getSource1Description();
                        }
                    }
                    break;

                case 5:
                    if (dr.getAcct1EntityID() == getResumeEntityID())
                    {
                        value = dr.getDataSourceAccount2();
                    }
                    else
                    {
                        value = dr.getDataSourceAccount1();
                    }
                    break;

                case 3:
                    if (dr.getAcct1EntityID() == getResumeEntityID())
                    {
                        // Boxed as Long to match the class reported for column 3.
                        value = new Long(dr.getAcct2EntityID());
                    }
                    else
                    {
                        value = new Long(dr.getAcct1EntityID());
                    }
                    break;
            }

            return value;
        }

        public void setData(Collection numbers)
        {
            // Copies the elements, so later changes to the caller's collection do not reach the
            // table; the full data-changed event makes the table refetch every cell.
            data.clear();
            data.addAll(numbers);
            fireTableDataChanged();
        }

        public void setRelatedToList(List relatedToList)
        {
            this.relatedToList.clear();
            // A null list just clears the highlighting.
            if (relatedToList != null)
            {
                this.relatedToList.addAll(relatedToList);
            }
            fireTableDataChanged();
        }

        public boolean isCellEditable(int row, int col)
        {
            // Every cell is read-only.
            return false;
        }

        void removeDisclosedRelationRow(DisclosedRelationInfo dr)
        {
            // Removal goes by equals and drops only the first matching row.
            data.remove(dr);
            fireTableDataChanged();
        }
    }


    /**
     * Resolves a class by name for the cached column-class fields; a ClassNotFoundException is
     * rethrown as NoClassDefFoundError with the original exception as its cause.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    /**
     * Static caches filled on the first getColumnClass call that needs each one and then reused by
     * every model instance.
     */
    static Class longClass;
    static Class stringClass;
    static Class iconClass;


    private void fireCopyActionPerformed(ActionEvent evt)
    {
        if (parentWindow == null)
        {
            return;
        }

        StringBuffer sb;
        final String ROW_DELIMITER = "\n";
        final String COLUMN_DELIMITER = "\t";

        // With no selection the clipboard is left untouched.
        if (getSelectedRowCount() > 0)
        {
            // Do Copy
            sb = new StringBuffer();
            // Each selected row becomes one line: its cells joined by tabs and ended by a newline,
            // the last line included. Two selected rows of the plain model give two lines of six
            // values and five tabs each.
            for (int row = 0; row < getRowCount(); row++)
            {
                if (isRowSelected(row))
                {
                    int firstVisibleColumn = -1;
                    int start = 0;
                    // The icon column carries no text, so copying starts at column 1 for the icon
                    // model.
                    if (getModel() instanceof DisclosedRelationsModelWithRelatedColumn)
                    {
                        start = 1;
                    }

                    for (int col = start; col < getColumnCount(); col++)
                    {
                        if (col != start)
                        {
                            sb.append(COLUMN_DELIMITER);
                        }
                        // Values come from the model's getValueAt, which restyles renderers as a
                        // side effect, and are turned to text by Utilities with medium-length
                        // dates.
                        sb.append(Utilities.getTableDisplayForObject(getModel().getValueAt(row, col), DateFormat.MEDIUM, false));
                    }

                    sb.append(ROW_DELIMITER);
                }
            }

            parentWindow.setClipboard(sb.toString());
        }
    }

    /**
     * Registered under the EASTableCopy key in the table's action map, so Ctrl+C runs this action.
     */
    private class CustomCopyAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            fireCopyActionPerformed(e);
        }
    }
}
