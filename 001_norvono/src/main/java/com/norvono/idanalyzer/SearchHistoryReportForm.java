/*
 * Builds the Swing form where the user picks a date range, a status and a user for the search
 * history report, and turns those choices into report URL parameters. The constructor lays out the
 * widgets, then fills the user and group boxes from the group records of the logged-in user, hides
 * the group row and sets both dates to today. When the report runs, setupURL starts from the base
 * URL of BaseReportForm and appends the dates split into year, month and day, an optional status,
 * and the selected user and group, while getReportToRun names the report.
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

public class SearchHistoryReportForm extends BaseReportForm {

    public final static String  REPORT_TO_RUN = "SEARCH_HISTORY";
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private AppPreferences appPrefs = AppPreferences.getInstance();
    private AppState appState = AppState.getInstance();
    /**
     * Holds the user records of the most recent group queried in populateComboBoxes; each group
     * overwrites it, so afterwards it holds only the last group's users.
     */
    private List theUserList;
    /**
     * Group records of the logged-in user, in the order the lookup returned them; that order sets
     * the group box order, so its first entry is the group that setupURL sends by default.
     */
    private List theGroupList;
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
    private final static Logger logger = Logger.getLogger(EntitySearchPanel.class.getName());

    /**
     * initComponents must run before populateComboBoxes, because the combo boxes are only created
     * there and filling them earlier would hit null fields.
     */
    public SearchHistoryReportForm() {

        initComponents();
        populateComboBoxes();

        // The group row is hidden but stays in the layout, and its selected item is still sent as
        // createGroup, so the first group of the user goes out with every request.
        groupCB.setVisible(false);
        groupLabel.setVisible(false);

        // Both fields start at the current date, which makes the default range a single day.
        fromDateFFT.setValue(new Date());
        thruDateFFT.setValue(new Date());
        fromDateFFT.requestFocus();
    }

    /**
     * Lays the form out on one GridBagLayout grid whose rows are group (0), user (1), status (2),
     * from date (3), through date (4) and the report button (5); labels use column 0, inputs
     * column 1 and calendar buttons column 2.
     */
    private void initComponents() {
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchHistory"));

        reportPanel = new JPanel();
        // MultiDateFormat parses and formats the typed text; setupURL later reads the raw text of
        // the field, not its parsed value.
        thruDateFFT = new JFormattedTextField(new MultiDateFormat());
        thruDateLabel = new JLabel();
        fromDateFFT = new JFormattedTextField(new MultiDateFormat());
        fromDateLabel = new JLabel();
        statusCB = new WiderComboBox();
        statusLabel = new JLabel();
        userCB = new WiderComboBox();
        userLabel = new JLabel();
        groupCB = new WiderComboBox();
        groupLabel = new JLabel();

        setName("loadSummaryReportForm");
        reportPanel.setLayout(new GridBagLayout());

        fromDateLabel.setLabelFor(fromDateFFT);
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        reportPanel.add(fromDateLabel, gridBagConstraints);

        fromDateFFT.setColumns(20);
        fromDateFFT.setName("fromDate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // RELATIVE makes the field the next-to-last cell of its row, so the calendar button added
        // with REMAINDER closes the row.
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        reportPanel.add(fromDateFFT, gridBagConstraints);

        CalendarButton calendarButton = this.addCalendarPopupButton(fromDateFFT, "fromDate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        reportPanel.add(calendarButton, gridBagConstraints);

        thruDateLabel.setLabelFor(thruDateFFT);
        thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
        // With no gridx or gridy set, both stay RELATIVE, so GridBagLayout positions this label
        // from the component added just before it rather than at a fixed cell.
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

        calendarButton = this.addCalendarPopupButton(thruDateFFT, "thruDate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        reportPanel.add(calendarButton, gridBagConstraints);

        // The English literal "All" must stay in step with the check in setupURL, which maps it to
        // no status parameter; "Open" and "Closed" are sent as they are.
        statusCB.setModel(new DefaultComboBoxModel<String>(new String[] { "All", "Open", "Closed" }));

        statusLabel.setLabelFor(statusCB);
        statusLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Status"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        reportPanel.add(statusLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        reportPanel.add(statusCB, gridBagConstraints);

        userLabel.setLabelFor(userCB);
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

        groupLabel.setLabelFor(groupCB);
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

        // The report button comes from BaseReportForm, which presumably wires it to run the
        // report; here it only receives a grid cell below the through-date row with 30 pixels of
        // space above.
        JButton reportButton = getReportButton();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(30, 0, 0, 0);
        reportPanel.add(reportButton, gridBagConstraints);

        setContentPane(reportPanel);
    }

    /**
     * Adds the form's choices to the base URL through ReportPipeThread.addURLParam, one parameter
     * at a time, each call returning the lengthened URL that the next call builds on.
     */
    @Override
    public String setupURL() {

        String theURL = super.setupURL();
        String status = (String) statusCB.getSelectedItem();
        // Choosing "All" leaves the status parameter off the URL entirely rather than sending the
        // word; for example "Open" is sent as status=Open.
        if ("All".equalsIgnoreCase(status)) {
            status = null;
        }

        String user = (String) userCB.getSelectedItem();
        String group = (String) groupCB.getSelectedItem();

        // Each date goes out as three separate parameters taken from the field text by inherited
        // helpers, so the from and through dates add six parameters in all.
        theURL = ReportPipeThread.addURLParam(theURL, "From_Date_Year", this.getDateYear(fromDateFFT.getText()));
        theURL = ReportPipeThread.addURLParam(theURL, "From_Date_Month", this.getDateMonth(fromDateFFT.getText()));
        theURL = ReportPipeThread.addURLParam(theURL, "From_Date_Day", this.getDateDay(fromDateFFT.getText()));
        theURL = ReportPipeThread.addURLParam(theURL, "Thru_Date_Year", this.getDateYear(thruDateFFT.getText()));
        theURL = ReportPipeThread.addURLParam(theURL, "Thru_Date_Month", this.getDateMonth(thruDateFFT.getText()));
        theURL = ReportPipeThread.addURLParam(theURL, "Thru_Date_Day", this.getDateDay(thruDateFFT.getText()));

        if (status != null) {
            theURL = ReportPipeThread.addURLParam(theURL, "status", status);
        }
        // The user goes out exactly as shown, so the localized All entry is sent as that text; by
        // default the first user added is selected, because a JComboBox selects the first item it
        // receives.
        theURL = ReportPipeThread.addURLParam(theURL, "createUser", user);
        theURL = ReportPipeThread.addURLParam(theURL, "createGroup", group);

        return theURL;
    }

    @Override
    public String getReportToRun() {
        return REPORT_TO_RUN;
    }

    /**
     * Queries the groups of the logged-in user, then the users of each group, adding each group
     * name to the group box and each distinct user name to the user box. Any exception is logged
     * and printed, which leaves the boxes holding whatever was added before the failure.
     */
    public void populateComboBoxes() {

        try {
            List<AppUserGroupVO> groupVOs = new Vector<AppUserGroupVO>();
            AppUserGroupHome appUserGroupHome = ServiceLocator.getInstance().getAppUserGroupHome();

            // Both lookups use the data source named by the jndi.datasource property of the
            // application state, and the user name of the current session.
            theGroupList = appUserGroupHome.selectByUser(appState.getProperty("jndi.datasource"), appState.getUserInfo().getUserName());
            for (Iterator iter = theGroupList.iterator(); iter.hasNext();) {
                AppUserGroupVO group = (AppUserGroupVO) iter.next();
                String groupName = group.getGroup();

                groupCB.addItem(groupName);
                theUserList = appUserGroupHome.selectUsersByGroup(appState.getProperty("jndi.datasource"), groupName);
                for (Iterator iter2 = theUserList.iterator(); iter2.hasNext();) {
                    AppUserGroupVO user = (AppUserGroupVO) iter2.next();
                    String userName = user.getUser();

                    // A user who belongs to several groups is added only once; getIndexOf compares
                    // by equals, so names that differ only in case still count as different users.
                    if (((DefaultComboBoxModel) userCB.getModel()).getIndexOf(userName) < 0) {
                        userCB.addItem(userName);
                    }
                }
            }
            // The localized All entry is appended after every user name, so it ends up last and is
            // not the default selection.
            userCB.addItem(ResourceBundle.getBundle("resource/easVisualizer").getString("All"));
            // Selects the first group explicitly so that setupURL has a group to send even though
            // the box is never shown.
            groupCB.setSelectedIndex(0);

        }
        catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * A JComboBox whose preferred width is padded, used for the status, user and group boxes.
     */
    @SuppressWarnings("serial")
    private class WiderComboBox extends JComboBox {

        public WiderComboBox() {
            super();
        }

        @Override
        public Dimension getPreferredSize() {               // Widen the combo boxes
            // Adds 15 pixels to the width computed by Swing and keeps the height, so a box that
            // would be 120 pixels wide asks for 135.
            Dimension dim = super.getPreferredSize();
            dim.setSize(dim.getWidth() + 15, dim.getHeight());
            return dim;
        }
    }
}
