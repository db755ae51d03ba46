/*
 * Loads one entity with two accounts, two event types, four events and one alert that includes two
 * of those events. It then reads them back through the entity bean and the alert home. The events
 * test uses a window that ends tomorrow and starts a month before that, so today's events fall
 * inside and the one dated three years back falls outside. The table test loads the same alert
 * into both AssociatedAlertsTable classes and checks how their columns are set up.
 */
package com.norvono.viscontainer.views.gem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvono.entity.Entity;
import com.norvono.entity.EventSummaryByTypeInfo;
import com.norvono.gemevent.GemEventInfo;
import com.norvono.gemeventsituation.AssociatedAlertTableInfo;
import com.norvono.gemeventsituation.GemEventSituationHome;
import com.norvono.swing.gem.AssociatedAlertsTable;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The entity events view (EntityEventsView): the events of an entity summed by type for a date
 * range, the events of one type, and the event details dialog with the alerts that include the
 * event. Rows 150000-150999.
 */
public class EntityEventsJobTest {

    private static final String DS = TestEnv.DS;

    @BeforeClass
    public static void eventsOfTheResolutionEngine() throws Exception {
        TestEnv.start();
        // Event 150404 is dated three years back. It is the only event outside the month window,
        // and it is why getEarliestEventDate lies before from. Events 150401 and 150402 are on
        // different accounts of the same entity, so the sums must gather across accounts.
        TestEnv.sql(
            "INSERT INTO entity (entity_id, best_name_id) VALUES (150001, 150011)",
            "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct) VALUES (150021, 150001, 1, 'G-1'),"
                + " (150022, 150001, 2, 'G-2')",
            "INSERT INTO name (name_id, dsrc_acct_id, entity_id, first_name, last_name) VALUES"
                + " (150011, 150021, 150001, 'Gus', 'Gem')",
            "INSERT INTO gem_event_type (event_type_id, event_type, event_type_desc, event_uom) VALUES"
                + " (150701, 'DEP', 'Deposit', 'USD'), (150702, 'WDR', 'Withdrawal', 'USD')",
            "INSERT INTO gem_event (event_id, dsrc_acct_id, event_type_id, event_ref, event_qty, event_value, sys_create_dt)"
                + " VALUES (150401, 150021, 150701, 'D1', 1, 100, CURRENT_TIMESTAMP),"
                + " (150402, 150022, 150701, 'D2', 2, 250, CURRENT_TIMESTAMP),"
                + " (150403, 150021, 150702, 'W1', 1, 40, CURRENT_TIMESTAMP),"
                + " (150404, 150021, 150701, 'D0', 1, 999, DATEADD('YEAR', -3, CURRENT_TIMESTAMP))",
            "INSERT INTO gem_event_situation (event_sit_id, initial_event_id, trig_event_id, entity_id, reason_desc,"
                + " event_sit_status, alert_group, sys_create_dt) VALUES"
                + " (150301, 150401, 150402, 150001, 'Two deposits', 'OPEN', 'ANALYSTS', CURRENT_TIMESTAMP)",
            "INSERT INTO gem_situation_detail (event_sit_id, event_id) VALUES (150301, 150401), (150301, 150402)");
    }

    @Test
    public void eventsByTypeForTheDateRangeAndTheAlertsOfAnEvent() throws Exception {
        Entity entity = ServiceLocator.getInstance().getEntityHome().findById(DS, 150001);
        Calendar day = Calendar.getInstance();
        // through is tomorrow, so events stamped at any time today are before it.
        day.add(Calendar.DAY_OF_MONTH, 1);
        Date through = day.getTime();
        // from is one month before tomorrow.
        day.add(Calendar.MONTH, -1);
        Date from = day.getTime();

        List sums = new ArrayList();
        for (Iterator it = entity.getEventSummaryList(from, through).iterator(); it.hasNext();) {
            EventSummaryByTypeInfo sum = (EventSummaryByTypeInfo) it.next();
            sums.add(sum.getEventTypeName() + " " + sum.getCount() + " " + sum.getValue());
        }
        // Sorting makes the comparison independent of the order in which the summaries come back.
        Collections.sort(sums);
        // Deposit is D1's 100 plus D2's 250, giving 350 over 2 events. The quantities sum to 3, so
        // the count is of events, not quantity. D0's 999 lies outside the range. Withdrawal is W1
        // alone, at 40.
        assertEquals("[Deposit 2 350.0, Withdrawal 1 40.0]", sums.toString());

        List refs = new ArrayList();
        for (Iterator it = entity.getEventsOfType(150701, from, through).iterator(); it.hasNext();) {
            refs.add(((GemEventInfo) it.next()).getEventRef());
        }
        Collections.sort(refs);
        // D0 has the same type but lies outside the range, so only D1 and D2 are listed.
        assertEquals("[D1, D2]", refs.toString());
        assertTrue(entity.getEarliestEventDate().before(from));

        GemEventSituationHome alerts = ServiceLocator.getInstance().getGemEventSituationHome();
        // Event 150402 belongs to situation 150301 through gem_situation_detail. Event 150403
        // belongs to no situation, so its list is empty.
        List associated = alerts.selectAssociatedAlertTableInfoByEventIDAndEntityID(DS, 150402, 150001);
        assertEquals(1, associated.size());
        assertEquals(150301, ((AssociatedAlertTableInfo) associated.get(0)).getEventSitId());
        assertTrue(alerts.selectAssociatedAlertTableInfoByEventIDAndEntityID(DS, 150403, 150001).isEmpty());
    }

    /** The alerts of an event, loaded into either table of the event details, keep its column widths and renderer. */
    @Test
    public void alertsOfAnEventKeepTheColumnsOfTheirTable() throws Exception {
        List associated = ServiceLocator.getInstance().getGemEventSituationHome()
            .selectAssociatedAlertTableInfoByEventIDAndEntityID(DS, 150402, 150001);
        AssociatedAlertsTable table = new AssociatedAlertsTable();
        table.setData((AssociatedAlertTableInfo[]) associated.toArray(new AssociatedAlertTableInfo[0]));
        assertEquals(1, table.getRowCount());
        // STATUS and DATE are column indexes from the swing class. The eventdetails table is read
        // with the same STATUS index.
        assertEquals(150, table.getColumnModel().getColumn(AssociatedAlertsTable.STATUS).getPreferredWidth());
        assertTrue(table.getColumnModel().getColumn(AssociatedAlertsTable.DATE).getCellRenderer() instanceof EASDefaultTableCellRenderer);
        com.norvono.viscontainer.views.gem.eventdetails.AssociatedAlertsTable shown = new com.norvono.viscontainer.views.gem.eventdetails.AssociatedAlertsTable();
        shown.setData((AssociatedAlertTableInfo[]) associated.toArray(new AssociatedAlertTableInfo[0]));
        assertEquals(150, shown.getColumnModel().getColumn(AssociatedAlertsTable.STATUS).getPreferredWidth());
    }
}
