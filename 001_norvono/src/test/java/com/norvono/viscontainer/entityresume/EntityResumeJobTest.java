package com.norvono.viscontainer.entityresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.RelatedEntityInfo;
import com.norvono.entity.TestEntities;
import com.norvono.gemeventsituation.EventAlertTableInfo;
import com.norvono.idanalyzer.EntityBriefResumePanel;
import com.norvono.name.NameVO;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.seprole.SepRoleInfo;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The entity resume as EntityPanel loads it from the Entity bean: its info (names, addresses, accounts,
 * roles), related entities with the items they match on, and its role and event alerts.
 */
public class EntityResumeJobTest {

    private static long hale;
    private static long iris;

    @BeforeClass
    public static void load() throws Exception {
        hale = TestEntities.add("RES-1", "Hale", "Marrick", "2 Quay Street", "MA2 2HH", "5551401");
        iris = TestEntities.add("RES-2", "Iris", "Penhale", "2 Quay Street", "MA2 2HH", null);
        // the engine relates the two (same address), gives each its CUST role and a customer-customer role alert
        TestEnv.sql("INSERT INTO gem_event_situation (event_sit_id, entity_id, reason_desc, event_sit_status, sys_create_dt) "
                + "VALUES (200101, " + hale + ", 'Large cash deposit', 'OPEN', CURRENT_TIMESTAMP)");
    }

    @Test
    public void theResumeShowsTheEntityItsRelationsAndAlerts() throws Exception {
        Entity entity = ServiceLocator.getInstance().getEntityHome().findById(TestEnv.DS, hale);
        EntityInfo info = entity.getInfo();
        assertEquals(hale, info.getId());
        assertEquals("Hale Marrick", ((NameVO) info.getNameList().get(0)).toString());
        assertEquals("2 Quay Street", ((AddressVO) info.getAddressList().get(0)).getAddress1());
        assertEquals("RES-1", ((DataSourceAccountInfo) info.getDataSourceList().get(0)).getAcct());
        assertEquals("Customer", ((SepRoleInfo) info.getSepRoleList().get(0)).getRoleDescript());

        List related = entity.getRelatedEntityInfoList();
        assertEquals(1, related.size());
        assertEquals(1, entity.getRelatedToCount());
        assertEquals(iris, ((RelatedEntityInfo) related.get(0)).getEntityId());
        Map match = entity.getMatchInfo(iris);
        assertEquals(1, ((List) match.get("addressList")).size());
        assertTrue(((List) match.get("nameList")).isEmpty());

        assertEquals(hale, ((SepConflictInfo) entity.getSepConflictList().get(0)).getConfEntityId2());
        assertEquals("Large cash deposit", ((EventAlertTableInfo) entity.getEventAlertList().get(0)).getReasonDesc());
        assertFalse(entity.hasEvent());
    }

    /** The brief resume of a resolution detail lists an attribute of no known type and the one after it. */
    @Test
    public void theBriefResumeListsAnAttributeWithoutTypeAndTheNextOne() throws Exception {
        EntityInfo info = ServiceLocator.getInstance().getEntityHome().findById(TestEnv.DS, iris).getInfo();
        AttributeInfo untyped = new AttributeInfo();
        untyped.setValue("Blue");
        AttributeInfo gender = new AttributeInfo();
        gender.setType("GENDER");
        gender.setValue("F");
        info.getAttributeList().add(untyped);
        info.getAttributeList().add(gender);
        EntityBriefResumePanel panel = new EntityBriefResumePanel();
        panel.setEntityInfo(info);
        assertTrue(panel.getTextForClipboard(), panel.getTextForClipboard().endsWith("Blue\nF\n\n******\n"));
    }

    /** The desktop's brief resume shown again for another entity holds only that entity's sections. */
    @Test
    public void theBriefResumeOfAlertDetailsShowsOnlyTheLastEntitySet() throws Exception {
        com.norvono.viscontainer.alertdetail.EntityBriefResumePanel panel = new com.norvono.viscontainer.alertdetail.EntityBriefResumePanel();
        panel.setEntityInfo(ServiceLocator.getInstance().getEntityHome().findById(TestEnv.DS, iris).getInfo());
        int sections = panel.getComponentCount();
        panel.setEntityInfo(ServiceLocator.getInstance().getEntityHome().findById(TestEnv.DS, hale).getInfo());
        assertEquals(sections, panel.getComponentCount());
    }

    /** The second program's data source table lists the newest account first, also across a change of year. */
    @Test
    public void theDataSourceTableListsTheNewestAccountFirst() {
        DataSourceAccountInfo october = new DataSourceAccountInfo();
        october.setAcct("OCT");
        october.setSysCreateDate(Timestamp.valueOf("2023-10-02 09:00:00"));
        DataSourceAccountInfo january = new DataSourceAccountInfo();
        january.setAcct("JAN");
        january.setSysCreateDate(Timestamp.valueOf("2024-01-01 09:00:00"));
        assertEquals("JAN", new com.norvono.noraanalyzer.entityresume.EntityResumeDataSourceTable(
            Arrays.asList(october, january), null).getValueAt(0, 3));
    }
}
