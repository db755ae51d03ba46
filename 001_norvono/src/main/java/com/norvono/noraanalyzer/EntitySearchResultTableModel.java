/*
 * Feeds an entity search result to a read-only Swing table with four columns: name, formatted
 * address, relationship count and likeness score. The values come from a private list of
 * EntityInfo that setData replaces as a whole. The column index constants are shared with the
 * panel that sizes the columns.
 */
package com.norvono.noraanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.entity.EntityInfo;
import com.norvono.name.NameVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

public class EntitySearchResultTableModel extends AbstractTableModel {
    public static final int NAME_COLUMN = 0;
    public static final int ADDRESS_COLUMN = 1;
    public static final int RELATIONSHIPS_COLUMN = 2;
    public static final int LIKE_SCORE_COLUMN = 3;
    public static final int COLUMN_COUNT = 4;
    protected static Logger logger = Logger.getLogger(EntitySearchResultTableModel.class.getName());
    private ArrayList data = new ArrayList();

    public EntityInfo get(int index) {
        return (EntityInfo) data.get(index);
    }

    /**
     * Typing the numeric columns as Long and Double lets JTable use its number renderer for them.
     * An index outside 0 to 3 returns null.
     */
    public Class getColumnClass(int col) {
        Class type = null;

        switch (col) {
        case NAME_COLUMN:
        case ADDRESS_COLUMN:
            type = String.class;
            break;

        case RELATIONSHIPS_COLUMN:
            type = Long.class;
            break;

        case LIKE_SCORE_COLUMN:
            type = Double.class;
            break;
        }

        return type;
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    /**
     * Headers come from the easVisualizer resource bundle, so they follow its locale. An unknown
     * index gives an empty header.
     */
    public String getColumnName(int col) {
        String columnName = "";

        switch (col) {
        case NAME_COLUMN:
            columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Name");
            break;

        case ADDRESS_COLUMN:
            columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Address");
            break;

        case RELATIONSHIPS_COLUMN:
            columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Relationships");
            break;

        case LIKE_SCORE_COLUMN:
            columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("LikenessScore");
            break;
        }

        return columnName;
    }

    public int getRowCount() {
        int rows = 0;

        if (data != null) {
            rows = data.size();
        }

        return rows;
    }

    public Object getValueAt(int row, int col) {
        Object ovalue = null;
        // A row outside the list throws IndexOutOfBoundsException. A missing name or address
        // yields an empty string, not null.
        EntityInfo entity = (EntityInfo) data.get(row);

        switch (col) {
        case NAME_COLUMN:

            NameVO name = entity.getName();

            if (name != null) {
                StringBuffer value = new StringBuffer();
                value.append(name.getFullName());

                ovalue = value.toString();
            } else {
                ovalue = "";
            }

            break;

        case ADDRESS_COLUMN:

            AddressVO address = entity.getAddress();

            if (address != null) {
                StringBuffer value = new StringBuffer();
                // The HTML wrapper makes the label-based cell renderer break lines. For example,
                // address1 A, address2 null, address3 B, city C, state S, postal P and country N
                // give <html>A B<br>C, S P<br>N</html>.
                value.append("<html>");
                value.append(address.getAddress1());

                if (address.getAddress2() != null) {
                    value.append(" ").append(address.getAddress2());
                }

                if (address.getAddress3() != null) {
                    value.append(" ").append(address.getAddress3());
                }

                value.append("<br>").append(address.getCity()).append(", ").append(address.getState()).append(" ")
                     .append(address.getPostalCode()).append("<br>").append(address.getCountry()).append("</html>");

                ovalue = value.toString();
            } else {
                ovalue = "";
            }

            break;

        case RELATIONSHIPS_COLUMN:
            // The value is boxed to match the class that getColumnClass reports.
            ovalue = new Long(entity.getRelationshipCount());

            break;

        case LIKE_SCORE_COLUMN:
            ovalue = new Double(entity.getLikeScore());

            break;
        }

        return ovalue;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Copies the caller's elements into the internal list, so later edits to that collection do
     * not change the rows. A null collection throws after the rows have already been cleared.
     * Firing a full data change makes every listening view reload all rows.
     */
    public void setData(Collection list) {
        data.clear();
        data.addAll(list);

        fireTableDataChanged();
    }
}
