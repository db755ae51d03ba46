package com.norvono.core.spi;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * A name a provider supports, with the substitutes derived from it (one per
 * substitute key base, e.g. the JNDI name of a database name).
 */
public class ProcessedName implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String originalName;
    private final Map<String, String> substitutes;

    public ProcessedName(String originalName, Map<String, String> substitutes) {
        this.originalName = originalName;
        this.substitutes = Collections.unmodifiableMap(substitutes);
    }

    public String getOriginalName() {
        return originalName;
    }

    /**
     * Returns the substitute for the key base, or null if there is none.
     */
    public String getSubstitute(String keyBase) {
        return substitutes.get(keyBase);
    }

    public String toString() {
        return originalName + substitutes;
    }
}
