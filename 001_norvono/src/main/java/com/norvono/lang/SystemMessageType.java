package com.norvono.lang;

import com.norvono.core.enumeration.EnumeratedConstant;
import com.norvono.core.enumeration.EnumerationProvider;

import java.util.List;
import java.util.logging.Level;
import java.util.regex.Pattern;

/**
 * Instances of this class represent the different categories of system messages
 * that is, errors, warnings, and informational messages.  Every constant defined
 * here has an associated message ID pattern which can be used to determine if
 * a message ID belongs to the given {@link SystemMessageType}.  This class also
 * defines a property which associates each type with an instance of the
 * java.util.logging.Level class.  This allows SystemMessageType instances
 * to be used in conjunction with the logging API.
 */
public final class SystemMessageType extends EnumeratedConstant
  {
  /**
   * An enumeration constant that represents the system error category.  System
   * errors are usually are associated with exceptional conditions that prevent
   * a program from achieving some goal.
   */
  public static final SystemMessageType ERROR = new SystemMessageType("ERROR", 300, ".+E", Level.SEVERE);

  public static final String ERROR_KEY = "ERROR";

  /**
   * Must equal the id passed to ERROR. SystemMessage.format switches on this constant, not on
   * ERROR itself.
   */
  public static final int ERROR_ID = 300;

  /**
   * Must match the regex passed to ERROR. It is not used to build that regex.
   */
  public static final String ERROR_PATTERN = ".+E";

  /**
   * An enumeration constant that represents the system warning category.  System
   * warnings are usually are associated with events that are not normal
   * (according to program logic) and could result in or lead to an error
   * condition.
   */
  public static final SystemMessageType WARNING = new SystemMessageType("WARNING", 200, ".+W", Level.WARNING);

  public static final String WARNING_KEY = "WARNING";

  /**
   * Must equal the id passed to WARNING, for the same switch in SystemMessage.format.
   */
  public static final int WARNING_ID = 200;

  public static final String WARNING_PATTERN = ".+W";

  /**
   * An enumeration constant that represents the system information category.
   * System informational messages are usually associated with events that could
   * be useful from an auditing, trend analysis, logging, capacity planning, or
   * performance tuning standpoint.
   */
  public static final SystemMessageType INFO = new SystemMessageType("INFO", 100, ".+I", Level.INFO);

  public static final String INFO_KEY = "INFO";

  /**
   * Must equal the id passed to INFO, for the same switch in SystemMessage.format.
   */
  public static final int INFO_ID = 100;

  public static final String INFO_PATTERN = ".+I";

  /**
   * A regular expression pattern that is used to determine if a message ID
   * belongs to this {@link SystemMessageType}.
   */
  private Pattern messageIDPattern;

  /**
   * The logging level equivalent for this {@link SystemMessageType}.  Allows
   * this {@link SystemMessageType} instance to be used by the logging API.
   */
  private Level logLevel;

  /**
   * Constructor.
   *
   * @param name           The constant name of this {@link SystemMessageType}.
   * @param id             The integer value of this {@link SystemMessageType}.
   * @param messageIDRegex A regular expression pattern identifying the message
   *                       ID pattern of this {@link SystemMessageType}.
   * @param logLevel       The logging level equivalent of this type.
   */
  private SystemMessageType(String name,
                            int id,
                            String messageIDRegex,
                            Level logLevel)
    {
    // The name and numeric ID are handled by EnumeratedConstant.
    super(name, id);
    // Patterns are matched against the whole ID with matches(). So ".+E" accepts "AB1E" but not
    // "E" alone or "AB1EX", and matching is case-sensitive.
    this.messageIDPattern = Pattern.compile(messageIDRegex);
    this.logLevel = logLevel;
    }

  /**
   * Returns a regular expression pattern that is used to determine if a message
   * ID belongs to this {@link SystemMessageType}.
   *
   * @return A regular expression pattern that is used to determine if a message
   * ID belongs to this {@link SystemMessageType}.
   */
  public Pattern getMessageIDPattern()
    {
    return this.messageIDPattern;
    }

  /**
   * Returns the logging level equivalent of this {@link SystemMessageType}.
   *
   * @return The logging level equivalent of this {@link SystemMessageType}.
   */
  public Level getLogLevel()
    {
    return this.logLevel;
    }

  /**
   * Returns the provider of enumerated constants for this enumerated type.
   *
   * @return The provider of enumerated constants for this enumerated type.
   */
  public static EnumerationProvider getProvider()
    {
    // Null if called during this class's static initialization, before PROVIDER is assigned.
    return PROVIDER;
    }

  /**
   * Find the instance of {@link SystemMessageType} whose regex pattern matches
   * the specified message ID.  Uses the message pattern property.
   *
   * @param messageID A message ID for which the matching {@link
   *                  SystemMessageType} instance needs to be found.
   * @return The instance of {@link SystemMessageType} associated w/ the
   * specified message ID, or null if the message ID is null or no match was
   * found.
   */
  public static SystemMessageType lookupByMessageID(String messageID)
        throws NullPointerException
    {
    // Null gives null here, unlike findByMessageID, which throws.
    if (messageID == null)
      {
      return null;
      }
    // Returns the first type whose pattern matches. The three patterns differ in the last
    // character, so at most one matches and list order does not change the result.
    EnumerationProvider provider = getProvider();
    List values = provider.getValueList();
    java.util.Iterator iter = values.iterator();
    while (iter.hasNext())
      {
      SystemMessageType messageTypeObj = (SystemMessageType) iter.next();
      Pattern messageIDPattern = messageTypeObj.getMessageIDPattern();
      java.util.regex.Matcher matcher = messageIDPattern.matcher(messageID);
      if (matcher.matches())
        {
        return messageTypeObj;
        }
      }
    // No match, for example an ID ending in a digit or a lowercase letter.
    return null;
    }

  /**
   * Find the instance of {@link SystemMessageType} having a regex pattern that
   * matches the specified message ID.  Uses the message pattern property.
   *
   * @param messageID A message ID for which the matching {@link
   *                  SystemMessageType} instance needs to be found.
   * @return The instance of {@link SystemMessageType} associated w/ the
   * specified message ID.
   * @throws NullPointerException     If the specified message ID is null.
   * @throws IllegalArgumentException If the specified message ID does not match
   *                                  any of the message ID patterns for any of
   *                                  the known {@link SystemMessageType}
   *                                  instances.
   * @see #lookupByMessageID(String)
   */
  public static SystemMessageType findByMessageID(String messageID)
        throws NullPointerException, IllegalArgumentException
    {
    // Checked first, so a null ID gives NullPointerException rather than the null that
    // lookupByMessageID returns.
    if (messageID == null)
      {
      throw new NullPointerException("The specified message ID cannot be null.");
      }
    SystemMessageType result = lookupByMessageID(messageID);
    if (result == null)
      {
      throw new IllegalArgumentException("The specified message ID does not match any of " +
                                         "the message ID patterns for any of the known SystemMessageType instances." +
                                         "  messageID=[ " + messageID + " ]");
      }
    return result;
    }

  /**
   * Returns the instance of {@link SystemMessageType} having the specified
   * name.
   *
   * @param name The name of the instance to retrieve.
   * @return The instance of {@link SystemMessageType} having the specified
   * name, or null if it does not exist.
   */
  public static SystemMessageType lookup(String name)
    {
    return (SystemMessageType) getProvider().lookup(name);
    }

  /**
   * Returns the instance of {@link SystemMessageType} having the specified
   * numeric ID.
   *
   * @param id The numeric ID of the instance to retrieve.
   * @return The instance of {@link SystemMessageType} having the specified
   * numeric ID, or null if it does not exist.
   */
  public static SystemMessageType lookup(int id)
    {
    return (SystemMessageType) getProvider().lookup(id);
    }

  /**
   * Returns the instance of {@link SystemMessageType} having the specified
   * name.
   *
   * @param name The name of the instance to find.
   * @throws NullPointerException     If the specified name is null.
   * @throws IllegalArgumentException If the specified name does not match any
   * name in this provider.
   * @see #lookup(String)
   */
  public static SystemMessageType find(String name)
        throws NullPointerException, IllegalArgumentException
    {
    return (SystemMessageType) getProvider().find(name);
    }

  /**
   * Returns the instance of {@link SystemMessageType} having the specified
   * numeric ID.
   *
   * @param id The numeric ID of the instance to find.
   * @throws IllegalArgumentException If the specified ID does not match any ID
   * in this provider.
   * @see #lookup(int)
   */
  public static SystemMessageType find(int id)
        throws IllegalArgumentException
    {
    return (SystemMessageType) getProvider().find(id);
    }

  /**
   * Seals the enumeration after the constants above have been created.
   */
  private static final EnumerationProvider PROVIDER = EnumeratedConstant.sealEnumeration(
    SystemMessageType.cachedClass != null ? SystemMessageType.cachedClass
      : (SystemMessageType.cachedClass = classForName("com.norvono.lang.SystemMessageType")));

  /**
   * Must stay without an initializer. PROVIDER's initializer, which runs earlier in textual order,
   * assigns this field, and an explicit "= null" here would reset it afterwards.
   */
  static Class cachedClass;

  /**
   * Runs during this class's own static initialization. Class.forName returns the class being
   * initialized in the same thread without running its initializer again.
   */
  static Class classForName(String className)
    {
    try
      {
      return Class.forName(className);
      }
    catch(ClassNotFoundException e)
      {
      // The checked exception becomes an error so it can leave a static initializer.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
    }

  /**
   * These values repeat the outer class's constants literally and must be kept equal to them.
   * SystemMessage implements this interface and so inherits these names.
   */
  public static interface Constants
    {
    /**
     * Reading this field initializes SystemMessageType and yields the same instance.
     */
    public static final SystemMessageType ERROR = SystemMessageType.ERROR;

    public static final String ERROR_KEY = "ERROR";

    public static final int ERROR_ID = 300;

    public static final SystemMessageType WARNING = SystemMessageType.WARNING;

    public static final String WARNING_KEY = "WARNING";

    public static final int WARNING_ID = 200;

    public static final SystemMessageType INFO = SystemMessageType.INFO;

    public static final String INFO_KEY = "INFO";

    public static final int INFO_ID = 100;
    }
}
