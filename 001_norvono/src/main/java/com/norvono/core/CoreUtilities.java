package com.norvono.core;

import java.util.logging.Logger;

/**
 * Helpers shared by the core packages.
 */
public final class CoreUtilities {

    private CoreUtilities() {
    }

    /**
     * Returns the logger named after the class.
     */
    public static Logger getLogger(Class type) {
        return Logger.getLogger(type.getName());
    }
}
