package com.norvono.dao;

/**
 * Thrown when a data access object cannot be obtained or cannot do its work.
 */
public class DAOException extends Exception {

    private static final long serialVersionUID = 1L;

    public DAOException(String message) {
        super(message);
    }

    public DAOException(String message, Throwable cause) {
        super(message, cause);
    }
}
