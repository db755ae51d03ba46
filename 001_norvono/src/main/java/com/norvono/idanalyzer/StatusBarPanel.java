/*
 * Shows one status message at a time, chosen from a queue of timed messages, plus an icon button
 * while tracked processes run. setStatus wraps each message with its arrival time and expiry,
 * queues it and calls processMessageQueue. That method drops expired entries, moves process
 * messages into a separate process list, and picks the message with the lowest priority number,
 * newest first on ties. A Swing timer repeats that evaluation every five seconds while the queue
 * is not empty. Mouse releases on the bar open dialogs with the message detail or the whole queue,
 * and the process button lists the running processes.
 */
package com.norvono.idanalyzer;

import com.norvono.swing.EASJOptionPane;
import com.norvono.viscontainer.viewinterfaces.status.StatusMessage;
import com.norvono.viscontainer.viewinterfaces.status.StatusProcessMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Contains a status bar for visualizer application. A little more functional
 * than and ordinary text field, this panel has a status line that displays
 * messages according a prioritization scheme, and a process icon that appears
 * while processes are running. You need to communicate with the panel only
 * through its setStatus() method, which takes a StatusMessage object as a
 * parameter. The panel displays the message and the details behind them.
 */
public class StatusBarPanel extends JPanel {
	private JLabel statusLabel;
	private JPanel statusPanel;
	private JPanel statusTextPanel;
	private JPanel statusProcessPanel;
	private JLabel iconLabel;
	private JButton processIconButton;
	private boolean processRunning = false;
	private Timer timer;
	/**
	 * Wrappers of process messages that announced a start and have not yet been matched by an end;
	 * this list drives the process button and is created lazily by getProcessQueue.
	 */
	private ArrayList processes;
	/**
	 * Pending non-process messages; processMessageQueue rebuilds this list without expired
	 * entries, and getMessageQueue creates it lazily.
	 */
	private ArrayList currentMessages;
	/**
	 * The message on display; it is cleared once its expiry passes, and it is replaced by a
	 * higher-priority entry or a newer entry of equal priority.
	 */
	private ReceivedMessage currentMessage = null;
	private long messageDuration = 10000; // default display time is 10 seconds
	/**
	 * Period of the timer that reruns processMessageQueue, so if no new status arrives, a message
	 * can stay shown for up to about this long after it expires.
	 */
	private int defaultTimerInterval = 5000; // default re-evaluation time is 5
												// seconds

	/**
	 * Constructor
	 */
	public StatusBarPanel() {
		super();
		initializeComponents();
	}

	/**
	 * Constructor
	 * 
	 * @param defaultMessageDuration
	 *            The length of time a regular status message is displayed,
	 *            unless the message sets its own duration.
	 */
	public StatusBarPanel(long defaultMessageDuration) {
		this();
		messageDuration = defaultMessageDuration;
	}

	/**
	 * This is the entry point to the panel. Use it to send messages to the
	 * status bar.
	 */
	public void setStatus(StatusMessage statusMessage) {
		ReceivedMessage rm = new ReceivedMessage(statusMessage);
		getMessageQueue().add(rm);
		processMessageQueue();
		// processMessageQueue stops the timer when it leaves the queue empty, for example when the
		// only entry was a process message. The timer is restarted here regardless, and the next
		// tick stops it again if nothing is queued.
		if (timer.isRunning() == false) {
			timer.start();
		}

	}

	/**
	 * Set the default length of time (in milliseconds) a status message is
	 * displayed if it does not explicitly have a set duration value. The
	 * default value is 10 seconds.
	 */
	public void setDefaultMessageDuration(long milliseconds) {
		messageDuration = milliseconds;
	}

	/**
	 * Returns the text of the message currently on display
	 */
	public String getCurrentMessage() {
		return statusLabel.getText();
	}

	/**
	 * Returns the process-running flag.
	 */
	public boolean isProcessRunnning() {
		return processRunning;
	}

	/**
	 * Creates the queue on first use, so callers never receive null.
	 */
	private ArrayList getMessageQueue() {
		if (currentMessages != null) {
			return currentMessages;
		} else {
			currentMessages = new ArrayList();
			return currentMessages;
		}
	}

	private ArrayList getProcessQueue() {
		if (processes != null) {
			return processes;
		} else {
			processes = new ArrayList();
			return processes;
		}
	}

	/**
	 * Action 1 records the wrapper, action -1 removes the first recorded entry with the same
	 * handle, and any other action only refreshes the button. With at least one entry, the button
	 * shows the progress image, a border and a tooltip listing the process names; otherwise it is
	 * blanked and made unfocusable.
	 */
	private void processProcessMessage(ReceivedMessage rm) {
		StatusProcessMessage spm = (StatusProcessMessage) rm.getStatusMessage();
		ArrayList processQueue = getProcessQueue();

		// 1 adds a process, -1 removes it
		if (spm.getProcessAction() == 1) {
			if (processQueue.contains(rm) == false) {
				processQueue.add(rm);
			}
		} else if (spm.getProcessAction() == -1) {
			ReceivedMessage handleMessage = null;
			for (int i = 0; i < processes.size(); i++) {
				ReceivedMessage msg = (ReceivedMessage) processes.get(i);
				StatusProcessMessage statusMsg = (StatusProcessMessage) msg.getStatusMessage();
				if (statusMsg.getProcessHandle() == spm.getProcessHandle()) {
					processes.remove(msg);
					break;
				}
			}
		}
		processes = processQueue;
		
		if (processes != null && processes.size() > 0) {

			processIconButton
					.setIcon(new ImageIcon(getClass().getResource(
							"/image/progress.gif")));
			processIconButton.setToolTipText("");
			processIconButton.setContentAreaFilled(true);
			processIconButton.setBorderPainted(true);
			processIconButton.setFocusable(true);
			processIconButton.setToolTipText(createProcessListString(true, false));
		} else {
			
			processIconButton.setIcon(null);
			processIconButton.setToolTipText("");
			processIconButton.setContentAreaFilled(false);
			processIconButton.setBorderPainted(false);
			processIconButton.setFocusable(false);
		}

	}

	/**
	 * Maps the message type to a 16-pixel image: 1 is information, 2 is warning and 64 is error.
	 * Any other type, or any failure loading the resource, yields no icon.
	 */
	private Icon getImageIcon(int messageType) {
		ImageIcon icon = null;
		;
		try {

			switch (messageType) {
			case 1:
				icon = new ImageIcon(getClass().getResource(
						"/image/inform_msg_16.gif"));
				break;
			case 2:
				icon = new ImageIcon(getClass().getResource(
						"/image/warning_msg_16.gif"));
				break;
			case 64:
				icon = new ImageIcon(getClass().getResource(
						"/image/error_msg_16.gif"));
				break;
			default:
			}
			return icon;
		} catch (Exception e) {
			return null;
		}

	}

	private void processMessageQueue() {
		ArrayList messageQueue = getMessageQueue();
		// Removals go to this copy so the loop over the live queue keeps its indexes; the copy
		// becomes the queue at the end. A single timestamp below is used for every expiry check in
		// this pass.
		ArrayList tempQueue = new ArrayList(messageQueue);
		long timeStamp;

		if (timer.isRunning()) {
			timer.stop();
		}

		timeStamp = System.currentTimeMillis();

		// check if message has expired
		if (currentMessage != null && timeStamp > currentMessage.getExpirationTime())
			currentMessage = null;

		try {

			if (messageQueue.size() > 0) {

				for (int i = 0; i < messageQueue.size(); i++) {
					ReceivedMessage rm = (ReceivedMessage) messageQueue.get(i);

					// Process messages are handled once and taken out of the queue, so they never
					// compete for the status line.
					if (rm.getStatusMessage() instanceof StatusProcessMessage) {
						processProcessMessage(rm);
						tempQueue.remove(rm);
					} else {
						if (timeStamp > rm.getExpirationTime()) {
							tempQueue.remove(rm);
						} else {

							// A lower priority number wins, and on equal priority the later start
							// time wins. For example, with priority 2 shown, an arriving priority
							// 1 message takes over. The current message competes as well, since it
							// stays in the queue until it expires.
							if (currentMessage == null) {
								currentMessage = rm;
							} else if (rm.getStatusMessage()
									.getMessagePriority() < currentMessage
									.getStatusMessage().getMessagePriority()) {
								currentMessage = rm;
							} else if (rm.getStatusMessage()
									.getMessagePriority() == currentMessage
									.getStatusMessage().getMessagePriority()
									&& rm.getStartTime() > currentMessage
											.getStartTime()) {
								currentMessage = rm;
							}
						}
					}
				}

				// The label is only updated when the queue held at least one entry. A raised bevel
				// marks that a detail message can be opened by clicking.
				if (currentMessage != null) {
					statusLabel.setText(currentMessage.getStatusMessage()
							.getStatusBarMessage());
					statusLabel.setIcon(getImageIcon(currentMessage
							.getStatusMessage().getMessageType()));

					String verboseMessage = currentMessage.getStatusMessage()
							.getVerboseMessage();

					if (verboseMessage != null && verboseMessage.length() > 0) {
						statusTextPanel.setFocusable(true);
						statusTextPanel.setBorder(BorderFactory
								.createRaisedBevelBorder());
					} else {
						statusTextPanel.setFocusable(false);
						statusTextPanel.setBorder(null);
					}
				} else {
					// With nothing valid to show, the label, icon and border are cleared.
					statusLabel.setText("");
					statusLabel.setIcon(null);
					statusTextPanel.setFocusable(false);
					statusTextPanel.setBorder(null);
					currentMessage = null;
				}

				currentMessages = tempQueue;
			}
		} catch (Exception e) { // errors are ignored
		}

		// Any exception above is discarded without replacing the queue, and the timer state is
		// still settled here: it runs only while entries remain.
		if (currentMessages != null && currentMessages.size() > 0) {
			if (timer.isRunning() == false) {
				timer.start();
			}

		} else {
			if (timer.isRunning()) {
				timer.stop();
			}
		}

	}

	/**
	 * The left grid cell (column 0, weight 1) stretches and holds the status label. The right cell
	 * keeps a fixed width and holds an etched divider, a 24-pixel-high rigid strut and the process
	 * button. The timer is created here but not started, because setStatus starts it.
	 */
	private void initializeComponents() {
		statusPanel = new JPanel();
		statusTextPanel = new JPanel();
		statusProcessPanel = new JPanel();

		statusLabel = new JLabel();
		iconLabel = new JLabel();

		statusPanel.setLayout(new GridBagLayout());
		statusPanel.setBorder(BorderFactory.createEtchedBorder());
		statusPanel.addMouseListener(new StatusPanelMouseAdapter());

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 0.0;
		gridBagConstraints1.insets = new Insets(3, 3, 3, 3);

		statusLabel.setOpaque(false);
		statusLabel.setText("");
		statusTextPanel.setLayout(new BorderLayout());
		statusTextPanel.add(statusLabel, BorderLayout.WEST);
		statusTextPanel.addMouseListener(new StatusTextPanelMouseAdapter());
		statusTextPanel.setFocusable(false);
		statusTextPanel.setBorder(null);

		statusPanel.add(statusTextPanel, gridBagConstraints1);

		statusProcessPanel.setLayout(new BoxLayout(statusProcessPanel,
				BoxLayout.X_AXIS));
		processIconButton = new JButton();
		processIconButton.setContentAreaFilled(false);
		processIconButton.setBorderPainted(false);
		processIconButton.addActionListener(new ProcessButtonListener());
		processIconButton.setFocusable(false);
		
		JPanel divider = new JPanel();
		divider.setPreferredSize(new Dimension(2, 18));
		divider.setBorder(BorderFactory.createEtchedBorder());

		statusProcessPanel.add(divider);
		statusProcessPanel.add(Box.createRigidArea(new Dimension(0, 24)));
		statusProcessPanel.add(processIconButton);

		// The constraints object is reused, so every field is reset for the right-hand cell.
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 0.0;
		gridBagConstraints1.weighty = 0.0;
		gridBagConstraints1.insets = new Insets(0, 0, 0, 0);

		statusPanel.add(statusProcessPanel, gridBagConstraints1);

		this.setLayout(new BorderLayout());
		this.add(statusPanel, BorderLayout.CENTER);
		timer = new Timer(defaultTimerInterval, new TimerActionListener());

	}

	 /**
	  * Builds an HTML list of process names, one per line, with an optional underlined header and
	  * an optional handle after each name. It reads processes directly, and both callers first
	  * check that this list exists and is not empty.
	  */
	 private String createProcessListString(boolean addHeader,boolean
	 addHandle) {
		 StringBuffer processBuffer = new StringBuffer();
		 processBuffer.append("<html>");
	
		 if (addHeader == true) {
		 processBuffer.append("<u>"+ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentProcesses")+"</u><br><br>");
		 }
		
		 for (int i=0;i<processes.size();i++ ) {
		 ReceivedMessage rm = (ReceivedMessage) processes.get(i);
		 StatusProcessMessage spm = (StatusProcessMessage) rm.getStatusMessage();
		 processBuffer.append(spm.getProcessName());
		 if (addHandle) {
		 processBuffer.append("<t> "+ResourceBundle.getBundle("resource/easVisualizer").getString("ProcessHandleLabel")+spm.getProcessHandle());
		 }
		 processBuffer.append("<br>");
	
		 }
		 processBuffer.append("</html>");
		
		 return processBuffer.toString();
		
	 }

	/**
	 * Returns the queued messages as a numbered HTML list, sorted by ReceivedMessage.compareTo so
	 * the lowest priority number comes first and the newest first on ties. It returns null when
	 * the queue is empty or absent, and the caller then shows a fixed text instead.
	 */
	private String createMessageQueueList() {

		if (currentMessages != null && currentMessages.size() != 0) {
			StringBuffer itemBuffer = new StringBuffer();
			itemBuffer.append("<HTML>");
			StatusMessage message;
			// get the message list from the queue; sort it according to
			// priority
			Object[] objArray = new Object[currentMessages.size()];
			currentMessages.toArray(objArray);
			Arrays.sort(objArray);

			for (int i = 0; i < objArray.length; i++) {
				ReceivedMessage rm = (ReceivedMessage) objArray[i];
				message = rm.getStatusMessage();
				if (message instanceof StatusProcessMessage) {
					itemBuffer.append(Integer.toString(i + 1) + ". ");
					itemBuffer.append(ResourceBundle.getBundle("resource/easVisualizer").getString("ProcessLabel"));
					itemBuffer.append(": \n");
					itemBuffer.append(((StatusProcessMessage) message)
							.getProcessName());
				} else {
					itemBuffer.append(Integer.toString(i + 1) + ". ");
					itemBuffer.append(message.getStatusBarMessage());
				}
				itemBuffer.append("<BR>");

			}
			itemBuffer.append("</HTML>");
			return itemBuffer.toString();
		}
		return null;
	}

	/**
	 * Shows the current message and its detail text in a dialog; it does nothing when there is no
	 * current message or its detail is empty.
	 */
	private void showVerboseMessageDialog() {
		if (currentMessage != null) {
			String verboseMessage = currentMessage.getStatusMessage()
					.getVerboseMessage();
			if (verboseMessage != null && verboseMessage.length() > 0) {
				StringBuffer messageBuffer = new StringBuffer();
				messageBuffer.append("<HTML><b>");
				messageBuffer.append(ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentStatusMessageLabel"));
				messageBuffer.append(" </b>");
				messageBuffer.append(currentMessage.getStatusMessage()
						.getStatusBarMessage());
				messageBuffer.append("<BR><BR><b>");
				messageBuffer.append(ResourceBundle.getBundle("resource/easVisualizer").getString("DetailLabel"));
				messageBuffer.append("</b><BLOCKQUOTE>");
				messageBuffer.append(verboseMessage);
				messageBuffer.append("</BLOCKQUOTE></HTML>");

				EASJOptionPane.showMessageDialog(null, messageBuffer.toString(), ResourceBundle.getBundle("resource/easVisualizer").getString("StatusMessageDetail"),
						JOptionPane.INFORMATION_MESSAGE);
			}

		}
	}

	private void showProcessesDialog() {

		if (processes != null && processes.size() > 0) {
			String processList = createProcessListString(true, false);
			if (processList != null && processList.length() > 0) {
				EASJOptionPane.showMessageDialog(null, processList, ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentProcesses"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	private void showMessageQueueDialog() {
		String queueList = createMessageQueueList();

		if (queueList == null) {
			queueList = ResourceBundle.getBundle("resource/easVisualizer").getString("ThereAreNoStatusMessagesAtThisTime");
		}

		EASJOptionPane.showMessageDialog(null, queueList, ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentMessageQueue"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Wraps a status message together with its arrival time and an expiry that is fixed at
	 * construction.
	 */
	private class ReceivedMessage implements Comparable {
		private StatusMessage message;
		private long startTime;
		private long expTime;

		public ReceivedMessage(StatusMessage msg) {
			message = msg;
			startTime = System.currentTimeMillis();
			expTime = calcExpirationTime(startTime, msg.getDuration());
		}

		/**
		 * Example: with the default of 10000, a message of duration 0 arriving at time 1000
		 * expires at 11000, while one of duration 3000 expires at 4000.
		 */
		private long calcExpirationTime(long startTime, long messageDuration) {
			long result;

			// no positive duration of its own: use the panel's default
			if (messageDuration <= 0)
				result = StatusBarPanel.this.messageDuration + startTime;
			else
				result = startTime + messageDuration;

			return result;
		}

		public long getExpirationTime() {
			return expTime;
		}

		public long getStartTime() {
			return startTime;
		}

		public StatusMessage getStatusMessage() {
			return message;
		}

		/**
		 * Orders by ascending priority number, then by descending start time, matching the choice
		 * made in processMessageQueue. Any argument that is not a ReceivedMessage yields 1.
		 */
		public int compareTo(Object object) {
			if (object instanceof ReceivedMessage) {
				ReceivedMessage rm = (ReceivedMessage) object;
				if (rm.getStatusMessage().getMessagePriority() < getStatusMessage()
						.getMessagePriority())
					return 1;
				else if (rm.getStatusMessage().getMessagePriority() > getStatusMessage()
						.getMessagePriority())
					return -1;
				else if (rm.getStatusMessage().getMessagePriority() == getStatusMessage()
						.getMessagePriority()) {
					long objTS = rm.getStartTime();
					if (objTS > getStartTime())
						return 1;
					else if (objTS < getStartTime())
						return -1;
					else if (objTS == getStartTime())
						return 0;
				}
			}
			return 1;
		}

	}

	private class TimerActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			processMessageQueue();
		}

	}

	private class ProcessButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			showProcessesDialog();
		}

	}

	private class StatusPanelMouseAdapter extends MouseAdapter {

		/**
		 * A release with both Shift and Control held shows the whole queue.
		 */
		public void mouseReleased(MouseEvent e) {
			if (e.isShiftDown() && e.isControlDown())
				showMessageQueueDialog();
		}
	}

	private class StatusTextPanelMouseAdapter extends MouseAdapter {

		/**
		 * On the text area, a plain release shows the current message's detail instead.
		 */
		public void mouseReleased(MouseEvent e) {
			if (e.isShiftDown() && e.isControlDown())
				showMessageQueueDialog();
			else
				showVerboseMessageDialog();
		}
	}
}
