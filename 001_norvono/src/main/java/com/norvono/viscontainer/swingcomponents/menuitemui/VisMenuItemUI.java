/*
 * Menu item delegate that turns on anti-aliasing, then lets the basic menu item painting draw with
 * that same graphics context.
 */
package com.norvono.viscontainer.swingcomponents.menuitemui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * 
 * 
 *  Anti-aliased font
 *
 */
public class VisMenuItemUI extends BasicMenuItemUI
{

    public VisMenuItemUI()
    {
        super();
    }

    public static ComponentUI createUI(  final JComponent c )
    {
        // Each menu item gets its own new delegate, so no per-item state from the basic UI is
        // shared between items.
        return new VisMenuItemUI();
    }

    /**
     * Paint the item
     */
    protected void paintMenuItem( final Graphics g,
                                  final JComponent c,
                                  final Icon checkIcon,
                                  final Icon arrowIcon,
                                  final Color background,
                                  final Color foreground,
                                  final int defaultTextIconGap )
    {
        final Graphics2D gfx = ( Graphics2D ) g;
        // Setting the hint before delegating matters because the superclass draws the text and
        // icons with this same context.
        gfx.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON );
        super.paintMenuItem( gfx, c, checkIcon, arrowIcon, background, foreground, defaultTextIconGap );
    }

}
