/*
 * Shows the results of an attribute search in a panel with a gradient title bar in grid row 0 and,
 * in row 1, either a sortable entity table or a white message area for the other search states.
 * setSearchState swaps the row-1 component, resets the title text and revalidates the enclosing
 * QueryAndResultPanel. setResult builds a new table model from a QueryResult, then switches to the
 * results state. A double-click or Enter on the table loads the selected row's entity by ID
 * through the service locator and passes it to the view panel's entity résumé. ResultTableModel
 * reads its rows directly from the result's best-entity-info list.
 */
package com.norvono.swing.query;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.BestEntityInfoVO;
import com.norvono.entity.Entity;
import com.norvono.entity.QueryResult;
import com.norvono.idanalyzer.ServiceLocatorInterface;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.swing.GradientPanel;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

class ResultPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private static float TITLE_FONT_SIZE = 14.0f;

	private AppState appState;

	private ServiceLocatorInterface serviceLocator;

	private QueryAndResultPanel queryAndResultPanel;

	private JLabel titleLabel;

	private JTable resultTable;

	private JScrollPane resultTableScrollPane;

	/**
	 * Last state passed to setSearchState, one of the SEARCH_STATE_ constants below.
	 */
	private int searchState;

	public static final int SEARCH_STATE_NONE_PERFORMED_YET = 0;

	public static final int SEARCH_STATE_IN_PROGRESS = 1;

	public static final int SEARCH_STATE_NO_RESULTS_FOUND = 2;

	public static final int SEARCH_STATE_CANCELLED = 3;

	public static final int SEARCH_STATE_ERROR = 4;

	public static final int SEARCH_STATE_SHOWING_RESULTS = 5;

	/**
	 * Component in grid row 1. It is the table scroll pane when results are shown, otherwise a new
	 * WhiteMessageArea. setSearchState removes it before adding the next one.
	 */
	private JComponent currentStateChild;

	private GridBagLayout gridBagLayout;
	
	/**
	 * Spacer in grid row 2 that takes up the vertical space under a message. It is null while the
	 * table is shown, because the table then has vertical weight itself.
	 */
	private JPanel filler;
	
	/**
	 * One renderer instance is shared by every column and is reinstalled after each model change.
	 */
	private EASDefaultTableCellRenderer easDefaultTableCellRenderer;
	
	ResultPanel(QueryAndResultPanel queryAndResultPanel) {

		this.queryAndResultPanel = queryAndResultPanel;

		appState = AppState.getInstance();
		serviceLocator = ServiceLocator.getInstance();
		gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);

		// title label
		GradientPanel titleGradientPanel = createTitleGradientPanel();
		// The title bar spans the whole first row and stretches only horizontally, so the content
		// below gets all the extra height.
		gridBagLayout.setConstraints(titleGradientPanel, new GridBagConstraints(
			0,
			0,
			GridBagConstraints.REMAINDER,
			1,
			1.0,
			0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,0),
			0, 0));
		add(titleGradientPanel);
		
		// results table
		initResultTable();
		// The scroll pane is built once and reused. setResult only swaps the table's model, so
		// this same pane shows every result.
		resultTableScrollPane = new JScrollPane(resultTable);

		// This call must come last, because setSearchState writes to titleLabel and, in the
		// results state, adds resultTableScrollPane, and both are created above.
		setSearchState(SEARCH_STATE_NONE_PERFORMED_YET);

	}

	private void initResultTable() {

		resultTable = new JTable();
		// Starts with a null result, which gives zero rows, so the columns exist for the width and
		// renderer setup below.
		ResultTableModel defaultTableModel = new ResultTableModel(null);
		SortedTableModel sortedTableModel = new SortedTableModel(defaultTableModel, resultTable);
		sortedTableModel.setSortDirection(true);
		resultTable.setModel(sortedTableModel);
		setPreferredTableColumnWidths();

		easDefaultTableCellRenderer = new EASDefaultTableCellRenderer(resultTable);
		this.useRowShadingRenderer();

		resultTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// A double-click opens the selected row's entity, the same as Enter.
		resultTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					showEntityFromResultTableInResume();
				}
			}
		});

		// Binds Enter in the table's focused input map to the showInfo action registered below.
		resultTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");

		resultTable.getActionMap().put("showInfo", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			@Override
			public void actionPerformed(ActionEvent e) {

				// if nothing is selected, but entities exist, select first row.
				// if there are no entites, don't bother the user.
				// if an entity is already selected, open it.

				ListSelectionModel selectionModel = ((JTable)e.getSource()).getSelectionModel();
				if (resultTable.getModel().getRowCount() > 0
					&& selectionModel.getMinSelectionIndex() < 0) {
					selectionModel.setAnchorSelectionIndex(0);
				}

				showEntityFromResultTableInResume();
			}
		});

	}

	/**
	 * Sets the shared renderer on every column present now. It must run after each setModel
	 * because JTable rebuilds its columns from the new model, and the rebuilt columns lose the
	 * renderers set on the old ones.
	 */
	private void useRowShadingRenderer() {
		for(int i = 0; i < resultTable.getColumnModel().getColumnCount(); ++i) {
			resultTable.getColumnModel().getColumn(i).setCellRenderer(easDefaultTableCellRenderer);
		}
	}

	/**
	 * Entry point for a finished search. A null result is treated as an error, a return count of
	 * zero or less means no results, and anything else replaces the table model and shows the
	 * table.
	 */
	void setResult(QueryResult queryResult) {

		if (queryResult == null) {
			// this can only mean an error ocurred.
			setErrorMessage(Utilities.getErrorMessageForID(null, null));
			return;
		}

		if (queryResult.getReturnCnt() <= 0) {
			setSearchState(SEARCH_STATE_NO_RESULTS_FOUND);
			return;
		}

		// Each result gets a new model pair. After setModel the columns are rebuilt, so widths and
		// renderer are applied again.
		ResultTableModel defaultTableModel = new ResultTableModel(queryResult);
		SortedTableModel sortedTableModel = new SortedTableModel(defaultTableModel, resultTable);
		sortedTableModel.setSortDirection(true);
		resultTable.setModel(sortedTableModel);
		setPreferredTableColumnWidths();
		this.useRowShadingRenderer();
		
		// This must run before the overflow check, because setSearchState resets the title text
		// that the overflow message replaces.
		setSearchState(SEARCH_STATE_SHOWING_RESULTS);

		// When the result reports overflow, the title shows the returned count and the maximum
		// count as MessageFormat arguments {0} and {1}.
		if (queryResult.getOverflowResultsExist()) {

			// see if we need to update the label if any results were truncated
			String moreResultsExistMessage = MessageFormat.format(
				Utilities.getString("FindByAttributeResultsMoreResultsExist"),
				new String[] {
					Long.toString(queryResult.getReturnCnt()),
					Long.toString(queryResult.getMaxReturnCnt())
				}
			);

			titleLabel.setText(moreResultsExistMessage);

		}

	}

	/**
	 * Preferred widths for the seven columns in model order. They are reapplied after each new
	 * model because the rebuilt columns lose them.
	 */
	private void setPreferredTableColumnWidths() {

		resultTable.getColumnModel().getColumn(0).setPreferredWidth(25);			// entity id
		resultTable.getColumnModel().getColumn(1).setPreferredWidth(115);			// name
		resultTable.getColumnModel().getColumn(2).setPreferredWidth(190);			// address
		resultTable.getColumnModel().getColumn(3).setPreferredWidth(70);			// number
		resultTable.getColumnModel().getColumn(4).setPreferredWidth(85);			// characteristic
		resultTable.getColumnModel().getColumn(5).setPreferredWidth(40);			// relationships
		resultTable.getColumnModel().getColumn(6).setPreferredWidth(15);			// alerts

	}

	/**
	 * Removes the previous row-1 component and filler, then adds the component for the new state.
	 * An unknown state value leaves row 1 empty. The enclosing panel is revalidated and repainted
	 * so the swap shows on screen.
	 */
	void setSearchState(int searchState) {

		this.searchState = searchState;

		if (currentStateChild != null) {
			remove(currentStateChild);
		}

		if (filler != null) {
			remove(filler);
		}

		// Resets any overflow message that setResult left in the title.
		titleLabel.setText(Utilities.getString("Find_by_attribute__results"));

		switch(searchState) {
			case SEARCH_STATE_NONE_PERFORMED_YET:
				showStateLabel(Utilities.getString("NoSearchPerformedYet"));
				break;

			case SEARCH_STATE_IN_PROGRESS:
				showStateLabel(Utilities.getString("SearchInProgress"));
				break;

			case SEARCH_STATE_NO_RESULTS_FOUND:
				showStateLabel(Utilities.getString("NoResultsFound"));
				break;

			case SEARCH_STATE_CANCELLED:
				showStateLabel(Utilities.getString("SearchCancelled"));
				break;

			case SEARCH_STATE_ERROR:
				showStateLabel(Utilities.getString("EQGenericErrorOccurred"));					
				break;

			case SEARCH_STATE_SHOWING_RESULTS:
				// The table gets both weights at 1.0 and fills its cell, so no filler is needed.
				currentStateChild = resultTableScrollPane;
				gridBagLayout.setConstraints(currentStateChild, new GridBagConstraints(
					0,
					1,
					GridBagConstraints.REMAINDER,
					1,
					1.0,
					1.0,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH,
					new Insets(0,0,0,0),
					0, 0));
				add(currentStateChild);
				// The filler was removed above. Clearing the reference means the next state change
				// only removes a filler that was actually added.
				filler = null;
				break;

			default:
				break;
				
		}


		queryAndResultPanel.validate();
		queryAndResultPanel.repaint();
		
	}

	/**
	 * The cast works because the error state always installs a new WhiteMessageArea as
	 * currentStateChild. The given message then replaces the generic error text set there.
	 */
	void setErrorMessage(String message) {
		setSearchState(SEARCH_STATE_ERROR);
		((WhiteMessageArea)currentStateChild).setText(message);		
	}

	/**
	 * The message gets weight 0 and the filler weight 1, so the message stays at its natural
	 * height at the top and the filler absorbs the rest. A REMAINDER gridwidth spans the full row.
	 */
	private void showStateLabel(String message) {
		// A new message area is created on each call, so each state shows its own text and
		// setErrorMessage can change it.
		currentStateChild = new WhiteMessageArea(message);
		gridBagLayout.setConstraints(currentStateChild, new GridBagConstraints(
			0,
			1,
			GridBagConstraints.REMAINDER,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH,
			new Insets(0,0,0,0),
			0, 0));
		add(currentStateChild);

		filler = new JPanel();
		gridBagLayout.setConstraints(filler, new GridBagConstraints(
			0,
			2,
			GridBagConstraints.REMAINDER,
			1,
			0.0,
			1.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH,
			new Insets(0,5,0,0),
			0, 0));
		add(filler);
	}
	
	/**
	 * Opens the first selected row's entity in the résumé view. The row's entity ID is read from
	 * model column 0, mapped to its current view position, loaded through the entity home for the
	 * current data source, and handed to the view panel. With an empty table nothing happens.
	 */
	private void showEntityFromResultTableInResume() {

		ListSelectionModel selectionModel = resultTable.getSelectionModel();

		// if nothing is selected, but entities exist, select first row.
		// if there are no entities, don't bother the user.
		// if an entity is already selected, use it.
		int selectedEntityIndex = selectionModel.getMinSelectionIndex();
		if (resultTable.getModel().getRowCount() > 0
				&& selectedEntityIndex < 0) {
			selectedEntityIndex = 0;
			selectionModel.setSelectionInterval(selectedEntityIndex, selectedEntityIndex);
		}

		// This is still negative only when the table has no rows.
		if (selectionModel.getMinSelectionIndex() >= 0) {
			try {
				// The ID cell is read through the table, so the row index is the view row taken
				// from the selection.
				long entityID =
					((Long)(resultTable.getValueAt(selectedEntityIndex,
						resultTable.convertColumnIndexToView(0)))).longValue();

				Entity selectedEntity = serviceLocator.getEntityHome().findById(appState.getDataSource(), entityID);

				queryAndResultPanel.getQueryAndResultViewPanel().setEntityResume(selectedEntity);

			} catch (Exception ex) {
				// error message displays an internal problem.
				AppState.getInstance().handleError(this.getTopLevelAncestor(),
					ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
					ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
					JOptionPane.ERROR_MESSAGE);
			}
		}

	}
	
	/**
	 * Builds the title bar, a GradientPanel holding a white bold title label with an icon. It also
	 * sets the titleLabel field that setSearchState and setResult change later.
	 */
	private GradientPanel createTitleGradientPanel() {
		GradientPanel gradientPanel = new GradientPanel(190);
		GridBagLayout gridBagLayout = new GridBagLayout();
		gradientPanel.setLayout(gridBagLayout);

		// Starts at -1 so that the first ++y places the label in row 0.
		int y = -1;		

		titleLabel = new JLabel(Utilities.getString("Find_by_attribute__results"));
		titleLabel.setIcon(new ImageIcon(getClass().getResource("/image/new_search_16.gif")));
		titleLabel.setForeground(Color.WHITE);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, TITLE_FONT_SIZE));
		gridBagLayout.setConstraints(titleLabel, new GridBagConstraints(
			0,
			++y,
			GridBagConstraints.REMAINDER,
			1,
			1.0,
			1.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH,
			new Insets(0,2,0,0),
			0, 0));
		gradientPanel.add(titleLabel);

		return(gradientPanel);

	}

	/**
	 * White panel holding one label with an icon and 20-pixel margins on every side, used for
	 * every state message other than results.
	 */
	private static class WhiteMessageArea extends JPanel {
		
		private static final long serialVersionUID = 1L;

		JLabel messageLabel;
		WhiteMessageArea(String message) {
			
			super();
			
			setBackground(Color.WHITE);
			GridBagLayout gridBagLayout = new GridBagLayout();
			setLayout(gridBagLayout);
			messageLabel = new JLabel(message);
			messageLabel.setIcon(new ImageIcon(getClass().getResource("/image/about_16.gif")));
			gridBagLayout.setConstraints(messageLabel, new GridBagConstraints(
				0,
				0,
				GridBagConstraints.REMAINDER,
				1,
				1.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(20,20,20,20),
				0, 0));
			add(messageLabel);

		}
		
		/**
		 * Replaces the label text. setErrorMessage uses it to show a specific error.
		 */
		void setText(String messageText) {
			messageLabel.setText(messageText);
		}
		
	}

	// lazily loaded column classes
	static Class longClass;

	static Class stringClass;

	/**
	 * Loads a class by name. A ClassNotFoundException becomes a NoClassDefFoundError with the
	 * original exception as its cause, so callers need no checked-exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * Read-only model whose rows come from the result's best-entity-info list rather than from
	 * DefaultTableModel's own storage. A null result gives zero rows.
	 */
	private static class ResultTableModel extends DefaultTableModel {

		private static final long serialVersionUID = 1L;

		private static final int COLUMN_COUNT = 7;
		private static final int COLUMN_INDEX_ENTITY_ID = 0;
		private static final int COLUMN_INDEX_NAME = 1;
		private static final int COLUMN_INDEX_ADDRESS = 2;
		private static final int COLUMN_INDEX_NUMBER_TYPE = 3;
		private static final int COLUMN_INDEX_ATTRIBUTE_TYPE = 4;
		private static final int COLUMN_INDEX_RELATIONSHIPS = 5;
		private static final int COLUMN_INDEX_ALERTS = 6;
		
		QueryResult queryResult;
		List bestEntityInfoList;

		ResultTableModel(QueryResult queryResult) {
			super();
			this.queryResult = queryResult;
			if (queryResult != null) {
				bestEntityInfoList = queryResult.getBestEntityInfoList();
			}
		}

		/**
		 * The entity ID, relationship and alert columns report Long, and the text columns report
		 * String, so sorting and rendering can treat each column by its type. An index outside 0
		 * to 6 returns null.
		 */
		public Class getColumnClass(int colIndex) {
			Class clazz = null;
			switch (colIndex) {
				case COLUMN_INDEX_ENTITY_ID:		clazz = longClass == null ? (longClass = classForName("java.lang.Long")) : longClass; break;
				case COLUMN_INDEX_NAME:					clazz = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass; break;
				case COLUMN_INDEX_ADDRESS:			clazz = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass; break;
				case COLUMN_INDEX_NUMBER_TYPE:	clazz = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass; break;
				case COLUMN_INDEX_ATTRIBUTE_TYPE:			clazz = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass; break;
				case COLUMN_INDEX_RELATIONSHIPS:		clazz = longClass == null ? (longClass = classForName("java.lang.Long")) : longClass; break;
				case COLUMN_INDEX_ALERTS:					clazz = longClass == null ? (longClass = classForName("java.lang.Long")) : longClass; break;
			}
			return clazz;
		}

		public int getColumnCount() {
			return COLUMN_COUNT;
		}

		/**
		 * Header text comes from Utilities resource strings. Any other index gets the literal "non
		 * column".
		 */
		public String getColumnName(int column) {
			switch (column) {
				case COLUMN_INDEX_ENTITY_ID:			return Utilities.getString("EntityID");
				case COLUMN_INDEX_NAME:						return Utilities.getString("Name_count");
				case COLUMN_INDEX_ADDRESS:				return Utilities.getString("Address_count");
				case COLUMN_INDEX_NUMBER_TYPE:		return Utilities.getString("Number_type_value");
				case COLUMN_INDEX_ATTRIBUTE_TYPE:					return Utilities.getString("Characteristic_type_value");
				case COLUMN_INDEX_RELATIONSHIPS:	return Utilities.getString("Relationships");
				case COLUMN_INDEX_ALERTS:					return Utilities.getString("Alerts");
			}
			return("non column");
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		public int getRowCount() {

			if (bestEntityInfoList == null) {
				return 0;
			}
			return bestEntityInfoList.size();

		}

		/**
		 * Builds each cell on request from the row's BestEntityInfoVO. A column outside 0 to 6
		 * gives null.
		 */
		public Object getValueAt(int row, int column) {

			if (bestEntityInfoList == null) {
				return null;
			}
			
			BestEntityInfoVO bestEntityInfo = (BestEntityInfoVO)bestEntityInfoList.get(row);

			switch(column) {
				case COLUMN_INDEX_ENTITY_ID:
					return(new Long(bestEntityInfo.getEntityID()));

				// Name and address show the best value with its count in parentheses; for example,
				// best name A with a name count of 3 shows "A (3)". A null best value gives an
				// empty string with no count.
				case COLUMN_INDEX_NAME:
					if (bestEntityInfo.getBestName() == null) { return("");	}	
					return(bestEntityInfo.getBestName() + " (" + bestEntityInfo.getNameCount() + ")");
				
				case COLUMN_INDEX_ADDRESS:
					if (bestEntityInfo.getBestAddress() == null) { return(""); }
					return(bestEntityInfo.getBestAddress() + " (" + bestEntityInfo.getAddressCount() + ")");
				
				case COLUMN_INDEX_NUMBER_TYPE:
					if (bestEntityInfo.getBestNumber() == null) { return(""); }
					return(bestEntityInfo.getBestNumber());
				
				case COLUMN_INDEX_ATTRIBUTE_TYPE:
					if (bestEntityInfo.getBestAttribute() == null) { return(""); }
					return(bestEntityInfo.getBestAttribute());
				
				// Counts are boxed as Long to match getColumnClass.
				case COLUMN_INDEX_RELATIONSHIPS:
					return(new Long(bestEntityInfo.getRelationCount()));
				
				case COLUMN_INDEX_ALERTS:
					return(new Long(bestEntityInfo.getAlertCount()));

			}
			return(null);

		}
		
	}
	
}
