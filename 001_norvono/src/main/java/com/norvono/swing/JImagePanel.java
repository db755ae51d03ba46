package com.norvono.swing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A simple panel used as a background for text and other components.
 */
public class JImagePanel extends JPanel
{
    // Members for this class.
    protected ImageIcon backgroundImage = null;
    protected boolean   tileImage       = false;
    protected boolean   sizeSet         = false;

    /**
     * Default class constructor.
     */
    public JImagePanel()
    {
        tileImage = false;

        // Create a thin white border around the canvas.
        setBorder(BorderFactory.createLineBorder(Color.white, 1));
    } // JImagePanel ()

    /**
     * Sets the background image.
     *
     * @param imageIcon The image used for the canvas background.
     */
    public void setIcon(ImageIcon imageIcon)
    {
        backgroundImage = imageIcon;
    } // setIcon (imageIcon)

    /**
     * Enables or disables the tiling of the background image.
     *
     * @param tile If <i>true</i>, the background image is tiled; otherwise, not.
     */
    public void tileImage(boolean tile)
    {
        tileImage = tile;
    } // tileImage (tile)

    /**
     * Paint the component.
     *
     * @param g Graphics context.
     */
    public void paintComponent(Graphics g)
    {
        // The superclass paints first, so the image is drawn over the cleared background.
        super.paintComponent(g);

        if (backgroundImage != null)
        {
            // If the image has completed loading, paint it to the component.
            if (backgroundImage.getImageLoadStatus() == MediaTracker.COMPLETE)
            {
                Rectangle r = getBounds();
                Insets    i = getInsets();

                // Paint a single copy of the image.
                if (!tileImage)
                {
                    // Apply size based on image size, if necessary.
                    if ((backgroundImage.getIconHeight() > 0) && !sizeSet)
                    {
                        setPreferredSize(new Dimension(backgroundImage.getIconWidth(), backgroundImage.getIconHeight()));
                        // The flag is set before packing so later paints skip this block. Without
                        // it, each repaint after pack would pack again. Only the first image that
                        // loads with a positive height sets the preferred size.
                        sizeSet = true;

                        // Loop until the parent dialog component is found.
                        Container parent = getParent();
                        while (parent != null)
                        {
                            // Dialog found. Re-pack it after adjusting the new component preferred size.
                            if (parent instanceof JDialog)
                            {
                                ((JDialog) parent).pack();
                                // Clearing parent ends the walk at the nearest JDialog. Nothing is
                                // packed when no dialog encloses the panel.
                                parent = null;
                            }
                            else
                                parent = parent.getParent();
                        } // while
                    } // if

                    // The single copy is drawn at the inset corner so it sits inside the 1-pixel
                    // border.
                    backgroundImage.paintIcon(this, g, 0 + i.left, 0 + i.top);
                } // if
                // Perform tiling of the image across the panel.
                else
                {
                    Point point = new Point(0, 0);

                    // Tiles start at the panel's top-left corner, not inside the insets, and step
                    // by the icon size. A 100-wide panel with a 30-wide icon gets columns at 0,
                    // 30, 60 and 90, and the last one is clipped.
                    for (int y=point.y; y<r.height; y+=backgroundImage.getIconHeight())             // Rows.
                        for (int x=point.x; x<r.width; x+=backgroundImage.getIconWidth())           // Columns.
                            backgroundImage.paintIcon(this, g, x, y);
                } // else
            } // if
        } // if
    } // paintComponent (g)
} // JImagePanel
