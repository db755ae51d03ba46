/*
 * Shows the progress of one file load run by a UMFFileLoadThread, lets the user pause, continue or
 * stop it, and afterwards opens a summary of the results. startFileLoad creates and starts the
 * thread and registers this panel as its listener. Each event reaching progressEventReceived is
 * wrapped in a ScreenUpdater and run on the Swing event queue, which updates the bar, fields and
 * buttons, stamps the process handle on load-thread events and forwards them to this panel's own
 * listeners. A complete or stopped status swaps the control buttons for a view-results button that
 * reads the load summary by the thread's load UID.
 */
package com.norvono.viscontainer.views.umf.fileload;

import com.norvono.idanalyzer.ProgressEvent;
import com.norvono.idanalyzer.ProgressEventListener;
import com.norvono.idanalyzer.ProgressEventProvider;
import com.norvono.idanalyzer.UMFThreadProgressEvent;
import com.norvono.umfloadsummary.UMFLoadSummary;
import com.norvono.umfloadsummary.UMFLoadSummaryVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
 *  UMFFileLoadProgressPanel - This panel is a generic control used to display file loading progress.
 */
public class UMFFileLoadProgressPanel extends JPanel implements ProgressEventListener,
																ProgressEventProvider {
	private long				seconds = 0L;
	private JProgressBar 		progressBar;
	private JLabel 				fileLabel;
	private JLabel 				elapsedTimeLabel;
	private JLabel 				recordsProcessedLabel;
	private JLabel 				statusLabel;
	private JTextField 			statusField;
	private JTextField 			recordsProcessedField;
	private JTextField 			fileField;
	private JTextField 			elapsedTimeField;
	private JGlassButton 			pauseButton;
	private JGlassButton 			resumeButton;
	private JGlassButton 			stopButton;
	private JGlassButton 			viewResultsButton;
	/**
	 * Assigned only by startFileLoad and read by every button listener; in the normal flow those
	 * buttons are disabled or hidden until status events arrive from this thread, so it is set
	 * before any click can reach it.
	 */
	private UMFFileLoadThread 	umfFileLoadThread;
	/**
	 * Raw list of ProgressEventListener; addProgressEventListener keeps each listener at most
	 * once, and throwProgressEvent walks it on the event thread.
	 */
	private List 				listenerList = new ArrayList();
	/**
	 * -1 means no handle; ScreenUpdater copies it onto events only when it is greater than zero,
	 * so 0 is treated as unset too.
	 */
	private long 				processHandle = -1L;
	private ServiceLocator serviceLocator = null;
	/**
	 * Passed unchanged to each UMFFileLoadResultsDialog the view-results button opens.
	 */
	private boolean showConflictsCreated = false;

	/**
	 * UMFFileLoadProgressPanel - constructor
	 */
	public UMFFileLoadProgressPanel(ServiceLocator serviceLocator, boolean showConflictsCreated) {
		super();
		// Builds every component before the fields below are assigned; initialize reads neither of
		// them, so this order is harmless.
		initialize();
		this.serviceLocator = serviceLocator;
		this.showConflictsCreated = showConflictsCreated;

	}

	/**
	 * startFileLoad
	 */
	public void startFileLoad(File fileToLoad) {
		// The bar stays indeterminate until the first event arrives, because ScreenUpdater turns
		// indeterminate mode off on every event.
		this.progressBar.setIndeterminate(true);
		this.fileField.setText(fileToLoad.toString());
		// A new thread is made on each call and replaces the previous reference; the panel is
		// registered before start so the thread's first event is not missed.
		this.umfFileLoadThread = new UMFFileLoadThread(fileToLoad);
		this.umfFileLoadThread.addProgressEventListener(this);
		this.umfFileLoadThread.start();
		// Shows the resume, pause and stop buttons again, but they stay disabled until a running
		// or paused status enables them.
		showViewResultsButton(false);
	}
	
	/**
	 * getProcessHandle - getter
	 */
	public long getProcessHandle() {
		return processHandle;
	}

	/**
	 * setProcessHandle - setter
	 */
	public void setProcessHandle(long processHandle) {
		this.processHandle = processHandle;
	}

	/**
	 *  We throw an event on the swing event thread so it can update the screen
	 */
	public void progressEventReceived(ProgressEvent progressEvent) {
		// Swing components are only touched on the event thread; each event gets its own
		// ScreenUpdater holding that event, so queued updates apply in arrival order.
		EventQueue.invokeLater(new ScreenUpdater(progressEvent));
	}

	/**
	 *  addProgressEventListener - This method will implement the ProgressEventProvider interface and
	 *  allow for the sending of ProgressEvents to subscribers.
	 */
	public void addProgressEventListener(ProgressEventListener progressEventListener) {
		// The contains check stops the same listener being added twice, which would otherwise make
		// it receive every event twice.
		if (!listenerList.contains(progressEventListener)) {
			listenerList.add(progressEventListener);
		}
	}

	/**
	 *  removeProgressEventListener - This method will implement the ProgressEventProvider
	 * interface
	 */
	public void removeProgressEventListener(ProgressEventListener progressEventListener) {
		// Because add never stores duplicates, a single remove takes the listener out completely.
		if (listenerList.contains(progressEventListener)) {
			listenerList.remove(progressEventListener);
		}
	}

	/**
	 *  throwProgressEvent - This method will send a ProgressEvent to any subscribed listeners.
	 */
	private void throwProgressEvent(UMFThreadProgressEvent umfThreadProgressEvent) {
		// Called only from ScreenUpdater.run, so delivery happens on the event thread in
		// registration order; a listener must not add or remove listeners during delivery, since
		// the ArrayList iterator would then throw ConcurrentModificationException.
		Iterator progressEventListenerIterator = listenerList.iterator();
		while (progressEventListenerIterator.hasNext()) {
			ProgressEventListener nextProgressEventListener = (ProgressEventListener)progressEventListenerIterator.next();
			nextProgressEventListener.progressEventReceived(umfThreadProgressEvent);
		}
	}

	/**
	 *  validatePercentComplete - This method will simply return the input percentComplete
	 *  if it falls within the range 0 <= percentComplete <= 100 else we make it one or the
	 *  other.
	 */
	private int validatePercentComplete(int percentComplete) {
		// Clamps into the bar's 0..100 range, for example -5 gives 0, 130 gives 100 and 42 stays
		// 42.
		int validatedPercentComplete = percentComplete;
		if (percentComplete < 0) {
			validatedPercentComplete = 0;
		} else if (percentComplete > 100) {
			validatedPercentComplete = 100;
		}
		return validatedPercentComplete;
	}

	/**
	 *  Builds the labels, fields, progress bar and buttons and lays them out.
	 */
	private void initialize() {
	// Lays out a grid of four columns: empty spacer panels in columns 0 and 3 span all seven rows,
	// and rows 0 and 6 hold empty fillers with weighty 1.0 that push rows 1-5 (weighty 0.01) to
	// the vertical middle.
	this.setBorder(BorderFactory.createEtchedBorder());
	this.setLayout(new BorderLayout());
	
		//Inner panel
	JPanel innerMainPanel = new JPanel();
	innerMainPanel.setLayout(new GridBagLayout());
	// One constraints object is reused for every add; GridBagLayout copies it on each add, but any
	// field not reassigned carries into the next add, which is why insets and gridheight are reset
	// in later blocks.
	GridBagConstraints gridBagConstraints = new GridBagConstraints();

		fileLabel = new JLabel();
		// getString throws MissingResourceException when a key is absent, so every key used here
		// must exist or construction fails.
		fileLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLabel"));
		
		// Each value field is read-only, transparent, borderless and not focusable so it reads
		// like a label while still carrying its own accessible name.
		fileField = new JTextField();
		fileLabel.setLabelFor(fileField);
		fileField.setText("");
		fileField.setOpaque(false);
		fileField.setBorder(BorderFactory.createEmptyBorder());
		fileField.setEditable(false);
		fileField.setFocusable(false);
		fileField.getAccessibleContext().setAccessibleName("Loading File Field");
		
		JPanel fileJPanel = new JPanel();
		fileJPanel.setLayout(new BoxLayout(fileJPanel, BoxLayout.X_AXIS));
		fileJPanel.add(fileLabel);
		fileJPanel.add(Box.createHorizontalStrut(2));
		fileJPanel.add(fileField);
		fileJPanel.add(Box.createHorizontalGlue());

		progressBar = new JProgressBar();
		// Paints the current percentage text on the bar once it leaves indeterminate mode.
		progressBar.setStringPainted(true);
		progressBar.getAccessibleContext().setAccessibleName("File Load Progress Bar");
		
		JPanel progressBarJPanel = new JPanel();
		progressBarJPanel.setLayout(new BoxLayout(progressBarJPanel, BoxLayout.X_AXIS));
		progressBarJPanel.add(progressBar);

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
		
		JPanel elapsedTimeJPanel = new JPanel();
		elapsedTimeJPanel.setLayout(new BoxLayout(elapsedTimeJPanel, BoxLayout.X_AXIS));
		elapsedTimeJPanel.add(elapsedTimeLabel);
		elapsedTimeJPanel.add(Box.createHorizontalStrut(2));
		elapsedTimeJPanel.add(elapsedTimeField);
		elapsedTimeJPanel.add(Box.createHorizontalGlue());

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

		JPanel recordsProcessedJPanel = new JPanel();
		recordsProcessedJPanel.setLayout(new BoxLayout(recordsProcessedJPanel, BoxLayout.X_AXIS));
		recordsProcessedJPanel.add(recordsProcessedLabel);
		recordsProcessedJPanel.add(Box.createHorizontalStrut(2));
		recordsProcessedJPanel.add(recordsProcessedField);
		recordsProcessedJPanel.add(Box.createHorizontalGlue());
		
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
		
		JPanel statusJPanel = new JPanel();
		statusJPanel.setLayout(new BoxLayout(statusJPanel, BoxLayout.X_AXIS));
		statusJPanel.add(statusLabel);
		statusJPanel.add(Box.createHorizontalStrut(2));
		statusJPanel.add(statusField);
		statusJPanel.add(Box.createHorizontalGlue());

		// The three control buttons start disabled and the view-results button starts hidden; only
		// ScreenUpdater changes that.
		resumeButton = getResumeButton();
		pauseButton = getPauseButton();
		stopButton = getStopButton();
		viewResultsButton = getViewResultsButton();
		
		// Buttons panel
		JPanel multiButtonJPanel = new JPanel();
		multiButtonJPanel.setLayout(new BoxLayout(multiButtonJPanel, BoxLayout.X_AXIS));
		multiButtonJPanel.add(Box.createHorizontalGlue());
		multiButtonJPanel.add(resumeButton);
		multiButtonJPanel.add(Box.createHorizontalStrut(2));
		multiButtonJPanel.add(pauseButton);
		multiButtonJPanel.add(Box.createHorizontalStrut(2));
		multiButtonJPanel.add(stopButton);
		multiButtonJPanel.add(viewResultsButton);
		
		//Main inner panel
		//x=0
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.25;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 7;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		innerMainPanel.add(new JPanel(), gridBagConstraints);
		//x=1,y=0
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerMainPanel.add(new JPanel(), gridBagConstraints);
		// x=1, y=1
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.01;
		// These insets stay in force for rows 1-5 and the button panel until column 3 resets them
		// to zero.
		gridBagConstraints.insets = new Insets(2,10,2,10);
		gridBagConstraints.gridwidth = 2; 
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerMainPanel.add(fileJPanel, gridBagConstraints);
		//x=1, y=2
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.01;
		gridBagConstraints.insets = new Insets(2, 10, 2, 10);
		gridBagConstraints.gridwidth = 2; 
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerMainPanel.add(progressBarJPanel, gridBagConstraints);
		//x=1, y=3
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.01;
		gridBagConstraints.insets = new Insets(2, 10, 2, 10);
		// Rows 3-5 use only column 1, leaving column 2 free for the button panel placed below.
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerMainPanel.add(elapsedTimeJPanel, gridBagConstraints);
		//x=1, y=4
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.01;
		gridBagConstraints.insets = new Insets(2, 10, 2, 10);
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerMainPanel.add(recordsProcessedJPanel, gridBagConstraints);
		//x=1, y=5
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.01;
		gridBagConstraints.insets = new Insets(2, 10, 2, 10);
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerMainPanel.add(statusJPanel, gridBagConstraints);
		//x=2, y=3
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		// The button panel spans rows 3-5 in column 2 with weightx 0 so it takes no extra width,
		// and SOUTHEAST anchors it at the bottom right beside the status rows.
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.01;
		gridBagConstraints.insets = new Insets(2, 10, 2, 10);
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 3;  // Rows 3-5
		gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerMainPanel.add(multiButtonJPanel, gridBagConstraints);

		// x=3
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.25;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 7;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		innerMainPanel.add(new JPanel(), gridBagConstraints);
		// Bottom filler in row 6; gridheight goes back to 1 so it occupies that row only.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerMainPanel.add(new JPanel(), gridBagConstraints);
		
	this.add(innerMainPanel, BorderLayout.CENTER);
	}

	/**
	 * getResumeButton - builds the continue button.
	 * @return JGlassButton
	 */
	private JGlassButton getResumeButton() {
		JGlassButton resumeButton = new JGlassButton();
		// The images are loaded from absolute classpath paths, so they must be packaged at these
		// locations.
		resumeButton.setIcon(new ImageIcon(this.getClass().getResource("/image/continue.gif")));
		resumeButton.setDisabledIcon(new ImageIcon(this.getClass().getResource("/image/continue_dis.gif")));
		// Enabled only by a paused status; StopButtonListener also reads this enabled state as its
		// "already paused" flag.
		resumeButton.setEnabled(false);
		resumeButton.addActionListener(new ResumeButtonListener());
		resumeButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("fileLoadProgress.button.continue"));
		resumeButton.getAccessibleContext().setAccessibleName("Continue Button");
		return resumeButton;
	}

	/**
	 * getPauseButton - builds the pause button.
	 * @return JGlassButton
	 */
	private JGlassButton getPauseButton() {
		JGlassButton pauseButton = new JGlassButton();
		pauseButton.setIcon(new ImageIcon(this.getClass().getResource("/image/pause.gif")));
		pauseButton.setDisabledIcon(new ImageIcon(this.getClass().getResource("/image/pause_dis.gif")));
		// Enabled only by a running status, so a pause cannot be requested while the load is
		// already paused or finished.
		pauseButton.setEnabled(false);
		pauseButton.addActionListener(new PauseButtonListener());
		pauseButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("fileLoadProgress.button.pause"));
		pauseButton.getAccessibleContext().setAccessibleName("Pause Button");
		return pauseButton;
	}

	/**
	 * getStopButton - builds the stop button.
	 * @return JGlassButton
	 */
	private JGlassButton getStopButton() {
		JGlassButton stopButton = new JGlassButton();
		stopButton.setIcon(new ImageIcon(this.getClass().getResource("/image/stop.gif")));
		stopButton.setDisabledIcon(new ImageIcon(this.getClass().getResource("/image/stop_dis.gif")));
		// Enabled by running and paused statuses and disabled by complete and stopped ones.
		stopButton.setEnabled(false);
		stopButton.addActionListener(new StopButtonListener());
		stopButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("fileLoadProgress.button.stop"));
		stopButton.getAccessibleContext().setAccessibleName("Stop Button");
		return stopButton;
	}

	private JGlassButton getViewResultsButton() {
		JGlassButton viewResultsButton = new JGlassButton();
		// Left enabled; its availability is governed by visibility through showViewResultsButton,
		// not by its enabled state.
		viewResultsButton.setEnabled(true);
		viewResultsButton.setVisible(false);
		viewResultsButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ViewResults"));
		viewResultsButton.addActionListener(new ViewResultsButtonListener());
		viewResultsButton.getAccessibleContext().setAccessibleName("View Results Button");
		return viewResultsButton;
	}
	
	/**
	 * Shows either the view results button or the resume/pause/stop buttons.
	 */
	private void showViewResultsButton(boolean showViewResultsButton) {
		// Exactly one group is visible at a time; only visibility changes here, the buttons'
		// enabled states are left as they are.
		resumeButton.setVisible(!showViewResultsButton);
		pauseButton.setVisible(!showViewResultsButton);
		stopButton.setVisible(!showViewResultsButton);
		viewResultsButton.setVisible(showViewResultsButton);
}
	
	private JPanel getFileLoadProgressPanelComponent() {
		// Lets the inner listener classes reach the panel, where a bare this would refer to the
		// listener object.
		return this;
	}
	
	/**
	 * PauseButtonListener - button listener for the PauseButton
	 */
	private class PauseButtonListener implements ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Button states do not change on the click; they follow the paused status the thread
			// reports back.
			umfFileLoadThread.requestPause();
		}
	}
	
	/**
	 * StopButtonListener - button listener for the StopButton
	 */
	private class StopButtonListener implements ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The resume button is enabled only after a paused status, so its state records
			// whether the load was paused before this click.
			boolean wasPaused = resumeButton.isEnabled();
			stopButton.setEnabled(false);
			pauseButton.setEnabled(false);
			resumeButton.setEnabled(false);
			// The load is paused before the modal question is shown, so it does not advance while
			// the user decides. The three buttons were disabled first so they cannot be clicked
			// again meanwhile. After No, a load that was already paused gets resume and stop back
			// here; otherwise they come back when the thread reports a new running or paused status.
			umfFileLoadThread.requestPause();
			String okToStopText = ResourceBundle.getBundle("resource/easVisualizer").getString("StopFileLoadQuestion");
			String okToStopTitle = ResourceBundle.getBundle("resource/easVisualizer").getString("StopLoadingFileTitleQuestion");
			// The null parent centres the dialog on the screen; closing it returns CLOSED_OPTION,
			// which is handled like No.
			int optionPaneSelection = JOptionPane.showConfirmDialog(null, okToStopText, okToStopTitle,  JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (optionPaneSelection == JOptionPane.YES_OPTION) {
				// After Yes all three buttons stay disabled until a later status event changes
				// them.
				umfFileLoadThread.interrupt();
			} else if (wasPaused) {
				resumeButton.setEnabled(true);
				stopButton.setEnabled(true);
			} else {
				// Undoes the pause requested above, letting a running load carry on; its buttons
				// return with the next running status.
				umfFileLoadThread.requestContinue();
			}
		}
	}
	
	/**
	 * ResumeButtonListener - button listener for the ResumeButton
	 */
	private class ResumeButtonListener implements ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The resume button is re-disabled by the running status the thread reports, not by
			// this click.
			umfFileLoadThread.requestContinue();
		}
	}

	/**
	 * ScreenUpdater - applies a progress event to the screen on the event thread.
	 */
	private class ScreenUpdater implements Runnable {
		private ProgressEvent progressEvent = null;

		public ScreenUpdater(ProgressEvent progressEvent) {
			this.progressEvent = progressEvent;
		}

		public void run() {
			// Any event, of any kind, ends indeterminate mode.
			progressBar.setIndeterminate(false);
			if (progressEvent instanceof UMFThreadProgressEvent) {
				UMFThreadProgressEvent umfThreadProgressEvent = (UMFThreadProgressEvent)progressEvent;
				String threadStatus = umfThreadProgressEvent.getThreadStatus();
				// Statuses are matched case-insensitively; a status matching none of the four
				// leaves the screen unchanged, but the event is still stamped and forwarded below.
				if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_COMPLETE)) {
					// Complete forces the bar to 100 whatever percentage the event carries.
					progressBar.setValue(100);
					elapsedTimeField.setText(umfThreadProgressEvent.getElapsedTime());
					recordsProcessedField.setText(Integer.toString(umfThreadProgressEvent.getRecordsProcessedCount()));
					statusField.setText(umfThreadProgressEvent.getThreadStatus());
					resumeButton.setEnabled(false);
					stopButton.setEnabled(false);
					pauseButton.setEnabled(false);
					// Complete and stopped both end the load for this panel: all controls are
					// disabled and replaced by the view-results button.
					showViewResultsButton(true);
				} else if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_PAUSED)) {
					progressBar.setValue(validatePercentComplete(umfThreadProgressEvent.getPercentComplete()));
					elapsedTimeField.setText(umfThreadProgressEvent.getElapsedTime());
					recordsProcessedField.setText(Integer.toString(umfThreadProgressEvent.getRecordsProcessedCount()));
					statusField.setText(umfThreadProgressEvent.getThreadStatus());
					// Paused allows continuing or stopping, but not pausing again.
					resumeButton.setEnabled(true);
					stopButton.setEnabled(true);
					pauseButton.setEnabled(false);
				} else if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_RUNNING)) {
					progressBar.setValue(validatePercentComplete(umfThreadProgressEvent.getPercentComplete()));
					elapsedTimeField.setText(umfThreadProgressEvent.getElapsedTime());
					recordsProcessedField.setText(Integer.toString(umfThreadProgressEvent.getRecordsProcessedCount()));
					statusField.setText(umfThreadProgressEvent.getThreadStatus());
					resumeButton.setEnabled(false);
					stopButton.setEnabled(true);
					pauseButton.setEnabled(true);
				} else if (threadStatus.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_STOPPED)) {
					progressBar.setValue(validatePercentComplete(umfThreadProgressEvent.getPercentComplete()));
					elapsedTimeField.setText(umfThreadProgressEvent.getElapsedTime());
					recordsProcessedField.setText(Integer.toString(umfThreadProgressEvent.getRecordsProcessedCount()));
					statusField.setText(umfThreadProgressEvent.getThreadStatus());
					resumeButton.setEnabled(false);
					stopButton.setEnabled(false);
					pauseButton.setEnabled(false);
					showViewResultsButton(true);
				}
				// Pass along the processHandle only if it has been initialized (process is valid)
				if (processHandle > 0) {
					// The handle is written into the same event object the thread sent before it
					// is forwarded to this panel's listeners.
					umfThreadProgressEvent.setProcessHandle(processHandle);
				}
				// Only load-thread events are forwarded; other event kinds just move the bar
				// below.
				throwProgressEvent(umfThreadProgressEvent);
			} else {
				// Non-thread events carry only a percentage, so the three text fields are cleared.
				progressBar.setValue(validatePercentComplete(progressEvent.getPercentComplete()));
				elapsedTimeField.setText("");
				recordsProcessedField.setText("");
				statusField.setText("");
			}
		}
	}

	/**
	 * ViewResultsButtonListener - loads the load summary and shows the results dialog.
	 */
	private class ViewResultsButtonListener implements ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			try {
				// A summary bean is created per click; the finally below calls remove even when
				// the query throws, and that exception then reaches the outer catch.
				UMFLoadSummary umfLoadSummary = ServiceLocator.getInstance().getUMFLoadSummaryHome().create();
				UMFLoadSummaryVO umfLoadSummaryVO;
				try {
					// Looks up the summary of this load by the thread's file load UID in the
					// application's data source.
					umfLoadSummaryVO = umfLoadSummary.selectByLoadId(AppState.getInstance().getDataSource(),umfFileLoadThread.getFileLoadUID());
				} finally {
					umfLoadSummary.remove();
				}
				umfLoadSummary = null;
				// A missing summary is turned into an exception so it gets the same error dialog
				// as a failed query.
				if (umfLoadSummaryVO != null) {
					JFrame parentFrame = com.norvono.swing.Utilities.getFrameForPanel(getFileLoadProgressPanelComponent());
					UMFFileLoadResultsDialog umfFileLoadResultsDialog = new UMFFileLoadResultsDialog(parentFrame, showConflictsCreated);
					// Records sent come from the count last shown on this panel, not from the
					// summary record.
					umfFileLoadResultsDialog.setRecordsSent(recordsProcessedField.getText());
					umfFileLoadResultsDialog.setEntitiesCreated(Long.toString(umfLoadSummaryVO.getEntitiesCreatedCount()));
					umfFileLoadResultsDialog.setUMFExceptionsCreated(Long.toString(umfLoadSummaryVO.getUMFExceptionCount()));
					umfFileLoadResultsDialog.setConflictsCreated(Long.toString(umfLoadSummaryVO.getConflictsCreatedCount()));
					umfFileLoadResultsDialog.centerDialog();
					umfFileLoadResultsDialog.setVisible(true);
				} else {
					throw (new Exception("Null UMFLoadSummaryVO"));
				}
			} catch(Exception e2) {
				// The message reads: heading, blank line, the error label on its own line, then
				// the exception's message; a null message is appended as the text "null".
				StringBuffer errorMessageStringBuffer = new StringBuffer();
				errorMessageStringBuffer.append(ResourceBundle.getBundle("resource/easVisualizer").getString("TheResultsViewCouldNotBeCreatedBecauseAnErrorOccurred"));
				errorMessageStringBuffer.append("\n\n");
				errorMessageStringBuffer.append(new StringBuffer().append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLabel")).append("\n").toString());
				errorMessageStringBuffer.append(e2.getMessage());
				JOptionPane.showMessageDialog(getFileLoadProgressPanelComponent(), errorMessageStringBuffer.toString(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorCreatingResultsView"),  JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
