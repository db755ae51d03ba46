/*
 * Menu UI delegate that turns on antialiasing for the Graphics it is given, then hands all
 * painting to BasicMenuUI. createUI returns a new delegate for each component.
 */
package com.norvono.viscontainer.swingcomponents.menuui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * This UI for the menus, sets the antialiasing on.
 */
public class VisMenuUI extends BasicMenuUI {
    public static ComponentUI createUI(final JComponent c) {
        return new VisMenuUI();
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {
        final Graphics2D g2 = (Graphics2D) g;
        // The hint is set on the passed Graphics itself, so it applies to everything super.paint
        // draws with it.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g2, c);
    }
}
