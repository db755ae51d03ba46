/*
 * Callback for cell clicks and mouse drags on a graph.
 */
package com.norvono.swing.graph;

public interface CellClickEventListener {
  public void cellClicked(CellClickEvent cce);
  public void graphMouseDragged(CellClickEvent cce);

}
