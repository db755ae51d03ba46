/*
 * Stand-in for the application server's security API (no registry serves it): the JAAS subject
 * that calls run as. It is kept per thread (and inherited by threads started afterwards); a
 * thread that has none runs as the subject set last in this process, the signed-in user of the
 * desktop program.
 */
package com.ibm.websphere.security.auth;

import javax.security.auth.Subject;

public final class WSSubject {

    private static final InheritableThreadLocal<Subject> RUN_AS = new InheritableThreadLocal<Subject>();
    private static volatile Subject lastSet;

    private WSSubject() {
    }

    public static void setRunAsSubject(Subject subject) {
        RUN_AS.set(subject);
        lastSet = subject;
    }

    public static Subject getRunAsSubject() {
        Subject s = RUN_AS.get();
        return s != null ? s : lastSet;
    }
}
