/*
 * Source of window requests that lets WindowRequestListeners register to receive them and
 * unregister to stop.
 */
package com.norvono.viscontainer.viewinterfaces.windowrequest;

public interface WindowRequestProvider {

    /**
     * Adds a WindowRequestListener
     */
    public void addWindowRequestListener(WindowRequestListener windowRequestListener);

    /**
     * Removes a WindowRequestListener
     */
    public void removeWindowRequestListener(WindowRequestListener windowRequestListener);

}
