/*
 * Lets listeners register for and unregister from CellClickEvent notifications.
 */
package com.norvono.viscontainer.graph;

public interface CellClickEventProvider
{
    public void addCellClickEventListener(CellClickEventListener listener);

    public void removeCellClickEventListener(CellClickEventListener listener);
}
