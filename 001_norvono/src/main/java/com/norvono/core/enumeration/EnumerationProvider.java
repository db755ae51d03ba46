/*
 * Finds the constants of one sealed enumeration by name or numeric id by scanning an unmodifiable
 * list in declaration order. The lookup methods return null on a miss, while the find methods
 * throw IllegalArgumentException naming the type. If two constants share a name or id, the first
 * one declared is returned.
 */
package com.norvono.core.enumeration;

import java.util.Collections;
import java.util.List;

/**
 * The constants of one sealed enumeration, found by name or numeric id.
 */
public final class EnumerationProvider {

    private final Class type;
    private final List<EnumeratedConstant> values;

    /**
     * Package-private, so only code in this package, such as EnumeratedConstant.sealEnumeration,
     * builds a provider; the list is wrapped as a read-only view, not copied.
     */
    EnumerationProvider(Class type, List<EnumeratedConstant> values) {
        this.type = type;
        this.values = Collections.unmodifiableList(values);
    }

    public List getValueList() {
        return values;
    }

    /**
     * Returns the constant of that name, or null.
     */
    public EnumeratedConstant lookup(String name) {
        for (EnumeratedConstant value : values) {
            // A null name matches nothing here because equals returns false for null; find rejects
            // a null name earlier with NullPointerException.
            if (value.getName().equals(name)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Returns the constant of that id, or null.
     */
    public EnumeratedConstant lookup(int id) {
        for (EnumeratedConstant value : values) {
            if (value.getNumericID() == id) {
                return value;
            }
        }
        return null;
    }

    public EnumeratedConstant find(String name) throws NullPointerException, IllegalArgumentException {
        if (name == null) {
            throw new NullPointerException("The specified name cannot be null.");
        }
        EnumeratedConstant value = lookup(name);
        if (value == null) {
            throw new IllegalArgumentException("No " + type.getName() + " is named [ " + name + " ]");
        }
        return value;
    }

    public EnumeratedConstant find(int id) throws IllegalArgumentException {
        EnumeratedConstant value = lookup(id);
        if (value == null) {
            throw new IllegalArgumentException("No " + type.getName() + " has the id [ " + id + " ]");
        }
        return value;
    }
}
