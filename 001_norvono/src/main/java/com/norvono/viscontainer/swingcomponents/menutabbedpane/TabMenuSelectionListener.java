/*
 * Callback MenuTabbedPane calls on each registered listener, newest first, after a tab menu
 * selection.
 */
package com.norvono.viscontainer.swingcomponents.menutabbedpane;

public interface TabMenuSelectionListener
{
    public void tabMenuSelected( TabMenuSelectionEvent event );
}
