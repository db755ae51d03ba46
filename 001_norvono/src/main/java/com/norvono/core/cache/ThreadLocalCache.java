package com.norvono.core.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache kept per thread. A key is first narrowed to the part that
 * identifies its value; a value missing from the calling thread's cache is
 * obtained once and kept.
 */
public abstract class ThreadLocalCache {

    private final ThreadLocal<Map<Object, CachedValue>> values = new ThreadLocal<Map<Object, CachedValue>>() {
        @Override
        protected Map<Object, CachedValue> initialValue() {
            return new HashMap<Object, CachedValue>();
        }
    };

    /**
     * Returns the cache key for the key; by default the key itself.
     */
    protected Object narrowKey(Object key) {
        return key;
    }

    /**
     * Obtains the value of a key that is not in the cache.
     */
    protected abstract CachedValue obtainValue(Object key);

    public CachedValue get(Object key) {
        Map<Object, CachedValue> cache = values.get();
        Object narrowed = narrowKey(key);
        CachedValue value = cache.get(narrowed);
        if (value == null) {
            value = obtainValue(key);
            cache.put(narrowed, value);
        }
        return value;
    }

    /**
     * Empties the calling thread's cache.
     */
    public void clear() {
        values.get().clear();
    }
}
