/*
 * Callback through which a status provider delivers each StatusMessage to an observer.
 */
package com.norvono.viscontainer.viewinterfaces.status;

public interface StatusListener
{
    public void statusMessageReceived( StatusMessage statusMsg );
}
