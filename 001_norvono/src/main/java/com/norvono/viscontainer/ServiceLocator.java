/*
 * Gives the desktop client typed access to remote EJB homes, session beans, JMS queues and topics
 * by passing every name lookup to com.norvono.ejb.ServiceLocator. One default instance is kept in
 * a static field, and further instances are cached per data source name in a static table. Each
 * typed getter goes through getEJBServiceLocator, which binds the run-as subject on AppState
 * before handing back the delegate; the getter then narrows the looked-up object to its home
 * interface and, for some getters, calls create or findById. Failures in the typed getters are
 * logged, shown to the user as an error dialog through AppState.handleError, and turned into a
 * null return. The raw getHome, queue and topic getters instead pass NamingException on to the
 * caller.
 */
package com.norvono.viscontainer;

import com.norvono.appactivitycode.AppActivityCodeHome;
import com.norvono.appusergroup.AppUserGroupHome;
import com.norvono.attributetype.AttributeTypeHome;
import com.norvono.code.CodeHome;
import com.norvono.conflictrule.ConflictRuleHome;
import com.norvono.datasourceaccount.DataSourceAccountHome;
import com.norvono.datasourcecode.DataSourceCodeHome;
import com.norvono.disclosedrelation.DisclosedRelationHome;
import com.norvono.dqmgeneric.DQMGenericHome;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntitySession;
import com.norvono.entity.EntitySessionHome;
import com.norvono.gemevent.GemEventHome;
import com.norvono.gemeventsituation.GemEventSituationHome;
import com.norvono.gemeventtype.GemEventTypeHome;
import com.norvono.idanalyzer.ServiceLocatorInterface;
import com.norvono.ldrmessagetype.LDRMessageTypeHome;
import com.norvono.noraanalyzer.EntityResolutionDetail;
import com.norvono.noraanalyzer.EntityResolutionDetailHome;
import com.norvono.numbertype.NumberTypeHome;
import com.norvono.search.Search;
import com.norvono.search.SearchHome;
import com.norvono.security.ActiveUserCache;
import com.norvono.security.ActiveUserCacheHome;
import com.norvono.sepconflict.SepConflict;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.umfloadsummary.UMFLoadSummaryHome;
import com.norvono.user.UserHome;
import com.norvono.viscontainer.common.AppState;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.swing.JOptionPane;

/**
 * Implements ServiceLocatorInterface, so code written against that interface can use this
 * client-side locator; the class is final and both constructors are private, so instances come
 * only from the two getInstance methods.
 */
public final class ServiceLocator implements ServiceLocatorInterface {
    /**
     * Lazily created default instance returned by getInstance(); it is never put into
     * serviceLocatorList, so getInstance() and getInstance(dataSource, env) never hand out the
     * same object.
     */
    private static ServiceLocator serviceLocator = null;
    private static Logger logger = Logger.getLogger(ServiceLocator.class.getName());
    /**
     * Raw Hashtable from data source name to its locator; entries are never removed, so each data
     * source keeps its first locator for the life of the class, and as a Hashtable it rejects a
     * null data source name with a NullPointerException.
     */
    private static Hashtable serviceLocatorList = new Hashtable();

	/**
	 * Localized text of a receive timeout, read once when the class is initialized; the user and
	 * user-group getters compare exception messages against it ignoring case. A missing bundle or
	 * key makes class initialization fail.
	 */
	public static final String TIMEOUT_ERROR =
		ResourceBundle.getBundle("resource/easVisualizer").getString("ReceiveTimedOut");

    /**
     * Assigned only after the delegate lookup succeeds; used to bind the run-as subject before
     * each lookup and to supply the data source for the findById calls.
     */
    private AppState appState;
    /**
     * Delegate that performs the actual name lookups; held per instance, so a locator cached for
     * one data source keeps using the delegate built for that data source.
     */
    private com.norvono.ejb.ServiceLocator ejbServiceLocator;
    /**
     * Static, so the count is shared by every instance, and only getUserHome and
     * getAppUserGroupHome read or change it; both increment it whether their lookup succeeded or
     * failed.
     */
    private static long firstPass = 0;  // number of user/user-group home lookups made so far

	/**
	 * Builds the default locator. If the delegate throws NamingException, the error is logged and
	 * shown as an unrecoverable-error dialog, but the constructor still completes with both fields
	 * left null, and getInstance() keeps and returns that object.
	 */
	private ServiceLocator() {
		try {
	        ejbServiceLocator = com.norvono.ejb.ServiceLocator.getInstance();
            appState = AppState.getInstance();
		} catch(NamingException ne) {
	        logger.log(Level.SEVERE, ne.getMessage(), ne);
		    AppState.getInstance().handleError(AppState.getInstance().getFrame(),
				ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheServiceLocator") + ne.getMessage() +
				" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
				JOptionPane.ERROR_MESSAGE);
		}
    }

    /**
     * Instantiate the service locator for the requested data source.
     */
    private ServiceLocator(String dataSource, Properties env) {
        // Same error handling as the default constructor, but the delegate is built for the given
        // data source and environment; env is read only here, so it matters only on the first
        // request for a given data source name.
        try {
            ejbServiceLocator = com.norvono.ejb.ServiceLocator.getInstance(dataSource, env);
            appState = AppState.getInstance();
        } catch(NamingException ne) {
            logger.log(Level.SEVERE, ne.getMessage(), ne);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheServiceLocator") + ne.getMessage() +
                            " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

	public static ServiceLocator getInstance() {
		// The first call constructs and stores the default locator; every later call returns that
		// same object, even if its construction reported an error.
		if(serviceLocator == null) {
			serviceLocator = new ServiceLocator();
		}
		return(serviceLocator);
	}

	/**
	 * Returns the locator cached for the data source, creating it on first use.
	 */
	public static ServiceLocator getInstance(String dataSource, Properties env) {
	    ServiceLocator sl = null;

	    // Cache lookup by data source name; a later call with the same name but different
	    // Properties still gets the locator built with the first Properties.
	    sl = (ServiceLocator) serviceLocatorList.get(dataSource);
	    if(sl == null) {
	        // Only on a cache miss is a new locator built and stored under the name, so later
	        // calls for that name skip construction.
	        sl = new ServiceLocator(dataSource, env);
	        serviceLocatorList.put(dataSource, sl);
	    }
	    return(sl);
	}

	/**
	 * Looks up the ActiveUserCache home and calls create() on it, so each call performs its own
	 * create on the server instead of reusing an earlier reference.
	 */
	public ActiveUserCache getActiveUserCache() {
		ActiveUserCache activeUserCache = null;     //Remote
		ActiveUserCacheHome activeUserCacheHome = null;

		// Lookup, narrowing and create share one try block, so a failure in any of the three steps
		// is handled the same way and leaves the result null.
		try {
			// PortableRemoteObject.narrow converts the looked-up object to the home interface as
			// RMI-IIOP requires and throws ClassCastException if it does not implement it; that
			// exception is caught below like any other.
			activeUserCacheHome = (ActiveUserCacheHome)
				PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/security/ActiveUserCache"),
						ActiveUserCacheHome.class);

	        activeUserCache = activeUserCacheHome.create();
	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        // Unlike the table getters, this dialog has no context prefix: only the exception
	        // message followed by the localized error word.
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
				ex.getMessage() +
				" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                        ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
				JOptionPane.ERROR_MESSAGE);
        }
        // Null whenever the catch block ran, so callers must check the result before use.
        return activeUserCache;
    }

	/**
	 * Returns only the home; callers run their own finds on it. Like the other typed getters, it
	 * returns null after the dialog when the lookup or narrowing fails.
	 */
	public AppActivityCodeHome getAppActivityCodeHome() {
    	AppActivityCodeHome appActivityCodeHome = null;

		try {
			appActivityCodeHome = (AppActivityCodeHome) PortableRemoteObject.narrow(
				getEJBServiceLocator().getHome("com/norvono/appactivitycode/AppActivityCode"),
					AppActivityCodeHome.class);

		} catch(Exception ex) {
			logger.log(Level.SEVERE, ex.getMessage(), ex);
		    AppState.getInstance().handleError(AppState.getInstance().getFrame(),
		    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheAttributeTypeTable") + ex.getMessage() +
		    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
					ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
		    		JOptionPane.ERROR_MESSAGE);
		}
		return(appActivityCodeHome);
	}

    /**
     * Looks up the AppUserGroup home; its error handling matches getUserHome, including the
     * first-pass timeout hint and the user-home error text in the dialog.
     */
    public AppUserGroupHome getAppUserGroupHome() {
        AppUserGroupHome userHome = null;

        try
        {
            userHome = (AppUserGroupHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/appusergroup/AppUserGroup"),
                                             AppUserGroupHome.class);
        } catch(Exception ex)
        {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);

            // Worked case: if the very first user or user-group lookup fails with a message equal
            // to TIMEOUT_ERROR in any letter case, firstPass is 0, so the dialog shows the port
            // hint followed by the timeout text; the same failure on a later call, with firstPass
            // at 1 or more, is shown unchanged. A null message never matches, because
            // equalsIgnoreCase(null) returns false.
            String errorMessage = ex.getMessage();
            if(firstPass == 0 && TIMEOUT_ERROR.equalsIgnoreCase(errorMessage)) {
                // first lookup timed out: the app server port may be unreachable
                errorMessage = ResourceBundle.getBundle("resource/easVisualizer").getString("CannotReachTheAppServerPort")
                    + errorMessage;
            }

            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheUserHomeTable") + errorMessage +
                    " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);

        }
        // Counted after the try block, so a successful first lookup also uses up the single chance
        // for the port hint.
        firstPass++;

        return(userHome);
    }

	/**
	 * Same pattern as the other home getters: narrow the looked-up object, and on any exception
	 * log it, show a dialog and return null.
	 */
	public AttributeTypeHome getAttributeTypeHome() {
		AttributeTypeHome attributeTypeHome = null;

		try {
	    	attributeTypeHome = (AttributeTypeHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/attributetype/AttributeType"),
	            	AttributeTypeHome.class);

	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
	    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheAttributeTypeTable") + ex.getMessage() +
	    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
	    		JOptionPane.ERROR_MESSAGE);
		}
		return(attributeTypeHome);
	}

	/**
	 * The dialog prefix names the code table, so the user can tell which lookup failed; the result
	 * is null in that case.
	 */
	public CodeHome getCodeHome() {
		CodeHome codeHome = null;

		try {
            codeHome = (CodeHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/code/Code"),
		            CodeHome.class);
	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
	    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheCodeTable") + ex.getMessage() +
	    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
	    		JOptionPane.ERROR_MESSAGE);
		}
		return(codeHome);
	}

	/**
	 * Home-only getter; the dialog text names the data source table on failure.
	 */
	public DataSourceAccountHome getDataSourceAccountHome() {
		DataSourceAccountHome dataSourceAccountHome = null;

		try {
            dataSourceAccountHome = (DataSourceAccountHome) PortableRemoteObject.narrow(
            	getEJBServiceLocator().getHome("com/norvono/datasourceaccount/DataSourceAccount"),
                    DataSourceAccountHome.class);
	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
	    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDataSourceTable") + ex.getMessage() +
	    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
	    		JOptionPane.ERROR_MESSAGE);
		}
		return(dataSourceAccountHome);
	}

	/**
	 * Home-only getter; failure handling is the same as getDataSourceAccountHome except for the
	 * dialog prefix.
	 */
	public DataSourceCodeHome getDataSourceCodeHome() {
		DataSourceCodeHome dataSourceCodeHome = null;

		try {
            dataSourceCodeHome = (DataSourceCodeHome) PortableRemoteObject.narrow(
            	getEJBServiceLocator().getHome("com/norvono/datasourcecode/DataSourceCode"),
                DataSourceCodeHome.class);
	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
	    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDataSourceCodeTable") + ex.getMessage() +
	    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
	    		JOptionPane.ERROR_MESSAGE);
		}
		return(dataSourceCodeHome);
	}

	/**
	 * Home-only getter; any exception during the lookup or narrowing gives null after the dialog.
	 */
	public DQMGenericHome getDQMGenericHome() {
		DQMGenericHome dqmGenericHome = null;

		try {
            dqmGenericHome = (DQMGenericHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/dqmgeneric/DQMGeneric"),
                    DQMGenericHome.class);
	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
	    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheGenericHomeTable") + ex.getMessage() +
	    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
	    		JOptionPane.ERROR_MESSAGE);
		}
		return(dqmGenericHome);
	}

    /**
     * Looks up the Entity home and finds one record by id. The data source passed to findById is
     * read from appState at call time, not taken from the name this locator was cached under. Any
     * failure, including the finder throwing, gives null after the dialog.
     */
    public Entity getEntity(long recordId) {
        Entity entity = null;
        EntityHome entityHome = null;

		try {
            entityHome = (EntityHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/entity/Entity"),
                    EntityHome.class);

			entity = entityHome.findById(appState.getDataSource(), recordId);
	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
	    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheEntityTable") + ex.getMessage() +
	    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
	    		JOptionPane.ERROR_MESSAGE);
		}
		return(entity);
	}

    /**
     * Uses the same JNDI name as getEntity but returns the home itself, leaving finds to the
     * caller; only the dialog prefix differs on failure.
     */
    public EntityHome getEntityHome() {
        EntityHome entityHome = null;

        try {
            entityHome = (EntityHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/entity/Entity"),
                    EntityHome.class);

        } catch(Exception ex) {
            logger.log(Level.SEVERE, ex.getMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheEntityHomeTable") + ex.getMessage() +
                            " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return(entityHome);
    }

    /**
     * Looks up the EntitySession home and calls create(), so each call performs its own create; on
     * failure the dialog shows only the exception message, as in getActiveUserCache.
     */
    public EntitySession getEntitySession() {
    	EntitySessionHome entitySessionHome = null;
    	EntitySession entitySession = null;

		try {
	        entitySessionHome = (EntitySessionHome) PortableRemoteObject.narrow(
                getEJBServiceLocator().getHome("com/norvono/entity/EntitySession"),
                    EntitySessionHome.class);

	        entitySession = entitySessionHome.create();
	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
				ex.getMessage() +
				" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                        ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
				JOptionPane.ERROR_MESSAGE);
        }
        return(entitySession);
    }

    /**
     * Untyped pass-through: the caller gets the raw looked-up object, must narrow it itself, and
     * receives NamingException directly instead of a dialog; the run-as subject is still bound
     * first.
     */
    public Object getHome(String homeName)
    	throws NamingException {

    	return(getEJBServiceLocator().getHome(homeName));
    }

	public LDRMessageTypeHome getLDRMessageTypeHome() {
		LDRMessageTypeHome ldrMessageTypeHome = null;

		try {
	        ldrMessageTypeHome = (LDRMessageTypeHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/ldrmessagetype/LDRMessageType"),
                    LDRMessageTypeHome.class);
	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
	    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheLdrMessageTypeHomeTable") + ex.getMessage() +
	    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
	    		JOptionPane.ERROR_MESSAGE);
		}
        return(ldrMessageTypeHome);
    }

	public NumberTypeHome getNumberTypeHome() {
		NumberTypeHome numberTypeHome = null;

		try {
            numberTypeHome = (NumberTypeHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/numbertype/NumberType"),
		            NumberTypeHome.class);

	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
	    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheNumberTypTable") + ex.getMessage() +
	    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
	    		JOptionPane.ERROR_MESSAGE);
		}
       return(numberTypeHome);
    }

    /**
     * Queue lookups are delegated unchanged, with no logging or dialog; a NamingException goes
     * straight to the caller.
     */
    public Queue getQueue(String queueName)
		throws NamingException {

    	return(getEJBServiceLocator().getQueue(queueName));
    }

    /**
     * Same pass-through rule for queue connection factories: the factory name is handed to the
     * delegate as given.
     */
    public QueueConnectionFactory getQueueConnectionFactory(String factoryName)
  		throws NamingException {

  		return(getEJBServiceLocator().getQueueConnectionFactory(factoryName));
  	}

    /**
     * Shares the "com/norvono/search/Search" name with getSearchHome but also loads one record.
     */
    public Search getSearch(long recordId) {
        // Stays null unless both the home lookup and the finder succeed.
        Search searchFile = null;
        SearchHome searchHome = null;

        try {
            searchHome = (SearchHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/search/Search"),
                    SearchHome.class);

            // findById gets appState's current data source and the given record id; a finder
            // failure is reported with the search-table prefix and leaves the result null.
            searchFile = searchHome.findById(appState.getDataSource(), recordId);
        } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
            ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSearchTable") + ex.getMessage() +
                    " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return(searchFile);
    }

    /**
     * Home-only counterpart of getSearch, for callers that run their own queries on the Search
     * home.
     */
    public SearchHome getSearchHome() {
        SearchHome searchHome = null;

        try {
            searchHome = (SearchHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/search/Search"),
                    SearchHome.class);

        } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
            ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSearchHome") + ex.getMessage() +
                    " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return(searchHome);
    }

    /**
     * Same shape as getEntity: look up the SepConflict home, then findById with appState's data
     * source; null on any failure.
     */
    public SepConflict getSepConflict(long recordId) {
        SepConflict sepConflict = null;
        SepConflictHome sepConflictHome = null;

        try {
            sepConflictHome = (SepConflictHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/sepconflict/SepConflict"),
                    SepConflictHome.class);

            sepConflict = sepConflictHome.findById(appState.getDataSource(), recordId);
        } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
            ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepConflictTable") + ex.getMessage() +
                    " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return(sepConflict);
    }

    /**
     * Returns the SepConflict home without a find, under the same JNDI name that getSepConflict
     * uses.
     */
    public SepConflictHome getSepConflictHome() {
        SepConflictHome sepConflictHome = null;

        try {
            sepConflictHome = (SepConflictHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/sepconflict/SepConflict"),
                    SepConflictHome.class);

        } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
            ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepConflictHomeTable") + ex.getMessage() +
                    " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return(sepConflictHome);
    }

    /**
     * Topic lookups follow the same pass-through rule as getQueue: nothing is caught, so
     * NamingException reaches the caller.
     */
    public Topic getTopic(String topicName)
      throws NamingException {

      return(getEJBServiceLocator().getTopic(topicName));
    }

    /**
     * Topic connection factories are likewise looked up by the delegate with no error handling
     * here.
     */
    public TopicConnectionFactory getTopicConnectionFactory(String factoryName)
      throws NamingException {

      return(getEJBServiceLocator().getTopicConnectionFactory(factoryName));
    }

	/**
	 * Home-only getter for UMFLoadSummary; the result is null after the dialog when the lookup or
	 * narrowing fails.
	 */
	public UMFLoadSummaryHome getUMFLoadSummaryHome() {
		UMFLoadSummaryHome umfLoadSummaryHome = null;

		try {
            umfLoadSummaryHome = (UMFLoadSummaryHome) PortableRemoteObject.narrow(
            	getEJBServiceLocator().getHome("com/norvono/umfloadsummary/UMFLoadSummary"),
                    UMFLoadSummaryHome.class);
	    } catch(Exception ex) {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);
	        AppState.getInstance().handleError(AppState.getInstance().getFrame(),
	    		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepConflictHomeTable") + ex.getMessage() +
	    			" " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
	    		JOptionPane.ERROR_MESSAGE);
		}
		return(umfLoadSummaryHome);
	}

    /**
     * Looks up the User home. It shares the static firstPass counter with getAppUserGroupHome, so
     * whichever of the two runs first is the only call that can add the port hint to a timeout
     * message.
     */
    public UserHome getUserHome() {
        UserHome userHome = null;

        try
        {
            userHome = (UserHome) PortableRemoteObject.narrow(getEJBServiceLocator().getHome("com/norvono/user/User"),
                                             UserHome.class);
        } catch(Exception ex)
        {
	        logger.log(Level.SEVERE, ex.getMessage(), ex);

            String errorMessage = ex.getMessage();
            if(firstPass == 0 && TIMEOUT_ERROR.equalsIgnoreCase(errorMessage)) {
                // first lookup timed out: the app server port may be unreachable
                errorMessage = ResourceBundle.getBundle("resource/easVisualizer").getString("CannotReachTheAppServerPort")
                    + errorMessage;
            }

            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheUserHomeTable") + errorMessage +
                    " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);

        }
        // Incremented on every call from any instance, because the field is static.
        firstPass++;

        return(userHome);
    }

    /**
     * Looks up the EntityResolutionDetail home under the entity JNDI path and calls create(). From
     * here on, the getters log and show getLocalizedMessage() alone, with no context prefix and no
     * error suffix, so the dialog body is exactly the exception's localized message.
     */
    public EntityResolutionDetail getEntityResolutionDetail() {
        EntityResolutionDetailHome erdh = null;
        EntityResolutionDetail erd = null;

        try {
            erdh = (EntityResolutionDetailHome) PortableRemoteObject.narrow(
                    getEJBServiceLocator().getHome("com/norvono/entity/EntityResolutionDetail"),
                    EntityResolutionDetailHome.class);
            erd = erdh.create();
        } catch(Exception ex) {
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ex.getLocalizedMessage(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);

        }
        return(erd);
    }

    /**
     * Home-only lookup for GemEvent; failure handling matches getEntityResolutionDetail, and the
     * result is null in that case.
     */
    public GemEventHome getGemEventHome() {
        GemEventHome geh = null;

        try {
            geh = (GemEventHome) PortableRemoteObject.narrow(
                    getEJBServiceLocator().getHome("com/norvono/gemevent/GemEvent"),
                    GemEventHome.class);
        } catch(Exception ex) {
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ex.getLocalizedMessage(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);

        }
        return(geh);
    }

    /**
     * Home-only lookup for GemEventType, with the same localized-message-only dialog on failure.
     */
    public GemEventTypeHome getGemEventTypeHome() {
        GemEventTypeHome geth = null;

        try {
            geth = (GemEventTypeHome) PortableRemoteObject.narrow(
                    getEJBServiceLocator().getHome("com/norvono/gemeventtype/GemEventType"),
                    GemEventTypeHome.class);
        } catch(Exception ex) {
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ex.getLocalizedMessage(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);

        }
        return(geth);
    }

    /**
     * Home-only lookup for GemEventSituation; null is returned after the dialog if the lookup or
     * narrowing throws.
     */
    public GemEventSituationHome getGemEventSituationHome() {
        GemEventSituationHome gesh = null;

        try {
            gesh = (GemEventSituationHome) PortableRemoteObject.narrow(
                    getEJBServiceLocator().getHome("com/norvono/gemeventsituation/GemEventSituation"),
                    GemEventSituationHome.class);
        } catch(Exception ex) {
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ex.getLocalizedMessage(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);

        }
        return(gesh);
    }

    /**
     * Home-only lookup for DisclosedRelation, following the same catch-log-dialog-null sequence.
     */
    public DisclosedRelationHome getDisclosedRelationHome() {
        DisclosedRelationHome drh = null;

        try {
            drh = (DisclosedRelationHome) PortableRemoteObject.narrow(
                    getEJBServiceLocator().getHome("com/norvono/disclosedrelation/DisclosedRelation"),
                    DisclosedRelationHome.class);
        } catch(Exception ex) {
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ex.getLocalizedMessage(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);

        }
        return(drh);
    }

    /**
     * Home-only lookup for ConflictRule; like every typed getter here, it returns null instead of
     * throwing.
     */
    public ConflictRuleHome getConflictRuleHome() {
        ConflictRuleHome crh = null;

        try {
            crh = (ConflictRuleHome) PortableRemoteObject.narrow(
                getEJBServiceLocator().getHome("com/norvono/conflictrule/ConflictRule"),
                ConflictRuleHome.class);
        } catch(Exception ex) {
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            AppState.getInstance().handleError(AppState.getInstance().getFrame(),
                    ex.getLocalizedMessage(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);

        }
        return(crh);
    }

    /**
     * Binds the run-as subject before handing out the EJB service locator.
     */
    private com.norvono.ejb.ServiceLocator getEJBServiceLocator() {
        // Called at the start of every lookup in this class, typed or pass-through, so the run-as
        // subject is bound before the delegate is asked for any name; a new lookup method that
        // read ejbServiceLocator directly would skip that binding.
        appState.bindRunAsSubject();
        return(ejbServiceLocator);
    }
}
