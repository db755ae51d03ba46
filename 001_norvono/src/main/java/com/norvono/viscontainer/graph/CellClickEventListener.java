/*
 * Callbacks for a cell click and for a graph drag, each given a CellClickEvent.
 */
package com.norvono.viscontainer.graph;

public interface CellClickEventListener
{
    public void cellClicked(CellClickEvent event);
    public void graphMouseDragged(CellClickEvent event);
}
