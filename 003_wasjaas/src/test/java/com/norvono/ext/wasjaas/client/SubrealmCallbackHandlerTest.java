/*
 * Checks that SubrealmCallbackHandler wraps another CallbackHandler and rewrites the name that
 * handler supplies into a subrealm-tagged form, while the password passes through unchanged. It
 * also checks that SubrealmUserName.parse recovers the subrealm and the original user name from
 * that form. The encoded name is a fixed header, the subrealm's length, the subrealm and the user
 * name, joined by colons.
 */
package com.norvono.ext.wasjaas.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.norvono.ext.wasjaas.common.SubrealmUserName;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;

import org.junit.Test;

/** The login's subrealm handler and the name format the server side reads back. */
public class SubrealmCallbackHandlerTest {

    /** Answers as the login's own handler does: a fixed name and password. */
    private static CallbackHandler backing(final String name, final char[] password) {
        return new CallbackHandler() {
            public void handle(Callback[] callbacks) {
                for (Callback c : callbacks) {
                    if (c instanceof NameCallback) {
                        ((NameCallback) c).setName(name);
                    } else if (c instanceof PasswordCallback) {
                        ((PasswordCallback) c).setPassword(password);
                    }
                }
            }
        };
    }

    @Test
    public void wrapsTheBackingHandlersNameWithTheSubrealmAndParseReadsItBack() throws Exception {
        NameCallback name = new NameCallback("user: ");
        PasswordCallback password = new PasswordCallback("password: ", false);
        // The backing handler sets dom:alice and the wrapper prefixes it; 17 is the length of
        // NoraAnalyzerRealm, so parse knows where the subrealm ends even though the user name has
        // a colon of its own.
        new SubrealmCallbackHandler("NoraAnalyzerRealm", backing("dom:alice", "secret".toCharArray()))
            .handle(new Callback[] {name, password});

        assertEquals("com.norvono.wasjaas.subrealm:17:NoraAnalyzerRealm:dom:alice", name.getName());
        assertArrayEquals("secret".toCharArray(), password.getPassword());
        SubrealmUserName parsed = SubrealmUserName.parse(name.getName());
        assertEquals("NoraAnalyzerRealm", parsed.getSubrealmName());
        assertEquals("dom:alice", parsed.getUserName());
        // the length prefix lets a subrealm hold the separator too
        assertEquals(new SubrealmUserName("a:b", "c"), SubrealmUserName.parse(new SubrealmUserName("a:b", "c").encode()));
    }

    @Test
    public void leavesANameTheBackingHandlerDidNotGiveUnset() throws Exception {
        NameCallback name = new NameCallback("user: ");
        // The backing handler sets a null name, and the wrapper has to keep it null rather than
        // encode the subrealm with an empty or null user.
        new SubrealmCallbackHandler("NoraAnalyzerRealm", backing(null, null)).handle(new Callback[] {name});
        assertNull(name.getName());
    }

    @Test
    public void refusesAMissingOrEmptySubrealm() {
        // Both checks happen in the constructor, before any callback runs: a null subrealm fails
        // with NullPointerException and an empty one with IllegalArgumentException.
        try {
            new SubrealmCallbackHandler(null, backing("alice", null));
            fail("null subrealm accepted");
        } catch (NullPointerException expected) {
        }
        try {
            new SubrealmCallbackHandler("", backing("alice", null));
            fail("empty subrealm accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void parseRefusesTextNotInTheSubrealmFormat() {
        // In the third case, 9 characters after the length give realm:ali, which runs across the
        // colon that must end the subrealm. In the fourth case, 40 is more than the five
        // characters that are left.
        String[] bad = {
            "alice",                                        // no header
            "com.norvono.wasjaas.subrealm:x:realm:alice",   // no length
            "com.norvono.wasjaas.subrealm:9:realm:alice",   // length past the subrealm's separator
            "com.norvono.wasjaas.subrealm:40:realm",        // length past the end
            "com.norvono.wasjaas.subrealm:0::alice",        // empty subrealm
        };
        for (String text : bad) {
            try {
                SubrealmUserName.parse(text);
                fail("parsed " + text);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
