/*
 * Walks event alert 140301 through the calls its detail window and status dialog make. The alert
 * is looked up by id with its best name and entity, and its events are read through
 * gem_situation_detail. It is then assigned, transferred to the AUDIT group and closed, and after
 * each step its place in the user's inbox is checked. Other tests check that the entity is read as
 * it stood at the alert's resolution id, that the assigned summary count equals the assigned list
 * across groups, and that the history table puts the newest row first. Tests share rows such as
 * entity 140001 and the activity codes AppState loaded.
 */
package com.norvono.viscontainer.alertdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.TestEntities;
import com.norvono.gemevent.GemEventInfo;
import com.norvono.gemeventsituation.GemEventSituation;
import com.norvono.gemeventsituation.GemEventSituationHome;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.number.NumberInfo;
import com.norvono.swing.AppActivityHistoryTable;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The event alert window (EventAlertDetailPanel), opened from the inbox or found by its alert id:
 * the situation, its events, the entity and the history, and the dispositions written from the
 * status dialog. Rows 140000-140999.
 */
public class EventAlertDetailJobTest {

    private static final String DS = TestEnv.DS;

    @BeforeClass
    public static void alertOfTheResolutionEngine() throws Exception {
        // Starts the server-side environment once, and the rows inserted below serve every test of
        // the class.
        TestEnv.startServerSide();
        // The account has three events, but only D1 and D2 are linked to situation 140301 in
        // gem_situation_detail, so D3, of value 10, must not appear among its events.
        TestEnv.sql(
            "INSERT INTO entity (entity_id, best_name_id) VALUES (140001, 140011)",
            "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct) VALUES (140021, 140001, 1, 'V-1')",
            "INSERT INTO name (name_id, dsrc_acct_id, entity_id, first_name, last_name) VALUES"
                + " (140011, 140021, 140001, 'Eva', 'Event')",
            "INSERT INTO gem_event_type (event_type_id, event_type, event_type_desc, event_uom) VALUES"
                + " (140701, 'DEP', 'Deposit', 'USD')",
            "INSERT INTO gem_event (event_id, dsrc_acct_id, event_type_id, event_ref, event_value, sys_create_dt) VALUES"
                + " (140401, 140021, 140701, 'D1', 6000, CURRENT_TIMESTAMP), (140402, 140021, 140701, 'D2', 7000, CURRENT_TIMESTAMP),"
                + " (140403, 140021, 140701, 'D3', 10, CURRENT_TIMESTAMP)",
            "INSERT INTO gem_event_situation (event_sit_id, initial_event_id, trig_event_id, entity_id, reason_desc,"
                + " event_sit_status, alert_group, sys_create_dt) VALUES"
                + " (140301, 140401, 140402, 140001, 'Event test deposits', 'OPEN', 'ANALYSTS', CURRENT_TIMESTAMP)",
            "INSERT INTO gem_situation_detail (event_sit_id, event_id) VALUES (140301, 140401), (140301, 140402)");
    }

    /**
     * Finds the EVENT activity code with this status code; a missing one ends the test with an
     * AssertionError that names it.
     */
    private static AppActivityCodeVO code(String statusCode) {
        for (Iterator it = AppState.getInstance().getAppActivityCodeList("EVENT").iterator(); it.hasNext();) {
            AppActivityCodeVO code = (AppActivityCodeVO) it.next();
            if (code.getStatusCode().equals(statusCode)) {
                return code;
            }
        }
        throw new AssertionError("no " + statusCode + " code");
    }

    /**
     * Shorthand for situation 140301, the alert the first test works on.
     */
    private static AppActivityHistoryVO history(AppActivityCodeVO code, String comment) {
        return history(140301, code, comment);
    }

    /**
     * Builds the same history row for any situation id, so tests that create their own alerts can
     * use it; entity 140001 is kept for all of them.
     */
    private static AppActivityHistoryVO history(long eventSitId, AppActivityCodeVO code, String comment) {
        AppActivityHistoryVO vo = new AppActivityHistoryVO();
        vo.setSourceType("EVENT");
        vo.setSourceId(eventSitId);
        vo.setEntityId(140001);
        vo.setUser(AppState.getInstance().getUserInfo().getUserName());
        vo.setActCodeId(code.getId());
        vo.setComment(comment);
        return vo;
    }

    /** Where the alert stands in the user's inbox: "assigned", "unassigned" or "none". */
    private static String inbox() throws Exception {
        GemEventSituationHome home = ServiceLocator.getInstance().getGemEventSituationHome();
        // The user's assigned summary is read first and handed to the list query, and that list is
        // only searched when a summary came back.
        GemEventSituationSummary assigned = home.selectAssignedSummaryByUser(DS);
        if (assigned != null) {
            for (Iterator it = home.selectAssignedInfoByUser(DS, assigned).iterator(); it.hasNext();) {
                if (((GemEventSituationInfo) it.next()).getEventSitId() == 140301) {
                    return "assigned";
                }
            }
        }
        // Unassigned alerts are recognised by their description text, so any other alert carrying
        // "Event test deposits" would count as well.
        for (Iterator it = home.selectUnassignedSummaryByGroup(DS).iterator(); it.hasNext();) {
            if ("Event test deposits".equals(((GemEventSituationSummary) it.next()).getDescript())) {
                return "unassigned";
            }
        }
        // "none" means the alert is neither in the user's assigned list nor among the group's
        // unassigned summaries, as after a transfer to AUDIT.
        return "none";
    }

    @Test
    public void alertFoundByIdShowsItsEventsEntityAndWrittenDispositions() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        // The info row carries the best name, built from name 140011: "Eva" and "Event" give "Eva
        // Event".
        GemEventSituationInfo info = locator.getGemEventSituationHome().selectGemEventSituationInfoById(DS, 140301);
        assertEquals("Eva Event", info.getBestName());
        assertEquals(140001, locator.getEntityHome().selectInfoById(DS, info.getEntityId()).getId());
        GemEventSituation alert = locator.getGemEventSituationHome().findById(DS, 140301);
        List refs = new ArrayList();
        for (Iterator it = alert.getEvents(DS).iterator(); it.hasNext();) {
            refs.add(((GemEventInfo) it.next()).getEventRef());
        }
        // The references are sorted before the comparison, so the order getEvents returns does not
        // matter.
        Collections.sort(refs);
        assertEquals("[D1, D2]", refs.toString());
        assertTrue(alert.getAppActivityHistory().isEmpty());
        assertEquals("unassigned", inbox());

        // Set Status > Assigned
        AppActivityCodeVO assigned = code("ASSIGNED");
        // The steps follow the dialog's order: the history row, removal from the inbox, then
        // assignment with the code's value.
        alert.addAppActivityHistory(history(assigned, "mine"));
        alert.deleteFromAppInbox(140301);
        alert.assignToUser(assigned.getCode());
        assertEquals("assigned", inbox());

        // Transfer Alert to AUDIT (from Assigned, so out of the inbox first)
        alert = locator.getGemEventSituationHome().findById(DS, 140301);
        alert.addAppActivityHistory(history(code("OPEN"), "to audit"));
        alert.deleteFromAppInbox(140301);
        // After the move to AUDIT, the alert appears in none of the current user's lists, so
        // inbox() gives "none".
        alert.transferAlertGroup(DS, new AppSendVO("EVENT", 140301, "AUDIT", null));
        assertEquals("none", inbox());

        // Set Status > Closed: out of the inbox and off the transfer queue
        alert.addAppActivityHistory(history(code("CLOSED"), "done"));
        alert.deleteFromAppInbox(140301);
        // The AUDIT transfer created one queue row, so the removal reports a count of 1.
        assertEquals(1, alert.removeFromTransferQueue(DS, 140301));
        GemEventSituation reopened = locator.getGemEventSituationHome().findById(DS, 140301);
        // The status is read from a newly found alert, so the check covers what was stored by the
        // close.
        assertEquals(code("CLOSED").getCode(), reopened.getVO().getEventSitStatus());
        // There are three history rows: assigned, the OPEN written for the transfer, and closed.
        assertEquals(3, reopened.getAppActivityHistory().size());
        // Only the "unassigned" state is ruled out here; "none" and "assigned" both pass this
        // check.
        assertFalse("closed", "unassigned".equals(inbox()));
    }

    /**
     * The window reads the entity as it stood in the alert's resolution: a later account's number is
     * not in it; at the resolution of the second account, both accounts' numbers are.
     */
    @Test
    public void alertOnAnEntityWithTwoAccountsShowsTheNumberOfItsResolution() throws Exception {
        // The second account has the same name and address and only a different phone number, so
        // it must resolve into the same entity, and add must return the same id.
        long entity = TestEntities.add("EV-140501", "Nils", "Twofold", "5 Pair Road", "14050", "555-140-0001");
        assertEquals(entity, TestEntities.add("EV-140502", "Nils", "Twofold", "5 Pair Road", "14050", "555-140-0002"));
        // The alert's er_id is set to the smallest er_id in er_entity_state for the entity, the
        // resolution that the first test below expects to hold only the first account.
        TestEnv.sql("INSERT INTO gem_event_situation (event_sit_id, entity_id, er_id, reason_desc, event_sit_status,"
            + " sys_create_dt) VALUES (140302, " + entity + ", (SELECT MIN(er_id) FROM er_entity_state WHERE entity_id = "
            + entity + "), 'Two accounts', 'OPEN', CURRENT_TIMESTAMP)");

        ServiceLocator locator = ServiceLocator.getInstance();
        GemEventSituationInfo alert = locator.getGemEventSituationHome().selectGemEventSituationInfoById(DS, 140302);
        // The entity is read by resolution id and entity id, so only the numbers it had at that
        // resolution come back: one, 555-140-0001.
        EntityInfo info = locator.getEntityHome().selectInfoByEntityResolutionIdEntityId(DS, alert.getErId(), alert.getEntityId());
        assertEquals(1, info.getNumberList().size());
        assertEquals("555-140-0001", ((NumberInfo) info.getNumberList().get(0)).getValue());

        // Moving er_id to the largest er_id in er_history for the entity gives the state with both
        // accounts, so both numbers appear.
        TestEnv.sql("UPDATE gem_event_situation SET er_id = (SELECT MAX(er_id) FROM er_history WHERE assigned_entity_id = "
            + entity + ") WHERE event_sit_id = 140302");
        alert = locator.getGemEventSituationHome().selectGemEventSituationInfoById(DS, 140302);
        info = locator.getEntityHome().selectInfoByEntityResolutionIdEntityId(DS, alert.getErId(), alert.getEntityId());
        assertEquals(2, info.getNumberList().size());
    }

    /** "Your Assigned Event Alerts" in the inbox counts the user's assigned alerts of every group. */
    @Test
    public void assignedSummaryCountsTheAssignedAlertsOfEveryGroup() throws Exception {
        // Two new alerts in different groups, ANALYSTS and AUDIT, are both assigned to the current
        // user below.
        TestEnv.sql("INSERT INTO gem_event_situation (event_sit_id, entity_id, reason_desc, event_sit_status, alert_group,"
            + " sys_create_dt) VALUES (140303, 140001, 'Assigned deposits', 'OPEN', 'ANALYSTS', CURRENT_TIMESTAMP),"
            + " (140304, 140001, 'Assigned deposits', 'OPEN', 'AUDIT', CURRENT_TIMESTAMP)");
        GemEventSituationHome home = ServiceLocator.getInstance().getGemEventSituationHome();
        // Each alert goes through the dialog's three Assigned steps with its own id.
        for (long id = 140303; id <= 140304; id++) {
            // Set Status > Assigned
            GemEventSituation alert = home.findById(DS, id);
            alert.addAppActivityHistory(history(id, code("ASSIGNED"), "mine"));
            alert.deleteFromAppInbox(id);
            alert.assignToUser(code("ASSIGNED").getCode());
        }
        GemEventSituationSummary assigned = home.selectAssignedSummaryByUser(DS);
        List alerts = home.selectAssignedInfoByUser(DS, assigned);
        // The summary count must equal the length of the list. At least 2 covers the two new
        // alerts; alerts other tests left assigned may add to both numbers.
        assertEquals(alerts.size(), assigned.getCount());
        assertTrue(alerts.size() >= 2);
    }

    /** The status history lists the newest disposition first, also across a change of year. */
    @Test
    public void historyListsTheNewestDispositionFirst() {
        AppActivityHistoryTable table = new AppActivityHistoryTable();
        Timestamp october = Timestamp.valueOf("2023-10-02 09:00:00");
        Timestamp january = Timestamp.valueOf("2024-01-01 09:00:00");
        // The older row is passed first, so finding the later comment in row 0 shows the table
        // orders its rows by time; column 4 is where the comment is read.
        table.setData(Arrays.asList(new AppActivityHistoryVO(1, "EVENT", 140301, 0, "october", "admin", 140001, october),
            new AppActivityHistoryVO(2, "EVENT", 140301, 0, "january", "admin", 140001, january)));
        assertEquals("january", table.getValueAt(0, 4));
    }
}
