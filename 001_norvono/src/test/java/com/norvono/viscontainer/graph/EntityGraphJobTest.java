package com.norvono.viscontainer.graph;

import static org.junit.Assert.assertEquals;

import com.norvono.entity.EntityInfo;
import com.norvono.entity.TestEntities;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.sepconflictrelation.SepConflictRelationVO;
import com.norvono.seprelation.SepRelationHome;
import com.norvono.seprelation.SepRelationVO;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

import java.util.List;

import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The graphs' server calls: EntityGraph and the explorer read an entity's relations
 * (SepRelationHome.selectByEntityId, looked up by name) and each relation's resolution details;
 * the explorer expands through EntitySession.getRelatedEntityInfo; ConflictGraph reads a role
 * alert's relation path.
 */
public class EntityGraphJobTest {

    private static long jory;
    private static long kit;

    @BeforeClass
    public static void load() throws Exception {
        jory = TestEntities.add("GRA-1", "Jory", "Trenwith", "6 Slip Lane", "TR6 6JJ", null);
        kit = TestEntities.add("GRA-2", "Kit", "Rosewarne", "6 Slip Lane", "TR6 6JJ", null);
        TestEntities.relate(200201, jory, kit);
        long erId = TestEntities.queryLong("SELECT match_id FROM sep_relations WHERE relation_id = 200201");
        TestEnv.sql("INSERT INTO sep_conflict (conflict_id, conflict_rule_id, conf_entity1, conf_entity2, degree_of_sep, "
                + "conflict_dt, conflict_stat) VALUES (200201, 2, " + jory + ", " + kit + ", 1, CURRENT_TIMESTAMP, 'OPEN')",
                "INSERT INTO sep_conflict_rel (conflict_id, parent_entity_id, child_entity_id, degree_of_sep, like_conf, "
                + "rel_conf, match_id) VALUES (200201, " + jory + ", " + kit + ", 1, 0, 80, " + erId + ")");
    }

    @Test
    public void relationsAndTheirMatchesAreRead() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        SepRelationHome home = (SepRelationHome) PortableRemoteObject.narrow(
                locator.getHome("com/norvono/seprelation/SepRelation"), SepRelationHome.class);
        List relations = home.selectByEntityId(TestEnv.DS, jory);
        assertEquals(1, relations.size());
        SepRelationVO relation = (SepRelationVO) relations.get(0);
        assertEquals(jory, relation.getEntityId() == jory ? relation.getEntityId() : relation.getRelatedToId());
        assertEquals(kit, relation.getEntityId() == jory ? relation.getRelatedToId() : relation.getEntityId());

        List match = locator.getEntityHome().findById(TestEnv.DS, jory).getERResolutionInfo(relation.getId());
        assertEquals("ADDR", ((EntityResolutionDetailInfo) match.get(0)).getVO().getMatchedType());

        List explored = locator.getEntitySession().getRelatedEntityInfo(TestEnv.DS, kit);
        assertEquals(jory, ((EntityInfo) explored.get(0)).getId());
    }

    @Test
    public void aRoleAlertGraphFollowsItsRelationPath() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        SepConflictRelationVO step = (SepConflictRelationVO) locator.getSepConflict(200201).getSepConflictRelationList().get(0);
        EntityInfo child = locator.getEntityHome().selectInfoByEntityResolutionIdEntityId(TestEnv.DS, step.getMatchId(),
                step.getChildEntityId());
        assertEquals(kit, child.getId());
    }
}
