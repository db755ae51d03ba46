/*
 * Shows a caption label, a table header and a table as three rows of a one-column GridBagLayout.
 * The panel starts hidden until setData receives a non-empty list. Data goes to the table, which
 * must also be an EntityDetailCollectionComponent. EntityPanel.adjustTableSize runs once during
 * layout and again after each load.
 */
package com.norvono.swing;

import com.norvono.noraanalyzer.EntityPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 *<br>Description: collection display panel class - this converts a
 *                 JPanel to a self-populating display of List
 *                 collection entities
 */

public class EntityDetailTablePanel extends JPanel
{
    private JLabel label;
    private JTable table;

    public EntityDetailTablePanel(JLabel _label, JTable _table)
    {
	super();
	label = _label;
	table = _table;
	// The panel stays hidden until setData is given at least one row.
	this.setVisible(false);
        layoutComponents();
    }

    private void layoutComponents() {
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

	table.setMinimumSize(new Dimension(75, 15));
        table.setPreferredSize(new Dimension(375, 15));
	table.setRowSelectionAllowed(false);
	EntityPanel.adjustTableSize(table);

	// table header
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
        gbc.gridy = ++row;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The header gets its own row because the table is added directly rather than inside a
        // JScrollPane, which is where a JTable normally places its header.
        add(table.getTableHeader(), gbc);

	// table
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
        gbc.gridy = ++row;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(table, gbc);
    }

    public void setData (List data) {
	if (data == null || data.size() == 0) {
	    this.setVisible(false);
	    return;
	}

	this.setVisible(true);
	((EntityDetailCollectionComponent)table).setData(data);
	// Resizing runs again after the new rows are set, so the table's size follows the amount of
	// data just loaded.
	EntityPanel.adjustTableSize(table);
    }
}
