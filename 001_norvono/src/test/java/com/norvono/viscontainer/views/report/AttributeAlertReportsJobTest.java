/*
 * Each report view builds its URL with setupURL as it opens, and ReportFetch returns the rendered
 * text. The tests then check which fixture rows appear in it. Two of the forms list users and
 * groups, so the tests choose admin and ANALYSTS in them before building the URL. The second test
 * takes admin out of every group while it runs and puts the membership back in finally.
 */
package com.norvono.viscontainer.views.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.report.ReportFetch;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.views.report.attributealert.AttributeAlertReportView;
import com.norvono.viscontainer.views.report.attributealertgenerator.AttributeAlertGeneratorReportView;
import com.norvono.viscontainer.views.report.attributealertgeneratorhistory.AttributeAlertGeneratorHistoryReportView;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The attribute alert generator (SEARCH), its history (SEARCH_HISTORY) and attribute alert
 * (SEARCH_RESULT) reports, each with the URL its form builds as it opens: today's searches and
 * alerts of the signed-in user (picked in the forms that list users).
 */
public class AttributeAlertReportsJobTest {

    @BeforeClass
    public static void fixture() throws Exception {
        TestEnv.startServerSide();
        // Search 500101 belongs to admin and is dated today. Search 500102 also belongs to admin
        // but is dated 2001. Search 500103 is from today but belongs to another user in another
        // group.
        TestEnv.sql("INSERT INTO search (search_id, reason_code, user_text_1, search_group, sys_create_dt, sys_create_us) VALUES"
                + " (500101, 'WATCH', 'RPTCASE1', 'ANALYSTS', CURRENT_TIMESTAMP, 'admin'),"
                + " (500102, 'WATCH', 'RPTCASE2', 'ANALYSTS', TIMESTAMP '2001-01-01 10:00:00', 'admin'),"
                + " (500103, 'WATCH', 'RPTCASE3', 'RPTGROUP', CURRENT_TIMESTAMP, 'rptother')",
                "INSERT INTO search_result (search_result_id, search_id, matched_entity_id, sys_create_dt) VALUES"
                + " (500111, 500101, 500121, CURRENT_TIMESTAMP), (500113, 500103, 500123, CURRENT_TIMESTAMP)");
    }

    @Test
    public void reportsHoldTodaysSearchesAndAlertsOfTheUser() throws Exception {
        String searches = ReportFetch.text(new AttributeAlertGeneratorReportView().setupURL());
        assertTrue(searches, searches.contains("Attribute Alert Generator Report") && searches.contains("RPTCASE1"));
        // RPTCASE2 lies outside today's dates and RPTCASE3 belongs to another user, so both must
        // be left out.
        assertFalse(searches, searches.contains("RPTCASE2") || searches.contains("RPTCASE3"));

        String history = ReportFetch.text(pick(new AttributeAlertGeneratorHistoryReportView()).setupURL());
        assertTrue(history, history.contains("RPTCASE1") && history.contains("500111") && history.contains("500121"));
        assertFalse(history, history.contains("RPTCASE2") || history.contains("RPTCASE3"));

        String alerts = ReportFetch.text(pick(new AttributeAlertReportView()).setupURL());
        assertTrue(alerts, alerts.contains("Attribute Alert Report") && alerts.contains("500111") && alerts.contains("RPTCASE1"));
        // Result 500113 belongs to rptother's search 500103, so it must be left out.
        assertFalse(alerts, alerts.contains("500113"));
    }

    @Test
    public void aUserInNoGroupOpensTheFormsThatListGroups() throws Exception {
        // Renames admin's membership rows so that admin belongs to no group while the test runs.
        TestEnv.sql("UPDATE app_user_group SET app_user = 'admin-away' WHERE app_user = 'admin'");
        try {
            for (ReportView view : new ReportView[] {new AttributeAlertReportView(), new AttributeAlertGeneratorHistoryReportView()}) {
                String url = view.setupURL();
                // With no group to offer, the form leaves the createGroup parameter empty, and the
                // report must still render its parameters.
                assertTrue(url, url.endsWith("createGroup="));
                assertTrue(ReportFetch.text(url).contains("Parameters:"));
            }
        } finally {
            TestEnv.sql("UPDATE app_user_group SET app_user = 'admin' WHERE app_user = 'admin-away'");
        }
    }

    /** Picks user admin and group ANALYSTS in the form's boxes that list them, as the user does. */
    private static ReportView pick(ReportView view) {
        pick(view, "admin");
        pick(view, "ANALYSTS");
        return view;
    }

    private static void pick(Container parent, String item) {
        for (Component c : parent.getComponents()) {
            // The instanceof test for JComboBox comes first, so a box is never searched inside.
            // When a box is not editable and does not list the item, it keeps its selection.
            // Setting both names on every box therefore picks each name only where it appears.
            if (c instanceof JComboBox) {
                ((JComboBox) c).setSelectedItem(item);
            } else if (c instanceof Container) {
                pick((Container) c, item);
            }
        }
    }
}
