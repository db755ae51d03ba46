package com.norvono.core.sql.spi;

import com.norvono.core.spi.ProviderImplementationException;
import com.norvono.core.spi.ServiceProvider;
import com.norvono.core.sql.SQLTable;

/**
 * Provides tables by name; null for a name the provider does not support.
 */
public interface SQLTableProvider extends ServiceProvider {

    SQLTable getTable(String name) throws IllegalStateException, ProviderImplementationException;
}
