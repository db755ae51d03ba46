/*
 * Codes 1 to 7 that report actions pass to showReportWindow to pick the report.
 */
package com.norvono.viscontainer.actions.report;

public interface ReportViewTypeConstants {
	 
	int AAG_HISTORY_RPT = 1;
	int AAG_RPT = 2;
	int ATTRIBUTE_ALERT_RPT = 3;
	int DSRC_SUMMARY_RPT = 4;
	int DISCLOSURE_RPT = 5;
	int LOAD_SUMMARY_RPT = 6;
	int ROLE_ALERT_STATUS_RPT = 7;
	
}
