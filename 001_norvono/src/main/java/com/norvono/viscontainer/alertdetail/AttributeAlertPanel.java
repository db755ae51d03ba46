/*
 * Shows the detail view for one search result, or for an entity-only resolution result. The view
 * has a title row with a status button, a collapsible status history table, a collapsible alert
 * summary table and a tab pane of ResolutionDetailPanel tabs. The constructor builds the widgets
 * first and fills the activity-code map second, because the map goes into the history table that
 * initComponents creates. A caller then uses one of the two setAlert overloads; each resets the
 * tabs and adds one tab, and the search-result overload also starts a background load of the
 * activity history. Setting a status writes a history row through the Search service, updates the
 * inbox and notifies registered AlertChangeListeners, while screenCopyActionPerformed gathers the
 * shown text for the clipboard.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.noraanalyzer.alertdetail.AlertTypeConstants;
import com.norvono.search.Search;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.AppState;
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
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

/**
 * This class implements the Gem Attribute Conflict Alert view.
 * It is displayed when the Alert Detail for an alert from a search
 *    by attributes OR alert from a single-entity search is displayed.
 */
public class AttributeAlertPanel extends DefaultVisualizerView
      implements AlertChangeEventProvider, ViewRequestListener, ScreenCopyProvider
{
   private static Logger logger = Logger.getLogger(AttributeAlertPanel.class.getName());

   /**
    * Holds the ResolutionDetailPanel tabs; every setAlert empties it before adding its single tab,
    * so the screen copy and divider loops see only that call's tab.
    */
   private JTabbedPane alertTabs;
   private int conflictCounter = 0;

   private JGlassButton addBtn;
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
    * Stays -1 until the search-result setAlert copies the result id into it; the entity-only
    * overload leaves whatever value was there before, and the status dialog receives it.
    */
   private long currentAlertID = -1;
   /**
    * Panel of the first tab: addAlertTab sets it only while it is null, and each setAlert clears
    * it first so it follows the new first tab.
    */
   private ResolutionDetailPanel currentAttributeAlert;

   private EASAntiAliasedJLabel alertLabel = new com.norvono.swing.EASAntiAliasedJLabel();

   /**
    * Replaced each time getAlertSummaryPanel builds a new summary; screen copy reads it only while
    * alertSummaryTwistie is non-null.
    */
   private AttributeAlertSummaryTable alertSummaryTable;

   /**
    * Both search-result fields are null in entity-only mode; getConflictID, the status handler and
    * screen copy depend on currentSearchResultInfo.
    */
   private SearchResultSummary currentSearchResultSummary;
   private SearchResultInfo currentSearchResultInfo;
   /**
    * Set only by the search-result setAlert, ordered so the searched entity comes first even when
    * the caller passes the pair the other way round.
    */
   private EntityInfo searchEntityInfo;
   private EntityInfo matchedEntityInfo;
   /**
    * Created on the first registration; holds each listener at most once.
    */
   private List alertListenerList;

   private VisualizerWindow parentWindow;
   private ViewRequestListener viewRequestListener;

   /**
    * getAlertCaption passes this through Utilities.stripHTML, so markup in the bundle text does
    * not reach callers.
    */
   private String alertCaption;

   /**
    * Token spliced into CENTRIFUGE_PARAMS when the class loads; the constant strings are kept
    * verbatim.
    */
   public static final String CONFLICT_PARAM = "<conflictid/>";

   public static final String DEFAULT_CENTRIFUGE_APP_PATH =
      "\"\\Program Files\\Tildenwoods\\Centrifuge\\Centrifuge.exe\"";
   public static final String CENTRIFUGE_PARAMS = "\"-L! -EConflict_ORACLE "
      + "-Vrelationship -RCentrifuge_Conflict|1|" + CONFLICT_PARAM + "|Y\"";

   /** Creates new AttributeAlertPanel */
   public AttributeAlertPanel(VisualizerWindow parentWindow, ViewRequestListener viewRequestListener)
   {
      appState = AppState.getInstance();
      serviceLocator = ServiceLocator.getInstance();
      this.parentWindow = parentWindow;
      this.viewRequestListener = viewRequestListener;

      // initComponents must run before initAppActivityCodeMap, which hands the code map to the
      // appActivityHistoryTable created inside initComponents.
      initComponents();
      initAppActivityCodeMap();

      currentAlertID = -1;
   }

   /**
    * Does started work for setAlert() -- this call will start worker thread and return
    */
   public void setAlert(SearchResultSummary searchResultSummary,
          SearchResultInfo searchResultInfo, EntityInfo srchEnt, EntityInfo matchEnt,
          List srList)
   {
      currentSearchResultSummary = searchResultSummary;
      currentSearchResultInfo = searchResultInfo;
      // searchResultInfo must be non-null here or this line throws; its id drives the caption, the
      // tab and the status dialog.
      currentAlertID = searchResultInfo.getId();

      addBtn.setVisible(true);
      alertStatusTwistie.setVisible(true);
      // For result id 42 the caption is the AttributeAlertDetail bundle text followed by " - 42".
      alertCaption = new StringBuffer(
         ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertDetail")).append(" - ").append(
            Long.toString(currentAlertID)).toString();
      alertLabel.setText(alertCaption);

      //always display search entity number before matched entity number
      if (searchResultInfo.getSearchEntityId() == srchEnt.getId())
      {
         // Example: with a result search entity id of 7, srchEnt 7 and matchEnt 9, the order
         // stays; if srchEnt is 9 instead, the pair is swapped so entity 7 is still the search
         // entity.
         searchEntityInfo = srchEnt;
         matchedEntityInfo = matchEnt;
      }
      else
      {
         searchEntityInfo = matchEnt;
         matchedEntityInfo = srchEnt;
      }

      String entNumStr = ResourceBundle.getBundle("resource/easVisualizer").getString("EntityNumber");
      String alertOnLabel = ResourceBundle.getBundle("resource/easVisualizer").getString("AlertOnLabel");

      // The matched entity id fills {0} of the EntityNumber pattern, and that text in turn fills
      // {0} of AlertOnLabel, so the title names only the matched entity.
      String altEntNumStr = MessageFormat.format(entNumStr, new String[]
         {Long.toString(matchedEntityInfo.getId())});
      alertOnLabel = MessageFormat.format(alertOnLabel, new String[]
         {altEntNumStr});
      
      alertTitleTwistie.setTwistieText(alertOnLabel);
      alertTitleTwistie.setVisible(true);

      // The history starts collapsed; the loader's finishWork expands it only when rows arrive.
      alertStatusTwistie.contractTwistie();

      // Old tabs and the first-tab pointer are dropped, so the single tab added below becomes
      // currentAttributeAlert.
      alertTabs.removeAll();
      alertTabs.setVisible(true);
      conflictCounter = 0;
      currentAttributeAlert = null;

      parentWindow.setShowWaitCursor(true);

      // currentSearchResultInfo was just set from the argument, so this branch rebuilds the
      // summary twistie around a fresh AttributeAlertSummaryTable.
      if (currentSearchResultInfo != null)
      {
         alertSummaryPanel.removeAll();
         alertSummaryTwistie = null;
         alertSummaryTwistie = getAlertSummaryPanel(currentSearchResultInfo);
         alertSummaryTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString(
               "alertDetail.twistie"));
         alertSummaryPanel.setLayout(new BorderLayout());
         alertSummaryPanel.add(alertSummaryTwistie, BorderLayout.CENTER);
      }
      else
      {
         alertSummaryTwistie = null;
      }

      // The real result id goes to the tab as srchRID; the entity-only overload passes -1 instead.
      addAlertTab(searchEntityInfo, matchedEntityInfo, searchResultInfo.getId(),
         srList);

      // Each tab is cast to ResolutionDetailPanel in the loop below, which holds because
      // addAlertTab is the only method here that adds tabs.
      validate();

      //Make sure divider locations are reset after validation
      for (int i = 0; i < alertTabs.getTabCount(); i++)
      {
         ((ResolutionDetailPanel) alertTabs.getComponentAt(i)).setDividerPositionsEqual();
      }

      // The cursor is cleared here, but the loader's constructor switches it on again and its
      // finishWork clears it once the history arrives.
      parentWindow.setShowWaitCursor(false);

      // History loads off the event thread from the SearchResultInfo captured now, so a later
      // setAlert does not change which result is fetched, though finishWork still writes into the
      // shared history table.
      new LoadActivityHistoryThread(currentSearchResultInfo).start();

   }

   /**
    * Entity-only mode: clears the search result, hides the status button and history twistie, and
    * shows one tab for the entity pair with srchRID -1; no history is loaded and currentAlertID
    * keeps its previous value.
    */
   public void setAlert(EntityInfo searchEnt, EntityInfo matchEnt, List srcvList)
   {
      currentSearchResultSummary = null;
      currentSearchResultInfo = null;

      addBtn.setVisible(false);
      alertStatusTwistie.setVisible(false);
      alertCaption = ResourceBundle.getBundle("resource/easVisualizer").getString("FindByResolutionResultDetail");
      alertLabel.setText(alertCaption);

      alertStatusTwistie.contractTwistie();

      alertTabs.removeAll();
      alertTabs.setVisible(true);
      conflictCounter = 0;
      alertTitleTwistie.setVisible(false);
      currentAttributeAlert = null;

      parentWindow.setShowWaitCursor(true);

      // currentSearchResultInfo was set to null above, so alertSummaryTwistie ends up null and
      // screen copy leaves out the summary section.
      if (currentSearchResultInfo != null)
      {
         alertSummaryPanel.removeAll();
         alertSummaryTwistie = null;
         alertSummaryTwistie = getAlertSummaryPanel(currentSearchResultInfo);
         alertSummaryTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString(
               "alertDetail.twistie"));
         alertSummaryPanel.setLayout(new BorderLayout());
         alertSummaryPanel.add(alertSummaryTwistie, BorderLayout.CENTER);
      }
      else
      {
         alertSummaryTwistie = null;
      }

      addAlertTab(searchEnt, matchEnt, -1, srcvList);

      validate();

      //Make sure divider locations are reset after validation
      for (int i = 0; i < alertTabs.getTabCount(); i++)
      {
         ((ResolutionDetailPanel) alertTabs.getComponentAt(i)).setDividerPositionsEqual();
      }

      parentWindow.setShowWaitCursor(false);

   }

   /**
    * Null in entity-only mode, otherwise the decimal result id, for example "42".
    */
   public String getConflictID()
   {
      if (currentSearchResultInfo != null)
         return Long.toString(currentSearchResultInfo.getId());
      else
         return null;
   }

   /**
    * Duplicate registrations are ignored through List.contains, which compares with equals.
    */
   public void addAlertChangeListener(AlertChangeListener listener)
   {
      if (alertListenerList == null)
      {
         alertListenerList = new ArrayList();
      }

      if (!alertListenerList.contains(listener))
      {
         alertListenerList.add(listener);
      }
   }

   /**
    * Does nothing when no listener was ever added or when this one is absent.
    */
   public void removeAlertChangeListener(AlertChangeListener listener)
   {
      if (alertListenerList != null)
      {
         if (alertListenerList.contains(listener))
         {
            alertListenerList.remove(listener);
         }
      }
   }

   /**
    * Of the ViewRequestListener calls, only showEntityResume is forwarded to the view request
    * listener; the others are ignored here.
    */
   public void showEntityGraph(EntityInfo ent, boolean allowCreate)
   {
      // not handled by this view
   }

   public void showEntityResume(Entity entInfo, boolean allowCreate)
   {
      viewRequestListener.showEntityResume(entInfo, allowCreate);
   }

   public void showAlertGraph(long conflictID, boolean allowCreate)
   {
      // not handled by this view
   }

   public void showAlertDetail(SepConflictSummary scSummary, SepConflictVO conflictInfo, boolean allowCreate)
   {
      // not handled by this view
   }

   public void showEventAlertDetail(GemEventSituationInfo eventAlertInfo, boolean allowCreate)
   {
      // not handled by this view
   }

   public void showEntityEventsView(Entity entity, EntityInfo entInfo, boolean allowCreate)
   {
      // not handled by this view
   }

   public String getAlertCaption()
   {
      return Utilities.stripHTML(alertCaption, "");
   }

   // implementation required by ScreenCopyProvider
   public boolean canScreenCopy()
   {
      return true;
   }

   /**
    * Builds clipboard text in display order: title label, status history, alert summary, then each
    * ResolutionDetailPanel tab framed by asterisk lines with its tab title on the first line.
    */
   public Object screenCopyActionPerformed(ActionEvent evt)
   {
      StringBuffer copyStr = new StringBuffer();

      // Uses the local stripHTML, which removes only html and b tags.
      copyStr.append(stripHTML(alertLabel.getText()));
      copyStr.append("\n\n");

      // Skipped in entity-only mode or when the history has no rows.
      if (currentSearchResultInfo != null && appActivityHistoryTable.getRowCount() > 0)
      {
         copyStr.append(new StringBuffer(alertStatusTwistie.getTwistieText()).append("\n").toString());
         copyStr.append(Utilities.getClipboardTextForTable(appActivityHistoryTable));
         copyStr.append("\n");
      }

      // Null in entity-only mode, since the summary twistie is then never built.
      if (alertSummaryTwistie != null)
      {
         copyStr.append(new StringBuffer(alertSummaryTwistie.getTwistieText()).append("\n").toString());
         copyStr.append(Utilities.getClipboardTextForTable(alertSummaryTable));
         copyStr.append("\n");
      }

      for (int i = 0; i < alertTabs.getTabCount(); i++)
      {
         Component tab = alertTabs.getComponentAt(i);
         if (tab instanceof ResolutionDetailPanel)
         {
            copyStr.append("\n\n********************\n");
            copyStr.append(alertTabs.getTitleAt(i));
            copyStr.append("\n");
            copyStr.append(((ResolutionDetailPanel) tab).getTextForClipboard());
            copyStr.append("\n");
            copyStr.append("********************\n");
         }
      }
      return copyStr.toString();
   }

   /**
    * Expands or collapses the status history; called after history loads and after a status is
    * added.
    */
   private void showDispositions(boolean show)
   {
      if (show)
      {
         alertStatusTwistie.expandTwistie();
      }
      else
      {
         alertStatusTwistie.contractTwistie();
      }
   }

   /**
    * Relies on currentSearchResultInfo having been set by the search-result setAlert; the
    * entity-only overload hides this button.
    */
   private void addBtnActionPerformed(java.awt.event.ActionEvent evt)
   {
     // Add disposition to status summary table
      List codeList = appState.getAppActivityCodeList("SEARCH");
      // The record is prefilled with source type, result id, matched entity and current user
      // before the dialog sees it.
      AppActivityHistoryVO historyVO = new AppActivityHistoryVO();
      historyVO.setSourceType("SEARCH");
      historyVO.setSourceId(currentSearchResultInfo.getId());
      historyVO.setEntityId(currentSearchResultInfo.getMatchedEntityId());
      historyVO.setUser(appState.getUserInfo().getUserName());

      AppActivityHistoryDialog dispositionDialog = new AppActivityHistoryDialog(
            VisualizerDesktop.getInstance(), true, AlertTypeConstants.ATTRIBUTE_ALERT_TYPE,
            currentAlertID,
            currentSearchResultInfo.getUserText1(),
            currentSearchResultInfo.getStatus(),
            null);

      // Nothing is saved unless the dialog returns the history (null when cancelled).
      AppActivityHistoryVO historyID = dispositionDialog.showDispositionDialog(codeList, historyVO);

      if (historyID != null)
      {
         try
         {
            Search searchEjb = serviceLocator.getSearch(currentSearchResultInfo.getSearchId());
            // The service returns the stored record, which replaces the local one so the table
            // shows what was saved.
            historyVO = searchEjb.addAppActivityHistory(historyVO);

            AppActivityHistoryTable.
                  AppActivityHistoryModel tableModel = (AppActivityHistoryTable.AppActivityHistoryModel) ((SortedTableModel)
                  appActivityHistoryTable.getModel()).getTableModel();
            // The row is added through the inner model behind the SortedTableModel wrapper, not
            // through the wrapper itself.
            tableModel.addRow(historyVO);

            //make sure status summary section is expanded
            showDispositions(true);

            // An unassign or an assignment update removes the inbox entry of this result.
            if (dispositionDialog.isUnassigning() || dispositionDialog.isUpdateAssign())
            {
               //remove alert from inbox
               searchEjb.deleteFromAppInbox(currentSearchResultInfo.getId());

            }
            // Several of these flags can hold together, in which case deleteFromAppInbox runs more
            // than once; for an assignment the inbox entry goes first and the result is then
            // assigned to getAssignedCode.
            if (dispositionDialog.isAssignedType())
            {
               // reassign the result to the chosen user
               searchEjb.deleteFromAppInbox(currentSearchResultInfo.getId());
               searchEjb.assignResultToUser(currentSearchResultInfo.getId(),
                  dispositionDialog.getAssignedCode());
            }
            if (dispositionDialog.isClosingAlert())
            {
               //remove alert from inbox
               searchEjb.deleteFromAppInbox(currentSearchResultInfo.getId());
            }

            // Listeners hear of the change only after every service call succeeded; an exception
            // skips this, is logged and shown in a message box, and a row already added to the
            // table stays.
            fireAlertChangedEvent(currentSearchResultInfo.getId());
         }
         catch (Exception e)
         {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            JOptionPane.showMessageDialog(null, e.getMessage());
         }
      }
      dispositionDialog = null;
   }

   /**
    * Removes only the literal tags <HTML>, <html>, <B>, <b> and their closing forms; mixed case
    * such as <Html> and other tags survive, and a null label throws. replaceAll matches them
    * literally because they hold no regex metacharacters.
    */
   private String stripHTML(String label)
   {
      String newLabel = label;
      newLabel = newLabel.replaceAll("<HTML>", "");
      newLabel = newLabel.replaceAll("<html>", "");
      newLabel = newLabel.replaceAll("</HTML>", "");
      newLabel = newLabel.replaceAll("</html>", "");

      newLabel = newLabel.replaceAll("<B>", "");
      newLabel = newLabel.replaceAll("<b>", "");
      newLabel = newLabel.replaceAll("</B>", "");
      newLabel = newLabel.replaceAll("</b>", "");

      return newLabel;
   }

   /**
    * Maps each SEARCH activity code's id, boxed as a Long, to its AppActivityCodeVO so the history
    * table can look codes up by id. A repeated id keeps the last entry. Any failure is logged and
    * reported as a fatal error instead of being thrown to the constructor.
    */
   private void initAppActivityCodeMap()
   {
      try
      {
         HashMap map = new HashMap();
         List list = appState.getAppActivityCodeList("SEARCH");

         for (Object codeObj : list)
         {
            AppActivityCodeVO vo = (AppActivityCodeVO) codeObj;
            map.put(new Long(vo.getId()), vo);
         }

         appActivityHistoryTable.setCodeMap(map);
      }
      catch (Exception e)
      {
         logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
         AppState.getInstance()
                 .handleError(VisualizerDesktop.getInstance(),
                e.getLocalizedMessage(), "Fatal Error", JOptionPane.ERROR_MESSAGE);
      }
   }

   /**
    * Creates a new summary twistie and table for the result and keeps the table in
    * alertSummaryTable for screen copy. The header is added by hand because the table sits in a
    * plain BoxLayout panel, not a scroll pane that would show it.
    */
   private JTwistiePanel getAlertSummaryPanel(SearchResultInfo srchResult)
   {
      JTwistiePanel twistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString(
            "AlertSummary"));
      twistiePanel.setName("alertSummaryTwistie");

      alertSummaryTable = new AttributeAlertSummaryTable(srchResult);
      alertSummaryTable.getAccessibleContext().setAccessibleName("Alert Summary Table");

      JPanel summaryPanel = new JPanel();
      summaryPanel.setLayout(new BoxLayout(summaryPanel, BoxLayout.Y_AXIS));

      summaryPanel.add(alertSummaryTable.getTableHeader());
      summaryPanel.add(alertSummaryTable);
      
      twistiePanel.setContentPanel( summaryPanel );
      twistiePanel.expandTwistie();

      return twistiePanel;
   }

   /**
    * Fetches the activity history of one result through SwingThread's doWork and finishWork hooks;
    * the constructor sets the wait cursor and finishWork clears it on both branches.
    */
   private class LoadActivityHistoryThread extends SwingThread
   {
      public LoadActivityHistoryThread(SearchResultInfo srchRInfo)
      {
         super(srchRInfo);
         // show the wait cursor while loading
         parentWindow.setShowWaitCursor(true);
      }

      public Object doWork(Object workObject) throws Exception
      {
         try
         {
            // Reads the search result passed to the constructor, not the panel's current one.
            SearchResultInfo srInfo = (SearchResultInfo) workObject;
            Search searchEjb = serviceLocator.getSearch(srInfo.getSearchId());
            return searchEjb.getResultAppActivityHistory(srInfo.getId());
         }
         catch (Exception e)
         {
            // A failure is handed back as the result object instead of being thrown.
            return e;
         }
      }

      public void finishWork(Object workObject, boolean isError, Exception exception)
      {
         if (!isError)
         {
            // On success the list becomes the table data and the history twistie gets a new
            // content panel with header and table, expanded only when there are rows.
            appActivityHistoryTable.setData((List) workObject);

            JPanel historyPanel = new JPanel();
            historyPanel.setLayout(new BoxLayout(historyPanel, BoxLayout.Y_AXIS));

            historyPanel.add(appActivityHistoryTable.getTableHeader());
            historyPanel.add(appActivityHistoryTable);

            alertStatusTwistie.setContentPanel(historyPanel);

            if (appActivityHistoryTable.getRowCount() == 0)
            {
               // If there are no disposition rows, collapse the twistie panel
               showDispositions(false);
            }
            else
            {
               showDispositions(true);
            }
            // stop showing the wait cursor
            parentWindow.setShowWaitCursor(false);
            // Focus goes to the tabs once loading ends.
            alertTabs.requestFocus();
         }
         else
         {
            // The cursor is cleared first, then the error is logged and shown with this panel as
            // the dialog's parent.
            parentWindow.setShowWaitCursor(false);
            logger.log(Level.SEVERE, exception.getLocalizedMessage(), exception);
            AppState.getInstance().handleError(AttributeAlertPanel.this, exception.getLocalizedMessage(),
               "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
         }
      }
   }

   /**
    * Builds one ResolutionDetailPanel for the entity pair, titles its tab with the
    * MatchToEntityNumber text for the matched entity id, and records it as currentAttributeAlert
    * if no first tab is set yet.
    */
   private void addAlertTab(EntityInfo srcEntInfo, EntityInfo matEntInfo,
       long srchRID, List sepConflictVOList)
   {
      ResolutionDetailPanel AttributeAlert = new ResolutionDetailPanel(parentWindow);
      // Registering this panel lets resume requests from the tab reach showEntityResume, which
      // forwards them to viewRequestListener.
      AttributeAlert.addViewRequestListener(this);
      AttributeAlert.setData(srcEntInfo, matEntInfo, srchRID, sepConflictVOList, 2);

      String paramStr = ResourceBundle.getBundle("resource/easVisualizer").getString("MatchToEntityNumber");
      paramStr = MessageFormat.format(paramStr, new String[]
          {Long.toString(matEntInfo.getId())});
      // The component name equals the tab title, for example the pattern filled with 9 for matched
      // entity 9.
      AttributeAlert.setName(paramStr);

      conflictCounter++;
      alertTabs.addTab(paramStr, AttributeAlert);

      //remember the panel of the first tab
      if (currentAttributeAlert == null)
      {
         currentAttributeAlert = AttributeAlert;
      }

      validate();
   }

   /**
    * Notify all the listeners that an alert has changed.
    */
   private void fireAlertChangedEvent(long searchResultID)
   {
      // Iterates from the last listener to the first, so listeners hear in reverse registration
      // order and one that removes itself inside alertChanged does not cause another to be
      // skipped.
      if (alertListenerList != null && alertListenerList.size() > 0)
      {
         for (int i = alertListenerList.size() - 1; i >= 0; i--)
         {
            AlertChangeListener listener = (AlertChangeListener) alertListenerList.get(i);
            listener.alertChanged(searchResultID);
         }
      }
   }

   /**
    * Builds the fixed layout: a top stack made of the title-and-button row, status twistie,
    * summary holder and spacers, above the tab pane in the center. Fields created here are needed
    * by initAppActivityCodeMap and by every setAlert call.
    */
   private void initComponents()
   {
      this.setLayout(new BorderLayout());

      // ****************************************************************
      // * Set up the Action panels for North of Border Layout
      // ****************************************************************

      JPanel southPanel = new JPanel();
      southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));

      // Create container to hold disposition button
      JPanel dispositionPanel = new JPanel(new GridBagLayout());
      
      // Create buttons
      addBtn = new JGlassButton();
      visualizeJgraphBtn = new JGlassButton();
      visualizeBtn = new JGlassButton();
      printBtn = new JGlassButton();

      // Set up buttons
      addBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus"));
      addBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.setStatus"));
      // Each mnemonic is the first character of its bundle text.
      addBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus_MNEM").charAt(0));
      addBtn.setDefaultCapable(false);
      addBtn.setName("setStatusButton");
      addBtn.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            addBtnActionPerformed(evt);
         }
      });

      visualizeJgraphBtn.setIcon(new ImageIcon(getClass().getResource("/image/chart_16.gif")));
      visualizeJgraphBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Graph"));
      visualizeJgraphBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString(
            "Visualize_MNEM").charAt(0));
      visualizeJgraphBtn.setName("visualizeButton");
      visualizeJgraphBtn.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            //Dummy implementation
         }
      });

      visualizeBtn.setIcon(new ImageIcon(getClass().getResource("/image/link_16.gif")));
      visualizeBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Centrifuge"));
      visualizeBtn.setName("visualizeCentrifugeButton");
      visualizeBtn.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
              //Dummy implementation
         }
      });

      printBtn.setIcon(new ImageIcon(getClass().getResource("/image/printrecord_16.gif")));
      printBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("PrintToPDF"));
      printBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString(
            "PrintToPDF_MNEM").charAt(0));
      printBtn.setName("printReportButton");
      printBtn.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            //Dummy implementation
         }
      });

      alertTitleTwistie = new JTwistiePanel("");
      alertTitleTwistie.setName("alertTitleTwistie");
      
      Font f = alertTitleTwistie.getFont();
      // The title font is the default one point larger and bold, for example 12pt plain becomes
      // 13pt bold.
      Font bigBold = f.deriveFont(Font.BOLD, f.getSize2D() + 1);
      alertTitleTwistie.setFont( bigBold );
      
      alertTitleTwistie.lockTwistie(true, false);
      alertTitleTwistie.setShowTwistie(false);
      
      GridBagConstraints gridConstraints = new GridBagConstraints();
      gridConstraints = new GridBagConstraints();
      gridConstraints.gridx = 0;
      gridConstraints.gridy = 0;
      // Column 0 takes all extra width (weightx 1, horizontal fill), so the status button in
      // column 1 keeps its preferred size at the right.
      gridConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridConstraints.weightx = 1;
      gridConstraints.anchor = GridBagConstraints.WEST;
      gridConstraints.insets = new Insets(2,0,2,3);
      dispositionPanel.add(alertTitleTwistie,gridConstraints);
      
      // Set up the layout constraints indicating the buttons position in container
      gridConstraints = new GridBagConstraints();
      gridConstraints.gridx = 1;
      gridConstraints.gridy = 0;
      gridConstraints.anchor = GridBagConstraints.WEST;
      gridConstraints.insets = new Insets(2,3,2,3);

      dispositionPanel.add(addBtn, gridConstraints);

 
      // ****************************************************************
      // * Set up the disposition summary fields in the Centre panel.
      // ****************************************************************

      appActivityHistoryTable = new AppActivityHistoryTable();
      appActivityHistoryTable.getAccessibleContext().setAccessibleName("Status Summary Table");
      
      // The status twistie gets no content here; the history loader's finishWork supplies it.
      alertStatusTwistie = new JTwistiePanel(
            ResourceBundle.getBundle("resource/easVisualizer").getString("StatusSummary"));
      alertStatusTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
      alertStatusTwistie.setName("alertStatusTwistie");
      
      // Empty holder that the search-result setAlert fills with the summary twistie.
      alertSummaryPanel = new JPanel(new BorderLayout());

      // ****************************************************************
      // * Set up the alert tab display panel
      // ****************************************************************

      // JTabbedPane holding the alert tabs
      alertTabs = new JTabbedPane();
      alertTabs.getAccessibleContext().setAccessibleName("Alert Detail Tabs");
      alertTabs.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);

      sepConflictRelationDisplayPanel = new JPanel();
      sepConflictRelationDisplayPanel.setLayout(new BorderLayout());
      sepConflictRelationDisplayPanel.setBorder(new EtchedBorder());
      sepConflictRelationDisplayPanel.setName("sepConflictRelationDisplayPanel");
      sepConflictRelationDisplayPanel.add(alertTabs, BorderLayout.CENTER);

      // JPanel to hold the alert tabs in the center
      JPanel sepCenterPanel = new JPanel(new BorderLayout());
      sepCenterPanel.setName("AlertTabs");
      // Swing keeps a component in only one parent, so after this second add the tab pane lives in
      // sepCenterPanel, the center of the final layout.
      sepCenterPanel.add(alertTabs, "Center");

      // ****************************************************************
      // * Assemble into Border Layout
      // ****************************************************************

      // Add buttonPanel to North Panel
      southPanel.add(dispositionPanel);
      southPanel.add(alertStatusTwistie);
      southPanel.add(Box.createVerticalStrut(7));
      southPanel.add(alertSummaryPanel);
      southPanel.add(Box.createVerticalStrut(7));
       
      JPanel contentPane = new JPanel();
      contentPane.setLayout(new BorderLayout());
      // The stack goes NORTH so it keeps its preferred height, and the tab pane in CENTER gets all
      // remaining space.
      contentPane.add(southPanel, BorderLayout.NORTH);
      contentPane.add(sepCenterPanel, BorderLayout.CENTER);
      
      contentPane.setBorder( BorderFactory.createEmptyBorder(0, 4, 0, 0) );
      
      add(contentPane, BorderLayout.CENTER);
      
   }

}
