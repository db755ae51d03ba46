/*
 * Shows one table of inbox summaries and reloads it on a background worker. refresh stores the
 * filter settings on the single RefreshThread and starts it. doWork queries up to three data homes
 * according to the filter level and drops empty summaries; finishWork then hands the rows to the
 * SummaryTable and the InboxRefreshedListener and clears the wait cursor. The alreadyStarted flag,
 * guarded by the worker's monitor, keeps a second refresh from starting or swapping settings
 * mid-query. Selection changes and the Enter key both reach the registered summary-table listeners
 * through fireTableClickedEvent, always with a null event.
 */
package com.norvono.viscontainer.inboxwindow;

import com.norvono.gemeventsituation.GemEventSituationHome;
import com.norvono.inbox.Summary;
import com.norvono.search.SearchHome;
import com.norvono.sepconflict.AlertFilterSettings;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.swing.ProgressDialog;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.actions.alert.AlertViewTypeConstants;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows just the summary for the assigned and unassigned inboxes
 *
 */
public class SummaryInBoxPanel extends JPanel implements AlertViewTypeConstants
{
private static Logger logger = Logger.getLogger(SummaryInBoxPanel.class.getName());

/**
 * Relays selection events to the panel's listeners only when the selected row index differs from
 * the last one seen, so repeated events for the same row fire nothing. lastRow starts at -1, so
 * the first selection fires, and clearing the selection (row -1) after one fires too.
 */
private class SelectionListener implements ListSelectionListener
    {
    private int lastRow = -1;

    public void valueChanged(ListSelectionEvent evt)
        {
        if (lastRow != summaryTable.getSelectedRow())
            {
            lastRow = summaryTable.getSelectedRow();
            fireTableClickedEvent(null);
            }
        }
    }

private AppState appState;
private ProgressDialog progressDialog;
private ServiceLocator serviceLocator;
private SummaryTable summaryTable;
private RefreshThread refreshThread;
/**
 * Raw list of ListSelectionListener, created lazily on the first add; it stays null until then, so
 * every reader checks for null.
 */
private List summaryTableListenerList;
private VisualizerWindow parentWindow;
/**
 * Receives the loaded rows after each refresh; finishWork calls it without a null check, so the
 * constructor needs a non-null listener.
 */
private InboxRefreshedListener inboxRefreshedListener;


/**
 * Creates a summary type of in box (all types of alert grouping by alert theme
 *
 */
public SummaryInBoxPanel(VisualizerWindow theParent, InboxRefreshedListener listener)
    {
    parentWindow = theParent;
    inboxRefreshedListener = listener;
    setLayout(new BorderLayout());

    appState = AppState.getInstance();
    serviceLocator = ServiceLocator.getInstance();

    this.initComponents();

    // The scroll pane and its viewport are made non-opaque, like the panel, so the parent's
    // background shows around the table.
    JScrollPane scrllpane = new JScrollPane();
    scrllpane.setOpaque(false);
    scrllpane.getViewport().setOpaque(false);

    summaryTable = new SummaryTable();
    scrllpane.setViewportView(summaryTable);
    add(scrllpane, BorderLayout.CENTER);

    // While the table has focus, Enter is bound to showInfo, which notifies the listeners just as
    // a selection change does, even when the row has not changed.
    summaryTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
    summaryTable.getActionMap().put("showInfo", new AbstractAction()
    {
    public void actionPerformed(ActionEvent e)
        {
        fireTableClickedEvent(null);
        }
    });

    summaryTable.getSelectionModel().addListSelectionListener(new SelectionListener());

    // One worker instance serves every refresh; its alreadyStarted flag is what lets refresh be
    // called again once finishWork has reset it.
    refreshThread = new RefreshThread();
    }

/**
 * The settings are stored before start() runs, unless a refresh is already in progress. In that
 * case start() does nothing and this call does not trigger a second query.
 */
public void refresh(AlertFilterSettings settings)
    {
    refreshThread.setAlertFilterSettings(settings);
    refreshThread.start();
    }

private final class RefreshThread extends SwingThread
    {
    private boolean alreadyStarted = false;
    private AlertFilterSettings alertFilterSettings;

    /**
     * The check and set of alreadyStarted happen under the worker's monitor, so two concurrent
     * refresh calls start the work only once. The wait cursor is turned on only by the call that
     * actually starts it.
     */
    public void start()
        {
        synchronized (this)
            {
            if (!alreadyStarted)
                {
                alreadyStarted = true;
                super.start();

                // Show the wait cursor
                parentWindow.setShowWaitCursor(true);
                }
            }
        }

    public synchronized boolean isRunning()
        {
        return alreadyStarted;
        }

    /**
     * Builds the list in source order: for each selected source, its assigned summary for the user
     * first, then its unassigned summaries by group. Filter level 1 takes all three sources, 2
     * only the conflict home, 4 only event situations and 3 only search; any other level yields an
     * empty list. Any exception is logged and returned in place of the list, so the result is
     * either an ArrayList or an Exception.
     */
    public Object doWork(Object in)
        {
        Exception ex = null;
        try
            {
            ArrayList data = new ArrayList();
            // The data source value from AppState is used as the user id for every query below.
            String userId = appState.getDataSource();

            int filterLevel = alertFilterSettings.getFilterLevel();

            if (filterLevel == 1 || filterLevel == 2)
                {
                // Retrieve from AlertConflict table
                SepConflictHome alertccHome = serviceLocator.getSepConflictHome();
                data.add(alertccHome.selectAssignedSummaryByUser(userId));

                // Get the alert threshold
                int alertThreshold = 0;
                String threshold = AppState.getInstance().getProperty("alertThreshold");
                if (threshold != null)
                    {
                    try
                        {
                        alertThreshold = Integer.parseInt(threshold);
                        }
                    catch (NumberFormatException nfe)
                        {
                        alertThreshold = 0;
                        }
                    }

                // Non-alerted results are requested only when the system parameter allows the
                // threshold override and the nonAlertedConflicts property is "true" in any letter
                // case; if either is missing, the flag stays false.
                boolean showNonAlertedResults = false;
                if ("1".equalsIgnoreCase(AppState.getInstance().getSystemParam("VISUALIZER", "ALLOW_ALERT_THRESHOLD_OVERRIDE")))
                    {
                    String nonAlertedConflictsProp = AppState.getInstance().getProperty("nonAlertedConflicts");
                    if (Boolean.TRUE.toString().equalsIgnoreCase(nonAlertedConflictsProp))
                        {
                        showNonAlertedResults = true;
                        }
                    }

                boolean hideConflictBelowThresholds = false;
                String hideConflictBelowThresholdsProp = AppState.getInstance().getProperty("hideConflictBelowThresholds");
                if (Boolean.TRUE.toString().equalsIgnoreCase(hideConflictBelowThresholdsProp))
                    {
                    hideConflictBelowThresholds = true;
                    }

                // Retrieve from AlertMMCampaign table
                List unassignedConflictData = alertccHome.selectUnassignedSummaryByGroup(userId, hideConflictBelowThresholds, showNonAlertedResults, alertFilterSettings);

                // User friendly MM Rule descriptions
        		Utilities.translateDisclosedMMRuleDesc(unassignedConflictData);
                
                data.addAll(unassignedConflictData);
                }

            if (filterLevel == 1 || filterLevel == 4)
                {
                // Retrieve from EVENT_SITUATION table
                GemEventSituationHome gemesHome = serviceLocator.getGemEventSituationHome();
                data.add(gemesHome.selectAssignedSummaryByUser(userId));
                data.addAll(gemesHome.selectUnassignedSummaryByGroup(userId, alertFilterSettings));
                }

            if (filterLevel == 1 || filterLevel == 3)
                {
                SearchHome searchHome = serviceLocator.getSearchHome();

                data.add(searchHome.selectAssignedSummaryByUser(userId));
                data.addAll(searchHome.selectUnassignedSummaryByGroup(userId, alertFilterSettings));
                }

            // Null and zero-count summaries are dropped here, on the worker, before the list
            // reaches the table.
            cleanList(data);

            return data;
            }
        catch (Exception ex2)
            {
            logger.log(Level.SEVERE, ex2.getLocalizedMessage(), ex2);
            ex = ex2;
            }

        return ex;
        }

    /**
     * Runs after doWork. data is the result list only when out is an ArrayList and null otherwise,
     * and both branches go on to notify the listener and clear the wait cursor. alreadyStarted is
     * reset last, so settings passed to setAlertFilterSettings are ignored until this whole
     * completion has run.
     */
    public void finishWork(Object out, boolean success, Exception e)
        {
        ArrayList data = (out instanceof ArrayList) ? (ArrayList) out : null;

        if (!success)
            {
            summaryTable.setData(data);
            }
        else
            {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(SummaryInBoxPanel.this,
                (ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorUsingSelectSummaryByUserID_OnTheSepConflictTable") +
                e.getMessage() + " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error")),
                ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
            }

        inboxRefreshedListener.inboxRefreshed(data);

        parentWindow.setShowWaitCursor(false);

        synchronized (this)
            {
            alreadyStarted = false;
            }
        }

    /**
     * Ignored while a refresh runs, so the query in progress keeps reading the settings it started
     * with.
     */
    public synchronized void setAlertFilterSettings(AlertFilterSettings settings)
        {
        if (!alreadyStarted)
            {
            alertFilterSettings = settings;
            }
        }
    }

/**
 * Removes null and zero-count entries in place. After a removal, i is stepped back so the element
 * that slid into that index is checked too. Example: [A(count 0), B(count 3)] removes A at i=0,
 * steps i back to -1, then checks B at index 0 and keeps it. Every element must be a Summary or
 * null, or the cast fails.
 */
private void cleanList(ArrayList list)
    {
    for (int i = 0; i < list.size(); i++)
        {
        Summary summary = (Summary) list.get(i);
        if (summary == null || summary.getCount() == 0)
            {
            list.remove(i);
            i--;
            }
        }
    }

public void setAccessibleNameForSummaryTable(String name)
    {
    summaryTable.getAccessibleContext().setAccessibleName(name);
    }

/**
 * Add a ListSelectionListener that is notified when the summary table selection changes.
 */
public void addSummaryTableListener(ListSelectionListener listener)
    {
    // Duplicates are ignored, so a listener is notified at most once per event.
    if (summaryTableListenerList == null)
        {
        summaryTableListenerList = new ArrayList();
        }

    if (!summaryTableListenerList.contains(listener))
        {
        summaryTableListenerList.add(listener);
        }
    }

public void removeSummaryTableListener(ListSelectionListener listener)
    {
    if (summaryTableListenerList != null && summaryTableListenerList.contains(listener))
        {
        summaryTableListenerList.remove(listener);
        }
    }

/**
 * Maps the selected view row through the table's sort wrapper to the underlying Summary, so the
 * result depends on a row being selected.
 */
public Summary getConflictSummary()
    {
    return summaryTable.get(summaryTable.getSelectedRow());
    }

/**
 * Fire the ListSelectionEvent(evt) to all the registered listeners.
 * This method will be called on the event of row selection of the summaryTable.
 */
private void fireTableClickedEvent(ListSelectionEvent evt)
    {
    // Listeners are called from last to first, so a later-added listener is notified before
    // earlier ones.
    if (summaryTableListenerList != null && summaryTableListenerList.size() > 0)
        {
        for (int i = summaryTableListenerList.size()-1; i >= 0; i--)
            {
            ((ListSelectionListener)summaryTableListenerList.get(i)).valueChanged(evt);
            }
        }
    }

private void initComponents()
    {
    setName("summaryInboxPanel"); // NOI18N
    setOpaque(false);
    }

/**
 * Focus goes to the table itself, so its Enter binding and arrow-key selection work as soon as the
 * panel is focused.
 */
public void requestFocus()
    {
    summaryTable.requestFocus();
    }

public boolean canScreenCopy()
    {
    return true;
    }

public Object screenCopyActionPerformed(ActionEvent evt)
    {
    return null;
    }

/**
 * Two newlines precede the text built from the summary table's current rows.
 */
protected String getTextForClipboard()
    {
    StringBuffer buff = new StringBuffer();
    buff.append('\n');
    buff.append('\n');
    buff.append(Utilities.getClipboardTextForTable(summaryTable));

    return buff.toString();
    }
}
