package com.norvono.viscontainer.common;

import com.ibm.websphere.security.auth.WSSubject;
import com.norvono.appactivitycode.AppActivityCodeHome;
import com.norvono.attributetype.AttributeTypeHome;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.conflictrule.ConflictRuleHome;
import com.norvono.conflictrule.ConflictRuleVO;
import com.norvono.datasourcecode.DataSourceCodeHome;
import com.norvono.entity.Entity;
import com.norvono.entitytype.EntityType;
import com.norvono.entitytype.EntityTypeHome;
import com.norvono.entitytype.EntityTypeVO;
import com.norvono.numbertype.NumberTypeHome;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.rolecode.RoleCodeHome;
import com.norvono.security.UserInfo;
import com.norvono.systemparam.SystemParam;
import com.norvono.systemparam.SystemParamHome;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ObjectNotFoundException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Used internally to capture some constants that are commonly needed
 *  <br><br>The constructor calls initJNDI().
 */

public class AppState implements com.norvono.util.AppState {

// --- protected
	protected Properties properties = null;

// --- private
    private static AppState appState;
    private Properties muffinProperties;

    private static Logger logger = Logger.getLogger(AppState.class.getName());
// --- instance fields
    private InitialContext context;
    private PropertyChangeSupport propertyChangeSupport;
    private UserInfo userInfo;
    private Map<Long, ConflictRuleVO> conflictRuleList;
    private long conflictRuleId;
    private Entity entity;
    private String conflictStatus;
    private JFrame frame;
    private LoginContext loginContext;
    public static final String WEB_PORT_PARAM = "ibm.naming.web.port";

    // Keys for user settings.
    public static final String LINES_TO_DISPLAY = "linesToDisplay";
    public static final String LANGUAGE_PREF = "languagePref";
    public static final String IS_ENTITY = "isEntity";
    public static final String CLOSE_ENTITY_MATCH = "closeEntityMatch";
    public static final String GOOD_RELATIONSHIP = "goodRelationship";
    public static final String ANY_RELATIONSHIP = "anyRelationship";
    // Default values for above entries.
    public static final String IS_ENTITY_DEFAULT = "100";
    public static final String CLOSE_ENTITY_MATCH_DEFAULT = "85";
    public static final String GOOD_RELATIONSHIP_DEFAULT = "35";
    public static final String ANY_RELATIONSHIP_DEFAULT = "1";

    public static final String ALERT_THRESHOLD = "alertThreshold";
    public static final String INCLUDE_NON_ALERTED_CONFLICTS = "nonAlertedConflicts";
    public static final String ALERT_FILTER_NUMBER_OF_DAYS = "alertFilterNumberOfDays";
    public static final String HIDE_CONFLICTS_BELOW_THRESHOLD = "hideConflictBelowThresholds";
    
    public static final String VISUALIZER_GROUP = "VISUALIZER";
    public static final String ALLOW_ALERT_THRESHOLD_CODE = 
    	"ALLOW_ALERT_THRESHOLD_OVERRIDE";
    public static final String BOOLEAN_TRUE = "1";

    public static final String ENTITY_GRAPH_LAYOUT = "entityGraphLayout";
    public static final String CONFLICT_GRAPH_LAYOUT = "conflictGraphLayout";
    public static final String TOOLTIPS_ENABLED = "tooltipsEnabled";
    public static final String SHOW_EXIT_CONFIRMATION_DIALOG = 
    	"showExitConfirmationDialog";
    public static final String BULK_LOAD_DEFAULT_PATH_PARAM = 
    	"bulkLoadDefaultPath";
    public static final String CENTRIFUGE_APP_PATH_PARAM = 
    	"centrifugeApplicationPath";
    public static final String HYPERLINK_HANDLING_EXECUTABLE_PATH = 
    	"hyperlinkHandlingExecutablePath";
    public static final String LOG_SETTING_LOGGING_ENABLED = 
    	"logSettingLoggingEnabled";
    public static final String LOG_SETTING_DETAIL_LEVEL_API_NAME = 
    	"logSettingDetailLevelAPIName";
    public static final String LOG_SETTING_FILE_DIRECTORY_PATH = 
    	"logSettingFileDirectoryPath";
    
    private WebStartEnv webStartEnv;

    private Map systemParamCache = null;
    private Map entityTypeCache = null;
    
    public static final String DEFAULT_HOST = "localhost";
    public static final String DEFAULT_PORT = "9080";
    public static final String DEFAULT_PATH = "db2rr";
    
    private boolean isRunningInRAD;
    
    // Instance variable(s).
    private String dataSource;
    private String dataSourceCode;
    private String loginConfigName;
    private Subject subject;
    
// main code	
	/**
	 * This is the default constructor.
	 * <br><br>Calls initJNDI() at the end.
	 */
	private AppState() {
		super();
        propertyChangeSupport = new PropertyChangeSupport(this);
        context = null;
			
        this.dataSource =
            getProperty("jndi.datasource");
        this.loginConfigName =
            "WSLogin";
        this.dataSourceCode =
            "101";
        
        try {
        	// Are we running in RAD? 
        	this.isRunningInRAD = false;
        	try {
	        	java.io.File file = new java.io.File("C:\\tmp\\VisualizerIsRunningInRAD.txtABC123");
	        	if (file.exists())
	        		this.isRunningInRAD = true;
        	}
        	catch (Exception ex){
        	}
        		
            Class.forName("javax.jnlp.PersistenceService");
            this.webStartEnv = new WebStartEnv();
        }
        catch(Exception ex) {
            this.webStartEnv = null;
        }
		initJNDI();
	}

	/**
	 * This method returns the current instance.
	 */
	public static AppState getInstance() {
		if(appState == null) {
			appState = new AppState();
		} 
		return appState;
	}

	/**
	 * This method sets the application frame.
	 */
	public void setFrame(JFrame frame) {
        this.frame = frame;
    }
	
	/**
	 * This method returns the current frame
	 * @return JFrame
	 */
	public JFrame getFrame(){
		return this.frame;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }
	
	public String exec(String[] cmdarray)
    {
        try
        {
            // The program gets this process's own streams, so no pipe is left open and the
            // program can still write its output.
            new ProcessBuilder(cmdarray).inheritIO().start();
        } // end try
        catch (IOException e)
        {
        	e.printStackTrace();
            
        	return new StringBuffer().append(ResourceBundle.getBundle("resource/easVisualizer").
            					getString("ErrorExecutingApplication")).
            					append(": ").append(e.getMessage()).toString();
        }
        
        return null;
    }

	public List getAppActivityCodeList(String srcType) {
        List in = null;
        try {
            AppActivityCodeHome home = (AppActivityCodeHome) PortableRemoteObject.narrow(getContext().lookup("com/norvono/appactivitycode/AppActivityCode"), com.norvono.appactivitycode.AppActivityCodeHome.class);
            in = home.selectBySourceType(dataSource, srcType);
        } 
        catch (Exception e){
            logger.log(Level.SEVERE, e.getMessage(), e);
            handleError( getFrame(), 
            		ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCouldNotFindTheAppActivityCodesTable"),
            		ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return in;
    }

    public String getSystemParam(String group, String code){
        String result = null;
        String key = new StringBuffer().append(group).append(":").append(code).toString();
        if(systemParamCache == null) {
            systemParamCache = new HashMap();
        } 
        if(systemParamCache.containsKey(key)) {
            return (String) systemParamCache.get(key);
        } 
        try {
            SystemParamHome home = (SystemParamHome)PortableRemoteObject.narrow(getContext().lookup("com/norvono/systemparam/SystemParam"), com.norvono.systemparam.SystemParamHome.class);
            SystemParam systemParam = home.findByGroupAndCode(dataSource, group, code);
            if(systemParam != null && systemParam.getVO() != null) {
                result = systemParam.getVO().getCurrentValue();
            }

            // can put null in there, too, so we don't lookup if previously not found
            systemParamCache.put(key, result);
        } catch(Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            handleError( getFrame(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCouldNotFindTheAppActivityCodesTable"), 
                    			ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return result;
    }

    
     /**
      *  Lookup the entity type based on the ID. Does caching. If the id
      * is null (&lt;= 0) or not found, return null.
      */
     public EntityTypeVO getEntityType(long id){
        if(id <= 0) {
            return null;
        } 
        EntityTypeVO result = null;
        if(entityTypeCache == null) {
            entityTypeCache = new Hashtable();
        } 
        Long key = new Long(id);
        if(entityTypeCache.containsKey(key)) {
            return (EntityTypeVO) entityTypeCache.get(key);
        } 
        try {
            EntityTypeHome home = (EntityTypeHome) PortableRemoteObject.narrow(getContext().lookup("com/norvono/entitytype/EntityType"), com.norvono.entitytype.EntityTypeHome.class);
            EntityType entityType = null;
            try {
                entityType = home.findById(dataSource, id);
            } catch(ObjectNotFoundException onf) {
                entityType = null;
            }
            if(entityType != null && entityType.getVO() != null) {
                result = entityType.getVO();
            }

            // only put if found.
            // if not found, can make redundant lookups.
            if(result != null) {
                entityTypeCache.put(key, result);
            }
        } catch(Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            handleError( getFrame(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCouldNotFindTheAppActivityCodesTable"), 
                    			ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return result;
    }

	public String getAttributeTypeDescript(short id){
        String result = null;
        try {
            AttributeTypeHome atHome = (AttributeTypeHome) PortableRemoteObject.narrow((getContext().lookup("com/norvono/attributetype/AttributeType")), com.norvono.attributetype.AttributeTypeHome.class);
            com.norvono.attributetype.AttributeType at = atHome.findById(dataSource, id);
            result = at.getVO().getDescript();
        } catch(Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            handleError( getFrame(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCouldNotFindTheAttributeTypeDescriptionTable"), 
            			ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return result;
    }
    
    public Map getAttributeTypeList() {
        Map result = new HashMap();
        try {
            AttributeTypeHome home = 
            	(AttributeTypeHome)PortableRemoteObject
            		.narrow((getContext().lookup("com/norvono/attributetype/AttributeType")), com.norvono.attributetype.AttributeTypeHome.class);
            List atvos = home.selectAll(dataSource);
            for(Iterator it = atvos.iterator(); it.hasNext();) {
                AttributeTypeVO oneVo = (AttributeTypeVO) it.next();
                result.put(new Short(oneVo.getId()), oneVo);
            }
        } catch(Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            handleError( getFrame(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCouldNotFindTheAttributeTypeTable"), 
            			ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return result;
    }

	public ConflictRuleVO getConflictRule(long ruleID){
        ConflictRuleVO conflictRuleVO = null;
        if(conflictRuleList == null) {
            // Cache all of the Conflict Rules if there are any
            // When it first comes here.
            try {
                // Retrieve all descriptions for a particular datasource
                ConflictRuleHome conflictRuleHome = (ConflictRuleHome) PortableRemoteObject.narrow(getContext().lookup("com/norvono/conflictrule/ConflictRule"), com.norvono.conflictrule.ConflictRuleHome.class);
                List results = conflictRuleHome.selectAll(dataSource);
                conflictRuleList = new HashMap();
                for(Iterator it = results.iterator(); it.hasNext();) {
                    conflictRuleVO = (ConflictRuleVO) it.next();
                    conflictRuleList.put(new Long(conflictRuleVO.getId()), conflictRuleVO);
                }
            }
            catch(Exception e){
                logger.log(Level.SEVERE, e.getMessage(), e);
                handleError( getFrame(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCouldNotFindTheRoleAlertRuleTable"), 
                			ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        // Retrieve the description for a particular rule ID
        Long key = new Long(ruleID);
        conflictRuleVO = conflictRuleList.get(key);
        return conflictRuleVO;
    }

	public long getConflictRuleId() {
        return conflictRuleId;
    }

	public String getConflictStatus(){
        return this.conflictStatus;
    }

	public String getDataSource() {
        return dataSource;
    }

	public String getDataSourceCode(){
        return dataSourceCode;
    }

    public List getDataSourceList(){
        List in = null;
        try
        {
            DataSourceCodeHome home =
                (DataSourceCodeHome) PortableRemoteObject.narrow (getContext().lookup("com/norvono/datasourcecode/DataSourceCode"), com.norvono.datasourcecode.DataSourceCodeHome.class);
            in = home.selectAll(dataSource);
        }
        catch (Exception e){
            logger.log(Level.SEVERE, e.getMessage(), e);
            handleError( getFrame(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCouldNotFindTheDataSourceCodeTable"), 
            			ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return in;
    }

	public Entity getEntity() {
        return entity;
    }
	
	public String getLoginConfigName() {
        return this.loginConfigName;
    }
	
	public String getMuffin(String key) {
        if(isRunningInRAD || this.webStartEnv == null) {
            // Running within Eclipse/RAD environment.
            if(muffinProperties == null) {
                muffinProperties = new Properties();
            } 
            return muffinProperties.getProperty(key);
        } 
        return webStartEnv.getMuffin(key);
    }

	  public List getNumberTypeList(){
        List in = null;
        try
        {
            NumberTypeHome home = (NumberTypeHome) PortableRemoteObject.narrow(getContext().lookup("com/norvono/numbertype/NumberType"), com.norvono.numbertype.NumberTypeHome.class);
            in = home.selectAll(dataSource);
        }
        catch (Exception e){
            logger.log(Level.SEVERE, e.getMessage(), e);
            handleError( getFrame(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCouldNotFindTheNumberTypeTable"), 
            			ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return in;
    }

	public String getProperty(String key){
    	if (this.properties == null) {
    		this.properties = new Properties();
    		try {
    			// Retrieve the properties required to locate JNDI from the jndi.properties
    			// file that can be found in the source directory.
    			URL sysURL = this.getClass().getResource("/src/etc/jndi.properties");
    			InputStream in = sysURL.openStream();
    			try {
    				this.properties.load(in);
    			}
    			finally {
    				in.close();
    			}
    		}
    		catch (Exception e) {
    			logger.log(Level.WARNING, e.getMessage(), e);
    		}
    		try {
    			// Retrieve the application system properties. Note: we load the JNDI properties 
    			// first and then the system properties. This is just in case there are any 
    			// duplicates. This way, we will always ensure that the system properties take
    			// precedence.
    			URL sysURL = this.getClass().getResource("/src/etc/system.properties");
    			InputStream in = sysURL.openStream();
    			try {
    				Properties sysProps = new Properties();
    				sysProps.load(in);
    				this.properties.putAll(sysProps);
    			}
    			finally {
    				in.close();
    			}
    		}
    		catch (Exception e) {
    			logger.log(Level.WARNING, e.getMessage(), e);
    		}
    	}
    	String result = this.properties.getProperty(key);

        // Fall back to the current preferences; there are none while this singleton is still
        // being built, and asking AppPreferences then would build a second AppState.
        if ( result == null && appState != null && AppPreferences.getInstance().getCurrentPreferences() != null ) {
            result = AppPreferences.getInstance().getCurrentPreferences().getProperty(key);
        }

        if( result == null ) {
            // Last resort: the muffin (webstart) or the in-memory muffin properties.
            result = getMuffin(key);
        }

        return result;
    }

	/**
	 * Returns the base URL string which is derived from the webstart
	 * code base.  The value
     * will be the same format, but with the value of the
     * "ibm.naming.web.port" property substituting for the
     * original port.  The default "ibm.naming.web.port" value is 9080.
     *
	 * @param urlStr
	 * @return String 
	 */
	public String getRemoteURL(String urlStr) {
		return getRemoteURL(urlStr, false);
	}


	/**
	 * Returns the remote url.
	 * @param urlStr the url, as a string.
	 * @param addUserInfo indicates whether to put user information in the
	 * URL, as parameters.
	 * @return String the remote url to the server.
     *
     * @see UserInfo
	 */
	public String getRemoteURL(String urlStr, boolean addUserInfo) {
		if(this.webStartEnv != null) {
        	java.net.URL url = this.webStartEnv.getCodeBase();
            String host = null;
            String port = DEFAULT_PORT;
            String path = null;
            if(url != null) {
	            host = url.getHost();
	            port = Integer.toString(url.getPort() != -1 ? url.getPort() : url.getDefaultPort());
	            path = url.getPath();
                // For the path portion, take what is returned by the webstart environment,
                // without leading and trailing slashes.
                if(path != null && path.length() > 0){
                    if(path.startsWith("/")){
                        path = path.substring(1);
                    } // end if
                    if(path.endsWith("/") && path.length() > 0){
                        path = path.substring(0, path.length() - 1);
                    } // end if
                } // end if
            } // end if

            // See if "ibm.naming.web.port" is set anywhere.
            // If not, keep the code base port (9080 without a code base).
            String portParm = getProperty(WEB_PORT_PARAM);
            if(portParm != null && portParm.length() > 0){
                port = portParm;
            } // end if

            if ( urlStr != null && host != null ) {
                urlStr = urlStr.replaceAll(DEFAULT_HOST, host);
            }
            if ( urlStr != null && port != null ) {
                urlStr = urlStr.replaceAll(DEFAULT_PORT, port);
            }
            if ( urlStr != null && path != null ) {
                urlStr = urlStr.replaceAll(DEFAULT_PATH, path);
            }
            if ( urlStr == null ) {
                urlStr = new StringBuffer().append(host).append(":").append(port).toString();
            }
        } // end if

        // Add on the user info if request (and if we got one).
    	if(urlStr != null && addUserInfo) {
            UserInfo ui = getUserInfo();
            if(ui != null){
            	urlStr = ReportPipeThread.addURLParam(urlStr, "userName", ui.getUserName());
            	urlStr = ReportPipeThread.addURLParam(urlStr, "password", ui.getPassword());
            } // end if
        } // end if

		return urlStr;
	}
	
	 /**
     * This method returns the Role codes based on the data source.
     */
 	public List getRoleCodeList(){
        List in = null;
        try
        {
            RoleCodeHome home = (RoleCodeHome) PortableRemoteObject.narrow(getContext().lookup("com/norvono/rolecode/RoleCode"), com.norvono.rolecode.RoleCodeHome.class);
            in = home.selectAll(dataSource);
        }
        catch (Exception e){
            logger.log(Level.SEVERE, e.getMessage(), e);
            handleError( getFrame(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCouldNotFindTheRoleCodeTable"), 
            			ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return in;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

	 /**
		 * This method sets the user information.
		 */
		public void setUserInfo(UserInfo ui) {
	        this.userInfo = ui;
	    }
	 
	 public void showMessageDialog(Component parentComp, Object message, String title, int messageType) {
		    handleError(parentComp, message, title, messageType);
	    }
	 
	    public void handleError( Component parentComp, Object message, String title, int messageType){
	    	message = message.toString();
	    	message = message.toString().replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	    	message = new StringBuffer().append("<html><body><div width=400px>").append(message).append("</div></body></html>").toString();
	    	
	        Component parent = parentComp;
	        if(this.frame != null && 
	            this.frame instanceof com.norvono.viscontainer.VisualizerDesktop) {
	            // Prefer the desktop frame as the dialog parent.
	            parent = this.frame;
	        } // end if
	        JOptionPane.showMessageDialog(parent, message, title, messageType);
	        if ( messageType == JOptionPane.WARNING_MESSAGE) {
	        	return;
	        } // end if
	        
	        if(messageType == JOptionPane.ERROR_MESSAGE) {
	            System.exit(1);
	        } // end if
	    }

	    /**
		 * This method sets up the context for JNDI lookups.
		 * @return void
		 */
		public void initJNDI() {
			// Set the provider URL and the initial context factory for JNDI.
	    	if (this.webStartEnv == null) {
	    		String providerURL = this.getProperty("java.naming.provider.url");
	    		if (providerURL != null)
	    			System.setProperty("java.naming.provider.url", providerURL);
	    		
	    		String initCtxFactory = this.getProperty("java.naming.factory.initial");
	    		if (initCtxFactory != null)
	    			System.setProperty("java.naming.factory.initial", initCtxFactory);    			
	    	}
		}
		
		/**
		 * This method will tell the program (webstart or the "browser.location" property)
		 * if a browser is supported.
		 */
		public boolean isBrowserSupported() {		
			return this.webStartEnv != null ? true : this.getProperty("browser.location") != null;
		}
		
		public void logout() throws LoginException {
            if ( loginContext != null )
                loginContext.logout();

            loginContext = null;
        }
	 
	    /**
	     * This method removes a property change listener from the list of registered listeners.
	     */
		public void removePropertyChangeListener(PropertyChangeListener listener) {
	        propertyChangeSupport.removePropertyChangeListener(listener);
	    }

		/**
		 * This method sets the conflict Rule ID and status for this object
		 */
		public void setConflictRuleIdAndStatus(long ruleID, String status) {
	        Long oldID = new Long(this.conflictRuleId);
	        this.conflictRuleId = ruleID;
	        this.conflictStatus = status;
	        propertyChangeSupport.firePropertyChange("conflictRuleId", oldID, new Long(this.conflictRuleId));
	    }

		/**
		 * This method sets the current entity
		 */
		public void setEntity(Entity newEntity) {
	        Entity oldEntity = this.entity;
	        this.entity = newEntity;
	        // Notify all listeners of this change.
	        propertyChangeSupport.firePropertyChange("entity", oldEntity, this.entity);
	    }
		
	/**
	 * This method should be called when a user successfully logs 
	 * into the application.  It stores the login context and the
	 * user information.
	 */
	public void setLoginInfo(LoginContext lc, UserInfo info){
		this.loginContext = lc;
		this.userInfo = info;
    }

	public void setMuffin(String key, String val) {
        if ( isRunningInRAD || this.webStartEnv == null ) {
            // Running within Eclipse/RAD environment.
            if(this.muffinProperties == null){
                this.muffinProperties = new Properties();
            } // end if
            this.muffinProperties.setProperty(key, val);
        } // end if
        else this.webStartEnv.setMuffin(key, val);
    }
	
	  /**
     * This method will restore all muffin values to their default
     * values.
     */
   public void restoreDefaultMuffinValues(){
        setMuffin(com.norvono.viscontainer.common.AppState.BULK_LOAD_DEFAULT_PATH_PARAM, "");
        setMuffin(com.norvono.viscontainer.common.AppState.CENTRIFUGE_APP_PATH_PARAM, "");
        setMuffin(com.norvono.viscontainer.common.AppState.LOG_SETTING_LOGGING_ENABLED, "");
        setMuffin(com.norvono.viscontainer.common.AppState.LOG_SETTING_DETAIL_LEVEL_API_NAME, "");
        setMuffin(com.norvono.viscontainer.common.AppState.LOG_SETTING_FILE_DIRECTORY_PATH, "");
        setMuffin(com.norvono.viscontainer.common.AppState.HYPERLINK_HANDLING_EXECUTABLE_PATH, "");        
    }


   public boolean showURL(String urlString) {
        // Uses the JNLP API when "useJnlpAPI" is TRUE, otherwise the
        // configured hyperlink handling executable.
        boolean result = false;
        if(urlString != null && urlString.length() != 0) {
            try {
                { // start try block
                    if (getProperty("useJnlpAPI").equalsIgnoreCase("TRUE") ) {
                        URL url = new URL(urlString);
                        showURL(url);
                        result = true;    
                    } // end if    
                    else {
                        result = showURLUsingExec(urlString);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    public boolean showURL(URL defaultURL) {
        boolean result = false;
        try { // start try block
            if(getProperty("useJnlpAPI").equalsIgnoreCase("TRUE") ) {
                if(this.webStartEnv != null) {
                    result = this.webStartEnv.showURL(defaultURL);
                } // end if
            }
            else {
                result = showURLUsingExec(defaultURL.toString());
            }
        } // end try block
        catch(Exception e) {
            e.printStackTrace();
            result = false;
        } // end catch
        return result;
    }

   /**
    * Returns a JNDI Context based on the results of a login part.
    * If the login has not been executed yet, throw IllegalStateException.
    */
   protected Context getContext() throws IllegalStateException { 
       if(context == null) {
           throw new IllegalStateException(
                   "The context is not available because the Subject has "
                   + "not yet been initialized.");
       } // end if

       // Just in case the subject for this thread has been lost, reset it.
       bindRunAsSubject(); 

       return context;
   }
       
   public void bindRunAsSubject(){
       if(subject == null) {
           throw new IllegalStateException(
                   "The 'setSubject(Subject)' method has not yet been called.");
       } // end if
       try {
           WSSubject.setRunAsSubject(subject);
       }
       catch(Exception e) {
           throw new IllegalStateException("Failed to initialize the Subject"
                   + " with the current thread. " 
                   + "reason=[ " + e + " ]");
       } // end catch
   } // end bindRunAsSubject()
     
   /**
    * Set the subject for this point forward, and reset the context.
    */
   public void setSubject(Subject s) {
       if(s == null) {
           throw new NullPointerException(
                   "The subject cannot be null.");
       } // end if
       try {
           WSSubject.setRunAsSubject(s);
       }
       catch(Exception e) {
           throw new IllegalStateException("Failed to initialize the Subject"
                   + " with the current thread. " 
                   + "reason=[ " + e + " ]");
       } // end catch
       subject = s;
       try {
           context = new InitialContext();
       }
       catch(NamingException ne) {
           logger.log(Level.SEVERE, ne.getMessage(), ne);
           handleError(
                   getFrame(),
                   ResourceBundle.getBundle("resource/easVisualizer")
                       .getString("ServerNotFoundJNDIWrongServerError"),
                   ResourceBundle.getBundle("resource/easVisualizer")
                       .getString("FatalError"),
                   JOptionPane.ERROR_MESSAGE
           );
           System.exit(0);
       }
   } // end setSubject(Subject)
   
   public boolean isWebstartEnabled() {
       return this.webStartEnv != null;
   }

   private boolean showURLUsingExec(String urlString) {
       boolean result = false;
       String cmd = getMuffin(HYPERLINK_HANDLING_EXECUTABLE_PATH);
       // Note: if cmd == null, then there is no executable specified
       // in the muffin.
       if ( cmd != null ) {
           String error = exec(new String[] {cmd, urlString});
           // exec() returns an error message when the executable could not be started.
           if ( error != null ) {
               System.out.println(error);
               result = false;
           } else {
               result = true;
           }
       }
       return result;
   }

		
	}
