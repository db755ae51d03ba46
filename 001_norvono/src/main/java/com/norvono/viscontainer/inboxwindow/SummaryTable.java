/*
 * Displays inbox summaries as a read-only, single-selection table with eight fixed columns. The
 * private SummaryModel holds the rows and is wrapped in a SortedTableModel, so methods that take a
 * row index convert view rows to model rows through BaseTableFilter before reading. setData
 * replaces all rows, resets the model's cached column count and threshold, fires a structure
 * change and reapplies the renderer and column widths. Headings are rendered as HTML split over up
 * to three lines, and the header is sized to three font lines to fit them.
 */
package com.norvono.viscontainer.inboxwindow;

import com.norvono.inbox.Summary;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.viscontainer.common.AppState;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table to display alert summary information.
 *
 */
public class SummaryTable extends JTable
{
/**
 * Column indexes in model order; getColumnNameText, getValueAt, getColumnClass and
 * getPreferredColumnWidth all switch on these values, and COLUMNS is their count, 8.
 */
public static final int TYPE = 0;
public static final int DESCRIPTION = 1;
public static final int ALERT_SEVERITY = 2;
public static final int STATUS = 3;
public static final int RESOLUTION_RULE = 4;
public static final int LIKENESS_SCORE = 5;
public static final int RELATIONSHIP_SCORE = 6;
public static final int COUNT = 7;

public static final int COLUMNS = 8;

public SummaryTable()
    {
    super();

    SummaryModel summaryModel = new SummaryModel();
    // The table's model is the sorting wrapper, not SummaryModel itself; get and getSummaryModel
    // unwrap it. Columns are set up only after the model is installed, so the column model already
    // holds all eight columns.
    setModel(new SortedTableModel(summaryModel, this));
    setRowSelectionAllowed(true);
    getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setupColumns();
    setupHeaderHeight();
    }

/**
 * Asks for exactly enough height to show the header plus every row, so a scroll pane sized from
 * this shows all rows without scrolling; the width keeps the JTable default. Example: a header of
 * 48 and three rows of 16 give 96. The header height is its current laid-out height, which is 0
 * before layout.
 */
public Dimension getPreferredScrollableViewportSize()
    {
    Dimension prefSize = super.getPreferredScrollableViewportSize();

    int width = (int) prefSize.getWidth();
    int height = this.getTableHeader().getHeight();

    for (int i = 0; i < this.getRowCount(); i++)
        height += this.getRowHeight(i);

    prefSize = new Dimension(width, height);

    return prefSize;
    }

private void setupColumns()
    {
    // One renderer instance is shared by all columns.
    TableCellRenderer renderer = new EASDefaultTableCellRenderer(this);
    TableColumnModel columnModel = this.getColumnModel();
    int cnt = columnModel.getColumnCount();
    for (int i = 0; i < cnt; i++)
        {
        TableColumn column = columnModel.getColumn(i);
        column.setCellRenderer(renderer);

        int width = this.getPreferredColumnWidth(i);
        column.setPreferredWidth(width);
        }
    }

/**
 * This method is used to set up the heights of the table header.
 */
private void setupHeaderHeight() {
    // Set the preferred width and height to ensure the entire header will be displayed.
    FontMetrics metrics = getFontMetrics(getFont());
    // Three lines of the table font, matching makeHtmlHeading, which breaks each heading into at
    // most three lines.
    int height = metrics.getHeight() * 3;
    Dimension headerDim = new Dimension(getTableHeader().getWidth(), height);
    getTableHeader().setMinimumSize(headerDim);
    getTableHeader().setPreferredSize(headerDim);
}

/**
 * A look-and-feel change can change the font, so the header height is recomputed after it.
 */
public void updateUI() {
	super.updateUI();
	setupHeaderHeight();
}

/**
 * Widths in pixels: 140 for description and resolution rule, 90 for status, both scores and count,
 * and 100 for the rest (type and alert severity).
 */
private int getPreferredColumnWidth(int index)
    {
    int result = 100;

    switch (index)
        {
        case DESCRIPTION:
        case RESOLUTION_RULE:
            {
            result = 140;
            }
        break;

        case STATUS:
        case LIKENESS_SCORE:
        case RELATIONSHIP_SCORE:
        case COUNT:
            {
            result = 90;
            }
        break;
        }

    return result;
    }

/**
 * Same as get; the index is a view row.
 */
public Summary getRow(int visableRowIndex)
    {
    return get(visableRowIndex);
    }

/**
 * Returns the information for the Summary row provided. Visible number of the
 * row as displayed on the JTable, is converted to the corresponding row number
 * in the data in the TableModel. The sort mechanism maps the data into a new
 * set of rows which are used to display data.
 *
 * <p>
 *
 * NOTE that if the TableModel is a sort model, then the row is within the sorted
 * set of rows, otherwise, the row is withing the set of rows in the TableModel.
 *
 *
 */
public Summary get(int row)
    {
    // A sort wrapper is unwrapped one level: the view row becomes the base row, then the base
    // model is read. Any other model that is not a SummaryModel gives null.
    TableModel model = getModel();

    if (model instanceof BaseTableFilter)
        {
        row = ((BaseTableFilter) model).getBaseTableRow(row);
        model = ((BaseTableFilter) model).getTableModel();
        }

    if (model instanceof SummaryModel)
        {
        return ((SummaryModel) model).get(row);
        }

    return null;
    }

public void setData(Collection data)
    {
    SummaryModel model = getSummaryModel();
    model.setData(data);
    }

public SummaryModel getSummaryModel()
    {
    // Unwraps one filter level and casts; if the result is not a SummaryModel, the cast throws
    // ClassCastException.
    TableModel model = getModel();

    if (model instanceof BaseTableFilter)
        {
        model = ((BaseTableFilter) model).getTableModel();
        }

    return (SummaryModel) model;
    }

private class SummaryModel extends AbstractTableModel
    {
    /**
     * -1 marks the column count as not yet computed; getColumnCount sets it to COLUMNS on first
     * use, and setData resets it.
     */
    private int columns = -1;
    private ArrayList data;
    /**
     * -1 marks the threshold as not yet read; getVisualizerThreshold fills it and setData resets
     * it.
     */
    private float visualizerThreshold = -1;

    public SummaryModel()
        {
        data = new ArrayList();
        }

    /**
     * The three numeric columns report Long, matching the Long values getValueAt returns for them,
     * so they are handled as numbers rather than text.
     */
    public Class getColumnClass(int col)
        {
        switch (col)
            {
            case LIKENESS_SCORE:
            case RELATIONSHIP_SCORE:
            case COUNT:
                return java.lang.Long.class;
            default:
                return java.lang.String.class;
            }
        }

    public int getColumnCount()
        {
        if (columns == -1)
            {
            columns = COLUMNS;
            }

        return columns;
        }

    public String getColumnName(int col)
        {
    	return makeHtmlHeading(getColumnNameText(col), false);
        }

    /**
     * Makes the html string by passing to the multilines.
     * @param str the string to be redered as multilines.
     * @return The html string.
     */
    public String makeHtmlHeading(String str, boolean isBold) {
    	// Counts spaces to decide the split. With two or fewer, every space becomes a line break;
    	// with more, only the first two do, so the rest of the text stays on the third line.
    	// Example: "a b c d" becomes <html>a<br>b<br>c d</html>, and "a b" becomes
    	// <html>a<br>b</html>.
    	char[] ch = str.toCharArray();
    	int nSpaceCount = 0;
    	for (int i = 0; i < ch.length; i++) {
    		if (ch[i] == ' ')
    			nSpaceCount++;
    	}
    	String result = "<html>";
    	if (isBold)
    		result += "<b>";
    	if (nSpaceCount <= 2)
    		result += str.replaceAll(" ", "<br>");
    	else
    		result += str.replaceFirst(" ", "<br>").replaceFirst(" ", "<br>");
    	if (isBold)
    		result += "</b>";

    	return (result + "</html>");
    }

    public String getColumnNameText(int col)
        {
        // An index outside the eight columns returns the empty string.
        String s = "";

        switch (col)
            {
            case TYPE:
                s = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
                break;

            case DESCRIPTION:
                s = ResourceBundle.getBundle("resource/easVisualizer").getString("Description");
                break;

            case ALERT_SEVERITY:
                s = ResourceBundle.getBundle("resource/easVisualizer").getString("AlertSeverity");
                break;

            case STATUS:
                s = ResourceBundle.getBundle("resource/easVisualizer").getString("Status");
                break;

            case RESOLUTION_RULE:
                s = ResourceBundle.getBundle("resource/easVisualizer").getString("ResolutionRule");
                break;

            case LIKENESS_SCORE:
                s = ResourceBundle.getBundle("resource/easVisualizer").getString("LikenessScore");
                break;

            case RELATIONSHIP_SCORE:
                s = ResourceBundle.getBundle("resource/easVisualizer").getString("RelationshipScore");
                break;

            case COUNT:
                s = ResourceBundle.getBundle("resource/easVisualizer").getString("Count");
                break;
            }

        return s;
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

    public Object getValueAt(int row, int col)
        {
        Object result = null;

        // Rows at or past the end of the data give null rather than throwing.
        if (data != null && row < data.size())
            {
            Summary summary = (Summary)data.get(row);

            switch (col)
                {
                case ALERT_SEVERITY:
                    // Only conflict summaries carry a severity; other Summary types show an empty
                    // cell.
                    result = "";
                    if (summary instanceof SepConflictSummary) {
                        result = ((SepConflictSummary)summary).getRoleAlertSeverity();
                    }
                    break;

                case TYPE:
                    result = summary.getType();
                    break;

                case DESCRIPTION:
                    result = summary.getDescript();
                    break;

                case STATUS:
                    result = summary.getStatus();
                    break;

                case RESOLUTION_RULE:
                    result = summary.getResolutionRuleDesc();
                    break;

                case LIKENESS_SCORE:
                    long likenessScore = summary.getLikenessScore();
                    // -1 from the summary means no score, and it is shown as an empty cell (null)
                    // rather than as -1.
                    if (likenessScore != -1)
                        {
                        result = new Long(likenessScore);
                        }
                    else
                        {
                        result = null;
                        }
                    break;

                case RELATIONSHIP_SCORE:
                    long relationshipScore = summary.getRelationshipScoreForDisplay();
                    if (relationshipScore != -1)
                        {
                        result = new Long(relationshipScore);
                        }
                    else
                        {
                        result = null;
                        }
                    break;

                case COUNT:
                    result = new Long(summary.getCount());
                    break;
                }
            }

        return result;
        }

    /**
     * Reads alertThreshold once and caches it; a missing or non-numeric property gives 0. Example:
     * "75" caches 75.0 and "abc" caches 0. Because -1 is the not-read marker, a property value of
     * -1 is parsed again on every call.
     */
    public float getVisualizerThreshold()
        {
        if (visualizerThreshold == -1)
            {
            String threshold = AppState.getInstance().getProperty("alertThreshold");

            try
                {
                if (threshold != null)
                    {
                    visualizerThreshold = Float.parseFloat(threshold);
                    }
                else
                    {
                    visualizerThreshold = 0;
                    }
                }
            catch (NumberFormatException nfe)
                {
                visualizerThreshold = 0;
                }
            }

        return visualizerThreshold;
        }

    /**
     * True when hideConflictBelowThresholds is "true" in any letter case, or when non-alerted
     * conflicts are not enabled and the threshold is 0. Non-alerted conflicts count as enabled
     * only if the system parameter is "1" and the nonAlertedConflicts property is "true". Example:
     * with the hide flag false, the override not allowed and alertThreshold unset, the threshold
     * is 0, so the result is true; with alertThreshold 50 it is false.
     */
    public boolean hideThresholdColumn()
        {
        boolean nonAlertedConflictsProp = false;

        if ("1".equalsIgnoreCase(AppState.getInstance().getSystemParam("VISUALIZER", "ALLOW_ALERT_THRESHOLD_OVERRIDE")))
            {
            String nonAlertedConflicts = AppState.getInstance().getProperty("nonAlertedConflicts");
            if (Boolean.TRUE.toString().equalsIgnoreCase(nonAlertedConflicts))
                {
                nonAlertedConflictsProp = true;
                }
            }

        boolean hideConflictBelowThresholdsProp = false;

        String hideConflictBelowThresholds = AppState.getInstance().getProperty("hideConflictBelowThresholds");
        if (Boolean.TRUE.toString().equalsIgnoreCase(hideConflictBelowThresholds))
            {
            hideConflictBelowThresholdsProp = true;
            }

        if (hideConflictBelowThresholdsProp)
            {
            // if we should hide the ones below the threshold, then we must hide the column
            return true;
            }
        else
            {
            if (!nonAlertedConflictsProp && getVisualizerThreshold() == 0)
                {
                return true;
                }
            }

        return false;
        }

    /**
     * Every cell is read-only.
     */
    public boolean isCellEditable(int row, int col)
        {
        return false;
        }

    /**
     * Replaces all rows. newData must not be null, since addAll throws on null. The caches are
     * reset so the column count and threshold are recomputed, and after the structure change
     * setupColumns reapplies the renderer and widths to the current columns.
     */
    public void setData(Collection newData)
        {
        data.clear();
        data.addAll(newData);
        visualizerThreshold = -1;
        columns = -1;
        fireTableStructureChanged();
        setupColumns();
        }

    /**
     * The index is in model order, not view order; callers pass rows already converted by the sort
     * wrapper.
     */
    private Summary get(int row)
        {
        return (Summary) data.get(row);
        }
    }
}
