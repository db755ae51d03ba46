/*
 * Shows the details of one event alert (an event situation) in a Swing panel and lets the user
 * record a status change on it. setEventSituation resets the header and tabs, turns on the wait
 * cursor and starts an AlertDetailLoadThread, which fetches the situation's events, activity
 * history and entity. Its finishWork fills the summary table, the status history table and one
 * events tab, but only if no newer situation was set in the meantime. The Set Status, Graph and
 * Report buttons act on the current situation and entity, and Set Status writes history, updates
 * inbox, assignment and transfer state, then notifies the registered AlertChangeListeners.
 * Requests from the events tab come back through the ViewRequestListener methods, and
 * screenCopyActionPerformed turns the visible tables into plain text.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.GemEventSituation;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.swing.AppActivityHistoryTable;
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
import java.awt.Insets;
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

public class EventAlertDetailPanel
    extends DefaultVisualizerView
    implements AlertTypeConstants, AlertChangeEventProvider, ViewRequestListener, ScreenCopyProvider {
  private static Logger logger = Logger.getLogger(SepConflictPanel.class.getName());

  private JTabbedPane alertTabs;
  //glass button
  private JGlassButton setStatusButton;
  //glass button
  private JGlassButton printBtn;
  //glass button
  private JGlassButton visualizeJgraphBtn;

  private AppActivityHistoryTable appActivityHistoryTable;
  private JPanel eventAlertDetailDisplayPanel;
  private JPanel alertSummaryPanel;
  private JTwistiePanel alertStatusTwistie;
  private JTwistiePanel alertSummaryTwistie;
  private JTwistiePanel alertTitleTwistie;

  private AppState appState;
  private ServiceLocator serviceLocator;

  /**
   * Holds -1 while no situation is shown; getAlertID treats any value of zero or below as having
   * no alert.
   */
  private long currentAlertID = -1;
  private EASAntiAliasedJLabel alertLabel = new EASAntiAliasedJLabel();
  private EventAlertSummaryTable alertSummaryTable;
  private GemEventSituationSummary currentEventSituationSummary;
  private GemEventSituationInfo currentEventSituationInfo;
  /**
   * Stays null from setEventSituation until the load thread finishes without error, so the Set
   * Status and Graph buttons do nothing during a load.
   */
  private EntityInfo currentEntityInfo = null;
  private String alertCaption;
  /**
   * Created on the first addAlertChangeListener call, so it can still be null when events are
   * fired or listeners are removed.
   */
  private List alertListenerList;
  private VisualizerWindow parentWindow;
  private ViewRequestListener viewRequestListener;

  public EventAlertDetailPanel(VisualizerWindow parentWindow, ViewRequestListener viewRequestListener) {
    this.parentWindow = parentWindow;
    this.viewRequestListener = viewRequestListener;
    appState = AppState.getInstance();
    serviceLocator = ServiceLocator.getInstance();
    initComponents();
    initAppActivityCodeMap();
    currentAlertID = -1;
  }

  /**
   * Used to display details about the alert.  The alert id will also be set.
   *
   * @param ges GemEventSituationSummary summary of the event situation
   * @param textEventSituation GemEventSituationInfo event situation to display
   */
  public void setEventSituation(GemEventSituationSummary ges, GemEventSituationInfo textEventSituation) {
    this.currentEventSituationSummary = ges;
    this.currentEventSituationInfo = textEventSituation;
    // Clearing the entity keeps the button handlers from acting on the previous alert's entity
    // while the new one loads.
    currentEntityInfo = null;
    currentAlertID = textEventSituation.getEventSitId();

    alertStatusTwistie.contractTwistie();
    // Old event tabs are dropped here, so after the load there is exactly one tab, added by
    // addAlertTab.
    alertTabs.removeAll();
    alertTabs.setVisible(true);

    alertCaption = ResourceBundle.getBundle("resource/easVisualizer").getString("EventAlertIDNum");

    // The id is passed as a string, so MessageFormat inserts it unchanged; as a Long it would be
    // number-formatted, for example 1234 becoming "1,234" in some locales.
    alertCaption = MessageFormat.format(alertCaption, new String[] {Long.toString(textEventSituation.getEventSitId())});
    String entityNum = ResourceBundle.getBundle("resource/easVisualizer").getString("EntityNumber");
    String alertLabelText = ResourceBundle.getBundle("resource/easVisualizer").getString("AlertOnLabel");

    entityNum = MessageFormat.format(entityNum, new String[] {Long.toString(textEventSituation.getEntityId())});
    // The formatted entity number is nested into the label pattern; for entity id 42, {0} in
    // EntityNumber becomes 42, and that whole string then fills {0} of AlertOnLabel.
    alertLabelText = MessageFormat.format(alertLabelText, new String[] {entityNum});
    alertTitleTwistie.setTwistieText(alertLabelText);

    // The caption keeps the HTML bold wrapper here, and getAlertCaption strips it again for
    // plain-text use.
    alertCaption = new StringBuffer()
      .append("<HTML><b>")
      .append(alertCaption)
      .append("</b></HTML>")
      .toString();

    setShowWaitCursor(true);
    // The thread keeps its own reference to this situation; finishWork compares it with
    // currentEventSituationInfo to discard results from a load that has been superseded.
    new AlertDetailLoadThread(textEventSituation).start();
  }

  public String getAlertID() {
    if (currentAlertID > 0)
      return Long.toString(currentAlertID);
    else
      return null;
  }

  public boolean canScreenCopy() {
    return true;
  }

  /**
   * Builds clipboard text in a fixed order: title, status history (only when it has rows), summary
   * table, then each events tab framed by asterisk lines with its tab title.
   */
  public Object screenCopyActionPerformed(ActionEvent ae) {
    StringBuffer data = new StringBuffer();

    data.append(Utilities.stripHTML(alertTitleTwistie.getTwistieText(), ""));
    data.append("\n\n");
    if (appActivityHistoryTable.getRowCount() > 0) {
      data.append(new StringBuffer().append(alertStatusTwistie.getTwistieText()).append("\n").toString());
      data.append(Utilities.getClipboardTextForTable(appActivityHistoryTable));
      data.append("\n");
    }
    data.append(new StringBuffer().append(alertSummaryTwistie.getTwistieText()).append("\n").toString());
    data.append(Utilities.getClipboardTextForTable(alertSummaryTable));
    data.append("\n");

    for (int i = 0; i < alertTabs.getTabCount(); i++) {
      Component comp = alertTabs.getComponentAt(i);
      if (comp instanceof EventsForAlertDetailPanel) {
        data.append("\n\n********************\n");
        data.append(alertTabs.getTitleAt(i));
        data.append("\n");
        data.append( ((EventsForAlertDetailPanel) comp).getTextForClipboard());
        data.append("\n");
        data.append("********************\n");
      }
    }
    return data.toString();
  }

  public void showEntityGraph(EntityInfo entityInfo, boolean newView) {
    //not needed
  }

  public void showEntityResume(Entity entity, boolean newView) {
    // Entity resume requests from the events tab are the only ones passed on to the outer
    // listener; the other view requests below are ignored by this panel.
    viewRequestListener.showEntityResume(entity, newView);
  }

  public void showAlertGraph(long alertID, boolean newView) {
    //none needed
  }

  public void showAlertDetail(SepConflictSummary conflict, SepConflictVO resolutionVO, boolean newWindow) {
  }

  public void showEventAlertDetail(GemEventSituationInfo alert, boolean newWindow) {
  }

  public void showEntityEventsView(Entity entity, EntityInfo allInfo, boolean newWindow) {
    //not needed
  }

  /**
   * Adds the provided listener onto the list of classes to be notified when an alert changes (disposition, transfer, or summary change)
   * @param listener AlertChangeListener
   */
  public void addAlertChangeListener(AlertChangeListener listener) {
    if (alertListenerList == null)
      alertListenerList = new ArrayList();

    // A listener already in the list is not added twice, so it gets at most one call per change.
    if (!alertListenerList.contains(listener))
      alertListenerList.add(listener);
  }

  /**
   * Removes the provided listener from the list of classes to be notified when an alert changes (disposition, transfer, or summary change)
   * @param listener AlertChangeListener
   */
  public void removeAlertChangeListener(AlertChangeListener listener) {
    // Does nothing if no listener was ever added or if this listener is not in the list.
    if (alertListenerList != null)
      if (alertListenerList.contains(listener))
        alertListenerList.remove(listener);
  }

  public String getAlertCaption() {
    String retString = "";
    retString = Utilities.stripHTML(alertCaption, "");
    return retString;
  }

  private void showDispositions(boolean show) {
    if (show)
      alertStatusTwistie.expandTwistie();
    else
      alertStatusTwistie.contractTwistie();
  }

  private void addBtnActionPerformed(ActionEvent e) {
    // Returns without action until a load has completed and set the entity.
    if (currentEntityInfo == null)
      return;
    List alertActivityList = appState.getAppActivityCodeList("EVENT");
    AppActivityHistoryVO vo = new AppActivityHistoryVO();
    vo.setSourceType("EVENT");
    vo.setSourceId(currentEventSituationInfo.getEventSitId());
    vo.setEntityId(currentEntityInfo.getId());
    vo.setUser(appState.getUserInfo().getUserName());

    // If the group lookup throws, the exception is discarded and the dialog receives a null group
    // list.
    List tmpList = null;

    try {
      tmpList = serviceLocator.getAppUserGroupHome().selectAllGroups(appState.getDataSource());
    } catch (Exception ex) {
    }

    AppActivityHistoryDialog dis = new AppActivityHistoryDialog(VisualizerDesktop.getInstance(), true, EVENT_ALERT_TYPE,
      currentAlertID,
      currentEventSituationInfo.getReasonDesc(),
      currentEventSituationInfo.getEventSitStatus(),
      tmpList);

    // A non-null result is treated as the user confirming the dialog; the filled-in vo is then
    // written to the situation's history.
    if (dis.showDispositionDialog(alertActivityList, vo) != null) {
      try {
        GemEventSituation gemEventSit = serviceLocator.getGemEventSituationHome().findById(appState.getDataSource(), currentEventSituationInfo.getEventSitId());
        AppActivityHistoryVO writtenVO = gemEventSit.addAppActivityHistory(vo);

        // the dialog may contain a null code, so only use it if it's set
        if (dis.getActivityCode() != null) {
          // The situation's status is changed only when the dialog supplied a code; the history
          // row is still added to the table either way.
          currentEventSituationInfo.setEventSitStatus(dis.getActivityCode());
        }
        ( (AppActivityHistoryTable.AppActivityHistoryModel) ( (SortedTableModel) appActivityHistoryTable.getModel()).getTableModel()).addRow(writtenVO);
        // Expands the status section so the newly written history row is visible.
        showDispositions(true);

        // if the action to be performed is an assignment or unassignment,
        // then remove this alert from the inbox.
        if (dis.isUnassigning() || dis.isUpdateAssign()) {
          gemEventSit.deleteFromAppInbox(currentEventSituationInfo.getEventSitId());
        }
        // Assignment first removes the alert from the inbox, then assigns it to the chosen user;
        // more than one of these branches can run for a single confirmation.
        if (dis.isAssignedType()) {
          gemEventSit.deleteFromAppInbox(currentEventSituationInfo.getEventSitId());
          gemEventSit.assignToUser(dis.getAssignedCode());
        }
        // Closing removes the alert from both the inbox and the transfer queue.
        if (dis.isClosingAlert()) {
          gemEventSit.deleteFromAppInbox(currentEventSituationInfo.getEventSitId());
          gemEventSit.removeFromTransferQueue(appState.getDataSource(), currentEventSituationInfo.getEventSitId());
        }
        if (dis.isTransferAlert()) {
          // The transfer record uses source type EVENT, the situation's id and the group chosen in
          // the dialog, with the last value left null.
          AppSendVO appSendVO =
            new AppSendVO("EVENT",
            gemEventSit.getVO().getId(), dis.getTransferGroup(), null);
          gemEventSit.transferAlertGroup(appState.getDataSource(), appSendVO);
        }

        // notify listeners so that alert lists get refreshed
        fireAlertChangedEvent(currentEventSituationInfo.getEventSitId());
      }
      catch (Exception e1) {
        logger.log(Level.SEVERE, e1.getLocalizedMessage(), e1);
        JOptionPane.showMessageDialog(null, e1.getMessage());
      }
    }
    dis = null;
  }

  private void visualizeJgraphBtnActionPerformed(ActionEvent e) {
    if (currentEntityInfo == null)
      return;
    viewRequestListener.showEntityGraph(currentEntityInfo, true);
  }

  private void printBtnActionPerformed(ActionEvent evt) {
    BaseReportForm configRF = new BaseReportForm();
    // Builds the EVENT_ALERT_DETAIL report URL with the situation id as the eventAlertID parameter
    // and hands it to the report thread with this panel.
    ReportPipeThread.runReportThread(ReportPipeThread.addURLParam(configRF.setupURL("EVENT_ALERT_DETAIL"), "eventAlertID",
      Long.toString(currentEventSituationInfo.getEventSitId())), this);
  }

  /**
   * Maps each EVENT activity code by its id, as a Long key, so the history table can look up the
   * code for each history row.
   */
  private void initAppActivityCodeMap() {
    try {
      HashMap appActivityCodeMap = new HashMap(); //stores appActivityCodes from CodeType EVENT
      List appActivityCodes = appState.getAppActivityCodeList("EVENT");
      for (Iterator iter = appActivityCodes.iterator(); iter.hasNext(); ) {
        AppActivityCodeVO vo = (AppActivityCodeVO) iter.next();
        appActivityCodeMap.put(new Long(vo.getId()), vo);
      }
      appActivityHistoryTable.setCodeMap(appActivityCodeMap);
    }
    catch (Exception e) {
      logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
      // Failure to load the codes is logged and reported to the user as a fatal error.
      AppState.getInstance().handleError(VisualizerDesktop.getInstance(), e.getLocalizedMessage(), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Builds a new summary twistie each time and replaces the alertSummaryTable field, so screen
   * copy always reads the most recent table.
   */
  private JTwistiePanel getAlertSummaryPanel(GemEventSituationInfo eventSituation) {
    JTwistiePanel retPanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("AlertSummary"));
    retPanel.setName("alertSummaryTwistie");
    alertSummaryTable = new EventAlertSummaryTable(eventSituation);
    alertSummaryTable.getAccessibleContext().setAccessibleName("Alert Summary Table");
    JPanel tableHolderPanel = new JPanel();
    tableHolderPanel.setLayout(new BoxLayout(tableHolderPanel, BoxLayout.Y_AXIS));
    // The table sits directly in a BoxLayout panel rather than in a JScrollPane, so its header has
    // to be added by hand above it.
    tableHolderPanel.add(alertSummaryTable.getTableHeader());
    tableHolderPanel.add(alertSummaryTable);
    retPanel.setContentPanel(tableHolderPanel);
    retPanel.expandTwistie();
    return retPanel;
  }

  /**
   * Adds one alert Tab for the specified entity
   * @param relatedEntity EntityInfo
   * @param alertID long
   * @param alertList List
   */
  private void addAlertTab(EntityInfo relatedEntity, long alertID, List alertList) {
    EventsForAlertDetailPanel eventPanel = new EventsForAlertDetailPanel(parentWindow);
    // Registering this panel means view requests from the events panel arrive at the
    // ViewRequestListener methods above.
    eventPanel.addViewRequestListener(this);

    eventPanel.setData(relatedEntity, alertID, alertList, 3);
    String tabName = ResourceBundle.getBundle("resource/easVisualizer").getString("EventAlertOnEntity");
    tabName = MessageFormat.format(tabName, new String[] {Long.toString(relatedEntity.getId())});
    eventPanel.setName(tabName);
    // The tab title is the EventAlertOnEntity pattern filled with the related entity's id as a
    // string.
    alertTabs.addTab(tabName, eventPanel);
    validate();
  }

  private String getCurrentSituationDescription() {
    String retValue = null;
    // Returns null when no summary has been set.
    if (currentEventSituationSummary != null)
      retValue = currentEventSituationSummary.getDescript();
    return retValue;
  }

  private void fireAlertChangedEvent(long alertID) {
    if (alertListenerList != null && alertListenerList.size() > 0) {
      int i;
      // Walks the list from the end, so a listener that removes itself inside alertChanged does
      // not shift the entries still to be called.
      for (i = alertListenerList.size() - 1; i >= 0; i--) {
        ( (AlertChangeListener) alertListenerList.get(i)).alertChanged(alertID);
      }
    }
  }

  private void initComponents() {
    this.setLayout(new BorderLayout());
    JPanel mainOuterPanel = new JPanel();
    mainOuterPanel.setLayout(new BoxLayout(mainOuterPanel, BoxLayout.Y_AXIS));

    JPanel buttonPanel = new JPanel(new GridBagLayout());

    setStatusButton = new JGlassButton();
    visualizeJgraphBtn = new JGlassButton();
    printBtn = new JGlassButton();

    setStatusButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus"));
    setStatusButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus_MNEM").charAt(0));
    setStatusButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.setStatus"));
    setStatusButton.setDefaultCapable(false);
    setStatusButton.setName("setStatusButton");

    setStatusButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        addBtnActionPerformed(evt);
      }
    });

    visualizeJgraphBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Graph"));
    visualizeJgraphBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Visualize_MNEM").charAt(0));
    visualizeJgraphBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.graph"));
    visualizeJgraphBtn.setName("visualizeButton");
    visualizeJgraphBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        visualizeJgraphBtnActionPerformed(evt);
      }
    });

    printBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Report"));
    printBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Report_MNEM").charAt(0));
    printBtn.setName("printReportButton");
    printBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.report"));
    printBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        printBtnActionPerformed(evt);
      }
    });

    alertTitleTwistie = new JTwistiePanel("");
    alertTitleTwistie.setName("alertTitleTwistie");
    Font f = alertTitleTwistie.getFont();
    // The title is bold and one point larger than the twistie's default font.
    Font newFont = f.deriveFont(Font.BOLD, f.getSize2D() + 1);
    alertTitleTwistie.setFont(newFont);

    // The title twistie is locked and its toggle is hidden, so it serves only as a heading.
    alertTitleTwistie.lockTwistie(true, false);
    alertTitleTwistie.setShowTwistie(false);

    GridBagConstraints g = new GridBagConstraints();

    g.gridx = 0;
    g.gridy = 0;
    // Only the title column gets extra width (weightx 1, horizontal fill); the three buttons in
    // columns 1 to 3 keep their preferred size.
    g.fill = GridBagConstraints.HORIZONTAL;
    g.weightx = 1;
    g.anchor = GridBagConstraints.WEST;

    g.insets = new Insets(2, 0, 2, 3);
    buttonPanel.add(alertTitleTwistie, g);

    g = new GridBagConstraints();
    g.gridx = 1;
    g.gridy = 0;
    g.anchor = GridBagConstraints.WEST;
    g.insets = new Insets(2, 3, 2, 3);
    buttonPanel.add(setStatusButton, g);

    g = new GridBagConstraints();
    g.gridx = 2;
    g.gridy = 0;
    g.anchor = GridBagConstraints.WEST;
    g.insets = new Insets(2, 3, 2, 3);
    buttonPanel.add(visualizeJgraphBtn, g);

    g = new GridBagConstraints();
    g.gridx = 3;
    g.gridy = 0;
    g.anchor = GridBagConstraints.WEST;
    g.insets = new Insets(2, 3, 2, 3);
    buttonPanel.add(printBtn, g);

    appActivityHistoryTable = new AppActivityHistoryTable();
    appActivityHistoryTable.getAccessibleContext().setAccessibleName("Status Summary Table");

    alertStatusTwistie = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("StatusSummary"));
    alertStatusTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
    alertStatusTwistie.setName("alertStatusTwistie");
    alertSummaryPanel = new JPanel(new BorderLayout());
    alertTabs = new JTabbedPane();
    alertTabs.getAccessibleContext().setAccessibleName("Alert Detail Tabs");
    alertTabs.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);

    JPanel evtTabParentPanel = new JPanel(new BorderLayout());
    evtTabParentPanel.setName("AlertTabs");

    evtTabParentPanel.add(alertTabs, BorderLayout.CENTER);

    mainOuterPanel.add(buttonPanel);
    mainOuterPanel.add(alertStatusTwistie);
    mainOuterPanel.add(Box.createVerticalStrut(7));
    // Left empty here; finishWork fills it with the summary twistie once a load succeeds.
    mainOuterPanel.add(alertSummaryPanel);
    mainOuterPanel.add(Box.createVerticalStrut(7));

    JPanel mainPanel = new JPanel(new BorderLayout());
    // The header, status and summary sections sit at the top, while the tabs in CENTER take all
    // remaining height.
    mainPanel.add(mainOuterPanel, BorderLayout.NORTH);
    mainPanel.add(evtTabParentPanel, BorderLayout.CENTER);

    mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));

    this.add(mainPanel, BorderLayout.CENTER);
  }

  /**
   * Holds the data fetched in doWork until finishWork applies it to the panel's components.
   */
  private class AlertDetailLoadThread
      extends SwingThread {

    private List activityHistory = null;
    private List eventList = null;
    private EntityInfo entityInfo = null;
    private GemEventSituationInfo eventSituationInfo = null;

    public AlertDetailLoadThread(GemEventSituationInfo origSituationInfo) {
      super(origSituationInfo);
    }

    /**
     * Finds the situation, then its events, its activity history and its entity; any exception is
     * returned as the result instead of being thrown.
     */
    public Object doWork(Object origSituationInfo) {
      try {
        this.eventSituationInfo = (GemEventSituationInfo)origSituationInfo;
        GemEventSituation ges = serviceLocator.getGemEventSituationHome().findById(appState.getDataSource(), eventSituationInfo.getEventSitId());
        eventList = ges.getEvents(appState.getDataSource());
        //get Current and History
        activityHistory = ges.getAppActivityHistory();

        EntityHome eHome = serviceLocator.getEntityHome();
        // A positive resolution id selects the resolution-specific entity lookup; otherwise the
        // entity is found by id alone.
        if (eventSituationInfo.getErId() > 0) {
          entityInfo = eHome.selectInfoByEntityResolutionIdEntityId(appState.getDataSource(), eventSituationInfo.getErId(), eventSituationInfo.getEntityId());
        }
        else {
          entityInfo = eHome.selectInfoById(appState.getDataSource(), eventSituationInfo.getEntityId());
        }
      }
      catch (Exception e) {
        return e;
      }
      return null;
    }

    public void finishWork(Object retValue, boolean errorOccurred, Exception pSwingThreadException) {
      // This is a reference comparison: if setEventSituation was called again before this load
      // finished, these results belong to an older alert and are dropped.
      if (eventSituationInfo != currentEventSituationInfo)
        return;
      if (!errorOccurred) {
        currentEntityInfo = entityInfo;
        if (currentEventSituationInfo != null) {
          // The old summary twistie is removed before the new one is added, so the panel holds one
          // summary at a time.
          alertSummaryPanel.removeAll();
          alertSummaryTwistie = null;
          alertSummaryTwistie = getAlertSummaryPanel(currentEventSituationInfo);
          alertSummaryTwistie.setToolTipTextForTwistie(
              ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
          alertSummaryPanel.setLayout(new BorderLayout());
          alertSummaryPanel.add(alertSummaryTwistie, BorderLayout.CENTER);
        }
        else {
          alertSummaryTwistie = null;
        }

        // The tab gets the entity, the situation id and the event list that were all loaded by
        // this same thread.
        addAlertTab(entityInfo, eventSituationInfo.getEventSitId(), eventList);
        appActivityHistoryTable.setData(activityHistory);
        JPanel tableHolderPanel = new JPanel();
        tableHolderPanel.setLayout(new BoxLayout(tableHolderPanel, BoxLayout.Y_AXIS));
        tableHolderPanel.add(appActivityHistoryTable.getTableHeader());
        tableHolderPanel.add(appActivityHistoryTable);
        alertStatusTwistie.setContentPanel(tableHolderPanel);
        // The status section is expanded only when there is history to show; with zero rows it
        // stays collapsed.
        if (appActivityHistoryTable.getRowCount() == 0)
          showDispositions(false);
        else
          showDispositions(true);
        validate();

        // setEventSituation emptied alertTabs and only addAlertTab adds tabs, so each tab here is
        // an EventsForAlertDetailPanel; this runs after validate() so the panels are laid out when
        // their dividers are set.
        for (int i = 0; i < alertTabs.getTabCount(); i++) {
          EventsForAlertDetailPanel alertPanel = (EventsForAlertDetailPanel)alertTabs.getComponentAt(i);
          alertPanel.setDividerPositionsEqual();
        }

        // after everything's been displayed...
        setShowWaitCursor(false);
        // Focus goes to Set Status once everything is displayed.
        setStatusButton.requestFocus();
      }
      else {
        logger.log(Level.SEVERE, pSwingThreadException.getMessage(), pSwingThreadException);
        // The message combines the ErrorSettingTheAlertInformation text, the exception message and
        // the error text, shown under the UnrecoverableError title.
        AppState.getInstance().handleError(EventAlertDetailPanel.this,
                                           new StringBuffer().append(ResourceBundle.getBundle(
            "resource/easVisualizer").getString("ErrorSettingTheAlertInformation"))
                                           .append(" ").append(pSwingThreadException.getMessage())
                                           .append(" ")
                                           .append(ResourceBundle.getBundle("resource/easVisualizer").
                                                   getString("error")).toString(),
                                           ResourceBundle.getBundle("resource/easVisualizer").
                                           getString("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
      }
      setShowWaitCursor(false);
    }
  }

} //end class EventAlertDetailPanel
