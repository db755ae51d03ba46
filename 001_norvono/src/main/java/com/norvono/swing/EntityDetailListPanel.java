/*
 * Stacks a caption label above a list in a one-column GridBagLayout and shows the pair only while
 * there is data to display. setData hides the panel for null or empty input. Otherwise it hands
 * the data to the list, which must also be an EntityDetailCollectionComponent or the cast fails.
 */
package com.norvono.swing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 *<br>Description: collection display panel class - this converts a
 *                 JPanel to a self-populating display of List
 *                 collection entities
 */

public class EntityDetailListPanel extends JPanel
{
    private JLabel label;
    private JList list;

    public EntityDetailListPanel(JLabel _label, JList _list)
    {
	super();
	label = _label;
	list = _list;
        layoutComponents();
    }

    private void layoutComponents() {
	// row starts at -1 so that each ++row puts the label on row 0 and the list on row 1.
	int row = -1;
	GridBagConstraints gbc = null;

	setLayout(new GridBagLayout());

        // label
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
        gbc.gridy = ++row;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 0, 2, 0);
        add(label, gbc);

	// collection
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
        gbc.gridy = ++row;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(list, gbc);
    }

    public void setData (List data) {
	if (data == null || data.size() == 0) {
	    this.setVisible(false);
	    return;
	}

        this.setVisible(true);
	((EntityDetailCollectionComponent)list).setData(data);
    }
}
