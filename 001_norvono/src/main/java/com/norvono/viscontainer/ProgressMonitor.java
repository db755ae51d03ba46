package com.norvono.viscontainer;

import com.norvono.viscontainer.viewinterfaces.status.StatusListener;
import com.norvono.viscontainer.viewinterfaces.status.StatusProcessMessage;

/**
 * Use this class to broadcast to listeners that the status has changed for a
 * given process.<br>
 */
public class ProgressMonitor {
    private String messageText;
    private StatusProcessMessage message;
    private long handle;
    private StatusListener statusListener;

    /**
     * Constructor for the ProgressMonitor object
     * 
     * @param statusListener The view.
     * @param messageText Text describing the process.
     */
    ProgressMonitor(
            StatusListener statusListener,
            String messageText) {

        this.statusListener = statusListener;
        this.messageText = messageText;
    }

    /**
     * Indicate a process has started.
     */
    public void indicateProgressStart() {
        this.message = new StatusProcessMessage();
        this.handle = message.startProcess(messageText);
        statusListener.statusMessageReceived(message);
    }

    /**
     * Indicate a process has ended.
     */
    public void indicateProgressEnd() {
        message.stopProcess(handle);
        statusListener.statusMessageReceived(message);
    }

}
