package com.norvono.lang;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Logger;

/**
 *  An object that contains information about a system message, including the
 *  message ID and any associated parameters.
 */
public class SystemMessage implements Serializable, SystemMessageType.Constants {
    /**
     *  The message ID of the system message.
     */
    private String messageID;
    /**
     *  The type, or category of the system message.
     */
    private SystemMessageType messageType;
    /**
     *  The parameters of the system message.
     */
    private Object[] params;
    /**
     *  The text that is matched up with the provided format string.
     */
    private String systemText;

    /**
     *  Constructs a system message using the specified parameters and a message
     *  type that is determined by parsing the messageID.
     *
     *  @param  messageID          The message ID of the system message.
     *  @throws NullPointerException  If the specified message ID or message type
     *                             is null.
     *  @throws IllegalArgumentException  If the specified message ID does not match any
     *                             of the message ID patterns for any of the known
     *                             {@link SystemMessageType} instances.
     */
    public SystemMessage(String messageID) throws NullPointerException, IllegalArgumentException {
        // The type is derived before delegating. A null ID throws here, from findByMessageID, and
        // an ID that matches no type pattern throws IllegalArgumentException.
        this(messageID, SystemMessageType.findByMessageID(messageID));
    }

    /**
     *  Constructs a system message using the specified parameters.
     *
     *  @param  messageID          The message ID of the system message.
     *  @param  messageType        The type of system message.
     *  @throws NullPointerException  If the specified message ID or message type
     *                             is null.
     */
    public SystemMessage(String messageID, SystemMessageType messageType) throws NullPointerException {
        this(messageID, messageType, (Object[]) null, (String) null);
    }

  /**
   *   Constructs a system message using the specified parameters.
   * @param messageID The message ID of the system message.
   * @param messageType The type of system message.
   * @param params The parameters to format the system message with.
   * @throws NullPointerException If the specified message ID or message type
   *          is null.
   */
    public SystemMessage(String messageID, SystemMessageType messageType, Object[] params) throws NullPointerException {
        this(messageID, messageType, params, null);
    }

    /**
     *  Constructs a system message using the specified parameters.
     *
     *  @param  messageID          The message ID of the system message.
     *  @param  messageType        The type of system message.
     *  @param  systemText         The replacement text for the system message.
     *  @throws NullPointerException  If the specified message ID or message type
     *                             is null.
     */
    public SystemMessage(String messageID, SystemMessageType messageType, String systemText) throws NullPointerException {
        this(messageID, messageType, null, systemText);
    }

  /**
   *  Constructs a system message using the specified parameters.  The message
   *  type is determined by parsing the messageID.
   *
   * @param messageID The message ID of the system message.
   * @param params The parameters to format the system message with.
   * @throws NullPointerException If the specified message ID or message type
   *          is null.
   * @throws IllegalArgumentException  If the specified message ID does not match any
   *          of the known {@link SystemMessageType} message ID patterns.
   */
    public SystemMessage(String messageID, Object[] params) throws NullPointerException, IllegalArgumentException {
        this(messageID, SystemMessageType.findByMessageID(messageID), params);
    }

    /**
     *  Constructs a system message using the specified parameters.  The message
     *  type is determined by parsing the messageID.
     *
     *  @param  messageID          The message ID of the system message.
     *  @param  params             The parameters to format the system message
     *                             with.
     *  @param  systemText         The replacement text for the system message.
     *  @throws NullPointerException  If the specified message ID or message type
     *                             is null.
     */
    public SystemMessage(String messageID, Object[] params, String systemText)
            throws NullPointerException, IllegalArgumentException {
        this(messageID, SystemMessageType.findByMessageID(messageID), params, systemText);
    }

    /**
     *  Constructs a system message using the specified parameters and a message
     *  type that is determined by parsing the messageID.
     *
     *  @param  messageID          The message ID of the system message.
     *  @param  systemText         The replacement text for the system message.
     *  @throws NullPointerException  If the specified message ID is null.
     */
    public SystemMessage(String messageID, String systemText)
            throws NullPointerException {
        this(messageID, SystemMessageType.findByMessageID(messageID), null, systemText);
    }

    /**
     *  Constructs a system message using the specified parameters.
     *
     *  @param  messageID          The message ID of the system message.
     *  @param  messageType        The type of system message.
     *  @param  params             The parameters to format the system message
     *                             with.
     * @param  systemText         The replacement text for the system message.
     *  @throws NullPointerException  If the specified message ID or message type
     *                             is null.
     */
    public SystemMessage(String messageID, SystemMessageType messageType, Object[] params, String systemText)
            throws NullPointerException {
        // The type must be present because format() and logTo() dereference it.
        if(messageID == null || messageType == null) {
            throw new NullPointerException("Neither the specified message ID nor the message type may be null." +
                                           "  messageID=[ " + messageID + " ]" + ", messageType=[ " + messageType +
                                           " ]");
        }
        // An empty array is stored as null. Then format() takes the no-parameter path, and
        // getParameters() never returns an empty array.
        if(params != null && params.length == 0) {
            params = null;
        }
        // Empty text is stored as null. The unknown-message fallback then formats it as "null".
        if(systemText != null && systemText.length() == 0) {
            systemText = null;
        }
        this.messageID = messageID;
        this.messageType = messageType;
        // The array is kept by reference, not copied. EASException copies it before passing it in.
        this.params = params;
        this.systemText = systemText;
    }

    /**
     *  Returns the message ID of this system message.
     *
     *  @return  The message ID of this system message.
     */
    public String getMessageID() {
        return this.messageID;
    }

    /**
     *  Returns the type of this system message.
     *
     *  @return  The type of this system message.
     */
    public SystemMessageType getMessageType() {
        return this.messageType;
    }

    /**
     *  Returns this system message's parameters.
     *
     *  @return  This system message's parameters.
     */
    public Object[] getParameters() {
        // Returns the stored array itself, so changes by the caller alter this message.
        return this.params;
    }

    /**
     *  Returns this system message's replacement text.
     *
     *  @return  This system message's replacement text.
     */
    public String getSystemText() {
        return this.systemText;
    }

    /**
     *  Resolves the message ID of this object to its corresponding message in
     *  the default locale, applying the placeholder parameter replacements
     *  associated with this system message.
     *
     *  @see com.norvono.lang.MessageResourceUtilities#getMessageFormat(String)
     *  @see com.norvono.lang.MessageResourceUtilities#getMessage(String)
     *  @return  The plain-text system message in the default locale.
     */
    public String format() {
        return format(null);
    }

    /**
     *  Resolves the message ID of this object to its corresponding message in
     *  the specified locale, applying the placeholder parameter replacements
     *  associated with this system message.
     *
     *  @see com.norvono.lang.MessageResourceUtilities#getMessageFormat(String, Locale)
     *  @see com.norvono.lang.MessageResourceUtilities#getMessage(String, Locale)
     *  @param  locale  The locale to use when resolving the message ID of this
     *                  object.  If this parameter is null, then the default
     *                  locale will be used.
     *  @return         The plain-text system message in the specified locale.
     */
    public String format(Locale locale) {
        String messageID = getMessageID();
        MessageFormat messageFormat = null;
        Object[] msgParams = getParameters();
        // With no parameters, the bundle text is returned raw, without MessageFormat: "Can''t open
        // {0}" comes back unchanged. With parameters {"a.txt"}, the same pattern formats as "Can't
        // open a.txt".
        if(msgParams == null) {
            String message = MessageResourceUtilities.getMessage(messageID, locale);
            if(message != null) {
                return message;
            }
        } else {
                // Null when the ID is not in the bundle.
                messageFormat = MessageResourceUtilities.getMessageFormat(messageID, locale);
        }
        // Reached when the ID is undefined, with or without parameters. The parameters are dropped
        // and replaced by the ID and system text. For example, "X1E" with no text gives "X1E:
        // null" under the fallback pattern.
        if(messageFormat == null) {
            Object[] newParams;
            // Switches on the numeric IDs 100, 200 and 300, which must stay equal to those passed
            // to the SystemMessageType constructors.
            switch(getMessageType().getNumericID()) {
                case SystemMessageType.INFO_ID:
                    messageFormat = MessageResourceUtilities.getUnknownInfoFormat();
                    break;
                case SystemMessageType.WARNING_ID:
                    messageFormat = MessageResourceUtilities.getUnknownWarningFormat();
                    break;
                case SystemMessageType.ERROR_ID:
                    messageFormat = MessageResourceUtilities.getUnknownErrorFormat();
                    break;
                // Only reachable for a type other than the three declared ones.
                default:
                    throw new IllegalStateException("Unknown system message type." +
                                                    "  messageType=[ " + getMessageType() + " ]");
            }
            newParams = new Object[] {messageID, getSystemText()};
            msgParams = newParams;
        } else {
            // This currently returns the same array.
            msgParams = MessageResourceUtilities.substituteParameters(msgParams, locale);
        }
        return messageFormat.format(msgParams);
    }

    /**
     *  Resolves the message ID of this object to its corresponding message in
     *  the default locale and logs it to the specified logger.
     *
     *  @see java.util.logging.Logger#log(java.util.logging.Level, String)
     *  @param  logger                            The logger to log to.
     *  @throws java.lang.NullPointerException  If the specified logger is null.
     */
    public void logTo(Logger logger)
            throws NullPointerException {
        logTo(logger, null);
    }

    /**
     *  Resolves the message ID of this object to its corresponding message in
     *  the specified locale and logs it to the specified logger.
     *
     *  @see java.util.logging.Logger#log(java.util.logging.Level, String)
     *  @param  logger                            The logger to log to.
     *  @param  locale                            The locale to use when finding
     *                                            the message for this object.
     *                                            If this parameter is null,
     *                                            then the default locale will
     *                                            be used.
     */
    public void logTo(Logger logger, Locale locale) {
        // A null logger throws NullPointerException. The level follows the type; for example,
        // ERROR logs at SEVERE.
        logger.log(getMessageType().getLogLevel(), format(locale));
    }

    /**
     *  Returns an instance of {@link EASException} corresponding to the state of
     *  this system message.
     *
     *  @return  An exception wrapping this system message.
     */
    public EASException toException() {
        // The exception's message is formatted once, now. Its getLocalizedMessage formats again on
        // each call.
        return new EASException(this);
    }

    /**
     *  Returns a string representation of this object.
     *
     *  @return  A string representation of this object.
     */
    public String toString() {
        return getClass().getName() + "={ " + "messageID=[ " + getMessageID() + " ], " + "messageType=[ " +
                getMessageType() + " ], " + "params=[ " + createParamString(getParameters()) + " ], " +
                "systemText=[ " + getSystemText() + " ]";
    }

    /**
     *  Creates a single-line string consisting of the values in the specified
     *  parameters array, non-null values using the format
     *  class_name(parameter_value).
     *
     *  @param  params  The parameters array used to create the string.
     *  @return         A single-line string consisting of the contents of the
     *                  specified parameters array.
     */
    private static String createParamString(Object[] params) {
        if(params == null) {
            // toString shows "null" for a message without parameters. Empty arrays never reach
            // here because the constructor stores them as null.
            return null;
        }
        // The capacity is only an initial size, and the buffer grows as needed.
        StringBuffer sb = new StringBuffer(params.length);
        String separator = "";
        // The separator becomes ", " only after the first element, so there is no leading comma.
        // {"a", null, 5} gives "java.lang.String(a), null, java.lang.Integer(5)".
        for(int index = 0; index < params.length; ++index, separator = ", ") {
            String closeParen = "";
            Object param = params[index];
            sb.append(separator);
            if(param != null) {
                sb.append(param.getClass().getName());
                sb.append("(");
            }
            sb.append(param);
            if(param != null) {
                sb.append(")");
            }
        }
        return sb.toString();
    }
}
