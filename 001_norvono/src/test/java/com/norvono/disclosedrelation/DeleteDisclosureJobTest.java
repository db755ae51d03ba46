/*
 * Checks that deleting a disclosed relation removes it from the entity resume. Two accounts are
 * loaded and a Landlord relation is created from the first to the second. The first entity then
 * lists it and counts one related-to. The relation found by that row's id is deleted with
 * deleteDisclosure() and then remove(), after which the list and the count are both back to zero.
 */
package com.norvono.disclosedrelation;

import static org.junit.Assert.assertEquals;

import com.norvono.entity.Entity;
import com.norvono.entity.TestEntities;
import com.norvono.test.TestEnv;
import com.norvono.umf.AddDisclosedRelation;
import com.norvono.viscontainer.ServiceLocator;

import org.junit.Test;

/** The entity resume's Delete Disclosure: DisclosedRelationHome.findById, deleteDisclosure(), remove(). */
public class DeleteDisclosureJobTest {

    @Test
    public void aDeletedDisclosureLeavesTheResume() throws Exception {
        // Only the first entity's id is kept, because the resume is read from that entity; the
        // second account is needed only as the relation's other end.
        long pasco = TestEntities.add("DEL-DISC-1", "Pasco", "Jelbert", "3 Fore Street", "JE3 3PP", null);
        TestEntities.add("DEL-DISC-2", "Rosen", "Uren", "5 Fore Street", "UR5 5RR", null);
        ServiceLocator locator = ServiceLocator.getInstance();
        locator.getDisclosedRelationHome().create(TestEnv.DS,
                new AddDisclosedRelation("Landlord", "", "CUST", "DEL-DISC-1", "CUST", "DEL-DISC-2"));
        Entity entity = locator.getEntityHome().findById(TestEnv.DS, pasco);
        DisclosedRelationInfo shown = (DisclosedRelationInfo) entity.getDisclosedRelationInfoList().get(0);
        assertEquals(1, entity.getRelatedToCount());

        DisclosedRelation relation = locator.getDisclosedRelationHome().findById(TestEnv.DS, shown.getId());
        // Nothing is checked between deleteDisclosure() and remove(), so the test proves only the
        // effect of both calls together, in this order.
        relation.deleteDisclosure();
        relation.remove();
        assertEquals(0, entity.getDisclosedRelationInfoList().size());
        assertEquals("the relation it made goes with it", 0, entity.getRelatedToCount());
    }
}
