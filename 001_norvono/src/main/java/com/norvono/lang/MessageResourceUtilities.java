package com.norvono.lang;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  This class contains utility methods for working with message resources.
 */
public class MessageResourceUtilities {

    /**
     *  The resource bundle containing messages used by this library.
     */
    private static final String MESSAGE_BUNDLE_NAME = "com/norvono/lang/MessageData";

    /**
     *  The resource bundle containing message parameters used by this library.
     */
    private static final String MESSAGE_PARAMETER_BUNDLE_NAME = "com/norvono/lang/MessageVarData";

    /**
     *  The message ID to use for the "unknown error" message when an error has
     *  occurred, but no system message can be found for it.
     */
    private static final String UNKNOWN_ERROR_MESSAGE_ID = "CWUAA0024E";

    /**
     *  The message ID to use for the "unknown warning" message when a warning
     *  has occurred, but no system message can be found for it.
     */
    private static final String UNKNOWN_WARNING_MESSAGE_ID = "CWUAA0025W";

    /**
     *  The message ID to use for the "unknown information" message when a
     *  informational event has occurred, but no system message can be found for
     *  it.
     */
    private static final String UNKNOWN_INFO_MESSAGE_ID = "CWUAA0026I";

    /**
     *  The "MessageFormat" formatting string to use as a fallback if any of the
     *  required "unknown message" messages are missing from the resource
     *  bundle.
     */
    private static final String DEFAULT_UNKNOWN_MESSAGE_FORMAT = "{0}: {1}";

    /**
     *  Constructor.
     */
    private MessageResourceUtilities() {
      // Holds static members only and is never instantiated.
      super();
    }

    /**
     *  Returns the "com/norvono/lang/MessageData" properties resource
     *  bundle for the default locale.
     *
     *  @return  The "com/norvono/lang/MessageData" properties resource
     *           bundle for the default locale.
     *  @throws  java.util.MissingResourceException  If the specified resource
     *           bundle could not be found.
     */
    public static ResourceBundle getMessageBundle()
            throws java.util.MissingResourceException {
        // Null selects the default locale.
        return getMessageBundle(null);
    }

    /**
     *  Returns the "com/norvono/lang/MessageData" properties resource
     *  bundle for the specified locale.
     *
     *  @param  locale  The locale of the resource bundle to retrieve.  If this
     *                  parameter is null, then the resource bundle for the
     *                  default locale will be retrieved.
     *  @return         The "com/norvono/lang/MessageData" properties
     *                  resource bundle for the specified locale.
     *  @throws         java.util.MissingResourceException  If the specified
     *                  resource bundle could not be found.
     */
    public static ResourceBundle getMessageBundle(Locale locale) throws java.util.MissingResourceException {
        // Each call goes through ResourceBundle.getBundle, which caches loaded bundles. A missing
        // bundle throws MissingResourceException to the caller.
        return  locale == null ? ResourceBundle.getBundle(MESSAGE_BUNDLE_NAME)
                : ResourceBundle.getBundle(MESSAGE_BUNDLE_NAME, locale);
    }

    /**
     *  Returns the "com/norvono/lang/MessageVarData" properties
     *  resource bundle for the default locale.
     *
     *  @return The "com/norvono/lang/MessageVarData" properties
     *          resource bundle for the default locale.
     *  @throws java.util.MissingResourceException  If the specified resource
     *          bundle could not be found.
     */
    public static ResourceBundle getMessageParameterBundle() throws java.util.MissingResourceException {
        return getMessageParameterBundle(null);
    }

    /**
     *  Returns the "com/norvono/lang/MessageVarData" properties
     *  resource bundle for the specified locale.
     *
     *  @param  locale  The locale of the resource bundle to retrieve.  If this
     *                  parameter is null, then the resource bundle for the
     *                  default locale will be retrieved.
     *  @return         The "com/norvono/lang/MessageVarData"
     *                  properties resource bundle for the specified locale.
     *  @throws         java.util.MissingResourceException  If the specified
     *                  resource bundle could not be found.
     */
    public static ResourceBundle getMessageParameterBundle(Locale locale) throws java.util.MissingResourceException {
        // Same lookup rules as getMessageBundle, applied to the parameter bundle.
        return  locale == null ? ResourceBundle.getBundle(MESSAGE_PARAMETER_BUNDLE_NAME)
                : ResourceBundle.getBundle(MESSAGE_PARAMETER_BUNDLE_NAME, locale);
    }

    /**
     *  Returns the "unknown error" message, in the MessageFormat format, to use
     *  when an error has occurred, but no pre-defined system message is
     *  available for the error.
     *
     *  @return  The "unknown error" {@link MessageFormat} message, to use when
     *           an error has occurred, but no pre-defined system message is
     *           available for the error.
     */
    public static MessageFormat getUnknownErrorFormat() {
        return getUnknownErrorFormat(null);
    }

    /**
     *  Returns the "unknown error" message, in the MessageFormat format, to use
     *  when an error has occurred, but no pre-defined system message is
     *  available for the error.
     *
     *  @param  locale  The locale of the message format to retrieve.  If this
     *                  parameter is null, then the resource bundle for the
     *                  default locale will be retrieved.
     *  @return         The "unknown error" {@link MessageFormat} message, to
     *                  use when an error has occurred, but no pre-defined
     *                  system message is available for the error.
     */
    public static MessageFormat getUnknownErrorFormat(Locale locale) {
        // The try covers both the bundle lookup and the key lookup, so a missing bundle and a
        // missing ID both give the fallback format.
        try {
            String result = getMessageBundle(locale).getString(UNKNOWN_ERROR_MESSAGE_ID);
            // A bundle pattern that MessageFormat cannot parse throws IllegalArgumentException,
            // which is not caught.
            return new MessageFormat(result);
        } catch (MissingResourceException missingResourceExc) {
            // With this pattern, the arguments {"X1E", null} format as "X1E: null".
            return new MessageFormat(DEFAULT_UNKNOWN_MESSAGE_FORMAT);
        }
    }

    /**
     *  Returns the "unknown warning" message, in the MessageFormat format, to
     *  use when a warning has occurred, but no pre-defined system message is
     *  available for the warning.
     *
     *  @return  The "unknown warning" {@link MessageFormat} message, to use
     *           when a warning has occurred, but no pre-defined system message
     *           is available for the warning.
     */
    public static MessageFormat getUnknownWarningFormat() {
        return getUnknownWarningFormat(null);
    }

    /**
     *  Returns the "unknown warning" message, in the MessageFormat format, to
     *  use when a warning has occurred, but no pre-defined system message is
     *  available for the warning.
     *
     *  @param  locale  The locale of the message format to retrieve.  If this
     *                  parameter is null, then the resource bundle for the
     *                  default locale will be retrieved.
     *  @return         The "unknown warning" {@link MessageFormat} message, to
     *                  use when a warning has occurred, but no pre-defined
     *                  system message is available for the warning.
     */
    public static MessageFormat getUnknownWarningFormat(Locale locale) {
        // Same fallback rules as getUnknownErrorFormat.
        try {
            String result = getMessageBundle(locale).getString(UNKNOWN_WARNING_MESSAGE_ID);
            return new MessageFormat(result);
        } catch (MissingResourceException missingResourceExc) {
            return new MessageFormat(DEFAULT_UNKNOWN_MESSAGE_FORMAT);
        }
    }

    /**
     *  Returns the "unknown information" message, in the MessageFormat format,
     *  to use when an informational event has occurred, but no pre-defined
     *  system message is available for the event.
     *
     *  @return  The "unknown information" {@link MessageFormat} message, to use
     *           when an informational event has occurred, but no pre-defined
     *           system message is available for the event.
     */
    public static MessageFormat getUnknownInfoFormat() {
        return getUnknownInfoFormat(null);
    }

    /**
     *  Returns the "unknown information" message, in the MessageFormat format,
     *  to use when an informational event has occurred, but no pre-defined
     *  system message is available for the event.
     *
     *  @param  locale  The locale of the message format to retrieve.  If this
     *                  parameter is null, then the resource bundle for the
     *                  default locale will be retrieved.
     *  @return         The "unknown information" {@link MessageFormat} message,
     *                  to use when an informational event has occurred, but no
     *                  pre-defined system message is available for the event.
     */
    public static MessageFormat getUnknownInfoFormat(Locale locale) {
        // Same fallback rules as getUnknownErrorFormat.
        try {
            String result = getMessageBundle(locale).getString(UNKNOWN_INFO_MESSAGE_ID);
            return new MessageFormat(result);
        } catch (MissingResourceException missingResourceExc) {
            return new MessageFormat(DEFAULT_UNKNOWN_MESSAGE_FORMAT);
        }
    }

    /**
     *  Returns the replacement values for a message, using the default locale.
     *  Currently no substitution is performed and the values are returned
     *  unchanged.
     *
     *  @param  replacementValues  The placeholder values for the message.
     *  @return                    The replacement values.
     */
    public static Object[] substituteParameters(Object[] replacementValues) {
        // A null locale, as everywhere in this class, means the default locale.
        return substituteParameters(replacementValues, null);
    }

    /**
     *  Returns the replacement values for a message, using the specified
     *  locale.  Currently no substitution is performed and the values are
     *  returned unchanged.
     *
     *  @param  replacementValues  The replacement values for the message.
     *  @param  locale             The locale of the string-based parameters.
     *  @return                    The replacement values.
     */
    public static Object[] substituteParameters(Object[] replacementValues, Locale locale) {
        // The same array is returned, not a copy, and the locale is not used. Null in gives null
        // out. Callers that keep the result share it with whoever passed it in.
        return replacementValues;
    }

    /**
     *  Returns the plain-text system message (no message formatting) defined in
     *  "MessageData.properties" having the specified message ID for the default
     *  locale.
     *
     *  @param  messageID  The message ID of the system message to retrieve.
     *  @return            The plain-text system message having the specified
     *                     message ID.
     *  @throws            java.lang.NullPointerException  If the specified
     *                     message ID is null.
     */
    public static String getMessage(String messageID) {
        return getMessage(messageID, null);
    }

    /**
     *  Returns the plain-text system message (no message formatting) defined in
     *  "MessageData.properties" having the specified message ID.
     *
     *  @param  messageID  The message ID of the system message to retrieve.
     *  @param  locale     The locale of the message files to use when resolving
     *                     the message ID.  If this parameter is null, then the
     *                     resource bundle for the default locale will be
     *                     retrieved.
     *  @return            The plain-text system message having the specified
     *                     message ID, or null if it is not defined.
     *  @throws            java.lang.NullPointerException  If the specified
     *                     message ID is null.
     */
    public static String getMessage(String messageID, Locale locale) {
        // Rejected before any bundle lookup.
        if(messageID == null) {
            throw new NullPointerException("The specified message ID cannot be null.");
        }
        // A missing bundle is not caught here and propagates as MissingResourceException. Only a
        // missing key yields null.
        ResourceBundle messageBundle = getMessageBundle(locale);
        String message = null;
        // An undefined ID is reported by returning null, which format() uses to choose the
        // unknown-message fallback.
        try {
            message = messageBundle.getString(messageID);
        } catch(MissingResourceException mre) {
        }
        return message;
    }

    /**
     *  Returns the {@link MessageFormat} instance for the message defined in
     *  "MessageData.properties" for the default locale which has the specified
     *  message ID.
     *
     *  @param  messageID                The message ID of the {@link
     *                                   MessageFormat} instance to retrieve.
     *  @return                          The {@link MessageFormat} instance for
     *                                   the message which has the specified
     *                                   message ID.
     */
    public static MessageFormat getMessageFormat(String messageID) {
        return getMessageFormat(messageID, null);
    }

    /**
     *  Returns the {@link MessageFormat} instance for the message defined in
     *  "MessageData.properties" for the specified locale which has the
     *  specified message ID.
     *
     *  @param  messageID                The message ID of the {@link
     *                                   MessageFormat} instance to retrieve.
     *  @param  locale                   The locale of the message files to use
     *                                   when resolving the message ID.  If this
     *                                   parameter is null, then the resource
     *                                   bundle for the default locale will be
     *                                   retrieved.
     *  @return                          The {@link MessageFormat} instance for
     *                                   the message which has the specified
     *                                   message ID, or null if it is not defined.
     */
    public static MessageFormat getMessageFormat(String messageID, Locale locale) {
        // This is the raw pattern string, with quotes and braces untouched.
        String messagePattern = getMessage(messageID, locale);
        // A new MessageFormat is built on every call. It uses the requested locale, or the
        // default locale when none is given, for number and date subformats. An unparsable
        // pattern throws IllegalArgumentException.
        return messagePattern == null ? null
                : new MessageFormat(messagePattern, locale == null ? Locale.getDefault() : locale);
    }
}
