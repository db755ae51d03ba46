package com.norvono.swing.graph;

/**
 * Source of the mouse events a graph UI sees on the graph's cells.
 */
public interface GraphUIMouseEventProvider {

    public void addGraphUIMouseEventListener(GraphUIMouseEventListener listener);

    public void removeGraphUIMouseEventListener(GraphUIMouseEventListener listener);
}
