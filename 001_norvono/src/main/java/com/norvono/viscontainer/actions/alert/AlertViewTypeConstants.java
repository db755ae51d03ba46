/*
 * View-type codes that the alert actions pass to showAlertSummaryWindow: 1 to 4, plus a default of
 * -1 outside that range.
 */
package com.norvono.viscontainer.actions.alert;

public interface AlertViewTypeConstants {
	public static final int SHOW_ALL_ALERTS=1;
	public static final int SHOW_ROLE_ALERTS=2;
	public static final int SHOW_ATTRIBUTE_ALERTS=3;
	public static final int SHOW_EVENT_ALERTS=4;
	public static final int DEFAULT_VIEW=-1;
}
