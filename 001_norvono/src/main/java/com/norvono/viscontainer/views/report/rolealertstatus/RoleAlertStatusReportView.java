/*
 * Builds a Swing form for the "CONFLICT_LOG" report and turns the user's choices into report URL
 * parameters. The form collects a date and time range, a 0 to 100 relationship score range, a role
 * alert rule loaded from the conflict rule service, and an alert filter. initComponents builds
 * three stacked sub-panels and the report button, and fills the rule combo box as it builds.
 * setupURL later reads the same fields and appends them to the base URL from ReportView. The rule
 * list and the rule combo box are filled in the same order, so a combo index also indexes the
 * list.
 */
package com.norvono.viscontainer.views.report.rolealertstatus;

import com.norvono.common.MultiDateFormat;
import com.norvono.common.MultiTimeFormat;
import com.norvono.conflictrule.ConflictRuleHome;
import com.norvono.conflictrule.ConflictRuleVO;
import com.norvono.swing.DigitFormatter;
import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;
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
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DateFormatter;

/**
 * Form fields are set up once in the constructor. The date documents also drive enabling of the
 * time fields while the user types.
 */
public class RoleAlertStatusReportView extends ReportView {
    /**
     * Returned by getReportToRun to name the report this form runs.
     */
    public static final String REPORT_TO_RUN = "CONFLICT_LOG";
    /**
     * URL parameter names for the selected rule's id and the filter code, both appended in
     * setupURL.
     */
    public static final String CONFLICT_RULE_ID = "conflictRuleID";
    public static final String FILTER_CODE = "filterCode";
    private ServiceLocator serviceLocator;
    private AppState appState = null;
    private static Logger logger = Logger.getLogger(RoleAlertStatusReportView.class.getName());
    /**
     * Holds the ConflictRuleVO objects loaded in createRoleAlertPanel, in the same order as the
     * descriptions added to conflictRuleCB.
     */
    private List theConflictRuleList;
    private WiderComboBox conflictRuleCB;
    private JLabel conflictRuleLabel;
    private JLabel conflictLevelLabel;
    private JFormattedTextField fromDateFTF;
    private JLabel fromDateLabel;
    private JFormattedTextField fromTimeFTF;
    private JLabel fromTimeLabel;
    private JFormattedTextField thruDateFTF;
    private JLabel thruDateLabel;
    private JLabel thruTimeLabel;
    private JTextField thruTimeFTF;
    private ValidatingJFormattedTextField fromResolutionScoreFTF;
    private JLabel fromResolutionScoreLabel;
    private ValidatingJFormattedTextField thruResolutionScoreFTF;
    private JLabel thruResolutionScoreLabel;
    private WiderComboBox filterComboBox;
    /**
     * Localized combo box labels. setupURL matches the selection against these and sends a fixed,
     * language-independent code instead.
     */
    private String allOption;
    private String alertedOption;
    private String filteredOption;
    private CalendarButton fromCalButton;
    private CalendarButton thruCalButton;

    /**
     * The option labels are read before initComponents so they hold values before any part of the
     * form is built.
     */
    public RoleAlertStatusReportView() {
        allOption = ResourceBundle.getBundle("resource/easVisualizer").getString("All");
        alertedOption = ResourceBundle.getBundle("resource/easVisualizer").getString("Alerted");
        filteredOption = ResourceBundle.getBundle("resource/easVisualizer").getString("Filtered");

        serviceLocator = ServiceLocator.getInstance();
        appState = AppState.getInstance();
        
        initComponents();
    
        /* pop cursor into the first field */
        fromDateFTF.requestFocus();
    }

    /**
     * Looks up a localized string in the resource/easVisualizer bundle by key.
     */
    private String getRString(String theName) {
        return ResourceBundle.getBundle("resource/easVisualizer").getString(theName);
    }

    /**
     * Places the three sub-panels and the report button in one column of a GridBagLayout, with
     * each component on the next row.
     */
    private void initComponents() {
        JPanel reportPanel = new JPanel();
        GridBagLayout reportLayout = new GridBagLayout();
        reportPanel.setLayout(reportLayout);
        // Starts at -1 so the first pre-increment puts the first panel on row 0.
        int line = -1;
        reportPanel.setName("loadSummaryReportForm");
        reportPanel.setOpaque(false);

        JPanel dateAndTimeRangePanel = createDateAndTimeRangePanel();
        line++;
        reportLayout.setConstraints(dateAndTimeRangePanel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        reportPanel.add(dateAndTimeRangePanel);

        JPanel relationshipScoreReportingRangePanel = createRelationshipScoreReportingRangePanel();
        line++;
        reportLayout.setConstraints(relationshipScoreReportingRangePanel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        reportPanel.add(relationshipScoreReportingRangePanel);

        JPanel roleAlertPanel = createRoleAlertPanel();
        line++;
        reportLayout.setConstraints(roleAlertPanel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        reportPanel.add(roleAlertPanel);

        // The button comes from ReportView.
        JButton reportButton = getReportButton();
        line++;
        // A REMAINDER gridwidth lets the button take the rest of its row. Centered with a
        // 20 pixel gap above the role alert panel.
        reportLayout.setConstraints(reportButton, new GridBagConstraints(0, line, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20,0,0,0), 0, 0));
        reportPanel.add(reportButton);

        // The whole form is wrapped in a scroll pane so it stays reachable when the window is
        // smaller than the form.
        setLayout(new BorderLayout());
        add(new JScrollPane(reportPanel));
        // Both dates default to today. The time fields therefore start enabled, which matches what
        // handleUpdate would decide for two equal dates.
        fromDateFTF.setValue(new Date());
        thruDateFTF.setValue(new Date());
        // Listeners are added only after the initial setValue calls, so setting the default dates
        // does not run handleUpdate.
        fromDateFTF.getDocument().addDocumentListener(new DateDocumentListener());
        thruDateFTF.getDocument().addDocumentListener(new DateDocumentListener());
    }

    /**
     * Builds the titled date and time panel: a "from" row and a "through" row, each with a header
     * label above it.
     */
    private JPanel createDateAndTimeRangePanel() {
        JPanel dateAndTimePanel = new JPanel();
        dateAndTimePanel.setBorder(BorderFactory.createTitledBorder(getRString("DateAndTimeRange")));
        GridBagLayout dateAndTimePanelLayout = new GridBagLayout();
        dateAndTimePanel.setLayout(dateAndTimePanelLayout);

        /* here is where update the line counter when create different "lines" */
        int line = -1;

        // Each create*Line call takes the last row used and returns the new last row, so the rows
        // stack without overlapping.
        line = createFromDateLine(dateAndTimePanel, dateAndTimePanelLayout, line);
        line = createThruDateLine(dateAndTimePanel, dateAndTimePanelLayout, line);
        // Empty panel that only supplies a 1x7 preferred size for the filler row below.
        JPanel filler = new JPanel() {
            public Dimension getPreferredSize() {
                return new Dimension(1,7);
            }
        };
        line++;
        // A gridwidth and gridheight of REMAINDER with weighty 1.0 let this 1x7 filler take
        // the spare vertical space at the bottom. This keeps the date rows pinned to the top of
        // the titled border.
        dateAndTimePanelLayout.setConstraints(filler, new GridBagConstraints(0, line, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
        dateAndTimePanel.add(filler);

        return dateAndTimePanel;
    }

    /**
     * Uses two rows. The first holds the "From" header; the second holds the Date label, the date
     * field, the calendar button, the time label and the time field in columns 0 to 4. Returns the
     * index of the second row.
     */
    private int createFromDateLine(final JPanel dateAndTimePanel, final GridBagLayout dateAndTimePanelLayout, int line) {
        fromDateLabel = new JLabel();
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromLabel"));
        // The header sits at a 12 pixel left inset, and the Date label below it at 25, so the date
        // row reads as indented under its header.
        line++;
        dateAndTimePanelLayout.setConstraints(fromDateLabel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,12,0,0), 0, 0));
        dateAndTimePanel.add(fromDateLabel);

        // The fromDateLabel field is reassigned here, so from this point it refers to this Date
        // label, not the header.
        fromDateLabel = new JLabel();
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Date"));
        line++;
        dateAndTimePanelLayout.setConstraints(fromDateLabel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3,25,0,0), 0, 0));
        dateAndTimePanel.add(fromDateLabel);

        fromDateFTF = new JFormattedTextField(new MultiDateFormat());
        fromDateFTF.setColumns(8);
        fromDateFTF.setName("fromDate");
        fromDateLabel.setLabelFor(fromDateFTF);
        dateAndTimePanelLayout.setConstraints(fromDateFTF, new GridBagConstraints(1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0,5,0,0), 0, 0));
        dateAndTimePanel.add(fromDateFTF);

        this.fromCalButton = addCalendarPopupButton(fromDateFTF, "fromDate");
        dateAndTimePanelLayout.setConstraints(fromCalButton, new GridBagConstraints(2, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0));
        dateAndTimePanel.add(fromCalButton);

        fromTimeLabel = new JLabel();
        fromTimeLabel.setText(getRString("Time_hh_mm"));
        dateAndTimePanelLayout.setConstraints(fromTimeLabel, new GridBagConstraints(3, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3,20,0,0), 0, 0));
        dateAndTimePanel.add(fromTimeLabel);

        // Uses MultiTimeFormat through a DateFormatter. Its text is read as-is in setupURL, where
        // seconds are appended to it.
        fromTimeFTF = new ValidatingJFormattedTextField(new javax.swing.text.DateFormatter(new MultiTimeFormat()), false, true);  // HH:mm   00:00
        fromTimeFTF.setColumns(4);
        fromTimeFTF.setName("fromTime");
        // Defaults to midnight, so a single-day report starts at the beginning of the day.
        fromTimeFTF.setText("00:00");
        fromTimeLabel.setLabelFor(fromTimeFTF);
		dateAndTimePanelLayout.setConstraints(fromTimeFTF, new GridBagConstraints(4, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0,5,0,12), 0, 0));
        dateAndTimePanel.add(fromTimeFTF);

        return line;
    }

    /**
     * Mirrors createFromDateLine for the end of the range. The header row has a 10 pixel top inset
     * that separates it from the from row, and the index of the Date row is returned.
     */
    private int createThruDateLine(final JPanel dateAndTimePanel, final GridBagLayout dateAndTimePanelLayout, int line) {
        JLabel throughLabel = new JLabel();
        throughLabel.setText(getRString("ThroughLabel"));
        line++;
        dateAndTimePanelLayout.setConstraints(throughLabel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,12,0,0), 0, 0));
        dateAndTimePanel.add(throughLabel);

        thruDateLabel = new JLabel();
        thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Date"));
        line++;
        dateAndTimePanelLayout.setConstraints(thruDateLabel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3,25,0,0), 0, 0));
        dateAndTimePanel.add(thruDateLabel);

        thruDateFTF = new JFormattedTextField(new MultiDateFormat());
        thruDateFTF.setColumns(8);
        thruDateFTF.setName("thruDate");
        thruDateLabel.setLabelFor(thruDateFTF);
        dateAndTimePanelLayout.setConstraints(thruDateFTF, new GridBagConstraints(1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0,5,0,0), 0, 0));
        dateAndTimePanel.add(thruDateFTF);

        this.thruCalButton = addCalendarPopupButton(thruDateFTF, "thruDate");
        dateAndTimePanelLayout.setConstraints(thruCalButton, new GridBagConstraints(2, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0));
        dateAndTimePanel.add(thruCalButton);

        thruTimeLabel = new JLabel();
        thruTimeLabel.setText(getRString("Time_hh_mm"));
        dateAndTimePanelLayout.setConstraints(thruTimeLabel, new GridBagConstraints(3, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3,20,0,0), 0, 0));
        dateAndTimePanel.add(thruTimeLabel);

        // Defaults to 23:59. With ":59" appended in setupURL, the range ends at the last second of
        // the day.
        thruTimeFTF = new ValidatingJFormattedTextField(new DateFormatter(new MultiTimeFormat()), false, true);  // HH:mm   23:59
        thruTimeFTF.setColumns(4);
        thruTimeFTF.setName("thruTime");
        thruTimeFTF.setText("23:59");
        thruTimeLabel.setLabelFor(thruTimeFTF);
        dateAndTimePanelLayout.setConstraints(thruTimeFTF, new GridBagConstraints(4, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0,5,0,12), 0, 0));
        dateAndTimePanel.add(thruTimeFTF);

        return line;
    }

    /**
     * Builds the score range row: a heading across all columns, then the From and To labels and
     * fields in columns 0 to 3 of the next row.
     */
    private JPanel createRelationshipScoreReportingRangePanel() {
        JPanel relationshipScoreReportingRangePanel = new JPanel();
        GridBagLayout relationshipScoreReportingRangePanelLayout = new GridBagLayout();
        relationshipScoreReportingRangePanel.setLayout(relationshipScoreReportingRangePanelLayout);
        
        /* here is where update the line counter when create different "lines" */
        int line = -1;

        JLabel relationshipScoreReportingRangeLabel = new JLabel(getRString("RelationshipScoreReportingRange"));
        line++;
        relationshipScoreReportingRangePanelLayout.setConstraints(relationshipScoreReportingRangeLabel, new GridBagConstraints(0, line, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10,9,0,0), 0, 0));
        relationshipScoreReportingRangePanel.add(relationshipScoreReportingRangeLabel);

        fromResolutionScoreLabel = new JLabel();
        fromResolutionScoreLabel.setText(getRString("From"));
        line++;
        relationshipScoreReportingRangePanelLayout.setConstraints(fromResolutionScoreLabel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(8,31,0,0), 0, 0));
        relationshipScoreReportingRangePanel.add(fromResolutionScoreLabel);

        // Each score field gets its own ResolutionScoreValidator, so each is checked on its own
        // text alone.
        fromResolutionScoreFTF = new ValidatingJFormattedTextField(new DigitFormatter(3), false);
        fromResolutionScoreLabel.setLabelFor(fromResolutionScoreFTF);
        fromResolutionScoreFTF.addValidator(new ResolutionScoreValidator(fromResolutionScoreFTF));
        fromResolutionScoreFTF.setColumns(3);
        fromResolutionScoreFTF.setColumns(3);
        fromResolutionScoreFTF.setName("fromResolutionScore");
        // Defaults 0 and 100 cover the whole range the validator allows.
        fromResolutionScoreFTF.setText("0");
        relationshipScoreReportingRangePanelLayout.setConstraints(fromResolutionScoreFTF, new GridBagConstraints(1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 11, 0, 0), 0, 0));
        relationshipScoreReportingRangePanel.add(fromResolutionScoreFTF);

        thruResolutionScoreLabel = new JLabel();
        thruResolutionScoreLabel.setText(getRString("To"));
        relationshipScoreReportingRangePanelLayout.setConstraints(thruResolutionScoreLabel, new GridBagConstraints(2, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(8,35,0,0), 0, 0));
        relationshipScoreReportingRangePanel.add(thruResolutionScoreLabel);

        thruResolutionScoreFTF = new ValidatingJFormattedTextField(new DigitFormatter(3), false);
        thruResolutionScoreLabel.setLabelFor(thruResolutionScoreFTF);
        thruResolutionScoreFTF.addValidator(new ResolutionScoreValidator(thruResolutionScoreFTF));
        thruResolutionScoreFTF.setColumns(3);
        thruResolutionScoreFTF.setColumns(3);
        thruResolutionScoreFTF.setName("thruResolutionScore");
        // Upper bound of the score range, sent as Thru_Resolution_Score.
        thruResolutionScoreFTF.setText("100");
        relationshipScoreReportingRangePanelLayout.setConstraints(thruResolutionScoreFTF, new GridBagConstraints(3, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 11, 0, 0), 0, 0));
        relationshipScoreReportingRangePanel.add(thruResolutionScoreFTF);

        return relationshipScoreReportingRangePanel;
    }

    /**
     * Builds the rule and filter rows. The rule combo box is filled from the conflict rule service
     * while the panel is built.
     */
    private JPanel createRoleAlertPanel() {
        JPanel roleAlertPanel = new JPanel();
        GridBagLayout roleAlertPanelLayout = new GridBagLayout();
        roleAlertPanel.setLayout(roleAlertPanelLayout);
        
        /* here is where update the line counter when create different "lines" */
        int line = -1;

        conflictRuleLabel = new javax.swing.JLabel();
        conflictRuleLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertRuleLabel"));
        conflictRuleLabel.setName("");
        line++;
        roleAlertPanelLayout.setConstraints(conflictRuleLabel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(15,9,0,0), 0, 0));
        roleAlertPanel.add(conflictRuleLabel);

        // Item i of this box is the description of element i of theConflictRuleList. setupURL
        // depends on that order to look up the rule id.
        conflictRuleCB = new WiderComboBox();
        conflictRuleLabel.setLabelFor(conflictRuleCB);
        conflictRuleCB.setName("conflictRuleCB");
        roleAlertPanelLayout.setConstraints(conflictRuleCB, new GridBagConstraints(1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(15,9,0,0), 0, 0));
        roleAlertPanel.add(conflictRuleCB);
        // If the lookup or the query fails, the error is logged and shown to the user. The combo
        // box keeps only the descriptions added before the failure, and panel building goes on.
        try {
            new InitialContext();
            // The home interface is found by name through ServiceLocator and queried with the
            // application's current data source.
            ConflictRuleHome conflictRuleHome = (ConflictRuleHome) ServiceLocator.getInstance().getHome("com/norvono/conflictrule/ConflictRule");
            theConflictRuleList = conflictRuleHome.selectAll(appState.getDataSource());
            // Adds one description per rule, in list order, with no filtering, so the list and the
            // combo box indexes stay aligned.
            Iterator iter = theConflictRuleList.iterator();
            while (iter.hasNext()) {
                ConflictRuleVO theConflictRule = (ConflictRuleVO)iter.next();
                String description = theConflictRule.getDescript();
                conflictRuleCB.addItem(description);
            }
        } catch (Exception e) {
            // Logged at SEVERE with the stack trace, then reported through AppState on the desktop
            // with the "UnrecoverableError" title.
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState appState = AppState.getInstance();
            VisualizerDesktop currentDesktop = VisualizerDesktop.getInstance();
            appState.handleError(currentDesktop, e.getLocalizedMessage(), getRString("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
        }

        // Second row: the alert filter label and its combo box.
        conflictLevelLabel = new javax.swing.JLabel();
        conflictLevelLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertLevelLabel"));
        conflictLevelLabel.setName("");
        line++;
        roleAlertPanelLayout.setConstraints(conflictLevelLabel, new GridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(15,9,0,0), 0, 0));
        roleAlertPanel.add(conflictLevelLabel);

        // getFilterComboBox creates the box on its first call and stores it in filterComboBox, so
        // this call and the next one return the same instance.
        conflictLevelLabel.setLabelFor(getFilterComboBox());
        filterComboBox = getFilterComboBox();
        filterComboBox.setName("conflictLevelCB");
        roleAlertPanelLayout.setConstraints(filterComboBox, new GridBagConstraints(1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(15,9,0,0), 0, 0));
        roleAlertPanel.add(filterComboBox);
        
        return roleAlertPanel;
    }

    /**
     * Extends the ReportView URL with the date and time range, the score range, and then the rule
     * id and filter code. For example, from time "08:30" and thru time "17:00" become "...
     * 08:30:00" and "... 17:00:59", each after the date converted by translateToISOFormat. The
     * time text is sent even while handleUpdate has disabled the time fields.
     */
    public String setupURL() {
        String returnURL = super.setupURL();

        // Seconds are appended here because the field holds only hours and minutes.
        returnURL = ReportPipeThread.addURLParam (returnURL, "fromDate", BaseReportForm.translateToISOFormat(fromDateFTF.getText()) + 
              " " + fromTimeFTF.getText()+":00");
        // ":59" makes the last minute inclusive, so 23:59 becomes 23:59:59.
        returnURL = ReportPipeThread.addURLParam (returnURL, "thruDate", BaseReportForm.translateToISOFormat(thruDateFTF.getText()) + 
              " " + thruTimeFTF.getText()+":59");
        returnURL = ReportPipeThread.addURLParam (returnURL, "From_Resolution_Score", fromResolutionScoreFTF.getText());
        returnURL = ReportPipeThread.addURLParam (returnURL, "Thru_Resolution_Score", thruResolutionScoreFTF.getText());
        // getSelectedIndex is -1 when nothing is selected. In that case no conflictRuleID
        // parameter is added.
        int conflictRuleIndex = conflictRuleCB.getSelectedIndex();
        // The bounds check keeps the index inside the rule list. The combo box and the list are
        // filled together, so index 2 maps to the third ConflictRuleVO.
        if (conflictRuleIndex >= 0 && conflictRuleIndex < theConflictRuleList.size()) {
            ConflictRuleVO conflictRule = (ConflictRuleVO)theConflictRuleList.get(conflictRuleIndex);
            returnURL = ReportPipeThread.addURLParam (returnURL, CONFLICT_RULE_ID, Long.toString(conflictRule.getId()));
        }
        // The box always holds its three options, and the first one added (Alerted) is selected by
        // default. So an untouched form sends filterCode=Alerted.
        String filterCodeText = filterComboBox.getSelectedItem().toString();
        if (filterCodeText.equalsIgnoreCase(allOption))
            returnURL = ReportPipeThread.addURLParam (returnURL, FILTER_CODE, "All");
        else 
        if (filterCodeText.equalsIgnoreCase(alertedOption))
            returnURL = ReportPipeThread.addURLParam (returnURL, FILTER_CODE, "Alerted");
        else 
        if (filterCodeText.equalsIgnoreCase(filteredOption))
            returnURL = ReportPipeThread.addURLParam (returnURL, FILTER_CODE, "Filtered");
        
        // Logs the complete URL at INFO level only when INFO is enabled.
        if (logger.isLoggable(Level.INFO)) {
            StringBuffer logMsg = new StringBuffer(returnURL);
            logger.log(Level.INFO, logMsg.toString());
        }

        return returnURL;
    }    

    /**
     * Names the report for ReportView.
     */
    public String getReportToRun() {
        return REPORT_TO_RUN;
    }

    /**
     * Lazily creates the filter box on first use and returns the cached one after that. The option
     * labels are reloaded from the bundle before they are added.
     */
    private WiderComboBox getFilterComboBox() {
        if (filterComboBox != null) {
            return filterComboBox;
        }
        filterComboBox = new WiderComboBox();
        allOption = ResourceBundle.getBundle("resource/easVisualizer").getString("All");
        alertedOption = ResourceBundle.getBundle("resource/easVisualizer").getString("Alerted");
        filteredOption = ResourceBundle.getBundle("resource/easVisualizer").getString("Filtered");
        // Display order is Alerted, Filtered, All. Alerted, added first, becomes the default
        // selection.
        filterComboBox.addItem(alertedOption);
        filterComboBox.addItem(filteredOption);
        filterComboBox.addItem(allOption);
        return filterComboBox;
    }

    /**
     * Validator for the score fields. An empty field passes. Any other text must parse as an int
     * from 0 to 100 inclusive.
     */
    private class ResolutionScoreValidator implements Validator {
        private JTextField textField;

        ResolutionScoreValidator(JTextField textField_) {
            textField = textField_;
        }

        /**
         * Always enabled, so validate runs whenever ValidatingJFormattedTextField asks for it.
         */
        public boolean isValidatingEnabled () {
            return true;
        }

        /**
         * Throws ValidationException bound to the checked field, with a localized message that
         * depends on the kind of failure.
         */
        public void validate() throws ValidationException {
            // a non-empty score must be a whole number from 0 to 100
            String resolutionScoreStr = textField.getText();
            // An empty or null text skips all checks, so a cleared field counts as valid.
            if (resolutionScoreStr != null && resolutionScoreStr.length() != 0) {
                int resolutionScore = -1;
                try {
                    // Text that is not an integer, such as "1.5", fails here and gets the
                    // "Must_be_a_number" message.
                    resolutionScore = Integer.parseInt(resolutionScoreStr);
                } catch (java.lang.Exception e) {
                    throw new ValidationException(textField, getRString("Must_be_a_number"));
                }
                // A parsed number outside 0 to 100 fails here. For example, "101" gets the range
                // message, while "0" and "100" pass.
                if (!(resolutionScore >= 0 && 100 >= resolutionScore)) {
                    throw new ValidationException(textField, getRString("Resolution_score_must_be_a_number_between_0_and_100_inclusive"));
                }
            }
        }
    }

    /**
     * Combo box with a fixed preferred width of 130 pixels, so the rule and filter boxes line up
     * whatever their contents.
     */
    private class WiderComboBox extends JComboBox {
        public WiderComboBox() {
            super();
        }

        /**
         * Only the width is replaced. The height from JComboBox is kept.
         */
        public Dimension getPreferredSize() {
          Dimension preferredSize = super.getPreferredSize();
          preferredSize.setSize(130, preferredSize.getHeight());
          return preferredSize;
        }
    }

    /**
     * Listens to both date documents. Every insert, remove or attribute change rechecks whether
     * the time fields should be editable.
     */
    private class DateDocumentListener implements DocumentListener {
        public void changedUpdate(DocumentEvent e) {
            handleUpdate();
        }

        public void insertUpdate(DocumentEvent e) {
            handleUpdate();
        }

        public void removeUpdate(DocumentEvent e) {
            handleUpdate();
        }

        /**
         * Enables both time fields only when both date texts parse and give equal Calendar values.
         * It disables them for a range that spans different dates, and also when either text can't
         * be parsed yet, as in the middle of typing.
         */
        private void handleUpdate() {
            try {
                Calendar calendarFrom = getCalendarFromDateString(fromDateFTF.getText());
                Calendar calendarThru = getCalendarFromDateString(thruDateFTF.getText());
                // Equal dates enable the times. For example, from and thru both today, as on
                // startup, leaves the times editable.
                if (calendarFrom.equals(calendarThru)) {
                    fromTimeFTF.setEnabled(true);
                    thruTimeFTF.setEnabled(true);
                } else {
                    fromTimeFTF.setEnabled(false);
                    thruTimeFTF.setEnabled(false);
                }
            } catch (ParseException pe) {
                // An unparsable date disables the times, the same as for unequal dates.
                fromTimeFTF.setEnabled(false);
                thruTimeFTF.setEnabled(false);
            }
        }
    }

}
