/*
 * Supplies a fixed user name and password to a JAAS login. The constructor stores both, and handle
 * answers each name or password callback from them in array order.
 */
package com.norvono.security;

import java.io.IOException;
import java.io.Serializable;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * JAAS callback handler that answers the login module with a fixed user name
 * and password.
 */
public class AuthCallbackHandler implements CallbackHandler, Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;
    private char[] password;

    public AuthCallbackHandler(String userName, char[] password) {
        this.userName = userName;
        this.password = password;
    }

    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        // Callbacks are answered in order. The first one that is neither a name nor a password
        // callback ends the loop with UnsupportedCallbackException, after the earlier ones have
        // already been filled. An empty array does nothing.
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback) {
                ((NameCallback) callbacks[i]).setName(userName);
            } else if (callbacks[i] instanceof PasswordCallback) {
                ((PasswordCallback) callbacks[i]).setPassword(password);
            } else {
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }
    }
}
