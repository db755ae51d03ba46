/*
 * Gives check-box menu items a painting delegate that switches on antialiasing and then leaves all
 * of the drawing to the basic Swing implementation.
 */
package com.norvono.viscontainer.swingcomponents.checkboxmenuitemui;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

public class VisCheckBoxMenuItemUI extends BasicCheckBoxMenuItemUI {
    public static ComponentUI createUI(JComponent x) {
        return new VisCheckBoxMenuItemUI();
    }

    public void paint(Graphics g, JComponent c) {
        java.awt.Graphics2D g2d = (java.awt.Graphics2D)g;
        // The hint is set before super.paint so that it covers everything the basic delegate
        // draws.
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g2d, c);
    }
}
