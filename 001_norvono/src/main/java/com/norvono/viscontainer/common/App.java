package com.norvono.viscontainer.common;

/**
 * Interface implemented by the application.
 */
public interface App {
	
	/**
	 * Re-sets the enabled states (true or false) of all Actions.
	 */
	public void resetActionEnabledStates();

	/**
	 * Shows or hides the application.
	 */
	public void setVisible(boolean b);

	/**
	 * Rebuilds the navigation bar, as globes or as plain items.
	 */
	public void rebuildNavigationBarView(boolean globesView);

}
