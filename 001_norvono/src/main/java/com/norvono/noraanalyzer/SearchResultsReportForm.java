/*
 * Builds a report form for search results: date range, status, user and a hidden group selector.
 * The constructor lays out the fields, fills the user and group lists from the user-group service,
 * then defaults both dates to today. When the report runs, setupURL starts from the base URL and
 * appends the chosen values as query parameters, and getReportToRun names the report as
 * SEARCH_RESULT. The combo boxes are created in initComponents and filled in populateComboBoxes,
 * so that order must be kept.
 */
package com.norvono.noraanalyzer;

import com.norvono.appusergroup.AppUserGroupHome;
import com.norvono.appusergroup.AppUserGroupVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * SearchResultsReportForm allows user to choose fields for the Search Result Report
 *
 *
 */
@SuppressWarnings("serial")
public class SearchResultsReportForm extends BaseReportForm {
    /**
     * Report identifier returned by getReportToRun.
     */
    public static final String REPORT_TO_RUN = "SEARCH_RESULT";

	private ServiceLocator serviceLocator = ServiceLocator.getInstance();
	private AppState appState = AppState.getInstance();
	/**
	 * Holds only the users of the last group read in populateComboBoxes, because each loop pass
	 * replaces it.
	 */
	private List theUserList;
	/**
	 * Groups of the logged-in user, read once in populateComboBoxes; their order sets the order of
	 * groupCB entries.
	 */
	private List theGroupList;
    
    private JFormattedTextField fromDateFFT;
    private JLabel fromDateLabel;
    private JComboBox groupCB;
    private JLabel groupLabel;
    private WiderComboBox statusCB;
    private JLabel statusLabel;
    private JFormattedTextField thruDateFFT;
    private JLabel thruDateLabel;
    private WiderComboBox userCB;
    private JLabel userLabel;
    
    private static Logger logger = Logger.getLogger(EntitySearchPanel.class.getName());
    
    /**
     * Creates new instance of SearchResultsReportForm
     */
    public SearchResultsReportForm() {
        // Must run first, because populateComboBoxes adds items to combo boxes that do not exist
        // until initComponents creates them.
        initComponents();
        populateComboBoxes();
        // The group selector stays hidden, but its selected item is still sent as createGroup by
        // setupURL.
        groupCB.setVisible(false);
        groupLabel.setVisible(false);
        // Both dates default to today, so an untouched form reports a single day.
        fromDateFFT.setValue(new java.util.Date());
        thruDateFFT.setValue(new java.util.Date());
        fromDateFFT.requestFocus();
    }
    
    /**
     * Initializes the Form 
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertReport"));

        // Reused for both date rows; each call to addCalendarPopupButton returns a new button tied
        // to one date field.
        com.norvono.swing.cal.CalendarButton calendarButton;
        java.awt.GridBagConstraints gridBagConstraints;
        
        JPanel loadSummaryReportForm = new javax.swing.JPanel();
        // MultiDateFormat parses and formats the typed date. setupURL reads the raw field text,
        // not the parsed value.
        thruDateFFT = new JFormattedTextField( new MultiDateFormat() );
        thruDateLabel = new javax.swing.JLabel();
        thruDateLabel.setLabelFor(thruDateFFT);
        fromDateFFT = new JFormattedTextField( new MultiDateFormat() );
        fromDateLabel = new javax.swing.JLabel();
        fromDateLabel.setLabelFor(fromDateFFT);
        statusCB = new WiderComboBox();
        statusLabel = new javax.swing.JLabel();
        statusLabel.setLabelFor(statusCB);
        userCB = new WiderComboBox();
        userLabel = new javax.swing.JLabel();
        userLabel.setLabelFor(userCB);
        groupCB = new javax.swing.JComboBox();
        groupLabel = new javax.swing.JLabel();
        groupLabel.setLabelFor(groupCB);

        loadSummaryReportForm.setLayout(new java.awt.GridBagLayout());

        loadSummaryReportForm.setName("loadSummaryReportForm");
        loadSummaryReportForm.setOpaque(false);
        
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(fromDateLabel, gridBagConstraints);

        fromDateFFT.setColumns(20);
        fromDateFFT.setName("fromDate");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // RELATIVE makes the field the next-to-last cell of the row, and the calendar button with
        // REMAINDER ends the row, so label, field and button share one line.
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(fromDateFFT, gridBagConstraints);

        calendarButton = addCalendarPopupButton(fromDateFFT, "fromDate");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(calendarButton, gridBagConstraints);
        
        thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(thruDateLabel, gridBagConstraints);
        
        thruDateFFT.setColumns(20);
        thruDateFFT.setName("thruDate");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(thruDateFFT, gridBagConstraints);

        calendarButton = addCalendarPopupButton(thruDateFFT, "thruDate");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(calendarButton, gridBagConstraints);
        
        statusLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Status"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(statusLabel, gridBagConstraints);
        
        // These literal strings must match setupURL, which tests the selection against the literal
        // "All" to drop the status parameter.
        statusCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "All", "Open", "Assigned", "Closed" }));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(statusCB, gridBagConstraints);
        
        userLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("User"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(userLabel, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        // userCB has no model set here; populateComboBoxes fills it after layout.
        loadSummaryReportForm.add(userCB, gridBagConstraints);
        
        groupLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Group"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(groupLabel, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(groupCB, gridBagConstraints);
        
        JButton reportButton = getReportButton();
        gridBagConstraints = new java.awt.GridBagConstraints();
        // gridx 1 puts the report button under the input column rather than the label column, and
        // the 30-pixel top inset sets it apart from the fields.
        gridBagConstraints.gridx =1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(30,0,0,0);
        loadSummaryReportForm.add(reportButton, gridBagConstraints);
    
        setContentPane(loadSummaryReportForm);
    }//GEN-END:initComponents
    
    /**
     * Combo box whose preferred width is 15 pixels wider than the standard one; for example, a 120
     * by 22 size becomes 135 by 22. Height is unchanged.
     */
    private class WiderComboBox extends javax.swing.JComboBox {
    	public WiderComboBox() {
    		super();
    	}
    	
    	public java.awt.Dimension getPreferredSize() {
    		java.awt.Dimension size = super.getPreferredSize();
    		size.setSize(size.getWidth()+15, size.getHeight());
    		return size;
    	}
    }
    
    /** 
     * returns report URL based on Form data
     * @return String
     */
    public String setupURL() {
    	
    	// The parameters below are appended to the base URL from BaseReportForm, so they follow
    	// whatever that URL already carries.
    	String defaultReportURL = super.setupURL();
    	
    	String status = (String)statusCB.getSelectedItem();
    	// Choosing All sends no status parameter at all; any other choice, such as Open, adds
    	// status=Open.
    	if("All".equalsIgnoreCase(status)){
    		status = null;
    	}
    	
    	String createUser = (String)userCB.getSelectedItem();
    	// The user list ends with a localized All entry, and this maps it to the fixed value All
    	// so the report sees the same word in every locale.
    	if(ResourceBundle.getBundle("resource/easVisualizer").getString("All").equalsIgnoreCase(createUser))
    	{
    		createUser = "All";
    	}
    	
    	// With no groups loaded, groupCB has no selection and this is null.
    	String createGroup = (String)groupCB.getSelectedItem();
    	
    	// Each date is split into year, month and day parameters, taken from the text currently in
    	// the field rather than from its parsed value.
    	defaultReportURL = ReportPipeThread.addURLParam(defaultReportURL,"From_Date_Year",getDateYear(fromDateFFT.getText()));
        defaultReportURL = ReportPipeThread.addURLParam(defaultReportURL,"From_Date_Month",getDateMonth(fromDateFFT.getText()));
        defaultReportURL = ReportPipeThread.addURLParam(defaultReportURL,"From_Date_Day",getDateDay(fromDateFFT.getText()));
        defaultReportURL = ReportPipeThread.addURLParam(defaultReportURL,"Thru_Date_Year",getDateYear(thruDateFFT.getText()));
        defaultReportURL = ReportPipeThread.addURLParam(defaultReportURL,"Thru_Date_Month",getDateMonth(thruDateFFT.getText()));
        defaultReportURL = ReportPipeThread.addURLParam(defaultReportURL,"Thru_Date_Day",getDateDay(thruDateFFT.getText()));
        if(status!=null)
        	defaultReportURL = ReportPipeThread.addURLParam(defaultReportURL,"status",status);
        // createUser and createGroup are always added, unlike status.
        defaultReportURL = ReportPipeThread.addURLParam(defaultReportURL,"createUser",createUser);
        defaultReportURL = ReportPipeThread.addURLParam(defaultReportURL,"createGroup",createGroup);
        return(defaultReportURL);
    }
    
    public String getReportToRun() {
        return(REPORT_TO_RUN);
    }
    
    
    /**
     * Fills groupCB with the user's groups and userCB with the members of each group, in group
     * order, followed by the localized All entry. A user who belongs to several of the groups is
     * added once for each of them. Any failure is logged and reported to the user as an error
     * dialog.
     */
    public void populateComboBoxes() {
		try {
			AppUserGroupVO appUserGroupVO = null;
			Vector<AppUserGroupVO> v1 = new Vector<AppUserGroupVO>();		
			AppUserGroupHome appUserGroupHome = ServiceLocator.getInstance().getAppUserGroupHome();
			// Both lookups use the data source named by the jndi.datasource property and the
			// logged-in user's name.
			theGroupList = appUserGroupHome.selectByUser(appState.getProperty("jndi.datasource"), appState.getUserInfo().getUserName());
			String group = null;
			for (int i = 0; i < theGroupList.size(); i++) {
				appUserGroupVO = (AppUserGroupVO) theGroupList.get(i);	
				group = appUserGroupVO.getGroup();
				groupCB.addItem(group);
				theUserList = appUserGroupHome.selectUsersByGroup(appState.getProperty("jndi.datasource"), group);	
				String user = null;
				for (int j = 0; j < theUserList.size(); j++) {
					appUserGroupVO = (AppUserGroupVO) theUserList.get(j);	
					user = appUserGroupVO.getUser();
					userCB.addItem(user);
				}
			}
			// Added after all group members, so All is the last entry in userCB; setupURL depends
			// on this localized text to map it.
			userCB.addItem(ResourceBundle.getBundle("resource/easVisualizer").getString("All"));
			
			// With no groups, the combo box is empty and nothing is selected.
			if (groupCB.getItemCount() > 0) {
				groupCB.setSelectedIndex(0);
			}
		} catch(Exception e){
			logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
			// Shows the error dialog against the main application window after logging, so a
			// failed lookup leaves the form open with whatever items were added before the
			// failure.
			appState.handleError(NoraAnalyzerApp.getInstance(), e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
		}
		
	}
}
