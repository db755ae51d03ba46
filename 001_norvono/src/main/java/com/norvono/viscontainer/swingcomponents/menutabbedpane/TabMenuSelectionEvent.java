/*
 * Action event that MenuTabbedPane fires after a tab menu selection; it carries the card showing
 * in that tab, which may be null.
 */
package com.norvono.viscontainer.swingcomponents.menutabbedpane;

import java.awt.event.ActionEvent;

public class TabMenuSelectionEvent extends ActionEvent
{

    Object displayObject = null;

    public TabMenuSelectionEvent( Object source, Object displayObject )
    {
        super( source, ActionEvent.ACTION_PERFORMED, null );
        this.displayObject = displayObject;
    }

    public Object getDisplayObject()
    {
        return displayObject;
    }

}
