package com.norvono.viscontainer.views.add.disclosure;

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
 * This panel contains a label with the current entity ID, and a list of
 * accounts that are currently associated with the entity ID.
 */
class EntityIDLabelAndAccountListPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    // the currently selected entityInfo value
    private EntityInfo entityInfo;

    private JLabel entityLbl;

    private AccountInfoListPanel accountInfoListPanel;

    /**
     * Construct the panel that contains the current entity id label and
     * AccountListPanel.
     *  
     * @param changeListener listener to listen to account changes
     */
    EntityIDLabelAndAccountListPanel(AccountListPanelChangedListener changeListener) {
        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        // keep track of the row number
        // (first row is 0, increment before adding each component)
        int y = -1;

        // add current entity ID label - empty until an entity is set
        entityLbl = new JLabel();
        // gridwidth REMAINDER gives the label the whole row. The text stays empty until
        // setEntityInfo or emptyEntityInfo is called.
        gridBagLayout.setConstraints(entityLbl, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                // the indents
                                new Insets(5, 0, 0, 0), 0, 0));
        add(entityLbl);

        // add AccountInfoListPanel to a scroll pane
        accountInfoListPanel = new AccountInfoListPanel(changeListener);
        // The account list sits in a scroll pane with weight 1.0 on both axes, so it takes all
        // remaining space.
        JScrollPane accountInfoListScp = new JScrollPane(accountInfoListPanel);
        gridBagLayout.setConstraints(accountInfoListScp, new GridBagConstraints(0, ++y, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                // the indents
                new Insets(0, 0, 0, 0), 0, 0));
        add(accountInfoListScp);

    } // ctor

    /**
     * Set the current entity Info in the panel. Called from the lookup.
     * 
     * @param entityInfo entityInfo object
     */
    void setEntityInfo(EntityInfo entityInfo) {
        // A null entity shows only the "Entity:" prefix, whereas emptyEntityInfo blanks the label
        // completely. Either way the account list receives the same entity.
        this.entityInfo = entityInfo;

        // if non-null entity, set label, else set to "Entity: "
        if (entityInfo != null) {
            // The label reads the prefix, a space and the numeric ID, e.g. the prefix followed by
            // " 42".
            entityLbl.setText(new StringBuffer().append(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity_colon")).append(" ")
                    .append(entityInfo.getId()).toString());
        } else {
            entityLbl.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity_colon"));
        }

        this.accountInfoListPanel.setEntityInfo(entityInfo);
    } // setEntityInfo

    /**
     * Set the entity to null and empty entity info data 
     */
    void emptyEntityInfo() {
        // After this, getEntityInfo returns null, which AddDisclosureView reads to decide whether
        // Create is enabled.
        this.entityInfo = null;
        entityLbl.setText("");
        this.accountInfoListPanel.emptyEntityInfo();
    } // emptyEntityInfo

    /**
     * Get the entity info for this panel.
     * 
     * @return the entity info
     */
    EntityInfo getEntityInfo() {
        return this.entityInfo;
    } // getEntityInfo

    /**
     * Return the DataSourceAccountInfo associated with the selected value. 
     * 
     * @return the DataSourceAccountInfo associated with the selected value
     */
    DataSourceAccountInfo getSelectedAccount() {
        return this.accountInfoListPanel.getSelectedAccount();
    } // getSelectedAccount
} // class EntityIDLabelAndAccountListPanel
