/*
 * Shows a window that takes a password, and in login mode a user name, and either logs a user in
 * for the first time or unlocks a main window that was hidden. The constructor used sets
 * isActingAsLockScreen before initComponents, which reads it to pick the title, the button texts
 * and whether a user name field exists. showDialog hides the app in lock mode, fills in the name,
 * sizes and centres the window. The login button then runs a JAAS login with a hashed password,
 * looks up the user record, applies the user's preferences, and disposes the window on success.
 * Any failure is shown in a LogDetailsDialog and the button is enabled again.
 */
package com.norvono.viscontainer;

import com.norvono.ext.wasjaas.client.SubrealmCallbackHandler;
import com.norvono.lang.EASException;
import com.norvono.lang.EASExceptionFactory;
import com.norvono.security.AuthCallbackHandler;
import com.norvono.security.UserInfo;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.util.Util;
import com.norvono.viscontainer.common.App;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.LogDetailsDialog;
import com.norvono.viscontainer.common.LoggingUtilities;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.preferences.Preferences;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.views.find.Utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ObjectNotFoundException;
import javax.security.auth.login.LoginContext;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

import org.omg.CORBA.ORB;

/**
 * This class serves dual roles as both a login window and an unlock window (for when
 * the main EAS window is not shown)
 */
public class LoginDialog extends JFrame {

    private static Logger logger = Logger.getLogger(LoginDialog.class.getName());

    private JPanel buttonPanel;

    private JGlassButton cancelBtn;

    private JLabel footer;

    private JLabel image;

    private JGlassButton loginBtn;

    private EASAntiAliasedJLabel loginLabel;

    private JPanel componentPanel;

    private JPasswordField password;

    private EASAntiAliasedJLabel passwordLabel;

    private JTextField userName;

    private EASAntiAliasedJLabel userNameLabel;

    private javax.swing.JPanel containerPanel;

    private App app;

    private AppState appState;

    /**
     * In lock mode this is the only source of the name returned by getUserName, because no user
     * name field is built; in login mode it only fills in the field.
     */
    private String defaultUserName;

    private String restoreScreen;

    private ServiceLocator serviceLocator;

    // true if this dialog is simply acting as a lock screen, after we've already logged in
    private boolean isActingAsLockScreen;

    /**
     * Creates the login window.
     * @param app application shown after login
     * @param defaultUserName user name to be prefilled as default.  Null is fine for a true login window.
     * @param restoreScreen screen to restore to after login or unlock
     */
    public LoginDialog(App app, String defaultUserName, String restoreScreen) {

        // The mode flag must be set before initComponents runs, because layout, titles and button
        // texts all branch on it.
        this.app = app;
        this.defaultUserName = defaultUserName;
        this.restoreScreen = restoreScreen;
        this.isActingAsLockScreen = false;

        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();

        // loginBtn is created inside initComponents, so it must run before the default button is
        // set below; pressing Enter then triggers the login action.
        initComponents();

        loginBtn.setDefaultCapable(true);
        getRootPane().setDefaultButton(loginBtn);
    }

    /**
     * Constructor for when logged in user wants to lock EAS from being accessed
     * impromtu.
     */
    public LoginDialog(VisualizerDesktop app) {
        this.app = app;
        // This requires AppState to already hold user info, so this constructor only fits a
        // session that has already logged in.
        defaultUserName = AppState.getInstance().getUserInfo().getUserName();
        restoreScreen = null;
        isActingAsLockScreen = true;

        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();

        initComponents();

        loginBtn.setDefaultCapable(true);
        getRootPane().setDefaultButton(loginBtn);

        // This replaces the EXIT_ON_CLOSE set in initComponents, because it runs afterwards;
        // closing the lock window asks for confirmation instead of ending the JVM at once.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                confirmExit();
            }
        });
    }

    /**
     * Builds an empty transparent panel, so the background image shows through it.
     */
    private JPanel createFillerPanel() {
        JPanel p = new JPanel();
        p.setOpaque(false);
        return p;
    }

    @SuppressWarnings("deprecation")
    public void showDialog() {

        // Hiding the main window first leaves only this window visible while the session is
        // locked; loginBtnActionPerformed shows it again after a successful unlock.
        if (isActingAsLockScreen) {
            // set main window to be invisible, exposing login screen
            app.setVisible(false);
        }

        // A null or empty default name leaves the field untouched, as setUserName ignores it.
        setUserName(defaultUserName);

        // The size must be set before centring, because centerLoginDialog reads the current width
        // and height.
        super.setSize(478, 460);
        centerLoginDialog();

        setVisible(true);
    }

    public void showLockDialog() {
        showDialog();
    }

    public void clearSplashPanelAfterTimeout() {
    }

    /**
     * In lock mode the userName field is null, so the stored name is returned instead of reading a
     * text field.
     */
    public String getUserName() {
        if (isActingAsLockScreen) {
            return defaultUserName;
        } else {
            return userName.getText();
        }
    }

    /**
     * Null or empty names are ignored. Otherwise the name goes to the stored field in lock mode or
     * into the text field in login mode, and focus moves to the password so the user can type it
     * at once.
     */
    public void setUserName(String userName) {

        if (userName != null && userName.length() > 0) {

            if (isActingAsLockScreen) {
                this.defaultUserName = userName;
            } else {
                this.userName.setText(userName);
            }

            this.password.requestFocus();
        }
    }

    private void initComponents() {

        // Closing a first-login window ends the JVM; the lock-screen constructor overrides this
        // afterwards.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setResizable(false);

        ImageIcon icon = new ImageIcon(this.getClass().getResource("/image/title_bar_16.gif"));
        setIconImage(icon.getImage());

        if (isActingAsLockScreen == false) {
            setTitle(Utilities.getNLS("IBMRelationshipResolutionLogin"));
        } else {
            setTitle(Utilities.getNLS("IBMRelationshipResolutionUnlock"));
        }

        // The background panel paints the login image, and the transparent componentPanel is laid
        // over it to hold the labels, fields and buttons.
        LoginBackgroundImagePanel backgroundPanel = new LoginBackgroundImagePanel();

        componentPanel = new JPanel();
        componentPanel.setOpaque(false);

        loginLabel = new EASAntiAliasedJLabel();

        if (isActingAsLockScreen == false) {
            loginBtn = new JGlassButton(Utilities.getNLS("Login"));
        } else {
            loginBtn = new JGlassButton(Utilities.getNLS("Unlock"));
        }

        loginBtn.setOpaque(false);
        loginBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                loginBtnActionPerformed(e);
            }
        });

        if (isActingAsLockScreen == false) {
            cancelBtn = new JGlassButton(Utilities.getNLS("Cancel"));
        } else {
            cancelBtn = new JGlassButton(Utilities.getNLS("Exit"));
        }

        cancelBtn.setOpaque(false);
        cancelBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancelBtnActionPerformed(e);
            }
        });

        // The user name label and field exist only in login mode. userName stays null in lock
        // mode, which the size check below and getUserName rely on.
        if (isActingAsLockScreen == false) {
            userNameLabel = new EASAntiAliasedJLabel();
            userName = new JTextField();
            userNameLabel.setLabelFor(userName);
        }

        passwordLabel = new EASAntiAliasedJLabel();
        password = new JPasswordField();
        passwordLabel.setLabelFor(password);

        // make sure the username and password fields are the same size
        if (userName != null) {
            userName.setMinimumSize(password.getMinimumSize());
            userName.setPreferredSize(password.getPreferredSize());
        }

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.setOpaque(false);

        // The two buttons share grid row 4 in columns 1 and 2; the row number only counts within
        // buttonPanel.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        buttonPanel.add(loginBtn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 0.5;
        // The 4 pixel left inset puts a gap between the login and cancel buttons.
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        buttonPanel.add(cancelBtn, gridBagConstraints);

        String versionLabel = Utilities.getNLS("VersionLabel");
        String version = Utilities.getNLS("CurrentVersion");
        // The version text is put into the {0} placeholder of the label pattern; a pattern of
        // "Version {0}" would read "Version " followed by that text.
        String label = MessageFormat.format(versionLabel, new String[]{version});
        EASAntiAliasedJLabel topLabel = new EASAntiAliasedJLabel();
        topLabel.setText(label);
        topLabel.setFont(topLabel.getFont().deriveFont(Font.BOLD, 11.0f));

        componentPanel.setLayout(new GridBagLayout());

        // y is the next grid row and is pre-incremented for each added row. In login mode the rows
        // are: top label 0, name label 1, name field 2, password label 3, password field 4,
        // buttons 5. In lock mode they are: top label 0, password label 1, password field 2,
        // buttons 3.
        int y = 0;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 18, 0);
        componentPanel.add(topLabel, gridBagConstraints);

        if (isActingAsLockScreen == false) {
            userNameLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Username"));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = ++y;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
            componentPanel.add(userNameLabel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = ++y;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 0.5;
            gridBagConstraints.insets = new Insets(0, 0, 8, 0);
            componentPanel.add(userName, gridBagConstraints);
        }
        passwordLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Password"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++y;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        // The 35 pixel top inset in lock mode fills part of the space left by the missing user
        // name rows, so the password sits lower.
        if (isActingAsLockScreen) {
            gridBagConstraints.insets = new Insets(35, 0, 0, 0);
        } else {
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        }

        componentPanel.add(passwordLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++y;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        componentPanel.add(password, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++y;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(25, 0, 0, 0);
        componentPanel.add(buttonPanel, gridBagConstraints);

        backgroundPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // These insets push the form 240 pixels down and keep it 190 pixels from the right edge,
        // so it fits a strip of the 478 by 460 window over the background image.
        gridBagConstraints.insets = new Insets(240, 19, 16, 190);
        backgroundPanel.add(componentPanel, gridBagConstraints);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(backgroundPanel, BorderLayout.CENTER);

    }

    /**
     * Only a YES answer ends the application. NO or closing the prompt returns, and the lock
     * window stays up.
     */
    private void confirmExit() {

        // if the lock screen and user confirms exit, exit EAS
        if (JOptionPane.showConfirmDialog(
                null, Utilities.getNLS("AreYouSureYouWantToExitTheApplication"),
                Utilities.getNLS("ExitTheApplication"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {

            exit();
        }

        // otherwise, users canceled exiting from cancel confirmation dialog
    }

    /**
     * The window is disposed, then the JVM stops with status 0.
     */
    private void exit() {
        dispose();
        System.exit(0);
    }

    /**
     * In login mode, cancel ends the program at once. In lock mode, it asks first, because a
     * logged-in session would be lost.
     */
    private void cancelBtnActionPerformed(ActionEvent e) {
        if (isActingAsLockScreen) {
            confirmExit();
        } else {
            exit();
        }
    }

    /**
     * Centring uses integer halves. With a 1920 by 1080 screen and a 478 by 460 window, x = 960 -
     * 239 = 721 and y = 540 - 230 = 310.
     */
    private void centerLoginDialog() {
        try {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int screenX = (int) screenSize.getWidth();
            int screenY = (int) screenSize.getHeight();

            int winX = this.getWidth();
            int winY = this.getHeight();

            int x = (screenX / 2) - (winX / 2);
            int y = (screenY / 2) - (winY / 2);
            setLocation(x, y);
        } catch (Exception e) {
            // if not running on a desktop, default placement works fine
        }
    }

    /**
     * The button is disabled and a wait cursor is shown for the whole sequence. Both are restored
     * at the end after success or after any caught Exception, so the user can retry.
     */
    private void loginBtnActionPerformed(ActionEvent event) {

        loginBtn.setEnabled(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            // Without webstart, the connection settings come from a fixed local properties file.
            // If it can't be read, the user gets an error and the JVM ends.
            if (AppState.getInstance().isWebstartEnabled() == false) {

                // if webstart is not enabled, we are inside of RAD and must load in some EAS properties for it
                logger.finest("Webstart not enabled.  Using /java/localLogin.properties");
                InputStream is = null;
                try {
                    is = new FileInputStream("/java/localLogin.properties");
                    Properties p = new Properties();
                    p.load(is);
                    // putAll merges the file into the system properties and replaces any key with
                    // the same name; the CORBA host and port read below can come from here.
                    System.getProperties().putAll(p);
                } catch (IOException e2) {
                    logger.log(Level.SEVERE, e2.getMessage(), e2);
                    JOptionPane.showMessageDialog(this, "Unable to load properties file, used when running inside of RAD.", "Login Error", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                } finally {
                    // Errors while closing the stream are ignored, so they can't hide a successful
                    // load.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e2) {
                    }
                }
            }

            // the following code is necessary for local client.....
            String corbaHost = System.getProperty("com.norvono.app.easvisualizer.corba.host");
            // An unset property turns into the text "null" inside the URL below.
            String corbaPort = System.getProperty("com.norvono.app.easvisualizer.corba.port");

            Properties properties = new Properties();
            // The ORB is created with no arguments and empty properties. destroy in the finally
            // block releases it even when string_to_object throws, and such a runtime failure
            // reaches the outer generic catch.
            ORB orb = ORB.init((String[]) null, properties);
            try {
                org.omg.CORBA.Object obj = orb.string_to_object("corbaname:iiop:" + corbaHost + ":" + corbaPort);
            } finally {
                orb.destroy();
            }

            // pCopy keeps the plain password characters for the UserInfo built after the JAAS
            // login.
            char[] p = password.getPassword();
            char[] pCopy = new char[p.length];
            System.arraycopy(p, 0, pCopy, 0, p.length);

            // login to jaas server
            String host = null;
            int port = -1;
            Object initialContext = null;
            LoginContext loginContext = null;
            UserHome userHome = null;

            // do jaas login
            try {
                // get hashed password
                char[] clientPassword = Util.sha1WithBase64(password.getPassword()).toCharArray();

                AuthCallbackHandler authCallbackHandler = new AuthCallbackHandler(getUserName(), clientPassword);
                // The realm handler wraps the name and password handler. The LoginContext uses the
                // configuration name held in AppState, and login() throws if authentication fails.
                SubrealmCallbackHandler subrealmHandler = new SubrealmCallbackHandler("NoraAnalyzerRealm", authCallbackHandler);
                loginContext = new LoginContext(appState.getLoginConfigName(), subrealmHandler);
                loginContext.login();
                appState.setSubject(loginContext.getSubject());

                // force implicit home instantiation and use in cache.
                userHome = serviceLocator.getUserHome();
                // checkLogin uses the freshly stored subject to make a first remote call. Any
                // failure anywhere in this block becomes the same message id.
                userHome.checkLogin();
                initialContext = null;
            } catch (Exception e2) {
                logger.log(Level.INFO, e2.getMessage(), e2);
                throw EASExceptionFactory.getInstance().createUsingId("CWUAA0021E");
            }

            // checkUser and get settings
            UserInfo userInfo = null;
            UserVO userVO = null;
            try {
                // user name/password is only required info needed at this time
                userInfo = new UserInfo(getUserName(), new String(pCopy), 0L);

                UserInfo hashedPasswordUserInfo = new UserInfo(getUserName(), Util.sha1WithBase64(password.getPassword()), 0L);
                // The user record is looked up by name and hashed password in the configured data
                // source; no match raises ObjectNotFoundException, handled below.
                userVO = userHome.findByNameAndPassword(AppState.getInstance().getDataSource(), hashedPasswordUserInfo.getUserName(), hashedPasswordUserInfo.getPassword()).getVO();
                hashedPasswordUserInfo.setId(userVO.getId());

                // if user wants to be shown on the global "users logged in" panel, add user
                String loginFlag = userVO.getDBLoginFlag();
                // Only the exact, case-sensitive value "Y" adds the user; null, "N" or "y" do not.
                if (loginFlag != null && loginFlag.equals("Y")) {
                    serviceLocator.getActiveUserCache().addUser(userInfo);
                }

                // no exception thrown, then it's okay, set userinfo into appstate
                appState.setLoginInfo(loginContext, hashedPasswordUserInfo);
                logger.finest("Successfully setup user info");

            } catch (ObjectNotFoundException onfe) {
                logger.log(Level.SEVERE, onfe.getMessage(), onfe);
                Object[] errorContext = {"APP_USER"};
                // The context value "APP_USER" is passed as the message argument for the not-found
                // error.
                throw EASExceptionFactory.getInstance().createUsingId("CWUAA0003E", errorContext);
            } catch (EASException e3) {
                logger.log(Level.SEVERE, e3.getMessage(), e3);
                // EASExceptions are rethrown unchanged, so their own message reaches the dialog
                // instead of a generic id.
                throw e3;
            } catch (Exception ex) {
                logger.log(Level.SEVERE, ex.getMessage(), ex);
                throw EASExceptionFactory.getInstance().createUsingId("CWUAA0022E");
            }

            // get user's application prefences
            logger.finest("Getting preferences");
            // The stored preference string is parsed into Properties and becomes the global
            // preferences before being applied to the app window.
            Properties preferenceProperties = Preferences.stringToProperties(userVO.getPreferences());
            Preferences prefs = new Preferences(this, preferenceProperties);
            AppPreferences.getInstance().setPreferences(prefs);
            // The cast requires app to be a JFrame at run time.
            AppPreferences.changeScreenPreferences(null, prefs, (JFrame) app);// change preferences for app

            if (app instanceof com.norvono.viscontainer.VisualizerDesktop) {
                // if desktop, repaint the desktop background
                ((com.norvono.viscontainer.VisualizerDesktop) app).repaintDesktopBackground();
            }

            // An unlock shows the hidden main window again; a first login refreshes which actions
            // are enabled.
            if (isActingAsLockScreen) {
                app.setVisible(true);
            } else {
                app.resetActionEnabledStates();
            }

            // apply tooltip preference
            boolean tooltipsEnabled = true;
            // A missing key leaves tooltips on. Otherwise only a case-insensitive "true" enables
            // them, so "TRUE" turns them on and "yes" turns them off.
            if (prefs != null) {
                String val = prefs.getProperty("tooltipsEnabled");
                if (val == null) {
                    tooltipsEnabled = true;
                } else {
                    tooltipsEnabled = Boolean.TRUE.toString().equalsIgnoreCase(val);
                }
            }
            ToolTipManager.sharedInstance().setEnabled(tooltipsEnabled);

            // now we expire the users searches
            try {
                logger.finest("Process expired searchs");
                // A RemoteException here is mapped to its own message id, so a failure after a
                // successful login still shows as an error and the window stays open.
                ServiceLocator.getInstance().getSearchHome().processExpiredSearchs(appState.getDataSource());
            } catch (java.rmi.RemoteException ex) {
                logger.log(Level.SEVERE, ex.getMessage(), ex);
                throw EASExceptionFactory.getInstance().createUsingId("CWUAA0023E");
            }

            logger.finest("Populate cache");
            // The window is hidden and disposed only on this success path; after an error it stays
            // open for another attempt.
            setVisible(false);
            dispose();

            // set default logging level for all loggers to whatever the user has specified, if any
            LoggingUtilities.setLevelForAllLoggers(LoggingUtilities.getUserSpecifiedAPILevel());

        } catch (EASException e) {
            // Known errors show their localized text; any other exception is logged and replaced
            // by a general message telling the user the server may be down.
            new LogDetailsDialog(this, e.getLocalizedMessage());
        } catch (Exception ex) {
            // we have an unknown exception: log, warn user
            logger.log(Level.SEVERE, ex.getMessage(), ex);
            new LogDetailsDialog(this, ResourceBundle.getBundle("resource/easVisualizer").getString("Unable_to_login_or_access_EAS_Server__Please_make_sure_your_EAS_Server_is_started"));
        }

        // This runs after success as well as after caught failures, so the cursor and button never
        // stay in the busy state.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        loginBtn.setEnabled(true);
    }

    /**
     * Turns antialiasing off on the given Graphics before normal label painting.
     */
    private class NonAntiAliasedJLabel extends JLabel {

        public NonAntiAliasedJLabel(String text) {
            super(text);
        }

        @Override
        public void paint(Graphics grphcs) {
            Graphics2D g2d = (Graphics2D) grphcs;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            super.paint(g2d);
        }

    }

    /**
     * After normal painting, fills the visible area with white at alpha 150 of 255, a translucent
     * wash over whatever is behind it.
     */
    private class LoginForegroundPanel extends JPanel {

        public LoginForegroundPanel() {
        }

        @Override
        public void paintComponent(Graphics grphcs) {
            super.paintComponent(grphcs);
            Graphics2D g2d = (Graphics2D) grphcs;
            g2d.setColor(new Color(255, 255, 255, 150));
            g2d.fill(getVisibleRect());
        }
    }

    /**
     * Paints an opaque white background and then draws the login image unscaled at the top-left
     * corner, so any area not covered by the image stays white.
     */
    private class LoginBackgroundImagePanel extends JPanel {

        private final Image backgroundImage;

        public LoginBackgroundImagePanel() {
            backgroundImage = new javax.swing.ImageIcon(getClass().getResource("/image/EAS_login_image.png")).getImage();
            setOpaque(true);
            this.setBackground(Color.WHITE);

        }

        @Override
        public void paintComponent(Graphics g) {

            super.paintComponent(g);

            ((Graphics2D) g).drawImage(backgroundImage, 0, 0, LoginDialog.this);
        }

    }

}
