/*
 * Shows alerts read-only: the inner SepConflictModel turns each SepConflictInfo into a nine-column
 * row, and a SortedTableModel on top is the table's model. setData reaches past the wrapper to
 * replace the inner rows, while get maps a view row back to its SepConflictInfo. The column
 * constants tie together the model's switches, the width array and the renderer loop, so they must
 * change in step.
 */
package com.norvono.swing;

import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Read-only table of role alerts (SepConflictInfo rows), wrapped in a SortedTableModel, newest
 * first. Ctrl+C copies the selected row as text.
 */
public class SepConflictTable extends JTable {

    /**
     * Model column order; each index is one more than the previous one.
     */
    public static final int CONFLICT_DATE       = 0;
    /**
     * Each index builds on the last, so CONFLICT_STATUS comes out as 8 and COLUMNS as 9; inserting
     * a column shifts every later one.
     */
    public static final int CONFLICT_ID         = CONFLICT_DATE + 1;
    public static final int CONFLICT_RULE_DESC  = CONFLICT_ID + 1;
    public static final int ENTITY_ID           = CONFLICT_RULE_DESC + 1;
    public static final int ENTITY_NAME         = ENTITY_ID + 1;
    public static final int RELATED_ENTITY_ID   = ENTITY_NAME + 1;
    public static final int RESOLUTION_SCORE    = RELATED_ENTITY_ID + 1;
    public static final int RELATIONSHIP_SCORE  = RESOLUTION_SCORE + 1;
    public static final int CONFLICT_STATUS     = RELATIONSHIP_SCORE + 1;

    public static final int COLUMNS = CONFLICT_STATUS + 1;

    /**
     * One width per model column, in index order; its length must stay equal to COLUMNS, since the
     * constructor loop reads indexes 0 to COLUMNS - 1.
     */
    private static final int[] PREFERRED_WIDTHS = {50, 40, 150, 30, 150, 30, 30, 30, 20};

    public SepConflictTable() {
        // With reordering off, view column i stays model column i, which the width and renderer
        // loop below relies on.
        getTableHeader().setReorderingAllowed(false);
        SortedTableModel sortedModel = new SortedTableModel(new SepConflictModel(), this);
        sortedModel.setSortDirection(SortedTableModel.DESCENDING);
        setModel(sortedModel);

        // One renderer instance is shared by every column.
        EASDefaultTableCellRenderer renderer = new EASDefaultTableCellRenderer(this);
        for (int i = 0; i < COLUMNS; i++) {
            getColumnModel().getColumn(i).setPreferredWidth(PREFERRED_WIDTHS[i]);
            getColumnModel().getColumn(i).setCellRenderer(renderer);
        }

        getActionMap().put("EASTableCopy", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Utilities.setClipboard(Utilities.getClipboardTextForTableRow(SepConflictTable.this, getSelectedRow(), true));
            }
        });
        // getInputMap() is the WHEN_FOCUSED map, so Ctrl+C copies only while this table has the
        // focus.
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "EASTableCopy");
    }

    /**
     * The alert shown in the given view row, or null when there is none.
     */
    public SepConflictInfo get(int row) {
        TableModel model = getModel();
        // A negative row, such as -1 from getSelectedRow with no selection, returns null before
        // any model is touched.
        if (row < 0) {
            return null;
        }
        // A filter wrapper is stepped through: the row is mapped to its base-table row and the
        // base model taken, so the SepConflictModel is indexed by its own row numbers.
        if (model instanceof BaseTableFilter) {
            row = ((BaseTableFilter) model).getBaseTableRow(row);
            model = ((BaseTableFilter) model).getTableModel();
        }
        if (model instanceof SepConflictModel) {
            return ((SepConflictModel) model).get(row);
        }
        return null;
    }

    /**
     * Replaces the rows; null empties the table.
     */
    public void setData(Collection data) {
        TableModel model = getModel();
        // The cast below needs the inner SepConflictModel that the constructor installs under the
        // wrapper; any other model throws ClassCastException.
        if (model instanceof BaseTableFilter) {
            model = ((BaseTableFilter) model).getTableModel();
        }
        ((SepConflictModel) model).setData(data);
    }

    /**
     * Holds the rows in the order setData received them and maps each one to columns by the index
     * constants.
     */
    private static class SepConflictModel extends AbstractTableModel {

        private ArrayList data = new ArrayList();

        SepConflictInfo get(int modelRow) {
            return (SepConflictInfo) data.get(modelRow);
        }

        void setData(Collection newData) {
            // The list is cleared and then refilled with the given elements, so later changes to
            // the caller's collection do not reach the table; fireTableDataChanged then makes
            // listeners reread every row.
            data.clear();
            if (newData != null) {
                data.addAll(newData);
            }
            fireTableDataChanged();
        }

        public int getRowCount() {
            return data.size();
        }

        public int getColumnCount() {
            return COLUMNS;
        }

        public Class getColumnClass(int column) {
            // Must agree with getValueAt: for example CONFLICT_ID returns new Long(info.getId()),
            // so it reports Long.class, while the rule description, entity name and status fall to
            // String.
            switch (column) {
                case CONFLICT_DATE:
                    return java.util.Date.class;
                case CONFLICT_ID:
                case ENTITY_ID:
                case RELATED_ENTITY_ID:
                case RESOLUTION_SCORE:
                case RELATIONSHIP_SCORE:
                    return Long.class;
                default:
                    return String.class;
            }
        }

        public String getColumnName(int column) {
            switch (column) {
                case CONFLICT_DATE:
                    return Utilities.getNLS("Date");
                case CONFLICT_ID:
                    return Utilities.getNLS("AlertID");
                case CONFLICT_RULE_DESC:
                    return Utilities.getNLS("Description");
                case ENTITY_ID:
                    return Utilities.getNLS("EntityID");
                case ENTITY_NAME:
                    return Utilities.getNLS("EntityName");
                case RELATED_ENTITY_ID:
                    return Utilities.getNLS("RelatedEntityID");
                case RESOLUTION_SCORE:
                    return Utilities.getNLS("ResolutionScore");
                case RELATIONSHIP_SCORE:
                    return Utilities.getNLS("RelationshipScore");
                // The default branch names CONFLICT_STATUS (index 8) and also catches any index
                // outside the constants.
                default:
                    return Utilities.getNLS("Status");
            }
        }

        public Object getValueAt(int modelRow, int column) {
            // Primitive ids and scores are boxed in Long to match getColumnClass; the date column
            // passes getConflictDate through unchanged.
            SepConflictInfo info = get(modelRow);
            switch (column) {
                case CONFLICT_DATE:
                    return info.getConflictDate();
                case CONFLICT_ID:
                    return new Long(info.getId());
                case CONFLICT_RULE_DESC:
                    return info.getConflictRuleDescript();
                case ENTITY_ID:
                    return new Long(info.getConfEntityId1());
                case ENTITY_NAME:
                    return info.getConfEntityName1();
                case RELATED_ENTITY_ID:
                    return new Long(info.getConfEntityId2());
                case RESOLUTION_SCORE:
                    return new Long(info.getWeakLikeScore());
                case RELATIONSHIP_SCORE:
                    return new Long(info.getWeakRelationshipScoreForDisplay());
                default:
                    return info.getConflictStat();
            }
        }

        public boolean isCellEditable(int row, int column) {
            // Every cell refuses editing, whatever the row or column.
            return false;
        }
    }
}
