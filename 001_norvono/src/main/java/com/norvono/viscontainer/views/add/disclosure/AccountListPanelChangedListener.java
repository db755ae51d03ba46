package com.norvono.viscontainer.views.add.disclosure;

/**
 * Called after AccountInfoListPanel clears or refills its rows.
 */
public interface AccountListPanelChangedListener {
	
	/**
	 * Used to communicate that the set of items in an AccountListPanel has changed.
	 */
	void accountListPanelChanged();

}
