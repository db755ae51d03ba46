/*
 * Shows a table of searches in a viewer panel and opens the chosen one on a double-click or the
 * Enter key. Depending on a flag that starts true, opening either loads the search with its entity
 * and unassigned results and hands them to the action that shows the result list, or passes the
 * row to the action that shows the search info. The data source name used for the entity lookup
 * follows the dataSourceName preference through a change listener, so lookups use the latest
 * setting. Reloading the table keeps the previously anchored row selected where it still exists.
 */
package com.norvono.idanalyzer;

import com.norvono.entity.EntityInfo;
import com.norvono.search.Search;
import com.norvono.search.SearchInfo;
import com.norvono.viscontainer.views.attributealertgenerator.AttributeAlertGeneratorTable;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class SearchListPanel extends VisualizerViewPanel {

    private static Logger logger = Logger.getLogger(SearchListPanel.class.getName());
    private JPanel containerPanel;
    private JScrollPane jScrollPane1;
    private JLabel panelTitle;
    private AttributeAlertGeneratorTable searchTable;
    private AppPreferences appPrefs = AppPreferences.getInstance();
    private String dataSourceName;
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private ShowSearchInfoAction showSearchInfoAction;
    /**
     * True sends an opened search to the result list action; false sends it to the search info
     * action instead.
     */
    private boolean showSearchResultListFlag;
    private ShowSearchResultListAction showSearchResultListAction = ActionList.getInstance().getShowSearchResultListAction();

    public SearchListPanel() {
        showSearchInfoAction = ActionList.getInstance().getShowSearchInfoAction();

        // The listener is registered before the current value is read, so a later change of the
        // preference replaces the name read on the next line.
        appPrefs.addPropertyChangeListener("dataSourceName", new DataSourceNameChangeListener());
        dataSourceName = appPrefs.getProperty("dataSourceName");

        showSearchResultListFlag = true;
        initComponents();
    }
    
    /**
     * After a reload, the row at the selection anchor is selected again if it is still in range,
     * otherwise the first row; for example an anchor of 7 with 5 new rows selects row 0. An empty
     * list leaves the selection untouched.
     */
    public void setData(List searchList) {
        searchTable.setData(searchList);

        if (searchTable.getRowCount() > 0) {
            int lastRow = searchTable.getSelectionModel().getAnchorSelectionIndex();
            if (lastRow >= 0 && lastRow < searchTable.getRowCount()) {
                searchTable.setRowSelectionInterval(lastRow, lastRow);
            }
            else {
                searchTable.setRowSelectionInterval(0, 0);
            }
        }
    }

    public void setShowSearchResultListFlag(boolean flag) {
        showSearchResultListFlag = flag;
    }

    private void initComponents() {
        this.setIcon(new ImageIcon(this.getClass().getResource("/image/findagain_16.gif")));
        this.setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("MyAttributeAlertGeneratorList"));

        containerPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        searchTable = new AttributeAlertGeneratorTable();
        searchTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchList"));

        containerPanel.setLayout(new GridBagLayout());

        searchTable.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                searchTableMouseClicked(evt);
            }
        });
        // Binds Enter on the table to the same showDetails path as a double-click, under the
        // action key showInfo.
        searchTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        searchTable.getActionMap().put("showInfo", new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                showDetails();
            }
        });
        jScrollPane1.setViewportView(searchTable);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Both weights at 1.0 with BOTH fill let the scroll pane take all the space the panel
        // gets.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 1.0;
        containerPanel.add(jScrollPane1, gridBagConstraints);

        this.setContentPane(containerPanel);
    }

    private void searchTableMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            showDetails();
        }
    }

    /**
     * Reads the selected row of the table, so it opens whichever row is selected at the time of
     * the click or key press.
     */
    private void showDetails() {
        SearchInfo searchInfo = searchTable.getRow(searchTable.getSelectedRow());
        if (showSearchResultListFlag) {
            try {
                // The search is fetched by the row's id and the entity by the row's entity id
                // through ServiceLocator; only the unassigned results of the search are passed on.
                Search search = serviceLocator.getSearch(searchInfo.getId());
                EntityInfo entityInfo = serviceLocator.getEntityHome().selectInfoById(dataSourceName, searchInfo.getEntityId());
                List searchResultList = search.getUnassignedResultList();

                ActionEvent evt = new ActionEvent(this, 0, "ShowSearchResultList");
                // The data is stored on the shared action first, because actionPerformed acts on
                // whatever the action holds at that moment.
                showSearchResultListAction.setData(entityInfo, searchResultList);
                showSearchResultListAction.actionPerformed(evt);
            }
            catch (Exception exc) {
                // A failure in any lookup is only logged, so the result list is then not shown and
                // the user gets no message.
                logger.log(Level.SEVERE, exc.getMessage(), exc);
            }
        }
        else {
            ActionEvent evt = new ActionEvent(this, 0, "ShowSearchInfo");
            showSearchInfoAction.setData(searchInfo);
            showSearchInfoAction.actionPerformed(evt);
        }
    }

    @Override
    public void requestFocus() {
        searchTable.requestFocus();
    }

    private class DataSourceNameChangeListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent e) {
            // Keeps the newest data source name, which the next opened search uses for its entity
            // lookup.
            dataSourceName = (String) e.getNewValue();
        }
    }
}
