/*
 * Split-pane divider that draws its own decoration on top of the stock divider. Its one-touch
 * buttons are bare buttons that carry small triangle icons chosen by orientation. paint adds a
 * light edge line and a pair of arrows, plus embossed dot grips whose count grows with the
 * divider's length. Each grip is seven dark dots with seven light dots offset by one pixel.
 * EASSplitPaneUI creates the divider through createDefaultDivider, and the orientation field set
 * by the base class decides every branch here.
 */
package com.norvono.viscontainer.swingcomponents.splitter;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

public class EASPaneDivider extends BasicSplitPaneDivider {
    /**
     * The base constructor receives the UI, and setBasicSplitPaneUI then ties the divider to that
     * UI's split pane. In BasicSplitPaneDivider, that is where orientation is read and where, for
     * a one-touch pane, the two button factories below are called.
     */
    public EASPaneDivider(final EASSplitPaneUI ui) {
        super(ui);
        setBasicSplitPaneUI(ui);
    }

    @Override
    protected JButton createLeftOneTouchButton() {
        final JButton b = new JButton();
        // The default cursor replaces the divider's resize cursor while the pointer is over the
        // button.
        b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // With no filled background, border or focus ring, only the triangle icon shows on the
        // divider.
        b.setContentAreaFilled(false);
        b.setBorderPainted(false);
        b.setFocusPainted(false);
        // This reads orientation, so it must already be set when the button is built. A vertical
        // split gets an up arrow and any other value gets a left arrow.
        if (orientation == JSplitPane.VERTICAL_SPLIT) {
            b.setIcon(new UpArrowIcon());
        } else {
            b.setIcon(new LeftArrowIcon());
        }

        return b;
    }

    @Override
    protected JButton createRightOneTouchButton() {
        final JButton b = new JButton();
        b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        b.setContentAreaFilled(false);
        b.setBorderPainted(false);
        b.setFocusPainted(false);
        // This mirrors the left button: a down arrow for a vertical split and a right arrow
        // otherwise.
        if (orientation == JSplitPane.VERTICAL_SPLIT) {
            b.setIcon(new DownArrowIcon());
        } else {
            b.setIcon(new RightArrowIcon());
        }
        return b;
    }

    /**
     * Triangle 8 wide and 4 tall with its apex at the top centre. For an icon at (10, 20), the
     * points are (10,24), (14,20) and (18,24), which exactly fill the reported size.
     */
    private class UpArrowIcon implements Icon {
        @Override
        public int getIconHeight() {
            return 4;
        }

        @Override
        public int getIconWidth() {
            return 8;
        }

        @Override
        public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
            final Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            final int[] xPoints = {x, x + 4, x + 8};
            final int[] yPoints = {y + 4, y, y + 4};
            // Outlining before filling covers both the antialiased edge and the interior. No color
            // is set, so the triangle uses whatever color the Graphics already carries.
            g2.drawPolygon(xPoints, yPoints, 3);
            g2.fillPolygon(xPoints, yPoints, 3);
        }
    }

    /**
     * Same 8 by 4 box as the up arrow, with the apex at the bottom centre (x+4, y+4) and the base
     * along y.
     */
    private class DownArrowIcon implements Icon {
        @Override
        public int getIconHeight() {
            return 4;
        }

        @Override
        public int getIconWidth() {
            return 8;
        }

        @Override
        public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
            final Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            final int[] xPoints = {x, x + 4, x + 8};
            final int[] yPoints = {y, y + 4, y};
            g2.drawPolygon(xPoints, yPoints, 3);
            g2.fillPolygon(xPoints, yPoints, 3);
        }
    }

    /**
     * Turned on its side: 4 wide and 8 tall, with the apex at the left middle (x, y+4) and the
     * base along x+4.
     */
    private class LeftArrowIcon implements Icon {
        @Override
        public int getIconHeight() {
            return 8;
        }

        @Override
        public int getIconWidth() {
            return 4;
        }

        @Override
        public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
            final Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            final int[] xPoints = {x + 4, x, x + 4};
            final int[] yPoints = {y, y + 4, y + 8};
            g2.drawPolygon(xPoints, yPoints, 3);
            g2.fillPolygon(xPoints, yPoints, 3);
        }
    }

    /**
     * Mirror of the left arrow, with the base along x and the apex at (x+4, y+4) on the right.
     */
    private class RightArrowIcon implements Icon {
        @Override
        public int getIconHeight() {
            return 8;
        }

        @Override
        public int getIconWidth() {
            return 4;
        }

        @Override
        public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
            final Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            final int[] xPoints = {x, x + 4, x,};
            final int[] yPoints = {y, y + 4, y + 8};
            g2.drawPolygon(xPoints, yPoints, 3);
            g2.fillPolygon(xPoints, yPoints, 3);
        }
    }

    @Override
    public void paint(final Graphics g) {
        // The base divider paints first, so every mark below is drawn over its output.
        super.paint(g);

        // Variables for determining where to draw the arrows and dots.
        final int xOffset = -1;
        final int yOffset = -1;
        // Arrows sit 4 pixels either side of the centre, 8 apart along the divider. Dot grips sit
        // 30 pixels either side. xOffset and yOffset pull the centre back by one pixel on each
        // axis.
        final int arrowUpOffset = -4;
        final int arrowDownOffset = 4;
        final int dotsXOffset = -30;
        final int dotsYOffset = -30;
        final int dotsBottomYOffset = 30;
        final int dotsRightXOffset = 30;

        final Graphics2D g2 = (Graphics2D) g;
        // Antialiasing is set once here and covers every arrow and dot drawn below.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
            // Vertical divider: draw arrows and grip dots when it is more
            // than 6 pixels wide.
            g2.setColor(getBackground().darker());
            // Here width holds the component's height, which is the divider's length, and height
            // holds its width, which is the thickness. So xCenter is mid-thickness and yCenter is
            // mid-length. Example: a divider 10 wide and 400 tall gives width 400, height 10,
            // xCenter 4 and yCenter 199.
            final int width = (int) getSize().getHeight();
            final int height = (int) getSize().getWidth();
            final int xCenter = height / 2 + xOffset;
            final int yCenter = width / 2 + yOffset;

            g2.setColor(getBackground().brighter());
            // Light line down the left edge at x = 0, over the full length.
            g2.drawLine(0, 0, 0, width);

            g2.setColor(getBackground().darker());
            if (height > 6) {
                // First triangle: the tip is at (xCenter + 1, yCenter - 4) and the base is 3
                // pixels to its left, so it points right. With xCenter 4 and yCenter 199, the
                // points are (2,192), (5,195) and (2,198).
                final int[] xPoints = {xCenter - 2,
                                       xCenter + 1,
                                       xCenter - 2,};
                final int[] yPoints = {yCenter + arrowUpOffset - 3,
                                       yCenter + arrowUpOffset,
                                       yCenter + arrowUpOffset + 3,};
                // Filling and then outlining gives the triangle a smoothed edge in the same darker
                // background color.
                g2.fillPolygon(xPoints, yPoints, 3);
                g2.drawPolygon(xPoints, yPoints, 3);

                // The second triangle mirrors the first 8 pixels lower, with its tip at (xCenter -
                // 1, yCenter + 4) so it points left. In the example the points are (6,200),
                // (3,203) and (6,206).
                final int[] xPoints2 = {xCenter + 2,
                                        xCenter - 1,
                                        xCenter + 2,};
                final int[] yPoints2 = {yCenter + arrowDownOffset - 3,
                                        yCenter + arrowDownOffset,
                                        yCenter + arrowDownOffset + 3,};
                g2.fillPolygon(xPoints2, yPoints2, 3);
                g2.drawPolygon(xPoints2, yPoints2, 3);
                // From 100 pixels long, two grips are added 30 above and 30 below the centre. In
                // the 400 example they are centred at y 169 and 229.
                if (width >= 100) {
                    g2.setColor(getBackground().darker());
                    // Dark layer: a column of three dots 6 apart at xCenter, flanked by dots at
                    // xCenter - 2 and xCenter + 2, each 3 above and 3 below. The whole layer sits
                    // one pixel right of and below the light layer.
                    g2.fillOval(xCenter, yCenter + dotsYOffset + 1, 1, 1);
                    g2.fillOval(xCenter, yCenter + dotsYOffset + 1 + 6, 1, 1);
                    g2.fillOval(xCenter, yCenter + dotsYOffset + 1 - 6, 1, 1);
                    g2.fillOval(xCenter - 2, yCenter + 1 + dotsYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 2, yCenter + 1 + dotsYOffset + 3, 1, 1);
                    g2.fillOval(xCenter + 2, yCenter + 1 + dotsYOffset - 3, 1, 1);
                    g2.fillOval(xCenter + 2, yCenter + 1 + dotsYOffset + 3, 1, 1);
                    g2.setColor(getBackground().brighter());
                    // Light layer: the same seven-dot pattern moved one pixel up and left, so each
                    // light dot pairs with a dark one.
                    g2.fillOval(xCenter - 1, yCenter + dotsYOffset, 1, 1);
                    g2.fillOval(xCenter - 1, yCenter + dotsYOffset + 6, 1, 1);
                    g2.fillOval(xCenter - 1, yCenter + dotsYOffset - 6, 1, 1);
                    g2.fillOval(xCenter - 1 - 2, yCenter + dotsYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 1 - 2, yCenter + dotsYOffset + 3, 1, 1);
                    g2.fillOval(xCenter - 1 + 2, yCenter + dotsYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 1 + 2, yCenter + dotsYOffset + 3, 1, 1);
                    g2.setColor(getBackground().darker());
                    // The same two layers again, for the grip at yCenter + 30.
                    g2.fillOval(xCenter, yCenter + dotsBottomYOffset + 1, 1, 1);
                    g2.fillOval(xCenter, yCenter + dotsBottomYOffset + 1 + 6, 1, 1);
                    g2.fillOval(xCenter, yCenter + dotsBottomYOffset + 1 - 6, 1, 1);
                    g2.fillOval(xCenter - 2, yCenter + 1 + dotsBottomYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 2, yCenter + 1 + dotsBottomYOffset + 3, 1, 1);
                    g2.fillOval(xCenter + 2, yCenter + 1 + dotsBottomYOffset - 3, 1, 1);
                    g2.fillOval(xCenter + 2, yCenter + 1 + dotsBottomYOffset + 3, 1, 1);
                    g2.setColor(getBackground().brighter());
                    g2.fillOval(xCenter - 1, yCenter + dotsBottomYOffset, 1, 1);
                    g2.fillOval(xCenter - 1, yCenter + dotsBottomYOffset + 6, 1, 1);
                    g2.fillOval(xCenter - 1, yCenter + dotsBottomYOffset - 6, 1, 1);
                    g2.fillOval(xCenter - 1 - 2, yCenter + dotsBottomYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 1 - 2, yCenter + dotsBottomYOffset + 3, 1, 1);
                    g2.fillOval(xCenter - 1 + 2, yCenter + dotsBottomYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 1 + 2, yCenter + dotsBottomYOffset + 3, 1, 1);

                }
                // This is not an else branch. From 250 pixels long, end grips are drawn as well as
                // the two centre grips, four grips in all.
                if (width >= 250) {
                    int topGripYOffset = 15;
                    // The lower end grip is placed 15 pixels above the bottom edge, read from
                    // getHeight. In the 400 example that is y 385.
                    final int bottomGripYOffset = getHeight() - 15;
                    // When both one-touch buttons exist, the top grip moves down from y 15 to y
                    // 45.
                    if (leftButton != null && rightButton != null) {
                        topGripYOffset += 30;
                    }
                    g2.setColor(getBackground().darker());
                    g2.fillOval(xCenter, topGripYOffset + 1, 1, 1);
                    g2.fillOval(xCenter, topGripYOffset + 1 + 6, 1, 1);
                    g2.fillOval(xCenter, topGripYOffset + 1 - 6, 1, 1);
                    g2.fillOval(xCenter - 2, topGripYOffset + 1 - 3, 1, 1);
                    g2.fillOval(xCenter - 2, topGripYOffset + 1 + 3, 1, 1);
                    g2.fillOval(xCenter + 2, topGripYOffset + 1 - 3, 1, 1);
                    g2.fillOval(xCenter + 2, topGripYOffset + 1 + 3, 1, 1);
                    g2.setColor(getBackground().brighter());
                    g2.fillOval(xCenter - 1, topGripYOffset, 1, 1);
                    g2.fillOval(xCenter - 1, topGripYOffset + 6, 1, 1);
                    g2.fillOval(xCenter - 1, topGripYOffset - 6, 1, 1);
                    g2.fillOval(xCenter - 1 - 2, topGripYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 1 - 2, topGripYOffset + 3, 1, 1);
                    g2.fillOval(xCenter - 1 + 2, topGripYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 1 + 2, topGripYOffset + 3, 1, 1);
                    g2.setColor(getBackground().darker());
                    g2.fillOval(xCenter, bottomGripYOffset + 1, 1, 1);
                    g2.fillOval(xCenter, bottomGripYOffset + 1 + 6, 1, 1);
                    g2.fillOval(xCenter, bottomGripYOffset + 1 - 6, 1, 1);
                    g2.fillOval(xCenter - 2, bottomGripYOffset + 1 - 3, 1, 1);
                    g2.fillOval(xCenter - 2, bottomGripYOffset + 1 + 3, 1, 1);
                    g2.fillOval(xCenter + 2, bottomGripYOffset + 1 - 3, 1, 1);
                    g2.fillOval(xCenter + 2, bottomGripYOffset + 1 + 3, 1, 1);
                    g2.setColor(getBackground().brighter());
                    g2.fillOval(xCenter - 1, bottomGripYOffset, 1, 1);
                    g2.fillOval(xCenter - 1, bottomGripYOffset + 6, 1, 1);
                    g2.fillOval(xCenter - 1, bottomGripYOffset - 6, 1, 1);
                    g2.fillOval(xCenter - 1 - 2, bottomGripYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 1 - 2, bottomGripYOffset + 3, 1, 1);
                    g2.fillOval(xCenter - 1 + 2, bottomGripYOffset - 3, 1, 1);
                    g2.fillOval(xCenter - 1 + 2, bottomGripYOffset + 3, 1, 1);
                }
            } else {
                // Narrow divider: draw three vertical dots.
                g2.setColor(getBackground().darker());
                // Dots are placed 4 apart around width / 2, the mid-length without the yOffset
                // shift, and each dark dot sits one pixel right of and below its light dot. For a
                // divider 5 wide and 400 tall, xCenter is 1 and the dark dots are at y 197, 201
                // and 205.
                g2.drawOval(xCenter, width / 2 + 1, 1, 1);
                g2.drawOval(xCenter, width / 2 + 1 + 4, 1, 1);
                g2.drawOval(xCenter, width / 2 + 1 - 4, 1, 1);
                g2.setColor(getBackground().brighter());
                g2.drawOval(xCenter - 1, width / 2, 1, 1);
                g2.drawOval(xCenter - 1, width / 2 + 4, 1, 1);
                g2.drawOval(xCenter - 1, width / 2 - 4, 1, 1);
            }
        } else {
            g2.setColor(getBackground().darker());
            // The same reading applies here, but now width is the component's height, which is the
            // thickness, and height is its width, which is the length. Example: a divider 600 wide
            // and 8 thick gives width 8, height 600, xCenter 299 and yCenter 3.
            final int width = (int) getSize().getHeight();
            final int height = (int) getSize().getWidth();
            final int xCenter = height / 2 + xOffset;
            final int yCenter = width / 2 + yOffset;
            g2.setColor(getBackground().brighter());
            // Light line along the top edge at y = 0, across the full length.
            g2.drawLine(0, 0, height, 0);

            g2.setColor(getBackground().darker());
            // More than 6 pixels thick gets arrows and grips. Anything thinner falls to the
            // three-dot branch.
            if (width > 6) {
                // Draw the down and up arrows here.
                // Down arrow
                final int[] xPoints = {xCenter + arrowDownOffset - 3,
                                       xCenter + arrowDownOffset,
                                       xCenter + arrowDownOffset + 3,};
                // The tip is 3 pixels below the base, so this triangle points down, 4 right of
                // centre. In the example the points are (300,1), (303,4) and (306,1).
                final int[] yPoints = {yCenter - 2, yCenter + 1, yCenter - 2,};
                g2.fillPolygon(xPoints, yPoints, 3);
                g2.drawPolygon(xPoints, yPoints, 3);

                // Up arrow
                final int[] xPoints2 = {xCenter + arrowUpOffset - 3,
                                        xCenter + arrowUpOffset,
                                        xCenter + arrowUpOffset + 3,};
                // Upward triangle 4 left of centre, with its tip at yCenter - 2. In the example
                // the points are (292,4), (295,1) and (298,4).
                final int[] yPoints2 = {yCenter + 1, yCenter - 2, yCenter + 1,};
                g2.drawPolygon(xPoints2, yPoints2, 3);
                g2.fillPolygon(xPoints2, yPoints2, 3);
                // From 100 pixels long, two grips sit 30 left and 30 right of centre, at x 269 and
                // 329 in the example.
                if (height >= 100) {
                    // Left dots first
                    g2.setColor(getBackground().darker());
                    // Each grip lies along the divider: three dots 6 apart on yCenter, and four
                    // more 3 to either side, 2 above and below.
                    g2.fillOval(xCenter + dotsXOffset, yCenter, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset + 6, yCenter, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset - 6, yCenter, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset - 3, yCenter - 2, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset + 3, yCenter - 2, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset + 3, yCenter + 2, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset - 3, yCenter + 2, 1, 1);
                    g2.setColor(getBackground().brighter());
                    // Light copy of the pattern, shifted one pixel up only, with the same x
                    // positions as the dark dots.
                    g2.fillOval(xCenter + dotsXOffset, yCenter - 1, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset + 6, yCenter - 1, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset - 6, yCenter - 1, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset + 3, yCenter - 1 - 2, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset - 3, yCenter - 1 - 2, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset + 3, yCenter - 1 + 2, 1, 1);
                    g2.fillOval(xCenter + dotsXOffset - 3, yCenter - 1 + 2, 1, 1);
                    // Now the right dots
                    g2.setColor(getBackground().darker());
                    g2.fillOval(xCenter + dotsRightXOffset, yCenter, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset + 6, yCenter, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset - 6, yCenter, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset - 3, yCenter - 2, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset + 3, yCenter - 2, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset + 3, yCenter + 2, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset - 3, yCenter + 2, 1, 1);
                    g2.setColor(getBackground().brighter());
                    g2.fillOval(xCenter + dotsRightXOffset, yCenter - 1, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset + 6, yCenter - 1, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset - 6, yCenter - 1, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset + 3, yCenter - 1 - 2, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset - 3, yCenter - 1 - 2, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset + 3, yCenter - 1 + 2, 1, 1);
                    g2.fillOval(xCenter + dotsRightXOffset - 3, yCenter - 1 + 2, 1, 1);

                }
                if (height >= 250) {
                    // Grip dots near both ends; the first one moves past the
                    // one-touch buttons when they exist.
                    int topGripLocation = 15;
                    // The far grip is placed 15 pixels in from the right edge, read from getWidth.
                    // For a 600 wide divider that is x 585, while the near grip is at 15, or 45
                    // when both buttons exist.
                    final int bottomGripLocation = getWidth() - 15;
                    if (leftButton != null && rightButton != null) {
                        topGripLocation += 30;
                    }
                    g2.setColor(getBackground().darker());
                    // Unlike the centre grips, the end grips are placed by absolute x rather than
                    // relative to xCenter.
                    g2.fillOval(topGripLocation, yCenter, 1, 1);
                    g2.fillOval(topGripLocation + 6, yCenter, 1, 1);
                    g2.fillOval(topGripLocation - 6, yCenter, 1, 1);
                    g2.fillOval(topGripLocation - 3, yCenter - 2, 1, 1);
                    g2.fillOval(topGripLocation + 3, yCenter - 2, 1, 1);
                    g2.fillOval(topGripLocation - 3, yCenter + 2, 1, 1);
                    g2.fillOval(topGripLocation + 3, yCenter + 2, 1, 1);
                    g2.setColor(getBackground().brighter());
                    g2.fillOval(topGripLocation, yCenter - 1, 1, 1);
                    g2.fillOval(topGripLocation + 6, yCenter - 1, 1, 1);
                    g2.fillOval(topGripLocation - 6, yCenter - 1, 1, 1);
                    g2.fillOval(topGripLocation - 3, yCenter - 1 - 2, 1, 1);
                    g2.fillOval(topGripLocation + 3, yCenter - 1 - 2, 1, 1);
                    g2.fillOval(topGripLocation - 3, yCenter - 1 + 2, 1, 1);
                    g2.fillOval(topGripLocation + 3, yCenter - 1 + 2, 1, 1);
                    g2.setColor(getBackground().darker());
                    g2.fillOval(bottomGripLocation, yCenter, 1, 1);
                    g2.fillOval(bottomGripLocation + 6, yCenter, 1, 1);
                    g2.fillOval(bottomGripLocation - 6, yCenter, 1, 1);
                    g2.fillOval(bottomGripLocation - 3, yCenter - 2, 1, 1);
                    g2.fillOval(bottomGripLocation + 3, yCenter - 2, 1, 1);
                    g2.fillOval(bottomGripLocation - 3, yCenter + 2, 1, 1);
                    g2.fillOval(bottomGripLocation + 3, yCenter + 2, 1, 1);
                    g2.setColor(getBackground().brighter());
                    g2.fillOval(bottomGripLocation, yCenter - 1, 1, 1);
                    g2.fillOval(bottomGripLocation + 6, yCenter - 1, 1, 1);
                    g2.fillOval(bottomGripLocation - 6, yCenter - 1, 1, 1);
                    g2.fillOval(bottomGripLocation - 3, yCenter - 1 - 2, 1, 1);
                    g2.fillOval(bottomGripLocation + 3, yCenter - 1 - 2, 1, 1);
                    g2.fillOval(bottomGripLocation - 3, yCenter - 1 + 2, 1, 1);
                    g2.fillOval(bottomGripLocation + 3, yCenter - 1 + 2, 1, 1);
                }
            } else {
                // Narrow divider: draw three horizontal dots.
                g2.setColor(getBackground().darker());
                // Three dots sit 4 apart around the centre, each light dot one pixel directly
                // above its dark dot. For a divider 600 wide and 4 thick, xCenter is 299 and
                // yCenter is 1.
                g2.drawOval(xCenter, yCenter, 1, 1);
                g2.drawOval(xCenter + 4, yCenter, 1, 1);
                g2.drawOval(xCenter - 4, yCenter, 1, 1);
                g2.setColor(getBackground().brighter());
                g2.drawOval(xCenter, yCenter - 1, 1, 1);
                g2.drawOval(xCenter + 4, yCenter - 1, 1, 1);
                g2.drawOval(xCenter - 4, yCenter - 1, 1, 1);
            }
        }
    }
}
