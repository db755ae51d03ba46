/*
 * Lists search results in a table and, on double-click or Enter, loads the chosen row's details
 * and hands them to the shared show-search-result action. `setData` replaces the rows and keeps a
 * valid row selected. `showDetails` runs the lookups in a `SwingThread`, using its `doWork` and
 * `finishWork` methods. `doWork` fills the searched entity and resolution list, and `finishWork`
 * passes them on to the action. `dataSourceName` is read from preferences and kept current by a
 * listener.
 */
package com.norvono.idanalyzer;

import com.norvono.entity.EntityInfo;
import com.norvono.search.SearchInfo;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.swing.SearchResultTable;
import com.norvono.swing.SwingThread;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public class SearchResultListPanel extends VisualizerViewPanel
{
  private static Logger logger =
    Logger.getLogger(SearchResultListPanel.class.getName());
  private AppPreferences appPrefs = AppPreferences.getInstance();
  private String dataSourceName;
  private EntityInfo entityInfo;
  private com.norvono.viscontainer.ServiceLocator serviceLocator =
    com.norvono.viscontainer.ServiceLocator.getInstance();
  /**
   * One shared action fetched when the panel is built. Each successful details load sets its data
   * and then invokes it.
   */
  private ShowSearchResultAction showSearchResultAction =
    ActionList.getInstance().getShowSearchResultAction();

  /** 
   * Constructor
   */
  public SearchResultListPanel()
  {
    super();

    appPrefs.addPropertyChangeListener("dataSourceName",
      new DataSourceNameChangeListener());
    dataSourceName = appPrefs.getProperty("dataSourceName");
    initComponents();
  }

  /**
   * `entityInfo` may be null. `showDetails` then finds the searched entity through each row's
   * search record instead.
   */
  public void setData(EntityInfo entityInfo, List searchResultList)
  {
    this.entityInfo = entityInfo;

    searchResultTable.setData(searchResultList);

    if (searchResultTable.getRowCount() > 0)
    {
      // The selection model's anchor after the reload is kept only if it is still a row. For
      // example, anchor 5 with 3 rows, or anchor -1 with no anchor, falls back to row 0. An empty
      // table leaves the selection untouched.
      int newRowToSelect =
        searchResultTable.getSelectionModel().getAnchorSelectionIndex();

      if (newRowToSelect >= 0
          && newRowToSelect < searchResultTable.getRowCount())
      {
        searchResultTable.setRowSelectionInterval(newRowToSelect,
          newRowToSelect);
      }
      else
      {
        searchResultTable.setRowSelectionInterval(0, 0);
      }
    }
  }

  /** 
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {
    java.awt.GridBagConstraints gridBagConstraints;

    setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/srch_16.gif")));
    setTitle(ResourceBundle.getBundle("resource/easVisualizer")
      .getString("AttributeAlertList")); // NOI18N
    contentPanel = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    searchResultTable = new SearchResultTable();

    searchResultTable.getAccessibleContext()
      .setAccessibleName(ResourceBundle
          .getBundle("resource/easVisualizer").getString("SearchList"));
    searchResultTable.setRowSelectionAllowed(true);
    contentPanel.setLayout(new java.awt.GridBagLayout());

    searchResultTable
      .addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
          searchResultTableMouseClicked(evt);
        }
      });
    // Binds Enter in the table's focused input map, which is checked before the ancestor map where
    // `JTable` keeps its own Enter binding.
    searchResultTable.getInputMap().put(KeyStroke.getKeyStroke(
        KeyEvent.VK_ENTER, 0), "showInfo");
    searchResultTable.getActionMap().put("showInfo", new AbstractAction() {
      /** 
       * Show details in the search result
       */
      public void actionPerformed(ActionEvent evt)
      {
        showDetails();
      }
    });

    jScrollPane1.setViewportView(searchResultTable);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    contentPanel.add(jScrollPane1, gridBagConstraints);

    this.setContentPane(contentPanel);
  } // initComponents

  private void searchResultTableMouseClicked(java.awt.event.MouseEvent evt)
  {

    // Only a click count of exactly 2 opens details, so single and triple clicks do not.
    if (evt.getClickCount() == 2)
    {
      showDetails();
    }
  }

  /** 
   * Show details data in the search result
   */
  private void showDetails()
  {

    // The wait cursor is cleared in `finishWork` on both the success and the error path.
    setShowWaitCursor(true);

    SearchResultInfo searchResultInfo =
      searchResultTable.getSelectedValue();

    SwingThread showDetailsThread = new SwingThread(searchResultInfo) {
      private EntityInfo theEntityInfo = null;
      private List theERInfoList   = null;

      // Returns its input on success and the caught exception on failure. The entity and
      // resolution list are left in the two fields above for `finishWork`.
      public Object doWork(Object result)
      {

        try
        {
          SearchResultInfo tempSearchResultInfo =
            (SearchResultInfo) result;

          // The panel's own entity is used when set. Otherwise two lookups run: the search by the
          // row's search id, then the entity by that search's entity id.
          if(entityInfo != null)
          {
            theEntityInfo = entityInfo;
          }
          else
          {
              long searchId = tempSearchResultInfo.getSearchId();
              com.norvono.viscontainer.ServiceLocator locator =
                com.norvono.viscontainer.ServiceLocator.getInstance();
              SearchInfo searchInfo = locator.getSearch(searchId).getInfo();

              theEntityInfo = com.norvono.viscontainer.ServiceLocator.getInstance().getEntityHome()
                  .selectInfoById(dataSourceName, searchInfo.getEntityId());
          }

          // Resolution records are read from the matched entity, selected by this row's resolution
          // id.
          theERInfoList =
              serviceLocator.getEntityHome().findById(dataSourceName,
                  tempSearchResultInfo.getMatchedEntityInfo().getId())
                  .getEntityResolutionInfo(
                tempSearchResultInfo.getEntityResolutionId());

          return tempSearchResultInfo;
        }
        catch(Exception e)
        {
          return e;
        }
      }

      public void finishWork(Object result, boolean hasError,
        Exception finishWorkException)
      {

        // The cast holds only when `doWork` returned its input rather than an exception.
        if (!hasError)
        {
          SearchResultInfo finalSearchResultInfo =
            (SearchResultInfo) result;
          ActionEvent actionEvent =
            new ActionEvent(this, 0, "ShowSearchResult"); // NOI18N

          // Pass the loaded details to the show action
          showSearchResultAction.setData(finalSearchResultInfo,
            theEntityInfo, finalSearchResultInfo.getMatchedEntityInfo(),
            theERInfoList);

          showSearchResultAction.actionPerformed(actionEvent);
        }
        else
        {
          // On failure the error is only logged, and the user sees just the cursor reset.
          logger.log(Level.SEVERE, finishWorkException.getMessage(),
            finishWorkException);
        }

        setShowWaitCursor(false);
      }
    };

    showDetailsThread.start();
  } // showDetails

  public void requestFocus()
  {
    searchResultTable.requestFocus();
  }

  // Variables declaration
  private javax.swing.JPanel contentPanel;
  private javax.swing.JScrollPane jScrollPane1;
  private SearchResultTable searchResultTable;

  private class DataSourceNameChangeListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent evt)
    {
      dataSourceName = (String) evt.getNewValue();
    }
  }
}
