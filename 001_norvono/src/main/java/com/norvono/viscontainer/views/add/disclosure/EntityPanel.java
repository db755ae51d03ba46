package com.norvono.viscontainer.views.add.disclosure;

import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.entity.EntityInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Create a panel that contains an entity lookup panel (label, text field and
 * lookup button) and a list showing the current entity and its accounts.
 */
class EntityPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private EntityLookupPanel entityLookupPanel;

	private EntityIDLabelAndAccountListPanel entityIDLabelAndAccountListPanel;

	private static final int TOP_INDENT = 0;

	private static final int LEFT_INDENT = 0;

	private static final int BOTTOM_INDENT = 5;

	private static final int RIGHT_INDENT = 0;

	public EntityPanel(AccountListPanelChangedListener changeListener, ServiceLocator serviceLocator, AppState appState) {
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		// keep track of the row number
		// (first row is 0, increment before adding each component)
		int y = -1;

		// add spacer panel at top
		JPanel jpSep= new JPanel();
		// The zero-height spacer has weightx 1.0, so column 0 stretches to the panel's full width.
		jpSep.setMinimumSize(new Dimension(0, 0));
		// allow horizontal expansion
		jpSep.setPreferredSize(new Dimension(Integer.MAX_VALUE, 0));
		jpSep.setMaximumSize(new Dimension(Integer.MAX_VALUE, 0));
		gridBagLayout.setConstraints(jpSep, new GridBagConstraints(0, ++y, 1, 1, 1.0, 0.0,
										GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
										// the indents
										new Insets(0, 0, 0, 0), 0, 0));
		add(jpSep);

		// create the EntityIDLabelAndAccountListPanel first, the lookup panel
		// passes its results to it
		this.entityIDLabelAndAccountListPanel = new EntityIDLabelAndAccountListPanel(changeListener);

		// add EntityLookupPanel below the spacer
		this.entityLookupPanel = new EntityLookupPanel(serviceLocator, appState, 
				this.entityIDLabelAndAccountListPanel);
		// weighty 0 keeps the lookup row at its preferred height.
		gridBagLayout.setConstraints(this.entityLookupPanel, new GridBagConstraints(0, ++y, 1, 1, 1.0, 0.0,
										GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
										// the indents
										new Insets(TOP_INDENT, LEFT_INDENT, BOTTOM_INDENT, RIGHT_INDENT), 0, 0));
		add(this.entityLookupPanel);

		// weighty 1.0 gives this row all remaining vertical space.
		gridBagLayout.setConstraints(this.entityIDLabelAndAccountListPanel, new GridBagConstraints(0, ++y, 1, 1, 1.0, 1.0,
										GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
										// the indents
										new Insets(0, LEFT_INDENT, BOTTOM_INDENT, RIGHT_INDENT), 0, 0));
		add(this.entityIDLabelAndAccountListPanel);
	} // ctor

	/**
	 * Return the DataSourceAccountInfo associated with the selected value. 
	 *  
	 * @return the DataSourceAccountInfo associated with the selected value
	 */
	DataSourceAccountInfo getSelectedAccount() {
		return this.entityIDLabelAndAccountListPanel.getSelectedAccount();
	} // getSelectedAccount

	/**
	 * Put focus into the lookup text control.
	 */
	public void requestFocus() {
		// Focus goes to the entity ID text field inside the lookup panel.
		this.entityLookupPanel.requestFocus();
	} // requestFocus

	/**
	 * Return the entityInfo on the EntityIDLabelAndAccountListPanel.
	 * 
	 * @return the entityInfo set on the EntityIDLabelAndAccountListPanel
	 */
	public EntityInfo getAccountListPanelEntityInfo() {
		// Returns null until a lookup succeeds, and again after a failed lookup or a cleared
		// entity. AddDisclosureView relies on this to enable Create.
		return this.entityIDLabelAndAccountListPanel.getEntityInfo();
	} // getAccountListPanelEntityInfo
} // class EntityPanel
