/*
 * A Metal toolbar UI that paints its own gradient background before the normal Metal painting
 * runs. Horizontal toolbars shade from light grey at the top to white three quarters of the way
 * down, then get a dark line along the bottom edge. Vertical toolbars shade top to bottom from
 * white to light grey, over a distance of one third of the width. installUI takes the border from
 * UIManager before Metal installation proceeds.
 */
package com.norvono.viscontainer.swingcomponents.eastoolbar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

public class VisToolBarUI extends MetalToolBarUI {
    /**
     * The only colour field used by paint, for the bottom line of horizontal toolbars.
     */
    private Color buttonBorderColor = new Color( 33 , 66 ,99);
    private Color buttonBorderColorDefaultButton = new Color( 23 , 158 , 251 , 255);
    private Color buttonForeColor = new Color( 169 , 182 , 203 );
    private Color reflectionStartColor = new Color( 255 , 255 , 255 , 50 );
    private Color reflectionFinishColor = new Color( 255 , 255 , 255 , 100 );
    private Color buttonPushedBorderColor = new Color(33 , 148 ,13);
    private Color buttonPushedForeColor = new Color(121 , 255 ,98);
    private Color buttonPulseColor = new Color( 204 , 0 , 51 , 0 );

    public VisToolBarUI() { }
    public void installUI( JComponent c) {
        // Any border already set on the toolbar is replaced by the one registered under
        // "ToolBar.border".
        c.setBorder(UIManager.getBorder("ToolBar.border"));
        super.installUI(c);
    }
    public static ComponentUI createUI( JComponent c ) {
        // A new instance is returned for every toolbar.
        return new VisToolBarUI();
    }

    public void paint( java.awt.Graphics g, javax.swing.JComponent c ) {
          Graphics2D g2 = (Graphics2D) g;
          // The gradient is not cyclic, so past its end point the fill stays solid white. For a
          // 40-pixel toolbar the end point is y=30, and rows 30 to 39 are pure white.
          if( ((JToolBar)c).getOrientation() == JToolBar.HORIZONTAL )
              g2.setPaint(new GradientPaint(0 , 0 , new Color(224,226,235) , 0 , c.getHeight()  - c.getHeight()/4 , new Color(255 , 255 , 255) , false ));
          else
              g2.setPaint(new GradientPaint(0 , 0 , new Color( 255 , 255 , 255 ) , 0 , c.getWidth()/3 , new Color( 224,226,235 ) , false ));
          g2.fillRect( 0 , 0 , c.getWidth() , c.getHeight() );
          if( ((JToolBar)c).getOrientation() == JToolBar.HORIZONTAL ) {
              g2.setColor( buttonBorderColor );
              // Draws on the last pixel row (height-1), so it stays inside the component's bounds.
              g2.drawLine( 0 , c.getBounds().height - 1 , c.getBounds().width , c.getBounds().height - 1 );
          }
          super.paint( g2 , c );
    }
}
