/*
 * Shows status messages in a Swing status bar. Each message passed to setStatus is stamped with
 * its arrival and expiry time and queued, and the queue is reviewed at once and then on each tick
 * of a Swing timer. On each pass, process start and stop messages leave the queue and update a
 * list of running processes, which appears as an animated icon button whose tooltip and click
 * dialog name them. Other messages are dropped once expired, and of the rest the one with the
 * lowest priority value, newest first on ties, is shown with a type icon. Clicking the text opens
 * that message's detail text when it has one, and a Ctrl+Shift click lists the whole queue sorted
 * by the same rule; the timer is stopped whenever a pass leaves the queue empty.
 */
package com.norvono.viscontainer.swingcomponents.statusbar;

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
 *  StatusBarPanel is a status bar that can receive a StatusMessage object and 
 *  display the appropriate information.
 */
public class StatusBarPanel extends JPanel 
{
    /**
     * Shows the chosen message's short text and type icon; its text is also what getCurrentMessage
     * returns.
     */
    private JLabel statusLabel;
    private JPanel statusPanel;
    private JPanel statusTextPanel;
    private JPanel statusProcessPanel;
    private JLabel iconLabel;
    private JButton processIconButton;
    /**
     * Set only by processProcessMessage: true while at least one started process has not been
     * matched by a stop.
     */
    private boolean processRunning = false;
        
    /**
     * Calls processMessageQueue every defaultTimerInterval ms; it is created last in
     * initializeComponents, and setStatus and processMessageQueue both rely on it existing.
     */
    private Timer timer;
    /**
     * ReceivedMessage wrappers of process start messages not yet matched by a stop; created on
     * first use by getProcessQueue.
     */
    private ArrayList processes;
    /**
     * Pending non-process messages, expired ones included until the next pass removes them;
     * created on first use by getMessageQueue.
     */
    private ArrayList currentMessages;
    /**
     * The message on display; kept from pass to pass until it expires or a message that ranks
     * higher replaces it.
     */
    private ReceivedMessage currentMessage = null;
    /**
     * Used as expiry when a message's own duration is zero or negative; it is read when each
     * message is wrapped, so a change affects only messages received later.
     */
    private long messageDuration = 1000 * 10; //In case we don't get a duration, default to 10 seconds
    /**
     * Expiry is only checked on these ticks, so a message can stay visible for up to about this
     * long after its expiry time.
     */
    private int defaultTimerInterval = 5000;  //Interval in which to check status messages
                                            
    /**
     * initializeComponents builds the bar and creates the timer, and every other method assumes
     * both exist.
     */
    public StatusBarPanel() 
    {
        super();
        initializeComponents();        
    }
    
    public StatusBarPanel(long inMessageDuration)
    {
        this();
        messageDuration = inMessageDuration;        
    }
    
    /**
     * Used to send this StatusBar a detailed status message
     * @param status StatusMessage object containing all of the relevant information
     */
    public void setStatus(StatusMessage status)
    {
        // Wrapping stamps the arrival time now, so expiry counts from this call, not from when the
        // StatusMessage was made.
        ReceivedMessage msg = new ReceivedMessage(status);
        
        getMessageQueue().add(msg);        
        // The pass runs at once so a new message, or a process start or stop, shows without
        // waiting for a tick.
        processMessageQueue();
        
        // A pass that leaves the queue empty stops the timer, so this restarts it anyway; the next
        // tick then finds the queue empty and stops it again.
        if (!timer.isRunning())
            timer.start();
    }
    
    /**
     * The number of milliseconds that the StatusBarPanel should display a message after receipt.
     * @param inMessageDuration message duration in milliseconds.  Defaults to 10 seconds if not called.
     */
    public void setDefaultMessageDuration(long inMessageDuration)
    {
        // Like the constructor argument, this only affects messages wrapped after the call.
        messageDuration = inMessageDuration;
    }
    
    /**
     * Returns the current message displayed by the StatusBarPanel. 
     * @return The text of the message displayed by the StatusBarPanel.
     */
    public String getCurrentMessage()
    {
        // Returns the empty string when nothing is shown, because the label is cleared rather than
        // hidden.
        return statusLabel.getText();
    }
    
    /**
     * Returns true if a running process is being displayed, false otherwise.
     * @return Whether or not the Icon is currently on the screen
     */
    public boolean isProcessRunnning()
    {
        // Changes only when a process message is handled, not on timer ticks.
        return processRunning;
    }
                
    /**
     * Creates the queue on first use so callers never see null, and returns the same list object
     * on each later call.
     */
    private ArrayList getMessageQueue()
    {
       if (currentMessages != null)
            return currentMessages;
       
        currentMessages = new ArrayList();        
        return currentMessages; 
    }
        
    private ArrayList getProcessQueue()
    {
        if (processes != null)
            return processes;
        
        processes = new ArrayList();
        return processes;               
    }
   
    private void processProcessMessage(ReceivedMessage msg)
    {
        // processMessageQueue passes only messages whose StatusMessage is a StatusProcessMessage,
        // which this cast depends on.
        StatusProcessMessage statusMessage = (StatusProcessMessage) msg.getStatusMessage();
        
        ArrayList tmpProcesses = getProcessQueue();
        
        // A start registers the process and a stop removes the first entry with the same handle. Any
        // other value leaves the list unchanged.
        if (statusMessage.getProcessAction() == StatusProcessMessage.PROCESS_START)
        {
            // contains compares with equals, which ReceivedMessage does not override, so each new
            // wrapper counts as new: two starts with the same handle give two entries, and each
            // stop removes only one.
            if (!tmpProcesses.contains(msg))
                tmpProcesses.add(msg);
        }
        else if (statusMessage.getProcessAction() == StatusProcessMessage.PROCESS_STOP)
        {
            ReceivedMessage remMsg = null;
            
            // The loop reads the processes field, which getProcessQueue has just made non-null and
            // which is the same list as tmpProcesses. Breaking right after the remove keeps the
            // index from skipping, and a stop with no matching handle changes nothing.
            for (int i = 0;i<processes.size();i++)
            {
                ReceivedMessage tmp = (ReceivedMessage)processes.get(i); 
                                                   
                if ( ((StatusProcessMessage)tmp.getStatusMessage()).getProcessHandle() == 
                     statusMessage.getProcessHandle())
                {                                        
                    processes.remove(tmp);
                    break;
                }                
            }
        }
        
        processes = tmpProcesses;
        
        if (processes != null && processes.size() > 0)
        {
            //Make Some Noise!
            processRunning = true;
            // The animated GIF is loaded from the classpath root, and making the button its image
            // observer repaints the button for each new frame so the icon animates.
            ImageIcon imageIcon = new ImageIcon(getClass().getResource("/image/ajax-loader_snake.gif"));
                        
            processIconButton.setIcon(imageIcon);    
            imageIcon.setImageObserver(processIconButton);
                
            // The tooltip lists process names under a title but without handles, and is rebuilt on
            // every start and stop so it matches the list.
            processIconButton.setToolTipText("");                
            processIconButton.setContentAreaFilled(true);
            processIconButton.setBorderPainted(true);
            processIconButton.setFocusable(true);
            processIconButton.setToolTipText(createProcessListString(true, false));
            
            processIconButton.repaint();
            this.repaint();
            // updateUI reinstalls the look-and-feel delegates of the button and this panel after
            // the repaint requests.
            processIconButton.updateUI();
            this.updateUI();
        }
        else
        {
            //Shut Up
            processRunning = false;
            // With no process left the button keeps its place but shows nothing and takes no
            // focus; clicks still reach ProcessButtonListener, and showProcessesDialog then shows
            // nothing.
            processIconButton.setIcon(null);
            processIconButton.setToolTipText("");
            processIconButton.setContentAreaFilled(false);
            processIconButton.setBorderPainted(false);
            processIconButton.setFocusable(false);            
        }
    }
    
    private Icon getImageIcon(int iconType)
    {
        ImageIcon icon = null;
        
        try
        {
            // Only the three message types have icons. Any other type, or a failure while loading the
            // resource, yields null and the label shows no icon.
            switch(iconType)
            {
                case StatusMessage.MESSAGE_TYPE_INFORMATION:icon = new ImageIcon(getClass().getResource("/image/inform_msg_16.gif"));break;
                case StatusMessage.MESSAGE_TYPE_WARNING:icon = new ImageIcon(getClass().getResource("/image/warning_msg_16.gif"));break;
                case StatusMessage.MESSAGE_TYPE_ERROR:icon = new ImageIcon(getClass().getResource("/image/error_msg_16.gif"));break;
            }
        }
        catch (Exception e)
        {}
        
        return icon;
    }
    
    private void processMessageQueue() 
    {
        ArrayList messages = getMessageQueue();        
        // existingMessages is the same list object as messages, not a copy, so each remove
        // shortens the list being walked; the i-- after it keeps the next element from being
        // skipped.
        ArrayList existingMessages = messages;
        
        // Stopping first means that, when the timer is started again below, its next tick counts
        // from the end of this pass.
        if (timer.isRunning())
            timer.stop();
        
        long currentTime = System.currentTimeMillis();  
        
        // An expired shown message is dropped here so it cannot win the comparison below; the
        // strict greater-than keeps a message alive at its exact expiry millisecond.
        if (currentMessage != null && currentTime > currentMessage.getExpirationTime())
            currentMessage = null;
        
        try
        {
            if (messages.size() > 0)
            {
                for (int i = 0; i < messages.size(); i++)
                {
                    ReceivedMessage message = (ReceivedMessage) messages.get(i);                    
            
                    if ( message.getStatusMessage() instanceof StatusProcessMessage)
                    {
                        // Process messages are never shown in the label: they update the process
                        // list and leave the queue in the same pass, whatever their duration.
                        processProcessMessage(message);
                        existingMessages.remove(message);
                        i--;
                    }
                    else 
                    {
                        // For example, a message received at 1,000,000 ms with the 10 s default
                        // expires at 1,010,000 and is removed by the first pass after that.
                        if (currentTime > message.getExpirationTime())
                        {
                            existingMessages.remove(message);
                            i--;
                        }
                        else
                        {
                            // A lower priority value ranks higher, and within a priority the later
                            // start time wins, while an exact tie keeps the shown message.
                            // Example: with priority 2 on display and 3 and 1 queued, priority 1
                            // wins; two of priority 1 received at 500 and 800 ms give the one at
                            // 800.
                            if (currentMessage == null)
                                currentMessage = message;
                            else
                            {
                                if (message.getStatusMessage().getMessagePriority() < 
                                    currentMessage.getStatusMessage().getMessagePriority())
                                    currentMessage = message;
                                else if (message.getStatusMessage().getMessagePriority() ==
                                    currentMessage.getStatusMessage().getMessagePriority())
                                {
                                    //Get newest message of the same priority
                                    if (message.getStartTime() > currentMessage.getStartTime())                                    
                                        currentMessage = message;
                                }
                            }
                        }
                    }
                }
            
                // Text and icon come from the winner; a raised bevel border and focusability mark
                // that it has detail text, which a click on the text panel opens.
                if (currentMessage != null)
                {
                    statusLabel.setText(currentMessage.getStatusMessage().getStatusBarMessage());
                    statusLabel.setIcon(getImageIcon(currentMessage.getStatusMessage().getMessageType()));
                    
                    String verboseMessage = currentMessage.getStatusMessage().getVerboseMessage();
                    
                    if ( verboseMessage != null && verboseMessage.length() > 0)
                    {
                        statusTextPanel.setFocusable(true);
                        statusTextPanel.setBorder(BorderFactory.createRaisedBevelBorder());
                    }
                    else
                    {
                        statusTextPanel.setFocusable(false);
                        statusTextPanel.setBorder(null);
                    }
                }
                else
                {                
                    // Reached when the queue was not empty but every entry was a process message
                    // or had expired, so the bar goes blank; an empty queue at the start of a pass
                    // leaves the display as it was.
                    statusLabel.setText("");
                    statusLabel.setIcon(null);
                    statusTextPanel.setFocusable(false);
                    statusTextPanel.setBorder(null);
                    currentMessage = null;
                }
            
                currentMessages = existingMessages;            
            }
        }
        catch(Exception e){}
                
        // This step runs even after the catch above has discarded an exception: the timer keeps
        // ticking while the queue holds anything, expired entries included, and stops once the
        // queue is empty.
        if (currentMessages != null && currentMessages.size() > 0 )
        {
            if (!timer.isRunning())
                timer.start();
        }
        else
        {
            if (timer.isRunning())
                timer.stop();                
        }
                    
        return;
    }
        
    private void initializeComponents() 
    {        
        statusPanel = new JPanel();
        statusTextPanel = new JPanel();
        statusProcessPanel = new JPanel();
        
        statusLabel = new JLabel();
        iconLabel = new JLabel();
        
        // The outer panel has one GridBagLayout row: the text panel in column 0 takes all extra
        // width, and the process panel in column 1 keeps its preferred width at the right.
        statusPanel.setLayout(new GridBagLayout());
        statusPanel.setBorder(BorderFactory.createEtchedBorder());
        // Listeners sit on both panels: this one handles only a Ctrl+Shift release, while the text
        // panel's listener also opens the detail dialog.
        statusPanel.addMouseListener(new StatusPanelMouseAdapter());        
        
        // One constraints object serves both cells; GridBagLayout keeps its own copy on each add,
        // so changing it after the first add does not move the text panel.
        GridBagConstraints gridConstraints = new GridBagConstraints();
        
        gridConstraints.fill = GridBagConstraints.BOTH;
        gridConstraints.anchor = GridBagConstraints.WEST;
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 0;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = 0.0;
        gridConstraints.insets = new Insets(3, 3, 3, 3);
        
        statusLabel.setOpaque(false);
        statusLabel.setText("");
        
        statusTextPanel.setLayout(new BorderLayout());
        // WEST keeps the label at its preferred width against the left edge of the text panel.
        statusTextPanel.add(statusLabel, BorderLayout.WEST);
        statusTextPanel.addMouseListener(new StatusTextPanelMouseAdapter());        
        statusTextPanel.setFocusable(false);
        statusTextPanel.setBorder(null);      
        
        statusPanel.add(statusTextPanel,gridConstraints);        
        
        statusProcessPanel.setLayout(new BoxLayout(statusProcessPanel, BoxLayout.X_AXIS));
                        
        processIconButton = new JButton();
        processIconButton.setContentAreaFilled(false);
        processIconButton.setBorderPainted(false);        
        processIconButton.addActionListener(new ProcessButtonListener());
        processIconButton.setFocusable(false);  
        
        // A 2 by 18 pixel panel with an etched border draws a thin vertical divider between the
        // text and the process icon.
        JPanel line = new JPanel();        
        line.setPreferredSize(new Dimension(2, 18));
        line.setBorder(BorderFactory.createEtchedBorder());        
        statusProcessPanel.add(line);
        
        // The 24-pixel-high rigid area keeps the process panel, and so the row, at least 24 pixels
        // tall even while the button has no icon.
        statusProcessPanel.add(Box.createRigidArea(new Dimension(0,24)));        
        statusProcessPanel.add(processIconButton);
                        
        gridConstraints.fill = GridBagConstraints.BOTH;
        gridConstraints.anchor = GridBagConstraints.EAST;
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 0;
        gridConstraints.weightx = 0.0;
        gridConstraints.weighty = 0.0;
        gridConstraints.insets = new Insets(0, 0, 0, 0);
        
        statusPanel.add(statusProcessPanel, gridConstraints);        
                
        this.setLayout(new BorderLayout());
        this.add(statusPanel, BorderLayout.CENTER);
        
        //Create timer with defaultInterval and event listener.
        timer = new javax.swing.Timer(defaultTimerInterval, new TimerActionListener());    
    }

    
    private class StatusPanelMouseAdapter extends MouseAdapter
    {        
        public void mouseReleased(MouseEvent e)
        {
            // Ctrl and Shift together are the only combination handled here; any other release on
            // the outer panel does nothing.
            if (e.isShiftDown() && e.isControlDown())
                showMessageQueueDialog();                   
        }
    }
   
    private class StatusTextPanelMouseAdapter extends MouseAdapter 
    {        
        public void mouseReleased(MouseEvent e)
        {
            // Any other release on the text panel calls showVerboseMessageDialog, even with no
            // detail text, and that method then returns without a dialog.
            if (e.isShiftDown() && e.isControlDown())
                showMessageQueueDialog();
            else
                showVerboseMessageDialog();            
        }
    }

    /**
     * Builds HTML with one line per process in list order, reading the processes field directly,
     * so it must only be called once that list exists. With useTitle true and processes named Load
     * and Save, the result is an underlined localized title, a blank line, then Load and Save each
     * followed by a line break. ResourceBundle.getString throws MissingResourceException if a key
     * is absent.
     */
    private String createProcessListString(boolean useTitle, boolean displayProcessHandle)
    {
        StringBuffer message = new StringBuffer();  
        
        message.append("<html>");
                        
        if (useTitle)
            message.append("<u>" + ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentProcesses") + "</u><br><br>");
        
        for (int i = 0;i<processes.size();i++)
        {
            ReceivedMessage procMsg = (ReceivedMessage)processes.get(i);
            StatusProcessMessage statusMessage = (StatusProcessMessage) procMsg.getStatusMessage();
            
            message.append(statusMessage.getProcessName());   
            
            if (displayProcessHandle)
            {
                message.append("<t> " + 
                               ResourceBundle.getBundle("resource/easVisualizer").getString("ProcessHandleLabel") + 
                               statusMessage.getProcessHandle());                
            }
                        
            message.append("<br>");
        }
        
        message.append("</html>");
        
        return message.toString();        
    }
    
    /**
     * Returns null, not an empty string, when nothing is queued, and showMessageQueueDialog
     * substitutes a localized text for that case.
     */
    private String createMessageQueueList()
    {
        if (currentMessages != null && currentMessages.size() != 0)
        {
            StringBuffer message = new StringBuffer();
            
            message.append("<HTML>");
            
            //Sort the list for displaying
            ReceivedMessage[] msgs = new ReceivedMessage[currentMessages.size()];
                                    
            // Sorting an array copy leaves the live queue's order untouched, and compareTo uses
            // the same ranking as the bar's choice of message, so the highest-ranked entry is
            // numbered 1.
            currentMessages.toArray(msgs);
            
            Arrays.sort(msgs);
            
            for (int i=0; i<msgs.length ;i++)
            {                
                StatusMessage mes = msgs[i].getStatusMessage();
                                
                if (mes instanceof StatusProcessMessage)
                {
                    message.append(Integer.toString(i+1) + ". ");
                    message.append(ResourceBundle.getBundle("resource/easVisualizer").getString("ProcessLabel"));                    
                    message.append(": \n");
                    message.append(((StatusProcessMessage) mes).getProcessName());                                
                }
                else
                {
                    message.append(Integer.toString(i+1) + ". ");
                    message.append(mes.getStatusBarMessage());
                }
                
                message.append("<BR>");                
            }
            
            message.append("</HTML>");
            
            return message.toString();
        }
        
        return null;
    }
    
    private void showVerboseMessageDialog()
    {
        // Nothing happens when no message is shown or it has no detail text, which matches the
        // flat border processMessageQueue gives the text panel in those cases.
        if (currentMessage != null)
        {
            String verboseMessage = currentMessage.getStatusMessage().getVerboseMessage();
                        
            if ( verboseMessage != null && verboseMessage.length() > 0)
            {
                final StringBuffer message = new StringBuffer();
                
                message.append("<HTML><b>");
                message.append(ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentStatusMessageLabel"));
                message.append(" </b>"); 
                message.append(currentMessage.getStatusMessage().getStatusBarMessage());                      
                                
                message.append("<BR><BR><b>");
                message.append(ResourceBundle.getBundle("resource/easVisualizer").getString("DetailLabel"));
                message.append("</b><BLOCKQUOTE>");
                message.append(verboseMessage);
                message.append("</BLOCKQUOTE></HTML>");                
                
                EASJOptionPane.showMessageDialog(null,
                                                 message.toString(),
                                                 ResourceBundle.getBundle("resource/easVisualizer").getString("StatusMessageDetail"),
                                                 JOptionPane.INFORMATION_MESSAGE);        
            }//End If there's a detail
        }        
    }
    
    private void showProcessesDialog()
    {
        // The button stays clickable after the last stop, so this check keeps an empty dialog from
        // appearing.
        if (processes != null && processes.size() > 0)
        {
            String message = createProcessListString(true, false);//Don't display the Process Handles   

            if ( message != null && message.length() > 0)
            {
                EASJOptionPane.showMessageDialog(null,
                                                 message,
                                                 ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentProcesses"),
                                                 JOptionPane.INFORMATION_MESSAGE);          
            }//End If there's a message
        }        
    }

    private void showMessageQueueDialog()
    {
        String messageQueueList = createMessageQueueList();
                        
        if (messageQueueList == null) 
            messageQueueList =
                ResourceBundle.getBundle("resource/easVisualizer").getString("ThereAreNoStatusMessagesAtThisTime");                

        EASJOptionPane.showMessageDialog(null, 
                                         messageQueueList,
                                         ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentMessageQueue"),
                                         JOptionPane.INFORMATION_MESSAGE);          
    }
    
    private class ProcessButtonListener implements ActionListener
    {
        public void actionPerformed (ActionEvent e)
        {            
            showProcessesDialog();
        }
    }
    
    /**
     * Pairs a StatusMessage with its arrival time and fixed expiry time; as an inner class it can
     * read the outer messageDuration in calcExpirationTime.
     */
    private class ReceivedMessage implements Comparable
    {
        private StatusMessage message;
        private long startTime;
        private long expTime;
        
        public ReceivedMessage(StatusMessage message)
        {
            this.message = message;
            this.startTime = System.currentTimeMillis();
            // Expiry is fixed here, so a later change to messageDuration does not shift messages
            // already queued.
            this.expTime = calcExpirationTime(this.startTime, message.getDuration());
        }
        
        public long getExpirationTime()
        {
            return expTime;
        }
        
        public long getStartTime()
        {
            return startTime;
        }
        
        public StatusMessage getStatusMessage()
        {
            return message;
        }
        
        /**
         * Orders lower priority values first and, within a priority, newer start times first.
         * Example: priority 1 against priority 2 returns -1; for two priority-1 messages started
         * at 100 and 200 ms, the one at 100 as receiver returns 1, so the newer one sorts earlier.
         * Anything that is not a ReceivedMessage compares as greater.
         */
        public int compareTo(Object o)
        {
            if (o instanceof ReceivedMessage)
            {
                ReceivedMessage msg = (ReceivedMessage) o;
                
                if (msg.getStatusMessage().getMessagePriority() < 
                    getStatusMessage().getMessagePriority())
                    return 1;
                else if (msg.getStatusMessage().getMessagePriority() > 
                    getStatusMessage().getMessagePriority())
                    return -1;
                else if (msg.getStatusMessage().getMessagePriority() == 
                    getStatusMessage().getMessagePriority())
                {
                    long msgStart = msg.getStartTime();
                    
                    if (msgStart > getStartTime())
                        return 1;
                    else if (msgStart < getStartTime())
                        return -1;
                    else if (msgStart == getStartTime())
                        return 0;
               }                   
            }
        
            //0 = equal, -1 = object being compared is less than, 1 = object being compared is greater than 
            return 1;
        }
        
        /**
         * A zero or negative duration means the default is used. Example: received at 1,000,000 ms
         * with duration 0 and the 10 s default gives 1,010,000; with duration 3,000 it gives
         * 1,003,000.
         */
        private long calcExpirationTime(long time, long duration)
        {
            if (duration <= 0)
                return (messageDuration + time);
            else
                return (time + duration);   
        }
    }
    
    
    private class TimerActionListener implements ActionListener 
    {
        public void actionPerformed(ActionEvent evt) 
        {
            // javax.swing.Timer fires its listeners on the Swing event thread, so each tick's pass
            // updates the components from that thread.
            processMessageQueue();
        }
    };

}
