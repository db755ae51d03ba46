/*
 * Stand-in for the application server's client launcher (no registry serves it): the main class
 * the Web Start descriptor starts. It takes each "-CCD<name>=<value>" argument as a system
 * property, brings up on this machine the server side the program talks to, then runs the main
 * method of the class named by "com.ibm.websphere.client.launcher.main" with the other
 * arguments. The server side:
 *  - one embedded Tomcat on localhost, port "norvono.server.port" (default 9080, the port the
 *    program's URLs name), serving the SRD web service (srd.SRDServlet) at
 *    /easws/services/SRDWebService and the report web application (visreports.ReportServlet)
 *    at /ibm-eas-visreports/*; when another process holds the port, the program does not start
 *    (that process's server would take its records into another database);
 *  - the CORBA naming service the login contacts, on the bootstrap port
 *    "com.norvono.app.easvisualizer.corba.port" when "com.norvono.app.easvisualizer.corba.host"
 *    names this machine (the served ORB's transient name service).
 * The EJB container and the naming service of the beans run in-process (EJSContainer,
 * WsnInitialContextFactory) and start on first use.
 */
package com.ibm.websphere.client.launcher;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

public final class ClientLauncher {

    private static final Logger LOG = Logger.getLogger(ClientLauncher.class.getName());
    private static Object nameServer;
    private static Tomcat webServer;

    private ClientLauncher() {
    }

    public static void main(String[] args) throws Throwable {
        List<String> rest = new ArrayList<String>();
        for (String a : args) {
            int eq = a.indexOf('=');
            if (a.startsWith("-CCD") && eq > 4) {
                System.setProperty(a.substring(4, eq), a.substring(eq + 1));
            } else {
                rest.add(a);
            }
        }
        String main = System.getProperty("com.ibm.websphere.client.launcher.main");
        if (main == null) {
            throw new IllegalArgumentException("set com.ibm.websphere.client.launcher.main to the class to run");
        }
        // the served ORB cannot start on this JDK without it
        if (System.getProperty("org.glassfish.gmbal.no.multipleUpperBoundsException") == null) {
            System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        }
        startWebServer(Integer.parseInt(System.getProperty("norvono.server.port", "9080")));
        startNameService(System.getProperty("com.norvono.app.easvisualizer.corba.host"),
            System.getProperty("com.norvono.app.easvisualizer.corba.port"));
        try {
            Class.forName(main).getMethod("main", String[].class).invoke(null, (Object) rest.toArray(new String[0]));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The web server on localhost at this port, unless this process runs it there already. */
    public static synchronized void startWebServer(int port) throws Exception {
        if (webServer != null && webServer.getConnector().getPort() == port) {
            return;
        }
        try {
            new ServerSocket(port, 1, InetAddress.getByName("localhost")).close();
        } catch (IOException e) {
            throw new IOException("port " + port + " is in use by another process: the server side cannot start", e);
        }
        Tomcat tomcat = new Tomcat();
        tomcat.setHostname("localhost");
        tomcat.setPort(port);
        File base = Files.createTempDirectory("norvono-server").toFile();
        base.deleteOnExit();
        tomcat.setBaseDir(base.getPath());
        tomcat.getConnector();
        Context easws = tomcat.addContext("/easws", null);
        Tomcat.addServlet(easws, "SRDWebService", new srd.SRDServlet());
        easws.addServletMappingDecoded("/services/SRDWebService", "SRDWebService");
        Context reports = tomcat.addContext("/ibm-eas-visreports", null);
        Tomcat.addServlet(reports, "reports", new visreports.ReportServlet());
        reports.addServletMappingDecoded("/*", "reports");
        tomcat.start();
        webServer = tomcat;
        LOG.info("server side on http://localhost:" + port);
    }

    /** A transient CosNaming service listening on the port, when the host is this machine. */
    static synchronized void startNameService(String host, String port) throws Exception {
        if (nameServer != null || host == null || port == null || !isLocal(host)) {
            return;
        }
        Properties p = new Properties();
        p.put("org.omg.CORBA.ORBServerId", "1000000");
        p.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        p.put("org.omg.CORBA.ORBInitialPort", port);
        p.put("com.sun.corba.ee.POA.ORBPersistentServerPort", port);
        // the served ORB (glassfish-corba) is reached by name: it is on the program's class path
        Object orb = Class.forName("org.omg.CORBA.ORB").getMethod("init", String[].class, Properties.class)
            .invoke(null, null, p);
        Class.forName("com.sun.corba.ee.impl.naming.cosnaming.TransientNameService")
            .getConstructor(Class.forName("com.sun.corba.ee.spi.orb.ORB")).newInstance(orb);
        nameServer = orb;
        LOG.info("naming service on port " + port);
    }

    private static boolean isLocal(String host) {
        try {
            InetAddress a = InetAddress.getByName(host);
            return a.isLoopbackAddress() || a.isAnyLocalAddress() || NetworkInterface.getByInetAddress(a) != null;
        } catch (IOException e) {
            return false;
        }
    }
}
