/*
 * Inserts one disclosed relation dated today and one dated 2001. It then builds the report URL
 * from a freshly opened form and checks the rendered text.
 */
package com.norvono.viscontainer.views.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.report.ReportFetch;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.views.report.disclosure.DisclosureReportView;

import org.junit.BeforeClass;
import org.junit.Test;

/** The disclosed relationship log (DISC_RELS_LOG) of the dates its form starts with (today). */
public class DisclosureReportJobTest {

    @BeforeClass
    public static void fixture() throws Exception {
        TestEnv.startServerSide();
        TestEnv.sql("INSERT INTO disclosed_relations (disclosed_relation_id, dsrc_id_1, dsrc_acct_1, dsrc_id_2, dsrc_acct_2,"
                + " description, sys_create_dt) VALUES"
                + " (500201, 1, 'RPTD1', 2, 'RPTD2', 'RPTSPOUSE', CURRENT_TIMESTAMP),"
                + " (500202, 1, 'RPTD3', 2, 'RPTD4', 'RPTOLD', TIMESTAMP '2001-01-01 10:00:00')");
    }

    @Test
    public void logHoldsTheDisclosuresOfThePeriod() throws Exception {
        // ReportFetch returns the rendered text of the URL that the form builds from its opening
        // values.
        String text = ReportFetch.text(new DisclosureReportView().setupURL());
        assertTrue(text, text.contains("Disclosed Relationship Report") && text.contains("RPTD1") && text.contains("RPTSPOUSE"));
        // The 2001 row lies outside the form's opening dates, so its description must be absent.
        assertFalse(text, text.contains("RPTOLD"));
    }
}
