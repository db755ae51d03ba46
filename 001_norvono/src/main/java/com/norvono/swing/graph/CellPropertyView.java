/*
 * Panel with a gradient title bar and a swappable content area for showing the properties of a
 * selected graph cell. setView replaces the content and records which kind of view is showing. The
 * title bar's minimize, maximize and restore buttons switch their own visibility and forward a
 * CellPropertyViewEvent naming the action to every registered listener. The panel itself only
 * changes which buttons are visible; any resizing is left to the listeners.
 */
package com.norvono.swing.graph;

import com.norvono.swing.GradientPanel;
import com.norvono.viscontainer.graph.CellPropertyViewEvent;
import com.norvono.viscontainer.graph.CellPropertyViewListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

public class CellPropertyView
    extends JPanel {

  /**
   * View type codes reported by getCurrentViewType: entity and attribute property views get their
   * own codes, any other panel is UNKNOWN_VIEW_TYPE, and a null view is NULL_VIEW_TYPE.
   */
  public static final int ENTITY_CELL_VIEW_TYPE = 1;
  public static final int ATTRIBUTE_CELL_VIEW_TYPE = 2;
  public static final int UNKNOWN_VIEW_TYPE = 0;
  public static final int NULL_VIEW_TYPE = -1;

  private GradientPanel topPanel;
  private JLabel topTitle;
  private String iconResourcePath = "/image/";
  private ArrayList cellPropertyViewListeners = new ArrayList();
  private JButton minimizeButton;
  private JButton restoreButton;
  private JButton maximizeButton;
  /**
   * Height in pixels of the title bar's rigid end spacers and of the panel's minimum size, so a
   * split pane can collapse the panel down to just its title bar.
   */
  private int minimumHeight = 25;
  private int currentViewType = NULL_VIEW_TYPE;

  private JPanel contentPane;
  /**
   * Starts true together with NULL_VIEW_TYPE, since no view is set until setView is called.
   */
  private boolean isViewNull = true;

  public CellPropertyView() {
    initializeComponents();
  }

  public void setView(JPanel view) {
    // Old content is removed and the layout reset on every call, so the pane never holds more than
    // the one view.
    contentPane.removeAll();
    contentPane.setLayout(new BorderLayout());
    if (view != null) {
      contentPane.add(view, BorderLayout.CENTER);
      isViewNull = false;

      // The checks run in this order; a view matching neither type is recorded as
      // UNKNOWN_VIEW_TYPE rather than rejected.
      if(view instanceof EntityCellPropertiesView){
        currentViewType = ENTITY_CELL_VIEW_TYPE;
      }
      else if(view instanceof AttributeCellPropertiesView){
        currentViewType = ATTRIBUTE_CELL_VIEW_TYPE;
      }
      else{
        currentViewType = UNKNOWN_VIEW_TYPE;
      }
    }
    else{
      isViewNull = true;
      currentViewType = NULL_VIEW_TYPE;
    }
  }

  public void setTitle(String newTitle){
    topTitle.setText(newTitle);
  }

  public void addCellPropertyViewListener(CellPropertyViewListener listener) {
    cellPropertyViewListeners.add(listener);
  }

  public void removeCellPropertyViewListener(CellPropertyViewListener listener) {
    // Removing a listener that was never added does nothing.
    if (cellPropertyViewListeners.contains(listener)) {
      cellPropertyViewListeners.remove(listener);
    }
  }

  public int getTitleBarHeight(){
    // Reads the laid-out size, so this is 0 until the panel has been laid out.
    return (int)topPanel.getSize().getHeight();
  }

  public boolean isViewNull(){
    return isViewNull;
  }

  public int getCurrentViewType(){
    return currentViewType;
  }

  /**
   * <p>initializeComponents
   * <p>builds the title bar with its window buttons and the content pane
   */
  private void initializeComponents() {
    minimizeButton = new JButton();
    minimizeButton.setPreferredSize(new Dimension(12, 12));
    minimizeButton.setOpaque(false);
    minimizeButton.setBorderPainted(false);
    minimizeButton.setContentAreaFilled(false);
    // Icons are loaded from the classpath under iconResourcePath, e.g. /image/e_minimize.gif.
    minimizeButton.setIcon(new ImageIcon(getClass().getResource(iconResourcePath
        + "e_minimize.gif")));
    minimizeButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        throwCellPropertyViewEvent("Minimize");
      }
    });

    maximizeButton = new JButton();
    maximizeButton.setPreferredSize(new Dimension(12, 12));
    maximizeButton.setOpaque(false);
    maximizeButton.setBorderPainted(false);
    maximizeButton.setContentAreaFilled(false);
    maximizeButton.setIcon(new ImageIcon(getClass().getResource(iconResourcePath
        + "e_maximize.gif")));
    maximizeButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        throwCellPropertyViewEvent("Maximize");
      }
    });

    restoreButton = new JButton();
    restoreButton.setPreferredSize(new Dimension(12, 12));
    restoreButton.setOpaque(false);
    restoreButton.setBorderPainted(false);
    restoreButton.setContentAreaFilled(false);
    restoreButton.setIcon(new ImageIcon(getClass().getResource(iconResourcePath
        + "e_restore.gif")));
    restoreButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        throwCellPropertyViewEvent("Restore");
      }
    });

    topPanel = new GradientPanel(125);
    topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));

    // The title starts with the NothingSelected text from the resource bundle until setTitle
    // replaces it.
    topTitle = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("NothingSelected"));
    topTitle.setFont(topTitle.getFont().deriveFont(Font.BOLD));
    topTitle.setForeground(Color.WHITE);

    // The rigid areas at both ends give the title bar its minimumHeight of 25 pixels, and the glue
    // pushes the buttons to the right edge.
    topPanel.add(Box.createRigidArea(new Dimension(5, minimumHeight)));
    topPanel.add(topTitle);
    topPanel.add(Box.createHorizontalGlue());
    topPanel.add(minimizeButton);
    topPanel.add(Box.createHorizontalStrut(5));
    topPanel.add(restoreButton);
    topPanel.add(maximizeButton);
    topPanel.add(Box.createRigidArea(new Dimension(5, minimumHeight)));

    setLayout(new BorderLayout());
    add(topPanel, BorderLayout.NORTH);

    //set the window components to have the appropriate visibility
    restoreButton.setVisible(false);

    // A zero minimum width lets the panel shrink freely in width, while the height floor keeps the
    // title bar visible.
    setMinimumSize(new Dimension(0, minimumHeight));

    contentPane = new JPanel();
    add(contentPane, BorderLayout.CENTER);
  }

  private void throwCellPropertyViewEvent(String type){
    //show or hide the buttons on the top panel depending on the type of
    //action done
    if (type=="Minimize"){
      // After minimize, maximize and restore are shown; after maximize, minimize and restore;
      // after restore, the starting pair of minimize and maximize.
      minimizeButton.setVisible(false);
      maximizeButton.setVisible(true);
      restoreButton.setVisible(true);
    }
    else if (type=="Maximize"){
      minimizeButton.setVisible(true);
      maximizeButton.setVisible(false);
      restoreButton.setVisible(true);
    }
    else if (type=="Restore"){
      minimizeButton.setVisible(true);
      maximizeButton.setVisible(true);
      restoreButton.setVisible(false);
    }

    // One event carrying the action name is built after the buttons are updated and passed to each
    // listener in the order they were added.
    CellPropertyViewEvent event = new CellPropertyViewEvent(type);
    for (CellPropertyViewListener l : (ArrayList<CellPropertyViewListener>)cellPropertyViewListeners) {
      l.cellPropertyViewEventReceived(event);
    }
  }

  /**
   * Standalone demo: the view sits in the bottom half of a vertical split under a green
   * placeholder, and a failure to set the system look and feel is ignored.
   */
  public static void main(String[] args) {

    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {}

    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(500, 400);
    frame.getContentPane().setLayout(new BorderLayout());

    JSplitPane split = new JSplitPane();
    split.setOrientation(JSplitPane.VERTICAL_SPLIT);

    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(Color.GREEN);
    split.setTopComponent(panel);

    split.setBottomComponent(new CellPropertyView());
    frame.getContentPane().add(split, BorderLayout.CENTER);
    frame.setVisible(true);
  }
}
