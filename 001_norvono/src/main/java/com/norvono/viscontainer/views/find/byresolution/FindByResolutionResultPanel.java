/*
 * Displays the entities found by a resolution search in a sortable table and opens an attribute
 * comparison for the row the user picks. setResult receives null, the string "RESET", or a
 * FindByResolutionResult, and updates both this panel's and the parent query panel's search state.
 * It keeps the resolution id and the result object so that a later row choice can be resolved. A
 * double-click or Enter calls showDetails, which maps the view row back to the base model row. It
 * then loads that entity's info and its match data for the stored resolution id, and passes both
 * with the search criteria to the window request listener.
 */
package com.norvono.viscontainer.views.find.byresolution;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityVO;
import com.norvono.entity.SearchResult;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.views.find.QueryAndResultPanel;
import com.norvono.viscontainer.views.find.QueryProgressMonitorInterface;
import com.norvono.viscontainer.views.find.ResultPanel;
import com.norvono.viscontainer.views.find.Utilities;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * shows the result of a "findByResolution" query in a table
 */
class FindByResolutionResultPanel extends ResultPanel
{
	private static final long serialVersionUID = 1L;
	private WindowRequestListener windowRequestListener;

	private static Logger logger = Logger.getLogger(FindByResolutionResultPanel.class.getName());
	private AppState appState;
	/**
	 * Resolution id of the latest non-null search result, read by showDetails; a later result with
	 * a null search result leaves the previous value in place.
	 */
	private long eRId;
	private ServiceLocator serviceLocator;

	/**
	 * Sorting wrapper between the JTable and tableModel, so selected row indices from the table
	 * are view indices that must be mapped back through it.
	 */
	private SortedTableModel sortedTableModel;
	private EntitySearchResultTableModel tableModel;
	/**
	 * Kept so showDetails can pass the original search criteria along with the chosen entity.
	 */
	private FindByResolutionResult findByResolutionResult;

	FindByResolutionResultPanel(QueryAndResultPanel queryAndResultPanel, WindowRequestListener windowRequestListener)
	{
		super(queryAndResultPanel);
		this.windowRequestListener = windowRequestListener;

		appState = AppState.getInstance();
		serviceLocator = ServiceLocator.getInstance();
	}

	protected void initResultTable()
	{
		resultTable = new JTable();
		resultTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("EntitySearchResultsSummary"));

		tableModel = new EntitySearchResultTableModel();
		sortedTableModel = new SortedTableModel(tableModel, resultTable);
		resultTable.setModel(sortedTableModel);
		// Must run after setModel, because the columns read here are created from the model; fewer
		// than three columns would make getColumn throw.
		setupColumns();

		resultTable.setName("searchResultTable");
		resultTable.setOpaque(false);
		// triple the default row height
		resultTable.setRowHeight(resultTable.getRowHeight() * 3);

		resultTable.addMouseListener(new MouseAdapter()
		{

			public void mouseClicked(MouseEvent e)
			{
				searchResultTableMouseClicked(e);
			}
		});
		// Binds Enter in the table's focused input map to the same detail action as a
		// double-click, giving keyboard users the same path.
		resultTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
		resultTable.getActionMap().put("showInfo", new AbstractAction()
		{

			public void actionPerformed(ActionEvent e)
			{
				showDetails();
			}
		});
	}

	public void setResult(Object result)
	{
		// A null result and a null search result inside a result both show the same generic error
		// message.
		if (result == null)
		{
			setErrorMessage(Utilities.getErrorMessageForID(null, null));
		}
		else if (result instanceof String && ((String) result).equalsIgnoreCase("RESET"))
		{
			// "RESET", matched case-insensitively, only returns both panels to the no-query state
			// and leaves the table data untouched.
			setSearchState(QueryProgressMonitorInterface.NO_QUERY_PERFORMED_YET);
			getQueryAndResultPanel().setSearchState(QueryProgressMonitorInterface.NO_QUERY_PERFORMED_YET);
		}
		else
		{
			// Any object other than null or the reset string must be a FindByResolutionResult, or
			// this cast throws ClassCastException.
			findByResolutionResult = (FindByResolutionResult) result;
			SearchResult searchResult = findByResolutionResult.getSearchResult();
			isShowingStaleIndicator = false;
			if (searchResult == null) // can be null
			{
				setErrorMessage(Utilities.getErrorMessageForID(null, null));
			}
			else
			{
				eRId = searchResult.eRId;
				// Only a non-empty entity list is loaded into the table model; an empty one just
				// switches the search state.
				if (searchResult.entityInfoList.size() <= 0)
				{
					setSearchState(QueryProgressMonitorInterface.QUERY_FINISHED__NO_RESULTS_FOUND);
				}
				else
				{
					setSearchState(QueryProgressMonitorInterface.QUERY_FINISHED__SHOWING_RESULTS);

					tableModel.setData(searchResult.entityInfoList);
				}
			}
		}
	}

	/**
	 * sets appropriate column widths
	 */
	private void setupColumns()
	{
		TableColumnModel columnModel = resultTable.getColumnModel();

		TableColumn column;

		column = columnModel.getColumn(0);
		column.setPreferredWidth(200);
		column = columnModel.getColumn(1);
		column.setPreferredWidth(200);
		column = columnModel.getColumn(2);
		column.setPreferredWidth(50);
	}

	private void searchResultTableMouseClicked(MouseEvent e)
	{
		// Single clicks are left to the table's normal selection handling; only a double-click
		// opens details.
		if (e.getClickCount() == 2)
		{
			showDetails();
		}
	}

	private void showDetails()
	{
		try
		{
			EntityHome entityHome = serviceLocator.getEntityHome();
			// Any exception from the row lookup or the two service calls is logged and shown as a
			// warning dialog instead of being propagated.
			EntityVO entityVOData = getTableData(resultTable.getSelectedRow());
			EntityInfo detailEntityInfo = entityHome.selectInfoById(appState.getDataSource(), entityVOData.getId());
			List erMatchList = serviceLocator.getEntityResolutionDetail().getMatchDataByERIdEntityId(appState.getDataSource(), eRId, entityVOData.getId());
			windowRequestListener.showAttributeAlert(findByResolutionResult.getSearchCriteriaAsEntityInfo(), detailEntityInfo, erMatchList);
		}
		catch (Exception e)
		{
			logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
			AppState.getInstance().handleError(this, e.getLocalizedMessage(), ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"), JOptionPane.WARNING_MESSAGE);
		}
	}

	private EntityVO getTableData(int tableRow)
	{
		// Converts a sorted view row to the underlying model row; after sorting, view row 0 might
		// correspond to base row 3.
		int model = sortedTableModel.getBaseTableRow(tableRow);
		return tableModel.get(model);
	}

	public void requestFocus()
	{
		resultTable.requestFocus();
	}

	public boolean canScreenCopy()
	{
		return true;
	}

	public Object screenCopyActionPerformed(ActionEvent e)
	{
		return null;
	}

	protected String getTextForClipboard()
	{
		// returns the search results
		StringBuffer sb = new StringBuffer();

		sb.append("\n\n");
		sb.append(com.norvono.swing.Utilities.getClipboardTextForTable(resultTable));

		return sb.toString();
	}

}
