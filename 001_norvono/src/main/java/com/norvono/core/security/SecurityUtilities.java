package com.norvono.core.security;

import java.security.AccessController;

import javax.security.auth.Subject;

public final class SecurityUtilities {

    private SecurityUtilities() {
    }

    /**
     * Returns the JAAS subject the calling code runs as, or null.
     */
    public static Subject getCurrentUserContext() {
        return Subject.getSubject(AccessController.getContext());
    }
}
