/*
 * Builds a Swing form for a date range, a status and a creating user, and turns those choices into
 * query parameters on the report URL. The constructor lays out the widgets first and then fills
 * the user and group boxes from the group-membership lookup. For each group of the logged-in user,
 * every member of that group is added to the user box once, and a localized "All" entry is added
 * last. The group box is hidden, but its selection is still sent as createGroup. setupURL reads
 * the widgets each time it is called, and getReportToRun names the report it runs.
 */
package com.norvono.viscontainer.views.report.attributealert;

import com.norvono.appusergroup.AppUserGroupHome;
import com.norvono.appusergroup.AppUserGroupVO;
import com.norvono.common.MultiDateFormat;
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
import javax.swing.JScrollPane;

/**
 * This is a summary form that uses date parameters
 * to load the ReportPipeThread
 */
public class AttributeAlertReportView extends ReportView {

    public static final String REPORT_TO_RUN = "SEARCH_RESULT";
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private AppState appState = AppState.getInstance();

    /** Creates the attribute alert report form */
    public AttributeAlertReportView () {
        // Must run before populateComboBoxes, which adds items to groupCB and userCB; without it
        // those fields are null, and the failure would be caught and shown as an error dialog.
        initComponents();                

        populateComboBoxes();
        // Hidden only after it is filled, so the selection made by populateComboBoxes (the first
        // group) remains and is still read by setupURL.
        groupCB.setVisible(false);
        groupLabel.setVisible(false);        
        // Set default values
        fromDateFFT.setValue(new Date());
        // Both dates start at today, so an untouched form asks for a single-day range.
        thruDateFFT.setValue(new Date());

        // give focus to the fromDate field
        fromDateFFT.requestFocus();
    }       
    
    /**
     * Lays out a GridBagLayout panel in rows: label, field and calendar button for each date, then
     * label and combo pairs for status, user and group, and last the report button. The panel is
     * wrapped in a JScrollPane and added to the centre of a BorderLayout.
     */
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
        JPanel loadSummaryPanel;
        JButton reportButton;

        loadSummaryPanel = new JPanel();
        // The MultiDateFormat is passed straight to the field as its Format, so typed text is
        // parsed and shown through it.
        thruDateFFT = new JFormattedTextField(new MultiDateFormat());
        thruDateLabel = new JLabel();
        fromDateFFT = new JFormattedTextField(new MultiDateFormat());
        fromDateLabel = new JLabel();
        statusCB = new WiderComboBox();
        statusLabel = new JLabel();
        userCB = new WiderComboBox();
        userLabel = new JLabel();
        groupCB = new JComboBox(); 
        groupLabel = new JLabel();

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
        // RELATIVE makes the field the next-to-last cell, so the calendar button added with
        // REMAINDER closes the row.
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

        // Entries are sent to the server exactly as written, except "All", which setupURL drops
        // from the URL.
        statusCB.setModel(new DefaultComboBoxModel(new String[] { "All", "Open", "Assigned", "Closed" }));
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

        // No model is set on userCB, so it keeps the DefaultComboBoxModel of the no-argument
        // constructor; the cast in populateComboBoxes relies on that.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(userCB, gridBagConstraints1);
        groupLabel.setLabelFor(groupCB);
        groupLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Group"));  // NOI18N
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(groupLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        loadSummaryPanel.add(groupCB, gridBagConstraints1);

        reportButton = getReportButton();
        gridBagConstraints1 = new GridBagConstraints();
        // gridx = 1 puts the button under the field column rather than the label column, and the
        // 30-pixel top inset separates it from the last row.
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(30, 0, 0, 0);
        loadSummaryPanel.add(reportButton, gridBagConstraints1);
       
        this.setLayout(new BorderLayout());
        this.add(new JScrollPane(loadSummaryPanel));

    
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Perform the appropriate URL substitution with the current values
     *
     */
    public String setupURL() {
        // Starts from the URL built by the superclass and appends parameters in this order:
        // fromDate, thruDate, optional status, createUser, createGroup.
        String newURL = super.setupURL();
        String status = (String)statusCB.getSelectedItem();
        // "All" means no status filter, so the parameter is left out entirely; for example "Open"
        // yields status=Open.
        if ("All".equalsIgnoreCase(status)) {
            status = null;
        }
        String user = (String)userCB.getSelectedItem();
        // The localized "All" entry is replaced by the literal "All", so the value sent does not
        // depend on the resource bundle's wording.
        if (user.equalsIgnoreCase(ResourceBundle.getBundle("resource/easVisualizer").getString("All"))) {
            user = "All";
        }
        // The group box cannot be changed by the user, so this is the selection set when the box
        // was filled.
        String theGroup = (String)groupCB.getSelectedItem();
        // The raw field text, not the parsed value, is converted to ISO form, so an unparsed edit
        // still in the field is what gets sent.
        newURL = ReportPipeThread.addURLParam(newURL, "fromDate",
            BaseReportForm.translateToISOFormat(this.fromDateFFT.getText()));
        newURL = ReportPipeThread.addURLParam(newURL, "thruDate",
            BaseReportForm.translateToISOFormat(this.thruDateFFT.getText()));
        if (status != null) {
            newURL = ReportPipeThread.addURLParam(newURL, "status", status);
        }
        newURL = ReportPipeThread.addURLParam(newURL, "createUser", user);
        newURL = ReportPipeThread.addURLParam(newURL, "createGroup", theGroup);   

        return newURL;
    }

    /**
     * Returns the name of the report to run
     *
     */
    public String getReportToRun() {
        return REPORT_TO_RUN;
    }

    /**
     * Populate the combo box from Groups and Users
     */
    public void populateComboBoxes() {
        // Populate comboboxes
        String theUserName = null;
        String theGroupName = null;
        // Any failure inside this block stops the filling at that point; items already added stay,
        // and the closing "All" entry may be missing.
        try {
            Vector statusCBVector = new Vector();

            AppUserGroupHome theAppUserGroupBean = ServiceLocator.getInstance()
                .getAppUserGroupHome();
            // Looks up the groups of the logged-in user in the data source named by the
            // jndi.datasource property; the result is kept in the theGroupList field.
            theGroupList = theAppUserGroupBean.selectByUser(appState.getProperty("jndi.datasource"),
                    appState.getUserInfo().getUserName());

            for (Iterator i = theGroupList.iterator(); i.hasNext();) {
                AppUserGroupVO element = (AppUserGroupVO)i.next();
                theGroupName = element.getGroup();
                // Groups are added in the order the lookup returns them, without checking for
                // duplicates.
                groupCB.addItem(theGroupName);
                // Runs one member lookup per group, so the number of queries grows with the number
                // of groups.
                theUserList = theAppUserGroupBean.selectUsersByGroup(appState.getProperty("jndi.datasource"),
                        theGroupName);
                for (Iterator u = theUserList.iterator(); u.hasNext();) {
                    AppUserGroupVO element2 = (AppUserGroupVO)u.next();
                    theUserName = element2.getUser();
                    // Skips names already in the box, so a user in several groups appears once;
                    // for example groups A{ann, bob} and B{bob, cy} give ann, bob, cy.
                    if (((DefaultComboBoxModel) userCB.getModel()).getIndexOf(theUserName) < 0) {
                        userCB.addItem(theUserName);
                    }
                }
            }
            // Added after every user, so it is last; the model selects the first item added, so
            // the default user is the first member found, or "All" when no groups were returned.
            userCB.addItem(ResourceBundle.getBundle("resource/easVisualizer").getString("All"));
            // Guards against an empty box, where setSelectedIndex(0) would throw
            // IllegalArgumentException.
            if (groupCB.getItemCount() > 0) {
                groupCB.setSelectedIndex(0);
            }
        } catch (Exception ex) {
            // The error is logged at SEVERE and also shown to the user in a dialog.
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            AppState.getInstance().handleError(VisualizerDesktop.getInstance(),
                ex.getLocalizedMessage(), "Unrecoverable error",
                JOptionPane.ERROR_MESSAGE);
        }

    }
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
    /**
     * Overwritten for each group, so after filling it holds only the members of the last group.
     */
    private List theUserList;
    private List theGroupList;
    // <editor-fold defaultstate="collapsed" desc=" Misc Classes ">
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
    private static java.util.logging.Logger logger = java.util.logging.Logger.getLogger(AttributeAlertReportView.class.getName());
    
    // </editor-fold>
}
