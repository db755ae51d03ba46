/*
 * A Metal scroll bar UI that changes only how the thumb is painted. The thumb gets a cyclic white
 * to blue-grey gradient fill, and Metal's shadow outline, highlight lines and focus rectangle are
 * still drawn on top. Colours come from UIManager once, when the class is initialised, and are
 * shared by every instance.
 */
package com.norvono.viscontainer.swingcomponents.easscrollbar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

public class EASScrollBarUI extends MetalScrollBarUI{

    /**
     * Being static, these values are read a single time, so a later change of look and feel does
     * not update them.
     */
    private static Color shadowColor = UIManager.getColor("ScrollBar.shadow");
    private static Color highlightColor = UIManager.getColor("ScrollBar.highlight");
    private static Color darkShadowColor = UIManager.getColor("ScrollBar.darkShadow");
    private static Color thumbColor = UIManager.getColor("ScrollBar.thumb");
    private static Color thumbFocusColor = UIManager.getColor("ScrollBar.focus");
    private static Color thumbShadow = UIManager.getColor("ScrollBar.thumbShadow");
    private static Color thumbHighlightColor = UIManager.getColor("ScrollBar.thumbHighlight");

    public static ComponentUI createUI( JComponent c ) {
	return new EASScrollBarUI();
    }

    /**
     * Paints the thumb.
     */
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
	// A disabled scroll bar shows no thumb at all.
	if (!c.isEnabled()) {
	    return;
	}
	boolean leftToRight = scrollbar.getComponentOrientation().isLeftToRight();
	// After this translate, all thumb drawing can use coordinates relative to the thumb's top-left
	// corner. The final translate undoes it.
	g.translate(thumbBounds.x, thumbBounds.y);

	if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
	    if (! isFreeStanding) {
	        if ( !leftToRight ) {
	            // because the border is painted 1 pixel over to the left
	            thumbBounds.width++;
	            g.translate(-1, 0);
	        } else {
	            // A scroll bar that is not free-standing widens the thumb by 2 pixels so it covers
	            // the track border. thumbBounds is changed in place, so this widening is reversed
	            // at the end of the branch.
	            thumbBounds.width += 2;
	        }
	    }
            Graphics2D g2 = (Graphics2D)g;
            // The gradient is cyclic across width-2. For a 15-pixel thumb that is not
            // free-standing, the width becomes 17 and the colours repeat every 15 pixels.
            g2.setPaint(new GradientPaint(0,0,new Color( 255 , 255 , 255 ) ,thumbBounds.width - 2,0,new Color( 169 , 182 , 203 ),true));
            g2.fillRect(0, 0, thumbBounds.width - 2, thumbBounds.height -1);
	    g.setColor(thumbShadow);
	    g.drawRect(0, 0, thumbBounds.width - 2, thumbBounds.height - 1);
	    g.setColor(thumbHighlightColor);
	    g.drawLine(1, 1, thumbBounds.width - 3, 1);
	    g.drawLine(1, 1, 1, thumbBounds.height - 2);

	    // The focus ring is inset 2 pixels inside the highlight lines.
	    if (scrollbar.hasFocus()) {
		g.setColor(thumbFocusColor);
		g.drawRect(2, 2, thumbBounds.width - 6, thumbBounds.height - 5);
	    }
	    // Restores the width so the caller's rectangle leaves this method unchanged.
	    if (! isFreeStanding) {
	        if ( !leftToRight ) {
	            thumbBounds.width--;
	            // undo the earlier translate() call
	            g.translate(1, 0);
	        } else {
	            thumbBounds.width -= 2;
	        }
	    }
	} else { // JScrollBar.HORIZONTAL
	    if (! isFreeStanding) {
		// Horizontal thumbs grow in height instead of width, for the same border-covering reason.
		thumbBounds.height += 2;
	    }

	    Graphics2D g2 = (Graphics2D)g;
            // This gradient runs vertically, so the shading follows the thumb's height.
            g2.setPaint(new GradientPaint(0,0,new Color( 255 , 255 , 255 ) ,0,thumbBounds.height -1 ,new Color( 169 , 182 , 203 ),true));
            
	    g2.fillRect(0, 0, thumbBounds.width - 2, thumbBounds.height -1);
	    g.setColor(thumbShadow);
	    g.drawRect(0, 0, thumbBounds.width - 1, thumbBounds.height - 2);
	    g.setColor(thumbHighlightColor);
	    g.drawLine(1, 1, thumbBounds.width - 3, 1);
	    g.drawLine(1, 1, 1, thumbBounds.height - 2);

	    if (scrollbar.hasFocus()) {
		g.setColor(thumbFocusColor);
		g.drawRect(2, 2, thumbBounds.width - 6, thumbBounds.height - 5);
	    }
	    if (! isFreeStanding) {
		// Undoes the height change made above.
		thumbBounds.height -= 2;
	    }
	}
	// Translate back
	g.translate(-thumbBounds.x, -thumbBounds.y);
    }
}
