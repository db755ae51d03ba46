/*
 * Looks up objects by name and hands the real work to a subclass. getObject checks that the
 * provider is initialized and that the name is not null. It turns the name into a ProcessedName
 * through processName, then either reads it through objectCache or calls doGetObject directly, as
 * cacheObjects decides. On a cache miss, the cache's obtainValue calls doGetObject and rejects any
 * non-null result that is not an instance of objectType. The caching flag can only be changed
 * while the provider is still uninitialized.
 */
package com.norvono.core.spi;

import com.norvono.core.CoreUtilities;
import com.norvono.core.cache.CachedValue;
import com.norvono.core.cache.SimpleCachedValue;
import com.norvono.core.cache.ThreadLocalCache;
import com.norvono.core.util.logging.LogUtilities;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This abstract implementation provides support for named services.  A name
 * is translated into a "processed name" and then looked up.  Subclasses implement
 * the object generation by overriding the doGetObject method.<br/><br/>
 * 
 * There are three simultaneous levels of delegation at work in this implementation:<ol>
 * <li>A level which translates names into processed names.</li>
 * <li>A level which translates processed names into objects.</li>
 * <li>A level in subclasses which interpret the results.</li></ol>
 */
public abstract class AbstractNamedObjectProvider extends AbstractNamedServiceProvider
        implements ServiceProvider {
    /**
     * Used as the source class in every logging call below, including those inside the anonymous
     * cache.
     */
    private static final Class CLASS = AbstractNamedObjectProvider.class;
    private static final Logger LOGGER = CoreUtilities.getLogger(CLASS);
    // instance members
    private ThreadLocalCache objectCache;
    /**
     * Picks the cached or the direct path in getObject, and is fixed once initialization is done.
     */
    private boolean cacheObjects;
    /**
     * May be null, which turns off the type check in obtainValue.
     */
    private Class objectType;

    protected AbstractNamedObjectProvider() {
        // A null argument only fits the Class overload, so this default ends up with caching on
        // and init false.
        this(null);
    }
    protected AbstractNamedObjectProvider(Class objectType) {
        // A type-only constructor always caches and starts uninitialized.
        this(true, false, objectType);
    }
    protected AbstractNamedObjectProvider(boolean cacheObjects) {
        // The null goes to the (boolean, Class) overload, because null cannot be passed where a
        // primitive boolean is expected.
        this(cacheObjects, null);
    }
    protected AbstractNamedObjectProvider(boolean cacheObjects, Class objectType) {
        this(cacheObjects, false, objectType);
    }
    protected AbstractNamedObjectProvider(boolean cacheObjects, boolean init) {
        this(cacheObjects, init, null);
    }
    protected AbstractNamedObjectProvider(boolean cacheObjects, boolean init, Class objectType) {
        // The init flag goes to the superclass, whose state is what assertInitialized and
        // assertNotInitialized check.
        super(init);
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "AbstractNamedObjectProvider(...)");
        try {
            utilities.finer(LOGGER, "Constructing: initialized = " + init);
            utilities.finer(LOGGER, "Constructing: caching = " + cacheObjects);
            utilities.finer(LOGGER, "Constructing: object type = " + objectType);

            // assign all of the local values
            objectCache = new ThreadLocalCache() {
                // The cache key is reduced to the original name string, so two ProcessedName
                // objects that came from the same name share one cache entry.
                protected Object narrowKey(Object key) {
                    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "objectCache.narrowKey(Object)");
                    try {
                        if (utilities.isLoggable(LOGGER, Level.FINER)) utilities.finer(LOGGER, "Key Parameter: " + key);
                        String returnName = ((ProcessedName)key).getOriginalName();

                        utilities.fine(LOGGER, "Narrowd key: " + returnName);
                        return returnName;
                    } finally {
                        utilities.exiting(LOGGER, CLASS, "objectCache.narrowKey(Object)");
                    }
                }
                // Builds the value for a key the cache does not hold yet, by calling the
                // subclass's doGetObject with the full ProcessedName rather than the narrowed
                // string.
                protected CachedValue obtainValue(Object key) {
                    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "objectCache.obtainValue(Object)");
                    try {
                        if (utilities.isLoggable(LOGGER, Level.FINER)) utilities.finer(LOGGER, "Key Parameter: " + key);
                    
                        ProcessedName pname = (ProcessedName)key;
                        Object o = AbstractNamedObjectProvider.this.doGetObject(pname);
                    
                        if (utilities.isLoggable(LOGGER, Level.FINEST)) utilities.finest(LOGGER, "Got object: " + o);
                        else if (utilities.isLoggable(LOGGER, Level.FINE)) utilities.fine(LOGGER, "Got non-null object: " + (o != null));

                        // check the object type compatibility, if applicable
                        Class objectType = AbstractNamedObjectProvider.this.getObjectType();
                        // A null result passes this check; for example, with objectType String, a
                        // doGetObject result of Integer 5 throws here.
                        if (o != null && objectType != null && !objectType.isInstance(o)) {
                            utilities.checkpoint(LOGGER);
                            throw new IllegalStateException("Generated an object of the wrong type.  type=[ " + objectType + " ], objectClass=[ " + o.getClass().getName() + " ], object=[ " + o + " ]");
                        }

                        // A null result is wrapped as well, so the getValue() call in getObject
                        // always has a CachedValue to call on.
                        return new SimpleCachedValue(o);
                    } finally {
                        utilities.exiting(LOGGER, CLASS, "objectCache.obtainValue(Object)");
                    }
                }
            };
            // These are set after the anonymous cache is built, which is fine because obtainValue
            // reads objectType through getObjectType each time it is called.
            this.cacheObjects = cacheObjects;
            this.objectType = objectType;
        } finally {
            utilities.exiting(LOGGER, CLASS, "AbstractNamedObjectProvider(...)");
        }
    }

    protected boolean isKeepingCache() {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "isKeepingCache()");
        try {
            utilities.fine(LOGGER, "Returning: ", cacheObjects);
            return cacheObjects;
        } finally {
            utilities.exiting(LOGGER, CLASS, "isKeepingCache()");
        }
    }

    protected void setKeepingCache(boolean shouldCache) throws IllegalStateException {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "setKeepingCache(boolean)");
        try {
            // Changing the caching mode after initialization throws, which keeps every later
            // lookup on the same path.
            assertNotInitialized();
            if (utilities.isLoggable(LOGGER, Level.FINEST)) utilities.finest(LOGGER, "Setting keep cache: " + shouldCache);
            cacheObjects = shouldCache;
        } finally {
            utilities.exiting(LOGGER, CLASS, "setKeepingCache(boolean)");
        }
    }

    protected Class getObjectType() {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getObjectType()");
        try {
            if (utilities.isLoggable(LOGGER, Level.FINE)) utilities.fine(LOGGER, "Returning: " + objectType);
            return objectType;
        } finally {
            utilities.exiting(LOGGER, CLASS, "getObjectType()");
        }
    }

    protected Object getObject(String name) {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getObject(String)");
        try {
            if (utilities.isLoggable(LOGGER, Level.FINER))
                utilities.finer(LOGGER, this.getClass().getName() + " attempting to obtain object: " + name);

            // The initialization check comes before the null check, so an uninitialized provider
            // fails on that even when the name is null.
            assertInitialized();

            if (name == null) {
                utilities.checkpoint(LOGGER);
                throw new NullPointerException("The specified name may not be null.");
            }

            utilities.checkpoint(LOGGER);
            ProcessedName pname = processName(name);
            if (utilities.isLoggable(LOGGER, Level.FINER)) utilities.finer(LOGGER, "Processed name=" + pname);
            // A null from processName means the name cannot be resolved, and the caller gets null
            // without ever reaching doGetObject.
            if (pname == null) {
                utilities.checkpoint(LOGGER);
                utilities.fine(LOGGER, "Returning: null");
                return null;
            }

            Object returnValue = null;
            // Only the cached path runs the objectType check in obtainValue; the direct path
            // returns whatever doGetObject gives.
            if (isKeepingCache()) {
                utilities.checkpoint(LOGGER);
                returnValue = objectCache.get(pname).getValue();
                if (utilities.isLoggable(LOGGER, Level.FINEST)) utilities.finest(LOGGER, "Obtained cached object: " + pname + " / " + returnValue);
                else if (utilities.isLoggable(LOGGER, Level.FINE)) utilities.fine(LOGGER, "Cached object found: " + pname + " / " + (returnValue == null));
            } else {
                utilities.checkpoint(LOGGER);
                returnValue = doGetObject(pname);
                if (utilities.isLoggable(LOGGER, Level.FINEST)) utilities.finest(LOGGER, "Obtained object: " + pname + " / " + returnValue);
                else if (utilities.isLoggable(LOGGER, Level.FINE)) utilities.fine(LOGGER, "Object found: " + pname + " / " + (returnValue == null));
            }


            return returnValue;
        } finally {
            utilities.exiting(LOGGER, CLASS, "getObject(String)");
        }
    }

    /**
     * Subclasses return the object for the processed name, or null when there is none; on the
     * cached path a non-null result must be an instance of getObjectType() or the lookup fails.
     */
    protected abstract Object doGetObject(ProcessedName processedName) throws ProviderImplementationException;
}
