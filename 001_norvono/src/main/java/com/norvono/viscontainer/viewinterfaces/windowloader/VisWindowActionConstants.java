package com.norvono.viscontainer.viewinterfaces.windowloader;

/**
 * Action type codes read through VisWindowActionEvent.getWindowActionType() and compared by value.
 */
public interface VisWindowActionConstants {
    // used to give notification that a window has been created
    public static final int WINDOW_CREATED = 0;
    // used to give notification that a window has been activated
    public static final int WINDOW_ACTIVATED = 1;
}
