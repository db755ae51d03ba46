/*
 * Starts the documentation webapp in embedded Tomcat through DocsHost and fetches the rrmdi.jnlp
 * Web Start descriptor over real HTTP. The descriptor's codebase and CORBA host follow the
 * request. Its bootstrap port comes from a websphere-ports.jsp page under /was-webstart on the
 * same server, or is 2809 when that page cannot be read. Each test stores its Tomcat in the shared
 * field so the @After method can stop and destroy it, even after a failed assertion.
 */
package cynovik.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.After;
import org.junit.Test;

import docshost.DocsHost;

/** The Web Start descriptor page served by embedded Tomcat, as a browser fetches it. */
public class RrmdiJnlpPageTest {

    private Tomcat tomcat;

    @After
    public void stop() throws Exception {
        // Still null when DocsHost.start threw before returning.
        if (tomcat != null) {
            tomcat.stop();
            tomcat.destroy();
        }
    }

    private String get(String url, String contentType) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Fails on any status other than 200, so a missing page surfaces here and not as an empty
        // body. An empty contentType prefix accepts any content type.
        assertEquals(HttpURLConnection.HTTP_OK, c.getResponseCode());
        assertTrue(c.getContentType(), c.getContentType().startsWith(contentType));
        InputStream in = c.getInputStream();
        try {
            // The \A delimiter makes the whole body a single token, so next() returns everything
            // that was sent.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /** Serves the server's ports page, which the descriptor page reads its bootstrap port from. */
    private void servePortsPage(final String properties) {
        // Added to the Tomcat that is already running, so the descriptor page can reach it on the
        // same host and port; the null docBase means it serves only this servlet.
        Context ports = tomcat.addContext("/was-webstart", null);
        Tomcat.addServlet(ports, "ports", new HttpServlet() {
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                resp.getWriter().print(properties);
            }
        });
        ports.addServletMappingDecoded("/websphere-ports.jsp", "ports");
    }

    @Test
    public void descriptorNamesTheRequestsServerAndFallsBackToBootstrapPort2809() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the connector on the
        // next line.
        tomcat = DocsHost.start(0, "/visdocs", new File("src/main/webapp"));
        int port = tomcat.getConnector().getLocalPort();
        String base = "http://localhost:" + port + "/visdocs";

        String jnlp = get(base + "/docs/rrmdi.jnlp", "application/x-java-jnlp-file");

        assertTrue(jnlp, jnlp.contains("codebase=\"" + base + "\" href=\"docs/rrmdi.jnlp\""));
        assertTrue(jnlp, jnlp.contains("value=\"" + base + "/docs/wsjaas_client.conf\""));
        assertTrue(jnlp, jnlp.contains("value=\"corbaloc:iiop:localhost:2809\""));
        // The match includes the newline and six spaces of indentation, so a change to the
        // descriptor's layout breaks these assertions.
        assertTrue(jnlp, jnlp.contains("corba.host\"\n      value=\"localhost\""));
        assertTrue(jnlp, jnlp.contains("corba.port\"\n      value=\"2809\""));
        assertTrue(jnlp, jnlp.trim().endsWith("</jnlp>"));
        // the login configuration the descriptor points at is served beside it
        assertTrue(get(base + "/docs/wsjaas_client.conf", "").contains("WSLogin"));
    }

    @Test
    public void aFailedBootstrapPortLookupIsTriedAgainOnTheNextRequest() throws Exception {
        // An empty context path puts the webapp at the server root.
        tomcat = DocsHost.start(0, "", new File("src/main/webapp"));
        String base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort();
        // no ports page answers the first request yet
        assertTrue(get(base + "/docs/rrmdi.jnlp", "application/x-java-jnlp-file").contains("corba.port\"\n      value=\"2809\""));

        // Since the first lookup failed, this later result would not show if a fallback of 2809
        // had been kept for good.
        servePortsPage("BOOTSTRAP_ADDRESS=9811\n");

        String jnlp = get(base + "/docs/rrmdi.jnlp", "application/x-java-jnlp-file");
        assertTrue(jnlp, jnlp.contains("corba.port\"\n      value=\"9811\""));
    }

    @Test
    public void bootstrapPortComesFromTheServersPortsPage() throws Exception {
        tomcat = DocsHost.start(0, "", new File("src/main/webapp"));
        // Only BOOTSTRAP_ADDRESS sets the port; the SOAP entry must be skipped.
        servePortsPage("SOAP_CONNECTOR_ADDRESS=8880\nBOOTSTRAP_ADDRESS=9811\n");
        String base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort();

        String jnlp = get(base + "/docs/rrmdi.jnlp", "application/x-java-jnlp-file");

        assertTrue(jnlp, jnlp.contains("codebase=\"" + base + "\""));
        assertTrue(jnlp, jnlp.contains("value=\"corbaloc:iiop:127.0.0.1:9811\""));
        assertTrue(jnlp, jnlp.contains("corba.port\"\n      value=\"9811\""));
    }

    @Test
    public void bootstrapPortIsLookedUpOnTheServersOwnPortWhenTheHostHeaderNamesAnother() throws Exception {
        tomcat = DocsHost.start(0, "", new File("src/main/webapp"));
        servePortsPage("BOOTSTRAP_ADDRESS=9811\n");
        // Binding and then closing a socket yields a port number that nothing is expected to
        // listen on.
        ServerSocket free = new ServerSocket(0);
        int forwarded = free.getLocalPort();
        free.close();

        // first request as through a port forward: its Host header names a port the server is not on
        Socket socket = new Socket("127.0.0.1", tomcat.getConnector().getLocalPort());
        try {
            OutputStream out = socket.getOutputStream();
            // Raw HTTP is used because HttpURLConnection derives Host from the URL. Connection:
            // close makes the server end the stream, so the Scanner's read to end finishes; the
            // text it reads includes the response headers.
            out.write(("GET /docs/rrmdi.jnlp HTTP/1.1\r\nHost: 127.0.0.1:" + forwarded
                + "\r\nConnection: close\r\n\r\n").getBytes("ASCII"));
            out.flush();
            String jnlp = new Scanner(socket.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            // The codebase takes the port from the Host header, while the bootstrap port 9811
            // still comes from the ports page reached on the server's real port.
            assertTrue(jnlp, jnlp.contains("codebase=\"http://127.0.0.1:" + forwarded + "\""));
            assertTrue(jnlp, jnlp.contains("value=\"corbaloc:iiop:127.0.0.1:9811\""));
        } finally {
            socket.close();
        }
        // A later normal request still gets 9811, so the earlier forwarded request did not leave
        // the lookup in a wrong state.
        String later = get("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/docs/rrmdi.jnlp",
            "application/x-java-jnlp-file");
        assertTrue(later, later.contains("corba.port\"\n      value=\"9811\""));
    }
}
