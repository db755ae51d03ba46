/*
 * Shows a fixed-size modal dialog with a label and an indeterminate progress bar while a bulk load
 * runs. showDialog attaches a listener for "bulkLoadStatus" to the given component and then blocks
 * in show(). The first such property change disposes the dialog, which lets show() return. The
 * listener is then detached. Titles and texts come from the "resource/easVisualizer" bundle.
 */
package com.norvono.noraanalyzer;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

public class BulkLoadProgressDialog extends JDialog {

    private JLabel jLabel1;
    private JProgressBar progressBar;

    public BulkLoadProgressDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * The listener has to be registered before show(), because a modal show() does not return
     * until the dialog is gone. Removing it afterwards keeps later status events on the same
     * component from reaching this disposed dialog.
     */
    public static void showDialog(JComponent parent) {
        // Uses the component's Frame ancestor as owner, or Swing's shared root frame when it has
        // none.
        Frame owner = JOptionPane.getFrameForComponent(parent);
        BulkLoadProgressDialog dlg = new BulkLoadProgressDialog(owner, true);
        BulkLoadStatusListener listener = dlg.new BulkLoadStatusListener();
        parent.addPropertyChangeListener("bulkLoadStatus", listener);
        dlg.show();
        parent.removePropertyChangeListener("bulkLoadStatus", listener);
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        progressBar = new JProgressBar();
        ResourceBundle bundle = ResourceBundle.getBundle("resource/easVisualizer");

        getContentPane().setLayout(new GridBagLayout());

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("BulkLoadProgress"));
        setLocationRelativeTo(getOwner());
        setModal(true);
        setResizable(false);

        jLabel1.setText(bundle.getString("LoadingData"));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        getContentPane().add(jLabel1, gridBagConstraints2);

        progressBar.setMaximum(300);
        progressBar.setIndeterminate(true);
        progressBar.setName("progressBar");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.insets = new Insets(15, 15, 15, 15);
        getContentPane().add(progressBar, gridBagConstraints1);

        Dimension screenSize =
                Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 400 by 100 window on the screen; on a 1920 by 1080 screen this gives x = (1920
        // - 400) / 2 = 760 and y = (1080 - 100) / 2 = 490.
        setBounds(
                (screenSize.width - 400) / 2,
                (screenSize.height - 100) / 2,
                400,
                100);
    }

    /**
     * Disposes on any "bulkLoadStatus" change, whatever its values. dispose runs on the thread
     * that fires the event, which is the load thread here.
     */
    private class BulkLoadStatusListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
            dispose();
        }
    }
}
