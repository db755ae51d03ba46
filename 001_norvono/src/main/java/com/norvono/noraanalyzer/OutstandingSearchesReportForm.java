/*
 * Builds a Swing parameter form for the outstanding-searches report and turns its selections into
 * a report URL. The constructor lays out two date fields with calendar buttons, a status combo
 * box, a user-scope combo box and the inherited report button, then defaults both dates to today.
 * setupURL starts from the base-class URL and appends the year, month and day of each date. It
 * also adds an optional status filter and either the current user's name or one of the user's
 * groups. The group is looked up through the application's user-group service.
 */
package com.norvono.noraanalyzer;

import com.norvono.appusergroup.AppUserGroupVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.report.BaseReportForm;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.DateFormatter;

/**
* Represents the outstanding search report parameter panel.
*/
public class OutstandingSearchesReportForm extends BaseReportForm {

  /** Name of the report to run. */
  public static final String REPORT_TO_RUN = "SEARCH";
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
  /** Combo box for the user selection. */
  private WiderComboBox userCB;
  /** Combo box label for the user. */
  private JLabel userLabel;
  /** Logger for this class. */
  private static Logger logger = Logger.
          getLogger(EntitySearchPanel.class.getName());


  /** Constructs an outstanding searches report form. */
  public OutstandingSearchesReportForm()
  {
    // initComponents must run first because it creates the date fields; setting their values
    // before that would throw a NullPointerException.
    initComponents();
    // Both dates default to the current date, so an untouched form requests a range covering a
    // single day.
    fromDateFFT.setValue(new Date());
    thruDateFFT.setValue(new Date());
    fromDateFFT.requestFocus();
  }

  /** Handles setting up the form. */
  private void initComponents() {
    setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertGeneratorReport"));

    JPanel jPanel = new JPanel();
    JButton reportButton = null;
    // The DateFormatter wraps MultiDateFormat so the field formats and parses Date values, which
    // lets the constructor pass a Date to setValue.
    thruDateFFT = new JFormattedTextField(new DateFormatter(new MultiDateFormat()));
    thruDateLabel = new JLabel();
    thruDateLabel.setLabelFor(thruDateFFT);
    fromDateFFT = new JFormattedTextField(new DateFormatter(new MultiDateFormat()));
    fromDateLabel = new JLabel();
    fromDateLabel.setLabelFor(fromDateFFT);
    statusCB = new WiderComboBox();
    statusLabel = new JLabel();
    statusLabel.setLabelFor(statusCB);
    userCB = new WiderComboBox();
    userLabel = new JLabel();
    userLabel.setLabelFor(userCB);

    // Rows are formed by gridwidth alone: a field placed with RELATIVE takes the next-to-last
    // cell, and a component placed with REMAINDER ends the row.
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
    // The calendar button is attached to fromDateFFT, so a date picked in the popup fills that
    // field.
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
    // The literal "All" is matched in setupURL to drop the status filter, so renaming this entry
    // would send "All" to the report as a status.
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
    // Both entries are localized strings, and setupURL compares the selection with the same bundle
    // keys, so these keys and that code must stay in step.
    userCB.setModel(new DefaultComboBoxModel(new String[] { ResourceBundle.getBundle("resource/easVisualizer").getString("MySearches"), ResourceBundle.getBundle("resource/easVisualizer").getString("MyGroup")}));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel.add(userCB, gridBagConstraints);

    reportButton = getReportButton();
    gridBagConstraints = new GridBagConstraints();
    // gridx 1 puts the button in the field column, and the 30-pixel top inset separates it from
    // the inputs above.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(30, 0, 0, 0);
    jPanel.add(reportButton, gridBagConstraints);

    setContentPane(jPanel);
  }

  /**
   * Returns the url report call string for outstanding searches based on
   * the selections made in the form.
   * @return report call string for outstanding searches based on the
   * selections made
   */
  public String setupURL()
  {
    // The base-class URL is the starting point, and every report parameter below is appended to
    // it.
    String url = super.setupURL();
    String status = (String)statusCB.getSelectedItem();
    // Choosing All sets status to null so no status parameter is sent; choosing Open instead adds
    // status=Open.
    if ("All".equalsIgnoreCase(status))
    {
      status = null;
    }
    String user = (String)userCB.getSelectedItem();
    String createUser = null;
    boolean ok = false;
    String userGroup = null;

    UserInfo userInfo = AppState.getInstance().getUserInfo();
    // The My Searches choice limits the report to searches created by the logged-in user name, and
    // createGroup stays null.
    if (ResourceBundle.getBundle("resource/easVisualizer").getString("MySearches").equalsIgnoreCase(user))
    {
      createUser = userInfo.getUserName();
    }
    // Unlike the check above, this comparison is case-sensitive.
    if (ResourceBundle.getBundle("resource/easVisualizer").getString("MyGroup").equals(user) )
    {    
      try
      {
       // The last group the user belongs to is used
       List rs = ServiceLocator.getInstance().getAppUserGroupHome().selectByUser(appState.getProperty("jndi.datasource"), appState.getUserInfo().getUserName());
       Iterator itrGrp = rs.iterator();
       // Each pass overwrites userGroup, so with groups A then B the report gets B. An empty list
       // leaves userGroup null, and then no createGroup parameter is added.
       while(itrGrp.hasNext())
       {
         AppUserGroupVO vo =   (AppUserGroupVO)itrGrp.next();
         userGroup = vo.getGroup();
       }
      }
      catch (Exception e)
      {
        // After logging and showing the error dialog the method carries on, so a URL is still
        // returned; it lacks createGroup unless a group was read before the failure.
        logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
        AppState.getInstance().handleError(
                NoraAnalyzerApp.getInstance(), e.getLocalizedMessage(),
                "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
      }
    }

    // The raw field text, not the committed value, is split by the base-class helpers into
    // separate year, month and day parameters, with the from date first and the thru date second.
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
    // Each optional parameter is appended only when its value is non-null, so unused filters never
    // appear in the URL.
    if (status != null)
    {
      url = ReportPipeThread.addURLParam(url, "status", status);
    }
    if (createUser != null)
    {
      url = ReportPipeThread.addURLParam(url, "createUser", createUser);
    }
    if (userGroup != null)
    {
      url = ReportPipeThread.addURLParam(url, "createGroup", userGroup);
    }
    return url;
  }

  /**
   * Gets the name of the report to run for outstanding searches.
   * @return name of the report to run for outstanding searches
   */
  public String getReportToRun()
  {
    // The base class is expected to use this name to select which report the URL runs.
    return REPORT_TO_RUN;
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
      // Only the width grows, by 15 pixels, so longer entries fit without truncation while the row
      // height stays unchanged.
      ps.setSize(ps.getWidth() + 15, ps.getHeight());
      return ps;
    }
  }
}
