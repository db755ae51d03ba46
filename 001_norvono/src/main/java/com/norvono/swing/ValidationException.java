/*
 * Exception carrying the component that failed validation, the message to show the user, and
 * whether it is only a warning. The two-argument constructor sets the warning flag to false.
 */
package com.norvono.swing;

import java.awt.Component;

public class ValidationException extends Exception {
	private java.awt.Component causingComponent;
	private String userMessage;
	private boolean isWarning;
	public ValidationException(Component causingComponent, String userMessage) {
		this(causingComponent, userMessage, false);
	}
	public ValidationException(Component causingComponent, String userMessage, boolean isWarning) {
		this.causingComponent = causingComponent;
		this.userMessage = userMessage;
		this.isWarning = isWarning;
	}
	public Component getCausingComponent() {
		return causingComponent;
	}
	public String getUserMessage() {
		return userMessage;
	}
	public boolean isWarning() {
		return isWarning;
	}
}
