package com.norvono.core.spi;

import com.norvono.core.CoreUtilities;
import com.norvono.core.util.logging.LogUtilities;

import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * An abstract implementation of <code>
 * com.norvono.core.spi.ServiceProvider</code> that supports names.
 * </p>
 * @see NamedServiceProviderSupport
 */
public abstract class AbstractNamedServiceProvider
extends AbstractServiceProvider implements ServiceProvider {

    /**
     * <p>
     * The default substitute key-base name ("substitute").
     * </p>
     *
     * @see #getDefaultSubstitute(ProcessedName)
     */
    public static final String DEFAULT_SUBSTITUTE_KEY_BASE = "substitute";

    /**
     * <p>
     * The default substitute set (<code>DEFAULT_SUBSTITUTE_KEY_BASE</code>).
     * </p>
     *
     * @see #getNamedSupportSubstituteSet()
     */
    protected static final Set DEFAULT_SUBSTITUTE_SET;

    /**
     * <p>
     * Create a new <code>AbstractNamedServiceProvider</code> instance.
     * </p>
     * @see #AbstractNamedServiceProvider(boolean)
     */
    protected AbstractNamedServiceProvider() {
        // No name support is created here; getNamedSupport() builds it through
        // createNamedSupport() on first use, so subclass overrides of the getNamedSupport* methods
        // take effect.
        this(false);
    }

    /**
     * <p>
     * Create a new <code>AbstractNamedServiceProvider</code> instance and
     * optionally <em>initialize</em> the internal <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code>.
     * </p>
     *
     * @param initialize A boolean that indicates if the internal <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code> should be
     * initialized.
     */
    protected AbstractNamedServiceProvider(boolean initialize) {
        // The base flag mirrors the argument, so with true this provider already counts as
        // initialized and initialize(String) and initializeNameSupport(Properties) will both throw
        // IllegalStateException.
        super(initialize);
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "AbstractNamedServiceProvider(boolean)");
        try {
            utils.fine(LOGGER, "Initialized: " + initialize);
            if (initialize) {
                utils.checkpoint(LOGGER);
                // This path does not call createNamedSupport(), so overrides of
                // getNamedSupportSubstituteSet(), getNamedSupportAliasMap() and
                // getNamedSupportPrincipalSubstitute() are ignored; the set is always the
                // "substitute" singleton with no aliases.
                namedSupport = new NamedServiceProviderSupport(
                    DEFAULT_SUBSTITUTE_SET, null, DEFAULT_SUBSTITUTE_KEY_BASE);
            // The support is initialized here with no properties, because the base is already
            // marked initialized and initializeNameSupport(Properties) would reject a later call.
            namedSupport.initialize(null);
            }
        } finally {
            utils.exiting(LOGGER, CLASS, "AbstractNamedServiceProvider(boolean)");
        }
    }

    /**
     * <p>
     * Create a new <code>AbstractNamedServiceProvider</code> instance.
     * </p>
     *
     * @param support The initialized <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code> instance to use.
     *
     * @exception IllegalArgumentException Indicates the <code>support</code>
     * parameter is not initialized.
     * @exception NullPointerException Indicates the <code>support</code>
     * parameter is <code>null</code>.
     */
    protected AbstractNamedServiceProvider(NamedServiceProviderSupport support) {
        // The base is always marked initialized here, so the given support must already be
        // initialized; no later initialize call on this provider is accepted.
        super(true);
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "AbstractNamedServiceProvider(...)");
        try {
            // The null check comes first so that a null argument gets this message rather than
            // failing inside isInitialized().
            if (support == null) {
                utils.checkpoint(LOGGER);
                throw new NullPointerException("The specified parameter cannot "
                    + "be null.");
            }

            if (!support.isInitialized()) {
                utils.checkpoint(LOGGER);
                throw new IllegalArgumentException("Must specify an "
                    + "initialized NamedServiceProviderSupport instance.  "
                    + "support=[ " + support + " ]");
            }

            // Once set, the support is never replaced, because getNamedSupport() only creates one
            // when the field is null.
            this.namedSupport = support;
        } finally {
            utils.exiting(LOGGER, CLASS, "AbstractNamedServiceProvider(...)");
        }
    }

    /**
     * <p>
     * Create a new <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code> instance for use
     * by this <code>
     * com.norvono.core.spi.AbstractNamedServiceProvider</code> instance.
     * </p>
     *
     * @return The newly created <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code> instance that
     * will be used to handle named services.
     *
     * @see #getNamedSupportSubstituteSet()
     * @see #getNamedSupportPrincipalSubstitute()
     * @see #getNamedSupportAliasMap()
     * @see #getNamedSupport()
     */
    protected NamedServiceProviderSupport createNamedSupport() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "createNamedSupport()");
        try {
            // The getters are called in this order, and getNamedSupportPrincipalSubstitute() calls
            // getNamedSupportSubstituteSet() a second time. This runs while the field is still
            // null, so an override that calls getNamedSupport() recurses until a
            // StackOverflowError.
            return new NamedServiceProviderSupport(
                getNamedSupportSubstituteSet(), getNamedSupportAliasMap(),
                getNamedSupportPrincipalSubstitute());
        } finally {
            utils.exiting(LOGGER, CLASS, "createNamedSupport()");
        }
    }

    /**
     * <p>
     * Retrieve the <code> java.util.Map</code> of all key aliases to be used
     * by the internal <code> NamedServiceProviderSupport</code>.  This method
     * can be overridden; by default it returns <code>null</code>.
     * </p>
     *
     * @return The <code>java.util.Map</code> that associates final key-bases
     * to variations.  This value is intended to be used inside of the
     * created <code>NamedServiceProviderSupport</code> returned from
     * <code>createNamedSupport()</code>.
     *
     * @see #createNamedSupport()
     */
    protected Map getNamedSupportAliasMap() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "getNamedSupportAliasMap()");
        try {
            utils.fine(LOGGER, "Returning: null");
            // A null alias map means names are not mapped through any key-base aliases.
            return null;
        } finally {
            utils.exiting(LOGGER, CLASS, "getNamedSupportAliasMap()");
        }
    }

    /**
     * <p>
     * Retrieve the <code> java.util.Set</code> of substitute key-bases to be
     * used by the internal <code> NamedServiceProviderSupport</code>.
     * </p>
     *
     * @return The <code>java.util.Set</code> of substitute key-bases.  This
     * value is intended to be used inside of the created <code>
     * NamedServiceProviderSupport</code> returned from <code>
     * createNamedSupport()</code>.
     *
     * @see #createNamedSupport()
     *
     * @see #getNamedSupportPrincipalSubstitute()
     */
    protected Set getNamedSupportSubstituteSet() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "getNamedSupportSubstituteSet()");
        try {
            if (utils.isLoggable(LOGGER, Level.FINEST)) {
                utils.finest(LOGGER, "Returning: " + DEFAULT_SUBSTITUTE_SET);
            }

            // The default is an immutable singleton shared by all instances, so callers must not
            // try to add to it.
            return DEFAULT_SUBSTITUTE_SET;
        } finally {
            utils.exiting(LOGGER, CLASS, "getNamedSupportSubstituteSet()");
        }
    }

    /**
     * <p>
     * Retrieve the principal substitute to be used by the internal <code>
     * NamedServiceProviderSupport</code>, which is the first entry of the
     * substitute set.
     * </p>
     *
     * @return The principal substitute to be used, or <code>null</code> if
     * the substitute set is <code>null</code> or empty.
     *
     * @see #createNamedSupport()
     * @see #getNamedSupportSubstituteSet()
     */
    protected String getNamedSupportPrincipalSubstitute() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "getNamedSupportPrincipalSubstitute()");
        try {
            // This goes through the overridable getter, so overriding the set also changes the
            // principal substitute.
            final Set substitutes = getNamedSupportSubstituteSet();
            if (substitutes == null) {
                utils.checkpoint(LOGGER);
                utils.fine(LOGGER, "Returning: null");
                return null;
            } else if (substitutes.size() == 0) {
                utils.checkpoint(LOGGER);
                utils.fine(LOGGER, "Returning: null");
                return null;
            }

            // The principal is the first element in the set's iteration order. For the default
            // singleton this is "substitute"; an override needs an ordered set, such as a
            // LinkedHashSet, for the choice to be predictable.
            final String principal = (String)substitutes.iterator().next();
            utils.fine(LOGGER, "Returning: " + principal);
            return (String)substitutes.iterator().next();
        } finally {
            utils.exiting(LOGGER, CLASS, "getNamedSupportPrincipalSubstitute()");
        }
    }

    /**
     * <p>
     * Retrieve the internal <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code> instance being
     * used during processing.  This method will create the internal instance
     * using <code>createNamedSupport()</code> the first time it is called.
     * </p>
     *
     * @return The <code>com.norvono.core.spi.NamedServiceProviderSupport</code>
     * instance.
     *
     * @see #createNamedSupport()
     */
    protected final NamedServiceProviderSupport getNamedSupport() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "getNamedSupport()");
        try {
            // Creation happens on first call only, and later calls return the same instance. If
            // createNamedSupport() returns null, it is retried on every call.
            if (namedSupport == null) {
                utils.checkpoint(LOGGER);
                namedSupport = createNamedSupport();
            }

            return namedSupport;
        } finally {
            utils.exiting(LOGGER, CLASS, "getNamedSupport()");
        }
    }

    /**
     * <p>
     * Retrieve the key-base prefix that will be used for keys describing names to
     * be supported, as provided by the internal <code>
     * NamedServiceProviderSupport</code>.
     * </p>
     *
     * @return The key-base prefix for supported names.
     *
     * @see #processName(String)
     */
    public String getSupportKeyBase() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "getSupportKeyBase()");
        try {
            // Like the other accessors, this triggers lazy creation of the support if none exists
            // yet.
            final String base = getNamedSupport().getSupportKeyBase();
            utils.fine(LOGGER, "Returning: " + base);
            return base;
        } finally {
            utils.exiting(LOGGER, CLASS, "getSupportKeyBase()");
        }
    }

    /**
     * <p>
     * Retrieve the key-base prefix that will be used for keys describing patterns
     * to be excluded, as provided by the internal <code>
     * NamedServiceProviderSupport</code>.
     * </p>
     *
     * @return The key-base prefix for excluded names.
     *
     * @see #processName(String)
     */
    public String getExcludeKeyBase() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "getExcludeKeyBase()");
        try {
            final String base = getNamedSupport().getExcludeKeyBase();
            utils.fine(LOGGER, "Returning: " + base);
            return base;
        } finally {
            utils.exiting(LOGGER, CLASS, "getExcludeKeyBase()");
        }
    }

    /**
     * <p>
     * Retrieve the key that indicates how pattern matching is to be performed,
     * as provided by the internal <code>NamedServiceProviderSupport</code>.
     * </p>
     *
     * @see #processName(String)
     */
    public String getPatternModeKey() {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "getPatternModeKey()");
        try {
            final String key = getNamedSupport().getPatternModeKey();
            utils.fine(LOGGER, "Returning: " + key);
            return key;
        } finally {
            utils.exiting(LOGGER, CLASS, "getPatternModeKey()");
        }
    }

    /**
     * <p>
     * Retrieve the default substitute value of the specified <code>
     * com.norvono.core.spi.ProcessedName</code> based upon its name.
     * </p>
     *
     * @param name The <code>com.norvono.core.spi.ProcessedName</code> to
     * examine.
     *
     * @return The default substitute value.
     *
     * @exception NullPointerException The specified <code>
     * com.norvono.core.spi.ProcessedName</code> instance was <code>null</code>.
     *
     * @see #DEFAULT_SUBSTITUTE_KEY_BASE
     */
    protected String getDefaultSubstitute(ProcessedName name) {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "getDefaultSubstitute(ProcessedName)");
        try {
            // The check is explicit so that a null name fails with this message instead of inside
            // getSubstitute().
            if (name == null) {
                utils.checkpoint(LOGGER);
                throw new NullPointerException("The specified ProcessedName "
                    + "cannot be null.");
            }

            // The fixed "substitute" key base is always used, even when
            // getNamedSupportSubstituteSet() is overridden.
            final String substitute = name.getSubstitute(
                DEFAULT_SUBSTITUTE_KEY_BASE);
            utils.fine(LOGGER, "Returning: " + substitute);
            return substitute;
        } finally {
            utils.exiting(LOGGER, CLASS, "getDefaultSubstitute(ProcessedName)");
        }
    }

    /**
     * <p>
     * Initialize the internal <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code> instance.  This
     * method must be called prior to utilizing name support provided by the
     * internal instance.
     * </p>
     *
     * @param properties The initialization <code>java.util.Properties</code>.
     * This is handled by the internal <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code>.
     *
     * @exception IllegalStateException Indicates that this <code>
     * com.norvono.core.spi.AbstractNamedServiceProvider</code> instance is
     * already initialized.
     *
     * @see NamedServiceProviderSupport#initialize(java.util.Properties)
     */
    protected final void initializeNameSupport(Properties properties)
    throws IllegalStateException {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "initializeNameSupport(Properties)");
        try {
            if (utils.isLoggable(LOGGER, Level.FINEST)) {
                utils.finest(LOGGER, "Initialization props: " + properties);
            }

            // This checks the provider's own flag, not the support's. It therefore passes only
            // before markInitialized(), for example when called from doInitialize() inside
            // initialize(String). Providers built with true or with a support instance always
            // throw here.
            assertNotInitialized();
            // If no support exists yet, it is created here through createNamedSupport() before
            // being initialized.
            getNamedSupport().initialize(properties);
        } finally {
            utils.exiting(LOGGER, CLASS, "initializeNameSupport(Properties)");
        }
    }

    /**
     * <p>
     * Process the specified name using the internal <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code> instance.
     * </p>
     *
     * @param name The name to process.
     *
     * @return The <code>com.norvono.core.spi.ProcessedName</code> that
     * results from processing the specified name.
     *
     * @exception IllegalStateException Indicates that no internal <code>
     * com.norvono.core.spi.NamedServiceProviderSupport</code> instance is
     * available.
     *
     * @see NamedServiceProviderSupport#processName(String)
     */
    protected ProcessedName processName(String name) {
        final LogUtilities utils = LogUtilities.entering(LOGGER, CLASS,
            "processName(String)");
        try {
            final NamedServiceProviderSupport support = getNamedSupport();
            // Null is possible only if an override of createNamedSupport() returns null.
            if (support == null) {
                utils.checkpoint(LOGGER);
                throw new IllegalStateException("You must call "
                    + "baseInitialize(Properties) before processing any names.");
            }

            utils.checkpoint(LOGGER);
            // The support's initialization state is not checked here; a support that was created
            // lazily but never initialized is used as it is.
            return support.processName(name);
        } finally {
            utils.exiting(LOGGER, CLASS, "processName(String)");
        }
    }

    static {
        CLASS = AbstractNamedServiceProvider.class;
        LOGGER = CoreUtilities.getLogger(AbstractNamedServiceProvider.CLASS);
        // Collections.singleton yields an immutable one-element set, so the shared default cannot
        // be altered by any instance.
        DEFAULT_SUBSTITUTE_SET = Collections.singleton(DEFAULT_SUBSTITUTE_KEY_BASE);
    }

    /**
     * <p>
     * The <code>java.lang.Class</code> instance representing this class.
     * </p>
     */
    private static final Class CLASS;

    /**
     * <p>
     * The <code>java.util.logging.Logger</code> instance for this class.
     * </p>
     */
    private static final Logger LOGGER;

    /**
     * <p>
     * The internal <code>com.norvono.core.spi.NamedServiceProviderSupport</code>
     * instance, created lazily by <code>getNamedSupport()</code>.
     * </p>
     */
    private NamedServiceProviderSupport namedSupport;
}
