/*
 * Creates a data source with three accounts, two loaded today and one in 2001, plus a today's
 * account under data source 1. Both summaries are then rendered with that source picked in the
 * form. The helpers find the box named dataSourceCode in the view's component tree and select the
 * entry whose code matches.
 */
package com.norvono.viscontainer.views.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.report.ReportFetch;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.views.report.datasourcesummary.DataSourceSummaryReportView;
import com.norvono.viscontainer.views.report.loadsummary.LoadSummaryReportView;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The load summary (LOAD_SUMMARY) and data source summary (DSRC_SUMMARY) of one data source picked
 * in the form, over the dates the form starts with (today).
 */
public class LoadSummaryReportsJobTest {

    @BeforeClass
    public static void fixture() throws Exception {
        TestEnv.startServerSide();
        TestEnv.sql("INSERT INTO dsrc_code (dsrc_id, dsrc_code, dsrc_desc, search_flag) VALUES (500301, 'RPTLS', 'Report load source', 0)",
                "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct, doc_type_created, sys_create_dt) VALUES"
                + " (500311, 500321, 500301, 'RPTA1', 'UMF_ENTITY', CURRENT_TIMESTAMP),"
                + " (500312, 500322, 500301, 'RPTA2', 'UMF_ENTITY', CURRENT_TIMESTAMP),"
                + " (500313, 500323, 500301, 'RPTA3', 'UMF_ENTITY', TIMESTAMP '2001-01-01 10:00:00'),"
                + " (500314, 500324, 1, 'RPTA4', 'UMF_ENTITY', CURRENT_TIMESTAMP)",
                "INSERT INTO name (name_id, dsrc_acct_id, entity_id, last_name) VALUES (500331, 500311, 500321, 'RPTNAME')");
    }

    @Test
    public void summariesCountTheAccountsOfTheDataSourceLoadedInThePeriod() throws Exception {
        String load = ReportFetch.text(pick(new LoadSummaryReportView(), "RPTLS").setupURL());
        // Only RPTA1 and RPTA2 fall in today's range. RPTA3 from 2001 and RPTA4 of another source
        // must not be counted.
        assertTrue(load, load.contains("Load Summary") && load.contains("UMF_ENTITY 2 2 0"));
        assertFalse(load, load.contains("Customers"));

        // pick accepts this view because DataSourceSummaryReportView is a LoadSummaryReportView.
        String sources = ReportFetch.text(pick(new DataSourceSummaryReportView(), "RPTLS").setupURL());
        assertTrue(sources, sources.contains("Data Source Summary") && sources.contains("Report load source 2 2 1 0 0 0 0 0"));
        assertFalse(sources, sources.contains("Customers"));
    }

    /** Selects the data source in the form's data source box, as the user does. */
    private static LoadSummaryReportView pick(LoadSummaryReportView view, String code) {
        JComboBox box = (JComboBox) find(view, "dataSourceCode");
        for (int i = 0; i < box.getItemCount(); i++) {
            // Items are cast to DataSourceCodeVO. The loop does not stop at a match, so if codes
            // repeat the last match is selected, and if none match the selection stays as it was.
            if (code.equals(((DataSourceCodeVO) box.getItemAt(i)).getCode())) {
                box.setSelectedIndex(i);
            }
        }
        return view;
    }

    private static Component find(Container parent, String name) {
        for (Component c : parent.getComponents()) {
            // A component's own name is checked before its children. name.equals also handles
            // components that have no name.
            Component found = name.equals(c.getName()) ? c : c instanceof Container ? find((Container) c, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
