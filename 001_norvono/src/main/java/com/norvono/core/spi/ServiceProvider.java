package com.norvono.core.spi;

/**
 * A service provider: configured once through {@link #initialize(String)},
 * usable while ready, and finally destroyed.
 */
public interface ServiceProvider {

    void initialize(String configuration) throws IllegalStateException, ProviderInitializationException;

    boolean isInitialized();

    boolean isReady();

    void destroy();

    boolean isDestroyed();
}
