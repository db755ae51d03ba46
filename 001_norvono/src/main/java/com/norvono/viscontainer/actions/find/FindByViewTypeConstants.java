/*
 * Integer view-type codes, one per find mode, which find actions return from getViewType and pass
 * to showFindWindow.
 */
package com.norvono.viscontainer.actions.find;

/**
 * Keep all FindBy actions together
 */
public interface FindByViewTypeConstants {

	int FIND_BY_ATTRIBUTE = 1;
	int FIND_BY_DSRCACCT = 2;
	int FIND_BY_ENTITY_ID = 3;
	int FIND_BY_ALERT_ID = 4;
	int FIND_BY_RESOLUTION = 5;

}
