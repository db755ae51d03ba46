/*
 * Registration contract for objects that send StatusMessage events to StatusListener observers.
 */
package com.norvono.viscontainer.viewinterfaces.status;

public interface StatusProvider
{
    public void addStatusListener( StatusListener listener );
    public void removeStatusListener( StatusListener listener );
}
