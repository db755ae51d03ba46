package com.norvono.viscontainer.inboxwindow;

import java.util.List;

/**
 *
 * Interface to communicate a refresh of the inbox data.
 *
 */
public interface InboxRefreshedListener {

    /**
     * Call <code>InboxRefreshedListener.inboxRefreshed</code> to notify the listener
     * that a refresh has occurred.
     * It is expected that the
     * listener will perform the necessary functions.
     *
     * @param inboxes  List of inbox(es)
     */
    public void inboxRefreshed(List inboxes);
}
