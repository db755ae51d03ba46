package com.norvono.core.sql.metadata.spi;

import com.norvono.core.CoreUtilities;
import com.norvono.core.cache.CachedValue;
import com.norvono.core.cache.SimpleCachedValue;
import com.norvono.core.cache.ThreadLocalCache;
import com.norvono.core.spi.AbstractServiceProvider;
import com.norvono.core.spi.NamedServiceProviderSupport;
import com.norvono.core.spi.ProcessedName;
import com.norvono.core.spi.ProviderImplementationException;
import com.norvono.core.spi.ServiceProvider;
import com.norvono.core.sql.metadata.SQLTableMetaData;
import com.norvono.core.util.PropertiesUtilities;
import com.norvono.core.util.logging.LogUtilities;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides an abstract implementation for the SQLMetaDataProvider
 * interface.  Table meta data can either be obtained directly from the
 * subclass on every request or be kept in a thread-local cache.
 */
public abstract class AbstractSQLMetaDataProvider extends AbstractServiceProvider
    implements ServiceProvider, SQLMetaDataProvider, NamedServiceProviderSupport.Constants
{
    //////////
    // *** Package Level Property Key Base Constants
    //////////

    /** Base property key for table name support. */
    public static final String TABLE_SUPPORT_KEY_BASE = "table-support";




    /** Base property key for excluding tables for names.  This has no effect
     *  for methods that do not process table names as input.
     */
    public static final String TABLE_EXCLUDE_KEY_BASE = "table-exclude";




    /** Base property key for excluding columns from the meta data model. */
    public static final String COLUMN_EXCLUDE_KEY_BASE = "column-exclude";




    //////////
    // *** Default Name Support
    //////////

    /** An unmodifiable map containing default alias mappings for named
     *  name support.
     *  <dl>
     *    <dt>"support"</dt><dd>{@link #TABLE_SUPPORT_KEY_BASE}</dd>
     *    <dt>"exclude"</dt><dd>{@link #TABLE_EXCLUDE_KEY_BASE}</dd>
     *  </dl>
     */
    protected static final Map DEFAULT_TABLE_ALIAS_MAP;




    /** The class used for logging. */
    private static final Class CLASS      = AbstractSQLMetaDataProvider.class;




    /** The logger bound to this class. */
    private static final Logger LOGGER =
        CoreUtilities.getLogger(CLASS);




    static {
        // Obtain log utilities for method tracing
        final Class METHOD_CLASS     = AbstractSQLMetaDataProvider.class;
        // The static block runs once per class load, before any instance can read
        // DEFAULT_TABLE_ALIAS_MAP.
        final String METHOD          = "[static initializer]";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             METHOD_CLASS,
                                                             METHOD);

        // Build default table name support aliases
        final Map map = new HashMap();
        // The keys "support" and "exclude" are the aliases the name support accepts in place of
        // the full key bases.
        try {
            map.put("support", TABLE_SUPPORT_KEY_BASE);
            map.put("exclude", TABLE_EXCLUDE_KEY_BASE);

        // Finished -- return
        } finally {
            // Assigned in the finally block so the final field is assigned even if building the
            // map fails. The map is fully populated before it is wrapped, and nothing else holds a
            // reference to the backing map, so the aliases cannot change later.
            DEFAULT_TABLE_ALIAS_MAP = Collections.unmodifiableMap(map);
            utilities.exiting(LOGGER, METHOD_CLASS, METHOD);
        }
    }




    //////////
    // *** Instance Fields ***
    //////////

    /** Whether the database meta-data should be cached.  Use
     *  {@link #isKeepingCache()} to determine the current status, and
     *  {@link #setKeepingCache(boolean)} to change the status.
     */
    private boolean cacheMetaData;




    /** Cache for table meta data.  Used only if cacheMetaData is set
     *  to true.  Entries are keyed by the original name of the processed
     *  table name.
     */
    private ThreadLocalCache tableCache = new ThreadLocalCache() {


            @Override
            protected Object narrowKey(final Object key)
            {
                // Obtain log utilities for method tracing and debugging
                final String METHOD          =
                    "tablecCache.narrowKey(Object)";
                final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                                     CLASS,
                                                                     METHOD);
                try {
                    // Debug input
                    if (utilities.isLoggable(LOGGER, Level.FINER)) {
                        // The key is expected to be a ProcessedName. Any other non-null type fails
                        // with ClassCastException at the cast below.
                        utilities.finer(LOGGER, "Key Parameter: ", key);
                    }

                    // Null key narrows to null
                    if (key == null) {
                        utilities.fine(LOGGER, "Returning: null");
                        return null;
                    }

                    // Cast and obtain name
                    final ProcessedName procName = (ProcessedName)key;
                    // Only the original name is the cache key. Two ProcessedName instances with
                    // the same original name therefore share one cache entry, whatever else
                    // differs between them.
                    final Object retVal          =
                        procName.getOriginalName();

                    // Return value
                    if (utilities.isLoggable(LOGGER, Level.FINE)) {
                        utilities.fine(LOGGER, "Returning: ", retVal);
                    }
                    return retVal;

                // Finished -- return
                } finally {
                    utilities.exiting(LOGGER, CLASS, METHOD);
                }
            }




            @Override
            protected CachedValue obtainValue(final Object key)
            {
                // Obtain log utilities for method tracing and debugging
                final String METHOD          = "tablecCache.obtainValue(Object)";
                final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                                     CLASS,
                                                                     METHOD);
                try {
                    // Log attempt to find value associated with key
                    if (utilities.isLoggable(LOGGER, Level.FINE)) {
                        utilities.fine(LOGGER,
                                       "Table not found in cache, attempting "
                                       + "to obtain from provider: ",
                                       key);
                    }

                    // Do table lookup
                    final ProcessedName processedName = (ProcessedName)key;
                    // Any ProviderImplementationException from the subclass propagates out of the
                    // cache lookup to getTable's caller.
                    final SQLTableMetaData table = doGetTable(processedName);

                    // Log attempt to find value associated with key
                    if (utilities.isLoggable(LOGGER, Level.FINER)) {
                        utilities.finer(LOGGER, "Table: ", table);
                    } else if (utilities.isLoggable(LOGGER, Level.FINE)) {
                        utilities.fine(LOGGER, "Table found: " + (table != null));
                    }

                    // Return table as a cached value
                    return new SimpleCachedValue(table);

                // Finished -- return
                } finally {
                    utilities.exiting(LOGGER, CLASS, METHOD);
                }
            }
        };




    /** The name support for table names. */
    private NamedServiceProviderSupport tableNameSupport;




    /** Map containing excluded columns, or null until column exclusions are
     *  initialized.  The map is nested:
     *  <ul>
     *    <li><b>key =</b> database name (null for exclusions that apply to
     *      all databases), <b>value =</b> the table map below
     *    </li>
     *    <li><b>key =</b> table name (null for exclusions that apply to all
     *      tables), <b>value =</b> unmodifiable set of lower-case excluded
     *      column names
     *    </li>
     *  </ul>
     */
    private Map columnExclusionMap;

    /** Returns the default excluded column set (can be null).
     *  @return The default excluded column set (can be null).
     */
    protected Set getDefaultExcludedColumns()
    {
        final Class METHOD_CLASS     = AbstractSQLMetaDataProvider.class;
        final String METHOD          = "getDefaultExcludedColumns()";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             METHOD_CLASS,
                                                             METHOD);
        try {
            // Return -- this returns an empty set
            final Set retVal = Collections.EMPTY_SET;
            utilities.fine(LOGGER, "Returning: [empty set]");
            return retVal;

        // Completed -- return
        } finally {
            utilities.exiting(LOGGER,
                              METHOD_CLASS,
                              METHOD);
        }
    }




    /** Returns applicable excluded columns for the specified database and table.
     * @param  databaseName          The name of the database to obtain
     *                               excluded columns for.
     * @param  tableName             The name of the table to obtain excluded
     *                               columns for.
     * @return An unmodifiable set containing the excluded columns applicable for
     *         the specified database and table.
     */
    protected Set getExcludedColumns(final String databaseName,
                                     final String tableName)
    {
        // Obtain log utilities for method tracing and debugging
        final String METHOD          = "getExcludedColumns(String, String)";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Debug input
            if (utilities.isLoggable(LOGGER, Level.FINE)) {
                utilities.fine(LOGGER,
                               "Obtaining excluded columns for database and table. "
                               + " database=[ " + databaseName + " ], table=[ "
                               + tableName + " ]");
            }

            // Ensure initialized
            if (columnExclusionMap == null) {
                utilities.checkpoint(LOGGER);
                // The null map means exclusions were never initialized, which is different from
                // initialized with no exclusions.
                throw new IllegalStateException("You must call "
                                                + "initializeColumnExclusions(Properties)"
                                                + " before calling this method. "
                                                + " database=[ " + databaseName
                                                + " ]"
                                                + ", table=[ "
                                                + tableName + " ]");
            }

            // Ensure arguments
            if (databaseName == null
                || tableName == null)
            {
                utilities.checkpoint(LOGGER);
                throw new NullPointerException("Neither of the specified arguments "
                                               + "can be null. "
                                               + " databaseName=[ " + databaseName
                                               + " ]"
                                               + ", tableName=[ "
                                               + tableName + " ]");
            }

            // Get column exclusions applicable to all databases
            // Keys must match exactly
            final Map globalTables;
            final Set globalColumns;
            final Set tableColumns;
            {
                // Database and table keys must match exactly as written in the specs, case
                // included. Only column names were lower-cased.
                globalTables = (Map)columnExclusionMap.get(null);
                if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                    utilities.finest(LOGGER, "globalTables = ", globalTables);
                }

                // Check for global columns and / or table-specific columns
                // applicable to all databases
                globalColumns = (globalTables == null
                                 ? (Set)null
                                 : (Set)globalTables.get(null));
                if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                    utilities.finest(LOGGER, "globalColumns = ", globalColumns);
                }
                // These are exclusions from two-token specs. They apply to this table name in
                // every database.
                tableColumns = (globalTables == null
                                ? (Set)null
                                : (Set)globalTables.get(tableName));
                if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                    utilities.finest(LOGGER, "tableColumns = ", tableColumns);
                }
            }

            // Get column exclusions for database name and tables applicable
            // to specified database
            // Keys must match exactly
            final Map dbTables;
            final Set dbColumns;
            final Set dbTableColumns;
            {
                dbTables   = (Map)columnExclusionMap.get(databaseName);
                if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                    utilities.finest(LOGGER, "dbTables = ", dbTables);
                }
                dbColumns  = (dbTables == null
                              ? (Set)null
                              : (Set)dbTables.get(null));
                if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                    utilities.finest(LOGGER, "dbColumns = ", dbColumns);
                }
                // These come from three-token specs naming this database and this table.
                dbTableColumns =
                    (dbTables == null ? null : (Set)dbTables.get(tableName));
                if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                    utilities.finest(LOGGER, "dbTableColumns = ", dbTableColumns);
                }
            }

            // Count sets that are non-null
            int setCount = 0;
            if (dbTableColumns != null) {
                ++setCount;
            }
            if (dbColumns != null) {
                ++setCount;
            }
            if (tableColumns != null) {
                ++setCount;
            }
            if (globalColumns != null) {
                ++setCount;
            }
            if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                utilities.finest(LOGGER, "setCount = " + setCount);
            }

            // Check for shortcuts -- no column exclusions
            if (setCount == 0) {
                utilities.checkpoint(LOGGER);
                if (utilities.isLoggable(LOGGER, Level.FINE)) {
                    utilities.fine(LOGGER,
                                   "No excluded columns found -- returning "
                                   + "empty set. "
                                   + " database=[ " + databaseName + " ]"
                                   + ", table=[ "
                                   + tableName + " ]");
                }
                // The shared immutable empty set is returned when no exclusion applies.
                return Collections.EMPTY_SET;
            }

            // Check for shortcuts -- only one set
            if (utilities.isLoggable(LOGGER, Level.FINE)) {
                utilities.fine(LOGGER,
                               "Discovered " + setCount + " excluded column "
                               + "sets that apply. "
                               + " database=[ "
                               + databaseName + " ], table=[ "
                               + tableName + " ]");
            }
            // With exactly one set non-null, one of these four branches always returns. Only two
            // or more sets reach the merge below.
            if (setCount == 1) {
                utilities.checkpoint(LOGGER);
                if (globalColumns != null) {
                    utilities.checkpoint(LOGGER);
                    if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                        utilities.finest(LOGGER,
                                         "Returning global excluded column "
                                         + "set. "
                                         + " database=[ " + databaseName + " ]"
                                         + ", table=[ "
                                         + tableName + " ]"
                                         + ", columns=[ " + globalColumns + " ]");
                    }
                    // Single sets are returned as stored. They were made unmodifiable during
                    // initialization, so no copy is needed.
                    return globalColumns;
                } else if (dbColumns != null) {
                    utilities.checkpoint(LOGGER);
                    if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                        utilities.finest(LOGGER,
                                         "Returning database-specific excluded "
                                         + "column set. "
                                         + " database=[ " + databaseName + " ]"
                                         + ", table=[ "
                                         + tableName + " ]"
                                         + ", columns=[ " + dbColumns + " ]");
                    }
                    return dbColumns;
                } else if (tableColumns != null) {
                    utilities.checkpoint(LOGGER);
                    if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                        utilities.finest(LOGGER,
                                         "Returning table-specific excluded column "
                                         + "set. "
                                         + " database=[ " + databaseName + " ]"
                                         + ", table=[ "
                                         + tableName + " ]. columns=[ "
                                         + tableColumns + " ]");
                    }
                    return tableColumns;
                } else if (dbTableColumns != null) {
                    utilities.checkpoint(LOGGER);
                    if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                        utilities.finest(LOGGER,
                                         "Returning database-and-table-specific "
                                         + "excluded column set. "
                                         + " database=[ " + databaseName + " ]"
                                         + ", table=[ "
                                         + tableName + " ]. columns=[ "
                                         + dbTableColumns + " ]");
                    }
                    return dbTableColumns;
                }
            }

            // Merge all applicable sets -- there is more than one set
            utilities.checkpoint(LOGGER);
            if (utilities.isLoggable(LOGGER, Level.FINE)) {
                utilities.fine(LOGGER,
                               "Merging "
                               + setCount + " excluded column sets. "
                               + " database=[ " + databaseName + " ]"
                               + ", table=[ "
                               + tableName + " ]");
            }
            // The merge builds a new set on each call. Example: global {"id"}, table {"ts"} and
            // database {"created"} give {"id", "ts", "created"}. Duplicates across sets appear
            // once.
            final Set retVal = new HashSet();
            // Order of addAll does not matter, since only set membership is kept.
            if (globalColumns != null) {
                retVal.addAll(globalColumns);
            }
            if (dbColumns != null) {
                retVal.addAll(dbColumns);
            }
            if (dbTableColumns != null) {
                retVal.addAll(dbTableColumns);
            }
            if (tableColumns != null) {
                retVal.addAll(tableColumns);
            }
            if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                utilities.finest(LOGGER,
                                 "Returning merged excluded column set. "
                                 + " database=[ " + databaseName + " ]"
                                 + ", table=[ "
                                 + tableName + " ]. columns=[ "
                                 + retVal + " ]");
            }
            // Wrapped so the merged result is as unmodifiable as the single-set returns.
            return Collections.unmodifiableSet(retVal);

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Creates and returns the name support used for table names, built from
     *  {@link #getTableNameSubstituteSet()}, {@link #getTableNameAliasMap()}
     *  and {@link #getTableNamePrincipalSubstitute()}.
     *  @return A new name support for table names.
     */
    protected NamedServiceProviderSupport createTableNameSupport()
    {
        // Obtain log utilities for method tracing and debugging
        final String METHOD          = "createTableNameSupport()";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Gather the settings for the name support
            final Set substituteSet      = getTableNameSubstituteSet();
            final Map aliasMap           = getTableNameAliasMap();
            final String principalSub    = getTableNamePrincipalSubstitute();
            if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                utilities.finest(LOGGER,
                                 "Constructing name support with: substituteSet=[ "
                                 + substituteSet + " ], aliasMap=[ "
                                 + aliasMap + " ], principalSub=[ "
                                 + principalSub + " ]");
            }
            // A new support object is built on every call. It is configured only through the three
            // overridable getters.
            return new NamedServiceProviderSupport(substituteSet,
                                                   aliasMap,
                                                   principalSub);

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Returns an unmodifiable map of aliases (such as "support" and
     *  "exclude") to the property key bases used by the table name support.
     *  The default implementation returns the constant
     *  {@link #DEFAULT_TABLE_ALIAS_MAP}.
     *  @return An unmodifiable map of aliases to property key bases.
     */
    protected Map getTableNameAliasMap()
    {
        // Obtain log utilities for method tracing and debugging
        final String METHOD          = "getTableNameAliasMap()";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Returns the default alias map
            if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                utilities.finest(LOGGER, "Returning: " + DEFAULT_TABLE_ALIAS_MAP);
            }
            // The same shared unmodifiable map is returned to every caller. Overrides should also
            // return a map that is not changed later, since the name support keeps using it.
            return DEFAULT_TABLE_ALIAS_MAP;

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Returns an unmodifiable set of strings that represent the table name
     *  substitutes supported by this provider.
     *  The default implementation returns null.
     *  @return An unmodifiable set of table name substitutes, or null.
     */
    protected Set getTableNameSubstituteSet()
    {
        final Class METHOD_CLASS     = AbstractSQLMetaDataProvider.class;
        final String METHOD          = "getTableNameSubstituteSet()";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             METHOD_CLASS,
                                                             METHOD);
        try {
            // Return -- this returns null
            final Set retVal = null;
            utilities.finest(LOGGER, "Returning: null");
            return retVal;

        // Completed -- return
        } finally {
            utilities.exiting(LOGGER, METHOD_CLASS, METHOD);
        }
    }




    /** Returns a single string that represents the principal substitute table name
     *  supported by this provider (i.e., the principal substitute for all other
     *  tables).  The default implementation returns the first element of whatever
     *  {@link #getTableNameSubstituteSet()} returns, or null if
     *  {@link #getTableNameSubstituteSet()} returns null or the empty set.
     *  @return A single string that represents the principal substitute table name
     *          supported by this provider.
     */
    protected String getTableNamePrincipalSubstitute()
    {
        // Get logger
        final String METHOD          = "getTableNamePrincipalSubstitute()";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Get substitute set
            final Set substituteSet = getTableNameSubstituteSet();
            // Null and empty sets both mean no principal substitute.
            if (substituteSet == null) {
                utilities.checkpoint(LOGGER);
                utilities.finer(LOGGER, "Returning: null");
                return null;
            } else if (substituteSet.size() == 0) {
                // An empty set has no first element, so null is returned instead of calling
                // next().
                utilities.checkpoint(LOGGER);
                utilities.finer(LOGGER, "Returning: null");
                return null;
            }

            // Get principal substitute
            final String retVal     = (String)substituteSet.iterator().next();
            utilities.finer(LOGGER, "Returning: ", retVal);
            return retVal;

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Returns the {@link NamedServiceProviderSupport} used by this provider
     *  to do name processing or null if the support has
     *  not been initialized yet.
     *  @return The {@link NamedServiceProviderSupport} used by this provider
     *          to do name processing or null if the support has
     *          not been initialized yet.
     */
    protected final NamedServiceProviderSupport getTableNameSupport()
    {
        // Log method invocation
        final String METHOD          = "getTableNameSupport()";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Read without entry checks, so it may return null before initialization.
            return tableNameSupport;

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Initializes table name support with the given properties.
     *  @param  properties           The properties that describe the services and
     *                               component names.
     *  @exception  IllegalStateException  If this service provider is already
     *                               initialized.
     */
    protected final void initializeNameSupport(final Properties properties)
        throws IllegalStateException
    {
        // Obtain log utilities for method tracing and debugging
        final String METHOD          = "initializeNameSupport(Properties)";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Ensure not initialized
            assertNotInitialized();

            // Create and initialize table name support
            tableNameSupport = createTableNameSupport();
            // The properties are applied after construction, using the key bases from the alias
            // map.
            tableNameSupport.initialize(properties);

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Initializes column exclusions from the sequenced
     *  {@link #COLUMN_EXCLUDE_KEY_BASE} property values and the
     *  provider-specific default exclusions (see
     *  {@link #getDefaultExcludedColumns()}).  The resulting column sets are
     *  unmodifiable.
     *  @param  properties              The properties to use for column
     *                                  exclusions.
     *  @exception  IllegalStateException If this service provider is already initialized.
     */
    protected final void initializeColumnExclusions(final Properties properties)
        throws IllegalStateException
    {
        // Obtain log utilities for method tracing and debugging
        final String METHOD          = "initializeColumnExclusions(Properties)";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Ensure uninitialized
            assertNotInitialized();

            // Create the map that we will store the excluded columns in
            // Existence of the global entry uses the null key
            final Map defMap = new HashMap();
            final Map retVal = defMap;
            // The null key always holds a map, even when there are no specs. This makes the
            // all-databases level present in every initialized exclusion map.
            defMap.put(null, new HashMap());

            // Current set for the current table
            Set curCols      = null;

            // Current map for the current database
            Map curDb        = null;

            // Obtain exclusion spec
            final String keyBase     = COLUMN_EXCLUDE_KEY_BASE;
            // Each sequenced value is one spec, in the form "database.table.column",
            // "table.column" or "column". The resulting map for the specs "id", "orders.ts" and
            // "sales.*.created" is {null: {null: {"id"}, "orders": {"ts"}}, "sales": {null:
            // {"created"}}}.
            final String[] exclusions = properties == null ? null : PropertiesUtilities.getSequencedValues(properties,
                                                                               keyBase);
            if (utilities.isLoggable(LOGGER, Level.FINE)) {
                utilities.fine(LOGGER,
                               "Discovered "
                               + (exclusions == null ? 0 : exclusions.length)
                               + " column exclusions.");
            } else if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                utilities.finest(LOGGER,
                                 "Discovered "
                                 + (exclusions == null ? 0 : exclusions.length)
                                 + " column exclusions."
                                 + "  exclusions=[ ", exclusions, " ]");
            }

            // Check for shortcut -- no column exclusions
            if (exclusions == null) {
                utilities.checkpoint(LOGGER);
                // With no specs, the stored map holds only the empty all-databases map.
                // getExcludedColumns then finds no sets and returns the empty set instead of
                // throwing.
                columnExclusionMap = retVal;
                return;
            }

            // Iterate over specs
            for (int index = 0; index < exclusions.length; index++) {

                // Obtain the spec
                final String spec = exclusions[index];
                // The loop processes specs in sequence order, but the order does not affect the
                // result, since every column lands in a set.
                utilities.fine(LOGGER, "Processing exclusion: " + spec);

                // Clear the current set data
                String databaseName = null;
                String tableName    = null;
                String columnName   = null;

                // Use string tokenizer to process the property name
                final StringTokenizer tokenizer = new StringTokenizer(spec, ".");
                // The tokenizer drops empty tokens. A spec that is empty or only dots counts zero
                // tokens, and a spec with more than three parts counts over three. Both fall to
                // the default branch and are rejected.
                final int tokenCount            = tokenizer.countTokens();
                utilities.fine(LOGGER, "tokenCount=" + tokenCount);

                // database.table.column
                // table.column
                // column
                switch (tokenCount) {
                case 3:
                    utilities.checkpoint(LOGGER);

                    // Get database name, table name, and column name
                    databaseName = tokenizer.nextToken();
                    tableName    = tokenizer.nextToken();
                    columnName   = tokenizer.nextToken();

                    // Check for wildcard database -- do not allow!
                    if (databaseName.equals("*")) {
                        throw new IllegalArgumentException("The database name "
                                                           + "cannot be "
                                                           + "specified as "
                                                           + "the asterisk "
                                                           + "wildcard "
                                                           + "character.  "
                                                           + "To exclude "
                                                           + "a column "
                                                           + "globally for "
                                                           + "every database, "
                                                           + "simply "
                                                           + "specify "
                                                           + "leave off "
                                                           + "the database "
                                                           + "name portion "
                                                           + "of the "
                                                           + "exclusion "
                                                           + "specifier. "
                                                           + " exclusion=[ "
                                                           + spec + " ]");
                    }

                    // Done processing three-token spec
                    break;

                // Check for table.column
                case 2:
                    utilities.checkpoint(LOGGER);

                    // Get table name, column name, and database name (null)
                    databaseName = null;
                    tableName    = tokenizer.nextToken();
                    columnName   = tokenizer.nextToken();

                    // Check for wildcard table -- do not allow!
                    if (tableName.equals("*")) {
                        throw new IllegalArgumentException("The table name "
                                                           + "can only be "
                                                           + "specified as "
                                                           + "the asterisk "
                                                           + "wildcard "
                                                           + "character when "
                                                           + "the database "
                                                           + "name "
                                                           + "is specified as "
                                                           + "well.  To "
                                                           + "exclude "
                                                           + "a column "
                                                           + "globally for "
                                                           + "every database "
                                                           + "and every table, "
                                                           + "simply specify "
                                                           + "the column "
                                                           + "name. "
                                                           + " exclusion=[ "
                                                           + spec + " ]");
                    }

                    // Done processing two-token spec
                    break;

                // Check for column by itself -- global exclusion
                case 1:
                    utilities.checkpoint(LOGGER);

                    // Get column name, table name (null), and database name (null)
                    databaseName = null;
                    tableName    = null;
                    // The whole spec is used as the column name, including any leading or trailing
                    // dots the tokenizer skipped.
                    columnName   = spec;

                    // Done processing single-token spec
                    break;

                // Default
                default:
                    utilities.checkpoint(LOGGER);
                    // The spec is kept in the message so a misformatted property can be found in
                    // the configuration.
                    throw new IllegalArgumentException("The specified column "
                                                       + "exclusion is not "
                                                       + "formatted properly. "
                                                       + " exclusion=[ "
                                                       + spec + " ]");
                }

                // Now, we've determined the name of the database, table, and column
                if (utilities.isLoggable(LOGGER, Level.FINE)) {
                    utilities.fine(LOGGER,
                                   "Extracted database / table / column name "
                                   + "for exclusion: "
                                   + databaseName + " / "
                                   + tableName + " / "
                                   + columnName);
                }

                // Normalize table -- "*" is equivalent to not specifying table
                if ("*".equals(tableName)) {
                    utilities.checkpoint(LOGGER);
                    utilities.fine(LOGGER, "Substituting null for '*' table name.");

                    // Null out table name
                    tableName = null;
                }

                // Build the database map and table set as necessary
                final Map dbMap   = (Map)defMap.get(databaseName);

                // Check for a database mapping and create if necessary
                if (dbMap == null) {
                    utilities.checkpoint(LOGGER);
                    utilities.finest(LOGGER,
                                     "Creating map for database name: "
                                     + databaseName);

                    // Put empty map
                    curDb   = new HashMap();
                    // Databases are created on first mention. Every database key is then
                    // guaranteed to map to a table map in the loop below.
                    defMap.put(databaseName, curDb);
                } else {
                    curDb = dbMap;
                }

                // Check for a set mapping for the current table for the current database
                // Check for a table set mapping -- if no table specified, uses null
                curCols       = (Set)curDb.get(tableName);

                // Check for a column set and create if necessary
                // If no tables specified, table name will be null
                if (curCols == null) {
                    utilities.checkpoint(LOGGER);
                    utilities.finest(LOGGER,
                                     "Creating column set for table name: "
                                     + tableName);

                    // Put empty set
                    curCols       = new HashSet();
                    // The set is stored before columns are added. Columns from later specs for the
                    // same database and table join the same set.
                    curDb.put(tableName, curCols);
                }

                // Put column in set for current table -- lowercase for uniformity
                if (columnName.equals("*")) {
                    utilities.checkpoint(LOGGER);
                    utilities.fine(LOGGER,
                                   "Encountered wildcard for columns.  "
                                   + "Getting default column exclusions.");

                    // Get default columns and iterate
                    final Set defColumns = getDefaultExcludedColumns();
                    // Even when the defaults are null or empty, the table set was already created
                    // above. An empty set still counts as a matching set in getExcludedColumns.
                    if (defColumns != null && defColumns.size() > 0) {
                        utilities.checkpoint(LOGGER);
                        if (utilities.isLoggable(LOGGER, Level.FINE)) {
                            utilities.fine(LOGGER,
                                           "Adding default column exclusions to "
                                           + "set. "
                                           + " database=[ "
                                           + databaseName + " ]"
                                           + ", table=[ "
                                           + tableName + " ]"
                                           + ", columns=[ "
                                           + defColumns + " ]");
                        }
                        final Iterator defIt = defColumns.iterator();
                        while (defIt.hasNext()) {

                            // Get default columns
                            final String defColumn = (String)defIt.next();
                            // Default column names are lower-cased the same way as explicit ones.
                            final String upperDefColumn =
                                defColumn.toLowerCase();

                            // Add to current column set
                            utilities.finest(LOGGER,
                                             "Adding excl. column: "
                                             + upperDefColumn);
                            curCols.add(upperDefColumn);
                        }
                    } else {
                        utilities.checkpoint(LOGGER);
                        utilities.fine(LOGGER,
                                       "Discovered no default column exclusions.");
                    }
                } else {
                    utilities.checkpoint(LOGGER);
                    utilities.fine(LOGGER,
                                   "Adding column name to exclusion set. "
                                   + " database=[ " + databaseName + " ]"
                                   + ", table=[ "
                                   + tableName + " ]"
                                   + ", column=[ " + columnName + " ]");
                    // Column names are stored lower-case, so specs that differ only in case
                    // collapse into one entry. Lookups against the returned sets need lower-case
                    // column names.
                    final String upperColumn = columnName.toLowerCase();
                    utilities.finest(LOGGER,
                                     "Adding excl. column: "
                                     + upperColumn);
                    curCols.add(upperColumn);
                }
            }

            // Iterate through database map and make all sets unmodifiable
            final Iterator dbMapIt = defMap.entrySet().iterator();
            while (dbMapIt.hasNext()) {
                final Map.Entry entry  = (Map.Entry)dbMapIt.next();
                final String database  = (String)entry.getKey();
                // Every value at this level is a table map, because only HashMaps are ever stored
                // in defMap.
                final Map dbTableMap   = (Map)entry.getValue();

                // Iterate through database map and make all sets unmodifiable
                final Iterator dbTableIt = dbTableMap.entrySet().iterator();
                while (dbTableIt.hasNext()) {
                    final Map.Entry tableEntry  = (Map.Entry)dbTableIt.next();
                    final String table          = (String)tableEntry.getKey();
                    // Every value at this level is a HashSet of lower-case column names.
                    final Set tableColumnSet    = (Set)tableEntry.getValue();
                    if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                        utilities.finest(LOGGER,
                                         "Finalizing excluded columns for "
                                         + "database and table. "
                                         + " database=[ " + database + " ]"
                                         + ", table=[ "
                                         + table + " ]"
                                         + ", columns=[ "
                                         + tableColumnSet + " ]");
                    }

                    // Replace set with unmodifiable version
                    final Set columnSet = tableColumnSet;
                    // Callers share these set instances, so each is wrapped once here rather than
                    // on every lookup.
                    final Set newSet    = Collections.unmodifiableSet(columnSet);
                    // Replacing only the value through the entry is not a structural change. It
                    // does not disturb the iteration in progress.
                    tableEntry.setValue(newSet);
                }
            }

            // Map is initialized -- not anything else to do
            columnExclusionMap = retVal;

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Returns the processed table name for the specified string table name.
     *  @param  tableName            The name of the table.
     *  @return The processed name for the specified string table name.
     */
    protected ProcessedName processTableName(final String tableName)
    {
        // Get logger
        final String METHOD          = "processTableName(String)";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Trace invocation
            utilities.fine(LOGGER, "Processing name: " + tableName);

            // Obtain table name support and process
            final NamedServiceProviderSupport nameSupport = getTableNameSupport();
            // Null when the provider was marked initialized without initializeNameSupport and
            // without the initialized-constructor path.
            if (nameSupport == null) {
                utilities.checkpoint(LOGGER);
                // Thrown on every lookup until name support exists. The provider is not partly
                // usable without it.
                throw new IllegalStateException("You must call "
                                                + "initializeNameSupport(Properties)"
                                                + " before processing any "
                                                + "names.");
            }

            // Obtain name support and return process name
            return nameSupport.processName(tableName);

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Creates a new instance of AbstractSQLMetaDataProvider that caches
     *  table meta data and is not initialized on construction.
     */
    protected AbstractSQLMetaDataProvider()
    {
        // Call the caching constructor
        this(true);
    }




    /** Creates a new instance of this class with the given caching strategy
     *  that is not initialized on construction.
     *  @param  keepCache            Whether the table meta data should be
     *                               cached.
     */
    protected AbstractSQLMetaDataProvider(final boolean keepCache)
    {
        // Call the main constructor
        this(keepCache, false);
    }




    /** Creates a new instance of this class with the given caching strategy.
     *  @param  keepCache            Whether the table meta data should be
     *                               cached.
     *  @param  initialized          Whether this provider is initialized on
     *                               construction; if true, the table name
     *                               support is initialized with the default
     *                               aliases.
     */
    protected AbstractSQLMetaDataProvider(final boolean keepCache,
                                          final boolean initialized)
    {
        // The base class records the initialized state first. Because of that,
        // initializeNameSupport and initializeColumnExclusions throw IllegalStateException when
        // initialized is true.
        super(initialized);

        // Trace constructor
        final String METHOD = "AbstractSQLMetaDataProvider(boolean, boolean)";
        // Tracing starts only after super(initialized), because the super call must come first in
        // a constructor.
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Trace invocation
            if (utilities.isLoggable(LOGGER, Level.FINE)) {
                utilities.fine(LOGGER,
                               "Constructing with: cacheMetaData=[ "
                               + keepCache + " ], initialized=[ "
                               + initialized + " ]");
            }

            // This path builds the support directly with only the default aliases and no
            // substitutes. Overrides of createTableNameSupport and the table-name getters are not
            // consulted here.
            if (initialized) {
                utilities.checkpoint(LOGGER);

                // Initialize name support with no properties -- just default
                tableNameSupport = new NamedServiceProviderSupport(DEFAULT_TABLE_ALIAS_MAP);
                // No properties are given, so only the default aliases are in effect. No table
                // support or exclude keys are read.
                tableNameSupport.initialize(null);
            }

            // This is set regardless of the initialized flag. It is the only way to fix caching
            // for a provider built as initialized, because setKeepingCache then throws.
            cacheMetaData       = keepCache;
            // Exclusions always start uninitialized, even on the initialized path.
            // getExcludedColumns throws until initializeColumnExclusions is called, and that call
            // is refused once initialized.
            columnExclusionMap  = null;

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Returns whether this provider is currently caching SQL meta data.  This
     *  method is used to determine whether the thread local cache should be
     *  used for table meta data.
     *  @return Whether this provider is currently caching SQL meta data.
     */
    protected boolean isKeepingCache()
    {
        // Get logger
        final String METHOD          = "isKeepingCache()";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Read without synchronization. The value is only written before initialization or in
            // the constructor.
            if (utilities.isLoggable(LOGGER, Level.FINE)) {
                utilities.fine(LOGGER, "Returning: " + cacheMetaData);
            }
            return cacheMetaData;

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Called by classes that inherit from this class to set whether this
     *  implementation should keep a cache of meta data in a thread local
     *  cache.
     *  @param  keepCache            Whether the meta-data should be cached
     *                               in a thread local cache.
     *  @exception  IllegalStateException If this service provider has already
     *                               been initialized.
     */
    protected void setKeepingCache(final boolean keepCache)
        throws IllegalStateException
    {
        // Get logger
        final String METHOD          = "setKeepingCache(boolean)";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Ensure not initialized and trace invocation
            assertNotInitialized();
            if (utilities.isLoggable(LOGGER, Level.FINE)) {
                utilities.fine(LOGGER,
                               "Setting keep cache: "
                               + keepCache);
            }

            // Set the cacheMetaData instance variable
            cacheMetaData = keepCache;

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }




    /** Obtains and returns the meta data for the specified table.  Subclasses
     *  must implement the functionality contained within this method.
     *  @param  processedName        The table name for which to obtain meta data.
     *  @return The meta data for the specified table, or null if none.
     *  @exception  ProviderImplementationException If an error occurs
     *                               obtaining the table meta data.
     */
    protected abstract SQLTableMetaData doGetTable(ProcessedName processedName)
        throws ProviderImplementationException;




    /** Obtains and returns the meta data for the specified table, using the
     *  cache if this provider is keeping one.
     *  @param  tableName            The table name for which to obtain meta data.
     *  @return The meta data for the specified table, or null if none.
     *  @exception  IllegalStateException If this service provider has not been
     *                               initialized.
     *  @exception  ProviderImplementationException If an error occurs
     *                               obtaining the table meta data.
     *  @exception  NullPointerException If the specified table name is null.
     */
    @Override
    public SQLTableMetaData getTable(final String tableName)
        throws IllegalStateException,
               ProviderImplementationException
    {
        // Obtain logger for method tracing and debugging
        final String METHOD          = "getTable(String)";
        final LogUtilities utilities = LogUtilities.entering(LOGGER,
                                                             CLASS,
                                                             METHOD);
        try {
            // Trace invocation
            utilities.finer(LOGGER, "Attempting to obtain table meta data: "
                                    + tableName);

            // Ensure initialized
            assertInitialized();

            // Ensure non-null table name as table name
            if (tableName == null) {
                utilities.checkpoint(LOGGER);
                // A null name is refused before name processing, so the name support never sees a
                // null table name here.
                throw new NullPointerException("The specified table name may "
                                               + "not be null.");
            }

            // Process name and return null if none
            final ProcessedName processedName =
                processTableName(tableName);
            utilities.finer(LOGGER, "Processed name=", processedName);
            // A name the name support yields no processed name for is answered with null. Neither
            // the cache nor doGetTable is consulted.
            if (processedName == null) {
                utilities.checkpoint(LOGGER);
                utilities.fine(LOGGER, "Returning: null");
                return null;
            }

            // Get table meta data via cache if necessary
            SQLTableMetaData retVal = null;
            // isKeepingCache is overridable, so a subclass can switch between the cached and
            // direct paths per call.
            if (isKeepingCache()) {
                utilities.checkpoint(LOGGER);
                utilities.finer(LOGGER, "Keeping cache.... attempting to get "
                                        + "table....");

                // Get table from cache -- obtains null table if necessary
                final CachedValue value =
                    tableCache.get(processedName);
                // The cache is thread-local. Each thread keeps its own entries and does its own
                // doGetTable lookup the first time it asks for a name.
                retVal = (SQLTableMetaData)value.getValue();
            } else {

                // Obtain table meta data directly
                utilities.checkpoint(LOGGER);
                utilities.finer(LOGGER, "Attempting to get table without cache....");
                // Without the cache, every call reaches doGetTable, including repeated lookups of
                // the same table.
                retVal = doGetTable(processedName);
            }

            // Trace return value
            if (utilities.isLoggable(LOGGER, Level.FINE)) {
                // At FINE only presence is logged. FINEST adds the full meta data.
                utilities.fine(LOGGER,
                               "Table found: "
                               +  processedName + " / " + (retVal != null));
            } else if (utilities.isLoggable(LOGGER, Level.FINEST)) {
                utilities.finest(LOGGER,
                                 "Table found: "
                                 + processedName + " / " + retVal);
            }
            // Null means the subclass found no such table.
            return retVal;

        // Finished -- return
        } finally {
            utilities.exiting(LOGGER, CLASS, METHOD);
        }
    }
}
