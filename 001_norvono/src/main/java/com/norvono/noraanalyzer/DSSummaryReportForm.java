package com.norvono.noraanalyzer;

import java.util.ResourceBundle;

/**
 * Inherits the form from LoadSummaryReportForm and changes only the window title and the report
 * name it runs.
 */
public class DSSummaryReportForm extends LoadSummaryReportForm {

    public static final String REPORT_TO_RUN = "DSRC_SUMMARY";

    /**
     * DSSummaryReportForm - create an instance of a data source summary report form
     */
    public DSSummaryReportForm() {
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceSummary"));
    }

    /**
     * getReportToRun - returns the name of the report this form runs
     * @return the name of the report run by this form
     */
    public String getReportToRun() {
        return REPORT_TO_RUN;
    }
}
