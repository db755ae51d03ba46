/*
 * Shows an alert inbox as a Swing window: a combo box picks the alert type view, a collapsible
 * filter panel holds filter settings, and a vertical split pane shows a summary table above and
 * the details of the selected summary below. Choosing a combo item or pressing Refresh runs
 * showView, which builds a new summary panel, empties the detail pane and refreshes the table with
 * the current filter settings. Pressing Apply refreshes the existing summary panel instead.
 * Selecting a table row runs loadDetail, which queries the home that matches the summary's type
 * and installs the matching detail panel. Alert changes only make the Refresh button pulse;
 * nothing reloads until the user asks.
 */
package com.norvono.viscontainer.inboxwindow;

import com.norvono.gemeventsituation.GemEventSituationHome;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.inbox.Summary;
import com.norvono.search.SearchHome;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.sepconflict.AlertFilterSettings;
import com.norvono.sepconflict.ConflictRuleVOGroup;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.SplitPaneWithTitledComponents;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.GemEventSituationInfoPanel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.actions.alert.AlertViewTypeConstants;
import com.norvono.viscontainer.actions.alert.ShowAllAlertsAction;
import com.norvono.viscontainer.actions.alert.ShowAttributeAlertsAction;
import com.norvono.viscontainer.actions.alert.ShowEventAlertsAction;
import com.norvono.viscontainer.actions.alert.ShowRoleAlertsAction;
import com.norvono.viscontainer.alertdetail.AlertChangeListener;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implementing AlertViewTypeConstants is what lets the view type constants in showView and
 * adjustSummaryTableTitle be written unqualified.
 */
public class AlertSummaryWindow extends DefaultVisualizerWindow implements AlertChangeListener, AlertViewTypeConstants, InboxRefreshedListener
{
    private SplitPaneWithTitledComponents splitPane;
    /**
     * Replaced by a new instance on every showView call and null until the first one, so
     * applyFilterValues and loadDetail expect showView to have run already.
     */
    private SummaryInBoxPanel summaryPanel;
    /**
     * Set to null whenever the summary changes, so the bottom pane becomes an empty scroll pane;
     * loadDetail builds its detail panels in local variables instead.
     */
    private SepConflictInBoxPanel detailPanel;
    private AppState appState;
    private ServiceLocator serviceLocator;
    private EASAntiAliasedJLabel alertFilterLabel;
    private JComboBox alertFilterCombo;
    /**
     * Holds the magnitude of the last view type given to showView and is used as the filter level
     * by both showView and applyFilterValues.
     */
    private int viewType;
    private JGlassButton refreshButton;
    /**
     * The last combo item acted on; filterComboChanged compares against it so a single selection
     * change, which fires both a deselect and a select event, rebuilds the view only once.
     */
    private Object lastSelectedFilter = null;
    /**
     * Static, so all instances share one descriptor and setWindowDescriptor replaces it for every
     * window.
     */
    private static WindowDescriptor alertWindowDescriptor = new AlertSummaryWindowDescriptor();
    private WindowRequestListener windowRequestListener;
    private AlertFilterPanel alertFilterPanel;
    private JTwistiePanel filterTwistie;

    /**
     * The listener is stored before initialize and is later handed to each detail panel that
     * loadDetail creates.
     */
    public AlertSummaryWindow(WindowRequestListener windowRequestListener)
    {
        this.windowRequestListener = windowRequestListener;
        initialize();
    }

    /**
     * Pulsing is switched on by alertChanged and switched off again at the end of refreshInbox.
     */
    public void pulseRefreshButton(boolean pulseMode)
    {
        refreshButton.setPulseButton(pulseMode);
    }

    /**
     * The conflict id is not used; any change just signals that a refresh is due.
     */
    public void alertChanged(long conflictSummaryId)
    {
        pulseRefreshButton(true);
    }

    public void refreshInbox()
    {
        // Rebuilds the view for whatever the combo currently shows, so a refresh keeps the user's
        // chosen alert type.
        Object selectedItem = alertFilterCombo.getSelectedItem();

        if (selectedItem instanceof VisViewAction)
        {
            showView(((VisViewAction) selectedItem).getViewType());
        }
        else
        {
            // Any selected item that is not a view action, including null from an empty combo,
            // falls back to showing all alerts.
            showView(SHOW_ALL_ALERTS);
        }

        // Pulsing stops only after the new view is built, which clears the pending-change cue
        // raised by alertChanged.
        refreshButton.setPulseButton(false);
    }

    public void showView(int viewType)
    {
        // Only the stored value is made non-negative; the title, filter enabling and combo
        // selection below receive the value exactly as passed.
        this.viewType = Math.abs(viewType);

        // Filters for the new type are enabled first and then reset to the committed values, so
        // the reset also covers the filters just enabled.
        alertFilterPanel.enableFiltersForViewType(viewType);
        alertFilterPanel.resetFiltersAndButtonsToCommitted();

        adjustSummaryTableTitle(viewType);
        splitPane.setBottomTitleBarVisible(false);

        // A fresh summary panel is built every time; the previous panel and its selection listener
        // are dropped along with it.
        summaryPanel = new SummaryInBoxPanel(this, this);
        summaryPanel.setAccessibleNameForSummaryTable(splitPane.getTopLeftTitle());
        // Each selection change in the new table triggers loadDetail.
        summaryPanel.addSummaryTableListener(new SummaryTableMouseListener());

        // Clearing the field and wrapping it below gives a scroll pane with no view, so stale
        // details from the previous view disappear.
        detailPanel = null;

        // The divider location is saved before both components are swapped and restored
        // afterwards, so the user's split position survives the rebuild.
        int dividerPos = splitPane.getDividerLocation();
        splitPane.setTopComponent(createInsetPanel(summaryPanel, new Insets(0, 1, 0, 1)));
        splitPane.setBottomComponent(new JScrollPane(detailPanel));
        splitPane.setDividerLocation(dividerPos);

        // The filter level is stamped with the non-negative stored view type before the table is
        // refreshed, so the query matches the view now shown.
        AlertFilterSettings filterValues = alertFilterPanel.getAlertFilterSettings();
        filterValues.setFilterLevel(this.viewType);
        summaryPanel.refresh(filterValues);

        // If the combo shows a different item, this selection fires its item listener, and
        // filterComboChanged calls showView once more for the same type; if no item has this view
        // type, the selection stays as it is.
        setAlertTypeFilterCombo(viewType);

        // The window was given new child components, so it is validated to lay them out.
        this.validate();
    }

    /**
     * Callback method when in-box is refreshed. The given list is sent to the
     * alert filter panel to update the resolution rule combo box
     *
     * @param codeList - the list used to update the resolution rule combo box
     */
    public void inboxRefreshed(List codeList)
    {
        alertFilterPanel.updateResolutionRuleComboBoxItems(codeList);
    }

    /**
     * Adjust the title of the Summary panel table based on the alert view
     * type.
     *
     * @param viewType filter view type.
     */
    private void adjustSummaryTableTitle(int viewType)
    {
        // The value arrives unchanged from showView; any value that matches none of the cases, a
        // negative one included, gets the unknown-view-type title.
        switch (viewType)
        {
            case SHOW_ROLE_ALERTS:
                splitPane.setTopLeftTitle(Utilities.getNLS("RoleAlertSummary"));
                break;

            case SHOW_ATTRIBUTE_ALERTS:
                splitPane.setTopLeftTitle(Utilities.getNLS("AttributeAlertSummary"));
                break;

            case SHOW_EVENT_ALERTS:
                splitPane.setTopLeftTitle(Utilities.getNLS("EventAlertSummary"));
                break;

            case SHOW_ALL_ALERTS:
            case DEFAULT_VIEW:
                splitPane.setTopLeftTitle(Utilities.getNLS("AlertSummary_AllTypes"));
                break;

            default:
                splitPane.setTopLeftTitle(Utilities.getNLS("Unknownviewtype"));
                break;
        }
    }

    /**
     * Method to initiate refresh of the in-box summary table when 'Apply' is
     * pushed by the user and user has changed filter setting
     *
     * @param filterValues - the values to use to retrieve data
     */
    private void applyFilterValues(AlertFilterSettings filterValues)
    {
        // Get current filter values
        AlertFilterSettings currFilterValues = alertFilterPanel.getAlertFilterSettings();
        // The settings are read from the panel again rather than taken from the parameter, and the
        // level comes from the view type stored by the last showView call.
        currFilterValues.setFilterLevel(viewType);

        // Refresh the summary table with values in the alert filter panel
        summaryPanel.refresh(currFilterValues);

        // Clear the detail panel as well as the bottom titles
        detailPanel = null;
        // Both bottom titles are set to a single space while the bottom title bar is hidden below.
        splitPane.setBottomLeftTitle(" ");
        splitPane.setBottomRightTitle(" ");

        // Reset panel
        splitPane.setBottomComponent(new JScrollPane(detailPanel));
        splitPane.setBottomTitleBarVisible(false);
        // The location is read after the bottom component was replaced and is then set to that
        // same value.
        int dividerPos = splitPane.getDividerLocation();
        splitPane.setDividerLocation(dividerPos);
    }

    /**
     * Get the current view
     *
     * @return Object - always null
     */
    public Object getCurrentView()
    {
        return null;
    }

    /**
     * Get the window descriptor.
     *
     * @return WindowDescriptor
     */
    public WindowDescriptor getWindowDescriptor()
    {
        return alertWindowDescriptor;
    }

    public void setWindowDescriptor(WindowDescriptor windowDescriptor)
    {
        // Assigns the static field, so the new descriptor is seen by every instance, not just this
        // one.
        alertWindowDescriptor = windowDescriptor;
    }

    /**
     * initialize
    */
    private void initialize()
    {
        // Both singletons are fetched once here and used later by the detail queries in
        // loadDetail.
        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();

        // build the window
        GridBagLayout gridBagLayout = new GridBagLayout();
        this.setLayout(gridBagLayout);

        // Starts at -1 and is incremented before each row, so the three rows get grid rows 0, 1
        // and 2 in the order they are added.
        int gridYPosition = -1;

        //  Create the alert type (filter type) selection panel and attach it to the UI
        JPanel alertTypePanel = createAlertTypeSelectionPanel();
        gridYPosition++;
        gridBagLayout.setConstraints(alertTypePanel,
                                     new GridBagConstraints(0, gridYPosition, 1, 1, 0.0, 0.0,
                                                            GridBagConstraints.NORTHWEST,
                                                            GridBagConstraints.BOTH,
                                                            new Insets(0, 0, 0, 0), 0, 0));
        this.add(alertTypePanel);

        // Create the alert filter twistie panel and the split pane panel
        JPanel splitPanePanel = createTwistieAndSplitPanePanel();
        gridYPosition++;
        // The only row with weight 1.0 in both directions, so all spare space goes to the filter
        // and split pane area while the rows above and below keep their preferred heights.
        gridBagLayout.setConstraints(splitPanePanel,
                                     new GridBagConstraints(0, gridYPosition, 1, 1, 1.0, 1.0,
                                                            GridBagConstraints.NORTHWEST,
                                                            GridBagConstraints.BOTH,
                                                            new Insets(0, 0, 0, 0), 0, 0));
        this.add(splitPanePanel);

        //  Create the "Refresh" button and attach it to the UI
        refreshButton = new JGlassButton();
        // ResourceBundle.getBundle throws MissingResourceException if the bundle or the key cannot
        // be found, which would abort construction.
        refreshButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Refresh"));
        refreshButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                refreshInbox();
            }
        });
        gridYPosition++;
        // Anchored north-east with no fill, so the button keeps its natural size at the right edge
        // of its row.
        gridBagLayout.setConstraints(refreshButton,
                                     new GridBagConstraints(0, gridYPosition, 1, 1, 0.0, 0.0,
                                                            GridBagConstraints.NORTHEAST,
                                                            GridBagConstraints.NONE,
                                                            new Insets(4, 0, 5, 5), 0, 0));
        this.add(refreshButton);
    }

    /**
     *
     * @return JPanel - the UI panel that contains the alert type selection UI component
     */
    private JPanel createAlertTypeSelectionPanel()
    {
        JPanel alertTypePanel = new JPanel(new GridBagLayout());

        // Create and attach the alert type selection label to the alert type panel
        String strAccessibleName = ResourceBundle.getBundle("resource/easVisualizer").getString("DisplayAlertsByTypeHTML");
        alertFilterLabel = new EASAntiAliasedJLabel(strAccessibleName);
        alertFilterCombo = new JComboBox();
        // The label text is run through Utilities.stripHTML before it is used as the accessible
        // name, so screen readers get the label's wording for the combo.
        alertFilterCombo.getAccessibleContext().setAccessibleName(Utilities.stripHTML(strAccessibleName, ""));

        // Add an action to the alert filter combo box (view selection box)
        alertFilterCombo.addItem(new ShowAllAlertsAction(null));
        alertFilterCombo.addItem(new ShowRoleAlertsAction(null));
        alertFilterCombo.addItem(new ShowAttributeAlertsAction(null));

        alertFilterCombo.addItem(new ShowEventAlertsAction(null));

        // Use the longest item text as the prototype display value of the combo box
        int maxSize = 0;
        String preferredValue = "";
        for (int i = 0; i < alertFilterCombo.getItemCount(); i++)
        {
            int currentItemSize = alertFilterCombo.getItemAt(i).toString().length();
            if (currentItemSize > maxSize)
            {
                maxSize = currentItemSize;
                preferredValue = alertFilterCombo.getItemAt(i).toString();
            }
        }

        // A prototype value makes the combo size itself from that one string instead of measuring
        // every item.
        alertFilterCombo.setPrototypeDisplayValue(preferredValue);

        // The listener is added only after the items exist, so filling the combo never calls
        // showView; no summary is built until showView is called or the selection changes.
        alertFilterCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                filterComboChanged();
            }
        });

        // attach the alert filter label and the alert filter combo box (view selection UI component)
        GridBagConstraints gridBagConstraintsAlertFilterLabel = new GridBagConstraints();
        gridBagConstraintsAlertFilterLabel.gridx = 0;
        gridBagConstraintsAlertFilterLabel.gridy = 0;
        gridBagConstraintsAlertFilterLabel.anchor = GridBagConstraints.WEST;
        gridBagConstraintsAlertFilterLabel.insets = new Insets(3, 6, 3, 2);
        alertTypePanel.add(alertFilterLabel, gridBagConstraintsAlertFilterLabel);

        GridBagConstraints gridBagConstraintsAlertFilterCombo = new GridBagConstraints();
        gridBagConstraintsAlertFilterCombo.gridx = 1;
        gridBagConstraintsAlertFilterCombo.gridy = 0;
        gridBagConstraintsAlertFilterCombo.anchor = GridBagConstraints.WEST;
        gridBagConstraintsAlertFilterCombo.insets = new Insets(3, 5, 3, 2);
        alertTypePanel.add(alertFilterCombo, gridBagConstraintsAlertFilterCombo);

        // Create and attach a panel to the alert filter panel just
        // to take up the unused space in the panel
        GridBagConstraints gridBagConstraintsAlertFilterPanel = new GridBagConstraints();
        // The filler takes all extra width through weightx 1.0, which keeps the label and combo at
        // the left of the row.
        gridBagConstraintsAlertFilterPanel.gridx = 2;
        gridBagConstraintsAlertFilterPanel.gridy = 0;
        gridBagConstraintsAlertFilterPanel.anchor = GridBagConstraints.WEST;
        gridBagConstraintsAlertFilterPanel.fill = GridBagConstraints.BOTH;
        gridBagConstraintsAlertFilterPanel.weightx = 1.0;
        alertTypePanel.add(new JPanel(), gridBagConstraintsAlertFilterPanel);

        return alertTypePanel;
    }

    /**
     * creates the SplitPaneWithTitledComponents for the in-box window
     *
     * @return JPanel
     */
    private JPanel createTwistieAndSplitPanePanel()
    {
        JPanel twistieAndSplitPane = new JPanel();
        GridBagLayout twistieAndSplitPaneLayout = new GridBagLayout();
        twistieAndSplitPane.setLayout(twistieAndSplitPaneLayout);

        // Same pre-increment row pattern as in initialize: the twistie lands in row 0 and the
        // split pane in row 1.
        int yPos = -1;
        JPanel twistiePanel = createTwistiePanel();
        yPos++;
        twistieAndSplitPaneLayout.setConstraints(twistiePanel,
                                                 new GridBagConstraints(0, yPos, 1, 1, 0.0, 0.0,
                                                                        GridBagConstraints.NORTHWEST,
                                                                        GridBagConstraints.BOTH,
                                                                        new Insets(0, 0, 0, 0), 0, 0));
        twistieAndSplitPane.add(twistiePanel);

        // Create the split pane to contain the summary list and detail panels
        splitPane = new SplitPaneWithTitledComponents(JSplitPane.VERTICAL_SPLIT);
        // The initial divider sits 300 pixels from the top; later component swaps save and restore
        // whatever location it has by then.
        splitPane.setDividerSize(8);
        splitPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        splitPane.setDividerLocation(300);
        yPos++;
        twistieAndSplitPaneLayout.setConstraints(splitPane,
                                                 new GridBagConstraints(0, yPos, 1, 1, 1.0, 1.0,
                                                                        GridBagConstraints.NORTHWEST,
                                                                        GridBagConstraints.BOTH,
                                                                        new Insets(0, 0, 0, 0), 0, 0));
        twistieAndSplitPane.add(splitPane);

        return twistieAndSplitPane;
    }

    /**
     *
     * @return JPanel - a panel containing the twistie and alert filter panel that
     *                  enables user to filter the in-box information
     */
    private JPanel createTwistiePanel()
    {
        JPanel twistiePanel = new JPanel();
        GridBagLayout twistieLayout = new GridBagLayout();
        twistiePanel.setLayout(twistieLayout);

        int yPos = -1;

        // Create the alert filter panel; pressing Apply disables the button and applies the filter
        alertFilterPanel = new AlertFilterPanel();
        // The button is disabled before the filter is applied, so a second press cannot start
        // another refresh with the same settings.
        alertFilterPanel.getApplyButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                alertFilterPanel.getApplyButton().setEnabled(false);
                applyFilterValues(alertFilterPanel.getAlertFilterSettings());
            }
        });

        // The minimum and preferred sizes below are copied from the filter panel once, at
        // construction; later changes to the panel's size are not passed on to the twistie.
        filterTwistie = new JTwistiePanel(Utilities.getNLS("DisplayFilters"), false);
        filterTwistie.setContentPanel(alertFilterPanel);
        filterTwistie.setMinimumDimensionOfContentPanel(alertFilterPanel.getMinimumSize());
        filterTwistie.setPreferredDimensionOfContentPanel(alertFilterPanel.getPreferredSize());
        filterTwistie.setShowBorder(true);
        yPos++;
        twistieLayout.setConstraints(filterTwistie,
                                     new GridBagConstraints(0, yPos, 1, 1, 1.0, 1.0,
                                                            GridBagConstraints.NORTHWEST,
                                                            GridBagConstraints.BOTH,
                                                            new Insets(0, 0, 0, 0), 0, 0));
        twistiePanel.add(filterTwistie);

        return twistiePanel;
    }

    /**
     * Method to programatically contract the twistie panel connected to the
     * filter component.
     */
    public void contractTwistie()
    {
        filterTwistie.contractTwistie();
    }

    /**
     * Method to reset the alert filter combo box selected index to the first
     * row(Show All Alerts).
     */
    public void resetFilterCombo()
    {
        // Index 0 is the show-all action; if a different item was selected, this fires the item
        // listener and rebuilds the view through filterComboChanged.
        alertFilterCombo.setSelectedIndex(0);
    }

    /**
     * Resets the twistie panel viewing filters and buttons to their defaults.
     *
     * @param makeEnabled - boolean variable passed on to the alert filter panel for the buttons
     */
    public void resetFiltersAndButtonsToDefault(boolean makeEnabled)
    {
        alertFilterPanel.resetFiltersAndButtonsToDefault(makeEnabled);
    }

    /**
     * loads the proper detail panel
     */
    private void loadDetail()
    {
        // Show wait cursor while we load
        setShowWaitCursor(true);

        // The wait cursor switched on just above is switched off at the end of finishWork,
        // whatever branch runs there, including the exception case.
        SwingThread thisThread = new SwingThread(null)
        {
            // Holds the summary captured in doWork so finishWork builds its panel for the same
            // summary that was queried, even if the table selection has moved in between.
            Summary theSummary = null;

            public Object doWork(Object parm)
            {
                try
                {
                    // Stays null if the summary is none of the three handled types, for example
                    // when nothing is selected; finishWork then installs nothing.
                    List detail = null;

                    // The user name is read for every load but passed only to the unassigned
                    // conflict and event queries.
                    String userId = appState.getUserInfo().getUserName();
                    AlertFilterSettings filterValues = alertFilterPanel.getAlertFilterSettings();

                    theSummary = summaryPanel.getConflictSummary();

                    if (theSummary instanceof SepConflictSummary)
                    {
                        SepConflictHome home = serviceLocator.getSepConflictHome();
                        // Assigned conflicts are fetched by data source alone; unassigned ones are
                        // fetched by the summary's grouping fields together with the filter's line
                        // limit, date range and severity.
                        if (((SepConflictSummary) theSummary).isAssigned())
                        {
                            detail = home.selectAssignedInfoByUser(appState.getDataSource());
                        }
                        else
                        {
                            // A missing severity level is passed on as a null string; otherwise
                            // its toString value is sent.
                            ConflictRuleVOGroup sevLevel = filterValues.getAlertSeverityLevel();

                            String sevLevelVal = null;

                            if (sevLevel != null)
                            {
                                sevLevelVal = sevLevel.toString();
                            }

                            detail = home.selectUnassignedInfoByConflictRuleId(appState.getDataSource(),
                                                                               ((SepConflictSummary) theSummary).getConflictRuleId(),
                                                                               ((SepConflictSummary) theSummary).getResolutionRuleID(),
                                                                               ((SepConflictSummary) theSummary).getRelationshipScore(),
                                                                               ((SepConflictSummary) theSummary).getStoredLikenessScore(),
                                                                               ((SepConflictSummary) theSummary).getPathStrength(),
                                                                               ((SepConflictSummary) theSummary).getStatus(),
                                                                               ((SepConflictSummary) theSummary).getDegreesOfSeparation(),
                                                                               userId,
                                                                               filterValues.getMaxLinesInAlertList(),
                                                                               filterValues.getFromDate(),
                                                                               filterValues.getThroughDate(),
                                                                               sevLevelVal);
                        }
                    }
                    else if (theSummary instanceof SearchResultSummary)
                    {
                        SearchResultSummary sr = (SearchResultSummary) theSummary;
                        SearchHome home = serviceLocator.getSearchHome();
                        
                        // The same assigned and unassigned split applies, but the unassigned
                        // search query filters on status, resolution rule and description and
                        // takes no user id.
                        if (sr.isAssigned())
                        {
                            detail = home.selectAssignedInfoByUser(appState.getDataSource());
                        }
                        else
                        {
                            detail = home.selectUnassignedInfoByGroup(appState.getDataSource(),
                                                                      sr.getStatus(),
                                                                      sr.getResolutionRuleDesc(),
                                                                      sr.getDescript(),
                                                                      filterValues.getMaxLinesInAlertList(),
                                                                      filterValues.getFromDate(),
                                                                      filterValues.getThroughDate());
                        }
                    }
                    else if (theSummary instanceof GemEventSituationSummary)
                    {
                        GemEventSituationSummary sr = (GemEventSituationSummary) theSummary;
                        GemEventSituationHome home = serviceLocator.getGemEventSituationHome();
                        
                        // Unlike the other two types, the assigned query here also receives the
                        // summary itself.
                        if (sr.isAssigned())
                        {
                            detail = home.selectAssignedInfoByUser(appState.getDataSource(), sr);
                        }
                        else
                        {
                            detail = home.selectUnassignedInfoByGroup(appState.getDataSource(),
                                                                      sr, 
                                                                      userId,
                                                                      filterValues.getMaxLinesInAlertList(),
                                                                      filterValues.getFromDate(),
                                                                      filterValues.getThroughDate());
                        }
                    }
                    return detail;
                }
                catch (IndexOutOfBoundsException e)
                {
                    // Exceptions are returned as the work result instead of being thrown; both
                    // catch blocks do exactly the same thing.
                    return e;
                }
                catch (Exception e)
                {
                    return e;
                }
            }

            public void finishWork(Object parm, boolean exception, Exception e)
            {
                // When the exception flag is set, no detail panel is installed, but layout and the
                // cursor are still reset below.
                if (!exception)
                {
                    List detail = (List) parm;

                    if (theSummary instanceof SepConflictSummary)
                    {
                        Utilities.translateDisclosedMMRuleDesc(detail);

                        // Set titled bar for bottom panels ..
                        splitPane.setBottomTitleBarVisible(true);
                        splitPane.setBottomLeftTitle(Utilities.getNLS("RoleAlertList"));

                        // The visible count is the smaller of the line limit and the summary's
                        // total count: a limit of 100 with a count of 250 gives 100, and a limit
                        // of 100 with a count of 40 gives 40.
                        long th = alertFilterPanel.getAlertFilterSettings().getMaxLinesInAlertList();
                        long ct = ((SepConflictSummary) theSummary).getCount();
                        long to;

                        if (th < ct)
                        {
                            to = th;
                        }
                        else
                        {
                            to = ct;
                        }

                        // The format arguments are the visible count first and the total second,
                        // so a limit of 100 and a count of 250 pass 100 and 250.
                        splitPane.setBottomRightTitle(MessageFormat.format(Utilities.getNLS("1toXofY"),
                                                                           new Long(to),
                                                                           new Long(ct)));

                        // The title is the description, " - ", the localized Score label, ": " and
                        // the score cast to int, so a fractional score such as 87.9 shows as 87.
                        String title = ((SepConflictSummary) theSummary).getDescript() + " - " +
                                       ResourceBundle.getBundle("resource/easVisualizer").getString("Score") +
                                       ": " + Integer.toString((int)((SepConflictSummary) theSummary).getRelationshipScoreForDisplay());

                        SepConflictInBoxPanel panel = new SepConflictInBoxPanel();

                        panel.setData((SepConflictSummary) theSummary, title, detail);
                        panel.addWindowRequestListener(windowRequestListener);
                        
                        // Only the conflict panel is wrapped in a one-pixel side inset; the search
                        // and event panels below are placed in the split pane directly.
                        int dividerPos = splitPane.getDividerLocation();
                        splitPane.setBottomComponent(createInsetPanel(panel, new Insets(0, 1, 0, 1)));
                        splitPane.setDividerLocation(dividerPos);
                    }
                    else if (theSummary instanceof SearchResultSummary)
                    {
                        // Set titled bar for bottom panels ..
                        splitPane.setBottomTitleBarVisible(true);
                        splitPane.setBottomLeftTitle(Utilities.getNLS("AttributeAlertList"));

                        long th = alertFilterPanel.getAlertFilterSettings().getMaxLinesInAlertList();
                        long ct = ((SearchResultSummary) theSummary).getCount();
                        long to;

                        if (th < ct)
                        {
                            to = th;
                        }
                        else
                        {
                            to = ct;
                        }

                        // Same visible-count rule as for conflicts: the smaller of the line limit
                        // and this summary's count, then the total.
                        splitPane.setBottomRightTitle(MessageFormat.format(Utilities.getNLS("1toXofY"),
                                                                           new Long(to),
                                                                           new Long(ct)));

                        // This panel is built with a reference back to this window, unlike the
                        // other two detail panels.
                        SearchResultListPanel panel = new SearchResultListPanel(AlertSummaryWindow.this);
                        panel.addWindowRequestListener(windowRequestListener);
                        panel.setData(null, detail);
                        int dividerPos = splitPane.getDividerLocation();
                        splitPane.setBottomComponent(panel);
                        splitPane.setDividerLocation(dividerPos);
                    }
                    else if (theSummary instanceof GemEventSituationSummary)
                    {
                        // Set titled bar for bottom panels ..
                        splitPane.setBottomTitleBarVisible(true);
                        splitPane.setBottomLeftTitle(Utilities.getNLS("EventAlertList"));

                        long th = alertFilterPanel.getAlertFilterSettings().getMaxLinesInAlertList();
                        long ct = ((GemEventSituationSummary) theSummary).getCount();
                        long to;

                        if (th < ct)
                        {
                            to = th;
                        }
                        else
                        {
                            to = ct;
                        }

                        // Same visible-count rule again, computed from the event summary's own
                        // count.
                        splitPane.setBottomRightTitle(MessageFormat.format(Utilities.getNLS("1toXofY"),
                                                                           new Long(to),
                                                                           new Long(ct)));
                        GemEventSituationInfoPanel panel = new GemEventSituationInfoPanel();
                        panel.addWindowRequestListener(windowRequestListener);
                        // The event panel gets an empty title, unlike the conflict panel's
                        // description and score title.
                        panel.setData((GemEventSituationSummary) theSummary, "", detail);
                        int dividerPos = splitPane.getDividerLocation();
                        splitPane.setBottomComponent(panel);
                        splitPane.setDividerLocation(dividerPos);
                    }
                }

                // Runs after every branch, including the exception case and a summary of an
                // unhandled type.
                doLayout();
                setShowWaitCursor(false);
            }
        };

        // Each selection event starts its own load; the table listener does not check whether a
        // load is already running.
        thisThread.start();
    }

    /**
     * Creates an inset panel containing the given JPanel
     *
     * @return JPanel
     * @param p JPanel
     * @param i Insets
     */
    private JPanel createInsetPanel(JPanel p, Insets i)
    {
        // A single grid cell with fill BOTH and weight 1.0 both ways makes the wrapped panel fill
        // the wrapper, minus the given insets.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = i;
        panel.add(p, gbc);
        panel.setBackground(panel.getBackground());

        return panel;
    }

    /**
     * Makes the selected combo item the current passed in viewType.
     *
     * @param viewType filter view type.
     */
    private void setAlertTypeFilterCombo(int viewType)
    {
        // Selects the first VisViewAction whose view type matches and skips any other kind of
        // item.
        for (int i = 0; i < alertFilterCombo.getItemCount(); i++)
        {
            Object item = alertFilterCombo.getItemAt(i);

            if (item instanceof VisViewAction)
            {
                if (viewType == ((VisViewAction) item).getViewType())
                {
                    alertFilterCombo.setSelectedItem(item);
                    break;
                }
            }
        }
    }

    /**
     * Callback method that gets called whenever the view selection combo box
     * changes state.
     */
    private void filterComboChanged()
    {
        Object selectedItem = alertFilterCombo.getSelectedItem();

        // Item events from entries that are not view actions are ignored.
        if (!(selectedItem instanceof VisViewAction))
        {
            return;
        }

        // Each selection change fires a deselect and a select event; the second one finds the same
        // item here and returns, so the view is built once.
        if (selectedItem.equals(lastSelectedFilter))
        {
            return;
        }

        // Recorded before showView runs, so the item event fired when showView syncs the combo
        // finds this item and returns early instead of recursing.
        lastSelectedFilter = selectedItem;

        AbstractAction action = (AbstractAction) selectedItem;

        showView(((VisViewAction) action).getViewType());

        // The action is already selected at this point, so this call fires no new item event.
        alertFilterCombo.setSelectedItem(action);
    }

    /**
     * Loads the detail panel whenever the summary table selection changes.
     */
    private class SummaryTableMouseListener implements ListSelectionListener
    {
        /**
         * valueChanged
         *
         * @param e the list selection event detail
         */
        public void valueChanged(ListSelectionEvent e)
        {
            // Fires for every selection change, including intermediate events while the user is
            // still dragging a selection, and each one starts a new detail load.
            loadDetail();
        }
    }

}
