package com.norvono.viscontainer.swingcomponents.menutabbedpane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * MenuTabbedPane.java - Holds tabs with a popup menu on each one.  The actual menu is
 * determined by what the tab represents and can be anything a component can represent.
 *
 * Add a tab with as many sub tabs as needed.  Register a TabMenuSelectionListener to be
 * notified when a tab menu item is selected.
 *
 */
public class MenuTabbedPane extends JPanel implements ActionListener
{
    /**
     * Keys are the index as a String, such as "0", while tabs below uses Integer keys; a lookup
     * must use the key type of its map.
     */
    private HashMap tabMap;                   //store of the tabbed content components by numeric index i.e. tab1 = 0
    private HashMap tabs;                     //store of the tabs by numeric index i.e. tab1 = 0
    private TabHeaderGradientPanel tabPanel; //panel that holds the tabs
    private JPanel contentPanel;              //panel that holds the content for each tab
    private ButtonGroup tabGroup;             //button group for the tabbuttons
    /**
     * Pre-incremented in addTab, so the first tab gets index 0 and later tabs get 1, 2 and so on.
     */
    private int lastTabAddedIndex = -1;       //keeps track of last tab added
    /**
     * Changed by setTabSelected and by clicks on a tab button; it stays -1 until the first
     * tab is added.
     */
    private int lastTabSelectedIndex = -1;   //keeps track of last tab selected
    private ArrayList tabMenuSelectionListenerList;

    public MenuTabbedPane()
    {
        this.setLayout( new BorderLayout() );
        this.initialize();
    }

    /**
     *
     * @param tabLabel
     * @param tabContent -content to be added to tab
     * @param enabled -determines if tab is enabled or not
     */
    public void addTab( final String tabLabel, final JComponent tabContent, final boolean enabled )
    {

        // This index is the key in tabs, tabMap and both card layouts, so all four stay aligned.
        final TabButton tabButton = new TabButton( ++lastTabAddedIndex );
        tabs.put( new Integer( lastTabAddedIndex ), tabButton );
        tabButton.setText( tabLabel );
        tabButton.setEnabled( enabled );
        tabGroup.add( tabButton );
        //listener for tab selection
        tabButton.addActionListener( this );
        //add the tab button to the panel holding the tabs
        this.addTabToPanel( tabButton );

        //create a card layout to switch views when tabs are selected
        //cards are stored in map for later access when adding tab menu meta data
        final JPanel tabContentCard = new JPanel( new CardLayout() );
        // The tab's base content is the card named by the index. Menu components added later
        // become sibling cards keyed by menu name.
        tabContentCard.add( tabContent, Integer.toString( lastTabAddedIndex ) );
        tabMap.put( Integer.toString( lastTabAddedIndex ), tabContentCard );
        // actionPerformed shows this card by the same index string.
        contentPanel.add( tabContentCard, Integer.toString( lastTabAddedIndex ) );
        this.repaint();
        //select first tab automatically
        if ( lastTabAddedIndex == 0 )
        {
            // Selecting the first tab also makes the content panel visible; it starts hidden.
            this.setTabSelected( 0 );
        }
    }

    /**
     * Overloaded method to default tabs to enabled.
     *
     * @param tabLabel
     * @param tabContent
     */
    public void addTab( final String tabLabel, final JComponent tabContent )
    {
        this.addTab( tabLabel, tabContent, true );
    }

    /**
     * Gets the tab button by tab index.
     * 
     * @param tabIndex
     * @return
     */
    public TabButton getTabButton( final int tabIndex )
    {
        // Returns null for an index that was never added, negatives included; callers check for
        // null.
        TabButton tabButton = null;
        final Integer integer = new Integer( tabIndex );
        if ( this.tabs.containsKey( integer ) )
        {
            tabButton = ( TabButton ) this.tabs.get( integer );
        }
        return tabButton;
    }

    /**
     * Selects a tab by indexed based on creation order.
     * <br/>
     * The listening ActionEvent sender is a TabButton
     *
     * @param tabIndex
     */
    public void setTabSelected( final int tabIndex )
    {
        final TabButton tabButton = this.getTabButton( tabIndex );
        if ( tabButton != null )
        {
            // The ButtonGroup deselects the other tab buttons.
            tabButton.setSelected( true );
            this.lastTabSelectedIndex = tabIndex;
            // setSelected does not notify ActionListeners, so a synthetic event drives the card
            // switch.
            this.actionPerformed( new ActionEvent( tabButton, ActionEvent.ACTION_PERFORMED, null ) );
        }
    }

    /**
     * Enable or disable a tab.
     *
     * @param tabIndex
     * @param enabled
     */
    public void setTabEnabled( final int tabIndex, final boolean enabled )
    {
        final TabButton tabButton = this.getTabButton( tabIndex );
        if ( tabButton != null )
        {
            tabButton.setEnabled( enabled );
        }
    }

    /**
     * Get the component currently displayed in the cardLayout of the currently selected tab.
     *
     * @return -the current component
     */
    public Object getCurrentCard()
    {
        // Stays null when no tab is selected or no child is showing, for example before the pane
        // is on screen.
        Object currentCard = null;
        final int selectedIndex = this.getSelectedTabIndex();
        if ( selectedIndex >= 0 )
        {
            //get the card container panel
            final Object object = this.tabMap.get( Integer.toString( selectedIndex ) );
            if ( object != null && object instanceof Container )
            {
                final Component[] components = ( ( Container ) object ).getComponents();
                for ( int i = 0; i < components.length; i++ )
                {
                    // CardLayout makes only the current card visible, so the first showing child
                    // is the one displayed.
                    if ( components[ i ].isShowing() )
                    {
                        currentCard = components[ i ];
                        break;
                    }
                }
            }
        }
        return currentCard;
    }

    /**
     * Return the index of the currently selected tab.
     *
     * @return - integer
     */
    public int getSelectedTabIndex()
    {
        return this.lastTabSelectedIndex;
    }

    /**
     * Add the popup menu items to the tab button.
     * <br/>
     * The name of the menu is the displayed name in the tab's popup menu,
     * and the name of the CardLayout key and JPopupMenu.
     * <br/>
     * The selection of a menu item will cause the button text to become the
     * ShortDescription value, and the menu CardLayout key will be set to menuName.
     *
     * @param tabIndex to attach the menu to
     * @param menuName
     * @param menuShortDescription
     * @param component -  the component to be shown in the content area when a menu is selected.
     * @param menuIcon - Icon
     */
    public void addMenuItem( final int tabIndex,
                             final String menuName,
                             final String menuShortDescription,
                             final JComponent component,
                             final ImageIcon menuIcon )
    {
        final TabButton tabButton = this.getTabButton( tabIndex );
        if ( tabButton != null )
        {
            // This equals tabIndex, because addTab stores each button under its own index.
            final int tabMapKey = tabButton.getTabIndex();
            //adding menus to a tab means it will have content so enable if disabled
            //developer may produce content and add menus.
            tabButton.setEnabled( true );
            // getMenuItem matches names case-insensitively. "Test" and "test" are the same menu,
            // so the second call drops its component and only re-selects.
            if ( !tabButton.getMenuExists( menuName ) )
            {
                //add the menu component to the tab's card content
                final JPanel tabContentPanel = ( JPanel ) this.tabMap.get( Integer.toString( tabMapKey ) );
                // The component is a card keyed by menuName, next to the tab's base content.
                tabContentPanel.add( component, menuName );
                //adds a menu action to the button and button dynamic popup menu
                tabButton.addMenuItem( this.new TabButtonMenuAction( menuName, menuShortDescription, tabMapKey, menuIcon ) );
                //switch the content view.
                final CardLayout cl = ( CardLayout ) tabContentPanel.getLayout();
                // The new menu's component shows at once, but the button text is not changed and
                // no selection event fires.
                cl.show( tabContentPanel, menuName );
            }
            else
            {
                //if trying to add identically named menu item then just call select
                tabButton.selectMenu( menuName );
            }
        }
    }

    /**
     * Listens for TabButton clicks and does the following:
     * 1. Pulls the tab index
     * 2. Sets the card view.
     *
     * @param actionEvent
     */
    public void actionPerformed( final ActionEvent actionEvent )
    {
        // Handles real tab clicks as well as the synthetic events sent by setTabSelected.
        final Object source = actionEvent.getSource();
        if ( source instanceof TabButton )
        {
            contentPanel.setVisible( true );
            final int tabIndex = ( ( TabButton ) source ).getTabIndex();
            this.lastTabSelectedIndex = tabIndex;
            final CardLayout cl = ( CardLayout ) contentPanel.getLayout();
            // This switches only to the tab's card panel; the card showing inside that panel stays
            // as it was.
            cl.show( contentPanel, Integer.toString( tabIndex ) );
        }
    }

    public void addTabMenuSelectionListener( TabMenuSelectionListener listener )
    {
        // The list is created lazily. Null listeners are ignored, and a listener registered twice
        // is notified twice.
        if ( tabMenuSelectionListenerList == null )
        {
            tabMenuSelectionListenerList = new ArrayList();
        }

        if ( listener != null )
        {
            tabMenuSelectionListenerList.add( listener );
        }
    }

    private void fireTabMenuSelectionEvent( TabMenuSelectionEvent event )
    {

        if ( tabMenuSelectionListenerList != null )
        {

            // Walks the list backwards, so the most recently added listener is notified first.
            for ( int i = tabMenuSelectionListenerList.size() - 1; i >= 0; i-- )
            {
                ( ( TabMenuSelectionListener ) tabMenuSelectionListenerList.get( i ) ).tabMenuSelected( event );
            }
        }

    }

    private void initialize()
    {
        //top panel is the panel that contains all the tabs
        this.tabPanel = new TabHeaderGradientPanel( 100 );
        // Zero gaps put the tab buttons edge to edge, aligned left.
        final FlowLayout fl = new FlowLayout( FlowLayout.LEFT, 0, 0 );
        tabPanel.setLayout( fl );
        //initialize
        this.tabMap = new HashMap();
        this.tabs = new HashMap();
        this.contentPanel = new JPanel( new CardLayout() );
        // Hidden until a tab is selected, so an empty pane shows only the header.
        this.contentPanel.setVisible( false );
        this.tabGroup = new ButtonGroup();
        //set tab content area border
        this.contentPanel.setBorder( BorderFactory.createEmptyBorder( 3, 0, 0, 0 ) );
        this.add( tabPanel, BorderLayout.NORTH );
        this.add( contentPanel, BorderLayout.CENTER );
    }

    /**
     * The menu is identified by its key in the CardLayout and its key in
     * a panel with a card layout.
     *
     * @param action -actionInvoked
     */
    private void showTabMenuComponent( final TabButtonMenuAction action )
    {
        if ( action instanceof TabButtonMenuAction )
        {
            final TabButtonMenuAction tabButtonMenuAction = action;
            final int menuTabIndex = tabButtonMenuAction.getActionTabIndex();
            // "Name" and "ShortDescription" are the string values of Action.NAME and
            // Action.SHORT_DESCRIPTION.
            final String menuComponentKey = ( String ) tabButtonMenuAction.getValue( "Name" );
            final TabButton tabButton = this.getTabButton( menuTabIndex );
            if ( tabButton != null )
            {
                // With a menu present, TabButton.setText wraps this text in HTML with the arrow
                // image.
                tabButton.setText( ( String ) action.getValue( "ShortDescription" ) );
                //get the content panel
                final JPanel tabContentPanel = ( JPanel ) this.tabMap.get( Integer.toString( menuTabIndex ) );
                //show the menu component content
                if ( tabContentPanel != null )
                {
                    final CardLayout cl = ( CardLayout ) tabContentPanel.getLayout();
                    // The card key is the action name, the same key addMenuItem used for the
                    // component.
                    cl.show( tabContentPanel, menuComponentKey );
                }
            }
        }
        //fire the menu selection event with a reference to whatever is currently displayed
        //in the content card
        this.fireTabMenuSelectionEvent( new TabMenuSelectionEvent( this, this.getCurrentCard() ) );
    }

    /**
     * Add a TabButton to the button panel.
     *
     * @param tab - tab button to add
     */
    private void addTabToPanel( final TabButton tab )
    {
        //add the tab button
        this.tabPanel.add( tab );
    }

    /**
     * Pseudo-custom action for the tab button menu.
     *
     *
     */
    private class TabButtonMenuAction extends AbstractAction
    {
        private int tabIndex;

        public TabButtonMenuAction( final String menuName,
                                    final String menuShortDescription,
                                    final int thisTabIndex,
                                    final ImageIcon menuIcon )
        {
            // The name is both the menu item text and the card key, so it must match the key used
            // in addMenuItem.
            super( menuName );//name of the menu
            //the index of the tab
            this.tabIndex = thisTabIndex;
            if ( menuIcon != null )
            {
                this.putValue( SMALL_ICON, menuIcon );
            }
            // A null or empty description falls back to the menu name. This keeps the button text
            // from being null after a selection.
            if ( menuShortDescription != null && menuShortDescription.length() > 0 )
            {
                this.putValue( SHORT_DESCRIPTION, menuShortDescription );
            }
            else
            {
                //if someone doesnt supply a short description then
                //just use the menu name
                this.putValue( SHORT_DESCRIPTION, menuName );
            }
        }

        //on menu item selection, show the menu component
        public void actionPerformed( final ActionEvent actionEvent )
        {
            // Runs both for a user's menu pick and for TabButton.selectMenu.
            showTabMenuComponent( this );
        }

        /****************************************************************
         * Getters
         ***************************************************************/

        public int getActionTabIndex()
        {
            return this.tabIndex;
        }
    }

    /**
     * Test harness
     *
     * @param args
     */
    public static void main( String args[] )
    {
        JFrame jFrame = new JFrame();
        jFrame.setSize( 1000, 1000 );
        jFrame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        MenuTabbedPane tabbedPane = new MenuTabbedPane();
        tabbedPane.addTab( "Test1 - A really long tab", new JButton( "Test Me1" ) );
        tabbedPane.addTab( "Test2", new JButton( "Test Me2" ) );
        tabbedPane.addTab( "test3", new JButton( "No menu" ) );
        // Tabs 0 and 1 get menus and take the short description as their label; tab 2 stays a
        // plain toggle.
        tabbedPane.addMenuItem( 0, "test", "test", new JButton( "Tab0Menu1" ), null );
        tabbedPane.addMenuItem( 0, "test2", "test2", new JButton( "Tab0Menu2" ), null );
        tabbedPane.addMenuItem( 1, "test3", "test3", new JButton( "Tab1Menu1" ), null );
        tabbedPane.addMenuItem( 1, "test of a longer title", "test of short", new JLabel( "Tab1Menu2" ), null );
        jFrame.getContentPane().add( tabbedPane );
        jFrame.show();
    }
}
