/*
 * Wraps one fixed value, possibly null, as a serializable cached value; toString gives the value's
 * text or "null".
 */
package com.norvono.core.cache;

import java.io.Serializable;

public class SimpleCachedValue implements CachedValue, Serializable {

    private static final long serialVersionUID = 1L;

    private final Object value;

    public SimpleCachedValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
