/*
 * Builds a Swing form that collects the parameters for the conflict log report and turns them into
 * a report URL. The constructor calls initComponents, which stacks three panels (date and time
 * range, resolution score range, rule and filter choices) above the inherited report button. The
 * rule combo box is filled from conflict rules fetched through the service locator, and
 * theConflictRuleList keeps those rules in the same order so setupURL can map the selected index
 * back to a rule id. A document listener on both date fields enables the time fields only while
 * the two dates are equal, and setupURL reads every widget's text when the URL is built.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.common.MultiTimeFormat;
import com.norvono.conflictrule.ConflictRuleHome;
import com.norvono.conflictrule.ConflictRuleVO;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.swing.DigitFormatter;
import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;
import com.norvono.swing.cal.CalendarButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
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
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DateFormatter;

/**
 * Report form for the Conflict Log.
 * Accepts:
 * FromDate FromTime ThruDate ThruTime, a resolution score range,
 * ConflictRuleID and FilterCode
 */
public class ConflictLogReportForm extends BaseReportForm {

    /**
     * Report name handed out by getReportToRun.
     */
    public static final String REPORT_TO_RUN =  "CONFLICT_LOG";
    /**
     * URL parameter name for the selected rule's id, appended by setupURL only when a valid rule
     * is selected.
     */
    public static final String CONFLICT_RULE_ID = "conflictRuleID";
    /**
     * URL parameter name for the filter choice; its value is one of the fixed codes All, Alerted
     * or Filtered, never the localized label.
     */
    public static final String FILTER_CODE = "filterCode";
    private ServiceLocator serviceLocator;
    private AppState appState;
    private static Logger logger = Logger.getLogger(ConflictLogReportForm.class.getName());

    /**
     * Conflict rule value objects in the order their descriptions were added to conflictRuleCB, so
     * list index and combo index match. Stays null if loading the rules fails.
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
     * Localized labels for the filter choices. setupURL compares the selected combo text against
     * them to pick the fixed filter code, and getFilterComboBox reloads them from the same keys
     * before adding them as items.
     */
    private String allOption = ResourceBundle.getBundle("resource/easVisualizer").getString("All");
    private String alertedOption = ResourceBundle.getBundle("resource/easVisualizer").getString("Alerted");
    private String filteredOption = ResourceBundle.getBundle("resource/easVisualizer").getString("Filtered");

    private CalendarButton fromCalButton;
    private CalendarButton thruCalButton;

    /**
	 * ConflictLogReportForm - initiatializing constructor
	 */
	public ConflictLogReportForm() {
		super();
        serviceLocator = ServiceLocator.getInstance();
        appState = AppState.getInstance();
		// initComponents creates fromDateFTF, so it must run before the focus request below.
		initComponents();
		fromDateFTF.requestFocus();
	}

    /**
     * getRString - get localized string from a resource bundle
     * @param key - key to find translated string
     * @return the localized string
     */
    private String getRString(String key) {
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }
    
    /**
	 * initComponents - initialize all components on the report form
	 */
	private void initComponents() {
		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertDispReport"));
        int row;

		// Outer panel that holds the three sub-panels and the report button, one per grid row.
		JPanel PWDDReportForm = new JPanel();
        GridBagLayout gridBagLayout4 = new GridBagLayout();
        PWDDReportForm.setLayout(gridBagLayout4);
        // Starts at -1 so that each ++row gives the panels rows 0, 1 and 2 and the report button
        // row 3.
        row = -1;
        PWDDReportForm.setName("loadSummaryReportForm");
        PWDDReportForm.setOpaque(false);
        
        JPanel dateAndTimePanel = createDateAndTimeRangePanel();
        gridBagLayout4.setConstraints(dateAndTimePanel, new GridBagConstraints(0,++row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0,0,0,0), 0, 0));
        // Added date & time panel to the report form
        PWDDReportForm.add(dateAndTimePanel);

        JPanel scorePanel = createRelationshipScoreReportingRangePanel();
        gridBagLayout4.setConstraints(scorePanel, new GridBagConstraints(0,++row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0,0,0,0), 0, 0));
        // Added resolution score panel to the report form
        PWDDReportForm.add(scorePanel);
        
        JPanel roleAlertPanel = createRoleAlertPanel();
        gridBagLayout4.setConstraints(roleAlertPanel, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0,0,0,0), 0, 0));
        // Added Role Alert panel to the report form
        PWDDReportForm.add(roleAlertPanel);

        JButton reportButton = getReportButton();
        // A REMAINDER gridwidth makes the button take the rest of its row. The top inset of 20 separates it from the panels above.
        gridBagLayout4.setConstraints(reportButton,  new GridBagConstraints(0, ++row, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(20,0,0,0), 0,0));
        // Added reportButton to the report form as the last component
        PWDDReportForm.add(reportButton);
        setContentPane(PWDDReportForm);

        // initialize dates on form to today's date
        fromDateFTF.setValue(new Date());
        // Both dates start as today, so they are equal and the time fields keep their default
        // enabled state.
        thruDateFTF.setValue(new Date());
        // Listeners are attached after the initial values are set, so setting today's date does
        // not fire handleUpdate. From here on, every edit of either date re-evaluates whether the
        // time fields are enabled.
        fromDateFTF.getDocument().addDocumentListener(new DateDocumentListener());
        thruDateFTF.getDocument().addDocumentListener(new DateDocumentListener());
    }

    /**
     * Places the From line and the Through line in a titled panel. Each helper takes the last used
     * row and returns the new last row, so the rows run 0 to 3 and the filler lands on row 4.
     */
    private JPanel createDateAndTimeRangePanel() {
        JPanel filterPanel = new JPanel();
        filterPanel.setBorder(BorderFactory.createTitledBorder(getRString("DateAndTimeRange")));
        GridBagLayout g2 = new GridBagLayout();
        filterPanel.setLayout(g2);
        int row = -1;
        row = createFromDateLine(filterPanel, g2, row);
        row = createThruDateLine(filterPanel, g2, row);
        JPanel l = new JPanel() {

            public Dimension getPreferredSize() {
                return new Dimension(1,7);
            }
        };
        // Filler with a small fixed preferred size. Its weighty of 1.0 takes any extra vertical
        // space, so the rows above stay packed at the top.
        g2.setConstraints(l, new GridBagConstraints(0,++row, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0,0,0,0), 0, 0));
        filterPanel.add(l);
        return filterPanel;
    }

    /**
     * Adds a From heading on its own row, then a row with the date label, date field, calendar
     * button, time label and time field in columns 0 to 4. It returns the index of that second row
     * so the caller can continue below it.
     */
    private int createFromDateLine(JPanel filterPanel, GridBagLayout g2, int row) {
        JLabel fromLabel = new JLabel();
        fromLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromLabel"));
        g2.setConstraints(fromLabel, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0,12,0,0), 0, 0));
        filterPanel.add(fromLabel);

        fromDateLabel = new JLabel();
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Date"));
        g2.setConstraints(fromDateLabel, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(3,25,0,0), 0, 0));
        filterPanel.add(fromDateLabel);
        // The date field parses and formats through MultiDateFormat. setupURL reads its raw text,
        // not its value.
        fromDateFTF = new JFormattedTextField(new MultiDateFormat());
        fromDateFTF.setColumns(8);
        fromDateFTF.setName("fromDate");
        fromDateLabel.setLabelFor(fromDateFTF);

        g2.setConstraints(fromDateFTF, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(0,5,0,0), 0, 0));
        filterPanel.add(fromDateFTF);
        // Creates the calendar popup button for fromDateFTF through the inherited
        // addCalendarPopupButton and places it in column 2 next to the field.
        fromCalButton = addCalendarPopupButton(fromDateFTF, "fromDate");
        g2.setConstraints(fromCalButton, new GridBagConstraints(2, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0,5,0,0), 0, 0));
        filterPanel.add(fromCalButton);
        fromTimeLabel = new JLabel();
        fromTimeLabel.setText(getRString("Time_hh_mm"));
        g2.setConstraints(fromTimeLabel, new GridBagConstraints(3, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(3,20,0,0), 0, 0));
        filterPanel.add(fromTimeLabel);
        fromTimeFTF = new ValidatingJFormattedTextField(new DateFormatter(new MultiTimeFormat()), false, true);
        fromTimeFTF.setColumns(4);
        fromTimeFTF.setName("fromTime");
        // Defaults the start time to the beginning of the day, which pairs with the 23:59 default
        // of the through time.
        fromTimeFTF.setText("00:00");
        fromTimeLabel.setLabelFor(fromTimeFTF);
        g2.setConstraints(fromTimeFTF, new GridBagConstraints(4, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(0,5,0,12), 0, 0));
        filterPanel.add(fromTimeFTF);
        return row;
    }

    /**
     * Mirrors createFromDateLine for the end of the range. The heading's top inset of 10 separates
     * it from the From row.
     */
    private int createThruDateLine(JPanel filterPanel, GridBagLayout g2, int row) {
        JLabel thruLabel = new JLabel();
        thruLabel.setText(getRString("ThroughLabel"));
        g2.setConstraints(thruLabel, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10,12,0,0), 0, 0));
        filterPanel.add(thruLabel);

        thruDateLabel = new JLabel();
        thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Date"));
        g2.setConstraints(thruDateLabel, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(3,25,0,0), 0, 0));
        filterPanel.add(thruDateLabel);
        thruDateFTF = new JFormattedTextField(new MultiDateFormat());
        thruDateFTF.setColumns(8);
        thruDateFTF.setName("thruDate");
        thruDateLabel.setLabelFor(thruDateFTF);

        
        g2.setConstraints(thruDateFTF, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(0,5,0,0), 0, 0));
        filterPanel.add(thruDateFTF);
        
        thruCalButton = addCalendarPopupButton(thruDateFTF, "thruDate");
        g2.setConstraints(thruCalButton, new GridBagConstraints(2, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0,5,0,0), 0, 0));
        filterPanel.add(thruCalButton);
        
        thruTimeLabel = new JLabel();
        thruTimeLabel.setText(getRString("Time_hh_mm"));
        g2.setConstraints(thruTimeLabel, new GridBagConstraints(3, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(3,20,0,0), 0, 0));
        filterPanel.add(thruTimeLabel);
        thruTimeFTF = new ValidatingJFormattedTextField(new DateFormatter(new MultiTimeFormat()), false, true);
        thruTimeFTF.setColumns(4);
        thruTimeFTF.setName("thruTime");
        // Defaults the end time to the last minute of the day, so equal from and thru dates cover
        // the whole day.
        thruTimeFTF.setText("23:59");
        thruTimeLabel.setLabelFor(thruTimeFTF);
        g2.setConstraints(thruTimeFTF, new GridBagConstraints(4, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(0,5,0,12), 0, 0));
        filterPanel.add(thruTimeFTF);
        return row;
    }
    
	/**
	 * Builds the resolution score range: a title row spanning all columns, then one row with the
	 * From label and field in columns 0 and 1 and the To label and field in columns 2 and 3.
	 */
	private JPanel createRelationshipScoreReportingRangePanel() {
        JPanel panel = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        int line = -1;
        panel.setLayout(gridBagLayout);
        JLabel frameTitleLabel = new JLabel(getRString("RelationshipScoreReportingRange"));
        gridBagLayout.setConstraints(frameTitleLabel, new GridBagConstraints(0, ++line, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10,9,0,0), 0, 0));
        panel.add(frameTitleLabel);
        fromResolutionScoreLabel = new JLabel();
        fromResolutionScoreLabel.setText(getRString("From"));
        gridBagLayout.setConstraints(fromResolutionScoreLabel, new GridBagConstraints(0, ++line, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(8,31,0,0), 0, 0));
        panel.add(fromResolutionScoreLabel);
        // Each score field gets a ResolutionScoreValidator, which rejects non-numeric text and
        // values outside 0 to 100.
        fromResolutionScoreFTF = new ValidatingJFormattedTextField(new DigitFormatter(3), false);
        fromResolutionScoreLabel.setLabelFor(fromResolutionScoreFTF);
        fromResolutionScoreFTF.addValidator(new ResolutionScoreValidator(fromResolutionScoreFTF));
        fromResolutionScoreFTF.setColumns(3);
        fromResolutionScoreFTF.setColumns(3);
        fromResolutionScoreFTF.setName("fromResolutionScore");
        // The defaults 0 and 100 cover the whole range the validator accepts.
        fromResolutionScoreFTF.setText("0");
        gridBagLayout.setConstraints(fromResolutionScoreFTF, new GridBagConstraints(1, line, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(6,11,0,0), 0, 0));
        panel.add(fromResolutionScoreFTF);
        thruResolutionScoreLabel = new JLabel();
        thruResolutionScoreLabel.setText(getRString("To"));
        gridBagLayout.setConstraints(thruResolutionScoreLabel, new GridBagConstraints(2, line, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(8,35,0,0), 0, 0));
        panel.add(thruResolutionScoreLabel);
        thruResolutionScoreFTF = new ValidatingJFormattedTextField(new DigitFormatter(3), false);
        thruResolutionScoreLabel.setLabelFor(thruResolutionScoreFTF);
        thruResolutionScoreFTF.addValidator(new ResolutionScoreValidator(thruResolutionScoreFTF));
        thruResolutionScoreFTF.setColumns(3);
        thruResolutionScoreFTF.setColumns(3);
        thruResolutionScoreFTF.setName("thruResolutionScore");
        thruResolutionScoreFTF.setText("100");
        gridBagLayout.setConstraints(thruResolutionScoreFTF, new GridBagConstraints(3, line, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(6,11,0,0), 0, 0));
        panel.add(thruResolutionScoreFTF);
        return panel;
    }

    /**
     * Builds the rule and filter row pairs. The rule combo box is filled from the conflict rules,
     * and the filter combo box comes from getFilterComboBox.
     */
    private JPanel createRoleAlertPanel() {
        JPanel roleAlertPanel = new JPanel();
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        roleAlertPanel.setLayout(gridBagLayout2);
        int row = -1;
        conflictRuleLabel = new JLabel();
		conflictRuleLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertRuleLabel"));
        conflictRuleLabel.setName("");
		gridBagLayout2.setConstraints(conflictRuleLabel, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(15,9,0,0), 0, 0));
		roleAlertPanel.add(conflictRuleLabel);
		
		conflictRuleCB = new WiderComboBox();
        conflictRuleLabel.setLabelFor(conflictRuleCB);
        conflictRuleCB.setName("conflictRuleCB");
		gridBagLayout2.setConstraints(conflictRuleCB, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(15,9,0,0), 0, 0));
        roleAlertPanel.add(conflictRuleCB);
        
        
        try {
            new InitialContext();
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            // Looks up the conflict rule home by its name through the service locator, then
            // selects all rules from the application's data source.
            ConflictRuleHome conflictRuleHome = (ConflictRuleHome)
                    serviceLocator.getHome("com/norvono/conflictrule/ConflictRule");
            theConflictRuleList = conflictRuleHome.selectAll(appState.getDataSource());
            Iterator conflictRuleVOsItr = theConflictRuleList.iterator();
            while (conflictRuleVOsItr.hasNext()) {
                ConflictRuleVO conflictRuleVO = (ConflictRuleVO)conflictRuleVOsItr.next();
                String showString = conflictRuleVO.getDescript();
    			// Only the description is shown. The combo index is the link back to the rule in
    			// theConflictRuleList that setupURL relies on.
    			conflictRuleCB.addItem(showString);
            }
        } catch(Exception exc) {
            // On any failure the error is logged and reported through AppState.handleError. The
            // form is still built, with the combo box holding only the items added before the
            // failure.
            logger.log(Level.SEVERE, exc.getLocalizedMessage(), exc);
            AppState.getInstance().handleError(NoraAnalyzerApp.getInstance(), exc.getLocalizedMessage(),
                        getRString("UnrecoverableError"),
                        JOptionPane.ERROR_MESSAGE);
        }
        
        conflictLevelLabel = new JLabel();
		conflictLevelLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertLevelLabel"));
        conflictLevelLabel.setName("");
		gridBagLayout2.setConstraints(conflictLevelLabel, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(15,9,0,0), 0, 0));
		roleAlertPanel.add(conflictLevelLabel);

        // The first call to getFilterComboBox creates the combo box, and the call on the next line
        // returns the same instance.
        conflictLevelLabel.setLabelFor(getFilterComboBox());
        filterComboBox = getFilterComboBox();
		filterComboBox.setName("conflictLevelCB");
		gridBagLayout2.setConstraints(filterComboBox, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(15,9,0,0), 0, 0));
        roleAlertPanel.add(filterComboBox);
        return roleAlertPanel;
    }

    /**
     * setupURL - construct the URL string to invoke the report including the selected parameters
     * @return the report URL with all parameters appended
     */
    public String setupURL() {
        // Starts from the base URL built by the superclass and appends each parameter through
        // ReportPipeThread.addURLParam. Date and time text is split into parts by the inherited
        // getDate* and getTime* helpers.
        String tmpURLStr = super.setupURL();
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "From_Date_Year", getDateYear(fromDateFTF.getText()));
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "From_Date_Month", getDateMonth(fromDateFTF.getText()));
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "From_Date_Day", getDateDay(fromDateFTF.getText()));
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "From_Time_Hour", getTimeHour(fromTimeFTF.getText()));
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "From_Time_Minute", getTimeMinute(fromTimeFTF.getText()));
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "Thru_Date_Year", getDateYear(thruDateFTF.getText()));
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "Thru_Date_Month", getDateMonth(thruDateFTF.getText()));
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "Thru_Date_Day", getDateDay(thruDateFTF.getText()));
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "Thru_Time_Hour", getTimeHour(thruTimeFTF.getText()));
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "Thru_Time_Minute", getTimeMinute(thruTimeFTF.getText()));
        // The scores are sent as typed. The validators, not this method, enforce the 0 to 100
        // range.
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "From_Resolution_Score", fromResolutionScoreFTF.getText());
        tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, "Thru_Resolution_Score", thruResolutionScoreFTF.getText());
        // getSelectedIndex is -1 when the combo box is empty or has no selection. In that case, or
        // if the index is beyond the list, no rule id parameter is added.
        int ruleCBIndex = conflictRuleCB.getSelectedIndex();
        if(ruleCBIndex >=0 && ruleCBIndex < theConflictRuleList.size()) {
            ConflictRuleVO conflictRuleVO = (ConflictRuleVO)theConflictRuleList.get(ruleCBIndex);
            tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, CONFLICT_RULE_ID, Long.toString(conflictRuleVO.getId()));
        }
        // Maps the localized label back to a fixed code. For example, if the selected text equals
        // filteredOption ignoring case, filterCode=Filtered is appended. Text matching none of the
        // three labels adds no filter parameter.
        String filterCBName = filterComboBox.getSelectedItem().toString();
        if(filterCBName.equalsIgnoreCase(allOption)){
            tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, FILTER_CODE, "All");
        } else if(filterCBName.equalsIgnoreCase(alertedOption)){
            tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, FILTER_CODE, "Alerted");
        }else if(filterCBName.equalsIgnoreCase(filteredOption)){
            tmpURLStr = ReportPipeThread.addURLParam(tmpURLStr, FILTER_CODE, "Filtered");
        }
        // Logs the final URL only when INFO logging is enabled.
        if(logger.isLoggable(Level.INFO)) {
            logger.log(Level.INFO, tmpURLStr.toString());
        }
        return tmpURLStr;
    }

    /**
     * getReportToRun - returns the name of the report this form runs
     * @return the name of the report run by this form
     */
    public String getReportToRun() {
        return REPORT_TO_RUN;
    }

    /**
     * Validator for a score field. It passes on empty text and otherwise requires an integer from
     * 0 to 100 inclusive.
     */
    private class ResolutionScoreValidator implements Validator {
        private JTextField textField;

        /**
         * ResolutionScoreValidator - standard initializing constructor
         * @param textField - the textfield to validate
         */
        ResolutionScoreValidator(JTextField textField) {
           this.textField = textField;
       }

       public boolean isValidatingEnabled() {
           return true;
       }

       public void validate() throws ValidationException {
          int minutes;
          String timeStr = textField.getText();
          // Empty or null text passes this validator, so a blank score field is not rejected here.
          if(timeStr == null || timeStr.length() == 0) {
             return;
          }

          try {
             // Any parse failure, such as "abc" or "12.5", raises the Must_be_a_number error.
             minutes = Integer.parseInt(timeStr);
          } catch(Exception exc) {
             throw new ValidationException(textField,
                   getRString("Must_be_a_number"));
          }
          // Bounds are inclusive: "0" and "100" pass, while "-1" and "150" raise the range error.
          if(minutes < 0 || 100 < minutes) {
             throw new ValidationException(textField,
                   getRString("Resolution_score_must_be_a_number_between_0_and_100_inclusive"));
          }
       }
    }

    /* enable the time fields only when the from and thru dates are the same */
    private class DateDocumentListener implements DocumentListener {
       /**
        * All three document events route to handleUpdate, so typing, deleting or attribute changes
        * in either date field each re-check the dates.
        */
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
        * Parses both date texts with the inherited getCalendarFromDateString and compares the
        * results. Equal dates enable both time fields; different dates disable them. Disabling
        * does not clear the time text, and setupURL still reads it.
        */
       private void handleUpdate() {
           try {
               if(getCalendarFromDateString(fromDateFTF.getText()).
                       equals(getCalendarFromDateString(thruDateFTF.getText()))) {
                   fromTimeFTF.setEnabled(true);
                   thruTimeFTF.setEnabled(true);
               } else {
                   fromTimeFTF.setEnabled(false);
                   thruTimeFTF.setEnabled(false);
               }
           } catch (ParseException exc) {
               // A date that does not parse, for example a half-typed entry, also disables both
               // time fields until both dates parse to the same value.
               fromTimeFTF.setEnabled(false);
               thruTimeFTF.setEnabled(false);

           }
       }
    }

    /**
     * Creates the filter combo box on the first call and returns the same instance afterwards.
     * Each call after the first skips the item setup, so the items are added once.
     */
    private WiderComboBox getFilterComboBox() {
        if ( filterComboBox != null ) {
            return filterComboBox;
        }
        filterComboBox = new WiderComboBox();
        allOption = ResourceBundle.getBundle("resource/easVisualizer").getString("All");
        alertedOption = ResourceBundle.getBundle("resource/easVisualizer").getString("Alerted");
        filteredOption = ResourceBundle.getBundle("resource/easVisualizer").getString("Filtered");
        // Items are added as Alerted, Filtered, All. The first item added to an empty JComboBox
        // becomes selected, so Alerted is the default filter.
        filterComboBox.addItem(alertedOption);
        filterComboBox.addItem(filteredOption);
        filterComboBox.addItem(allOption);
        return filterComboBox;
    }

    /*Making the combo-box width wider*/
    private class WiderComboBox extends JComboBox {

        public WiderComboBox() {
            super();
        }

        /**
         * Keeps the height from the superclass but fixes the preferred width at 130 pixels,
         * whatever the item text lengths.
         */
        public Dimension getPreferredSize(){
            Dimension pref = super.getPreferredSize();
            pref.setSize(130,pref.getHeight());
            return pref;
        }

    }

}
