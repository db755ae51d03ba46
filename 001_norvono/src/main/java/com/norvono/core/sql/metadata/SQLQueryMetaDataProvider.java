/*
 * Resolves table metadata for a stored SQL query named in a requested table name. doGetTable reads
 * the query-name and query-database substitutes from the ProcessedName and fetches the query text
 * from SQLQueryFactory. It then opens a connection to that database under the current user context
 * and passes both to the SQLQueryDataAccess object. Configuration comes either as an init string,
 * which is parsed into Properties, or as Properties directly; either way it sets the data-access
 * object and the cache flag. initialize must run doInitialize before markInitialized, because
 * setKeepingCache refuses to run once the provider is initialized.
 */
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
import com.norvono.core.sql.query.SQLQueryFactory;
import com.norvono.core.util.logging.LogUtilities;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQLQueryMetaDataProvider extends AbstractSQLMetaDataProvider
		implements SQLMetaDataProvider {
	/**
	 * The two substitute keys read back from a ProcessedName in doGetTable; the database one is
	 * optional and falls back to "default".
	 */
	public static final String QUERY_DATABASE_KEY_BASE = "query-database";
	public static final String QUERY_NAME_KEY_BASE = "query-name";
	public static final String DATA_ACCESS_KEY = "data-access";
	public static final String MAINTAIN_CACHE_KEY = "maintain-cache";
	/**
	 * Substitute names returned by getTableNameSubstituteSet, in insertion order query-name then
	 * query-database; the set is unmodifiable, so callers cannot change the shared static
	 * instance.
	 */
	protected static final Set TABLE_SUBSTITUTE_SET;

	private static final Class CLASS = SQLQueryMetaDataProvider.class;
	private static final Logger LOGGER = CoreUtilities.getLogger(CLASS);

	static {
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "[static initializer]");
		Set set = null;
		try {
			set = new LinkedHashSet();
			set.add(QUERY_NAME_KEY_BASE);
			set.add(QUERY_DATABASE_KEY_BASE);
		} finally {
			TABLE_SUBSTITUTE_SET = Collections.unmodifiableSet(set);
			utilities.exiting(LOGGER, CLASS, "[static initializer]");
		}
	}

	private SQLQueryDataAccess dataAccess;

	public SQLQueryMetaDataProvider() {
		super();
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "SQLQueryMetaDataProvider()");
		try {
			// The factory-registered data access is installed here, so a provider whose
			// doInitialize gets null properties still has one; if no implementation is registered,
			// construction fails with IllegalStateException.
			this.dataAccess = (SQLQueryDataAccess)
			  DataAccessFactory.getDataAccess(SQLQueryDataAccess.class);
			if (utilities.isLoggable(LOGGER, Level.FINE))
				utilities.fine(LOGGER, "Data Access: " + this.dataAccess);
			if (this.dataAccess == null) {
				throw new IllegalStateException("The data-access implementation for '"
				  + SQLQueryDataAccess.class.getName() + "' could not be found.");
			}
		} finally {
			utilities.exiting(LOGGER, CLASS, "SQLQueryMetaDataProvider()");
		}
	}

	protected Set getTableNameSubstituteSet() {
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "getTableNameSubstituteSet()");
		try {
			if (utilities.isLoggable(LOGGER, Level.FINEST))
				utilities.finest(LOGGER, "Returning: " + TABLE_SUBSTITUTE_SET);
			return TABLE_SUBSTITUTE_SET;
		} finally {
			utilities.exiting(LOGGER, CLASS, "getTableNameSubstituteSet()");
		}
	}

	protected void doInitialize(String initParameter)
	  throws ProviderInitializationException {
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "doInitialize(String)");
		try {
			if (utilities.isLoggable(LOGGER, Level.FINER))
				utilities.finer(LOGGER, "Init Parameter: " + initParameter);

			// A null string skips parsing and goes straight to the Properties overload.
			if (initParameter == null) {
				this.doInitialize((Properties)null);
				return;
			}

			try {
				// Any failure, in parsing or in the Properties overload, is rethrown as
				// ProviderInitializationException carrying the original init string.
				Properties properties = AbstractServiceProvider.parseConfiguration(
				  initParameter, true);
				if (utilities.isLoggable(LOGGER, Level.FINER))
					utilities.finer(LOGGER, "Init Properties: " + properties);
				this.doInitialize(properties);
			} catch (Exception e) {
				throw new ProviderInitializationException(
				  "Failed to initialize.  initParameter=[ "
				  + initParameter + " ]", e);
			}
		} finally {
			utilities.exiting(LOGGER, CLASS, "doInitialize(String)");
		}
	}

	public void initialize(Properties properties)
	  throws IllegalStateException, ProviderInitializationException {
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "initialize(Properties)");
		try {
			if (utilities.isLoggable(LOGGER, Level.FINER))
				utilities.finer(LOGGER, "Init Properties: " + properties);

			// Holding the monitor across check, initialize and mark keeps two concurrent callers
			// from both passing assertNotInitialized.
			synchronized (this.monitor) {
				this.assertNotInitialized();
				this.doInitialize(properties);
				this.markInitialized();
			}
		} finally {
			utilities.exiting(LOGGER, CLASS, "initialize(Properties)");
		}
	}

	protected void doInitialize(Properties properties)
	  throws ProviderInitializationException {
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "doInitialize(Properties)");
		try {
			if (utilities.isLoggable(LOGGER, Level.FINER))
				utilities.finer(LOGGER, "Init Properties: " + properties);

			// With no properties only name support is set up; the constructor's data access and
			// the current cache flag stay as they are.
			if (properties == null) {
				this.initializeNameSupport(null);
				return;
			}

			try {
				this.initializeNameSupport(properties);

				// Without this key the factory default is looked up again; with it, the named
				// class is loaded and built through its no-argument constructor, and a class that
				// is not a SQLQueryDataAccess fails the cast and is wrapped as
				// ProviderInitializationException.
				String dataAccessName = properties.getProperty(DATA_ACCESS_KEY);
				utilities.fine(LOGGER, "Data Access Class: ", dataAccessName);
				if (dataAccessName == null) {
					utilities.checkpoint(LOGGER);
					this.dataAccess = (SQLQueryDataAccess)
					  DataAccessFactory.getDataAccess(SQLQueryDataAccess.class);
				} else {
					utilities.checkpoint(LOGGER);
					this.dataAccess
					  = (SQLQueryDataAccess)Class.forName(dataAccessName).newInstance();
				}
				utilities.fine(LOGGER, "Data Access: ", this.dataAccess);

				String maintainCacheValue
				  = properties.getProperty(MAINTAIN_CACHE_KEY);
				utilities.fine(LOGGER, "CONFIG: ",
				  MAINTAIN_CACHE_KEY, "=", maintainCacheValue);
				// Caching defaults to on; a given value is trimmed and lower-cased, so " TRUE "
				// keeps it on while "yes" or "1" turns it off.
				boolean maintainCache = true;

				if (maintainCacheValue != null)
					maintainCache = Boolean.valueOf(maintainCacheValue.trim().toLowerCase());
				utilities.fine(LOGGER, "Keeping Cache: ", maintainCache);
				// This must happen before markInitialized, since setKeepingCache asserts the
				// provider is not initialized yet.
				this.setKeepingCache(maintainCache);
			} catch (ProviderInitializationException pie) {
				// Rethrown unchanged so the generic handler below does not wrap it a second time.
				throw pie;
			} catch (Exception e) {
				throw new ProviderInitializationException("Failed to initialize.", e);
			}
		} finally {
			utilities.exiting(LOGGER, CLASS, "doInitialize(Properties)");
		}
	}

	/**
	 * An unknown query name or an unavailable connection yields null rather than an exception;
	 * only a SQLException from describing the query becomes ProviderImplementationException.
	 */
	protected SQLTableMetaData doGetTable(ProcessedName requestedName)
	  throws ProviderImplementationException {
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "doGetTable(ProcessedName)");
		try {
			String dbName = requestedName.getSubstitute(QUERY_DATABASE_KEY_BASE);
			String queryName = requestedName.getSubstitute(QUERY_NAME_KEY_BASE);
			String query = SQLQueryFactory.getQuery(queryName);
			if (utilities.isLoggable(LOGGER, Level.FINE)) {
				utilities.fine(LOGGER, "DATABASE / QUERY NAME = ", dbName, " / ", queryName);
				utilities.fine(LOGGER, "QUERY = ", query);
			}

			if (query == null) {
				utilities.checkpoint(LOGGER);
				utilities.fine(LOGGER, "Returning: null");
				return null;
			}

			if (dbName == null) {
				utilities.checkpoint(LOGGER);
				dbName = "default";
			}

			Connection connection = null;
			try {
				try {
					// A SQLException while connecting is treated as "no table" and returns null,
					// just like a null connection below.
					connection = ConnectionFactory.getConnection(
					  dbName, SecurityUtilities.getCurrentUserContext());
				} catch (SQLException sqle) {
					utilities.checkpoint(LOGGER);
					if (utilities.isLoggable(LOGGER, Level.FINE)) {
						utilities.fine(LOGGER, "Failed to get connection: dbName=[ ", dbName, " ], exception=[ ", sqle, " ]");
						utilities.fine(LOGGER, "Returning: null");
					}
					return null;
				}

				utilities.finer(LOGGER, "Obtained Connection: " + (connection != null));
				if (connection == null) {
					utilities.checkpoint(LOGGER);
					if (utilities.isLoggable(LOGGER, Level.FINE)) {
						utilities.fine(LOGGER, "Unable to get connection: dbName=[ ", dbName, " ]");
						utilities.fine(LOGGER, "Returning: null");
					}
					return null;
				}

				// we currently use the query to describe the query...
				String sqlDescription = "(" + query + ")";
				// The query text serves as the statement and, wrapped in parentheses, as the
				// description: "SELECT a FROM t" is described as "(SELECT a FROM t)".
				SQLTableMetaData metaData
				  = this.dataAccess.getTable(connection, sqlDescription, query);
				if (utilities.isLoggable(LOGGER, Level.FINEST))
					utilities.finest(LOGGER, "Returning: ", metaData);
				return metaData;
			} catch (SQLException sqle) {
				throw new ProviderImplementationException(sqle);
			} finally {
				// Runs on every exit from the inner try, including the early null returns where
				// connection was never obtained.
				SQLUtilities.close(connection);
			}
		} finally {
			utilities.exiting(LOGGER, CLASS, "doGetTable(ProcessedName)");
		}
	}
}
