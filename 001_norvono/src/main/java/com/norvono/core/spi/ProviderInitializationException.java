package com.norvono.core.spi;

/**
 * Thrown when a service provider cannot be initialized with its
 * configuration.
 */
public class ProviderInitializationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ProviderInitializationException(String message) {
        super(message);
    }

    public ProviderInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
