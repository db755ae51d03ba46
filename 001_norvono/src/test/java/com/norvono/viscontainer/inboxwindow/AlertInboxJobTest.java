/*
 * Checks the alert inbox against rows inserted once before all tests. Role alerts, event alerts
 * and attribute (search) results each get a summary from their home through ServiceLocator, and
 * the summary's own fields are passed back to fetch the alert list behind it. The filter settings
 * from lastMonth bound every query by date and line count, and the tests change single settings to
 * see a summary shrink or disappear. Two Swing tests build AlertFilterPanel directly and need no
 * fixture rows. Every test reads the same fixture, so none may change or delete it.
 */
package com.norvono.viscontainer.inboxwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvono.conflictrule.ConflictRuleVO;
import com.norvono.gemeventsituation.GemEventSituationHome;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.search.SearchHome;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.searchresult.SearchResultVO;
import com.norvono.sepconflict.AlertFilterSettings;
import com.norvono.sepconflict.ConflictRuleVOGroup;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.Utilities;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.swingcomponents.datetextandbuttonpanel.DateTextAndButtonPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The alert inbox as SummaryInBoxPanel and AlertSummaryWindow read it: the unassigned summaries
 * of role, event and attribute alerts of the signed-in user's groups under the filter settings,
 * and the alert list behind each summary. Rows 110000-110999 (rules 110901/110902).
 */
public class AlertInboxJobTest {

    /**
     * The data source name that every home call takes; the fixture rows are inserted into this
     * same environment.
     */
    private static final String DS = TestEnv.DS;

    @BeforeClass
    public static void alertsOfTheResolutionEngine() throws Exception {
        // Runs once for the class; all the expected counts below depend on exactly these rows and
        // on no other alerts with the same rule ids, descriptions or reasons.
        TestEnv.start();
        // Of the role alerts, 110101 and 110102 are current under rule 110901. 110103 is two years
        // old, and 110104 belongs to rule 110902, which is in group AUDIT. Of the event alerts,
        // only 110301 is both current and in ANALYSTS. Search 110501 has two open results.
        TestEnv.sql(
            "INSERT INTO conflict_rules VALUES (110901, 'Inbox rule', '7', 0), (110902, 'Audit rule', '7', 0)",
            "INSERT INTO app_conflict_group VALUES (110901, 'ANALYSTS'), (110902, 'AUDIT')",
            "INSERT INTO entity (entity_id, best_name_id) VALUES (110001, 110011), (110002, 110012), (110003, 110013)",
            "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct) VALUES (110021, 110001, 2, 'I-1'),"
                + " (110022, 110002, 1, 'I-2'), (110023, 110003, 1, 'I-3')",
            "INSERT INTO name (name_id, dsrc_acct_id, entity_id, first_name, last_name) VALUES"
                + " (110011, 110021, 110001, 'Ida', 'Inbox'), (110012, 110022, 110002, 'Carl', 'Cust'),"
                + " (110013, 110023, 110003, 'Cora', 'Cust')",
            "INSERT INTO sep_conflict (conflict_id, sep_test_id, inbound_entity_id, conflict_rule_id, conf_entity1,"
                + " conf_entity2, degree_of_sep, conflict_dt, conflict_stat, weak_rel_score, weak_like_score,"
                + " path_strength, alerted, mm_rule_id, mm_rule_desc) VALUES"
                + " (110101, 110201, 110001, 110901, 110001, 110002, 1, CURRENT_TIMESTAMP, 'OPEN', 80, 90, 0.5, 1, 5, 'Inbox match'),"
                + " (110102, 110202, 110001, 110901, 110001, 110003, 1, CURRENT_TIMESTAMP, 'OPEN', 80, 90, 0.5, 1, 5, 'Inbox match'),"
                // too old for the filter dates, and another group's alert
                + " (110103, 110203, 110001, 110901, 110001, 110003, 1, DATEADD('YEAR', -2, CURRENT_TIMESTAMP), 'OPEN', 80, 90, 0.5, 1, 5, 'Inbox match'),"
                + " (110104, 110204, 110001, 110902, 110001, 110003, 1, CURRENT_TIMESTAMP, 'OPEN', 80, 90, 0.5, 1, 5, 'Inbox match')",
            "INSERT INTO gem_event_situation (event_sit_id, entity_id, reason_desc, event_sit_status, alert_group,"
                + " sys_create_dt) VALUES (110301, 110001, 'Inbox deposits', 'OPEN', 'ANALYSTS', CURRENT_TIMESTAMP),"
                + " (110302, 110001, 'Inbox deposits', 'OPEN', 'ANALYSTS', DATEADD('YEAR', -2, CURRENT_TIMESTAMP)),"
                + " (110303, 110001, 'Inbox deposits', 'OPEN', 'AUDIT', CURRENT_TIMESTAMP)",
            "INSERT INTO search (search_id, entity_id, reason_code, user_text_1, search_group, sys_create_dt)"
                + " VALUES (110501, 110001, 'WATCH', 'inbox case', 'ANALYSTS', CURRENT_TIMESTAMP)",
            "INSERT INTO search_result (search_result_id, search_id, matched_entity_id, search_entity_id, er_id,"
                + " status, sys_create_dt) VALUES (110601, 110501, 110002, 110001, 110201, 'OPEN', CURRENT_TIMESTAMP),"
                + " (110602, 110501, 110003, 110001, 110202, 'OPEN', CURRENT_TIMESTAMP)");
    }

    /** The filter panel's defaults: the last 30 days, all severities and rules, 100 lines. */
    private static AlertFilterSettings lastMonth() {
        AlertFilterSettings settings = new AlertFilterSettings();
        Calendar day = Calendar.getInstance();
        // The through date is tomorrow, so rows stamped with CURRENT_TIMESTAMP today still fall
        // inside the range.
        day.add(Calendar.DAY_OF_MONTH, 1);
        settings.setThroughDate(day.getTime());
        // Going back 31 days from tomorrow puts the from date 30 days before today, which leaves
        // the two-year-old rows outside.
        day.add(Calendar.DAY_OF_MONTH, -31);
        settings.setFromDate(day.getTime());
        // A limit of 100 is far above the size of any fixture list, so no list is cut short.
        settings.setMaxLinesInAlertList(100);
        return settings;
    }

    /**
     * Returns the rule 110901 summary, or null when the filters remove it; the null case is what
     * the narrowing assertions test.
     */
    private static SepConflictSummary roleSummary(AlertFilterSettings settings) throws Exception {
        List summaries = ServiceLocator.getInstance().getSepConflictHome()
            .selectUnassignedSummaryByGroup(DS, false, false, settings);
        for (Iterator it = summaries.iterator(); it.hasNext();) {
            SepConflictSummary summary = (SepConflictSummary) it.next();
            // Matching on the rule id keeps the rule 110902 alert out of every count this helper
            // returns.
            if (summary.getConflictRuleId() == 110901) {
                return summary;
            }
        }
        return null;
    }

    @Test
    public void summariesOfTheUsersGroupsLeadToTheirAlertLists() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        AlertFilterSettings settings = lastMonth();

        SepConflictSummary role = roleSummary(settings);
        // This is 2 rather than 3 because 110103 lies before the from date.
        assertEquals(2, role.getCount());
        assertEquals("Inbox match", role.getResolutionRuleDesc());
        SepConflictHome roleHome = locator.getSepConflictHome();
        // The summary's own rule, scores, status and degree are passed back so that the list holds
        // exactly the alerts the summary counted, bounded by the same dates and line limit.
        List roles = roleHome.selectUnassignedInfoByConflictRuleId(DS, role.getConflictRuleId(),
            role.getResolutionRuleID(), role.getRelationshipScore(), role.getLikenessScore(),
            role.getPathStrength(), role.getStatus(), role.getDegreesOfSeparation(), "admin",
            settings.getMaxLinesInAlertList(), settings.getFromDate(), settings.getThroughDate(), null);
        List names = new ArrayList();
        for (Iterator it = roles.iterator(); it.hasNext();) {
            SepConflictInfo info = (SepConflictInfo) it.next();
            names.add(info.getId() + " " + info.getConfEntityName1() + " / " + info.getConfEntityName2());
        }
        // Sorted so that the assertion does not depend on the order in which the rows come back.
        Collections.sort(names);
        assertEquals("[110101 Ida Inbox / Carl Cust, 110102 Ida Inbox / Cora Cust]", names.toString());

        GemEventSituationHome eventHome = locator.getGemEventSituationHome();
        GemEventSituationSummary event = null;
        for (Iterator it = eventHome.selectUnassignedSummaryByGroup(DS, settings).iterator(); it.hasNext();) {
            GemEventSituationSummary summary = (GemEventSituationSummary) it.next();
            if ("Inbox deposits".equals(summary.getDescript())) {
                // Fails if a second "Inbox deposits" summary appears, for example if the AUDIT row
                // 110303 formed its own summary.
                assertNull("one summary per group, reason and status", event);
                event = summary;
            }
        }
        // Only 110301 is counted; 110302 is too old and 110303 belongs to another group.
        assertEquals(1, event.getCount());
        List events = eventHome.selectUnassignedInfoByGroup(DS, event, "admin", settings.getMaxLinesInAlertList(),
            settings.getFromDate(), settings.getThroughDate());
        assertEquals(1, events.size());
        GemEventSituationInfo eventInfo = (GemEventSituationInfo) events.get(0);
        assertEquals(110301, eventInfo.getEventSitId());
        assertEquals("Ida Inbox", eventInfo.getBestName());

        SearchHome searchHome = locator.getSearchHome();
        SearchResultSummary attribute = null;
        for (Iterator it = searchHome.selectUnassignedSummaryByGroup(DS, settings).iterator(); it.hasNext();) {
            SearchResultSummary summary = (SearchResultSummary) it.next();
            if ("inbox case".equals(summary.getResolutionRuleDesc())) {
                attribute = summary;
            }
        }
        // Both results of search 110501 fall under the one summary found by its user text.
        assertEquals(2, attribute.getCount());
        List results = searchHome.selectUnassignedInfoByGroup(DS, attribute.getStatus(),
            attribute.getResolutionRuleDesc(), attribute.getDescript(), settings.getMaxLinesInAlertList(),
            settings.getFromDate(), settings.getThroughDate());
        List ids = new ArrayList();
        for (Iterator it = results.iterator(); it.hasNext();) {
            ids.add(new Long(((SearchResultVO) it.next()).getId()));
        }
        // Sorted for an order-free comparison, as with the role alert names.
        Collections.sort(ids);
        assertEquals("[110601, 110602]", ids.toString());
    }

    @Test
    public void filterSettingsNarrowTheRoleSummary() throws Exception {
        AlertFilterSettings settings = lastMonth();
        settings.setResolutionRuleDescription("Inbox match");
        // The minimums equal the fixture scores of 80 and 90, so a score equal to the minimum
        // still passes.
        settings.setRelationshipScoreMinValue(80);
        settings.setResolutionScoreMinValue(90);
        assertEquals(2, roleSummary(settings).getCount());

        // A minimum of 81 is above every fixture relationship score, so the whole summary
        // disappears.
        settings.setRelationshipScoreMinValue(81);
        assertNull("below the relationship score minimum", roleSummary(settings));

        settings = lastMonth();
        settings.setResolutionRuleDescription("Other match");
        assertNull("another resolution rule", roleSummary(settings));

        settings = lastMonth();
        // The group carries the value "7", which is the value both fixture rules hold in their
        // third column, so rule 110901 still passes with both alerts.
        settings.setAlertSeverityLevel(new ConflictRuleVOGroup(new ConflictRuleVO(110902, "Audit rule", "7")));
        assertEquals(2, roleSummary(settings).getCount());
        // The value "1" matches neither fixture rule, so the summary is filtered out.
        settings.setAlertSeverityLevel(new ConflictRuleVOGroup(new ConflictRuleVO(1, "Employee", "1")));
        assertNull("another severity", roleSummary(settings));

        settings = lastMonth();
        // With no date limits, the two-year-old 110103 joins the count, giving 3.
        settings.setFromDate(null);
        settings.setThroughDate(null);
        assertEquals("no date limits", 3, roleSummary(settings).getCount());
    }

    @Test
    public void aTypedFromDateOutlivesALookAndFeelChange() throws Exception {
        AlertFilterPanel filters = new AlertFilterPanel();
        Calendar day = Calendar.getInstance();
        // A day one year back, cleared to midnight, so that it equals the Date the panel returns
        // after parsing.
        day.add(Calendar.YEAR, -1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        ((JFormattedTextField) TestEnv.find((Container) TestEnv.find(filters, DateTextAndButtonPanel.class),
            JFormattedTextField.class)).setValue(day.getTime());
        // what the preferences dialog does to the open windows when the look and feel changes
        SwingUtilities.updateComponentTreeUI(filters);
        // The typed value must still be in the settings after the component tree has been redone
        // for the new look and feel.
        assertEquals(day.getTime(), filters.getAlertFilterSettings().getFromDate());
    }

    @Test
    public void eventSummaryWithoutFilterSettingsCoversEveryDate() throws Exception {
        GemEventSituationSummary event = null;
        // The overload without settings applies no dates, so 110302 counts too and the total is 2;
        // 110303 stays out as an AUDIT alert.
        for (Iterator it = ServiceLocator.getInstance().getGemEventSituationHome()
                .selectUnassignedSummaryByGroup(DS).iterator(); it.hasNext();) {
            GemEventSituationSummary summary = (GemEventSituationSummary) it.next();
            if ("Inbox deposits".equals(summary.getDescript())) {
                event = summary;
            }
        }
        assertNotNull(event);
        assertEquals(2, event.getCount());
    }

    /** The filter twistie, bordered as AlertSummaryWindow builds it, at its preferred size holds its whole label and, opened, the filters at their width. */
    @Test
    public void theBorderedFilterTwistieAtItsPreferredSizeHoldsLabelAndFilters() {
        AlertFilterPanel filters = new AlertFilterPanel();
        // Built the same way AlertSummaryWindow builds it: closed, with the filter panel's sizes
        // as the content bounds, and with a border.
        JTwistiePanel twistie = new JTwistiePanel(Utilities.getNLS("DisplayFilters"), false);
        twistie.setContentPanel(filters);
        twistie.setMinimumDimensionOfContentPanel(filters.getMinimumSize());
        twistie.setPreferredDimensionOfContentPanel(filters.getPreferredSize());
        twistie.setShowBorder(true);
        // Gives the twistie a parent before it is sized and painted.
        new JPanel().add(twistie);
        twistie.setSize(twistie.getPreferredSize());
        // Painting at the preferred size, before checking the label, makes sure the bordered
        // collapsed twistie is wide enough for the label's right edge.
        twistie.paint(new BufferedImage(twistie.getWidth(), twistie.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
        Component label = twistie.getComponent(0);
        assertTrue(label.getX() + label.getWidth() <= twistie.getWidth());
        // Opening the twistie changes its preferred size, so it is resized and painted again
        // before the content width is checked.
        twistie.expandTwistie();
        twistie.setSize(twistie.getPreferredSize());
        twistie.paint(new BufferedImage(twistie.getWidth(), twistie.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
        // paint() keeps the content 1 pixel in from each side, with or without the border
        assertTrue(filters.getPreferredSize().width <= twistie.getContentPanel().getWidth() + 2);
    }
}
