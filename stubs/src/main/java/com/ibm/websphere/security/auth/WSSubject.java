/*
 * Stand-in for the application server's security API (no registry serves it): the JAAS subject
 * that calls of the current thread run as.
 */
package com.ibm.websphere.security.auth;

import javax.security.auth.Subject;

public final class WSSubject {

    private static final InheritableThreadLocal<Subject> RUN_AS = new InheritableThreadLocal<Subject>();

    private WSSubject() {
    }

    /** Calls of this thread (and of threads it starts afterwards) run as this subject. */
    public static void setRunAsSubject(Subject subject) {
        RUN_AS.set(subject);
    }

    public static Subject getRunAsSubject() {
        return RUN_AS.get();
    }
}
