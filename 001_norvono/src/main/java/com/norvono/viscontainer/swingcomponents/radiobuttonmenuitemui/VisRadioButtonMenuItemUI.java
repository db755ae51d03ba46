/*
 * Radio-button menu item UI delegate that enables antialiasing on the incoming Graphics and then
 * lets BasicRadioButtonMenuItemUI paint as usual, so the item's text and mark are drawn smoothed.
 * createUI returns a fresh delegate for each component and ignores its argument.
 */
package com.norvono.viscontainer.swingcomponents.radiobuttonmenuitemui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

/**
 * This UI for the menu Option, sets the antialiasing on.
 */
public class VisRadioButtonMenuItemUI extends BasicRadioButtonMenuItemUI {
    public static ComponentUI createUI(final JComponent c) {
        return new VisRadioButtonMenuItemUI();
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g2, c);
    }
}
