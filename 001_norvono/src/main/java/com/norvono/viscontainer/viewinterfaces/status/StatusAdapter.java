/*
 * Relays status messages to a list of registered StatusListener objects that is created on the
 * first add. The setStatus* methods and setStatusProcessStart/Stop each build a StatusMessage or
 * StatusProcessMessage and pass it to throwStatusMessageEvent, which calls every listener in
 * registration order. The adapter is itself a StatusListener, so it can be registered on another
 * provider and forward what it receives to its own listeners. No message goes anywhere until at
 * least one listener has been added.
 */
package com.norvono.viscontainer.viewinterfaces.status;

import java.util.ArrayList;

public class StatusAdapter implements StatusProvider, StatusListener
{
    /**
     * Raw list of StatusListener objects; null until the first addStatusListener call.
     */
    private ArrayList statusListeners;

    // PUBLIC METHODS -------------------------------------------------------

    public void addStatusListener( StatusListener listener )
    {
        if( statusListeners == null ) statusListeners = new ArrayList();
        // contains compares with equals, so a listener added twice is stored once and receives
        // each message once.
        if( !statusListeners.contains(listener) ) {
            statusListeners.add( listener );
        }
    }

    public void removeStatusListener( StatusListener listener )
    {
        if( statusListeners != null ) {
            // Removing an unknown listener, or removing before any add, does nothing.
            if( statusListeners.contains(listener) ) statusListeners.remove(listener);
        }
    }

    // Notify Status Listeners -----------------------------------

    // Received messages are passed on to this adapter's own listeners
    public void statusMessageReceived( StatusMessage msg )
    {
        throwStatusMessageEvent(msg);
    }

    /**
     * Returns the handle that startProcess stamped (the current time in milliseconds) so the
     * caller can later pass it to setStatusProcessStop; the handle is returned even when no
     * listener is registered.
     */
    public long setStatusProcessStart( String processText )
    {
        StatusProcessMessage msg = new StatusProcessMessage();
        msg.startProcess( processText );
        throwStatusMessageEvent( msg );
        return msg.getProcessHandle();
    }

    /**
     * Builds a new stop message around the caller's handle; nothing checks that the handle came
     * from setStatusProcessStart.
     */
    public void setStatusProcessStop( long processHandle )
    {
        StatusProcessMessage msg = new StatusProcessMessage();
        msg.stopProcess( processHandle );
        throwStatusMessageEvent( msg );
    }

    /**
     * Each setStatusMessage overload only wraps its arguments in the matching StatusMessage
     * constructor, which normalises priority and clamps duration before dispatch.
     */
    public void setStatusMessage( String statusText )
    {
        throwStatusMessageEvent( new StatusMessage( statusText ) );
    }

    public void setStatusMessage( String statusText, short priority )
    {
        throwStatusMessageEvent( new StatusMessage( statusText, priority ) );
    }

    public void setStatusMessage( String statusText, short priority, long duration )
    {
        throwStatusMessageEvent( new StatusMessage( statusText, priority, duration ) );
    }

    public void setStatusMessage( String statusText, short priority, int message_type )
    {
        throwStatusMessageEvent( new StatusMessage( statusText, priority, message_type ) );
    }

    public void setStatusMessage( String statusText, short priority, long duration, int message_type )
    {
        throwStatusMessageEvent( new StatusMessage( statusText, priority, duration, message_type ) );
    }

    public void setStatusMessage( String statusText, String verboseText )
    {
        throwStatusMessageEvent( new StatusMessage( statusText,verboseText ) );
    }

    public void setStatusMessage( String statusText, String verboseText, short priority )
    {
        throwStatusMessageEvent( new StatusMessage( statusText, verboseText, priority ) );
    }

    public void setStatusMessage( String statusText, String verboseText, short priority, long duration )
    {
        throwStatusMessageEvent( new StatusMessage( statusText, verboseText, priority, duration ) );
    }

    public void setStatusMessage( String statusText, String verboseText, short priority, int message_type )
    {
        throwStatusMessageEvent( new StatusMessage( statusText, verboseText, priority, message_type ) );
    }

    public void setStatusMessage( String statusText, String verboseText, short priority, long duration, int message_type )
    {
        throwStatusMessageEvent( new StatusMessage( statusText, verboseText, priority, duration, message_type ) );
    }

    public void setStatusMessage( StatusMessage msg )
    {
        throwStatusMessageEvent( msg );
    }


    // PRIVATE METHODS -------------------------------------------------------

    private void throwStatusMessageEvent( StatusMessage msg )
    {
        if( statusListeners == null ) return;
        // Listeners are called synchronously on the caller's thread, one after another, before
        // this method returns.
        for( int ii=0; ii< statusListeners.size(); ii++ )
        {
            ((StatusListener)statusListeners.get(ii)).statusMessageReceived( msg );
        }
    }
}
