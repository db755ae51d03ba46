/*
 * Shows the matching details of an entity resolution as a read-only three-column Swing table:
 * attribute text, data source code with description, and external account ID. The model turns each
 * EntityResolutionDetailInfo into two string rows up front. The plain row holds the table values,
 * and the display row, which has HTML in the attribute column, is what the renderer actually
 * shows. The showParent flag and the parent entity ID decide which of the two related objects in
 * each detail fills the row. The renderer sizes each row from its label and bolds selected cells.
 * Ctrl+C only notifies registered copy listeners, which can then call getContentsForClipboard for
 * tab-separated text.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.disclosedrelation.DisclosedRelationInfo;
import com.norvono.disclosedrelation.DisclosedRelationVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.EntityInfo;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table listing the matching details of an entity resolution.
 */
public class ResolutionDetailMatchingDetailsTable extends JTable {

    /**
     * One renderer instance serves all three columns, so its row-height cache covers whole rows
     * rather than single cells.
     */
    private MatchingDetailsTableCellRenderer cellRenderer = new MatchingDetailsTableCellRenderer();

    /**
     * The entity IDs stay at -1 only until the constructor copies them from the entity objects;
     * getDisplayValue compares detail entity IDs against parentEntityID.
     */
    private long parentEntityID = -1;
    private long childEntityID = -1;
    private EntityInfo parentEntityInfo;
    private EntityInfo childEntityInfo;
    /**
     * When true, each row shows the related object that belongs to the parent entity; when false,
     * it shows the object from the other side of the match.
     */
    private boolean showParent = true;
    /**
     * Created on the first add; it holds each registered copy listener at most once.
     */
    private ArrayList copyListenerList;

    public ResolutionDetailMatchingDetailsTable(List inDataList,
                                    EntityInfo parentEntity, EntityInfo childEntity, boolean inShowParent) {
        super();

        // A null parent or child entity fails here on getId.
        parentEntityID = parentEntity.getId();
        childEntityID = childEntity.getId();
        parentEntityInfo = parentEntity;
        childEntityInfo = childEntity;
        showParent = inShowParent;

        // The fields above must be set before this call, because the model builds every row at
        // once through getDisplayValue, which reads parentEntityID, showParent and both EntityInfo
        // objects.
        setModel(new MatchingDetailsTableModel(inDataList));
        // The columns come from the model just set, so renderers can only be attached after
        // setModel.
        getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        setShowGrid(true);
        setMinimumSize(new Dimension(10, 10));
        getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setShowHorizontalLines(false);

        // Ctrl+C while the table has focus runs CustomCopyAction. That action copies nothing
        // itself; it only forwards the key event to the copy listeners.
        getActionMap().put("EASTableCopy", new CustomCopyAction());
        getInputMap().put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.Event.CTRL_MASK), "EASTableCopy");
        // Reordering is disabled so the view's column order stays equal to the model order that
        // getContentsForClipboard writes.
        getTableHeader().setReorderingAllowed(false);
    }

    /**
     * @return Dimension
     */
    public Dimension getPreferredScrollableViewportSize() {
        // The height is the sum of the per-row heights that the renderer sets, and the width is
        // fixed. Example: three rows of 34 pixels give 250 by 102.
        int height = 0;

        for (int i = 0; i < getRowCount(); i++) {
            height += getRowHeight(i);
        }

        return new Dimension(250, height);
    }

    /* (non-Javadoc)
     * @see javax.swing.JTable#tableChanged(javax.swing.event.TableModelEvent)
     */
    public void tableChanged(TableModelEvent e) {
        // JTable's own constructor installs a model and calls this method before field
        // initializers run, so cellRenderer can still be null here.
        if (cellRenderer != null) {
            cellRenderer.resetRenderer();
        }
        // The row-height cache is cleared before the superclass repaints, so rows are resized from
        // the new data.
        super.tableChanged(e);
    }

    /**
     * @param listener ActionListener
     */
    public void addCustomCopyActionListener(ActionListener listener) {
        if (copyListenerList == null) {
            copyListenerList = new ArrayList();
        }

        // A listener that is already registered is ignored, so it fires once per copy.
        if (!copyListenerList.contains(listener)) {
            copyListenerList.add(listener);
        }
    }

    /**
     * @param listener ActionListener
     */
    public void removeCopyActionListener(ActionListener listener) {
        // Does nothing if no listener was ever added or this one is not registered.
        if (copyListenerList != null) {
            if (copyListenerList.contains(listener)) {
                copyListenerList.remove(listener);
            }
        }
    }

    /**
     * @param inIncludeHeader true to copy all rows, false to copy only the selected rows
     * @return Array of Strings, the first String being the header row
     */
    public String[] getContentsForClipboard(boolean inIncludeHeader) {
        int[] selectedRows;

        // The header row is added in both cases; the flag only chooses between every row and the
        // current selection.
        if (inIncludeHeader) {
            selectedRows = new int[getRowCount()];

            for (int i = 0; i < getRowCount(); i++) {
                selectedRows[i] = i;
            }
        } else {
            selectedRows = getSelectedRows();
        }

        // An empty table, or an empty selection, gives null rather than a header-only array, so
        // callers must handle null.
        if (selectedRows.length == 0) {
            return null;
        }

        // Index 0 holds the header, and the n-th chosen row goes to index n+1. Example: selected
        // rows {4, 7} fill result[1] and result[2].
        String[] result = new String[selectedRows.length + 1];
        MatchingDetailsTableModel model = (MatchingDetailsTableModel)getModel();

        /*
         * process header (column names) first
         */
        StringBuffer nextRow = new StringBuffer();

        // Column names are joined with tabs in model order.
        for (int column = 0; column < model.getColumnCount(); column++) {
            if (column != 0) {
                nextRow.append("\t");    //$NON-NLS-1$
            }

            nextRow.append(model.getColumnName(column));
        }

        result[0] = nextRow.toString();

        /*
         * process rows second
         */
        for (int row = 0; row < selectedRows.length; row++) {
            // A negative row index is skipped, and its slot in the result stays null.
            if (selectedRows[row] >= 0) {
                nextRow = new StringBuffer();

                // Row text is rebuilt from the source object in plain form (no HTML) rather than
                // read from the model's stored rows.
                String[] stringRepresentation = getDisplayValue((EntityResolutionDetailInfo)model.getRowData(
                            selectedRows[row]), false);

                for (int column = 0; column < stringRepresentation.length; column++) {
                    if (column > 0) {
                        nextRow.append("\t");    //$NON-NLS-1$
                    }

                    nextRow.append(stringRepresentation[column]);
                }

                result[row + 1] = nextRow.toString();
            }
        }

        if (result.length > 0) {
            return result;
        } else {
            return new String[] {  };
        }
    }

    /**
     * Returns {attribute text, data source text, account text}. isLeft is true when the first
     * related object belongs to the parent entity. With showParent true, object 1 is used if
     * isLeft and object 2 otherwise; with showParent false, the choice is reversed. Example: VO1
     * entity 7, parent 7, showParent false gives object 2 with VO2's entity ID.
     */
    private String[] getDisplayValue(Object incomingObject, boolean inUseHTML) {
        String value = new String("");
        // Input that is not an EntityResolutionDetailInfo yields {"", null, null}.
        String[] result = new String[2];

        if (incomingObject instanceof EntityResolutionDetailInfo) {
            EntityResolutionDetailInfo match = (EntityResolutionDetailInfo)incomingObject;
            // Any detail whose first entity is not the parent is treated as having the parent on
            // the second side.
            boolean isLeft = match.getVO1_EntityID() == parentEntityID;

            if (showParent) {
                if (isLeft) {
                    value = getAttributeValue(match.getRelatedObject1(),
                            match.getRelatedObject1VOClass(), inUseHTML);
                } else {
                    value = getAttributeValue(match.getRelatedObject2(),
                            match.getRealtedObject2VOClass(), inUseHTML);
                }
            } else {
                if (isLeft) {
                    value = getAttributeValue(match.getRelatedObject2(),
                            match.getRealtedObject2VOClass(), inUseHTML);
                } else {
                    value = getAttributeValue(match.getRelatedObject1(),
                            match.getRelatedObject1VOClass(), inUseHTML);
                }
            }

            // The data source columns follow the same side choice as the attribute text, and they
            // pass that side's entity ID along.
            if (showParent) {
                if (isLeft) {
                    result = getDataSourceAndExternalID(match
                            .getRelatedObject1(), match
                                    .getRelatedObject1VOClass(),
                            match.getVO1_EntityID());
                } else {
                    result = getDataSourceAndExternalID(match
                            .getRelatedObject2(), match
                                    .getRealtedObject2VOClass(),
                            match.getVO2_EntityID());
                }
            } else {
                if (isLeft) {
                    result = getDataSourceAndExternalID(match
                            .getRelatedObject2(), match
                                    .getRealtedObject2VOClass(),
                            match.getVO2_EntityID());
                } else {
                    result = getDataSourceAndExternalID(match
                            .getRelatedObject1(), match
                                    .getRelatedObject1VOClass(),
                            match.getVO1_EntityID());
                }
            }
        }

        return new String[] { value, result[0], result[1] };
    }

    /*
     * VO classes: 0 name, 1 address, 2 number, 3 attribute,
     * 4 e-mail address, 5 disclosed relation
     */
    private String getAttributeValue(Object incomingVO, int VOClass,
                                     boolean inUseHTML) {
        // The HTML form puts a bold label on the first line and the value on a second line. The
        // plain form is "label - value". An unknown class code returns an empty string.
        StringBuffer displayString = new StringBuffer();

        switch (VOClass) {
        case EntityResolutionDetailInfo.NAME_VO:
        {
            if (inUseHTML) {
                displayString.append("<HTML><b>");
                // The label comes from the resource/easVisualizer bundle; a missing key throws
                // MissingResourceException.
                displayString.append(ResourceBundle.getBundle(
                                             "resource/easVisualizer").getString("Name"));
                displayString.append("</b><BR>");
                displayString.append(((NameVO)incomingVO).getFullName());
                displayString.append("</HTML>");
            } else {
                displayString.append(ResourceBundle.getBundle(
                                             "resource/easVisualizer").getString("Name"));
                displayString.append(" - ");
                displayString.append(((NameVO)incomingVO).getFullName());
            }

            break;
        }
        case EntityResolutionDetailInfo.ADDRESS_VO:
        {
            if (inUseHTML) {
                displayString.append("<HTML><b>");
                displayString.append(ResourceBundle.getBundle(
                                             "resource/easVisualizer").getString("Address"));
                displayString.append("</b><BR>");
                displayString.append(((AddressVO)incomingVO)
                                     .getInlineFormattedAddress());
                displayString.append("</HTML>");
            } else {
                displayString.append(ResourceBundle.getBundle(
                                             "resource/easVisualizer").getString("Address"));
                displayString.append(" - ");
                displayString.append(((AddressVO)incomingVO)
                                     .getInlineFormattedAddress());
            }

            break;
        }
        case EntityResolutionDetailInfo.NUMBER_INFO:
        {
            if (inUseHTML) {
                displayString.append("<HTML><b>");
                // Numbers and attributes use their own type as the label instead of a bundle
                // string.
                displayString.append(((NumberInfo)incomingVO).getType());
                displayString.append("</b><BR>");
                displayString.append(((NumberInfo)incomingVO)
                                     .getValueAndLocation());
                displayString.append("</HTML>");
            } else {
                displayString.append(((NumberInfo)incomingVO).getType());
                displayString.append(" - ");
                displayString.append(((NumberInfo)incomingVO)
                                     .getValueAndLocation());
            }

            break;
        }
        case EntityResolutionDetailInfo.ATTRIBUTE_INFO:
        {
            if (inUseHTML) {
                displayString.append("<HTML><b>");
                displayString.append(((AttributeInfo)incomingVO).getType());
                displayString.append("</b><BR>");

                // values at display level 500 are not shown
                if (((AttributeInfo)incomingVO).getAttributeDisplayLevel() != 500) {
                    displayString.append(((AttributeInfo)incomingVO).getValue());
                }

                displayString.append("</HTML>");
            } else {
                displayString.append(((AttributeInfo)incomingVO).getType());
                displayString.append(" - ");

                // Plain text keeps the separator even when the value is hidden, giving "type - ".
                if (((AttributeInfo)incomingVO).getAttributeDisplayLevel() != 500) {
                    displayString.append(((AttributeInfo)incomingVO).getValue());
                }
            }

            break;
        }
        case EntityResolutionDetailInfo.EMAIL_ADDRESS_VO:
        {
            if (inUseHTML) {
                displayString.append("<HTML><b>");
                displayString.append(ResourceBundle.getBundle(
                                             "resource/easVisualizer").getString("EMailAddress"));
                displayString.append("</b><BR>");
                displayString.append(((EMailAddressVO)incomingVO).getAddress());
                displayString.append("</HTML>");
            } else {
                // Plain e-mail text is the bare address, without the label that names and
                // addresses get.
                displayString.append(((EMailAddressVO)incomingVO).getAddress());
            }

            break;
        }
        case EntityResolutionDetailInfo.DISCLOSEDRELATION_INFO:
        {
            // The same object is cast to DisclosedRelationInfo in getDataSourceAndExternalID, so
            // it must be of both types.
            String description = ((DisclosedRelationVO)incomingVO)
                                 .getDescription();

            // A null or empty description falls back to the bundle's NoDescription text.
            if ((description == null) || (description.length() == 0)) {
                description = ResourceBundle.getBundle(
                                      "resource/easVisualizer").getString("NoDescription");
            }

            if (inUseHTML) {
                displayString.append("<HTML><b>");
                displayString.append(ResourceBundle.getBundle(
                                             "resource/easVisualizer").getString("Disclosure"));
                displayString.append("</b><BR>");
                displayString.append(description);
                displayString.append("</HTML>");
            } else {
                // Plain disclosure text is the bare description, without a label.
                displayString.append(description);
            }

            break;
        }
        default:
            break;
        }

        return displayString.toString();
    }

    /**
     * Returns {data source code with optional description, account}, and both entries are null
     * when nothing is found. Disclosed relations read these from their own fields. Every other
     * class looks up its data source account ID in the data source list of the owning entity.
     */
    private String[] getDataSourceAndExternalID(Object incomingVO, int VOClass,
                                                long entityID) {
        String[] result = new String[2];

        result[0] = null;
        result[1] = null;

        long dsrcID = -1;
        long entID = -1;

        // A non-positive entity ID leaves entID at -1. Every class except disclosed relations then
        // overwrites entID with the object's own entity ID.
        if (entityID > 0) {
            entID = entityID;
        }

        switch (VOClass) {
        case EntityResolutionDetailInfo.NAME_VO:
        {
            dsrcID = ((NameVO)incomingVO).getDsrcAcctId();
            entID = ((NameVO)incomingVO).getEntityId();

            break;
        }
        case EntityResolutionDetailInfo.ADDRESS_VO:
        {
            dsrcID = ((AddressVO)incomingVO).getDsrcAcctId();
            entID = ((AddressVO)incomingVO).getEntityId();

            break;
        }
        case EntityResolutionDetailInfo.NUMBER_INFO:
        {
            dsrcID = ((NumberInfo)incomingVO).getDsrcAcctId();
            entID = ((NumberInfo)incomingVO).getEntityId();

            break;
        }
        case EntityResolutionDetailInfo.ATTRIBUTE_INFO:
        {
            dsrcID = ((AttributeInfo)incomingVO).getDsrcAcctId();
            entID = ((AttributeInfo)incomingVO).getEntityId();

            break;
        }
        case EntityResolutionDetailInfo.EMAIL_ADDRESS_VO:
        {
            dsrcID = ((EMailAddressVO)incomingVO).getDsrcAcctId();
            entID = ((EMailAddressVO)incomingVO).getEntityId();

            break;
        }
        case EntityResolutionDetailInfo.DISCLOSEDRELATION_INFO:
        {
            DisclosedRelationInfo drInfo = (DisclosedRelationInfo)incomingVO;
            String dsrcCode = null;
            String dsrcAcctText = null;

            // Side 1 is used when entID equals account 1's entity ID, and side 2 in every other
            // case, including entID -1.
            if (entID == drInfo.getAcct1EntityID()) {
                String descript = drInfo.getSource1Description();

                if ((descript != null) && (descript.length() != 0)) {
                    // Formats as "CODE - description" when the description is non-empty, else just
                    // the code.
                    dsrcCode = new StringBuffer().append(drInfo
                            .getDsrcCode1()).append(" - ").append(descript)
                            .toString();
                } else {
                    dsrcCode = drInfo.getDsrcCode1();
                }

                dsrcAcctText = drInfo.getDataSourceAccount1();
            } else {
                String descript = drInfo.getSource2Description();

                if ((descript != null) && (descript.length() != 0)) {
                    dsrcCode = new StringBuffer().append(drInfo
                            .getDsrcCode2()).append(" - ").append(descript)
                            .toString();
                } else {
                    dsrcCode = drInfo.getDsrcCode2();
                }

                dsrcAcctText = drInfo.getDataSourceAccount2();
            }

            result[0] = dsrcCode;
            result[1] = dsrcAcctText;

            break;
        }
        default:
            break;
        }

        // Disclosed relations return here, because their data source text came from the relation
        // itself.
        if (VOClass == EntityResolutionDetailInfo.DISCLOSEDRELATION_INFO) {
            return result;
        }

        EntityInfo targetEntity;

        // The object's entity ID picks the parent; any other ID falls through to the child entity.
        if (parentEntityInfo.getId() == entID) {
            targetEntity = parentEntityInfo;
        } else {
            targetEntity = childEntityInfo;
        }

        // Linear scan over the entity's data source list. Entries of other types are skipped, the
        // first matching ID wins, and no match leaves both entries null.
        for (Iterator i = targetEntity.getDataSourceList().iterator();
                i.hasNext();) {
            Object nextObj = i.next();

            if (nextObj instanceof DataSourceAccountInfo) {
                DataSourceAccountInfo dsrcInfo = (DataSourceAccountInfo)nextObj;

                if (dsrcID == dsrcInfo.getId()) {
                    // Same "CODE - description" rule as for disclosed relations.
                    if ((dsrcInfo.getDescript() != null)
                            && (dsrcInfo.getDescript().length() > 0)) {
                        result[0] =
                            new StringBuffer().append(dsrcInfo.getDsrcCode())
                                              .append(" - ")
                                              .append(dsrcInfo.getDescript())
                                              .toString();
                    } else {
                        result[0] = dsrcInfo.getDsrcCode();
                    }

                    result[1] = dsrcInfo.getAcct();

                    break;
                }
            }
        }

        return result;
    }

    /**
     * Listeners are called from the last registered to the first, each with the unchanged key
     * event. An exception thrown by one listener stops the rest.
     */
    private void fireCopyActionPerformed(ActionEvent e) {
        if ((copyListenerList != null) && (copyListenerList.size() > 0)) {
            for (int i = copyListenerList.size() - 1; i >= 0; i--) {
                ActionListener al = (ActionListener)copyListenerList.get(i);
                al.actionPerformed(e);
            }
        }
    }

    /**
     * This is the internal model used by this table.
     */
    private class MatchingDetailsTableModel extends AbstractTableModel {

        /**
         * tableData holds plain strings per row, and tableDisplayData holds the renderer's text
         * per row. incomingObjectList is the caller's list itself, so getRowData returns the
         * source objects.
         */
        private List tableData;
        private List tableDisplayData;
        private List incomingObjectList;

        /**
         * @param dataList List
         */
        public MatchingDetailsTableModel(List dataList) {
            super();

            createInternalDataStructure(dataList);
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount() {
            // The three columns match the three strings that getDisplayValue returns.
            return 3;
        }

        public Object getRowData(int row) {
            Object result = null;

            // A row at or beyond the list size gives null instead of throwing.
            if ((incomingObjectList != null)
                    && (row < incomingObjectList.size())) {
                result = incomingObjectList.get(row);
            }

            return result;
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int columnIndex) {
            String columnName = null;

            // Any index other than 0 to 2 yields a null name.
            switch (columnIndex) {
            case 0:
                columnName =
                    ResourceBundle.getBundle("resource/easVisualizer")
                                  .getString("Attributes");

                break;
            case 1:
                columnName =
                    ResourceBundle.getBundle("resource/easVisualizer")
                                  .getString("DataSourceCode_Description");

                break;
            case 2:
                columnName =
                    ResourceBundle.getBundle("resource/easVisualizer")
                                  .getString("ExternalID");

                break;
            default:
                break;
            }

            return columnName;
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getRowCount()
         */
        public int getRowCount() {
            if (tableData != null) {
                return tableData.size();
            } else {
                return 0;
            }
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object result = null;
            // The row lookup sits outside the try, so a bad row index throws, while a bad column
            // index yields "".
            String[] row = (String[])tableData.get(rowIndex);

            try {
                result = row[columnIndex];
            } catch (Exception e) {
                result = "";
            }

            return result;
        }

        /**
         * This returns the display strings, with HTML in column 0, that the renderer puts on its
         * label.
         */
        public Object getDisplayValueAt(int rowIndex, int columnIndex) {
            Object result = null;
            String[] row = (String[])tableDisplayData.get(rowIndex);

            try {
                result = row[columnIndex];
            } catch (Exception e) {
                result = "";
            }

            return result;
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        /**
         * All three lists are built in one pass, so index i refers to the same detail in each. A
         * null list throws here.
         */
        private void createInternalDataStructure(List incomingData) {
            tableData = new ArrayList();
            tableDisplayData = new ArrayList();
            incomingObjectList = incomingData;

            for (Iterator i = incomingData.iterator(); i.hasNext();) {
                Object dataRow = i.next();
                String[] tableRow =
                    getDisplayValue(dataRow, false);

                tableData.add(tableRow);

                String[] displayRow =
                    getDisplayValue(dataRow, true);

                tableDisplayData.add(displayRow);
            }
        }
    }

    /**
     * This is a renderer to optimize the layout of the table.
     */
    private class MatchingDetailsTableCellRenderer
            extends DefaultTableCellRenderer {

        private int counter = 0;
        /**
         * Holds the string form of each row index already sized since the last reset.
         */
        private List rowHeightList = new ArrayList();
        /**
         * Compared by reference. A different font object clears the cache, so rows are remeasured
         * with the new font.
         */
        private Font previousFont = null;

        public MatchingDetailsTableCellRenderer() {
        }

        /**
         * Called on every model change and on a font change, so each row gets sized again the next
         * time it renders.
         */
        public void resetRenderer() {
            rowHeightList = new ArrayList();
        }

        public Component getTableCellRendererComponent(final JTable table,
                Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            // Every call makes a fresh panel that wraps the label, adding 2-pixel insets and the
            // stripe background.
            JPanel panel = new JPanel();
            panel.setLayout(new GridBagLayout());

            java.awt.Color fgColor = UIManager.getLookAndFeelDefaults().getColor("Label.foreground");

            // Selection is passed as false so the default selection colours never apply; a
            // selected cell is shown by the bold label instead.
            Component result = super.getTableCellRendererComponent(table,
                    value, false, hasFocus, row, column);

            // A null value returns the bare default label, with no panel, striping or row sizing.
            if (value == null) {
                return result;
            }

            fgColor = result.getForeground();

            if (previousFont != result.getFont()) {
                previousFont = result.getFont();
                resetRenderer();
            }

            result.setForeground(fgColor);

            // The bold label gets the plain value here, but its text is overwritten below with the
            // display text.
            if (isSelected && (value != null)) {
                result = new BoldRendererComponent(value.toString(), hasFocus);
            }

            // Even rows are white and odd rows light grey. Both the label and the panel are
            // painted so the inset border matches.
            if (row % 2 == 0) {
                result.setBackground(Color.WHITE);
                panel.setBackground(Color.WHITE);
            } else {
                result.setBackground(new Color(248, 248, 248));
                panel.setBackground(new Color(248, 248, 248));
            }

            // The shown text comes from the model's display rows, not from the value passed in, so
            // column 0 shows the two-line HTML form.
            String labelText = (String)((MatchingDetailsTableModel)table.getModel())
                               .getDisplayValueAt(row, column);

            ((JLabel)result).setText(labelText);

            /* add to label to panel*/
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(2, 2, 2, 2);
            panel.add(result, gridBagConstraints);

            if (rowHeightList != null) {
                // Each row is sized once, from the first of its cells rendered after the cache was
                // cleared. Later columns of that row do not change its height. Example: a label 30
                // pixels high sets the row to 34.
                if (!rowHeightList.contains(Integer.toString(row))) {
                    int rowHeight =
                        (int)result.getPreferredSize().getHeight();
                    rowHeight += 4;
                    table.setRowHeight(row, rowHeight);

                    rowHeightList.add(Integer.toString(row));
                }
            }

            // The panel is returned instead of the label, so the insets and background fill the
            // whole cell.
            return panel;
        }
    }

    /**
     * This renderer shows an empty label.
     */
    private class MatchingDetailsTableIconRenderer
            extends DefaultTableCellRenderer {

        public MatchingDetailsTableIconRenderer() {
            super();
        }

        public Component getTableCellRendererComponent(final JTable jTable,
                Object obj, boolean isSelected, boolean hasFocus,
                int row, int column) {
            Component result = super.getTableCellRendererComponent(jTable, obj,
                    isSelected, hasFocus, row, column);

            return new JLabel("");
        }
    }

    /**
     * Connects the Ctrl+C binding to fireCopyActionPerformed; it does no clipboard work itself.
     */
    private class CustomCopyAction extends AbstractAction {

        public CustomCopyAction() {
            super();
        }

        public void actionPerformed(ActionEvent ae) {
            fireCopyActionPerformed(ae);
        }
    }

    /**
     * Label for selected cells: a bold version of its font, a fixed blue foreground, and the look
     * and feel's focus border when the cell has focus.
     */
    private class BoldRendererComponent extends JLabel {
        private boolean hasFocus = false;

        public BoldRendererComponent(boolean hasFocus) {
            this.hasFocus = hasFocus;
            initializeLabel();
        }

        public BoldRendererComponent(String s, boolean hasFocus) {
            super(s);
            this.hasFocus = hasFocus;
            initializeLabel();
        }

        /**
         * Runs after hasFocus is assigned in both constructors, so the border check sees the right
         * value.
         */
        private void initializeLabel() {
            Font oldFont = getFont();
            setFont(oldFont.deriveFont(Font.BOLD));
            setForeground(new java.awt.Color(55, 55, 170));

            if (hasFocus) {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            }
        }
    }
}
