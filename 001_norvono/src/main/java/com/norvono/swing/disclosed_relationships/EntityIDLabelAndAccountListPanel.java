package com.norvono.swing.disclosed_relationships;

import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.entity.EntityInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * EntityIDLabelAndAccountListPanel is a panel that contains a panel with
 * a list of accounts.
 * 
 */
class EntityIDLabelAndAccountListPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private EntityInfo entityInfo;

	private JLabel entityLbl;	
	private AccountInfoListPanel accountInfoListPanel;		

	/**
	 * Creates a panel that contains a panel with
	 * a list of accounts of a selected entity.
	 */
	EntityIDLabelAndAccountListPanel(AccountListPanelChangedListener parentEntityPanel)
	{
		GridBagLayout gridbag = new GridBagLayout();
		this.setLayout(gridbag);

		int yVal = -1;

		entityLbl = new JLabel();
		gridbag.
			setConstraints(
				entityLbl,
				new GridBagConstraints(0, ++yVal, GridBagConstraints.REMAINDER, 1, 0D, 0D
					, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
					, new Insets(5, 0, 0, 0), 0, 0));
		this.add(entityLbl);

		// The listener is passed on to the list panel, which reports its changes to it.
		this.accountInfoListPanel = new AccountInfoListPanel(parentEntityPanel);
		JScrollPane scroller = new JScrollPane(this.accountInfoListPanel);
		gridbag.
			setConstraints(
				scroller,
				new GridBagConstraints(0, ++yVal, 1, 1, 1D, 1D
					, GridBagConstraints.WEST, GridBagConstraints.BOTH
					, new Insets(0, 0, 0, 0), 0, 0));
		this.add(scroller);
	} // End of EntityIDLabelAndAccountListPanel constructor routine.

	/**
	 * Sets the entity info to show.
	 */
	void setEntityInfo
	(
		EntityInfo entityInfo
	)
	{
		this.entityInfo = entityInfo;
		if (entityInfo != null)
		{
			// A null entity still shows the "Entity_colon" caption, just without an id.
			// emptyEntityInfo blanks the label instead.
			entityLbl.setText
				(new StringBuffer()
					.append(ResourceBundle.getBundle("resource/easVisualizer").
					getString("Entity_colon"))
					.append(" ")
					.append(entityInfo.getId()).toString());
		}
		else
		{
			entityLbl.setText
				(ResourceBundle.getBundle("resource/easVisualizer").
				getString("Entity_colon"));
		}

		// The list panel gets the same entity, null included.
		this.accountInfoListPanel.setEntityInfo(entityInfo);
	} // End of setEntityInfo routine.

	/**
	 * Empties the entity info.
	 */
	void emptyEntityInfo()
	{
		entityInfo = null; 
		// The label is cleared entirely, unlike setEntityInfo(null), which keeps the caption.
		entityLbl.setText("");
		this.accountInfoListPanel.emptyEntityInfo();
	} // End of emptyEntityInfo routine.
	
	
	EntityInfo getEntityInfo()
	{
		return entityInfo;
	} // End of method accessor for entityInfo.

	DataSourceAccountInfo getSelectedAccount()
	{
		// Comes straight from the list panel, so it may be null when no account is selected.
		return accountInfoListPanel.getSelectedAccount();
	}
	
} // End of EntityIDLabelAndAccountListPanel class.
