/*
 * View-type codes that the add actions pass to WindowRequestListener.showAddWindow.
 */
package com.norvono.viscontainer.actions.add;

public interface AddViewTypeConstants {
	public static final int ADD_ENTITY_VIEW=1;
	public static final int ADD_DISCLOSURE_VIEW=2;
}
