package com.norvono.viscontainer.views.attributealertgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.norvono.entity.SearchCriteria;
import com.norvono.entity.TestEntities;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.search.Search;
import com.norvono.search.SearchHome;
import com.norvono.search.SearchInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.searchresult.SearchResultVO;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.views.find.byresolution.EntitySearchThread;

import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The attribute alert generator manager: a persistent search is filed through EntitySearchThread
 * (selectByCriteria with a reason code), listed by SearchHome.selectByUser, changed by Search.setInfo and
 * deleted by Search.remove; expired ones are closed by SearchHome.processExpiredSearchs at login. Its
 * alerts reach the inbox of its user's group, also those of records loaded later that it matches.
 */
public class AttributeAlertGeneratorJobTest {

    private static final long DAY = 24L * 3600 * 1000;

    @BeforeClass
    public static void load() throws Exception {
        TestEntities.add("AAG-1", "Gunn", "Ellery", "8 Stave Row", "EL8 8GG", null);
    }

    /** As the create dialog's FindByResolutionQueryPanel files it; returns the search as listed. */
    private static SearchInfo file(String ref, String caseNumber, Date expires) throws Exception {
        return file(new SearchCriteria("SRCH", ref, 1, 100, "WATCH", expires, caseNumber, "note"), "Gunn", "Ellery");
    }

    private static SearchInfo file(SearchCriteria criteria, String first, String last) throws Exception {
        NameVO name = new NameVO();
        name.setFirstName(first);
        name.setLastName(last);
        criteria.nameList.add(name);
        new EntitySearchThread(criteria).run();
        return listed(criteria.dataSourceRef);
    }

    private static SearchInfo listed(String ref) throws Exception {
        for (Object o : ServiceLocator.getInstance().getSearchHome().selectByUser(TestEnv.DS)) {
            if (ref.equals(((SearchInfo) o).getDsrcAcct())) {
                return (SearchInfo) o;
            }
        }
        return null;
    }

    @Test
    public void aGeneratorIsCreatedListedUpdatedAndDeleted() throws Exception {
        SearchInfo created = file("AAG-REF-1", "CASE-1", new Date(System.currentTimeMillis() + 30 * DAY));
        assertEquals("WATCH", created.getReasonCode());
        assertEquals("CASE-1", created.getUserText1());

        SearchHome home = ServiceLocator.getInstance().getSearchHome();
        created.setReasonCode("CASE");
        created.setUserText1("CASE-2");
        created.setSysExpireDate(new Date(System.currentTimeMillis() + 60 * DAY));
        home.findById(TestEnv.DS, created.getId()).setInfo(created);
        SearchInfo updated = listed("AAG-REF-1");
        assertEquals("CASE", updated.getReasonCode());
        assertEquals("CASE-2", updated.getUserText1());
        assertEquals(created.getId(), updated.getId());

        home.findById(TestEnv.DS, created.getId()).remove();
        assertNull(listed("AAG-REF-1"));
    }

    @Test
    public void expiredGeneratorsAreClosedAtLogin() throws Exception {
        SearchInfo filed = file("AAG-REF-2", "CASE-3", new Date(System.currentTimeMillis() + 2000));
        assertNotNull(filed);
        Thread.sleep(2500);
        SearchHome home = ServiceLocator.getInstance().getSearchHome();
        home.processExpiredSearchs(TestEnv.DS);
        assertEquals("CLOSED", home.findById(TestEnv.DS, filed.getId()).getInfo().getStatus());
        assertNull(listed("AAG-REF-2"));
    }

    @Test
    public void itsAlertsReachTheInboxOfTheUsersGroup() throws Exception {
        file("AAG-REF-3", "CASE-4", new Date(System.currentTimeMillis() + DAY));
        long count = 0;
        for (Object o : ServiceLocator.getInstance().getSearchHome().selectUnassignedSummaryByGroup(TestEnv.DS)) {
            if ("CASE-4".equals(((SearchResultSummary) o).getResolutionRuleDesc())) {
                count += ((SearchResultSummary) o).getCount();
            }
        }
        assertEquals(1, count);
    }

    @Test
    public void aRecordLoadedLaterAtItsMinimumScoreAddsAnAlert() throws Exception {
        SearchCriteria criteria = new SearchCriteria("SRCH", "AAG-REF-5", 100, 100, "WATCH",
            new Date(System.currentTimeMillis() + DAY), "CASE-5", null);
        NumberInfo phone = new NumberInfo();
        phone.setTypeId((short) 1);
        phone.setValue("5557005");
        criteria.numberList.add(phone);
        Search search = ServiceLocator.getInstance().getSearch(file(criteria, "Jory", "Trewin").getId());
        TestEntities.add("AAG-5A", "Jory", "Trewin", "5 Fore St", "TR5 5JJ", "5557006");
        assertEquals("half the criteria match", 0, search.getUnassignedResultList().size());

        long entity = TestEntities.add("AAG-5B", "Jory", "Trewin", "6 Fore St", "TR6 6JJ", "5557005");
        List results = search.getUnassignedResultList();
        assertEquals(1, results.size());
        SearchResultVO result = (SearchResultVO) results.get(0);
        assertEquals(entity, result.getMatchedEntityId());
        assertEquals(2, ServiceLocator.getInstance().getEntityResolutionDetail()
            .getMatchDataBySearchResultId(TestEnv.DS, result.getId()).size());
    }
}
