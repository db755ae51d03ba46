/*
 * Walks one name hash through the user's DQM marks and reads the status back after each change. At
 * first the hash is not generic. A DQMGenericHome record makes it generic with the by-user reason,
 * neverGeneric() changes that record, and remove() drops it so the status returns to not generic.
 * The hash is taken once from a loaded name and shared by the test and status().
 */
package com.norvono.dqmgeneric;

import static org.junit.Assert.assertEquals;

import com.norvono.entity.TestEntities;
import com.norvono.name.NameVO;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.GenericInfo;

import javax.ejb.ObjectNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The entity resume's DQM popup on a name: GenericInfo reads the mark (DQMGenericHome.findBy), Generic
 * creates it, Never Generic changes it, Normal removes it.
 */
public class MarkGenericJobTest {

    /**
     * Set in load() before any test runs; status() and every findBy call read it.
     */
    private static String hash;

    @BeforeClass
    public static void load() throws Exception {
        long id = TestEntities.add("DQM-1", "Lowen", "Carvossa", "4 Chapel Row", "CA4 4LL", null);
        hash = ((NameVO) ServiceLocator.getInstance().getEntityHome().findById(TestEnv.DS, id).getNameList().get(0))
                .getLfnHash();
    }

    private static int status() {
        return GenericInfo.getGenericInfo(TestEnv.DS, "NAME_HASH", "0", hash).getStatus();
    }

    @Test
    public void aNameIsMarkedGenericThenNeverGenericThenNormal() throws Exception {
        DQMGenericHome home = ServiceLocator.getInstance().getDQMGenericHome();
        assertEquals(GenericInfo.STATUS__NOT_GENERIC, status());
        // findBy throws ObjectNotFoundException when the hash has no record, and the catch then
        // creates one with reason "User specified." and flag "1"; on either path the status must
        // end up GENERIC with the by-user reason.
        try {
            home.findBy(TestEnv.DS, "NAME_HASH", "0", hash).alwaysGeneric();
        } catch (ObjectNotFoundException notMarked) {
            home.create(TestEnv.DS, new DQMGenericVO("NAME_HASH", "0", hash, "User specified.", "1", null, null, null, null));
        }
        assertEquals(GenericInfo.STATUS__GENERIC, status());
        assertEquals(GenericInfo.REASON__BY_USER, GenericInfo.getGenericInfo(TestEnv.DS, "NAME_HASH", "0", hash).getReason());

        // Each step fetches the record again through findBy rather than holding the earlier one.
        home.findBy(TestEnv.DS, "NAME_HASH", "0", hash).neverGeneric();
        assertEquals(GenericInfo.STATUS__NEVER_GENERIC, status());

        home.findBy(TestEnv.DS, "NAME_HASH", "0", hash).remove();
        assertEquals(GenericInfo.STATUS__NOT_GENERIC, status());
    }
}
