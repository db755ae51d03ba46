/*
 * A JLabel that turns on anti-aliasing in the graphics context before the normal label painting,
 * so its text and shapes draw with smoothed edges.
 */
package com.norvono.swing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class EASAntiAliasedJLabel extends JLabel {

	public EASAntiAliasedJLabel() {
		super();
	}

	public EASAntiAliasedJLabel(String text) {
		super(text);
	}


 
    public void paint(Graphics g) {
        
        // Enable antialiasing before rendering the text
        Graphics2D g2 = (Graphics2D) g;
        // The hint is set on the Graphics passed in, so it stays on that context after this call.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g2);
        
    }

}
