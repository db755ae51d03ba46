/*
 * Shows one search record in an editable form (reason code, two text fields and an expiration
 * date), fills a detail panel with the searched entity, and saves edits back to the stored search.
 * `setData` copies the record into the fields and looks up the entity. It then starts
 * `EntityLoadThread`, which hands that entity to the detail panel on the Swing event thread. The
 * date field and the calendar button stay in step through property-change events that pass through
 * `propertyChange`. `dataSourceName` comes from preferences and is kept current by a listener,
 * while `setData` looks entities up in `AppState`'s data source. The update handler expects
 * `setData` to have run, since it writes into `searchInfo`.
 */
package com.norvono.idanalyzer;

import com.norvono.code.CodeVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.noraanalyzer.NoraAnalyzerApp;
import com.norvono.search.SearchInfo;
import com.norvono.swing.CodeComboBox;
import com.norvono.swing.EntityDetailsPanel;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SearchPanel extends VisualizerViewPanel implements PropertyChangeListener
{
  private static Logger logger = Logger.getLogger(SearchPanel.class.getName());
  private AppPreferences appPrefs = AppPreferences.getInstance();
  /**
   * Data source for the reason-code list, update and delete. It is read once in the constructor
   * and replaced each time the `dataSourceName` preference fires a change.
   */
  private String dataSourceName;
  /**
   * Parses the date field's text when updating. It is a separate `MultiDateFormat` from the one
   * the field formats with.
   */
  private DateFormat dateFormat;
  /**
   * Record being edited. It is null until `setData` is called, and `updateBtnActionPerformed`
   * writes straight into it.
   */
  private SearchInfo searchInfo;
  private ServiceLocator serviceLocator = ServiceLocator.getInstance();
  /**
   * Entity found in `setData`. The load thread reads it later on the event thread. If the lookup
   * fails, it keeps whatever value it had before.
   */
  private EntityInfo entityInfo;

  /** 
   * Constructor
   */
  public SearchPanel()
  {
    super();
    dateFormat = new MultiDateFormat();
    // The listener is added before the current value is read, so a change landing between the two
    // still leaves `dataSourceName` up to date.
    appPrefs.addPropertyChangeListener("dataSourceName",
      new DataSourceNameChangeListener());
    dataSourceName = appPrefs.getProperty("dataSourceName");
    // `initReasonCode` fills the combo box that `initComponents` creates, so the order of these
    // two calls matters. Both use the `dataSourceName` read just above.
    initComponents();
    initReasonCode();
  }

  /** 
   * <p>Use this method to pass in the data for search.</p> 
   */
  public void setData(SearchInfo searchInfo)
  {
    this.searchInfo = searchInfo;
    // The entity lookup below uses `AppState`'s data source, not the preference-backed
    // `dataSourceName` used for saving.
    AppState state  = AppState.getInstance();

    // copy the search values into the form fields
    reasonCode.setSelectedCode(this.searchInfo.getReasonCode());
    userText1.setText(this.searchInfo.getUserText1());
    userText2.setText(this.searchInfo.getUserText2());
    // Setting the value fires the field's "value" change, which `propertyChange` passes on as
    // "date" so the calendar button sees the new date.
    expirationDate.setValue(this.searchInfo.getSysExpireDate());

    // A failed lookup is reported the way the load thread below reports a failed load.
    try
    {
      EntityHome entHome = serviceLocator.getEntityHome();
      long searchEntityId = this.searchInfo.getEntityId();

      // If `findById` or `getInfo` throws, the error dialog is shown but the load thread below
      // still starts with the old `entityInfo`.
      entityInfo =
          entHome.findById(state.getDataSource(), searchEntityId).getInfo();
    }
    catch(Exception e)
    {
      logger.log(Level.SEVERE, e.getMessage(), e);
      state.handleError(NoraAnalyzerApp.getInstance(),
        ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLoadingTheEntityInformation"),
        ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
        JOptionPane.ERROR_MESSAGE);
    }

    // load up the entity info
    EntityLoadThread entityLoadThread = new EntityLoadThread();

    entityLoadThread.addPropertyChangeListener("loadStatus",
        new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent e)
          {
          }
        });

    // `start` returns at once, so `setData` finishes before the detail panel is filled.
    entityLoadThread.start();
  } // setData

  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {
    java.awt.GridBagConstraints gridBagConstraints;

    setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchInfo")); // NOI18N
    setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/findagain_16.gif")));
    JPanel conPane = new javax.swing.JPanel();
    reasonCodeLabel = new javax.swing.JLabel();
    reasonCode = new CodeComboBox();
    userText1Label = new javax.swing.JLabel();
    userText1 = new javax.swing.JTextField();
    userText2Label = new javax.swing.JLabel();
    userText2 = new javax.swing.JTextField();
    expirationDateLabel = new javax.swing.JLabel();
    expirationDate = new javax.swing.JFormattedTextField(new MultiDateFormat());
    jLabel1 = new javax.swing.JLabel();

    fillerPanel = new javax.swing.JPanel();

    btnPanel = new javax.swing.JPanel();
    updateBtn = new javax.swing.JButton();

    // Grid layout: row 0 holds the button panel at column 4, row 1 reason code and case number,
    // row 2 the comment field across four columns, and row 3 the date, calendar button and format
    // hint. The detail panel and filler follow in rows 4 and 5.
    conPane.setLayout(new java.awt.GridBagLayout());

    reasonCodeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ReasonCode")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    conPane.add(reasonCodeLabel, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 4);
    conPane.add(reasonCode, gridBagConstraints);

    userText1Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("CaseNumber")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
    conPane.add(userText1Label, gridBagConstraints);

    userText1.setPreferredSize(new java.awt.Dimension(200, 19));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 4);
    conPane.add(userText1, gridBagConstraints);

    userText2Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Comment")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
    conPane.add(userText2Label, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.weightx = 0.25;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    conPane.add(userText2, gridBagConstraints);

    expirationDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ExpirationDate")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
    conPane.add(expirationDateLabel, gridBagConstraints);

    expirationDate.setPreferredSize(new java.awt.Dimension(100, 19));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 4);
    conPane.add(expirationDate, gridBagConstraints);

    // The name "date" matches the property the calendar button is built with and the one
    // `propertyChange` reacts to. The panel listens to the field and the button, and the button
    // listens to the panel.
    expirationDate.setName("date"); // NOI18N
    expirationDate.addPropertyChangeListener(this);

    // The field was built with only a format and no value, so this is null and the button starts
    // without a date.
    Date date = (Date) expirationDate.getValue();

    expirationCalButton = new CalendarButton("date", date);
    expirationCalButton.setFocusable(false);
    expirationCalButton.addPropertyChangeListener(this);
    this.addPropertyChangeListener(expirationCalButton);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
    conPane.add(expirationCalButton, gridBagConstraints);

    jLabel1.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("(MM/DD/YY)")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
    conPane.add(jLabel1, gridBagConstraints);

    // Rows 0–3 are already used, so the pre-increments put the detail panel on row 4 and the
    // filler on row 5.
    int currentRowIndex = 3;
    // entity detail panel
    detailPanelsPanel = new EntityDetailsPanel();
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = ++currentRowIndex;
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    conPane.add(detailPanelsPanel, gridBagConstraints);

    //filler panel
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = ++currentRowIndex;
    gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
    // The filler takes the spare vertical space, which keeps the form rows packed at the top.
    gridBagConstraints.weighty = 0.5;
    conPane.add(fillerPanel, gridBagConstraints);

    updateBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/image/go_16.gif"))); // NOI18N
    updateBtn.setText(ResourceBundle.getBundle("resource/easVisualizer")
      .getString("Update")); // NOI18N
    updateBtn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        updateBtnActionPerformed(evt);
      }
    });

    btnPanel.add(updateBtn);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    conPane.add(btnPanel, gridBagConstraints);

    this.setContentPane(conPane);
  } // initComponents

  /**
   * Hands `entityInfo` to the detail panel on the event thread. It then fires "loadStatus" once,
   * after either a successful load or a reported failure.
   */
  private class EntityLoadThread extends Thread
  {
    private PropertyChangeSupport propertyChangeSupport;

    public EntityLoadThread()
    {
      propertyChangeSupport   = new PropertyChangeSupport(this);
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl)
    {
      propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public void addPropertyChangeListener(String propertyName,
      PropertyChangeListener pcl)
    {
      propertyChangeSupport.addPropertyChangeListener(propertyName, pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl)
    {
      propertyChangeSupport.removePropertyChangeListener(pcl);
    }

    @Override
    public void run()
    {
      try
      {
        // `invokeAndWait` blocks this thread until the panel is filled and revalidated. An
        // exception thrown inside the Runnable arrives here wrapped, and is logged and shown as a
        // fatal error.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run()
          {
            detailPanelsPanel.loadFromEntityInfo(entityInfo);
            SearchPanel.this.validate();
          }
        });
      }
      catch(Exception e)
      {
        logger.log(Level.SEVERE, e.getMessage(), e);

        AppState appState = AppState.getInstance();

        appState.handleError(NoraAnalyzerApp.getInstance(),
          ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLoadingTheEntityInformation"),
          ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
          JOptionPane.ERROR_MESSAGE);
      }

      // With both old and new values null, `PropertyChangeSupport` still fires the event. It drops
      // an event only when both values are non-null and equal.
      propertyChangeSupport.firePropertyChange("loadStatus", null, null);
    }
  } // private inner class EntityLoadThread


  /** 
   * Delete the selected searchInfo
   */
  private void deleteBtnActionPerformed(java.awt.event.ActionEvent evt)
  {

    // Removes the stored search with this id from `dataSourceName`. A failure is only logged and
    // nothing is shown to the user.
    try
    {
      serviceLocator.getSearchHome().findById(dataSourceName,
        searchInfo.getId()).remove();
    }
    catch(Exception e)
    {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
  }

  /** 
   * Update the searchInfo
   */
  private void updateBtnActionPerformed(java.awt.event.ActionEvent evt)
  {

    // The fields are copied into searchInfo one by one. If the date fails to parse, the reason
    // code and texts are already changed on searchInfo but not stored, and the error is logged
    // and shown.
    try
    {
      // The cast assumes the combo holds `CodeVO` items. With no selection, `getCode` fails and
      // the error goes to the dialog below.
      searchInfo.setReasonCode(((CodeVO) reasonCode.getSelectedItem())
        .getCode());
      searchInfo.setUserText1(userText1.getText());
      searchInfo.setUserText2(userText2.getText());
      // The field's text is parsed rather than its committed value, so typed but uncommitted text
      // is what gets saved.
      searchInfo.setSysExpireDate(dateFormat.parse(expirationDate.getText()));

      // The stored search is fetched again by id and its info replaced with the whole edited
      // `searchInfo`.
      serviceLocator.getSearchHome().findById(dataSourceName,
        searchInfo.getId()).setInfo(searchInfo);
    }
    catch(Exception e)
    {
      logger.log(Level.SEVERE, e.getMessage(), e);
      JOptionPane.showMessageDialog(this, e.getMessage(),
        ResourceBundle.getBundle("resource/easVisualizer").getString("Error"), JOptionPane.ERROR_MESSAGE);
    }
  } // updateBtnActionPerformed

  /** 
   * initialize the reason code drop down
   */
  private void initReasonCode()
  {
    try
    {
      // Loads the codes of type "SEARCH_REASON" for the current data source. On failure the error
      // is only logged and the combo is left as created.
      List codes = serviceLocator.getCodeHome().selectByType(dataSourceName, "SEARCH_REASON");

      reasonCode.setData(codes);
    }
    catch(Exception e)
    {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
  }

  /**
   * Passes date changes between the two date widgets. A `Date` sent under "date", as the calendar
   * button does, is set into the field. A "value" change from the field is then fired again by the
   * panel as "date". `Component.firePropertyChange` skips it when old and new are equal and
   * non-null.
   */
  public void propertyChange(PropertyChangeEvent e)
  {
    if (e.getNewValue() instanceof Date)
    {
      if ("date".equals(e.getPropertyName()))
      {
          expirationDate.setValue(e.getNewValue());
      }
    }

    if ("value".equalsIgnoreCase(e.getPropertyName())
        && (e.getSource() == expirationDate))
    {
      firePropertyChange("date", e.getOldValue(), e.getNewValue());
    }
  }

  /**
   * Sends focus to the update button instead of to the panel.
   */
  public void requestFocus()
  {
    updateBtn.requestFocus();
  }

  // Variables declaration

  protected com.norvono.swing.cal.CalendarButton expirationCalButton;
  private CodeComboBox reasonCode;
  private EntityDetailsPanel detailPanelsPanel;
  private javax.swing.JPanel fillerPanel;
  private javax.swing.JPanel btnPanel;
  private javax.swing.JButton updateBtn;
  private javax.swing.JTextField userText1;
  private javax.swing.JTextField userText2;
  private javax.swing.JFormattedTextField expirationDate;

  /**
   * Keeps `dataSourceName` equal to the latest preference value. The cast expects the preference
   * to be a `String`.
   */
  private class DataSourceNameChangeListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent evt)
    {
      dataSourceName = (String) evt.getNewValue();
    }
  }

  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel expirationDateLabel;
  private javax.swing.JLabel reasonCodeLabel;
  private javax.swing.JLabel userText1Label;
  private javax.swing.JLabel userText2Label;
}
