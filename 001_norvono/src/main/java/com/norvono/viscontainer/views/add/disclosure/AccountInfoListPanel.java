package com.norvono.viscontainer.views.add.disclosure;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class displays panels with information about <tt>DataSourceAccountInfo</tt> objects
 * telling you the account(s) reported by datasource(s) to a clearinghouse.  A radio button group 
 * is used externally via the <tt>getSelectedAccount</tt> method to retrieve the currently 
 * selected <tt>DataSourceAccountInfo</tt> object.
 */
class AccountInfoListPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;

	private EntityInfo entityInfo;

	private ButtonGroup buttonGroup;
	private AccountListPanelChangedListener accountListPanelChangedListener;
	
	protected static Logger logger = Logger.getLogger(AccountInfoListPanel.class.getName());

	/**
	 * Constructor
	 */
	AccountInfoListPanel(AccountListPanelChangedListener accountListPanelChangedListener) {
		// The listener is called on every clear and refill, so it must not be null.
		this.accountListPanelChangedListener = accountListPanelChangedListener;
	}
	
	/**
	 * Empty the data
	 */
	void emptyEntityInfo() {
		// The listener is notified even though no rows remain.
		entityInfo = null;
		this.removeAll();
		buttonGroup = new ButtonGroup();
		this.validate();
		this.repaint();
		accountListPanelChangedListener.accountListPanelChanged();
	}
	
	/**
	 * Null before the first setEntityInfo, after emptyEntityInfo, or after setEntityInfo(null).
	 */
	EntityInfo getEntityInfo() {
		return entityInfo;			
	}
	
	/**
	 * Fill the list with a new set of objects.
	 */
	void setEntityInfo(EntityInfo entityInfo) {
		this.entityInfo = entityInfo;
		if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel["+this.hashCode()+"].setEntityInfo: ");
		removeAll();
		// A fresh group for each call keeps buttons from the previous entity out of the selection.
		buttonGroup = new ButtonGroup();

		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);
		// Starts at -1 so the first ++y places a row at grid row 0.
		int y = -1;
		
		if (entityInfo==null) {
			if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel["+this.hashCode()+"].setEntityInfo: Entity not found");
			// A null entity gets a single not-found row, then still the expander and a listener
			// call.
			JLabel notFoundLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityNotFound"));
			gbl.setConstraints(notFoundLabel, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,0), 0, 0));
			this.add(notFoundLabel);
		}
		else {
			if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel["+this.hashCode()+"].setEntityInfo: about to: entityInfo.getDataSourceList()");
			List dataSourceList = entityInfo.getDataSourceList();
			if (dataSourceList==null) {
				if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel["+this.hashCode()+"].setEntityInfo: accounts == null, so RETURNING");
				// This exit leaves the panel empty after removeAll. It adds no expander.
				this.validate();
				this.repaint();
				accountListPanelChangedListener.accountListPanelChanged();
				return;
			}
			Iterator iterDataSources = dataSourceList.iterator();
			boolean firstLoop = true;
			while (iterDataSources.hasNext()) {
				// Items that are not DataSourceAccountInfo are skipped and get no row.
				Object object = iterDataSources.next();
				if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel["+this.hashCode()+"].setEntityInfo: in loop, object = " + object);
				if (object instanceof DataSourceAccountInfo) {
					DataSourceAccountInfo dataSourceAccountInfo = (DataSourceAccountInfo) object;
					if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel["+this.hashCode()+"].setEntityInfo: dataSourceAccountInfo.getId() = " + dataSourceAccountInfo.getId());
					// Only the first account starts selected, so a non-empty account list always
					// opens with a selection.
					AccountInfoRadioBtnPanel arp = new AccountInfoRadioBtnPanel(dataSourceAccountInfo, buttonGroup, firstLoop);
					firstLoop = false;
					gbl.setConstraints(arp, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
					this.add(arp);
				}
			}
		}

		// Add a vertically expanding panel at the bottom to keep the account rows together and 
		// prevent vertical expansion of the elements
		JPanel vertExpander = new JPanel();
		// The only component with weighty 1.0, so it takes all spare height and keeps the account
		// rows packed at the top.
		gbl.setConstraints(vertExpander, new GridBagConstraints(0, ++y, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,0,0), 0, 0));
		add(vertExpander);

		this.validate();
		this.repaint();
		accountListPanelChangedListener.accountListPanelChanged();
	}
	
	/**
	 * Null when no button is selected. setEntityInfo or emptyEntityInfo must have run once first,
	 * because buttonGroup is created there.
	 */
	DataSourceAccountInfo getSelectedAccount() {
		AccountInfoRadioBtnPanel.AccountRadioButton selectedButtonModel = getSelectedRadioButton();
		if (selectedButtonModel!=null) {
			if (logger.isLoggable(Level.FINE)) logger.fine("AccountInfoListPanel["+this.hashCode()+"].getSelectedAccount: selectedButtonModel = " + selectedButtonModel.getDataSourceAccountInfo().getId());
			return selectedButtonModel.getDataSourceAccountInfo();
		}
		return null;
	}
	
	private AccountInfoRadioBtnPanel.AccountRadioButton getSelectedRadioButton() {
		// ButtonGroup reports its selection as a ButtonModel, so each button's model is compared
		// against it.
		Enumeration enumButtons = buttonGroup.getElements();
		while (enumButtons.hasMoreElements()) {
			JRadioButton rButton = (JRadioButton) enumButtons.nextElement();
			if (rButton.getModel() == buttonGroup.getSelection())
				return (AccountInfoRadioBtnPanel.AccountRadioButton) rButton;
		}
		return null;
	}
}
