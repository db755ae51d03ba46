package com.norvono.core.sql.metadata;

import com.norvono.core.CoreUtilities;
import com.norvono.core.security.SecurityUtilities;
import com.norvono.core.spi.AbstractServiceProvider;
import com.norvono.core.spi.ProcessedName;
import com.norvono.core.spi.ProviderImplementationException;
import com.norvono.core.spi.ProviderInitializationException;
import com.norvono.core.sql.SQLUtilities;
import com.norvono.core.sql.connect.ConnectionFactory;
import com.norvono.core.sql.dataaccess.DataAccessFactory;
import com.norvono.core.sql.metadata.spi.AbstractSQLMetaDataProvider;
import com.norvono.core.sql.metadata.spi.SQLMetaDataProvider;
import com.norvono.core.util.logging.LogUtilities;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a simple default implementation of an SQL meta-data provider which provides
 * database-based retrieval of meta-data.
 */
public class DatabaseSQLMetaDataProvider
  extends AbstractSQLMetaDataProvider
  implements SQLMetaDataProvider
{
  // *************************************
  // *              Constants            *
  // *************************************
  /** The configuration property key value for the table database name */
  public static final String TABLE_DATABASE_KEY_BASE = "table-database";

  /** The configuration property key value for the table base name */
  public static final String TABLE_NAME_KEY_BASE = "table-name";

  /** The configuration property key value for the data access object */
  public static final String DATA_ACCESS_KEY = "data-access";
  
  /** The configuration key to maintain any meta-data retrieved */
  public static final String MAINTAIN_CACHE_KEY = "maintain-cache";
  
  /** The set to put things we will substitute */
  protected static final Set TABLE_SUBSTITUTE_SET;

  /** Static reference to this class */
  private static final Class CLASS = DatabaseSQLMetaDataProvider.class;

  /** Internal logger */
  private static final Logger LOGGER = CoreUtilities.getLogger(CLASS);
  
  // *************************************
  // *              Variables            *
  // *************************************
  /** The data acces object */
  private SQLSchemaDataAccess dataAccess;
  
  // *************************************
  // *            Constructors           *
  // *************************************
  static {
    // TABLE_SUBSTITUTE_SET is final and can only be assigned once, so it is assigned in the
    // finally block.
    Set set = null;

    try {
      // LinkedHashSet keeps insertion order, so iteration yields table-name before table-database.
      set = new LinkedHashSet();

      set.add(TABLE_NAME_KEY_BASE);
      set.add(TABLE_DATABASE_KEY_BASE);
    } finally {
      // The set is wrapped unmodifiable because it is static and shared by every instance through
      // getTableNameSubstituteSet.
      TABLE_SUBSTITUTE_SET = Collections.unmodifiableSet(set);
    } // end try-finally
  } // static constructor block

  /**
   * Construct an instance of this provider.
   */
  public DatabaseSQLMetaDataProvider() {
    // internal logging
    LogUtilities utilities = LogUtilities.entering(
        LOGGER, CLASS, "DatabaseSQLMetaDataProvider()");

    // The constructor fetches a default data-access object, so the instance works even when
    // initialized with null properties. A configured class may later replace it.
    try {
      // construct default data-access
      dataAccess = (SQLSchemaDataAccess) DataAccessFactory.getDataAccess(SQLSchemaDataAccess.class);

      if (utilities.isLoggable(LOGGER, Level.FINE)) {
        utilities.fine(LOGGER, "Data-Access: ", dataAccess); 
      } // end if

      // This is checked after logging, so a failed lookup is still recorded before the
      // IllegalStateException.
      if (dataAccess == null) {
        throw new IllegalStateException("The data-access implementation for '" + 
            SQLSchemaDataAccess.class.getName() + "' could not be found.");
      } // end if
    } finally {
      // internal logging
      utilities.exiting(LOGGER, CLASS, "DatabaseSQLMetaDataProvider()");
    } // end try-finally
  } // DatabaseSQLMetaDataProvider()

  // *************************************
  // *        Protected Methods          *
  // *************************************
  /**
   * Retrieve the default set of columns to exclude for this implementation.
   */
  @Override
  protected Set getDefaultExcludedColumns() {
    // internal logging
    LogUtilities utilities = LogUtilities.entering(
        LOGGER, CLASS, "getDefaultExcludedColumns()");

    try {
      // pass off to the data access object
      Set set = dataAccess.getDefaultExcludedColumns();

      // internal loggging
      if (utilities.isLoggable(LOGGER, Level.FINER)) {
        utilities.finer(LOGGER, "Returning: " + set);
      } // end if

      return set;
    } finally {
      // internal logging
      utilities.exiting(LOGGER, CLASS, "getDefaultExcludedColumns()");
    } // end try-finally
  } // getDefaultExcludedColumns()
  
  /**
   * Retrieve a Set of the table names that are to be substituted.
   */
  @Override
  protected Set getTableNameSubstituteSet() {
    // internal logging
    LogUtilities utilities = LogUtilities.entering(
        LOGGER, CLASS, "getTableNameSubstituteSet()");

    try {
      // just return a non-modifiable version of set
      // internal loggging
      if (utilities.isLoggable(LOGGER, Level.FINER)) {
        utilities.finer(LOGGER, "Returning: " + 
            TABLE_SUBSTITUTE_SET);
      } // end if

      // The same unmodifiable instance is returned to every caller and every provider.
      return TABLE_SUBSTITUTE_SET;
    } finally {
      // internal logging
      utilities.exiting(LOGGER, CLASS, "getTableNameSubstituteSet()");
    } // end try-finally
  } // getTableNameSubstituteSet()
  
  // *************************************
  // *        Inherited Methods          *
  // *************************************
  /**
   * Initialize this instance.
   */
  @Override
  protected void doInitialize(String initParameter)
     throws ProviderInitializationException
  {
    // internal logging
    LogUtilities utilities = LogUtilities.entering(
        LOGGER, CLASS, "doInitialize(String)");

    try {
      // internal logging
      if (utilities.isLoggable(LOGGER, Level.FINE)) {
        utilities.fine(LOGGER, "INIT STRING: " + initParameter); 
      } // end if

      // check if we are actually configuring
      if (initParameter == null) {
        // initialize with a null Properties reference
        doInitialize((Properties) null);
  
        // A null init string is treated like null Properties. The data access and cache settings
        // keep their defaults.
        return;
      } // end if

      // configure
      try {
        // parse and store the parameter
        Properties props = AbstractServiceProvider.parseConfiguration(initParameter, true);

        // internal logging
        if (utilities.isLoggable(LOGGER, Level.FINER)) {
          utilities.fine(LOGGER, "PARSED CONFIG: " + props); 
        } // end if

        // use our initialize method
        doInitialize(props);
      } catch (Exception e) {
        // Any failure, including parse errors and a ProviderInitializationException from
        // doInitialize(Properties), is wrapped in a new ProviderInitializationException that
        // carries the raw init string.
        throw new ProviderInitializationException(
          "Failed to initialize.  initParameter=[ " + initParameter + " ]", e);
      } // end try-catch
    } finally {
      // internal logging
      utilities.exiting(LOGGER, CLASS, "doInitialize(String)");
    } // end try-finally
  } // doInitialize(String)
  
  /**
   * assertNotInitialized, doInitialize and markInitialized run under one lock, so a second
   * concurrent caller fails the assertion. If doInitialize throws, the instance is not marked
   * initialized.
   */
  public void initialize(Properties props)
     throws IllegalStateException, ProviderInitializationException
  {
    // internal logging
    LogUtilities utilities = LogUtilities.entering(
        LOGGER, CLASS, "initialize(String)");

    try {
      // internal logging
      utilities.checkpoint(LOGGER);

      // we will block until other initializations work
      synchronized (monitor) {
        // internal logging
        utilities.checkpoint(LOGGER);
        
        // ensure not already initialized
        assertNotInitialized();

        // internal logging
        utilities.checkpoint(LOGGER);

        // pass to abstract method
        doInitialize(props);

        // mark as initialized
        markInitialized();
      } // end synchronized
    } finally {
      // internal logging
      utilities.exiting(LOGGER, CLASS, "initialize(String)");
    } // end try-finally
  } // initialize(Properties)
  
  /**
   * Do the actual initialization of this instance.
   */
  protected void doInitialize(Properties props)
    throws ProviderInitializationException
  {
    // internal logging
    LogUtilities utilities = LogUtilities.entering(
        LOGGER, CLASS, "doInitialize(Properties)");

    try {
      // internal logging
      if (utilities.isLoggable(LOGGER, Level.FINER)) {
        utilities.finer(LOGGER, "INIT PROPERTIES: " + props); 
      } // end if

      // configure
      if (props == null) {
        // internal logging
        utilities.checkpoint(LOGGER);
  
        // initialize the name support
        initializeNameSupport(null);

        // initialize column exclusion support
        initializeColumnExclusions(null);

        // Without properties only names and exclusions are set up. The constructor's data access
        // stays, and setKeepingCache is never called.
        return;
      } // end if

      // configure
      try {
        // internal logging
        utilities.checkpoint(LOGGER);
  
        // initialize the name support
        initializeNameSupport(props);

        // initialize column exclusion support
        initializeColumnExclusions(props);

        // retrieve the data-access class name
        String daoName = props.getProperty(DATA_ACCESS_KEY);

        // internal logging
        utilities.fine(LOGGER, "DataAccess Class Name: " + daoName);

        // check if a data-access class was specified
        if (daoName == null) {
          // this is the default retrieval
          dataAccess = (SQLSchemaDataAccess) DataAccessFactory.getDataAccess(SQLSchemaDataAccess.class);
        } else {
          // instantiate the specified class
          dataAccess = (SQLSchemaDataAccess) Class.forName(daoName).newInstance();
        } // end if
        
        // internal logging
        if (utilities.isLoggable(LOGGER, Level.FINER)) {
          utilities.finer(LOGGER, "DataAccess: " + dataAccess);
        } // end if
        
        // check if we are keeping-cache
        boolean keepingCache = true;
        // Caching defaults to true when the key is absent. If the key is present, only "true" in
        // any case and with surrounding spaces enables it. For example, " TRUE " gives true, while
        // "yes" or "" gives false.
        String maintainCache = props.getProperty(MAINTAIN_CACHE_KEY);
        
        if (maintainCache != null) {
          // parse the boolean
          keepingCache = Boolean.valueOf(maintainCache.trim().toLowerCase()).booleanValue();
        } // end if
        
        // internal logging
        utilities.fine(LOGGER, "Keeping Cache: " + keepingCache);
        
        // set the state of our caching
        setKeepingCache(keepingCache);
      } catch (ProviderInitializationException e) {
        // Rethrown unchanged so that failures from name or exclusion setup are not wrapped a
        // second time.
        throw e;
      } catch (Exception e) {
        throw new ProviderInitializationException("Failed to initialize.", e);
      } // end try-catch
    } finally {
      // internal logging
      utilities.exiting(LOGGER, CLASS, "doInitialize(Properties)");
    } // end try-finally
  } // doInitialize(Properties)
  
  /**
   * Retrieve the table meta-data for the processed name.
   */
  @Override
  protected SQLTableMetaData doGetTable(ProcessedName processedName)
    throws ProviderImplementationException
  {
    // internal logging
    LogUtilities utilities = LogUtilities.entering(
        LOGGER, CLASS, "doGetTable(ProcessedName)");

    try {
      // retrieve the database and table name
      String database = processedName.getSubstitute(TABLE_DATABASE_KEY_BASE);
      // The database and table names come from the name substitutions declared in
      // TABLE_SUBSTITUTE_SET.
      String tableName = processedName.getSubstitute(TABLE_NAME_KEY_BASE);
      
      // internal loggging
      if (utilities.isLoggable(LOGGER, Level.FINE)) {
        utilities.fine(LOGGER, "DATABASE / TABLE = " + database + " / " + tableName); 
      } // end if
      
      // check if we have not database specified
      if (database == null) {
        // set it to the default
        database = "default";
      } // end if

      // retrieve the excluded columns for the database and table
      Set excluded = getExcludedColumns(database, tableName);

      // only log if we have some exclusions
      if ((excluded.size() > 0) && (utilities.isLoggable(LOGGER, Level.FINEST))) {
        // This is only logged when exclusions exist. excluded must be non-null, because size() is
        // called without a check.
        utilities.finest(LOGGER, "Excluding columns for database and table.  "

                + "database=[ " + database + " ], " + "tableName=[ " + tableName + " ], " + "columns=[ " + excluded + " ]");
      } // end if

      // Declared outside the try so the finally below can close it on every path, including the
      // early returns.
      Connection con = null;

      try {
        // A SQLException while connecting is not an error here and yields null. A SQLException
        // from getTable is wrapped in ProviderImplementationException instead.
        try {
          // retrieve the connection for the provided database
          con = ConnectionFactory.getConnection(
               database, SecurityUtilities.getCurrentUserContext());
        } catch (SQLException e) {
          // this is acceptable, we just didn't get a connection
          // internal logging
          utilities.fine(LOGGER, "Returning null");
  
          return null;
        } // end try-catch
        
        // internal logging
        utilities.finer(LOGGER, "Obtained Connection: " + (con != null)); 
  
        // check if need a connection
        if (con == null) {
          // internal logging
          utilities.fine(LOGGER, "Returning null");

          // A null connection is also treated as the table being unavailable.
          return null;
        } // end if
  
        // retrieve the table metadata
        SQLTableMetaData tableMetaData = dataAccess.getTable(con, tableName, excluded);
  
        // internal logging
        utilities.fine(LOGGER, "Obtained Table: " + (tableMetaData != null)); 
        
        // expensive logging
        if (utilities.isLoggable(LOGGER, Level.FINEST)) {
          utilities.finest(LOGGER, "Returning Table: " + tableMetaData);
        } // end if
  
        // The connection is closed by the finally below after the metadata has been read.
        return tableMetaData;
      } catch (SQLException e) {
        throw new ProviderImplementationException(e);
      } finally {
        // make sure we close the connection
        SQLUtilities.close(con);
      } // end try-catch
    } finally {
      // internal logging
      utilities.exiting(LOGGER, CLASS, "doGetTable(ProcessedName)");
    } // end try-finally
  } // doGetTable(ProcessedName)
} // class DatabaseSQLMetaDataProvider
