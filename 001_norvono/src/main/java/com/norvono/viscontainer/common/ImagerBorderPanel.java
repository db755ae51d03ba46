/*
 * Wraps the given component in a panel with a 4-pixel empty margin and puts a gradient header
 * holding a fixed "Title/Date" label above it, using BorderLayout north and center.
 */
package com.norvono.viscontainer.common;

import com.norvono.swing.GradientPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImagerBorderPanel extends JPanel {
	
	public ImagerBorderPanel(JComponent component) {
		super();
		
		// The extra 20 pixels of height leave room for the header above the component's current
		// size.
		setSize(new Dimension(component.getWidth(), component.getHeight() + 20));
		JPanel compPane = new JPanel();
		compPane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		compPane.setLayout(new BorderLayout());
		compPane.add(component, BorderLayout.CENTER);
		
		this.setLayout(new BorderLayout());
		this.add(compPane, BorderLayout.CENTER);
		
		GradientPanel topPane = new GradientPanel();
		topPane.add(new JLabel("Title/Date"));
		this.add(topPane, BorderLayout.NORTH);
	}

}
