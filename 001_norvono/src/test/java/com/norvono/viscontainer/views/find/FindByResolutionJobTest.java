/*
 * Drives the resolution search synchronously by calling the worker's run on the test thread. The
 * tests then read what it leaves behind: the entity it sets in AppState, its search result, or the
 * not-found property change. The search tests share one fixture entity with a name, address and
 * phone. The last test swaps the application preferences for empty ones and restores them
 * afterwards.
 */
package com.norvono.viscontainer.views.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityPK;
import com.norvono.entity.SearchCriteria;
import com.norvono.entity.SearchResult;
import com.norvono.entity.TestEntities;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.idanalyzer.EntitySearchPanel;
import com.norvono.name.NameVO;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.preferences.Preferences;
import com.norvono.viscontainer.views.find.byresolution.EntitySearchThread;

import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Find by resolution through EntitySearchThread, the worker FindByResolutionQueryPanel starts: an entity id,
 * else a data source account, else the criteria go to EntityHome.selectByCriteria; a row of the result then
 * shows its match data (EntityResolutionDetail.getMatchDataByERIdEntityId).
 */
public class FindByResolutionJobTest {

    private static long entityId;

    @BeforeClass
    public static void load() throws Exception {
        entityId = TestEntities.add("FBR-1", "Elin", "Tregarthen", "1 Pound Hill", "TR1 1EE", "5551301");
    }

    private static SearchCriteria criteria() {
        // The nanoTime suffix makes the second argument differ on every call.
        return new SearchCriteria("SRCH", "FBR-" + System.nanoTime(), 1, 100);
    }

    /**
     * The one-element array hands the worker back to the caller, which then reads getSearchResult.
     * The return value is the id of the entity AppState holds afterwards, or -1 if it holds none.
     */
    private static long run(SearchCriteria criteria, EntitySearchThread[] thread) throws Exception {
        thread[0] = new EntitySearchThread(criteria);
        // Clears AppState first so that an entity left by an earlier test is not taken for this
        // search's result.
        AppState.getInstance().setEntity(null);
        // Calling run instead of start keeps the search on this thread, so its results are ready
        // when the call returns.
        thread[0].run();
        return AppState.getInstance().getEntity() == null ? -1
                : ((EntityPK) AppState.getInstance().getEntity().getPrimaryKey()).id;
    }

    @Test
    public void criteriaAreResolvedAndTheMatchShown() throws Exception {
        SearchCriteria criteria = criteria();
        NameVO name = new NameVO();
        name.setFirstName("Elin");
        name.setLastName("Tregarthen");
        criteria.nameList.add(name);
        EntitySearchThread[] thread = new EntitySearchThread[1];
        run(criteria, thread);
        SearchResult result = thread[0].getSearchResult();
        EntityInfo found = null;
        // Scans for the fixture entity's row. If several rows carry its id, the last one is kept.
        for (Object info : result.entityInfoList) {
            if (((EntityInfo) info).getId() == entityId) {
                found = (EntityInfo) info;
            }
        }
        // The comparison has zero tolerance: a full first and last name match must score exactly
        // 100.
        assertEquals(100.0, found.getLikeScore(), 0.0);

        List match = ServiceLocator.getInstance().getEntityResolutionDetail()
                .getMatchDataByERIdEntityId(TestEnv.DS, result.eRId, entityId);
        assertEquals("NAME", ((EntityResolutionDetailInfo) match.get(0)).getVO().getMatchedType());
        assertEquals(entityId, ServiceLocator.getInstance().getEntityHome().selectInfoById(TestEnv.DS, entityId).getId());
    }

    @Test
    public void anEntityIdOrAnAccountIsLookedUpInstead() throws Exception {
        EntitySearchThread[] thread = new EntitySearchThread[1];
        SearchCriteria byId = criteria();
        byId.entityID = entityId;
        assertEquals(entityId, run(byId, thread));
        // A lookup by entity id sets the entity without running a criteria search, so there is no
        // search result.
        assertNull(thread[0].getSearchResult());

        SearchCriteria byAccount = criteria();
        byAccount.dataSourceCodeSearchCriteria = "CUST";
        byAccount.dataSourceAccountSearchCriteria = "FBR-1";
        assertEquals(entityId, run(byAccount, thread));

        byAccount.dataSourceAccountSearchCriteria = "FBR-none";
        // This is an array because the lambda can only capture effectively final locals.
        final boolean[] notFound = new boolean[1];
        thread[0] = new EntitySearchThread(byAccount);
        thread[0].addPropertyChangeListener(EntitySearchThread.ENTITY_NOT_FOUND, e -> notFound[0] = true);
        thread[0].run();
        assertTrue(notFound[0]);
    }

    /** The second program's search form, signed in without a maximumSearchReturnCount preference, still builds criteria. */
    @Test
    public void withoutTheMaximumCountPreferenceTheSearchFormBuildsCriteria() throws Exception {
        Preferences before = AppPreferences.getInstance().getPreferences();
        // With empty properties the maximum count preference is absent. The finally block restores
        // the previous preferences for later tests.
        AppPreferences.getInstance().setPreferences(new Preferences(null, new Properties()));
        try {
            // The anonymous subclass adds a method only to reach extractSearchCriteria from this
            // package.
            SearchCriteria criteria = new EntitySearchPanel() {
                SearchCriteria criteria() throws Exception {
                    return extractSearchCriteria();
                }
            }.criteria();
            // Without the preference, the count falls back to 100.
            assertEquals(100L, criteria.maxReturnCnt);
        } finally {
            AppPreferences.getInstance().setPreferences(before);
        }
    }
}
