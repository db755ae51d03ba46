/*
 * Holds the graph cell a mouse action hit and the mouse event behind it, and passes both to
 * CellClickEventListener callbacks.
 */
package com.norvono.viscontainer.graph;

import java.awt.event.MouseEvent;

public class CellClickEvent
{
    private BaseGraphCell targetCell;
    private MouseEvent mouseEvent;

    public CellClickEvent(BaseGraphCell cell, MouseEvent event)
    {
        targetCell = cell;
        mouseEvent = event;
    }

    public BaseGraphCell getTargetCell()
    {
        return targetCell;
    }

    public MouseEvent getMouseEvent()
    {
        return mouseEvent;
    }
}
