package com.norvono.core.sql.metadata.spi;

import com.norvono.core.spi.ProviderImplementationException;
import com.norvono.core.spi.ServiceProvider;
import com.norvono.core.sql.metadata.SQLTableMetaData;

/**
 * Provides the column metadata of tables by name; null for a name the
 * provider does not support or cannot find.
 */
public interface SQLMetaDataProvider extends ServiceProvider {

    SQLTableMetaData getTable(String tableName) throws IllegalStateException, ProviderImplementationException;
}
