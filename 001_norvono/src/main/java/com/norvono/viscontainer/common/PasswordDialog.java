/*
 * Runs the modal dialog in which the logged-in user changes their password. showDialog builds it,
 * pads and centers it, and blocks in show() until one of the buttons hides it. On Change, all
 * three typed passwords are hashed with Util.sha1WithBase64. The new pair must match and be
 * non-empty, and the user is then looked up by name and current hash. The new hash is stored on
 * that user's value object, and the app logs out and back in with the new hash so that AppState
 * holds a fresh subject and UserInfo.
 */
package com.norvono.viscontainer.common;

import com.norvono.security.UserInfo;
import com.norvono.user.User;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.util.Util;
import com.norvono.viscontainer.ServiceLocator;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.security.auth.login.LoginContext;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for changing the password of the logged in user.
 */
public class PasswordDialog extends javax.swing.JDialog
{
    private javax.swing.JPanel buttonPanel;
    private com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton cancelBtn;
    private com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton changeButton;
    private static Logger logger = Logger.getLogger(PasswordDialog.class.getName());
    private JPanel jPanel1;
    private JPasswordField newPassword;
    private JPasswordField newPassword1;
    private JLabel newPasswordLabel;
    private JLabel newPasswordLabel1;
    private JPasswordField password;
    private JLabel passwordLabel;
    private JTextField userName;
    private JLabel userNameLabel;
    /**
     * Singletons cached at construction; the re-login step in changeButtonActionPerformed uses
     * these rather than fetching them again.
     */
    private AppState appState;
    private ServiceLocator serviceLocator;

    /**
     * This constructs and initializes the dialog.
     * @param parent The parent frame
     */
    public PasswordDialog(Frame parent)
    {
        // Passing true makes the dialog modal, so show() in showDialog does not return until the
        // dialog is hidden.
        super(parent, true);
        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();

        // Creates every field and button; setUserName and the action handlers dereference them, so
        // this must finish before either is used.
        initComponents();
    }

    /** This instantiates the dialog, makes it visible,
     * will the dialog fields with the user information.
     * @param parent The parent frame
     */
    public static void showDialog(Frame parent)
    {
        PasswordDialog dlg = new PasswordDialog(parent);

        // Only fills the read-only display; the change step takes the user name from AppState's
        // UserInfo, not from this field.
        dlg.setUserName( AppState.getInstance().getUserInfo().getUserName());

        // pack sets the preferred size first, so the padding below is added on top of it.
        dlg.pack();

        // Make the dialg slightly bigger to give a bit of a cushion for I18N.
        Rectangle rectangleBounds = dlg.getBounds();
        int x = rectangleBounds.x; // Keep same x
        int y = rectangleBounds.y; // Keep same y
        // For example, a packed size of 400x200 becomes 500x300.
        int width = rectangleBounds.width + 100; // Add a bit to accomodate bigger words in other languages
        int height = rectangleBounds.height + 100; // Add a bit to accommodate bigger words in other languages.
        dlg.setBounds(x, y, width, height);

        // Without a parent the dialog stays where setLocationRelativeTo in initComponents placed
        // it.
        if (parent != null)
        {
            com.norvono.swing.Utilities.centerDialogInFrame(parent, dlg);
        }

        dlg.password.requestFocus();
        // Blocks because the dialog is modal; once cancel or change hides it, control returns and
        // dispose releases its native resources.
        dlg.show();
        dlg.dispose();
    }

    public void setUserName(String name)
    {
        // A null or empty name leaves the field blank and does not move focus.
        if (name != null && name.length() != 0)
        {
            userName.setText(name);
            password.requestFocus();
        }
    }

    private void initComponents()
    {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        userNameLabel = new JLabel();
        userName = new JTextField();
        userNameLabel.setLabelFor(userName);
        passwordLabel = new JLabel();
        password = new JPasswordField();
        passwordLabel.setLabelFor(password);
        newPasswordLabel = new JLabel();
        newPassword = new JPasswordField();
        newPasswordLabel.setLabelFor(newPassword);
        newPasswordLabel1 = new JLabel();
        newPassword1 = new JPasswordField();
        newPasswordLabel1.setLabelFor(newPassword1);
        buttonPanel = new JPanel();
        changeButton = new com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton();
        cancelBtn = new com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // All visible text and mnemonics come from the resource/easVisualizer bundle, so labels
        // follow the active locale.
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("ChangePassword"));
        setLocationRelativeTo(getOwner());
        setModal(true);
        setResizable(false);
        jPanel1.setLayout(new GridBagLayout());
        userNameLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Username"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(15, 30, 5, 5);
        jPanel1.add(userNameLabel, gridBagConstraints);
        userName.setColumns(20);
        // Read-only with an empty border, so the user name looks like plain text rather than an
        // input.
        userName.setEditable(false);
        userName.setName("userName");
        userName.setBorder(new EmptyBorder( 1, 1, 1, 1));
        gridBagConstraints = new GridBagConstraints();
        // REMAINDER ends the grid row, so each label and its field share one row and the next
        // label starts a new one.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(15, 5, 5, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(userName, gridBagConstraints);
        passwordLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentPassword"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        jPanel1.add(passwordLabel, gridBagConstraints);
        password.setColumns(20);
        password.setName("password");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(password, gridBagConstraints);
        newPasswordLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NewPassword"));
        newPasswordLabel.setFocusCycleRoot(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        jPanel1.add(newPasswordLabel, gridBagConstraints);
        newPassword.setColumns(20);
        newPassword.setName("newPassword");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(newPassword, gridBagConstraints);
        newPasswordLabel1.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RepeatNewPassword"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        jPanel1.add(newPasswordLabel1, gridBagConstraints);
        newPassword1.setColumns(20);
        newPassword1.setName("newPassword1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(newPassword1, gridBagConstraints);
        buttonPanel.setLayout(new GridBagLayout());
        changeButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ChangePassword"));
        // The mnemonic is the first character of the localized value, so each bundle must supply a
        // non-empty string for this key.
        changeButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("ChangePassword_MNEM").charAt(0));
        changeButton.setName("changeButton");
        changeButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                changeButtonActionPerformed(evt);
            }
        }
              );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(15, 0, 15, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // Both buttons have weight 0.5, so any extra width is split evenly between them.
        gridBagConstraints.weightx = 0.5;
        buttonPanel.add(changeButton, gridBagConstraints);
        cancelBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel"));
        cancelBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel_MNEM").charAt(0));
        cancelBtn.setName("cancelBtn");
        cancelBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cancelBtnActionPerformed(evt);
            }
        }
              );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(15, 8, 15, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.5;
        buttonPanel.add(cancelBtn, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        // Spans the label and field columns so the button row sits under the whole form.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(buttonPanel, gridBagConstraints);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
    }

    private void cancelBtnActionPerformed(ActionEvent evt)
    {
        // Hiding the modal dialog lets showDialog continue and dispose it; nothing is changed.
        setVisible(false);
    }

    private void changeButtonActionPerformed(ActionEvent evt)
    {
        // Comparisons and the database lookup all work on hashes of the typed characters, not on
        // the characters themselves.
        char[] passwd = password.getPassword();
        String currentHash = Util.sha1WithBase64(passwd);

        char[] newPass = newPassword.getPassword();
        String newHash = Util.sha1WithBase64(newPass);

        char[] newPass1 = newPassword1.getPassword();
        String newHash1 = Util.sha1WithBase64(newPass1);

        // The mismatch is checked before emptiness; both failures clear only the two new-password
        // fields and keep the dialog open by returning early.
        if (!newHash.equals(newHash1))
        {
            newPassword.setText(null);
            newPassword1.setText(null);
            AppState.getInstance().handleError(
                            this,
                            ResourceBundle.getBundle("resource/easVisualizer").getString("NewPasswordsDoNotMatch"),
                            ResourceBundle.getBundle("resource/easVisualizer").getString("PasswordError"),
                            JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (newHash == null || newHash.length() == 0)
        {
            newPassword.setText(null);
            newPassword1.setText(null);
            AppState.getInstance().handleError(
                            this,
                            ResourceBundle.getBundle("resource/easVisualizer").getString("NewPasswordCannotBeEmpty"),
                            ResourceBundle.getBundle("resource/easVisualizer").getString("PasswordError"),
                            JOptionPane.WARNING_MESSAGE);
            return;
        }

        UserInfo ui = AppState.getInstance().getUserInfo();
        UserHome uh = ServiceLocator.getInstance().getUserHome();
        User u = null;
        UserVO uvo = null;

        // check current password
        try
        {
            // Any exception in this block, whether from the lookup, a null user or the update, is
            // reported to the user as an incorrect old password.
            u = uh.findByNameAndPassword(AppState.getInstance().getDataSource(), ui.getUserName(), currentHash);
            uvo = u.getVO();
            uvo.setPassword(newHash);
            // Writing the value object back is what stores the new hash; the re-login below
            // authenticates against it.
            u.setVO(uvo);
        }
        catch (Exception e)
        {
            newPassword.setText(null);
            newPassword1.setText(null);
            AppState.getInstance().handleError(
                            this,
                            ResourceBundle.getBundle("resource/easVisualizer").getString("IncorrectOldPassword"),
                            ResourceBundle.getBundle("resource/easVisualizer").getString("PasswordError"),
                            JOptionPane.WARNING_MESSAGE);
            return;
        }

        // The password record is updated in the DB; log in again with the new password
        // so the user info is refreshed.
        try
        {
            // The current session is ended before logging in with the new credential, so the old
            // subject is replaced and not combined with the new one.
            appState.logout();
            // The new password is read and hashed again; the credential sent is the hash, the same
            // form that was stored above.
            char[] pw = (Util.sha1WithBase64( newPassword.getPassword() )).toCharArray();
            // The name and hashed password are wrapped in a handler that targets the
            // NoraAnalyzerRealm subrealm, and that is passed to a LoginContext built from
            // AppState's login configuration name.
            javax.security.auth.callback.CallbackHandler callbackHandler = new com.norvono.ext.wasjaas.client.SubrealmCallbackHandler("NoraAnalyzerRealm", new com.norvono.security.AuthCallbackHandler(ui.getUserName(), pw));
            LoginContext lc = new LoginContext(appState.getLoginConfigName(), callbackHandler);
            lc.login();
            appState.setSubject(lc.getSubject());
            // Runs only after the new subject is set on AppState, so the check sees the new login.
            serviceLocator.getUserHome().checkLogin();

            // Builds a new UserInfo with the same name and id and the new hash, so later code does
            // not see the old hash.
            ui = new UserInfo(ui.getUserName(), newHash, ui.getId());
            String dbLoginFlag = uvo.getDBLoginFlag();
            // Only users whose DB login flag is exactly "Y" are registered in the active user
            // cache.
            if( dbLoginFlag != null && dbLoginFlag.equals("Y") )
               serviceLocator.getActiveUserCache().addUser(ui);
            appState.setLoginInfo(lc, ui);

            JOptionPane.showMessageDialog(
                            this,
                            ResourceBundle.getBundle("resource/easVisualizer").getString("YourPasswordHasBeenChanged"));
        }
        catch (Exception ex)
        {
            // A re-login failure shows the exception text, but the new hash has already been
            // saved, and the dialog still closes below.
            ex.printStackTrace();
            AppState.getInstance().handleError(
                            this,
                            ex.toString(),
                            ResourceBundle.getBundle("resource/easVisualizer").getString("PasswordError"),
                            JOptionPane.WARNING_MESSAGE);
        }

        // Reached after success or a re-login failure; the validation and lookup failures return
        // earlier, leaving the dialog open for another try.
        setVisible(false);
    }
}
