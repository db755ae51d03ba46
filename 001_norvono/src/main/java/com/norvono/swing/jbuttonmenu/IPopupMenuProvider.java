package com.norvono.swing.jbuttonmenu;

import javax.swing.JPopupMenu;

/**
 * <p>Title: IPopupMenuProvider Interface</p>
 * <p>Description: This item is responsible for creating each time a popup menu for
 * the JButtonMenu button is opened</p>
 */
public interface IPopupMenuProvider {
  /**
   * Called on each dropdown press; the result replaces the stored menu.
   */
  public JPopupMenu getPopupMenu();
}
