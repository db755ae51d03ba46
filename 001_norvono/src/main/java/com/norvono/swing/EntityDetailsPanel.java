/*
 * Shows an entity's details as four stacked, labeled sections: names in a list panel, and
 * addresses, numbers and other attributes in table panels, one per row of a GridBagLayout. The
 * constructor builds every section once. loadFromEntity or loadFromEntityInfo then passes each of
 * the source's four lists through EntityElementDeDuplicator and into its section. Both loaders
 * share one error path: any Exception is logged and reported to the user through AppState instead
 * of being thrown to the caller.
 */
package com.norvono.swing;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.noraanalyzer.NoraAnalyzerApp;
import com.norvono.noraanalyzer.entityresume.AddressTable;
import com.norvono.noraanalyzer.entityresume.AttributeTable;
import com.norvono.noraanalyzer.entityresume.NameList;
import com.norvono.noraanalyzer.entityresume.NumberTable;
import com.norvono.swing.entityrelationutil.EntityElementDeDuplicator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Description: The EntityDetailsPanel is a container that holds panels that are used to show 
 * details for an Entity such as Names, Address, Numbers and other attributes.
 * @see com.norvono.swing.EntityDetailListPanel
 * @see com.norvono.swing.EntityDetailTablePanel
*/

public class EntityDetailsPanel extends JPanel{

	/**
	 * One logger shared by all instances, used only to record load failures at SEVERE level
	 * together with their stack trace.
	 */
	private static Logger logger = Logger.getLogger(EntityDetailsPanel.class.getName());

	/**
	 * Each section is kept as a triple: the header label, the list or table that shows the rows,
	 * and the wrapping panel that the loaders call setData on.
	 */
	private EntityDetailListPanel namePanel;
	private JLabel nameLabel;
	private NameList nameList;

	private EntityDetailTablePanel addressPanel;
	private JLabel addressLabel;
	private AddressTable addressTable;

	private EntityDetailTablePanel numberPanel;
	private JLabel numberLabel;
    private NumberTable numberTable;

	private EntityDetailTablePanel attributePanel;
	private JLabel attributeLabel;
	private AttributeTable attributeTable;

    /**
     * constructor
     */
	public EntityDetailsPanel() {
		super();
		// Builds every section here, so all panel fields are non-null before either loader can
		// run.
		initComponents();
	}

    /**
     * Initializes the layout of the component.
     */
	private void initComponents() {
		//Components
        int row = -1;
        // The row index starts at -1 and each section pre-increments it, so the sections land on
        // rows 0, 1, 2 and 3 in the order they are added. A section inserted between two blocks
        // shifts the ones below it automatically.
        GridBagConstraints gridBagConstraints;

		setLayout( new GridBagLayout() );

        //Name Panel
        nameLabel = new JLabel();
        // Header text comes from the resource/easVisualizer bundle; a missing key throws
        // MissingResourceException here, during construction, not at load time.
        nameLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NamesUsed")); // NOI18N
        nameList = new NameList();
        nameList.setName("nameList"); // NOI18N
        namePanel = new EntityDetailListPanel( nameLabel, nameList );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++row;
        // weightx 1.0 with HORIZONTAL fill stretches each section to the panel's full width. With
        // no weighty set, leftover height is given to no row.
        gridBagConstraints.weightx = 1.0;
        // REMAINDER makes each section the last cell of its row, so sections never sit side by
        // side.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Insets are 6 pixels above, 3 left, 0 below and 5 right; with no bottom inset, the gap
        // between sections comes only from the next section's top inset.
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 5);
        add( namePanel, gridBagConstraints );

        //Address Panel
        addressLabel = new JLabel();
        addressLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Addresses")); // NOI18N
        addressTable = new AddressTable(null);
        addressTable.setName("addressTable"); // NOI18N
        addressPanel = new EntityDetailTablePanel( addressLabel, addressTable );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++row;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 5);
        add( addressPanel, gridBagConstraints );
        
        //Number Panel
        numberLabel = new JLabel();
        numberLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Numbers")); // NOI18N
        numberTable = new NumberTable(null);
        numberTable.setName("numberTable"); // NOI18N
        numberPanel = new EntityDetailTablePanel( numberLabel, numberTable );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++row;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 5);
        add( numberPanel, gridBagConstraints );

        //Attribute Panel
        attributeLabel = new JLabel();
        attributeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("OtherAttributes")); // NOI18N
        attributeTable = new AttributeTable(null);
        attributeTable.setName("attributeTable"); // NOI18N
        attributePanel = new EntityDetailTablePanel( attributeLabel, attributeTable );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++row;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 5);
        add( attributePanel, gridBagConstraints );

	}

    /**
     * Load an EntityDetailPanel from a passed Entity
     * @param curEntity
     */

	public void loadFromEntity( Entity curEntity ) {

	   // All four sections load inside one try. If one step throws, the sections before it already
	   // show the new entity, while those after it keep whatever they showed before.
	   try {
	        // Each raw list from the entity goes through the matching EntityElementDeDuplicator
	        // method first, and only that method's result reaches the panel.
	        namePanel.setData(EntityElementDeDuplicator.removeNameListDups(curEntity.getNameList()));
	        addressPanel.setData(EntityElementDeDuplicator.removeAddressVOListDups(curEntity.getAddressList()));
	        numberPanel.setData(EntityElementDeDuplicator.removeNumberListDups(curEntity.getNumberList()));
	        attributePanel.setData(EntityElementDeDuplicator.removeAttributeListDups(curEntity.getAttributeList()));
	    } catch ( Exception e ) {
	        // Catches any Exception, including a NullPointerException from a null curEntity, and
	        // logs the full stack trace before the user sees a message.
	        logger.log(Level.SEVERE, e.getMessage(), e);
	        // The dialog is owned by the application instance, with the
	        // ErrorLoadingTheEntityInformation text as message and the FatalError text as title;
	        // the method then returns normally.
	        AppState.getInstance().handleError( NoraAnalyzerApp.getInstance(),
	        		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLoadingTheEntityInformation"),ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                  	JOptionPane.ERROR_MESSAGE );
	    }
	}

	/**
     * Load an EntityDetailPanel from a passed Entity Info
     * @param curEntityInfo
     */
	public void loadFromEntityInfo( EntityInfo curEntityInfo ) {

	   // Same four-step load and error handling as loadFromEntity, but reading the lists from an
	   // EntityInfo; keep the two in step when changing the order or the de-duplication.
	   try {
	        namePanel.setData(EntityElementDeDuplicator.removeNameListDups(curEntityInfo.getNameList()));
	        addressPanel.setData(EntityElementDeDuplicator.removeAddressVOListDups(curEntityInfo.getAddressList()));
	        numberPanel.setData(EntityElementDeDuplicator.removeNumberListDups(curEntityInfo.getNumberList()));
	        attributePanel.setData(EntityElementDeDuplicator.removeAttributeListDups(curEntityInfo.getAttributeList()));
	    } catch ( Exception e ) {
	        logger.log(Level.SEVERE, e.getMessage(), e);
	        AppState.getInstance().handleError( NoraAnalyzerApp.getInstance(),
	        		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLoadingTheEntityInformation"),ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                  	JOptionPane.ERROR_MESSAGE );
	    }
	}

}
