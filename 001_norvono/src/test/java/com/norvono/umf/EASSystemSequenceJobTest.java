/*
 * Asks EASSystemSequence twice for two named sequences, which go through the resolution engine's
 * web service. The check is that each call returns one value per name in order, none of them -1,
 * and that the second call's values are higher than the first's.
 */
package com.norvono.umf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.norvono.test.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;

/** The next ids the inbox and activity-history DAOs take, asked of the resolution engine's web service. */
public class EASSystemSequenceJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The web service URL points at the local server's port, so the server must be running
        // before any sequence is asked for.
        TestEnv.startServerSide();
    }

    @Test
    public void eachNameGetsItsOwnRisingValue() throws Exception {
        // Index 0 of each result belongs to APP_INBOX_ID and index 1 to APP_ACTIVITY_HISTORY_ID,
        // following the order of this array.
        String[] names = {"APP_INBOX_ID", "APP_ACTIVITY_HISTORY_ID"};
        long[] first = EASSystemSequence.getSequence(TestEnv.DS, names);
        long[] next = EASSystemSequence.getSequence(TestEnv.DS, names);

        assertEquals(2, first.length);
        assertNotEquals(-1, first[0]);
        assertNotEquals(-1, first[1]);
        assertTrue(next[0] > first[0]);
        assertTrue(next[1] > first[1]);
    }
}
