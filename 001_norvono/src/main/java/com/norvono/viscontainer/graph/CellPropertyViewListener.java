package com.norvono.viscontainer.graph;

/**
 * Receives the Minimize, Maximize or Restore event from a CellPropertyView after its buttons have
 * been updated.
 */
public interface CellPropertyViewListener
{
    public void cellPropertyViewEventReceived(CellPropertyViewEvent event);
}
