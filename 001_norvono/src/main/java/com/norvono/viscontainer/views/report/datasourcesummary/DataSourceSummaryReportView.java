package com.norvono.viscontainer.views.report.datasourcesummary;

import com.norvono.viscontainer.views.report.loadsummary.LoadSummaryReportView;

/**
 * Subclass of LoadSummaryReportView for Data Source Summary reports: the same form
 * (data source, from and thru dates), another report name.
 */
public class DataSourceSummaryReportView extends LoadSummaryReportView {

    /**
     * Value of REPORT_TO_RUN
     */
    public final static String REPORT_TO_RUN = "DSRC_SUMMARY";

    /**
     * Gets constant representing report to run
     * @return {@link #REPORT_TO_RUN}
     */
    public String getReportToRun() {
        return REPORT_TO_RUN;
    }
}
