/*
 * Paints a split-pane divider with a one-pixel highlight edge, a pair of opposing triangles at its
 * centre and, when the bar is long enough, embossed dot clusters. It also supplies borderless
 * one-touch buttons that show small triangle icons instead of text. EASSplitPaneUI creates it and
 * passes itself in, and the base class calls the two button factories when one-touch expansion is
 * on. Every shape is worked out from the divider's current size on each paint, and every colour is
 * a darker or brighter shade of the background.
 */
package com.norvono.swing;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

/**  This class overrides the BasicSplitPaneDivider.
  *<p>
  *<br>Description: This class paints the dotted spaces (give it background area)
  *		   as well as painting the buttons to collapse and expand the panels.
  *
  */
public class EASPaneDivider extends BasicSplitPaneDivider {

    public EASPaneDivider(EASSplitPaneUI _ci) {
	super(_ci);
	// this needs to be set.
	setBasicSplitPaneUI(_ci);
    }

    /**
     * Builds the button that collapses toward the top or left. The default cursor keeps the
     * divider's resize cursor off the button, and with no fill, border or focus ring only the icon
     * is drawn. SwingConstants.HORIZONTAL has the same value as JSplitPane.VERTICAL_SPLIT, so a
     * divider between stacked panes gets the up arrow and one between side-by-side panes gets the
     * left arrow.
     */
    protected JButton createLeftOneTouchButton() {
	JButton jb = new JButton();
	jb.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	jb.setContentAreaFilled(false);
	jb.setBorderPainted(false);
	jb.setFocusPainted(false);
	// use an icon rather than a text label
	if (orientation == SwingConstants.HORIZONTAL)
	    jb.setIcon(new UpArrowIcon());
	else
	    jb.setIcon(new LeftArrowIcon());
	return jb;
    }

    /**
     * Mirror of the left button with the same styling: stacked panes get the down arrow and
     * side-by-side panes get the right arrow.
     */
    protected JButton createRightOneTouchButton() {
	JButton jb = new JButton();
	jb.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	jb.setContentAreaFilled(false);
	jb.setBorderPainted(false);
	jb.setFocusPainted(false);
	// use an icon rather than a text label
	if (orientation == SwingConstants.HORIZONTAL)
	    jb.setIcon(new DownArrowIcon());
	else
	    jb.setIcon(new RightArrowIcon());
	return jb;
    }

    /**
     * The base divider paints first, and every decoration below is drawn over it.
     */
    public void paint(Graphics g) {
	super.paint(g);

	int x = 0;
	int y = 0;
	int height = 0;
	int width = 0;
	int baseOffset = -4;  // offset of the first arrow
	int increment = 4;    // offset of the second arrow
	int offset = 30; // room left for the one-touch buttons
	// offset1 and offset2 place the two middle dot clusters 30 pixels before and after the centre,
	// along the divider's length.
	int offset1 = -30;
	int offset2 = 30;
	int offset3 = 15; // distance of the end dots from the divider's ends


	Graphics2D g2 = (Graphics2D)g;

    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	// HORIZONTAL_SPLIT means side-by-side panes, so the divider is an upright bar whose length
	// runs along y and whose thickness runs along x.
	if (orientation == JSplitPane.HORIZONTAL_SPLIT) {

	    g2.setColor(getBackground().darker());
	    height = (int)getSize().getHeight();
	    width = (int)getSize().getWidth();
	    // The centre point is one pixel up and left of the exact middle; for a 10 by 400 divider,
	    // x is 4 and y is 199.
	    x = (width/2 - 1);
	    y = (height/2 - 1);

	    g2.setColor(getBackground().brighter());
	    // A light line down the left edge gives the bar a raised look.
	    g2.drawLine(0,0,0,height);
	    g2.setColor(getBackground().darker());


	    // Arrows need more than 6 pixels of thickness; a narrower bar falls through to the
	    // three-dot branch.
	    if (width > 6) {

		//Paint the arrows by hand...
		int firstXpoints[] = { x-2, x+1, x-2 };
		// The first triangle points right, with its tip at x+1, centred 4 pixels above y; with x
		// at 4 and y at 199 its points are (2,192), (5,195) and (2,198).
		int firstYpoints[] = { y+baseOffset-3, y+baseOffset, y+baseOffset+3};

		g2.fillPolygon(firstXpoints, firstYpoints, 3);
		g2.drawPolygon(firstXpoints, firstYpoints, 3);

		int secondXpoints[] = { x+2, x-1, x+2 };
		// The second triangle mirrors the first: it points left, with its tip at x-1, centred 4
		// pixels below y, at (6,200), (3,203) and (6,206).
		int secondYpoints[] = { y+increment-3, y+increment, y+increment+3};

		g2.fillPolygon(secondXpoints, secondYpoints, 3);
		g2.drawPolygon(secondXpoints, secondYpoints, 3);

		// A bar at least 100 long gets two clusters, 30 pixels either side of the centre.
		if (height >= 100) {
		    int oy = offset1;

        	    // draw dots
			g2.setColor(getBackground().darker());
			// Each cluster is seven dark dots: a centre dot, two dots 6 pixels along the bar, and
			// four dots 2 across and 3 along. The same seven follow in a light shade, shifted one
			// pixel left and up, so the pair reads as an embossed pattern.
			g2.fillOval(x,(y+oy)+1,1,1);
			g2.fillOval(x,(y+oy)+1+increment+2,1,1);
			g2.fillOval(x,(y+oy)+1-increment-2,1,1);
			g2.fillOval(x-2,(y+1+oy)-3,1,1);
			g2.fillOval(x-2,(y+1+oy)+3,1,1);
			g2.fillOval(x+2,(y+1+oy)-3,1,1);
			g2.fillOval(x+2,(y+1+oy)+3,1,1);

			g2.setColor(getBackground().brighter());
			g2.fillOval(x-1,y+oy,1,1);
			g2.fillOval(x-1,(y+oy)+increment+2,1,1);
			g2.fillOval(x-1,(y+oy)-increment-2,1,1);
			g2.fillOval((x-1-2),(y-3+oy),1,1);
			g2.fillOval((x-1-2),(y+3+oy),1,1);
			g2.fillOval((x-1+2),(y-3+oy),1,1);
			g2.fillOval((x-1+2),(y+3+oy),1,1);

			g2.setColor(getBackground().darker());
			// The same cluster is drawn at offset2, 30 pixels past the centre.
			g2.fillOval(x,(y+offset2)+1,1,1);
			g2.fillOval(x,(y+offset2)+1+increment+2,1,1);
			g2.fillOval(x,(y+offset2)+1-increment-2,1,1);
			g2.fillOval((x-2),(y+1+offset2)-3,1,1);
			g2.fillOval((x-2),(y+1+offset2)+3,1,1);
			g2.fillOval((x+2),(y+1+offset2)-3,1,1);
			g2.fillOval((x+2),(y+1+offset2)+3,1,1);

			g2.setColor(getBackground().brighter());
			g2.fillOval((x-1),offset2+y,1,1);
			g2.fillOval((x-1),(offset2+y)+increment+2,1,1);
			g2.fillOval((x-1),(offset2+y)-increment-2,1,1);
			g2.fillOval((x-1-2),(offset2-3+y),1,1);
			g2.fillOval((x-1-2),(offset2+3+y),1,1);
			g2.fillOval((x-1+2),(offset2-3+y),1,1);
			g2.fillOval((x-1+2),(offset2+3+y),1,1);
		}

		// A bar at least 250 long also gets clusters 15 pixels in from each end. With both
		// one-touch buttons present, the top cluster moves to 45 to clear them, while the bottom
		// one stays at the height minus 15, for example 385 for a 400-pixel bar.
		if (height >= 250) {

		    int oy = offset3;
		    int bottomY = getHeight()-offset3;
		    if (leftButton != null && rightButton != null)
			oy += offset;

			g2.setColor(getBackground().darker());
			g2.fillOval(x,(oy)+1,1,1);
			g2.fillOval(x,(oy)+1+increment+2,1,1);
			g2.fillOval(x,(oy)+1-increment-2,1,1);
			g2.fillOval(x-2,(1+oy)-3,1,1);
			g2.fillOval(x-2,(1+oy)+3,1,1);
			g2.fillOval(x+2,(1+oy)-3,1,1);
			g2.fillOval(x+2,(1+oy)+3,1,1);

			g2.setColor(getBackground().brighter());
			g2.fillOval(x-1,oy,1,1);
			g2.fillOval(x-1,oy+increment+2,1,1);
			g2.fillOval(x-1,oy-increment-2,1,1);
			g2.fillOval((x-1-2),oy-3,1,1);
			g2.fillOval((x-1-2),oy+3,1,1);
			g2.fillOval((x-1+2),oy-3,1,1);
			g2.fillOval((x-1+2),oy+3,1,1);

			g2.setColor(getBackground().darker());
			g2.fillOval(x,(bottomY)+1,1,1);
			g2.fillOval(x,(bottomY)+1+increment+2,1,1);
			g2.fillOval(x,(bottomY)+1-increment-2,1,1);
			g2.fillOval((x-2),(1+bottomY)-3,1,1);
			g2.fillOval((x-2),(1+bottomY)+3,1,1);
			g2.fillOval((x+2),(1+bottomY)-3,1,1);
			g2.fillOval((x+2),(1+bottomY)+3,1,1);

			g2.setColor(getBackground().brighter());
			g2.fillOval((x-1),(bottomY),1,1);
			g2.fillOval((x-1),(bottomY)+increment+2,1,1);
			g2.fillOval((x-1),(bottomY)-increment-2,1,1);
			g2.fillOval((x-1-2),(bottomY)-3,1,1);
			g2.fillOval((x-1-2),(bottomY)+3,1,1);
			g2.fillOval((x-1+2),(bottomY)-3,1,1);
			g2.fillOval((x-1+2),(bottomY)+3,1,1);
		}


	    } else { //panel is too small for the arrows.  Just show a few dots.

		// On a thin bar, three dark dots sit 4 pixels apart around the middle, each with a light
		// dot one pixel left and up.
		g2.setColor(getBackground().darker());
		g2.drawOval(x,(height/2)+1,1,1);
		g2.drawOval(x,(height/2)+1+increment,1,1);
		g2.drawOval(x,(height/2)+1-increment,1,1);

		g2.setColor(getBackground().brighter());
		g2.drawOval(x-1,height/2,1,1);
		g2.drawOval(x-1,(height/2)+increment,1,1);
		g2.drawOval(x-1,(height/2)-increment,1,1);
	    }
	} else {
	    // For a divider between stacked panes the bar lies flat and its length runs along x, so
	    // every offset below swaps axes compared with the branch above.
	    g2.setColor(getBackground().darker());
	    height = (int)getSize().getHeight();
	    width = (int)getSize().getWidth();
	    x = (width/2 - 1);
	    y = (height/2 - 1);

	    g2.setColor(getBackground().brighter());
	    // A light line along the top edge gives the raised look here.
	    g2.drawLine(0,0,width,0);
	    g2.setColor(getBackground().darker());

	    // Thickness now lies along y, so the arrows need a height above 6.
	    if (height > 6) {

		// arrows
		int xPoints1[] = { x+increment-3, x+increment, x+increment+3 };
		// This triangle points down, with its tip at y+1, centred 4 pixels right of x; with x at
		// 199 and y at 4 its points are (200,2), (203,5) and (206,2).
		int yPoints1[] = { (y-2), y+1, (y-2) };

		g2.fillPolygon(xPoints1, yPoints1, 3);
		g2.drawPolygon(xPoints1, yPoints1, 3);

		int xPoints2[] = { x+baseOffset-3, x+baseOffset, x+baseOffset+3 };
		// This triangle points up, centred 4 pixels left of x, at (192,5), (195,2) and (198,5).
		int yPoints2[] = { y+1, (y-2), y+1 };

		g2.drawPolygon(xPoints2, yPoints2, 3);
		g2.fillPolygon(xPoints2, yPoints2, 3);

		// Dark dots sit on row y and light ones on row y-1, so in this branch the light copy moves
		// only up, not left.
		if (width >= 100) {
			int ox = offset1;

        		// draw dots
			g2.setColor(getBackground().darker());			
			g2.fillOval(x+ox,(y),1,1);
			g2.fillOval(x+ox+increment+2,(y),1,1);
			g2.fillOval(x+ox-increment-2,(y),1,1);
			g2.fillOval(x-3+ox,(y-2),1,1);
			g2.fillOval(x+3+ox,(y-2),1,1);
			g2.fillOval(x+3+ox,(y+2),1,1);
			g2.fillOval(x-3+ox,(y+2),1,1);

			g2.setColor(getBackground().brighter());
			g2.fillOval(x+ox,y-1,1,1);
			g2.fillOval(x+ox+increment+2,(y-1),1,1);
			g2.fillOval(x+ox-increment-2,(y-1),1,1);
			g2.fillOval(x+ox+3,(y-1-2),1,1);
			g2.fillOval(x+ox-3,(y-1-2),1,1);
			g2.fillOval(x+ox+3,(y-1+2),1,1);
			g2.fillOval(x+ox-3,(y-1+2),1,1);

			g2.setColor(getBackground().darker());
			g2.fillOval(x+offset2,(y),1,1);
			g2.fillOval(x+offset2+increment+2,(y),1,1);
			g2.fillOval(x+offset2-increment-2,(y),1,1);
			g2.fillOval(x-3+offset2,(y-2),1,1);
			g2.fillOval(x+3+offset2,(y-2),1,1);
			g2.fillOval(x+3+offset2,(y+2),1,1);
			g2.fillOval(x-3+offset2,(y+2),1,1);

			g2.setColor(getBackground().brighter());
			g2.fillOval(x+offset2,y-1,1,1);
			g2.fillOval(x+offset2+increment+2,(y-1),1,1);
			g2.fillOval(x+offset2-increment-2,(y-1),1,1);
			g2.fillOval(x+offset2+3,(y-1-2),1,1);
			g2.fillOval(x+offset2-3,(y-1-2),1,1);
			g2.fillOval(x+offset2+3,(y-1+2),1,1);
			g2.fillOval(x+offset2-3,(y-1+2),1,1);
		}

		// The left end cluster is pushed from 15 to 45 when both one-touch buttons exist; rightX
		// follows the current width.
		if (width >= 250) {
			int ox = offset3;
			int rightX = getWidth()-offset3;
			if (leftButton != null && rightButton != null)
			    ox += offset;

        		// draw dots
			g2.setColor(getBackground().darker());
			g2.fillOval(ox,y,1,1);
			g2.fillOval((ox+increment+2),y,1,1);
			g2.fillOval((ox-increment-2),y,1,1);
			g2.fillOval((-3+ox),(y-2),1,1);
			g2.fillOval((3+ox),(y-2),1,1);
			g2.fillOval((-3+ox),(+y+2),1,1);
			g2.fillOval((3+ox),(y+2),1,1);

			g2.setColor(getBackground().brighter());
			g2.fillOval(ox,(y-1),1,1);
			g2.fillOval((ox+increment+2),(y-1),1,1);
			g2.fillOval((ox-increment-2),(y-1),1,1);
			g2.fillOval((-3+ox),(y-1-2),1,1);
			g2.fillOval((3+ox),(y-1-2),1,1);
			g2.fillOval((-3+ox),(y-1+2),1,1);
			g2.fillOval((3+ox),(y-1+2),1,1);

			g2.setColor(getBackground().darker());
			g2.fillOval((rightX),(y),1,1);
			g2.fillOval((rightX+increment+2),(y),1,1);
			g2.fillOval((rightX-increment-2),(y),1,1);
			g2.fillOval((-3+rightX),(y-2),1,1);
			g2.fillOval((3+rightX),(y-2),1,1);
			g2.fillOval((-3+rightX),(y+2),1,1);
			g2.fillOval((3+rightX),(y+2),1,1);

			g2.setColor(getBackground().brighter());
			g2.fillOval((rightX),(y-1),1,1);
			g2.fillOval((rightX+increment+2),(y-1),1,1);
			g2.fillOval((rightX-increment-2),(y-1),1,1);
			g2.fillOval((-3+rightX),(y-1-2),1,1);
			g2.fillOval((3+rightX),(y-1-2),1,1);
			g2.fillOval((-3+rightX),(y-1+2),1,1);
			g2.fillOval((3+rightX),(y-1+2),1,1);
		}

	    } else { //panel is too small for the arrows.  Just show a few dots.

			// On a thin bar, three dots sit 4 pixels apart along the centre row, with light copies
			// one row above.
			g2.setColor(getBackground().darker());
			g2.drawOval(x,(y),1,1);
			g2.drawOval(x+increment,(y),1,1);
			g2.drawOval(x-increment,(y),1,1);

			g2.setColor(getBackground().brighter());
			g2.drawOval(x,(y-1),1,1);
			g2.drawOval(x+increment,(y-1),1,1);
			g2.drawOval(x-increment,(y-1),1,1);

	   }
	}
    }

    /**
     * Triangles are drawn from fixed points offset by the x and y passed in, so they land where
     * the button places the icon. The reported size, 8 wide and 4 high, matches the point arrays.
     */
    private class UpArrowIcon implements Icon {
	public int getIconHeight() {
	    return 4;
	}
	public int getIconWidth() {
	    return 8;
	}
	public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D)g;

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    	    int xPoints[] = { x, x+4, x+8 };
    	    // The apex is at the top middle and the base runs along the bottom, so the triangle
    	    // points up; it is outlined, then filled.
    	    int yPoints[] = { y+4, y, y+4};

            g2.drawPolygon(xPoints,yPoints,3);
            g2.fillPolygon(xPoints,yPoints,3);
	}
    }

    private class DownArrowIcon implements Icon {
	public int getIconHeight() {
	    return 4;
	}
	public int getIconWidth() {
	    return 8;
	}
	public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D)g;

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    	    int xPoints[] = { x, x+4, x+8 };
    	    // The apex is at the bottom middle, so this triangle points down.
    	    int yPoints[] = { y, y+4, y};

            g2.drawPolygon(xPoints,yPoints,3);
            g2.fillPolygon(xPoints,yPoints,3);
	}
    }

    private class LeftArrowIcon implements Icon {
	public int getIconHeight() {
	    return 8;
	}
	public int getIconWidth() {
	    return 4;
	}
	public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D)g;

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    	    // The apex is at the left middle, so this triangle points left; it spans 4 wide and 8
    	    // high, matching the reported size.
    	    int xPoints[] = { x+4, x, x+4 };
    	    int yPoints[] = { y, y+4, y+8};

            g2.drawPolygon(xPoints,yPoints,3);
            g2.fillPolygon(xPoints,yPoints,3);
	}
    }

    private class RightArrowIcon implements Icon {
	public int getIconHeight() {
	    return 8;
	}
	public int getIconWidth() {
	    return 4;
	}
	public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D)g;

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    	    // The apex is at the right middle, so this triangle points right.
    	    int xPoints[] = { x, x+4, x };
    	    int yPoints[] = { y, y+4, y+8};

            g2.drawPolygon(xPoints,yPoints,3);
            g2.fillPolygon(xPoints,yPoints,3);
	}
    }
}
