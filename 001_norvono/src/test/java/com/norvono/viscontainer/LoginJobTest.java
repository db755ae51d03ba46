/*
 * Checks the login calls against the environment that signIn starts once for the class: the user
 * home's checkLogin, the lookup of a user by name and by the hash Util.sha1WithBase64 makes of the
 * password, the active user cache for users who log in to the database with their own credentials,
 * and the closing of expired searches. Each test inserts its own rows in the 600000 range through
 * TestEnv.sql. It then reads them back through the ServiceLocator homes or through a plain JDBC
 * connection to the data source named TestEnv.DS.
 */
package com.norvono.viscontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.norvono.security.ActiveUserCacheEJB;
import com.norvono.security.UserInfo;
import com.norvono.test.TestEnv;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.util.Util;
import com.norvono.viscontainer.common.AppState;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;

import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

/** The login's server calls, as LoginDialog makes them: checkLogin, then the user by name and hashed password. */
public class LoginJobTest {

    /**
     * Runs once before any test of the class, so every test shares one started environment and the
     * data it holds.
     */
    @BeforeClass
    public static void signIn() throws Exception {
        TestEnv.start();
    }

    @Test
    public void userIsFoundByNameAndHashedPassword() throws Exception {
        UserHome userHome = ServiceLocator.getInstance().getUserHome();
        userHome.checkLogin();
        // The finder takes the data source name as its first argument; here the name is read from
        // AppState, as the running program holds it.
        String ds = AppState.getInstance().getDataSource();
        // The finder is given the hash, not the typed password, so a stored hash only matches a
        // hash built from the same characters.
        assertEquals("admin", userHome.findByNameAndPassword(ds, "admin",
                Util.sha1WithBase64("admin".toCharArray())).getVO().getName());
        try {
            // A hash of another password must make the finder throw ObjectNotFoundException; if
            // the finder returns normally, the test reaches fail.
            userHome.findByNameAndPassword(ds, "admin", Util.sha1WithBase64("wrong".toCharArray()));
            fail("a wrong password must not find the user");
        } catch (ObjectNotFoundException expected) {
        }
    }

    /** A user flagged to log in to the database with his own credentials goes into the active user cache. */
    @Test
    public void userWithOwnDatabaseLoginIsCached() throws Exception {
        // The password column stores the hash, so the same string is inserted here and later
        // passed to the finder.
        String hash = Util.sha1WithBase64("pw600001".toCharArray());
        TestEnv.sql("INSERT INTO app_user (user_id, user_name, user_password, db_login_flag) VALUES "
                + "(600001, 'session600001', '" + hash + "', 'Y')");
        UserVO userVO = ServiceLocator.getInstance().getUserHome()
                .findByNameAndPassword(TestEnv.DS, "session600001", hash).getVO();
        assertEquals("Y", userVO.getDBLoginFlag());
        // The cache receives the plain password, not the hash, and the static
        // ActiveUserCacheEJB.getUser reads it back, so the entry is state shared within the JVM.
        ServiceLocator.getInstance().getActiveUserCache().addUser(new UserInfo("session600001", "pw600001", 0L));
        assertEquals("pw600001", ActiveUserCacheEJB.getUser("session600001").getPassword());
    }

    /** After login the expired searches are closed; open and already closed ones keep their state. */
    @Test
    public void expiredSearchesAreClosedAfterLogin() throws Exception {
        // Four rows cover the cases: 600001 OPEN and expired a day ago, 600002 with no status and
        // expired, 600003 OPEN and expiring in a day, and 600004 already CLOSED with a delete time
        // set. DATEADD against CURRENT_TIMESTAMP keeps each expiry relative to the moment the test
        // runs.
        TestEnv.sql("INSERT INTO search (search_id, status, sys_expire_dt, sys_delete_dt) VALUES "
                + "(600001, 'OPEN', DATEADD('DAY', -1, CURRENT_TIMESTAMP), NULL), "
                + "(600002, NULL, DATEADD('DAY', -1, CURRENT_TIMESTAMP), NULL), "
                + "(600003, 'OPEN', DATEADD('DAY', 1, CURRENT_TIMESTAMP), NULL), "
                + "(600004, 'CLOSED', DATEADD('DAY', -9, CURRENT_TIMESTAMP), TIMESTAMP '2001-02-03 00:00:00')");
        ServiceLocator.getInstance().getSearchHome().processExpiredSearchs(AppState.getInstance().getDataSource());

        // A raw JDBC connection from the JNDI data source checks the stored columns directly, and
        // the finally block closes it even when an assertion fails.
        Connection c = ((DataSource) new InitialContext().lookup(TestEnv.DS)).getConnection();
        try {
            // Ordering by search_id makes each rs.next() land on a known row, 600001 through
            // 600004 in turn.
            ResultSet rs = c.createStatement().executeQuery("SELECT search_id, status, sys_delete_dt FROM search "
                    + "WHERE search_id BETWEEN 600001 AND 600004 ORDER BY search_id");
            rs.next();
            assertEquals("CLOSED", rs.getString(2));
            rs.next();
            // The row with a NULL status is closed too, so closing goes by the expiry time rather
            // than by the status being OPEN.
            assertEquals("CLOSED", rs.getString(2));
            rs.next();
            assertEquals("OPEN", rs.getString(2));
            // The unexpired row stays OPEN and gets no delete time.
            assertNull(rs.getTimestamp(3));
            rs.next();
            // The row that was already closed keeps its earlier delete time, so processing does
            // not restamp rows closed before it ran.
            assertEquals(Timestamp.valueOf("2001-02-03 00:00:00"), rs.getTimestamp(3));
        } finally {
            c.close();
        }
    }
}
