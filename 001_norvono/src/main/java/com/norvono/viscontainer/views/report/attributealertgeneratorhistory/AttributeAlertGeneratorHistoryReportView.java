/*
 * Builds a Swing form for a history report: from and through date fields with calendar buttons, a
 * fixed status choice, a user choice and a hidden group choice, all placed on one GridBag panel
 * inside a scroll pane. The constructor builds the widgets first, then fills the user and group
 * boxes from the group lookup for the signed-in user, hides the group row and sets both dates to
 * today. When a run is requested, setupURL reads these widgets and appends their values to the URL
 * built by the parent class. getReportToRun supplies the fixed report key.
 */
package com.norvono.viscontainer.views.report.attributealertgeneratorhistory;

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
import java.util.Iterator;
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

public class AttributeAlertGeneratorHistoryReportView extends ReportView {
	
    /**
     * Key that getReportToRun returns for every instance of this form.
     */
    public final static String REPORT_TO_RUN = "SEARCH_HISTORY";
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private AppState appState = AppState.getInstance();
    /**
     * Reassigned once per group inside populateComboBoxes, so after the loop it holds only the
     * users of the last group read.
     */
    private java.util.List theUserList;
    private java.util.List theGroupList;
    private JFormattedTextField fromDateFFT;
    private JLabel fromDateLabel;
    private JComboBox groupCB;
    private JLabel groupLabel;
    /**
     * Status and user boxes use the widened combo type; the group box is a plain JComboBox.
     */
    private WiderComboBox statusCB;
    private JLabel statusLabel;
    private JFormattedTextField thruDateFFT;
    private JLabel thruDateLabel;
    private WiderComboBox userCB;
    private JLabel userLabel;

    private static Logger logger = Logger.getLogger(AttributeAlertGeneratorHistoryReportView.class.getName());

    /**
     * initComponents must run before populateComboBoxes, because the second fills boxes the first
     * creates. Hiding the group row afterwards leaves its selection in place, so setupURL still
     * sends it.
     */
    public AttributeAlertGeneratorHistoryReportView() {
        initComponents();
        populateComboBoxes();
        groupCB.setVisible(false);
        groupLabel.setVisible(false);
        // Each date field starts at the current date, and setupURL reads the field text rather
        // than the value.
        fromDateFFT.setValue(new java.util.Date());
        thruDateFFT.setValue(new java.util.Date());
        fromDateFFT.requestFocus();
    }

    private void initComponents() {
        JPanel panel = new JPanel();
        // Each date field gets its own MultiDateFormat instance.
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

        panel.setLayout(new GridBagLayout());

        panel.setName("loadSummaryReportForm");
        panel.setOpaque(false);
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
        GridBagConstraints gridBagConstraints123 = new GridBagConstraints();
        gridBagConstraints123.insets = new Insets(3, 3, 3, 3);
        panel.add(fromDateLabel, gridBagConstraints123);

        fromDateFFT.setColumns(20);
        fromDateFFT.setName("fromDate");
        GridBagConstraints gridBagConstraints124 = new GridBagConstraints();
        // RELATIVE makes the field the next-to-last cell, so the calendar button added with
        // REMAINDER closes the row as label, field, button.
        gridBagConstraints124.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints124.insets = new Insets(3, 3, 3, 3);
        panel.add(fromDateFFT, gridBagConstraints124);
        CalendarButton calendarButton9 = addCalendarPopupButton(fromDateFFT, "fromDate");

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints21.insets = new Insets(3, 3, 3, 3);
        panel.add(calendarButton9, gridBagConstraints21);

        thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
        GridBagConstraints gridBagConstraints1234 = new GridBagConstraints();
        gridBagConstraints1234.insets = new Insets(3, 3, 3, 3);
        panel.add(thruDateLabel, gridBagConstraints1234);

        thruDateFFT.setColumns(20);
        thruDateFFT.setName("thruDate");
        GridBagConstraints gridBagConstraints1235 = new GridBagConstraints();
        gridBagConstraints1235.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints1235.insets = new Insets(3, 3, 3, 3);
        panel.add(thruDateFFT, gridBagConstraints1235);
        CalendarButton jCalendarButton1 = addCalendarPopupButton(thruDateFFT, "thruDate");

        GridBagConstraints gridBagConstraints1236 = new GridBagConstraints();
        gridBagConstraints1236.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1236.insets = new Insets(3, 3, 3, 3);
        panel.add(jCalendarButton1, gridBagConstraints1236);

        statusLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Status"));
        GridBagConstraints gridBagConstraints125 = new GridBagConstraints();
        // Labels anchor EAST and boxes anchor WEST, so each label sits against its box across the
        // column gap.
        gridBagConstraints125.anchor = GridBagConstraints.EAST;
        gridBagConstraints125.insets = new Insets(3, 3, 3, 3);
        panel.add(statusLabel, gridBagConstraints125);

        // setupURL compares the status against the literal "All", so renaming that entry would
        // send it as a real status filter.
        statusCB.setModel(new DefaultComboBoxModel(new String[] {"All", "Open", "Closed"}));
        GridBagConstraints gridBagConstraints126 = new GridBagConstraints();
        gridBagConstraints126.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints126.anchor = GridBagConstraints.WEST;
        gridBagConstraints126.insets = new Insets(3, 3, 3, 3);
        panel.add(statusCB, gridBagConstraints126);

        userLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("User"));
        GridBagConstraints gridBagConstraints127 = new GridBagConstraints();
        gridBagConstraints127.anchor = GridBagConstraints.EAST;
        gridBagConstraints127.insets = new Insets(3, 3, 3, 3);
        panel.add(userLabel, gridBagConstraints127);

        GridBagConstraints gridBagConstraints128 = new GridBagConstraints();
        gridBagConstraints128.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints128.anchor = GridBagConstraints.WEST;
        gridBagConstraints128.insets = new Insets(3, 3, 3, 3);
        panel.add(userCB, gridBagConstraints128);

        groupLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Group"));
        GridBagConstraints gridBagConstraints129 = new GridBagConstraints();
        gridBagConstraints129.anchor = GridBagConstraints.EAST;
        gridBagConstraints129.insets = new Insets(3, 3, 3, 3);
        panel.add(groupLabel, gridBagConstraints129);

        GridBagConstraints gridBagConstraints1210 = new GridBagConstraints();
        gridBagConstraints1210.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1210.anchor = GridBagConstraints.WEST;
        gridBagConstraints1210.insets = new Insets(3, 3, 3, 3);
        panel.add(groupCB, gridBagConstraints1210);

        JButton button11 = getReportButton();
        GridBagConstraints gridBagConstraints211 = new GridBagConstraints();
        // gridx 1 places the report button under the field column, with 30 px of space above it.
        gridBagConstraints211.gridx = 1;
        gridBagConstraints211.anchor = GridBagConstraints.WEST;
        gridBagConstraints211.insets = new Insets(30, 0, 0, 0);
        panel.add(button11, gridBagConstraints211);

        setLayout(new BorderLayout());
        add(new JScrollPane(panel));
    }

    /**
     * Parameters are appended to the parent URL in this order: fromDate, thruDate, optional
     * status, createUser, createGroup. For example, status "All" adds no status parameter, while
     * "Open" adds status=Open.
     */
    public String setupURL() {
        String urlstr = super.setupURL();
        String status = (String) statusCB.getSelectedItem();
        if ("All".equalsIgnoreCase(status))
            status = null;
        String createUser = (String) userCB.getSelectedItem();
        // the localized "All" entry is sent as the literal "All"
        if (createUser.equalsIgnoreCase(ResourceBundle.getBundle("resource/easVisualizer").getString("All")))
            createUser = "All";
        // The group box is hidden, but it holds the first group selected in populateComboBoxes, so
        // that group is always sent when groups exist.
        String createGroup = (String) groupCB.getSelectedItem();

        // Both dates go through BaseReportForm.translateToISOFormat using the raw text the user
        // sees in the field.
        urlstr = ReportPipeThread.addURLParam(urlstr, "fromDate", BaseReportForm.translateToISOFormat(fromDateFFT.getText()));
        urlstr = ReportPipeThread.addURLParam(urlstr, "thruDate", BaseReportForm.translateToISOFormat(thruDateFFT.getText()));
        if (status != null)
            urlstr = ReportPipeThread.addURLParam(urlstr, "status", status);
        urlstr = ReportPipeThread.addURLParam(urlstr, "createUser", createUser);
        urlstr = ReportPipeThread.addURLParam(urlstr, "createGroup", createGroup);

        return urlstr;
    }

    public String getReportToRun() {
        return REPORT_TO_RUN;
    }

    /**
     * Reports a preferred width 15 px wider than a normal combo box with the same height: a 120x24
     * box becomes 135x24.
     */
    private class WiderComboBox extends JComboBox {
		public WiderComboBox() {
        }

        public Dimension getPreferredSize() {
            Dimension dim = super.getPreferredSize();
            dim.setSize(dim.getWidth() + 15.0D, dim.getHeight());
            return dim;
        }
    }

    /**
     * For each group of the signed-in user, adds the group to the group box, then queries that
     * group's members and adds each user only once. Nothing clears the boxes first, so another
     * call appends to the items already there.
     */
    public void populateComboBoxes() {
        try {
            java.util.List vec = new Vector();
            AppUserGroupHome aUGH = ServiceLocator.getInstance().getAppUserGroupHome();
            // The lookup takes the datasource name from the jndi.datasource app property and the
            // current user's login name.
            theGroupList = aUGH.selectByUser(appState.getProperty("jndi.datasource"), appState.getUserInfo().getUserName());
            AppUserGroupVO vo = null;
            for (Iterator itGr = theGroupList.iterator(); itGr.hasNext();) {
                vo = (AppUserGroupVO) itGr.next();
                String group = vo.getGroup();
                groupCB.addItem(group);
                theUserList = aUGH.selectUsersByGroup(appState.getProperty("jndi.datasource"), group);
                for (Iterator itUsr = theUserList.iterator(); itUsr.hasNext();) {
                    vo = (AppUserGroupVO) itUsr.next();
                    String user = vo.getUser();
                    // The index check removes duplicates across groups: members a,b in group G1
                    // and b,c in group G2 give the user box a, b, c.
                    if (((DefaultComboBoxModel) userCB.getModel()).getIndexOf(user) < 0) {
                        userCB.addItem(user);
                    }
                }
            }
            // The localized All entry is added after all users, so it is the last item. Because
            // DefaultComboBoxModel selects the first item added, the default user is the first
            // user found, or All when no user was found.
            userCB.addItem(ResourceBundle.getBundle("resource/easVisualizer").getString("All"));
            // With no groups the box stays empty and nothing is selected.
            if (groupCB.getItemCount() > 0) {
                groupCB.setSelectedIndex(0);
            }

        } catch (Exception e) {
            // Any lookup failure is logged, printed and shown in an error dialog. The boxes keep
            // whatever items were added before the failure.
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            e.printStackTrace();
            AppState.getInstance().handleError(VisualizerDesktop.getInstance(), e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
