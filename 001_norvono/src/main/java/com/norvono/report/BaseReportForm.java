package com.norvono.report;

import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.common.MultiTimeFormat;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.report.ReportPipeThread;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JRootPane;

@SuppressWarnings({"serial", "all"})
public class BaseReportForm extends VisualizerViewPanel implements PropertyChangeListener{
	public static final String ALL_DEFAULT = ResourceBundle.getBundle("resource/easVisualizer").getString("allBracket");
	public static final String BLANK = "";
	public static final String URL_TEXT ="http://localhost:9080/ibm-eas-visreports/";
	public static final String REPORT_NAME = "reportName";
    public static final String DATA_SOURCE = "dataSource";
    public static final String FROM_DATE = "fromDate";
    public static final String THRU_DATE = "thruDate";
    public static final String LANGUAGE = "lang";
    public static final String COUNTRY = "country";
    public static final String VARIANT = "var";
    public static final String STATUS = "status";
    public static final String USER = "createUser";
    public static final String GROUP = "createGroup";
    
    
	protected Map mapButtons = null;
    private JButton runReportButton;
    
    /** 
     * Creates new form BaseReportForm 
     */
    public BaseReportForm() {
        initComponents();
    }
    
    private void initComponents() {
    	this.setIcon(new ImageIcon(getClass().getResource("/image/reports_16.gif")));
    }
    
    /**
     * Run the selected report
     */
    public void runReport(){
    	// The URL is built at click time, so it picks up the current locale and whatever report
    	// getReportToRun returns at that moment.
    	ReportPipeThread.runReportThread(setupURL(), this);
    }

    /**
     * Format the URL for running the report.
     * These parms must always be passed in.
     */
    public String setupURL(){
       return setupURL(getReportToRun());
    }
    
    /**
     * Setup the remote URL with the report name and the
     * locale as well
     * 
     * @param runReport - the report we want to run
     */
    public String setupURL(String runReport){
    	// The base URL goes through getRemoteURL before any parameters are added, so the report
    	// name and locale parameters are appended to the adjusted URL.
    	String reportURL = getBaseURL();
    	
		reportURL = AppState.getInstance().getRemoteURL(reportURL, true);
		reportURL = ReportPipeThread.addURLParam(reportURL, REPORT_NAME, runReport);
		// Language, country and variant come from the JVM default locale. Country and variant can
		// be empty strings.
		reportURL = ReportPipeThread.addURLParam(reportURL, LANGUAGE, Locale.getDefault().getLanguage());
		reportURL = ReportPipeThread.addURLParam(reportURL, COUNTRY, Locale.getDefault().getCountry());
		reportURL = ReportPipeThread.addURLParam(reportURL, VARIANT, Locale.getDefault().getVariant());
		return reportURL;
    }
    
    /**
     * Return the base URL of the reports
     */
    public String getBaseURL(){
    	return URL_TEXT;
    }
    
    /**
     * Return the report to be run
     */
    public String getReportToRun(){
    	// A subclass that does not override this passes null as the report name.
    	return null;
    }

    // Builds the button once and caches it, so later calls return the same instance.
    public JButton getReportButton(){
    	if(runReportButton != null)
    		return runReportButton;
    	
        runReportButton = new JButton();
		runReportButton.setIcon(new ImageIcon(getClass().getResource("/image/printrecord_16.gif")));
		runReportButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RunReport"));
		runReportButton.setName("runReportButton");
		runReportButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RunReport_MNEM").charAt(0));
		runReportButton.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 runReportButtonActionPerformed(evt);
             }
         });
		
	// The button becomes the root pane's default here if the panel is already inside a root pane
	// on the first call; otherwise addNotify sets it once the panel is added.
	runReportButton.setDefaultCapable(true);
		JRootPane root = null;
                Container parent = this;
                while(root == null && (parent != null)){
                    if(parent instanceof JRootPane){
                        root = ((JRootPane)parent);
                        break;
                    }
                    parent = parent.getParent();
                }
		
		if(root != null){
			root.setDefaultButton(runReportButton);

		}
		
		return runReportButton;
	}

	/** make the run report button the default once inside a root pane */
	public void addNotify() {
		super.addNotify();
		JRootPane root = getRootPane();
		if(runReportButton != null && root != null)
			root.setDefaultButton(runReportButton);
	}

	// Call getReportButton first, because the button field is null until then.
	public void requestFocus() {
		runReportButton.requestFocus();		
	}
	
    /** Handles the report action */
    public void runReportButtonActionPerformed(ActionEvent evt) {
    	runReport();
    }

    
    /**
     * This method is used to add a calendar button to a JFormattedTextField.
     * It maintains the mapping between the button and the text field and also adds 
     * the necessary listeners to proxy PropertyChangeEvents appropriately.
     * @param jFormattedTextField
     * @param propertyName
     * @return		the new calendar button
     */
    public CalendarButton addCalendarPopupButton(JFormattedTextField jFormattedTextField, String propertyName){
    	// Each field is renamed to its property name, and value events are re-fired under that
    	// name. A second call with the same name replaces the earlier field in the map.
    	Date date;
    	jFormattedTextField.setName(propertyName);
    	if(mapButtons == null)
    		mapButtons = new Hashtable();
    	
    	mapButtons.put(propertyName, jFormattedTextField);
    	jFormattedTextField.addPropertyChangeListener(this);
    	// The calendar starts on the field's current Date, or on the current time if the field
    	// holds no Date.
    	if(jFormattedTextField.getValue() instanceof Date) {

    	    date = (Date)jFormattedTextField.getValue();
    	} else {
    	    date = new Date();
    	}
    	CalendarButton calendarButton = new CalendarButton(propertyName, date);
    	calendarButton.setFocusable(false);
    	calendarButton.addPropertyChangeListener(this);
    	// Listeners run both ways: a Date picked on the button is written into the field, and
    	// field changes re-fired by this panel reach the button.
    	this.addPropertyChangeListener(calendarButton);
    	return calendarButton;
    }
    
    /**
     * This simply listens for changes to the underlying text fields and keeps them in sych, and also proxy property change events
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent pce){
    	// A Date-valued event whose property name maps to a field sets that field's value.
    	if(pce.getNewValue() instanceof Date && mapButtons.get(pce.getPropertyName()) instanceof JFormattedTextField)
        	((JFormattedTextField)mapButtons.get(pce.getPropertyName())).setValue(pce.getNewValue());
    	
    	// The field's "value" event is re-fired under the field's name, which is the property name
    	// that calendar buttons listen for.
    	if("value".equalsIgnoreCase(pce.getPropertyName()) && pce.getSource() instanceof JFormattedTextField)
    		this.firePropertyChange(((JFormattedTextField)pce.getSource()).getName(), pce.getOldValue(), pce.getNewValue());
    }
    
	/**
	 * Parses a date typed in any format MultiDateFormat accepts, as the desktop's report form does.
	 */
	public Calendar getCalendarFromDateString(String dateString) throws ParseException {
		return com.norvono.viscontainer.report.BaseReportForm.getCalendarFromDateString(dateString);
	}

	/** The year of a typed date, or "" when the text holds no date. */
	public String getDateYear(String dateString) {
		return getDateField(dateString, Calendar.YEAR);
	}

	/** The month (1 to 12) of a typed date, or "" when the text holds no date. */
	public String getDateMonth(String dateString) {
		return getDateField(dateString, Calendar.MONTH);
	}

	/** The day of the month of a typed date, or "" when the text holds no date. */
	public String getDateDay(String dateString) {
		return getDateField(dateString, Calendar.DAY_OF_MONTH);
	}

	/** The hour (0 to 23) of a typed time, or "" when the text holds no time. */
	public String getTimeHour(String timeString) {
		return getTimeField(timeString, Calendar.HOUR_OF_DAY);
	}

	/** The minute of a typed time, or "" when the text holds no time. */
	public String getTimeMinute(String timeString) {
		return getTimeField(timeString, Calendar.MINUTE);
	}

	private String getDateField(String dateString, int field) {
		try {
			Calendar calendar = getCalendarFromDateString(dateString);
			int value = calendar.get(field);
			return Integer.toString(field == Calendar.MONTH ? value + 1 : value);
		} catch (Exception e) {
			return BLANK;
		}
	}

	private String getTimeField(String timeString, int field) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new MultiTimeFormat().parse(timeString));
			return Integer.toString(calendar.get(field));
		} catch (Exception e) {
			return BLANK;
		}
	}

	/**
	 * Convert a date to ISO format.
	 * 
	 * @param dateString - to convert
	 */
	protected String translateToISOFormat(String dateString) {
		// Any parse failure, including null input, returns the input unchanged. A parsed value
		// that includes a time of day comes out as yyyy-MM-dd only.
		try{
			MultiDateFormat ourFormat = new MultiDateFormat();
			
			Date d = null;
			//strip off the time if present
			d = ourFormat.parse(dateString);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format(d);
		}catch(Exception e){
			//OK if we can't do it this time
			return dateString;
		}
	}
}
