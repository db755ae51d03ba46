/*
 * Swing report form with a from-date and a through-date, each with a text field parsed by
 * MultiDateFormat and a calendar popup button, plus a report button placed below them. The
 * constructor builds the components and then fills both fields with the current date, so the
 * initial range is today to today. When the report runs, setupURL takes the base URL and adds
 * year, month and day parameters for each date. getReportToRun returns the fixed report key.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.swing.cal.CalendarButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DisclosedRelationshipsLogReportForm extends BaseReportForm {
    /**
     * Fixed key that getReportToRun hands back to the base form to pick the report.
     */
    public static final String REPORT_TO_RUN = "DISC_RELS_LOG";

    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private AppState appState = AppState.getInstance();
    private java.util.List theUserList;
    private java.util.List theGroupList;
    private JFormattedTextField fromDateFFT;
    private JLabel fromDateLabel;
    private JFormattedTextField thruDateFFT;
    private JLabel thruDateLabel;

    private static Logger logger = Logger.getLogger(
         com.norvono.noraanalyzer.EntitySearchPanel.class.getName());

    /** Creates new form DisclosedRelationshipsLogReportForm */
    public DisclosedRelationshipsLogReportForm() {
        // Must run first, because the date fields used on the next lines are created in
        // initComponents and are null until then.
        initComponents();
        fromDateFFT.setValue(new Date());
        thruDateFFT.setValue(new Date());
        // Puts keyboard focus in the from-date field so the user can type the start date straight
        // away.
        fromDateFFT.requestFocus();
    }

    private void initComponents() {
        // Title and label texts come from the "resource/easVisualizer" bundle; a missing key makes
        // getString throw MissingResourceException while the form is built.
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationshipReportTitle"));
        JPanel reportPanel = new JPanel();
        setIcon(new ImageIcon(getClass().getResource("/image/reports_16.gif")));
        
        // The MultiDateFormat instance is the Format the field uses both to parse typed text and
        // to display the Date set in the constructor.
        thruDateFFT = new JFormattedTextField(new MultiDateFormat());
        
        thruDateLabel = new JLabel();  
        // Linking the label to its field lets the label's mnemonic and accessibility info point at
        // the field.
        thruDateLabel.setLabelFor(thruDateFFT);
        
        fromDateFFT = new JFormattedTextField(new MultiDateFormat());        
                
        fromDateLabel = new JLabel();
        fromDateLabel.setLabelFor(fromDateFFT);

        reportPanel.setLayout(new GridBagLayout());
        
        reportPanel.setName("DiscRelsReportForm");
        reportPanel.setOpaque(false);
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
        // Each date takes one grid row of three cells: the label in a default cell, the field with
        // RELATIVE width (next-to-last in the row), and the calendar button with REMAINDER, which
        // ends the row.
        GridBagConstraints testGbc = new GridBagConstraints();

        testGbc.insets = new Insets(3,3,3,3);

        reportPanel.add(fromDateLabel, testGbc);

        
        fromDateFFT.setColumns(20);
        fromDateFFT.setName("fromDate");
        // A fresh constraints object per component keeps a gridwidth set for one component from
        // carrying over to the next.
        testGbc = new GridBagConstraints();
        testGbc.gridwidth = GridBagConstraints.RELATIVE;
        testGbc.insets = new Insets(3,3,3,3);
        reportPanel.add(fromDateFFT, testGbc);
        // The base-class helper takes the field and a name and returns a calendar button for that
        // field; it is placed last in the row.
        CalendarButton fromDateCalendarButton = addCalendarPopupButton(fromDateFFT, "fromDate");
        testGbc = new GridBagConstraints();
        testGbc.gridwidth = GridBagConstraints.REMAINDER;
        testGbc.insets = new Insets(3,3,3,3);
        reportPanel.add(fromDateCalendarButton, testGbc);
        thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
        testGbc = new GridBagConstraints();
        testGbc.insets = new Insets(3,3,3,3);
        reportPanel.add(thruDateLabel, testGbc);
        
        thruDateFFT.setColumns(20);
        thruDateFFT.setName("thruDate");
        testGbc = new GridBagConstraints();
        testGbc.gridwidth = GridBagConstraints.RELATIVE;
        testGbc.insets = new Insets(3,3,3,3);
        reportPanel.add(thruDateFFT, testGbc);
        CalendarButton thruDateCalendarButton = addCalendarPopupButton(thruDateFFT, "thruDate");
        testGbc = new GridBagConstraints();
        testGbc.gridwidth = GridBagConstraints.REMAINDER;
        testGbc.insets = new Insets(3,3,3,3);
        reportPanel.add(thruDateCalendarButton, testGbc);
        JButton reportButton = getReportButton();
        GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        // Column 1 lines the report button up under the date fields, anchored to the left; the
        // 30-pixel top inset sets it apart from the date rows.
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(30, 0, 0, 0);
        reportPanel.add(reportButton, gridBagConstraints1);
        
        setContentPane(reportPanel);
    }
 
    /**
     * The parameters are taken from the fields' current text rather than their committed value, so
     * what the user typed is sent even if the field has not committed it yet. The base-class
     * getDateYear/Month/Day helpers split that text into parts.
     */
    public String setupURL() {
        String urlToSend = super.setupURL();
        urlToSend = ReportPipeThread.addURLParam(urlToSend, "From_Date_Year", getDateYear(fromDateFFT.getText()));
        urlToSend = ReportPipeThread.addURLParam(urlToSend, "From_Date_Month", getDateMonth(fromDateFFT.getText()));
        urlToSend = ReportPipeThread.addURLParam(urlToSend, "From_Date_Day", getDateDay(fromDateFFT.getText()));
        urlToSend = ReportPipeThread.addURLParam(urlToSend, "Thru_Date_Year", getDateYear(thruDateFFT.getText()));
        urlToSend = ReportPipeThread.addURLParam(urlToSend, "Thru_Date_Month", getDateMonth(thruDateFFT.getText()));
        urlToSend = ReportPipeThread.addURLParam(urlToSend, "Thru_Date_Day", getDateDay(thruDateFFT.getText()));
        return urlToSend;
    }
    
    public String getReportToRun() {
        return REPORT_TO_RUN;
    }

    /**
     * Combo box whose preferred width is 15 pixels more than the default and whose height is
     * unchanged; for example, a default size of 120x22 becomes 135x22.
     */
    private class WiderComboBox extends JComboBox {
         public WiderComboBox() {}

         public Dimension getPreferredSize() {
             Dimension originalPreferredDimensions = super.getPreferredSize();
             
             originalPreferredDimensions.setSize(originalPreferredDimensions.getWidth() + 15, originalPreferredDimensions.getHeight());
             
             return originalPreferredDimensions;

         }
                
    }
        
}
