/*
 * Paints buttons as layered glass shapes and drives an optional pulsing glow. createUI hands out
 * one static instance, so every button using this UI shares its colors, its pulse list and its
 * pulse thread. paint builds a bezel shape, an inner gradient shape and a reflection shape (plain
 * full-size rectangles for components that are not a JGlassButton). It fills them in that order,
 * then lays out and draws the pressed overlay, the icon, the text, the reflection and the focus
 * rectangle. setPulseButton adds a button to a copy-on-write list and starts a ButtonPulseThread,
 * which every 15 ms steps the pulse alpha and calls updatePulseColor to store it and repaint each
 * listed button; paint reads that color back for buttons in the list.
 */
package com.norvono.viscontainer.swingcomponents.glassbutton;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * Custom UI class for the EAS Glass Button component.
 */
public class EASButtonUI extends BasicButtonUI 
{
    /**
     * The single instance returned by createUI for every component, so all fields below act as
     * state shared by every button painted with this UI.
     */
    private static final EASButtonUI easButtonUI = new EASButtonUI();
    private static final String ui_ID = "GlassButtonUI";
	
	/**
	 * Buttons that currently pulse, created on the first enable. CopyOnWriteArrayList lets the
	 * pulse thread iterate it while other threads add or remove entries without a
	 * ConcurrentModificationException.
	 */
	private List pulseButtonList;
    
    private Color buttonBorderColor         = new Color(96,125,151);
    private Color buttonBaseColor           = new Color(96,125,151);
    private Color buttonBorderColorDefaultButton = new Color(23,158,251,255);
    private Color buttonForeColor           = new Color(161,198,232);
    private Color reflectionStartColor      = new Color(255,255,255,10);
    private Color reflectionFinishColor     = new Color(255,255,255,80);
    
    private Color buttonPushedBorderColor   = new Color(33, 148, 13);
    private Color buttonPushedForeColor     = new Color(121, 255, 98);
    
    /**
     * Starts with alpha 0, and paint draws the pulse overlay only when alpha is above 0, so
     * nothing shows until the pulse thread raises it.
     */
    private Color buttonPulseColor          = new Color(204,0,51,0);
    private Color buttonDisabledBackgroundGradientDarkColor              = new Color(128, 128, 128,100);
    private Color buttonDisabledBackgroundGradientLightColor              = new Color(255, 255, 255,50);
    
    /**
     * Animates the pulse alpha. A Thread cannot be restarted, so a fresh one is created whenever
     * the current one is not pulsing.
     */
    private ButtonPulseThread buttonPulseThread;
    /**
     * Overwritten at the start of every paint call, so it holds whichever button was painted last,
     * across all buttons.
     */
    private AbstractButton paintedComponent = null;
    
    public EASButtonUI()
    {
    }
    
    public static ComponentUI createUI(JComponent c)
    {
        // Every component gets this same instance, so per-button settings such as style are read
        // from the component during paint rather than kept here.
        return easButtonUI;
    }
    
    @Override
    public void installUI(JComponent c)
    {
        c.setBorder(UIManager.getBorder("GlassButton.border"));
        super.installUI(c);
    }

    @Override
    public void paint(Graphics g, JComponent c) 
    {

    	paintedComponent = (AbstractButton)c;
    	
    	AbstractButton abstractButton = (AbstractButton)c;
    	
    	// The foreground is reset from UIManager on each paint, so a color set with setForeground
    	// on the button is replaced at the next repaint.
    	c.setForeground(UIManager.getColor("GlassButton.foreground"));

    	Graphics2D g2d = (Graphics2D)g;
        Shape bezelShape = new Rectangle2D.Double(0,0,c.getWidth(),c.getHeight());
        Shape gradientShape = new Rectangle2D.Double(0,0,c.getWidth(),c.getHeight());
        Shape reflectionShape = new Rectangle2D.Double(0,0,c.getWidth(),c.getHeight());
        
        // These are the arc sizes for the rounded style. With a curved reflection on a rounded
        // button, the reflection arc is 11 wide and 15 high.
        int bezelArcWidthHeight = 15;
        int gradientArcWidthHeight = 11;
        int reflectionArcWidthHeight = 11;
        int reflectionArcHeight = 15;
        
        //default button style
        int buttonStyle = JGlassButton.ROUNDED_RECTANGLE_BUTTON;
        boolean buttonHighlightStyle = JGlassButton.CURVED_REFLECTION;
        
        if(paintedComponent instanceof JGlassButton)
        {
        	buttonStyle = ((JGlassButton)paintedComponent).getButtonStyle();
        	buttonHighlightStyle = ((JGlassButton)paintedComponent).getButtonHighlightStyle();
        	
        	if(buttonStyle == JGlassButton.RECTANGLE_BUTTON)
        	{
                bezelArcWidthHeight = 0;
                gradientArcWidthHeight = 0;
        	}
        	
        	if(buttonHighlightStyle == JGlassButton.CURVED_REFLECTION)
        	{
	        	if(buttonStyle == JGlassButton.RECTANGLE_BUTTON)
	        	{
	        		// On square-cornered buttons the curved reflection uses a larger 20x20 arc, so
	        		// its lower edge near mid-height still bends.
	        		reflectionArcWidthHeight = 20;
	        		reflectionArcHeight = 20;
	        	}	
        	}
        	else
        	{
        		// With zero arcs the reflection's lower edge is a straight line just above
        		// mid-height.
        		reflectionArcWidthHeight = 0;
        		reflectionArcHeight = 0;
        	}
        	
        	bezelShape = createBorderShape(c,buttonStyle,bezelArcWidthHeight,bezelArcWidthHeight);
        	// The bezel arc is passed as the arc height, so rounded buttons get an inner arc 11
        	// wide and 15 high, and rectangle buttons get 0 by 0.
        	gradientShape = createInsideShape(c,buttonStyle,gradientArcWidthHeight,bezelArcWidthHeight);
        	reflectionShape = createReflectionShape(c,buttonStyle,reflectionArcWidthHeight,reflectionArcHeight);
        }
        
    	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Components that are not a JGlassButton always use the disabled-border look when
        // disabled.
        int disabledBorderStyle = JGlassButton.DRAW_DISABLED_BORDER_WHEN_DISABLED;
        
       
    	if(paintedComponent instanceof JGlassButton)
        {
    		disabledBorderStyle = ((JGlassButton)paintedComponent).getDisabledBorderStyle();
        }
        
    	if(((AbstractButton)c).isEnabled() == true)
    	{
    	    g2d.setPaint(buttonBorderColor);
    	}
    	else if(((AbstractButton)c).isEnabled() == false)
    	{
    		if(disabledBorderStyle == JGlassButton.DRAW_ACTIVE_BORDER_WHEN_DISABLED)
    		{
    			g2d.setPaint(buttonBorderColor);
    		}
    		else if(disabledBorderStyle == JGlassButton.DRAW_DISABLED_BORDER_WHEN_DISABLED)
    		{
        	    g2d.setPaint(buttonDisabledBackgroundGradientDarkColor);
    		}
    	}
    	
    	
   	    // The bezel is filled first. The inner shape starts at (1,1) and ends at width-1 and
   	    // height-2, while the bezel ends at height-1, so a one-pixel bezel rim stays visible
   	    // around the later layers.
   	    g2d.fill(bezelShape);
   	    
    	// When disabled, the inner area is first repainted with the parent's background, so the
    	// translucent disabled gradient sits over that color rather than over the bezel color.
    	if(((AbstractButton)c).isEnabled() == false)
    	{
    		// clear the inside with the parent's background; skipped when there is no parent
    		try
    		{
    			g2d.setPaint(c.getParent().getBackground());
    			g2d.fill(gradientShape);
    		}
    		catch(Exception e)
    		{
    		}
    	}
    	 
    	if(c instanceof javax.swing.JButton && c instanceof AbstractButton)
    	{
    		// An enabled default button has its whole bezel refilled with the default-button
    		// color; the inner gradient drawn next covers all but the rim.
    		if(((JButton)c).isDefaultButton() && ((AbstractButton)c).isEnabled())
        	{
    	        g2d.setPaint(buttonBorderColorDefaultButton);
    	        g2d.fill(bezelShape);
        	}
    	}
    	
        double ratio = 0.4;
        
        // The gradient runs from the bottom edge up to 40% of the height. For height 30, hOffset
        // is 12: buttonForeColor at y=30 blends to the base color at y=12, and the non-cyclic
        // paint holds the base color above that.
        int hOffset = (int)Math.abs(c.getHeight()*ratio);
        int wOffset = (int)Math.abs(c.getWidth()*ratio);

    	if(((AbstractButton)c).isEnabled() == true)
    	{
            g2d.setPaint(new GradientPaint(0, c.getHeight(), buttonForeColor, 0, hOffset, buttonBaseColor, false));
            g2d.fill(gradientShape);
    	}
    	else
    	{
            g2d.setPaint(new GradientPaint(0, c.getHeight(), buttonDisabledBackgroundGradientDarkColor, 0, hOffset, buttonDisabledBackgroundGradientLightColor,false));
            g2d.fill(gradientShape);
    	}
    	
        // Only buttons in the pulse list, and only while the pulse alpha is above 0, get an
        // overlay blending the pulse color at the bottom into the base color at the top.
        if(isPulseButton(abstractButton) == true && buttonPulseColor.getAlpha() > 0)
        {
            g2d.setPaint(new GradientPaint(0, c.getHeight(), buttonPulseColor, 0, 0, buttonBaseColor, false));
            g2d.fill(gradientShape);
        }

        // This rectangle defines the entire text area of the button.
        // When applicable, subtract out border margins.
	    Rectangle viewRect = new Rectangle(0, 0, 0, 0);
	    Rectangle textRect = new Rectangle(0, 0, 0, 0);
	    Rectangle iconRect = new Rectangle(0, 0, 0, 0);
            
        // The view rectangle is the component minus its insets; width 100 with left and right
        // insets of 5 gives x 5 and width 90.
        Insets i = paintedComponent.getInsets();
            
        viewRect.x = i.left;
        viewRect.y = i.top;            
        viewRect.width = paintedComponent.getWidth()  - (i.right  + viewRect.x);
        viewRect.height = paintedComponent.getHeight() - (i.bottom + viewRect.y);
            
        FontMetrics fm = paintedComponent.getFontMetrics(paintedComponent.getFont());
        // layoutCompoundLabel fills iconRect and textRect in place and returns the text to draw,
        // which may be clipped. The icon-text gap is 0 when the text is null.
        String text = SwingUtilities.layoutCompoundLabel(paintedComponent, fm, paintedComponent.getText(), paintedComponent.getIcon(), paintedComponent.getVerticalAlignment(), paintedComponent.getHorizontalAlignment(), paintedComponent.getVerticalTextPosition(), paintedComponent.getHorizontalTextPosition(), viewRect, iconRect, textRect, paintedComponent.getText() == null ? 0 : paintedComponent.getIconTextGap());

       
        // paint the pressed state of the button, if necissary
        if(paintedComponent.getModel().isArmed() && paintedComponent.getModel().isPressed())
            paintButtonPressed(g, paintedComponent);

        //paint the icon, if one exists
        if(paintedComponent.getIcon() != null)
        	paintIcon(g, paintedComponent, iconRect);

        // HTML text is painted by the View that BasicHTML stored in the client property; plain
        // text goes through paintText.
        if (text != null && !text.equals( "" ) )
        {
            View v = (View) c.getClientProperty( BasicHTML.propertyKey );

            if (v != null) 
            {
                v.paint( g, textRect );
            } 
            else 
            {
                paintText(g, paintedComponent, textRect, text);
            }
        } 
            
        //paint gradient reflection layer for top half of button
        Area button = new Area(gradientShape);
        // The reflection shape spans from -height/2 to height/2-2. Intersecting it with the inner
        // shape keeps only the upper part; for height 30 that is y 1 to 13.
        button.intersect(new Area(reflectionShape));
        
        // The white gradient runs from the faint start color at y=0 to the stronger finish color
        // at a y equal to that area's height.
        g2d.setPaint(new GradientPaint(0, 0, reflectionStartColor, 0, (int)button.getBounds().getHeight(), reflectionFinishColor, false));
        
    	// Disabled buttons get no reflection.
    	if(((AbstractButton)c).isEnabled() == true)
    	{
            g2d.fill(button);
    	}
        
        //paint focus indicator
        if(paintedComponent.isFocusPainted() && paintedComponent.hasFocus())
        {
            paintFocus(g, paintedComponent, viewRect, textRect, iconRect);
        }
        
    	// This is the same Graphics object passed in, so antialiasing is switched back off before
    	// returning.
    	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }
    
    /**
     * This method draws a pushed in shape of the normal button when the button is 
     * pushed.
     * 
     * @param g
     * @param abstractButton - the button to draw
     */
    protected void paintButtonPressed(Graphics g, AbstractButton abstractButton) 
    {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        Shape bezelShape = new Rectangle2D.Double(0,0,abstractButton.getWidth(),abstractButton.getHeight());
        Shape gradientShape = new Rectangle2D.Double(0,0,abstractButton.getWidth(),abstractButton.getHeight());
        Shape reflectionShape = new Rectangle2D.Double(0,0,abstractButton.getWidth(),abstractButton.getHeight());
        
        int bezelArcWidthHeight = 15;
        int gradientArcWidthHeight = 12;
        int reflectionArcWidthHeight = 10;
        
        // This value becomes the inner shape's arc height, giving rounded pressed buttons a
        // 12-by-20 arc and rectangle buttons none.
        int pushedButtonHeightOffsetFactor = 20;
        
        if(abstractButton instanceof JGlassButton)
        {
        	int buttonStyle = ((JGlassButton)abstractButton).getButtonStyle();
        	
        	if(buttonStyle == JGlassButton.RECTANGLE_BUTTON)
        	{
                bezelArcWidthHeight = 0;
                gradientArcWidthHeight = 0;
                pushedButtonHeightOffsetFactor = 0;
                reflectionArcWidthHeight = 20;
        	}
        	
        	bezelShape = createBorderShape(abstractButton,buttonStyle,bezelArcWidthHeight,bezelArcWidthHeight);
        	gradientShape = createInsideShape(abstractButton,buttonStyle,gradientArcWidthHeight,pushedButtonHeightOffsetFactor);
        	reflectionShape = createReflectionShape(abstractButton,buttonStyle,reflectionArcWidthHeight,reflectionArcWidthHeight);
        }
        
        // These fills go over the normal layers already drawn by paint; the icon, text and
        // reflection are drawn afterwards, on top of them.
        g2d.setPaint(buttonPushedBorderColor);
        g2d.fill(bezelShape);
        
        double ratio = 0.15;
        
        int hOffset = (int)Math.abs(abstractButton.getHeight()*ratio);
        int wOffset = (int)Math.abs(abstractButton.getWidth()*ratio);

        // The pressed gradient ends at half the height, so for height 30 it reaches the base color
        // at y=15 instead of at y=12 as in paint.
        g2d.setPaint(new GradientPaint(0, abstractButton.getHeight(), buttonPushedForeColor, 0, abstractButton.getHeight()/2, buttonBaseColor, false));
        g2d.fill(gradientShape);
       
	}

	/**
     * This method draws the focus indicator for the button.
     * 
     * @param g
     * @param b - the AbstractButton to draw focus for
     * @param viewRect - the containing rectangle for the button
     * @param textRect - the containing rectangle for the button text
     * @param iconRect - the containing rectangle for the button icon
     */
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
    {
        boolean hasIcon = false;
        Rectangle focusRect = new Rectangle();

        if(b.getIcon() != null) 
        	hasIcon = true;

        String text = b.getText();

        // The focus rectangle is the union of text and icon when both exist, otherwise whichever
        // one exists. With neither, it stays an empty rectangle at 0,0.
        if (text != null && text.length() > 0) 
        { 
            if (hasIcon) 
            {
                focusRect = textRect.union( iconRect ).getBounds();
            }
            else
            {
                focusRect = textRect.getBounds();
            }
        }
        else if(hasIcon)
        {
            focusRect = iconRect.getBounds();
        }

        g.setColor(getFocusColor());
        // The outline spans from 3 pixels left of the content to 1 pixel past its right edge, and
        // from 1 pixel above its top to 1 pixel above its bottom.
        g.drawRect ((int)focusRect.getX() - 3, (int)focusRect.getY() - 1, (int)focusRect.getWidth() + 4, (int)focusRect.getHeight());
    }
    
    /**
     * @return the color used to draw the focus indicator.
     */
    protected Color getFocusColor()
    {
        // Returns a new translucent white each call.
        return new Color(255,255,255,90);
    }
    
    /**
     * This convenience method draws the button text.
     * 
     * @param g
     * @param c - the button whose text is drawn
     * @param textRect - the containing rectangle for the button's text
     * @param text - the string containing the button's text
     */
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
    {
    	Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Enabled text is shifted up one pixel; disabled text keeps the laid-out position.
        // super.paintText then does the drawing.
        if(((AbstractButton)c).isEnabled() == true)
        	textRect = new Rectangle((int)textRect.getX(),(int)textRect.getY()-1,(int)textRect.getWidth(),(int)textRect.getHeight());
        super.paintText(g2d, c, textRect, text);
    }
    
    /**
     * This method enables or disables the requested button's pulse effect.
     * 
     * @param enablePulse - <code>true</code> to have the requested button pulse,
     * <code>false</code> otherwise.
     * @param abstractButton - the button to malipulate
     */
    public void setPulseButton(boolean enablePulse, JGlassButton abstractButton)
    {
    	
    	// A null button is ignored.
    	if(abstractButton == null)
    		return;
    	
        //update the pulse list
    	if(enablePulse == true)
    	{
    		// The list is created on the first enable; isPulseButton treats a null list as no
    		// pulsing buttons.
    		if(pulseButtonList == null)
    			pulseButtonList = new CopyOnWriteArrayList();
    			
    		// A button enabled twice is listed twice, and each disable removes one entry.
    		pulseButtonList.add(abstractButton);

    		//then handle updating the threads
        	if(buttonPulseThread == null)
        		buttonPulseThread = new ButtonPulseThread(this);
        	
        	// isPulsing is set before start, so a second enable that arrives before run begins
        	// sees a pulsing thread and does not start another.
        	if(buttonPulseThread.isPulsing() == false)
        	{
        		buttonPulseThread = new ButtonPulseThread(this);
        		buttonPulseThread.isPulsing = true;
        		buttonPulseThread.start();
        	}
    	}
    	else
    	{
    		
    		if(pulseButtonList != null)
    		{
    			if(pulseButtonList.contains(abstractButton))
    				pulseButtonList.remove(abstractButton);
    		}
    			
    		// Disabling any one button stops the shared thread, whose cleanUp drops the alpha to
    		// 0, so every remaining listed button stops showing the pulse too.
    		if(buttonPulseThread != null)
    			buttonPulseThread.stopPulse();
    	}
    	
    }
    
    /**
     * This method sets the pulse color for a button and repaints the pulsing buttons.  The format
     * is the same as a regular color, with one addition - it supports an alpha setting such that
     * users can set the transparency level of the pulse color.
     * 
     * @param c - the pulse <code>Color</code> to set on the button.
     */
	public void updatePulseColor(Color c)
	{
		// This runs on the pulse thread; Swing allows repaint requests from any thread.
		buttonPulseColor = c;
		
		Iterator i = pulseButtonList.iterator();
		
		while(i.hasNext())
			((JComponent)i.next()).repaint();
	}
    
    /**
     * This method sets the pulse color for a button.  The format is the same as a regular color,
     * with one addition - it supports an alpha setting such that users can set the transparency 
     * level of the pulse color.
     * 
     * @param c - the pulse <code>Color</code> to set on the button.
     */
	public void setPulseColor(Color c)
	{
		// Stores the full color including alpha. The pulse thread takes only the RGB part, through
		// getPulseColor, when it is created and each time the alpha reaches its lowest point.
		buttonPulseColor = c;
	}
	
	/**
	 * @return the currently set button pulse color, sans any alpha level.
	 */
	public Color getPulseColor()
	{
		//we return the "baseColor" only (r,g,b), the alpha level is managed else where.
		return new Color(buttonPulseColor.getRed(), buttonPulseColor.getGreen(), buttonPulseColor.getBlue());
	}
	
	/**
	 * Sets the border color of the button.
	 * 
	 * @param c new color
	 */
	public void setButtonBorderColor(Color c)
	{
		buttonBorderColor = c;
	}
	
	public Color getButtonBorderColor()
	{
		return buttonBorderColor;
	}
	
	public void setDefaultButtonBorderColor(Color c)
	{
		buttonBorderColorDefaultButton = c;
	}
	
	public Color getDefaultButtonBorderColor()
	{
		return buttonBorderColorDefaultButton;
	}
	
	/**
	 * Sets the foreground color of the button.  Note this does not determine the text color, 
	 * rather this color is used to render the base gradient color of the button's shape.
	 * @param c new color
	 */
	public void setButtonForeColor(Color c)
	{
		buttonForeColor = c;
	}
	
	/**
	 * @return the foreground color of the button.
	 */
	public Color getButtonForeColor()
	{
		return buttonForeColor;
	}
	
	public void setButtonPushedForeColor(Color c)
	{
		buttonPushedForeColor = c;
	}
	
	public Color getButtonPushedForeColor()
	{
		return buttonPushedForeColor;
	}
	
	public void setButtonPushedBorderColor(Color c)
	{
		buttonPushedBorderColor = c;
	}
	
	public Color getButtonPushedBorderColor()
	{
		return buttonPushedBorderColor;
	}
	
	public Color getButtonDisabledBackgroundGradientDarkColor()
	{
	    return buttonDisabledBackgroundGradientDarkColor; 
    }
	
	public void setButtonDisabledBackgroundGradientDarkColor(Color buttonBackgroundGradientDarkColor)
	{
	    this.buttonDisabledBackgroundGradientDarkColor = buttonBackgroundGradientDarkColor;
	}
	
	public Color getButtonDisabledBackgroundGradientLightColor()
	{
	    return buttonDisabledBackgroundGradientLightColor; 
    }
	
	public void setButtonDisabledBackgroundGradientLightColor(Color buttonDisabledBackgroundGradientLightColor)
	{
	    this.buttonDisabledBackgroundGradientLightColor = buttonDisabledBackgroundGradientLightColor;
	}
	

	private boolean isPulseButton(AbstractButton abstractButton)
	{
		// A null list means no button pulses.
		boolean result = false;
		
		if(pulseButtonList != null)
		{
			if(pulseButtonList.contains(abstractButton))
				result = true;
			else
				result = false;
		}
		
		return result;
	}
	
    /**
     * Returns null for a style outside the four handled here. JGlassButton.getButtonStyle maps
     * unknown values to the rounded style, so its buttons always match a case.
     */
    private Shape createBorderShape(JComponent c, int buttonStyle, int bezelArcWidth, int bezelArcHeight)
    {
    	Shape shape = null;
    	
    	switch(buttonStyle)
    	{
    	case JGlassButton.ROUNDED_RECTANGLE_BUTTON:
    	case JGlassButton.RECTANGLE_BUTTON:
    		
    		shape = new RoundRectangle2D.Double(0,0,c.getWidth(),c.getHeight()-1, bezelArcWidth, bezelArcHeight);

    		break;
    		
    	case JGlassButton.RIGHT_ROUNDED_BUTTON:
    		
    		// The union with a plain rectangle over the left half squares the left corners,
    		// leaving only the right ones rounded; for width 101 it is 50 wide.
    		Rectangle2D.Double topButtonShape = new Rectangle2D.Double(0,0,(c.getWidth()-1)/2, c.getHeight()-1);
    		shape = addShapes(topButtonShape,createBorderShape(c,JGlassButton.ROUNDED_RECTANGLE_BUTTON,bezelArcWidth,bezelArcHeight));

    		break;
    		
    	case JGlassButton.LEFT_ROUNDED_BUTTON:
    		
    		// The plain rectangle covers the right half, squaring the right corners; for width 101
    		// it starts at x 50 and is 51 wide.
    		Rectangle2D.Double bottomButtonShape = new Rectangle2D.Double(c.getWidth()/2, 0, c.getWidth()-c.getWidth()/2, c.getHeight()-1);
    		shape = addShapes(bottomButtonShape,createBorderShape(c,JGlassButton.ROUNDED_RECTANGLE_BUTTON,bezelArcWidth,bezelArcHeight));

    		break;
    	}

        return shape;
    }
    
    private Shape createInsideShape(JComponent c, int buttonStyle, int gradientArcWidth, int gradientArcHeight)
    {
    	Shape shape = null;
    	
    	switch(buttonStyle)
    	{
    	case JGlassButton.ROUNDED_RECTANGLE_BUTTON:
    	case JGlassButton.RECTANGLE_BUTTON:
    		
    		// The inner shape is inset one pixel on each side and at the top, and two at the
    		// bottom, inside the bezel.
    		shape = new RoundRectangle2D.Double(1,1,c.getWidth()-2,c.getHeight()-3, gradientArcWidth, gradientArcHeight);
    		
    		break;
    		
    	case JGlassButton.RIGHT_ROUNDED_BUTTON:
    		
    		Rectangle2D.Double topShape = new Rectangle2D.Double(1,1,(c.getWidth()-3)/2, c.getHeight()-3);
    		shape = addShapes(topShape,createInsideShape(c,JGlassButton.ROUNDED_RECTANGLE_BUTTON,gradientArcWidth,gradientArcHeight));

    		break;
    		
    	case JGlassButton.LEFT_ROUNDED_BUTTON:
    		
    		// This is the inset counterpart of the left-rounded bezel: the plain part starts at
    		// the middle and runs to one pixel before the right edge.
    		Rectangle2D.Double bottomShape = new Rectangle2D.Double((c.getWidth()-2)/2, 1, c.getWidth()-1-(c.getWidth()-2)/2, c.getHeight()-3);
    		shape = addShapes(bottomShape,createInsideShape(c,JGlassButton.ROUNDED_RECTANGLE_BUTTON,gradientArcWidth,gradientArcHeight));

    		break;
    	}
        
        return shape;
    }
    
    private Shape createReflectionShape(JComponent c, int buttonStyle, int reflectionArcWidth, int reflectionArcHeight)
    {
    	Shape shape = null;

    	switch(buttonStyle)
    	{
    	case JGlassButton.ROUNDED_RECTANGLE_BUTTON:
    	case JGlassButton.RECTANGLE_BUTTON:
    		// The shape is shifted up by half the height; for height 30 it runs from y -15 to 13,
    		// so its rounded lower edge sits just above the middle.
    		shape = new RoundRectangle2D.Double(1,-1*c.getHeight()/2,c.getWidth()-2,c.getHeight()-2, reflectionArcWidth, reflectionArcHeight);
    		
    		break;
    		
    	case JGlassButton.RIGHT_ROUNDED_BUTTON:
    		
    		// The squaring rectangles for the reflection are shifted up the same way, so their
    		// lower edge lines up with the rounded part.
    		Rectangle2D.Double topShape = new Rectangle2D.Double(1,-1*(c.getHeight()-2)/2,(c.getWidth()-2)/2, c.getHeight()-2);
    		shape = addShapes(topShape,createReflectionShape(c,JGlassButton.ROUNDED_RECTANGLE_BUTTON,reflectionArcWidth,reflectionArcHeight));

    		break;
    		
    	case JGlassButton.LEFT_ROUNDED_BUTTON:
    		
    		Rectangle2D.Double bottomShape = new Rectangle2D.Double((c.getWidth()-2)/2,-1*(c.getHeight()-2)/2, c.getWidth()-(c.getWidth()-2)/2, c.getHeight()-2);
    		shape = addShapes(bottomShape,createReflectionShape(c,JGlassButton.ROUNDED_RECTANGLE_BUTTON,reflectionArcWidth,reflectionArcHeight));

    		break;
    	}
        
        return shape;
    }
    
    /**
     * The union is returned as an Area, which paint can intersect again for the reflection.
     */
    private Shape addShapes(Shape a, Shape b) 
    {
        Area combined=null;
        
            combined = new Area(a);
            combined.add(new Area(b));
       
        return combined;
    }
    
    private class ButtonPulseThread extends Thread
    {
    	private EASButtonUI buttonUI;
    	private Color pulseColor;
    	private int pulseOpacity;
    	private boolean goingUp = true;
    	private boolean pulse = true;
    	/**
    	 * This flag is volatile because the event thread reads it in setPulseButton while the
    	 * pulse thread writes it.
    	 */
    	private volatile boolean isPulsing = false;
    	
    	public ButtonPulseThread(EASButtonUI button)
    	{
    		this.buttonUI = button;
    		pulseColor = buttonUI.getPulseColor();
    	}
    	
    	public void stopPulse()
    	{
    		// The interrupt ends the sleep or the loop check. cleanUp also runs right away on the
    		// calling thread, so the glow clears without waiting for the thread.
    		interrupt();
    		cleanUp();
    	}
    	
    	public boolean isPulsing()
    	{
    		return isPulsing;
    	}
    	
    	@Override
    	public void run()
    	{
    		pulseOpacity = 0;
    			
    		try
    		{
    			isPulsing = true;
        		
        		while(Thread.interrupted() == false && pulse == true)
        		{
	    			// Alpha moves by 2 every 15 ms: it takes 128 steps up to the 255 clamp and 127
	    			// steps back down to 1, about 3.8 seconds per cycle, plus painting time.
	    			Thread.sleep(15);
	    			
	    			if(goingUp == true)
	    			{
	    				pulseOpacity += 2;
	    				
	    				if(pulseOpacity > 255)
	    	    		{
	    					pulseOpacity = 255;
	    					goingUp = false;
	    	    		}
	    			}
	    			else 
	    			{
	    				pulseOpacity -= 2;
	    				
	    				// The low point is clamped at 1, not 0, so paint's alpha check keeps
	    				// drawing the overlay. Re-reading the color here lets a setPulseColor
	    				// change take effect from the next cycle.
	    				if(pulseOpacity <= 1)
	    	    		{
	    					pulseOpacity = 1;
	    					goingUp = true;
	    					pulseColor = buttonUI.getPulseColor();
	    	    		}
	    			}
	    			
	    			// Each step stores a new color and repaints every listed button.
	    			buttonUI.updatePulseColor(new Color(pulseColor.getRed(),pulseColor.getGreen(),pulseColor.getBlue(),pulseOpacity));
    			}
    			
    		}
    		catch(InterruptedException ie)
    		{
    			// On interrupt, cleanUp runs both here and in finally; running it twice gives the
    			// same state, alpha 0 and isPulsing false.
    			cleanUp();
    		}
    		finally
    		{
    			cleanUp();
    		}
    		
    	}
    	
    	private void cleanUp()
    	{
    		buttonUI.updatePulseColor(new Color(pulseColor.getRed(),pulseColor.getGreen(),pulseColor.getBlue(),0));
			isPulsing = false;
			// Resetting pulse leaves the loop condition true for any later run.
			pulse = true;
    	}
    }
}
