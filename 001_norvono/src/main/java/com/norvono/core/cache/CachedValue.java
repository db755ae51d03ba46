package com.norvono.core.cache;

/**
 * A value held in a cache (which may be null).
 */
public interface CachedValue {

    Object getValue();
}
