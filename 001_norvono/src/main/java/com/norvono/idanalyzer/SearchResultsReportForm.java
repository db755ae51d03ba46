/*
 * Builds the input form for the search results report: a date range, a status, a user and a hidden
 * group selection, which setupURL turns into request parameters on top of the base report URL. The
 * constructor builds the layout, fills the user and group combo boxes from the logged-on user's
 * groups, hides the group controls, and sets both dates to today. The user combo box lists every
 * member of those groups once, followed by a localized "All" entry. A private combo box subclass
 * widens each drop-down by a fixed margin.
 */
package com.norvono.idanalyzer;

import com.norvono.appusergroup.AppUserGroupHome;
import com.norvono.appusergroup.AppUserGroupVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.preferences.AppPreferences;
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
import javax.swing.JPanel;

public class SearchResultsReportForm
    extends BaseReportForm {
  /**
   * Returned by getReportToRun as the identifier of the report this form runs.
   */
  public static final String REPORT_TO_RUN = "SEARCH_RESULT";

  private ServiceLocator serviceLocator = ServiceLocator.getInstance();
  private AppPreferences appPrefs = AppPreferences.getInstance();
  private AppState appState = AppState.getInstance();
  /**
   * Both lists are replaced by populateComboBoxes; theUserList holds only the members of the last
   * group read.
   */
  private List theUserList;
  private List theGroupList;

  // Variable declaration
  private JFormattedTextField fromDateFFT;
  private JLabel fromDateLabel;
  private WiderComboBox groupCB;
  private JLabel groupLabel;
  private JPanel reportPanel;
  private WiderComboBox statusCB;
  private JLabel statusLabel;
  private JFormattedTextField thruDateFFT;
  private JLabel thruDateLabel;
  private WiderComboBox userCB;
  private JLabel userLabel;
  private static Logger logger = Logger.getLogger(com.norvono.idanalyzer.EntitySearchPanel.class.getName());

  /** Creates new form SearchResultsReportForm */
  public SearchResultsReportForm() {
    // initComponents must come first because populateComboBoxes fills combo boxes that it creates.
    initComponents();
    populateComboBoxes();
    // The group controls are hidden, but the first group is still selected and is still sent as
    // createGroup.
    groupCB.setVisible(false);
    groupLabel.setVisible(false);
    fromDateFFT.setValue(new Date());
    thruDateFFT.setValue(new Date());
    // --- set focus on fromDateFFT
    fromDateFFT.requestFocus();
  }

  private void initComponents() {
    setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"));
    reportPanel = new JPanel();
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
    groupCB = new WiderComboBox();
    groupLabel = new JLabel();
    groupLabel.setLabelFor(groupCB);

    GridBagConstraints gridBagConstraints;
    setName("loadSummaryReportForm");
    reportPanel.setLayout(new GridBagLayout());

    fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
    gridBagConstraints = new GridBagConstraints();
    // Rows run from top to bottom: group 0, user 1, status 2, from date 3, through date 4, report
    // button 5.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(fromDateLabel, gridBagConstraints);

    fromDateFFT.setColumns(20);
    fromDateFFT.setName("fromDate");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    // RELATIVE makes the date field the next-to-last cell of its row, leaving the last cell to the
    // calendar button.
    gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(fromDateFFT, gridBagConstraints);

    // Each date field gets a calendar popup button, created by the base form under the same name
    // as the field.
    CalendarButton fromDateCB = addCalendarPopupButton(fromDateFFT, "fromDate");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(fromDateCB, gridBagConstraints);

    thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(thruDateLabel, gridBagConstraints);

    thruDateFFT.setColumns(20);
    thruDateFFT.setName("thruDate");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(thruDateFFT, gridBagConstraints);

    CalendarButton thruDateCB = addCalendarPopupButton(thruDateFFT, "thruDate");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(thruDateCB, gridBagConstraints);

    statusLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Status"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(statusLabel, gridBagConstraints);

    // The first entry, "All", is compared case-insensitively in setupURL and means no status
    // filter.
    statusCB.setModel(new DefaultComboBoxModel<String>(new String[] {"All", "Open", "Assigned", "Closed"}));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(statusCB, gridBagConstraints);

    userLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("User"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(userLabel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(userCB, gridBagConstraints);

    groupLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Group"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(groupLabel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    reportPanel.add(groupCB, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);

    // The button that runs the report comes from the base form; it is placed in its own row below
    // the inputs.
    JButton reportButton = getReportButton();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.insets = new Insets(30, 0, 0, 0);
    
    reportPanel.add(reportButton, gridBagConstraints);

    setContentPane(reportPanel);
  }

  public String setupURL() {
    // Starts from the base form's URL; each addURLParam call returns a new string, so the result
    // must be reassigned every time.
    String theURL = super.setupURL();

    // --- Set the status parm
    String theStatus = (String) statusCB.getSelectedItem();

    // With "All", no status parameter is added at all; any other choice is sent as shown, for
    // example "Open".
    if ("All".equalsIgnoreCase(theStatus)) {
      theStatus = null;
    }

    // --- Get the username
    String theUserName = (String) userCB.getSelectedItem();
    // Read even though the group combo box is hidden.
    String theGroupName = (String) groupCB.getSelectedItem();

    // Each date is split into year, month and day parameters by the base form's helpers, working
    // from the field's current text rather than its committed value.
    theURL = ReportPipeThread.addURLParam(theURL, "From_Date_Year", getDateYear(fromDateFFT.getText()));
    theURL = ReportPipeThread.addURLParam(theURL, "From_Date_Month", getDateMonth(fromDateFFT.getText()));
    theURL = ReportPipeThread.addURLParam(theURL, "From_Date_Day", getDateDay(fromDateFFT.getText()));
    theURL = ReportPipeThread.addURLParam(theURL, "Thru_Date_Year", getDateYear(thruDateFFT.getText()));
    theURL = ReportPipeThread.addURLParam(theURL, "Thru_Date_Month", getDateMonth(thruDateFFT.getText()));
    theURL = ReportPipeThread.addURLParam(theURL, "Thru_Date_Day", getDateDay(thruDateFFT.getText()));

    if (theStatus != null) {
      theURL = ReportPipeThread.addURLParam(theURL, "status", theStatus);
    }

    // Unlike status, the user is always sent, so choosing "All" sends the localized "All" text as
    // createUser.
    theURL = ReportPipeThread.addURLParam(theURL, "createUser", theUserName);
    theURL = ReportPipeThread.addURLParam(theURL, "createGroup", theGroupName);

    return theURL;
  }

  public String getReportToRun() {
    return REPORT_TO_RUN;
  }

  public void populateComboBoxes() {
    try {
      theGroupList = new Vector();
      
      AppUserGroupHome appUserGroupHome = ServiceLocator.getInstance().getAppUserGroupHome();
      // Fetches the groups the logged-on user belongs to, using the data source named by the
      // jndi.datasource property.
      theGroupList = appUserGroupHome.selectByUser(appState.getProperty("jndi.datasource"),appState.getUserInfo().getUserName());
      
      AppUserGroupVO aVO;
    	AppUserGroupVO aUVO;
    	
      for(Iterator i = theGroupList.iterator();i.hasNext();){
    		aVO = (AppUserGroupVO)i.next();
    		
    		String theGroupID = aVO.getGroup();
    		// Groups are added in the order the query returns them, and index 0 is selected at the
    		// end.
    		groupCB.addItem(theGroupID);
    		
			  // Fetches one user query per group, so each group costs one more call.
			  theUserList = appUserGroupHome.selectUsersByGroup(appState.getProperty("jndi.datasource"),
					theGroupID);
      	Iterator tj = theUserList.iterator();
      	while (tj.hasNext()) {
      		aUVO = (AppUserGroupVO)tj.next();
        	String theUserID = aUVO.getUser();
    			// Adds a user only if they are not already listed, so someone in two groups
    			// appears once.
    			if (((DefaultComboBoxModel) userCB.getModel()).getIndexOf(theUserID) < 0) {
    				userCB.addItem(theUserID);
    			}
        }
    	}
      
    	// Appended after every user, so "All" is always the last entry.
    	userCB.addItem(ResourceBundle.getBundle("resource/easVisualizer").getString("All"));
    	groupCB.setSelectedIndex(0);
    } catch (Exception e) {
      // Any failure is logged and printed; items added before it stay in the combo boxes.
      logger.log(Level.SEVERE, e.getMessage(), e);
      e.printStackTrace();
    }
  }

  /**
   * A combo box that adds 15 pixels to its preferred width.
   */
  private class WiderComboBox
      extends JComboBox {

    public WiderComboBox() {
    }

    public Dimension getPreferredSize() {
      Dimension theSize = super.getPreferredSize();
      // Only the width grows: a preferred size of 120 by 22 becomes 135 by 22.
      theSize.setSize(theSize.getWidth() + 15, theSize.getHeight());
      return theSize;
    }
  }

}
