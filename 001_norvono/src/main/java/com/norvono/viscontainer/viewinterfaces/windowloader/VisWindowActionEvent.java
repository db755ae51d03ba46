/*
 * Carries one window notification: an int action type, such as the inherited WINDOW_CREATED or
 * WINDOW_ACTIVATED constants, together with the window, its internal frame and extra arguments.
 * The constructor sets every field, and only getters follow.
 */
package com.norvono.viscontainer.viewinterfaces.windowloader;

import com.norvono.viscontainer.swingcomponents.easinternalframe.EASJInternalFrame;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

public class VisWindowActionEvent implements VisWindowActionConstants{
    private int windowActionType = -1;
    private VisualizerWindow visualizerWindow;
    private EASJInternalFrame visualizerFrame;
    private Object[] args;

    public VisWindowActionEvent(int windowActionType, VisualizerWindow visualizerWindow, EASJInternalFrame visualizerFrame, Object[] args ) {
        super();
        this.windowActionType = windowActionType;
        this.visualizerWindow = visualizerWindow;
        this.visualizerFrame = visualizerFrame;
        this.args = args;
    }

    public int getWindowActionType() {
        return windowActionType;
    }

    public VisualizerWindow getVisualizerWindow() {
        return visualizerWindow;
    }

    public EASJInternalFrame getVisualizerInternalFrame() {
        return visualizerFrame;
    }

    /**
     * The stored array itself is returned, so any change to its elements is seen by every later
     * reader of this event.
     */
    public Object[] getArgs() {
        return args;
    }

}
