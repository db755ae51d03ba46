/*
 * Opens a frame whose top edge holds a toolbar with two JToolBarButtonMenu buttons, for trying
 * that component by hand. The frame is both buttons' action listener and their popup-menu
 * provider. A release on either button's main area shows one "Button Pushed!" dialog. A press on
 * the dropdown area asks getPopupMenu for a new three-item menu, and each item reports its own
 * name.
 */
package com.norvono.swing.jbuttonmenu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * <p>Title: Component Tester</p>
 * <p>Description: This app was built to test the JToolBarButtonMenu component</p>
 */
public class ComponentTestApp extends JFrame implements ActionListener, IPopupMenuProvider {

  public ComponentTestApp() {
    init();
  }

  private void init() {
    JToolBar toolbar = new JToolBar();
    JToolBarButtonMenu b = new JToolBarButtonMenu();
    b.setIcon(new ImageIcon(getClass().getResource("/image/inbox.gif")));
    b.setText("This text should not be painted");
    b.addActionListener(this);
    // The frame is not a JPopupMenu, so this binds the provider overload, and a fresh menu is
    // built on every dropdown press.
    b.setPopupMenu(this);
    toolbar.add(b);

    JToolBarButtonMenu bb = new JToolBarButtonMenu(new ImageIcon(getClass().getResource("/image/add_16.gif")));
    // JToolBarButtonMenu routes setText into the tooltip, and its paint never draws text.
    bb.setText("This text should end-up as a tooltip");
    bb.addActionListener(this);
    bb.setPopupMenu(this);
    toolbar.add(bb);

    this.getContentPane().setLayout(new BorderLayout());

    this.getContentPane().add(toolbar, BorderLayout.NORTH);
  }

  public static void main(String[] args) {
    ComponentTestApp app = new ComponentTestApp();
    app.setSize(new Dimension(500, 300));
    app.setDefaultCloseOperation(EXIT_ON_CLOSE);
    app.setTitle("JButtonToolBarMenu Test");
    app.setVisible(true);
  }

  public void actionPerformed(ActionEvent e) {
    JOptionPane.showMessageDialog(null, "Button Pushed!");
  }

  public JPopupMenu getPopupMenu() {
    JPopupMenu menu = new JPopupMenu();

    JMenuItem i1 = new JMenuItem(new TestMenuAction("Menu 1"));
    JMenuItem i2 = new JMenuItem(new TestMenuAction("Longer Menu 2"));
    JMenuItem i3 = new JMenuItem(new TestMenuAction("The Longest Menu 3"));

    menu.add(i1);
    menu.add(i2);
    menu.add(i3);

    return menu;
  }

  private class TestMenuAction extends AbstractAction {
    public TestMenuAction(String text) {
      super(text);
    }

    public void actionPerformed(ActionEvent e) {
      // Reads back the label passed to the constructor, for example "Longer Menu 2".
      JOptionPane.showMessageDialog(null, "MenuAction: "+this.getValue(AbstractAction.NAME));
    }
  }

}
