package com.norvono.viscontainer.swingcomponents.glassbutton;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * A replacement for <code>JButton</code> that provides an aesthetically pleasing look to the button. 
 */
public class JGlassButton extends JButton 
{
    /**
     * This must match the UIManager defaults key; updateUI checks for it before asking for this
     * UI.
     */
    private static final String uiId = "GlassButtonUI";
    /**
     * Any other stored value is read back as ROUNDED_RECTANGLE_BUTTON.
     */
    public static final int ROUNDED_RECTANGLE_BUTTON = 1;
    public static final int RECTANGLE_BUTTON = 2;
    public static final int RIGHT_ROUNDED_BUTTON = 3;
    public static final int LEFT_ROUNDED_BUTTON = 4;
    private int buttonStyle = ROUNDED_RECTANGLE_BUTTON;
    
    /**
     * The reflection style is a plain boolean: true is curved, false is straight.
     */
    public static final boolean CURVED_REFLECTION = true;
    public static final boolean STRAIGHT_REFLECTION = false;
    private boolean buttonReflectionCurve = CURVED_REFLECTION;
    
    public static final int DRAW_ACTIVE_BORDER_WHEN_DISABLED = 1;
    /**
     * Unknown values are read back as DRAW_DISABLED_BORDER_WHEN_DISABLED.
     */
    public static final int DRAW_DISABLED_BORDER_WHEN_DISABLED = 0;
    private int disabledBorder = DRAW_DISABLED_BORDER_WHEN_DISABLED;
    
	 /**
     * Creates a JGlassButton that is ready to use.
     * @param label The text to be render on top of the button
     */
	public JGlassButton(String label) 
    {
		super(label);
	}
	
    /**
     * Creates a blank JGlassButton that is ready to use.
     */	
	public JGlassButton() {
		// An empty label is used, not null.
		this("");
	}
	
	/**
     * Enables or disables the pulse effect on the button.  Note that this only has an effect
     * when the button uses <code>EASButtonUI</code>.
     * 
     * @param pulse - <code>true</code> to have the button pulse, <code>false</code> otherwise.
     */
	public void setPulseButton(boolean pulse)
	{
		// Silently does nothing under any other UI, including the fallback JButton UI.
		if(getUI() instanceof EASButtonUI)
    	{
			((EASButtonUI)getUI()).setPulseButton(pulse,this);
		}
	}
	
	/**
     * Sets the pulse color for a button.  The format is the same as a regular color,
     * with one addition - it supports an alpha setting such that users can set the transparency 
     * level of the pulse color.
     * 
     * @param c - the pulse <code>Color</code> to set on the button.
     */
	public void setPulseColor(Color c)
	{
		if(getUI() instanceof EASButtonUI)
    	{
			((EASButtonUI)getUI()).setPulseColor(c);
		}
	}
	
	/**
	 * Gets the String that identifies the Component UI class that is
	 * capable of rendering this component
	 * @see javax.swing.JComponent#getUIClassID()
	 */
	@Override
    public String getUIClassID()
	{
		return uiId;
	}
	
    /**
     * Resets the Look and Feel to the <code>JGlassButtonUI</code>. 
     */	
	@Override
    public void updateUI()
    {
	    try
	    {
	        // Without the key, UIManager.getUI would have no class to create, so a plain JButton's
	        // UI is used instead.
	        if(UIManager.getLookAndFeelDefaults().containsKey(uiId) == true)
	        {
	        	setUI(UIManager.getUI(this));	    
	        	
	        }
	    	else
	    	{
	    		//no glass button UI is registered, so fall back to the standard JButton UI and border
	    		setUI(UIManager.getUI(new JButton()));
	    		setBorder(UIManager.getBorder("Button.border"));
	    	}
	    }
	    catch(Exception e)
	    {
	    	// On failure the fallback UI is set, but the border is left unchanged.
	    	setUI(UIManager.getUI(new JButton()));
	    }
    }
	
	/**
	 * Sets the style of the button
	 * @param buttonStyle A flag set to the value of <code>ROUNDED_RECTANGLE_BUTTON</code> or 
	 * <code>RECTANGLE_BUTTON</code>
	 */
	public void setButtonStyle(int buttonStyle)
	{
		// Stored as given and checked only when read.
		this.buttonStyle = buttonStyle;
	}
	
	public int getButtonStyle()
	{
		// Out-of-range values fall back to the rounded style, so the painter never sees an unknown
		// style.
		int result = ROUNDED_RECTANGLE_BUTTON;
		
		switch(buttonStyle)
		{
		case ROUNDED_RECTANGLE_BUTTON:
		case RECTANGLE_BUTTON:
		case RIGHT_ROUNDED_BUTTON:
		case LEFT_ROUNDED_BUTTON:
			result = buttonStyle;
			break;
		}
		return result;
	}
	
	/**
	 * Sets the reflection style of the button.
	 * 
	 * @param buttonReflectionStyle A flag one of the following constants: <code>CURVED_REFLECTION</code>,
	 * <code>STRAIGHT_REFLECTION</code>
	 */
	public void setButtonHighlightStyle(boolean buttonReflectionStyle)
	{
		buttonReflectionCurve = buttonReflectionStyle;
	}
	
	/**
	 * @return The current setting for the reflection style.
	 */
	public boolean getButtonHighlightStyle()
	{
		return buttonReflectionCurve;
	}
	
	/**
	 * Sets the style of the button border when the button is disabled.
	 * 
	 * @param borderStyle A flag one of the following constants:
	 * <code>DRAW_ACTIVE_BORDER_WHEN_DISABLED</code>,
	 * <code>DRAW_DISABLED_BORDER_WHEN_DISABLED<code/>
	 */
	public void setDisabledBorderStyle(int borderStyle)
	{
		disabledBorder = borderStyle;
	}
	
	/**
	 * @return the button's disabled border style current setting.
	 */
	public int getDisabledBorderStyle()
	{
		int result = DRAW_DISABLED_BORDER_WHEN_DISABLED;
		
		switch(disabledBorder)
		{
		case DRAW_ACTIVE_BORDER_WHEN_DISABLED:
		case DRAW_DISABLED_BORDER_WHEN_DISABLED:
			result = disabledBorder;
			break;
		}
		
		return result;
	}
}
