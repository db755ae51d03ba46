/*
 * Shows one radio-button row for each DataSourceAccountInfo in an EntityInfo's data source list.
 * All rows share a single ButtonGroup, so at most one account is selected, and getSelectedAccount
 * maps that selection back to its account. Each rebuild, through setEntityInfo or emptyEntityInfo,
 * replaces the button group, lays out and repaints the panel, then notifies the listener. A null
 * entity shows a not-found label. A null account list leaves the panel empty.
 */
package com.norvono.swing.disclosed_relationships;

import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.entity.EntityInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class AccountInfoListPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private EntityInfo entityInfo;
	/**
	 * Recreated on every rebuild, so the selection lookup only ever sees the buttons of the
	 * current entity.
	 */
	private ButtonGroup buttonGroup;
	
	/**
	 * Called at the end of every rebuild path, including the early return for a null account list.
	 */
	private AccountListPanelChangedListener accountListPanelChangedListener;
	protected static Logger logger = Logger.getLogger(AccountInfoListPanel.class.getName());

	AccountInfoListPanel(AccountListPanelChangedListener accountListPanelChangedListener) {
		this.accountListPanelChangedListener = accountListPanelChangedListener;
	}
	
	void emptyEntityInfo() {
		this.entityInfo = null;
		removeAll();
		// With a fresh empty group, getSelectedAccount returns null until the panel is filled
		// again.
		buttonGroup = new ButtonGroup();
		validate();
		repaint();
		accountListPanelChangedListener.accountListPanelChanged();
	}

	EntityInfo getEntityInfo() {
		return entityInfo;
	}

	void setEntityInfo(EntityInfo entityInfo) {
		this.entityInfo = entityInfo;
		
		if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel[" + hashCode() + "].setEntityInfo: ");  
		removeAll();
		
		buttonGroup = new ButtonGroup();
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		
		// Starts at -1 and is incremented before each add, so the first component lands in grid
		// row 0 and each later one in the next row.
		int gridY = -1;
		if (entityInfo == null) {
			if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel[" + hashCode() + "].setEntityInfo: Entity not found");  
			JLabel entityNotFoundLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityNotFound"));
			gridY++;
			// A REMAINDER gridwidth makes the label span the rest of the row.
			gridBagLayout.setConstraints(entityNotFoundLabel, new GridBagConstraints(0, gridY, GridBagConstraints.REMAINDER, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
			add(entityNotFoundLabel);
		} else {
			if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel[" + hashCode() + "].setEntityInfo: about to: entityInfo.getDataSourceList()");  
			List accounts = entityInfo.getDataSourceList();
			if (accounts == null) {
				if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel[" + hashCode() + "].setEntityInfo: accounts == null, so RETURNING");  
				// Returning here leaves the panel emptied, with no placeholder.
				validate();
				repaint();
				accountListPanelChangedListener.accountListPanelChanged();
				return;
			}
			
			boolean firstAccount = true;
			for (Iterator iter = accounts.iterator(); iter.hasNext();) {
				Object object = iter.next();
				if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel[" + hashCode() + "].setEntityInfo: in loop, object = " + object);  
				// Entries that are not DataSourceAccountInfo are skipped without taking a grid
				// row.
				if (object instanceof DataSourceAccountInfo) {
					DataSourceAccountInfo dataSourceAccountInfo = (DataSourceAccountInfo) object;
					if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel[" + hashCode() + "].setEntityInfo: dataSourceAccountInfo.getId() = " + dataSourceAccountInfo.getId());   
					// firstAccount is true only for the first matching account in list order.
					AccountInfoRadioBtnPanel accountInfoRadioBtnPanel = new AccountInfoRadioBtnPanel(dataSourceAccountInfo, buttonGroup, firstAccount);
					firstAccount = false;
					gridY++;
					// Account rows have a vertical weight of 0, so they keep their preferred
					// height.
					gridBagLayout.setConstraints(accountInfoRadioBtnPanel, new GridBagConstraints(0, gridY, GridBagConstraints.REMAINDER, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					add(accountInfoRadioBtnPanel);
				}
			}
		}
		
		// This filler is the only component with a vertical weight of 1. It absorbs the extra
		// height and keeps the rows packed at the top.
		JPanel placeholderPanel = new JPanel();
		gridY++;
		gridBagLayout.setConstraints(placeholderPanel, new GridBagConstraints(0, gridY, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));
		add(placeholderPanel);

		validate();
		repaint();
		
		accountListPanelChangedListener.accountListPanelChanged();
	}
	
	/**
	 * Returns null when no button in the current group is selected.
	 */
	DataSourceAccountInfo getSelectedAccount() {
		AccountInfoRadioBtnPanel.AccountRadioButton selectedButtonModel = getSelectedRadioButton();
		if (selectedButtonModel != null) {
			if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel[" + hashCode() + "].getSelectedAccount: selectedButtonModel = " + selectedButtonModel.getDataSourceAccountInfo().getId());  
			return selectedButtonModel.getDataSourceAccountInfo();
		} else {
			return null;
		}
	}

	private AccountInfoRadioBtnPanel.AccountRadioButton getSelectedRadioButton() {
		for (Enumeration e = buttonGroup.getElements(); e.hasMoreElements();) {
			JRadioButton radioButton = (JRadioButton) e.nextElement();
			ButtonModel radioButtonModel = radioButton.getModel();
			// The selection is found by comparing each button's model by identity with the group's
			// selected model. The cast relies on every button in the group being an
			// AccountRadioButton.
			if (radioButtonModel == buttonGroup.getSelection()) {
				return (AccountInfoRadioBtnPanel.AccountRadioButton) radioButton;
			}
		}
		return null;
	}
}
