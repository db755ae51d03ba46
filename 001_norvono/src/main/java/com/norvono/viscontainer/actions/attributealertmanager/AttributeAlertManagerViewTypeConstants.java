/*
 * Holds the single view-type code, 1, for the attribute alert manager view.
 */
package com.norvono.viscontainer.actions.attributealertmanager;

public interface AttributeAlertManagerViewTypeConstants {
	public final static int AAG_MANAGER_VIEW=1;
}
