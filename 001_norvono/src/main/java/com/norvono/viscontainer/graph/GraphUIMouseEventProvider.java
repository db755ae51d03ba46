/*
 * Lets listeners register and unregister for mouse events on graph cells.
 */
package com.norvono.viscontainer.graph;

public interface GraphUIMouseEventProvider {

    public void addGraphUIMouseEventListener(GraphUIMouseEventListener l);
	public void removeGraphUIMouseEventListener(GraphUIMouseEventListener l);
}
