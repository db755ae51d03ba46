/*
 * Shows an undecorated modal login form, authenticates the entered user, and then loads that
 * user's session state into the application. showDialog starts run() on a new thread, which
 * prefills the name, shows the dialog and blocks there until a successful login hides it.
 * Afterwards run() either reopens the screen named by restoreScreen or resets the panels and
 * actions. The Login button drives loginBtnActionPerformed, which loads local connection
 * properties when not under Web Start, probes the CORBA naming address, performs a JAAS login,
 * looks up the user record, applies stored preferences and fills the panel caches. Errors appear
 * in a LogDetailsDialog and leave the form open for another attempt, while Cancel ends the whole
 * process.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.LogDetailsDialog;
import com.norvono.common.LoggingUtilities;
import com.norvono.viscontainer.preferences.Preferences;
import com.norvono.ext.wasjaas.client.SubrealmCallbackHandler;
import com.norvono.viscontainer.common.App;
import com.norvono.lang.EASException;
import com.norvono.lang.EASExceptionFactory;
import com.norvono.security.AuthCallbackHandler;
import com.norvono.security.UserInfo;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.MenuAction;
import com.norvono.swing.Utilities;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ObjectNotFoundException;
import javax.security.auth.login.LoginContext;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.omg.CORBA.ORB;

public class LoginDialog extends JDialog implements Runnable {
    private static Logger logger = Logger.getLogger(LoginDialog.class.getName());
    private JPanel buttonPanel;
    private JButton cancelBtn;
    private JLabel footer;
    private JLabel header;
    private JLabel image;
    private JButton loginBtn;
    private EASAntiAliasedJLabel loginLabel;
    private JPanel panel;
    private JPasswordField password;
    private EASAntiAliasedJLabel passwordLabel;
    private JPanel spacer1;
    private JTextField userName;
    private EASAntiAliasedJLabel userNameLabel;
    private JPanel containerPanel;
    /**
     * Delay in milliseconds (30000 = 30 seconds) between a successful login and clearing the
     * splash panel in clearSplashPanelAfterTimeout.
     */
    public static final int TIMEOUT_IN_MS = 30000;
    private App app;
    private AppState appState;
    /**
     * Name used to prefill the field. When restoreScreen is set, it is also compared
     * case-insensitively with the name actually used, to decide whether the previous screen can be
     * restored.
     */
    private String defaultUserName;
    /**
     * Action key looked up in AppActions after the dialog closes. Null means a fresh login rather
     * than re-authentication from an existing screen.
     */
    private String restoreScreen;
    private ServiceLocator serviceLocator;

    /**
     * Builds the modal dialog owned by the app, so app must be a Frame (and a JFrame for run()).
     * The login button becomes the root pane default so Enter submits. The 650x319 size is
     * provisional, because run() calls pack() again before showing, which resizes the dialog to
     * its preferred layout size.
     */
    public LoginDialog(App app, String defaultUserName, String restoreScreen) {
        super((Frame) app, true);
        this.app = app;
        this.defaultUserName = defaultUserName;
        this.restoreScreen = restoreScreen;
        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();
        initComponents();
        loginBtn.setDefaultCapable(true);
        getRootPane().setDefaultButton(loginBtn);
        setSize(650, 319);
    }

    /**
     * Nothing is shown on the calling thread. The dialog runs on a fresh thread whose show()
     * blocks until the dialog is hidden, so this method returns immediately.
     */
    public static void showDialog(App app, String defaultUserName, String restoreScreen) {
        LoginDialog dialog = new LoginDialog(app, defaultUserName, restoreScreen);
        Thread loginWorker = new Thread(dialog);
        loginWorker.start();
    }

    /**
     * Arms a one-shot Swing timer. About 30 seconds after the call, the listener fires on the
     * event thread and queues the splash-panel clearing with invokeLater. Each call starts an
     * independent timer.
     */
    public void clearSplashPanelAfterTimeout() {
        java.awt.event.ActionListener timerListener = new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SwingUtilities.invokeLater(
                        new Runnable() {
                            public void run() {
                                NoraAnalyzerApp.getInstance().clearSplashPanel();
                            }
                        }
                );
            }
        };
        javax.swing.Timer t = new javax.swing.Timer(TIMEOUT_IN_MS, null);
        t.setRepeats(false);
        t.addActionListener(timerListener);
        t.start();
    }

    public String getUserName() {
        return userName.getText();
    }

    /**
     * Fresh logins (restoreScreen null) drop cached panels before showing. Because the dialog is
     * modal, show() blocks this worker thread and returns only once the dialog is hidden or
     * disposed; the restore logic after dispose() runs only then.
     */
    public void run() {
        if (restoreScreen == null) {
            AppPanels.getInstance().clearCache();
        }
        setUserName(defaultUserName);
        pack();
        // The cast requires app to be a JFrame. Centring happens after pack() so that the final
        // size is used.
        Utilities.centerDialogInFrame((JFrame) app, this);
        show();
        dispose();
        if (restoreScreen != null) {
            // The same user, for example default "Admin" and typed "admin", gets the previous
            // screen back through its MenuAction. Actions of any other type are left alone.
            if (getUserName().equalsIgnoreCase(defaultUserName)) {
                AppActions actions = AppActions.getInstance();
                AbstractAction action = actions.getAction(restoreScreen);
                if (action instanceof MenuAction) {
                    ((MenuAction) action).selectMenuItem();
                    ((MenuAction) action).displayMenuPanel();
                }
            } else {
                // A different user must not see the previous user's panels, so the cache is
                // cleared and action enablement is recomputed.
                AppPanels.getInstance().clearCache();
                NoraAnalyzerApp.getInstance().resetActionEnabledStates();
            }
        }
    }

    /**
     * A null or empty name leaves the field and focus untouched. A supplied name moves focus to
     * the password field, since only that remains to be typed.
     */
    public void setUserName(String defaultUserName) {
        if ((defaultUserName != null) && (defaultUserName.length() > 0)) {
            userName.setText(defaultUserName);
            password.requestFocus();
        }
    }

    /**
     * containerPanel holds the banner on row 0, the white form panel and mosaic image side by side
     * on row 1, and the footer banner on row 2; header and footer span both columns. Inside the
     * form panel the rows are title, username label, username field, password label, password
     * field, a weighted spacer on row 6 that absorbs extra height, then the buttons on row 7
     * anchored right. Every label string comes from the resource/easVisualizer bundle, and a
     * missing key throws MissingResourceException during construction.
     */
    private void initComponents() {
        this.header = new JLabel();
        this.panel = new JPanel();
        this.loginLabel = new com.norvono.swing.EASAntiAliasedJLabel();
        this.buttonPanel = new JPanel();
        this.loginBtn = new JButton();
        this.cancelBtn = new JButton();
        this.userNameLabel = new com.norvono.swing.EASAntiAliasedJLabel();
        this.userName = new JTextField();
        this.userNameLabel.setLabelFor(this.userName);
        this.passwordLabel = new com.norvono.swing.EASAntiAliasedJLabel();
        this.password = new JPasswordField();
        this.passwordLabel.setLabelFor(this.password);
        this.spacer1 = new JPanel();
        this.image = new JLabel();
        this.footer = new JLabel();
        this.containerPanel = new JPanel();
        this.containerPanel.setLayout(new GridBagLayout());
        // Disposing on close also ends the blocking show() call in run().
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("LoginDialog"));
        setLocationRelativeTo(getOwner());
        setModal(true);
        setResizable(false);
        // No window frame is drawn; the one-pixel black line border set on containerPanel below
        // serves as the dialog's visible edge.
        setUndecorated(true);
        this.header.setIcon(new ImageIcon(getClass().getResource("/image/login_banner.gif")));
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.gridwidth = 2;
        gridBagConstraints25.anchor = GridBagConstraints.NORTH;
        this.containerPanel.add(this.header, gridBagConstraints25);
        this.panel.setLayout(new GridBagLayout());
        this.panel.setBackground(new java.awt.Color(255, 255, 255));
        this.loginLabel.setFont(new Font("Dialog", Font.PLAIN, 18));
        this.loginLabel.setForeground(new java.awt.Color(114, 135, 153));
        this.loginLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Login"));
        GridBagConstraints gridBagConstraints03 = new GridBagConstraints();
        gridBagConstraints03.gridx = 0;
        gridBagConstraints03.gridy = 0;
        gridBagConstraints03.gridwidth = 2;
        gridBagConstraints03.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints03.insets = new Insets(25, 15, 15, 0);
        this.panel.add(this.loginLabel, gridBagConstraints03);
        this.buttonPanel.setLayout(new GridBagLayout());
        this.buttonPanel.setOpaque(false);
        this.loginBtn.setIcon(new ImageIcon(getClass().getResource("/image/go_16.gif")));
        this.loginBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Login"));
        this.loginBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loginBtnActionPerformed(evt);
            }
        });
        // The button panel has its own grid, so row 4 and columns 1 and 2 only place the two
        // buttons side by side. The equal weightx of 0.5 shares spare width between them.
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 4;
        gridBagConstraints6.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints6.weightx = 0.5;
        gridBagConstraints6.insets = new Insets(0, 0, 0, 4);
        this.buttonPanel.add(this.loginBtn, gridBagConstraints6);
        this.cancelBtn.setIcon(new ImageIcon(getClass().getResource("/image/cancl_16.gif")));
        this.cancelBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel"));
        this.cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 4;
        gridBagConstraints7.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints7.weightx = 0.5;
        gridBagConstraints7.insets = new Insets(0, 4, 0, 0);
        this.buttonPanel.add(this.cancelBtn, gridBagConstraints7);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 7;
        gridBagConstraints5.anchor = GridBagConstraints.EAST;
        gridBagConstraints5.insets = new Insets(9, 0, 32, 22);
        this.panel.add(this.buttonPanel, gridBagConstraints5);
        this.userNameLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Username"));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(5, 30, 0, 4);
        this.panel.add(this.userNameLabel, gridBagConstraints2);
        GridBagConstraints gridBagConstraints73 = new GridBagConstraints();
        gridBagConstraints73.gridx = 0;
        gridBagConstraints73.gridy = 2;
        gridBagConstraints73.gridwidth = 2;
        gridBagConstraints73.fill = GridBagConstraints.BOTH;
        gridBagConstraints73.anchor = GridBagConstraints.WEST;
        gridBagConstraints73.weightx = 0.5;
        gridBagConstraints73.insets = new Insets(1, 30, 5, 22);
        this.panel.add(this.userName, gridBagConstraints73);
        this.passwordLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Password"));
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.gridwidth = 2;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        gridBagConstraints21.insets = new Insets(5, 30, 0, 4);
        this.panel.add(this.passwordLabel, gridBagConstraints21);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 4;
        gridBagConstraints31.gridwidth = 2;
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        gridBagConstraints31.anchor = GridBagConstraints.WEST;
        gridBagConstraints31.weightx = 0.5;
        gridBagConstraints31.insets = new Insets(1, 30, 5, 22);
        this.panel.add(this.password, gridBagConstraints31);
        this.spacer1.setOpaque(false);
        GridBagConstraints gridBagConstraints01 = new GridBagConstraints();
        gridBagConstraints01.gridx = 0;
        gridBagConstraints01.gridy = 6;
        gridBagConstraints01.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints01.weighty = 0.5;
        this.panel.add(this.spacer1, gridBagConstraints01);
        GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
        gridBagConstraints111.gridx = 0;
        gridBagConstraints111.gridy = 1;
        gridBagConstraints111.fill = GridBagConstraints.BOTH;
        gridBagConstraints111.weightx = 0.5;
        gridBagConstraints111.weighty = 0.5;
        this.containerPanel.add(this.panel, gridBagConstraints111);
        this.image.setIcon(new ImageIcon(getClass().getResource("/image/login_mosaic.gif")));
        GridBagConstraints gridBagConstraints111111 = new GridBagConstraints();
        gridBagConstraints111111.gridx = 1;
        gridBagConstraints111111.gridy = 1;
        gridBagConstraints111111.anchor = GridBagConstraints.EAST;
        this.containerPanel.add(this.image, gridBagConstraints111111);
        // The footer reuses the header banner image. HORIZONTAL fill plus opacity let its
        // background span the full width.
        this.footer.setIcon(new ImageIcon(getClass().getResource("/image/login_banner.gif")));
        this.footer.setOpaque(true);
        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 2;
        gridBagConstraints51.gridwidth = 2;
        gridBagConstraints51.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints51.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints51.weightx = 0.5;
        this.containerPanel.add(this.footer, gridBagConstraints51);
        this.containerPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(this.containerPanel, BorderLayout.CENTER);
        pack();
    }


    /**
     * Cancel terminates the whole JVM with status 0 rather than only closing the dialog.
     */
    private void cancelBtnActionPerformed(ActionEvent evt) {
        System.exit(0);
    }


    /**
     * Runs on the event thread. The button is disabled and a wait cursor is shown for the
     * duration; both are restored at the end, whether the attempt succeeded or ended in one of the
     * two catch blocks below.
     */
    private void loginBtnActionPerformed(ActionEvent evt) {
        loginBtn.setEnabled(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // Without Web Start, connection settings come from a fixed local file merged into the
            // system properties, overwriting same-named entries. If the file cannot be read, the
            // user is told and the process exits, because the lookups below read those properties.
            if (!AppState.getInstance().isWebstartEnabled()) {
                logger.finest("Webstart not enabled.  Using /java/localLogin.properties");
                InputStream stream = null;
                try {
                    //If we are running inside rad load this file which contains corba loc
                    stream = new FileInputStream("/java/localLogin.properties");
                    Properties outsideWebStartProps = new Properties();
                    outsideWebStartProps.load(stream);
                    //Combine props sent in from the command line with props
                    //from the file.
                    System.getProperties().putAll(outsideWebStartProps);
                } catch (IOException ioe) {
                    logger.log(Level.SEVERE, ioe.getMessage(), ioe);
                    JOptionPane.showMessageDialog(this, "Unable to load properties file, used when running inside of RAD.", "Login Error", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                } finally {
                    try {
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (Exception e2) {
                        //Do Nothing
                    }
                }
            }
            // The naming address is built as corbaname:iiop:host:port; for example, host "srv" and
            // port "1234" give corbaname:iiop:srv:1234, and a null property becomes the text
            // "null". Any exception from the lookup goes to the generic catch with the
            // server-not-started message. The ORB is destroyed either way.
            String corbaHost = System.getProperty("com.norvono.app.easvisualizer.corba.host");
            String corbaPort = System.getProperty("com.norvono.app.easvisualizer.corba.port");
            Properties orbProperties = new Properties();
            ORB orb = ORB.init((String[]) null, orbProperties);
            try {
                org.omg.CORBA.Object obj = orb.string_to_object("corbaname:iiop:" + corbaHost + ":" + corbaPort);
            } finally {
                orb.destroy();
            }
            // A separate copy of the typed characters is kept for building the unencoded UserInfo
            // below. The field itself is read again wherever the encoded form is needed.
            char[] clearPassword = password.getPassword();
            char[] password = new char[clearPassword.length];
            System.arraycopy(clearPassword, 0, password, 0, clearPassword.length);
            UserVO userVO = null;
            LoginContext context = null;
            UserHome userHome = null;
            try {
                // The callback handler chain supplies the user name and the sha1WithBase64-encoded
                // password under the NoraAnalyzerRealm subrealm. The resulting Subject is stored
                // in AppState before checkLogin. Any failure here, including a rejected password,
                // becomes message id CWUAA0021E.
                char[] encodedPassword = Util.sha1WithBase64(this.password.getPassword()).toCharArray();
                SubrealmCallbackHandler handler = new SubrealmCallbackHandler("NoraAnalyzerRealm", new AuthCallbackHandler(userName.getText(), encodedPassword));
                context = null;
                context = new LoginContext(appState.getLoginConfigName(), handler);
                context.login();
                appState.setSubject(context.getSubject());
                userHome = serviceLocator.getUserHome();
                userHome.checkLogin();
            } catch (Exception e3) {
                logger.log(Level.INFO, e3.getMessage(), e3);
                throw EASExceptionFactory.getInstance().createUsingId("CWUAA0021E");
            }
            try {
                UserInfo clearLoginInfo = new UserInfo(userName.getText(), new String(password), 0L);
                UserInfo loginInfo = new UserInfo(userName.getText(), Util.sha1WithBase64(this.password.getPassword()), 0L);
                // Looks the user up by name and encoded password. The id is copied onto loginInfo
                // before it is stored in AppState.
                userVO = userHome.findByNameAndPassword(AppState.getInstance().getDataSource(), loginInfo.getUserName(), loginInfo.getPassword()).getVO();
                loginInfo.setId(userVO.getId());
                String dbLoginFlag = userVO.getDBLoginFlag();
                // Only a flag of exactly "Y" registers the unencoded credentials in the active
                // user cache; null, "N" or "y" skip it.
                if (dbLoginFlag != null && dbLoginFlag.equals("Y")) {
                    serviceLocator.getActiveUserCache().addUser(clearLoginInfo);
                }
                appState.setLoginInfo(context, loginInfo);
            } catch (ObjectNotFoundException exc) {
                // A missing user record maps to CWUAA0003E, with APP_USER as its message
                // parameter.
                logger.log(Level.SEVERE, exc.getMessage(), exc);
                String[] msgParms = {"APP_USER"};
                throw EASExceptionFactory.getInstance().createUsingId("CWUAA0003E", msgParms);
            } catch (EASException e2) {
                logger.log(Level.SEVERE, e2.getMessage(), e2);
                throw e2;
            } catch (Exception e4) {
                logger.log(Level.SEVERE, e4.getMessage(), e4);
                throw EASExceptionFactory.getInstance().createUsingId("CWUAA0022E");
            }
            // Stored preferences arrive as a string on the user record. They are applied to the
            // screen settings and navigation bar before the dialog is hidden.
            Properties prop = Preferences.stringToProperties(userVO.getPreferences());
            Preferences pref = new Preferences(this, prop);
            AppPreferences.getInstance().setPreferences(pref);
            AppPreferences.getInstance().changeScreenPreferences((JFrame) app);
            AppPreferences.getInstance().changeNavigationBarView(app);

            // Tooltips stay on when the property is absent. Otherwise only a case-insensitive
            // "true" enables them: "TRUE" turns them on and "yes" turns them off.
            boolean doTooltips = true;
            if (pref != null) {
                String val = pref.getProperty("tooltipsEnabled");
                if (null == val)
                    doTooltips = true; // so the user who doesnt have tooltips turned on will get them.
                else
                    doTooltips = (Boolean.TRUE.toString()).equalsIgnoreCase(val);
            }
            ToolTipManager.sharedInstance().setEnabled(doTooltips);
            // The 30-second splash timer starts here, so it is already running even if the
            // expired-search call below fails.
            clearSplashPanelAfterTimeout();
            try {
                // A RemoteException here aborts the login with CWUAA0023E, even though subject,
                // login info and preferences have already been set.
                ServiceLocator.getInstance().getSearchHome().processExpiredSearchs(appState.getDataSource());
            } catch (RemoteException ex) {
                logger.log(Level.SEVERE, ex.getMessage(), ex);
                throw EASExceptionFactory.getInstance().createUsingId("CWUAA0023E");
            }

            // Panels are cached before the dialog is hidden, so a failure while caching keeps the
            // form open with an error. Hiding the modal dialog releases show() in run() on the
            // worker thread.
            AppPanels.getInstance().populateCache();
            setVisible(false);

            // set loggers to API level and stop memory logging (if currently enabled)
            LoggingUtilities.setLevelForAllLoggers(LoggingUtilities.getUserSpecifiedAPILevel());
            // After login, every logger moves to the user-specified API level and any in-memory
            // log capture ends.
            LoggingUtilities.stopMemoryLogging();
        } catch (EASException ease) {
            // Known errors show their localized message. The form stays open and becomes usable
            // again once the lines after the catch blocks run.
            LogDetailsDialog logDetailsDialog = new LogDetailsDialog(this, ease.getLocalizedMessage());
        } catch (Exception ce) {
            // Anything else, such as an unreachable server, is logged and reported with the
            // generic bundle message.
            logger.log(Level.SEVERE, ce.getMessage(), ce);
            LogDetailsDialog logDetailsDialog = new LogDetailsDialog(
                    this,
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Unable_to_login_or_access_EAS_Server__Please_make_sure_your_EAS_Server_is_started")
            );
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        loginBtn.setEnabled(true);
    }
}
