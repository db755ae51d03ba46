/*
 * Builds a dialog form that collects a date range, a status filter and a user scope, and turns
 * them into query parameters for the outstanding-searches report. The constructor lays out the
 * widgets through initComponents and sets both dates to today. setupURL starts from the base
 * form's URL and appends the from and through dates as year, month and day parameters. It adds
 * status, creating user or creating group only when the current selections call for them.
 * getReportToRun names the report as SEARCH.
 */
package com.norvono.idanalyzer;

import com.norvono.appusergroup.AppUserGroupVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.security.UserInfo;
import com.norvono.swing.cal.CalendarButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OutstandingSearchesReportForm extends BaseReportForm {

	private static Logger logger = Logger.getLogger(EntitySearchPanel.class.getName());
	/**
	 * Report identifier handed back by getReportToRun.
	 */
	public static final String REPORT_TO_RUN = "SEARCH";
	private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private JFormattedTextField fromDateFFT;
	private JLabel fromDateLabel;
	private JPanel reportPanel;
	private WiderComboBox statusCB;
	private JLabel statusLabel;
	private JFormattedTextField thruDateFFT;
	private JLabel thruDateLabel;
	private WiderComboBox userCB;
	private JLabel userLabel;
	private AppPreferences appPrefs = AppPreferences.getInstance();

	public OutstandingSearchesReportForm(){
		super();
		initComponents();
        // Both dates default to today, so an untouched form asks for the current day only. Focus
        // then goes to the from field, ready for typing.
        fromDateFFT.setValue(new Date());
        thruDateFFT.setValue(new Date());
        fromDateFFT.requestFocus();
	}

	private void initComponents() {
		
		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("Searches"));
		
		reportPanel = new JPanel();
	    // Each date field parses and formats through MultiDateFormat. setLabelFor ties each label
	    // to its input, so the label's mnemonic and accessibility target that component.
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

	    setName("loadSummaryReportForm"); //NOI18N
	
	    reportPanel.setLayout(new GridBagLayout());
	
	    
	    
	    
	    fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
	    // The from-date row is built left to right: the label with default constraints, then the
	    // field with RELATIVE width so it is next to last, then the calendar button with REMAINDER
	    // to close the row.
	    GridBagConstraints gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	    reportPanel.add(fromDateLabel, gridBagConstraints);
	
	    fromDateFFT.setColumns(20);
	    fromDateFFT.setName("fromDate"); //NOI18N
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
	    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	    reportPanel.add(fromDateFFT, gridBagConstraints);
	
	    // addCalendarPopupButton comes from the base form and returns the button paired with
	    // fromDateFFT, which is placed last in the row.
	    CalendarButton calendarButton = addCalendarPopupButton(fromDateFFT, "fromDate");
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	    reportPanel.add(calendarButton, gridBagConstraints);
		
	
	    // Same three-part row for the through date. It starts a new row because the previous row
	    // ended with REMAINDER.
	    thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
	    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	    gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
	    reportPanel.add(thruDateLabel, gridBagConstraints1);
	
	    thruDateFFT.setColumns(20);
	    thruDateFFT.setName("thruDate"); //NOI18N
	    gridBagConstraints1 = new GridBagConstraints();
	    gridBagConstraints1.gridwidth = GridBagConstraints.RELATIVE;
	    gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
	    reportPanel.add(thruDateFFT, gridBagConstraints1);
	
	    CalendarButton calendarButton1 = addCalendarPopupButton(thruDateFFT, "thruDate");
	    gridBagConstraints1 = new GridBagConstraints();
	    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
	    reportPanel.add(calendarButton1, gridBagConstraints1);

		
		// Status choices are fixed English strings, not bundle keys. setupURL relies on the
		// literal All to skip the status parameter, so renaming it changes the URL.
		statusCB.setModel(new DefaultComboBoxModel(new String[] {"All", "Open", "Closed" }));
		// Status row uses explicit cells: the combo in column 1 anchored WEST at row 2, with its
		// label in column 0 anchored EAST on the same row.
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.gridy = 2;
		gridBagConstraints10.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		gridBagConstraints10.insets = new Insets(3, 3, 3, 3);
		reportPanel.add(statusCB, gridBagConstraints10);
		
		userLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("User"));
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 3;
		gridBagConstraints12.anchor = GridBagConstraints.EAST;
		gridBagConstraints12.insets = new Insets(3, 3, 3, 3);
		reportPanel.add(userLabel, gridBagConstraints12);

		statusLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Status"));
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 2;
		gridBagConstraints13.anchor = GridBagConstraints.EAST;
		gridBagConstraints13.insets = new Insets(3, 3, 3, 3);
		reportPanel.add(statusLabel, gridBagConstraints13);

		// The two user options are bundle strings. setupURL compares the selection against the
		// same bundle keys, so the labels and the checks stay in step in any locale.
		userCB.setModel(new DefaultComboBoxModel(new String[] { ResourceBundle.getBundle("resource/easVisualizer").getString("MySearches"), ResourceBundle.getBundle("resource/easVisualizer").getString("MyGroup") }));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
		reportPanel.add(userCB, gridBagConstraints2);
		
		
		// The base form's report button goes in column 1, row 4, with a 30-pixel top inset to set
		// it apart from the fields.
		JButton button = getReportButton();
		GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
		gridBagConstraints121.gridx = 1;
	    gridBagConstraints121.anchor = GridBagConstraints.WEST;
		gridBagConstraints121.gridy = 4;
		gridBagConstraints121.insets = new Insets(30, 0, 0, 0);
		reportPanel.add(button, gridBagConstraints121);
		
		setContentPane(reportPanel);
		
	}
	
	@Override
	public String setupURL() {
		// Example: status Open with MySearches selected yields the base URL plus six date parts,
		// then status=Open, then createUser set to the logged-in user's name.
		String url = super.setupURL();

		// Selecting All maps to null, which drops the status parameter entirely rather than
		// sending All.
		String statusCode = (String) statusCB.getSelectedItem();
		if ("All".equalsIgnoreCase(statusCode)) {
			statusCode = null;
		}
		
		String userId = (String) userCB.getSelectedItem();
		String user = null;
		String sortKey = null;

		String group = null;
		UserInfo ui = AppState.getInstance().getUserInfo();
		// MySearches limits the report to the current user name taken from AppState's UserInfo.
		if (ResourceBundle.getBundle("resource/easVisualizer").getString("MySearches").equalsIgnoreCase(userId)) {
			user=ui.getUserName();
		}

		// MyGroup looks up the user's groups through the group home, using the jndi.datasource
		// property. The loop keeps only the last group the list yields. A failed lookup is logged
		// and leaves group null, so neither createUser nor createGroup is sent.
		if (ResourceBundle.getBundle("resource/easVisualizer").getString("MyGroup").equals(userId)) {
	        List l = null;
	        try {
	            l = ServiceLocator.getInstance().getAppUserGroupHome().selectByUser(AppState.getInstance().getProperty("jndi.datasource"), AppState.getInstance().getUserInfo().getUserName());
	            Iterator i = l.iterator();
	            while (i.hasNext()) {
	                AppUserGroupVO auGroup = (AppUserGroupVO) i.next();
	                group = auGroup.getGroup();
	            }
		    } catch (Exception e) {
		        logger.log(Level.SEVERE, e.getMessage(), e);
		    } 
		}
		
		// Each date goes out as three separate year, month and day parameters, read from the raw
		// field text through the base form's helpers.
		url = ReportPipeThread.addURLParam(url, "From_Date_Year", getDateYear(fromDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "From_Date_Month", getDateMonth(fromDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "From_Date_Day", getDateDay(fromDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "Thru_Date_Year", getDateYear(thruDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "Thru_Date_Month", getDateMonth(thruDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "Thru_Date_Day", getDateDay(thruDateFFT.getText()));
		// Optional filters are appended only when set, so an absent filter sends no parameter at
		// all rather than an empty one.
		if (statusCode != null) {
			url = ReportPipeThread.addURLParam(url, "status", statusCode);
		}
		if (user != null) {
			url = ReportPipeThread.addURLParam(url, "createUser", user);
		}
		
		if (group != null) {
			url = ReportPipeThread.addURLParam(url, "createGroup", group);
		}
		
		return url;
	}
	
	@Override
	public String getReportToRun() {
		return REPORT_TO_RUN;
	}
	
	/** Combo box whose preferred width is 15 pixels wider than the default. */
	private class WiderComboBox extends JComboBox{
	    public WiderComboBox(){
	        super();
	    }
	    
	    public Dimension getPreferredSize(){
	        Dimension size =  super.getPreferredSize();
	        size.setSize(size.getWidth() + 15, size.getHeight());
	        return size;
	    }        
	}
	
}
