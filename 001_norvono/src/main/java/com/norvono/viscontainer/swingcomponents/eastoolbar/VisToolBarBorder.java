/*
 * Paints only the drag grip of a floatable toolbar and does not call the Metal superclass's
 * paintBorder. The grip is two grooves, each a brighter line beside a darker line taken from the
 * toolbar background. A horizontal toolbar places them near the leading edge, on the left or right
 * depending on component orientation. A vertical toolbar places them as horizontal lines near the
 * top. A toolbar that is not floatable gets no painting. Insets are inherited unchanged from
 * MetalBorders.ToolBarBorder.
 */
package com.norvono.viscontainer.swingcomponents.eastoolbar;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JToolBar;
import javax.swing.plaf.metal.MetalBorders;

public class VisToolBarBorder extends MetalBorders.ToolBarBorder {
    public VisToolBarBorder() { }
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        // Shifts to the border's origin so the fixed offsets below are relative to it. The final
        // translate restores the origin.
        g.translate(x,y);
        if (((javax.swing.JToolBar)c).isFloatable()) {
            if ( ((javax.swing.JToolBar)c).getOrientation() == JToolBar.HORIZONTAL  ) {
                // Left-to-right grooves sit at x=5/6 and x=8/9, with each brighter line left of
                // its darker line.
                if ( c.getComponentOrientation().isLeftToRight() ) {
                    g.setColor(c.getBackground().darker());
                    g.drawLine(6, 5, 6, c.getHeight() - 6);
                    g.setColor(c.getBackground().brighter());
                    g.drawLine(5, 5, 5, c.getHeight() - 6);
                    g.setColor(c.getBackground().darker());
                    g.drawLine(9, 5, 9, c.getHeight() - 6);
                    g.setColor(c.getBackground().brighter());
                    g.drawLine(8, 5, 8, c.getHeight() - 6);
                } else {
                    // The right-to-left case mirrors them from the right edge. For a width of 200,
                    // the darker lines fall at x=194 and 191 and the brighter ones at 195 and 192.
                    g.setColor(c.getBackground().darker());
                    g.drawLine(c.getBounds().width - 6, 5, c.getBounds().width - 6, c.getHeight() - 6);
                    g.setColor(c.getBackground().brighter());
                    g.drawLine(c.getBounds().width - 5, 5, c.getBounds().width - 5, c.getHeight() - 6);
                    g.setColor(c.getBackground().darker());
                    g.drawLine(c.getBounds().width - 9, 5, c.getBounds().width - 9, c.getHeight() - 6);
                    g.setColor(c.getBackground().brighter());
                    g.drawLine(c.getBounds().width - 8, 5, c.getBounds().width - 8, c.getHeight() - 6);
                }
            } else { // vertical
                // Vertical toolbars draw the grooves as horizontal lines at y=5/6 and y=8/9,
                // running from x=5 to width-5.
                g.setColor(c.getBackground().darker());
                g.drawLine(5, 6, c.getWidth() - 5, 6);
                g.setColor(c.getBackground().brighter());
                g.drawLine(5, 5, c.getWidth() - 5, 5);
                g.setColor(c.getBackground().darker());
                g.drawLine(5, 9, c.getWidth() - 5, 9);
                g.setColor(c.getBackground().brighter());
                g.drawLine(5, 8, c.getWidth() - 5, 8);
            }
        }
        g.translate(-x,-y);
    }
}
