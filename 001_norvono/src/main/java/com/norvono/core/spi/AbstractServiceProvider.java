package com.norvono.core.spi;

import com.norvono.core.CoreUtilities;
import com.norvono.core.exception.ExceptionUtilities;
import com.norvono.core.util.PropertiesUtilities;
import com.norvono.core.util.logging.LogUtilities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
  * <p>
  * An abstract implementation of <code>
  * com.norvono.core.spi.ServiceProvider</code>.
  * </p>
  */
public abstract class AbstractServiceProvider
implements Serializable, ServiceProvider  {

    /**
     * <p>
     * Create a new <code>AbstractServiceProvider</code> instance.
     * </p>
     *
     * @see #AbstractServiceProvider(boolean)
     */
    protected AbstractServiceProvider() {
        // The no-argument form starts uninitialized, so initialize(String) must complete before
        // assertInitialized() or assertReady() will pass.
        this(false);
    }

    /**
     * <p>
     * Create a new <code>AbstractServiceProvider</code> instance.
     * </p>
     *
     * @param initialized A boolean indicating the state of this <code>
     * com.norvono.core.spi.AbstractServiceProvider</code> instance.  Use 'true' if
     * this instance should marked as initialized (it has executed a necessary,
     * forced initialization apart from this constructor) or use 'false' if this
     * instance has not been initialized (i.e. any required initialization remains
     * to be done).
     */
    protected AbstractServiceProvider(boolean initialized) {
        // Field initializers, including monitor, have already run at this point, so no locking is
        // needed while the constructor sets the flags.
        this.initialized = initialized;
        destroyed = false;
    }

    /**
     * <p>
     * Take appropriate action to finalize this <code>
     * com.norvono.core.spi.AbstractServiceProvider</code> instance prior to being
     * removed from memory.
     * </p>
     *
     * @throws Throwable If an action occurs during finalization.
     *
     * @see #destroy()
     */
    protected void finalize()
    throws Throwable {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS, "finalize()");
        try {
            // Because destroy() returns early once destroyed, finalization does not run
            // doDestroy() again for a provider that was destroyed explicitly.
            destroy();
        } finally {
            utils.exiting(LOGGER, CLASS, "finalize()");
        }
    }

    /**
     * <p>
     * Initialize this <code> com.norvono.core.spi.ServiceProvider instance.</code>
     * </p>
     *
     * @param configuration The <code> java.lang.String</code> consisting of
     * <em>attribute=value</em> pairs.  For example:
     *
     * <code><pre>
     * key1.attr1=value
     * key1.attr2=1234
     * key2.attribute=value
     * </pre></code>
     *
     * @exception IllegalStateException Thrown if this <code>
     * com.norvono.core.spi.ServiceProvider</code> instance {@link #isInitialized()
     * is already initialized}.
     * @exception ProviderInitializationException Thrown if an error occurred during
     * initialization.
     */
    public final void initialize(String configuration)
    throws IllegalStateException, ProviderInitializationException {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS, "initialize(String)");
        try {
            // Holding the monitor serializes concurrent calls. The second caller sees the flag
            // already set and gets IllegalStateException.
            synchronized (monitor) {
                assertNotInitialized();
                // If doInitialize() throws, markInitialized() is skipped and the provider stays
                // uninitialized, so initialize(String) may be called again.
                doInitialize(configuration);
                // The flag is set only after doInitialize() returns, which lets doInitialize()
                // call methods that require the not-yet-initialized state, such as
                // initializeNameSupport(Properties).
                markInitialized();
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "initialize(String)");
        }
    }

    /**
     * <p>
     * Mark this <code>com.norvono.core.spi.AbstractServiceProvider</code> instance
     * as initialized.
     * </p>
     */
    protected final void markInitialized() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS, "markInitialized()");
        try {
            synchronized (monitor) {
                // The write is made under the monitor so that readers which also synchronize on it
                // see the new value.
                initialized = true;
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "markInitialized()");
        }
    }

    /**
     * <p>
     * Perform initialization using the specified configuration.  This method is
     * called by <code>initialize(String)</code> while holding the monitor.
     * </p>
     *
     * @param configuration  The <code> java.lang.String</code> consisting of
     * <em>attribute=value</em> pairs.  For example:
     *
     * <code><pre>
     * key1.attr1=value
     * key1.attr2=1234
     * key2.attribute=value
     * </pre></code>
     *
     * @exception ProviderInitializationException Thrown if an error occurred during
     * initialization.
     *
     * @see #initialize(java.lang.String)
     */
    protected abstract void doInitialize(String configuration)
    throws ProviderInitializationException;

    /**
     * <p>
     * Determine if this <code> com.norvono.core.spi.AbstractServiceProvider</code> is
     * initialized.
     * </p>
     *
     * @return A boolean indicating the state of this provider instance.
     *
     * @see #assertInitialized()
     * @see #assertNotInitialized()
     */
    public final boolean isInitialized() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS, "isInitialized()");
        try {
            synchronized (monitor) {
                utils.fine(LOGGER, "Returning: ", initialized);
                return initialized;
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "isInitialized()");
        }
    }

    /**
     * <p>
     * Destroy this <code> com.norvono.core.spi.AbstractServiceProvider</code> instance,
     * and free up its resources.
     * </p>
     *
     * @see #finalize()
     * @see #isDestroyed()
     * @see #assertNotDestroyed()
     */
    public final void destroy() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS, "destroy()");
        try {
            synchronized (monitor) {
                try {
                    utils.checkpoint(LOGGER);
                    // The monitor is reentrant, so this nested synchronized call does not block.
                    // Returning here skips both doDestroy() and markDestroyed(), which keeps
                    // destroy() idempotent.
                    if (isDestroyed()) {
                        utils.checkpoint(LOGGER);
                        return;
                    }

                    // A provider can be destroyed without ever having been initialized;
                    // doDestroy() must cope with that state.
                    doDestroy();
                } catch (Exception e) {
                    // An Exception from doDestroy() is only printed and not rethrown, and the
                    // provider is still marked destroyed, so a failed doDestroy() is never
                    // retried. An Error propagates and leaves the provider undestroyed.
                    utils.checkpoint(LOGGER);
                    ExceptionUtilities.printStackTrace(e);
                }

                // Once set, the destroyed flag is never cleared, so a destroyed provider can never
                // become ready again.
                markDestroyed();
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "destroy()");
        }
    }

    /**
     * <p>
     * Performs the specifc action to destroy this <code>
     * com.norvono.core.spi.AbstractServiceProvider</code> instance.  <em>This method
     * will be called exactly once during destruction</em>.  It is called by
     * <code>destroy()</code> while holding the monitor.
     * </p>
     *
     * @see #destroy()
     * @see #isDestroyed()
     * @see #assertNotDestroyed()
     */
    protected void doDestroy() {
    }

    /**
     * <p>
     * Mark this <code>com.norvono.core.spi.AbstractServiceProvider</code> instance
     * as destroyed.
     * </p>
     */
    protected final void markDestroyed() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS, "markDestroyed()");
        try {
            synchronized (monitor) {
                destroyed = true;
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "markDestroyed()");
        }
    }

    /**
     * <p>
     * Determine if this <code> com.norvono.core.spi.AbstractServiceProvider</code> is
     * destroyed.
     * </p>
     *
     * @return A boolean indicating the state of this provider instance.
     * @see #assertNotDestroyed()
     */
    public final boolean isDestroyed() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS, "isDestroyed()");
        try {
            synchronized (monitor) {
                utils.fine(LOGGER, "Returning: ", destroyed);
                return destroyed;
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "isDestroyed()");
        }
    }

    /**
     * <p>
     * Ensure that this <code> com.norvono.core.spi.AbstractServiceProvider</code> is
     * {@link #isInitialized() initialized.}
     * </p>
     *
     * @exception IllegalStateException A <code> java.lang.IllegalStateException</code>
     * is thrown if this <code> com.norvono.core.spi.AbstractServiceProvider</code>
     * instance is not {@link #isInitialized() initialized.}
     *
     * @see #isInitialized()
     * @see #assertNotInitialized()
     * @see #assertNotDestroyed()
     */
    protected final void assertInitialized()
    throws IllegalStateException {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "assertInitialized()");
        try {
            // This reads the flag through isInitialized(), which holds the monitor.
            if (!isInitialized()) {
                utils.checkpoint(LOGGER);
                throw new IllegalStateException("This "
                    + "ServiceProvider has not yet been initialized.  class=[ "
                    + getClass().getName() + " ]");
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "assertInitialized()");
        }
    }

    /**
     * <p>
     * Determine if this <code> com.norvono.core.spi.AbstractServiceProvider</code> is
     * in a <em>ready state</em>, which means it is both initialized and not destroyed.
     * </p>
     *
     * @return A boolean indicating the <em>readiness</em> of this <code>
     * com.norvono.core.spi.AbstractServiceProvider</code> instance.
     *
     * @see #isInitialized()
     * @see #isDestroyed()
     */
    public final boolean isReady() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS, "isReady()");
        try {
            synchronized (monitor) {
                if (utils.isLoggable(LOGGER, Level.FINE)) {
                    utils.fine(LOGGER, "Initialized: " + initialized);
                    utils.fine(LOGGER, "Destroyed: " + destroyed);
                    utils.fine(LOGGER, "Returning: ", (initialized && !destroyed));
                }

                // Both conditions are needed: a provider that is initialized and then destroyed,
                // or destroyed without being initialized, is not ready.
                return initialized && !destroyed;
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "isReady()");
        }
    }

    /**
     * <p>
     * Ensure that this <code> com.norvono.core.spi.AbstractServiceProvider</code> is in
     * a <em>ready state</em>, which means it is both initialized and not destroyed.
     * </p>
     *
     * @exception IllegalStateException A <code> java.lang.IllegalStateException</code>
     * is thrown if this <code> com.norvono.core.spi.AbstractServiceProvider</code> is not
     * in a <em>ready state</em>.
     *
     * @see #assertInitialized()
     * @see #assertNotDestroyed()
     */
    protected final void assertReady()
    throws IllegalStateException {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS, "assertReady()");
        try {
            // The order decides which failure is reported: an uninitialized provider gets the
            // initialization message even if it is also destroyed.
            assertInitialized();
            assertNotDestroyed();
        } finally {
            utils.exiting(LOGGER, CLASS, "assertReady()");
        }
    }

    /**
     * <p>
     * Verify that this <code> com.norvono.core.spi.AbstractServiceProvider</code>is not
     * {@link #isInitialized() initialized.}
     * </p>
     *
     * @exception IllegalStateException An 'illegal state' exception is thrown if this
     * <code> com.norvono.core.spi.AbstractServiceProvider</code> is {@link #isInitialized()
     * initialized.}
     *
     * @see #isInitialized()
     * @see #assertInitialized()
     * @see #assertNotDestroyed()
     */
    protected final void assertNotInitialized()
    throws IllegalStateException {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "assertNotInitialized()");
        try {
            // This also throws for providers constructed with initialized set to true, even though
            // they never ran doInitialize().
            if (initialized) {
                throw new IllegalStateException("This ServiceProvider has "
                    + "already initialized.  class=[ " + getClass().getName()
                    + " ]");
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "assertNotInitialized()");
        }
    }

    /**
     * <p>
     * Verify that this <code> com.norvono.core.spi.AbstractServiceProvider</code>is not
     * {@link #isDestroyed() destroyed.}
     * </p>
     *
     * @exception IllegalStateException An 'illegal state' exception is thrown if this
     * <code> com.norvono.core.spi.AbstractServiceProvider</code> is {@link #isDestroyed()
     * destroyed.}
     *
     * @see #isDestroyed()
     * @see #assertNotInitialized()
     * @see #assertInitialized()
     */
    protected final void assertNotDestroyed()
    throws IllegalStateException {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "assertNotDestroyed()");
        try {
            if (isDestroyed()) {
                throw new IllegalStateException("This ServiceProvider has "
                    + "already been destroyed.  class=[ " + getClass().getName()
                    + " ]");
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "assertNotDestroyed()");
        }
    }

    /**
     * <p>
     * Parse the specified configuration <code> java.lang.String</code> into a <code>
     * java.util.Properties</code> instance.
     * </p>
     *
     * @param configuration The <code> java.lang.String</code> consisting of
     * <em>attribute=value</em> pairs.  For example:
     *
     * <code><pre>
     * key1.attr1=value
     * key1.attr2=1234
     * key2.attribute=value
     * </pre></code>
     *
     * @param trim A boolean passed on to the properties parser, indicating if the
     * key-set should be trimmed of its key-prefix.
     *
     * @return The <code> java.util.Properties</code> instance containing the
     * parsed contents of the configuration <code> java.lang.String</code>.
     */
    protected static Properties parseConfiguration(String configuration,
    boolean trim) {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "parseConfiguration(...)");
        try {
            // The parsing rules, including how trim removes key prefixes, belong to
            // PropertiesUtilities.parseProperties().
            return PropertiesUtilities.parseProperties(configuration, trim);
        } finally {
            utils.exiting(LOGGER, CLASS, "parseConfiguration(...)");
        }
    }

    /**
     * <p>
     * Read the flags of this <code>com.norvono.core.spi.AbstractServiceProvider</code>
     * instance and give it a new monitor, which is transient and not written.
     * </p>
     */
    private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        monitor = new Object();
    }
    static {
        // These finals are assigned in the static initializer before their declarations appear,
        // which Java allows for assignment. They are set before any constructor or static method
        // uses them.
        CLASS = AbstractServiceProvider.class;
        LOGGER = CoreUtilities.getLogger(AbstractServiceProvider.CLASS);
    }

    /**
     * <p>
     * The <code> java.lang.Class</code> instance representing the <code>
     * com.norvono.core.spi.AbstractServiceProvider</code> class.
     * </p>
     */
    private static final Class CLASS;

    /**
     * <p>
     * The <code> java.util.logging.Logger</code> instance for all <code>
     * com.norvono.core.spi.AbstractServiceProvider</code> instances.
     * </p>
     */
    private static final Logger LOGGER;

    /**
     * <p>
     * The object to use for synchronization.
     * </p>
     */
    protected transient Object monitor = new Object();

    /**
     * <p>
     * A boolean indicating if this <code>com.norvono.core.spi.AbstractServiceProvider
     * </code> instance has been {@link #destroy() destroyed.}
     * </p>
     */
    private boolean destroyed;

    /**
     * <p>
     * A boolean indicating if this <code>com.norvono.core.spi.AbstractServiceProvider
     * </code> instance has been {@link #isInitialized() initialized.}
     * </p>
     */
    private boolean initialized;
}
