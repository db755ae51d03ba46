/*
 * Stand-in for the application server's sign-in service (no registry serves it): the JAAS login
 * module behind the configuration entry "WSLogin". It takes the name and password the callback
 * handler gives and, on commit, puts a principal of that name into the subject; a name a
 * subrealm callback handler encoded is read back with the program's own parser
 * (com.norvono.ext.wasjaas.common.SubrealmUserName, reached by name), as the server's realm
 * would, so the principal is the user's sign-in name. It checks no credentials: the program's
 * own check against its user table decides who may work.
 */
package com.ibm.websphere.security.auth;

import java.io.IOException;
import java.security.Principal;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class WSLoginModule implements LoginModule {

    private Subject subject;
    private CallbackHandler handler;
    private String name;
    private Principal principal;

    public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
        this.subject = subject;
        this.handler = handler;
    }

    public boolean login() throws LoginException {
        if (handler == null) {
            throw new LoginException("no callback handler");
        }
        NameCallback nc = new NameCallback("user: ");
        PasswordCallback pc = new PasswordCallback("password: ", false);
        try {
            handler.handle(new Callback[] {nc, pc});
        } catch (IOException e) {
            throw (LoginException) new LoginException("callback failed: " + e).initCause(e);
        } catch (UnsupportedCallbackException e) {
            throw (LoginException) new LoginException("callback not supported: " + e.getCallback()).initCause(e);
        }
        char[] password = pc.getPassword();
        pc.clearPassword();
        if (nc.getName() == null || nc.getName().length() == 0 || password == null) {
            throw new FailedLoginException("no user name or password");
        }
        name = nc.getName();
        return true;
    }

    public boolean commit() throws LoginException {
        if (name == null) {
            return false;
        }
        principal = new NamePrincipal(userName(name));
        subject.getPrincipals().add(principal);
        return true;
    }

    public boolean abort() throws LoginException {
        name = null;
        return logout();
    }

    public boolean logout() throws LoginException {
        if (principal != null) {
            subject.getPrincipals().remove(principal);
            principal = null;
        }
        return true;
    }

    /** The user name within its subrealm, or the name as given when it names no subrealm. */
    private static String userName(String name) {
        try {
            Class<?> parser = Class.forName("com.norvono.ext.wasjaas.common.SubrealmUserName");
            Object parsed = parser.getMethod("parse", String.class).invoke(null, name);
            return (String) parser.getMethod("getUserName").invoke(parsed);
        } catch (ClassNotFoundException e) {
            return name;
        } catch (java.lang.reflect.InvocationTargetException e) {
            // IllegalArgumentException: not an encoded subrealm name
            return name;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read subrealm user names", e);
        }
    }

    /** The signed-in user. */
    static final class NamePrincipal implements Principal, java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private final String name;

        NamePrincipal(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean equals(Object o) {
            return o instanceof NamePrincipal && ((NamePrincipal) o).name.equals(name);
        }

        public int hashCode() {
            return name.hashCode();
        }

        public String toString() {
            return "NamePrincipal[" + name + "]";
        }
    }
}
