/*
 * Integration tests that write UMF entity records to temporary files and run the file-load and
 * bulk-load threads against a server side started once for the class. They then read the outcome
 * back through ServiceLocator homes: which accounts resolved to which entities, the load summary's
 * counters, an enhanced query, and the unassigned alert lists. Records go in through the load
 * helper, which waits for the thread and checks its flush. Results come out through the summary
 * helper, keyed by the thread's load id, and the entityOf helper, keyed by data source code and
 * account. Each test uses its own account numbers, and every check looks data up by them, because
 * all tests share one server's data.
 */
package com.norvono.viscontainer.views.umf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.norvono.entity.BestEntityInfoVO;
import com.norvono.entity.QueryResult;
import com.norvono.noraanalyzer.BulkLoadThread;
import com.norvono.sepconflict.AlertFilterSettings;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflictrelation.SepConflictRelationVO;
import com.norvono.test.TestEnv;
import com.norvono.umfloadsummary.UMFLoadSummary;
import com.norvono.umfloadsummary.UMFLoadSummaryVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.views.umf.fileload.UMFFileLoadThread;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * View > UMF > File Load: UMFFileLoadThread sends each line through EntityHome.create to the
 * resolution engine and flushes its statistics; the results dialog reads them back by load id.
 */
public class UMFFileLoadJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServerSide();
    }

    /**
     * Builds one record on a single line in which the address, city, postal code and gender are
     * fixed and only the account, names and phone vary, so any two records built here share an
     * address.
     */
    private static String record(String account, String first, String last, String phone) {
        return "<UMF_ENTITY><DSRC_CODE>CUST</DSRC_CODE><DSRC_ACCT>" + account + "</DSRC_ACCT>"
            + "<NAME><NAME_TYPE>PRIMARY</NAME_TYPE><FIRST_NAME>" + first + "</FIRST_NAME><LAST_NAME>" + last + "</LAST_NAME></NAME>"
            + "<ADDRESS><ADDR_TYPE>HOME</ADDR_TYPE><ADDR1>3 Loader Lane</ADDR1><CITY>Ashby</CITY><POSTAL_CODE>30001</POSTAL_CODE></ADDRESS>"
            + "<NUMBER><NUM_TYPE>PH</NUM_TYPE><NUM_VALUE>" + phone + "</NUM_VALUE></NUMBER>"
            + "<ATTRIBUTE><ATTR_TYPE>GENDER</ATTR_TYPE><ATTR_VALUE>F</ATTR_VALUE></ATTRIBUTE></UMF_ENTITY>";
    }

    /** Runs a file load to its end, as the progress panel starts it. */
    private static UMFFileLoadThread load(String... lines) throws Exception {
        // The temporary file is deleted when the JVM exits, not when the test ends.
        File file = File.createTempFile("umf-load", ".umf");
        file.deleteOnExit();
        FileWriter w = new FileWriter(file);
        for (String line : lines) {
            // Each record is written on its own line followed by an empty line, and the writer is
            // closed before the thread starts so the whole file is on disk when reading begins.
            w.write(line + "\n\n");
        }
        w.close();
        UMFFileLoadThread thread = new UMFFileLoadThread(file);
        thread.start();
        // join waits at most 60 seconds and reports no timeout itself, so the flush assertion
        // below is the only check that the load reached its end.
        thread.join(60000);
        assertTrue("the load flushes its statistics", thread.getFlushSuccessful());
        return thread;
    }

    private static UMFLoadSummaryVO summary(UMFFileLoadThread thread) throws Exception {
        // A fresh bean is created for each lookup and removed in the finally block, whether
        // selectByLoadId returns or throws.
        UMFLoadSummary bean = ServiceLocator.getInstance().getUMFLoadSummaryHome().create();
        try {
            return bean.selectByLoadId(TestEnv.DS, thread.getFileLoadUID());
        } finally {
            bean.remove();
        }
    }

    /**
     * Maps data source code CUST and an account to the entity id that resolution gave it; two
     * accounts with the same id were merged into one entity.
     */
    private static long entityOf(String account) throws Exception {
        return ServiceLocator.getInstance().getDataSourceAccountHome()
            .findByCodeAndAccount(TestEnv.DS, "CUST", account).getVO().getEntityId();
    }

    @Test
    public void threeRecordsBecomeThreeEntitiesCountedInTheSummary() throws Exception {
        // The second record uses lowercase tags and has no address, so it also checks that tag
        // case does not stop a record from loading as its own entity.
        UMFFileLoadThread thread = load(record("UMF300001", "Ulla", "Quernmoor", "555-300-0001"),
            "<umf_entity><dsrc_code>CUST</dsrc_code><dsrc_acct>UMF300002</dsrc_acct><name><first_name>Ugo</first_name>"
                + "<last_name>Quernmoor</last_name></name><number><num_type>PH</num_type><num_value>555-300-0002</num_value></number></umf_entity>",
            record("UMF300003", "Una", "Quernmoor", "555-300-0003"));

        // Three pairwise inequalities prove that no two of the three accounts resolved into the
        // same entity.
        long[] ids = {entityOf("UMF300001"), entityOf("UMF300002"), entityOf("UMF300003")};
        assertNotEquals(ids[0], ids[1]);
        assertNotEquals(ids[1], ids[2]);
        assertNotEquals(ids[0], ids[2]);
        UMFLoadSummaryVO vo = summary(thread);
        // Worked count: three lines go in, giving three entities created and no exceptions. The
        // single conflict comes from the first and third records, whose address comes from record,
        // while the second record has no address.
        assertEquals(3, vo.getEntitiesCreatedCount());
        assertEquals(0, vo.getUMFExceptionCount());
        assertEquals("UMF300003 shares UMF300001's address: a customer related to a customer", 1, vo.getConflictsCreatedCount());

        // the find job's query sees what was loaded
        QueryResult found = ServiceLocator.getInstance().getEntityHome().selectByEnhancedQuery(TestEnv.DS,
            "<UMF_QUERY><FORMAT_CODE>ENHANCED_QUERY_RESULT</FORMAT_CODE><NAME><LAST_NAME>Quernmoor</LAST_NAME></NAME></UMF_QUERY>");
        // Collects the query's entity ids as Long so that contains compares values; checking
        // containment rather than equality lets other entities with the same last name appear in
        // the result.
        List<Long> foundIds = new ArrayList<Long>();
        for (Iterator i = found.getBestEntityInfoList().iterator(); i.hasNext();) {
            foundIds.add(Long.valueOf(((BestEntityInfoVO) i.next()).getEntityID()));
        }
        for (long id : ids) {
            assertTrue(foundIds.contains(Long.valueOf(id)));
        }
    }

    @Test
    public void theSecondProgramsBulkLoadCreatesEveryEntityOfAFileInEitherCase() throws Exception {
        // Records here are separated by one newline instead of the blank line that load writes,
        // and one record uses lowercase tags while the other uses uppercase.
        File file = File.createTempFile("bulk-load", ".umf");
        file.deleteOnExit();
        FileWriter w = new FileWriter(file);
        w.write("<umf_entity><dsrc_code>CUST</dsrc_code><dsrc_acct>UMF300021</dsrc_acct><name><first_name>Zora</first_name>"
            + "<last_name>Quist</last_name></name></umf_entity>\n" + record("UMF300022", "Zeno", "Quist", "555-300-0022") + "\n");
        w.close();
        BulkLoadThread thread = new BulkLoadThread(file, new JPanel());
        // the closing message box needs a display
        thread.setUncaughtExceptionHandler((t, e) -> { });
        // No flush flag is checked here, so the entity lookups below are the only evidence that
        // both records were loaded; entityOf failing for either account fails the test.
        thread.start();
        thread.join(60000);

        assertNotEquals(entityOf("UMF300021"), entityOf("UMF300022"));
    }

    @Test
    public void anEmployeeSharingACustomersPhoneIsARoleAlertInTheInbox() throws Exception {
        // Four records form two CUST and EMPL pairs: the first pair shares phone 555-300-0011 and
        // the second pair shares an address.
        UMFFileLoadThread thread = load("<UMF_ENTITY><DSRC_CODE>CUST</DSRC_CODE><DSRC_ACCT>UMF300011</DSRC_ACCT><NAME>"
            + "<FIRST_NAME>Vera</FIRST_NAME><LAST_NAME>Quillon</LAST_NAME></NAME><NUMBER><NUM_TYPE>PH</NUM_TYPE>"
            + "<NUM_VALUE>555-300-0011</NUM_VALUE></NUMBER></UMF_ENTITY>", "<UMF_ENTITY><DSRC_CODE>EMPL</DSRC_CODE>"
            + "<DSRC_ACCT>UMF300012</DSRC_ACCT><NAME><FIRST_NAME>Wim</FIRST_NAME><LAST_NAME>Oster</LAST_NAME></NAME><NUMBER>"
            + "<NUM_TYPE>PH</NUM_TYPE><NUM_VALUE>555-300-0011</NUM_VALUE></NUMBER></UMF_ENTITY>",
            // a pair of the same rule and scores that shares an address instead: another summary row
            "<UMF_ENTITY><DSRC_CODE>CUST</DSRC_CODE><DSRC_ACCT>UMF300013</DSRC_ACCT><NAME><FIRST_NAME>Xena</FIRST_NAME>"
            + "<LAST_NAME>Quillon</LAST_NAME></NAME><ADDRESS><ADDR1>9 Rule Row</ADDR1><POSTAL_CODE>30013</POSTAL_CODE></ADDRESS>"
            + "</UMF_ENTITY>", "<UMF_ENTITY><DSRC_CODE>EMPL</DSRC_CODE><DSRC_ACCT>UMF300014</DSRC_ACCT><NAME><FIRST_NAME>Yves"
            + "</FIRST_NAME><LAST_NAME>Oster</LAST_NAME></NAME><ADDRESS><ADDR1>9 Rule Row</ADDR1><POSTAL_CODE>30013</POSTAL_CODE>"
            + "</ADDRESS></UMF_ENTITY>");
        // One conflict per pair gives two in all.
        assertEquals(2, summary(thread).getConflictsCreatedCount());

        // Alert Summary > Role: the rule's summary rows lead to the alert list, an alert to its window and graph
        AlertFilterSettings settings = new AlertFilterSettings();
        // The window runs from the epoch to one minute past now, so alerts created by this run
        // fall inside it.
        settings.setFromDate(new Date(0));
        settings.setThroughDate(new Date(System.currentTimeMillis() + 60000));
        SepConflictHome home = ServiceLocator.getInstance().getSepConflictHome();
        List<String> alerts = new ArrayList<String>();
        for (Iterator it = home.selectUnassignedSummaryByGroup(TestEnv.DS, false, false, settings).iterator(); it.hasNext();) {
            SepConflictSummary row = (SepConflictSummary) it.next();
            // Only summary rows for conflict rule id 1 are followed, and the info query below is
            // called with that same id.
            if (row.getConflictRuleId() != 1) {
                continue;
            }
            // Each row's own resolution rule, scores, path strength, status and degrees select its
            // alerts, at most 100 of them, within the same date window.
            List list = home.selectUnassignedInfoByConflictRuleId(TestEnv.DS, 1, row.getResolutionRuleID(),
                row.getRelationshipScore(), row.getLikenessScore(), row.getPathStrength(), row.getStatus(),
                row.getDegreesOfSeparation(), "admin", 100, settings.getFromDate(), settings.getThroughDate(), null);
            assertEquals(row.getResolutionRuleDesc() + ": the row's count is its list's length", row.getCount(), list.size());
            for (Iterator i = list.iterator(); i.hasNext();) {
                SepConflictInfo alert = (SepConflictInfo) i.next();
                // The alert's first relation gives the parent and child entity ids whose
                // resolution info is then counted.
                SepConflictRelationVO path = (SepConflictRelationVO) ServiceLocator.getInstance()
                    .getSepConflict(alert.getId()).getSepConflictRelationList().get(0);
                // Each alert becomes "first name / second name count", for example "Wim Oster /
                // Vera Quillon 1" when one resolution info row links the pair.
                alerts.add(alert.getConfEntityName1() + " / " + alert.getConfEntityName2() + " " + ServiceLocator.getInstance()
                    .getEntityHome().findById(TestEnv.DS, path.getParentEntityId())
                    .getConflictERResolutionInfo(alert.getId(), path.getChildEntityId()).size());
            }
        }
        // Both pairs must appear among the rule's alerts, one for the shared phone and one for the
        // shared address.
        assertTrue(alerts.toString(), alerts.contains("Wim Oster / Vera Quillon 1"));
        assertTrue(alerts.toString(), alerts.contains("Yves Oster / Xena Quillon 1"));
    }
}
