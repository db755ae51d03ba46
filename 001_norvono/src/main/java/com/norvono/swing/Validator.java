/*
 * Contract for validating a component and reporting whether validation is switched on.
 */
package com.norvono.swing;

public interface Validator {
	void validate() throws ValidationException;

	boolean isValidatingEnabled();
}
