/*
 * Renders the role alert log with the form's opening choices, and renders one role alert by its
 * id. Each test then checks the rendered text.
 */
package com.norvono.viscontainer.views.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.report.ReportFetch;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.views.report.rolealertstatus.RoleAlertStatusReportView;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The role alert disposition log (CONFLICT_LOG) with the form's opening choices (today, scores 0 to
 * 100, the first rule, alerted only), and one role alert (CONFLICT) as the alert detail's report
 * button asks for it.
 */
public class RoleAlertReportsJobTest {

    @BeforeClass
    public static void fixture() throws Exception {
        TestEnv.startServerSide();
        // The entity rows point to these name rows through best_name_id. Of the four conflicts,
        // only 500401 meets every opening choice: 500402 is not alerted, 500403 uses rule 2, and
        // 500404 is dated 2001. Only 500401 has relationship rows.
        TestEnv.sql("INSERT INTO name (name_id, entity_id, last_name) VALUES (500431, 500421, 'RPTALPHA'), (500432, 500422, 'RPTBETA')",
                "INSERT INTO entity (entity_id, best_name_id) VALUES (500421, 500431), (500422, 500432)",
                "INSERT INTO sep_conflict (conflict_id, conflict_rule_id, conf_entity1, conf_entity2, degree_of_sep, conflict_dt,"
                + " conflict_stat, weak_rel_score, weak_like_score, alerted) VALUES"
                + " (500401, 1, 500421, 500422, 1, CURRENT_TIMESTAMP, 'OPEN', 50, 80, 1),"
                + " (500402, 1, 500421, 500422, 1, CURRENT_TIMESTAMP, 'OPEN', 50, 80, 0),"
                + " (500403, 2, 500421, 500422, 1, CURRENT_TIMESTAMP, 'OPEN', 50, 80, 1),"
                + " (500404, 1, 500421, 500422, 1, TIMESTAMP '2001-01-01 10:00:00', 'OPEN', 50, 80, 1)",
                "INSERT INTO sep_conflict_rel (conflict_id, parent_entity_id, child_entity_id, degree_of_sep, like_conf, rel_conf)"
                + " VALUES (500401, 500421, 500422, 1, 80, 50)");
    }

    @Test
    public void logHoldsTheChosenAlertsAndTheAlertReportItsPath() throws Exception {
        String log = ReportFetch.text(new RoleAlertStatusReportView().setupURL());
        assertTrue(log, log.contains("Role Alert Disposition Report") && log.contains("500401"));
        // Each excluded id fails exactly one opening choice, so a wrong filter on any one of them
        // shows up here.
        assertFalse(log, log.contains("500402") || log.contains("500403") || log.contains("500404"));

        // addURLParam appends conflictID to the CONFLICT URL of a plain BaseReportForm. The
        // rendered alert must name both of its entities.
        String alert = ReportFetch.text(ReportPipeThread.addURLParam(new BaseReportForm().setupURL("CONFLICT"), "conflictID", "500401"));
        assertTrue(alert, alert.contains("Employee is related to a customer") && alert.contains("RPTALPHA") && alert.contains("RPTBETA"));
    }
}
