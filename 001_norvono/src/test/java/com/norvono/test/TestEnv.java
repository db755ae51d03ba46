package com.norvono.test;

import com.ibm.websphere.client.launcher.ClientLauncher;
import com.norvono.security.AuthCallbackHandler;
import com.norvono.security.UserInfo;
import com.norvono.util.Util;
import com.norvono.viscontainer.common.AppState;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.security.auth.login.LoginContext;
import javax.sql.DataSource;

/**
 * Joins a test JVM to the stand-ins the way the start command joins the programs: the naming
 * factory, a fresh in-memory H2 database built from db/schema.sql and db/data.sql, and the
 * reference user signed in through the JAAS entry WSLogin, its subject handed to AppState as the
 * login dialog hands it. The local web server's port (a free one) is chosen at start, before any
 * code reads the Web Start code base; startServerSide() brings the server up on it (SRD web service
 * and report web application).
 */
public final class TestEnv {

    /** The data-source name every home and remote call takes first. */
    public static final String DS = "jdbc/norvono";

    private static boolean started;
    private static int serverPort;

    private TestEnv() {
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
        System.setProperty("jndi.datasource", DS);
        ServerSocket probe = new ServerSocket(0);
        serverPort = probe.getLocalPort();
        probe.close();
        System.setProperty("norvono.server.port", String.valueOf(serverPort));
        System.setProperty("com.norvono.webservices.url",
                "http://localhost:" + serverPort + "/easws/services/SRDWebService");
        System.setProperty("norvono.db.url", "jdbc:h2:mem:norvono-test;MODE=DB2;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1");
        File muffins = new File(System.getProperty("java.io.tmpdir"), "norvono-test-muffins-" + System.nanoTime());
        System.setProperty("jnlp.muffin.dir", muffins.getPath());
        System.setProperty("java.security.auth.login.config",
                new File("../004_docs/src/main/webapp/docs/wsjaas_client.conf").getAbsolutePath());
        LoginContext login = new LoginContext("WSLogin",
                new AuthCallbackHandler("admin", Util.sha1WithBase64("admin".toCharArray()).toCharArray()));
        login.login();
        AppState.getInstance().setSubject(login.getSubject());
        AppState.getInstance().setLoginInfo(login,
                new UserInfo("admin", Util.sha1WithBase64("admin".toCharArray()), 1L));
        started = true;
        // The engine stand-in numbers new rows MAX(id) + 1: start it above every test's fixture ids.
        for (String table : new String[] {"entity(entity_id)", "dsrc_acct(dsrc_acct_id)", "name(name_id)",
                "vis_entity_address(addr_id)", "vis_entity_number(num_id)", "vis_entity_attribute(attr_id)",
                "vis_entity_email_addr(email_addr_id)", "er_history(er_id)",
                "disclosed_relations(disclosed_relation_id)", "search(search_id)",
                "search_result(search_result_id)", "sep_relations(relation_id)", "sep_role(role_id)",
                "sep_conflict(conflict_id)"}) {
            sql("INSERT INTO " + table + " VALUES (900000)");
        }
    }

    /** start(), then the SRD web service and report web application on a free local port. */
    public static synchronized int startServerSide() throws Exception {
        start();
        ClientLauncher.startWebServer(serverPort);
        return serverPort;
    }

    /** Runs fixture SQL (the rows the resolution engine would write in production). */
    public static void sql(String... statements) throws Exception {
        start();
        DataSource ds = (DataSource) new InitialContext().lookup(DS);
        Connection c = ds.getConnection();
        try {
            Statement s = c.createStatement();
            for (String sql : statements) {
                s.execute(sql);
            }
            s.close();
        } finally {
            c.close();
        }
    }

    /** The first component of the given type under parent, depth first, or null. */
    public static Component find(Container parent, Class<?> type) {
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                return c;
            }
            Component inner = c instanceof Container ? find((Container) c, type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
