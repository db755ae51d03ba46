package com.norvono.swing.jbuttonmenu;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/**
 * <p>Title: JToolBarButtonMenu</p>
 * <p>Description: An extension to the JButton which makes this button a menu itself
 * + 1 button hybrid.  Looks like a normal JButton if the button has no menu, looks
 * like a dropdown option button if it has a menu.</p>
 */
public class JToolBarButtonMenu extends JButtonMenu
{
  // finals
  private final Dimension SIZE_WITH_MENU = new Dimension(36,22);
  /**
   * With a menu the button is 12 px wider (36 against 24), which leaves room for the dropdown zone
   * that starts at x 23. The height is 22 either way.
   */
  private final Dimension SIZE_WITHOUT_MENU = new Dimension(24,22);

  private JPopupMenu popupMenu = null;
  private IPopupMenuProvider popupMenuProvider = null;
  
  boolean mouseOver = false;
  boolean mousePressed = false;

  /**
   * Listeners are kept here instead of in JButton's own list, so they run only from
   * throwActionEvent on mouse release.
   */
  ArrayList actionListeners = new ArrayList();

  /**
   * Automatically create the button without a popup menu
   */
  public JToolBarButtonMenu()
  {
    super();
    init();
  }

  /**
   * Automatically create a button and set the icon
   */
  public JToolBarButtonMenu(Icon icon)
  {
    this();
    this.setIcon(icon);
  }

  public JPopupMenu getPopupMenu()
  {
    return popupMenu;
  }

  public void setPopupMenu(JPopupMenu pm)
  {
    // Setting a fixed menu drops any provider, and setting a provider drops the fixed menu.
    this.popupMenu = pm;
    this.popupMenuProvider = null;
  }

  public void setPopupMenu(IPopupMenuProvider pmProvider)
  {
    this.popupMenuProvider = pmProvider;
    this.popupMenu = null;
  }

  public void addActionListener(ActionListener l)
  {
    // A listener added twice is stored once, so it fires once per release.
    if (!this.actionListeners.contains(l))
      actionListeners.add(l);
  }

  public void setText(String text)
  {
    // Text is never painted as a label; it only becomes the tooltip.
    this.setToolTipText(text);
  }

  private void throwActionEvent(MouseEvent me)
  {
    ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "PUSH");

    for (int i = 0; i<this.actionListeners.size(); i++)
    {
      if (actionListeners.get(i) instanceof ActionListener)
        ((ActionListener)actionListeners.get(i)).actionPerformed(e);
    }
  }

  private void init()
  {
    // Take out the standard painting
    this.setContentAreaFilled(false);
    // Fill and border are switched off so that only the images drawn in paint() show.
    this.setBorder(null);

    // Add our mouse listeners
    this.addMouseListener(new ToolBarButtonMouseHandler(this));
  }

  public Dimension getPreferredSize()
  {
    // Size keys on the popupMenu field or the provider. With a provider, that field stays null
    // until a dropdown press fetches a menu.
    if (this.popupMenu != null || this.popupMenuProvider != null)
    {
      return SIZE_WITH_MENU;
    }
    else
    {
      return SIZE_WITHOUT_MENU;
    }
  }

  public Dimension getMinimumSize()
  {
    return this.getPreferredSize();
  }

  public Dimension getMaximumSize()
  {
    return this.getPreferredSize();
  }

  /**
   * Replaces all JButton painting. The background is one of three images with a menu; without a
   * menu nothing is drawn when the mouse is not over the button.
   */
  public void paint(Graphics g)
  {
    // First paint the borders as needed
    if (this.popupMenu != null || this.popupMenuProvider != null)
    {
      int w = (int)SIZE_WITH_MENU.getWidth();
      int h = (int)SIZE_WITH_MENU.getHeight();

      if (!mouseOver)
        g.drawImage((new ImageIcon(this.getClass().getResource("/image/toolbar_normal.gif"))).getImage(), 0, 0, w, h, this);
      else if (mouseOver && !mousePressed)
        g.drawImage((new ImageIcon(this.getClass().getResource("/image/toolbar_mouse_over.gif"))).getImage(), 0, 0, w, h, this);
      else if (mouseOver && mousePressed)
        g.drawImage((new ImageIcon(this.getClass().getResource("/image/toolbar_pressed.gif"))).getImage(), 0, 0, w, h, this);
    }
    else // Somewhat simpler painting here
    {
      int w = (int)SIZE_WITHOUT_MENU.getWidth();
      int h = (int)SIZE_WITHOUT_MENU.getHeight();

      if (mouseOver && !this.mousePressed)
        g.drawImage((new ImageIcon(this.getClass().getResource("/image/toolbar_mouse_over_no_menu.gif"))).getImage(), 0, 0, w, h, this);
      else if (mouseOver && mousePressed)
        g.drawImage((new ImageIcon(this.getClass().getResource("/image/toolbar_pressed_no_menu.gif"))).getImage(), 0, 0, w, h, this);
    }



    // Paint the image
    Icon icon = this.getIcon();
    if (icon == null)
      return;
    if (!(icon instanceof ImageIcon))
    {
      icon.paintIcon(this, g, 4, (mouseOver && mousePressed) ? 4 : 3);
      return;
    }
    if (mouseOver && mousePressed)
    {
      // When pressed, the icon is drawn one pixel lower (y 4 against 3) at 18x16. The icon must be
      // an ImageIcon for the cast.
      g.drawImage(((ImageIcon)this.getIcon()).getImage(), 4, 4, 18, 16, null);
    }
    else
    {
      g.drawImage(((ImageIcon)this.getIcon()).getImage(), 4, 3, 18, 16, null);
    }
  }


  private class ToolBarButtonMouseHandler extends MouseAdapter
  {
    private JToolBarButtonMenu component;

    public ToolBarButtonMouseHandler(JToolBarButtonMenu menu)
    {
      this.component = menu;
    }

    public void mouseEntered(MouseEvent e)
    {
      super.mouseEntered(e);

      JToolBarButtonMenu.this.mouseOver = true;

      JToolBarButtonMenu.this.repaint();
    }

    public void mouseExited(MouseEvent e)
    {
      super.mouseExited(e);

      JToolBarButtonMenu.this.mouseOver = false;

      JToolBarButtonMenu.this.repaint();
    }

    public void mousePressed(MouseEvent e)
    {
      super.mousePressed(e);

      JToolBarButtonMenu.this.mousePressed = true;

      JToolBarButtonMenu.this.repaint();

      // The menu opens on press, not on release, and only in the dropdown zone.
      if (boundsCheck(e) == 1) // Show the popup menu if needed
      {
        // The menu is shown in the parent's coordinates, directly under the button (y + height).
        if (this.component.getParent() == null)
          return;

        // Have the controller give us a new menu if needed
        if (JToolBarButtonMenu.this.popupMenuProvider != null)
          JToolBarButtonMenu.this.popupMenu = JToolBarButtonMenu.this.popupMenuProvider.getPopupMenu();

          // Display popup menu
        if (JToolBarButtonMenu.this.popupMenu != null)
          JToolBarButtonMenu.this.popupMenu.show(this.component.getParent(), this.component.getX(), this.component.getY()+this.component.getHeight());
      }
    }

    public void mouseReleased(MouseEvent e)
    {
      super.mouseReleased(e);

      JToolBarButtonMenu.this.mousePressed = false;

      // Repaint this component
      JToolBarButtonMenu.this.repaint();

      // Execute the buttons action if needed
      if (boundsCheck(e) == 0)
      {
        JToolBarButtonMenu.this.throwActionEvent(e);
        JToolBarButtonMenu.this.repaint();
      }
    }

    /**
     * Returns 0 for x 0 to 21, 1 for x 23 and up, and -1 for x 22 or a point outside the bounds.
     * With width 36, x 30 gives 1.
     */
    private int boundsCheck(MouseEvent e)
    {
      int x = e.getX();
      int y = e.getY();

      Rectangle overallBounds = new Rectangle(0, 0, (int)JToolBarButtonMenu.this.getBounds().getWidth(), (int)JToolBarButtonMenu.this.getBounds().getHeight());

      if (overallBounds.contains(x, y))
      {
        if (x < 22)
        {
          // Button selected
          return 0;
        }
        else if (x >= 23)
        {
          // Dropdown
          return 1;
        }
      }
      return -1;
    }

  }

}
