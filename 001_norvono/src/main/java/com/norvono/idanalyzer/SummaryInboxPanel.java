/*
 * Shows an inbox summary table for the current data source and opens the matching item list on a
 * double-click or Enter. The data source name comes from application preferences and is kept
 * current by a property listener; both refresh and showDetails read it. Each of these runs as a
 * SwingThread whose doWork queries SearchHome and whose finishWork applies the result to the table
 * or to the shared search result list action, logging any failure. Both toggle the wait cursor on
 * at the start and off at the end.
 */
package com.norvono.idanalyzer;

import com.norvono.inbox.Summary;
import com.norvono.search.SearchHome;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.noraanalyzer.SummaryTable;
import com.norvono.swing.SwingThread;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
/**
 * A main panel on the MDI application which displays inbox information
 */
public class SummaryInboxPanel extends VisualizerViewPanel {
    /**
     * Receives SEVERE entries when either SwingThread task fails.
     */
    private static Logger logger = Logger.getLogger(SummaryInboxPanel.class.getName());

    private JScrollPane jScrollPane1;
    private SummaryTable summaryTable;

    private AppPreferences appPrefs = AppPreferences.getInstance();
    private String dataSourceName;
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    /**
     * A shared action from ActionList; showDetails hands it a list and then fires it, so the list
     * is shown outside this panel.
     */
    private ShowSearchResultListAction showSearchResultListAction = 
        ActionList.getInstance().getShowSearchResultListAction();
    private ShowSearchSummaryAction showSearchSummaryAction;

    public SummaryInboxPanel() {
        // we feature dynamic brokering for dataSourceName, place Listeners
        appPrefs.addPropertyChangeListener("dataSourceName",
                new DataSourceNameChangeListener());
        // we were too late! get old value
        dataSourceName = appPrefs.getProperty("dataSourceName");
        // Runs after dataSourceName is set, so the table and key bindings exist before any refresh
        // call.
        initComponents();
    }

    public void refresh() {
        new SwingThread(null) {
            public Object doWork(Object o) {
                try {
                    setShowWaitCursor(true);
                    ArrayList result = new ArrayList();
                    SearchHome searchHome = serviceLocator.getSearchHome();
                    // add, not addAll: the assigned query yields one Summary for the user, while
                    // the group query yields a collection with one per group.
                    result.add(searchHome
                            .selectAssignedSummaryByUser(dataSourceName));
                    result.addAll(searchHome
                            .selectUnassignedSummaryByGroup(dataSourceName));
                    // Drops empty summaries through the iterator so the list can be changed while
                    // it is walked; counts 4, 0, 2 leave two rows.
                    Iterator i = result.iterator();
                    while (i.hasNext()) {
                        Summary s = (Summary) i.next();
                        if (s.getCount() == 0) {
                            i.remove();
                        }
                    }
                    return result;
                } catch (Exception e) {
                    // The exception is returned as the work result instead of being thrown.
                    return e;
                }
            }

            public void finishWork(Object o, boolean error, Exception e) {
                ArrayList result = (ArrayList) o;
                if (!error) {
                    summaryTable.setData(result);
                    // set selection to at least row 0
                    if (summaryTable.getRowCount() > 0) {
                        // select previous row
                        int row = summaryTable.getSelectionModel()
                                .getAnchorSelectionIndex();
                        // Keeps the previous selection if it still fits; an anchor of 5 with only
                        // 3 rows, or -1 with nothing selected, falls back to row 0.
                        if (row >= 0 && row < summaryTable.getRowCount())
                            summaryTable.setRowSelectionInterval(row, row);
                        else
                            summaryTable.setRowSelectionInterval(0, 0);
                    }
                } else {
                    logger.log(Level.SEVERE, e.getMessage(), e);
                }
                // Reached on both the success and the error path, so the cursor is always
                // restored.
                setShowWaitCursor(false);
            }
        }.start();
    }

    private void initComponents() {
        setIcon(new ImageIcon(getClass().getResource("/image/mail_16.gif")));
        ResourceBundle resbun = ResourceBundle
                .getBundle("resource/easVisualizer");
        setTitle(resbun.getString("InboxSummary"));
        jScrollPane1 = new JScrollPane();
        summaryTable = new SummaryTable();
        summaryTable.getAccessibleContext().setAccessibleName(resbun.getString("InboxSummary"));
        summaryTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                summaryTableMouseClicked(e);
            }
        });
        // display detail on enter key
        summaryTable.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        // The name showInfo links the Enter keystroke in the input map to this action.
        summaryTable.getActionMap().put("showInfo", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showDetails();
            }
        });
        jScrollPane1.setViewportView(summaryTable);

        setContentPane(jScrollPane1);

    }

    private void summaryTableMouseClicked(MouseEvent e) {
        // Single clicks only change the selection; only a double click opens the details.
        if (e.getClickCount() == 2) {
            showDetails();
        }
    }

    private void showDetails() {
        new SwingThread(null) {
            public Object doWork(Object o) {
                setShowWaitCursor(true);
                try {
                    SearchResultSummary sum = (SearchResultSummary) summaryTable
                            .getRow(summaryTable.getSelectedRow());
                    SearchHome searchHome = serviceLocator.getSearchHome();
                    List list;
                    // Type 1 selects the unassigned-by-group items; any other type selects the
                    // assigned-by-user items.
                    if (sum.getSummaryType() == 1)
                        list = searchHome
                                .selectUnassignedInfoByGroup(dataSourceName);
                    else
                        list = searchHome
                                .selectAssignedInfoByUser(dataSourceName);
                    return list;
                } catch (Exception e) {
                    return e;
                }
            }

            public void finishWork(Object o, boolean error, Exception e) {
                List list = (List) o;
                if (!error) {
                    ActionEvent event = new ActionEvent(this, 0,
                            "ShowSearchResultList");
                    // Data must be set before actionPerformed, which displays whatever the action
                    // currently holds.
                    showSearchResultListAction.setData(null, list);
                    showSearchResultListAction.actionPerformed(event);
                } else {
                    logger.log(Level.SEVERE, e.getMessage(), e);
                }
                setShowWaitCursor(false);
            }
        }.start();
    }

    public void requestFocus() {
        // Focus goes to the table so the Enter binding works at once.
        summaryTable.requestFocus();
    }

    private class DataSourceNameChangeListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent e) {
            // Only updates the field; the table is not reloaded until refresh is called again.
            dataSourceName = (String) e.getNewValue();
        }
    }

}
