/*
 * Runs ValidatorThread over small temporary UMF files and checks how a validation ends. The checks
 * cover the last status the thread reports, its processed and in-error counts, the lines written
 * to the result log and the pass/fail totals by data-source code. Input lines are built from one
 * good record, with the account number changed so that records differ, and broken or altered
 * copies of it. validate() starts a thread with a collecting listener and waits for it. The last
 * test also checks the status messages the validation panel sends.
 */
package com.norvono.umf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvono.idanalyzer.ProgressEvent;
import com.norvono.idanalyzer.ProgressEventListener;
import com.norvono.idanalyzer.UMFThreadProgressEvent;
import com.norvono.idanalyzer.UMFValidationPanel;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.viewinterfaces.status.StatusListener;
import com.norvono.viscontainer.viewinterfaces.status.StatusMessage;
import com.norvono.viscontainer.viewinterfaces.status.StatusProcessMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * View > UMF > Validation: ValidatorThread checks each line of the input file against the data
 * source's reference lists, logs each failing record to the result file and fills the summary
 * the results dialog shows.
 */
public class UMFValidationJobTest {

    /**
     * One complete CUST record on a single line. Other cases replace the account number, the code
     * or the last name inside this string.
     */
    private static final String GOOD = "<UMF_ENTITY><DSRC_CODE>CUST</DSRC_CODE><DSRC_ACTION>A</DSRC_ACTION>"
        + "<DSRC_ACCT>UMF300100</DSRC_ACCT><DSRC_REF>R1</DSRC_REF>"
        + "<NAME><NAME_TYPE>PRIMARY</NAME_TYPE><FIRST_NAME>Ida</FIRST_NAME><LAST_NAME>Vantreel</LAST_NAME></NAME>"
        + "<ADDRESS><ADDR_TYPE>HOME</ADDR_TYPE><ADDR1>9 Check Row</ADDR1><CITY>Ashby</CITY><STATE>TX</STATE>"
        + "<POSTAL_CODE>30009</POSTAL_CODE></ADDRESS>"
        + "<NUMBER><NUM_TYPE>PH</NUM_TYPE><NUM_VALUE>555-300-0100</NUM_VALUE></NUMBER>"
        + "<ATTRIBUTE><ATTR_TYPE>GENDER</ATTR_TYPE><ATTR_VALUE>F</ATTR_VALUE></ATTRIBUTE></UMF_ENTITY>";

    @BeforeClass
    public static void signIn() throws Exception {
        TestEnv.start();
    }

    /** Runs a validation to its end, as the progress panel starts it; returns the statuses heard. */
    private static List<String> validate(ValidatorThread thread) throws Exception {
        // Collects the status of every progress event in arrival order; the tests read only the
        // last entry as the final outcome.
        final List<String> statuses = new ArrayList<String>();
        thread.addProgressEventListener(new ProgressEventListener() {
            public void progressEventReceived(ProgressEvent e) {
                statuses.add(((UMFThreadProgressEvent) e).getThreadStatus());
            }
        });
        thread.start();
        // The wait is limited to 60 seconds; if the thread is still running, the last status read
        // may not be its final one.
        thread.join(60000);
        return statuses;
    }

    private static File file(String... lines) throws Exception {
        File f = File.createTempFile("umf-validate", ".umf");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        for (String line : lines) {
            w.write(line + "\n");
        }
        w.close();
        return f;
    }

    private static List<String> lines(File f) throws Exception {
        List<String> l = new ArrayList<String>();
        BufferedReader r = new BufferedReader(new FileReader(f));
        for (String s = r.readLine(); s != null; s = r.readLine()) {
            l.add(s);
        }
        r.close();
        return l;
    }

    /**
     * Sums pass and fail over every entry of the map: index 0 holds passes and index 1 holds
     * failures.
     */
    private static long[] passFail(Map map) {
        long[] pf = new long[2];
        for (Object o : map.values()) {
            pf[0] += ((ValidatorResultsSummaryInfo) o).getPass();
            pf[1] += ((ValidatorResultsSummaryInfo) o).getFail();
        }
        return pf;
    }

    @Test
    public void badRecordsAreReportedPerLineAndTheGoodOnePasses() throws Exception {
        File result = File.createTempFile("umf-validate", ".log");
        result.deleteOnExit();
        // An unknown data-source code, NOSUCH, and no last name, in an otherwise good record.
        String badCode = GOOD.replace("<DSRC_CODE>CUST<", "<DSRC_CODE>NOSUCH<").replace("<LAST_NAME>Vantreel</LAST_NAME>", "");
        ValidatorThread thread = new ValidatorThread(TestEnv.DS,
            file(GOOD, "<UMF_ENTITY><DSRC_CODE>CUST</DSRC_CODE><NAME>", badCode), result);

        List<String> statuses = validate(thread);

        assertEquals(UMFThreadProgressEvent.STATUS_ERROR, statuses.get(statuses.size() - 1));
        assertEquals(3, thread.getRecordsProcessedCount());
        assertEquals(2, thread.getRecordsInErrorCount());
        List<String> log = lines(result);
        assertEquals(2, log.size());
        assertTrue(log.get(0), log.get(0).startsWith("Line 2"));
        assertTrue(log.get(1), log.get(1).startsWith("Line 3") && log.get(1).contains("NOSUCH"));
        ValidatorResultsSummary summary = thread.getResultSummary();
        long[] codes = passFail(summary.getDataSourceCodeMap());
        assertEquals(1, codes[0]);
        assertEquals(1, codes[1]);
    }

    @Test
    public void aFileOfGoodRecordsCompletes() throws Exception {
        File result = File.createTempFile("umf-validate", ".log");
        result.deleteOnExit();
        // Two good records, different only in account number, must complete with an empty log.
        ValidatorThread thread = new ValidatorThread(TestEnv.DS, file(GOOD, GOOD.replace("UMF300100", "UMF300101")), result);

        List<String> statuses = validate(thread);

        assertEquals(UMFThreadProgressEvent.STATUS_COMPLETE, statuses.get(statuses.size() - 1));
        assertEquals(2, thread.getRecordsProcessedCount());
        assertEquals(0, lines(result).size());
    }

    @Test
    public void aRecordWithAccentedLettersPasses() throws Exception {
        File result = File.createTempFile("umf-validate", ".log");
        result.deleteOnExit();
        // The last name carries an é, which must not make the record fail.
        ValidatorThread thread = new ValidatorThread(TestEnv.DS,
            file(GOOD.replace("UMF300100", "UMF300102").replace("Vantreel", "Vantr\u00e9el")), result);

        List<String> statuses = validate(thread);

        assertEquals(UMFThreadProgressEvent.STATUS_COMPLETE, statuses.get(statuses.size() - 1));
        assertEquals(0, thread.getRecordsInErrorCount());
    }

    /** Every line is validated trimmed, as the first is, so a whitespace-only line ends the file too. */
    @Test
    public void indentedLinesAreValidatedTrimmedAndABlankLineEndsTheFile() throws Exception {
        File result = File.createTempFile("umf-validate", ".log");
        result.deleteOnExit();
        // The lines are a good record, an indented good record with a trailing space, a
        // whitespace-only line, and a broken record. Only the first two are read (2 processed), so
        // the broken fourth line never reaches the log.
        ValidatorThread thread = new ValidatorThread(TestEnv.DS,
            file(GOOD, "  " + GOOD.replace("UMF300100", "UMF300103") + " ", "   ", "<UMF_ENTITY><NAME>"), result);

        List<String> statuses = validate(thread);

        assertEquals(UMFThreadProgressEvent.STATUS_COMPLETE, statuses.get(statuses.size() - 1));
        assertEquals(2, thread.getRecordsProcessedCount());
        assertEquals(0, lines(result).size());
    }

    /** The second program's validation panel closes its status entry when a validation ends with errors. */
    @Test
    public void aValidationEndingWithErrorsEndsThePanelsProcess() throws Exception {
        File result = File.createTempFile("umf-validate", ".log");
        result.deleteOnExit();
        // A single truncated record, so the run must end in ERROR.
        ValidatorThread thread = new ValidatorThread(TestEnv.DS, file("<UMF_ENTITY><NAME>"), result);
        final List<StatusMessage> heard = new ArrayList<StatusMessage>();
        UMFValidationPanel panel = new UMFValidationPanel();
        panel.addStatusListener(new StatusListener() {
            public void statusMessageReceived(StatusMessage m) {
                heard.add(m);
            }
        });
        // The panel listens to the same thread as the collector that validate() adds next; its
        // status messages go to the listener above.
        thread.addProgressEventListener(panel);

        List<String> statuses = validate(thread);

        assertEquals(UMFThreadProgressEvent.STATUS_ERROR, statuses.get(statuses.size() - 1));
        // Exactly one message is expected, the PROCESS_STOP that closes the panel's entry.
        assertEquals(1, heard.size());
        assertEquals(StatusProcessMessage.PROCESS_STOP, ((StatusProcessMessage) heard.get(0)).getProcessAction());
    }
}
