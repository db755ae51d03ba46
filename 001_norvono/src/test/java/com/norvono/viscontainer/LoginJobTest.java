package com.norvono.viscontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norvono.test.TestEnv;
import com.norvono.user.UserHome;
import com.norvono.util.Util;
import com.norvono.viscontainer.common.AppState;

import javax.ejb.ObjectNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/** The login's server calls, as LoginDialog makes them: checkLogin, then the user by name and hashed password. */
public class LoginJobTest {

    @BeforeClass
    public static void signIn() throws Exception {
        TestEnv.start();
    }

    @Test
    public void userIsFoundByNameAndHashedPassword() throws Exception {
        UserHome userHome = ServiceLocator.getInstance().getUserHome();
        userHome.checkLogin();
        String ds = AppState.getInstance().getDataSource();
        assertEquals("admin", userHome.findByNameAndPassword(ds, "admin",
                Util.sha1WithBase64("admin".toCharArray())).getVO().getName());
        try {
            userHome.findByNameAndPassword(ds, "admin", Util.sha1WithBase64("wrong".toCharArray()));
            fail("a wrong password must not find the user");
        } catch (ObjectNotFoundException expected) {
        }
    }
}
