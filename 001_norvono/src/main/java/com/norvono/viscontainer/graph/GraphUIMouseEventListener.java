/*
 * Receives press, release, drag, enter and exit mouse events on graph cells, one method per kind,
 * once registered with a GraphUIMouseEventProvider.
 */
package com.norvono.viscontainer.graph;

import java.awt.event.MouseEvent;

/*
 * Listener for mouse events on graph cells.
 *
 */
public interface GraphUIMouseEventListener {

    public void GraphUICellMousePressed(MouseEvent e);
    public void GraphUICellMouseReleased(MouseEvent e);
    public void GraphUICellMouseDragged(MouseEvent e);
    public void GraphUICellMouseEntered(MouseEvent e);
    public void GraphUICellMouseExited(MouseEvent e);
}
