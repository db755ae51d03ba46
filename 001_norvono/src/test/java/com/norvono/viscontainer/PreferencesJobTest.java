/*
 * Round-trips a user's preferences through the user record. The stored properties string is read,
 * edited through Preferences and written back with User.setVO. A fresh finder call then returns
 * the record, and its string is checked. Finally that string is installed in the AppPreferences
 * singleton, where AppState.getProperty must see it. The second test stores a long log folder path
 * as a muffin and reads it through LoggingUtilities. Both tests change process-wide state and put
 * the old value back in a finally block.
 */
package com.norvono.viscontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norvono.test.TestEnv;
import com.norvono.user.User;
import com.norvono.user.UserVO;
import com.norvono.util.Util;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.LoggingUtilities;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.preferences.Preferences;

import java.awt.Color;

import org.junit.Test;

/**
 * Preferences as the desktop saves them (showPreferencesDialog: properties string in the user's
 * record through User.setVO) and reads them at the next login (LoginDialog: the record's string
 * back into Preferences, handed to AppPreferences, read through AppState.getProperty).
 */
public class PreferencesJobTest {

    @Test
    public void preferencesSavedToTheUserRecordAreReadAtTheNextLogin() throws Exception {
        String hash = Util.sha1WithBase64("pw600003".toCharArray());
        TestEnv.sql("INSERT INTO app_user (user_id, user_name, user_password, db_login_flag) VALUES "
                + "(600003, 'session600003', '" + hash + "', 'N')");

        // The user is fetched by name and hash, as at login, and its UserVO supplies the stored
        // preferences string.
        User user = ServiceLocator.getInstance().getUserHome().findByNameAndPassword(TestEnv.DS, "session600003", hash);
        UserVO userVO = user.getVO();
        // Building from the stored string means keys that are not edited below keep their stored
        // values.
        Preferences edited = new Preferences(null, Preferences.stringToProperties(userVO.getPreferences()));
        edited.setDrawDesktop(false);
        edited.setInitialConflictGraphLineColor(new Color(10, 20, 30));
        // Keys without a typed setter go through setProperty as strings, so typed and untyped
        // values end up in one properties string.
        edited.setProperty("linesToDisplay", "50");
        edited.setProperty("showExitConfirmationDialog", "false");
        // propertiesToString flattens the current properties into the single string the record
        // holds, and setVO is the call that stores it.
        userVO.setPreferences(Preferences.propertiesToString(edited.getCurrentPreferences()));
        user.setVO(userVO);

        // A second finder call returns a fresh record, so the asserts read what was stored, not
        // the edited object.
        UserVO next = ServiceLocator.getInstance().getUserHome()
                .findByNameAndPassword(TestEnv.DS, "session600003", hash).getVO();
        Preferences read = new Preferences(null, Preferences.stringToProperties(next.getPreferences()));
        assertFalse(read.getDrawDesktop());
        assertEquals(new Color(10, 20, 30), read.getInitialConflictGraphLineColor());
        assertEquals("50", read.getProperty("linesToDisplay"));

        // AppPreferences is a singleton, so the previous Preferences are kept here and restored in
        // finally to keep these values from leaking into later tests.
        Preferences before = AppPreferences.getInstance().getPreferences();
        AppPreferences.getInstance().setPreferences(read);
        try {
            assertEquals("false", AppState.getInstance().getProperty("showExitConfirmationDialog"));
        } finally {
            AppPreferences.getInstance().setPreferences(before);
        }
    }

    /** A log folder path longer than 100 bytes, as the logging tab stores it, is read back whole. */
    @Test
    public void aLongLogFolderPathIsKeptWhole() throws Exception {
        // The muffin store needs the started environment, which the first test does not start.
        TestEnv.start();
        StringBuilder path = new StringBuilder("/home/analyst");
        // Each pass adds 11 characters to the 13 of "/home/analyst". After 13 passes the path
        // holds 156 characters, the first length not below 150.
        while (path.length() < 150) {
            path.append("/case-files");
        }
        String before = AppState.getInstance().getMuffin("logSettingFileDirectoryPath");
        AppState.getInstance().setMuffin("logSettingFileDirectoryPath", path.toString());
        try {
            assertEquals(path.toString(), LoggingUtilities.getLogDirectoryPathName());
        } finally {
            // A path that was absent before the test is restored as an empty string.
            AppState.getInstance().setMuffin("logSettingFileDirectoryPath", before == null ? "" : before);
        }
    }
}
