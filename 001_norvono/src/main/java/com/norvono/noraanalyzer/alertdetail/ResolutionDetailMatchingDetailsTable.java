/*
 * Shows, in a Swing table, the attributes that matched between a parent and a child entity, one
 * row per entity resolution detail, with columns for the attribute, its data source code and
 * description, and its external account ID. The model turns each detail into a three-string row
 * once, through getDisplayValue with HTML on. getDisplayValue picks related object 1 or 2 from the
 * parent entity ID and the showParent flag, formats it with getAttributeValue, and resolves its
 * account with getDataSourceAndExternalID. The cell renderer pads each cell in a striped panel,
 * bolds selected cells and sets each row height once, until the model or the font changes. Ctrl+C
 * only notifies registered listeners, which can call getContentsForClipboard to get plain
 * tab-separated text.
 */
package com.norvono.noraanalyzer.alertdetail;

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
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The parent and child entity infos are kept because account lookups search their data source
 * lists. showParent picks which side of each detail the rows show.
 */
public class ResolutionDetailMatchingDetailsTable extends JTable {

    /**
     * One renderer instance serves all three columns, so its record of already sized rows is
     * shared across columns.
     */
    private MatchingDetailsTableCellRenderer cellRenderer = new MatchingDetailsTableCellRenderer();
    private long parentEntityID = -1;
    private long childEntityID = -1;
    private EntityInfo parentEntityInfo;
    private EntityInfo childEntityInfo;
    private boolean showParent = true;
    private ArrayList copyListenerList;


    public ResolutionDetailMatchingDetailsTable(List entityResolutionDetailList, EntityInfo parentEntityInfo, EntityInfo childEntityInfo, boolean showParentAttribute) {
        super();
        this.parentEntityID = parentEntityInfo.getId();
        this.childEntityID = childEntityInfo.getId();
        this.parentEntityInfo = parentEntityInfo;
        this.childEntityInfo = childEntityInfo;
        this.showParent = showParentAttribute;

        // The model builds its rows here by calling getDisplayValue, which reads parentEntityID,
        // showParent and both entity infos. Those fields must be assigned above before setModel
        // runs.
        setModel(new MatchingDetailsTableModel(entityResolutionDetailList));
        // Clears the record of sized rows so heights are measured afresh for this model's rows.
        cellRenderer.resetRenderer();
        // The renderer records sized rows by row index only, so a row's height comes from
        // whichever of its cells is painted first after a reset.
        getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        setShowGrid(true);
        setMinimumSize(new Dimension(10, 10));
        getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Together with setShowGrid(true), this leaves only vertical lines between the columns;
        // row separation comes from the alternating backgrounds in the renderer.
        setShowHorizontalLines(false);   

        // Binding Ctrl+C in this table's focused input map to a custom action takes that keystroke
        // over for the table. The action copies nothing itself and only forwards the event to the
        // copy listeners.
        getActionMap().put("EASTableCopy", new CustomCopyAction());
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK), "EASTableCopy");

    }

    /**
     * The height is the sum of the current row heights and the width is fixed at 250. For example,
     * rows of 38, 20 and 20 pixels give 250 x 78, and an empty table gives a height of 0.
     */
    public Dimension getPreferredScrollableViewportSize() {
        int height = 0;
        for(int i = 0; i < getRowCount(); i++){
            height = height + this.getRowHeight(i);
        }
        return new Dimension(250, height);
    }

    /**
     * JTable's constructor can call tableChanged while installing its model, before field
     * initializers have assigned cellRenderer, so the null check is needed. Resetting before super
     * lets changed rows be measured again on the next paint.
     */
    public void tableChanged(TableModelEvent e) {
        if (cellRenderer != null) {
            cellRenderer.resetRenderer();
        }
        super.tableChanged(e);

    }
    /**
     * The list is created on first use, and a listener that is already registered is not added a
     * second time.
     */
    public void addCustomCopyActionListener(ActionListener l) {
        if (copyListenerList == null){
            copyListenerList = new ArrayList();
        }
        if (!copyListenerList.contains(l)){
            copyListenerList.add(l);
        }
    }

    /**
     * Removing a listener that was never added, or removing one before any were added, does
     * nothing.
     */
    public void removeCopyActionListener(ActionListener l) {
        if (copyListenerList != null && copyListenerList.contains(l)){
            copyListenerList.remove(l);
        }
    }

    /**
     * Builds plain-text lines for copying. Index 0 holds the tab-separated column names and each
     * later index holds one row. With allSelected every row index is used, otherwise only the
     * selected rows. For example, two selected rows give an array of three strings.
     */
    public String[] getContentsForClipboard(boolean allSelected) {
        int rowsToCopy[] = null;
        if (allSelected) {
            rowsToCopy = new int[getRowCount()];
            for (int ii=0; ii<getRowCount(); ii++) {
                rowsToCopy[ii] = ii;
            }
        } else {
            rowsToCopy = getSelectedRows();
        }
        // Callers must handle null, which is returned instead of an array when there is no row to
        // copy.
        if (rowsToCopy.length == 0) return null;
        //One tab-separated line per copied row, preceded by the header line
        String[] clipboardData = new String[rowsToCopy.length + 1];
        MatchingDetailsTableModel model = (MatchingDetailsTableModel)getModel();
        StringBuffer headerRow = new StringBuffer();
        for (int i=0; i<model.getColumnCount(); i++) {
            //Append a tab to separate one column of data from another with the row
            if (i != 0) headerRow.append("\t");
            headerRow.append(model.getColumnName(i));
        }
        clipboardData[0] = headerRow.toString();
        for (int i=0; i<rowsToCopy.length; i++) {
            // A negative index leaves its slot in the result null.
            if (rowsToCopy[i] >= 0) {
                StringBuffer oneRow = new StringBuffer();
                // The text is recomputed from the original detail object with HTML off, rather
                // than read from the model's HTML strings. A null data source or external ID is
                // appended by StringBuffer as the text null.
                String rowData[] = getDisplayValue((EntityResolutionDetailInfo)model.getRowData(rowsToCopy[i]), false);
                for (int j=0; j<rowData.length; j++) {
                    if (j>0)
                        oneRow.append("\t");
                    oneRow.append(rowData[j]);
                }
                clipboardData[i+1] = oneRow.toString();
            }

        }
        if (clipboardData.length > 0)
            return clipboardData;
        return new String[]{};
    }

 /**
  * Returns the row cells in column order: attribute text, data source, external ID. Anything that
  * is not an EntityResolutionDetailInfo gives an empty attribute and two nulls.
  */
 private String [] getDisplayValue(Object valueObject, boolean showAsHTML) {
        String attributeValue = "";
        String dataSource = null;
        String externalID = null;
        if (valueObject instanceof EntityResolutionDetailInfo) {
            EntityResolutionDetailInfo outgoingERDinfo = (EntityResolutionDetailInfo)valueObject;
            // parentIsVO1 and showParent together pick the side. If the parent is VO1, showParent
            // true picks object 1 and false picks object 2; if not, it is the reverse. For
            // example, with VO1 entity 7, parent 7 and showParent false, object 2 is shown.
            boolean parentIsVO1 = outgoingERDinfo.getVO1_EntityID() == parentEntityID;
            if (showParent) {
                if (parentIsVO1)
                    attributeValue = getAttributeValue(((EntityResolutionDetailInfo)valueObject).getRelatedObject1(), ((EntityResolutionDetailInfo)valueObject).getRelatedObject1VOClass(), showAsHTML);
                else
                    attributeValue = getAttributeValue(((EntityResolutionDetailInfo)valueObject).getRelatedObject2(), ((EntityResolutionDetailInfo)valueObject).getRealtedObject2VOClass(), showAsHTML);
            } else {
                if (parentIsVO1)
                    attributeValue = getAttributeValue(((EntityResolutionDetailInfo)valueObject).getRelatedObject2(), ((EntityResolutionDetailInfo)valueObject).getRealtedObject2VOClass(), showAsHTML);
                else
                    attributeValue = getAttributeValue(((EntityResolutionDetailInfo)valueObject).getRelatedObject1(), ((EntityResolutionDetailInfo)valueObject).getRelatedObject1VOClass(), showAsHTML);
            }
            // The same side choice is repeated for the account lookup, and that side's entity ID
            // is passed so that disclosures can tell their two accounts apart.
            if (showParent) {
                if (parentIsVO1) {
                    String[] dsrcAcctID = getDataSourceAndExternalID(((EntityResolutionDetailInfo)valueObject).getRelatedObject1(), ((EntityResolutionDetailInfo)valueObject).getRelatedObject1VOClass(), ((EntityResolutionDetailInfo)valueObject).getVO1_EntityID());
                    dataSource = dsrcAcctID[0];
                    externalID = dsrcAcctID[1];
                }else {
                    String[] dsrcAcctID = getDataSourceAndExternalID(((EntityResolutionDetailInfo)valueObject).getRelatedObject2(), ((EntityResolutionDetailInfo)valueObject).getRealtedObject2VOClass(), ((EntityResolutionDetailInfo)valueObject).getVO2_EntityID());
                    dataSource = dsrcAcctID[0];
                    externalID = dsrcAcctID[1];
                }
            } else {
                if (parentIsVO1) {
                        String[] dsrcAcctID = getDataSourceAndExternalID(((EntityResolutionDetailInfo)valueObject).getRelatedObject2(), ((EntityResolutionDetailInfo)valueObject).getRealtedObject2VOClass(), ((EntityResolutionDetailInfo)valueObject).getVO2_EntityID());
                        dataSource = dsrcAcctID[0];
                        externalID = dsrcAcctID[1];
                } else {
                    String[] dsrcAcctID = getDataSourceAndExternalID(((EntityResolutionDetailInfo)valueObject).getRelatedObject1(), ((EntityResolutionDetailInfo)valueObject).getRelatedObject1VOClass(), ((EntityResolutionDetailInfo)valueObject).getVO1_EntityID());
                    dataSource = dsrcAcctID[0];
                    externalID = dsrcAcctID[1];
                }
            }
        }

        // The order must match the column indexes used in getColumnName.
        String[] responseArray = new String[3];
        responseArray[0] = attributeValue;
        responseArray[1] = dataSource;
        responseArray[2] = externalID;
        return responseArray;
    }

/**
     * This method prepares the display value for any given incoming object.
     */
    private String getAttributeValue(Object voObject, int voObjectType, boolean showAsHTML) {
        // The HTML form puts a bold heading above the value so a JLabel shows two lines. The plain
        // form joins heading and value with " - " on one line for the clipboard. A type code
        // outside 0 to 5 gives an empty string.
        StringBuffer displayValue = new StringBuffer();
        // The type code must match the object's actual class, or the cast in that case throws
        // ClassCastException.
        switch (voObjectType) {
            case 0: // for NameVO
                // Headings come from the resource/easVisualizer bundle; a missing key makes
                // getString throw MissingResourceException.
                String nameTypeDisplay = ResourceBundle.getBundle("resource/easVisualizer").getString("Name");
                if (showAsHTML) {
                    displayValue.append("<HTML><b>");
                    displayValue.append(nameTypeDisplay);
                    displayValue.append("</b><BR>");
                    displayValue.append(((NameVO)voObject).getFullName());
                    displayValue.append("</HTML>");
                } else {
                    displayValue.append(nameTypeDisplay);
                    displayValue.append(" - ");
                    displayValue.append(((NameVO)voObject).getFullName());
                }
                break;
            case 1: //for AddressVO
                String addressTypeDisplay = ResourceBundle.getBundle("resource/easVisualizer").getString("Address");
                if (showAsHTML) {
                    displayValue.append("<HTML><b>");
                    displayValue.append(addressTypeDisplay);
                    displayValue.append("</b><BR>");
                    displayValue.append(((AddressVO)voObject).getInlineFormattedAddress());
                    displayValue.append("</HTML>");
                } else {
                    displayValue.append(addressTypeDisplay);
                    displayValue.append(" - ");
                    displayValue.append(((AddressVO)voObject).getInlineFormattedAddress());
                }
                break;
            // Numbers use their own type as the heading instead of a bundle text.
            case 2: //For numbers
                if (showAsHTML) {
                    displayValue.append("<HTML><b>");
                    displayValue.append(((NumberInfo)voObject).getType());
                    displayValue.append("</b><BR>");
                    displayValue.append(((NumberInfo)voObject).getValueAndLocation());
                    displayValue.append("</HTML>");
                } else {
                    displayValue.append(((NumberInfo)voObject).getType());
                    displayValue.append(" - ");
                    displayValue.append(((NumberInfo)voObject).getValueAndLocation());
                }
                break;
            case 3: //for AttributeVO
                if (showAsHTML) {
                    displayValue.append("<HTML><b>");
                    displayValue.append(((AttributeInfo)voObject).getType());
                    displayValue.append("</b><BR>");
                    // With a display level of 500 only the heading is shown, so the plain form
                    // becomes the type followed by " - " and nothing after it.
                    if (((AttributeInfo)voObject).getAttributeDisplayLevel() != 500) {
                        displayValue.append(((AttributeInfo)voObject).getValue());
                    }
                    displayValue.append("</HTML>");

                } else {
                    displayValue.append(((AttributeInfo)voObject).getType());
                    displayValue.append(" - ");
                    if (((AttributeInfo)voObject).getAttributeDisplayLevel() != 500) {
                        displayValue.append(((AttributeInfo)voObject).getValue());
                    }
                }
                break;
            case 4: // for EMailAddressVO
                if (showAsHTML) {
                    // The bundle text is only fetched in the HTML branch, because the plain form
                    // of an e-mail address is the address alone.
                    String emailTypeDisplay = ResourceBundle.getBundle("resource/easVisualizer").getString("EMailAddress");
                    displayValue.append("<HTML><b>");
                    displayValue.append(emailTypeDisplay);
                    displayValue.append("</b><BR>");
                    displayValue.append(((EMailAddressVO)voObject).getAddress());
                    displayValue.append("</HTML>");
                } else {
                    displayValue.append(((EMailAddressVO)voObject).getAddress());
                }
                break;

            case 5: //For DisclosedRelation
                // A null or empty description is replaced by the bundle's NoDescription text in
                // both forms.
                String descrtiption = ((DisclosedRelationVO)voObject).getDescription();
                if (descrtiption == null || descrtiption.length() == 0) {
                    descrtiption = ResourceBundle.getBundle("resource/easVisualizer").getString("NoDescription");
                }
                if (showAsHTML) {
                    displayValue.append("<HTML><b>");
                    displayValue.append(ResourceBundle.getBundle("resource/easVisualizer").getString("Disclosure"));
                    displayValue.append("</b><BR>");
                    displayValue.append(descrtiption);
                    displayValue.append("</HTML>");
                } else {
                    displayValue.append(descrtiption);
                }
                break;

        }

        return displayValue.toString();
    }

    /**
     * Returns the data source text and the external account ID, both null when nothing matches.
     * Types 0 to 4 take the account and entity IDs from the object itself. The account is then
     * found in the parent's or child's data source list. Disclosures read both values straight
     * from the relation object.
     */
    private String[] getDataSourceAndExternalID(Object voObject, int voObjectType, long relatedEntityID) {
        String[] responseArray = {null, null};
        long accountID = -1;
        long entityID = -1;
        // A relatedEntityID of zero or less leaves entityID at -1, so a disclosure then only takes
        // side 1 if its first account entity ID is also -1; otherwise it takes side 2.
        if (relatedEntityID > 0 ) { //only kept for disclosures; other types take the entity ID from the VO
            entityID = relatedEntityID;
        }
        switch (voObjectType) {
            case 0: // for NameVO
                accountID = ((NameVO)voObject).getDsrcAcctId();
                entityID = ((NameVO)voObject).getEntityId();
                break;
            case 1: //for AddressVO
                accountID = ((AddressVO)voObject).getDsrcAcctId();
                entityID = ((AddressVO)voObject).getEntityId();
                break;
            case 2: //For numbers
                accountID = ((NumberInfo)voObject).getDsrcAcctId();
                entityID = ((NumberInfo)voObject).getEntityId();
                break;
            case 3: //for AttributeVO
                accountID = ((AttributeInfo)voObject).getDsrcAcctId();
                entityID = ((AttributeInfo)voObject).getEntityId();
                break;
            case 4: // for EMailAddressVO
                accountID = ((EMailAddressVO)voObject).getDsrcAcctId();
                entityID = ((EMailAddressVO)voObject).getEntityId();
                break;

            case 5: //For DisclosedRelation
                DisclosedRelationInfo disclosedRelationInfo = (DisclosedRelationInfo)voObject;
                String disclosureDataSourceValue = null;
                String disclosureExternalIDValue = null;
                // The side whose account entity ID equals the given entity supplies the values.
                // For example, entity 12 with Acct1EntityID 12 gives "code1 - description1" and
                // account 1; any other entity falls to side 2.
                if (entityID == disclosedRelationInfo.getAcct1EntityID()) {
                    String src1_description = disclosedRelationInfo.getSource1Description();
                    if (src1_description != null && src1_description.length() != 0) {
                        disclosureDataSourceValue = new StringBuffer().append(disclosedRelationInfo.getDsrcCode1()).append(" - ").append(src1_description).toString();
                    } else {
                        disclosureDataSourceValue = disclosedRelationInfo.getDsrcCode1();
                    }
                    disclosureExternalIDValue = disclosedRelationInfo.getDataSourceAccount1();
                } else {
                  String src2_description = disclosedRelationInfo.getSource2Description();
                        if (src2_description != null && src2_description.length() != 0) {
                            disclosureDataSourceValue = new StringBuffer().append(disclosedRelationInfo.getDsrcCode2()).append(" - ").append(src2_description).toString();
                        } else {
                            disclosureDataSourceValue = disclosedRelationInfo.getDsrcCode2();
                        }
                        disclosureExternalIDValue = disclosedRelationInfo.getDataSourceAccount2();
                }
                responseArray[0] = disclosureDataSourceValue;
                responseArray[1] = disclosureExternalIDValue;
        }

        // Disclosures return here without searching any entity's data source list.
        if (voObjectType == 5) {
             return responseArray;
        } else {
            EntityInfo entityInfo = null;
            // Only an exact match with the parent ID selects the parent; every other entity ID,
            // including -1, is looked up in the child.
            if (parentEntityInfo.getId() == entityID ) {
                entityInfo = parentEntityInfo;
            } else  {
                entityInfo = childEntityInfo;
            }
            // Entries that are not DataSourceAccountInfo are skipped below.
            Iterator dataSourceList = entityInfo.getDataSourceList().iterator();

            boolean found = false;
            // The scan stops at the first account whose ID matches, so a later entry with the same
            // ID is never read.
            while (!found && dataSourceList.hasNext()) {
                Object nextObject = dataSourceList.next();
                if (!(nextObject instanceof DataSourceAccountInfo)) {
                    continue;
                }

                DataSourceAccountInfo dataSourceAccountInfo = (DataSourceAccountInfo)nextObject;
                // The data source text is "code - description" when a description exists and the
                // bare code otherwise.
                if (accountID == dataSourceAccountInfo.getId()) {
                    if (dataSourceAccountInfo.getDescript() != null && dataSourceAccountInfo.getDescript().length() > 0) {
                        responseArray[0] = new StringBuffer().append(dataSourceAccountInfo.getDsrcCode()).append(" - ").append(dataSourceAccountInfo.getDescript()).toString();
                    } else {
                        responseArray[0] = dataSourceAccountInfo.getDsrcCode();
                    }
                    responseArray[1] = dataSourceAccountInfo.getAcct();
                    found = true;
                }
            }
        }

        return responseArray;
    }

    /**
     * Listeners are called from the most recently added back to the first; with none registered
     * the event is dropped.
     */
    private void fireCopyActionPerformed(ActionEvent ae) {
        if (copyListenerList != null && copyListenerList.size()> 0){
            //loop through the listeners and call their actionPerformed
            for (int ii=copyListenerList.size()-1; ii>=0; ii--){
                ((ActionListener)copyListenerList.get(ii)).actionPerformed(ae);
            }
        }
    }

    /**
     * The action bound to Ctrl+C in the constructor; it passes the event on to the copy listeners
     * unchanged.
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
     * Holds the display arrays computed at construction and the original detail list, which the
     * copy code reads again to build plain text. Rows are not recomputed if that list changes
     * later.
     */
    private class MatchingDetailsTableModel extends AbstractTableModel {
        private List tableData;
        private List incomingObjectList;

        /**
         * The list must not be null, since building the rows calls iterator() on it.
         */
        public MatchingDetailsTableModel(List entityResolutionDetailList) {
            createInternalDataStructure(entityResolutionDetailList);
        }

        public int getColumnCount() {
            return 3;

        }

        /**
         * Returns null for an index at or beyond the list size instead of throwing.
         */
        public Object getRowData(int row) {
            Object responseObject = null;
            if (incomingObjectList != null &&
                row < incomingObjectList.size()) {
                responseObject = incomingObjectList.get(row);
            }
            return responseObject;
        }

        /**
         * A column outside 0 to 2 gets a null name.
         */
        public String getColumnName(int column) {
            String name = null;
            switch (column) {
                case 0:
                    name = ResourceBundle.getBundle("resource/easVisualizer").getString("Attributes");
                    break;

                case 1:
                    name = ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceCode_Description");
                    break;

                case 2:
                    name = ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalID");
                    break;


            }
            return name;
        }

        public int getRowCount() {
            if (tableData != null) {
                return tableData.size();
            }
            return 0;
        }

        /**
         * An out-of-range column yields an empty string through the caught exception; the row
         * index is not checked.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object responseObject = null;
            String[] valueArray = (String[])tableData.get(rowIndex);
            String valueString = "";
            try {
                valueString = valueArray[columnIndex];
            } catch (Exception ex) {
                valueString = "";
            }
            responseObject = valueString;

            return responseObject;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        /**
         * The row count equals the list size. An element that is not a detail object still gets a
         * row, holding an empty attribute and two nulls.
         */
        private void createInternalDataStructure(List entityResolutionDetailList) {
            tableData = new ArrayList();
            incomingObjectList = entityResolutionDetailList;
            Iterator incomingIterator = entityResolutionDetailList.iterator();
            while(incomingIterator.hasNext()) {
                String[] dataArray = getDisplayValue(incomingIterator.next(), true);
                tableData.add(dataArray);
            }
        }

    }

    /**
     * Runs the default rendering for its side effects and then returns a new empty label, so a
     * cell drawn with it shows nothing.
     */
    private class MatchingDetailsTableIconRenderer extends DefaultTableCellRenderer {

        public MatchingDetailsTableIconRenderer() {
            super();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            return new JLabel("");

        }
    }

 /**
  * rowHeightList holds, as strings, the indices of rows whose height has already been set.
  * previousFont detects a font change that makes those heights stale.
  */
 private class MatchingDetailsTableCellRenderer extends DefaultTableCellRenderer {
        private int counter = 0;
        private List rowHeightList = new ArrayList();
        private Font previousFont = null;

        public MatchingDetailsTableCellRenderer() {
            super();
        }

        public void resetRenderer(){
            rowHeightList = new ArrayList();
        }

        /**
         * A fresh panel is built on every call and returned in place of the label, so the panel
         * supplies the padding and the stripe color.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JPanel dummyPanel = new JPanel();
            dummyPanel.setLayout(new GridBagLayout());


            UIManager.getLookAndFeelDefaults().getColor("Label.foreground");
            // isSelected is passed as false so the base renderer never paints selection colors;
            // selection is shown instead by the bold label below.
            Component returnComponent = super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);

            // Null values come back unwrapped, unpadded and without setting any row height.
            if (value == null){
                return returnComponent;
            }

            Color newColor = returnComponent.getForeground();
            // Row heights must be recomputed when the font changes
            if (previousFont != returnComponent.getFont()) {
                previousFont = returnComponent.getFont();
                // The comparison is by reference, so a different Font object, even an equal one,
                // clears the sized rows.
                resetRenderer();
            }
            returnComponent.setForeground(newColor);

            if (isSelected && value != null) {
                // A selected cell is drawn with a new bold label built from the value's text. A
                // JLabel is not opaque by default, so the panel's stripe shows behind it.
                returnComponent = new BoldRendererComponent(value.toString(), hasFocus);
            }

            // Even rows are white and odd rows light gray; for example row 3 gets RGB 248, 248,
            // 248.
            if (row % 2 == 0) {
                returnComponent.setBackground(Color.WHITE);
                dummyPanel.setBackground(Color.WHITE);
            } else {
                returnComponent.setBackground(new Color(248, 248, 248));
                dummyPanel.setBackground(new Color(248, 248, 248));
            }


            // The content fills the whole panel with a 2-pixel inset on every side, which is why 4
            // is added to the row height below.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
                      gridBagConstraints.gridx = 0;
                      gridBagConstraints.gridy = 0;
                      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                      gridBagConstraints.fill = GridBagConstraints.BOTH;
                      gridBagConstraints.weightx = 1.0;
                      gridBagConstraints.weighty = 1.0;
                      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
                      dummyPanel.add(returnComponent, gridBagConstraints);

            // Size each row once to fit its rendered content
            if (rowHeightList != null && !rowHeightList.contains(Integer.toString(row))) {
                int height = (int)returnComponent.getPreferredSize().getHeight();
                // For example, a label with a preferred height of 34 gives a row height of 38.
                height += 4;

                // Recording the row means later paints of any column in it skip resizing, so
                // setRowHeight is not called on every paint.
                table.setRowHeight(row, height);
                rowHeightList.add(Integer.toString(row));
            }

            return dummyPanel;
        }
    }

        /**
         * A label with a bold font derived from its default and a fixed blue foreground, plus the
         * look-and-feel focus border when the cell has focus. The one-argument constructor makes
         * it with no text.
         */
        private class BoldRendererComponent extends JLabel {

                private boolean hasFocus = false;


                public BoldRendererComponent(boolean hasFocus) {
                        super();
                        this.hasFocus = hasFocus;
                        initializeLabel();
                }

                public BoldRendererComponent(String text, boolean hasFocus) {
                        super(text);
                        this.hasFocus = hasFocus;

                        initializeLabel();
                }

                /**
                 * Both constructors set hasFocus before calling this, because the border choice
                 * reads it.
                 */
                private void initializeLabel() {
                        Font newFont = getFont().deriveFont(Font.BOLD);
                        setFont(newFont);
                        setForeground(new Color(55,55,170));

                        if (hasFocus) {
                                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
                        }

                }

        }
}
