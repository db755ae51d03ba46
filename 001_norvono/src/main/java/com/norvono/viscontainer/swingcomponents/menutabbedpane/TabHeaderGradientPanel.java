package com.norvono.viscontainer.swingcomponents.menutabbedpane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A JPanel that has a two point vertical gradient background.
 * <br/>
 * Useful as a JPanel to put in the NORTH section of a
 * BorderLayout and fill the entire top screen nicely.
 *
 *
 */
public class TabHeaderGradientPanel extends JPanel
{
    /**
     * -1 means no percentage was given; MenuTabbedPane passes 100.
     */
    private int secondPointWidthPercent = -1; //percentage of width to blend in 2nd point.

    public TabHeaderGradientPanel()
    {
        super();
    }

    /**
     * @param widthPercentage- percentage of the width to place the 2nd gradient point
     */
    public TabHeaderGradientPanel( int widthPercentage )
    {
        super();
        this.secondPointWidthPercent = widthPercentage;
    }

    /**
     * The height is the biggest Y of an added component
     * plus the biggest component height.  The width remains that of the super class.
     */
    public Dimension getPreferredSize()
    {
        // Validates first, so the children's bounds reflect the current layout.
        this.validate();
        //the super will return a dimension based on the preferred size set or
        //based on the JPanel wrapping of components added
        Dimension superSize = super.getPreferredSize();
        int maxHeight = 0;
        int maxY = 0;
        //loop through the components in the panel and find the
        //largest Y position and then height.
        for ( int i = 0; i < this.getComponentCount(); i++ )
        {
            // Example: with FlowLayout wrapping tabs 28 high onto a second row at y 28, the height
            // is 28 + 28 = 56.
            int componentY = ( int ) this.getComponent( i ).getBounds().getY();
            maxY = Math.max( maxY, componentY );
            maxHeight = Math.max( maxHeight, this.getComponent( i ).getHeight() );
        }
        // The width comes from the superclass. With no children the height is 0.
        return new Dimension( ( int ) superSize.getWidth(), maxY + maxHeight );
    }

    /**
     * Gradient vertical fill to component.
     */
    public void paintComponent( final Graphics graphics )
    {
        final Graphics2D g = ( Graphics2D ) graphics;
        //percentage of the width to blend to
        double secondPointWidth = ( double ) this.secondPointWidthPercent / 100;
        //get the second point x value
        int secondPointX = ( int ) Math.abs( this.getWidth() * secondPointWidth );
        //set the color of the graphics context
        final GradientPaint gp = new GradientPaint( 0, 0, new Color( 91, 123, 150 ),
                0, this.getHeight(), new Color( 154, 175, 194 ),
                false );
        g.setPaint( gp );
        // Fills only the visible area, with a vertical gradient from top to bottom.
        g.fill( this.getVisibleRect() );
    }
}
