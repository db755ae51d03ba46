/*
 * Checks that the ENTITY report for one entity lists that entity's account, live name, address,
 * number, email and role, and leaves out rows it must not show. The class fixture starts the
 * server side and inserts two entities with one account each. Only entity 500501 gets items, and
 * one of its names carries a delete timestamp. The test builds the report URL with
 * BaseReportForm.setupURL and ReportPipeThread.addURLParam, then reads the report as text through
 * ReportFetch.
 */
package com.norvono.viscontainer.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.report.ReportFetch;
import com.norvono.test.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;

/** The entity report (ENTITY) as the entity resume's report button asks for it: what the entity is made of. */
public class EntityReportJobTest {

    @BeforeClass
    public static void fixture() throws Exception {
        TestEnv.startServerSide();
        // Name 500522 has a delete timestamp and name 500523 belongs to entity 500502, so these
        // two are the values the second assertion expects to be absent.
        TestEnv.sql("INSERT INTO entity (entity_id) VALUES (500501), (500502)",
                "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct, sys_create_dt) VALUES"
                + " (500511, 500501, 1, 'RPTE1', CURRENT_TIMESTAMP), (500512, 500502, 1, 'RPTE2', CURRENT_TIMESTAMP)",
                "INSERT INTO name (name_id, dsrc_acct_id, entity_id, first_name, last_name, sys_delete_dt) VALUES"
                + " (500521, 500511, 500501, 'RPTFIRST', 'RPTLAST', NULL),"
                + " (500522, 500511, 500501, 'RPTGONE', 'RPTLAST', CURRENT_TIMESTAMP),"
                + " (500523, 500512, 500502, 'RPTOTHER', 'RPTLAST', NULL)",
                "INSERT INTO vis_entity_address (addr_id, dsrc_acct_id, entity_id, addr1, city) VALUES (500531, 500511, 500501, '1 Main', 'RPTCITY')",
                "INSERT INTO vis_entity_number (num_id, dsrc_acct_id, entity_id, num_type_id, num_value) VALUES (500541, 500511, 500501, 1, '5550100')",
                "INSERT INTO vis_entity_email_addr (email_addr_id, dsrc_acct_id, entity_id, email_addr) VALUES (500561, 500511, 500501, 'rpt@mail.test')",
                "INSERT INTO sep_role (role_id, dsrc_acct_id, entity_id, role_code_id) VALUES (500571, 500511, 500501, 2)");
    }

    @Test
    public void reportHoldsTheEntitysAccountsAndItems() throws Exception {
        String url = ReportPipeThread.addURLParam(new BaseReportForm().setupURL("ENTITY"), "entity_id", Long.toString(500501));
        String text = ReportFetch.text(url);
        // The report text is passed as the assertion message, so a failing check prints the whole
        // report.
        assertTrue(text, text.contains("Entity Report") && text.contains("RPTE1") && text.contains("RPTFIRST RPTLAST")
                && text.contains("RPTCITY") && text.contains("5550100") && text.contains("rpt@mail.test") && text.contains("Employee"));
        // RPTGONE is the deleted name and RPTOTHER is the other entity's name, so their absence
        // shows the report skips deleted rows and other entities' items.
        assertFalse(text, text.contains("RPTGONE") || text.contains("RPTOTHER"));
    }
}
