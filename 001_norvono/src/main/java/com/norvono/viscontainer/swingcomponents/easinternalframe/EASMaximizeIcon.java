/*
 * Paints a 16-by-16 maximize-button icon. It draws a border-colored square, then an inner square
 * shaded with colors taken from the button UI, then the maximize image at offset 2,2, then a faint
 * white highlight across the top. Pressed buttons switch to the pushed colors.
 */
package com.norvono.viscontainer.swingcomponents.easinternalframe;

import com.norvono.viscontainer.swingcomponents.glassbutton.EASButtonUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class EASMaximizeIcon extends javax.swing.JComponent implements Icon{

    /**
     * Each icon has its own EASButtonUI, used only for its color getters.
     */
    private EASButtonUI buttonUI;
    private Color reflectionStartColor = new Color(255,255,255,50), reflectionFinishColor = new Color(255,255,255,100);
    /**
     * Loaded from the classpath root when the icon is constructed.
     */
    private ImageIcon maxIcon = new ImageIcon(getClass().getResource("/image/e_maximize.gif"));



    public EASMaximizeIcon() {
      buttonUI = new EASButtonUI();
    }

    public int getIconHeight() {
        return 16;
    }

    public int getIconWidth() {
        return 16;
    }

    /**
     * Drawn at the graphics origin rather than at x and y. The component c supplies only the
     * height and the pressed state.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        RoundRectangle2D.Double r2 = new RoundRectangle2D.Double(0,0,16,16,0,0);

        g2d.setPaint(buttonUI.getButtonBorderColor());
        g2d.fill(r2);

        //begin gradient
        final double coeff = .4d;
        // The gradient runs from the bottom edge up to 40% of the height, e.g. from y=16 to y=6 on
        // a 16-pixel button.
        int h = (int)Math.abs(c.getHeight() * coeff);
        int w = (int)Math.abs(c.getWidth() * coeff);

        RoundRectangle2D.Double r = new RoundRectangle2D.Double(1,1,14,14,0,0);
        // The pressed state is read only when c is an AbstractButton; any other component gets the
        // normal colors.
        if ( (c instanceof AbstractButton) && ((AbstractButton)c).getModel().isPressed() ) {
            g2d.setPaint(new GradientPaint(0,c.getHeight(), buttonUI.getButtonPushedForeColor()
                , 0,h, buttonUI.getButtonPushedBorderColor(), false));

        }
        else {
            g2d.setPaint(new GradientPaint(0,c.getHeight(), buttonUI.getButtonForeColor()
                , 0,h, buttonUI.getButtonBorderColor(), false));
        }
        g2d.fill(r);
        //end gradient

        maxIcon.paintIcon(this, g, 2, 2);

        //set alpha for reflection, draw white rectangle with alpha
        RoundRectangle2D.Double r3 = new RoundRectangle2D.Double(1,-7,14,13,5,5);
        // The overlap of the inner square and the raised rounded shape covers y 1 to 6, so the
        // highlight gradient spans 5 pixels.
        java.awt.geom.Area area = new Area(r);
        area.intersect(new Area(r3));
        g2d.setPaint(new GradientPaint(0,0,reflectionStartColor, 0,(int)area.getBounds().getHeight(), reflectionFinishColor, false));
        g2d.fill(area);

        //return graphics to state where antialiasing is off
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_OFF);

    }
}
