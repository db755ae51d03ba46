/*
 * Builds a Swing form for a date range, a status and a choice between the user's own searches and
 * their group's, and turns those choices into query parameters on the report URL. The constructor
 * only lays out the widgets and sets both dates to today, with no data lookups. The user's group
 * membership is looked up inside setupURL, only when the group option is selected, so each such
 * call queries the data source. Parameters that resolve to null are left out of the URL, and
 * getReportToRun names the report it runs.
 */
package com.norvono.viscontainer.views.report.attributealertgenerator;

import com.norvono.appusergroup.AppUserGroupHome;
import com.norvono.appusergroup.AppUserGroupVO;
import com.norvono.common.MultiDateFormat;
import com.norvono.security.UserInfo;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.views.report.ReportView;

import java.awt.BorderLayout;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.DateFormatter;

/**
 * This is a summary form that uses date parameters
 * to load the ReportPipeThread
 */
public class AttributeAlertGeneratorReportView extends ReportView {

    public static final String REPORT_TO_RUN = "SEARCH";
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private AppState appState = AppState.getInstance();

    /** Creates the attribute alert generator report form */
    public AttributeAlertGeneratorReportView () {
        // No data lookup happens here; the user box holds only its two fixed localized entries.
        initComponents();
        // Set default values
        fromDateFFT.setValue(new Date());
        thruDateFFT.setValue(new Date());

        // give focus to the fromDate field
        fromDateFFT.requestFocus();
    }

    private void initComponents() {
        JPanel loadSummaryPanel;
        JButton reportButton;

        loadSummaryPanel = new JPanel();
        // DateFormatter wraps MultiDateFormat, so the field converts between its text and a Date
        // value through that format.
        thruDateFFT = new JFormattedTextField(new DateFormatter(new MultiDateFormat()));
        thruDateLabel = new JLabel();
        fromDateFFT = new JFormattedTextField(new DateFormatter(new MultiDateFormat()));
        fromDateLabel = new JLabel();
        statusCB = new WiderComboBox();
        statusLabel = new JLabel();
        userCB = new WiderComboBox();
        userLabel = new JLabel();

        loadSummaryPanel.setLayout(new GridBagLayout());

        loadSummaryPanel.setName("loadSummaryReportForm");
        loadSummaryPanel.setOpaque(false);
        fromDateLabel.setLabelFor(fromDateFFT);
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));  // NOI18N
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(fromDateLabel, gridBagConstraints1);

        fromDateFFT.setColumns(20);
        fromDateFFT.setName("fromDate");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(fromDateFFT, gridBagConstraints1);
        CalendarButton buttonCal1 = addCalendarPopupButton (
                fromDateFFT, "fromDate");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(buttonCal1, gridBagConstraints1);

        thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));  // NOI18N
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(thruDateLabel, gridBagConstraints1);

        thruDateLabel.setLabelFor(thruDateFFT);
        thruDateFFT.setColumns(20);
        thruDateFFT.setName("thruDate");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(thruDateFFT, gridBagConstraints1);
        CalendarButton buttonCal2 = addCalendarPopupButton (
                thruDateFFT, "thruDate");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(buttonCal2, gridBagConstraints1);

        statusLabel.setLabelFor(statusCB);
        statusLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Status"));  // NOI18N
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(statusLabel, gridBagConstraints1);

        // setupURL drops "All" from the URL; "Open" and "Closed" are sent as written.
        statusCB.setModel(new DefaultComboBoxModel(new String[] { "All", "Open", "Closed" }));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(statusCB, gridBagConstraints1);

        userLabel.setLabelFor(userCB);
        userLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("User"));  // NOI18N
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(userLabel, gridBagConstraints1);

        // The first entry, the user's own searches, is selected by default, so an untouched form
        // filters by the current user.
        userCB.setModel(new DefaultComboBoxModel(new String[] { ResourceBundle.getBundle("resource/easVisualizer").getString("MySearches"), ResourceBundle.getBundle("resource/easVisualizer").getString("MyGroup") }));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(userCB, gridBagConstraints1);

        reportButton = getReportButton();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(30, 0, 0, 0);
        loadSummaryPanel.add(reportButton, gridBagConstraints1);

        this.setLayout(new BorderLayout());
        this.add(new JScrollPane(loadSummaryPanel));

    }

    /**
     * Perform the appropriate URL substitution with the current values
     *
     */
    public String setupURL() {
        // Builds the URL from the superclass URL plus fromDate, thruDate, and then only those of
        // status, createUser and createGroup that are not null.
        String newURL = super.setupURL();
        String status = (String)statusCB.getSelectedItem();
        if ("All".equalsIgnoreCase(status)) {
            status = null;
        }
        // The selected text decides which of user and theGroup gets filled; if it matches neither
        // entry, both stay null and neither parameter is sent.
        String thisUser = (String)userCB.getSelectedItem();
        String user = null;
        String theGroup = null;
        // Get the current user
        UserInfo theUserInfo = AppState.getInstance().getUserInfo();
        // Check if the user is to be included in the search
        if (ResourceBundle.getBundle("resource/easVisualizer").getString("MySearches").equalsIgnoreCase(thisUser)) {
            // This match ignores case; the logged-in user's name becomes the createUser value.
            user = theUserInfo.getUserName();
        }

        // This match is case-sensitive, unlike the one above.
        if (ResourceBundle.getBundle("resource/easVisualizer").getString("MyGroup").equals(thisUser)) {
            // Queries the data source named by jndi.datasource for the current user's groups on
            // every call with this option selected.
            try {
                AppUserGroupHome theAppUserGroupBean = ServiceLocator.getInstance()
                        .getAppUserGroupHome();
                List theGroupList = theAppUserGroupBean.selectByUser(appState.getProperty("jndi.datasource"),
                        appState.getUserInfo().getUserName());
                for (Iterator i = theGroupList.iterator(); i.hasNext();) {
                    AppUserGroupVO element = (AppUserGroupVO)i.next();
                    // Each pass overwrites theGroup, so it ends as the last group returned; for
                    // example groups [A, B] send createGroup=B, and no groups leave it null so the
                    // parameter is omitted.
                    theGroup = element.getGroup();
                }
            } catch (Exception ex) {
                // The failure is logged and shown, and the URL is still built, with any group read
                // before the error.
                logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
                AppState.getInstance().handleError(VisualizerDesktop.getInstance(),
                        ex.getLocalizedMessage(), "Unrecoverable error",
                        JOptionPane.ERROR_MESSAGE);
            }

        }
        // The raw field text is converted to ISO form, so whatever text is in the field is what
        // gets sent.
        newURL = ReportPipeThread.addURLParam(newURL, "fromDate",
                BaseReportForm.translateToISOFormat(this.fromDateFFT.getText()));
        newURL = ReportPipeThread.addURLParam(newURL, "thruDate",
                BaseReportForm.translateToISOFormat(this.thruDateFFT.getText()));
        if (status != null) {
            newURL = ReportPipeThread.addURLParam(newURL, "status", status);
        }
        // Set only by the own-searches option, so a group search never also filters by user.
        if (user != null) {
            newURL = ReportPipeThread.addURLParam(newURL, "createUser", user);
        }
        // Set only by the group option and only when at least one group was read.
        if (theGroup != null) {
            newURL = ReportPipeThread.addURLParam(newURL, "createGroup", theGroup);
        }

        return newURL;
    }

    /**
     * Returns the name of the report to run
     *
     */
    public String getReportToRun() {
        return REPORT_TO_RUN;
    }
    private JFormattedTextField fromDateFFT;
    private JLabel fromDateLabel;
    private WiderComboBox statusCB;
    private JLabel statusLabel;
    private JFormattedTextField thruDateFFT;
    private JLabel thruDateLabel;
    private WiderComboBox userCB;
    private JLabel userLabel;
    // <editor-fold defaultstate="collapsed" desc="  Misc Classes ">
    //
    // A private class to make a ComboBox wider than the default
    //
    private class WiderComboBox extends JComboBox {

        public WiderComboBox () {
            super();
        }

        /**
         * Adds 15 pixels to the preferred width and keeps the height; for example 100×20 becomes
         * 115×20.
         */
        public Dimension getPreferredSize () {
            Dimension s = super.getPreferredSize();
            s.setSize(s.getWidth() + 15, s.getHeight());
            return (s);
        }
    }
    /**
     * Shared by every instance of the view; used by setupURL to log failed group lookups at
     * SEVERE.
     */
    private static java.util.logging.Logger logger = java.util.logging.Logger.getLogger(AttributeAlertGeneratorReportView.class.getName());
    
    // </editor-fold>
}
