/*
 * A modal Swing dialog lets the logged-in user change their password. showDialog builds it, fills
 * the read-only user name from AppState and blocks while it is shown. The change handler hashes
 * the three password fields and checks that the two new entries match. It then looks the user up
 * by name and old hash, stores the new hash, logs out and logs back in with the new credentials,
 * and updates AppState and possibly the active-user cache. Input errors are reported through
 * AppState.handleError and leave the dialog open; a failed re-login is reported and then the
 * dialog closes.
 */
package com.norvono.common;

import com.norvono.ext.wasjaas.client.SubrealmCallbackHandler;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.security.AuthCallbackHandler;
import com.norvono.security.UserInfo;
import com.norvono.swing.Utilities;
import com.norvono.user.User;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.util.Util;
import com.norvono.viscontainer.common.AppState;

import java.awt.Frame;
import java.awt.Rectangle;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.security.auth.login.LoginContext;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class PasswordDialog extends JDialog
{
   private static Logger logger = 
       Logger.getLogger(PasswordDialog.class.getName());
   
   /**
    * Singletons captured when the dialog is built; the change handler uses these fields in some
    * places and fresh AppState.getInstance() calls in others, which assumes they are the same
    * object.
    */
   private AppState appState = AppState.getInstance();
   private ServiceLocator serviceLocator = ServiceLocator.getInstance();
   
   public PasswordDialog(Frame parent)
   {
      // Passing true makes the dialog modal, so show() in showDialog blocks until the dialog is
      // hidden.
      super(parent, true);
      initComponents();
   }
   
   /**
    * Creates, sizes, centres and shows a dialog, then disposes it once the modal show() returns
    * after cancel, a finished change or the window closing.
    */
   public static void showDialog(Frame parent)
   {
      PasswordDialog dlg = new PasswordDialog(parent);
      // getUserInfo() is dereferenced here, so it must return non-null user info when the dialog
      // is opened.
      dlg.setUserName(AppState.getInstance().getUserInfo().getUserName());
      dlg.pack();
      Rectangle bounds = dlg.getBounds();
      // Pads the packed preferred size by 100 pixels each way; for example, a packed 300x200
      // dialog becomes 400x300 at the same position.
      dlg.setBounds(bounds.x, bounds.y, bounds.width + 100, bounds.height + 100);
      
      if (parent != null)
      {
         Utilities.centerDialogInFrame(parent, dlg);
      }
      
      // Focus is requested before the blocking show() so typing lands in the current-password
      // field.
      dlg.password.requestFocus();
      dlg.show();      
      dlg.dispose();
   }

   public void setUserName(String name)
   {
      // A null or empty name leaves the read-only field as it is and skips moving the focus.
      if (name == null || name.length() == 0)
      {
         return;
      }
      
      userName.setText(name);
      password.requestFocus();
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents()
   {
       // Builds a two-column GridBagLayout: each label is anchored east in the first column, and
       // each field uses gridwidth REMAINDER so it ends its row. All visible text comes from the
       // resource/easVisualizer bundle.
       java.awt.GridBagConstraints gridBagConstraints;

       jPanel1 = new javax.swing.JPanel();
       userNameLabel = new javax.swing.JLabel();
       userName = new javax.swing.JTextField();
       userNameLabel.setLabelFor(userName);
       passwordLabel = new javax.swing.JLabel();
       password = new javax.swing.JPasswordField();
       passwordLabel.setLabelFor(password);
       newPasswordLabel = new javax.swing.JLabel();
       newPassword = new javax.swing.JPasswordField();
       newPasswordLabel.setLabelFor(newPassword);
       newPasswordLabel1 = new javax.swing.JLabel();
       newPassword1 = new javax.swing.JPasswordField();
       newPasswordLabel1.setLabelFor(newPassword1);
       buttonPanel = new javax.swing.JPanel();
       changeButton = new javax.swing.JButton();
       cancelBtn = new javax.swing.JButton();

       setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
       setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("ChangePassword"));
       setLocationRelativeTo(getOwner());
       setModal(true);
       setResizable(false);
       jPanel1.setLayout(new java.awt.GridBagLayout());

       userNameLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Username"));
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       gridBagConstraints.insets = new java.awt.Insets(15, 30, 5, 5);
       jPanel1.add(userNameLabel, gridBagConstraints);

       userName.setColumns(20);
       // The user name is shown only; the handler takes the name from AppState's UserInfo, not
       // from this field.
       userName.setEditable(false);
       userName.setName("userName");
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
       gridBagConstraints.insets = new java.awt.Insets(15, 5, 5, 0);
       gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
       jPanel1.add(userName, gridBagConstraints);

       passwordLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentPassword"));
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
       jPanel1.add(passwordLabel, gridBagConstraints);

       password.setColumns(20);
       password.setName("password");
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
       gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
       jPanel1.add(password, gridBagConstraints);

       newPasswordLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NewPassword"));
       newPasswordLabel.setFocusCycleRoot(true);
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
       jPanel1.add(newPasswordLabel, gridBagConstraints);

       newPassword.setColumns(20);
       newPassword.setName("newPassword");
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
       gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
       jPanel1.add(newPassword, gridBagConstraints);

       newPasswordLabel1.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RepeatNewPassword"));
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
       jPanel1.add(newPasswordLabel1, gridBagConstraints);

       newPassword1.setColumns(20);
       newPassword1.setName("newPassword1");
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
       gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
       jPanel1.add(newPassword1, gridBagConstraints);

       buttonPanel.setLayout(new java.awt.GridBagLayout());

       changeButton.setIcon(new ImageIcon(this.getClass().getResource("/image/security_16.gif")));
       changeButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ChangePassword"));
       // The mnemonic is the first character of the bundle's ChangePassword_MNEM entry; the cancel
       // button does the same with Cancel_MNEM.
       changeButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("ChangePassword_MNEM").charAt(0));
       changeButton.setName("changeButton");
       changeButton.addActionListener(new java.awt.event.ActionListener()
       {
           public void actionPerformed(java.awt.event.ActionEvent evt)
           {
               changeButtonActionPerformed(evt);
           }
       });

       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.insets = new java.awt.Insets(15, 0, 15, 0);
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       // Each button gets weightx 0.5, so the two buttons share any extra width equally.
       gridBagConstraints.weightx = 0.5;
       buttonPanel.add(changeButton, gridBagConstraints);

       cancelBtn.setIcon(new ImageIcon(this.getClass().getResource("/image/cancl_16.gif")));
       cancelBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel"));
       cancelBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel_MNEM").charAt(0));
       cancelBtn.setName("cancelBtn");
       cancelBtn.addActionListener(new java.awt.event.ActionListener()
       {
           public void actionPerformed(java.awt.event.ActionEvent evt)
           {
               cancelBtnActionPerformed(evt);
           }
       });

       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.insets = new java.awt.Insets(15, 8, 15, 0);
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       gridBagConstraints.weightx = 0.5;
       buttonPanel.add(cancelBtn, gridBagConstraints);

       gridBagConstraints = new java.awt.GridBagConstraints();
       // The button row spans both columns and sits against the right edge of the form.
       gridBagConstraints.gridwidth = 2;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       jPanel1.add(buttonPanel, gridBagConstraints);

       getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

   }

   /**
    * Cancel only hides the dialog; that ends the blocking show() in showDialog, which then
    * disposes it.
    */
   private void cancelBtnActionPerformed(java.awt.event.ActionEvent evt)
   {
       setVisible(false);
   }

   private void changeButtonActionPerformed(java.awt.event.ActionEvent evt)
   {
       // All three entries are hashed first, so the match check below compares hashes; equal typed
       // text gives equal hashes.
       String oldPassword = Util.sha1WithBase64(password.getPassword());
       String newPwd = Util.sha1WithBase64(newPassword.getPassword());
       String newPwd1 = Util.sha1WithBase64(newPassword1.getPassword());
        // On a mismatch, both new-password fields are cleared and the current password is kept.
        // The dialog stays open so the user can retype.
        if (!newPwd.equals(newPwd1))
        {
            newPassword.setText(null);
            newPassword1.setText(null);
            AppState.getInstance().handleError(
                this, 
                ResourceBundle.getBundle
                ("resource/easVisualizer").getString
                ("NewPasswordsDoNotMatch"),
                ResourceBundle.getBundle
                ("resource/easVisualizer").getString("PasswordError"),
                JOptionPane.WARNING_MESSAGE);
            
            return;
        }
        
        // Second input check. Like the mismatch path, it clears the new fields and returns without
        // hiding the dialog.
        if (newPwd == null || newPwd.length() == 0)
        {
            newPassword.setText(null);
            newPassword1.setText(null);
            AppState.getInstance().handleError(
                this, 
                ResourceBundle.getBundle
                ("resource/easVisualizer").getString
                ("NewPasswordCannotBeEmpty"),
                ResourceBundle.getBundle
                ("resource/easVisualizer").getString("PasswordError"),
                JOptionPane.WARNING_MESSAGE);
            
            return;
        }
        UserInfo info = AppState.getInstance().getUserInfo();
        UserHome uh = serviceLocator.getUserHome();
        User u = null;
        UserVO vo = null;
        try
        {
            // The old password is verified by finding the user by name and old hash. Any exception
            // from the lookup, from reading the value object or from storing the new hash is
            // reported as an incorrect old password.
            u = uh.findByNameAndPassword(AppState.getInstance().
                getDataSource(),
                info.getUserName(), oldPassword);
            vo = u.getVO();
            // The new hash is written to the stored user before the session is rebuilt below.
            vo.setPassword(newPwd);
            u.setVO(vo);
                
        }
        catch(Exception ee)
        {
            newPassword.setText(null);
            newPassword1.setText(null);
            AppState.getInstance().handleError(
                this, 
                ResourceBundle.getBundle
                ("resource/easVisualizer").getString
                ("IncorrectOldPassword"),
                ResourceBundle.getBundle
                ("resource/easVisualizer").getString("PasswordError"),
                JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Second phase: end the current session and log in again with the new credentials, so the
        // session matches the changed password.
        try
        {
            appState.logout();
            // Hashes the newPassword field again rather than reusing newPwd; the result is the
            // same hash, passed as characters to the callback handler.
            char[] ochars = 
                Util.sha1WithBase64(newPassword.getPassword()).toCharArray();
            SubrealmCallbackHandler handler = new SubrealmCallbackHandler("NoraAnalyzerRealm",
                new AuthCallbackHandler(info.getUserName(), ochars));
            LoginContext lc = 
                new LoginContext
                (appState.getLoginConfigName(), 
                 handler);
            lc.login();
            // The new subject is stored before a fresh UserHome is fetched and checkLogin is
            // called on it.
            appState.setSubject(lc.getSubject());
            uh = serviceLocator.getUserHome();
            uh.checkLogin();
            // The replacement user info keeps the old name and id but carries the new hashed
            // password.
            UserInfo newInfo = 
                new UserInfo(info.getUserName(),
                             newPwd,
                             info.getId());
            // vo is the value object from the first phase; the user is added to the active-user
            // cache only when its DB login flag is exactly "Y".
            String dbCacheFlag = vo.getDBLoginFlag();
            if (dbCacheFlag != null && dbCacheFlag.equals("Y"))
            {
                serviceLocator.getActiveUserCache().addUser(newInfo);
            }
            appState.setLoginInfo(lc, newInfo);
            JOptionPane.showMessageDialog(this, 
                ResourceBundle.getBundle("resource/easVisualizer").getString(
                    "YourPasswordHasBeenChanged"));
        }
        catch(Exception e)
        {
            // The new password was already stored in the first phase; this path reports the
            // exception text and does not restore the old value.
            e.printStackTrace();
            AppState.getInstance().handleError(
                this, 
                e.toString(),
                ResourceBundle.getBundle
                ("resource/easVisualizer").getString("PasswordError"),
                JOptionPane.WARNING_MESSAGE);
        }

        // Reached after a successful change or a re-login failure. Hiding the dialog returns
        // control to showDialog.
        setVisible(false);
    }

   /**
    * Components created in initComponents; newPassword1 holds the repeated new password that must
    * match newPassword.
    */
   private javax.swing.JPanel buttonPanel;
   private javax.swing.JButton cancelBtn;
   private javax.swing.JButton changeButton;
   private javax.swing.JPanel jPanel1;
   private javax.swing.JPasswordField newPassword;
   private javax.swing.JPasswordField newPassword1;
   private javax.swing.JLabel newPasswordLabel;
   private javax.swing.JLabel newPasswordLabel1;
   private javax.swing.JPasswordField password;
   private javax.swing.JLabel passwordLabel;
   private javax.swing.JTextField userName;
   private javax.swing.JLabel userNameLabel;
}
