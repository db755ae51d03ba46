/*
 * Hosts find-by-attribute query tabs in a JTabbedPane that fills the view. Each tab title is HTML:
 * the localized QueryTabTitle text with the tab's number, followed by a close-icon image. The
 * number is also stored in the panel's "TAB_NUMBER" client property so the title can be rebuilt.
 * TabMouseListener splits a click on a tab into a menu region and a close region to its right, and
 * the New, Clone and Close actions add or remove tabs. The actions switch the first tab to the
 * disabled close image whenever it is the only tab left. queryCount only grows, so numbers are not
 * reused after a tab is closed.
 */
package com.norvono.viscontainer.views.find.byattribute;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.swingcomponents.easinternalframe.EASCloseIcon;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;
import com.norvono.viscontainer.views.find.QueryAndResultPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 *
 * <p>Title: FindByAttributeView</p>
 * <p>Description: Entities Find By Attribute View</p>
 */
public class FindByAttributeView extends DefaultVisualizerView
{
  private static final long serialVersionUID = 1L;

  private JTabbedPane tabbedPane;
  /**
   * The number given to the most recently created tab.
   */
  private int queryCount;

  public FindByAttributeView()
  {
    setLayout(new GridBagLayout());
    initTabbedPane((GridBagLayout)getLayout());
  }

  private void initTabbedPane(GridBagLayout layout)
  {
    tabbedPane = new JTabbedPane();
    tabbedPane.addMouseListener(new TabMouseListener(new EASCloseIcon()));

    // A REMAINDER gridwidth and a weight of 1.0 with BOTH fill let the tabs take all the space.
    layout.setConstraints(tabbedPane, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    add(tabbedPane);

    QueryAndResultPanel queryAndResultPanel = new FindByAttributeQueryAndResultPanel(getWindowRequestAdapter());

    // The first tab is the only tab, so it gets the disabled close image.
    String title = getHTMLForNewTabTitle(++queryCount, "/image/close_tab_dis.gif");
    tabbedPane.addTab(title, null, queryAndResultPanel);

    // Read back when the tab count moves between one and two, to rebuild this tab's title with the
    // other image.
    queryAndResultPanel.putClientProperty("TAB_NUMBER", new Integer(queryCount));
    
    queryCount = 1;
  }

  private String getHTMLForNewTabTitle(int tabNumber)
  {
    return getHTMLForNewTabTitle(tabNumber, "/image/close_tab.gif");
  }

  /**
   * For example, tab number 3 fills argument {0} with "3". The image is found on the classpath,
   * and its URL is put in the img src so the HTML tab label can load it.
   */
  private String getHTMLForNewTabTitle(int tabNumber, String path)
  {
    Object[] messageArguments = { Integer.toString(tabNumber) };
    MessageFormat formatter = new MessageFormat(Utilities.getNLS("QueryTabTitle"));
    String text = formatter.format(messageArguments);

    URL url = getClass().getResource(path);

    return "<html>" + text + " &nbsp" + "<img src=\"" + url.toExternalForm() + "\"></html>";
  }

  /**
   * Focus goes to the panel in the selected tab.
   */
  public void requestFocus()
  {
    tabbedPane.getSelectedComponent().requestFocus();
  }


  private class TabMouseListener extends MouseAdapter
  {
    private Icon icon;

    TabMouseListener(Icon icon)
    {
      this.icon = icon;
    }

    /**
     * tabForCoordinate returns -1 when the click is not on a tab, so clicks on empty tab-strip
     * space are ignored.
     */
    public void mouseClicked(MouseEvent ev)
    {
      // figure out which tab was clicked and its position
      int tabNumber = tabbedPane.getUI().tabForCoordinate(tabbedPane, ev.getX(), ev.getY());

      if (tabNumber >= 0)
      {
        Object[] messageArguments = { Integer.toString(tabbedPane.getSelectedIndex()) };
        MessageFormat formatter = new MessageFormat( Utilities.getNLS("QueryTabTitle"));
        String title = formatter.format(messageArguments);

        // Offset for the icon
        int offset = tabbedPane.getFontMetrics(tabbedPane.getFont()).stringWidth(title) + icon.getIconWidth();

        Rectangle rect = tabbedPane.getUI().getTabBounds(tabbedPane, tabNumber);

        double tabX = rect.getX();

        // Offset for the icon and the centering for the text
        int textOffset = (int)(rect.getWidth() / 2 - offset / 2);

        // closeX is the farthest right we can be for a "close" action
        int closeX = (int)(tabX + rect.getWidth() - (textOffset + icon.getIconWidth()));

        // Left of closeX, only the right button opens the menu, and a left click is left to
        // JTabbedPane's own tab selection. In the close region, any button closes the selected
        // tab, which CloseTabAction refuses when only one tab exists.
        if (ev.getX() >= tabX && ev.getX() < closeX)
        {
          if (ev.getButton() == MouseEvent.BUTTON3)
          {
            JPopupMenu popupMenu = new JPopupMenu();
            popupMenu.add(new NewTabAction());
            popupMenu.add(new CloneTabAction());
            CloseTabAction closeTabAction = new CloseTabAction();
            // Close is disabled in the menu when only one tab is left.
            closeTabAction.setEnabled(tabbedPane.getTabCount() > 1);
            popupMenu.add(closeTabAction);

            // The menu opens just below the tab's left edge.
            popupMenu.show(tabbedPane, (int)tabX, (int)(rect.getY() + rect.getHeight()));
          }
        }
        else if (ev.getX() >= closeX)
        {
          (new CloseTabAction()).actionPerformed(null);
        }
      }
    }
  } // end of TabMouseListener


  private class NewTabAction extends AbstractAction
  {
    NewTabAction()
    {
      super(Utilities.getNLS("NewTab"));
    }

    /**
     * Adds an empty query panel under the next number, with the enabled close image, and selects
     * it.
     */
    public void actionPerformed(ActionEvent ev)
    {
      QueryAndResultPanel queryAndResultPanel = new FindByAttributeQueryAndResultPanel(getWindowRequestAdapter());
      String title = getHTMLForNewTabTitle(++queryCount);
      tabbedPane.addTab(title, null, queryAndResultPanel);

      queryAndResultPanel.putClientProperty("TAB_NUMBER", new Integer(queryCount));

      // Going from one tab to two, the first tab still shows the disabled image, so its title is
      // rebuilt from its stored number.
      if ( tabbedPane.getTabCount() == 2)
      {
        Integer tabCount = ((Integer) ((JComponent) tabbedPane.getComponentAt(0)).getClientProperty("TAB_NUMBER"));
        tabbedPane.setTitleAt(0, getHTMLForNewTabTitle(tabCount.intValue()));
      }
      tabbedPane.setSelectedComponent(queryAndResultPanel);
    }
  }


  private class CloneTabAction extends AbstractAction
  {
    CloneTabAction()
    {
      super(Utilities.getNLS("CloneTab"));
    }

    public void actionPerformed(ActionEvent ev)
    {
      // The new panel is built from the panel in the currently selected tab.
      QueryAndResultPanel queryAndResultPanel = new FindByAttributeQueryAndResultPanel((FindByAttributeQueryAndResultPanel)tabbedPane.getSelectedComponent());
      String title = getHTMLForNewTabTitle(++queryCount);
      tabbedPane.addTab(title, null, queryAndResultPanel);

      queryAndResultPanel.putClientProperty("TAB_NUMBER", new Integer(queryCount));

      if ( tabbedPane.getTabCount() == 2)
      {
        Integer tabCount = ((Integer) ((JComponent) tabbedPane.getComponentAt(0)).getClientProperty("TAB_NUMBER"));
        tabbedPane.setTitleAt(0, getHTMLForNewTabTitle(tabCount.intValue()));
      }
      
      tabbedPane.setSelectedComponent(queryAndResultPanel);
    }
  }

  private class CloseTabAction extends AbstractAction
  {
    CloseTabAction()
    {
      super(Utilities.getNLS("CloseTab"));
    }

    public void actionPerformed(ActionEvent ev)
    {
      //  if more than one tab exists, remove current one. Always keep one tab open.
      if (tabbedPane.getTabCount() > 1)
      {
        tabbedPane.remove(tabbedPane.getSelectedComponent());

        // When one tab remains, its title is rebuilt with the disabled image so that its close
        // icon matches the rule that one tab always stays open.
        if (tabbedPane.getTabCount() == 1)
        {
         Integer tabCount = ((Integer) ((JComponent) tabbedPane.getComponentAt(0)).getClientProperty("TAB_NUMBER"));
         tabbedPane.setTitleAt(0, getHTMLForNewTabTitle(tabCount.intValue(), "/image/close_tab_dis.gif"));
        }
      }
    }
  } // end CloseTabAction

}
