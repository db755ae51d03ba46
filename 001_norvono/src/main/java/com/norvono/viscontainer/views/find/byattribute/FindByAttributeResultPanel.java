/*
 * Shows the results of an attribute search as a sortable, read-only table of seven columns, with
 * one row per best-entity summary in a QueryResult, and opens an entity's resume on double-click
 * or Enter. initResultTable builds an empty table and wires the mouse and key bindings. setResult
 * later swaps in a model over the new result, or only changes the search state when there is
 * nothing to show. Both paths call setPreferredTableColumnWidths and useRowShadingRenderer after
 * setModel, because JTable by default rebuilds its columns when the model changes.
 * showEntityFromResultTableInResume reads the entity ID from the selected row, loads the entity
 * and hands it to the WindowRequestListener.
 */
package com.norvono.viscontainer.views.find.byattribute;

import com.norvono.entity.BestEntityInfoVO;
import com.norvono.entity.Entity;
import com.norvono.entity.QueryResult;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.views.find.QueryAndResultPanel;
import com.norvono.viscontainer.views.find.QueryProgressMonitorInterface;
import com.norvono.viscontainer.views.find.ResultPanel;
import com.norvono.viscontainer.views.find.Utilities;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * <p>Title: FindByAttributeResultPanel</p>
 * <p>Description: Entity Search Result Panel</p>
 */
class FindByAttributeResultPanel extends ResultPanel
{
  private static final long serialVersionUID = 1L;
  /**
   * Set once in the constructor; it receives every entity the user opens from this table.
   */
  private WindowRequestListener windowRequestListener;

  FindByAttributeResultPanel(QueryAndResultPanel queryAndResultPanel, WindowRequestListener windowRequestListener)
  {
    super(queryAndResultPanel);
    this.windowRequestListener = windowRequestListener;
  }
  
  /**
   * Starts with ResultTableModel(null) so the table has all seven columns but zero rows before any
   * search; setPreferredTableColumnWidths needs column indices 0 to 6 to exist at this point.
   */
  protected void initResultTable()
  {
    //  init whatever super did not do.
    resultTable = new JTable();
    resultTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("EntitySearchResultsSummary"));
    TableModel tableModel = new ResultTableModel(null);
    SortedTableModel sortedModel = new SortedTableModel(tableModel, resultTable);
    sortedModel.setSortDirection(true);
    resultTable.setModel(sortedModel);
    setPreferredTableColumnWidths();
    easDefaultTableCellRenderer = new EASDefaultTableCellRenderer(resultTable);
    useRowShadingRenderer();
    
    //  added to support double-click option
    resultTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    resultTable.addMouseListener(new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e)
          {
            if (e.getClickCount() == 2)
              showEntityFromResultTableInResume();
          }
        });

    // map the "Enter" keystroke to display the resume for the given entity
    resultTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),"showInfo");
    resultTable.getActionMap().put("showInfo", new AbstractAction()
    {
      private static final long serialVersionUID = 1L;
      public void actionPerformed(ActionEvent e)
      {
        // The Enter action and the double-click both end in showEntityFromResultTableInResume,
        // which itself falls back to row 0 when nothing is selected.
        ListSelectionModel selModel = ((JTable)e.getSource()).getSelectionModel();

        // for some reason, the below is not always addressed in processing the keystroke, so we help it here.
        if(resultTable.getModel().getRowCount() > 0 && selModel.getMinSelectionIndex() < 0)
          selModel.setAnchorSelectionIndex(0);

        showEntityFromResultTableInResume();
      }
    });
  }

  
  public void setResult(Object resultObj)
  {
    QueryResult queryResult = (QueryResult) resultObj;
    // Cleared for every result, including null and empty ones.
    isShowingStaleIndicator = false;
  
    if (queryResult == null)
    {
      // A null result is treated as an error and shown with the generic message that Utilities
      // gives for a null ID.
      setErrorMessage(Utilities.getErrorMessageForID(null, null));
    }
    else
    {
      long totalCount = queryResult.getReturnCnt();

      // A zero or negative return count only changes the search state; the previous table model
      // stays in place.
      if ( totalCount <= 0)
      {
        setSearchState(QueryProgressMonitorInterface.QUERY_FINISHED__NO_RESULTS_FOUND);
      }
      else
      {
        TableModel tableModel = createTableModelForResult(queryResult);
        SortedTableModel sortedModel = new SortedTableModel(tableModel, resultTable);
        sortedModel.setSortDirection(true);
        resultTable.setModel(sortedModel);
        setPreferredTableColumnWidths();
        useRowShadingRenderer();

        setSearchState(QueryProgressMonitorInterface.QUERY_FINISHED__SHOWING_RESULTS);

        // When more results exist than were returned, the title is overridden with a message whose
        // {0} is the returned count and whose {1} is the maximum. Both are passed as strings so
        // MessageFormat prints them as digits, for example 1000 rather than a locale-grouped
        // 1,000.
        if (queryResult.getOverflowResultsExist())
        {
          Object messageArguments[] = {
              Long.toString(queryResult.getReturnCnt()),
              Long.toString(queryResult.getMaxReturnCnt()) };
          String tmpMsg = Utilities.getNLS("FindByAttributeResultsMoreResultsExist");
          String message = MessageFormat.format(tmpMsg, messageArguments);

          // This is set after setSearchState, so the override comes last.
          titleLabel.setText(message); // override title
        }
      }
    }
  }

  private TableModel createTableModelForResult(QueryResult queryResult)
  {
    return new ResultTableModel(queryResult);
  }

  /**
   * These indices follow ResultTableModel's column order and must stay in step with its
   * COLUMN_INDEX_* constants and COLUMN_COUNT. The widths are preferred sizes that the table's
   * auto-resize spreads across its width.
   */
  private void setPreferredTableColumnWidths()
  {
    resultTable.getColumnModel().getColumn(0).setPreferredWidth(25);  // id
    resultTable.getColumnModel().getColumn(1).setPreferredWidth(115);  // name
    resultTable.getColumnModel().getColumn(2).setPreferredWidth(190);  // address
    resultTable.getColumnModel().getColumn(3).setPreferredWidth(70);  // number type
    resultTable.getColumnModel().getColumn(4).setPreferredWidth(85);  // attribute type
    resultTable.getColumnModel().getColumn(5).setPreferredWidth(40);   // relationships
    resultTable.getColumnModel().getColumn(6).setPreferredWidth(15);   // alerts
  }

  //
  // Inner Classes
  //

  private static class ResultTableModel extends DefaultTableModel
  {
    private static final long serialVersionUID = 1L;
    /**
     * The model overrides DefaultTableModel's read methods so that they read straight from the
     * result's bestEntityInfoList; DefaultTableModel's own row storage is not consulted.
     */
    private static final int COLUMN_COUNT = 7;
    private static final int COLUMN_INDEX_ENTITY_ID = 0;
    private static final int COLUMN_INDEX_NAME= 1;
    private static final int COLUMN_INDEX_ADDRESS = 2;
    private static final int COLUMN_INDEX_NUMBER_TYPE = 3;
    private static final int COLUMN_INDEX_ATTRIBUTE_TYPE = 4;
    private static final int COLUMN_INDEX_RELATIONSHIPS = 5;
    private static final int COLUMN_INDEX_ALERTS = 6;

    QueryResult queryResult;
    List bestEntityInfoList;

    ResultTableModel(QueryResult queryResult)
    {
      this.queryResult = queryResult;
      if (queryResult != null)
        bestEntityInfoList = queryResult.getBestEntityInfoList();
    }

    /**
     * Returns Long for the ID, relationships and alerts columns and String for the others, which
     * lets JTable choose matching renderers. The Class objects are cached on first use in the
     * outer class's static fields. An index outside 0 to 6 returns null.
     */
    public Class getColumnClass(int columnIndex)
    {
      Class returnClazz = null;
      switch (columnIndex)
      {
        case COLUMN_INDEX_ENTITY_ID:
          returnClazz = longClass != null ? longClass : (longClass = classForName("java.lang.Long"));
          break;
        case COLUMN_INDEX_NAME:
          returnClazz = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
          break;
        case COLUMN_INDEX_ADDRESS:
          returnClazz = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
          break;
        case COLUMN_INDEX_NUMBER_TYPE:
          returnClazz = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
          break;
        case COLUMN_INDEX_ATTRIBUTE_TYPE:
          returnClazz = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
          break;
        case COLUMN_INDEX_RELATIONSHIPS:
          returnClazz = longClass != null ? longClass : (longClass = classForName("java.lang.Long"));
          break;
        case COLUMN_INDEX_ALERTS:
          returnClazz = longClass != null ? longClass : (longClass = classForName("java.lang.Long"));
          break;
      }
      return returnClazz;
    }

    public int getColumnCount()
    {
      return COLUMN_COUNT;
    }

    /**
     * Headers are localized through Utilities.getNLS, and an unknown index yields "non column".
     */
    public String getColumnName(int columnIndex)
    {
      String retVal = "non column";

      switch (columnIndex)
      {
        case COLUMN_INDEX_ENTITY_ID:
          retVal = Utilities.getNLS("EntityID");
          break;
        case COLUMN_INDEX_NAME:
          retVal = Utilities.getNLS("Name_count");
          break;
        case COLUMN_INDEX_ADDRESS:
          retVal = Utilities.getNLS("Address_count");
          break;
        case COLUMN_INDEX_NUMBER_TYPE:
          retVal = Utilities.getNLS("Number_type_value");
          break;
        case COLUMN_INDEX_ATTRIBUTE_TYPE:
          retVal = Utilities.getNLS("Characteristic_type_value");
          break;
        case COLUMN_INDEX_RELATIONSHIPS:
          retVal = Utilities.getNLS("Relationships");
          break;
        case COLUMN_INDEX_ALERTS:
          retVal = Utilities.getNLS("Alerts");
          break;
      }
      return retVal;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
      return false;
    }

    /**
     * A null list, as in the initial model, gives an empty table rather than an exception.
     */
    public int getRowCount()
    {
      if (bestEntityInfoList == null) return 0;
      return bestEntityInfoList.size();
    }

    /**
     * With no list, every cell is null. Name and address cells append their counts: for example,
     * best name "Smith" with name count 3 becomes "Smith (3)". A missing best value becomes ""
     * with no count, and number and attribute values are returned as they are.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
      Object retObj = null;
      if (bestEntityInfoList == null) return retObj;

      BestEntityInfoVO bestEntityInfo = (BestEntityInfoVO) bestEntityInfoList.get(rowIndex);

      switch (columnIndex)
      {
        case COLUMN_INDEX_ENTITY_ID:
          // getValueAt does not support primitive types
          retObj = new Long(bestEntityInfo.getEntityID());
          break;
        case COLUMN_INDEX_NAME:
          if (bestEntityInfo.getBestName() == null)
            retObj = "";
          else
            retObj = (new StringBuffer()).
                append(bestEntityInfo.getBestName()).
                append(" (").
                append(bestEntityInfo.getNameCount()).
                append(")").toString();
          break;
        case COLUMN_INDEX_ADDRESS:
          if (bestEntityInfo.getBestAddress() == null)
            retObj = "";
          else
            retObj = (new StringBuffer()).
                append(bestEntityInfo.getBestAddress()).
                append(" (").append(bestEntityInfo.getAddressCount()).
                append(")").toString();
          break;
        case COLUMN_INDEX_NUMBER_TYPE:
          if (bestEntityInfo.getBestNumber() == null)
            retObj = "";
          else
            retObj = bestEntityInfo.getBestNumber();
          break;
        case COLUMN_INDEX_ATTRIBUTE_TYPE:
          if (bestEntityInfo.getBestAttribute() == null)
            retObj = "";
          else
            retObj = bestEntityInfo.getBestAttribute();
          break;
        case COLUMN_INDEX_RELATIONSHIPS:
          // The counts are boxed into Long to match the class that getColumnClass reports for
          // these columns.
          retObj = new Long(bestEntityInfo.getRelationCount());
          break;
        case COLUMN_INDEX_ALERTS:
          retObj = new Long(bestEntityInfo.getAlertCount());
          break;
      }
      return retObj;
    }

  } // end of ResultTableModel



  /**
   * Shows the Entity from the result panel to the Entity Resume Panel
   */
  private void showEntityFromResultTableInResume()
 {
    // Uses the lowest selected index, so when several rows are selected only the first of them is
    // opened.
    ListSelectionModel listSelectionModel = resultTable.getSelectionModel();
    int selectedRowIndex = listSelectionModel.getMinSelectionIndex();

    // make sure a row is actually selected i.e. hasn't been selected, then clicked or even highlighted
    // with no selection, and then Entered
    if(resultTable.getModel().getRowCount() > 0 && selectedRowIndex < 0)
    {
      // When rows exist but none is selected, the first view row is both selected and used, so
      // Enter on an unselected table opens row 0.
      selectedRowIndex = 0;
      listSelectionModel.setSelectionInterval(selectedRowIndex, selectedRowIndex);
    }
    // An empty table has nothing to open.
    if (listSelectionModel.getMinSelectionIndex() < 0) return;

    try
    {
      // The value is read through the JTable, so the row index is a view row; model column 0
      // holds the entity ID as a Long wherever the user has moved it.
      long entityID = ((Long) resultTable.getValueAt(selectedRowIndex, resultTable.convertColumnIndexToView(0))).longValue();

      // The entity is loaded by ID from the data source held in the application state.
      Entity entity = getServiceLocator().getEntityHome().findById(getAppState().getDataSource(), entityID);

      // show the Entity Resume
      windowRequestListener.showEntityResume(entity);
    }
    catch(Exception ex)
    {
      // A failure in the cast, the lookup or the listener is reported in an error dialog with a
      // FatalError title and is not rethrown.
      AppState.getInstance().handleError(this.getTopLevelAncestor(),
          ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
          ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
          JOptionPane.ERROR_MESSAGE);
    }
  }

  /* Class constants */
  static Class longClass;
  /**
   * Both fields start null and are filled lazily by getColumnClass; they are static, so all models
   * share them.
   */
  static Class stringClass;

  /**
   * The checked ClassNotFoundException is wrapped in a NoClassDefFoundError that keeps the cause,
   * so getColumnClass needs no throws clause.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
    }
  }

}
