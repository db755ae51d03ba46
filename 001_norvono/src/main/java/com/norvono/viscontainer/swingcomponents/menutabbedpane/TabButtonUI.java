package com.norvono.viscontainer.swingcomponents.menutabbedpane;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * User Interface for JToggleButton which is used as TabButtons
 * for easier menu plug-in.
 * <br/>
 * Turned on Aliasing and slighty rounded the tab corners.
 *
 *
 */
public class TabButtonUI extends MetalToggleButtonUI
{
    /**
     * createUI returns this shared instance, but TabButton installs a new TabButtonUI in its
     * constructor and in updateUI, so each button has its own.
     */
    private static final TabButtonUI tabButtonUI = new TabButtonUI();
    private boolean pulseButton = false;
    private Color buttonBorderColor = new Color( 33, 66, 99 );
    private Color buttonBorderColorDefaultButton = new Color( 23, 158, 251, 255 );
    private Color buttonForeColor = new Color( 169, 182, 203 );
    private Color reflectionStartColor = new Color( 255, 255, 255, 50 );//50 alpha
    private Color reflectionFinishColor = new Color( 255, 255, 255, 100 );//100 alpha
    private Color buttonPushedBorderColor = new Color( 33, 148, 13 );
    private Color buttonPushedForeColor = new Color( 121, 255, 98 );
    /**
     * Set at the start of each paint and meaningful only during that call.
     */
    private JComponent paintedComponent = null;

    public static ComponentUI createUI( final JComponent c )
    {
        return tabButtonUI;
    }

    /**
     * Paints the rounded tab shape with a gradient fill and border.
     */
    public void paint( final Graphics g, final JComponent c )
    {
        this.paintedComponent = c;
        // The outline rises on the left to y 7, rounds with a quadratic corner to y 2, runs across
        // the top and comes down the right side. The bottom edge is traced back along y height -
        // 1.
        Graphics2D gfx = ( Graphics2D ) g;
        gfx.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_ON );
        //build the object
        GeneralPath generalPath = new GeneralPath();
        //start at bottom left and work counter clockwise
        //move to the start to keep from drawing a line
        generalPath.moveTo( 0, this.paintedComponent.getHeight() - 1 );
        //line to the bottom left rounded corner
        generalPath.lineTo( 1, this.paintedComponent.getHeight() - 1 );
        //line to top left inset corner
        generalPath.lineTo( 1, 7 );
        //curve to bottom left inner corner
        generalPath.quadTo( 2, 2, 7, 2 );
        //line to bottom right inner corner
        generalPath.lineTo( this.paintedComponent.getWidth() - 7, 2 );
        //curve to bottom right upper corner
        generalPath.quadTo( this.paintedComponent.getWidth() - 2, 2, this.paintedComponent.getWidth() - 1, 7 );
        //line to bottom right lower corner
        generalPath.lineTo( this.paintedComponent.getWidth() - 1, this.paintedComponent.getHeight() - 1 );
        //line to beginning to close the general path
        generalPath.lineTo( this.paintedComponent.getWidth(), this.paintedComponent.getHeight() - 1 );
        //we'll worry about the final closing line later, lets close the corner
        generalPath.lineTo( 0, this.paintedComponent.getHeight() - 1 );
        //FILL the object
        //paint with a gradient
        GradientPaint gradientPaint = new GradientPaint( 0, this.paintedComponent.getHeight() - ( this.paintedComponent.getHeight() / 4 ),
                this.paintedComponent.getBackground(),
                0, 0,
                this.paintedComponent.getBackground().darker(),
                false );
        // For height 28, the gradient runs from the background at y 21 to a darker background at y
        // 0. Cycling is off, so below y 21 it stays the plain background.
        gfx.setPaint( gradientPaint );
        //fill the shape
        gfx.fill( generalPath );
        //BORDER
        gradientPaint = new GradientPaint( 0, this.paintedComponent.getHeight(),
                this.paintedComponent.getBackground().darker(),
                0, this.paintedComponent.getHeight() / 2,
                this.buttonBorderColor,
                false );
        // The border goes from a darker background at the bottom to buttonBorderColor at
        // mid-height and above.
        gfx.setPaint( gradientPaint );
        //paint the stroke for the hotspot
        gfx.setStroke( new BasicStroke( 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER ) );
        //draw the object
        gfx.draw( generalPath );
        //now paint the rest
        super.paint( gfx, this.paintedComponent );
    }

    /**
     * Paint the button in the pressed state,
     * <br/>
     * Had to replicate all of the paint set up because the AbstractButton passed at this
     * level is slightly larger and too much adjustments are needed to get the inner values
     * for the GeneralPath.
     * <br/>
     * Copy and adjust.
     */
    protected void paintButtonPressed( final Graphics g, final AbstractButton b )
    {
        Graphics2D gfx = ( Graphics2D ) g;
        gfx.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_ON );
        //build the object
        GeneralPath generalPath = new GeneralPath();
        //start at bottom left and work counter clockwise
        //move to the start to keep from drawing a line
        generalPath.moveTo( 0, b.getHeight() - 1 );
        //line to the bottom left rounded corner
        generalPath.lineTo( 1, b.getHeight() - 1 );
        //line to top left inset corner
        generalPath.lineTo( 1, 7 );
        //curve to bottom left inner corner
        generalPath.quadTo( 2, 2, 7, 2 );
        //line to bottom right inner corner
        generalPath.lineTo( b.getWidth() - 7, 2 );
        //curve to bottom right upper corner
        generalPath.quadTo( b.getWidth() - 2, 2, b.getWidth() - 1, 7 );
        //line to bottom right lower corner
        generalPath.lineTo( b.getWidth() - 1, b.getHeight() - 1 );
        //line to beginning to close the general path
        generalPath.lineTo( b.getWidth(), b.getHeight() - 1 );
        //
        //WE are filling the image using an inner gradient too
        //start at bottom left and work counter clockwise
        //move to the start to keep from drawing a line
        GeneralPath innerGeneralPath = new GeneralPath();
        // The inner path sits one pixel inside the outline. It is left open, and fill closes it
        // with a straight line.
        innerGeneralPath.moveTo( 2, b.getHeight() - 2 );
        //line to top left inset corner
        innerGeneralPath.lineTo( 2, 7 );//offset 5
        //curve to bottom left inner corner
        innerGeneralPath.quadTo( 2, 2, 7, 3 );
        //line to bottom right inner corner
        innerGeneralPath.lineTo( b.getWidth() - 7, 3 );//offset 5
        //curve to bottom right upper corner
        innerGeneralPath.quadTo( b.getWidth() - 2, 2, b.getWidth() - 2, 7 );
        //line to bottom right lower corner
        innerGeneralPath.lineTo( b.getWidth() - 2, b.getHeight() - 2 );
        //FILL the object
        //paint with a gradient
        //paint some inset squares to make a curve
        gfx.fillRect( 0, b.getHeight() - 3, b.getWidth(), b.getHeight() );
        // For height 28, the pressed fill runs from the background at y 9 to
        // buttonPushedBorderColor at the top.
        GradientPaint gradientPaint = new GradientPaint( 0, b.getHeight() / 3, b.getBackground(),
                                    0, 0, this.buttonPushedBorderColor, false );
        gfx.setPaint( gradientPaint );
        //fill the shape
        gfx.fill( innerGeneralPath );
        //BORDER
        gradientPaint = new GradientPaint( 0, b.getHeight(), b.getBackground().darker(),
                                    0, b.getHeight() / 2, this.buttonBorderColor,
                                    false );
        gfx.setPaint( gradientPaint );
        //paint the stroke for the hotspot
        gfx.setStroke( new BasicStroke( 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER ) );
        //draw the object
        gfx.draw( generalPath );
        //now lets add the text
        super.paintButtonPressed( gfx, b );
    }

    protected void paintText( Graphics g,
                              JComponent c,
                              Rectangle textRect,
                              String text )
    {
        Graphics2D gfx = ( Graphics2D ) g;
        gfx.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_ON );
        // The hint is set here too, so text painted through this path is anti-aliased as well.
        super.paintText( gfx, c, textRect, text );
    }

    /**
     * Set focus to the border color rather than the default.
     *
     * @return -the focus color.
     */
    protected Color getFocusColor()
    {
        // The focus ring uses the same color as the tab border.
        return this.buttonBorderColor;
    }

    /**
     * The look of focus is that of a small rectangle around the icon or the text.
     */
    protected void paintFocus( final Graphics g,
                               final AbstractButton b,
                               final Rectangle viewRect,
                               final Rectangle textRect,
                               final Rectangle iconRect )
    {
        //figure which we need to create the rectangle to draw
        //because a valid icon and/or valid text
        final boolean isValidIcon;
        final boolean isValidText;
        // With neither text nor icon this stays empty at the origin, and the ring is drawn 10 wide
        // and 0 high from x -5.
        Rectangle focusRect = new Rectangle();
        if ( b.getIcon() != null )
        {
            isValidIcon = true;
        }
        else
        {
            isValidIcon = false;
        }
        String text;
        if ( ( text = b.getText() ) != null && text.length() > 0 )
        {
            isValidText = true;
        }
        else
        {
            isValidText = false;
        }
        // The ring below is widened by 5px on each side of the chosen rectangle.
        if ( isValidText )
        {
            if ( isValidIcon )
            {
                focusRect = textRect.union( iconRect ).getBounds();
            }
            else
            {
                focusRect = textRect.getBounds();
            }
        }
        else if ( isValidIcon )
        {
            focusRect = iconRect.getBounds();
        }
        //set the color for the rectangle
        g.setColor( this.getFocusColor() );
        //draw the rectangle
        g.drawRect( ( int ) focusRect.getX() - 5, ( int ) focusRect.getY(), ( int ) focusRect.getWidth() + 10, ( int ) focusRect.getHeight() );
    }
}
