/*
 * Shows a per-user inbox summary table and opens the matching detail panel for a chosen row.
 * refresh starts the single RefreshThread, which queries the conflict, gem event situation and
 * search result homes for assigned and unassigned summaries, drops null or zero-count entries and
 * hands the list to the SummaryTable. Double-clicking a row or pressing Enter calls showDetails.
 * showDetails does nothing while a refresh is in flight; otherwise it fetches the detail list for
 * the selected Summary in a worker thread and routes it, by the summary's concrete type, to a
 * conflict panel, the search result list or a gem event situation panel. Both workers share the
 * panel's wait cursor and the refresh thread's alreadyStarted flag, which start sets and
 * finishWork clears.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.common.AppState;
import com.norvono.gemeventsituation.GemEventSituationHome;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.inbox.Summary;
import com.norvono.search.SearchHome;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.swing.ProgressDialog;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Panel displays when the user selects 'Inbox Summary' from the left pane of Visualizer.
 * This panel contains a SummaryTable, which display all assigned and unassigned data associated with this user.
 */
public class SummaryInBoxPanel extends VisualizerViewPanel {

    /** Logger for this class */
    private static Logger logger = Logger.getLogger(SummaryInBoxPanel.class.getName());
    /**
     * Resource key for the message shown when the refresh query fails; RefreshThread.finishWork
     * puts it in front of the exception text.
     */
    private static final String ERROR_USING_SELECT_SUMMARY_BY_USER_ID_ON_THE_SEP_CONFLICT_TABLE = "ErrorUsingSelectSummaryByUserID_OnTheSepConflictTable";
    /**
     * Shared application state, consulted in both worker threads for the data source, the
     * signed-in user name and preference properties.
     */
    private AppState appState = AppState.getInstance();
    private ProgressDialog progressDialog;
    /**
     * Supplies the SepConflictHome, SearchHome and GemEventSituationHome that run the summary and
     * detail queries.
     */
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private SummaryTable summaryTable;
    /**
     * Created once in the constructor and reused for every refresh; its alreadyStarted flag keeps
     * refreshes from overlapping and makes showDetails return early meanwhile.
     */
    private RefreshThread refreshThread;

    /** Creates new SummaryInboxPanel */
    public SummaryInBoxPanel() {
        initComponents();

        JScrollPane scrollPane = new JScrollPane();
        // The scroll pane and its viewport are both non-opaque, matching the panel's own
        // setOpaque(false), so whatever lies behind the panel shows around the table.
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        summaryTable = new SummaryTable();
        ResourceBundle accessibleText = ResourceBundle.getBundle("resource/easVisualizer");
        // The accessible name uses the same InboxSummary key as the panel title.
        summaryTable.getAccessibleContext().setAccessibleName(accessibleText.getString("InboxSummary"));
        scrollPane.setViewportView(summaryTable);
        setContentPane(scrollPane);

        // Add a mouse listener to detect when a row in the SummaryTable is double clicked.
        summaryTable.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                summaryTableMouseClicked(evt);
            }
        });

        // Add a key listener that detects when the Enter key is pressed.  This will simulate a double click.
        summaryTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        // The binding is placed in the table's default input map, so Enter reaches showDetails
        // only while the table has focus.
        summaryTable.getActionMap().put("showInfo", new AbstractAction() {

            public void actionPerformed(ActionEvent evt) {
                showDetails();
            }
        });
        refreshThread = new RefreshThread();
    }

    /** Calls query for SQL data in a separate thread. */
    public void refresh() {
        // A second call while a refresh is still in progress does nothing, because
        // RefreshThread.start ignores it until finishWork clears the flag.
        refreshThread.start();
    }

    /** Removes any items from the list if they are null or if there are no details associated with them. */
    private void cleanList(ArrayList arl) {
        // The index steps back after each removal because ArrayList shifts later elements left.
        // For example, with [null, zero-count, count 5], index 0 is removed twice and the count-5
        // entry survives at index 0; without the step back, the second empty entry would be
        // skipped.
        for (int i = 0; i < arl.size(); i++) {
            Summary si = (Summary) (arl.get(i));
            if (si == null || si.getCount() == 0l) {
                arl.remove(i);
                i--;
            }
        }
    }

    /** Initializes the title, icon, name, and opaqueness of the panel. */
    private void initComponents() {
        ResourceBundle mrb = ResourceBundle.getBundle("resource/easVisualizer");
        this.setTitle(mrb.getString("InboxSummary"));
        this.setIcon(new ImageIcon(getClass().getResource("/image/mail_16.gif")));
        this.setName("summaryInboxPanel");
        this.setOpaque(false);
    }

    private void summaryTableMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            showDetails();
        }
    }

    /** Shows all inbox details for the selected row. */
    private void showDetails() {
        // setData is about to replace the table's rows, so detail requests during a refresh are
        // dropped rather than queued.
        if (refreshThread.isRunning()) {
            return; // thread is in progress
        }
        // The wait cursor set here is cleared at the end of finishWork on both the success and the
        // error path.
        setShowWaitCursor(true);

        new SwingThread(null) {

            // Kept as a field so that finishWork, which runs after doWork, routes the result by
            // the same summary that was queried.
            Summary theSummary = null;

            public Object doWork(Object param) {
                try {
                    AppPreferences appProp = AppPreferences.getInstance();
                    Properties props = appProp.getCurrentPreferences();
                    String visualizerNumOfLines = props.getProperty("linesToDisplay");
                    // An absent or empty linesToDisplay preference falls back to 100; a
                    // non-numeric value makes Integer.parseInt throw, and the general catch logs
                    // it as SEVERE.
                    if (visualizerNumOfLines == null || visualizerNumOfLines.length() == 0) {
                        visualizerNumOfLines = "100";
                    }

                    String userId = appState.getUserInfo().getUserName();
                    List infoList = null;
                    // When the table model is a BaseTableFilter, SummaryTable.get converts the
                    // view row to the base row before reading SummaryModel, so sorting does not
                    // change which Summary is returned.
                    theSummary = summaryTable.get(summaryTable.getSelectedRow());

                    // A summary of any other type, or a null result, matches none of the branches
                    // and leaves infoList null; finishWork then opens no panel and only clears the
                    // cursor.
                    if (theSummary instanceof SepConflictSummary) {
                        SepConflictHome home = serviceLocator.getSepConflictHome();
                        if (theSummary.isAssigned()) {
                            // Assigned rows load the assigned items from the data source. The
                            // unassigned branch narrows by the row's rule ids, scores, status and
                            // separation, and passes the user id and line limit.
                            infoList = home.selectAssignedInfoByUser(appState.getDataSource());
                        } else {
                            infoList = home.selectUnassignedInfoByConflictRuleId(
                                    appState.getDataSource(),
                                    ((SepConflictSummary) theSummary).getConflictRuleId(),
                                    ((SepConflictSummary) theSummary).getResolutionRuleID(),
                                    ((SepConflictSummary) theSummary).getRelationshipScore(),
                                    ((SepConflictSummary) theSummary).getStoredLikenessScore(),
                                    ((SepConflictSummary) theSummary).getPathStrength(),
                                    ((SepConflictSummary) theSummary).getStatus(),
                                    ((SepConflictSummary) theSummary).getDegreesOfSeparation(),
                                    userId, Integer.parseInt(visualizerNumOfLines));
                        }
                    }
                    else if (theSummary instanceof SearchResultSummary) {
                        SearchResultSummary searchResultSummary = (SearchResultSummary) theSummary;
                        SearchHome home = serviceLocator.getSearchHome();
                        if (theSummary.isAssigned()) {
                            infoList = home.selectAssignedInfoByUser(appState.getDataSource());
                        } else {
                            // Unlike the other two unassigned queries, this one is narrowed only
                            // by status, resolution rule and description, with no user id or line
                            // limit.
                            infoList = home.selectUnassignedInfoByGroup(
                                appState.getDataSource(),
                                    searchResultSummary.getStatus(),
                                    searchResultSummary.getResolutionRuleDesc(),
                                    searchResultSummary.getDescript());
                        }
                    }
                    else if (theSummary instanceof GemEventSituationSummary) {
                        GemEventSituationSummary gemSummary = (GemEventSituationSummary) theSummary;
                        GemEventSituationHome home = serviceLocator.getGemEventSituationHome();
                        if (theSummary.isAssigned()) {
                            infoList = home.selectAssignedInfoByUser(appState.getDataSource(), gemSummary);
                        }
                        else {
                            // The gem event query takes the whole summary object plus the user id
                            // and line limit, not individual fields.
                            infoList = home.selectUnassignedInfoByGroup(appState.getDataSource(), gemSummary, userId,
                                Integer.parseInt(visualizerNumOfLines));
                        }
                    }

                    return infoList;

                }
                catch (IndexOutOfBoundsException er) {
                    logger.log(Level.FINEST, er.getLocalizedMessage(), er);
                    return er;
                }
                catch (Exception er) {
                    logger.log(Level.SEVERE, er.getLocalizedMessage(), er);
                    return er;
                }
                finally {
                    // Placed in finally so that the ProgressWaitManager is queued on the event
                    // thread whether the query succeeded, failed or returned nothing.
                    SwingUtilities.invokeLater(new ProgressWaitManager(NoraAnalyzerApp.getInstance()));
                }
            }


            public void finishWork(Object obj, boolean hasError, Exception er) {
                if (!hasError) {

                    List infoList = (List) obj;

                    // The same theSummary type test as in doWork decides which panel receives
                    // infoList, so each query's result goes to its matching view.
                    if (theSummary instanceof SepConflictSummary) {
                        String title = ((SepConflictSummary) theSummary).getDescript();
                        // Now use the relationship score as the temporary title.
                        ResourceBundle mrb = ResourceBundle.getBundle("resource/easVisualizer");
                        // For example, a description of Rule A with a display score of 87 yields
                        // "Rule A - Score: 87", where Score is the localized resource text.
                        title = title + " - " + mrb.getString("Score") + ": " +
                                Integer.toString((int) ((SepConflictSummary) theSummary).getRelationshipScoreForDisplay());

                        // The panel is looked up under the name ConflictList and cast to
                        // SepConflictInBoxPanel, so that registered name must keep mapping to this
                        // panel type.
                        SepConflictInBoxPanel panel = (SepConflictInBoxPanel)
                                AppPanels.getInstance().displayPanel("ConflictList");
                        panel.setData((SepConflictSummary) theSummary, title, infoList);

                    } else if (theSummary instanceof SearchResultSummary) {
                        NoraAnalyzerApp app = NoraAnalyzerApp.getInstance();
                        app.showSearchResultListPanel(0l, infoList);
                    }
                    else if (theSummary instanceof GemEventSituationSummary) {
                        String title = ((GemEventSituationSummary) theSummary).getDescript();
                        GemEventSituationInfoPanel panel = (GemEventSituationInfoPanel)
                                AppPanels.getInstance().displayPanel("GemEventSituationList");
                        panel.setData((GemEventSituationSummary) theSummary, title, infoList);
                    }

                } else {
                    logger.log(Level.SEVERE, er.getMessage(), er);
                }
                setShowWaitCursor(false);
            }
        }.start();


        // The worker has already been started when this runs, so the query is underway before the
        // loading dialog is requested.
        ResourceBundle mrb = ResourceBundle.getBundle("resource/easVisualizer");
        String message = mrb.getString("LoadingRoleAlertList");
        ProgressWaitManager.showIndeterminateProgressDialog(NoraAnalyzerApp.getInstance(), true, message);
    }


    /** Requests focus on the SummaryTable. */
    @Override
    public void requestFocus() {
        summaryTable.requestFocus();
    }


    @Override
    public boolean canScreenCopy() {
        return true;
    }


    /**
     * Copies the currently displayed panel's details to the clipboard as plain text.
     *
     * @return null
     */
    @Override
    public Object screenCopyActionPerformed(ActionEvent e) {
        try {
            setClipboard(getTextForClipboard());

        } catch (Exception er) {
            // Any failure while building or setting the clipboard text is logged as a warning and
            // swallowed; the method returns null either way.
            logger.log(Level.WARNING, er.getLocalizedMessage(), er);
        }
        return null;
    }

    protected String getTextForClipboard() {
        StringBuffer sbuffer = new StringBuffer();

        // Clipboard text is the panel title, a blank line, then the table's rows as formatted by
        // Utilities.getClipboardTextForTable.
        sbuffer.append(super.getTitle());
        sbuffer.append("\n\n");      // 2 newlines for spacing

        sbuffer.append(Utilities.getClipboardTextForTable(summaryTable));

        return sbuffer.toString();
    }


    private final class RefreshThread extends SwingThread {

        /**
         * True from a successful start until the end of finishWork; start, isRunning and
         * finishWork all access it under this thread object's monitor.
         */
        private boolean alreadyStarted = false;


        @Override
        public void start() {
            // Testing and setting the flag inside one synchronized block makes the check atomic,
            // so two concurrent refresh calls cannot both reach super.start.
            synchronized (this) {
                if (!alreadyStarted) {
                    alreadyStarted = true;
                    super.start();
                }
            }
        }

        public synchronized boolean isRunning() {
            return alreadyStarted;
        }

        @Override
        public Object doWork(Object param) {
            try {
                setShowWaitCursor(true);

                // Create the new summary list
                ArrayList arl = new ArrayList();
                String dataSource = appState.getDataSource();

                // Conflict In-box
                SepConflictHome sepHome = serviceLocator.getSepConflictHome();
                // Each home adds one assigned summary with add and any number of group summaries
                // with addAll, in the order conflicts, gem event situations, search results.
                arl.add(sepHome.selectAssignedSummaryByUser(dataSource));
                int nAlertValue = 0;
                // A missing alertThreshold leaves the limit at 0, as does a value Integer.parseInt
                // rejects, such as 7.5; a value of 75 passes through as 75.
                String alertThreshold = AppState.getInstance().getProperty("alertThreshold");
                if (alertThreshold != null) {
                    try {
                        nAlertValue = Integer.parseInt(alertThreshold);
                    } catch (NumberFormatException e) {
                        nAlertValue = 0;
                    }
                }
                boolean includeNonAlerted = false;
                // Non-alerted conflicts are included only when the VISUALIZER system parameter
                // ALLOW_ALERT_THRESHOLD_OVERRIDE is 1 and the nonAlertedConflicts property is
                // true, ignoring case; a null parameter simply fails the test.
                if ("1".equalsIgnoreCase(
                            AppState.getInstance().getSystemParam("VISUALIZER", "ALLOW_ALERT_THRESHOLD_OVERRIDE"))) {
                    String nonAlerted = AppState.getInstance().getProperty("nonAlertedConflicts");
                    if (Boolean.TRUE.toString().equalsIgnoreCase(nonAlerted)) {
                        includeNonAlerted = true;
                    }
                }
                boolean onlyShowAtOrAboveAlert = false;
                String onlyAbove = AppState.getInstance().getProperty("hideConflictBelowThresholds");
                // Any value other than a case-insensitive true, including a missing property,
                // leaves onlyShowAtOrAboveAlert false.
                if (Boolean.TRUE.toString().equalsIgnoreCase(onlyAbove)) {
                    onlyShowAtOrAboveAlert = true;
                }
                arl.addAll(sepHome.selectUnassignedSummaryByGroup(dataSource, nAlertValue, onlyShowAtOrAboveAlert, includeNonAlerted));

                // Gem Event Situation
                GemEventSituationHome gemHome = serviceLocator.getGemEventSituationHome();
                arl.add(gemHome.selectAssignedSummaryByUser(dataSource));
                arl.addAll(gemHome.selectUnassignedSummaryByGroup(dataSource));

                // Search Result In-box
                SearchHome searchHome = serviceLocator.getSearchHome();
                arl.add(searchHome.selectAssignedSummaryByUser(dataSource));
                arl.addAll(searchHome.selectUnassignedSummaryByGroup(dataSource));

                // Null entries and summaries with a count of 0 are dropped before the list reaches
                // the table, so every row shown has items to open.
                cleanList(arl);

                return arl;

            } catch (Exception err) {
                logger.log(Level.SEVERE, err.getLocalizedMessage(), err);
                return err;
            }
        }

        @Override
        public void finishWork(Object result, boolean err, Exception er) {
            ArrayList arl = null;
            arl = (ArrayList) result;

            // On success, SummaryTable.setData replaces the rows, resets its cached column count
            // and threshold, and rebuilds the columns.
            if (!err) {
                // setup table for summary list
                summaryTable.setData(arl);
            } else {
                logger.log(Level.SEVERE, er.getMessage(), er);

                // The message is the localized error text, then the exception message, a space and
                // the localized error suffix, shown as an error dialog titled with the
                // UnrecoverableError text.
                AppState.getInstance().handleError(SummaryInBoxPanel.this,
                        new StringBuffer().append(
                                ResourceBundle.getBundle("resource/easVisualizer").getString(
                                      SummaryInBoxPanel.ERROR_USING_SELECT_SUMMARY_BY_USER_ID_ON_THE_SEP_CONFLICT_TABLE)).append(
                                      er.getMessage()).append(" ").append(
                                      ResourceBundle.getBundle("resource/easVisualizer").getString("error")).toString(),
                        ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                        JOptionPane.ERROR_MESSAGE);
            }
            setShowWaitCursor(false);
            // The flag is cleared last, after the table and cursor are updated, so no new refresh
            // or showDetails can start until this result has been applied.
            synchronized (this) {
                alreadyStarted = false;
            }
        }
    }
}
