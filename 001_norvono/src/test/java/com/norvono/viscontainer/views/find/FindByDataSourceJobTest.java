/*
 * Follows the path from a data source code and account to an entity. The account home finds the
 * account, its entity id goes through the relocation lookup, and the result must be the entity the
 * fixture created. Lookups that should miss must throw ObjectNotFoundException.
 */
package com.norvono.viscontainer.views.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norvono.datasourceaccount.DataSourceAccountHome;
import com.norvono.entity.EntityPK;
import com.norvono.entity.TestEntities;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

import javax.ejb.ObjectNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Find by data source and account as FindByDataSourceView does it: DataSourceAccountHome.findByCodeAndAccount,
 * then the entity the account's entity now stands in (findRelocatedEntityByOriginalId).
 */
public class FindByDataSourceJobTest {

    private static long entityId;

    @BeforeClass
    public static void load() throws Exception {
        entityId = TestEntities.add("FBD-1", "Dag", "Hesselbom", "5 Kiln Yard", "HE5 5DD", null);
    }

    @Test
    public void theAccountLeadsToItsEntity() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        // The test relies on TestEntities.add filing account FBD-1 under code CUST.
        long accountEntity = locator.getDataSourceAccountHome().findByCodeAndAccount(TestEnv.DS, "CUST", "FBD-1")
                .getVO().getEntityId();
        assertEquals(entityId, ((EntityPK) locator.getEntityHome()
                .findRelocatedEntityByOriginalId(TestEnv.DS, accountEntity).getPrimaryKey()).id);
    }

    @Test
    public void anAccountOfAnotherDataSourceOrNoAccountIsNotFound() throws Exception {
        DataSourceAccountHome home = ServiceLocator.getInstance().getDataSourceAccountHome();
        // Covers a wrong code, an empty account and a trailing space. The account must match
        // exactly, with no trimming.
        for (String[] codeAndAccount : new String[][] {{"EMPL", "FBD-1"}, {"CUST", ""}, {"CUST", "FBD-1 "}}) {
            try {
                home.findByCodeAndAccount(TestEnv.DS, codeAndAccount[0], codeAndAccount[1]);
                // fail throws AssertionError, which the catch below does not take, so finding any
                // of these accounts fails the test.
                fail(codeAndAccount[0] + "/" + codeAndAccount[1] + " must not be found");
            } catch (ObjectNotFoundException expected) {
            }
        }
    }
}
