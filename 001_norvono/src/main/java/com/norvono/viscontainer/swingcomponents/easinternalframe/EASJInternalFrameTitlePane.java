/*
 * Paints an internal frame title bar in the Metal style but with its own gradient. It picks
 * background, foreground and shadow colors by selection state, fills a vertical gradient and draws
 * the shadow edges. It then lays out the frame icon and a title shortened to fit before the first
 * title-bar button. Layout follows component orientation, running from the left edge for
 * left-to-right and from the right edge otherwise.
 */
package com.norvono.viscontainer.swingcomponents.easinternalframe;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalInternalFrameTitlePane;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class EASJInternalFrameTitlePane extends MetalInternalFrameTitlePane {

    private JInternalFrame frame;
    private static final Border handyEmptyBorder = new EmptyBorder(0,0,0,0);

    private String selectedBackgroundKey;
    private String selectedForegroundKey;
    private String selectedShadowKey;
    private boolean wasClosable;

    public EASJInternalFrameTitlePane(JInternalFrame f)
    {
        super(f);
        frame = f;
    }

    public void paintComponent(Graphics g) {
        // Palette frames keep Metal's own palette painting.
        if ( isPalette )  {
            paintPalette(g);
            return;
        }

        boolean leftToRight = frame.getComponentOrientation().isLeftToRight();
        boolean isSelected = frame.isSelected();
        int width = getWidth();
        int height = getHeight();
        Color background = null;
        Color shadow = null;
        Color fore = null;

        if (isSelected) {
            // A key is used when it is set and the UIManager has a color for it; otherwise the
            // Metal theme default applies. Inactive frames always use the theme defaults.
            if (selectedBackgroundKey != null) {
                background = UIManager.getColor(selectedBackgroundKey);
            }
            if (background == null) {
          background = MetalLookAndFeel.getWindowTitleBackground();
            }

            if (selectedForegroundKey != null) {
                fore = UIManager.getColor(selectedForegroundKey);
            }
            if (selectedShadowKey != null) {
                shadow = UIManager.getColor(selectedShadowKey);
            }
            if (shadow == null) {
                shadow = MetalLookAndFeel.getPrimaryControlDarkShadow();
            }
            if (fore == null) {
                fore = MetalLookAndFeel.getWindowTitleForeground();
            }
        } else { // Not selected
            background = MetalLookAndFeel.getWindowTitleInactiveBackground();
            fore = MetalLookAndFeel.getWindowTitleInactiveForeground();
            shadow = MetalLookAndFeel.getControlDarkShadow();
        }

        // Fill in the background
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        int paintwidth = (int)(width * 0.60);

        //paint gradient
        java.awt.Graphics2D g2 = ((java.awt.Graphics2D)g);
        // A cyclic top-to-bottom gradient covering the whole pane, with different start colors for
        // selected and inactive frames.
        if ( isSelected )
            g2.setPaint(new java.awt.GradientPaint(0,0, new Color(169, 182, 203), 0, height, new Color(255,255,255), true));
        else
             g2.setPaint(new java.awt.GradientPaint(0,0, new Color(204, 204, 204), 0, height, new Color(255,255,255), true));



        g2.fillRect(0,0,width,height);
        g2.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);




        // Draw the bottom line for the title pane
        g.setColor(shadow);
        g.drawLine(0, height - 1, width, height - 1);
        // Draw the top corner pixels
        g.drawLine(0, 0, 0, 0);
        g.drawLine(width - 1, 0, width - 1, 0);


        int titleWidth;
        // Text and icon start 5 pixels in from the leading edge.
        int xOffset = leftToRight ? 5 : width - 5;


        String frameTitle = frame.getTitle();
        Icon icon = frame.getFrameIcon();

        if ( icon != null ) {
            // In right-to-left mode the icon is drawn to the left of xOffset. With a width of 200
            // and a 16-pixel icon, it goes at x=179, and the title then starts from 174.
            if ( !leftToRight )
                xOffset -= icon.getIconWidth();
            int iconY = ((height / 2) - (icon.getIconHeight() / 2));
            icon.paintIcon(frame, g2, xOffset, iconY);
            xOffset += leftToRight ? icon.getIconWidth() + 5 : -5;
        }


        if (frameTitle != null) {
            Font f = getFont();
            g.setFont(f);
            FontMetrics fm = g.getFontMetrics();
            int fHeight = fm.getHeight();

            g.setColor(fore);
            // Sets a baseline that centers the text vertically. For height 20, font height 14 and
            // ascent 11, the baseline is (20-14)/2+11 = 14.
            int yOffset = ((height - fm.getHeight()) / 2) + fm.getAscent();
            Rectangle rect = new Rectangle(0,0,0,0);
            // The first existing button among iconify, maximize and close marks where the title
            // must stop.
            if (frame.isIconifiable()) rect = iconButton.getBounds();
            else if (frame.isMaximizable()) rect = maxButton.getBounds();
            else if (frame.isClosable()) rect = closeButton.getBounds();
            String title;

            int spacing;
            if (leftToRight) {
                // A zero x, as when no button exists, is replaced by the frame's right inset edge
                // less 2 pixels. Example: with xOffset 26 (5 + a 16-pixel icon + 5) and a button
                // at 150, the title gets 150-26-4 = 120 pixels.
                if (rect.x == 0) rect.x = frame.getWidth() - frame.getInsets().right - 2;
                spacing = 4;
                title = getTitle(frameTitle, fm, rect.x - xOffset - spacing);
            } else {
                spacing = 4;
                title = getTitle(frameTitle, fm, xOffset - rect.x - rect.width - spacing);
                // The title must end at the old offset, so its start moves left by its own width.
                xOffset -= SwingUtilities.computeStringWidth(fm, title);
            }



            titleWidth = SwingUtilities.computeStringWidth(fm, title);

            g2.drawString(title,xOffset,yOffset);
            xOffset += leftToRight ? titleWidth + 5 : -5;
        }
    }

}
