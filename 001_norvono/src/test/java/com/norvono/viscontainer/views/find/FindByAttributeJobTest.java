/*
 * Runs the find-by-attribute search end to end against the test data source. A helper assembles
 * the query document the way the query panel does and sends it to the entity home, and the tests
 * check which entity ids come back. Two entities that share a last name are loaded once for the
 * class, so a test can tell a criterion that narrows the result from one that does not. The last
 * test drives the view itself and records the entity that the table's "showInfo" action opens
 * after the columns were reordered.
 */
package com.norvono.viscontainer.views.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvono.entity.BestEntityInfoVO;
import com.norvono.entity.Entity;
import com.norvono.entity.QueryResult;
import com.norvono.entity.TestEntities;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.views.find.byattribute.FindByAttributeView;
import com.norvono.viscontainer.views.find.byattribute.elementtype.NumberElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.AddressElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.NameElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.NumberElementValue;

import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Find by attribute: the UMF_QUERY FindByAttributeQueryPanel forms from its element values goes to
 * EntityHome.selectByEnhancedQuery, which answers the best info of every entity that meets all criteria.
 */
public class FindByAttributeJobTest {

    /**
     * These are the ids that TestEntities.add returns. Only quist has a phone number, and the
     * name-and-phone query relies on that.
     */
    private static long quist;
    private static long quistOther;

    @BeforeClass
    public static void load() throws Exception {
        quist = TestEntities.add("FBA-1", "Ada", "Quistorp", "12 Mill Lane", "QU1 2AB", "5551201");
        quistOther = TestEntities.add("FBA-2", "Bo", "Quistorp", "40 Fen Street", "QU9 9ZZ", null);
    }

    /** As FindByAttributeQueryPanel.formQueryUMF wraps the element values' UMF. */
    private static QueryResult find(ElementValue... values) throws Exception {
        // The header fixes the result format and the user. The tests expect that user back from
        // getSysLstupdUs.
        StringBuffer sb = new StringBuffer("<UMF_QUERY><FORMAT_CODE>ENHANCED_QUERY_RESULT</FORMAT_CODE><SYS_CREATE_US>admin</SYS_CREATE_US>");
        for (ElementValue value : values) {
            // A value whose isEmpty holds adds no element, so a blank value leaves the query
            // unchanged instead of asking for blank fields.
            if (!value.isEmpty()) {
                sb.append(value.getUMF());
            }
        }
        sb.append("</UMF_QUERY>");
        return ServiceLocator.getInstance().getEntityHome().selectByEnhancedQuery(TestEnv.DS, sb.toString());
    }

    private static List<Long> ids(QueryResult result) {
        List<Long> ids = new ArrayList<Long>();
        // The list is raw, so each element is cast. Any element that is not a BestEntityInfoVO
        // throws ClassCastException.
        for (Object info : result.getBestEntityInfoList()) {
            ids.add(((BestEntityInfoVO) info).getEntityID());
        }
        return ids;
    }

    @Test
    public void everyCriterionMustHold() throws Exception {
        QueryResult byName = find(new NameElementValue("", "", "Quistorp", ""));
        assertTrue(ids(byName).contains(quist));
        assertTrue(ids(byName).contains(quistOther));
        assertEquals("admin", byName.getSysLstupdUs());

        // Both entities match "Quist*", but only quist has phone 5551201. If the all-blank
        // address's isEmpty holds, find drops it, so exactly one row is expected.
        QueryResult byNameAndPhone = find(new NameElementValue("", "", "Quist*", ""),
                new NumberElementValue(new NumberElementType("PH", "Phone"), "5551201", ""),
                new AddressElementValue("", "", "", "", ""));
        assertEquals(1, byNameAndPhone.getReturnCnt());
        assertEquals(quist, ((BestEntityInfoVO) byNameAndPhone.getBestEntityInfoList().get(0)).getEntityID());
        assertTrue(((BestEntityInfoVO) byNameAndPhone.getBestEntityInfoList().get(0)).getBestName().contains("Quistorp"));
    }

    @Test
    public void aQueryNoEntityMeetsFindsNothing() throws Exception {
        // The street is quist's, but no loaded entity has this postal code. Since all criteria
        // must hold, nothing comes back.
        assertEquals(0, find(new AddressElementValue("12 Mill Lane", "", "", "ZZ0 0ZZ", "")).getBestEntityInfoList().size());
    }
    @Test
    public void enterOpensTheFirstResultAfterTheUserMovedItsColumns() throws Exception {
        final List<Entity> opened = new ArrayList<Entity>();
        FindByAttributeView view = new FindByAttributeView();
        // A dynamic proxy stands in for the listener. It records the entity passed to
        // showEntityResume and answers null to every call.
        view.addWindowRequestListener((WindowRequestListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {WindowRequestListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showEntityResume")) {
                        opened.add((Entity) args[0]);
                    }
                    return null;
                }));
        QueryAndResultPanel panel = (QueryAndResultPanel) TestEnv.find(view, QueryAndResultPanel.class);
        panel.setResult(find(new NameElementValue("", "", "Quistorp", "")));
        JTable results = (JTable) TestEnv.find(panel, JTable.class);
        // Moves view column 0 to position 3, so view and model indexes differ. The table needs at
        // least four columns for this.
        results.moveColumn(0, 3);

        // Enter with no row selected opens the first row
        results.getActionMap().get("showInfo").actionPerformed(new ActionEvent(results, ActionEvent.ACTION_PERFORMED, null));
        assertEquals(1, opened.size());
        // Compares against model column 0, not view column 0, so the action has to map through the
        // column model to open the right entity.
        assertEquals(results.getModel().getValueAt(0, 0), Long.valueOf(opened.get(0).getInfo().getId()));
    }
}
