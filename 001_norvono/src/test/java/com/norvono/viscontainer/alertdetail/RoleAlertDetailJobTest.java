/*
 * Drives role alerts, conflicts 120101 to 120103 under rule 120901, through the calls the conflict
 * window and its status dialog make. The setup builds two entities, one resolution match between
 * them and one relation on conflict 120101. Each test works on its own conflict: 120101 is only
 * read, 120103 is assigned and then closed, and 120102 is transferred and then taken off the
 * queue. code and history rebuild the dialog's choice of code and its history row. inList and
 * inGroupInbox report where a conflict sits in the user's assigned list or in the group summaries.
 */
package com.norvono.viscontainer.alertdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.entity.EntityInfo;
import com.norvono.sepconflict.AlertFilterSettings;
import com.norvono.sepconflict.SepConflict;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.sepconflictrelation.SepConflictRelationVO;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;

import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The role alert window (SepConflictPanel), opened from the inbox or found by its alert id: the
 * conflict, its rule, relations, entities, match data and activity history, and the dispositions
 * written from the status dialog. Rows 120000-120999 (rule 120901).
 */
public class RoleAlertDetailJobTest {

    private static final String DS = TestEnv.DS;

    @BeforeClass
    public static void alertsOfTheResolutionEngine() throws Exception {
        // Starts the server-side environment once, and the rows below serve every test of the
        // class.
        TestEnv.startServerSide();
        // The rule carries description "Detail rule" and severity "3" and is put under the
        // ANALYSTS group. The three conflicts differ only in weak_rel_score (80, 70 and 60), which
        // lets inGroupInbox(70) pick out 120102.
        TestEnv.sql(
            "INSERT INTO conflict_rules VALUES (120901, 'Detail rule', '3', 0)",
            "INSERT INTO app_conflict_group VALUES (120901, 'ANALYSTS')",
            "INSERT INTO entity (entity_id, best_name_id) VALUES (120001, 120011), (120002, 120012)",
            "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct) VALUES (120021, 120001, 2, 'R-1'),"
                + " (120022, 120002, 1, 'R-2')",
            "INSERT INTO name (name_id, dsrc_acct_id, entity_id, first_name, last_name) VALUES"
                + " (120011, 120021, 120001, 'Rita', 'Role'), (120012, 120022, 120002, 'Rolf', 'Cust')",
            // inbound record of entity 120001 matched entity 120002 on a name
            "INSERT INTO er_history (er_id, assigned_entity_id) VALUES (120201, 120001)",
            "INSERT INTO er_detail (er_id, matched_type, matched_key_id, matched_acct_id, matched_entity_id,"
                + " inbound_key_id, match_precision, score_adjustment) VALUES (120201, 'NAME', 120012, 120022, 120002, 120011, 90, 0)",
            "INSERT INTO sep_conflict (conflict_id, sep_test_id, inbound_entity_id, conflict_rule_id, conf_entity1,"
                + " conf_entity2, degree_of_sep, conflict_dt, conflict_stat, weak_rel_score, weak_like_score,"
                + " path_strength, alerted, mm_rule_id, mm_rule_desc) VALUES"
                + " (120101, 120201, 120001, 120901, 120001, 120002, 1, CURRENT_TIMESTAMP, 'OPEN', 80, 90, 0.5, 1, 5, 'Detail match'),"
                + " (120102, 120201, 120001, 120901, 120001, 120002, 1, CURRENT_TIMESTAMP, 'OPEN', 70, 90, 0.5, 1, 5, 'Detail match'),"
                + " (120103, 120201, 120001, 120901, 120001, 120002, 1, CURRENT_TIMESTAMP, 'OPEN', 60, 90, 0.5, 1, 5, 'Detail match')",
            "INSERT INTO sep_conflict_rel (conflict_id, parent_entity_id, child_entity_id, degree_of_sep, like_conf,"
                + " rel_conf, match_id) VALUES (120101, 120001, 120002, 1, 90, 80, 120201)");
    }

    /** The activity code of the status dialog's list for CONFLICT with this status code. */
    private static AppActivityCodeVO code(String statusCode) {
        for (Iterator it = AppState.getInstance().getAppActivityCodeList("CONFLICT").iterator(); it.hasNext();) {
            AppActivityCodeVO code = (AppActivityCodeVO) it.next();
            if (code.getStatusCode().equals(statusCode)) {
                return code;
            }
        }
        // A status code missing from the list ends the test with an AssertionError that names it.
        throw new AssertionError("no " + statusCode + " code");
    }

    /** The history row the panel hands to the dialog, with the code and comment the user picked. */
    private static AppActivityHistoryVO history(long conflictId, AppActivityCodeVO code, String comment) {
        AppActivityHistoryVO vo = new AppActivityHistoryVO();
        vo.setSourceType("CONFLICT");
        vo.setSourceId(conflictId);
        // Entity 120001 is the inbound entity of every conflict here, so it is fixed.
        vo.setEntityId(120001);
        vo.setUser(AppState.getInstance().getUserInfo().getUserName());
        vo.setActCodeId(code.getId());
        vo.setComment(comment);
        return vo;
    }

    /**
     * Compares the ids of the listed rows after a cast to SepConflictVO, so any other element type
     * fails with a ClassCastException.
     */
    private static boolean inList(List infos, long conflictId) {
        for (Iterator it = infos.iterator(); it.hasNext();) {
            if (((SepConflictVO) it.next()).getId() == conflictId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void alertFoundByIdShowsRuleRelationsEntitiesAndMatchData() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        SepConflictInfo info = locator.getSepConflictHome().selectInfoById(DS, 120101);
        // The info row carries the rule's description and the best names of both conflict
        // entities.
        assertEquals("Detail rule", info.getConflictRuleDescript());
        assertEquals("Rita Role", info.getConfEntityName1());
        assertEquals("Rolf Cust", info.getConfEntityName2());
        // Severity comes from the rule found by the id the info carries, and is "3" as inserted.
        assertEquals("3", locator.getConflictRuleHome().findById(DS, info.getConflictRuleId()).getVO().getSeverity());

        SepConflict conflict = locator.getSepConflict(120101);
        // Only 120101 has a sep_conflict_rel row, so it has exactly one relation.
        List relations = conflict.getSepConflictRelationList();
        assertEquals(1, relations.size());
        SepConflictRelationVO relation = (SepConflictRelationVO) relations.get(0);
        // The parent entity is read as of the relation's match id, 120201, the resolution the
        // conflict came from.
        EntityInfo parent = locator.getEntityHome().selectInfoByEntityResolutionIdEntityId(DS, relation.getMatchId(),
            relation.getParentEntityId());
        assertEquals(120001, parent.getId());
        // Match data for parent 120001 and child 120002 comes from the parent entity bean, and the
        // single er_detail row gives one item.
        List matchData = locator.getEntityHome().findById(DS, relation.getParentEntityId())
            .getConflictERResolutionInfo(relation.getConflictId(), relation.getChildEntityId());
        assertEquals(1, matchData.size());
        assertTrue(conflict.getAppActivityHistory().isEmpty());
    }

    @Test
    public void assigningAndClosingAreWrittenAndSeenWhenReopened() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        // Set Status > Assigned: the code names the user the alert goes to
        AppActivityCodeVO assigned = code("ASSIGNED");
        // Conflict 120103 is used only by this test, so its status changes cannot affect the
        // others.
        SepConflict conflict = locator.getSepConflict(120103);
        conflict.addAppActivityHistory(history(120103, assigned, "taking it"));
        conflict.deleteFromAppInbox(120103);
        conflict.assignToUser(assigned.getCode());

        SepConflict reopened = locator.getSepConflict(120103);
        // The status is read from a fresh bean and must equal the assigned code's value.
        assertEquals(assigned.getCode(), reopened.getVO().getConflictStat());
        // Index 0 is the only history row written so far.
        assertEquals("taking it", ((AppActivityHistoryVO) reopened.getAppActivityHistory().get(0)).getComment());
        // The check is "at least 1", since other conflicts may also be assigned to this user.
        assertTrue(locator.getSepConflictHome().selectAssignedSummaryByUser(DS).getCount() >= 1);
        assertTrue(inList(locator.getSepConflictHome().selectAssignedInfoByUser(DS), 120103));

        // Set Status > Closed: out of the inbox and off the transfer queue
        reopened.addAppActivityHistory(history(120103, code("CLOSED"), "done"));
        reopened.deleteFromAppInbox(120103);
        // Closing pairs the inbox delete with removal from the transfer queue, after which 120103
        // is gone from the assigned list.
        reopened.removeFromTransferQueue(DS, 120103);
        assertFalse(inList(locator.getSepConflictHome().selectAssignedInfoByUser(DS), 120103));
        // There are two history rows: assigned and closed.
        assertEquals(2, locator.getSepConflict(120103).getAppActivityHistory().size());
    }

    @Test
    public void transferredAlertLeavesTheGroupUntilTakenOffTheQueue() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        SepConflict conflict = locator.getSepConflict(120102);
        conflict.addAppActivityHistory(history(120102, code("OPEN"), "for the auditors"));
        // While the AUDIT transfer is queued, the summary for this rule at score 70 is missing
        // from the user's unassigned summaries.
        conflict.transferAlertGroup(DS, new AppSendVO("CONFLICT", 120102, "AUDIT", null));
        assertFalse(inGroupInbox(70));

        // Removing the queue entry must bring 120102 back into the summaries.
        conflict.removeFromTransferQueue(DS, 120102);
        assertTrue(inGroupInbox(70));
    }

    /** Whether the user's unassigned role summaries hold this test's rule at that relationship score. */
    private static boolean inGroupInbox(long relationshipScore) throws Exception {
        // Default filter settings with both flags false are used, and a summary is matched by rule
        // id and relationship score rather than by conflict id.
        AlertFilterSettings settings = new AlertFilterSettings();
        for (Iterator it = ServiceLocator.getInstance().getSepConflictHome()
                .selectUnassignedSummaryByGroup(DS, false, false, settings).iterator(); it.hasNext();) {
            SepConflictSummary summary = (SepConflictSummary) it.next();
            if (summary.getConflictRuleId() == 120901 && summary.getRelationshipScore() == relationshipScore) {
                return true;
            }
        }
        return false;
    }
}
