package com.norvono.swing.jbuttonmenu;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * <p>Title: JButtonMenu</p>
 * <p>Description: A button derivation (from Button) which has a menu attached to
 * it.  The button must be Mouse Pressed for the menu to open unless the menu provides
 * it's own event generator.</p>
 */
public abstract class JButtonMenu extends JButton
{
  public JButtonMenu() {
    super();
  }

  public abstract JPopupMenu getPopupMenu();

  /**
   * Alternatives: either a fixed menu, or a provider that builds a menu for each opening.
   */
  public abstract void setPopupMenu(JPopupMenu pm);

  public abstract void setPopupMenu(IPopupMenuProvider pmProvider);
}
