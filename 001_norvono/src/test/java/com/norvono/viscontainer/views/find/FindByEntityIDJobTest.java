package com.norvono.viscontainer.views.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityPK;
import com.norvono.entity.TestEntities;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

import javax.ejb.ObjectNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Find by entity id as FindByEntityIDView looks it up: EntityHome.findRelocatedEntityByOriginalId,
 * which follows ER_RELOCATION from an entity that lost its accounts to the one that holds them.
 */
public class FindByEntityIDJobTest {

    private static long kept;
    private static long emptied;
    private static long emptiedEarlier;

    @BeforeClass
    public static void load() throws Exception {
        kept = TestEntities.add("FBE-1", "Cai", "Ostrander", "3 Weir Close", "OS3 3CC", null);
        emptied = TestEntities.add("FBE-2", "Cai", "Ostrand", "9 Weir Close", "OS9 9CC", null);
        emptiedEarlier = TestEntities.add("FBE-3", "Cai", "Ostra", "11 Weir Close", "OS1 1CC", null);
        // the engine re-resolved FBE-2 into the first entity (its account moved, the old id was relocated),
        // after FBE-3 had been re-resolved into FBE-2's entity
        TestEnv.sql("UPDATE dsrc_acct SET entity_id = " + kept + " WHERE entity_id IN (" + emptied + ", " + emptiedEarlier + ")",
                "INSERT INTO er_relocation (org_entity_id, dest_entity_id) VALUES (" + emptied + ", " + kept + ")",
                "INSERT INTO er_relocation (org_entity_id, dest_entity_id) VALUES (" + emptiedEarlier + ", " + emptied + ")");
    }

    private static long find(long id) throws Exception {
        EntityHome home = ServiceLocator.getInstance().getEntityHome();
        return ((EntityPK) home.findRelocatedEntityByOriginalId(TestEnv.DS, id).getPrimaryKey()).id;
    }

    @Test
    public void anEntityWithAccountsIsItself() throws Exception {
        assertEquals(kept, find(kept));
    }

    @Test
    public void aRelocatedEntityLeadsAlongTheChainToItsDestination() throws Exception {
        assertEquals(kept, find(emptied));
        assertEquals(kept, find(emptiedEarlier));
    }

    @Test
    public void anUnknownOrUnparsedIdIsNotFound() throws Exception {
        // the view looks up 0 when the text is no number
        for (long id : new long[] {0, 299999}) {
            try {
                find(id);
                fail("entity " + id + " must not be found");
            } catch (ObjectNotFoundException expected) {
            }
        }
    }
}
