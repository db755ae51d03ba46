/*
 * Changes a user's password the way the password dialog does and checks both sides of the change.
 * A user row with a known old hash is inserted and found by name and old hash. Its VO is given the
 * new hash and written back with setVO. After that the old hash no longer finds the user, while
 * the new one does, with preferences unchanged.
 */
package com.norvono.viscontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norvono.test.TestEnv;
import com.norvono.user.User;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.util.Util;

import javax.ejb.ObjectNotFoundException;

import org.junit.Test;

/** The password change as PasswordDialog makes it: find by current hash, store the new hash through setVO. */
public class ChangePasswordJobTest {

    @Test
    public void newPasswordIsStoredAndTheOldOneNoLongerLogsIn() throws Exception {
        String oldHash = Util.sha1WithBase64("old600002".toCharArray());
        String newHash = Util.sha1WithBase64("new600002".toCharArray());
        // The password column holds the hash itself, so the lookups below compare hashes made by
        // the same Util.sha1WithBase64 call.
        TestEnv.sql("INSERT INTO app_user (user_id, user_name, user_password, db_login_flag, preferences) VALUES "
                + "(600002, 'session600002', '" + oldHash + "', 'N', 'drawDesktop=false')");
        UserHome userHome = ServiceLocator.getInstance().getUserHome();

        User user = userHome.findByNameAndPassword(TestEnv.DS, "session600002", oldHash);
        UserVO userVO = user.getVO();
        userVO.setPassword(newHash);
        // The change is written only by setVO; editing the VO returned by getVO stores nothing by
        // itself.
        user.setVO(userVO);

        try {
            // Only ObjectNotFoundException counts as a pass here; any other exception fails the
            // test.
            userHome.findByNameAndPassword(TestEnv.DS, "session600002", oldHash);
            fail("the old password must no longer find the user");
        } catch (ObjectNotFoundException expected) {
        }
        UserVO stored = userHome.findByNameAndPassword(TestEnv.DS, "session600002", newHash).getVO();
        // The unchanged preferences show that setVO kept the fields other than the password.
        assertEquals("drawDesktop=false", stored.getPreferences());
    }
}
