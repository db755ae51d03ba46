package com.norvono.viscontainer.inboxwindow;

import com.norvono.conflictrule.ConflictRuleHome;
import com.norvono.conflictrule.ConflictRuleVO;
import com.norvono.inbox.Summary;
import com.norvono.noraanalyzer.ConflictLogReportForm;
import com.norvono.noraanalyzer.NoraAnalyzerApp;
import com.norvono.sepconflict.AlertFilterSettings;
import com.norvono.sepconflict.ConflictRuleVOGroup;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.swing.Utilities;
import com.norvono.swing.query.ScreenUpdateEvent;
import com.norvono.swing.query.ScreenUpdateListener;
import com.norvono.swing.query.ScreenValidationMediator;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.actions.alert.AlertViewTypeConstants;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.datetextandbuttonpanel.DateTextAndButtonPanel;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelComboBoxPanel;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelTextFieldPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Panel in which filter settings are displayed and edited
 */
public class AlertFilterPanel extends JPanel
{
    /**
     * Records from this panel are published under ConflictLogReportForm's class name, not this
     * class's.
     */
    private static Logger  logger = Logger.getLogger(ConflictLogReportForm.class.getName());
    
    private static final int TOP_INDENT    = 5;
    private static final int LEFT_INDENT   = 5;
    private static final int BOTTOM_INDENT = 5;
    private static final int RIGHT_INDENT  = 5;
    
    private LabelComboBoxPanel       alertSeverityComboBoxPanel;
    private DateTextAndButtonPanel   fromDateTextAndButtonPanel;
    private DateTextAndButtonPanel   throughDateTextAndButtonPanel;
    private LabelComboBoxPanel       resolutionRuleComboBoxPanel;   
    private LabelTextFieldPanel      relationshipScoreMinimumValuePanel;
    private LabelTextFieldPanel      resolutionScoreMinimumValuePanel;
    /**
     * Used both as the initial text of the line limit field and as the fallback when
     * linesToDisplay is missing, non-positive or unparsable.
     */
    public static final String DEFAULT_MAXIMUM_LINES_IN_ALERT_LIST = "100";
    private LabelTextFieldPanel      maximumLinesInAlertList;
    private JPanel                   applyResetPanel;
    private JButton                  applyButton;
    private JButton                  resetButton;
    private ScreenValidationMediator screenValidationMediator;
    private AppState                 appState = AppState.getInstance();
    private ServiceLocator           serviceLocator = ServiceLocator.getInstance();
    private AlertFilterSettings      committedAlertFilterSettings; // Set each time "Apply" is clicked, or when filters are reset to default values with committing requested 
    /**
     * Null until updateResolutionRuleComboBoxItems first runs. After that it only grows, ordered
     * by description.
     */
    private Set                      resolutionRuleSet;
    
    private static final String ALL_ALERT_SEVERITY_LEVELS = Utilities.getNLS("ALL_CAP");
    
    /**
     * Stored as the resolution rule ID when "all" is selected. resetFilterValuesToCommittedValues
     * checks for it to select index 0.
     */
    private static final int    ALL_RESOLUTION_RULES_ID = -3;
    private static final String ALL_RESOLUTION_RULES = Utilities.getNLS("ALL_CAP");
    
    private static final String RESOLUTION_RULE_DISCLOSED__NOT_TRANSLATED = "Disclosed";
    
    /**
     * Set only while updateResolutionRuleComboBoxItems rebuilds the resolution rule combo model,
     * so the events that rebuild fires leave the buttons as they are.
     */
    private boolean internalAdjustmentOfFilterValueIsOccurring;
    
    /**
     * Constructor
     */
    AlertFilterPanel()
    {
        this.screenValidationMediator = new ScreenValidationMediator();
        this.screenValidationMediator.addScreenUpdateListener(new ScreenUpdateListener()
            {
                public void screenUpdate(ScreenUpdateEvent sue)
                {
                    // Do not enable buttons when an internal adjustment of a filter value is occurring
                    if(AlertFilterPanel.this.internalAdjustmentOfFilterValueIsOccurring)
                    {
                        return; // no button state changes should occur
                    }
                    
                    // Else, the state of the buttons should be set so that they are enabled
                    if(AlertFilterPanel.this.applyButton != null)
                    {
                        AlertFilterPanel.this.applyButton.setEnabled(true);
                    }
                    if(AlertFilterPanel.this.resetButton != null)
                    {
                        AlertFilterPanel.this.resetButton.setEnabled(true);
                    }
                }
            });
        
        // Use a grid bag layout so that components can expand/contract (i.e., weightx) in the available space (for resizing)
        GridBagLayout layout = new GridBagLayout();
        setLayout(layout);
        
        GridBagConstraints constraints;
        
        // Each component's constraints pre-increment, so starting at -1 places the first component
        // at column 0, row 0. Row 0 holds severity, from date, through date and resolution rule.
        // Row 1 holds the two score fields, the line limit and the button panel.
        int gridX = -1;
        int gridY = -1;
        
        // Alert Severity Level
        Object[] conflictRuleVOGroupArray = retrieveConflictRuleVOGroups();
        // Index 0 is the "all" entry and the groups follow at 1..n. The reset methods select index
        // 0 to mean "all".
        Object[] comboBoxItemsArray = new Object[conflictRuleVOGroupArray.length + 1];
        comboBoxItemsArray[0] = ALL_ALERT_SEVERITY_LEVELS;
        System.arraycopy(conflictRuleVOGroupArray, 0, comboBoxItemsArray, 1, conflictRuleVOGroupArray.length);
        this.alertSeverityComboBoxPanel  = new LabelComboBoxPanel(Utilities.getNLS("AlertSeverityLevelLabel"), comboBoxItemsArray, "123456789012345"); // narrow combo box
        this.alertSeverityComboBoxPanel.addScreenValidationMediator(this.screenValidationMediator);
        constraints = new GridBagConstraints(++gridX, ++gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT,0,0,0), 0, 0);
        layout.setConstraints(this.alertSeverityComboBoxPanel, constraints);
        this.add(this.alertSeverityComboBoxPanel);
        
        // From Date
        this.fromDateTextAndButtonPanel = new DateTextAndButtonPanel(Utilities.getNLS("FromDateLabel"));
        this.fromDateTextAndButtonPanel.addScreenValidationMediator(this.screenValidationMediator);
        constraints = new GridBagConstraints(++gridX, gridY, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT,0,0,0), 0, 0);
        layout.setConstraints(this.fromDateTextAndButtonPanel, constraints);
        this.add(this.fromDateTextAndButtonPanel);
        
        // Through Date
        this.throughDateTextAndButtonPanel = new DateTextAndButtonPanel(Utilities.getNLS("ThroughDateLabel"));
        this.throughDateTextAndButtonPanel.addScreenValidationMediator(this.screenValidationMediator);
        constraints = new GridBagConstraints(++gridX, gridY, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT,0,0,0), 0, 0);
        layout.setConstraints(this.throughDateTextAndButtonPanel, constraints);
        this.add(this.throughDateTextAndButtonPanel);
        
        // Resolution Rule (initial state includes just "All")
        comboBoxItemsArray = new Object[]{ALL_RESOLUTION_RULES};
        this.resolutionRuleComboBoxPanel = new LabelComboBoxPanel(Utilities.getNLS("ResolutionRuleLabel"), comboBoxItemsArray, "12345678901234567890123457890123"); // wide combo box
        this.resolutionRuleComboBoxPanel.addScreenValidationMediator(this.screenValidationMediator);
        constraints = new GridBagConstraints(++gridX, gridY, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT,0,0,0), 0, 0);
        layout.setConstraints(this.resolutionRuleComboBoxPanel, constraints);
        this.add(this.resolutionRuleComboBoxPanel);

        // Relationship Score Minimum Value
        this.relationshipScoreMinimumValuePanel = new LabelTextFieldPanel(Utilities.getNLS("RelationshipScoreMinimumValueLabel"),10);
        this.relationshipScoreMinimumValuePanel.addScreenValidationMediator(this.screenValidationMediator);
        this.relationshipScoreMinimumValuePanel.getTextField().setHorizontalAlignment(JTextField.RIGHT);
        // Restart at column 0 for the second row.
        gridX = -1;
        constraints = new GridBagConstraints(++gridX, ++gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT,0,0,0), 0, 0);
        layout.setConstraints(this.relationshipScoreMinimumValuePanel, constraints);
        this.add(this.relationshipScoreMinimumValuePanel);
        
        // Resolution Score Minimum Value
        this.resolutionScoreMinimumValuePanel = new LabelTextFieldPanel(Utilities.getNLS("ResolutionScoreMinimumValueLabel"),10);
        this.resolutionScoreMinimumValuePanel.addScreenValidationMediator(this.screenValidationMediator);
        this.resolutionScoreMinimumValuePanel.getTextField().setHorizontalAlignment(JTextField.RIGHT);
        constraints = new GridBagConstraints(++gridX, gridY, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT,0,0,0), 0, 0);
        layout.setConstraints(this.resolutionScoreMinimumValuePanel, constraints);
        this.add(this.resolutionScoreMinimumValuePanel);
        
        // Maximum Lines in Alert List
        this.maximumLinesInAlertList = new LabelTextFieldPanel(Utilities.getNLS("MaximumLinesInAlertListLabel"),10);
        this.maximumLinesInAlertList.addScreenValidationMediator(this.screenValidationMediator);
        this.maximumLinesInAlertList.getTextField().setHorizontalAlignment(JTextField.RIGHT);
        constraints = new GridBagConstraints(++gridX, gridY, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT,0,0,0), 0, 0);
        layout.setConstraints(this.maximumLinesInAlertList, constraints);
        this.add(this.maximumLinesInAlertList);
        
        // initialize values and as a side-effect, set committedAlertFilterSettings
        resetFilterValuesToDefaultValues(true);
        
        // Apply and Reset buttons
        createApplyResetButtonPanel();
        constraints = new GridBagConstraints(++gridX, gridY, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT,0,0,0), 0, 0);
        layout.setConstraints(this.applyResetPanel, constraints);
        this.add(this.applyResetPanel);
    }
    
    /**
     * @return  an array of ConflictRuleVOGroup objects
     */
    private Object[] retrieveConflictRuleVOGroups()
    {
        List  conflictRuleVOGroupList = null;
        try
        {
            new InitialContext();
            ConflictRuleHome     conflictRuleHome = (ConflictRuleHome)ServiceLocator.getInstance().getHome("com/norvono/conflictrule/ConflictRule");
            List                 conflictRuleVOList = conflictRuleHome.selectAll(this.appState.getDataSource());
            conflictRuleVOGroupList = removeConflictRuleDups(conflictRuleVOList);
        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(NoraAnalyzerApp.getInstance(), e.getLocalizedMessage(), Utilities.getNLS("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
        }
        
        return conflictRuleVOGroupList.toArray();
    }
    
    /**
     * Group ConflictRuleVO objects by shared severity
     * @param   conflictRuleVOList
     * @return  a List of ConflictRuleVOGroup objects
     */
    private static List removeConflictRuleDups(List conflictRuleVOList)
    {
        // A null list gives null, and an empty list gives an empty list. Each rule joins the first
        // group whose hasSharedSeverity accepts it. Groups therefore keep the order of their first
        // rule, and each rule costs one pass over the groups.
        if(conflictRuleVOList == null)
            return null;
        
        List conflictRuleVOGroupList = new ArrayList();
        for(Iterator i = conflictRuleVOList.iterator(); i.hasNext();)
        {
            ConflictRuleVO  conflictRuleVO = (ConflictRuleVO)i.next();
            boolean groupFound = false;
            for(Iterator j = conflictRuleVOGroupList.iterator(); j.hasNext();)
            {
                ConflictRuleVOGroup conflictRuleVOGroup = (ConflictRuleVOGroup)j.next();
                if(conflictRuleVOGroup.hasSharedSeverity(conflictRuleVO))
                {
                    conflictRuleVOGroup.addConflictRuleVO(conflictRuleVO);
                    groupFound = true;
                    break;
                }
            }
            if(!groupFound)
            {
                conflictRuleVOGroupList.add(new ConflictRuleVOGroup(conflictRuleVO));
            }
        }
        
        return conflictRuleVOGroupList;
    }
    
    /**
     * Create the panel that contains the Apply and Reset buttons
     */
    private void createApplyResetButtonPanel()
    {      
        this.applyResetPanel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        this.applyResetPanel.setLayout(layout);
        
        GridBagConstraints constraints;
        
        int gridX = -1;
        int gridY = -1;
        
        // Apply
        this.applyButton = new JGlassButton(Utilities.getNLS("Apply"));
        this.applyButton.setEnabled(false); // should only be enabled when screen changes occur to make change application possible
        this.applyButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    AlertFilterPanel.this.committedAlertFilterSettings = getAlertFilterSettings();
                    // Rewriting the fields from what was just committed replaces any unparsable
                    // score or line text with the number actually committed. Event firing is off
                    // during the rewrite.
                    resetFilterValuesToCommittedValues();
                }
            });
        constraints = new GridBagConstraints(++gridX, ++gridY, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,0,0,0), 0, 0);
        layout.setConstraints(this.applyButton, constraints);
        this.applyResetPanel.add(this.applyButton);
        
        // Reset
        this.resetButton = new JGlassButton(Utilities.getNLS("Reset"));
        this.resetButton.setEnabled(false); // enabled  after changes are made which are at odds with the current state of the filters
        this.resetButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    // The defaults are restored without committing them, so they may differ from
                    // what is applied. Apply is enabled so they can be committed, and Reset is
                    // disabled because the fields already show defaults. The buttons are set
                    // directly because the mediator stays silent until the reset's timer fires.
                    resetFilterValuesToDefaultValues(false);
                    
                    // Ability to apply is then possible and unapplying possible, so adjust buttons
                    AlertFilterPanel.this.applyButton.setEnabled(true);
                    AlertFilterPanel.this.resetButton.setEnabled(false);
                }
            });
        constraints = new GridBagConstraints(++gridX, gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,5,0,0), 0, 0);
        layout.setConstraints(this.resetButton, constraints);
        this.applyResetPanel.add(this.resetButton);
    }
    
    /**
     * @return  an AlertFilterSettings object in which its attributes values are equal to the current filter setting values
     */
    public AlertFilterSettings getAlertFilterSettings()
    {
        AlertFilterSettings alertFilterSettings = new AlertFilterSettings();
        
        // Alert Severity Level
        Object selectedObject = this.alertSeverityComboBoxPanel.getSelectedItem();
        // This compares by identity. The "all" entry is this same String instance, placed at index
        // 0 by the constructor, and every other entry is a ConflictRuleVOGroup.
        if(selectedObject == ALL_ALERT_SEVERITY_LEVELS)
        {
            alertFilterSettings.setAlertSeverityLevel(null);
        }
        else
        {
            alertFilterSettings.setAlertSeverityLevel((ConflictRuleVOGroup)selectedObject);
        }
        
        // From Date
        alertFilterSettings.setFromDate(this.fromDateTextAndButtonPanel.getDate());
        
        // Through Date (save the date/time for the instant just before midnight on the given throughDate)
        Date throughDate = this.throughDateTextAndButtonPanel.getDate();
        // The time of day is replaced with 23:59:59.000 in the local zone, so a through date at
        // any hour still covers that whole day. Milliseconds are dropped, unlike the 23:59:59.999
        // written by the default reset. The through date panel must hold a date here.
        @SuppressWarnings("deprecation")
        Date throughDateTime = new Date(throughDate.getYear(), throughDate.getMonth(), throughDate.getDate(), 23, 59, 59);
        alertFilterSettings.setThroughDate(throughDateTime);
        
        // Resolution Rule
        selectedObject = this.resolutionRuleComboBoxPanel.getSelectedItem();
        // The "all" entry is the ALL_RESOLUTION_RULES instance placed at index 0 by the
        // constructor and by updateResolutionRuleComboBoxItems. Every other entry is a
        // ResolutionRuleComboBoxItem, so the cast below holds.
        if(selectedObject == ALL_RESOLUTION_RULES)
        {
            alertFilterSettings.setResolutionRuleID(ALL_RESOLUTION_RULES_ID);
            alertFilterSettings.setResolutionRuleDescription(null);
        }
        else
        {
            ResolutionRuleComboBoxItem resolutionRuleComboBoxItem = (ResolutionRuleComboBoxItem)selectedObject;
            alertFilterSettings.setResolutionRuleID(resolutionRuleComboBoxItem.getSummary().getResolutionRuleID());
            String desc = resolutionRuleComboBoxItem.toString();
            if (desc.equalsIgnoreCase(Utilities.getNLS("Disclosure"))) // translated "Disclosure" maps to the untranslated English "Disclosed"
                desc = RESOLUTION_RULE_DISCLOSED__NOT_TRANSLATED;
            alertFilterSettings.setResolutionRuleDescription(desc);
        }
        
        // Relationship Score Minimum Value
        int minRelationScore = 0;
        String minRelationScoreStr = this.relationshipScoreMinimumValuePanel.getText();
        try
        {
            // Integer.parseInt does not trim, so text such as "" or " 5" falls back to the
            // committed value. Negative numbers parse and are kept as typed.
            minRelationScore = Integer.parseInt(minRelationScoreStr);
        }
        catch(NumberFormatException nfe)
        {
            // Fall back to the committed relationship score
            minRelationScore = this.committedAlertFilterSettings.getRelationshipScoreMinValue();
        }
        alertFilterSettings.setRelationshipScoreMinValue(minRelationScore);
        
        // Resolution Score Minimum Value
        int minResolutionScore = 0;
        String minResolutionScoreStr = this.resolutionScoreMinimumValuePanel.getText();
        try
        {
            // Same fallback rule as the relationship score: unparsable text takes the committed
            // value, and negatives are kept.
            minResolutionScore = Integer.parseInt(minResolutionScoreStr);
        }
        catch(NumberFormatException nfe)
        {
            // Fall back to the committed resolution score
            minResolutionScore = this.committedAlertFilterSettings.getResolutionScoreMinValue();
        }
        alertFilterSettings.setResolutionScoreMinValue(minResolutionScore);
        
        // Maximum Lines In Alert List
        int maxLinesInAlertListInt = 0;
        String maxLinesInAlertListStr = this.maximumLinesInAlertList.getText();
        try
        {
            // Same fallback rule again. Zero or a negative count typed by the user is kept, unlike
            // the linesToDisplay property, which is normalized.
            maxLinesInAlertListInt = Integer.parseInt(maxLinesInAlertListStr);
        }
        catch(NumberFormatException nfe)
        {
            // Fall back to the committed maximum lines
            maxLinesInAlertListInt = this.committedAlertFilterSettings.getMaxLinesInAlertList();
        }
        alertFilterSettings.setMaxLinesInAlertList(maxLinesInAlertListInt);
        
        return alertFilterSettings;
    }
    
    /**
     * Enable filters based on the view type
     * @param   viewType    View type integer
     */
    public void enableFiltersForViewType(int viewType)
    {
        // All and role alerts enable every filter, while attribute and event alerts enable the same
        // subset: both dates and the line limit. Any other value leaves every filter's enabled state
        // as it is.
        switch(viewType)
        {
        case AlertViewTypeConstants.SHOW_ALL_ALERTS:
        case AlertViewTypeConstants.SHOW_ROLE_ALERTS:
            {
                enableAllAlertFilters();
                break;
            }
        case AlertViewTypeConstants.SHOW_ATTRIBUTE_ALERTS:
            {
                enableAttributeAlertFilters();
                break;
            }
        case AlertViewTypeConstants.SHOW_EVENT_ALERTS:
            {
                enableEventAlertFilters();
                break;
            }
        default:
            {
                // no filters to enable
                break;
            }
        }
    }
    
    /**
     * Reset the filter values to the default values that are based on the application properties
     * 
     * @param   committed   true means that the filter settings should be committed (otherwise, they should not be committed)
     */
    private void resetFilterValuesToDefaultValues(boolean committed)
    {
        // Firing is turned off first, so the programmatic changes below do not enable Apply or
        // Reset. It is turned back on only by the timer at the end.
        this.screenValidationMediator.enableFiringScreenUpdateEvents(false);
        
        // Alert Severity Level
        this.alertSeverityComboBoxPanel.setSelectedIndex(0); // select "all"
        
        // From Date (Today - Number of Days)
        String numberOfDays  = AppState.getInstance().getProperty("alertFilterNumberOfDays");
        int numberOfDaysInt = 0;
        try
        {
            // A missing property arrives as null, and Integer.valueOf(null) throws
            // NumberFormatException, so it also ends up at 99.
            numberOfDaysInt = Integer.valueOf(numberOfDays);
        }
        catch(NumberFormatException nfe) // 99 days is the default
        {
            numberOfDaysInt = 99;
        }
        
        Calendar fromCal = new GregorianCalendar(); // now (with current date & local zone)
        // For example, 99 moves back 98 days, so the range spans today plus the 98 days before it,
        // 99 calendar days. A value of 1, 0 or anything negative leaves the from date on today.
        if((numberOfDaysInt - 1) > 0)
            fromCal.add(Calendar.DATE, -(numberOfDaysInt - 1)); // e.g., 99 "number of days" would result in "99 - 1" since we are counting today but also "99" days back
        fromCal.set(Calendar.HOUR_OF_DAY, 0); // zero am
        fromCal.set(Calendar.MINUTE, 0); // xx:00 (zero minutes)
        fromCal.set(Calendar.SECOND, 0); // xx:xx:00 (zero seconds)
        fromCal.set(Calendar.MILLISECOND, 0); // zero ms
        this.fromDateTextAndButtonPanel.setDate(fromCal.getTime());

        // Through Date (Today)
        Calendar throughCal = new GregorianCalendar(); // now (with current date & local zone)
        throughCal.set(Calendar.HOUR_OF_DAY, 23); // 23 hours
        throughCal.set(Calendar.MINUTE, 59); // xx:59 (59 minutes)
        throughCal.set(Calendar.SECOND, 59); // xx:xx:59 (59 seconds)
        throughCal.set(Calendar.MILLISECOND, 999); // 999 ms
        this.throughDateTextAndButtonPanel.setDate(throughCal.getTime());
      
        // Resolution Rule
        this.resolutionRuleComboBoxPanel.setSelectedIndex(0); // select "all"

        // Relationship Score Minimum Value
        String relationshipScoreMinimumValue = AppState.getInstance().getProperty("alertThreshold"); // number
        if(relationshipScoreMinimumValue == null)
            relationshipScoreMinimumValue = "0"; // no threshold
        else // non-positive or unparsable values are normalized to zero
        {
            try
            {
                // For example, "25" stays "25", while "-5" and "abc" become "0". The property
                // string itself is shown, not the parsed number.
                int relationshipScoreMinimumValueInt = Integer.valueOf(relationshipScoreMinimumValue).intValue();
                if(relationshipScoreMinimumValueInt <= 0)
                    relationshipScoreMinimumValue = "0"; // no threshold
            }
            catch(Exception e)
            {
                relationshipScoreMinimumValue = "0"; // no threshold
            }
        }
        this.relationshipScoreMinimumValuePanel.setText(relationshipScoreMinimumValue);
        
        // Resolution Score Minimum Value (no preference so always default to zero)
        this.resolutionScoreMinimumValuePanel.setText("0"); // no threshold
        
        // Maximum Lines In Alert List (taken from the linesToDisplay property, else DEFAULT_MAXIMUM_LINES_IN_ALERT_LIST)
        String maxLinesInAlertList = AppState.getInstance().getProperty("linesToDisplay"); // number
        if(maxLinesInAlertList == null)
            maxLinesInAlertList = DEFAULT_MAXIMUM_LINES_IN_ALERT_LIST; // set to default (no preference)
        else
        {
            // If the value of the preference is not positive or unparsable, then use the default
            try
            {
                // For example, "250" stays "250", while "0", "-3" and "x" become "100".
                int maxLinesInAlertList2Int = Integer.valueOf(maxLinesInAlertList).intValue();
                if(maxLinesInAlertList2Int <= 0)
                    maxLinesInAlertList = DEFAULT_MAXIMUM_LINES_IN_ALERT_LIST; // set to default
            }
            catch(Exception e)
            {
                maxLinesInAlertList = DEFAULT_MAXIMUM_LINES_IN_ALERT_LIST; // set to default
            }
        }
        this.maximumLinesInAlertList.setText(maxLinesInAlertList);
        
        // This must come after every field is written, because the committed settings are read
        // back from the fields. When called from the constructor this is the first commit, made
        // while committedAlertFilterSettings is still null. That works only because every value
        // written above is a parseable integer, so no parse fallback is reached.
        if(committed)
        {
            this.committedAlertFilterSettings = getAlertFilterSettings();
        }
        
        // Restore the screenValidationMediator's ability to fire ScreenUpdateEvents after the queue of GUI events is handled (in the case of this Reset, all field changes must be completed first before the handler is invoked, else the field changes might not have been completed, thereby fooling the handler into thinking that no change to the state has occurred) 
        Timer enableFiringTimer = new Timer(333, new ActionListener() // 333 ms delay should be enough for all the GUI events to be processed
            {
                public void actionPerformed(ActionEvent ae)
                {
                    AlertFilterPanel.this.screenValidationMediator.enableFiringScreenUpdateEvents(true);
                }
            });
        // This is a one-shot timer. Without setRepeats(false), firing would be switched on again
        // every 333 ms.
        enableFiringTimer.setRepeats(false);
        enableFiringTimer.start();
    }
    
    
    /**
     * Reset the filters back to the committed state
     */    
    private void resetFilterValuesToCommittedValues()
    {
        this.screenValidationMediator.enableFiringScreenUpdateEvents(false);
        
        // Alert Severity Level
        if(this.committedAlertFilterSettings.getAlertSeverityLevel() == null)
        {
            this.alertSeverityComboBoxPanel.setSelectedIndex(0); // select "all"
        }
        else
            this.alertSeverityComboBoxPanel.setSelectedItem(this.committedAlertFilterSettings.getAlertSeverityLevel());
        
        // From Date
        this.fromDateTextAndButtonPanel.setDate(this.committedAlertFilterSettings.getFromDate());
        
        // Through Date
        this.throughDateTextAndButtonPanel.setDate(this.committedAlertFilterSettings.getThroughDate());
        
        // Resolution Rule
        if(this.committedAlertFilterSettings.getResolutionRuleID() != ALL_RESOLUTION_RULES_ID)
        {
            // Select the resolution rule in the resolutionRuleSet that maps to the committed resolution rule, if any
            for(Iterator i = this.resolutionRuleSet.iterator(); i.hasNext(); )
            {
                // In this class, a committed ID other than ALL_RESOLUTION_RULES_ID can only come
                // from a selected ResolutionRuleComboBoxItem. Such an item exists only after
                // updateResolutionRuleComboBoxItems has created resolutionRuleSet, so the set is
                // non-null here.
                ResolutionRuleComboBoxItem resolutionRuleComboBoxItem = (ResolutionRuleComboBoxItem)i.next();
                // Items are matched by description text, the same key the set is ordered by. If no
                // item matches, the combo box keeps whatever it currently shows.
                if(resolutionRuleComboBoxItem.getSummary().getResolutionRuleDesc().equals(this.committedAlertFilterSettings.getResolutionRuleDescription()))
                {
                    this.resolutionRuleComboBoxPanel.setSelectedItem(resolutionRuleComboBoxItem);
                    break;
                }
            }
        }
        else
        {
            this.resolutionRuleComboBoxPanel.setSelectedIndex(0); // select "all"
        }
        
        // Relationship Score Minimum Value
        this.relationshipScoreMinimumValuePanel.setText(""+this.committedAlertFilterSettings.getRelationshipScoreMinValue());
        
        // Resolution Score Minimum Value
        this.resolutionScoreMinimumValuePanel.setText(""+this.committedAlertFilterSettings.getResolutionScoreMinValue());
        
        // Maximum Line in Alert List
        this.maximumLinesInAlertList.setText(""+this.committedAlertFilterSettings.getMaxLinesInAlertList());
        
        // Restore the screenValidationMediator's ability to fire ScreenUpdateEvents after the queue of GUI events is handled (in the case of this Reset, all field changes must be completed first before the handler is invoked, else the field changes might not have been completed, thereby fooling the handler into thinking that no change to the state has occurred)
        Timer enableFiringTimer = new Timer(333, new ActionListener() // 333 ms delay should be enough for all the GUI events to be processed
            {
                public void actionPerformed(ActionEvent ae)
                {
                    AlertFilterPanel.this.screenValidationMediator.enableFiringScreenUpdateEvents(true);
                }
            });
        enableFiringTimer.setRepeats(false);
        enableFiringTimer.start();
    }
    
    /**
     * Reset the filters to their default values and disable the Apply and Reset buttons
     * @param   commitFilters   true means that the default filter settings should be committed
     */
    public void resetFiltersAndButtonsToDefault(boolean commitFilters)
    {
        resetFilterValuesToDefaultValues(commitFilters);
        // These are disabled after the reset, so both buttons end up off. Change events caused by
        // the reset cannot turn them back on while mediator firing is still off.
        this.applyButton.setEnabled(false);
        this.resetButton.setEnabled(false);
    }
    
    /**
     * Reset all the filters based on the committed filter settings
     */
    public void resetFiltersAndButtonsToCommitted()
    {
        resetFilterValuesToCommittedValues();
        // Only Apply is disabled here, and Reset keeps its current state.
        this.applyButton.setEnabled(false);
    }

    /**
     * Enable all filters
     */
    private void enableAllAlertFilters()
    {
        this.alertSeverityComboBoxPanel.setEnabled(true);
        this.fromDateTextAndButtonPanel.setEnabled(true);
        this.throughDateTextAndButtonPanel.setEnabled(true);
        this.resolutionRuleComboBoxPanel.setEnabled(true);
        this.relationshipScoreMinimumValuePanel.setEnabled(true);
        this.resolutionScoreMinimumValuePanel.setEnabled(true);
        this.maximumLinesInAlertList.setEnabled(true);
    }
    
    /**
     * Enable filters applicable for attribute view
     */
    private void enableAttributeAlertFilters()
    {
        this.alertSeverityComboBoxPanel.setEnabled(false);
        this.fromDateTextAndButtonPanel.setEnabled(true);
        this.throughDateTextAndButtonPanel.setEnabled(true);
        this.resolutionRuleComboBoxPanel.setEnabled(false);
        this.relationshipScoreMinimumValuePanel.setEnabled(false);
        this.resolutionScoreMinimumValuePanel.setEnabled(false);
        this.maximumLinesInAlertList.setEnabled(true);
    }
    
    /**
     * Enable filters applicable for event view
     */
    private void enableEventAlertFilters()
    {
        this.alertSeverityComboBoxPanel.setEnabled(false);
        this.fromDateTextAndButtonPanel.setEnabled(true);
        this.throughDateTextAndButtonPanel.setEnabled(true);
        this.resolutionRuleComboBoxPanel.setEnabled(false);
        this.relationshipScoreMinimumValuePanel.setEnabled(false);
        this.resolutionScoreMinimumValuePanel.setEnabled(false);
        this.maximumLinesInAlertList.setEnabled(true);
    }
    
    /**
     * @return  Apply button
     */
    public JButton getApplyButton()
    {
        return this.applyButton;
    }
    
    /**
     * Update the items in the resolutionRuleComboBoxPanel's combo box to be equal to a sorted set of items built from the unassigned SepConflictSummary objects in the List input into this method
     * The selected item is first remembered and then reselected after the list has been reloaded
     * @param   depletedSepConflictSummaries
     *            List of Summary objects
     */
    public void updateResolutionRuleComboBoxItems(List depletedSepConflictSummaries)
    {
        if(depletedSepConflictSummaries == null)
            return;
        
        this.internalAdjustmentOfFilterValueIsOccurring = true; // so that buttons don't become enabled
        
        // Remember the selected item
        Object oldSelectedItem = this.resolutionRuleComboBoxPanel.getSelectedItem();
        
        // Sort set by ResolutionRuleComboBoxItem description (not its id)
        if(this.resolutionRuleSet == null) // first time through
            this.resolutionRuleSet = new TreeSet(new Comparator()
                {
                    public int compare(Object o1, Object o2)
                    {
                        ResolutionRuleComboBoxItem rrcbi1 = (ResolutionRuleComboBoxItem)o1;
                        ResolutionRuleComboBoxItem rrcbi2 = (ResolutionRuleComboBoxItem)o2;
                        // Ordering and equality both come from the description text, in
                        // case-sensitive String order. Two summaries with the same description
                        // therefore count as one item.
                        return rrcbi1.toString().compareTo(rrcbi2.toString());
                    }
                });
        
        for(Iterator resolutionRuleSummaryIterator = depletedSepConflictSummaries.iterator(); resolutionRuleSummaryIterator.hasNext(); )
        {
            Summary resolutionRuleSummary = (Summary)resolutionRuleSummaryIterator.next();
            // Only unassigned SepConflictSummary objects add items. Other Summary types and
            // assigned summaries are skipped.
            if(resolutionRuleSummary instanceof SepConflictSummary && !((SepConflictSummary)resolutionRuleSummary).isAssigned())
            {
                // TreeSet.add ignores an item whose description compares equal to one already
                // present, so one entry is kept per description and the earlier Summary wins. The
                // set is never cleared, so items from earlier calls remain even when they are
                // absent from this list.
                this.resolutionRuleSet.add(new ResolutionRuleComboBoxItem(resolutionRuleSummary));
            }
        }
        
        Object[] resolutionRuleComboBoxItemArray = this.resolutionRuleSet.toArray();
        Object[] comboBoxItemsArray = new Object[resolutionRuleComboBoxItemArray.length+1]; // size of default item list + size of resolution rule array
        comboBoxItemsArray[0] = ALL_RESOLUTION_RULES; // default entry always included
        System.arraycopy(resolutionRuleComboBoxItemArray, 0, comboBoxItemsArray, 1, resolutionRuleComboBoxItemArray.length);
        DefaultComboBoxModel defaultComboBoxModel = new DefaultComboBoxModel(comboBoxItemsArray);
        // Replacing the model fires selection events, and
        // internalAdjustmentOfFilterValueIsOccurring keeps them from enabling the buttons. The old
        // selection can be reselected afterwards because the set keeps its original item
        // instances, and "all" is the same String instance.
        this.resolutionRuleComboBoxPanel.getComboBox().setModel(defaultComboBoxModel);
        
        // Set the previously selected item to be the selected item
        if(oldSelectedItem != null)
            this.resolutionRuleComboBoxPanel.setSelectedItem(oldSelectedItem);
        
        this.internalAdjustmentOfFilterValueIsOccurring = false;
    }

    
    
    /**
     * Combo box item wrapping a Summary, shown by its resolution rule description
     */
    private static class ResolutionRuleComboBoxItem
    {
        private Summary summary;
                
        ResolutionRuleComboBoxItem(Summary summary)
        {
            this.summary = summary;
        }
        
        public String toString()
        {
            return this.summary.getResolutionRuleDesc();
        }
        
        public Summary getSummary()
        {
            return this.summary;
        }
    }
}
