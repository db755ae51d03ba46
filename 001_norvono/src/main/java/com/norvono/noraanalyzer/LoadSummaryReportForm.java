/*
 * Collects the parameters for the LOAD_SUMMARY report: a data source, a from date and a through
 * date. The data source comes from a combo box whose first entry stands for all sources, and each
 * date field has a calendar popup button. The constructor builds the controls, then fills both
 * dates with today. When a report is run, setupURL takes the base form's URL and appends the data
 * source code, empty for the all entry, and the year, month and day of both dates. getReportToRun
 * names the report.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.swing.DataSourceCodeComboBox;
import com.norvono.swing.cal.CalendarButton;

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
import javax.swing.text.DateFormatter;

public class LoadSummaryReportForm extends BaseReportForm {
	/**
	 * Synthetic first choice in the combo box whose code and description are ALL_DEFAULT; setupURL
	 * turns it into an empty data source parameter. Its other fields are zero, empty or the
	 * current date.
	 */
	public DataSourceCodeVO ALL_VO = new DataSourceCodeVO(0L, ALL_DEFAULT, ALL_DEFAULT, (short) 0, 0L, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0,
			0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, "", new Date(), new Date(), "", "", (short) 0, (short) 0, 0L, (short) 0, "");

	public static final String REPORT_TO_RUN = "LOAD_SUMMARY";

	/**
	 * Both singletons are fetched once in the constructor, before initComponents uses them for the
	 * data source lookup.
	 */
	private ServiceLocator serviceLocator;
	
	private AppState appState;
	private DataSourceCodeComboBox dataSourceCode;
	
	private JLabel dataSourceLabel;
	private JFormattedTextField fromDateFFT;
	private JLabel fromDateLabel;
	private JFormattedTextField thruDateFFT;
	private JLabel thruDateLabel;
	
	private static Logger logger = Logger.getLogger(EntitySearchPanel.class.getName());

	/**
	 * initComponents must come first because it creates the date fields that are then set, so both
	 * dates start as today.
	 */
	public LoadSummaryReportForm() {
		super();
		serviceLocator = ServiceLocator.getInstance();
		appState = AppState.getInstance();
		initComponents();
		fromDateFFT.setValue(new java.util.Date());
		thruDateFFT.setValue(new java.util.Date());	
		fromDateFFT.requestFocus();
	}

	private void initComponents(){

		this.setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("LoadSummary"));
		JPanel dataPanel = new JPanel();
		dataSourceLabel = new JLabel();
		
		dataSourceCode = null;
		// A failed data source lookup is logged and reported through AppState as an error. The
		// combo box then offers only the "all" entry.
		try {
			// Loads the codes for the application's current data source.
			List list = serviceLocator.getDataSourceCodeHome().selectAll(appState.getDataSource());
			// Index 0 makes the all entry the first choice; if the returned list refuses the
			// insert, the catch path below is taken.
			list.add(0, ALL_VO);
			dataSourceCode = new DataSourceCodeComboBox(list.toArray());
			dataSourceLabel.setLabelFor(dataSourceCode);
		} catch (Exception e)	{
			logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
			AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
			dataSourceCode = new DataSourceCodeComboBox(new Object[] { ALL_VO });
			dataSourceLabel.setLabelFor(dataSourceCode);
		}
		
		
		thruDateFFT = new JFormattedTextField(new DateFormatter(new MultiDateFormat()));
		thruDateLabel = new JLabel();
		thruDateLabel.setLabelFor(thruDateFFT);
		fromDateFFT = new JFormattedTextField(new DateFormatter(new MultiDateFormat()));
		fromDateLabel = new JLabel();
		fromDateLabel.setLabelFor(fromDateFFT);
		
		dataPanel.setLayout(new GridBagLayout());
		dataPanel.setName("loadSummaryReportForm");
		dataPanel.setOpaque(false);

		dataSourceLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		dataSourceLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceCode_DescriptionLabel"));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(3, 3, 3, 3);
		dataPanel.add(dataSourceLabel, gbc);
		
		dataSourceCode.setName("dataSourceCode");
		gbc = new GridBagConstraints();
		// REMAINDER ends the first row after the combo box, so each label below starts a new row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(2, 2, 2, 2);
		dataPanel.add(dataSourceCode, gbc);
		
		fromDateLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(3, 3, 3, 3);
		dataPanel.add(fromDateLabel, gbc);

		fromDateFFT.setColumns(20);
		fromDateFFT.setName("fromDate");
		gbc = new GridBagConstraints();
		// RELATIVE makes the field the next-to-last cell of its row, leaving the last cell to the
		// calendar button added after it.
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(3, 3, 3, 3);
		dataPanel.add(fromDateFFT, gbc);

		CalendarButton calendarButton = addCalendarPopupButton(fromDateFFT, "fromDate");

		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(3, 3, 3, 3);
		dataPanel.add(calendarButton, gbc);

		thruDateLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(3, 3, 3, 3);
		dataPanel.add(thruDateLabel, gbc);

		thruDateFFT.setColumns(20);
		thruDateFFT.setName("thruDate");
		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(3, 3, 3, 3);
		dataPanel.add(thruDateFFT, gbc);

		calendarButton = addCalendarPopupButton(thruDateFFT, "thruDate");

		gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(3, 3, 3, 3);
		dataPanel.add(calendarButton, gbc);
		
		JButton button = getReportButton();
		gbc = new GridBagConstraints();
		// Column 1 lines the report button up under the input fields, with a 30-pixel gap above.
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(30, 0, 0, 0);		
		dataPanel.add(button, gbc);
		
		this.setContentPane(dataPanel);
	}
	
	public String setupURL()	{
		
		// Starts from the base form's URL; the parameters below are appended to it in this order.
		String url = super.setupURL();
		
		String dataSource;
		dataSourceCode.getSelectedItem();
		dataSource = ((DataSourceCodeVO) dataSourceCode.getSelectedItem()).getCode();
		// the "all" entry means no data source filter
		if (ALL_DEFAULT.equals(dataSource))	{
			dataSource = "";
		}
		
		url = ReportPipeThread.addURLParam(url, "dataSource", dataSource);
		// Date parts come from the text shown in each field, through the base form's getDateYear,
		// getDateMonth and getDateDay helpers, not from the field's committed value.
		url = ReportPipeThread.addURLParam(url, "From_Date_Year", getDateYear(fromDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "From_Date_Month", getDateMonth(fromDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "From_Date_Day", getDateDay(fromDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "Thru_Date_Year", getDateYear(thruDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "Thru_Date_Month", getDateMonth(thruDateFFT.getText()));
		url = ReportPipeThread.addURLParam(url, "Thru_Date_Day", getDateDay(thruDateFFT.getText()));
		return url;
	}

	/**
	 * Returns REPORT_TO_RUN, the name that identifies this form's report.
	 */
	public String getReportToRun() {
		return REPORT_TO_RUN;
	}
}
