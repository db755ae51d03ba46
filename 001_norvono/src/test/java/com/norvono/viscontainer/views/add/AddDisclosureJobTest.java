/*
 * Creates a disclosed relationship between two test entities through the disclosed relation home,
 * then reads it back from the second entity. TestEntities.add loads each entity and returns its
 * id. The disclosure names the accounts by source code and account number rather than by id, so
 * the test checks that these resolve to the right entities.
 */
package com.norvono.viscontainer.views.add;

import static org.junit.Assert.assertEquals;

import com.norvono.disclosedrelation.DisclosedRelationInfo;
import com.norvono.entity.RelatedEntityInfo;
import com.norvono.entity.TestEntities;
import com.norvono.test.TestEnv;
import com.norvono.umf.AddDisclosedRelation;
import com.norvono.viscontainer.ServiceLocator;

import java.util.List;

import org.junit.Test;

/** Add disclosure as AddDisclosureView creates it: DisclosedRelationHome.create(ds, AddDisclosedRelation). */
public class AddDisclosureJobTest {

    @Test
    public void theDisclosureJoinsTheTwoAccountsEntities() throws Exception {
        long morwen = TestEntities.add("ADD-DISC-1", "Morwen", "Tregear", "1 Ope Lane", "TG1 1MM", null);
        long nance = TestEntities.add("ADD-DISC-2", "Nance", "Hocking", "9 Ope Lane", "TG9 9NN", null);
        // Both accounts are named by source code CUST and the account numbers just added; the
        // second text argument is left empty.
        ServiceLocator.getInstance().getDisclosedRelationHome().create(TestEnv.DS,
                new AddDisclosedRelation("Business partners", "", "CUST", "ADD-DISC-1", "CUST", "ADD-DISC-2"));

        List disclosures = ServiceLocator.getInstance().getEntityHome().findById(TestEnv.DS, nance)
                .getDisclosedRelationInfoList();
        // Exactly one disclosure is expected on the second entity, with the first account's entity
        // on side one and its own on side two.
        assertEquals(1, disclosures.size());
        DisclosedRelationInfo disclosure = (DisclosedRelationInfo) disclosures.get(0);
        assertEquals(morwen, disclosure.getAcct1EntityID());
        assertEquals(nance, disclosure.getAcct2EntityID());
        assertEquals("Business partners", disclosure.getDescription());
        // The disclosure must also make the first entity show up as the second entity's first
        // related entity.
        List related = ServiceLocator.getInstance().getEntityHome().findById(TestEnv.DS, nance).getRelatedEntityInfoList();
        assertEquals(morwen, ((RelatedEntityInfo) related.get(0)).getEntityId());
    }
}
