package com.norvono.viscontainer.swingcomponents.menutabbedpane;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/**
 * 
 * 
 * Special JToggleButton that acts as as a Tab to the
 * MenuTabbedPane
 *
 *
 */
public class TabButton extends JToggleButton
{
    private int tabIndex = -1; //the tab number
    private int menuCount = 0;//number of menu items added
    private String trueText = null;//the actual text
    /**
     * Set in addMenuItem and never cleared. It turns on the HTML wrapping in setText and the popup
     * hit test on click.
     */
    private boolean hasMenu = false;//shortcut to check if button has menu
    private JPopupMenu tabMenu;//holds the tab menus
    private ImageIcon menuIcon = null;//the standard menu icon
    private URL menuIconURL = null;
    /**
     * Starts empty, with zero width, so the first menu text wider than zero becomes the longest.
     */
    private String longestMenuText = "";//for magic dynamic size

    /**
     * The number index of the tab is required.
     * <br/>
     * Will automatically get a pre-defined menu icon - no need to set.
     *
     * @param tabIndex
     */
    public TabButton( final int tabIndex )
    {
        this.tabIndex = tabIndex;
        this.addMouseListener( this.new TabMouseListener() );
        this.setContentAreaFilled( false );
        this.setBorderPainted( false );
        this.setUI( new TabButtonUI() );
        // The URL is looked up from the classpath root. It is also written into the HTML text as
        // the img source, so it must work as a URL string.
        this.menuIconURL = this.getClass().getResource( "/image/sort_desc.gif" );
        this.menuIcon = new ImageIcon( this.menuIconURL );
    }

    /****************************************************************
     * Setters/Getters
     ***************************************************************/

    /**
     * Gets the index of this tab in creation order.
     *
     * @return - the index
     */
    public int getTabIndex()
    {
        return this.tabIndex;
    }

    /**
     * If implemented, adds an action to the tab menu which also
     * shows as a menu item in the tab's popup menu.
     * <br/>
     * This will override the text of the tab button and don't use
     * setText(), only use the name and short description to set
     * the display of the button.
     *
     * @param tabAction - action for tab button
     */
    public void addMenuItem( final AbstractAction tabAction )
    {
        //lazy init a tab menu
        if ( this.tabMenu == null )
        {
            // Created lazily on the first menu item.
            this.tabMenu = new JPopupMenu();
        }
        //as soon as a menu item is added, the button needs
        //to start reserving space for the menu icon.  This dynamically sets the minimum
        //and preferred sizes of the button to be sure that the text and icon can be
        //displayed without clipping.
        this.trueText = ( String ) tabAction.getValue( AbstractAction.SHORT_DESCRIPTION );
        // The item takes its text from the action NAME, which getMenuItem matches against.
        JMenuItem tabMenuItem = new JMenuItem( tabAction );
        ImageIcon menuIcon = ( ImageIcon ) tabAction.getValue( AbstractAction.SMALL_ICON );
        if ( menuIcon != null )
        {
            tabMenuItem.setIcon( menuIcon );
        }
        this.tabMenu.add( tabMenuItem );
        //if the length of this menu item's text is longer than the longest previous menu
        //item's text then use this one as the basis of all menu valued sized items so
        //there is no recalculation
        String menuText = ( String ) tabAction.getValue( AbstractAction.SHORT_DESCRIPTION ); //we want to use the short description
        int menuTextWidth = ( int ) this.getFontMetrics( this.getFont() ).getStringBounds( menuText, this.getGraphics() ).getWidth();
        // Example: items 80 and then 60 wide leave tabWidth at 80 both times, so the tab width
        // never shrinks.
        int longestMenuTextWidth = ( int ) this.getFontMetrics( this.getFont() ).getStringBounds( this.longestMenuText, this.getGraphics() ).getWidth();
        if ( menuTextWidth > longestMenuTextWidth ) //original set at construction
        {
            this.longestMenuText = menuText;
        }
        //whatever is longer set to that value
        int tabWidth = Math.max( menuTextWidth, longestMenuTextWidth );
        //set check and menu icons
        this.hasMenu = true;
        // Because hasMenu is already true, this wraps the text in HTML. The sizes setText sets are
        // overwritten below.
        this.setText( this.trueText );//this sets the button to reserve enough space for the menu
        //arrow icon so that the button doesnt move everytime another item is
        //selected from the menu
        if ( this.hasMenu )
        {
            //five space characters plus the width of the menu icon
            int checkBoxIconWidth = this.getFontMetrics( this.getFont() ).charWidth( ' ' ) * 5;
            // Example: a 4px space and a 16px icon add 20 + 16 = 36, then 40 more, so the tab is
            // the text width plus 76.
            checkBoxIconWidth += this.menuIcon.getIconWidth();
            tabWidth += checkBoxIconWidth;
            //forty give some padding around the text.
            tabWidth += 40;
        }
        // The height is 1.75 line heights; for example, a 16px line gives 28px.
        int tabHeight = ( int ) ( this.getFontMetrics( this.getFont() ).getHeight() * 1.75 );
        //reset the size of the tab button
        Dimension tabDimension = new Dimension( tabWidth, tabHeight );
        this.setMinimumSize( tabDimension );
        this.setPreferredSize( tabDimension );
        // Pins the maximum width to the preferred width so layouts cannot stretch the tab, and
        // keeps the existing maximum height.
        this.setMaximumSize( new Dimension( ( int ) this.getPreferredSize().getWidth(), ( int ) this.getMaximumSize().getHeight() ) );
        this.revalidate();
        this.menuCount++;
    }

    /**
     * Set the text and update UI to handle or remove menu icon.
     * <br/>
     * NOTE: once menu items are added, the text will be treated as
     * the short description for the currently selected menu.
     *
     * @param newValue
     */
    public void setText( String newValue )
    {
        //the true text is the new value
        this.trueText = newValue;
        //with a menu, the text is followed by non-breaking spaces and the menu icon in html
        if ( this.hasMenu )
        {
            // Two non-breaking spaces separate the text from the arrow image. The text goes in as
            // is, so any markup in it is interpreted.
            newValue = new StringBuffer().append( "<html>" ).append( newValue ).append( "&nbsp&nbsp" ).append( "<img src=" ).append( this.menuIconURL.toExternalForm() ).append( ">" ).append( "</html>" ).toString();
            //need to reset the text
            super.setText( null );
        }
        else
        {
            super.setText( null );
        }
        // Clearing to null first means the text property always changes, so the label is rebuilt
        // even when the string is identical.
        super.setText( newValue );
        //always need to set the minimum to preferred, regardless
        final int tabHeight = ( int ) ( this.getFontMetrics( this.getFont() ).getHeight() * 1.75 );
        // Once a preferred size has been stored, this returns the stored width, so later text
        // changes keep the tab width and only the height is recomputed. addMenuItem is what
        // resizes the width.
        Dimension tabDimension = new Dimension( ( int ) this.getPreferredSize().getWidth(), tabHeight );
        this.setMinimumSize( tabDimension );
        this.setPreferredSize( tabDimension );
        this.setMaximumSize( new Dimension( ( int ) this.getPreferredSize().getWidth(), ( int ) this.getMaximumSize().getHeight() ) );
        this.revalidate();
    }

    /**
     * Simply returns text without HTML formatting.
     *
     * @return - the original text used to build the button
     */
    public String getNonFormattedText()
    {
        // Plain text without HTML; null until setText is first called.
        return this.trueText;
    }

    /**
     * Determines if this tab button has a menu, and therefore
     * will have an arrow.
     *
     * @return
     */
    public boolean hasMenu()
    {
        return this.hasMenu;
    }

    /**
     * Selects a menu item by name and refreshes the display of the button.
     * <br/>
     * This is for programmatic selection.
     *
     * @param menuName
     */
    public void selectMenu( final String menuName )
    {
        // Names match case-insensitively.
        final JMenuItem menuItem = this.getMenuItem( menuName );
        if ( menuItem != null )
        {
            //invoke the menu item's action
            Action action = menuItem.getAction();
            // Calling the action directly behaves like a user's pick, including the selection
            // event that MenuTabbedPane fires.
            action.actionPerformed( new ActionEvent( menuItem, ActionEvent.ACTION_PERFORMED, null ) );
        }
    }

    /**
     * Gets a menu item in the tab menu with the given name.
     *
     * @param menuName
     * @return - the menu item or null
     */
    public JMenuItem getMenuItem( final String menuName )
    {
        JMenuItem menuItem = null;
        // No menu items have been added yet.
        if ( this.tabMenu == null )
        {
            return menuItem;
        }
        //loop the menu and find the menu item with the given name
        for ( int i = 0; i < this.tabMenu.getComponentCount(); i++ )
        {
            if ( this.tabMenu.getComponent( i ) instanceof JMenuItem )
            {
                JMenuItem tempMenuItem = ( JMenuItem ) this.tabMenu.getComponent( i );
                if ( tempMenuItem.getText().equalsIgnoreCase( menuName ) )
                {
                    menuItem = tempMenuItem;
                    break;
                }
            }
        }
        return menuItem;
    }

    /**
     * Find out if a menu with the given name exists.
     *
     * @param menuName
     * @return
     */
    public boolean getMenuExists( final String menuName )
    {
        boolean menuExists = false;
        JMenuItem menuItem = this.getMenuItem( menuName );
        if ( menuItem != null )
        {
            menuExists = true;
        }
        return menuExists;
    }

    /**
     * Reset the ui and repaint.
     */
    public void updateUI()
    {
        //need to reset the ui
        this.setUI( new TabButtonUI() );
        this.repaint();
    }

    private class TabMouseListener extends MouseAdapter
    {
        /**
         * show a popup menu when the menu icon is clicked
         *
         * @param mouseEvent
         */
        public void mouseClicked( final MouseEvent mouseEvent )
        {
            // hasMenu is the enclosing button's field.
            super.mouseClicked( mouseEvent );
            //only attempt menu stuff if we have a menu to show
            if ( !hasMenu )
            {
                return;
            }
            final TabButton tabButton = ( TabButton ) mouseEvent.getSource();
            // The click also selects the tab, and the click's own action event switches the card.
            if ( !tabButton.isSelected() )
            {
                tabButton.setSelected( true );
            }
            //get the size of the text and icon so we can dynamically get the location for
            //the icon
            int textWidth = tabButton.getFontMetrics( tabButton.getFont() ).stringWidth( tabButton.getNonFormattedText() );
            if ( menuIcon != null )
            {
                textWidth += menuIcon.getIconWidth();
            }
            //get the tabs bounds
            final Rectangle tabBounds = tabButton.getBounds();
            tabBounds.getX();
            //start with the center point and go back half the text and icon width
            final int textStartX = ( int ) ( tabBounds.getWidth() / 2.0 - textWidth / 2 );
            //the icon starts that far from the right edge, plus a padding constant of 12
            final int menuIconX = ( int ) ( tabBounds.getWidth() - ( textStartX + 12 ) );
            //if the mouse was clicked on the menu icon and there is a menu
            //available then show the menu
            if ( mouseEvent.getX() >= menuIconX &&
                 mouseEvent.getX() <= ( menuIconX + menuIcon.getIconWidth() ) &&
                 tabMenu != null )
            {
                int menuXOffset = 0;
                int menuWidth = ( int ) tabMenu.getPreferredSize().getWidth();
                //align the right edge of the menu with the right edge of the tab
                int menuX = tabButton.getWidth() - menuWidth;
                // A y equal to the tab height opens the popup just below the tab.
                tabMenu.show( tabButton, menuXOffset + menuX, ( int ) tabBounds.getHeight() );
            }
        }
    }
}
