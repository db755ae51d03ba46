/*
 * Defines integer codes one to three for role, attribute and event alert types.
 */
package com.norvono.viscontainer.alertdetail;

public interface AlertTypeConstants {

	public final static int ROLE_ALERT_TYPE = 1;

	public final static int ATTRIBUTE_ALERT_TYPE = 2;
   
	public final static int EVENT_ALERT_TYPE = 3;

}
