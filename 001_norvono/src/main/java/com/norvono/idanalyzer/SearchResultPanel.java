/*
 * Shows one search result's detail: a resolution comparison panel, a table of the dispositions
 * recorded against the result, and buttons to assign the result or add a disposition. The
 * constructor builds the widgets and then loads the disposition code map into the history table.
 * setData must run before either button handler, because both read the stored SearchResultInfo to
 * look up its Search by search id and act on the result id. Adding a disposition saves it through
 * that Search, appends the saved row to the table, and can chain into the assign handler.
 */
package com.norvono.idanalyzer;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityInfo;
import com.norvono.noraanalyzer.alertdetail.AlertTypeConstants;
import com.norvono.search.Search;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.viscontainer.alertdetail.AppActivityHistoryDialog;
import com.norvono.swing.AppActivityHistoryTable;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

/**
 * Use this panel to display the details for a Search Result.
 */
public class SearchResultPanel extends VisualizerViewPanel implements AlertTypeConstants {
  /**
   * Shared by every instance; each failure path below only logs here and the panel keeps its
   * current state.
   */
  private static Logger logger = Logger.getLogger(SearchResultPanel.class.getName());

  private JButton addBtn;
  private AppActivityHistoryTable appActivityHistoryTable;
  private JButton assignBtn;
  private JPanel contentPanel;
  private JLabel dispositionsLabel;
  private JScrollPane dispositionsScrollPane;
  private ResolutionDetailPanel resolutionDetailPanel;
  private JPanel buttonPanel;
  private AppCache appCache;
  private AppPreferences appPrefs = AppPreferences.getInstance();
  private SearchResultInfo searchResultInfo;
  private ServiceLocator serviceLocator = ServiceLocator.getInstance();

  /** Creates a new instance of SearchResultPanel */
  public SearchResultPanel() {
    // initComponents must run before initAppActivityCodeMap, which hands the map to the history
    // table that initComponents creates.
    appCache = AppCache.getInstance();

    initComponents();
    initAppActivityCodeMap();
  }

  /** Overriding this method allows the Screen Copy button to be enabled */
  public boolean canScreenCopy() {
    // Returning true lets the Screen Copy button be enabled for this panel.
    return true;
  }
    
  public Object screenCopyActionPerformed(ActionEvent event) {
      // Only the resolution detail panel's text goes to the clipboard; the disposition table is
      // not copied. Returns null.
      setClipboard(resolutionDetailPanel.getTextForClipboard());

      return null;
  }    

  /**
   * Set the data object used to obtain the information displayed on this panel.
   * 
   * @param searchResultInfo SearchResultInfo object to view in the panel
   * @param entityInfo EntityInfo for the logged on entity to display in the panel
   * @param compEntityInfo EntityInfo for the comparison entity to display in the panel
   * @param entityElementList list of EntityElementVO objects to use in the panel
   */
  public void setData(
    SearchResultInfo searchResultInfo, EntityInfo entityInfo, EntityInfo compEntityInfo,
    List entityElementList
  ) {
    // Kept for the button handlers, which need the search id, result id and matched entity id.
    this.searchResultInfo = searchResultInfo;

    // The comparison pane is filled before the history lookup, so it still shows data if the
    // lookup below throws.
    resolutionDetailPanel.setData(entityInfo, compEntityInfo, this.searchResultInfo.getEntityResolutionId(), entityElementList);

    try {
      // If this lookup or the history fetch throws, the exception is only logged, and the table
      // and disposition label keep whatever they showed before.
      Search search = serviceLocator.getSearch(this.searchResultInfo.getSearchId());
      appActivityHistoryTable.setData(search.getResultAppActivityHistory(this.searchResultInfo.getId()));
      // An empty history hides the table and switches the label to the no-dispositions text.
      if (appActivityHistoryTable.getRowCount() == 0) {
        showDispositions(false);
      } else {
        showDispositions(true);
      }
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    
    // Exact, case-sensitive match: any other status, null included, leaves Assign enabled.
    if ("ASSIGNED".equals(this.searchResultInfo.getStatus())) {
      assignBtn.setEnabled(false);
    } else {
      assignBtn.setEnabled(true);
    }
  }

  /** Show the Disposition types table if necessary */
  private void showDispositions(boolean flag) {
      // When hidden, only the label remains to show that there are no dispositions.
      dispositionsScrollPane.setVisible(flag);
      if (flag) {
          dispositionsLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Dispositions"));
      } else {
          dispositionsLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NoDispositions"));
      }
  }

  /** Load the Map for getting to the Description for an AppActivityCode from an AppActivityCode code */
  private void initAppActivityCodeMap() {
    // Indexes the codes of the SEARCH activity list by id, so the table can find a code's entry
    // from the id stored in a history row.
    try {
      HashMap appActivityCodeMap = new HashMap();
      List appActivityCodeList = AppState.getInstance().getAppActivityCodeList("SEARCH");
      AppActivityCodeVO appActivityCodeVO;
      for (Iterator i = appActivityCodeList.iterator(); i.hasNext(); ) {
        appActivityCodeVO = (AppActivityCodeVO) i.next();
        // Keys are Long objects built from the id; if two codes share an id, the later one
        // replaces the earlier.
        appActivityCodeMap.put(new Long(appActivityCodeVO.getId()), appActivityCodeVO);
      }
      // If the code list cannot be loaded, the exception is logged and the table never receives a
      // map.
      appActivityHistoryTable.setCodeMap(appActivityCodeMap);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    java.awt.GridBagConstraints gridBagConstraints;

    // The icon and title are both set on this view panel itself, not on the content panel.
    setIcon(new ImageIcon(getClass().getResource("/image/find_16.gif")));
    setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResultDetail"));
    contentPanel = new JPanel();
    buttonPanel = new JPanel();
    dispositionsScrollPane = new JScrollPane();
    appActivityHistoryTable = new AppActivityHistoryTable();
    appActivityHistoryTable.setFocusable(false);
    resolutionDetailPanel = new ResolutionDetailPanel();
    dispositionsLabel = new JLabel();
    dispositionsLabel.setLabelFor(appActivityHistoryTable);
    assignBtn = new JButton();
    addBtn = new JButton();

    contentPanel.setLayout(new java.awt.GridBagLayout());

    buttonPanel.setLayout(new java.awt.GridBagLayout());

    gridBagConstraints = new java.awt.GridBagConstraints();
    assignBtn.setIcon(new ImageIcon(getClass().getResource("/image/assign_conflict_16.gif")));
    assignBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Assign"));
    // The mnemonic is the first character of the localized string, so an empty bundle value throws
    // here.
    assignBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Assign_MNEM").charAt(0));
    assignBtn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        assignBtnActionPerformed(evt);
      }
    });

    addBtn.setIcon(new ImageIcon(getClass().getResource("/image/add_16.gif")));
    addBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Disposition"));
    addBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Disposition_MNEM").charAt(0));
    addBtn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        addBtnActionPerformed(evt);
      }
    });

    // Assign sits at column 0 and Add at column 1; their 2-pixel inner insets leave a 4-pixel gap
    // between them.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
    buttonPanel.add(assignBtn, gridBagConstraints);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
    buttonPanel.add(addBtn, gridBagConstraints);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
    // Row 0 of the content panel holds the buttons, anchored to the right-hand edge.
    contentPanel.add(buttonPanel, gridBagConstraints);

    dispositionsLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
    dispositionsLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Dispositions"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    contentPanel.add(dispositionsLabel, gridBagConstraints);

    // A short fixed preferred height of 85 keeps the disposition table small; with wheel scrolling
    // turned off, this pane does not scroll on the mouse wheel.
    dispositionsScrollPane.setPreferredSize(new java.awt.Dimension(452, 85));
    dispositionsScrollPane.setWheelScrollingEnabled(false);
    dispositionsScrollPane.setViewportView(appActivityHistoryTable);

    // This constraints object is shared with the label above, so the scroll pane also gets its
    // 2-pixel insets.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 0.5;
    contentPanel.add(dispositionsScrollPane, gridBagConstraints);

    resolutionDetailPanel.setBorder(new EtchedBorder());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.5;
    // The only component with a vertical weight, so the resolution panel in row 3 takes any extra
    // height.
    gridBagConstraints.weighty = 0.5;
    gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
    contentPanel.add(resolutionDetailPanel, gridBagConstraints);

    setContentPane(contentPanel);

  }//GEN-END:initComponents

  /** Assign button was pressed */
  private void assignBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_assignBtnActionPerformed
      // Requires setData to have run; searchResultInfo is read without a null check.
      try {
          Search search = serviceLocator.getSearch(searchResultInfo.getSearchId());
          
          /* Assign this Search Result to the user */
          search.assignResultToUser(searchResultInfo.getId());
          
          /* Disable the Assign button */
          assignBtn.setEnabled(false);
      } catch (Exception e) {
          // On failure the button stays enabled and nothing is shown to the user.
          logger.log(Level.SEVERE, e.getMessage(), e);
      }
  }//GEN-LAST:event_assignBtnActionPerformed

  /** Add button was pressed */
  private void addBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addBtnActionPerformed
      // Supplies the disposition codes the dialog offers.
      List searchAppActivityCodeList = appCache.getSearchAppActivityCodeList();

      AppActivityHistoryVO theAppActivityHistoryVO;
      theAppActivityHistoryVO = new AppActivityHistoryVO();
     
      // Prefilled so the saved record is tied to this search result, its matched entity and the
      // logged-on user.
      theAppActivityHistoryVO.setSourceType("SEARCH");
      theAppActivityHistoryVO.setSourceId(searchResultInfo.getId());
      theAppActivityHistoryVO.setEntityId(searchResultInfo.getMatchedEntityId());
      theAppActivityHistoryVO.setUser(AppState.getInstance().getUserInfo().getUserName());

      AppActivityHistoryDialog appActivityHistoryDialog = new AppActivityHistoryDialog(Utilities.getFrameForPanel(this), true, 2, searchResultInfo.getId(), "", "", null);

      // A non-null return is used only as an accepted-dialog check; the object saved below is the
      // prefilled VO passed in, not this return value.
      Object newAppActivityHistoryVO = appActivityHistoryDialog.showDispositionDialog(searchAppActivityCodeList, theAppActivityHistoryVO);
      if (newAppActivityHistoryVO != null) {
          try {
              // Save the note
              Search search = serviceLocator.getSearch(searchResultInfo.getSearchId());
              // The VO returned by the save, not the prefilled one, is the one added to the table.
              AppActivityHistoryVO appActivityHistoryVO = search.addAppActivityHistory(theAppActivityHistoryVO);

              // Add this note to the table
              AppActivityHistoryTable.AppActivityHistoryModel appActivityHistoryModel = (AppActivityHistoryTable.AppActivityHistoryModel) ((SortedTableModel) appActivityHistoryTable.getModel()).getTableModel();
              // The row is added to the underlying model inside the sorted wrapper, so no refetch
              // of the history is needed.
              appActivityHistoryModel.addRow(appActivityHistoryVO);
              // Reveals the table in case it was hidden because the history had been empty.
              showDispositions(true);

              // If the user selected the assigned Disposition type then assign the Result
              if (appActivityHistoryDialog.isAssignedType()) {
                  // Reuses the assign handler, which does its own Search lookup and only logs its
                  // own failures.
                  this.assignBtnActionPerformed(evt);
              }
          } catch (Exception e) {
              logger.log(Level.SEVERE, e.getMessage(), e);
              // Unlike the assign path, a failed save is also reported to the user, with the
              // Disposition text as the dialog title.
              JOptionPane.showMessageDialog(this, e.getMessage(),
                  ResourceBundle.getBundle("resource/easVisualizer").getString("Disposition"),
                  JOptionPane.ERROR_MESSAGE);
          }
      }
      appActivityHistoryDialog = null;
      newAppActivityHistoryVO = null;
  }//GEN-LAST:event_addBtnActionPerformed

  public void requestFocus() {
      // Focus goes to Assign while it can still be used, otherwise to Add.
      if (assignBtn.isEnabled()) {
          assignBtn.requestFocus();
      } else {
          addBtn.requestFocus();
      }
  }

}
