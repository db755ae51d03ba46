/*
 * Base for providers that map a string name to an SQLTable. getTable requires initialization,
 * rejects null, runs the name through processName, and then either calls the subclass's doGetTable
 * directly or reads through a cache whose loader calls doGetTable. The cache flag comes from the
 * constructor and can change through setKeepingCache only before initialization, so it does not
 * change once getTable can be called.
 */
package com.norvono.core.sql.spi;

import com.norvono.core.CoreUtilities;
import com.norvono.core.cache.CachedValue;
import com.norvono.core.cache.SimpleCachedValue;
import com.norvono.core.cache.ThreadLocalCache;
import com.norvono.core.spi.AbstractNamedServiceProvider;
import com.norvono.core.spi.ProcessedName;
import com.norvono.core.spi.ProviderImplementationException;
import com.norvono.core.spi.ServiceProvider;
import com.norvono.core.sql.SQLTable;
import com.norvono.core.util.logging.LogUtilities;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @see {@link SQLTableProvider}
 */
public abstract class AbstractSQLTableProvider extends AbstractNamedServiceProvider
		implements ServiceProvider, SQLTableProvider {
	private static final Class CLASS = AbstractSQLTableProvider.class;
	private static final Logger LOGGER = CoreUtilities.getLogger(CLASS);

	/**
	 * Selects the cached or the direct path in getTable; true with the no-argument constructor.
	 */
	private boolean cacheTables;

	protected AbstractSQLTableProvider() {
		this(true, false);
	}

	protected AbstractSQLTableProvider(boolean cacheSQLTables) {
		this(cacheSQLTables, false);
	}

	/**
	 * initialized goes to the superclass; a provider built already initialized can no longer call
	 * setKeepingCache, so the constructor's caching choice is final.
	 */
	protected AbstractSQLTableProvider(boolean cacheSQLTables, boolean initialized) {
		super(initialized);
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "AbstractSQLTableProvider(boolean,boolean)");
		try {
			utilities.finer(LOGGER, "Constructing: initialized = " + initialized);
			utilities.finer(LOGGER, "Constructing: caching = " + cacheSQLTables);
			this.cacheTables = cacheSQLTables;
		} finally {
			utilities.exiting(LOGGER, CLASS, "AbstractSQLTableProvider(boolean,boolean)");
		}
	}

	/**
	 * Allows a subclass to check to see if the table provider has been configured
	 * to use a cache.
	 * 
	 * @return
	 */
	protected boolean isKeepingCache() {
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "isKeepingCache()");
		try {
			if (utilities.isLoggable(LOGGER, Level.FINE))
				utilities.fine(LOGGER, "Returing: " + cacheTables);
			return this.cacheTables;
		} finally {
			utilities.exiting(LOGGER, CLASS, "isKeepingCache()");
		}
	}

	/**
	 * Allows a sub-class to set whether the table provider will keep a cache.
	 * 
	 * @param cacheTables - {@code true} if the provider should keep a cache.
	 * @throws IllegalStateException - if the provider has been initialized.
	 */
	protected void setKeepingCache(boolean cacheTables)
	  throws IllegalStateException {
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "setKeepingCache(boolean)");
		try {
			// Checked before assigning, so the flag cannot change after initialization.
			this.assertNotInitialized();
			if (utilities.isLoggable(LOGGER, Level.FINE))
				utilities.fine(LOGGER, "Setting keepCache: " + cacheTables);

			this.cacheTables = cacheTables;
		} finally {
			utilities.exiting(LOGGER, CLASS, "setKeepingCache(boolean)");
		}
	}

	/**
	 * @see com.norvono.core.sql.spi.SQLTableProvider#getTable(java.lang.String)
	 */
	public SQLTable getTable(String name)
	  throws IllegalStateException, ProviderImplementationException {
		LogUtilities utilities
		  = LogUtilities.entering(LOGGER, CLASS, "getTable(String)");
		try {
			utilities.finer(LOGGER, "Attempting to create SQL table: " + name);
			this.assertInitialized();

			// Tested after assertInitialized, so an uninitialized provider reports
			// IllegalStateException even for a null name.
			if (name == null) {
				utilities.checkpoint(LOGGER);
				throw new NullPointerException("The specified table name may not be null.");
			}

			// processName is inherited from the named-provider base; a null result below bypasses
			// both the cache and doGetTable.
			ProcessedName processedName = processName(name);
			if (utilities.isLoggable(LOGGER, Level.FINER))
				utilities.finer(LOGGER, "Processed name=" + processedName);

			if (processedName == null) {
				// name was processed and ignored...no table will be found
				utilities.checkpoint(LOGGER);
				utilities.fine(LOGGER, "Returning: null");
				return null;
			}

			SQLTable table = null;
			if (this.isKeepingCache()) {
				utilities.checkpoint(LOGGER);
				// On a miss the cache calls obtainValue, which runs doGetTable; entries are found
				// by the narrowed key, the original name string.
				table = (SQLTable)this.tableCache.get(processedName).getValue();
				utilities.finer(LOGGER, "Cached table found: " + processedName + " / " + (table == null));
			} else {
				utilities.checkpoint(LOGGER);
				table = this.doGetTable(processedName);
				utilities.finer(LOGGER, "Table found: " + processedName + " / " + (table == null));
			}
			return table;
		} finally {
			utilities.exiting(LOGGER, CLASS, "getTable(String)");
		}
	}

	/**
	 * Subclasses build the table for an already processed, non-null name; null means no table.
	 */
	protected abstract SQLTable doGetTable(ProcessedName processedName)
	  throws ProviderImplementationException;

	/**
	 * Created as an instance field, so it exists before any constructor body runs; its overrides
	 * route keys and misses back into this provider.
	 */
	private ThreadLocalCache tableCache = new ThreadLocalCache() {
		protected Object narrowKey(Object key) {
			LogUtilities utilities
			  = LogUtilities.entering(LOGGER, CLASS, "narrowKey(Object)");
			try {
				// Keys become the original requested name, so different ProcessedName objects for
				// the same name string share one entry.
				ProcessedName pName = (ProcessedName)key;
				String name = pName.getOriginalName();
				if (utilities.isLoggable(LOGGER, Level.FINE))
					utilities.fine(LOGGER, "key / narrowed key = " + key + " / " + name);

				return name;
			} finally {
				utilities.exiting(LOGGER, CLASS, "narrowKey(Object)");
			}
		}

		protected CachedValue obtainValue(Object key) {
			LogUtilities utilities
			  = LogUtilities.entering(LOGGER, CLASS, "obtainValue(Object)");
			try {
				ProcessedName pName = (ProcessedName)key;
				if (utilities.isLoggable(LOGGER, Level.FINE))
					utilities.fine(LOGGER, "Name Parameter: " + key);
				SQLTable table = doGetTable(pName);
				// A null table is wrapped too, so a lookup that found nothing is handed to the
				// cache like any other value.
				return new SimpleCachedValue(table);
			} finally {
				utilities.exiting(LOGGER, CLASS, "obtainValue(Object)");
			}
		}
	};
}
