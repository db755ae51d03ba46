package com.norvono.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This is a panel that can paint a blue-white gradient on itself during rendering.
 */
public class GradientPanel extends JPanel
{
	private int secondPointWidthPercent = -1; 
	
	/**
	 * Creates a new instance of GradientPanel
	 */
	public GradientPanel()
	{
		super();
	}
	
	/**
	 * Creates a new instance of GradientPanel
	 * @param secondPointWidthPercent where to place the 2nd point as a percentage of the width of the panel
	 */
	public GradientPanel( int secondPointWidthPercent)
	{
		super();
		this.secondPointWidthPercent = secondPointWidthPercent;
	}
	
	public void setBorder(Border border)
	{
		super.setBorder(border);
	}
	
	public void paintComponent( Graphics g )
	{
		Graphics2D g2 = ( Graphics2D )g ;
		double dPercentage = secondPointWidthPercent / 100.0;
		// The second gradient point is at this x. For example, 50 percent of 400 px gives x=200,
		// and the default -1 gives 4. abs makes a negative percentage give the same distance. The
		// cyclic paint repeats the gradient beyond that point.
		int w = ( int )Math.abs( getWidth() * dPercentage );
		g2.setPaint( new GradientPaint( 0, 5, 
		new Color( 169, 182, 203 ),
		w, 5,
		new Color( 255, 255, 255 ),
		true ) );
		// super.paintComponent is not called, so only this gradient fills the visible area.
		g2.fill( getVisibleRect() );
	}
	
}
