/*
 * Shows one separation conflict in a detail view. setConflict records the summary and value object
 * it is given, fills in the title and caption, clears the tabs and starts an
 * AlertDetailLoadThread. That thread's doWork fills in missing rule text and severity, then builds
 * one AlertTabData per conflict relation. finishWork turns that data into the summary twistie, one
 * ResolutionDetailPanel tab per relation and the status history table. The title-bar buttons then
 * act on the same current conflict: they record a disposition and fire alert-changed events, open
 * a graph view, launch an external visualizer, or run a report.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.conflictrule.ConflictRuleHome;
import com.norvono.conflictrule.ConflictRuleVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.noraanalyzer.alertdetail.AlertTypeConstants;
import com.norvono.sepconflict.SepConflict;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.sepconflictrelation.SepConflictRelationVO;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.screencopyprovider.ScreenCopyProvider;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

/*
 * <p>Description: This is the main view for a Conflict disclosure.  It displays
 * the data for the disclosure to the user</p>
 */
public class SepConflictPanel
    extends DefaultVisualizerView
    implements AlertChangeEventProvider, ViewRequestListener, ScreenCopyProvider {

    /**
     * Token in CENTRIFUGE_PARAMS that visualizeBtnActionPerformed replaces with the current
     * conflict id before launching the external program.
     */
    public static final String CONFLICT_PARAM = "<conflictid/>";

    // Default path for centrifuge if not specified in the system configuration file.
    public static final String DEFAULT_CENTRIFUGE_APP_PATH =
        "\"\\Program Files\\Tildenwoods\\Centrifuge\\Centrifuge.exe\"";

    /* Command-line parameters passed to Centrifuge.
     * CONFLICT_PARAM is replaced with the id of the current conflict.
     */
    public static final String CENTRIFUGE_PARAMS =
    "\"-L! -EConflict_ORACLE -Vrelationship -RCentrifuge_Conflict|1|<conflictid/>|Y\"";

    //creates a logger
    private static Logger logger = Logger.getLogger(SepConflictPanel.class.getName());

    /**
     * Holds one ResolutionDetailPanel per conflict relation. Only addAlertTab adds tabs and
     * setConflict clears them, so every tab component is a ResolutionDetailPanel.
     */
    private JTabbedPane alertTabs;
    /**
     * Reset to 0 by setConflict, or to -1 when both conflict entities are the same, then raised by
     * one for each tab that addAlertTab adds.
     */
    private int conflictCounter = 0;
    private JGlassButton setStatusButton;
    private JGlassButton printBtn;
    private JGlassButton visualizeBtn;
    private JGlassButton visualizeJgraphBtn;

    private AppActivityHistoryTable appActivityHistoryTable;
    private JPanel sepConflictRelationDisplayPanel;
    private JPanel alertSummaryPanel;
    private JTwistiePanel alertStatusTwistie;
    private JTwistiePanel alertSummaryTwistie;
    private JTwistiePanel alertTitleTwistie;

    private AppState appState;
    private ServiceLocator serviceLocator;

    /**
     * Id of the conflict last passed to setConflict. The starting value of -1 makes getConflictID
     * return null until a conflict is set.
     */
    private long currentAlertID = -1;

    /**
     * The first tab panel added since the last setConflict. It is cleared there and set by the
     * first addAlertTab call only.
     */
    private ResolutionDetailPanel currentSepConflictRelation;
    private EASAntiAliasedJLabel alertLabel = new EASAntiAliasedJLabel();
    private RoleAlertSummaryTable alertSummaryTable;
    private SepConflictSummary currentSepConflictSummary;
    private SepConflictVO currentSepConflictVO;
    private SepConflictInfo currentSepConflictInfo;
    private String alertCaption;

    /**
     * Created lazily by addAlertChangeListener, so it stays null until the first listener is
     * added.
     */
    private List alertListenerList;
    private VisualizerWindow parentWindow;
    private ViewRequestListener viewRequestListener;

    /**
     * Used internally to support the loading thread.
     */
    private class AlertTabData {
        /**
         * Resolution rows from the parent entity's getConflictERResolutionInfo, passed unchanged
         * to ResolutionDetailPanel.setData.
         */
        private List conflictDataList;
        private EntityInfo parentInfo;
        private EntityInfo childInfo;
        private long conflictID;

        public AlertTabData() {
        }

        public EntityInfo getChildInfo() {
            return childInfo;
        }

        public void setChildInfo(EntityInfo childInfo) {
            this.childInfo = childInfo;
        }

        public long getConflictID() {
            return conflictID;
        }

        public void setConflictID(long conflictID) {
            this.conflictID = conflictID;
        }

        public EntityInfo getParentInfo() {
            return parentInfo;
        }

        public void setParentInfo(EntityInfo parentInfo) {
            this.parentInfo = parentInfo;
        }

        public List getConflictDataList() {
            return conflictDataList;
        }

        public void setConflictDataList(List conflictDataList) {
            this.conflictDataList = conflictDataList;
        }
    }
    /**
     * Used internally to retrieve data from the application.
     */
    private class AlertDetailLoadThread extends SwingThread {
        /**
         * Filled in by doWork and read afterwards by finishWork to load the status history table.
         */
        List activityHistory = null;
        SepConflictVO sepConflictVO = null;

        public AlertDetailLoadThread(SepConflictVO vo) {
            super(vo);
        }

        /**
         * The conflict value object passed to the constructor arrives here as conflictVO. Any
         * exception, including an InterruptedException from the sleep, is caught and returned
         * instead of being thrown. Along the way this method writes to the panel's shared
         * currentSepConflictInfo and currentSepConflictSummary fields, which finishWork then
         * reads.
         */
        public Object doWork(Object conflictVO) {

            try {

		// If no match/merge rule derived, fill in a description
		if ( currentSepConflictInfo != null && (
			currentSepConflictInfo.getMatchMergeRuleDescript() == null ||
                        currentSepConflictInfo.getMatchMergeRuleDescript().length() == 0) ) {
		  // The summary's resolution rule text is preferred. Failing that, the degree of
		  // separation decides: for example, degree 3 yields "DSN - 3", and degree 0 or 1 triggers
		  // a fresh lookup by id.
		  if (currentSepConflictSummary != null
                      && currentSepConflictSummary.getResolutionRuleDesc() != null
                      && currentSepConflictSummary.getResolutionRuleDesc().length() > 0) {
                      currentSepConflictInfo.setMatchMergeRuleDescript(currentSepConflictSummary.getResolutionRuleDesc());
		  } else {
		    // Below two degrees of separation the match/merge rule is looked up;
		    // otherwise the degree of separation is shown.
		    if (currentSepConflictInfo.getDegreeOfSeparation() < 2)  {
                      // Any exception in this lookup is ignored, so the description stays empty
                      // and loading carries on.
                      SepConflictHome sepConflictHome = serviceLocator.getSepConflictHome();
                      try {
                        SepConflictInfo sepConflictInfo = sepConflictHome.selectInfoById(appState.getDataSource(), currentSepConflictInfo.getId() );;
                        String mmruleDescript = sepConflictInfo.getMatchMergeRuleDescript();
                        if (mmruleDescript == null || mmruleDescript.length() <= 0 ) {
                            // When the fetched text is empty, "DISCLOSED" is set only if the rule
                            // id is -1. Any other id leaves the description empty.
                            if ( sepConflictInfo.getMatchMergeRuleId() == -1) {
                                currentSepConflictInfo.setMatchMergeRuleDescript("DISCLOSED");
                            }
                        } else {
                            currentSepConflictInfo.setMatchMergeRuleDescript(mmruleDescript);
                        }
                        // Runs after the description is set, including when it is set to
                        // "DISCLOSED", so that text can be translated.
                        Utilities.translateDisclosedMMRuleDesc(currentSepConflictInfo);
                      }
                      catch (Exception e) {}
		    } else {
		      // Builds the text for degree 2 and above, for example "DSN - 2" for degree 2.
		      currentSepConflictInfo.setMatchMergeRuleDescript("DSN - "+Long.toString(currentSepConflictInfo.getDegreeOfSeparation()));
		    }
		 }
	        }

                // The empty branch means a severity already on the summary is kept. Otherwise the
                // severity comes from the conflict's rule.
                if (currentSepConflictSummary != null && currentSepConflictSummary.getRoleAlertSeverity() != null && currentSepConflictSummary.getRoleAlertSeverity().length() != 0 ) {
                } else {
                    ConflictRuleHome conflictRuleHome = serviceLocator.getConflictRuleHome();
                    try {
                        ConflictRuleVO conflictRuleVO = conflictRuleHome.findById(AppState.getInstance().getDataSource(),
                            ( (SepConflictVO) conflictVO).getConflictRuleId()).getVO();
                        if (conflictRuleVO != null) {
                            // A summary is created here when none was passed in, so finishWork
                            // receives one that carries the rule severity.
                            if (currentSepConflictSummary == null) currentSepConflictSummary = new SepConflictSummary();
                            currentSepConflictSummary.setRoleAlertSeverity(conflictRuleVO.getSeverity());
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Must happen before the relation lookups, because the relations are fetched by
                // this object's id.
                sepConflictVO = (SepConflictVO) conflictVO;

                SepConflict sepConflict = serviceLocator.getSepConflict(sepConflictVO.getId());
                List sepConflictRelationList = sepConflict.getSepConflictRelationList();
                activityHistory = sepConflict.getAppActivityHistory();
                List conflictDataList = new ArrayList();
                Iterator iter = sepConflictRelationList.iterator();

                while (iter.hasNext()) {
                    // The sleep can throw InterruptedException, which ends the whole load through
                    // the outer catch.
                    Thread.sleep(10);

                    SepConflictRelationVO sepConflictRelationVO = (SepConflictRelationVO) iter.next();
                    EntityHome entityHome = serviceLocator.getEntityHome();

                    // Both entity infos are looked up with the relation's match id, once for the
                    // parent entity and once for the child. These become the two sides of the tab.
                    EntityInfo tabEntityInfo1 = entityHome.selectInfoByEntityResolutionIdEntityId(
                        appState.getDataSource(), sepConflictRelationVO.getMatchId(),
                        sepConflictRelationVO.getParentEntityId());

                    EntityInfo tabEntityInfo2 = entityHome.selectInfoByEntityResolutionIdEntityId(
                        appState.getDataSource(), sepConflictRelationVO.getMatchId(),
                        sepConflictRelationVO.getChildEntityId());

                    // The conflict resolution rows come from the parent entity, filtered by the
                    // relation's conflict id and child entity id.
                    Entity e = entityHome.findById(appState.getDataSource(),
                        sepConflictRelationVO.getParentEntityId());
                    List cData = e.getConflictERResolutionInfo(sepConflictRelationVO.getConflictId(),
                        sepConflictRelationVO.getChildEntityId());

                    AlertTabData tabData = new AlertTabData();
                    tabData.setParentInfo(tabEntityInfo1);
                    tabData.setChildInfo(tabEntityInfo2);
                    tabData.setConflictDataList(cData);
                    tabData.setConflictID(sepConflictRelationVO.getConflictId());
                    conflictDataList.add(tabData);
                }

                // The list keeps the order of getSepConflictRelationList, and finishWork adds the
                // tabs in that same order. An empty relation list gives no tabs.
                return conflictDataList;
            }
            catch (Exception e) {
                // The exception is returned as the result rather than rethrown.
                return e;
            }

        }

        /**
         * On success this rebuilds the summary section, adds the tabs, and loads and shows the
         * status history. On error it logs and reports through AppState.handleError. Either way
         * the wait cursor is cleared and focus moves to the Set Status button.
         */
        public void finishWork(Object result, boolean isError, Exception exception) {
            List list = (List) result;
            if (isError == false) {
                if (currentSepConflictInfo != null) {
                    // The summary section is rebuilt from scratch on every load. When there is no
                    // info object, alertSummaryTwistie is set to null, which
                    // screenCopyActionPerformed checks before copying the summary.
                    alertSummaryPanel.removeAll();
                    alertSummaryTwistie = null;
                    alertSummaryTwistie = getAlertSummaryPanel(currentSepConflictInfo,
                        currentSepConflictSummary);
                    alertSummaryTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle(
                        "resource/tooltip").getString("alertDetail.twistie"));
                    alertSummaryPanel.setLayout(new BorderLayout());
                    alertSummaryPanel.add(alertSummaryTwistie, BorderLayout.CENTER);
                }
                else {
                    alertSummaryTwistie = null;
                }

                // Each AlertTabData becomes one tab, in the order doWork produced them.
                for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                    AlertTabData tabData = (AlertTabData) iter.next();
                    addAlertTab(tabData.getParentInfo(), tabData.getChildInfo(),
                        tabData.getConflictID(), tabData.getConflictDataList());
                }

                // The table is wrapped in a vertical box together with its header, so the header
                // shows without a scroll pane.
                appActivityHistoryTable.setData(activityHistory);
                JPanel activityHistoryContainer = new JPanel();
                activityHistoryContainer.setLayout(new BoxLayout(activityHistoryContainer, BoxLayout.Y_AXIS));
                activityHistoryContainer.add(appActivityHistoryTable.getTableHeader());
                activityHistoryContainer.add(appActivityHistoryTable);

                alertStatusTwistie.setContentPanel(activityHistoryContainer);

                // The status twistie opens only when there is at least one history row. Otherwise
                // it stays collapsed, as setConflict left it.
                if (appActivityHistoryTable.getRowCount() == 0)
                    showDispositions(false);
                else
                    showDispositions(true);

                validate();

                // Every tab is cast to ResolutionDetailPanel, which holds because addAlertTab is
                // the only method that adds tabs.
                int tabCount = alertTabs.getTabCount();

                for (int x = 0; x < tabCount; x++) {
                    ResolutionDetailPanel sepEntityResolution = (ResolutionDetailPanel)
                        alertTabs.getComponentAt(x);
                    sepEntityResolution.setDividerPositionsEqual();
                }
                // Also cleared again after the if/else, so the error path resets the cursor too.
                parentWindow.setShowWaitCursor(false);
            }
            else {
                logger.log(Level.SEVERE, exception.getMessage(), exception);
                AppState.getInstance().handleError(SepConflictPanel.this,
                    new StringBuffer().append(ResourceBundle.getBundle("resource/easVisualizer").
                    getString("ErrorSettingTheConflictInformation"))
                    .append(" ").append(exception.getMessage()).append(" ").append(
                        ResourceBundle.getBundle("resource/easVisualizer").getString("error")).toString(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
            }
            parentWindow.setShowWaitCursor(false);

            setStatusButton.requestFocus();

        }
    }

    /**
     * The order in the constructor matters: initAppActivityCodeMap writes into
     * appActivityHistoryTable, which initComponents creates.
     */
    public SepConflictPanel(VisualizerWindow parentWindow,
        ViewRequestListener viewRequestListener) {
        this.parentWindow = parentWindow;
        this.viewRequestListener = viewRequestListener;
        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();
        initComponents();
        // The code map is built once here, so codes added to the application later do not appear
        // until a new panel is created.
        initAppActivityCodeMap();
        currentAlertID = -1;
    }

    /*
     * Sets the conflict data summary information for the visualizer to render,
     * and triggers a thread to retrieve the detailed information for the
     * conflict from the application.
     */
    public void setConflict(
        SepConflictSummary sepConflictSummary, SepConflictVO sepConflictVO) {

        // sepConflictVO must not be null, because its id is read straight away.
        currentSepConflictSummary = sepConflictSummary;
        currentSepConflictVO = sepConflictVO;
        currentAlertID = currentSepConflictVO.getId();

        // Only a SepConflictInfo carries the match/merge data that doWork and finishWork need. For
        // a plain SepConflictVO both of them skip the summary section.
        if (currentSepConflictVO instanceof SepConflictInfo) {
            currentSepConflictInfo = (SepConflictInfo) currentSepConflictVO;
        }
        else {
            currentSepConflictInfo = null;
        }

        // The launch button is hidden when neither the user setting nor the property gives a
        // non-blank path. A path of only spaces trims to empty and also hides it.
        String centrifugePath = getCentrifugePath();
        if (centrifugePath == null || centrifugePath.length() == 0) {
        visualizeBtn.setVisible(false);
        } else {
        visualizeBtn.setVisible(true);
        }

        // Collapsed up front. finishWork reopens it only when history rows are found.
        alertStatusTwistie.contractTwistie();

        alertTabs.removeAll();
        alertTabs.setVisible(true);
        conflictCounter = 0;
        // The caption is formatted twice. The first pass fills the id pattern. The
        // degree-of-separation text is then appended, and a second pass at the end fills that text
        // with dsn.
        alertCaption = ResourceBundle.getBundle("resource/easVisualizer").
            getString("RoleAlertIDNum");
        String entityCaption;
        alertCaption = MessageFormat.format(alertCaption,
            new Object[] {
            Long.toString(currentSepConflictVO.getId())}
        );

        alertCaption = new StringBuffer().append(alertCaption).append("  ").
            append(ResourceBundle.getBundle("resource/easVisualizer").
            getString("DegreesOfSepNum")).toString();

        // Starts from the stored degree, which is overridden to 0 below when both conflict
        // entities are the same.
        long dsn = currentSepConflictVO.getDegreeOfSeparation();

        // Example: entities 42 and 42 give dsn 0 and an "entity number" title for 42. Entities 42
        // and 57 keep the stored degree and get a path title naming both ids.
        if (currentSepConflictVO.getConfEntityId1() == currentSepConflictVO.getConfEntityId2()) {

            // If both elements are the same, the degree of separation is 0.
            dsn = 0;
            String numberField = ResourceBundle.getBundle("resource/easVisualizer").
                getString("EntityNumber");
            String s = ResourceBundle.getBundle("resource/easVisualizer").
                getString("AlertOnLabel");
            entityCaption = new StringBuffer().append(MessageFormat.format(numberField,
                new Object[] {Long.toString(currentSepConflictVO.getConfEntityId1())})).toString();
            String resolvedTo = MessageFormat.format(s, new Object[] {entityCaption});
            alertTitleTwistie.setTwistieText(resolvedTo);
            // Starts the tab counter at -1 in the single-entity case, so after addAlertTab adds
            // one tab it reads 0.
            conflictCounter = -1;
        }
        else {
            // An EntityPath pattern followed by a space, filled with the two entity ids as its two
            // arguments.
            String numberField = new StringBuffer().
                append(ResourceBundle.getBundle("resource/easVisualizer").
                getString("EntityPath")).append(" ").toString();
            String s = ResourceBundle.getBundle("resource/easVisualizer").
                getString("AlertOnLabel");
            entityCaption = MessageFormat.format(numberField,
                new Object[] {
                Long.toString(currentSepConflictVO.getConfEntityId1()),
                Long.toString(currentSepConflictVO.getConfEntityId2())});

            String resolvedTo = MessageFormat.format(s, new Object[] {entityCaption});
            alertTitleTwistie.setTwistieText(resolvedTo);
        }

        // Fills the appended degree text with dsn, for example 0 for a single-entity conflict.
        alertCaption = MessageFormat.format(alertCaption, new Object[] {Long.toString(dsn)});
        // The HTML bold wrapping is for display in the label. getAlertCaption and
        // screenCopyActionPerformed strip it back out.
        alertCaption = new StringBuffer().append("<HTML><b>").append(alertCaption).append("</b></HTML>").toString();
        alertLabel.setText(alertCaption);
        currentSepConflictRelation = null;

        // The cursor stays busy until finishWork clears it.
        parentWindow.setShowWaitCursor(true);

        // A new load thread is started on each call, so calling again before the previous load has
        // finished starts a second loader.
        new AlertDetailLoadThread(currentSepConflictVO).start();
    }

    /**
     * Only positive ids count. Before any conflict is set the id is -1, so this returns null, and
     * toString then begins with "null".
     */
    public String getConflictID() {
        if (currentAlertID > 0) {
            return Long.toString(currentAlertID);
        }
        else {
            return null;
        }
    }

    /**
     * Duplicates are ignored because the list is checked with contains, which uses equals, before
     * adding.
     */
    public void addAlertChangeListener(AlertChangeListener acl) {
        if (alertListenerList == null) {
            alertListenerList = new ArrayList();
        }
        if (alertListenerList.contains(acl) == false) {
            alertListenerList.add(acl);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeAlertChangeListener(AlertChangeListener acl) {
        if (alertListenerList != null && alertListenerList.contains(acl)) {
            alertListenerList.remove(acl);
        }
    }

    /**
     * Removes the HTML and bold tags that setConflict wrapped around the caption.
     */
    public String getAlertCaption() {
        return Utilities.stripHTML(alertCaption, "");
    }

    /**
     * Each tab panel registers this panel as its view-request listener. Of the requests, only
     * showEntityResume is passed on to the outer listener; graph, detail and event requests are
     * dropped here.
     */
    public void showEntityGraph(EntityInfo entityInfo, boolean forceOnScreen) {
    }

    public void showEntityResume(Entity entity, boolean forceOnScreen) {
        viewRequestListener.showEntityResume(entity, forceOnScreen);
    }

    public void showAlertGraph(long alertID, boolean forceOnScreen) {
    }

    public void showAlertDetail(SepConflictSummary sepConflictSummary, SepConflictVO alertVO, boolean forceOnScreen) {
    }

    public void showEventAlertDetail(GemEventSituationInfo situationInfo, boolean forceOnScreen) {
    }

    public void showEntityEventsView(Entity entity, EntityInfo entityInfo, boolean forceOnScreen) {
    }

    /**
     * Prefixes the conflict id, or "null" when none is set, to the default component text.
     */
    public String toString() {
        return new StringBuffer().append(getConflictID()).append("  ").
            append(super.toString()).toString();
    }


    public boolean canScreenCopy() {
        return true;
    }

    /**
     * Builds plain text in this order: the caption without HTML, the status history if it has
     * rows, the summary table if the summary twistie exists, then each resolution tab with its
     * title between lines of asterisks.
     */
    public Object screenCopyActionPerformed(ActionEvent ae) {
        StringBuffer sb = new StringBuffer();
        sb.append(stripHTML(alertLabel.getText()));
        sb.append("\n\n");

        if (appActivityHistoryTable.getRowCount() > 0) {
            sb.append(new StringBuffer().append(alertStatusTwistie.getTwistieText()).append("\n").toString());
            sb.append(Utilities.getClipboardTextForTable(appActivityHistoryTable));
            sb.append("\n");
        }

        // The summary twistie only exists when the conflict carries detail info
        if (alertSummaryTwistie != null) {
            sb.append(new StringBuffer().append(alertSummaryTwistie.getTwistieText()).append("\n").toString());
            sb.append(Utilities.getClipboardTextForTable(alertSummaryTable));
            sb.append("\n");
        }

        // Tabs that are not a ResolutionDetailPanel would be skipped here, though addAlertTab only
        // adds that type.
        for (int i = 0; i < alertTabs.getTabCount(); ++i) {
            Component tabComponent = alertTabs.getComponentAt(i);
            if (tabComponent instanceof ResolutionDetailPanel) {
                sb.append("\n\n********************\n");
                sb.append(alertTabs.getTitleAt(i));
                sb.append("\n");
                sb.append(((ResolutionDetailPanel) tabComponent).getTextForClipboard());
                sb.append("\n");
                sb.append("********************\n");
            }
        }
        return sb.toString();
    }

    // Gets the centrifuge path from the user's muffin first, then from the application property
    private String getCentrifugePath() {
        // A value stored for the user takes priority. The application property is only used when
        // no user value exists (null), so an empty user value hides the property.
        String centrifugePath = appState.getMuffin("centrifugeApplicationPath");

        if (centrifugePath == null) {
            centrifugePath = appState.getProperty("centrifugeApplicationPath");
        }

        // Trimming means a value of only spaces becomes empty, which both callers treat the same
        // as missing.
        if (centrifugePath != null) {
            centrifugePath = centrifugePath.trim();
        }

        return centrifugePath;
    }

    private void printBtnActionPerformed(ActionEvent e) {
        BaseReportForm reportForm = new BaseReportForm();
        // The report is set up for the "CONFLICT" type and told which conflict to show through the
        // conflictID URL parameter.
        String reportUrl = reportForm.setupURL("CONFLICT");
	    reportUrl = ReportPipeThread.addURLParam(reportUrl, "conflictID", Long.toString(currentSepConflictVO.getId()));
        ReportPipeThread.runReportThread(reportUrl, this);
    }

    /**
     * true opens the status twistie and false closes it. Used by finishWork after loading and by
     * addBtnActionPerformed after a disposition is recorded.
     */
    private void showDispositions(boolean showIt) {
        if (showIt) {
            alertStatusTwistie.expandTwistie();
        }
        else {
            alertStatusTwistie.contractTwistie();
        }
    }

    /**
     * Records a disposition for the current conflict through a dialog. The history row is saved
     * and shown first. Then inbox, assignment, close and transfer actions follow, and listeners
     * are notified only when every step succeeds.
     */
    private void addBtnActionPerformed(ActionEvent e) {
        // Only activity codes of the "CONFLICT" type are offered in the dialog.
        List list = appState.getAppActivityCodeList("CONFLICT");
        AppActivityHistoryVO vo = new AppActivityHistoryVO();
        vo.setSourceType("CONFLICT");
        vo.setSourceId(currentSepConflictVO.getId());
        vo.setEntityId(currentSepConflictVO.getConfEntityId1());
        vo.setUser(appState.getUserInfo().getUserName());

        // Group list for the "transfer" disposition
        List groupList = null;
        // If loading the groups fails, groupList stays null and the dialog still opens.
        try {
            groupList = serviceLocator.getAppUserGroupHome().selectAllGroups(appState.getDataSource());
        } catch (Exception xx) {
            // It's okay if it fails
        }

        // Opened modal, with the conflict's description and current status.
        AppActivityHistoryDialog qd = new AppActivityHistoryDialog(VisualizerDesktop.getInstance(), true, AlertTypeConstants.ROLE_ALERT_TYPE, currentAlertID, getCurrentConflictDescription(), currentSepConflictVO.getConflictStat(), groupList);

        // A null result means the dialog was cancelled, and nothing is saved.
        if (qd.showDispositionDialog(list, vo) != null) {
            try {
                SepConflict sepConflict = serviceLocator.getSepConflict(currentSepConflictVO.getId());
                // The new row goes into the model behind the sorting wrapper, so the sorted view
                // picks it up without a full reload.
                AppActivityHistoryVO newVO = sepConflict.addAppActivityHistory(vo);
                ( (AppActivityHistoryTable.AppActivityHistoryModel)
                    ( (SortedTableModel) appActivityHistoryTable.getModel()).getTableModel())
                    .addRow(newVO);

                // Opened even if it was collapsed before, because the table now has at least one
                // row.
                showDispositions(true);

                // Unassigning or reassigning removes the alert from the inbox
                if(qd.isUnassigning() || qd.isUpdateAssign())sepConflict.deleteFromAppInbox(currentSepConflictVO.getId());
                // Assigning removes the alert from the inbox and assigns it to the chosen user
                if(qd.isAssignedType()==true) {
                    // The conflict leaves the inbox before it is assigned to the chosen code.
                    sepConflict.deleteFromAppInbox(currentSepConflictVO.getId());
                    sepConflict.assignToUser(qd.getAssignedCode());
                }

		// Closing removes the alert from the inbox
                if (qd.isClosingAlert()==true) {
                    sepConflict.deleteFromAppInbox(currentSepConflictVO.getId());

		    // Remove from transfer_queue also
                    sepConflict.removeFromTransferQueue(appState.getDataSource(),
               		currentSepConflictVO.getId());
		}

		// If the current status is to transfer to alternate group
                if (qd.isTransferAlert()==true) {
	            // The transfer carries the "CONFLICT" type, the conflict's id and the group chosen
	            // in the dialog.
	            AppSendVO avo = new AppSendVO( "CONFLICT", sepConflict.getVO().getId(), qd.getTransferGroup(), null);
                    sepConflict.transferAlertGroup(appState.getDataSource(), avo);
		}

		// Notifies the listeners that the alert has been updated
                fireAlertChangedEvent(currentSepConflictVO.getId());
            }

            catch (Exception ee) {
                // If any step fails, the rest are skipped and no change event is fired. A history
                // row that was already saved stays in the table.
                logger.log(Level.SEVERE, ee.getLocalizedMessage(), ee);
                JOptionPane.showMessageDialog(null, ee.getMessage());
            }
        }

        qd = null;
    }

    /**
     * Removes only the html and b tags, in upper and lower case. Other tags, and mixed-case forms
     * such as "<Html>", are kept.
     */
    private String stripHTML(String source) {
        source = source.replaceAll("<HTML>", "");
        source = source.replaceAll("<html>", "");
        source = source.replaceAll("</HTML>", "");
        source = source.replaceAll("</html>", "");
        source = source.replaceAll("<B>", "");
        source = source.replaceAll("<b>", "");
        source = source.replaceAll("</B>", "");
        source = source.replaceAll("</b>", "");
        return source;
    }

    private void visualizeJgraphBtnActionPerformed(ActionEvent e) {
        viewRequestListener.showAlertGraph(currentSepConflictVO.getId(), true);
    }

    /**
     * Falls back to the default install path when no path is configured. This differs from
     * setConflict, which hides the button in that case.
     */
    private void visualizeBtnActionPerformed(ActionEvent e) {
        String centrifugePath = getCentrifugePath();
        if (centrifugePath == null || centrifugePath.length() == 0) {
            centrifugePath = DEFAULT_CENTRIFUGE_APP_PATH;
        }
	    String conflictId = Long.toString(currentSepConflictVO.getId());
        // Example: for conflict 1234 the token is replaced, so the argument ends in "|1|1234|Y\"".
        // The token has no regex metacharacters and the id is only digits, so replaceAll swaps the
        // text as is.
        String[] centStr = {centrifugePath, CENTRIFUGE_PARAMS.replaceAll(CONFLICT_PARAM, conflictId)};

        // A non-null result from exec is treated as failure and shown as a warning.
        if (AppState.getInstance().exec(centStr) != null) {
            String errMsg = ResourceBundle.getBundle("resource/easVisualizer").
                getString("CentrifugeIsNotInstalled");
            AppState.getInstance().handleError(this, errMsg,
                ResourceBundle.getBundle("resource/easVisualizer").getString("ExecutionError"),
                JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Maps each "CONFLICT" activity code id, boxed as a Long, to its value object, so the history
     * table can look up code rows by id. A later code with the same id replaces an earlier one.
     */
    private void initAppActivityCodeMap() {
        try {
            HashMap appActivityCodeMap = new HashMap();
            List list = appState.getAppActivityCodeList("CONFLICT");
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                AppActivityCodeVO vo = (AppActivityCodeVO) iter.next();
                appActivityCodeMap.put(new Long(vo.getId()), vo);
            }
            appActivityHistoryTable.setCodeMap(appActivityCodeMap);
        }
        catch (Exception e) {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(VisualizerDesktop.getInstance(),
                e.getLocalizedMessage(),
                ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Creates the alert summary panel.
     * @param sepConflictVO
     * @param sepConflictSummary
     * @return JTwistiePanel
     */
    private JTwistiePanel getAlertSummaryPanel(SepConflictInfo sepConflictVO,
        SepConflictSummary sepConflictSummary) {
        // Builds a new summary table each time and stores it in alertSummaryTable, which
        // screenCopyActionPerformed copies from. The twistie is returned already expanded.
        JTwistiePanel rst = new JTwistiePanel(ResourceBundle.
            getBundle("resource/easVisualizer").getString("AlertSummary"));

        rst.setName("alertSummaryTwistie");
        alertSummaryTable = new RoleAlertSummaryTable(sepConflictVO,
            sepConflictSummary);
        alertSummaryTable.getAccessibleContext().setAccessibleName(
            "Alert Summary Table");

        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(alertSummaryTable.getTableHeader());
        p.add(alertSummaryTable);
        rst.setContentPanel(p);
        rst.expandTwistie();

        return rst;
    }

    /**
     * Creates a new tab for the current/new entity to render the alert details.
     * @param entityInfo1
     * @param entityInfo2
     * @param conflictID
     * @param conflictDataList List
     */
    private void addAlertTab(EntityInfo entityInfo1, EntityInfo entityInfo2,
        long conflictID, List conflictDataList) {

        String title;
        // The tab panel reports view requests back to this panel, which passes on only the
        // entity-resume request.
        ResolutionDetailPanel contentPanel = new ResolutionDetailPanel(this.
            parentWindow);
        contentPanel.addViewRequestListener(this);
        contentPanel.setData(entityInfo1, entityInfo2, conflictID,
            conflictDataList, 1);
        // Example: ids 7 and 7 give a "resolved to entity 7" title. Ids 7 and 9 give the path
        // label followed by the EntityPath pattern filled with 7 and 9.
        if (entityInfo1.getId() == entityInfo2.getId()) {
            title = ResourceBundle.getBundle("resource/easVisualizer").getString(
               "ResolvedToEntityNumber");
            title = MessageFormat.format(title,
                                                  new Object[] {
                                                  Long.toString(entityInfo1.
                getId())});
        }
        else {
            // The path label and the EntityPath pattern are joined before a single format call, so
            // only the pattern part takes the two ids.
            title = new StringBuffer().append(ResourceBundle.getBundle(
                "resource/easVisualizer")
                                              .getString("PathLabel")).append(
                " ").toString();
            title =
                MessageFormat.format(new StringBuffer().append(title).append(
                ResourceBundle.getBundle(
                "resource/easVisualizer")
                .getString("EntityPath")).toString(),
                                     new Object[] {
                                     Long.toString(entityInfo1.getId()),
                                     Long.toString(entityInfo2.getId())});
        }
        contentPanel.setName(title);
        conflictCounter++;
        alertTabs.addTab(title, contentPanel);
        // Keeps the first tab of this load. setConflict resets it to null before loading.
        if (currentSepConflictRelation == null) {
            currentSepConflictRelation = contentPanel;
        }
        this.validate();
    }

    /**
     * Retrieves the current conflict description.
     * @return String
     */
    private String getCurrentConflictDescription() {
        // null when no summary was given, or when the summary has no description.
        String rst = null;
        if (currentSepConflictSummary != null) {
            rst = currentSepConflictSummary.getDescript();
        }
        return rst;
    }

    /**
     * Fires the listener about a changed in the alert.
     * @param alertID long
     */
    private void fireAlertChangedEvent(long alertID) {
        // Listeners are notified from the last added to the first. A listener that removes itself
        // during alertChanged therefore does not cause another one to be skipped.
        if (alertListenerList != null && alertListenerList.size() > 0) {
            for (int i = alertListenerList.size() - 1; i >= 0; i--) {
                ( (AlertChangeListener) alertListenerList.get(i)).alertChanged(alertID);
            }
        }
    }

    /*
     * Initializes the components for the default panel.
     */
    private void initComponents() {
        // Top-level container

        setLayout(new java.awt.BorderLayout());

        // Main container
        JPanel mainPanel = new JPanel();
        // Holds the title bar, status twistie and summary section stacked from top to bottom.
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

        // Title holder
        JPanel alertTitlePanel = new JPanel( new GridBagLayout() );

        // Title Buttons
        setStatusButton = new JGlassButton();
	// The four buttons are created before any are configured or placed, so the listeners below can
	// refer to the fields.
	visualizeJgraphBtn = new JGlassButton();
        visualizeBtn = new JGlassButton();
        printBtn = new JGlassButton();

        // Set Status button
        setStatusButton.setText( ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus") );
        // The mnemonic is the first character of the resource text, so an empty resource value
        // would throw.
        setStatusButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus_MNEM").charAt(0));
        setStatusButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.setStatus"));
        setStatusButton.setDefaultCapable(false);
        setStatusButton.setName("setStatusButton");
        setStatusButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                addBtnActionPerformed(ae);
            }
        });

	// Jgraph button
        visualizeJgraphBtn.setText( ResourceBundle.getBundle("resource/easVisualizer").getString("Graph") );
        visualizeJgraphBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Visualize_MNEM").charAt(0));
        visualizeJgraphBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.graph"));
        visualizeJgraphBtn.setName("visualizeButton");
        visualizeJgraphBtn.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent ae){
                visualizeJgraphBtnActionPerformed(ae);
            }
        });

	// Centrifuge button
        visualizeBtn.setText( ResourceBundle.getBundle("resource/easVisualizer").getString("Centrifuge") );
        visualizeBtn.setName("visualizeButtonCentrifuge");
        visualizeBtn.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent ae){
                visualizeBtnActionPerformed(ae);
            }
        });

	// Report button
        printBtn.setText( ResourceBundle.getBundle("resource/easVisualizer").getString("Report") );
        printBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Report_MNEM").charAt(0));
        printBtn.setName("printReportButton");
        printBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.report"));
        printBtn.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent ae){
                printBtnActionPerformed(ae);
            }
        });

        // ********************************
        // New Title Twitie and Button Panel

        alertTitleTwistie = new JTwistiePanel("");
        alertTitleTwistie.setName("alertTitleTwistie");
        // The title font is made bold and one point larger, for example 12 becomes 13.
        Font titleFont = alertTitleTwistie.getFont();
        Font boldTitleFont = titleFont.deriveFont(Font.BOLD, titleFont.getSize2D() + 1.0f);
        alertTitleTwistie.setFont(boldTitleFont);
        // The title twistie is locked and its toggle hidden, so it acts as a fixed heading line.
        alertTitleTwistie.lockTwistie(true, false);
        alertTitleTwistie.setShowTwistie(false);

        // Column 0 takes all extra width, so the title stretches and the buttons keep their
        // natural size to its right.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new java.awt.Insets(2, 0, 2, 3);
        alertTitlePanel.add(alertTitleTwistie,gbc);

        // This constraints object is reused for columns 1 to 4. Only gridx changes, and the fill
        // and weight defaults carry over.
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new java.awt.Insets(2, 3, 2, 3);
        alertTitlePanel.add(setStatusButton,gbc);

        gbc.gridx = 2;
        gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new java.awt.Insets(2, 3, 2, 3);
        alertTitlePanel.add(visualizeJgraphBtn,gbc);

        gbc.gridx = 3;
        gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new java.awt.Insets(2, 3, 2, 3);
        alertTitlePanel.add(visualizeBtn,gbc);

        gbc.gridx = 4;
        gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new java.awt.Insets(2,3,2,3);
        alertTitlePanel.add(printBtn,gbc);


        // END OF NEW TITLE PANEL
        // --------------------------------

        appActivityHistoryTable = new AppActivityHistoryTable();
        // The accessible names make the table, and the tabs below, identifiable by name to
        // assistive tools.
        appActivityHistoryTable.getAccessibleContext().setAccessibleName(
            "Status Summary Table");

        alertStatusTwistie = new JTwistiePanel(ResourceBundle.
                                               getBundle("resource/easVisualizer").
                                               getString("StatusSummary"));
        alertStatusTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        alertStatusTwistie.setName("alertStatusTwistie");

        // Left empty here. finishWork fills it with the summary twistie when the conflict carries
        // detail info.
        alertSummaryPanel = new JPanel(new BorderLayout());

        alertTabs = new JTabbedPane();
        alertTabs.getAccessibleContext().setAccessibleName(
            "Alert Detail Tabs");
        // Wrap layout puts tabs on more rows when there are many relations, instead of scrolling
        // them.
        alertTabs.setTabLayoutPolicy(javax.swing.JTabbedPane.WRAP_TAB_LAYOUT);
        sepConflictRelationDisplayPanel = new JPanel();
        sepConflictRelationDisplayPanel.setLayout(new BorderLayout());
        sepConflictRelationDisplayPanel.setBorder(new EtchedBorder());
        sepConflictRelationDisplayPanel.setName("sepConflictRelationDisplayPanel");
        sepConflictRelationDisplayPanel.add(alertTabs, BorderLayout.CENTER);

        JPanel tabbedAlertPanel = new JPanel(new BorderLayout());
        tabbedAlertPanel.setName("AlertTabs");
        tabbedAlertPanel.add(alertTabs, BorderLayout.CENTER);

        //Add the title panel
        contentPanel.add(alertTitlePanel);
        // The status twistie sits under the title, with the summary section below it and 7-pixel
        // gaps between sections.
        contentPanel.add(alertStatusTwistie);
        contentPanel.add(Box.createVerticalStrut(7));
        contentPanel.add(alertSummaryPanel);
        contentPanel.add(Box.createVerticalStrut(7));
        // The sections take their preferred height at the top, and the tabs fill the remaining
        // space.
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(contentPanel, BorderLayout.NORTH);
        mainPanel.add(tabbedAlertPanel,BorderLayout.CENTER);
        // Adds 4 pixels of space on the left edge only.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(0,4,0,0));
        add(mainPanel, BorderLayout.CENTER);
    }

}
