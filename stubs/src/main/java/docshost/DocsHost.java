/*
 * Stand-in for the application server's web container hosting the documentation web application
 * (module 004_docs): an embedded Tomcat 9 that serves the compiled Web Start descriptor page
 * cynovik.docs._rrmdi_5F_jnlp (reached by name; it runs on the JSP runtime stand-ins of
 * com.ibm.ws.jsp.runtime and Jasper) at <context>/docs/rrmdi.jnlp, the path the descriptor's
 * href names, and the web application's static files (docs/wsjaas_client.conf) from its folder.
 * usage: docshost.DocsHost [port [contextPath [webappDir]]]
 *   defaults: 8080, /norvono, 004_docs/src/main/webapp (else src/main/webapp) of the working folder.
 */
package docshost;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.Servlet;

import org.apache.catalina.Context;
import org.apache.catalina.servlets.DefaultServlet;
import org.apache.catalina.startup.Tomcat;

public final class DocsHost {

    static final String PAGE = "cynovik.docs._rrmdi_5F_jnlp";

    private DocsHost() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String contextPath = args.length > 1 ? args[1] : "/norvono";
        File webapp = new File(args.length > 2 ? args[2] : "004_docs/src/main/webapp");
        if (args.length <= 2 && !webapp.isDirectory()) {
            webapp = new File("src/main/webapp");
        }
        Tomcat tomcat = start(port, contextPath, webapp);
        System.out.println("descriptor at http://localhost:" + tomcat.getConnector().getLocalPort()
            + contextPath + "/docs/rrmdi.jnlp");
        tomcat.getServer().await();
    }

    /** Starts the server on the port (0: a free one) with the web application at the context path. */
    public static Tomcat start(int port, String contextPath, File webapp) throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setPort(port);
        File base = Files.createTempDirectory("norvono-docs").toFile();
        base.deleteOnExit();
        tomcat.setBaseDir(base.getPath());
        tomcat.getConnector();
        Context ctx = tomcat.addContext(contextPath, webapp.getAbsolutePath());
        // the page and Jasper's EL come from this program's loader, also when a launcher (exec:java) has its own
        ctx.setParentClassLoader(DocsHost.class.getClassLoader());
        Tomcat.addServlet(ctx, "rrmdi", (Servlet) Class.forName(PAGE).getConstructor().newInstance());
        ctx.addServletMappingDecoded("/docs/rrmdi.jnlp", "rrmdi");
        Tomcat.addServlet(ctx, "default", new DefaultServlet());
        ctx.addServletMappingDecoded("/", "default");
        Tomcat.addDefaultMimeTypeMappings(ctx);
        tomcat.start();
        return tomcat;
    }
}
