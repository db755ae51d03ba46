/*
 * Holds the integer codes 1, 2 and 3 for the role, attribute and event alert types.
 */
package com.norvono.noraanalyzer.alertdetail;

public interface AlertTypeConstants{
   public static final int ROLE_ALERT_TYPE = 1;
   public static final int ATTRIBUTE_ALERT_TYPE = 2;
   public static final int EVENT_ALERT_TYPE = 3;
}
