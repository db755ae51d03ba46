/*
 * Builds the Swing parameter form for the load summary report: a data source combo box whose first
 * entry stands for every source, and from and through date fields, each with a calendar popup
 * button, laid out on a GridBagLayout inside a scroll pane. The constructor builds the components,
 * then seeds both dates with today. setupURL extends the superclass URL with the chosen source
 * code and both dates passed through translateToISOFormat, and getReportToRun names the report.
 * The ServiceLocator and AppState singletons supply the source list and the error dialog.
 */
package com.norvono.viscontainer.views.report.loadsummary;

import com.norvono.common.MultiDateFormat;
import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.swing.DataSourceCodeComboBox;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.views.report.ReportView;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.DateFormatter;

/**
 * Subclass of ReportView for Load Summary reports.
 */
public class LoadSummaryReportView extends ReportView {

    /**
     * Value of REPORT_TO_RUN
     */
    public final static String REPORT_TO_RUN = "LOAD_SUMMARY";

    /**
     * Placeholder entry representing all data sources.
     */
    public DataSourceCodeVO ALL_VO = new DataSourceCodeVO(0L, ALL_DEFAULT, ALL_DEFAULT,
            (short) 0,
            0L,
            (short) 0,
            (short) 0,
            (short) 0,
            (short) 0,
            (short) 0,
            0,
            (short) 0,
            (short) 0,
            (short) 0,
            (short) 0,
            (short) 0,
            (short) 0,
            "",
            new Date(),
            new Date(),
            "",
            "",
            (short) 0,
            (short) 0,
            0L,
            (short) 0,
            "");
    /**
     * Gives access to the data source code home that initComponents queries for the combo box
     * entries.
     */
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private AppState appState = AppState.getInstance();
    private DataSourceCodeComboBox dataSourceCode;
    private JLabel dataSourceLabel;
    private JFormattedTextField fromDateFFT;
    private JLabel fromDateLabel;
    private JFormattedTextField thruDateFFT;
    private JLabel thruDateLabel;
    /**
     * Receives the stack trace when loading the data source codes fails.
     */
    private static Logger logger = Logger.getLogger(LoadSummaryReportView.class.getName());

    /**
     * Constructs LoadSummaryReportView
     */
    public LoadSummaryReportView() {
        // Must run before the setValue calls below, because the date fields are only created
        // inside initComponents.
        initComponents();

        fromDateFFT.setValue(new Date());
        thruDateFFT.setValue(new Date());

        fromDateFFT.requestFocus();
    }

    /**
     * Sets up GUI components and layout.
     */
    private void initComponents() {
        JPanel loadSummaryReportForm = new JPanel();
        dataSourceLabel = new JLabel();
        // Both branches below assign this field, so the later layout code sees a combo box whether
        // or not the query succeeded.
        dataSourceCode = null;

        try {
            // Queries the codes for the data source held in AppState; a raw List is used because
            // the ALL_VO entry is inserted next.
            java.util.List dataSourceCodes = serviceLocator.getDataSourceCodeHome().selectAll(appState.getDataSource());
            // Putting ALL_VO at index 0 makes it the first choice; for example, three codes
            // returned become four entries with the all-sources entry on top. An exception here,
            // such as from a list that can't be changed, falls into the catch below.
            dataSourceCodes.add(0, ALL_VO);
            dataSourceCode = new DataSourceCodeComboBox(dataSourceCodes.toArray());
            dataSourceLabel.setLabelFor(dataSourceCode);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            // After logging, the user sees the error message, and the form is still built.
            AppState.getInstance().handleError(LoadSummaryReportView.this, e.getLocalizedMessage(),
                    "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
            // The fallback combo holds only the all-sources entry, so the report can still be
            // requested across every source.
            dataSourceCode = new DataSourceCodeComboBox(new Object[] { ALL_VO });
            dataSourceLabel.setLabelFor(dataSourceCode);
        }

        // Each date field gets its own DateFormatter and MultiDateFormat, so the two fields share
        // no formatting state.
        thruDateFFT = new JFormattedTextField(new DateFormatter(new MultiDateFormat()));
        thruDateLabel = new JLabel();
        thruDateLabel.setLabelFor(thruDateFFT);
        fromDateFFT = new JFormattedTextField(new DateFormatter(new MultiDateFormat()));
        fromDateLabel = new JLabel();
        fromDateLabel.setLabelFor(fromDateFFT);

        loadSummaryReportForm.setLayout(new GridBagLayout());

        loadSummaryReportForm.setName("loadSummaryReportForm"); // NOI18N
        loadSummaryReportForm.setOpaque(false);
        dataSourceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        dataSourceLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                "DataSourceCode_DescriptionLabel"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(dataSourceLabel, gridBagConstraints);

        // In this grid, a component with gridwidth REMAINDER ends its row, so the label and combo
        // box form the first row.
        dataSourceCode.setName("dataSourceCode"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        loadSummaryReportForm.add(dataSourceCode, gridBagConstraints);

        fromDateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(fromDateLabel, gridBagConstraints);

        fromDateFFT.setColumns(20);
        fromDateFFT.setName("fromDate"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        // RELATIVE makes the field the next-to-last cell, leaving the calendar button, with
        // REMAINDER, to close the row.
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(fromDateFFT, gridBagConstraints);

        // The button is bound to fromDateFFT, so a date picked in the popup lands in that field.
        CalendarButton fromDateButton = this.addCalendarPopupButton(fromDateFFT, "fromDate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(fromDateButton, gridBagConstraints);

        thruDateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(thruDateLabel, gridBagConstraints);

        thruDateFFT.setColumns(20);
        thruDateFFT.setName("thruDate"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(thruDateFFT, gridBagConstraints);

        // Same pairing as the from row, bound to thruDateFFT.
        CalendarButton thruDateButton = this.addCalendarPopupButton(thruDateFFT, "thruDate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        loadSummaryReportForm.add(thruDateButton, gridBagConstraints);

        JButton btnRun = this.getReportButton();
        gridBagConstraints = new GridBagConstraints();
        // Column 1 places the run button under the input column rather than the labels; the top
        // inset of 30 separates it from the date rows.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(30, 0, 0, 0);
        loadSummaryReportForm.add(btnRun, gridBagConstraints);

        this.setLayout(new BorderLayout());
        // With BorderLayout the scroll pane fills the view, so the form scrolls when the view is
        // smaller than the grid.
        this.add(new JScrollPane(loadSummaryReportForm));
    }

    /**
     * Sets up URL that will be used to generate report
     * @return URL that will be used to generate report
     */
    public String setupURL() {
        // Starts from the superclass URL and appends this report's parameters to it.
        String url = super.setupURL();

        dataSourceCode.getSelectedItem();
        // The cast relies on every combo entry being a DataSourceCodeVO.
        String dataSourceValue = ((DataSourceCodeVO) dataSourceCode.getSelectedItem()).getCode();
        // ALL_VO carries ALL_DEFAULT as its code, so choosing it sends an empty dataSource value;
        // any other entry sends its own code.
        if (ALL_DEFAULT.equals(dataSourceValue)) {
            dataSourceValue = "";
        }

        url = ReportPipeThread.addURLParam(url, "dataSource", dataSourceValue);
        // The date comes from the field's text, not its committed value, so what is shown in the
        // field is what gets converted and sent.
        url = ReportPipeThread.addURLParam(url, "fromDate", BaseReportForm.translateToISOFormat(fromDateFFT.getText()));
        url = ReportPipeThread.addURLParam(url, "thruDate", BaseReportForm.translateToISOFormat(thruDateFFT.getText()));
        return url;
    }

    /**
     * Gets constant representing report to run
     * @return {@link #REPORT_TO_RUN}
     */
    public String getReportToRun() {
        // Returns the fixed LOAD_SUMMARY constant, the same for every instance.
        return REPORT_TO_RUN;
    }
}
