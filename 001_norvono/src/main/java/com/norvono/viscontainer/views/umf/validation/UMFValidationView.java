/*
 * A Swing view that lets the user pick a file through a setup dialog, starts its validation
 * through a progress panel, and follows that run until it ends. The constructor stores the default
 * path and owner frame before building the components, because the setup dialog is created once,
 * during construction, from those two values. Pressing the button opens the modal dialog and,
 * unless cancelled, disables the button, opens a status entry and starts validation. The view
 * listens to the progress panel, and a complete, error or stopped event closes the status entry
 * and re-enables the button.
 */
package com.norvono.viscontainer.views.umf.validation;

import com.norvono.idanalyzer.ProgressEvent;
import com.norvono.idanalyzer.ProgressEventListener;
import com.norvono.idanalyzer.UMFThreadProgressEvent;
import com.norvono.viscontainer.common.AppState;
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

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

/**
 * UMF Validation View.
 */
public class UMFValidationView extends DefaultVisualizerView
    implements ProgressEventListener {

  private JGlassButton fileToValidateButton;
  private JFileChooser fileChooser;
  private JPanel umfValidationPanel;
  private JPanel layoutPanel;
  private UMFValidationProgressPanel umfValidationProgressPanel;
  private UMFValidatorSetupDialog umfValidatorSetupDialog;
  /**
   * Stays empty unless setPath receives a non-empty string; the dialog is built with whatever
   * value this holds at construction.
   */
  private String defaultPath = "";
  private java.awt.Frame dialogOwnerFrame;

  /**
   * Creates a new instance.
   */
  public UMFValidationView() {
    this(null, null);
  }

  /**
   * Creates a new instance.
   * @param path The default path
   * @param ownerFrame Owner frame
   */
  public UMFValidationView(final String path, final Frame ownerFrame) {

    super();
    // Must run before initializeComponents, since the dialog copies defaultPath only once; later
    // setPath calls change this field but not the existing dialog.
    setPath(path);
    dialogOwnerFrame = ownerFrame;
    initializeComponents();

  }

  //=========================================================================
  // PUBLIC METHODS
  //=========================================================================

  /**
   * Sets the default path.
   * @param pathName The new default path
   */
  public void setPath(final String pathName) {

    /*Try and set the default path.*/
    try {

      // A null or empty name leaves the previous default in place, for example the initial empty
      // string.
      if (pathName != null) {
        if (pathName.length() > 0) {
          defaultPath = pathName;
        }
      }

    } catch (Exception ex) {
      //squelch all errors
    }

  }

  /**
   * Receives notification of progress events.
   * @param evt The event Object
   */
  public void progressEventReceived(final ProgressEvent evt) {

    if (evt instanceof UMFThreadProgressEvent) {

      final String threadStatus =
          ((UMFThreadProgressEvent) evt).getThreadStatus();

      // Only these three terminal statuses end the run; any other status, or an event of another
      // type, is ignored and the button stays disabled.
      if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.
                                        STATUS_COMPLETE) ||
          threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.
                                        STATUS_ERROR) ||
          threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.
                                        STATUS_STOPPED)) {

        // Closes the status entry opened in validationAction, using the handle the progress panel
        // carries on its events.
        getStatusAdapter().setStatusProcessStop(((UMFThreadProgressEvent) evt).
                                                getProcessHandle());

        fileToValidateButton.setEnabled(true);

      }

    }

  }

  //=========================================================================
  // PRIVATE METHODS
  //=========================================================================

  /** Initializes the components. */
  private void initializeComponents() {

    //Create the progress panel
    umfValidationProgressPanel = new UMFValidationProgressPanel();
    // Registering here routes the panel's progress events back to progressEventReceived.
    umfValidationProgressPanel.addProgressEventListener(this);

    //Create the main panel
    umfValidationPanel = new JPanel();
    umfValidationPanel.setLayout(new GridBagLayout());

    //Create the button
    fileToValidateButton =
        new JGlassButton(ResourceBundle.getBundle("resource/easVisualizer").
                         getString("ValidateFileEllipse"));

    fileToValidateButton.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent event) {
        validationAction();
      }
    });

    // One constraints object is reused for all four additions, so each field that must differ is
    // reassigned before each add; the first add still uses the default zero insets.
    final GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.1;

    umfValidationPanel.add(umfValidationProgressPanel, gridBagConstraints);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    // Row 1 holds the button right-aligned at its natural size, 10 pixels below the progress
    // panel, which fills row 0.
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.insets = new Insets(10,0,0,0);

    umfValidationPanel.add(fileToValidateButton, gridBagConstraints);

    //Create the layout panel
    layoutPanel = new JPanel();
    layoutPanel.setLayout(new GridBagLayout());

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.5;
    gridBagConstraints.insets = new Insets(10,10,10,10);
    layoutPanel.add(umfValidationPanel, gridBagConstraints);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.5;
    gridBagConstraints.insets = new Insets(10,10,10,10);
    // This empty filler shares the extra height equally with the main panel (both weighty 0.5),
    // keeping the content in the upper part of the view.
    layoutPanel.add(new JPanel(), gridBagConstraints);

    //Layout the view
    setLayout(new BorderLayout());
    add(new JScrollPane(layoutPanel));

    //Handle the case when there is no owner frame
    Frame dialogFrame = null;

    // Without an owner frame, a new Frame carrying the application icon is used as the dialog
    // owner.
    if (dialogOwnerFrame == null) {
      dialogFrame = new Frame();

      final ImageIcon appIcon = new ImageIcon(getClass().
                                              getResource("/image/title_bar_16.gif"));

      dialogFrame.setIconImage(appIcon.getImage());

    } else {
      dialogFrame = dialogOwnerFrame;
    }

    umfValidatorSetupDialog = new UMFValidatorSetupDialog(dialogFrame, defaultPath);

  }

  /** Shows the setup dialog and starts the file validation unless cancelled. */
  private void validationAction() {

    // As a modal dialog, setVisible blocks until the dialog closes, so isCancelled reflects the
    // user's choice on the next line.
    umfValidatorSetupDialog.setModal(true);
    umfValidatorSetupDialog.centerDialog();
    umfValidatorSetupDialog.setVisible(true);

    if (!umfValidatorSetupDialog.isCancelled()) {

      // Disabled to block a second run; only a terminal progress event turns it back on.
      fileToValidateButton.setEnabled(false);

      // The status text is the localized "UMFValidation" label, a colon, and the input file, for
      // example "UMF Validation: /data/a.umf" if the label reads so.
      final long processHandle =
          getStatusAdapter().setStatusProcessStart(
          ResourceBundle.getBundle("resource/easVisualizer").
          getString("UMFValidation") + ": " +
          ((umfValidatorSetupDialog.getInputFile()).toString()));

      umfValidationProgressPanel.setProcessHandle(processHandle);
      setShowWaitCursor(true);

      String dataSource = AppState.getInstance().getDataSource();

      umfValidationProgressPanel.startFileValidation(dataSource,
                                                     umfValidatorSetupDialog.getInputFile(),
                                                     umfValidatorSetupDialog.getOutputFile());

      // The wait cursor is cleared as soon as startFileValidation returns, while completion is
      // reported separately through progress events.
      setShowWaitCursor(false);

    }

  }

  //Private inner class for file chooser action listener.
  private class FileChooserActionListener implements ActionListener {

    public void actionPerformed(final ActionEvent evt) {

      if (evt.getActionCommand() == JFileChooser.APPROVE_SELECTION) {
      }

    }

  }

  //Private inner class for XML file filter.
  private class XMLFileFilter extends FileFilter {

    /**
     * Accepts directories and files ending in .xml or .umf.
     *
     * @param f The file
     * @return True if acceptable, false otherwise
     */
    public boolean accept(final File f) {

      // Directories are accepted so the chooser can still navigate into them.
      if (f.isDirectory()) {
        return true;
      }

      // The suffix check is case-sensitive: "a.xml" passes, but "A.XML" is rejected.
      if (f.getName().endsWith(".xml") ||
          f.getName().endsWith(".umf")) {
        return true;
      } else {
        return false;
      }

    }

    public String getDescription() {

      // The filter's label in the chooser comes from the same resource bundle as the view's other
      // texts.
      return ResourceBundle.getBundle("resource/easVisualizer").
          getString("XMLFileFilterDesc");

    }

  }

}
