package com.norvono.viscontainer.views.report;

import com.norvono.common.MultiDateFormat;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JRootPane;

/**
 * Base view for running reports on the server.
 */
public class ReportView extends DefaultVisualizerView implements PropertyChangeListener {
    // Label used for the "all" entry.
    public static final String ALL_DEFAULT = ResourceBundle.getBundle("resource/easVisualizer").getString("allBracket");
    public static final String BLANK = "";
    // base URL for server container
    public static final String URL_TEXT = "http://localhost:9080/ibm-eas-visreports/";
    /**
     * Query parameter keys used when building report URLs.
     */
    public static final String REPORT_NAME = "reportName"; //$NON-NLS-1$
    public static final String DATA_SOURCE = "dataSource"; //$NON-NLS-1$
    public static final String FROM_DATE = "fromDate"; //$NON-NLS-1$
    public static final String THRU_DATE = "thruDate"; //$NON-NLS-1$
    public static final String FROM_RESOLUTION_SCORE = "From_Resolution_Score";
    public static final String THRU_RESOLUTION_SCORE = "Thru_Resolution_Score";
    public static final String STATUS = "status"; //$NON-NLS-1$
    public static final String USER = "createUser"; //$NON-NLS-1$
    public static final String GROUP = "createGroup"; //$NON-NLS-1$
    public static final String LANGUAGE = "lang"; //$NON-NLS-1$
    public static final String COUNTRY = "country"; //$NON-NLS-1$
    public static final String VARIANT = "var"; //$NON-NLS-1$

    /** Creates a new instance of ReportView */
    public ReportView() {
        initComponents();
    }

    /** initialize the UI */
    private void initComponents() {

    }

    /** run report button */
    public void runReport() {
        // The report is run by ReportPipeThread using the URL from setupURL, with this view passed
        // along.
        ReportPipeThread.runReportThread(setupURL(), this);
    }

    /** build URL */
    public String setupURL() {
        // The report name comes from getReportToRun, which returns null in this class.
        return setupURL(getReportToRun());
    }

    /**
     * build URL
     * 
     * @param name report name
     * 
     * @return adjusted URL
     */
    public String setupURL(String name) {
        String url = getBaseURL();

        // The base URL is rewritten before any parameters are appended, so getRemoteURL sees it
        // bare.
        url = AppState.getInstance().getRemoteURL(url, true);
        url = ReportPipeThread.addURLParam(url, REPORT_NAME, name);

        // pass current language, country, variant to retrieve proper resources on the server
        url = ReportPipeThread.addURLParam(url, LANGUAGE, Locale.getDefault().getLanguage());
        // Country and variant are empty strings when the default locale has none; they are passed
        // as returned.
        url = ReportPipeThread.addURLParam(url, COUNTRY, Locale.getDefault().getCountry());
        url = ReportPipeThread.addURLParam(url, VARIANT, Locale.getDefault().getVariant());

        return url;
    }

    /** return base URL */
    public String getBaseURL() {
        return URL_TEXT;
    }

    /** return report to run */
    public String getReportToRun() {
        return null;
    }

    /** return run report button */
    public JButton getReportButton() {
        // Created once and cached, so the listener and default-button setup run only on the first
        // call.
        if (runReportButton != null)
            return runReportButton;

        runReportButton = new JGlassButton();
        runReportButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RunReport"));
        runReportButton.setName("runReportButton");
        // The resource string must be non-empty, since its first character is read.
        runReportButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RunReport_MNEM")
                .charAt(0));
        runReportButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                runReportButtonActionPerformed(e);
            }

        });
        runReportButton.setDefaultCapable(true);
        // make it the default button of the enclosing root pane
        Container c = this;
        // Walks up to the enclosing JRootPane. If the view is not yet inside one on the first
        // call, no default button is set here; requestFocus sets it when the view is shown.
        while (c != null) {
            if (c instanceof JRootPane) {
                ((JRootPane) c).setDefaultButton(runReportButton);
                break;
            }
            c = c.getParent();

        }

        return runReportButton;
    }

    /** set and gain focus */
    public void requestFocus() {
        // the shown card's run report button becomes the default (all cards are added at once)
        JRootPane root = getRootPane();
        if (root != null)
            root.setDefaultButton(runReportButton);
        // give the run report button the focus
        this.runReportButton.requestFocus();
    }

    /** run report action */
    public void runReportButtonActionPerformed(ActionEvent e) {
        // run the report
        runReport();
    }

    /**
     * add a calendar field
     * @param field
     * @param name
     * 
     * @return calendar button
     */
    public CalendarButton addCalendarPopupButton(JFormattedTextField field, String name) {
        // give the field a name
        field.setName(name);
        // Fields are keyed by name, so adding a second field with the same name replaces the
        // first.
        if (mapButtons == null)
            mapButtons = new Hashtable();
        mapButtons.put(name, field);

        // add the property change listeners
        field.addPropertyChangeListener(this);
        // The calendar opens on the field's current date, or on now if the field holds no Date.
        Date date;
        if (field.getValue() instanceof Date)
            date = (Date) field.getValue();
        else
            date = new Date();
        CalendarButton cal = new CalendarButton(name, date);
        // Kept out of the focus cycle so tabbing moves between fields only.
        cal.setFocusable(false);
        // Two-way link: a date picked in the calendar arrives at propertyChange and is written
        // into the mapped field. A field edit is re-fired under the field's name and reaches the
        // calendar through the next line.
        cal.addPropertyChangeListener(this);
        addPropertyChangeListener(cal);
        return cal;
    }

    /** property change */
    public void propertyChange(PropertyChangeEvent evt) {
        // if calendar changed
        if ((evt.getNewValue() instanceof Date)
                && (mapButtons.get(evt.getPropertyName()) instanceof JFormattedTextField))
            ((JFormattedTextField) mapButtons.get(evt.getPropertyName())).setValue(evt.getNewValue());

        // if field changed
        if ("value".equalsIgnoreCase(evt.getPropertyName()) && (evt.getSource() instanceof JFormattedTextField)) {
            // Re-fired under the field's name, which matches the calendar button's name.
            // firePropertyChange drops events whose old and new values are equal, which ends the
            // round trip between field and calendar.
            firePropertyChange(((JFormattedTextField) evt.getSource()).getName(), evt.getOldValue(), evt.getNewValue());
        }
    }

    /** get calendar from date string */
    protected Calendar getCalendarFromDateString(String datestring) throws ParseException {
        // The raw input is logged before parsing. A ParseException from parse propagates to the
        // caller.
        logger.log(Level.INFO, datestring);

        MultiDateFormat formatter = new MultiDateFormat();

        Date date = formatter.parse(datestring);
        // Uses the default time zone and locale.
        Calendar cal = (Calendar.getInstance());
        cal.setTime(date);
        // Checked first so the long Calendar string is only built when INFO is enabled.
        if (logger.isLoggable(Level.INFO))
            logger.log(Level.INFO, cal.toString());

        return cal;
    }

    /** map for buttons */
    protected Map mapButtons = null;
    /**
     * Set only by getReportButton.
     */
    private JGlassButton runReportButton;

    // log
    private static Logger logger = Logger.getLogger(ReportView.class.getName());
}
