/*
 * Drives the attribute alert data the way the alert window loads it: the search row, the searched
 * and matched entities, the resolution match data, and then the activity history and inbox
 * assignment written as the status changes. The setup inserts one resolution match (er 130201)
 * between two entities and one OPEN search result, 130601, that points at it. code and history
 * rebuild what the status dialog picks and writes, and assignedToMe checks the user's assigned
 * list. Other tests run EntitySearchThread with typed criteria and copy both programs' summary
 * tables.
 */
package com.norvono.viscontainer.alertdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.address.AddressVO;
import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.entity.SearchCriteria;
import com.norvono.entity.TestEntities;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.name.NameVO;
import com.norvono.search.Search;
import com.norvono.search.SearchInfo;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.searchresult.SearchResultVO;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.views.find.byresolution.EntitySearchThread;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The attribute alert window (AttributeAlertPanel) as SearchResultListPanel opens it: the search,
 * both entities and the match data of the result, then its history and the dispositions written
 * from the status dialog. Rows 130000-130999. The match data of an alert a generator files lists
 * each matched item with the generator's own criteria item.
 */
public class AttributeAlertDetailJobTest {

    private static final String DS = TestEnv.DS;

    @BeforeClass
    public static void alertOfTheResolutionEngine() throws Exception {
        // Starts the server-side environment once for the class; the rows inserted below are
        // shared by its tests.
        TestEnv.startServerSide();
        // Entity 130001 is the searched entity, with a source-3 account, and 130002 is the matched
        // one. The er_detail row records that name 130011 of 130001 matched name 130012 of 130002
        // at precision 85. The search result links both entities through er 130201.
        TestEnv.sql(
            "INSERT INTO entity (entity_id, best_name_id) VALUES (130001, 130011), (130002, 130012)",
            "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct) VALUES (130021, 130001, 3, 'S-1'),"
                + " (130022, 130002, 1, 'A-2')",
            "INSERT INTO name (name_id, dsrc_acct_id, entity_id, first_name, last_name) VALUES"
                + " (130011, 130021, 130001, 'Sam', 'Search'), (130012, 130022, 130002, 'Sam', 'Serch')",
            "INSERT INTO er_history (er_id, assigned_entity_id) VALUES (130201, 130001)",
            "INSERT INTO er_detail (er_id, matched_type, matched_key_id, matched_acct_id, matched_entity_id,"
                + " inbound_key_id, match_precision, score_adjustment) VALUES (130201, 'NAME', 130012, 130022, 130002, 130011, 85, 0)",
            "INSERT INTO search (search_id, entity_id, dsrc_acct_id, reason_code, user_text_1, search_group, sys_create_dt)"
                + " VALUES (130501, 130001, 130021, 'WATCH', 'case 130', 'ANALYSTS', CURRENT_TIMESTAMP)",
            "INSERT INTO search_result (search_result_id, search_id, matched_entity_id, search_entity_id, er_id,"
                + " status, sys_create_dt) VALUES (130601, 130501, 130002, 130001, 130201, 'OPEN', CURRENT_TIMESTAMP)");
    }

    /**
     * Finds the activity code in AppState's SEARCH list whose status code matches. A missing code
     * fails at once with an AssertionError naming the status, rather than with a null later.
     */
    private static AppActivityCodeVO code(String statusCode) {
        for (Iterator it = AppState.getInstance().getAppActivityCodeList("SEARCH").iterator(); it.hasNext();) {
            AppActivityCodeVO code = (AppActivityCodeVO) it.next();
            if (code.getStatusCode().equals(statusCode)) {
                return code;
            }
        }
        throw new AssertionError("no " + statusCode + " code");
    }

    /**
     * Builds the history row the status dialog writes. It is fixed to result 130601 and its
     * matched entity 130002, with the user taken from AppState's current login.
     */
    private static AppActivityHistoryVO history(AppActivityCodeVO code, String comment) {
        AppActivityHistoryVO vo = new AppActivityHistoryVO();
        vo.setSourceType("SEARCH");
        vo.setSourceId(130601);
        vo.setEntityId(130002);
        vo.setUser(AppState.getInstance().getUserInfo().getUserName());
        vo.setActCodeId(code.getId());
        vo.setComment(comment);
        return vo;
    }

    /**
     * Matches on the result id, so other results assigned to the same user do not change the
     * answer.
     */
    private static boolean assignedToMe() throws Exception {
        for (Iterator it = ServiceLocator.getInstance().getSearchHome().selectAssignedInfoByUser(DS).iterator();
                it.hasNext();) {
            if (((SearchResultVO) it.next()).getId() == 130601) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void alertShowsBothEntitiesMatchDataAndWrittenDispositions() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        Search search = locator.getSearch(130501);
        SearchInfo searchInfo = search.getInfo();
        // The searched entity is resolved from the id the search carries, and both entities must
        // be found by id in the data source.
        assertEquals(130001, locator.getEntityHome().selectInfoById(DS, searchInfo.getEntityId()).getId());
        assertEquals(130002, locator.getEntityHome().selectInfoById(DS, 130002).getId());
        // The single er_detail row of the setup gives exactly one match item for the result.
        assertEquals(1, locator.getEntityResolutionDetail().getMatchDataBySearchResultId(DS, 130601).size());
        assertTrue(search.getResultAppActivityHistory(130601).isEmpty());

        // Set Status > Assigned: the result goes to the user the code names
        AppActivityCodeVO assigned = code("ASSIGNED");
        // The steps follow the dialog's order: the history row first, then the result leaves the
        // app inbox, then it is assigned with the code's own value.
        search.addAppActivityHistory(history(assigned, "checking"));
        search.deleteFromAppInbox(130601);
        search.assignResultToUser(130601, assigned.getCode());
        assertTrue(assignedToMe());

        // Set Status > Open from Assigned: unassigned again
        search = locator.getSearch(130501);
        search.addAppActivityHistory(history(code("OPEN"), "back"));
        // For OPEN, no assign call follows the inbox delete, and that alone takes the result off
        // the user's assigned list.
        search.deleteFromAppInbox(130601);
        assertFalse(assignedToMe());
        List history = locator.getSearch(130501).getResultAppActivityHistory(130601);
        // Two history rows remain, one for each status change.
        assertEquals(2, history.size());
    }

    @Test
    public void aGeneratorsAlertListsWhatMatchedOnBothSides() throws Exception {
        // TestEntities.add returns the new entity's id, which is used below to check which side of
        // each match item the entity is on.
        long entity = TestEntities.add("AAD-1", "Tamsin", "Mardle", "4 Quay St", "TR4 4AA", null);
        // The 3600000 ms added to the current time puts this date one hour in the future.
        SearchCriteria criteria = new SearchCriteria("SRCH", "AAD-REF-1", 1, 100, "WATCH",
            new Date(System.currentTimeMillis() + 3600000), "case 131", null);
        NameVO name = new NameVO();
        name.setFirstName("Tamsin");
        name.setLastName("Mardle");
        criteria.nameList.add(name);
        AddressVO address = new AddressVO();
        address.setAddress1("4 Quay St");
        address.setPostalCode("TR4 4AA");
        criteria.addressList.add(address);
        // run() is called directly, so the search runs on the test thread and its rows exist
        // before the lookups below.
        new EntitySearchThread(criteria).run();
        ServiceLocator locator = ServiceLocator.getInstance();
        SearchInfo search = null;
        // The new search is picked out by its account reference. If several rows carry it, the
        // last one wins; if none does, search stays null and the next line fails.
        for (Object o : locator.getSearchHome().selectByUser(DS)) {
            if ("AAD-REF-1".equals(((SearchInfo) o).getDsrcAcct())) {
                search = (SearchInfo) o;
            }
        }
        // The first unassigned result of the new search is the one that is checked.
        SearchResultVO result = (SearchResultVO) locator.getSearch(search.getId()).getUnassignedResultList().get(0);
        List shown = new ArrayList();
        for (Object o : locator.getEntityResolutionDetail().getMatchDataBySearchResultId(DS, result.getId())) {
            EntityResolutionDetailInfo match = (EntityResolutionDetailInfo) o;
            // VO1 holds the stored entity's side and VO2 the search entity's side; each item
            // records whether the two values are equal.
            assertEquals(entity, match.getVO1_EntityID());
            assertEquals(search.getEntityId(), match.getVO2_EntityID());
            shown.add(match.getVO().getMatchedType() + " " + match.getVO2_Value().equals(match.getVO1_Value()));
        }
        // One NAME item and one ADDR item are expected, in that order, with equal values on both
        // sides, matching the one name and one address placed in the criteria.
        assertEquals("[NAME true, ADDR true]", shown.toString());
    }

    /** Copying the Alert Summary table of either program gives the description and case it shows. */
    @Test
    public void theAlertSummaryCopiesTheDescriptionAndCaseItShows() {
        // The result is built in memory, with no database, and carries the description "Watch
        // list" and the case text "case 130".
        SearchResultInfo result = new SearchResultInfo(130601, 130501, 130002, 130001, 130201, "OPEN", new Date(),
            "Watch list", "case 130", 85, 0);
        // Row 0 of the clipboard contents joins the description and the case with a tab, and both
        // programs' tables must produce the same line.
        assertEquals("Watch list\tcase 130", new AttributeAlertSummaryTable(result).getContentsForClipboard(true)[0]);
        assertEquals("Watch list\tcase 130",
            new com.norvono.noraanalyzer.alertdetail.AttributeAlertSummaryTable(result).getContentsForClipboard(true)[0]);
    }
}
