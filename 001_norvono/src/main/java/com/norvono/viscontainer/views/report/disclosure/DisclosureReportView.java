/*
 * Builds a Swing form with from and through date fields, each with a calendar popup button, plus
 * the inherited report button, laid out on a GridBag panel inside a scroll pane. The constructor
 * builds the widgets and then sets both dates to today. setupURL adds the two dates to the URL
 * built by the parent class, after converting them to ISO form. getReportToRun returns the fixed
 * key DISC_RELS_LOG.
 */
package com.norvono.viscontainer.views.report.disclosure;

import com.norvono.common.MultiDateFormat;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.views.report.ReportView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DisclosureReportView extends ReportView {
    /**
     * Key that getReportToRun returns for every instance of this form.
     */
    public final static String REPORT_TO_RUN = "DISC_RELS_LOG";
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private AppState appState = AppState.getInstance();
    private java.util.List theUserList;
    private java.util.List theGroupList;
    private JFormattedTextField fromDateFFT;
    private JLabel fromDateLabel;
    private JFormattedTextField thruDateFFT;
    private JLabel thruDateLabel;

    private static Logger logger = Logger.getLogger(DisclosureReportView.class.getName());

    /**
     * initComponents must create the date fields before they can be given initial values here.
     */
    public DisclosureReportView() {
        initComponents();
        // Both fields start at today's date. setupURL reads their text, so whatever the user types
        // or picks is what gets sent.
        fromDateFFT.setValue(new java.util.Date());
        thruDateFFT.setValue(new java.util.Date());
        fromDateFFT.requestFocus();
    }

    private void initComponents() {
        JPanel panel = new JPanel();
        // Each date field gets its own MultiDateFormat, which decides what text the field accepts.
        thruDateFFT = new JFormattedTextField(new MultiDateFormat());
        thruDateLabel = new JLabel();
        thruDateLabel.setLabelFor(thruDateFFT);
        fromDateFFT = new JFormattedTextField(new MultiDateFormat());
        fromDateLabel = new JLabel();
        fromDateLabel.setLabelFor(fromDateFFT);

        panel.setLayout(new GridBagLayout());

        panel.setName("DiscRelsReportForm");
        panel.setOpaque(false);
        fromDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FromDateLabel"));
        GridBagConstraints gridBagConstraints123 = new GridBagConstraints();
        gridBagConstraints123.insets = new Insets(3, 3, 3, 3);
        panel.add(fromDateLabel, gridBagConstraints123);

        fromDateFFT.setColumns(20);
        fromDateFFT.setName("fromDate");
        GridBagConstraints gridBagConstraints124 = new GridBagConstraints();
        // RELATIVE makes the field the next-to-last cell, so the calendar button added with
        // REMAINDER ends the row after label and field.
        gridBagConstraints124.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints124.insets = new Insets(3, 3, 3, 3);
        panel.add(fromDateFFT, gridBagConstraints124);
        CalendarButton calendarButton9 = addCalendarPopupButton(fromDateFFT, "fromDate");

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints21.insets = new Insets(3, 3, 3, 3);
        panel.add(calendarButton9, gridBagConstraints21);

        thruDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDateLabel"));
        GridBagConstraints gridBagConstraints1234 = new GridBagConstraints();
        gridBagConstraints1234.insets = new Insets(3, 3, 3, 3);
        panel.add(thruDateLabel, gridBagConstraints1234);

        thruDateFFT.setColumns(20);
        thruDateFFT.setName("thruDate");
        GridBagConstraints gridBagConstraints1235 = new GridBagConstraints();
        gridBagConstraints1235.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints1235.insets = new Insets(3, 3, 3, 3);
        panel.add(thruDateFFT, gridBagConstraints1235);
        CalendarButton jCalendarButton1 = addCalendarPopupButton(thruDateFFT, "thruDate");

        GridBagConstraints gridBagConstraints1236 = new GridBagConstraints();
        gridBagConstraints1236.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1236.insets = new Insets(3, 3, 3, 3);
        panel.add(jCalendarButton1, gridBagConstraints1236);

        JButton button11 = getReportButton();
        GridBagConstraints gridBagConstraints211 = new GridBagConstraints();
        // gridx 1 places the report button under the date fields, with a 30 px top inset to
        // separate it from them.
        gridBagConstraints211.gridx = 1;
        gridBagConstraints211.anchor = GridBagConstraints.WEST;
        gridBagConstraints211.insets = new Insets(30, 0, 0, 0);
        panel.add(button11, gridBagConstraints211);

        setLayout(new BorderLayout());
        add(new JScrollPane(panel));
    }

    /**
     * The only parameters are fromDate then thruDate, each converted with
     * BaseReportForm.translateToISOFormat and appended to the parent URL.
     */
    public String setupURL() {
        String urlstr = super.setupURL();
        urlstr = ReportPipeThread.addURLParam(urlstr, "fromDate", BaseReportForm.translateToISOFormat(fromDateFFT.getText()));
        urlstr = ReportPipeThread.addURLParam(urlstr, "thruDate", BaseReportForm.translateToISOFormat(thruDateFFT.getText()));
        return urlstr;
    }

    public String getReportToRun() {
        return REPORT_TO_RUN;
    }

    /**
     * Reports a preferred width 15 px wider than a plain combo box with the same height: a 100x24
     * box becomes 115x24.
     */
    private class WiderComboBox extends JComboBox {
        public WiderComboBox() {
        }

        public Dimension getPreferredSize() {
            Dimension dim = super.getPreferredSize();
            dim.setSize(dim.getWidth() + 15.0D, dim.getHeight());
            return dim;
        }
    }
}
