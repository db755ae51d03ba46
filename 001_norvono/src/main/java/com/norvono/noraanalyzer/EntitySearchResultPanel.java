/*
 * Shows an entity search result in a sortable, read-only table and opens a detail view for a
 * chosen row. setData stores the searched entity and the result's eRId, loads the rows into
 * tableModel, and restores or sets a selection. A double click or Enter calls showDetails, which
 * maps the selected row through sortedTableModel, loads that entity's info and match data, and
 * passes them to the detail panel. The title and the table text also make up the screen-copy text.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityVO;
import com.norvono.entity.SearchResult;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.swing.MenuAction;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumnModel;

public class EntitySearchResultPanel extends VisualizerViewPanel {
    private static Logger logger = Logger.getLogger(EntitySearchResultPanel.class.getName());

    private JScrollPane jScrollPane1;
    private JTable searchResultTable;

    private AppState appState = AppState.getInstance();
    /**
     * setData saves the searched entity and the result id, and showDetails reads both, so setData
     * must run before any details request.
     */
    private EntityInfo entityInfo;
    private long eRId;
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();

    private SortedTableModel sortedTableModel;
    private EntitySearchResultTableModel tableModel = new EntitySearchResultTableModel();

    public EntitySearchResultPanel() {
        super();
        initComponents();
    }

    public void setData(EntityInfo entityInfo, SearchResult searchResult) {
        this.entityInfo = entityInfo;
        this.eRId = searchResult.eRId;

        // An empty result passes the separator and not-found text as extra title parts. Any other
        // result resets the plain title, so an earlier not-found note does not linger.
        if (searchResult.entityInfoList.size() == 0) {
            setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"), " - ",
                    ResourceBundle.getBundle("resource/easVisualizer").getString("NoEntitiesWereFound"));
        } else {
            setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"));
        }

        tableModel.setData(searchResult.entityInfoList);

        // The row count is read after the model refresh. With zero rows no selection is made,
        // because JTable.setRowSelectionInterval throws on an index outside its rows. For example,
        // an old anchor of 5 with 3 new rows falls back to row 0.
        if (searchResultTable.getRowCount() > 0) {
            int anchor = searchResultTable.getSelectionModel().getAnchorSelectionIndex();

            // Keep the previous selection if it is still valid, otherwise select the first row.
            if (anchor >= 0 && anchor < searchResultTable.getRowCount()) {
                searchResultTable.setRowSelectionInterval(anchor, anchor);
            } else {
                searchResultTable.setRowSelectionInterval(0, 0);
            }
        }
    }

    private void initComponents() {
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"));
        setIcon(new ImageIcon(getClass().getResource("/image/srch_16.gif")));
        jScrollPane1 = new JScrollPane();
        jScrollPane1.getViewport().setOpaque(false);

        searchResultTable = new JTable();
        searchResultTable.getAccessibleContext()
                .setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer")
                .getString("EntitySearchResultsSummary"));

        jScrollPane1.setPreferredSize(new Dimension(453, 100));
        jScrollPane1.setOpaque(false);

        // The table displays sortedTableModel, which wraps tableModel. Rows are loaded into
        // tableModel, so rows from the view must be mapped back through getTableData.
        sortedTableModel = new SortedTableModel(tableModel, searchResultTable);
        searchResultTable.setModel(sortedTableModel);
        // Columns are sized only after setModel, because JTable builds its column model from the
        // model it is given.
        setupColumns();
        searchResultTable.setName("searchResultTable");
        searchResultTable.setOpaque(false);
        // Triple height leaves room for the three-line HTML address cell the table model builds:
        // street lines, then city line, then country.
        searchResultTable.setRowHeight(searchResultTable.getRowHeight() * 3);
        searchResultTable.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    searchResultTableMouseClicked(evt);
                }
            });
        // A binding in the table's focused input map is checked before its default Enter action,
        // so Enter opens details instead of moving down a row.
        searchResultTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        searchResultTable.getActionMap().put("showInfo",
            new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
                    showDetails();
                }
            });

        jScrollPane1.setViewportView(searchResultTable);

        setContentPane(jScrollPane1);
    }

    private void setupColumns() {
        TableColumnModel cm = searchResultTable.getColumnModel();

        cm.getColumnCount();
        cm.getColumn(EntitySearchResultTableModel.NAME_COLUMN).setPreferredWidth(200);
        cm.getColumn(EntitySearchResultTableModel.ADDRESS_COLUMN).setPreferredWidth(200);
        cm.getColumn(EntitySearchResultTableModel.RELATIONSHIPS_COLUMN).setPreferredWidth(50);
    }

    private void searchResultTableMouseClicked(java.awt.event.MouseEvent evt) {
        // Only double clicks open details; single clicks just change the selection.
        if (evt.getClickCount() == 2) {
            showDetails();
        }
    }

    /**
     * Sets a wait cursor on the application frame and resets it on both the normal path and the
     * error path, since there is no finally block. The detail panel gets the searched entity from
     * setData, the selected row's freshly loaded info, and the match data for the saved eRId and
     * that entity id. Any failure is logged and reported as an unrecoverable-error warning.
     */
    private void showDetails() {
        try {
            ProgressWaitManager.showWaitCursor(NoraAnalyzerApp.getInstance());

            EntityHome entityHome = serviceLocator.getEntityHome();
            EntityVO entity = getTableData(searchResultTable.getSelectedRow());
            EntityInfo entityInfo2 = entityHome.selectInfoById(appState.getDataSource(), entity.getId());
            List alertList = serviceLocator.getEntityResolutionDetail()
                                           .getMatchDataByERIdEntityId(appState.getDataSource(), eRId, entity.getId());

            AttributeAlertPanel resultsDetailPanel =
                (AttributeAlertPanel) AppPanels.getInstance().displayPanel("EntitySearchResultsDetail");
            resultsDetailPanel.setAlert(entityInfo, entityInfo2, alertList);
            (((MenuAction) AppActions.getInstance().getAction("EntitySearchResultsDetail"))).selectMenuItem();

            ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
        } catch (Exception ex) {
            ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            AppState.getInstance()
                    .handleError(this, ex.getLocalizedMessage(),
                ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Passes the table row through sortedTableModel.getBaseTableRow and reads the resulting index
     * from tableModel, so a row in the sorted view is looked up in the unsorted list.
     */
    public EntityVO getTableData(int row) {
        int viewRow = sortedTableModel.getBaseTableRow(row);

        return tableModel.get(viewRow);
    }

    /**
     * Focus goes straight to the table, so keyboard selection and Enter work as soon as the panel
     * gains focus.
     */
    public void requestFocus() {
        searchResultTable.requestFocus();
    }

    public boolean canScreenCopy() {
        return true;
    }

    /**
     * Copy failures are logged, and the method always returns null.
     */
    public Object screenCopyActionPerformed(ActionEvent e) {
        try {
            setClipboard(getTextForClipboard());
        } catch (Exception ex) {
            logger.log(Level.WARNING, ex.getLocalizedMessage(), ex);
        }

        return null;
    }

    /**
     * Builds the panel title, a blank line, and then the table text produced by
     * Utilities.getClipboardTextForTable.
     */
    protected String getTextForClipboard() {
        StringBuffer sb = new StringBuffer();

        sb.append(super.getTitle());
        sb.append("\n\n");
        sb.append(Utilities.getClipboardTextForTable(searchResultTable));

        return sb.toString();
    }
}
