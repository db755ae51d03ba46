package com.norvono.viscontainer.views.attributealertgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.norvono.entity.SearchCriteria;
import com.norvono.entity.TestEntities;
import com.norvono.name.NameVO;
import com.norvono.search.SearchHome;
import com.norvono.search.SearchInfo;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.views.find.byresolution.EntitySearchThread;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The attribute alert generator manager: a persistent search is filed through EntitySearchThread
 * (selectByCriteria with a reason code), listed by SearchHome.selectByUser, changed by Search.setInfo and
 * deleted by Search.remove; expired ones are closed by SearchHome.processExpiredSearchs at login.
 */
public class AttributeAlertGeneratorJobTest {

    private static final long DAY = 24L * 3600 * 1000;

    @BeforeClass
    public static void load() throws Exception {
        TestEntities.add("AAG-1", "Gunn", "Ellery", "8 Stave Row", "EL8 8GG", null);
    }

    /** As the create dialog's FindByResolutionQueryPanel files it; returns the search as listed. */
    private static SearchInfo file(String ref, String caseNumber, Date expires) throws Exception {
        SearchCriteria criteria = new SearchCriteria("SRCH", ref, 1, 100, "WATCH", expires, caseNumber, "note");
        NameVO name = new NameVO();
        name.setFirstName("Gunn");
        name.setLastName("Ellery");
        criteria.nameList.add(name);
        new EntitySearchThread(criteria).run();
        return listed(ref);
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
}
