package com.norvono.viscontainer.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvono.entity.EntityInfo;
import com.norvono.entity.TestEntities;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.name.NameVO;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.sepconflictrelation.SepConflictRelationVO;
import com.norvono.seprelation.SepRelationHome;
import com.norvono.seprelation.SepRelationVO;
import com.norvono.swing.entityrelationutil.EntityElementDeDuplicator;
import com.norvono.swing.entityrelationutil.NameVOGroup;
import com.norvono.swing.graph.AttributeGraphCell;
import com.norvono.swing.graph.ConflictGraph;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.rmi.PortableRemoteObject;
import javax.swing.JViewport;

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
        // the engine relates the two (same address) and raises a customer-customer role alert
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
    public void aCopiedAttributeWithoutAccountsCarriesNoOtherAttributesAccounts() {
        // the properties pane under the graph, as a click on an attribute cell fills it
        AttributeCellPropertiesView properties = new AttributeCellPropertiesView();
        com.norvono.viscontainer.graph.AttributeGraphCell address =
                new com.norvono.viscontainer.graph.AttributeGraphCell("6 Slip Lane");
        address.getDataSourceMapping().addDataSourceInfo("Jory Trenwith", new DataSourceMappingInfo("CUST", "GRA-1"));
        properties.setViewData(address);
        assertTrue(properties.getClipboardTextForScreenCopy().contains("GRA-1"));
        // a cell whose value matched none of the entity's records has no accounts
        properties.setViewData(new com.norvono.viscontainer.graph.AttributeGraphCell("TR6 6JJ"));
        assertNull(properties.getClipboardTextForScreenCopy());
    }

    @Test
    public void aRoleAlertGraphFollowsItsRelationPath() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        long conflict = ((SepConflictVO) locator.getEntityHome().findById(TestEnv.DS, jory).getSepConflictList().get(0)).getId();
        SepConflictRelationVO step = (SepConflictRelationVO) locator.getSepConflict(conflict).getSepConflictRelationList().get(0);
        EntityInfo child = locator.getEntityHome().selectInfoByEntityResolutionIdEntityId(TestEnv.DS, step.getMatchId(),
                step.getChildEntityId());
        assertEquals(jory, child.getId());
        assertEquals(1, locator.getEntityHome().findById(TestEnv.DS, step.getParentEntityId())
                .getConflictERResolutionInfo(conflict, jory).size());
    }

    @Test
    public void theSecondProgramsRoleAlertGraphDrawsASharedEMail() throws Exception {
        long ann = TestEntities.add("GRA-3", "Ann", "Polglaze", "3 Moor Road", null, null, "ann.polglaze@example.com");
        TestEntities.add("GRA-4", "Tom", "Veryan", "9 Cove Hill", null, null, "ann.polglaze@example.com");
        // the engine relates the two (same e-mail) and raises a customer-customer role alert
        ServiceLocator locator = ServiceLocator.getInstance();
        long conflict = ((SepConflictVO) locator.getEntityHome().findById(TestEnv.DS, ann).getSepConflictList().get(0)).getId();

        // as ConflictGraph.setupGraph adds each step of the alert's relation path
        ConflictGraph graph = new ConflictGraph();
        graph.preSetupGraph();
        for (Iterator it = locator.getSepConflict(conflict).getSepConflictRelationList().iterator(); it.hasNext();) {
            graph.addSepConflictRelation((SepConflictRelationVO) it.next());
        }
        AttributeGraphCell email = null;
        for (int i = 0; i < graph.getCells().length; i++) {
            if (graph.getCells()[i] instanceof AttributeGraphCell
                    && "EMAIL".equals(graph.getCells()[i].getAttributes().get("dataClass"))) {
                email = (AttributeGraphCell) graph.getCells()[i];
            }
        }
        assertEquals(2, email.getEdgeCount());
        assertEquals(2, email.getDataSourceMapping().getDataSourceMapping().size());
    }

    @Test
    public void aNameRepeatedInOtherLetterCaseJoinsTheGroupOfItsEqual() {
        // an entity's names as the graph's properties view groups them (EntityCellPropertiesView)
        List names = new ArrayList();
        names.add(name(1, "Ann", "Polglaze"));
        names.add(name(2, "ANN", "POLGLAZE"));
        names.add(name(3, "ANN", "POLGLAZE"));
        for (Object group : EntityElementDeDuplicator.removeNameListDups(names)) {
            List ids = ((NameVOGroup) group).getAttributeIDList();
            assertEquals(ids.contains(new Long(2)), ids.contains(new Long(3)));
        }
    }

    @Test
    public void aSecondShiftDragStartedElsewherePansByItsOwnDistance() {
        // the desktop's entity graph, its graph component scrolled in a 200 x 200 view
        EntityGraph view = new EntityGraph((VisualizerWindow) Proxy.newProxyInstance(
                VisualizerWindow.class.getClassLoader(), new Class[] {VisualizerWindow.class}, (p, m, a) -> null));
        view.preSetupGraph();
        BaseGraphComponent graph = view.postSetupGraph();
        JViewport viewport = new JViewport();
        viewport.setView(graph);
        viewport.setSize(200, 200);
        graph.setSize(new Dimension(1000, 1000));
        viewport.setViewPosition(new Point(300, 300));
        // a shift-drag left, shift let go before the mouse button; the first drag event sets the start
        press(graph, viewport, 150, 100);
        drag(graph, viewport, 140, 100);
        drag(graph, viewport, 120, 100);
        mouse(graph, viewport, MouseEvent.MOUSE_RELEASED, 0, 120, 100);
        assertEquals(new Point(320, 300), viewport.getViewPosition());
        // a second shift-drag elsewhere pans by its own 10 pixels right, not from the first drag's start
        press(graph, viewport, 50, 150);
        drag(graph, viewport, 60, 150);
        drag(graph, viewport, 70, 150);
        assertEquals(new Point(310, 300), viewport.getViewPosition());
    }

    private static void press(BaseGraphComponent graph, JViewport viewport, int x, int y) {
        mouse(graph, viewport, MouseEvent.MOUSE_PRESSED, InputEvent.SHIFT_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK, x, y);
    }

    private static void drag(BaseGraphComponent graph, JViewport viewport, int x, int y) {
        mouse(graph, viewport, MouseEvent.MOUSE_DRAGGED, InputEvent.SHIFT_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK, x, y);
    }

    /** A mouse event at (x, y) in the view, in the graph component's coordinates as it fires them. */
    private static void mouse(BaseGraphComponent graph, JViewport viewport, int id, int modifiers, int x, int y) {
        Point at = viewport.getViewPosition();
        int button = id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
        graph.dispatchEvent(new MouseEvent(graph, id, System.currentTimeMillis(), modifiers, at.x + x, at.y + y, 1, false, button));
    }

    private static NameVO name(long id, String first, String last) {
        NameVO name = new NameVO();
        name.setId(id);
        name.setFirstName(first);
        name.setLastName(last);
        return name;
    }
}
