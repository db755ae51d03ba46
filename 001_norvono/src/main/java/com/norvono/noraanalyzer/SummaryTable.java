package com.norvono.noraanalyzer;

import com.norvono.viscontainer.common.AppState;
import com.norvono.inbox.Summary;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SummaryTable extends JTable {

    /** Column for the type of visualizer object: Event, Role, Likeness, etc. */
    public static final int TYPE = 0;

    /** Column for the description. */
    public static final int DESCRIPTION = 1;

    /** Column for the status. */
    public static final int STATUS = 2;

    /** Column for the resolution rule. */
    public static final int RESOLUTION_RULE = 3;

    /** Column for the likeness score. */
    public static final int LIKENESS_SCORE = 4;

    /** Column for the relationship score. */
    public static final int RELATIONSHIP_SCORE = 5;

    /** Column for the record count. */
    public static final int COUNT = 6;

    /** Column for the Threshold associated with the entry. */
    public static final int THRESHOLD = 7;

    /** Column count. */
    public static final int COLUMNS = 8;



    /**
     * Constructor for creating a new SummaryTable.
     * Sets the model and columns for the
     * table and allows row selection.
     */
    public SummaryTable() {
        SummaryModel model = new SummaryModel();
        setModel(new SortedTableModel(model, this));
        setRowSelectionAllowed(true);
        setupColumns();
    }

    private void setupColumns() {
        EASDefaultTableCellRenderer defRenderer = new EASDefaultTableCellRenderer(this);
        TableColumnModel tcm = getColumnModel();
        int cnt = tcm.getColumnCount();
        TableColumn tc = null;

        for (int i = 0; i < cnt; ++i) {
            tc = tcm.getColumn(i);
            tc.setPreferredWidth(getPreferredColumnWidth(i));
            tc.setCellRenderer(defRenderer);
        }
    }

    private int getPreferredColumnWidth(int colIndex) {
        int width;
        switch (colIndex) {
            case TYPE:
                width = 100;
                break;
            case DESCRIPTION:
                width = 140;
                break;
            case STATUS:
                width = 90;
                break;
            case RESOLUTION_RULE:
                width = 140;
                break;
            case LIKENESS_SCORE:
            case RELATIONSHIP_SCORE:
            case THRESHOLD:
            case COUNT:
                width = 70;
                break;
            // Columns outside the known set get 100.
            default:
                width = 100;
        }
        return width;
    }

    /**
     * Returns the row of details for the specified row.
     *
     * @param row the row
     * @return Summary the selected Summary
     */
    public Summary getRow(int row) {
        return get(row);
    }

    /**
     * Returns the row of details for the specified row. This method is the same as
     * the getRow() method, but is public for other classes to use.
     *
     * @param row the row to retrieve
     * @return Summary the selected Summary
     */
    public Summary get(int row) {
        Summary ret = null;
        TableModel model = getModel();
        // A filter wrapper, such as a sorted view, holds rows in display order, so the view row is
        // translated to the base row before the summary is fetched.
        if (model instanceof com.norvono.swing.table.BaseTableFilter) {
            row = ((com.norvono.swing.table.BaseTableFilter) model).getBaseTableRow(row);
            model = ((com.norvono.swing.table.BaseTableFilter) model).getTableModel();
        }

        // Returns null when the underlying model is not a SummaryModel.
        if (model instanceof SummaryModel) {
            ret = ((SummaryModel) model).get(row);
        }
        return ret;
    }

    /**
     * Sets the SummaryInfos as the data on the table.
     *
     * @param data A Collection containing objects of the type SummaryInfo.
     */
    public void setData(Collection data) {
        getSummaryModel().setData(data);
    }

    /**
     * Returns the underlying SummaryModel.
     * @return SummaryModel
     */
    public SummaryModel getSummaryModel() {
        SummaryModel modelToReturn;
        TableModel model = getModel();
        if (model instanceof com.norvono.swing.table.BaseTableFilter) {
            model = ((com.norvono.swing.table.BaseTableFilter) model).getTableModel();
        }

        // Throws ClassCastException if the unwrapped model is not a SummaryModel.
        modelToReturn = (SummaryModel) model;
        return modelToReturn;
    }



private class SummaryModel extends AbstractTableModel {

    /** Number of columns. */
    private int columns     = -1;

    /** The Visualizer threshold associated with the entry. */
    private float visualizerThreshold = -1;

    /** Container for the summary objects. */
    private ArrayList data = new ArrayList();

    /** Returns the class of the column. */
    public Class getColumnClass(int col) {
        Class ret = null;

        // Return Long for columns that have a primitive type (int, long, etc.)
        switch (col) {
            // Numeric columns report Long so sorting and rendering treat them as numbers rather
            // than text.
            case LIKENESS_SCORE:
            case RELATIONSHIP_SCORE:
            case COUNT:
                ret = Long.class;
                break;
            case TYPE:
            case DESCRIPTION:
            case STATUS:
            case RESOLUTION_RULE:
            case THRESHOLD:
            default:
                ret = String.class;
        }

        return ret;
    }


    /** Returns column count. */
    public int getColumnCount()
    {
       // -1 means not yet computed; setData resets it so the visibility of the threshold column is
       // re-evaluated for each new data set.
       if(columns == -1) {
         columns = COLUMNS;
         // THRESHOLD is the last column index, so reporting one column fewer hides exactly that
         // column.
         if (hideThresholdColumn()) {
             columns = COLUMNS - 1;
         }
       }

       return columns;
    }

    /** Returns the name of the specified column. */
    public String getColumnName(int col)
    {
        String ret = getColumnNameText(col);
        // Only the first header is padded with spaces, which makeHtmlHeading turns into extra line
        // breaks: "Type" becomes " Type ", then "<html><br>Type<br>"; a header with one space gets
        // one trailing space.
        if(col == 0) {
          if(ret.indexOf(' ')==-1)
            ret = new StringBuffer().append(" ").append(ret).append(" ").toString();
          else if(ret.indexOf(' ')==ret.lastIndexOf(' '))
            ret = new StringBuffer().append(ret).append(" ").toString();
        }
        return makeHtmlHeading(ret, false);
    }

    public String makeHtmlHeading(String ret, boolean bold)
    {
        String htmlTag = "<html>";
        if(bold)
          htmlTag= new StringBuffer().append(htmlTag).append("<b>").toString();
        // Every space becomes a line break, so multi-word headings stack one word per line.
        htmlTag= new StringBuffer().append(htmlTag).append(ret.replaceAll(" ", "<br>")).toString();
        return htmlTag;
    }

    public String getColumnNameText(int col)
    {
        String ret = "";
        switch(col) {
            case TYPE:
                ret = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
                break;
            case DESCRIPTION:
                ret = ResourceBundle.getBundle("resource/easVisualizer").getString("Description");
                break;
            case STATUS:
                ret = ResourceBundle.getBundle("resource/easVisualizer").getString("Status");
                break;
            case RESOLUTION_RULE:
                ret = ResourceBundle.getBundle("resource/easVisualizer").getString("ResolutionRule");
                break;
            case LIKENESS_SCORE:
                ret = ResourceBundle.getBundle("resource/easVisualizer").getString("LikenessScore");
                break;
            case RELATIONSHIP_SCORE:
                ret = ResourceBundle.getBundle("resource/easVisualizer").getString("RelationshipScore");
                break;
            case COUNT:
                ret = ResourceBundle.getBundle("resource/easVisualizer").getString("Count");
                break;
            case THRESHOLD:
                ret = ResourceBundle.getBundle("resource/easVisualizer").getString("RelationshipScoreFilter");
        }
        return ret;
    }

    /** Returns the number of rows. */
    public int getRowCount() {
       int cnt = 0;
       if(data != null) {
         cnt = data.size();
       }

       return cnt;
    }

    /**
     * Returns the value of a cell.
     * @param row the row to retrieve the value from
     * @param col the column to retrieve the value from
     * @return Object the value at this cell
     */
    public Object getValueAt(int row, int col) {
        // Rows at or past the end return null instead of throwing.
        if(data != null && row < data.size()) {
          Summary summary = (Summary) data.get(row);
          Object value = null;

          switch (col) {
              case TYPE:
                  value = summary.getType();
                  break;
              case DESCRIPTION:
                  value = summary.getDescript();
                  break;
              case STATUS:
                  value = summary.getStatus();
                  break;
              case RESOLUTION_RULE:
                  value = summary.getResolutionRuleDesc();
                  break;
              case LIKENESS_SCORE:
                  long likenessScore = summary.getLikenessScore();
                  // -1 means no score; null leaves the cell empty instead of showing -1.
                  if (likenessScore != -1) {
                      value = new Long(likenessScore);
                  }
                  else {
                      value = null;
                  }
                  break;
              case RELATIONSHIP_SCORE:
                  long relationshipScore = summary.getRelationshipScoreForDisplay();
                  if (relationshipScore != -1) {
                      value = new Long(relationshipScore);
                  }
                  else {
                      value = null;
                  }
                  break;
              case COUNT:
                  value = new Long(summary.getCount());
                  break;
              case THRESHOLD:
                  // getThresholdDesc returns a resource key, which is looked up in the bundle
                  // here; a key absent from the bundle makes getString throw
                  // MissingResourceException.
                  String thresholdDesc = summary.getThresholdDesc(getVisualizerThreshold());
                  value = ResourceBundle.getBundle("resource/easVisualizer").getString(thresholdDesc);
                  break;

          }

          return value;
        }
        else {
          return null;
        }
    }

    public float getVisualizerThreshold() {
      // -1 marks the value as not loaded; a missing or non-numeric "alertThreshold" gives 0. A
      // configured value of exactly -1 is reparsed on every call.
      if (visualizerThreshold == -1) {
          String threshold = AppState.getInstance().getProperty("alertThreshold");
          try {
            if (threshold != null) {
              visualizerThreshold = Float.parseFloat(threshold);
            } else {
              visualizerThreshold = 0;
            }
          } catch (NumberFormatException e) {
            visualizerThreshold = 0;
          }
      }
      return visualizerThreshold;
    }

    public boolean hideThresholdColumn() {
        boolean showNonAlertedConflicts = false;
        if ("1".equalsIgnoreCase(
                AppState.getInstance().getSystemParam("VISUALIZER", "ALLOW_ALERT_THRESHOLD_OVERRIDE"))) {
            String nonAlerted = AppState.getInstance().getProperty("nonAlertedConflicts");
            if (Boolean.TRUE.toString().equalsIgnoreCase(nonAlerted)) {
                showNonAlertedConflicts = true;
            }
        }

        boolean onlyShowAtOrAboveAlert = false;
        String onlyAbove = AppState.getInstance().getProperty("hideConflictBelowThresholds");
        if (Boolean.TRUE.toString().equalsIgnoreCase(onlyAbove)) {
            onlyShowAtOrAboveAlert = true;
        }

        // Hidden whenever below-threshold conflicts are hidden; otherwise shown only if
        // non-alerted conflicts are allowed or the threshold is non-zero.
        if (onlyShowAtOrAboveAlert) {
            return true;
        } else if (showNonAlertedConflicts || getVisualizerThreshold() != 0) {
            return false;
        } else {
            return true;
        }
    }

    /** Returns false. */
    public boolean isCellEditable(int x, int y) {
        return false;
    }

    /**
     * Sets the SummaryInfos as the data on the table.
     *
     * @param data A Collection containing objects of the type SummaryInfo.
     */
    public void setData(Collection data) {
        this.data.clear();
        this.data.addAll(data);
        // Both caches are reset before the structure event so the rebuilt columns use the current
        // settings.
        visualizerThreshold = -1;
        columns = -1;
        // A structure change makes the table recreate its columns, losing widths and renderers, so
        // setupColumns has to run again afterwards.
        fireTableStructureChanged();
        setupColumns();
    }

    /**
     * Returns the row of details for the specified row.
     *
     * @param row the row to retrieve
     * @return Summary the selected Summary
     */
    private Summary get(int row) {
        return (Summary) data.get(row);
    }
}


}
