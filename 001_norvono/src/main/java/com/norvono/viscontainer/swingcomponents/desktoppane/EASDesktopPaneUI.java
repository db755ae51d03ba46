/*
 * Paints a desktop pane background. After the basic painting, it fills the visible area with a
 * diagonal gradient. It then draws, at 8% opacity, eight fixed circles joined by lines whose
 * endpoints sit on the circle borders. getLineConnectingCircles turns each pair of circles into
 * two border points, and drawCircleConnections draws a small ring at each point and the segment
 * between them. One instance serves every pane, so the drawDesktop switch is shared.
 */
package com.norvono.viscontainer.swingcomponents.desktoppane;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Ellipse2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDesktopPaneUI;

public class EASDesktopPaneUI extends BasicDesktopPaneUI {
  /**
   * createUI hands out this single instance, so calling setDrawDesktop on it changes the painting
   * of every desktop pane that uses this delegate.
   */
  private static final ComponentUI easDesktopPaneUI = new EASDesktopPaneUI();
  private boolean drawDesktop = true;

  public static ComponentUI createUI(JComponent c) {
    return easDesktopPaneUI;
  }

  public void setDrawDesktop(boolean draw) { drawDesktop = draw; }


  public void paint(Graphics g, JComponent c) {
      Graphics2D g2D = (Graphics2D)g;
      super.paint(g2D, c);

      // When the switch is off, only the basic desktop painting remains.
      if (!drawDesktop) return;

      Color temp = g.getColor();
      final double WIDTH = 1.2d;
      int h = (int)Math.abs(c.getWidth() * WIDTH);

      // The cyclic gradient runs from the bottom-right corner to the origin and is filled over the
      // visible rectangle only.
      g2D.setPaint(new GradientPaint(c.getWidth(),c.getHeight(), new Color(79,106,131), 0,0, new Color(255,255,255), true));
      g2D.fill(c.getVisibleRect());

      //draw some circles
      g2D.setColor(Color.WHITE);
      g2D.setStroke(new BasicStroke(3.0f));
      // SRC_ATOP with alpha 0.08 keeps the white strokes faint over the gradient.
      g2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP,0.08f));

      // Coordinates are absolute pixels and do not scale with the pane. c1 and c8 start at
      // negative coordinates and lie outside it.
      Ellipse2D.Double c1 = new Ellipse2D.Double(-200,-200,100,100);  //top left outside ellipse
      Ellipse2D.Double c2 = new Ellipse2D.Double(600,5,250,250);  //top center outside ellipse
      Ellipse2D.Double c3 = new Ellipse2D.Double(860,500,200,200);  //right middle outside ellipse
      Ellipse2D.Double c4 = new Ellipse2D.Double(150,400,200,200); //left middle outside ellispe
      Ellipse2D.Double c5 = new Ellipse2D.Double(550,950,300,300); //center bottom outside ellipse
      Ellipse2D.Double c6 = new Ellipse2D.Double(1450,75,300,300); //top right outside ellipse
      Ellipse2D.Double c7 = new Ellipse2D.Double(1700,1300,200,200); //bottom right outside ellipse
      Ellipse2D.Double c8 = new Ellipse2D.Double(-300,800,200,200); //bottom left outside ellipse

      g2D.draw(c1);
      g2D.draw(c2);
      g2D.draw(c3);
      g2D.draw(c4);
      g2D.draw(c5);
      g2D.draw(c6);
      g2D.draw(c7);
      g2D.draw(c8);

      //draw lines connecting the circles

      Point[] line1 = getLineConnectingCircles(c1,c2,g2D);
      // In every pair, the first circle's center is higher on screen than the second's, and the
      // two heights differ, which is what the slope branches expect.
      Point[] line2 = getLineConnectingCircles(c2,c3,g2D);
      Point[] line3 = getLineConnectingCircles(c1,c4,g2D);
      Point[] line4 = getLineConnectingCircles(c2,c4,g2D);
      Point[] line5 = getLineConnectingCircles(c4,c5,g2D);
      Point[] line6 = getLineConnectingCircles(c3,c5,g2D);
      Point[] line7 = getLineConnectingCircles(c6,c3,g2D);
      Point[] line8 = getLineConnectingCircles(c3,c7,g2D);
      Point[] line9 = getLineConnectingCircles(c4,c8,g2D);

    drawCircleConnections(g2D, line1);
      drawCircleConnections(g2D, line2);
      drawCircleConnections(g2D, line3);
      drawCircleConnections(g2D, line4);
      drawCircleConnections(g2D, line5);
      drawCircleConnections(g2D, line6);
    drawCircleConnections(g2D, line7);
    drawCircleConnections(g2D, line8);
    drawCircleConnections(g2D, line9);
  }


/**
 * Draws a 4-pixel ring centered on each endpoint, then the connecting segment; it needs a
 * two-element array of non-null points.
 */
private void drawCircleConnections(Graphics2D g2d, Point[] points) {
      g2d.drawOval((int)points[0].getX() - 2, (int)points[0].getY() - 2, 4,4);
      g2d.drawOval((int)points[1].getX() - 2, (int)points[1].getY() - 2, 4,4);
      g2d.drawLine((int)points[0].getX(), (int)points[0].getY(),(int)points[1].getX(), (int)points[1].getY());
}


//returns the two end points, on the circle borders, of the line connecting the two circles; null if their centers are level
private Point[] getLineConnectingCircles(  Ellipse2D.Double c1, Ellipse2D.Double c2, Graphics2D g2d ) {
    double m, b;
    //calculate the slopes
    double slope_deg;
    double x1, y1;
    double x2, y2;

    // Negating makes m the slope with y counted upward. Example for c1 (center -150,-150, radius
    // 50) and c2 (center 725,130, radius 125): m = -(-280 / -875) = -0.32, and the angle is
    // atan(0.32) ≈ 0.31 rad. After truncation to int, this gives endpoints near (-102,-134) and
    // (605,91).
    m = (( c1.getCenterY() - c2.getCenterY() ) / ( c1.getCenterX() - c2.getCenterX()) ) * -1;
    slope_deg = Math.abs(Math.atan(m));


  // Both branches move the first point down from c1's center and the second point up from c2's,
  // using half the width as the radius, so they suit circles with c1 above c2. The sign of m
  // decides whether the first point shifts right and the second left, or the reverse.
  if (m < 0) {

      y1 = c1.getCenterY() + c1.getWidth()/2 * Math.sin(slope_deg);
      x1 = c1.getCenterX() + c1.getWidth()/2 * Math.cos(slope_deg);

      y2 = c2.getCenterY() - c2.getWidth()/2 * Math.sin(slope_deg);
      x2 = c2.getCenterX() - c2.getWidth()/2 * Math.cos(slope_deg);

       Point[] p = {new Point((int)x1,(int)y1), new Point((int)x2, (int)y2)};
       return p;
    }
    else if (m > 0 ) {

      y1 = c1.getCenterY() + c1.getWidth()/2 * Math.sin(slope_deg);
      x1 = c1.getCenterX() - c1.getWidth()/2 * Math.cos(slope_deg);

      y2 = c2.getCenterY() - c2.getWidth()/2 * Math.sin(slope_deg);
      x2 = c2.getCenterX() + c2.getWidth()/2 * Math.cos(slope_deg);

      Point[] p = {new Point((int)x1,(int)y1), new Point((int)x2, (int)y2)};
      return p;
    }
    else {   //m = 0, same Y pos
      b = c1.getCenterY() + m*c1.getCenterX();
      return null;
    }
}
}
