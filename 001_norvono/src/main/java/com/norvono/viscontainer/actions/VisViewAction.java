package com.norvono.viscontainer.actions;

/**
 * The Interface VisViewAction.
 */
public interface VisViewAction
{
	
	/** The Constant RAISE_VIEW_TO_FRONT. */
	static final int RAISE_VIEW_TO_FRONT = -1;
	
	
	/**
	 * Gets the view type.
	 *
	 * @return the view type
	 */
	public abstract int getViewType();
}
