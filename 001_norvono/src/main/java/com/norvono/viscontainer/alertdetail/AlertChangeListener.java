package com.norvono.viscontainer.alertdetail;

public interface AlertChangeListener {
	
	/**
	 * Gets called when an alert is changed.  
	 */
	public void alertChanged(long alertId);

}
