package com.norvono.common;

/**
 * Thrown when data entered by the user fails a check. The user message is meant to be shown
 * as it is; the source is the component that found the problem. A warning is a problem the
 * user may choose to accept.
 */
public class InvalidDataException extends Exception
{
    private static final long serialVersionUID = 1L;

    private Object source;
    private boolean warning;

    /**
     * @param userMessage the message to show to the user
     * @param source      the component that found the invalid data
     */
    public InvalidDataException(String userMessage, Object source)
    {
        this(userMessage, source, false);
    }

    /**
     * @param userMessage the message to show to the user
     * @param source      the component that found the invalid data
     * @param warning     true when the data may still go through once the user is warned
     */
    public InvalidDataException(String userMessage, Object source, boolean warning)
    {
        super(userMessage);
        this.source = source;
        this.warning = warning;
    }

    public String getUserMessage()
    {
        return getMessage();
    }

    public Object getSource()
    {
        return source;
    }

    public boolean isWarning()
    {
        return warning;
    }
}
