/*
 * Contract for asking whether a given component currently holds a value.
 */
package com.norvono.swing;

import java.awt.Component;

public interface ValuePresentChecker {
	public boolean isValuePresent(Component component);
}
