package com.norvono.security;

/**
 * Thrown when a user is not in the active user cache.
 */
public class ActiveUserCacheException extends Exception {

    private static final long serialVersionUID = 1L;

    public ActiveUserCacheException() {
        super();
    }

    public ActiveUserCacheException(String message) {
        super(message);
    }
}
