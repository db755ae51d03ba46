/*
 * Fills the panel with a file chooser; approving a selection builds a BulkLoadThread for the
 * chosen file and then opens the modal progress dialog. The thread and the dialog are linked only
 * through this panel: the thread fires a "bulkLoadStatus" property change on it, and the dialog
 * listens for that change to close itself. setPath may be called at any time to move the chooser
 * and install the UMF filter.
 */
package com.norvono.noraanalyzer;

import com.norvono.common.UMFFileFilter;

import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class BulkLoadPanel extends JPanel {

    private JFileChooser fileChooser;

    public BulkLoadPanel() {
        initComponents();
    }

    /**
     * The filter is set inside the same try, so an exception from building or applying the
     * directory also skips the filter.
     */
    public void setPath(String path) {
        try {
            File topDir = new File(path);
            fileChooser.setCurrentDirectory(topDir);
            fileChooser.setFileFilter(new UMFFileFilter());
        } catch (Exception ex) {
            // an unusable path leaves the chooser unchanged
        }
    }
    
    private void initComponents() {
        fileChooser = new JFileChooser();

        setLayout(new GridBagLayout());

        setName("bulkLoadPanel");
        fileChooser.setName("fileChooser");
        fileChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserActionPerformed(evt);
            }
        });
        // With fill BOTH and nonzero weights on the only child, the chooser takes all the panel's
        // space as it resizes.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 0.5;
        gridBagConstraints3.weighty = 0.5;
        add(fileChooser, gridBagConstraints3);

    }

    private void fileChooserActionPerformed(java.awt.event.ActionEvent evt) {

        // JFileChooser fires "ApproveSelection" on approve and "CancelSelection" on cancel; only
        // approval starts a load, and cancel does nothing.
        if ("ApproveSelection".equalsIgnoreCase(evt.getActionCommand())) {
            File file = fileChooser.getSelectedFile();
            // The panel is handed to the thread as the component it fires its status event on;
            // showDialog below listens on the same component, so both must get this panel.
            final BulkLoadThread loadThread = new BulkLoadThread(file, this);
            // The modal dialog blocks here until a status event disposes it, so the load is started
            // from the event queue, which runs it only once the dialog is shown and listening.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    loadThread.start();
                }
            });
            BulkLoadProgressDialog.showDialog(this);
        }

    }

    @Override
    public void requestFocus() {
        // Sends focus to the component after the policy's default one in this panel's focus cycle,
        // so the panel must already sit inside a window or other focus cycle root.
        Container cycleRootAncestor = getFocusCycleRootAncestor();
        FocusTraversalPolicy policy = cycleRootAncestor.getFocusTraversalPolicy();
        policy.getComponentAfter(cycleRootAncestor, policy.getDefaultComponent(this)).requestFocus();
    }
}
