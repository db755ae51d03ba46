package com.norvono.noraanalyzer;

import com.norvono.appusergroup.AppUserGroupHome;
import com.norvono.appusergroup.AppUserGroupVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.swing.cal.CalendarButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
* Represents the search history report parameter panel.
*/
public class SearchHistoryReportForm extends BaseReportForm {

  /** Name of the report to run. */
  public static final String REPORT_TO_RUN = "SEARCH_HISTORY";
  /** Gets services for this application. */
  private ServiceLocator serviceLocator = ServiceLocator.getInstance();
  /** Stores application state for this application. */
  private AppState appState = AppState.getInstance();
  /** Formats the thru date. */
  private JFormattedTextField thruDateFFT;
  /** Label for the thru date field. */
  private JLabel thruDateLabel;
  /** Formats the from date. */
  private JFormattedTextField fromDateFFT;
  /** Label for the from date field. */
  private JLabel fromDateLabel;
  /** Combo box for the status selection. */
  private WiderComboBox statusCB;
  /** Combo box label for the status. */
  private JLabel statusLabel;
  /** Combo box for the group selection. */
  private JComboBox groupCB;
  /** Combo box label for the group. */
  private JLabel groupLabel;
  /** Combo box for the user selection. */
  private WiderComboBox userCB;
  /** Combo box label for the user. */
  private JLabel userLabel;
  /** Logger for this class. */
  private static Logger logger = Logger.
          getLogger(EntitySearchPanel.class.getName());
  /** Users of a group and groups of the current user. */
  private List theUserList, theGroupList;

  /** Constructs a search history report form. */
  public SearchHistoryReportForm()
  {
    // initComponents must come first, because populateComboBoxes adds items to combo boxes that it
    // creates.
    initComponents();
    // The user combo gets no model in initComponents, so all its entries come from this call.
    populateComboBoxes();
    // The group combo is hidden but still filled, and setupURL still sends its selection as
    // createGroup.
    groupCB.setVisible(false);
    groupLabel.setVisible(false);
    fromDateFFT.setValue(new Date());
    thruDateFFT.setValue(new Date());
    fromDateFFT.requestFocus();
  }
  
  /** Handles setting up the form. */
  private void initComponents() {
    setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertGeneratorHistory"));

    JPanel jPanel = new JPanel();
    JButton reportButton = null;
    // MultiDateFormat is passed as the field's Format directly, so the field both parses and
    // displays dates through it.
    thruDateFFT = new JFormattedTextField(new MultiDateFormat());
    thruDateLabel = new JLabel();
    thruDateLabel.setLabelFor(thruDateFFT);
    fromDateFFT = new JFormattedTextField(new MultiDateFormat());
    fromDateLabel = new JLabel();
    fromDateLabel.setLabelFor(fromDateFFT);
    statusCB = new WiderComboBox();
    statusLabel = new JLabel();
    statusLabel.setLabelFor(statusCB);
    userCB = new WiderComboBox();
    userLabel = new JLabel();
    userLabel.setLabelFor(userCB);
    groupCB = new JComboBox();
    groupLabel = new JLabel();
    groupLabel.setLabelFor(groupCB);
    

    jPanel.setLayout(new GridBagLayout());

    jPanel.setName("loadSummaryReportForm"); // NOI18N
    jPanel.setOpaque(false);
    fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(fromDateLabel, gridBagConstraints);

    fromDateFFT.setColumns(20);
    fromDateFFT.setName("fromDate"); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(fromDateFFT, gridBagConstraints);
    CalendarButton calendarButton = addCalendarPopupButton(fromDateFFT, "fromDate");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(calendarButton, gridBagConstraints);

    thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(thruDateLabel, gridBagConstraints);
    thruDateFFT.setColumns(20);
    thruDateFFT.setName("thruDate"); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(thruDateFFT, gridBagConstraints);
    calendarButton = addCalendarPopupButton(thruDateFFT, "thruDate");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(calendarButton, gridBagConstraints);

    statusLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Status"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(statusLabel, gridBagConstraints);
    // The "All" literal must match the one setupURL tests, because that test is what drops the
    // status filter.
    statusCB.setModel(new DefaultComboBoxModel(new String[] {"All", "Open", "Closed"}));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(statusCB, gridBagConstraints);

    userLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("User"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(userLabel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(userCB, gridBagConstraints);
    
    groupLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Group"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(groupLabel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(groupCB, gridBagConstraints);

    reportButton = getReportButton();
    gridBagConstraints = new GridBagConstraints();
    // gridx 1 places the button under the field column, and the 30-pixel top inset sets it apart
    // from the group row.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(30, 0, 0, 0);
    jPanel.add(reportButton, gridBagConstraints);

    setContentPane(jPanel);
  }

  /**
   * Returns the url report call string for search history based on the
   * selections made in the form.
   * @return report call string for search history based on the selections made
   */
  public String setupURL()
  {
    String url = super.setupURL();
    String status = (String)statusCB.getSelectedItem();
    // An "All" status becomes null, so no status parameter is sent.
    if ("All".equalsIgnoreCase(status))
    {
      status = null;
    }
    String user = (String)userCB.getSelectedItem();
    // The localized "All" entry is replaced by the fixed token "All", so the report receives the
    // same value in every locale.
    if ( ResourceBundle.getBundle("resource/easVisualizer").getString("All").equalsIgnoreCase(user))
    {
       user = "All";
    }
    // This is null when the user belongs to no group.
    String group = (String)groupCB.getSelectedItem();

    url = ReportPipeThread.addURLParam(url, "From_Date_Year",
            getDateYear(fromDateFFT.getText()));
    url = ReportPipeThread.addURLParam(url, "From_Date_Month",
            getDateMonth(fromDateFFT.getText()));        
    url = ReportPipeThread.addURLParam(url, "From_Date_Day",
            getDateDay(fromDateFFT.getText()));
    url = ReportPipeThread.addURLParam(url, "Thru_Date_Year",
            getDateYear(thruDateFFT.getText()));
    url = ReportPipeThread.addURLParam(url, "Thru_Date_Month",
            getDateMonth(thruDateFFT.getText()));        
    url = ReportPipeThread.addURLParam(url, "Thru_Date_Day",
            getDateDay(thruDateFFT.getText()));
    if (status != null)
    {
      url = ReportPipeThread.addURLParam(url, "status", status);
    }
    
    // Unlike status, user and group are always sent, even when group is null.
    url = ReportPipeThread.addURLParam(url, "createUser", user);
    url = ReportPipeThread.addURLParam(url, "createGroup", group);
   
    return url;
  }

  /**
   * Gets the name of the report to run for search history search.
   * @return name of the report to run for search history
   */
  public String getReportToRun()
  {
    return REPORT_TO_RUN;
  }

  /**
   * populates the combo boxes on the form.
   */
  public void populateComboBoxes(){
  
    // Calling this again appends to the existing entries, because nothing is removed first.
    try
    {
      Vector userNames = new Vector();

      AppUserGroupHome appUserGroupHome;
      appUserGroupHome = ServiceLocator.getInstance().getAppUserGroupHome();

      // These are the groups of the signed-in user. Each becomes a group entry, and each group's
      // members are appended to the user list.
      theGroupList = appUserGroupHome.selectByUser(appState.getProperty("jndi.datasource"), appState.getUserInfo().getUserName());

      Iterator itrList = theGroupList.iterator();
      while(itrList.hasNext())
      {
        AppUserGroupVO vo =   (AppUserGroupVO)itrList.next();
        String strGrp = vo.getGroup();
        groupCB.addItem(strGrp);

        // Members are added group by group with no de-duplication, so a user in two groups is
        // listed twice. After the loop, theUserList holds only the last group's members.
        theUserList = appUserGroupHome.selectUsersByGroup(appState.getProperty("jndi.datasource"), strGrp);

        Iterator itrGrpList = theUserList.iterator();
        while(itrGrpList.hasNext())
        {
           AppUserGroupVO voGrp =   (AppUserGroupVO)itrGrpList.next();
           String strUsr = voGrp.getUser();
      
           // The first item added to an empty combo becomes its selection, so the default user is
           // the first member of the first group.
           userCB.addItem(strUsr);
        }

      }

      // Because it is added after the loop, "All" is always the last user entry, and it is present
      // even when the user has no groups.
      userCB.addItem(ResourceBundle.getBundle("resource/easVisualizer").getString("All"));

      // With no groups, index 0 is out of range, so the group selection is left empty.
      if (groupCB.getItemCount() > 0)
      {
        groupCB.setSelectedIndex(0);  // Default to first group in list    
      }

    } 
    catch (Exception e)
    {
      // Errors are reported, not rethrown. The form still opens with whatever entries were added
      // before the failure.
      logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
      e.printStackTrace();
      AppState.getInstance().handleError(
        NoraAnalyzerApp.getInstance(), e.getLocalizedMessage(),
        "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
    }
  }

  
  /**
   * A combo box that is slightly wider than a normal combo box to accomodate
   * longer text.
   */
  private class WiderComboBox extends JComboBox {

    /**
     * Graphics method to get the size of a combo box.
     * @return the size of the combo box
     */
    public Dimension getPreferredSize() {
      Dimension ps = super.getPreferredSize();
      // This widens the box by 15 pixels and keeps the height; a preferred size of 120 by 24
      // becomes 135 by 24.
      ps.setSize(ps.getWidth() + 15, ps.getHeight());
      return ps;
    }
  }
}
