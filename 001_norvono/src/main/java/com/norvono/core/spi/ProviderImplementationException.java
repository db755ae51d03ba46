package com.norvono.core.spi;

/**
 * Thrown when a service provider fails while doing its work.
 */
public class ProviderImplementationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ProviderImplementationException(Throwable cause) {
        super(cause);
    }

    public ProviderImplementationException(String message, Throwable cause) {
        super(message, cause);
    }
}
