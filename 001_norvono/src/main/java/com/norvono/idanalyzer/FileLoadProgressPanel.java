/*
 * Runs a file load on a background UMFFileLoadThread and shows its progress in a Swing panel with
 * pause, resume and stop controls, then offers a results dialog once the load finishes or is
 * stopped. startFileLoad creates the thread and registers this panel as its listener, and each
 * progress event then goes through progressEventReceived to a ScreenUpdater on the Swing event
 * queue. The ScreenUpdater updates the fields and button states for the reported status, stamps
 * the process handle, and passes the event on to this panel's own listeners. The button listeners
 * and the results lookup all act on fileLoadThread, so startFileLoad must run before they can do
 * anything.
 */
package com.norvono.idanalyzer;

import com.norvono.viscontainer.common.AppState;
import com.norvono.swing.Utilities;
import com.norvono.umfloadsummary.UMFLoadSummary;
import com.norvono.umfloadsummary.UMFLoadSummaryVO;
import com.norvono.viscontainer.views.umf.fileload.UMFFileLoadResultsDialog;
import com.norvono.viscontainer.views.umf.fileload.UMFFileLoadThread;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class FileLoadProgressPanel extends javax.swing.JPanel implements ProgressEventListener, ProgressEventProvider {
	
	/**
	 * All components are built first, so the panel is complete before the caller's values are
	 * stored; showConflictsCreated is later passed on to the results dialog.
	 */
	public FileLoadProgressPanel(ServiceLocatorInterface serviceLocatorInterface, boolean showConflictsCreated) {
		super();
		initialize();
		this.serviceLocatorInterface = serviceLocatorInterface;
		this.showConflictsCreated = showConflictsCreated;
	}
	
	/**
	 * The bar spins in indeterminate mode until the first event's ScreenUpdater switches it to
	 * determinate. The listener is registered before start() so that no early event is lost. The
	 * last call hides View Results and shows the control buttons again, which matters when the
	 * panel is reused for a second load. A null file fails at toString() before any thread is
	 * created.
	 */
	public void startFileLoad(File fileToLoad) {
		progressBar.setIndeterminate(true);
		fileField.setText(fileToLoad.toString());
		fileLoadThread = new UMFFileLoadThread(fileToLoad);
		fileLoadThread.addProgressEventListener(this);
		fileLoadThread.start();  //calls run()
		showViewResultsButton(false);
	}

	/**
	 * Returns the processHandle.
	 */
	public long getProcessHandle() {
		// Stays -1 until set; ScreenUpdater copies the handle onto forwarded events only when it
		// is greater than zero.
		return processHandle;
	}

	/**
	 * Sets the processHandle.
	 * @param processHandle The processHandle to set
	 */
	public void setProcessHandle(long processHandle) {
		this.processHandle = processHandle;
	}

	/**
	 * Whatever thread the event arrives on, the display is only changed later on the Swing event
	 * dispatch thread. invokeLater runs the updates in the order the events were received.
	 */
	public void progressEventReceived(ProgressEvent e) {
		EventQueue.invokeLater(new ScreenUpdater(e));
	}
	
	/**
	 * Adding a listener that is already registered (by equals) does nothing, so each listener gets
	 * each event once.
	 */
	public void addProgressEventListener(ProgressEventListener l) {
		if (!listenerList.contains(l))
			listenerList.add(l);
	}
	
	/**
	 * Removing a listener that is not registered does nothing.
	 */
	public void removeProgressEventListener(ProgressEventListener l) {
		if (listenerList.contains(l))
			listenerList.remove(l);
	}
	
	/**
	 * Only ScreenUpdater calls this, so listeners are notified on the event dispatch thread after
	 * the panel has shown the same event.
	 */
	private  void throwProgressEvent(UMFThreadProgressEvent e) {
		Iterator it = listenerList.iterator();
		while (it.hasNext()) {
			ProgressEventListener l = (ProgressEventListener)it.next();
			l.progressEventReceived(e);
		}
	}
	
	/**
	 * Clamps the thread's reported value into the progress bar's 0..100 range, e.g. -5 becomes 0,
	 * 130 becomes 100 and 42 is kept.
	 */
	private int validatePercentComplete(int percentComplete) {
		int result = percentComplete;
		if (percentComplete < 0)
			result = 0;
		else if (percentComplete > 100)
			result = 100;
		
		return result;
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        javax.swing.JPanel outerPanel;
        javax.swing.JPanel progressBarPanel;
        javax.swing.JPanel recordsProcessedPanel;
        javax.swing.JPanel statusPanel;
        javax.swing.JPanel buttonPanel;
        java.awt.GridBagConstraints gridConstraints;
          
        // The outer grid centres the content: filler columns 0 and 3 take the spare width, and
        // filler rows 0 and 6 take the spare height.
        this.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        this.setLayout(new java.awt.BorderLayout());
        
        // OUTER PANEL -BEGIN
        outerPanel = new javax.swing.JPanel();
        outerPanel.setLayout(new java.awt.GridBagLayout());
        gridConstraints = new java.awt.GridBagConstraints();
        
        /* File Label */
        fileLabel = new javax.swing.JLabel();
        fileLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLabel")); // NOI18N
        
        fileField = new javax.swing.JTextField();
        fileLabel.setLabelFor(fileField);
        fileField.setText(""); // NOI18N
        // A read-only, unfocusable field is used instead of a plain label so the value has its own
        // accessible name.
        fileField.setOpaque(false); // necessary along with border empty border to make label
        fileField.setBorder(javax.swing.BorderFactory.createEmptyBorder()); // NOI18N
        fileField.setEditable(false);  // NOI18N
        fileField.setFocusable(false);
        fileField.getAccessibleContext().setAccessibleName("Loading File Field");
        
         /* filePanel */
        javax.swing.JPanel filePanel = new javax.swing.JPanel();
        filePanel.setLayout(new javax.swing.BoxLayout(filePanel, javax.swing.BoxLayout.X_AXIS));
        filePanel.add(fileLabel);
        filePanel.add(javax.swing.Box.createHorizontalStrut(2));
        filePanel.add(fileField);
        filePanel.add(javax.swing.Box.createHorizontalGlue());
        
        /* progressBar */
        progressBar = new JProgressBar();
        progressBar.setStringPainted(true);
        progressBar.getAccessibleContext().setAccessibleName("File Load Progress Bar");
        
        /* progressBarPanel */
        progressBarPanel = new javax.swing.JPanel();
        progressBarPanel.setLayout(new javax.swing.BoxLayout(progressBarPanel, javax.swing.BoxLayout.X_AXIS)); // NOI18N
        progressBarPanel.add(progressBar);
        
        /* elapsed time label */
        elapsedTimeLabel = new javax.swing.JLabel();
        elapsedTimeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ElapsedTimeLabel")); 
        
        /* elapsedTimeField */
        elapsedTimeField = new javax.swing.JTextField();
        elapsedTimeLabel.setLabelFor(elapsedTimeField);
        elapsedTimeField.setText(""); 
        elapsedTimeField.setOpaque(false); // necessary along with border empty border to make label
        elapsedTimeField.setBorder(javax.swing.BorderFactory.createEmptyBorder()); // NOI18N
        elapsedTimeField.setEditable(false); 
        elapsedTimeField.setFocusable(false);
        elapsedTimeField.getAccessibleContext().setAccessibleName("Elapsed Time Field");
 
        javax.swing.JPanel elapsedTimePanel = new javax.swing.JPanel();
        elapsedTimePanel.setLayout(new javax.swing.BoxLayout(elapsedTimePanel, javax.swing.BoxLayout.X_AXIS));
        elapsedTimePanel.add(elapsedTimeLabel);
        elapsedTimePanel.add(javax.swing.Box.createHorizontalStrut(2));
        elapsedTimePanel.add(elapsedTimeField);
        elapsedTimePanel.add(javax.swing.Box.createHorizontalGlue());
        
        /* records processed label */
        recordsProcessedLabel = new javax.swing.JLabel();
        recordsProcessedLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("RecordsProcessedLabel")); 
        
        /* recordsProcessedField */
        recordsProcessedField = new javax.swing.JTextField();
        recordsProcessedLabel.setLabelFor(recordsProcessedField);
        recordsProcessedField.setText(""); 
        recordsProcessedField.setOpaque(false); // necessary along with border empty border to make label
        recordsProcessedField.setBorder(javax.swing.BorderFactory.createEmptyBorder()); // NOI18N
        recordsProcessedField.setEditable(false); 
        recordsProcessedField.setFocusable(false);
        recordsProcessedField.getAccessibleContext().setAccessibleName("Records Processed (count) Field");
        
        /* recordsProcessedPanel */
        recordsProcessedPanel = new javax.swing.JPanel();
        recordsProcessedPanel.setLayout(new javax.swing.BoxLayout(recordsProcessedPanel, javax.swing.BoxLayout.X_AXIS));
        recordsProcessedPanel.add(recordsProcessedLabel);
        recordsProcessedPanel.add(javax.swing.Box.createHorizontalStrut(2));
        recordsProcessedPanel.add(recordsProcessedField);
        recordsProcessedPanel.add(javax.swing.Box.createHorizontalGlue());
        
        /* status label */
        statusLabel = new javax.swing.JLabel();
        statusLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("StatusLabel")); 
        
        /* statusField */
        statusField = new javax.swing.JTextField();
        statusLabel.setLabelFor(statusField);
        statusField.setText(""); 
        statusField.setOpaque(false); // necessary along with border empty border to make label
        statusField.setBorder(javax.swing.BorderFactory.createEmptyBorder()); // NOI18N
        statusField.setEditable(false); 
        statusField.setFocusable(false);
        statusField.getAccessibleContext().setAccessibleName("Load Status Field");
 
        /* statusPanel */
        statusPanel = new javax.swing.JPanel();
        statusPanel.setLayout(new javax.swing.BoxLayout(statusPanel, javax.swing.BoxLayout.X_AXIS));
        statusPanel.add(statusLabel);
        statusPanel.add(javax.swing.Box.createHorizontalStrut(2));
        statusPanel.add(statusField);
        statusPanel.add(javax.swing.Box.createHorizontalGlue());
        
        /* buttonPanel (resume, pause, stop) */
        
        resumeButton = getResumeButton();
		pauseButton = getPauseButton();
		stopButton = getStopButton();
		viewResultsButton = getViewResultsButton();
        buttonPanel = new javax.swing.JPanel();
		buttonPanel.setLayout(new javax.swing.BoxLayout(buttonPanel, javax.swing.BoxLayout.X_AXIS));
		buttonPanel.add(javax.swing.Box.createHorizontalGlue());
        buttonPanel.add(resumeButton);
        buttonPanel.add(javax.swing.Box.createHorizontalStrut(2)); 
        buttonPanel.add(pauseButton);
        buttonPanel.add(javax.swing.Box.createHorizontalStrut(2)); 
        buttonPanel.add(stopButton);
        // View Results shares the row with the control buttons, and showViewResultsButton shows
        // either it or the controls, never both.
        buttonPanel.add(this.viewResultsButton); 
        
		// Fill Panel
        gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridConstraints.weightx = .25;
		gridConstraints.weighty = 1;
		gridConstraints.gridwidth = 1;
		// A height of 7 spans rows 0 through 6, so this left filler runs beside every content row.
		gridConstraints.gridheight = 7;
		gridConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridConstraints.fill = java.awt.GridBagConstraints.BOTH;
		outerPanel.add(new JPanel(), gridConstraints);  
		
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 0;
        gridConstraints.weightx = 1;
        gridConstraints.weighty = 1;
        gridConstraints.gridwidth = 2;
        gridConstraints.gridheight = 1;
        gridConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Top filler row: weighty 1 against the content rows' 0.01 pushes the content toward the
        // vertical middle.
        outerPanel.add(new JPanel(), gridConstraints);
       
        // FileField panel
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 1;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = .01;
        // From here the content cells keep these 10-pixel side insets until the right filler
        // resets them to zero.
        gridConstraints.insets = new java.awt.Insets(2, 10, 2, 10);
        gridConstraints.gridwidth = 2;
        gridConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        outerPanel.add(filePanel, gridConstraints);
        
        // ProgressBar panel
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 2;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = .01;
        gridConstraints.insets = new java.awt.Insets(2, 10, 2, 10);
        gridConstraints.gridwidth = 2;
        gridConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        outerPanel.add(progressBarPanel, gridConstraints);
        
        // Elapsed Time panel
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 3;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = .01;
        gridConstraints.insets = new java.awt.Insets(2, 10, 2, 10);
        // Width 1 leaves column 2 of rows 3 to 5 free for the button panel.
        gridConstraints.gridwidth = 1;
        gridConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        outerPanel.add(elapsedTimePanel, gridConstraints);

        
        //Records Processed panel
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 4;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = .01;
        gridConstraints.insets = new java.awt.Insets(2, 10, 2, 10);
        gridConstraints.gridwidth = 1;
        gridConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        outerPanel.add(recordsProcessedPanel, gridConstraints);
  
        //Status panel
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 5;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = .01;
        gridConstraints.insets = new java.awt.Insets(2, 10, 2, 10);
        gridConstraints.gridwidth = 1;
        gridConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        outerPanel.add(statusPanel, gridConstraints);
        
        //Button panel
        gridConstraints.gridx = 2;
        gridConstraints.gridy = 3;
        gridConstraints.weightx = 0;
        gridConstraints.weighty = .01;
        gridConstraints.insets = new java.awt.Insets(2, 10, 2, 10);
        gridConstraints.gridwidth = 1;
        // Height 3 covers rows 3, 4 and 5, matching the three single-width rows beside it.
        gridConstraints.gridheight = 3;
        gridConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        gridConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        outerPanel.add(buttonPanel, gridConstraints);

         // Filler Panel -- ensures panel fills available space
        gridConstraints.gridx = 3;
		gridConstraints.gridy = 0;
		gridConstraints.weightx = .25;
		gridConstraints.weighty = 1;
		gridConstraints.gridwidth = 1;
		gridConstraints.gridheight = 7;
		// Clears the content insets so the fillers add no margins of their own.
		gridConstraints.insets = new java.awt.Insets(0,0,0,0);
		gridConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridConstraints.fill = java.awt.GridBagConstraints.BOTH;
		outerPanel.add(new JPanel(), gridConstraints); 
		
		// Bottom filler row; its weighty of 1 balances row 0 so the content stays centred
		// vertically.
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 6;
		gridConstraints.weightx = 1;
		gridConstraints.weighty = 1;
		gridConstraints.gridwidth = 2;
		// Resets the height of 7 left by the right filler, which would otherwise stretch this cell
		// past the grid.
		gridConstraints.gridheight = 1;
		gridConstraints.insets = new java.awt.Insets(0,0,0,0);
		gridConstraints.gridwidth = 2;
		gridConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		outerPanel.add(new JPanel(), gridConstraints);
		
		this.add(outerPanel, java.awt.BorderLayout.CENTER);
		
	}
	
	/**
	 * Each button factory loads its normal and disabled icons from the classpath, so a disabled
	 * button shows the greyed image.
	 */
	private JButton getResumeButton() {
		JButton b = new javax.swing.JButton();
		b.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/continue.gif"))); // NOI18N
		b.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/image/continue_dis.gif")));
		// Enabled only when a RUNNING or PAUSED event arrives.
		b.setEnabled(false);
		b.addActionListener(new ResumeButtonListener());
		b.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("fileLoadProgress.button.continue"));
		b.getAccessibleContext().setAccessibleName("Continue Button");

		return b;
	}
	
	private JButton getPauseButton() {
		JButton b = new javax.swing.JButton();
		b.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/pause.gif"))); // NOI18N
		b.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/image/pause_dis.gif")));
		b.setEnabled(false);
		b.addActionListener(new PauseButtonListener());
		b.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("fileLoadProgress.button.pause"));
		b.getAccessibleContext().setAccessibleName("Pause Button");
		
		return b;
	}
	
	private JButton getStopButton() {
		JButton b = new javax.swing.JButton();
		b.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/stop.gif"))); // NOI18N
		b.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/image/stop_dis.gif")));
		b.setEnabled(false);
		b.addActionListener(new StopButtonListener());
		b.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("fileLoadProgress.button.stop"));
		b.getAccessibleContext().setAccessibleName("Stop Button");
		
		return b;
	}
	
	private JButton getViewResultsButton() {
		JButton b = new javax.swing.JButton();
		// Left enabled but hidden; ScreenUpdater shows it once the status is COMPLETE or STOPPED.
		b.setEnabled(true);
		b.setVisible(false);
		b.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ViewResults"));  // NOI18N
		b.addActionListener(new ViewResultsButtonListener());
		b.getAccessibleContext().setAccessibleName("View Results Button");
		
		return b;
	}
	
	/**
	 * One flag switches the row between the load controls and the results button.
	 */
	private void showViewResultsButton(boolean visible) {
		resumeButton.setVisible(!visible);
		pauseButton.setVisible(!visible);
		stopButton.setVisible(!visible);
		viewResultsButton.setVisible(visible);
	}
	
	/**
	 * Lets the inner listener classes reach this panel as a component for dialog parenting.
	 */
	private JPanel getFileLoadProgressPanelComponent() {
		return this;
	}
	
	private class ResumeButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// This button is enabled only after a PAUSED event, so the thread exists by then.
			fileLoadThread.requestContinue();
		}
	}
	
	private class PauseButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			fileLoadThread.requestPause();
		}
	}
	
	private class StopButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// All three are disabled before the modal dialog opens so they cannot be clicked again
			// while the question is showing. They stay disabled until the thread's next progress
			// event sets them again.
			stopButton.setEnabled(false);
			pauseButton.setEnabled(false);
			resumeButton.setEnabled(false);
			// Pausing first stops records from being processed while the user decides.
			fileLoadThread.requestPause();  // pause the thread while the user confirms
			int userSelection = JOptionPane.showConfirmDialog(null,ResourceBundle.getBundle("resource/easVisualizer").getString("StopFileLoadQuestion") ,ResourceBundle.getBundle("resource/easVisualizer").getString("StopLoadingFileTitleQuestion") , JOptionPane.YES_NO_OPTION , JOptionPane.QUESTION_MESSAGE); //"Yes" = 0, "No" = 1
			// Closing the dialog returns CLOSED_OPTION (-1), which takes the else branch and resumes
			// the load.
			if (userSelection == JOptionPane.YES_OPTION) {
				// The panel does not update itself here; the display changes only when the thread
				// reports its next status, such as STOPPED.
				fileLoadThread.interrupt();
			} else {
				// After a No, the buttons are re-enabled only when the thread sends its next
				// RUNNING event.
				fileLoadThread.requestContinue();  //continue if user says no to stop prompt
			}
		}
	}
	
	private class ViewResultsButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
        	// Any failure in the lookup or the dialog is caught below and shown as a single error
        	// message.
        	try {
        		// look up loaded total stuff from database
        		UMFLoadSummary umfLoadSummary = com.norvono.viscontainer.ServiceLocator.getInstance().getUMFLoadSummaryHome().create();
        		// The summary is looked up by the load UID that the thread holds, using the
        		// application's current data source.
        		UMFLoadSummaryVO vo = umfLoadSummary.selectByLoadId(AppState.getInstance().getDataSource(), fileLoadThread.getFileLoadUID());
        		// The summary object is removed once the value object has been read; only the
        		// returned values are used after this.
        		umfLoadSummary.remove();
        		
        		// A missing summary is thrown on purpose so that it reaches the same error dialog
        		// as a lookup failure.
        		if (vo == null)
        			throw new Exception("Null UMFLoadSummaryVO");
        		
                // display dialog	
				JFrame parentFrame = Utilities.getFrameForPanel(getFileLoadProgressPanelComponent());
				UMFFileLoadResultsDialog dialog = new UMFFileLoadResultsDialog(parentFrame, showConflictsCreated);
				// Records sent comes from the last count shown on the panel, not from the database
				// summary.
				dialog.setRecordsSent(recordsProcessedField.getText());
				dialog.setEntitiesCreated(Long.toString(vo.getEntitiesCreatedCount()));
				dialog.setUMFExceptionsCreated(Long.toString(vo.getUMFExceptionCount()));
				dialog.setConflictsCreated(Long.toString(vo.getConflictsCreatedCount()));
				dialog.centerDialog();
				dialog.setVisible(true);

        	} catch (Exception ex) {
        		// The message is built as the localized heading, a blank line, the error label,
        		// and then the exception message.
        		StringBuffer sBuff = new StringBuffer();
        		sBuff.append(ResourceBundle.getBundle("resource/easVisualizer").getString("TheResultsViewCouldNotBeCreatedBecauseAnErrorOccurred")); // NOI18N
        		sBuff.append("\n\n");
        		sBuff.append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLabel") + '\n');
        		sBuff.append(ex.getMessage());
        		JOptionPane.showMessageDialog(getFileLoadProgressPanelComponent(), sBuff.toString(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCreatingResultsView"), JOptionPane.ERROR_MESSAGE); // NOI18N
        	}
		}
	}

	/**
	 * Holds one progress event and applies it to the panel when the event queue runs it, always on
	 * the dispatch thread.
	 */
	private class ScreenUpdater implements Runnable {
		private ProgressEvent progressEvent = null;
		
		public ScreenUpdater(ProgressEvent pe) {
			progressEvent = pe;
		}

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			// The first event of any kind ends the spinning mode that startFileLoad set.
			progressBar.setIndeterminate(false); 
			
			if (progressEvent instanceof UMFThreadProgressEvent) {
				UMFThreadProgressEvent umfTPE = (UMFThreadProgressEvent)progressEvent;
				String threadStatus = umfTPE.getThreadStatus();

				// Statuses are compared ignoring case. A status that matches none of the four
				// leaves every field unchanged, but the event is still stamped and forwarded.
				if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_COMPLETE)) {
					// A completed load shows 100 whatever percentage the thread reported.
					progressBar.setValue(100);
					elapsedTimeField.setText(umfTPE.getElapsedTime());
					recordsProcessedField.setText(Integer.toString(umfTPE.getRecordsProcessedCount()));
					statusField.setText(umfTPE.getThreadStatus());
					resumeButton.setEnabled(false);
					stopButton.setEnabled(false);
					pauseButton.setEnabled(false);
					showViewResultsButton(true);
				} else if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_PAUSED)) { //paused
					progressBar.setValue(validatePercentComplete(umfTPE.getPercentComplete()));
					elapsedTimeField.setText(umfTPE.getElapsedTime());
					recordsProcessedField.setText(Integer.toString(umfTPE.getRecordsProcessedCount()));
					statusField.setText(umfTPE.getThreadStatus());
					// While paused the user can resume or stop, but cannot pause again.
					resumeButton.setEnabled(true);
					stopButton.setEnabled(true);
					pauseButton.setEnabled(false);
				} else if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_RUNNING)) { //running
					progressBar.setValue(validatePercentComplete(umfTPE.getPercentComplete()));
					elapsedTimeField.setText(umfTPE.getElapsedTime());
					recordsProcessedField.setText(Integer.toString(umfTPE.getRecordsProcessedCount()));
					statusField.setText(umfTPE.getThreadStatus());
					resumeButton.setEnabled(false);
					stopButton.setEnabled(true);
					pauseButton.setEnabled(true);		
				} else if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_STOPPED)) { //stopped
					// Unlike COMPLETE, a stopped load keeps the reported percentage, e.g. 37 stays
					// 37, and then offers View Results.
					progressBar.setValue(validatePercentComplete(umfTPE.getPercentComplete()));
					elapsedTimeField.setText(umfTPE.getElapsedTime());
					recordsProcessedField.setText(Integer.toString(umfTPE.getRecordsProcessedCount()));
					statusField.setText(umfTPE.getThreadStatus());
					resumeButton.setEnabled(false);
					stopButton.setEnabled(false);
					pauseButton.setEnabled(false);
					showViewResultsButton(true);
				} 

				// A handle of -1 (the default) or 0 is treated as unset, and the event's own
				// handle is left as it is.
				if (processHandle > 0)
					umfTPE.setProcessHandle(processHandle);
				
				// Only thread events are passed on, after the panel has shown them.
				throwProgressEvent(umfTPE);
				
			} else {
				// Any other event only moves the bar and clears the text fields, and it is not
				// forwarded.
				progressBar.setValue(validatePercentComplete(progressEvent.getPercentComplete()));
				elapsedTimeField.setText("");
				recordsProcessedField.setText("");
				statusField.setText("");
			}
		}
	}
    
    private long seconds = (long) 0;
    
	private javax.swing.JProgressBar progressBar;
    private javax.swing.JLabel fileLabel;
    private javax.swing.JLabel elapsedTimeLabel;
    private javax.swing.JLabel recordsProcessedLabel;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JTextField statusField;
    private javax.swing.JTextField recordsProcessedField;
	private javax.swing.JTextField fileField;
    private javax.swing.JTextField elapsedTimeField;
    private javax.swing.JButton pauseButton;
    private javax.swing.JButton resumeButton;
    private javax.swing.JButton stopButton;
    private javax.swing.JButton viewResultsButton;
    private UMFFileLoadThread fileLoadThread; 
    /**
     * Holds the panel's own listeners, notified in order of registration.
     */
    private List listenerList = new ArrayList();
    /**
     * -1 means no handle has been set.
     */
    private long processHandle = -1;
    private ServiceLocatorInterface serviceLocatorInterface = null;
    /**
     * Passed to the results dialog and decides whether it shows the conflicts count.
     */
    private boolean showConflictsCreated = false;
}
