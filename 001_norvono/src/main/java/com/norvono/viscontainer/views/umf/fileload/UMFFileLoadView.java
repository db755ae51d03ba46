/*
 * Lets the user pick one file through a file chooser filtered by UMFFileFilter and hands it to a
 * progress panel that loads it, while reporting the run in the container's status area. The glass
 * button opens the chooser; on approval the inner listener checks that the file is readable,
 * disables the button, opens a status process, gives its handle to the progress panel and starts
 * the load. The view also listens to that panel's progress events, and a complete or stopped
 * thread status closes the status process and enables the button again. The button's enabled state
 * is the state shared between the approval listener and the progress callback.
 */
package com.norvono.viscontainer.views.umf.fileload;

import com.norvono.common.UMFFileFilter;
import com.norvono.idanalyzer.ProgressEvent;
import com.norvono.idanalyzer.ProgressEventListener;
import com.norvono.idanalyzer.UMFThreadProgressEvent;
import com.norvono.swing.EASJOptionPane;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 
 * Description:UMF File Load view.
 */
public class UMFFileLoadView extends DefaultVisualizerView implements ProgressEventListener {
    /**
     * Variable fileToLoadButton.
     */
    private JGlassButton fileToLoadButton;

    /**
     * Variable fileChooser.
     */
    private JFileChooser fileChooser;

    /**
     * Variable fileLoadPanel.
     */
    private JPanel fileLoadPanel;

    /**
     * Variable layoutPanel.
     */
    private JPanel layoutPanel;

    /**
     * Variable fileLoadProgressPanel.
     */
    private UMFFileLoadProgressPanel fileLoadProgressPanel;

    /**
     * Variable dialogOwnerFrame.
     */
    private Frame dialogOwnerFrame;

    /**
     * Constructor for UMFFileLoadView.
     */
    public UMFFileLoadView() {
        // With a null path, setPath changes nothing, so the chooser keeps the directory it starts
        // with.
        this(null, null);
    }

    /**
     * Constructor for UMFFileLoadView.
     * @param path the path.
     * @param dialogOwnerFrame the dialog owner frame.
     */
    public UMFFileLoadView(String path, Frame dialogOwnerFrame) {
        super();
        this.dialogOwnerFrame = dialogOwnerFrame;
        // Must run before setPath, which uses the chooser and button created here; otherwise
        // setPath's catch would swallow the failure and the path would be silently dropped.
        initializeComponents();
        setPath(path);
        fileToLoadButton.requestFocus();
    }

    /**
     * Set path on the JFileChooser.
     * @param path the path to set.
     */
    public void setPath(String path) {
        // A null or empty path leaves the current directory as it is, and any exception while
        // setting it is swallowed.
        try {
            if (path != null && path.length() > 0) {
                File f = new File(path);
                fileChooser.setCurrentDirectory(f);
                fileToLoadButton.requestFocus();
            }
        }
        catch (Exception ex) {
            // ignored, the current directory stays unchanged
        }
    }

    /**
     * Method progressEventReceived.
     * @param progressEvent ProgressEvent
     * @see com.norvono.idanalyzer.ProgressEventListener#progressEventReceived(ProgressEvent)
     */
    public void progressEventReceived(ProgressEvent progressEvent) {
        // Other event types are ignored.
        if (progressEvent instanceof UMFThreadProgressEvent) {
            String threadStatus = ((UMFThreadProgressEvent) progressEvent).getThreadStatus();

            // Status names match without regard to case; any other status leaves the button
            // disabled, so a second load cannot start while one is still running.
            if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_COMPLETE) || threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_STOPPED)) {
                // The handle carried by the event is the one given to the progress panel in the
                // approval listener, so this closes the same status entry that was opened there.
                getStatusAdapter().setStatusProcessStop(((UMFThreadProgressEvent) progressEvent).getProcessHandle());
                // enable the file loader button, we're done here...
                fileToLoadButton.setEnabled(true);
            }
        }
    }

    /**
     * Initializes the components file load view.
     */
    private void initializeComponents() {
        fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new UMFFileFilter());
        fileChooser.setDialogTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoad"));
        fileChooser.setMultiSelectionEnabled(false);
        // Approval is handled here rather than through showOpenDialog's return value, which
        // validationAction ignores.
        fileChooser.addActionListener(new FileChooserActionListener());

        fileLoadProgressPanel = new UMFFileLoadProgressPanel(ServiceLocator.getInstance(), false);
        // Registers this view so that progressEventReceived gets the panel's events and can enable
        // the button again.
        fileLoadProgressPanel.addProgressEventListener(this);

        fileLoadPanel = new JPanel();
        
        fileLoadPanel.setLayout(new GridBagLayout());        
        fileToLoadButton = new JGlassButton(ResourceBundle.getBundle("resource/easVisualizer").getString("LoadFileEllipse"));
        fileToLoadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                validationAction();
            }
        });

        // One constraints object is reused for every cell, so each field that differs must be set
        // again; the insets set for the button carry over until they are replaced.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.1;
        // Row 0 holds the progress panel, which fills its cell and takes the horizontal weight;
        // row 1 holds the button, right-aligned, unstretched, with a 10-pixel gap above it.
        fileLoadPanel.add(fileLoadProgressPanel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        fileLoadPanel.add(fileToLoadButton, gridBagConstraints);
               
        layoutPanel = new JPanel();
        layoutPanel.setLayout(new GridBagLayout());

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        layoutPanel.add(fileLoadPanel, gridBagConstraints);
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        // An empty panel with the same weight as the content panel takes half the height, keeping
        // the content in the upper half.
        layoutPanel.add(new JPanel(), gridBagConstraints);
       
        this.setLayout(new BorderLayout());
        this.add(new JScrollPane(layoutPanel));

        fileToLoadButton.requestFocus();
    }

    /**
     * Opens the file chooser to select the file to load.
     */
    private void validationAction() {
        // Clears the earlier choice so the chooser does not open with the last loaded file
        // selected.
        fileChooser.setSelectedFile(null);
        fileChooser.showOpenDialog(this);
    }

    /**
     * 
     * Description:Action Listener for FileChooser.
     */
    private class FileChooserActionListener implements ActionListener {
        /**
         * Method actionPerformed.
         * @param e ActionEvent
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // Only approval starts a load; cancelling the dialog does nothing.
            if (e.getActionCommand() == "ApproveSelection") {
                try {
                    // If no file is selected, getSelectedFile returns null, and the resulting
                    // exception reaches the catch below and shows the error dialog.
                    File fileToReadAbsolutePath = new File(fileChooser.getSelectedFile().getAbsolutePath());

                    // An unreadable file is routed to the catch on purpose; the exception's
                    // message is never shown.
                    if (!fileToReadAbsolutePath.canRead()) {
                        throw new Exception("Ignore");
                    }

                    // Stays disabled until a complete or stopped event arrives in
                    // progressEventReceived.
                    fileToLoadButton.setEnabled(false);

                    // The status text is the localized label, ": " and the file path, for example
                    // "<label>: /data/a.umf"; the returned handle identifies this run.
                    long processHandle = getStatusAdapter().setStatusProcessStart(new StringBuffer().append(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoadLabel")).append(": ").append(fileChooser.getSelectedFile().toString()).toString());
                    fileLoadProgressPanel.setProcessHandle(processHandle);
                    setShowWaitCursor(true);
                    fileLoadProgressPanel.startFileLoad(fileChooser.getSelectedFile());
                    setShowWaitCursor(false);
                }
                catch (Exception exception) {
                    // Every failure on this path, whether no file selected, unreadable file, or a
                    // status or load error, shows this same message.
                    String text = ResourceBundle.getBundle("resource/easVisualizer").getString("CouldNotFindOrOpenTheInputFile");
                    String title = ResourceBundle.getBundle("resource/easVisualizer").getString("BulkLoadError");
                    EASJOptionPane.showMessageDialog(dialogOwnerFrame, text, title, JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
