package com.norvono.swing.disclosed_relationships;

/**
 * AccountListPanelChangedListener (interface) - Defines a simple
 * interface to respond to changes to the AccountListPanel in the 
 * EntityIDLabelAndAccountListPanel.
 *
 * @see DisclosedRelationshipDefinitionView
 *
 */

public interface AccountListPanelChangedListener
{
	/**
	 * Called when the account list panel this listener was handed to changes.
	 */
	void accountListPanelChanged();
}
