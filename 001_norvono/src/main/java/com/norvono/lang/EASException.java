package com.norvono.lang;

import com.norvono.core.exception.ExceptionUtilities;

import java.util.ResourceBundle;

/**
 *  Exception class used to raise exceptions at the class level.
 */
public class EASException extends Exception {
    
    /**
     *  ResourceBundle identifying the message files to load messages from.
     */
    private static ResourceBundle msgResourceBundle = MessageResourceUtilities.getMessageBundle();
    

    /**
     *  ResourceBundle identifying the message files to load parameters from.
     */
    private static ResourceBundle msgVarResourceBundle = MessageResourceUtilities.getMessageParameterBundle();

    /**
     *  Used to define the system message that describes this exception.
     */
    private SystemMessage sysMsg;

    /**
     *  Creates a new exception.
     *
     *  @param  messageID  The identifier of the system message.
     *  @param  params     The values that will be inserted into any placeholders in
     *                     the system message.
     *  @param  message    The finished system message suitable for displaying
     *                     to the console.
     */
    public EASException(String messageID, Object[] params, String message) {
        super(message);
        // Shallow copy: later changes to the caller's array do not reach the stored parameters,
        // but the elements themselves are shared. A null array stays null.
        Object[] paramsCopy = params;
        if(params != null) {
            paramsCopy = new Object[params.length];
            System.arraycopy(params, 0, paramsCopy, 0, params.length);
        }
        // The empty system text is stored as null. The message type comes from the ID, so an ID
        // that matches no type pattern, such as one not ending in E, W or I, throws
        // IllegalArgumentException here.
        this.sysMsg = new SystemMessage(messageID, paramsCopy, "");
    }

    /**
     *  Creates a new exception that was caused by a prior exception.
     *
     *  @param  messageID  The identifier of the system message.
     *  @param  params     The values that will be inserted into any placeholders in
     *                     the system message.
     *  @param  message    The finished system message suitable for displaying
     *                     to the console.
     *  @param  cause      The prior exception that caused this exception.
     */
    public EASException(String messageID, Object[] params, String message, Throwable cause) {
        // The recorded cause is whatever reduceThrowable returns, not necessarily the argument.
        super(message, ExceptionUtilities.reduceThrowable(cause));
        Object[] paramsCopy = params;
        if(params != null) {
            paramsCopy = new Object[params.length];
            System.arraycopy(params, 0, paramsCopy, 0, params.length);
        }
        this.sysMsg = new SystemMessage(messageID, paramsCopy, "");
    }

    /**
     *  Creates a new exception from a system message.
     *
     *  @param  sysMsg  The system message used to define this exception.
     */
    public EASException(SystemMessage sysMsg) {
        // The message text is fixed now. The system message is kept by reference.
        super(sysMsg.format());
        this.sysMsg = sysMsg;
    }

    /**
     *  Getter for exception ID.
     *
     * @return The ID of the exception.
     */
    public String getId() {
        return this.sysMsg.getMessageID();
    }

    /**
     *  Gets the localized system message.
     *
     * @return The complete localized system message suitable for displaying to
     * the user.
     */
    public String getLocalizedMessage() {
        // This is formatted again on every call, so it can differ from the text given to the
        // constructor.
        return this.sysMsg.format();
    }

    /**
     *  Gets the list of parameters for this exception.
     *
     * @return The list of parameters for this exception.
     */
    public Object[] getParamList() {
        // Returns a copy so callers cannot alter the stored parameters. It is null when there were
        // none or the array was empty.
        Object[] parameters = this.sysMsg.getParameters();
        Object[] copy = parameters;
        if(parameters != null) {
            copy = new Object[parameters.length];
            System.arraycopy(parameters, 0, copy, 0, parameters.length);
        }
        return copy;
    }
}
