package com.norvono.core.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A constant of a fixed set, with a name and a numeric id. A subclass
 * declares its constants as public static final fields and then seals the
 * set with {@link #sealEnumeration(Class)}; no constant of a sealed class can
 * be created afterwards. Constants are ordered by their ids.
 */
public abstract class EnumeratedConstant implements Serializable, Comparable<EnumeratedConstant> {

    private static final long serialVersionUID = 1L;

    private static final Map<Class, EnumerationProvider> PROVIDERS = new HashMap<Class, EnumerationProvider>();

    private final String name;
    private final int numericID;

    protected EnumeratedConstant(String name, int numericID) {
        synchronized (PROVIDERS) {
            if (PROVIDERS.containsKey(getClass())) {
                throw new IllegalStateException("The enumeration is sealed.  class=[ " + getClass().getName() + " ]");
            }
        }
        this.name = name;
        this.numericID = numericID;
    }

    public final String getName() {
        return name;
    }

    public final int getNumericID() {
        return numericID;
    }

    public String toString() {
        return name;
    }

    public int compareTo(EnumeratedConstant other) {
        return Integer.compare(numericID, other.numericID);
    }

    /**
     * Collects the constants that the class declares as public static final
     * fields of its own type, in declaration order, and seals the class.
     */
    public static EnumerationProvider sealEnumeration(Class type) {
        List<EnumeratedConstant> values = new ArrayList<EnumeratedConstant>();
        try {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)
                        && type.isAssignableFrom(field.getType())) {
                    values.add((EnumeratedConstant) field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        EnumerationProvider provider = new EnumerationProvider(type, values);
        synchronized (PROVIDERS) {
            PROVIDERS.put(type, provider);
        }
        return provider;
    }

    /**
     * Keeps constants unique across serialization.
     */
    protected Object readResolve() throws ObjectStreamException {
        EnumerationProvider provider;
        synchronized (PROVIDERS) {
            provider = PROVIDERS.get(getClass());
        }
        Object constant = (provider == null) ? null : provider.lookup(numericID);
        return (constant == null) ? this : constant;
    }
}
