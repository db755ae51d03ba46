/*
 * Exercises ReportPipeThread, which turns a report server URL into a loopback URL serving the
 * fetched report. It also tests the report bean's refusal of URLs outside the report application.
 * One test reads a PDF report through the local URL and checks its content type and text. Another
 * checks that a report the server cannot produce comes back as an HTTP 500 with a localized
 * message. The third feeds foreign URLs to ReportFetch and expects a CreateException naming each
 * one. The read helper drains a stream fully for the first two tests.
 */
package com.norvono.viscontainer.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norvono.report.ReportFetch;
import com.norvono.test.TestEnv;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ResourceBundle;

import javax.ejb.CreateException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The way every report reaches the user: runReportThread(url) has the Report bean fetch the report
 * and serves it once on a local socket, whose URL goes to AppState.showURL.
 */
public class ReportPipeThreadJobTest {

    @BeforeClass
    public static void signIn() throws Exception {
        TestEnv.startServerSide();
    }

    @Test
    public void reportIsServedOnceAtTheLocalURL() throws Exception {
        String url = ReportPipeThread.addURLParam(new BaseReportForm().setupURL("DISC_RELS_LOG"), "fromDate", "2001-02-03");
        String local = ReportPipeThread.runReportThread(url);
        // The port of the returned URL varies from run to run, hence the \d+ in the pattern; host
        // and path are fixed.
        assertTrue(local, local.matches("http://127\\.0\\.0\\.1:\\d+/report\\.pdf"));
        HttpURLConnection connection = (HttpURLConnection) new URL(local).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, connection.getResponseCode());
        assertEquals("application/pdf", connection.getContentType());
        // The PDF bytes are turned back into text so that the report title and the echoed fromDate
        // parameter can be checked.
        String text = ReportFetch.pdfText(read(connection.getInputStream()));
        assertTrue(text, text.contains("Disclosed Relationship Report") && text.contains("fromDate = 2001-02-03"));
    }

    @Test
    public void reportServerErrorIsServedAsError() throws Exception {
        String local = ReportPipeThread.runReportThread(new BaseReportForm().setupURL("NO_SUCH_REPORT"));
        HttpURLConnection connection = (HttpURLConnection) new URL(local).openConnection();
        // An unknown report name makes the server fail, and the pipe passes that failure on as a
        // 500. The body is read from getErrorStream because HttpURLConnection.getInputStream
        // throws for that status.
        assertEquals(HttpURLConnection.HTTP_INTERNAL_ERROR, connection.getResponseCode());
        // URL_ENCODING is used as the charset of the error body, so it can be compared against the
        // message text from the easVisualizer bundle.
        String message = new String(read(connection.getErrorStream()), ReportPipeThread.URL_ENCODING);
        assertTrue(message, message.startsWith(ResourceBundle.getBundle("resource/easVisualizer")
                .getString("RemoteErrorFromTheReportServer")) && message.contains("NO_SUCH_REPORT"));
    }

    @Test
    public void theReportBeanFetchesNothingButThisServersReports() throws Exception {
        String report = new BaseReportForm().setupURL("DISC_RELS_LOG");
        // Three URLs to refuse: a file URL, this server's other web application, and a path that
        // reaches that application through a .. segment under the report application's prefix.
        String[] others = {"file:///etc/hostname", report.replace("/ibm-eas-visreports/", "/easws/"),
            report.replace("/ibm-eas-visreports/", "/ibm-eas-visreports/../easws/")};
        for (String url : others) {
            try {
                ReportFetch.text(url);
                fail(url);
            } catch (CreateException expected) {
                // Each refusal must be a CreateException whose message contains the refused URL;
                // any other exception type fails the test.
                assertTrue(expected.getMessage(), expected.getMessage().contains(url));
            }
        }
    }

    /**
     * Copies the stream into memory in 4096-byte chunks until read returns -1, then closes it. A
     * zero-length read keeps the loop going rather than ending it.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
