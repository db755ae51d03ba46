/*
 * Declares how listeners for alert changes are added and removed.
 */
package com.norvono.viscontainer.alertdetail;

public interface AlertChangeEventProvider {
	public void addAlertChangeListener(AlertChangeListener l);
	
	public void removeAlertChangeListener(AlertChangeListener l);
}
