/*
 * Shows one event situation in a detail view: a title row with action buttons, a status history
 * table, a summary table and one tab listing the situation's events. setEventSituation stores the
 * new situation, resets the view and starts an AlertDetailLoadThread, whose doWork fetches the
 * events, activity history and entity, and whose finishWork rebuilds the summary, tab and history
 * on the panel's fields. The Set Status and Graph actions stay inert until a finished load has set
 * currentEntityInfo. Set Status records a new history entry and then changes inbox assignment,
 * closing or group transfer as the dialog reports.
 */
package com.norvono.noraanalyzer.alertdetail;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.GemEventSituation;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.noraanalyzer.AppPanels;
import com.norvono.noraanalyzer.NoraAnalyzerApp;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.alertdetail.AppActivityHistoryDialog;
import com.norvono.swing.AppActivityHistoryTable;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.swing.graph.EntityGraph;
import com.norvono.swing.table.SortedTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EventAlertDetailPanel extends VisualizerViewPanel implements AlertTypeConstants{
    
    //=======================    
    //Private member variables  
    //======================= 

    static Class sepConflictPanelClass;

    /**
     * The logger name comes from the class loaded by classForName and cached in
     * sepConflictPanelClass; if that class cannot be loaded, class initialization fails with
     * NoClassDefFoundError.
     */
    private static Logger logger = Logger.getLogger((sepConflictPanelClass == null ? (sepConflictPanelClass = classForName("com.norvono.noraanalyzer.SepConflictPanel")) : sepConflictPanelClass).getName());
                                         
    /**
     * Holds -1 while no situation is shown; getAlertID turns any value not above zero into null.
     */
    private long currentAlertID = -1;    

    /** Holds the entity of the current alert. */
    private EntityInfo currentEntityInfo = null;
    private EASAntiAliasedJLabel alertLabel = new EASAntiAliasedJLabel();
    private JTwistiePanel alertTitleTwistie;
    /**
     * Holds the formatted title caption; setEventSituation later wraps it in bold HTML, and
     * finishWork sets that wrapped form as the title.
     */
    private String alertCaption;
    private JTwistiePanel alertStatusTwistie;
    /**
     * Holds an empty BorderLayout panel until each successful load puts a freshly built summary
     * twistie into it.
     */
    private JPanel alertSummaryPanel;   
    private JTwistiePanel alertSummaryTwistie;
    private JTabbedPane alertTabs;
    
    /**
     * Replaced on every successful load by getAlertSummaryPanel, so it is null until the first
     * load finishes.
     */
    private EventAlertSummaryTable alertSummaryTable;
    private GemEventSituationSummary currentEventSituationSummary;
    /**
     * Identity of this object is how finishWork recognises whether a finished load still matches
     * the shown situation.
     */
    private GemEventSituationInfo currentEventSituationInfo;
    
    private JButton setStatusButton;
    private JButton printBtn;
    private JButton visualizeJgraphBtn;
    private JPanel eventAlertDetailDisplayPanel;    
    /**
     * Created once in initComponents and reused across loads; each load only replaces its data.
     */
    private AppActivityHistoryTable appActivityHistoryTable;
    /**
     * Passed as the source type both to the status dialog and to each events tab.
     */
    private static final short SOURCE_EVENT_SITUATION = 3;    
    
    private ServiceLocator serviceLocator;
    private AppState appState;
    
    //=====================
    // Public constructors   
    //=====================
    
    public EventAlertDetailPanel() {
        // The singletons are fetched first because the button handlers and load thread reach the
        // data source through them.
        this.appState = AppState.getInstance();
        this.serviceLocator = ServiceLocator.getInstance();
        // Must run before initAppActivityCodeMap, which fills the code map on the history table
        // created here; otherwise that call fails and reports a fatal error.
        initComponents();
        initAppActivityCodeMap();
        currentAlertID = -1;    
    }

//=====================
// Public class methods
//=====================
       
    public void setEventSituation(
        GemEventSituationSummary gemEventSitSummaryVO, 
        GemEventSituationInfo eventSitInfo
    ) {
        // Clearing the entity makes Set Status and Graph do nothing until the new load finishes
        // and sets it again.
        this.currentEventSituationSummary = gemEventSitSummaryVO;                      
        this.currentEventSituationInfo = eventSitInfo;
        this.currentEntityInfo = null;
        // The situation id becomes the alert id, so getAlertID reports it from now on.
        this.currentAlertID = eventSitInfo.getEventSitId();
        //Close the status twistie and remove all the tabs.
        alertStatusTwistie.contractTwistie();
        // Tabs of the previous situation are dropped; the load thread adds exactly one tab for the
        // new one.
        alertTabs.removeAll();
        alertTabs.setVisible(true);
          
        //Sets the text for the title twistie
        alertCaption = 
            ResourceBundle.getBundle("resource/easVisualizer").getString("EventAlertIDNum");
            // The id is passed as a String so MessageFormat does not apply number grouping; id
            // 12345 appears as 12345 rather than 12,345.
            alertCaption = 
            MessageFormat.format(
                alertCaption, 
                new String[]{Long.toString(eventSitInfo.getEventSitId())}
            );
        // The plain caption is shown while loading; finishWork later sets the bold HTML form built
        // below.
        setTitle(alertCaption);
        
        String entityNumber =
            ResourceBundle.getBundle("resource/easVisualizer").getString("EntityNumber");
            String alertLabelPattern = 
                ResourceBundle.getBundle("resource/easVisualizer").getString("AlertOnLabel");
            // Two-step formatting: the entity id is first put into the EntityNumber pattern, and
            // that result is then put into the AlertOnLabel pattern for the title twistie.
            String alertID = 
                MessageFormat.format(
                    entityNumber, 
                    new String[]{Long.toString(eventSitInfo.getEntityId())}
                );
            String alertLabelText = 
                MessageFormat.format(alertLabelPattern, new String[]{alertID});
            alertTitleTwistie.setTwistieText(alertLabelText);
            alertCaption = "<HTML><b>"+alertCaption+"</b></HTML>";
                
            // The wait cursor stays on until finishWork of the load started next clears it.
            setShowWaitCursor(true);

            //Start loading the info for the selected entity id
            new AlertDetailLoadThread(eventSitInfo).start();
    }
    
    public String getAlertID() {
        // Returns the id as text only for positive ids, so the initial -1 yields null.
        return currentAlertID >0 ?
            Long.toString(currentAlertID) : null;        
    }
    
    public boolean canScreenCopy() {
        return true;    
    }
    
    /**
     * Builds a plain-text copy of the view: title without HTML, the status table only when it has
     * rows, the summary table, then each events tab framed by asterisk lines.
     */
    public Object screenCopyActionPerformed(ActionEvent ae) {
        StringBuffer buf = new StringBuffer();
        buf.append(Utilities.stripHTML(alertTitleTwistie.getTwistieText(),""));
        buf.append("\n\n");
            // An empty history adds neither the status heading nor a table block.
            if (appActivityHistoryTable.getRowCount() > 0) {
                buf.append(alertStatusTwistie.getTwistieText()+"\n");   
                buf.append(Utilities.getClipboardTextForTable(appActivityHistoryTable));
                buf.append("\n");
            }
        buf.append(alertSummaryTwistie.getTwistieText()+"\n");   
        buf.append(Utilities.getClipboardTextForTable(alertSummaryTable));
        buf.append("\n");

        // Only tabs holding an EventsForAlertDetailPanel contribute text; other components are
        // skipped.
        for (int i = 0; i < alertTabs.getTabCount(); i++ ) {
            Component comp = alertTabs.getComponentAt(i);
            if (comp instanceof EventsForAlertDetailPanel) {
                buf.append("\n\n"+"********************\n");
                buf.append(alertTabs.getTitleAt(i));
                buf.append("\n");
                buf.append(((EventsForAlertDetailPanel)comp).getTextForClipboard());
                buf.append("\n");
                buf.append("********************\n");
            }
        }
        setClipboard(buf.toString());
        // Nothing is returned; the result is the clipboard content set just above.
        return null;   
    }

    /**
     * Expands the status twistie when there are dispositions to show and collapses it otherwise.
     */
    private void showDispositions(boolean show) {
        if (show) {
            alertStatusTwistie.expandTwistie();
        } else {
            alertStatusTwistie.contractTwistie();
        }
    }


    /**
     * Does nothing until a load has finished and set currentEntityInfo. A failure to read the
     * groups is ignored, and the dialog then gets a null group list.
     */
    private void addBtnActionPerformed(java.awt.event.ActionEvent evt) {
       if (currentEntityInfo == null) {
           return;
       }
       // The codes offered in the dialog come from the same EVENT list that initAppActivityCodeMap
       // used for the table's code map.
       List activityCodeList = appState.getAppActivityCodeList("EVENT");
       AppActivityHistoryVO historyVO = new AppActivityHistoryVO();
       historyVO.setSourceType("EVENT");
       // The new history entry is tied to the current situation and to the entity loaded for it,
       // under the logged-in user.
       historyVO.setSourceId(currentEventSituationInfo.getEventSitId());
       historyVO.setEntityId(currentEntityInfo.getId());
       historyVO.setUser(appState.getUserInfo().getUserName());
       // Stays null when the group lookup throws, and is passed to the dialog that way.
       List appGroupList = null;
       try {
           appGroupList = serviceLocator.getAppUserGroupHome().selectAllGroups(appState.getDataSource());
       } catch (Exception ex) {
           //Continue without the group list
       }
       
       // The dialog is modal, so showDispositionDialog returns only after the user confirms or
       // cancels.
       AppActivityHistoryDialog dlg = 
            new AppActivityHistoryDialog(
                    NoraAnalyzerApp.getInstance(), 
                    true, 
                    SOURCE_EVENT_SITUATION,
                    currentAlertID,
                    currentEventSituationInfo.getReasonDesc(),
                    currentEventSituationInfo.getEventSitStatus(),
                    appGroupList);
       AppActivityHistoryVO vo = 
           dlg.showDispositionDialog(
               activityCodeList, 
               historyVO
           );

       // vo is null if the user cancelled
       if ( vo != null ) {
           // The situation is looked up again by id so the updates below act on a fresh server
           // object rather than on the loaded info.
           try {
               GemEventSituation gemEventSituation = 
                   serviceLocator.getGemEventSituationHome().findById(
                       appState.getDataSource(),
                       currentEventSituationInfo.getEventSitId()
               );
               // The entry stored is historyVO, the object given to the dialog; the returned row
               // replaces vo and is what the table shows.
               vo = gemEventSituation.addAppActivityHistory(historyVO);
                                             // status has been added for the alert, update
                                             // the model.
              if ( dlg.getActivityCode() != null) {
                  // Keeps the in-memory status in step only when the dialog chose an activity
                  // code; otherwise the old status stays.
                  currentEventSituationInfo.setEventSitStatus(dlg.getActivityCode());
              }
               ((AppActivityHistoryTable.AppActivityHistoryModel)((SortedTableModel)appActivityHistoryTable.getModel()).getTableModel()).addRow(vo);
               // The history now has at least one row, so the status twistie is opened to show it.
               showDispositions(true);

               // Unassigning and updating a disposition without reassigning both take the
               // situation out of the inbox.
               if (dlg.isUnassigning()) {
                   // Removing the assigmment
                   gemEventSituation.deleteFromAppInbox(currentEventSituationInfo.getEventSitId());
               } else if ( dlg.isUpdateAssign()) {
                   // adding a disposition, but not changing the assignment
                   gemEventSituation.deleteFromAppInbox(currentEventSituationInfo.getEventSitId());
               } 
               // A new or changed assignment first clears the inbox entry and then assigns to the
               // chosen code.
               if (dlg.isAssignedType()) {
                   // adding or changing an assigment
                   gemEventSituation.deleteFromAppInbox(currentEventSituationInfo.getEventSitId());
                   gemEventSituation.assignToUser(dlg.getAssignedCode());
               }
               
               // Closing removes the situation both from the inbox and from the transfer queue.
               if (dlg.isClosingAlert()) {
                   gemEventSituation.deleteFromAppInbox(currentEventSituationInfo.getEventSitId());
                   gemEventSituation.removeFromTransferQueue(appState.getDataSource(), currentEventSituationInfo.getEventSitId());
               }
               // The transfer entry uses the id of the freshly looked-up situation and the group
               // chosen in the dialog.
               if (dlg.isTransferAlert()) {
                   // Add a transfer entry for this event alert for the selected group name.
                   AppSendVO appSendVO = new AppSendVO("EVENT", gemEventSituation.getVO().getId(), dlg.getTransferGroup(), null);
                   gemEventSituation.transferAlertGroup(appState.getDataSource(), appSendVO);
               }
           } catch (Exception e) {
               // Any failure from the lookup onward stops the remaining steps in this block, is
               // logged, and its message is shown in a dialog.
               logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
               JOptionPane.showMessageDialog(null, e.getMessage());
           }
       }
    
    }

private void visualizeJgraphBtnActionPerformed(ActionEvent evt) {
    // Before a load has finished there is no entity to draw, so the click is ignored.
    if (currentEntityInfo == null) {
        return;
    }
    // The displayed panel is cast to EntityGraph, so the EntityRelationshipGraph key must map to
    // that type.
    EntityGraph entityGraph = 
        (EntityGraph)AppPanels.getInstance().displayPanel("EntityRelationshipGraph");
    entityGraph.setEntityGraph(currentEntityInfo);
}

  private void printBtnActionPerformed(java.awt.event.ActionEvent evt) {
    BaseReportForm form = new BaseReportForm();
    String url =
        form.setupURL("EVENT_ALERT_DETAIL");
        // The report URL carries the situation id from the last setEventSituation as its
        // eventAlertID parameter.
        url =
        ReportPipeThread.addURLParam(
            url,
            "eventAlertID",
            Long.toString(currentEventSituationInfo.getEventSitId()));
        // The report runs on its own thread, with this panel passed as its owner.
        ReportPipeThread.runReportThread(url, this);
    }

//=====================
// Private class methods 
//=====================

  private void initAppActivityCodeMap() {
    // Builds a map from activity code id to its code object so the history table can resolve ids
    // stored in each row.
    try {
        HashMap codeMap = new HashMap();

        List activityCodes = appState.getAppActivityCodeList("EVENT");
        Iterator iter = activityCodes.iterator();
        while(iter.hasNext()) {
            AppActivityCodeVO activityCode = (AppActivityCodeVO)iter.next();
            // Keys are boxed Long ids; if two codes share an id, the later one in the list
            // replaces the earlier.
            codeMap.put(new Long(activityCode.getId()), activityCode);
        }
        appActivityHistoryTable.setCodeMap(codeMap);
    } catch (Exception e) {
        // Any failure, including a missing code list, is logged and reported as a fatal error
        // instead of stopping construction.
        logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
        AppState.getInstance().handleError(NoraAnalyzerApp.getInstance(),
            e.getLocalizedMessage(),
            ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
            JOptionPane.ERROR_MESSAGE);
    }
  } 

    private JTwistiePanel getAlertSummaryPanel(GemEventSituationInfo eventSitInfo) {
        // This local twistie shadows the field of the same name; the caller assigns the returned
        // value to the field.
        JTwistiePanel alertSummaryTwistie = 
            new JTwistiePanel(
                ResourceBundle.getBundle("resource/easVisualizer").getString("AlertSummary")
        );
        alertSummaryTwistie.setName("alertSummaryTwistie");

     // Replaces the field, so screen copy and other readers see the table for the newest
     // situation.
     alertSummaryTable = new EventAlertSummaryTable(eventSitInfo);
     alertSummaryTable.getAccessibleContext().setAccessibleName("Alert Summary Table");

        JPanel alertSummaryContentPanel = new JPanel();
        alertSummaryContentPanel.setLayout(new BoxLayout(alertSummaryContentPanel,BoxLayout.Y_AXIS));
        // The header is added by hand because the table sits in a plain box panel rather than a
        // scroll pane, which would normally show it.
        alertSummaryContentPanel.add(alertSummaryTable.getTableHeader());
        alertSummaryContentPanel.add(alertSummaryTable);
        alertSummaryTwistie.setContentPanel(alertSummaryContentPanel);
        // The summary opens expanded on every load.
        alertSummaryTwistie.expandTwistie();
        return alertSummaryTwistie;
    }
    
  private void addAlertTab(EntityInfo entityInfo, long eventSitID, List eventList) {
    // The events panel gets this panel as its parent view, and setData fills it with the loaded
    // events.
    EventsForAlertDetailPanel eventsForAlertDetailPanel = new EventsForAlertDetailPanel(this);

    eventsForAlertDetailPanel.setData(
        entityInfo, 
        eventSitID,
        eventList,
        SOURCE_EVENT_SITUATION
    );
    
    String entityNumber =
        ResourceBundle.getBundle("resource/easVisualizer").getString("EventAlertOnEntity");
    // The tab title is built from the entity id, which is also used as the component name.
    String tabName = 
        MessageFormat.format(entityNumber, new String[]{Long.toString(entityInfo.getId())});
    eventsForAlertDetailPanel.setName(tabName);
    alertTabs.addTab(tabName, eventsForAlertDetailPanel);
    // Lays out again so the new tab appears without waiting for another resize.
    this.validate();
    
  }  
  

    private String getCurrentSituationDescription() {
        String ret = null;
        // Returns null until a summary has been set; otherwise the summary's description.
        if (currentEventSituationSummary != null) {
            ret = currentEventSituationSummary.getDescript();  
        }
        return ret;
    }
    
    /**
     * Carries one load: doWork fills the fields below and returns null on success or the caught
     * exception, and finishWork reads those fields to update the panel.
     */
    private class AlertDetailLoadThread extends SwingThread {
         /**
          * These fields are the only channel from doWork to finishWork, which is why doWork stores
          * into them instead of returning data.
          */
         private List activityHistory = null;
         private List eventList = null;
         private EntityInfo entityInfo = null;
         private GemEventSituationInfo eventSituationInfo = null;        
         
         public AlertDetailLoadThread(GemEventSituationInfo objectToGet) {
             super(objectToGet);    
         }
         
         public Object doWork(Object objectToGet) {
             try{
                 //Load the entity and status info
                 eventSituationInfo = (GemEventSituationInfo)objectToGet;
                 // The situation is looked up by id, then asked for its events and activity
                 // history.
                 GemEventSituation gemEventSituation = 
                     serviceLocator.getGemEventSituationHome().findById(
                         appState.getDataSource(), 
                         eventSituationInfo.getEventSitId()
                     );
                 eventList = gemEventSituation.getEvents(appState.getDataSource());
                 activityHistory = gemEventSituation.getAppActivityHistory();
                 // The entity is fetched separately by the entity id held on the situation info.
                 entityInfo = 
                     serviceLocator.getEntityHome().selectInfoById(
                         appState.getDataSource(), 
                         eventSituationInfo.getEntityId()
                     );
                                         
                 // Reports through the status bar that the entity information is current.
                 setStatusMessage( 
                    Utilities.getNLS("EntityInformationCurrent"),
                     (short) 2,
                     1
                 );
                 return null; 
             } catch (Exception e) {
                 // The exception is returned as the work result rather than thrown.
                 return e;
             }

         }
         
         public void finishWork(Object result, boolean failed, Exception e) {   
             // A load overtaken by a later setEventSituation is dropped.
             if (eventSituationInfo != currentEventSituationInfo) {
                 // A stale load leaves the wait cursor and all views as the newer request left
                 // them.
                 return;
             }
             //Rather than having to pass addtl parameters to the finisher for alert detail,
             //the doWork uses alert detail instance variables.             
             if (!failed) {
                 // currentEntityInfo is set here, so the graph and Set Status actions only have an
                 // entity once this load has finished.
                 currentEntityInfo = entityInfo;
                 if (currentEventSituationInfo != null) {
                 // Build or rebuild the twistie alertSummar for the selected entity                 
                     alertSummaryPanel.removeAll(); //Clear the previous alert summaries
                     // The old twistie is discarded and a new one built, so summaries of earlier
                     // situations never pile up.
                     alertSummaryTwistie = null;
                     alertSummaryTwistie = 
                         getAlertSummaryPanel(currentEventSituationInfo);
                     alertSummaryTwistie.setToolTipTextForTwistie(
                         ResourceBundle.getBundle("resource/tooltip").
                             getString("alertDetail.twistie"));
                     // The layout is set again before adding, keeping the new twistie centered in
                     // the emptied panel.
                     alertSummaryPanel.setLayout(new BorderLayout());
                     alertSummaryPanel.add(alertSummaryTwistie,BorderLayout.CENTER);
                 } else {
                    alertSummaryTwistie = null;
                 }
                // Now shows the bold HTML caption built in setEventSituation.
                setTitle(alertCaption);  
                addAlertTab(entityInfo, eventSituationInfo.getEventSitId(), eventList);
                // The shared history table gets the loaded rows; its header and body go into a new
                // content panel on each load.
                appActivityHistoryTable.setData(activityHistory);

                JPanel alertStatusContentPanel = new JPanel();
                alertStatusContentPanel.setLayout(new BoxLayout(alertStatusContentPanel,BoxLayout.Y_AXIS));
                alertStatusContentPanel.add(appActivityHistoryTable.getTableHeader());
                alertStatusContentPanel.add(appActivityHistoryTable);

                alertStatusTwistie.setContentPanel(alertStatusContentPanel);

                // An empty history leaves the status twistie closed; any rows open it.
                if (appActivityHistoryTable.getRowCount() == 0) {
                    showDispositions(false);
                } else {
                    showDispositions(true);
                } 
                // The title text is reset by every setEventSituation, so the entity name is
                // appended once per load, for example giving the label followed by " - " and the
                // name.
                if (currentEntityInfo != null && currentEntityInfo.getName() != null) {
                    String s = alertTitleTwistie.getTwistieText();
                    s += " - " + currentEntityInfo.getName();
                    alertTitleTwistie.setTwistieText(s);
                }
                
                //Make sure changes are updated on the view
                validate();
                // Set the divider positions of every tab equal.
                for (int i = 0; i < alertTabs.getTabCount(); i++ ) {
                 ((EventsForAlertDetailPanel)alertTabs.getComponentAt(i)).setDividerPositionsEqual();
                }
                // Focus goes to Set Status so the next action can be taken from the keyboard.
                setShowWaitCursor(false);
                setStatusButton.requestFocus();

            } else { //Display the error info
                // On failure only the error is logged and shown; tabs, tables and
                // currentEntityInfo keep whatever state setEventSituation left.
                logger.log(Level.SEVERE, e.getMessage(), e);
                // The message joins the localized prefix, the exception text and the localized
                // error word, separated by spaces.
                AppState.getInstance().handleError(
                    EventAlertDetailPanel.this,
                    new StringBuffer().
                    append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorSettingTheAlertInformation")).
                      append(" ").
                      append(e.getMessage()).
                      append(" ").
                      append(ResourceBundle.getBundle("resource/easVisualizer").getString("error")).toString(),        
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE
                );
            } //End of else
            // Runs for both outcomes of a current load, so the cursor is cleared after a failure
            // as well.
            setShowWaitCursor(false);
        } //End of finishWork
    } //End of AlertDetailLoadThread    


     // Method to initialize the components on the form.
     private void initComponents() { 
        // Builds the fixed layout once: title row with buttons, status twistie, summary holder,
        // then the tab area filling the rest.
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("EventAlertDetail"));
        setIcon(new ImageIcon(getClass().getResource("/image/relationships_16.gif")));
     
         
        JPanel compositePanel = new JPanel();
        compositePanel.setLayout(new BoxLayout(compositePanel,BoxLayout.Y_AXIS));
        
        JPanel titlePanel = new JPanel(new GridBagLayout());

        // Each button is given a localized text, mnemonic and tooltip plus a fixed name, and
        // forwards its click to one handler method.
        setStatusButton = new JButton();
        visualizeJgraphBtn = new JButton();
        printBtn = new JButton();
        setStatusButton.setIcon(new ImageIcon(getClass().getResource("/image/add_16.gif")));
        setStatusButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus"));
        // The mnemonic is the first character of the localized string, so that resource must not
        // be empty.
        setStatusButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus_MNEM").charAt(0));
        setStatusButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.setStatus"));
        setStatusButton.setDefaultCapable(false);
        setStatusButton.setName("setStatusButton");
        setStatusButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addBtnActionPerformed(evt);
            }
        });

        visualizeJgraphBtn.setIcon(new ImageIcon(getClass().getResource("/image/chart_16.gif")));
        visualizeJgraphBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Graph"));
        visualizeJgraphBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Visualize_MNEM").charAt(0));
        visualizeJgraphBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.graph"));
        visualizeJgraphBtn.setName("visualizeButton");
        visualizeJgraphBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                visualizeJgraphBtnActionPerformed(evt);
            }
        });


        printBtn.setIcon(new ImageIcon(getClass().getResource("/image/reports_16.gif")));
        printBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Report"));
        printBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Report_MNEM").charAt(0));
        printBtn.setName("printReportButton");
        printBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.report"));
        printBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printBtnActionPerformed(evt);
            }
        });

        // The title twistie starts empty; setEventSituation gives it the alert text.
        alertTitleTwistie = new JTwistiePanel("");
        alertTitleTwistie.setName("alertTitleTwistie");
        
        Font f = alertTitleTwistie.getFont();
        // The title uses a bold font one point larger than the panel's default.
        f = f.deriveFont(Font.BOLD, f.getSize2D() + 1);
        alertTitleTwistie.setFont(f);
        // The title is locked and shows no toggle, so it works as a plain heading.
        alertTitleTwistie.lockTwistie(true, false);
        alertTitleTwistie.setShowTwistie(false);
        // The title sits in column 0 with weightx 1, taking all spare width; the three buttons in
        // columns 1 to 3 keep their preferred sizes.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 3);
        titlePanel.add(alertTitleTwistie, gridBagConstraints);

        
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 3, 2, 3);
        titlePanel.add(setStatusButton, gridBagConstraints1);
        
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 3, 2, 3);
        titlePanel.add(visualizeJgraphBtn, gridBagConstraints2);
        
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 3;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(2, 3, 2, 3);
        titlePanel.add(printBtn, gridBagConstraints3);
        
        // The table's code map is filled right after construction by initAppActivityCodeMap.
        appActivityHistoryTable = new AppActivityHistoryTable();
        appActivityHistoryTable.getAccessibleContext().setAccessibleName("Status Summary Table");
        
        alertStatusTwistie = new JTwistiePanel(
            ResourceBundle.getBundle("resource/easVisualizer").getString("StatusSummary")
        );
        alertStatusTwistie.setToolTipTextForTwistie(
            ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie")
        );
        alertStatusTwistie.setName("alertStatusTwistie");
        // Left empty here; each successful load inserts the summary twistie.
        alertSummaryPanel = new JPanel();
        alertSummaryPanel.setLayout(new BorderLayout());
        alertTabs = new JTabbedPane();
        alertTabs.getAccessibleContext().setAccessibleName("Alert Detail Tabs");
        // Wrapped tab layout shows every tab title in rows instead of scrolling them.
        alertTabs.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
        JPanel alertTabsPanel = new JPanel();
        alertTabsPanel.setName("AlertTabs");
        alertTabsPanel.setLayout(new BorderLayout());
        alertTabsPanel.add(alertTabs, BorderLayout.CENTER);

        // Top-to-bottom order: title row, status history, a 7-pixel gap, summary, another gap.
        compositePanel.add(titlePanel);
        compositePanel.add(alertStatusTwistie);
        compositePanel.add(Box.createVerticalStrut(7));
        compositePanel.add(alertSummaryPanel);
        compositePanel.add(Box.createVerticalStrut(7));
        
        // The composite in NORTH takes only its preferred height, and the tabs in CENTER get the
        // remaining space.
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(compositePanel, BorderLayout.NORTH);
        contentPanel.add(alertTabsPanel, BorderLayout.CENTER);
        // A 4-pixel left margin separates the content from the panel edge.
        contentPanel.setBorder(BorderFactory.createEmptyBorder(0,4,0,0));
        setContentPane(contentPanel);
        
     } 

 /**
  * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
  * original exception as its cause, so it can be used in a static field initializer.
  */
 static Class classForName(String name)  {
    try {
        return Class.forName(name);
    } catch (ClassNotFoundException ex) {
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
 }

}
