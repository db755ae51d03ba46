package com.norvono.core.sql.connect;

import com.norvono.core.CoreUtilities;
import com.norvono.core.naming.NamingContextFactory;
import com.norvono.core.spi.AbstractServiceProvider;
import com.norvono.core.spi.ProcessedName;
import com.norvono.core.spi.ProviderImplementationException;
import com.norvono.core.spi.ProviderInitializationException;
import com.norvono.core.spi.ServiceProvider;
import com.norvono.core.sql.connect.spi.AbstractConnectionProvider;
import com.norvono.core.sql.connect.spi.ConnectionBuilder;
import com.norvono.core.sql.connect.spi.ConnectionProvider;
import com.norvono.core.util.logging.LogUtilities;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 *  <p>A {@link ConnectionProvider} implementation that works against databases
 *  that are retrieved from a JNDI context.  The JNDI context does not need to 
 *  be specified, in which case the initial context is used.  See 
 *  {@link #initialize(Properties properties)} for details about how a 
 *  <code>DataSourceConnectionProvider</code> can be configured.</p>
 *  <p>The transactional type is transactional by default.</p>
 *  <p>The authentication type is static by default.  If static
 *  authentication is supported, then the user name and password may be
 *  specified to use for statically authenticated connections.  If only
 *  dynamic authentication is indicated, a user name and password may not
 *  be specified.</p>
 */
public class DataSourceConnectionProvider
    extends    AbstractConnectionProvider
    implements ServiceProvider,
               ConnectionProvider
{
    /** The class reference for this class. */
    private static final Class CLASS = 
        DataSourceConnectionProvider.class;

    /** The logger instance. */
    private static final Logger LOGGER = 
        CoreUtilities.getLogger(CLASS);

    /** <p>The name of the property whose value should be the name
     *  of the JNDI context that contains the {@link DataSource}
     *  instances provided by this provider.</p>
     */
    public static final String JNDI_CONTEXT_KEY = "jndi-context";

    /** <p>The name of the property whose value should be the type of
     *  the JNDI context that contains the {@link DataSource}
     *  instances provided by this provider.  The value may be 
     *  "transactional", "non-transactional", or "both".</p>
     */
    public static final String TYPE_KEY = "type";

    /**
     *           <p>The name of the property whose value should be either
     *           "static", "dynamic", or "both" to indicate the authentication
     *           type for the context managed.  If "static" is specified and
     *           a {@link #USER_NAME_KEY} or {@link #PASSWORD_KEY} are specified
     *           then the respective username and password will be used for 
     *           statically authenticated connections, otherwise if no username
     *           and/or password are specified then the username and password
     *           will be the default provided by the DataSource.  Note that if
     *           one of the username or password are specified, then they both
     *           must be specified.</p>
     */
    public static final String AUTHENTICATION_KEY = "authentication";

    /** The user name to use for statically authenticated connections. */
    public static final String USER_NAME_KEY = "user";

    /** The password to use for statically authenticated connections */
    public static final String PASSWORD_KEY = "password";

    /** The value of the {@link #TYPE_KEY} property indicating that the 
     *  provider only provides transactional connections.
     */
    public static final String TYPE_TRANSACTIONAL = "transactional";

    /** The value of the {@link #TYPE_KEY} property indicating that the
     *  provider only provides non-transactional connections.
     */
    public static final String TYPE_NON_TRANSACTIONAL = "non-transactional";

    /** The value of the {@link #TYPE_KEY} property indicating that the
     *  provider provides both transactional and non-transactional connections.
     */
    public static final String TYPE_BOTH = "both";

    /** The value of the {@link #AUTHENTICATION_KEY} property indicating that
     *  the provider only provides static contexts.
     */
    public static final String AUTHENTICATION_STATIC = "static";

    /** The value of the {@link #AUTHENTICATION_KEY} property indicating that
     *  the provider only provides dynamic contexts.
     */
    public static final String AUTHENTICATION_DYNAMIC = "dynamic";

    /** The value of the {@link #AUTHENTICATION_KEY} property indicating that
     *  the provider provides both static and dynamic contexts.
     */
    public static final String AUTHENTICATION_BOTH = "both";

    /** The JNDI Context that this class gets DataSources from. */
    private String   contextName;

    /**
     * Once doInitialize(Properties) succeeds, either both credentials are non-null or both are
     * null. Both null means the DataSource's own default credentials are used.
     */
    private String staticUserName;
    private String staticPassword;

    /**
     *  The parameterless constructor.
     */
    public DataSourceConnectionProvider()
    {
        // Entry is logged here and exit in the finally block, so the exit is recorded even when
        // construction throws.
        final LogUtilities UTIL = LogUtilities.entering(LOGGER, 
                                                       CLASS, 
                                                       "DataSourceConnectionProvider()");
        try
        {
            // These match the field defaults and make the "not configured" state explicit: the
            // initial context and the DataSource's own credentials.
            this.contextName     = null;
            this.staticUserName = null;
            this.staticPassword = null;
            UTIL.fine(LOGGER, "Constructing...");
        }
        finally
        {
            UTIL.exiting(LOGGER, CLASS, "DataSourceConnectionProvider()");
        }
    }

    /**
     *  <p>Performs initialization.</p>
     *
     *  @param  initParameter  The initialization parameter.  If this is null,
     *                         then only static authentication and only
     *                         transactional connections are allowed.  If 
     *                         this is not null, then the value is parsed as
     *                         a {@link java.util.Properties} instance first
     *                         and then passed down to 
     *                         {@link #doInitialize(Properties)}.
     *
     *  @throws  ProviderInitializationException  If the initialization
     *           failed.
     */
    @Override
    protected void doInitialize(String initParameter)
        throws ProviderInitializationException
    {
        // The exit log in the finally block also runs when parsing or initialization fails.
        final LogUtilities UTIL = LogUtilities.entering(LOGGER, 
                                                       CLASS, 
                                                       "doInitialize(String)");
        try
        {
            UTIL.fine(LOGGER, "Initializing: " + initParameter);

            // A null parameter skips parsing and takes the defaults of doInitialize(Properties).
            if ( initParameter != null )
            {
                try
                {
                    Properties properties =
                        AbstractServiceProvider.parseConfiguration(initParameter, 
                                                                   true);
                    // This also wraps a ProviderInitializationException thrown by the Properties
                    // overload, so the validation message appears as the cause.
                    this.doInitialize(properties);
                }
                catch ( Exception e )
                {
                    throw new ProviderInitializationException(
                        "Failed to initialize.  " +
                        "initParameter=[ " + initParameter + " ]", 
                        e);
                }
            }
            else
            {
                // The cast picks the Properties overload. A bare null would match both
                // doInitialize(String) and doInitialize(Properties), and the call would not
                // compile.
                this.doInitialize((Properties) null);
            }
        }
        finally
        {
            UTIL.exiting(LOGGER, CLASS, "doInitialize(String)");
        }
    }

    /**
     *  <p>Performs initialization.</p>
     *
     *  @param  properties     The properties to configure this provider with.
     *                         If this is null, then the following defaults 
     *                         are used:
     *                         JNDI Context -- Initial Context
     *                         Type -- TRANSACTIONAL
     *                         Authentication -- STATIC
     *                         User Name -- the user name 
     *                                      associated with the DataSource
     *                                      is used.
     *                         Password -- the password 
     *                                     associated with the DataSource
     *                                     is used.
     *
     *  @throws  ProviderInitializationException  If the initialization
     *           failed.
     */
    public void initialize(Properties properties)
        throws IllegalStateException,
               ProviderInitializationException
    {
        LogUtilities UTIL = LogUtilities.entering(LOGGER, 
                                                  CLASS, 
                                                  "initialize(Properties)");
        try
        {
            UTIL.fine(LOGGER, "Initializing: " + properties);

            // The check, the work and the marking run under one lock in this order. If
            // doInitialize throws, markInitialized is skipped, so the provider stays uninitialized
            // and initialize may be called again.
            synchronized ( this.monitor )
            {
                this.assertNotInitialized();
                this.doInitialize(properties);
                this.markInitialized();
            }
        }
        finally
        {
            UTIL.exiting(LOGGER, CLASS, "initialize(Properties)");
        }
    }

    /**
     *  Performs the work for {@link #initialize(Properties)}.
     *
     *  @param  properties     The properties to configure this provider with.
     *                         If this is null, then the following defaults 
     *                         are used:
     *                         JNDI Context -- Initial Context
     *                         Type -- TRANSACTIONAL
     *                         Authentication -- STATIC
     *                         User Name -- the user name 
     *                                      associated with the DataSource
     *                                      is used.
     *                         Password -- the password 
     *                                     associated with the DataSource
     *                                     is used.
     *
     *  @throws  ProviderInitializationException  If the configuration is
     *           not valid or the initialization failed.
     */
    protected void doInitialize(Properties properties)
        throws ProviderInitializationException
    {
        LogUtilities UTIL = LogUtilities.entering(LOGGER, 
                                                  CLASS, 
                                                  "doInitialize(Properties)");
        try
        {
            // On the null path contextName and the static credentials are left as they were. After
            // construction both are null, so lookups use an InitialContext and connections use the
            // DataSource's own credentials.
            if ( properties == null )
            {
                // Name support is initialized on both paths. Here it receives the null properties
                // as is.
                this.initializeNameSupport(properties);

                this.setProvidesTransactional(true);
                this.setProvidesNonTransactional(false);

                this.setProvidesStaticallyAuthenticated(true);
                this.setProvidesDynamicallyAuthenticated(false);

                UTIL.fine(LOGGER, "Initialized with default setting.");
            }
            else
            {
                try
                {
                    this.initializeNameSupport(properties);

                    /* First get the JNDI context to use. */
                    this.contextName = properties.getProperty(JNDI_CONTEXT_KEY);
                    UTIL.finer(LOGGER, "Context Name = " + this.contextName);

                    /* Now get the transactional type. */
                    String transactionalType = properties.getProperty(TYPE_KEY);
                    // A missing type means transactional only. The comparisons are exact and
                    // case-sensitive, so a value such as "Transactional" is rejected.
                    if ( transactionalType == null )
                    {
                        this.setProvidesTransactional(true);
                        this.setProvidesNonTransactional(false);
                    }
                    else if ( transactionalType.equals(TYPE_TRANSACTIONAL) )
                    {
                        this.setProvidesTransactional(true);
                        this.setProvidesNonTransactional(false);
                    }
                    else if ( transactionalType.equals(TYPE_NON_TRANSACTIONAL) )
                    {
                        this.setProvidesTransactional(false);
                        this.setProvidesNonTransactional(true);
                    }
                    else if ( transactionalType.equals(TYPE_BOTH) )
                    {
                        this.setProvidesTransactional(true);
                        this.setProvidesNonTransactional(true);
                    }
                    else
                    {
                        throw new ProviderInitializationException(
                            "The specified transaction type " + 
                            "was not valid.  " +
                            "type=[ " + transactionalType + " ]");
                    }
                    // This is logged only after validation, so only accepted values reach the log.
                    UTIL.finer(LOGGER, "Transactional Type = " + transactionalType);

                    /* Now get the authentication type to determine what type of
                     * connections this context requires.
                     */
                    String authenticationType =
                        properties.getProperty(AUTHENTICATION_KEY);
                    // A missing authentication type means static only, matching the
                    // null-properties default.
                    if ( authenticationType == null )
                    {
                        this.setProvidesStaticallyAuthenticated(true);
                        this.setProvidesDynamicallyAuthenticated(false);
                    }
                    else if ( authenticationType.equals(AUTHENTICATION_STATIC) )
                    {
                        this.setProvidesStaticallyAuthenticated(true);
                        this.setProvidesDynamicallyAuthenticated(false);
                    }
                    else if ( authenticationType.equals(AUTHENTICATION_DYNAMIC) )
                    {
                        this.setProvidesStaticallyAuthenticated(false);
                        this.setProvidesDynamicallyAuthenticated(true);
                    }
                    else if ( authenticationType.equals(AUTHENTICATION_BOTH) )
                    {
                        this.setProvidesStaticallyAuthenticated(true);
                        this.setProvidesDynamicallyAuthenticated(true);
                    }
                    else
                    {
                        throw new ProviderInitializationException(
                            "The specified authentication type " + 
                            "was not valid.  " +
                            "authenticatio=[ " + authenticationType + " ]");
                    }
                    // Logged only after validation, as for the transactional type.
                    UTIL.finer(LOGGER, "Authentication Type = " + authenticationType);

                    /* At this point I need to determine a static username and 
                     * password if one is specified.  If no username and 
                     * password is specified, then the DataSource instance's
                     * username and password is used.
                     */
                    String userName = properties.getProperty(USER_NAME_KEY);
                    String password = properties.getProperty(PASSWORD_KEY);

                    /* First assert that if a username and password are specified,
                     * that the authentication type does not indicate 
                     * dynamic only (username and password are not allowed).
                     */
                    if ( (userName != null || password != null) &&
                          AUTHENTICATION_DYNAMIC.equals(authenticationType) )
                    {
                        // Only asterisks stand in for a supplied password, so its value never
                        // enters the message. A missing password prints as "null".
                        throw new ProviderInitializationException(
                            "A user name and/or password was specified " + 
                            "for a provider that only allows dynamic " + 
                            "authentication where the caller must specify " + 
                            "the user name and password.  You may only " + 
                            "specify a static user name and password if " + 
                            "statically authenticated connections are " + 
                            "supported.  " +
                            "user=[ " + userName + " ], " + 
                            "password=[ " + 
                                (password == null ?
                                     password :
                                     "******") + " ], " + 
                            "authentication=[ " + authenticationType + " ]");
                    }

                    //Now both must be specified or both must be null.
                    if ( (userName == null && password != null) ||
                         (userName != null && password == null) )
                    {
                        throw new ProviderInitializationException(
                            "If the one of the user name or password is " + 
                            "specified, then both must be specified.  " +
                            "userName=[ " + userName + " ], " + 
                            "password=[ " + 
                                (password == null ?
                                     password :
                                     "*******") + " ]");
                    }
                    else
                    {
                        // Credentials are stored only after both checks above pass. A rejected
                        // configuration leaves the previous values in place.
                        this.staticUserName = userName;
                        this.staticPassword = password;
                    }
                }
                catch ( ProviderInitializationException pie )
                {
                    // The specific validation failure is rethrown unchanged. Otherwise the generic
                    // handler below would wrap it and the detailed message would end up only as
                    // the cause.
                    throw pie;
                }
                catch ( Exception e )
                {
                    // Any other failure, for example one from initializeNameSupport, is wrapped so
                    // callers only ever see ProviderInitializationException.
                    throw new ProviderInitializationException(
                        "Failed to initialize.", 
                        e);
                }
            }
        }
        finally
        {
            UTIL.exiting(LOGGER, CLASS, "doInitialize(Properties)");
        }
    }

    /**
     *  Gets the builder responsible for constructing a connection to the
     *  specified database name. 
     *
     *  @param  processedName  The database name.
     *  @param  anonymous      Whether this is an anonymous connection or the
     *                         caller controlled the connection's creation or
     *                         not.
     *  @param  transactional  The desired transactional setting.
     *
     *  @return  The builder responsible for constructing the connection or 
     *           null if the database was not found.
     *
     *  @throws  SQLException    If a database error occurs while getting a new
     *                           connection.
     *  @throws  ProviderImplementationException  
     *           If an error occurs while constructing the 
     *           completely configured connection.
     */
    @Override
    protected ConnectionBuilder doGetBuilder(ProcessedName processedName,
                                             boolean anonymous,
                                             Boolean transactional)
        throws SQLException,
               ProviderImplementationException
    {
        LogUtilities UTIL = LogUtilities.entering(LOGGER, 
                                                  CLASS, 
                                                  "doGetBuilder(...)");
        try
        {
            UTIL.fine(LOGGER, 
                      "Builder Requested: " + 
                      "databaseName=[ " + processedName + " ], " + 
                      "anonymous=[ " + anonymous + " ], " + 
                      "transactional=[ " + transactional + " ]");

            //first determine the JNDI name to perform the lookup with.
            String jndiName = this.getDefaultSubstitute(processedName);
            UTIL.finer(LOGGER, "Substituted JNDI Name = " + jndiName);

            //Now I need to set up the context to perform the lookup against.
            Context           context = null;
            DataSource        dataSource;
            Object            objFromJNDI = null;
            try
            {
                context = this.getJNDIContext();

                //Now perform the lookup.
                UTIL.finer(LOGGER, "Requesting data source!");
                // If the bound object is not a DataSource, the cast throws ClassCastException.
                // That is not a NamingException, so it leaves this method unwrapped rather than as
                // a null or a ProviderImplementationException.
                dataSource = (DataSource) context.lookup(jndiName);
                UTIL.finer(LOGGER, "Obtained data source!");
            }
            catch ( NameNotFoundException nnfe )
            {
                UTIL.finer(LOGGER, "JNDI name was not found: " + jndiName);
                return null;
            }
            catch ( NamingException ne )
            {
                UTIL.severe(LOGGER, 
                            "Naming exception during lookup: " + jndiName);
                UTIL.severe(LOGGER, "Objects bound in context: ");
                try
                {
                    // The bound names are only listed for diagnostics. If getJNDIContext() itself
                    // threw, context is still null here, and the resulting NullPointerException is
                    // absorbed by the catch below.
                    NamingEnumeration contents = context.list("/");
                    
                    while ( contents.hasMore() )
                    {
                        UTIL.severe(LOGGER, contents.next().toString());
                    }
                }
                catch ( Exception e )
                {
                    UTIL.severe(LOGGER, "COULD NOT DETERMINE!!!!");
                }

                // The original NamingException is kept as the cause. Only a missing name yields
                // null.
                throw new ProviderImplementationException(
                    "Failed to perform JNDI " +
                    "lookup.", 
                    ne);
            }

            finally
            {
                closeQuietly(context);
            }

            // Reached only after a successful lookup, so dataSource is always assigned here.
            UTIL.finer(LOGGER, "Obtaining connection builder with DataSource....");
            //we have a connection builder.
            return new DataSourceConnectionBuilder(dataSource,
                                                   processedName, transactional);
        }
        finally
        {
            UTIL.exiting(LOGGER, CLASS, "doGetBuilder(...)");
        }
    }

    /**
     *  Gets/constructs a new statically authenticated connection with the
     *  specified name.
     *
     *  @param  processedName  The name of the database to get the connection
     *                         from.
     *  @param  transactional  The desired transactional setting.
     *
     *  @return  A new connection or null if the database was not found.
     *
     *  @throws  SQLException    If a database error occurs while getting a new
     *                           connection.
     *  @throws  ProviderImplementationException  
     *           If an error occurs constructing the completely configured
     *           connection.
     */
    @Override
    protected Connection doGetConnection(ProcessedName processedName,
                                         Boolean transactional)
        throws SQLException,
               ProviderImplementationException
    {
        LogUtilities UTIL = LogUtilities.entering(LOGGER, 
                                                  CLASS, 
                                                  "doGetConnection(...)");
        try
        {
            UTIL.fine(LOGGER, 
                      "Connection Requested: " + 
                      "databaseName=[ " + processedName + " ], " + 
                      "transactional=[ " + transactional + " ]");

            //first determine the JNDI name to perform the lookup with.
            String jndiName = this.getDefaultSubstitute(processedName);
            UTIL.finer(LOGGER, "Substituted JNDI Name = " + jndiName);

            //Now I need to set up the context to perform the lookup against.
            Context           context = null;
            DataSource        dataSource;
            Object            objFromJNDI = null;
            try
            {
                context = this.getJNDIContext();
                //Now perform the lookup.
                UTIL.finer(LOGGER, "Requesting data source!");
                dataSource = (DataSource) context.lookup(jndiName);
                UTIL.finer(LOGGER, "Obtained data source!");
            }
            catch ( NameNotFoundException nnfe )
            {
                UTIL.finer(LOGGER, "JNDI name was not found: " + jndiName);
                return null;
            }
            catch ( NamingException ne )
            {
                UTIL.severe(LOGGER, 
                            "Naming exception during lookup: " + jndiName);
                UTIL.severe(LOGGER, "Objects bound in context: ");
                try
                {
                    NamingEnumeration contents = context.list("/");
                    
                    while ( contents.hasMore() )
                    {
                        UTIL.severe(LOGGER, contents.next().toString());
                    }
                }
                catch ( Exception e )
                {
                    UTIL.severe(LOGGER, "COULD NOT DETERMINE!!!!");
                }

                throw new ProviderImplementationException(
                    "Failed to perform JNDI " + 
                    "lookup.", 
                    ne);
            }


            finally
            {
                closeQuietly(context);
            }

            // Reached only after a successful lookup, so dataSource is always assigned here.
            UTIL.finer(LOGGER, "Obtaining connection from DataSource....");
            // By the initialization rule, a non-null user name implies a non-null password.
            if ( this.staticUserName != null )
            {
                return dataSource.getConnection(this.staticUserName, 
                                                this.staticPassword);
            }
            else
            {
                return dataSource.getConnection();
            }
        }
        finally
        {
            UTIL.exiting(LOGGER, CLASS, "doGetConnection(...)");
        }
    }

    /**
     *  Gets a dynamically authenticated connection.  This takes a database
     *  name, a user name and a password and returns a connection if one
     *  could be found.  This simply returns null if the database name
     *  could not be found.
     *
     *  @param  processedName      The name of the database to get the 
     *                             connection from.
     *  @param  authenticationName The user name to get the connection with.
     *  @param  authenticationData The password to get the connection with.
     *  @param  transactional      The desired transactional setting.
     *
     *  @throws  SQLException    If a database error occurs while getting a new
     *                           connection.
     *  @throws  ProviderImplementationException  
     *           If an error occurs constructing the completely configured
     *           connection.
     */
    @Override
    protected Connection doGetConnection(ProcessedName   processedName,
                                         String          authenticationName,
                                         String          authenticationData,
                                         Boolean         transactional)
        throws SQLException,
               ProviderImplementationException
    {
        LogUtilities UTIL = LogUtilities.entering(LOGGER, 
                                                  CLASS, 
                                                  "doGetConnection(...)");
        try
        {
            UTIL.fine(LOGGER, 
                      "Dynamically authenticated connection Requested: " + 
                      "databaseName=[ " + processedName + " ], " + 
                      "userName=[ " + authenticationName + " ], " + 
                      "transactional=[ " + transactional + " ]");

            //first determine the JNDI name to perform the lookup with.
            String jndiName = this.getDefaultSubstitute(processedName);
            UTIL.finer(LOGGER, "Substituted JNDI Name = " + jndiName);

            //Now I need to set up the context to perform the lookup against.
            Context           context = null;
            DataSource        dataSource;
            Object            objFromJNDI = null;
            try
            {
                // A fresh context is obtained for every request. Nothing is cached between
                // lookups.
                context = this.getJNDIContext();
                //Now perform the lookup.
                UTIL.finer(LOGGER, "Requesting data source!");
                dataSource = (DataSource) context.lookup(jndiName);
                UTIL.finer(LOGGER, "Obtained data source!");
            }
            catch ( NameNotFoundException nnfe )
            {
                UTIL.finer(LOGGER, "JNDI name was not found: " + jndiName);
                return null;
            }
            catch ( NamingException ne )
            {
                // Unlike the statically authenticated paths, this one does not list the context
                // contents before failing.
                UTIL.severe(LOGGER, "Naming exception during lookup: " + jndiName);

                throw new ProviderImplementationException(
                    "Failed to perform JNDI " + 
                    "lookup.", 
                    ne);
            }

            finally
            {
                closeQuietly(context);
            }

            UTIL.finer(LOGGER, "Obtaining connection from DataSource....");
            // The caller's credentials are passed through untouched. Null handling is left to the
            // DataSource.
            return dataSource.getConnection(authenticationName, 
                                            authenticationData);
        }
        finally
        {
            UTIL.exiting(LOGGER, CLASS, "doGetConnection(...)");
        }
    }

    /**
     * Returns a new context on each call. Callers own it for the duration of the lookup.
     */
    protected Context getJNDIContext()
        throws NamingException
    {
        LogUtilities UTIL = LogUtilities.entering(LOGGER, 
                                                  CLASS, 
                                                  "getJNDIContext()");
        try
        {
            // A null contextName selects a new InitialContext. Any other value is resolved through
            // NamingContextFactory.
            if ( this.contextName == null )
            {
                return new InitialContext();
            }
            else
            {
                return NamingContextFactory.getContext(this.contextName);
            }
        }
        finally
        {
            UTIL.exiting(LOGGER, CLASS, "getJNDIContext()");
        }
    }

    /**
     * Closes a context obtained from {@link #getJNDIContext()}, if any, unless
     * NamingContextFactory keeps it for later lookups.
     */
    private void closeQuietly(Context context)
    {
        if ( context != null && this.contextName == null )
        {
            try
            {
                context.close();
            }
            catch ( NamingException e )
            {
                // The lookup result does not depend on closing the context.
            }
        }
    }

    /**
     *  Gets a new connection from the data source held by the specified
     *  connection builder.
     *
     *  @param connectionBuilder  The builder from which the connection will be
     *                            retrieved.
     *  @param anonymous          Whether the statically authenticated
     *                            credentials should be used.
     *  @param authenticationName The user name for a non-anonymous connection.
     *  @param authenticationData The password for a non-anonymous connection.
     */
    @Override
    protected Connection doGetConnection(DefaultConnectionBuilder connectionBuilder,
                                         boolean                  anonymous,
                                         String                   authenticationName,
                                         String                   authenticationData)
        throws SQLException
    {
        //First make sure that we have a builder of the appropriate type.
        if ( !(connectionBuilder instanceof DataSourceConnectionBuilder) )
        {
            // Builders not created by this provider are handed to the superclass unchanged.
            return super.doGetConnection(connectionBuilder, 
                                         anonymous, 
                                         authenticationName, 
                                         authenticationData);
        }
        else
        {
            //If we are anonymous, the static user name and password (or the
            //DataSource's defaults) are used.
            //Otherwise, the password and user name need to be those
            //specified on the method.
            DataSource dataSource = 
                ((DataSourceConnectionBuilder) connectionBuilder).getDataSource();
            // Anonymous connections follow the same rule as doGetConnection(ProcessedName,
            // Boolean): the static credentials if configured, otherwise the DataSource defaults.
            if ( anonymous )
            {
                if ( this.staticUserName != null )
                {
                    return dataSource.getConnection(this.staticUserName, 
                                                    this.staticPassword);
                }
                else
                {
                    return dataSource.getConnection();
                }
            }
            else
            {
                // A non-anonymous connection always uses the credentials supplied on the call,
                // even when static credentials are configured.
                return dataSource.getConnection(authenticationName,
                                                authenticationData);
            }
        }
    }

    /**
     * Carries the DataSource resolved when the builder was created. Connections made through it
     * later reuse that object and do not repeat the JNDI lookup, so a rebinding after that point
     * is not seen.
     */
    protected class DataSourceConnectionBuilder
        extends   AbstractConnectionProvider.DefaultConnectionBuilder
    {
        private DataSource dataSource;

        public DataSourceConnectionBuilder(DataSource    dataSource,
                                           ProcessedName processedName,
                                           Boolean       transactional)
        {
            super(processedName, transactional);
            // The DataSource is stored as given. Any null check is left to the code that uses it.
            this.dataSource = dataSource;
        }

        public DataSource getDataSource()
        {
            return this.dataSource;
        }
    }
}
