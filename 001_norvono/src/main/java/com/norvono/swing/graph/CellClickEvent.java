package com.norvono.swing.graph;

import java.awt.event.MouseEvent;

/**
 * A click or drag on the graph: the cell under the mouse (null for the background) and the mouse
 * event itself.
 */
public class CellClickEvent {

    private BaseGraphCell targetCell;
    private MouseEvent mouseEvent;

    public CellClickEvent(BaseGraphCell targetCell, MouseEvent mouseEvent) {
        this.targetCell = targetCell;
        this.mouseEvent = mouseEvent;
    }

    public BaseGraphCell getTargetCell() {
        return targetCell;
    }

    public MouseEvent getMouseEvent() {
        return mouseEvent;
    }
}
