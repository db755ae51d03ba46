package com.norvono.viscontainer.graph;

/**
 * Callbacks for clicks on graph cells and for mouse drags on the graph.
 */
public interface CellClickEventListener
{
    public void cellClicked(CellClickEvent cellclickevent);
    public void graphMouseDragged(CellClickEvent cellclickevent);
}
