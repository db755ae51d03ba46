/*
 * Paints a 16x16 restore-button icon in fixed coordinates from the graphics origin. It draws a
 * solid square in the button border colour, then a gradient inner square, then the restore image,
 * then a translucent white reflection over the top part. The colours come from the EASButtonUI
 * created in the constructor. The gradient uses the pushed colours only when the host component is
 * an AbstractButton whose model reports pressed.
 */
package com.norvono.viscontainer.swingcomponents.easinternalframe;

import com.norvono.viscontainer.swingcomponents.glassbutton.EASButtonUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class EASRestoreIcon extends JComponent implements Icon {
	private EASButtonUI buttonUI;
	private Color reflectionStartColor = new Color(255, 255, 255, 50);
	private Color reflectionFinishColor = new Color(255, 255, 255, 100);
	private ImageIcon maxIcon;

	public EASRestoreIcon() {
		maxIcon = new ImageIcon(this.getClass().getResource(
				"/image/e_restore2.gif")); // NOI18N
		buttonUI = new EASButtonUI();
	}

	@Override
	public int getIconHeight() {
		return 16;
	}

	@Override
	public int getIconWidth() {
		return 16;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		RoundRectangle2D.Double roundRect = new RoundRectangle2D.Double(0, 0,
				16, 16, 0, 0);
		g2.setPaint(this.buttonUI.getButtonBorderColor());
		g2.fill(roundRect);

		double cenerPointWidth = 0.4;
		// The gradient's far end sits at 40% of the host component's height. For a 20-pixel
		// button, centerY is 8, so the fore colour at y=20 blends into the border colour at y=8.
		int centerY = (int) Math.abs(c.getHeight() * cenerPointWidth);
		int centerX = (int) Math.abs(c.getWidth() * (cenerPointWidth));

		RoundRectangle2D.Double roundRect2 = new RoundRectangle2D.Double(1, 1,
				14, 14, 0, 0);
		GradientPaint gPaint;
		if (c instanceof AbstractButton
				&& ((AbstractButton) c).getModel().isPressed()) {
			gPaint = new GradientPaint(0, c.getHeight(), this.buttonUI
					.getButtonPushedForeColor(), 0, centerY, this.buttonUI
					.getButtonPushedBorderColor(), false);
		} else {
			gPaint = new GradientPaint(0, c.getHeight(), this.buttonUI
					.getButtonForeColor(), 0, centerY, this.buttonUI
					.getButtonBorderColor(), false);
		}

		g2.setPaint(gPaint);
		g2.fill(roundRect2);
		int ax = 2;
		int ay = 2;
		// Drawn at (2,2), which places the image just inside the 1-pixel border left by the inner
		// square.
		maxIcon.paintIcon(this, g, ax, ay);

		// reflection
		RoundRectangle2D.Double roundRect1 = new RoundRectangle2D.Double(1, -7,
				14, 13, 5, 5);
		// The rounded rectangle spans y=-7 to 6, so intersecting it with the inner square (1 to
		// 15) leaves only rows 1 to 6. The reflection gradient then fades from alpha 50 to 100
		// over that 5-pixel bounds height.
		Area reflectionArea = new Area(roundRect2);
		reflectionArea.intersect(new Area(roundRect1));
		g2.setPaint(new GradientPaint(0, 0, reflectionStartColor, 0,
				(int) reflectionArea.getBounds().getHeight(),
				reflectionFinishColor, false));
		g2.fill(reflectionArea);
		// Antialiasing is switched off again because the same Graphics goes on to paint other
		// things.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}
}
