/*
 * Checks the analyzer's inbox from summary to alert list for role, event and attribute alerts.
 * Fixture rows for rule 400901, one event situation and one search are written once before the
 * tests. Each home's unassigned-summary query is searched for the summary those rows produce, and
 * its detail query is called with that summary's own fields. The matching list panel receives the
 * rows, and table() digs out its JTable so the row count, first-row selection and first id can be
 * checked. The second test adds its own rule whose only alert has no likeness score.
 */
package com.norvono.noraanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.norvono.gemeventsituation.GemEventSituationHome;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.search.SearchHome;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.swing.GemEventSituationInfoTable;
import com.norvono.swing.SearchResultTable;
import com.norvono.swing.SepConflictTable;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

import java.awt.Component;
import java.awt.Container;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inbox of the second program: SummaryInBoxPanel's refresh reads the unassigned summaries without
 * filter settings, a double-click reads the alerts behind one summary (the role alerts in the undated
 * form, the event alerts by summary and user, the attribute alerts by status, case and reason), and
 * the list panels show them with the first row selected. Rows 400100-400199 (rule 400901).
 */
public class InboxJobTest {

    /**
     * Shorthand for the data-source name every home call takes first.
     */
    private static final String DS = TestEnv.DS;

    @BeforeClass
    public static void alertsOfTheResolutionEngine() throws Exception {
        TestEnv.start();
        // Entities 400101 and 400102 are linked to rule 400901, whose alerts go to ANALYSTS. Both
        // sep_conflict rows carry identical scores (70, 60, 0.5), degree 1 and status OPEN, but
        // 400121 is dated now and 400122 three years back. One summary with count 2 therefore
        // proves that the older row is not dropped.
        TestEnv.sql(
            "INSERT INTO conflict_rules VALUES (400901, 'Nora rule', '3', 0)",
            "INSERT INTO app_conflict_group VALUES (400901, 'ANALYSTS')",
            "INSERT INTO entity (entity_id, best_name_id) VALUES (400101, 400111), (400102, 400112)",
            "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct) VALUES (400171, 400101, 2, 'N-1'),"
                + " (400172, 400102, 1, 'N-2')",
            "INSERT INTO name (name_id, dsrc_acct_id, entity_id, first_name, last_name) VALUES"
                + " (400111, 400171, 400101, 'Nils', 'Nora'), (400112, 400172, 400102, 'Nina', 'Nora')",
            "INSERT INTO sep_conflict (conflict_id, sep_test_id, inbound_entity_id, conflict_rule_id, conf_entity1,"
                + " conf_entity2, degree_of_sep, conflict_dt, conflict_stat, weak_rel_score, weak_like_score,"
                + " path_strength, alerted, mm_rule_id, mm_rule_desc) VALUES"
                + " (400121, 400131, 400101, 400901, 400101, 400102, 1, CURRENT_TIMESTAMP, 'OPEN', 70, 60, 0.5, 1, 4, 'Nora match'),"
                + " (400122, 400132, 400101, 400901, 400101, 400102, 1, DATEADD('YEAR', -3, CURRENT_TIMESTAMP), 'OPEN', 70, 60, 0.5, 1, 4, 'Nora match')",
            "INSERT INTO gem_event_situation (event_sit_id, entity_id, reason_desc, event_sit_status, alert_group,"
                + " sys_create_dt) VALUES (400141, 400101, 'Nora deposits', 'OPEN', 'ANALYSTS', CURRENT_TIMESTAMP)",
            "INSERT INTO search (search_id, entity_id, reason_code, user_text_1, search_group, sys_create_dt)"
                + " VALUES (400151, 400101, 'WATCH', 'nora case', 'ANALYSTS', CURRENT_TIMESTAMP)",
            "INSERT INTO search_result (search_result_id, search_id, matched_entity_id, search_entity_id, er_id,"
                + " sys_create_dt) VALUES (400161, 400151, 400102, 400101, 400131, CURRENT_TIMESTAMP)");
    }

    @Test
    public void eachSummaryLeadsToItsAlertsInTheirListPanel() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();

        SepConflictHome roleHome = locator.getSepConflictHome();
        SepConflictSummary role = null;
        for (Iterator it = roleHome.selectUnassignedSummaryByGroup(DS, 0, false, false).iterator(); it.hasNext();) {
            SepConflictSummary summary = (SepConflictSummary) it.next();
            if (summary.getConflictRuleId() == 400901) {
                role = summary;
            }
        }
        assertEquals(2, role.getCount());
        // The summary's own grouping fields are passed back so that the detail query returns
        // exactly the rows behind that summary, read as user admin.
        List roles = roleHome.selectUnassignedInfoByConflictRuleId(DS, role.getConflictRuleId(),
            role.getResolutionRuleID(), role.getRelationshipScore(), role.getLikenessScore(), role.getPathStrength(),
            role.getStatus(), role.getDegreesOfSeparation(), "admin", 100);
        SepConflictInBoxPanel roleList = new SepConflictInBoxPanel();
        // The panel gets the summary, its description as the title text and the rows; it is
        // expected to select the first row itself.
        roleList.setData(role, role.getDescript(), roles);
        SepConflictTable roleTable = (SepConflictTable) table(roleList);
        // Two rows means neither date is filtered out, matching the summary's count of 2.
        assertEquals("every date", 2, roleTable.getRowCount());
        assertEquals(0, roleTable.getSelectedRow());
        // 400121 is dated now and 400122 three years earlier, so newest-first order puts 400121 in
        // row 0.
        assertEquals("newest first", 400121, roleTable.get(0).getId());

        GemEventSituationHome eventHome = locator.getGemEventSituationHome();
        GemEventSituationSummary event = null;
        // Event summaries carry no rule id, so the one for this fixture is picked by its reason
        // text, "Nora deposits".
        for (Iterator it = eventHome.selectUnassignedSummaryByGroup(DS).iterator(); it.hasNext();) {
            GemEventSituationSummary summary = (GemEventSituationSummary) it.next();
            if ("Nora deposits".equals(summary.getDescript())) {
                event = summary;
            }
        }
        assertNotNull(event);
        GemEventSituationInfoPanel eventList = new GemEventSituationInfoPanel();
        // Unlike the role query, the event detail query takes the whole summary object.
        eventList.setData(event, event.getDescript(), eventHome.selectUnassignedInfoByGroup(DS, event, "admin", 100));
        GemEventSituationInfoTable eventTable = (GemEventSituationInfoTable) table(eventList);
        assertEquals(1, eventTable.getRowCount());
        assertEquals(0, eventTable.getSelectedRow());
        assertEquals(400141, eventTable.get(0).getEventSitId());

        SearchHome searchHome = locator.getSearchHome();
        SearchResultSummary attribute = null;
        // The search row's user_text_1, 'nora case', is what the summary reports as its resolution
        // rule description, so that is the field matched.
        for (Iterator it = searchHome.selectUnassignedSummaryByGroup(DS).iterator(); it.hasNext();) {
            SearchResultSummary summary = (SearchResultSummary) it.next();
            if ("nora case".equals(summary.getResolutionRuleDesc())) {
                attribute = summary;
            }
        }
        assertEquals(1, attribute.getCount());
        SearchResultListPanel attributeList = new SearchResultListPanel();
        // The attribute panel gets no summary (null); its rows come from the summary's status,
        // rule description and description.
        attributeList.setData(null, searchHome.selectUnassignedInfoByGroup(DS, attribute.getStatus(),
            attribute.getResolutionRuleDesc(), attribute.getDescript()));
        SearchResultTable attributeTable = (SearchResultTable) table(attributeList);
        assertEquals(1, attributeTable.getRowCount());
        assertEquals(0, attributeTable.getSelectedRow());
        assertEquals(400161, attributeTable.getRow(0).getId());
    }

    @Test
    public void aRoleAlertWithoutLikenessScoreOpensFromItsSummary() throws Exception {
        // Rule 400902 and its one alert are added here, with weak_like_score NULL, so they stay
        // apart from the 400901 summary checked in the other test.
        TestEnv.sql("INSERT INTO conflict_rules VALUES (400902, 'Nora unscored rule', '3', 0)",
            "INSERT INTO app_conflict_group VALUES (400902, 'ANALYSTS')",
            "INSERT INTO sep_conflict (conflict_id, sep_test_id, inbound_entity_id, conflict_rule_id, conf_entity1,"
                + " conf_entity2, degree_of_sep, conflict_dt, conflict_stat, weak_rel_score, weak_like_score,"
                + " path_strength, alerted, mm_rule_id, mm_rule_desc) VALUES (400123, 400133, 400101, 400902,"
                + " 400101, 400102, 1, CURRENT_TIMESTAMP, 'OPEN', 70, NULL, 0.5, 1, 4, 'Nora match')");
        SepConflictHome roleHome = ServiceLocator.getInstance().getSepConflictHome();
        SepConflictSummary role = null;
        for (Iterator it = roleHome.selectUnassignedSummaryByGroup(DS, 0, false, false).iterator(); it.hasNext();) {
            SepConflictSummary summary = (SepConflictSummary) it.next();
            if (summary.getConflictRuleId() == 400902) {
                role = summary;
            }
        }
        assertEquals(1, role.getCount());
        // the arguments SummaryInBoxPanel's double-click passes
        List roles = roleHome.selectUnassignedInfoByConflictRuleId(DS, role.getConflictRuleId(),
            role.getResolutionRuleID(), role.getRelationshipScore(), role.getStoredLikenessScore(), role.getPathStrength(),
            role.getStatus(), role.getDegreesOfSeparation(), "admin", 100);
        // Unlike the first test, this call passes getStoredLikenessScore() rather than
        // getLikenessScore(); the alert whose likeness score is NULL must still come back as the
        // single row.
        assertEquals(1, roles.size());
    }

    /** The alert table of a list panel. */
    private static JTable table(Container panel) {
        // Depth-first over child components: the first JTable found in component order is
        // returned, and null means the panel holds none. A nested container is searched once to
        // test for a table and again to return it.
        for (Component c : panel.getComponents()) {
            if (c instanceof JTable) {
                return (JTable) c;
            }
            if (c instanceof Container && table((Container) c) != null) {
                return table((Container) c);
            }
        }
        return null;
    }
}
