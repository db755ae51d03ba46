/*
 * Fetches two event reports as text and checks which fixture events each one lists. The fixture
 * builds two event types, two entities with one account each, and four events. It also adds one
 * open alert situation for entity 500611 that is linked to two of those events. The test first
 * asks EVENT_ALERT_DETAIL for that alert. It then asks ALL_EVENTS_REPORT for entity 500611,
 * filtered by one event type and a from/thru range of today, building the URL through successive
 * addURLParam calls.
 */
package com.norvono.viscontainer.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.common.MultiDateFormat;
import com.norvono.report.ReportFetch;
import com.norvono.test.TestEnv;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The event alert report (EVENT_ALERT_DETAIL) as the event alert detail's report button asks for
 * it, and the entity events report (ALL_EVENTS_REPORT) as the entity events view's does, for the
 * event type picked in its summary and the dates of its fields.
 */
public class EventReportsJobTest {

    @BeforeClass
    public static void fixture() throws Exception {
        TestEnv.startServerSide();
        // Event 500623 is stamped in the distant past and 500624 sits on the other entity's
        // account, so each is dropped from the entity events report for a different reason than
        // 500622, which has the other type.
        TestEnv.sql("INSERT INTO gem_event_type (event_type_id, event_type, event_type_desc) VALUES"
                + " (500601, 'RPTDEP', 'RPT deposit'), (500602, 'RPTWDR', 'RPT withdrawal')",
                "INSERT INTO entity (entity_id) VALUES (500611), (500613)",
                "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct, sys_create_dt) VALUES"
                + " (500612, 500611, 1, 'RPTV1', CURRENT_TIMESTAMP), (500614, 500613, 1, 'RPTV2', CURRENT_TIMESTAMP)",
                "INSERT INTO gem_event (event_id, dsrc_acct_id, event_type_id, event_ref, sys_create_dt) VALUES"
                + " (500621, 500612, 500601, 'RPTEV1', CURRENT_TIMESTAMP),"
                + " (500622, 500612, 500602, 'RPTEV2', CURRENT_TIMESTAMP),"
                + " (500623, 500612, 500601, 'RPTEV3', TIMESTAMP '2001-01-01 10:00:00'),"
                + " (500624, 500614, 500601, 'RPTEV4', CURRENT_TIMESTAMP)",
                "INSERT INTO gem_event_situation (event_sit_id, entity_id, reason_desc, event_sit_status, sys_create_dt) VALUES"
                + " (500631, 500611, 'RPTREASON', 'OPEN', CURRENT_TIMESTAMP)",
                "INSERT INTO gem_situation_detail (event_sit_id, event_id) VALUES (500631, 500621), (500631, 500622)");
    }

    @Test
    public void reportsHoldTheAlertsEventsAndTheEntitysEventsOfTheType() throws Exception {
        String alert = ReportFetch.text(ReportPipeThread.addURLParam(new BaseReportForm().setupURL("EVENT_ALERT_DETAIL"),
                "eventAlertID", Long.toString(500631)));
        assertTrue(alert, alert.contains("RPTREASON") && alert.contains("RPTEV1") && alert.contains("RPTEV2"));
        // RPTEV3 has no gem_situation_detail row for the alert, so the alert report must list only
        // the situation's own linked events.
        assertFalse(alert, alert.contains("RPTEV3"));

        // A from and thru date of today covers the events stamped CURRENT_TIMESTAMP in the
        // fixture; translateToISOFormat converts that text into the form the report URL carries.
        String today = new MultiDateFormat().format(new Date()); // the text of its date fields
        String url = ReportPipeThread.addURLParam(new BaseReportForm().setupURL("ALL_EVENTS_REPORT"), "entity_id", Long.toString(500611));
        url = ReportPipeThread.addURLParam(url, "event_type_id", Long.toString(500601));
        url = ReportPipeThread.addURLParam(url, "fromDate", BaseReportForm.translateToISOFormat(today));
        url = ReportPipeThread.addURLParam(url, "thruDate", BaseReportForm.translateToISOFormat(today));
        String events = ReportFetch.text(url);
        assertTrue(events, events.contains("Entity Events") && events.contains("RPTEV1"));
        // Of the four events, only RPTEV1 has the picked type, today's timestamp and entity
        // 500611's account. RPTEV2 has the other type, RPTEV3 the old timestamp and RPTEV4 the
        // other entity.
        assertFalse(events, events.contains("RPTEV2") || events.contains("RPTEV3") || events.contains("RPTEV4"));
    }
}
