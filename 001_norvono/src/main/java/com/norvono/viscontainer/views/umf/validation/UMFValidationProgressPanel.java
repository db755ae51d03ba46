package com.norvono.viscontainer.views.umf.validation;

import com.norvono.idanalyzer.ProgressEvent;
import com.norvono.idanalyzer.ProgressEventListener;
import com.norvono.idanalyzer.ProgressEventProvider;
import com.norvono.idanalyzer.UMFThreadProgressEvent;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.Utilities;
import com.norvono.umf.ValidatorThread;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * <p>Title: UMFValidationProgressPanel</p>
 * <p>Description: This class reports the status of a UMF file validation process.
 * Status reported to the screen during the validation process includes the percent
 * complete, elapsed time, records (counts) processed.</p>
 */
public class UMFValidationProgressPanel extends JPanel implements ProgressEventListener, ProgressEventProvider
  {
// ===================================================================
// Private Variables
// ===================================================================
  private long seconds = 0;
  private JProgressBar progressBar;
  private JLabel fileLabel;
  private JLabel elapsedTimeLabel;
  private JLabel recordsProcessedLabel;
  private JLabel statusLabel;
  private JTextField statusField;
  private JTextField recordsProcessedField;
  private JTextField fileField;
  private JTextField elapsedTimeField;
  private JGlassButton pauseButton;
  private JGlassButton resumeButton;
  private JGlassButton stopButton;
  private JGlassButton viewResultsButton;
  private ValidatorThread validatorThread;
  private List listenerList = new ArrayList();
  private UMFValidatorResultsDialog resultsView = null;
  /**
   * The value -1 means no handle. Only values greater than zero are stamped onto outgoing terminal
   * events. Zero or a negative value leaves the event's own handle untouched.
   */
  private long processHandle = -1;
  private String inFileName;

// ===================================================================
// Public Constructor
// ===================================================================
  /**
   * Create an instance of the UMFValidationProgressPanel.
   */
  public UMFValidationProgressPanel()
    {
    super();
    // The whole component tree, including the buttons, is built here. startFileValidation and
    // ScreenUpdater rely on these fields being non-null.
    initialize();
    }

// ===================================================================
// Public Methods
// ===================================================================
// **************************************************************
// method: startFileValidation
// **************************************************************
  /**
   * Initiate the UMF file validation process.
   * @param configName String
   * @param inFile File
   * @param resultFile File
   */
  public void startFileValidation(String configName, File inFile,
                                  File resultFile)
    {
    //
    // Clean up
    //
    resultsView = null;
    //
    // Set the file names on the form and initiate the background
    // validation processes
    //
    inFileName = inFile.getName();
    // Everything from setting the indeterminate bar through starting the thread is covered by the
    // catch. A null inFile already throws on getName() above, outside this try.
    try
      {
      // The bar stays indeterminate until the first progress event reaches ScreenUpdater.
      progressBar.setIndeterminate(true);
      fileField.setText(inFile.toString());
      validatorThread = new ValidatorThread(configName, inFile, resultFile);
      // The panel registers as listener before start() so that no event from the new thread can be
      // missed.
      validatorThread.addProgressEventListener(this);
      validatorThread.start();
      // The control buttons become visible here but stay disabled. Only a RUNNING or PAUSED event
      // enables them.
      showViewResultsButton(false);
      }
    catch (Exception re)
      {
      //
      // Set the progress bar accordingly
      //
      progressBar.setIndeterminate(false);
      //
      // Display error message
      //
      String title = ResourceBundle.getBundle("resource/easVisualizer").getString("UMFValidationSetupError");
      String msg = ResourceBundle.getBundle("resource/easVisualizer")
          .getString("UMFValidationCouldNotContinueDueToTheFollowingErrors");
      msg = msg + "\n\n" + re.getMessage();
      // On setup failure no control is enabled. The view results button also stays hidden, since
      // no thread results exist.
      resumeButton.setEnabled(false);
      stopButton.setEnabled(false);
      pauseButton.setEnabled(false);
      showViewResultsButton(false);
      // This path calls listeners directly on the caller's thread, not through the event queue.
      // The event carries zero counts and an empty elapsed time. The process handle is not stamped
      // here, unlike the stopped branch of ScreenUpdater. Listeners hear STOPPED before the error
      // dialog appears.
      this.throwProgressEvent(new UMFThreadProgressEvent(0, 0, "",
                                                         UMFThreadProgressEvent
                                                         .STATUS_STOPPED));
      // The dialog is shown only after the buttons are disabled and listeners have been told the
      // run stopped.
      EASJOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
      }
    }

// **************************************************************
// method: getProcessHandle
// **************************************************************
  /**
   * Get method for process handle
   * @return long
   */
  public long getProcessHandle()
    {
    return processHandle;
    }

// **************************************************************
// method: setProcessHandle
// **************************************************************
  /**
   * Set method for process handle
   */
  public void setProcessHandle(long processHandle)
    {
    this.processHandle = processHandle;
    }

// **************************************************************
// method: progressEventReceived
// **************************************************************
  /**
   * Defined by implemented interface. This method is called when a
   * ProgressEvent is thrown by an object this class is listening to.
   * @param progressEvent ProgressEvent
   */
  public void progressEventReceived(ProgressEvent progressEvent)
    {
    //
    // Invoke the class to update the screen
    //
    EventQueue.invokeLater(new ScreenUpdater(progressEvent));
    }

// **************************************************************
// method: addProgressEventListener
// **************************************************************
  /**
   * Defined by implemented interface. This method adds a listener
   * to a ProgressEvent.
   * @param pel ProgressEventListener
   */
  public void addProgressEventListener(ProgressEventListener pel)
    {
    // Add the listener to the list
    if (!listenerList.contains(pel))
      listenerList.add(pel);
    }

// **************************************************************
// method: removeProgressEventListener
// **************************************************************
  /**
   * Defined by implemented interface. This method removes a
   * listener from a ProgressEvent.
   */
  public void removeProgressEventListener(ProgressEventListener pel)
    {
    // Remove the listener from the list
    if (listenerList.contains(pel))
      listenerList.remove(pel);
    }

// ===================================================================
// Private Methods
// ===================================================================
// **************************************************************
// method: throwProgressEvent
// **************************************************************
  /** Throw a ProgressEvent.
    * @param pee UMFThreadProgressEvent
    */
  private void throwProgressEvent(UMFThreadProgressEvent pee)
    {
    // Delivery walks the live ArrayList. A listener that adds or removes listeners from inside
    // progressEventReceived makes the iterator throw ConcurrentModificationException. The list
    // holds no duplicates, since add checks contains first.
    Iterator iter = listenerList.iterator();
    while (iter.hasNext())
      {
      ProgressEventListener listener = (ProgressEventListener) iter.next();
      listener.progressEventReceived(pee);
      }
    }

// **************************************************************
// method: validatePercentComplete
// **************************************************************
  /** Clamp percent complete to the range 0 to 100.
    * @param percentComplete
    * @return int
    */
  private int validatePercentComplete(int percentComplete)
    {
    // For example, -5 becomes 0, 130 becomes 100 and 42 stays 42. This keeps the bar inside the 0
    // to 100 range it is given.
    int validPercentComplete = percentComplete;
    if (percentComplete < 0)
      validPercentComplete = 0;
    else if (percentComplete > 100)
      validPercentComplete = 100;
    return validPercentComplete;
    }

  private void initialize()
    {
    this.setBorder(BorderFactory.createEtchedBorder());
    this.setLayout(new BorderLayout());

    //
    // JPanel to hold center area of panel
    //
    JPanel progressPanel = new JPanel();
    progressPanel.setLayout(new GridBagLayout());
    // One constraints object is reused for every cell, so each field keeps its last value unless
    // reassigned. The file row inherits gridheight 1 from the top margin. The insets set for the
    // file row carry through the buttons cell until the right margin resets them.
    GridBagConstraints c = new GridBagConstraints();

//
// *********** Setup file label and file field ***********
//
    fileLabel = new JLabel();
    fileLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLabel"));
    fileField = new JTextField();
    fileLabel.setLabelFor(fileField);
    fileField.setText("");
    fileField.setOpaque(false);
    fileField.setBorder(BorderFactory.createEmptyBorder());
    fileField.setEditable(false);
    fileField.setFocusable(false);
    fileField.getAccessibleContext().setAccessibleName("File Field");

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(fileLabel);
    buttonPanel.add(Box.createHorizontalStrut(2));
    buttonPanel.add(fileField);
    buttonPanel.add(Box.createHorizontalGlue());

//
// *********** Setup progress bar ***********
//
    progressBar = new JProgressBar();
    progressBar.setStringPainted(true);

    JPanel progressBarPanel = new JPanel();
    progressBarPanel.setLayout(new BoxLayout(progressBarPanel, BoxLayout.X_AXIS));
    progressBarPanel.add(progressBar);

//
// *********** Setup Elapsed Time label and elapsed time field ***********
//
    elapsedTimeLabel = new JLabel();
    elapsedTimeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ElapsedTimeLabel"));
    elapsedTimeField = new JTextField();
    elapsedTimeLabel.setLabelFor(elapsedTimeField);
    elapsedTimeField.setText("");
    elapsedTimeField.setOpaque(false);
    elapsedTimeField.setBorder(BorderFactory.createEmptyBorder());
    elapsedTimeField.setEditable(false);
    elapsedTimeField.setFocusable(false);
    elapsedTimeField.getAccessibleContext().setAccessibleName("Elapsed Time Field");

    JPanel etPanel = new JPanel();
    etPanel.setLayout(new BoxLayout(etPanel, BoxLayout.X_AXIS));
    etPanel.add(elapsedTimeLabel);
    etPanel.add(Box.createHorizontalStrut(2));
    etPanel.add(elapsedTimeField);
    etPanel.add(Box.createHorizontalGlue());

//
// *********** Setup Record Count label and record count field ***********
//
    recordsProcessedLabel = new JLabel();
    recordsProcessedLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RecordsProcessedLabel"));
    recordsProcessedField = new JTextField();
    recordsProcessedLabel.setLabelFor(recordsProcessedField);
    recordsProcessedField.setText("");
    recordsProcessedField.setOpaque(false);
    recordsProcessedField.setBorder(BorderFactory.createEmptyBorder());
    recordsProcessedField.setEditable(false);
    recordsProcessedField.setFocusable(false);
    recordsProcessedField.getAccessibleContext().setAccessibleName("Records Processed (count) Field");


    JPanel rpPanel = new JPanel();
    rpPanel.setLayout(new BoxLayout(rpPanel, BoxLayout.X_AXIS));
    rpPanel.add(recordsProcessedLabel);
    rpPanel.add(Box.createHorizontalStrut(2));
    rpPanel.add(recordsProcessedField);
    rpPanel.add(Box.createHorizontalGlue());

//
// *********** Setup Status label and status field ***********
//
    statusLabel = new JLabel();
    statusLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("StatusLabel"));
    statusField = new JTextField();
    statusLabel.setLabelFor(statusField);
    statusField.setText("");
    statusField.setOpaque(false);
    statusField.setBorder(BorderFactory.createEmptyBorder());
    statusField.setEditable(false);
    statusField.setFocusable(false);
    statusField.getAccessibleContext().setAccessibleName("Load Status Field");


    JPanel sPanel = new JPanel();
    sPanel.setLayout(new BoxLayout(sPanel, BoxLayout.X_AXIS));
    sPanel.add(statusLabel);
    sPanel.add(Box.createHorizontalStrut(2));
    sPanel.add(statusField);
    sPanel.add(Box.createHorizontalGlue());

//
// *********** Setup the buttons panel ***********
//
    resumeButton = getResumeButton();
    pauseButton = getPauseButton();
    stopButton = getStopButton();
    viewResultsButton = getViewResultsButton();

    JPanel buttonsPanel = new JPanel();
    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
    buttonsPanel.add(Box.createHorizontalGlue());
    buttonsPanel.add(resumeButton);
    buttonsPanel.add(Box.createHorizontalStrut(2));
    buttonsPanel.add(pauseButton);
    buttonsPanel.add(Box.createHorizontalStrut(2));
    buttonsPanel.add(stopButton);
    buttonsPanel.add(viewResultsButton);

//
// *********** Add each panel to the progressPanel ***********
//
//
// Margin panel (left area)
//
    c.gridx = 0;
    c.gridy = 0;
    // The side margins each take .25 against 1 for the content columns. Spare width is split
    // mostly into the content area.
    c.weightx = .25;
    // The margin rows and columns take weight 1 while content rows take .01. Nearly all spare
    // vertical space goes to the top and bottom margins, which keeps the content centred.
    c.weighty = 1;
    c.gridwidth = 1;
    // The margin spans rows 0 to 6, the full height of the grid.
    c.gridheight = 7;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.BOTH;

    progressPanel.add(new JPanel(), c);

//
// Margin panel (top area)
//
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = 1;
    c.weighty = 1;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;

    progressPanel.add(new JPanel(), c);


//
// File Label and File Field
//
    c.gridx = 1;
    c.gridy = 1;
    c.weightx = 1;
    c.weighty = .01;
    c.insets = new Insets(2, 10, 2, 10);
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;

    progressPanel.add(buttonPanel, c);

//
// Progress Bar
//
    c.gridx = 1;
    c.gridy = 2;
    c.weightx = 1;
    c.weighty = .01;
    c.insets = new Insets(2, 10, 2, 10);
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;

    progressPanel.add(progressBarPanel, c);

//
// Elapsed Time Label and Elapsed Time Field
//
    c.gridx = 1;
    c.gridy = 3;
    c.weightx = 1;
    c.weighty = .01;
    c.insets = new Insets(2, 10, 2, 10);
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;

    progressPanel.add(etPanel, c);

//
// Records Processed Label and Records Processed Field
//
    c.gridx = 1;
    c.gridy = 4;
    c.weightx = 1;
    c.weighty = .01;
    c.insets = new Insets(2, 10, 2, 10);
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;

    progressPanel.add(rpPanel, c);

//
// Status Label and Status Field
//
    c.gridx = 1;
    c.gridy = 5;
    c.weightx = 1;
    c.weighty = .01;
    c.insets = new Insets(2, 10, 2, 10);
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;

    progressPanel.add(sPanel, c);

//
// Buttons Panel
//
    c.gridx = 2;
    c.gridy = 3;
    // With weight 0 the button column does not grow. Extra width goes to column 1, which holds the
    // time, records and status rows.
    c.weightx = 0;
    c.weighty = .01;
    c.insets = new Insets(2, 10, 2, 10);
    c.gridwidth = 1;
    // The buttons sit in column 2, spanning rows 3 to 5 beside the elapsed time, records and
    // status rows. Rows 1 and 2 use gridwidth 2, so the file field and the progress bar stretch
    // across both columns.
    c.gridheight = 3;
    c.anchor = GridBagConstraints.SOUTHEAST;
    c.fill = GridBagConstraints.HORIZONTAL;

    progressPanel.add(buttonsPanel, c);

//
// Margin panel (right area)
//
    c.gridx = 3;
    c.gridy = 0;
    c.weightx = .25;
    c.weighty = 1;
    c.gridwidth = 1;
    c.gridheight = 7;
    // Insets go back to zero here so the margins get no padding. Every cell added after this one
    // inherits the reset.
    c.insets = new Insets(0, 0, 0, 0);
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.BOTH;

    progressPanel.add(new JPanel(), c);

//
// Margin panel (bottom area)
//
    c.gridx = 1;
    c.gridy = 6;
    c.weightx = 1;
    c.weighty = 1;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.insets = new Insets(0, 0, 0, 0);
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;

    progressPanel.add(new JPanel(), c);

    this.add(progressPanel, BorderLayout.CENTER);

    }

// **************************************************************
// method: getResumeButton
// **************************************************************
  /**
   * Returns resume button
   */
  private JGlassButton getResumeButton()
    {
    JGlassButton button = new JGlassButton();
    button.setIcon(new ImageIcon(this.getClass().getResource("/image/continue.gif")));
    button.setDisabledIcon(new ImageIcon(this.getClass().getResource("/image/continue_dis.gif")));
    // The button starts disabled. Only ScreenUpdater enables it, once a RUNNING or PAUSED event
    // arrives.
    button.setEnabled(false);
    button.addActionListener(new ResumeButtonListener());
    button.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("umfProgress.button.continue"));
    button.getAccessibleContext().setAccessibleName("Continue Button");
    return button;
    }
// **************************************************************
// method: getPauseButton
// **************************************************************
  /**
   * Returns pause button
   */
  private JGlassButton getPauseButton()
    {
    JGlassButton button = new JGlassButton();
    button.setIcon(new ImageIcon(this.getClass().getResource("/image/pause.gif")));
    button.setDisabledIcon(new ImageIcon(this.getClass().getResource("/image/pause_dis.gif")));
    button.setEnabled(false);
    button.addActionListener(new PauseButtonListener());
    button.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("umfProgress.button.pause"));
    button.getAccessibleContext().setAccessibleName("Pause Button");
    return button;
    }
// **************************************************************
// method: getStopButton
// **************************************************************
  /**
   * Returns stop button
   */
  private JGlassButton getStopButton()
    {
    JGlassButton button = new JGlassButton();
    button.setIcon(new ImageIcon(this.getClass().getResource("/image/stop.gif")));
    button.setDisabledIcon(new ImageIcon(this.getClass().getResource("/image/stop_dis.gif")));
    button.setEnabled(false);
    button.addActionListener(new StopButtonListener());
    button.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("umfProgress.button.stop"));
    button.getAccessibleContext().setAccessibleName("Stop Button");
    return button;
    }
// **************************************************************
// method: getViewResultsButton
// **************************************************************
  /**
   * Returns view results button
   */
  private JGlassButton getViewResultsButton()
    {
    JGlassButton button = new JGlassButton();
    // This button is always enabled. Whether it can be used is controlled only through its
    // visibility in showViewResultsButton.
    button.setEnabled(true);
    button.setVisible(false);
    button.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ViewResults"));
    button.addActionListener(new ViewResultsButtonListener());
    button.getAccessibleContext().setAccessibleName("View Results Button");
    return button;
    }

// **************************************************************
// method: showViewResultsButton
// **************************************************************
  /** Show or hide the view results button, and the other buttons opposite to it.
    * @param visible
    */
  private void showViewResultsButton(boolean visible)
    {
    // The view results button and the three control buttons are never visible at the same time.
    resumeButton.setVisible(!visible);
    pauseButton.setVisible(!visible);
    stopButton.setVisible(!visible);
    viewResultsButton.setVisible(visible);
    }

// **************************************************************
// method: createResultsView
// **************************************************************
  /** Create the results view
   */
  private void createResultsView()
    {
    // With no JFrame ancestor, no dialog is built and resultsView stays null. The click then does
    // nothing, and the next click tries again.
    JFrame parent = Utilities.getFrameForPanel(UMFValidationProgressPanel.this);
    if(parent != null && parent instanceof JFrame)
      {
      resultsView = new UMFValidatorResultsDialog(parent, inFileName);
      // Result data is read from the thread once, when the dialog is first built. Later clicks
      // reuse that dialog until startFileValidation clears it for a new run.
      resultsView.setData(validatorThread.getResultSummary(),
                          validatorThread.getResultFilePath(),
                          validatorThread.getRecordsProcessedCount(),
                          validatorThread.getRecordsInErrorCount());

      }
    }

// ===================================================================
// Private Classes
// ===================================================================
// **************************************************************
// class: ScreenUpdater
// **************************************************************
  private class ScreenUpdater implements Runnable
    {
    private ProgressEvent progressEvent = null;

    /**
     * Construct an instance of this class and set the local variables.
     * @param progressEvent ProgressEvent
     */
    public ScreenUpdater(ProgressEvent progressEvent)
      {
      this.progressEvent = progressEvent;
      }

    public void run()
      {
      //
      // Remove the indeterminate state from the progress bar
      //
      progressBar.setIndeterminate(false);
      //
      // Update the screen
      //
      if(progressEvent instanceof UMFThreadProgressEvent)
        {
        //
        // Set up the ProgressEvent for our use
        //
        UMFThreadProgressEvent pee = (UMFThreadProgressEvent)progressEvent;
        //
        // Update screen based on the state of the processing thread
        //
        String threadStatus = pee.getThreadStatus();
        // COMPLETE and ERROR both force the bar to 100 whatever percent the event reports. They
        // differ only in the localized status text chosen below.
        if(threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_COMPLETE) ||
           threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_ERROR))
          {
          //
          // Copy the status of the data read to the local fields
          //
          progressBar.setValue(100);
          elapsedTimeField.setText(pee.getElapsedTime());
          recordsProcessedField.setText(Integer.toString(pee.getRecordsProcessedCount()));
          if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent
              .STATUS_COMPLETE))
            statusField.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("CompleteNoErrors"));
          else
            statusField.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("CompleteWithErrors"));
          //
          // Deactivate the buttons
          //
          resumeButton.setEnabled(false);
          stopButton.setEnabled(false);
          pauseButton.setEnabled(false);
          //
          // Show the view results button
          //
          showViewResultsButton(true);
          //
          // Throw the ProgressEvent (after setting up the process handle if provided)
          //
          if (processHandle > 0)
            pee.setProcessHandle(processHandle);
          // Listeners of this panel get the same event object, stamped with the handle, on the
          // event dispatch thread. This happens only for terminal states (complete, error,
          // stopped), never for running or paused updates.
          throwProgressEvent(pee);
          //
          // Show view results button
          //
          showViewResultsButton(true);
          }
        else if(threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_PAUSED))
          {
          //
          // Copy the status of the data read to the local fields
          //
          progressBar.setValue(validatePercentComplete(pee.getPercentComplete()));
          elapsedTimeField.setText(pee.getElapsedTime());
          recordsProcessedField.setText(Integer.toString(pee.getRecordsProcessedCount()));
          // The paused, running and stopped branches show the raw thread status string. Complete
          // and error show localized text instead.
          statusField.setText(pee.getThreadStatus());
          //
          // Set the button states
          //
          resumeButton.setEnabled(true);
          stopButton.setEnabled(true);
          pauseButton.setEnabled(false);
          }
        else if(threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_RUNNING))
          {
          //
          // Copy the status of the data read to the local fields
          //
          progressBar.setValue(validatePercentComplete(pee.getPercentComplete()));
          elapsedTimeField.setText(pee.getElapsedTime());
          recordsProcessedField.setText(Integer.toString(pee.getRecordsProcessedCount()));
          statusField.setText(pee.getThreadStatus());
          //
          // Set the button states
          //
          resumeButton.setEnabled(false);
          stopButton.setEnabled(true);
          pauseButton.setEnabled(true);
          }
        else  if(threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_STOPPED))
          {
          //
          // Copy the status of the data read to the local fields
          //
          progressBar.setValue(validatePercentComplete(pee.getPercentComplete()));
          elapsedTimeField.setText(pee.getElapsedTime());
          recordsProcessedField.setText(Integer.toString(pee.getRecordsProcessedCount()));
          statusField.setText(pee.getThreadStatus());
          //
          // Deactivate the buttons
          //
          resumeButton.setEnabled(false);
          stopButton.setEnabled(false);
          pauseButton.setEnabled(false);
          //
          // Show view results button
          //
          showViewResultsButton(true);
          //
          // Throw the ProgressEvent (after setting up the process handle if provided)
          //
          if (processHandle > 0)
            pee.setProcessHandle(processHandle);
          throwProgressEvent(pee);
          //
          // Show view results button
          //
          showViewResultsButton(true);

          }
        }
      else
        {
        // Events that are not UMFThreadProgressEvent carry only a percent. The three text fields
        // are cleared rather than left holding stale values.
        progressBar.setValue(validatePercentComplete(this.progressEvent.getPercentComplete()));
        elapsedTimeField.setText("");
        recordsProcessedField.setText("");
        statusField.setText("");
        }
      }
    }


// **************************************************************
// class: ViewResultsButtonListener
// **************************************************************
  /**
   * Listener for the view results button
   */
  private class ViewResultsButtonListener implements ActionListener
    {
    /**
     * The dialog is built lazily on the first click after a run. It is then shown again on each
     * later click.
     */
    public void actionPerformed(ActionEvent e)
      {
      //
      // Create the view if not already created
      //
      if (resultsView == null)
        createResultsView();
      //
      // Position and display
      //
      if (resultsView != null)
        {
        resultsView.centerDialog();
        resultsView.setVisible(true);
        }
      }
    }

// **************************************************************
// class: StopButtonListener
// **************************************************************
  /**
   * Listener for the stop button
   */
  private class StopButtonListener implements ActionListener
    {

    /**
     * actionPerformed
     * Pause the validation and ask the user to confirm stopping it.
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
      {
      //
      // Deactivate the buttons
      //
      stopButton.setEnabled(false);
      // All three buttons are disabled while the user decides. They come back only through later
      // progress events from the thread. Events queued while the modal confirm dialog is open are
      // still processed. A PAUSED update can therefore re-enable resume and stop before the user
      // answers.
      pauseButton.setEnabled(false);
      resumeButton.setEnabled(false);
      //
      // Pause the process and wait for a response
      //
      validatorThread.requestPause();
      //
      // Are you sure?
      //
      if (JOptionPane.showConfirmDialog
          (null, ResourceBundle.getBundle("resource/easVisualizer").getString("AreYouSureYouWantToStopValidatingThisFile"),
           ResourceBundle.getBundle("resource/easVisualizer").getString("StopValidatingFileQuestion"),
           JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) ==
          JOptionPane.YES_OPTION)
        //
        // User has responded yes, inactivate
        //
        validatorThread.interrupt();
      else
        //
        // Re-start the process
        validatorThread.requestContinue();
      }
    }

// **************************************************************
// class: PauseButtonListener
// **************************************************************
  /**
   * Listener for the pause button
   */
  private class PauseButtonListener implements ActionListener
    {
    /**
     * actionPerformed
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
      {
      //
      // Pause the process
      //
      validatorThread.requestPause();
      }
    }

// **************************************************************
// class: ResumeButtonListener
// **************************************************************
  /**
   * Listener for the resume button
   */
  private class ResumeButtonListener implements ActionListener
    {
    /**
     * actionPerformed
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
      {
      // Button states are not changed here. They follow the RUNNING event the thread reports after
      // continuing.
      validatorThread.requestContinue();
      }
    }

  }
