/*
 * Event that carries its source and the time it was created, captured once in the constructor.
 */
package com.norvono.swing.query;

import java.util.Date;
import java.util.EventObject;

public class ScreenUpdateEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	private Date creationDate;
	
	public ScreenUpdateEvent(Object source) {
		super(source);
		creationDate = new Date();
	}
	
	public Date getCreationDate() {
		return creationDate;
	}
	
}
