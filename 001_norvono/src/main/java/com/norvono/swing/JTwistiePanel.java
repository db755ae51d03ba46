package com.norvono.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;

public class JTwistiePanel extends JComponent
{
	// used for paint()
	private int contentPanelInsetLeft = 0;
	private int contentPanelOffsetX = 1;   // offsets for the panel contents
	private int contentPanelOffsetY = 2;
	private int contentPanelBottomPadding = 2;
	private int checkBoxOffsetX = 0; // offset for the checkbox/twistie
	private int checkBoxOffsetY = 0;
	private int borderX = 3; //topleft-corner of border
	private int borderWidthInset = 6; // offset from left/right edge of panel
	private int borderHeightInset = 4; // offset from bottom edge of panel
	
	// the text displayed on, or associated with, the twistie
	private String checkBoxLabel = null;
	
	// should the controls under the JTwistiePanel be automatically disabled when contracted
	private boolean autoDisableControls = true;
	
	// the actual twistie
	private JCheckBox checkBox = null;
	
	// the panel containing the controls that will be hidden/shown
	private JPanel contentPanel = new JPanel();
	
	private boolean showBorder = false;
	private boolean showBorderLine = false;
	private boolean showTwistie = true;
	private boolean lockedTwistieState = false; // true = twistie state is locked
	private boolean lockedIsExpanded = true; // is the panel expanded w/ the lock on.
	private boolean isFontBold = false;
	
	/**
	 * Fixed size returned by <code>getPreferredSize()</code>, if set.
	 */
	private Dimension preferredDimension = null;
	
	/**
	 * Preferred size of the <code>contentPanel</code> when the panel is expanded.
	 */
	private Dimension preferredDimensionOfContentPanel = null;
	
	/**
	 * Fixed size returned by <code>getMinimumSize()</code>, if set.
	 */
	private Dimension minimumDimension = null;
	
	/**
	 * Minimum size of the <code>contentPanel</code> when the panel is expanded.
	 */
	private Dimension minimumDimensionOfContentPanel = null;
	
	// constants used for sizing the control
	private final int PREFERRED_SIZE_SPACER = 3;
	private final int CHECK_BOX_OFFSET_X_DEFAULT = 7;
	private final int FONT_SELECTED_BORDER_SPACER = 1;
	
	
    /**
     * Instantiates a <code>JTwistiePanel</code> type control
     * @param labelText the String to display as the label
     */
	public JTwistiePanel(String labelText)
	{
		// There is no layout manager. paint() sets the bounds of the checkbox and content panel on
		// every pass, so sizes depend on paint running.
		setLayout(null);
		
		// add the check box
		checkBox = new JCheckBox(labelText);
		checkBox.setIcon(new TwistieContracted());
		checkBox.setSelectedIcon(new TwistieExpanded());
		// Starts expanded. The two-argument constructor may override this.
		checkBox.setSelected(true);
        checkBox.setOpaque(true);
        checkBox.setContentAreaFilled(true);
		checkBox.addActionListener(new InternalCheckBoxActionListener());
		// A gap of 0 keeps the label right against the 12-pixel icon.
		checkBox.setIconTextGap(0);
		add(checkBox);
		
		// add the content panel
		add(contentPanel);
	}
	
	
    /**
     * Instantiates a <code>JTwistiePanel</code> type control
     * @param labelText saves the String to display as the label
     * @param expanded sets the initial state of the twistie, expanded (true)
     * or contracted (false)
     */
	public JTwistiePanel(String labelText, boolean expanded)
	{
		this(labelText);
		checkBox.setSelected(expanded);
	}
	
	/**
	 * Set the mnemonic to use for the control.
	 * @param keyEvent the keynumber to use, ALT+keynumber
	 */
	public void setMnemonic(char keyEvent)
	{
		// AbstractButton.setMnemonic(char) maps lowercase a to z to the matching uppercase key
		// code.
		checkBox.setMnemonic(keyEvent);
	}
	
	/**
	 * Expands the twistie
	 */
	public void expandTwistie()
	{
		// expands the twistie
		checkBox.setSelected(true);
		updateTwistie();
	}
	
	/**
	 * Contracts the twistie
	 */
	public void contractTwistie()
	{
		// contracts the twistie
        checkBox.setSelected(false);
        updateTwistie();
        
	}	
	
	/**
	 * Locks or unlocks the twistie state and sets it to expanded or contracted
	 * @param lock true to lock the twistie in the given state
	 * @param setExpanded false to set contracted, or true to set expanded
	 */
	public void lockTwistie(boolean lock, boolean setExpanded)
    {
    	// sets the lock properties
    	lockedTwistieState = lock;
    	// lockedTwistieState is set before this call. That order has no effect here, because
    	// setSelected fires no ActionEvent and the internal listener is not called. Programmatic
    	// expand and contract ignore the lock.
    	setTwistieExpandedState(setExpanded);
    	lockedIsExpanded = setExpanded;
    }
    
	
	/**
	 * sets the twistie to either contracted or expanded
	 * @param setExpanded
	 */
	public void setTwistieExpandedState(boolean setExpanded)
	{
		if (setExpanded)
		{
			expandTwistie();
		}
		else
		{
			contractTwistie();
		}
	}
	
	
	
	/**
	 * The color goes only to the checkbox and content panel. This component's own background,
	 * which paint() brightens and darkens for the border, is not changed by this call.
	 */
	public void setBackground(Color color)
	{
		checkBox.setBackground(color);
		contentPanel.setBackground(color);
	}
	
	/**
	 * Returns true if the twistie is expanded
	 * @return true if the twistie is expanded
	 */
	public boolean isExpanded()
	{
		return checkBox.isSelected();
	}
	
	/**
	 * places the given panel inside the contentPanel
	 */
	public void setContentPanel(JPanel jp)
	{
		// Any earlier content is removed. BorderLayout.CENTER stretches the new child to the
		// bounds that paint() gives the content panel.
		contentPanel.removeAll();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(jp,BorderLayout.CENTER);
		updateUI();
		updateTwistie();
	}
	
	/**
	 * Convenience method to place a scroll pane inside the contentPanel
	 * @param jsp
	 */
	public void setContentPanel(JScrollPane jsp)
	{
		contentPanel.removeAll();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(jsp,BorderLayout.CENTER);
		updateUI();
		updateTwistie();
	}
	
	/**
	 * Returns a reference to the JPanel contained in this panel
	 */
	public JPanel getContentPanel()
	{
		return contentPanel;
	}
	
	/**
	 * Return the String that is used as the twistie's label
	 * @return the String that is used as the twistie's label
	 */
	public String getTwistieText()
	{
		return checkBox.getText();
	}
	
	/**
	 * Sets the String that is used as the twistie's label
	 * @param text
	 */
	public void setTwistieText(String text)
	{
		checkBox.setText(text);
	}
	
	/**
	 * turns the border on or off, default is off
	 * @param showBorder
	 */
	public void setShowBorder(boolean showBorder)
	{
		this.showBorder = showBorder;
		// With a border, the checkbox moves to x = 7. Its opaque background then sits over the
		// border line that starts at borderX 3.
		if (this.showBorder)
			checkBoxOffsetX = CHECK_BOX_OFFSET_X_DEFAULT;
		else
			checkBoxOffsetX = 0;
	}
	
	/**
	 * turns the twistie on or off, default is on
	 * @param showTwistie true if the twistie should be shown
	 */
	public void setShowTwistie(boolean showTwistie)
	{
		// Acts only on a change of state. TwistieHidden keeps the 12x12 slot filled with the
		// background, so the label does not shift when the twistie is hidden.
		if (showTwistie != this.showTwistie)
		{
			this.showTwistie = showTwistie;
			if (this.showTwistie)
			{
				checkBox.setIcon(new TwistieContracted());
				checkBox.setSelectedIcon(new TwistieExpanded());			
			}
			else
			{
				checkBox.setIcon(new TwistieHidden());
				checkBox.setSelectedIcon(new TwistieHidden());
			}
			
			updateTwistie();
		}
	}

	/**
	 * Sets whether or not to show the <code>panel</code> underline
	 * when the <code>isExpanded()</code> is set to <code>false</code>.
	 * @param showBorderLine
	 */
	public void setShowBorderLineWhenContracted(boolean showBorderLine)
	{
		this.showBorderLine = showBorderLine;
	}
	
	/**
	 * Set the Tool tip for the twistie label
	 * @param toolTipText
	 */
	public void setToolTipTextForTwistie(String toolTipText)
	{
		checkBox.setToolTipText(toolTipText);
	}
	
	/**
	 * Get the Tool tip for the twistie label
	 * @return the String of the tooltip, or null if not set
	 */
	public String getToolTipTextForTwistie()
	{
		return checkBox.getToolTipText();
	}
	
	/**
     * Sets the font of the twistie label and records whether it is bold
     * @param font
     */    
    public void setFont(Font font)
    {
    	// Only an exact Font.BOLD style counts. BOLD|ITALIC is recorded as not bold.
    	if(font.getStyle() == Font.BOLD)
    		isFontBold = true;
    	else
    		isFontBold = false;
    	
    	checkBox.setFont(font);    		
    }
	
	
	public Font getFont()
	{
		return checkBox.getFont();
	}
	
	/**
	 * lays out the twistie and content panel, draws the border, then paints the children
	 */
	public void paint(Graphics g)
	{
		
		int fontHeight = (int) (getTwistieCheckBox().getFontMetrics(getTwistieCheckBox().getFont()).getStringBounds(
                getTwistieCheckBox().getText(), g).getHeight()); 
        // One extra pixel gives the label room for its focus or selection outline. getMinimumSize
        // and the contracted preferred size use the same +1.
        fontHeight = fontHeight + FONT_SELECTED_BORDER_SPACER;
		 
		int contentPanelRealX, contentPanelRealY, contentPanelRealWidth, contentPanelRealHeight;
		if (showBorder)
		{
			// sets everything around the border
			checkBox.setBounds(checkBoxOffsetX, checkBoxOffsetY, (int) checkBox.getPreferredSize().getWidth(), fontHeight);
			// Centres the border's top edge on the label. With fontHeight 17, borderY is 9. The
			// opaque checkbox is painted later by super.paint and covers the line behind the label
			// text.
			int borderY = fontHeight/2 + 1;
			if (checkBox.isSelected())
			{
				// A lighter rectangle is drawn at (borderX, borderY), and a darker one of the same
				// size one pixel up and left. At width 200 the lighter one spans x 3 to 197 and
				// the darker one x 2 to 196.
				g.setColor(getBackground().brighter());
				g.drawRect(borderX, borderY, getWidth()-borderWidthInset, getHeight()-borderHeightInset-borderY);
				g.setColor(getBackground().darker());
				g.drawRect(borderX-1, borderY-1,getWidth()-borderWidthInset, getHeight()-borderHeightInset-borderY);		
			}
			else if (showBorderLine)
			{
				// show the panel divider line in the location when not expanded
                g.setColor(getBackground().brighter());
                g.drawLine(borderX, borderY, getWidth() - borderX, borderY);
                g.setColor(getBackground().darker());
                g.drawLine(borderX, borderY - 1, getWidth() - borderX, borderY - 1);
			}
			// With the defaults, x is 6 + 1 = 7 and the width is getWidth() - 14, so the content
			// sits inside the border on both sides. The height leaves room for the label, the
			// 4-pixel bottom inset and 2 pixels of padding.
			contentPanelRealX = (borderWidthInset) + contentPanelOffsetX;
			contentPanelRealY = checkBoxOffsetY + fontHeight + contentPanelOffsetY;
			contentPanelRealWidth = this.getWidth() - (contentPanelRealX * 2);
			contentPanelRealHeight = this.getHeight() - (contentPanelRealY + borderHeightInset + contentPanelBottomPadding);
		}
		else
		{
			// sets everything around no border
			checkBox.setBounds(checkBoxOffsetX, checkBoxOffsetY, (int) checkBox.getPreferredSize().getWidth(), fontHeight);
			contentPanelRealX = contentPanelOffsetX;
			contentPanelRealY = checkBoxOffsetY + fontHeight + contentPanelOffsetY;
			contentPanelRealWidth = this.getWidth() - (contentPanelOffsetX * 2);
			contentPanelRealHeight = this.getHeight() - (contentPanelRealY + contentPanelBottomPadding);
		
		}
		// now set it's bounds
		contentPanel.setBounds(contentPanelRealX + contentPanelInsetLeft, 
				contentPanelRealY, contentPanelRealWidth - contentPanelInsetLeft, contentPanelRealHeight);
		
		
		// super does the painting of components, and needs to be last
		super.paint(g);
		// Revalidated after painting so the children lay themselves out within the bounds just
		// set.
		contentPanel.revalidate();
		checkBox.revalidate();
    }
	
	public Dimension getMinimumSize()
    {
		// if the minimum dimensions are set, then return those
		if (minimumDimension != null)
			return minimumDimension;
		
		// if the panel is expanded and we have a minimumDimensionOfContentPanel
		// then use that
		if (checkBox.isSelected() && minimumDimensionOfContentPanel != null)
		{
			Dimension checkBoxSize = checkBox.getPreferredSize();
			return new Dimension(minimumDimensionOfContentPanel.width,
					(int)checkBoxSize.getHeight() + minimumDimensionOfContentPanel.height + PREFERRED_SIZE_SPACER);
		}
			
		
		int fontHeight = (int) (checkBox.getFontMetrics(checkBox.getFont()).getStringBounds(
                checkBox.getText(), checkBox.getGraphics()).getHeight());     
		Dimension checkBoxSize = checkBox.getPreferredSize();
		return new Dimension((int) checkBoxSize.getWidth(), fontHeight + 1);
    }
	
	public Dimension getPreferredSize()
    {
		// Precedence: a fixed size first, then a preset content size when expanded, then a
		// measured size. A preset or fixed size ignores the current content.
		if (preferredDimension != null)
			return preferredDimension;
		
		// With the border, paint() sets the content in by borderWidthInset on each side.
		int borderWidth = showBorder ? borderWidthInset * 2 : 0;
		
		// if the panel is expanded and we have a preferredDimensionOfContentPanel
		// then use that
		if (checkBox.isSelected() && preferredDimensionOfContentPanel != null)
		{			
			Dimension checkBoxSize = checkBox.getPreferredSize();
			// The height is the checkbox's preferred height plus the content height plus 3. A
			// 20-pixel checkbox with 100-pixel content gives 123.
			return new Dimension(preferredDimensionOfContentPanel.width + borderWidth,
					(int)checkBoxSize.getHeight() + preferredDimensionOfContentPanel.height +
					PREFERRED_SIZE_SPACER);
		}			
		
		// get fontHeight
		int fontHeight = (int) (checkBox.getFontMetrics(checkBox.getFont()).getStringBounds(
                checkBox.getText(), checkBox.getGraphics()).getHeight());		
		if (checkBox.isSelected())
		{	
			// we don't have our internal preferred size, so calculate it
			if (contentPanel.getComponentCount() == 1 && contentPanel.getComponent(0) instanceof Scrollable)
			{
				// a single Scrollable child: use its preferred viewport size
				Dimension checkBoxSize = checkBox.getPreferredSize();
				Dimension viewportSize = ((Scrollable) contentPanel.getComponent(0)).getPreferredScrollableViewportSize();
				
				// return the preferred size
				return new Dimension(viewportSize.width + borderWidth, 
					(int)checkBoxSize.getHeight() + viewportSize.height + PREFERRED_SIZE_SPACER);
			}
			else
			{
				// otherwise use the standard preferred size of the content panel
			Dimension checkBoxSize = checkBox.getPreferredSize();
			Dimension contentPanelSize = contentPanel.getPreferredSize();
			return new Dimension(contentPanelSize.width + borderWidth,
				(int) checkBoxSize.getHeight() + contentPanelSize.height +
				PREFERRED_SIZE_SPACER);
			}
		}
		else
		{
			// contracted: only the twistie label is shown
			Dimension checkBoxSize = checkBox.getPreferredSize();
			// When contracted, the size is the label alone: the checkbox's preferred width past its
			// offset, and the text height plus 1.
			return new Dimension((int) checkBoxSize.getWidth() + checkBoxOffsetX, fontHeight + 1);
		}
		
    }
	
	/**
	 * Sets the minimum size of the <code>JTwistiePanel</code>. 
	 * If set, this is the value that getMinimumSize() will return 
	 * @param dim
	 */
	public void setMinimumSize(Dimension dim)
	{
		// Replaces the stored value without calling super. Passing null returns getMinimumSize to
		// its computed result.
		minimumDimension = dim;
	}
	
	/**
	 * Sets the preferred size of the <code>JTwistiePanel</code>. 
	 * If set, this is the value that getPreferredSize() will return 
	 * @param dim
	 */
	public void setPreferredSize(Dimension dim)
	{
		// Passing null returns getPreferredSize to its computed result.
		preferredDimension = dim;
	}
	
		
	
	/**
	 * Sets the preferred size of the <code>contentPanel</code>, that is
	 * used by <code>getPreferredSize()</code> when the twistie is expanded,
	 * if the preferred size is not set manually.
	 * 
	 * @param dim
	 */
	public void setPreferredDimensionOfContentPanel(Dimension dim)
	{
		preferredDimensionOfContentPanel = dim;
	}
    
	
	/**
	 * Sets the minimum size of the <code>contentPanel</code>, that is
	 * used by <code>getMinimumSize()</code> when the twistie is expanded,
	 * if the minimum size is not set manually.
	 * @param dim
	 */
	public void setMinimumDimensionOfContentPanel(Dimension dim)
	{
		minimumDimensionOfContentPanel = dim;
	}
	
  	
   	/* action listeners are added to the checkbox itself
   	 */ 
    public void addActionListener(ActionListener listener)
    {
    	checkBox.addActionListener(listener); //add the listener
    }
    
    public void removeActionListener(ActionListener listener)
    {
    	checkBox.removeActionListener(listener); //remove the listener
    }
      
    /* Following the model of addActionListener, we add
     * our mouse listener to the checkbox itself.
     */
    public void addMouseListener(MouseListener listener)
    {
    	checkBox.addMouseListener(listener); 	
    }
    
    public void removeMouseListener(MouseListener listener)
    {
    	checkBox.removeMouseListener(listener);   	
    }
	

	public int getContentPanelInsetLeft()
	{
		return contentPanelInsetLeft;
	}
	
	/**
	 * Offset the <code>contentPanel</code> from the left to adjust
	 * for tabbed components that are not indentation happy.
	 * @param insetLeft
	 */
	public void setContentPanelInsetLeft(int insetLeft)
	{
		contentPanelInsetLeft = insetLeft;
	}
	
	/**
     * Sets the label of twistie to be bold font or plain text
     * @param bold true will set the twistie font to bold, false sets it to plain
     */
    public void setTwistieFontBold(boolean bold)
    {
    	if (bold)
    	{
    		isFontBold = true;
    		// deriveFont keeps the current family and size and changes only the style.
    		checkBox.setFont(checkBox.getFont().deriveFont(Font.BOLD));
    	}
    	else
    	{
    		isFontBold = false;
    		checkBox.setFont(checkBox.getFont().deriveFont(Font.PLAIN));    		
    	}
    }
    
    /**
     * Sets the name for the twistiePanel and the accessible name of its twistie
     */
    public void setName(String name)
    {
    	super.setName(name);
    	// Screen readers hear this name on the twistie checkbox, not the text of the label.
    	checkBox.getAccessibleContext().setAccessibleName(name);
    }


	/**
	 * @return Returns the twistieCheckBox.
	 */
	protected JCheckBox getTwistieCheckBox()
	{
		return checkBox;
	}


	/**
	 * @return Returns the borderHeight.
	 */
	protected int getBorderHeightInset()
	{
		return borderHeightInset;
	}


	/**
	 * @param borderHeight The borderHeight to set.
	 */
	protected void setBorderHeightInset(int borderHeight)
	{
		this.borderHeightInset = borderHeight;
	}


	/**
	 * @return Returns the borderWidth.
	 */
	protected int getBorderWidthInset()
	{
		return borderWidthInset;
	}


	/**
	 * @param borderWidth The borderWidth to set.
	 */
	protected void setBorderWidthInset(int borderWidth)
	{
		this.borderWidthInset = borderWidth;
	}


	/**
	 * @return Returns the borderX.
	 */
	protected int getBorderX()
	{
		return borderX;
	}


	/**
	 * @param borderX The borderX to set.
	 */
	protected void setBorderX(int borderX)
	{
		this.borderX = borderX;
	}


	/**
	 * @return Returns the checkBoxOffsetX.
	 */
	protected int getCheckBoxOffsetX()
	{
		return checkBoxOffsetX;
	}


	/**
	 * @param checkBoxOffsetX The checkBoxOffsetX to set.
	 */
	protected void setCheckBoxOffsetX(int checkBoxOffsetX)
	{
		this.checkBoxOffsetX = checkBoxOffsetX;
	}


	/**
	 * @return Returns the checkBoxOffsetY.
	 */
	protected int getCheckBoxOffsetY()
	{
		return checkBoxOffsetY;
	}


	/**
	 * @param checkBoxOffsetY The checkBoxOffsetY to set.
	 */
	protected void setCheckBoxOffsetY(int checkBoxOffsetY)
	{
		this.checkBoxOffsetY = checkBoxOffsetY;
	}


	/**
	 * @return Returns the contentPanelOffsetX.
	 */
	protected int getContentPanelOffsetX()
	{
		return contentPanelOffsetX;
	}


	/**
	 * @param contentPanelOffsetX The contentPanelOffsetX to set.
	 */
	protected void setContentPanelOffsetX(int contentPanelOffsetX)
	{
		this.contentPanelOffsetX = contentPanelOffsetX;
	}


	/**
	 * @return Returns the contentPanelOffsetY.
	 */
	protected int getContentPanelOffsetY()
	{
		return contentPanelOffsetY;
	}


	/**
	 * @param contentPanelOffsetY The contentPanelOffsetY to set.
	 */
	protected void setContentPanelOffsetY(int contentPanelOffsetY)
	{
		this.contentPanelOffsetY = contentPanelOffsetY;
	}


	/**
	 * @return Returns the bottomOffset.
	 */
	protected int getContentPanelBottomPadding()
	{
		return contentPanelBottomPadding;
	}


	/**
	 * @param bottomOffset The bottomOffset to set.
	 */
	protected void setContentPanelBottomPadding(int bottomOffset)
	{
		this.contentPanelBottomPadding = bottomOffset;
	}


	/**
	 * Helper method to update the content panel visibility to match the twistie state
	 *
	 */
	private void updateTwistie()
	{
		
		// Without a parent, only the selection changes. The content panel's visibility catches up
		// on the first call made after the panel is added, so a panel built contracted stays
		// visible until then.
		if (getParent() != null)
		{
			// updates the visibility of the contentPanel
			contentPanel.setVisible(checkBox.isSelected());
			
			// repaint our parent
   	        getParent().repaint();
		}
	}
	
	/**
	 * Fills the icon area with the background so the label keeps the same indent as with a visible
	 * twistie.
	 */
	private class TwistieHidden implements Icon
	{
    	  public int getIconHeight() { return 12; }
    	  public int getIconWidth() { return 12; }
    	  
    	  public void paintIcon(Component component, Graphics _g, int x, int y)
	      {
    		  Graphics2D g2 = (Graphics2D) _g;
    		  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                      RenderingHints.VALUE_ANTIALIAS_ON);
    		  g2.setColor(component.getBackground());
    		  g2.fillRect(x, y, getIconWidth(), getIconHeight());    		  
	      }
	}
	
	/**
	 * paints the contracted icon
	 *
	 */
	private class TwistieContracted implements Icon
	{
    	  public int getIconHeight() { return 12; }
    	  public int getIconWidth() { return 12; }
    	  
    	  public void paintIcon(Component component, Graphics _g, int x, int y)
	      {
    		  Graphics2D g2 = (Graphics2D) _g;
    		  g2.setPaint(new GradientPaint(7.0f, 4.0f, new Color(115, 115, 115), 
    				  7.0f, 9.0f, new Color(17, 17, 17), false));
    		  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                      RenderingHints.VALUE_ANTIALIAS_ON);
    		  // A right-pointing triangle inside the 12x12 icon. The gradient runs from y 4 to y 9
    		  // and, being non-cyclic, holds its end colors beyond that range.
    		  g2.translate(x, y);
    		  g2.fillPolygon(new int[] {4,10,4}, new int[] {2,7,12}, 3);
    		  g2.translate(-x, -y);
    	  }
	}
	
	/**
	 * paints the expanded icon
	 *
	 */
	private class TwistieExpanded implements Icon
	{
    	  public int getIconHeight() { return 12; }
    	  public int getIconWidth() { return 12; }
    	  
    	  public void paintIcon(Component component, Graphics _g, int x, int y)
	      {
    		  Graphics2D g2 = (Graphics2D) _g;
    		  g2.setPaint(new GradientPaint(7.0f, 4.0f, new Color(115, 115, 115), 
    				  7.0f, 9.0f, new Color(17, 17, 17), false));
    		  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                      RenderingHints.VALUE_ANTIALIAS_ON);
    		  // A downward-pointing triangle that spans the full icon width, from x 2 to 12.
    		  g2.translate(x, y);
    		  g2.fillPolygon(new int[] {2,12,7}, new int[] {4,4,10}, 3);		    
    		  g2.translate(-x, -y);
	      }
	}
	
	/**
	 * Reacts to the twistie being clicked: updates the panel, or
	 * restores the locked state if the twistie is locked.
	 *
	 */
	private class InternalCheckBoxActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
	        // A click has already toggled the selection before this runs. When locked, the old
	        // state is put back and updateTwistie is skipped, so the content panel's visibility
	        // does not change. Listeners added through addActionListener still receive the click.
	        if (!lockedTwistieState)
			{
				// updates the twistie
		        updateTwistie();
		    }
		    else if (checkBox.isSelected() != lockedIsExpanded)
		    {
		      	// restore the locked state
		       	checkBox.setSelected(lockedIsExpanded);
		    }
			    
		}
	} 
}
