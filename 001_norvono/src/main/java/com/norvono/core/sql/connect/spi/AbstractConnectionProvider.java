package com.norvono.core.sql.connect.spi;

import com.norvono.core.CoreUtilities;
import com.norvono.core.spi.AbstractNamedServiceProvider;
import com.norvono.core.spi.ProcessedName;
import com.norvono.core.spi.ProviderImplementationException;
import com.norvono.core.spi.ServiceProvider;
import com.norvono.core.util.logging.LogUtilities;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 * The <code>AbstractConnectionProvider</code> is the abstract base class
 * providing the common implementation functionality for the <code>ConnectionProvider</code>
 * service-provider interface.  The use of this class will simplify the development of
 * provider implementations.
 */
public abstract class AbstractConnectionProvider
    extends AbstractNamedServiceProvider
    implements ServiceProvider, ConnectionProvider
{
  // *************************************
  // *              Constants            *
  // *************************************
  /** Static reference to this class */
  private static final Class CLASS = AbstractConnectionProvider.class;

  /** Internal logger */
  private static final Logger LOGGER = CoreUtilities.getLogger(CLASS);

  // *************************************
  // *              Variables            *
  // *************************************
  /** Flag indicating whether or not transactional connections are provided by this provider */
  private boolean providesTransactional;

  /** Flag indicating whether or not non-transactional connections are provided by this provider */
  private boolean providesNonTransactional;

  /** Flag indicating whether or not dynamic authentication support is provided by this provider */
  private boolean providesDynamicAuth;

  /** Flag indicating whether or not static authentication support is provided by this provider */
  private boolean providesStaticAuth;

  // *************************************
  // *             Constructors          *
  // *************************************
  /**
   * Constructs an abstract connection provider.
   */
  protected AbstractConnectionProvider() {
    // Delegates with initialized=false. getBuilder and both getConnection methods call
    // assertInitialized first, so such a provider must be initialized before it can hand out
    // anything.
    this(false);
  } // AbstractConnectionProvider()

  /**
   * Constructs an abstract connection provider.
   */
  protected AbstractConnectionProvider(boolean initialized) {
    // The superclass must be constructed first. The four flags are then reset below, so subclasses
    // must call the setters after this constructor has returned.
    super(initialized);

    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "AbstractConnectionProvider(boolean)");

    try {
      // Every capability starts off false. A subclass that never calls the setters gets null from
      // every builder and connection request, and never an exception.
      providesTransactional = false;
      providesNonTransactional = false;
      providesStaticAuth = false;
      providesDynamicAuth = false;

      utilities.finer(LOGGER, "Constructing: initialized = " + initialized);
    } finally {
      utilities.exiting(LOGGER, CLASS, "AbstractConnectionProvider(boolean)");
    }
  } // AbstractConnectionProvider(boolean)

  // *************************************
  // *    Provider Capability Methods    *
  // *************************************
  /**
   * Subclasses may use this method to specify whether or not this provider will provide
   * transactional connections.  This method should be used by the subclass constructor during
   * initialization of this provider.
   *
   * @param providesTransactional True if this provider is providing transactional support, false otherwise.
   */
  protected void setProvidesTransactional(boolean providesTransactional) {
    // Meant to be called during subclass construction. The value is read on every request, and
    // DefaultConnectionBuilder copies it when a builder is created.
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "setProvidesTransactional(boolean)");

    try {
      utilities.finer(LOGGER, "Provides Transactional: " + providesTransactional);

      this.providesTransactional = providesTransactional;
    } finally {
      utilities.exiting(LOGGER, CLASS, "setProvidesTransactional(boolean)");
    }
  } // setProvidesTransactional(boolean)

  /**
   * Subclasses may use this method to specify whether or not this provider will provide
   * non-transactional connections.  This method should be used by the subclass constructor during
   * initialization of this provider.
   *
   * @param providesNonTransactional True if this provider is providing non-transactional support, false otherwise.
   */
  protected void setProvidesNonTransactional(boolean providesNonTransactional) {
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "setProvidesNonTransactional(boolean)");

    try {
      utilities.finer(LOGGER, "Provides Non-Transactional: " + providesNonTransactional);

      this.providesNonTransactional = providesNonTransactional;
    } finally {
      utilities.exiting(LOGGER, CLASS, "setProvidesNonTransactional(boolean)");
    }
  } // setProvidesNonTransactional(boolean)


  /**
   * This method will determine whether or not this provider
   * can provide <b>transactional</b> connections.
   *
   * @return True if this provider can provide transactional connections.
   */
  protected boolean isProvidingTransactional() {
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "isProvidingTransctional()");

    try {
      return providesTransactional;
    } finally {
      utilities.exiting(LOGGER, CLASS, "isProvidingTransctional()");
    }
  } // isProvidingTransactional()

  /**
   * This method will determine whether or not this provider
   * can provide <b>non-transactional</b> connections.
   *
   * @return True if this provider can provide non-transactional connections.
   */
  protected boolean isProvidingNonTransactional() {
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "isProvidingNonTransctional()");

    try {
      return providesNonTransactional;
    } finally {
      utilities.exiting(LOGGER, CLASS, "isProvidingNonTransctional()");
    }
  } // isProvidingNonTransactional()


  /**
   * Subclasses must user this method to indicate the ability to provide connections which
   * are authenticated using credentials specified upon connection retrieval.
   *
   * @param providesDynamicAuth True if this provider is providing dynamic authentication
   * support, false otherwise.
   */
  protected void setProvidesDynamicallyAuthenticated(boolean providesDynamicAuth) {
    // Dynamic authentication is what getConnection with a user name and password requires. It is
    // also required for getBuilder with anonymous=false.
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "setProvidesDynamicallyAuthenticated(...)");

    try {
      utilities.finer(LOGGER, "Provides Dynamically-Authenticated: " + providesDynamicAuth);

      this.providesDynamicAuth = providesDynamicAuth;
    } finally {
      utilities.exiting(LOGGER, CLASS, "setProvidesDynamicallyAuthenticated(...)");
    }
  } // setProvidesDynamicallyAuthenticated(boolean)

  /**
   * Subclasses must user this method to indicate the ability to provide connections which
   * are static in their authentication and not modifiable.
   *
   * @param providesStaticAuth True if this provider is providing static authentication
   * support, false otherwise.
   */
  protected void setProvidesStaticallyAuthenticated(boolean providesStaticAuth) {
    // Static authentication is what getConnection without credentials requires. It is also
    // required for getBuilder with anonymous=true.
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "setProvidesStaticallyAuthenticated(...)");

    try {
      utilities.finer(LOGGER, "Provides Statically-Authenticated: " + providesStaticAuth);

      this.providesStaticAuth = providesStaticAuth;
    } finally {
      utilities.exiting(LOGGER, CLASS, "setProvidesStaticallyAuthenticated(...)");
    }
  } // setProvidesStaticallyAuthenticated(boolean)


  /**
   * This method will determine whether or not this provider
   * is providing dynamically-authenticated connections.
   *
   * @return True if this provider can provide dynamically authenticated connections.
   */
  protected boolean isProvidingDynamicallyAuthenticated() {
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "isProvidingDynamicallyAuthenticated()");

    try {
      return providesDynamicAuth;
    } finally {
      utilities.exiting(LOGGER, CLASS, "isProvidingDynamicallyAuthenticated()");
    }
  } // isProvidingDynamicallyAuthenticated()

  /**
   * This method will determine whether or not this provider
   * is providing statically-authenticated connections.
   *
   * @return True if this provider can provide statically authenticated connections.
   */
  protected boolean isProvidingStaticallyAuthenticated() {
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "isProvidingStaticallyAuthenticated()");

    try {
      return providesStaticAuth;
    } finally {
      utilities.exiting(LOGGER, CLASS, "isProvidingStaticallyAuthenticated()");
    }
  } // isProvidingStaticallyAuthenticated()


  /**
   * Construct and return a connection builder.  This method will return null if a connection
   * builder could not be constructed.
   */
  @Override
  public ConnectionBuilder getBuilder(String databaseName, boolean anonymous, Boolean transactional)
      throws IllegalStateException, SQLException, ProviderImplementationException {
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getBuilder(String,boolean,Boolean)");

    try {
      utilities.finer(LOGGER,
        "Attempting to retrieve builder: " + "databaseName=[ " + databaseName + " ], " + "anonymous=[ " +
        anonymous + " ], " + "transactional=[ " + transactional + " ]");

      // The initialization check runs before any argument check, so an uninitialized provider
      // reports that state even when the database name is null.
      assertInitialized();

      // make sure no nulls are passed
      if (databaseName == null) {
        // A null name is a caller error and throws. A capability mismatch only returns null, so
        // that other providers can be tried.
        throw new NullPointerException("The specified database name may not be null.");
      } // end if

      // make sure we can provide it
      if (anonymous && !isProvidingStaticallyAuthenticated()) {
        // An anonymous request maps to static authentication and a credentialed request to dynamic
        // authentication. Exactly one of these two checks applies per call.
        utilities.finer(LOGGER, "Cannot provide statically authenticated!");

        // we cannot construct this builder, return null
        return null;
      } // end if

      // make sure we can provide it
      if (!anonymous && !isProvidingDynamicallyAuthenticated()) {
        utilities.finer(LOGGER, "Cannot provide dynamically authenticated!");

        // we cannot construct this builder, return null
        return null;
      } // end if

      // check transactional
      if (transactional != null) {
        // A null transactional means no preference and skips both checks. Only an explicit TRUE or
        // FALSE must match the corresponding capability flag.
        boolean trans = transactional.booleanValue();

        if (trans && !isProvidingTransactional()) {
          utilities.finer(LOGGER, "Cannot provide transactional!");

          // we cannot construct this builder, return null
          return null;
        } else if (!trans && !isProvidingNonTransactional()) {
          utilities.finer(LOGGER, "Cannot provide non-transactional!");

          // we cannot construct this builder, return null
          return null;
        } // end if-else
      } // end if

      // process the name
      ProcessedName processedName = processName(databaseName);

      // Capability checks run before processName, so the name is only processed by a provider that
      // could serve the request. A null result means the name is not handled here, and null is
      // returned.
      utilities.finer(LOGGER, "Processed name =" + processedName);

      // check if we could not process the name
      if (processedName == null) {
        // we cannot construct this builder, return null
        return null;
      } // end if

      // retrieve the builder
      return doGetBuilder(processedName, anonymous, transactional);
    } finally {
      // Runs on every path, including the early null returns and the NullPointerException.
      utilities.exiting(LOGGER, CLASS, "getBuilder(String,boolean,Boolean)");
    }
  } // getBuilder(String,boolean,Boolean)

  /**
   * Retrieves a connection without regard to the transactional status of the connection.  This
   * allows the implementation to choose the type of connection to be returned.
   */
  @Override
  public Connection getConnection(String databaseName, Boolean transactional)
      throws IllegalStateException, SQLException, ProviderImplementationException {
    // Follows the same order as getBuilder: initialization check, null check, capability checks,
    // then name processing. Only the result is delegated.
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getConnection(String,Boolean)");

    try {
      utilities.finer(LOGGER,
        "Attempting to retrieve connection: " + "databaseName=[ " + databaseName + " ], " +
        "transactional=[ " + transactional + " ]");

      assertInitialized();

      // make sure no nulls are passed
      if (databaseName == null) {
        throw new NullPointerException("The specified database name may not be null.");
      } // end if

      // make sure we can provide it
      if (!isProvidingStaticallyAuthenticated()) {
        // There are no credentials on this path, so only static authentication qualifies. The
        // dynamic flag is ignored.
        utilities.finer(LOGGER, "Cannot provide statically authenticated!");

        // we cannot make this connection, return null
        return null;
      } // end if

      // check transactional
      if (transactional != null) {
        boolean trans = transactional.booleanValue();

        if (trans && !isProvidingTransactional()) {
          utilities.finer(LOGGER, "Cannot provide transactional!");

          // we cannot make this connection, return null
          return null;
        } else if (!trans && !isProvidingNonTransactional()) {
          utilities.finer(LOGGER, "Cannot provide non-transactional!");

          // we cannot make this connection, return null
          return null;
        } // end if-else
      } // end if

      // process the name
      ProcessedName processedName = processName(databaseName);

      utilities.finer(LOGGER, "Processed name =" + processedName);

      // check if we could not process the name
      if (processedName == null) {
        // we cannot make this connection, return null
        return null;
      } // end if

      // retrieve the connection
      return doGetConnection(processedName, transactional);
    } finally {
      utilities.exiting(LOGGER, CLASS, "getConnection(String,Boolean)");
    }
  } // getConnection(String,Boolean)

  /**
   * Retrieves a connection using the specified user name and password, without regard
   * to the transactional status of the connection.  This allows the implementation to choose
   * the type of connection to be returned.
   */
  @Override
  public Connection getConnection(String databaseName, String userName, String password, Boolean transactional)
      throws IllegalStateException, SQLException, ProviderImplementationException {
    LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getConnection(String,String,String,Boolean)");

    try {
      // The password is never logged. A non-null value is replaced by asterisks, and only a null
      // value prints as "null". The user name is logged as given.
      utilities.finer(LOGGER,
        "Attempting to retrieve connection: " + "databaseName=[ " + databaseName + " ], " +
        "transactional=[ " + transactional + " ], " + "userName=[ " + userName + " ], " +
        "password=[ " + (password == null ? password : "*******") + " ]");

      assertInitialized();

      // make sure no nulls are passed
      if ((databaseName == null) || (userName == null) || (password == null)) {
        // All three values must be non-null. The message masks the password in the same way as the
        // log line above.
        throw new NullPointerException("The specified database name, user name, and " + "password may not be null.  " +
                                       "databaseName=[ " + databaseName + " ], userName=[ " + userName +
                                       " ], " + "password=[ " + (password == null ? password : "*******") +
                                       " ]");
      } // end if

      // make sure we can provide it
      if (!isProvidingDynamicallyAuthenticated()) {
        // Credentials were supplied, so only dynamic authentication qualifies. The static flag is
        // ignored.
        utilities.finer(LOGGER, "Cannot provide dynamically authenticated!");

        // we cannot make this connection, return null
        return null;
      } // end if

      // check transactional
      if (transactional != null) {
        boolean trans = transactional.booleanValue();

        if (trans && !isProvidingTransactional()) {
          utilities.finer(LOGGER, "Cannot provide transactional!");

          // we cannot make this connection, return null
          return null;
        } else if (!trans && !isProvidingNonTransactional()) {
          utilities.finer(LOGGER, "Cannot provide non-transactional!");

          // we cannot make this connection, return null
          return null;
        } // end if-else
      } // end if

      // process the name
      ProcessedName processedName = processName(databaseName);

      utilities.finer(LOGGER, "Processed name =" + processedName);

      // check if we could not process the name
      if (processedName == null) {
        // we cannot make this connection, return null
        return null;
      } // end if

      // retrieve the connection
      return doGetConnection(processedName, userName, password, transactional);
    } finally {
      utilities.exiting(LOGGER, CLASS, "getConnection(String,String,String,Boolean)");
    }
  } // getConnection(String,String,String,Boolean)


  /**
   * Do the builder construction.  The processedName may not be null at this point
   * and all other preconditions will be assured.
   */
  protected ConnectionBuilder doGetBuilder(ProcessedName processedName, boolean anonymous, Boolean transactional)
      throws SQLException, ProviderImplementationException {
    // The anonymous flag is not passed on. The builder instead records both authentication
    // capabilities, and it resolves a null transactional to the provider's transactional support.
    return new DefaultConnectionBuilder(processedName, transactional);
  } // doGetBuilder(ProcessedName,boolean,Boolean)

  /**
   * Utility method to retrieve a connection for a builder, using either static or
   * dynamic authentication.
   */
  protected Connection doGetConnection(DefaultConnectionBuilder builder, boolean anonymous,
                                       String userName, String password)
      throws SQLException {
    // This calls the abstract methods directly and skips the public checks and processName. The
    // name was already processed when getBuilder created this builder.
    ProcessedName processedName = builder.getProcessedName();
    // The builder holds an already resolved primitive. The abstract methods therefore always
    // receive a non-null Boolean on this path.
    boolean transactional = builder.isTransactional();

    // check dynamic
    if (anonymous) {
      // we are handling anonymous authentication
      return doGetConnection(processedName, Boolean.valueOf(transactional));
    } else {
      // we are handling user authentication
      return doGetConnection(processedName, userName, password, Boolean.valueOf(transactional));
    } // end if-else
  } // doGetConnection(DefaultConnectionBuilder,boolean,String,String)

  /**
   * Do the static authentication connection retrieval.  The processedName may not be
   * null at this point and all other preconditions will be assured.
   */
  protected abstract Connection doGetConnection(ProcessedName processedName, Boolean transactional)
      throws SQLException, ProviderImplementationException;

  /**
   * Do the dynamic authentication connection retrieval.  The processedName may not be
   * null at this point and all other preconditions will be assured.
   */
  protected abstract Connection doGetConnection(ProcessedName processedName, String userName, String password,
                                                Boolean transactional)
      throws SQLException, ProviderImplementationException;


  // *************************************
  // *       Convenience Methods         *
  // *************************************
  /**
   * A simple utility method to determine the transactional status to use: the specified
   * value, or the provider's transactional support if none is specified.
   */
  private static boolean transactional(Boolean transactional, AbstractConnectionProvider provider) {
    // Defaults to the provider's own support. For example, null with transactional support gives
    // true, while an explicit FALSE gives false whatever the provider supports.
    boolean trans = provider.isProvidingTransactional();

    // check the connection
    if (transactional != null) {
      trans = transactional.booleanValue();
    } // end if

    return trans;
  } // transactional(Boolean,AbstractConnectionProvider)

  /**
   * A simple utility method to determine if this provider can support a connection
   * retrieval with credentials.
   */
  private static boolean supportsAuth(AbstractConnectionProvider provider) {
    return provider.isProvidingDynamicallyAuthenticated();
  } // supportsAuth(AbstractConnectionProvider)

  /**
   * A simple utility method to determine if this provider can support a connection
   * retrieval without credentials.
   */
  private static boolean supportsAnon(AbstractConnectionProvider provider) {
    return provider.isProvidingStaticallyAuthenticated();
  } // supportsAnon(AbstractConnectionProvider)


  // *************************************
  // *          Inner Classes            *
  // *************************************
  /**
   * This is simple subclass to provide this provider's builder.
   */
  protected class DefaultConnectionBuilder
      extends AbstractConnectionBuilder {
    // *************************************
    // *              Variables            *
    // *************************************
    private ProcessedName processedName;

    // *************************************
    // *             Constructors          *
    // *************************************
    public DefaultConnectionBuilder(ProcessedName processedName, Boolean transactional) {
      // The three flags are sampled once, here. Later setter calls do not change builders that
      // already exist. processedName must be non-null, or getOriginalName throws before the field
      // is set.
      super(processedName.getOriginalName(),
          AbstractConnectionProvider.transactional(transactional, AbstractConnectionProvider.this),
          AbstractConnectionProvider.supportsAnon(AbstractConnectionProvider.this),
          AbstractConnectionProvider.supportsAuth(AbstractConnectionProvider.this));

      // retain the processed name
      this.processedName = processedName;
    } // DefaultConnectionBuilder(ProcessedName,Boolean)


    // *************************************
    // *          Public Methods           *
    // *************************************
    public ProcessedName getProcessedName() {
      return processedName;
    } // getProcessedName()

    // *************************************
    // *          Inner Methods            *
    // *************************************
    @Override
    protected Connection doGetConnection(boolean anonymous, String userName, String password)
        throws SQLException {
      // pass off to the outer connection
      return AbstractConnectionProvider.this.doGetConnection(this, anonymous, userName, password);
    } // doGetConnection(boolean,String,String)
  } // class DefaultConnectionBuilder
} // class AbstractConnectionProvider
