/*
 * Shows search results as an eight-column Swing table, with a SortedTableModel wrapped around the
 * inner SearchResultModel that holds the rows. Data enters through setData, which replaces the
 * inner list and fires a data-changed event. JTable then calls tableChanged, which resets the
 * match-data renderer before normal handling. getRow and getSelectedValue map a view row to a base
 * row when the installed model is a BaseTableFilter, then read the SearchResultInfo from
 * SearchResultModel. getValueAt builds the match-data cell as HTML from de-duplicated names,
 * addresses and identifiers, and Ctrl+C copies the selected row to the clipboard through
 * Utilities.
 */
package com.norvono.swing;

import com.norvono.address.AddressVO;
import com.norvono.name.NameVO;
import com.norvono.number.NumberVO;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class SearchResultTable extends JTable {
    /**
     * These are the model column positions that getColumnClass, getColumnName and getValueAt
     * switch on. setupColumns also uses them as column-model positions, which match only while
     * columns keep their created order. Declaration order differs from numeric order: STATUS is 4
     * and MATCH_DATA is 7.
     */
    public static final int ALERT_DATE_COLUMN = 0;
    public static final int CASE_NUMBER_COLUMN = 1;
    public static final int REASON_CODE_COLUMN = 2;
    public static final int MATCH_ENTITY_COLUMN = 3;
    public static final int LIKE_SCORE_COLUMN = 6;
    public static final int MATCH_DATA_COLUMN = 7;
    public static final int RELATIONSHIPS_COLUMN = 5;
    public static final int STATUS_COLUMN = 4;
    /**
     * getColumnCount returns this, so it must stay one more than the largest index above. Adding a
     * column needs a new constant, a new case in each switch of SearchResultModel and a larger
     * count.
     */
    public static final int COLUMN_COUNT = 8;

    /**
     * The match-data renderer is built with the extra true flag and is the only renderer reset on
     * each model change, in tableChanged; centerRenderer and leftRenderer are each shared by
     * several columns.
     */
    EASDefaultTableCellRenderer matchRenderer;
    EASDefaultTableCellRenderer centerRenderer;
    EASDefaultTableCellRenderer leftRenderer;
    EASDefaultTableCellRenderer rightRenderer;

    protected static Logger logger = Logger.getLogger(SearchResultTable.class.getName());

    /**
     * The sorted model must be installed before setupColumns runs, because setModel creates the
     * column model that setupColumns reads its columns from.
     */
    public SearchResultTable() {
        super();
        SearchResultModel model = new SearchResultModel();
        setModel(new SortedTableModel(model, this));
        setupColumns();
        setRowSelectionAllowed(false);
        setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Registered in the WHEN_FOCUSED input map, so Ctrl+C on the focused table runs
        // CustomCopyAction, which copies only the row returned by getSelectedRow.
        getActionMap().put("EASTableCopy", new CustomCopyAction());
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK), "EASTableCopy");
    }

    /**
     * Text columns get the left-aligned renderer, count, score and entity columns the centered
     * one, and match data gets matchRenderer. sizeWidthToFit sizes each of those columns to its
     * header cell.
     */
    private void setupColumns() {
        matchRenderer = new EASDefaultTableCellRenderer(this, true);
        centerRenderer = new EASDefaultTableCellRenderer(this);
        leftRenderer = new EASDefaultTableCellRenderer(this);
        rightRenderer = new EASDefaultTableCellRenderer(this);

        centerRenderer.setAlignment(SwingConstants.CENTER);
        leftRenderer.setAlignment(SwingConstants.LEFT);
        rightRenderer.setAlignment(SwingConstants.RIGHT);

        TableColumn tableColumn = null;

        // Alert Date Column
        tableColumn = getColumnModel().getColumn(ALERT_DATE_COLUMN);
        tableColumn.setCellRenderer(leftRenderer);
        tableColumn.sizeWidthToFit();

        // Case Number Column
        tableColumn = getColumnModel().getColumn(CASE_NUMBER_COLUMN);
        tableColumn.setCellRenderer(leftRenderer);
        tableColumn.sizeWidthToFit();

        // Reason Code
        tableColumn = getColumnModel().getColumn(REASON_CODE_COLUMN);
        tableColumn.setCellRenderer(leftRenderer);
        tableColumn.sizeWidthToFit();

        // Match Entity
        tableColumn = getColumnModel().getColumn(MATCH_ENTITY_COLUMN);
        tableColumn.setCellRenderer(centerRenderer);
        tableColumn.sizeWidthToFit();

        // Match Data
        tableColumn = getColumnModel().getColumn(MATCH_DATA_COLUMN);
        // Unlike every other column, this one is not sized to its header, so it keeps its default
        // width.
        tableColumn.setCellRenderer(matchRenderer);

        // Relationship Count
        tableColumn = getColumnModel().getColumn(RELATIONSHIPS_COLUMN);
        tableColumn.setCellRenderer(centerRenderer);
        tableColumn.sizeWidthToFit();

        // Status
        tableColumn = getColumnModel().getColumn(STATUS_COLUMN);
        tableColumn.setCellRenderer(leftRenderer);
        tableColumn.sizeWidthToFit();

        // Like Score Column
        tableColumn = getColumnModel().getColumn(LIKE_SCORE_COLUMN);
        tableColumn.setCellRenderer(centerRenderer);
        tableColumn.sizeWidthToFit();
    }

    /**
     * With no selection getSelectedRow returns -1, and that value is passed to getRow unchanged.
     */
    public SearchResultInfo getSelectedValue(){
        return getRow(getSelectedRow());
    }
     
    /**
     * rowNum is a view row; when the installed model is a BaseTableFilter, it is mapped to the
     * wrapped model's row and the wrapped model is read instead. Only one wrapper level is
     * unwrapped, and null is returned when the model reached is not a SearchResultModel.
     */
    public SearchResultInfo getRow(int rowNum) {
        TableModel model = getModel();
        if (model instanceof BaseTableFilter) {
            rowNum = ((BaseTableFilter) model).getBaseTableRow(rowNum);
            model = ((BaseTableFilter) model).getTableModel();
        }
        if (model instanceof SearchResultModel) {
            return ((SearchResultModel) model).get(rowNum);
        } else {
            return null;
        }
    }
    
    /**
     * Every element must be a SearchResultInfo, because SearchResultModel casts each row to that
     * type when it is read.
     */
    public void setData(Collection data) {
        getSearchResultModel().setData(data);
    }
     
    /**
     * Unwraps one filter level the same way getRow does, but casts instead of checking, so a
     * different base model raises ClassCastException rather than returning null.
     */
    public SearchResultModel getSearchResultModel() {
        TableModel model = getModel();
        if (model instanceof BaseTableFilter) {
            model = ((BaseTableFilter) model).getTableModel();
        }
        return (SearchResultModel) model;
    }

    /**
     * JTable calls this for every model event, including from its own constructor and from
     * setModel before setupColumns has created matchRenderer, hence the null check.
     */
    public void tableChanged(javax.swing.event.TableModelEvent e) {
        if (matchRenderer != null) {
            matchRenderer.resetRenderer();
        }
        super.tableChanged(e);
    }

    private class CustomCopyAction extends AbstractAction {
        public CustomCopyAction() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            addSelectedRowToClipboard();
        }
    }
    
    /**
     * Passes the view row from getSelectedRow; building the text is left entirely to
     * Utilities.getClipboardTextForTableRow.
     */
    private void addSelectedRowToClipboard(){
        Utilities.setClipboard(Utilities.getClipboardTextForTableRow(this,getSelectedRow(),true));
    }    

    /**
     * Table model backing search results table.
     **/
    public class SearchResultModel extends AbstractTableModel {
        /**
         * Holds SearchResultInfo rows in base-model order; it is created once and only refilled by
         * setData, so the list object itself never changes.
         */
        private ArrayList data;

        public SearchResultModel() {
            super();
            data = new ArrayList();
        }

        /**
         * An index outside 0 to 7 falls through the switch and yields null.
         */
        public Class getColumnClass(int columnIndex) {
            Class clazz = null;
            switch (columnIndex) {
                case RELATIONSHIPS_COLUMN:
                    clazz = Long.class;
                    break;
                case CASE_NUMBER_COLUMN:
                    clazz = String.class;
                    break;
                case MATCH_ENTITY_COLUMN:
                    clazz = Long.class;
                    break;
                case REASON_CODE_COLUMN:
                    clazz = String.class;
                    break;
                case STATUS_COLUMN:
                    clazz = String.class;
                    break;
                case ALERT_DATE_COLUMN:
                    clazz = Date.class;
                    break;
                case LIKE_SCORE_COLUMN:
                    clazz = Long.class;
                    break;
                case MATCH_DATA_COLUMN:
                    clazz = String.class;
                    break;
            }
            return clazz;
        }

        public int getColumnCount() {
            return COLUMN_COUNT;
        }

        /**
         * Headers are looked up by key in the resource/easVisualizer bundle on each call.
         * ResourceBundle caches loaded bundles, a missing key raises MissingResourceException, and
         * an index outside 0 to 7 yields an empty string.
         */
        public String getColumnName(int columnIndex) {
            String columnName = "";
            switch (columnIndex) {
                case RELATIONSHIPS_COLUMN:
                    columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Relationships");
                    break;
                case CASE_NUMBER_COLUMN:
                    columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("CaseNumber");
                    break;
                case MATCH_ENTITY_COLUMN:
                    columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("MatchEntity");
                    break;
                case REASON_CODE_COLUMN:
                    columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Reason");
                    break;
                case STATUS_COLUMN:
                    columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Status");
                    break;
                case ALERT_DATE_COLUMN:
                    columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Date");
                    break;
                case LIKE_SCORE_COLUMN:
                    columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("LikenessScore");
                    break;
                case MATCH_DATA_COLUMN:
                    columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("MatchData");
                    break;
            }
            return columnName;
        }

        public int getRowCount() {
            int rowCount = 0;
            if (data != null) {
                rowCount = data.size();
            }
            return rowCount;
        }

        /**
         * rowIndex is a base-model index, not a view index; code holding a view row goes through
         * SearchResultTable.getRow, which maps it first.
         */
        public SearchResultInfo get(int rowIndex) {
            return (SearchResultInfo) data.get(rowIndex);
        }

        /**
         * A null text field becomes an empty string, a null status becomes the localized PENDING
         * text, and a count or score of zero or less becomes the string "0" instead of a Long. For
         * match data, the matched entity info and its three lists must be non-null, since size and
         * iterator are called on them directly.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object objToReturn = null;
            SearchResultInfo searchResultInfo = (SearchResultInfo) data.get(rowIndex);

            switch (columnIndex) {
                case RELATIONSHIPS_COLUMN:
                    if (searchResultInfo.getRelCount() > 0) {
                        objToReturn = new Long(searchResultInfo.getRelCount());
                    } else {
                        objToReturn = "0";
                    }
                    break;
                case CASE_NUMBER_COLUMN:
                    if (searchResultInfo.getUserText1() != null) {
                        objToReturn = searchResultInfo.getUserText1();
                    } else {
                        objToReturn = "";
                    }
                    break;
                case MATCH_ENTITY_COLUMN:
                    objToReturn = Long.toString(searchResultInfo.getMatchedEntityId());
                    break;
                case REASON_CODE_COLUMN:
                    if (searchResultInfo.getReasonCode() != null) {
                        objToReturn = searchResultInfo.getReasonCode();
                    } else {
                        objToReturn = "";
                    }
                    break;
                case STATUS_COLUMN:
                    if (searchResultInfo.getStatus() != null) {
                        objToReturn = searchResultInfo.getStatus();
                    } else {
                        objToReturn = ResourceBundle.getBundle("resource/easVisualizer").getString("PENDING");
                    }
                    break;
                case ALERT_DATE_COLUMN:
                    if (searchResultInfo.getSysCreateDate() != null) {
                        objToReturn = searchResultInfo.getSysCreateDate();
                    } else {
                        objToReturn = "";
                    }
                    break;
                case LIKE_SCORE_COLUMN:
                    if (searchResultInfo.getLikeScore() > 0) {
                        objToReturn = new Long(searchResultInfo.getLikeScore());
                    } else {
                        objToReturn = "0";
                    }
                    break;
                case MATCH_DATA_COLUMN:
                    StringBuffer matchedData = new StringBuffer();
                    matchedData.append("<HTML>");
                    // A <BR> is added before each later section whenever its raw list is
                    // non-empty, before knowing whether de-duplication leaves any text for it.
                    matchedData.append(getNameListInnerHTML(searchResultInfo.getMatchedEntityInfo().getNameList()));

                    if (searchResultInfo.getMatchedEntityInfo().getAddressList().size()>0){
                        matchedData.append("<BR>");
                    }

                    matchedData.append(getAddressListInnerHTML(searchResultInfo.getMatchedEntityInfo().getAddressList()));

                    if (searchResultInfo.getMatchedEntityInfo().getNumberList().size()>0){
                        matchedData.append("<BR>");
                    }

                    matchedData.append(getNumberListInnerHTML(searchResultInfo.getMatchedEntityInfo().getNumberList()));
                    matchedData.append("</HTML>");

                    // Strip a trailing <BR>
                    String stringMatchData = matchedData.toString();
                    // Example: names present, an empty address list, and a number list holding
                    // only non-NumberVO objects. The builder then ends in "...name<BR></HTML>",
                    // and this step turns that into "...name</HTML>"; only one trailing <BR> is
                    // removed.
                    if (stringMatchData.endsWith("<BR></HTML>")){
                        stringMatchData = stringMatchData.substring(0, stringMatchData.length()-"<BR></HTML>".length()) + "</HTML>";
                    }
                    objToReturn = stringMatchData;

                    break;
            }
            return objToReturn;
        }
        
        /**
         * The caller's collection is copied into the existing list, so later changes to it do not
         * reach the table. Clearing comes first, so a null argument makes addAll throw after the
         * old rows are gone and before any change event fires.
         */
        public void setData(Collection searchResultList) {
            data.clear();
            data.addAll(searchResultList);
            fireTableDataChanged();
        }
        
        /**
         * Each distinct full name becomes the bold localized label, a space and the name. Entries
         * are separated by <BR> with none after the last, so getValueAt controls the separators
         * between sections; an empty list gives an empty string.
         */
        private String getNameListInnerHTML(List nameVOList) {
            StringBuffer names = new StringBuffer();
            Iterator nameIt = deDuplicateNameVOList(nameVOList).iterator();
            String name = null;
            while (nameIt.hasNext()) {
                name = nameIt.next().toString();
                names.append("<B>" + ResourceBundle.getBundle("resource/easVisualizer").getString("NameLabel") + " </B>" + name);
                if (nameIt.hasNext()) names.append("<BR>");
            }
            return names.toString();
        }
    
        /**
         * Same pattern as the name list, using the AddressLabel key and the strings built by
         * deDuplicateAddressVOList.
         */
        private String getAddressListInnerHTML(List addressVOList) {
            StringBuffer addresses = new StringBuffer();
            Iterator addrIt = deDuplicateAddressVOList(addressVOList).iterator();
            String addr = null;
            while (addrIt.hasNext()) {
                addr = addrIt.next().toString();
                addresses.append("<B>" + ResourceBundle.getBundle("resource/easVisualizer").getString("AddressLabel") + " </B>" + addr);
                if (addrIt.hasNext()) addresses.append("<BR>");
            }
            return addresses.toString();
        }
    
        /**
         * Same pattern again, using the IdentifierLabel key and the value strings from
         * deDuplicateNumberVOList.
         */
        private String getNumberListInnerHTML(List numberVOList) {
            StringBuffer numbers = new StringBuffer();
            Iterator numIt = deDuplicateNumberVOList(numberVOList).iterator();
            String num = null;
            while (numIt.hasNext()) {
                num = numIt.next().toString();
                numbers.append("<B>" + ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierLabel") + " </B>" + num);
                if (numIt.hasNext()) numbers.append("<BR>");
            }
            return numbers.toString();
        }

        /**
         * Returns the distinct full-name strings in first-seen order and skips elements that are
         * not NameVO. List.contains is linear, so the cost grows with the square of the list
         * length.
         */
        private List deDuplicateNameVOList(List nameVoList){
            ArrayList nameStringList = new ArrayList();

            Iterator iter = nameVoList.iterator();
            Object obj = null;
            NameVO nameVO = null;
            String nameString = null;

            while (iter.hasNext()){
                obj = iter.next();
                if (obj instanceof NameVO){
                    nameVO = (NameVO)obj;
                    nameString = nameVO.getFullName();
                    if (!nameStringList.contains(nameString)){
                        nameStringList.add(nameString);
                    }
                }
            }
            return nameStringList;
        }

        /**
         * Addresses are compared by the display string built below, so two AddressVOs that build
         * the same string count as one even if other fields differ.
         */
        private List deDuplicateAddressVOList(List addrVoList){
            ArrayList addrStringList = new ArrayList();

            Iterator iter = addrVoList.iterator();
            Object obj = null;
            AddressVO addressVO = null;
            String addressString = null;
            StringBuffer sb = null;

            while (iter.hasNext()){
                obj = iter.next();
                if (obj instanceof AddressVO){
                    addressVO = (AddressVO)obj;
                    sb = new StringBuffer();
                    sb.append(addressVO.getAddress1());
                    sb.append((addressVO.getAddress2()!=null&&addressVO.getAddress2().length()>0)?", " + addressVO.getAddress2().trim():"");
                    sb.append((addressVO.getAddress3()!=null&&addressVO.getAddress3().length()>0)?", " + addressVO.getAddress3().trim() :"");
                    // Example: address1 "1 Main St", address2 "Suite 5 ", address3 null, city
                    // "Springfield", state "IL", postal code "62701" gives "1 Main St, Suite
                    // 5,Springfield IL 62701". Address2 and address3 are added, trimmed, only when
                    // non-null and non-empty, and no space follows the comma before the city.
                    sb.append("," + addressVO.getCity()).append(" ").append(addressVO.getState()).append(" ").append(addressVO.getPostalCode());
                    addressString = sb.toString();
                    if (!addrStringList.contains(addressString)){
                        addrStringList.add(addressString);
                    }
                }
            }
            return addrStringList;
        }

        /**
         * Returns the distinct getValue strings in first-seen order and skips elements that are
         * not NumberVO.
         */
        private List deDuplicateNumberVOList(List numberVoList){
            ArrayList numberStringList = new ArrayList();

            Iterator iter = numberVoList.iterator();
            Object obj = null;
            NumberVO numberVO = null;
            String numberString = null;

            while (iter.hasNext()){
                obj = iter.next();
                if (obj instanceof NumberVO){
                    numberVO = (NumberVO)obj;
                    numberString = numberVO.getValue();
                    if (!numberStringList.contains(numberString)){
                        numberStringList.add(numberString);
                    }
                }
            }
            return numberStringList;
        }  
    }
    /**
     * Class used for rendering the Match Data Cell - uses a JPanel.
     **/
    public class MatchingDetailsTableCellRenderer implements TableCellRenderer {
        private int counter = 0;

        // The minimum width of the rendered component
        private int minWidth = 0;

        // The List which keeps list of row numbers whose row heights have been reset
        private List rowHeightList = new ArrayList();

        // Holds a reference to the previous font, so we can clear the row heights when the font changes.
        private Font previousFont = null;

        /**
         * The minimum width will grow and never shrink. This resets the minimum width to 0.
         **/
        public void resetMinimumWidth() {
            minWidth = 0;
        }
        /**
         * The rendered changed, so the rowList should be reset.
         **/
        public void resetRenderer() {
            rowHeightList = new ArrayList();
        }

        /**
         * Builds a new panel and label on every call. Unselected rows are white on even rows and
         * (248,248,248) on odd rows. Selection colors come from the enclosing SearchResultTable,
         * not from the table argument. A null value returns an empty JLabel without touching
         * widths or heights.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value == null) {
                return new JLabel();
            }

            JPanel panel = new JPanel();
            GridBagConstraints gbcMasterPanel = null;
            panel.setLayout(new GridBagLayout());

            Color labelForegroundColor = UIManager.getLookAndFeelDefaults().getColor("Label.foreground");

            Component component = new JLabel(value.toString());
            ((JLabel) component).setOpaque(false);
            if (isSelected) {
                component.setForeground(getSelectionForeground().brighter());
            }

            // Clear row heights in underlying JTable when font is changed
            if (previousFont != component.getFont()) {
                previousFont = component.getFont();
                resetRenderer();
            }
            if (!isSelected) {
                if (row % 2 == 0) {
                    component.setBackground(Color.WHITE);
                    panel.setBackground(Color.WHITE);
                } else {
                    component.setBackground(new Color(248, 248, 248));
                    panel.setBackground(new Color(248, 248, 248));
                }
            } else {
                panel.setBackground(getSelectionBackground());
            }
            gbcMasterPanel = new GridBagConstraints();
            gbcMasterPanel.gridx = 0;
            gbcMasterPanel.gridy = 0;
            gbcMasterPanel.anchor = GridBagConstraints.NORTHWEST;
            gbcMasterPanel.fill = GridBagConstraints.BOTH;
            gbcMasterPanel.weightx = 1.0;
            gbcMasterPanel.weighty = 1.0;
            gbcMasterPanel.insets = new Insets(2, 2, 2, 2);
            panel.add(component, gbcMasterPanel);

            // Gets the preferred width of the component and adds four to add spaces at the end of the panel
            int width = (int) panel.getPreferredSize().getWidth() + 4;

            // The column minimum is applied from minWidth before this cell's width is folded in,
            // so it lags one call. If the first cell measures 120, the column minimum is set to 0
            // and minWidth becomes 120, which is applied on the next render. minWidth only grows
            // until resetMinimumWidth.
            if (table.getColumnModel().getColumn(column).getMinWidth() != minWidth) {
                table.getColumnModel().getColumn(column).setMinWidth(minWidth);
            }

            if (width > minWidth) {
                minWidth = width;
            }

            // Sets the row height for the column if the row has not already been modified.
            if (rowHeightList != null && !rowHeightList.contains(Integer.toString(row))) {
                int rowHeight = (int) component.getPreferredSize().getHeight();
                // 7 extra pixels of padding
                rowHeight += 7;
                table.setRowHeight(row, rowHeight);
                rowHeightList.add(Integer.toString(row));
            }

            return panel;
        }
    }
     
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the original as its cause, so
     * callers need not catch a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
