/*
 * Shows an entity search's matches in a sortable table and opens resolution details for one row.
 * setData stores the searched entity and the search's eRId and loads the result list into the base
 * table model. A double-click or the Enter key then calls showDetails, which maps the selected
 * view row back to the base row and looks the entity up under the current data source name. It
 * then hands both entities and their resolution info to the shared detail action. The data source
 * name is read from preferences at construction and updated by a listener when that preference
 * changes.
 */
package com.norvono.idanalyzer;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityVO;
import com.norvono.entity.SearchResult;
import com.norvono.noraanalyzer.EntitySearchResultTableModel;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class EntitySearchResultPanel extends VisualizerViewPanel {

    private static java.util.logging.Logger logger = java.util.logging.Logger
        .getLogger(EntitySearchResultPanel.class.getName());

    private AppPreferences appPrefs = AppPreferences.getInstance();
    private String dataSourceName;

    /**
     * Kept from setData for showDetails: the entity that was searched for and the eRId used to
     * fetch resolution info.
     */
    private EntityInfo entityInfo;
    private long eRId;
    private JScrollPane jScrollPane1;
    private JTable searchResultTable;
    private JPanel tablePanel;
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    /**
     * Shared action instance obtained from ActionList; showDetails loads its data before firing
     * it.
     */
    private ShowResolutionDetailAction showResolutionDetailAction = ActionList.getInstance().getShowResolutionDetailAction();
    /**
     * Base model holding the rows in their original order. The table shows it through a
     * SortedTableModel, so view row numbers must be converted before indexing this model.
     */
    private EntitySearchResultTableModel tableModel = new EntitySearchResultTableModel();

    public EntitySearchResultPanel() {
        // Keeps dataSourceName in step with the preference after construction, so each lookup uses
        // the latest value.
        appPrefs.addPropertyChangeListener("dataSourceName", new DataSourceNameChangeListener());
        this.dataSourceName = appPrefs.getProperty("dataSourceName");
        initComponents();
    }

    private class DataSourceNameChangeListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            dataSourceName = (String) evt.getNewValue();
        }
    }

    /**
     * searchResult must not be null. An empty result list puts the no-entities text into the title
     * after a " - " separator; otherwise only the plain results title is set. The base model's
     * rows are replaced in both cases.
     */
    public void setData(EntityInfo entityInfo, SearchResult searchResult) {
        this.entityInfo = entityInfo;
        this.eRId = searchResult.eRId;

        if (searchResult.entityInfoList.size() == 0) {
            setTitle(java.util.ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"),
                " - ",
                java.util.ResourceBundle.getBundle("resource/easVisualizer").getString("NoEntitiesWereFound"));

        }
        else {
            setTitle(java.util.ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"));
        }

        tableModel.setData(searchResult.entityInfoList);
    }



    private void initComponents() {

        setIcon(new ImageIcon(getClass().getResource("/image/srch_16.gif")));
        setTitle(java.util.ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"));
        tablePanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jScrollPane1.getViewport().setOpaque(false);
        searchResultTable = new javax.swing.JTable();
        searchResultTable.getAccessibleContext().setAccessibleName(java.util.ResourceBundle.
                getBundle("resource/easVisualizer").
            getString("EntitySearchResultsSummary"));

        tablePanel.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(453, 100));
        jScrollPane1.setOpaque(false);

        // Wrap the table model in a SortedTableModel so the rows can be sorted.
        SortedTableModel sortedModel = new SortedTableModel(tableModel, searchResultTable);
        searchResultTable.setModel(sortedModel);
        searchResultTable.setName("searchResultTable");
        searchResultTable.setOpaque(false);

        // Triple the default row height
        searchResultTable.setRowHeight(searchResultTable.getRowHeight() * 3);

        searchResultTable.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                searchResultTableMouseClicked(evt);
            }
        });

        // Show the details when the ENTER key is pressed.
        searchResultTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        searchResultTable.getActionMap().put("showInfo", new AbstractAction() {

            public void actionPerformed(ActionEvent evt) {
                showDetails();
            } });

        jScrollPane1.setViewportView(searchResultTable);

        tablePanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        setContentPane(tablePanel);

    }

    private void searchResultTableMouseClicked(java.awt.event.MouseEvent evt) {
        // Only double-clicks open details; a single click just changes the selection.
        if (evt.getClickCount() == 2) {
            showDetails();
        }
    }

    private void showDetails() {
        // Any failure, whether in the entity lookup, the row mapping or the action itself, is
        // caught and logged at SEVERE. Nothing propagates back to the Swing event code that called
        // this.
        try {
            EntityHome entityHome = serviceLocator.getEntityHome();

            int selectedRow = searchResultTable.getSelectedRow();

            // Handle a change in row if the model is wrapped in SortedTableModel
            if (searchResultTable.getModel() instanceof SortedTableModel) {
                SortedTableModel sortedTableModel = (SortedTableModel)searchResultTable.getModel();
                selectedRow = sortedTableModel.getBaseTableRow(selectedRow);
            }


            EntityVO entityVO = tableModel.get(selectedRow);

            // The lookup uses dataSourceName as it stands at click time, which the preference
            // listener may have changed since setData.
            Entity entity = entityHome.findById(dataSourceName, entityVO.getId());
            EntityInfo resolvedEntityInfo = entity.getInfo();
            java.util.List entityResolutionInfo = entity.getEntityResolutionInfo(eRId);

            ActionEvent evt = new ActionEvent(this, 0, "ShowResolutionDetail");
            // setData must come before actionPerformed, since the shared action fires with
            // whatever data it last received.
            showResolutionDetailAction.setData(entityInfo, resolvedEntityInfo, eRId, entityResolutionInfo);
            showResolutionDetailAction.actionPerformed(evt);
        }
        catch(Exception exc) {
            logger.log(Level.SEVERE, exc.getMessage(), exc);
        }
    }

    /**
     * The table itself receives focus and, when it has rows, exactly one row is selected: the
     * selection anchor if it is still a valid row, otherwise row 0. With 3 rows and an anchor of
     * 5, or with no anchor (-1), row 0 is selected.
     */
    public void requestFocus() {
        searchResultTable.requestFocus();

        if (searchResultTable.getRowCount() > 0) {
            // select anchor row index
            int anchorRowIndex = searchResultTable.getSelectionModel().getAnchorSelectionIndex();
            if (anchorRowIndex >= 0 && anchorRowIndex < searchResultTable.getRowCount()) {
                searchResultTable.setRowSelectionInterval(anchorRowIndex, anchorRowIndex);
            }
            else {
                searchResultTable.setRowSelectionInterval(0, 0);
            }
            searchResultTable.repaint();
        }
    }


}
