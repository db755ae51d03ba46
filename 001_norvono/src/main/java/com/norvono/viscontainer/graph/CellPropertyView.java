/*
 * A panel with a gradient title bar above a content area whose view can be swapped, showing
 * properties for a selected graph cell. The title bar holds a label and minimize, restore and
 * maximize buttons. Pressing a button changes which of the three are visible and then sends a
 * CellPropertyViewEvent naming the action to every registered CellPropertyViewListener. No size
 * changes happen here, so any resizing falls to the listeners. setView swaps the content and
 * records what kind of view it holds, which getCurrentViewType and isViewNull report.
 */
package com.norvono.viscontainer.graph;

import com.norvono.swing.GradientPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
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

public class CellPropertyView extends JPanel
{
    /**
     * These codes are returned by getCurrentViewType. setView picks one from the runtime class of
     * the view it is given, and the panel starts with NULL_VIEW_TYPE.
     */
    public static final int ENTITY_CELL_VIEW_TYPE = 1;
    public static final int ATTRIBUTE_CELL_VIEW_TYPE = 2;
    public static final int UNKNOWN_VIEW_TYPE = 0;
    public static final int NULL_VIEW_TYPE = -1;
    private GradientPanel topPanel;
    private JLabel topTitle;
    private String iconResourcePath;
    /**
     * Listeners are notified in the order they were added. Duplicates are kept, so a listener
     * added twice is called twice.
     */
    private ArrayList cellPropertyViewListeners;
    private JButton minimizeButton;
    private JButton restoreButton;
    private JButton maximizeButton;
    /**
     * A value of 25 sets the height of the rigid spacers at both ends of the title bar and the
     * panel's minimum height, so a split pane can shrink the panel down to its title bar.
     */
    private int minimumHeight;
    private int currentViewType;
    private JPanel contentPane;
    private boolean isViewNull;

    public CellPropertyView()
    {
        iconResourcePath = "/image/";
        cellPropertyViewListeners = new ArrayList();
        minimumHeight = 25;
        currentViewType = NULL_VIEW_TYPE;
        isViewNull = true;
        // initializeComponents reads iconResourcePath and minimumHeight, so both must be set
        // before it runs.
        initializeComponents();
    }

    public void setView(JPanel view)
    {
        // The old content is cleared and the layout reset on every call, so the content area holds
        // at most one view at a time.
        contentPane.removeAll();
        contentPane.setLayout(new BorderLayout());
        if(view != null)
        {
            contentPane.add(view, "Center");
            isViewNull = false;
            // Passing an AttributeCellPropertiesView, for example, fails the first test and sets
            // the type to 2. Any other non-null panel gives 0.
            if(view instanceof EntityCellPropertiesView)
                currentViewType = ENTITY_CELL_VIEW_TYPE;
            else
            if(view instanceof AttributeCellPropertiesView)
                currentViewType = ATTRIBUTE_CELL_VIEW_TYPE;
            else
                currentViewType = UNKNOWN_VIEW_TYPE;
        } else
        {
            isViewNull = true;
            currentViewType = NULL_VIEW_TYPE;
            // A blank panel fills the centre when null is passed, so the area never keeps the
            // previous view.
            contentPane.add(new JPanel(), "Center");
        }
    }

    public void setTitle(String title)
    {
        topTitle.setText(title);
    }

    public void addCellPropertyViewListener(CellPropertyViewListener listener)
    {
        cellPropertyViewListeners.add(listener);
    }

    public void removeCellPropertyViewListener(CellPropertyViewListener listener)
    {
        if(cellPropertyViewListeners.contains(listener))
            cellPropertyViewListeners.remove(listener);
    }

    public int getTitleBarHeight()
    {
        // This reports the title bar's current laid-out height. It is 0 until the panel has been
        // laid out.
        return (int)topPanel.getSize().getHeight();
    }

    public boolean isViewNull()
    {
        return isViewNull;
    }

    public int getCurrentViewType()
    {
        return currentViewType;
    }

    private void initializeComponents()
    {
        minimizeButton = new JButton();
        minimizeButton.setPreferredSize(new Dimension(12, 12));
        minimizeButton.setOpaque(false);
        minimizeButton.setBorderPainted(false);
        minimizeButton.setContentAreaFilled(false);
        // Each icon is looked up on the classpath under iconResourcePath, so those image resources
        // must be present when the panel is built.
        minimizeButton.setIcon(new ImageIcon(getClass().getResource((new StringBuffer()).append(iconResourcePath).append("e_minimize.gif").toString())));
        minimizeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                throwCellPropertyViewEvent("Minimize");
            }
        });
        maximizeButton = new JButton();
        maximizeButton.setPreferredSize(new Dimension(12, 12));
        maximizeButton.setOpaque(false);
        maximizeButton.setBorderPainted(false);
        maximizeButton.setContentAreaFilled(false);
        maximizeButton.setIcon(new ImageIcon(getClass().getResource((new StringBuffer()).append(iconResourcePath).append("e_maximize.gif").toString())));
        maximizeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                throwCellPropertyViewEvent("Maximize");
            }
        });
        restoreButton = new JButton();
        restoreButton.setPreferredSize(new Dimension(12, 12));
        restoreButton.setOpaque(false);
        restoreButton.setBorderPainted(false);
        restoreButton.setContentAreaFilled(false);
        restoreButton.setIcon(new ImageIcon(getClass().getResource((new StringBuffer()).append(iconResourcePath).append("e_restore.gif").toString())));
        restoreButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                throwCellPropertyViewEvent("Restore");
            }
        });
        // The title bar is laid out left to right.
        topPanel = new GradientPanel(125);
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
        // The starting title comes from the resource bundle resource/easVisualizer under the key
        // NothingSelected. A missing bundle or key throws while the panel is being built.
        topTitle = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("NothingSelected"));
        topTitle.setFont(topTitle.getFont().deriveFont(Font.BOLD));
        topTitle.setForeground(Color.WHITE);
        topPanel.add(Box.createRigidArea(new Dimension(5, minimumHeight)));
        topPanel.add(topTitle);
        topPanel.add(Box.createHorizontalGlue());
        topPanel.add(minimizeButton);
        topPanel.add(Box.createHorizontalStrut(5));
        topPanel.add(restoreButton);
        topPanel.add(maximizeButton);
        topPanel.add(Box.createRigidArea(new Dimension(5, minimumHeight)));
        setLayout(new BorderLayout());
        add(topPanel, "North");
        // Only minimize and maximize are shown at first, which is the same state the Restore
        // action returns to.
        restoreButton.setVisible(false);
        setMinimumSize(new Dimension(0, minimumHeight));
        contentPane = new JPanel();
        add(contentPane, "Center");
    }

    private void throwCellPropertyViewEvent(String eventType)
    {
        // The type is compared by identity. This matches only because the three button handlers
        // pass string literals, which Java interns. Any other string changes no buttons but is
        // still sent to the listeners.
        if(eventType == "Minimize")
        {
            // After Minimize, maximize and restore are shown. After Maximize, minimize and restore
            // are shown. Restore brings back the starting pair.
            minimizeButton.setVisible(false);
            maximizeButton.setVisible(true);
            restoreButton.setVisible(true);
        } else
        if(eventType == "Maximize")
        {
            minimizeButton.setVisible(true);
            maximizeButton.setVisible(false);
            restoreButton.setVisible(true);
        } else
        if(eventType == "Restore")
        {
            minimizeButton.setVisible(true);
            maximizeButton.setVisible(true);
            restoreButton.setVisible(false);
        }
        CellPropertyViewEvent event = new CellPropertyViewEvent(eventType);
        CellPropertyViewListener listener;
        // The loop body fetches the next listener and the update clause notifies it. Each listener
        // gets the event once, in registration order.
        for(Iterator iterator = cellPropertyViewListeners.iterator(); iterator.hasNext(); listener.cellPropertyViewEventReceived(event))
            listener = (CellPropertyViewListener)iterator.next();

    }

    /**
     * A demo frame with a vertical split: a green panel on top and an empty CellPropertyView
     * below.
     */
    public static void main(String args[])
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception exception) { }
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(500, 400);
        frame.getContentPane().setLayout(new BorderLayout());
        JSplitPane splitPane = new JSplitPane();
        // The split places the components top and bottom.
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.GREEN);
        splitPane.setTopComponent(panel);
        splitPane.setBottomComponent(new CellPropertyView());
        frame.getContentPane().add(splitPane, "Center");
        frame.setVisible(true);
    }


}
