/*
 * Holds status-bar text, optional verbose text, a priority, a display duration and a message type,
 * and exposes them only through getters. Every constructor first calls initialize to set defaults
 * (null texts, low priority, information type, duration -1) and then overwrites just the fields it
 * is given. Priority goes through setPriority and duration through setDuration, which normalise
 * out-of-range values; the message type is stored exactly as passed, with no check against the
 * type constants.
 */
package com.norvono.viscontainer.viewinterfaces.status;

public class StatusMessage
{
    public static final int MESSAGE_TYPE_WARNING = 2;
    public static final int MESSAGE_TYPE_INFORMATION = 1;
    public static final int MESSAGE_TYPE_ERROR = 64;

    /**
     * Smaller numbers mean higher priority; setPriority turns any value other than 1 or 2 into LOW
     * (3).
     */
    public static final short MESSAGE_PRIORITY_HIGH = 1;
    public static final short MESSAGE_PRIORITY_MEDIUM = 2;
    public static final short MESSAGE_PRIORITY_LOW = 3;

    private String statusBarText;
    private String statusVerboseMessage;
    private short priority;
    private long duration;
    private int message_type;

    /**
     * Unlike the text-taking constructors, this one leaves the status-bar text as an empty string
     * instead of null.
     */
    public StatusMessage()
    {
        initialize();
        statusBarText = "";
    }

    public StatusMessage( String text )
    {
        initialize();
        statusBarText = text;
    }

    public StatusMessage( String text, short priority )
    {
        initialize();
        statusBarText = text;
        this.priority = setPriority( priority );
    }

    public StatusMessage( String text, short priority, long duration )
    {
        initialize();
        statusBarText = text;
        this.priority = setPriority( priority );
        this.duration = setDuration( duration );
    }

    public StatusMessage( String text, short priority, int message_type )
    {
        initialize();
        statusBarText = text;
        this.priority = setPriority( priority );
        this.message_type = message_type;
    }

    public StatusMessage( String text, short priority, long duration, int message_type )
    {
        initialize();
        statusBarText = text;
        this.priority = setPriority( priority );
        this.duration = setDuration( duration );
        this.message_type = message_type;
    }

    /**
     * Two-text variants; messages built by the single-text constructors return null from
     * getVerboseMessage.
     */
    public StatusMessage( String statusText, String statusMessage )
    {
        initialize();
        statusBarText = statusText;
        statusVerboseMessage = statusMessage;
    }

    public StatusMessage( String statusText, String statusMessage, short priority )
    {
        initialize();
        statusBarText = statusText;
        statusVerboseMessage = statusMessage;
        this.priority = setPriority( priority );
    }

    public StatusMessage( String statusText, String statusMessage, short priority, long duration )
    {
        initialize();
        statusBarText = statusText;
        statusVerboseMessage = statusMessage;
        this.priority = setPriority( priority );
        this.duration = setDuration( duration );
    }

    public StatusMessage( String statusText, String statusMessage, short priority, int message_type )
    {
        initialize();
        statusBarText = statusText;
        statusVerboseMessage = statusMessage;
        this.priority = setPriority( priority );
        this.message_type = message_type;
    }

    public StatusMessage( String statusText, String statusMessage, short priority, long duration, int message_type )
    {
        initialize();
        statusBarText = statusText;
        statusVerboseMessage = statusMessage;
        this.priority = setPriority( priority );
        this.duration = setDuration( duration );
        this.message_type = message_type;
    }

    // PUBLIC METHODS

    public String getStatusBarMessage()
    {
        return statusBarText;
    }

    public String getVerboseMessage()
    {
        return statusVerboseMessage;
    }

    public short getMessagePriority()
    {
        return priority;
    }

    public long getDuration()
    {
        return duration;
    }

    public int getMessageType()
    {
        return message_type;
    }

    // PRIVATE METHODS

    private void initialize()
    {
        statusBarText = null;
        statusVerboseMessage = null;
        priority = MESSAGE_PRIORITY_LOW;
        message_type = MESSAGE_TYPE_INFORMATION;
        // -1 stays as the duration for messages built without one, since setDuration is only
        // called by constructors that take a duration.
        duration = -1;
    }

    private long setDuration( long duration )
    {
        // Only the upper bound is clamped: 90000 becomes 60000, 5000 stays 5000, and -10 passes
        // through unchanged.
        long MAX_DURATION = 60000;

        if( duration > MAX_DURATION ) return MAX_DURATION;
        else return duration;
    }

    private short setPriority( short pri )
    {
        int priority;
        // Example: 2 stays MEDIUM, while 0, 7 or -1 all become LOW (3).
        if( pri == MESSAGE_PRIORITY_HIGH ) priority = MESSAGE_PRIORITY_HIGH;
        else if( pri == MESSAGE_PRIORITY_MEDIUM ) priority = MESSAGE_PRIORITY_MEDIUM;
        else priority = MESSAGE_PRIORITY_LOW;    // Low priority for all others

        // The result is always 1, 2 or 3, so the narrowing cast cannot lose information.
        return (short)priority;
    }
}
