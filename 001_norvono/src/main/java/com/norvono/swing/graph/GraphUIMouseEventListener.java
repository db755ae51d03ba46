/*
 * Callbacks for mouse pressed, released, dragged, entered and exited events on graph UI cells.
 */
package com.norvono.swing.graph;

import java.awt.event.MouseEvent;

public interface GraphUIMouseEventListener {

    public void GraphUICellMousePressed(MouseEvent evt);

    public void GraphUICellMouseReleased(MouseEvent evt);

    public void GraphUICellMouseDragged(MouseEvent evt);

    public void GraphUICellMouseEntered(MouseEvent evt);

    public void GraphUICellMouseExited(MouseEvent evt);

}
