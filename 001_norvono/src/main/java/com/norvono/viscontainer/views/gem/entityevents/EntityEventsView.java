/*
 * Shows the events of one entity over a chosen date interval: a top table with a count and value
 * per event type, and a bottom table with the single events of the type picked in the top table.
 * setEntity must run first. It stores the entity, fills both date fields (earliest event day
 * through today) and calls updateTables, which loads the summary, fills the totals and empties the
 * bottom table. Editing a date, typing in a field or picking a calendar date only enables the
 * Update View button, and the tables reload only when it is pressed. Selecting a summary row loads
 * the bottom table, and a double-click or Enter there opens EventDetailsDialog.
 */
package com.norvono.viscontainer.views.gem.entityevents;

import com.norvono.common.MultiDateFormat;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EventSummaryByTypeInfo;
import com.norvono.gemevent.GemEventInfo;
import com.norvono.lang.EASException;
import com.norvono.swing.GradientPanel;
import com.norvono.swing.Utilities;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;
import com.norvono.viscontainer.views.gem.eventdetails.EventDetailsDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * EntityEventsView provides a set of tables showing the events associated
 * with a given entity for a given date interval
 * The top table (first table) shows summary information for each event
 * type associated with the entity during the date interval.  
 * The bottom table (second table) shows all events of the selected type, in
 * the selected date interval:
 */

public class EntityEventsView extends DefaultVisualizerView implements PropertyChangeListener {
    private final static long serialVersionUID = 1L;

    /**
     * Shared by all instances. Every caught failure in this view is logged at SEVERE before
     * AppState.handleError shows the error to the user.
     */
    private static Logger logger = Logger.getLogger(EntityEventsView.class.getName());
    private AppState appState;
    private ServiceLocator serviceLocator;
    /**
     * Holds the last value delivered to a DataSourceNameChangeListener. It is null until such an
     * event arrives, and getDataSourceName returns it as is.
     */
    private String dataSourceName;

    /**
     * Pixel insets used around grid cells in all three panels.
     */
    private static final int TOP_INDENT = 5;
    private static final int LEFT_INDENT = 5;
    private static final int BOTTOM_INDENT = 5;
    private static final int RIGHT_INDENT = 5;

    /**
     * The text fields hold the dates that queries and reports read. The calendar buttons open
     * popups seeded from the fields and write picked dates back through propertyChange.
     */
    private CalendarButton fromCalendarButton;
    private JFormattedTextField fromDateTextField;
    private JFormattedTextField throughDateTextField;
    private CalendarButton throughCalendarButton;

    /**
     * The summary table drives the events table: its selection listener fills the events table for
     * the chosen type.
     */
    private EntityEventsOfTypeSummaryTable entityEventsOfTypeSummaryTable;
    private EntityEventsOfTypeTable entityEventsOfTypeTable;

    /**
     * Set only by setEntity. Every data load and the report URL read it, so those paths require
     * setEntity to have run.
     */
    private Entity entity;
    private EntityInfo entityInfo;

    /**
     * Disabled after each load and enabled by date edits, so its enabled state shows that the
     * fields may differ from what the tables show.
     */
    private JGlassButton updateViewButton;

    /**
     * Start-of-day and end-of-day dates that the field listeners compare new values against.
     * updateTables sets them, and the listeners also move them forward when a new value is
     * committed.
     */
    private Date originalFromDate;
    private Date originalThroughDate;

    /**
     * Empty until updateTables writes the sum of all summary rows into them.
     */
    private JLabel totalCountValueLbl;
    private JLabel totalValueValueLbl;

    /**
     * The three title parts that getTitle joins. They stay null until a setTitle call, which
     * setEntity makes.
     */
    private String titleText;
    private String subTitleText;
    private String titleSeparator;

    private class DataSourceNameChangeListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent event) {
            // Casts the new value to String, so a non-String value throws ClassCastException.
            dataSourceName = (String)event.getNewValue();
        }
    }

    /**
     * Creates new EntityEventsView
     */
    public EntityEventsView() {
        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();

        JPanel mainPanel = new JPanel();

        // For overall layout
        GridBagLayout gbLayout = new GridBagLayout();
        mainPanel.setLayout(gbLayout);

        // Starts at -1 and is incremented before each add, which places the title, the date row
        // and the split pane in rows 0, 1 and 2.
        int rowCounter = -1;

        JPanel secondaryTitlePanel = createSecondaryTitlePanel();
        rowCounter++;
        gbLayout.setConstraints(secondaryTitlePanel,
            new GridBagConstraints(0, rowCounter, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(secondaryTitlePanel);

        JPanel panel = createDateIntervalSelectionPanel();
        rowCounter++;
        gbLayout.setConstraints(panel, new GridBagConstraints(0, rowCounter, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(
            TOP_INDENT, LEFT_INDENT, 0, 0), 0, 0));
        mainPanel.add(panel);

        // The first component of a vertical split goes on top: the summary panel sits above and
        // the events table below.
        JSplitPane entityDetailsActualSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

        panel = createEntityEventsTablePanel();
        entityDetailsActualSplitPane.setLeftComponent(panel);

        JScrollPane scrollPane = new JScrollPane(createEventsOfTypeTable());
        entityDetailsActualSplitPane.setRightComponent(scrollPane);
        entityDetailsActualSplitPane.setResizeWeight(0.5);
        entityDetailsActualSplitPane.setDividerLocation(0.5);
        entityDetailsActualSplitPane.setDividerSize(8);

        rowCounter++;
        // Only this row has nonzero weights, so the split pane takes all extra space while the
        // title and date rows keep their preferred heights.
        gbLayout.setConstraints(entityDetailsActualSplitPane, new GridBagConstraints(0,
            rowCounter, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(TOP_INDENT, LEFT_INDENT, 0, 0),
            0, 0));
        mainPanel.add(entityDetailsActualSplitPane);

        // Add this panel to this panel
        this.setLayout(new BorderLayout());
        // CENTER of a BorderLayout makes mainPanel fill the whole view.
        this.add(mainPanel, BorderLayout.CENTER);
    }

    private JPanel createEntityEventsTablePanel() {
        JPanel panel = new JPanel();
        GridBagLayout gbLayout = new GridBagLayout();
        panel.setLayout(gbLayout);

        int rowCounter = -1;

        entityEventsOfTypeSummaryTable = new EntityEventsOfTypeSummaryTable();
        entityEventsOfTypeSummaryTable.getAccessibleContext().setAccessibleName
            (Utilities.getNLS("EventSummary"));
        JScrollPane scrollPane = new JScrollPane(entityEventsOfTypeSummaryTable);
        rowCounter++;
        // REMAINDER gridwidth makes the table span all four total columns below it, and weights of
        // 1.0 give it the panel's spare space.
        gbLayout.setConstraints(scrollPane, new GridBagConstraints(0, rowCounter,
            GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(scrollPane);

        entityEventsOfTypeSummaryTable.getSelectionModel().addListSelectionListener(
            new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips the intermediate events fired while a selection is dragged, so the events
                // query runs once, when the selection settles.
                if(e.getValueIsAdjusting())
                    return;

                ListSelectionModel model = (ListSelectionModel) e.getSource();
                // An empty selection loads nothing, so the events table keeps its rows.
                if (!model.isSelectionEmpty()) {
                    // The detail query uses the dates currently in the text fields, which may
                    // differ from the interval the summary was loaded for if the user edited them
                    // without pressing Update View.
                    long eventTypeID = entityEventsOfTypeSummaryTable.getSelectedEventSummaryByTypeInfo().getEventTypeID();
                    showEventsOfType(eventTypeID);
                }
            }
        });

        // The totals row uses columns 0 to 3 in order: count label, count value, value label,
        // value.
        JLabel search = new JLabel(Utilities.getNLS("TotalCountLabel"));
        Font font = search.getFont();
        search.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
        rowCounter++;
        gbLayout.setConstraints(search, new GridBagConstraints(0,
            rowCounter, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(TOP_INDENT, LEFT_INDENT, BOTTOM_INDENT, LEFT_INDENT), 0, 0));
        panel.add(search);
        totalCountValueLbl = new JLabel();
        gbLayout.setConstraints(totalCountValueLbl, new GridBagConstraints(1,
            rowCounter, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(TOP_INDENT, 0, BOTTOM_INDENT, RIGHT_INDENT), 0, 0));
        panel.add(totalCountValueLbl);

        search = new JLabel(Utilities.getNLS("TotalValueLabel"));
        Font oldFont = search.getFont();
        search.setFont(new Font(oldFont.getName(), Font.BOLD, oldFont.getSize()));
        // The larger left inset of 15 sets the value pair apart from the count pair.
        gbLayout.setConstraints(search, new GridBagConstraints(2,
            rowCounter, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
            new Insets(TOP_INDENT, 15, BOTTOM_INDENT, RIGHT_INDENT), 0, 0));
        panel.add(search);
        totalValueValueLbl = new JLabel();
        gbLayout.setConstraints(totalValueValueLbl, new GridBagConstraints(3,
            rowCounter, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(TOP_INDENT, 0, BOTTOM_INDENT, RIGHT_INDENT), 0, 0));
        panel.add(totalValueValueLbl);

        return panel;
    }

    private JTable createEventsOfTypeTable() {
        entityEventsOfTypeTable = new EntityEventsOfTypeTable();
        entityEventsOfTypeTable.getAccessibleContext().setAccessibleName(Utilities.getNLS("EventDetails"));

        entityEventsOfTypeTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // double-click shows details of selected events
                if (e.getClickCount() == 2) {
                    showEventDetailsView(entityEventsOfTypeTable.getSelectedGemEventInfo());
                }
            }
        });

        // support a return-key action (show events)
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        entityEventsOfTypeTable.getInputMap().put(ks, "showInfo");
        entityEventsOfTypeTable.getActionMap().put("showInfo", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showEventDetailsView(entityEventsOfTypeTable.getSelectedGemEventInfo());
            }
        });

        return entityEventsOfTypeTable;
    }

    private JPanel createSecondaryTitlePanel() {
        JPanel secondaryTitlePanel = new GradientPanel(190);
        GridBagLayout secondaryTitlePanelLayout = new GridBagLayout();
        secondaryTitlePanel.setLayout(secondaryTitlePanelLayout);

        // Row 0 holds the separator, and row 1 holds the title and the Report button.
        JComponent separator = createSeparatorComponent();
        // The REMAINDER gridwidth makes the separator span the whole row above the title and the
        // button.
        secondaryTitlePanelLayout.setConstraints(separator, new GridBagConstraints(0,
            0, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        secondaryTitlePanel.add(separator);

        JLabel secondaryTitle = new JLabel(Utilities.getNLS("EventSummary"));
        secondaryTitle.setForeground(Color.WHITE);
        // A weightx of 1.0 on the title gives it all spare width, which pushes the Report button
        // to the right edge.
        secondaryTitle.setFont(secondaryTitle.getFont().deriveFont(Font.BOLD, 12.0f));
        secondaryTitlePanelLayout.setConstraints(secondaryTitle, new GridBagConstraints(
            0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
        secondaryTitlePanel.add(secondaryTitle);

        JGlassButton reportButton = new JGlassButton(Utilities.getNLS("Report"));
        secondaryTitlePanelLayout.setConstraints(reportButton, new GridBagConstraints(
            1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL, new Insets(1, 5, 4, 5), 0, 0));
        secondaryTitlePanel.add(reportButton);
        reportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printReportActionPerformed(evt);
            }
        });

        return secondaryTitlePanel;
    }

    private void printReportActionPerformed(ActionEvent evt) {
        // setupURL builds the base URL for this report context, and the parameters below are
        // appended to it one at a time.
        String context = "ALL_EVENTS_REPORT";
        BaseReportForm reportTool = new BaseReportForm();
        String theURL = reportTool.setupURL(context);
        try {
            // The entity lookup can throw RemoteException, which the catch below handles, so
            // setEntity must have run before Report is pressed.
            theURL = ReportPipeThread.addURLParam(theURL, "entity_id", Long.toString(entity.getVO().getId()));
            // Sends the selected event type, or an empty value when no summary row is selected.
            if (entityEventsOfTypeSummaryTable.getSelectionModel().isSelectionEmpty() == false) {
                theURL = ReportPipeThread.addURLParam(theURL, "event_type_id", Long.toString(entityEventsOfTypeSummaryTable.getSelectedEventSummaryByTypeInfo().getEventTypeID()));
            } else {
                theURL = ReportPipeThread.addURLParam(theURL, "event_type_id", "");
            }
            // Uses the raw text of the fields converted to ISO form, so the report follows typed
            // dates even before Update View is pressed.
            theURL = ReportPipeThread.addURLParam(theURL, "fromDate", BaseReportForm.translateToISOFormat(fromDateTextField.getText()));
            theURL = ReportPipeThread.addURLParam(theURL, "thruDate", BaseReportForm.translateToISOFormat(throughDateTextField.getText()));
            // Hands the finished URL and this view to runReportThread.
            ReportPipeThread.runReportThread(theURL, this);
        } catch (RemoteException ex) {
            // A remote failure is logged and reported to the user; no report runs.
            logger.log(Level.SEVERE, ex.getMessage(), ex);
            // The user sees the same message keys as for every other load failure in this view.
            AppState.getInstance().handleError(getTopLevelAncestor(),
                ResourceBundle.getBundle("resource/easVisualizer").
                getString("ErrorAccessingTheEntityHomeTable"),
                ResourceBundle.getBundle("resource/easVisualizer").
                getString("FatalError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    // Create a solid black separator or divider which is 2 pixels tall.
    private static JComponent createSeparatorComponent() {
        /*
         * Create a panel to use for a line separator, drawn as a black line
         * across the top of the panel.
         */
        JPanel panel = new JPanel() {
            private static final long serialVersionUID = 1L;
            protected void paintComponent(Graphics g) {
                // Draws a one-pixel black line at y 0 across the full width. It then restores the
                // previous color so later painting on the same Graphics keeps its color.
                Dimension d = getSize();
                Color fg = g.getColor();
                g.setColor(new Color(0,0,0));
                g.drawLine(0, 0, d.width, 0);
                g.setColor(fg);
            }
        };

        // Set dimensions so that the panel is sized correctly
        panel.setMinimumSize(new Dimension(-1, 2));
        // Minimum, preferred and maximum heights are all 2, so the layout never makes the strip
        // taller. Its width comes from the BOTH fill across the row.
        panel.setPreferredSize(new Dimension(-1, 2));
        panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 2));

        return panel;
    }

    private JPanel createDateIntervalSelectionPanel() {
        JPanel panel = new JPanel();
        GridBagLayout gbLayout = new GridBagLayout();
        panel.setLayout(gbLayout);

        // Pre-incremented for each component, so the columns run 0 to 6: from label, from field,
        // from button, through label, through field, through button, update button.
        int columnCounter = -1;

        JLabel label = new JLabel(Utilities.getNLS("FromDateLabel"));
        gbLayout.setConstraints(label, new GridBagConstraints(++columnCounter, 0, 1,
            1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(LEFT_INDENT + 2, LEFT_INDENT, 0, 0), 0, 0));
        panel.add(label);

        // MultiDateFormat turns typed text into a Date, which getValue returns once the edit is
        // committed.
        fromDateTextField = new JFormattedTextField(new MultiDateFormat());
        fromDateTextField.getAccessibleContext().setAccessibleName(Utilities.getNLS("FromDateLabel"));
        fromDateTextField.setColumns(10);
        gbLayout.setConstraints(fromDateTextField, new GridBagConstraints(
            ++columnCounter, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(3, LEFT_INDENT, 0, 0), 0, 0));
        panel.add(fromDateTextField);

        // Enable the update button when the from date field changes
        fromDateTextField.addPropertyChangeListener(new PropertyChangeListener()
        {
            // Runs for every property change of the field. Comparing the start-of-day form with
            // originalFromDate turns events without a new date into no-ops. Storing the new date
            // means the same value does not enable the button twice.
            public void propertyChange(PropertyChangeEvent evt) {
                Date originalDate = originalFromDate;
                Date newDate = getAdjustedDateFromFromDateTextField();

                if (!originalDate.equals(newDate)) {
                    updateViewButton.setEnabled(true);
                    originalFromDate = newDate;
                }
            }
        });

        // After user types a key, enable the button
        fromDateTextField.addKeyListener(
            new KeyAdapter() {
                // invokeLater enables the button after the key event has been handled, on any
                // typed character, even before the text parses.
                public void keyTyped(KeyEvent e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            updateViewButton.setEnabled(true);
                        }
                    });
                }
        });

        // originalFromDate is still null at this point. setEntity later gives the button its real
        // target date.
        fromCalendarButton = new CalendarButton(originalFromDate);
        fromCalendarButton.getAccessibleContext().setAccessibleName
            (Utilities.getNLS("FromDateLabel"));

        fromCalendarButton.setFocusable(true);
        fromCalendarButton.setTransferFocus(false);
        // This view receives the button's property changes, and propertyChange copies a picked
        // date into the text field.
        fromCalendarButton.addPropertyChangeListener(this);
        fromCalendarButton.setPopupDateProvider(
            new CalendarButton.PopupDateProvider()
            {
                // The popup opens on the field's current date at start of day, so it follows typed
                // edits rather than the button's stored target.
                public java.util.Date providePopupDate() {
                    return getAdjustedDateFromFromDateTextField();
                }
            }
        );
        gbLayout.setConstraints(fromCalendarButton, new GridBagConstraints(
            ++columnCounter, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(2, LEFT_INDENT, 0, 0), 0, 0));
        panel.add(fromCalendarButton);

        label = new JLabel(Utilities.getNLS("ThroughDateLabel"));
        gbLayout.setConstraints(label, new GridBagConstraints(++columnCounter, 0, 1,
            1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(LEFT_INDENT + 2, 15, 0, 0), 0, 0));
        panel.add(label);

        throughDateTextField = new JFormattedTextField(new MultiDateFormat());
        throughDateTextField.getAccessibleContext().setAccessibleName(Utilities.getNLS("ThroughDateLabel"));
        throughDateTextField.setColumns(10);
        gbLayout.setConstraints(throughDateTextField, new GridBagConstraints(
            ++columnCounter, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(3, LEFT_INDENT, 0, 0), 0, 0));
        panel.add(throughDateTextField);

        throughDateTextField.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Same scheme as the from field, compared against the end-of-day form and
                // originalThroughDate.
                Date originalDate = originalThroughDate;
                Date newDate = getAdjustedDateFromThroughDateTextField();

                if (!originalDate.equals(newDate)) {
                    updateViewButton.setEnabled(true);
                    originalThroughDate = newDate;
                }
            }
        });

        // After user types a key, enable the button
        throughDateTextField.addKeyListener(
            new KeyAdapter() {
                public void keyTyped(KeyEvent e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            updateViewButton.setEnabled(true);
                        }
                    });
                }
        });

        // Like the from button, it starts with a null date until setEntity sets the target.
        throughCalendarButton = new CalendarButton(originalThroughDate);
        throughCalendarButton.getAccessibleContext().setAccessibleName
            (Utilities.getNLS("ThroughDateLabel"));

        throughCalendarButton.setFocusable(true);
        throughCalendarButton.setTransferFocus(false);
        throughCalendarButton.addPropertyChangeListener(this);
        throughCalendarButton.setPopupDateProvider(
            new CalendarButton.PopupDateProvider() {
                public java.util.Date providePopupDate(){
                    // Seeds the popup with the through field's date at 23:59:59.
                    return getAdjustedDateFromThroughDateTextField();
                }
            }
        );
        gbLayout.setConstraints(throughCalendarButton, new GridBagConstraints(
            ++columnCounter, 0, 1, 1, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(2, LEFT_INDENT, 0, 0), 0, 0));
        panel.add(throughCalendarButton);

        updateViewButton = new JGlassButton(Utilities.getNLS("UpdateView"));

        gbLayout.setConstraints(updateViewButton, new GridBagConstraints(
            ++columnCounter, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL, new Insets(-3, 20, RIGHT_INDENT, 0), 0, 0));
        panel.add(updateViewButton);

        // Starts disabled, because nothing has been edited yet.
        updateViewButton.setEnabled(false);

        updateViewButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    // Disabled before loading. If updateTables throws, it stays disabled until the
                    // next date edit.
                    updateViewButton.setEnabled(false);
                    try {
                        // Queries from 00:00:00 of the from day through 23:59:59 of the through
                        // day.
                        updateTables(getAdjustedDateFromFromDateTextField(),
                            getAdjustedDateFromThroughDateTextField());
                    } catch (Exception e) {
                        logger.log(Level.SEVERE, e.getMessage(), e);
                        AppState.getInstance().handleError(getTopLevelAncestor(),
                            ResourceBundle.getBundle("resource/easVisualizer").
                            getString("ErrorAccessingTheEntityHomeTable"),
                            ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"), JOptionPane.ERROR_MESSAGE);
                    }
                }
            });

        return panel;
    }

    // Get a date from the from date text field
    private Date getAdjustedDateFromFromDateTextField() {
        // The field's value is cast to Date. A null value makes adjustDateToStartOfDay throw
        // NullPointerException.
        return adjustDateToStartOfDay((Date) fromDateTextField.getValue());
    }

    // Get a date from the through date text field
    private Date getAdjustedDateFromThroughDateTextField() {
        return adjustDateToEndOfDay((Date) throughDateTextField.getValue());
    }

    // Take the provided date and return a Date object set
    // to the start of the day (12:00am).
    private Date adjustDateToStartOfDay(Date date) {
        // Uses the local time zone, and getYear, getMonth and getDate feed straight back into the
        // same constructor. A value at 15:30:20 becomes 00:00:00 of that day, with milliseconds 0.
        return new Date(date.getYear(), date.getMonth(), date.getDate(), 0, 0, 0);
    }

    // Take the provided date and return a Date object set
    // to the end of the day (11:59:59pm).
    private Date adjustDateToEndOfDay(Date date) {
        // A value at 08:10:00 becomes 23:59:59 of the same day, with milliseconds 0.
        return new Date(date.getYear(), date.getMonth(), date.getDate(), 23, 59, 59);
    }

    /**
     * Must be called before Update View, Report or a table selection, since all of them read
     * entity.
     */
    public void setEntity(Entity entity, EntityInfo entityInfo) {

        this.entity = entity;
        this.entityInfo = entityInfo;

        try {

            // Set the title for the window
            try {
                // Builds a title such as the EntityEvents text, then " - ", then "ID = " and the
                // id. If reading the id throws, for example on a null entityInfo, the catch falls
                // back to the plain title.
                setTitle(Utilities.getNLS("EntityEvents"), " - ",
                    Utilities.getNLS("ID") + " = " + entityInfo.getId());
            } catch (Exception e) {
                setTitle( Utilities.getNLS("EntityEvents"));
            }

            // An entity with no earliest event date gets the current time, so the interval covers
            // today only, from 00:00:00 to 23:59:59.
            Date earliestEventDate = entity.getEarliestEventDate();
            if (earliestEventDate == null) {
                earliestEventDate = new Date();
            }

            // Assigned before setValue because the field's listener compares against it. The value
            // set equals it, so the listener does not enable the button.
            originalFromDate = adjustDateToStartOfDay(earliestEventDate);
            fromCalendarButton.setTargetDate(originalFromDate);
            fromDateTextField.setValue(originalFromDate);

            // The through date defaults to the end of the current day.
            originalThroughDate = adjustDateToEndOfDay(new Date());
            throughCalendarButton.setTargetDate(originalThroughDate);
            throughDateTextField.setValue(originalThroughDate);

            // Ensures the programmatic setup leaves Update View off.
            updateViewButton.setEnabled(false);

            updateTables(originalFromDate, originalThroughDate);

        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(getTopLevelAncestor(),
                ResourceBundle.getBundle("resource/easVisualizer").
                getString("ErrorAccessingTheEntityHomeTable"),
                ResourceBundle.getBundle("resource/easVisualizer").
                getString("FatalError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sets the title.
     */
    public void setTitle(String title) {
        // Separator and subtitle become empty strings, so getTitle returns the title alone.
        titleText = title;
        titleSeparator = "";
        subTitleText = "";
    }

    /**
     * Sets the title.
     */
    public void setTitle(String title, String separator, String subTitle) {
        titleText = title;
        titleSeparator = separator;
        subTitleText = subTitle;
    }

    /**
     * Sets the sub-title and a separator (like "-" or ":").
     */
    public void setSubTitle(String subTitle, String separator) {
        titleSeparator = separator;
        subTitleText = subTitle;
    }

    /**
     * Gets the title.
     */
    public String getTitle() {
        // Joins the three parts: for example a title, " - " and "ID = 42" give the title followed
        // by " - ID = 42".
        return titleText + titleSeparator + subTitleText;
    }

    // Fetch the data into the tables, based on the date range selected
    private void updateTables(Date fromDate, Date throughDate) throws EASException, RemoteException {
        // Records the loaded interval so that later field edits are compared against it.
        originalFromDate = fromDate;
        originalThroughDate = throughDate;
        updateViewButton.setEnabled(false);

        EventSummaryByTypeInfo[] eventSummaryByTypeInfo = null;

        java.util.List eventSummaryList;

        eventSummaryList = entity.getEventSummaryList(fromDate, throughDate);

        // The array is sized exactly to the list, so toArray fills it in place and returns the
        // same array.
        eventSummaryByTypeInfo = new EventSummaryByTypeInfo[eventSummaryList.size()];
        eventSummaryList.toArray(eventSummaryByTypeInfo);
        entityEventsOfTypeSummaryTable.setData(eventSummaryByTypeInfo);
        totalCountValueLbl.setText("" + calculateTotalCount(eventSummaryByTypeInfo));
        // Pattern ###,###.00 always prints two decimals with grouping. 1234.5 becomes 1,234.50 in
        // a locale using comma and dot, and 0 prints as .00 because no integer digit is required.
        totalValueValueLbl.setText(new DecimalFormat("###,###.00").format(calculateTotalValue(eventSummaryByTypeInfo)));

        // Empties the events table because its rows belong to the previous interval. A new summary
        // selection is needed to fill it again.
        entityEventsOfTypeTable.setData(new GemEventInfo[0]);
    }

    /**
     * Adds the per-type counts into a long. An empty array gives 0.
     */
    private long calculateTotalCount(EventSummaryByTypeInfo[] eventSummaryByTypeInfo) {
        long totalCount = 0;
        for (int index = 0; index < eventSummaryByTypeInfo.length; index++) {
            totalCount += eventSummaryByTypeInfo[index].getCount();
        }
        return totalCount;
    }

    /**
     * Adds the per-type values as doubles. An empty array gives 0.0.
     */
    private double calculateTotalValue(EventSummaryByTypeInfo[] eventSummaryByTypeInfo) {
        double totalValue = 0;
        for (int index = 0; index < eventSummaryByTypeInfo.length; index++) {
            totalValue += eventSummaryByTypeInfo[index].getValue();
        }
        return totalValue;
    }

    private void showEventsOfType(long eventTypeID) {
        java.util.List gemEvents = null;
        try {
            // Uses the current field dates, normalized to 00:00:00 and 23:59:59, not the interval
            // the summary was loaded with.
            gemEvents = entity.getEventsOfType(eventTypeID, getAdjustedDateFromFromDateTextField(), getAdjustedDateFromThroughDateTextField());
            GemEventInfo[] gemEventInfoArray = new GemEventInfo[gemEvents.size()];
            gemEvents.toArray(gemEventInfoArray);
            entityEventsOfTypeTable.setData(gemEventInfoArray);
        } catch (Exception e) {
            // On failure the events table keeps its previous rows.
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(getTopLevelAncestor(),
                ResourceBundle.getBundle("resource/easVisualizer").
                getString("ErrorAccessingTheEntityHomeTable"),
                ResourceBundle.getBundle("resource/easVisualizer")
                .getString("FatalError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void showEventDetailsView(GemEventInfo gemEventInfo) {
        // The window ancestor is cast to JFrame and passed to the dialog with the entity and the
        // chosen event. No reference to the dialog is kept.
        new EventDetailsDialog((JFrame)SwingUtilities.getWindowAncestor(this), entity, gemEventInfo);
    }

    // Property change - reset time part of dates on calendar round trip
    public void propertyChange(PropertyChangeEvent evt) {
        // Events from any source other than the two calendar buttons are ignored.
        if (evt.getSource() == fromCalendarButton) {
            Date dateValue = fromCalendarButton.getTargetDate();
            // The field is set only when the picked date differs from its normalized value. That
            // change then goes through the field's listener, which enables Update View.
            if(!getAdjustedDateFromFromDateTextField().equals(dateValue)) {
                fromDateTextField.setValue(dateValue);
            }
        } else if (evt.getSource() == throughCalendarButton) {
            Date dateValue = throughCalendarButton.getTargetDate();
            if(!getAdjustedDateFromThroughDateTextField().equals(dateValue)) {
                throughDateTextField.setValue(dateValue);
            }
        }
    }

    /**
     * Empty override: requesting focus on this view does nothing.
     */
    public void requestFocus() {}

    protected String getDataSourceName() {
        // Returns null until a DataSourceNameChangeListener has received an event.
        return dataSourceName;
    }
}
