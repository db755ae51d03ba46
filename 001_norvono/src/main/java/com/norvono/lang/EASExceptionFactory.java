package com.norvono.lang;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 *  Creates {@link EASException} instances from message IDs in the message bundle.
 */
public class EASExceptionFactory {

    /**
     *  ResourceBundle identifying the message files.
     */
    private ResourceBundle msgResourceBundle = MessageResourceUtilities.getMessageBundle();

    /**
     *  ResourceBundle identifying parameter files.
     */
    private ResourceBundle msgVarResourceBundle = MessageResourceUtilities.getMessageParameterBundle();

    /**
     *  Singleton instance of the factory class.
     */
    private static volatile EASExceptionFactory eASExceptionFactory = null;

    /**
     * Constructor.
     */
    private EASExceptionFactory() {
      super();
    }

    /**
     *  Returns the singleton instance of the factory class.  Creation is synchronized on the class;
     *  the double-check idiom is used to prevent unnecessary synchronization.
     *
     *  @return  EASExceptionFactory  The singleton instance of the factory class.
     */
    public static EASExceptionFactory getInstance() {
        // This check takes no lock, so calls after the instance exists do not synchronize.
        if(eASExceptionFactory == null) {
            // Locks on this class object, which is looked up once and then reused from
            // cachedFactoryClass.
            synchronized(cachedFactoryClass != null ? cachedFactoryClass : (cachedFactoryClass = classForName("com.norvono.lang.EASExceptionFactory"))) {
                // Checked again under the lock, so threads that raced past the first check create
                // only one instance.
                if(eASExceptionFactory == null) {
                    eASExceptionFactory = new EASExceptionFactory();
                }
            }
        }
        return eASExceptionFactory;
    }

    /**
     *  Returns an exception containing a system message with the specified messageID.
     *
     *  @param  messageID                The message ID of the system message used to create the exception.
     *  @return                          The exception containing a system message with
     *                                   the specified messageID.
     */
    public EASException createUsingId(String messageID) {
        // Unknown IDs throw MissingResourceException. The text is used as is, without
        // MessageFormat, which matches what SystemMessage.format returns when there are no
        // parameters.
        String message = msgResourceBundle.getString(messageID);
        return new EASException(messageID, null, message);
    }

    /**
     *  Returns an exception containing a system message with the specified messageID and params.
     *
     *  @param  messageID                The messageID of the system message used to create the exception.
     *  @param  replacementValues        The values used to substitute for the parameter place
     *                                   holders contained in the system message ID.
     *  @return                          The exception containing a system message with
     *                                   the specified messageID and params.
     */
    public EASException createUsingId(String messageID, Object[] replacementValues) {
        // Placeholders with no matching value stay literal. The pattern "File {0} missing" with a
        // null or empty array gives "File {0} missing".
        String message = MessageFormat.format(msgResourceBundle.getString(messageID),
                                              MessageResourceUtilities.substituteParameters(replacementValues));
        // The exception copies this array before keeping it.
        return new EASException(messageID, replacementValues, message);
    }

    /**
     *  Returns an exception containing a system message with the specified messageID and cause.
     *
     *  @param  messageID                The messageID of the system message used to create the exception.
     *  @param  cause                    The throwable that was the cause of the creation of
     *                                   the exception.
     * @return  The exception containing a system message with
     *                                   the specified messageID and cause.
     */
    public EASException createUsingId(String messageID, Throwable cause) {
        String message = msgResourceBundle.getString(messageID);
        return new EASException(messageID, null, message, cause);
    }

    /**
     * Returns an exception containing a system message with the specified
     * messageID, params and cause.
     *
     *  @param  messageID                 The messageID of the system message used
     *                                    to create the exception.
     * @param  replacementValues        The values used to substitute for
     * the parameter place holders contained in the system message ID.
     *  @param  cause                    The throwable that was the cause of the
     *                                   creation of the exception.
     * @return  The exception containing a system message with the specified
     * messageID, replacementValues, and cause.
     */
    public EASException createUsingId(String messageID, Object[] replacementValues, Throwable cause) {
        String message = MessageFormat.format(msgResourceBundle.getString(messageID),
                                              MessageResourceUtilities.substituteParameters(replacementValues));
        return new EASException(messageID, replacementValues, message, cause);
    }

    /**
     * Set on first use by getInstance.
     */
    static Class cachedFactoryClass;

    static Class classForName(String className) {
        try {
          try {
            return Class.forName(className);
          } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an error.
            throw (new NoClassDefFoundError()).initCause(e);
          }
        } catch (Throwable undeclared) {
          // Any throwable, including the error above, leaves unchanged and undeclared.
          throw rethrowUnchecked(undeclared);
        }
    }
    
    /**
     * The cast to T is erased, so t is thrown as is without a throws clause. The return type only
     * lets callers write throw; this method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
      throw (T)t;
    }
}
