/*
 * Codes 1 and 2 sent to showUMFWindow, kept apart from same-valued report codes.
 */
package com.norvono.viscontainer.actions.umf;

public interface UMFViewTypeConstants {
	 
	public static final int LOAD_UMF_VIEW = 1;
	public static final int VALIDATE_UMF_VIEW = 2;
	
}
