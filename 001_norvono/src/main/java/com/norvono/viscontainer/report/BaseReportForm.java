/*
 * Base Swing panel for report parameter forms. It builds a report request URL from a base URL, the
 * report name and the default locale, then hands that URL to ReportPipeThread. It also provides a
 * lazily built run button that becomes the default button of an enclosing root pane. It links
 * formatted date fields to CalendarButtons through property change events keyed by the field's
 * name, and offers static helpers that parse date strings.
 */
package com.norvono.viscontainer.report;

import com.norvono.common.MultiDateFormat;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.common.AppState;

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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public class BaseReportForm extends JPanel implements PropertyChangeListener {
	
	/**
	 * Read from the resource bundle when the class loads, so a missing bundle or key makes class
	 * initialization fail.
	 */
	public static final String ALL_DEFAULT = ResourceBundle.getBundle("resource/easVisualizer").getString("allBracket");	
	public static final String BLANK = "";

	public static final String URL_TEXT = "http://localhost:9080/ibm-eas-visreports/";
	public static final String REPORT_NAME = "reportName";
	public static final String DATA_SOURCE = "dataSource";
	public static final String FROM_DATE = "fromDate";
	public static final String THRU_DATE = "thruDate";
	public static final String FROM_RESOLUTION_SCORE = "From_Resolution_Score";
	public static final String THRU_RESOLUTION_SCORE = "Thru_Resolution_Score";
	public static final String STATUS = "status";
	public static final String USER = "createUser";
	public static final String GROUP = "createGroup";
	public static final String LANGUAGE = "lang";
	public static final String COUNTRY = "country";
	public static final String VARIANT = "var";

	/**
	 * Maps each registered field name to its formatted text field; it stays null until the first
	 * addCalendarPopupButton call.
	 */
	protected Map mapButtons = null;

	private JButton runReportButton;
	
	   private static Logger logger = Logger.getLogger(BaseReportForm.class.getName());

	public BaseReportForm() {
		initComponents();
	}

	private void initComponents() {

	}

	/**
	 * Builds the URL through setupURL(), which asks getReportToRun for the name, so subclasses
	 * must override getReportToRun to run a real report.
	 */
	public void runReport() {

		ReportPipeThread.runReportThread(setupURL(), this);

	}

	public String setupURL() {
		
		return setupURL(getReportToRun());
	}

	public String setupURL(String reportToRun) {

		String url = getBaseURL();

		String reportName = reportToRun;

		// The nested calls apply from the inside out: AppState first turns the base URL into its
		// remote form, then the report name, language, country and variant are appended in that
		// order, all taken from the default locale.
		url = ReportPipeThread.addURLParam(ReportPipeThread.addURLParam(ReportPipeThread.addURLParam(
				ReportPipeThread.addURLParam(AppState.getInstance().getRemoteURL(url, true), REPORT_NAME, reportName),
				 LANGUAGE, Locale.getDefault().getLanguage()), COUNTRY, Locale.getDefault().getCountry()), VARIANT,
				Locale.getDefault().getVariant());

		return url;
	}

	public String getBaseURL() {
		return URL_TEXT;
	}

	public String getReportToRun() {
		return null;
	}

	public JButton getReportButton() {

		// The button is built once; later calls return the same instance and skip the root pane
		// search below.
		if (runReportButton != null) {
			return runReportButton;
		}

		runReportButton = new javax.swing.JButton();
		runReportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/printrecord_16.gif"))); 
		runReportButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RunReport")); 
		runReportButton.setName("runReportButton"); 
		runReportButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RunReport_MNEM").charAt(0)); 
		runReportButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				runReportButtonActionPerformed(evt);
			}
		});
		runReportButton.setDefaultCapable(true);
		
		// Walks up the parent chain to the nearest JRootPane. If the panel is not yet in a window
		// on the first call, no default button is set and later calls never retry.
		Container c = this;
		while(c != null) {
			if(c instanceof JRootPane) {
				((JRootPane) c).setDefaultButton(runReportButton);
				break;
			}
			c = c.getParent();
		}
		


		return runReportButton;
	}

	/**
	 * Relies on getReportButton having been called first, since runReportButton is only created
	 * there.
	 */
	public void requestFocus() {
		runReportButton.requestFocus();
	}

	public void runReportButtonActionPerformed(java.awt.event.ActionEvent evt) {
		runReport();
	}

	public CalendarButton addCalendarPopupButton(JFormattedTextField fld, String name) {

		fld.setName(name);
		if (mapButtons == null) {
			mapButtons = new Hashtable();
		}

		// A field name used twice replaces the earlier field in the map.
		mapButtons.put(name, fld);

		fld.addPropertyChangeListener(this);
		
		Date d = null;
		
		// The calendar starts at the field's current Date value, or at the current time when the
		// field holds none.
		if(fld.getValue() instanceof Date) {
			 d = (Date) fld.getValue();
		} else {
			d = new Date();
		}

		CalendarButton cb = new CalendarButton(name, d);
		cb.setFocusable(false);
		cb.addPropertyChangeListener(this);
		// Both directions are wired: the button's events reach this panel, and this panel's
		// re-fired field changes reach the button.
		this.addPropertyChangeListener(cb);

		return cb;
	}

	public void propertyChange(PropertyChangeEvent arg0) {
		// An event whose property name matches a registered field and whose new value is a Date is
		// copied into that field.
		if (arg0.getNewValue() instanceof java.util.Date && mapButtons.get(arg0.getPropertyName()) instanceof JFormattedTextField) {

			((JFormattedTextField) mapButtons.get(arg0.getPropertyName())).setValue((java.util.Date) arg0.getNewValue());
		}
		// A field's own "value" change is re-fired under the field's name, so the matching
		// CalendarButton hears it.
		if ("value".equalsIgnoreCase(arg0.getPropertyName()) && arg0.getSource() instanceof JFormattedTextField) {
			this.firePropertyChange(((JFormattedTextField) arg0.getSource()).getName(), arg0.getOldValue(), arg0.getNewValue());
		}

	}

	/**
	 * Parses with MultiDateFormat and reformats as yyyy-MM-dd. Any failure returns the input
	 * unchanged, so "soon" comes back as "soon".
	 */
	public static String translateToISOFormat(String dateStr) {
		String isoDate = dateStr;

		try {

			MultiDateFormat dateFormat = new MultiDateFormat();
			Date d = null;
			d = dateFormat.parse(dateStr);

			isoDate = new SimpleDateFormat("yyyy-MM-dd").format(d);

		} catch (Exception e) {
			// unparseable input is returned unchanged
		}

		return isoDate;

	}
	
	/**
	 * Unlike translateToISOFormat, a parse failure propagates as ParseException. The Calendar uses
	 * the default time zone and locale.
	 */
	public static Calendar getCalendarFromDateString(String dateStr) throws ParseException {
		
		logger.log(Level.INFO, dateStr);
		
		MultiDateFormat dateFormat = new MultiDateFormat();
		Date d = null;
			d = dateFormat.parse(dateStr);

			Calendar c = Calendar.getInstance();
			c.setTime(d);
			
			if (logger.isLoggable(Level.INFO)) {
				logger.log(Level.INFO, c.toString());
			}
			
			return c;
		
	}

}
