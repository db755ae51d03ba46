package com.norvono.umf;

/**
 * Thrown when the UMF validator cannot be set up.
 */
public class ValidatorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidatorException(String message, Throwable cause) {
		super(message, cause);
	}
}
