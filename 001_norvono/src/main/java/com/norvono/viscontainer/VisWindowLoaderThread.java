/*
 * Loads a new visualizer window on a thread of its own: the frame is built by the creator, sized
 * by the positioner, shown by the loader, and only then is the listener told. The caller supplies
 * all collaborators and the args, which are passed through untouched into the event.
 */
package com.norvono.viscontainer;

import com.norvono.viscontainer.swingcomponents.easinternalframe.EASJInternalFrame;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.windowloader.VisWindowActionEvent;
import com.norvono.viscontainer.viewinterfaces.windowloader.VisWindowActionListener;

import javax.swing.SwingUtilities;

/**
 * Creates the internal frame of a new VisualizerWindow, positions it, loads it into the
 * desktop and then tells the listener (action type WINDOW_CREATED).
 * The Swing work is handed to the event dispatch thread.
 */
public class VisWindowLoaderThread extends Thread {
    private VisualizerWindow visualizerWindow;
    private VisInternalFrameCreator frameCreator;
    private VisInternalFramePositioner framePositioner;
    private VisInternalFrameLoader frameLoader;
    private VisWindowActionListener visWindowActionListener;
    private Object[] args;

    public VisWindowLoaderThread(VisualizerWindow theVisualizerWindow,
                                 VisInternalFrameCreator theFrameCreator,
                                 VisInternalFramePositioner theFramePositioner,
                                 VisInternalFrameLoader theFrameLoader,
                                 VisWindowActionListener theVisWindowActionListener,
                                 Object[] theArgs) {
        super("VisWindowLoaderThread");
        visualizerWindow = theVisualizerWindow;
        frameCreator = theFrameCreator;
        framePositioner = theFramePositioner;
        frameLoader = theFrameLoader;
        visWindowActionListener = theVisWindowActionListener;
        args = theArgs;
    }

    public void run() {
        // All Swing work sits in one Runnable so that creating, sizing and showing the frame
        // happen together on the event dispatch thread.
        Runnable loader = new Runnable() {
            public void run() {
                EASJInternalFrame frame = frameCreator.createDefaultVisualizerInternalFrame(visualizerWindow);
                frame.setBounds(framePositioner.getWindowBounds(visualizerWindow));
                frameLoader.displayInternalFrame(frame);

                // With no listener the window still loads; nobody is told.
                if (visWindowActionListener != null) {
                    visWindowActionListener.visWindowActionPeformed(
                        new VisWindowActionEvent(VisWindowActionEvent.WINDOW_CREATED, visualizerWindow, frame, args));
                }
            }
        };

        try {
            // SwingUtilities.invokeAndWait throws an Error when called from the event dispatch
            // thread itself, so in that case the Runnable runs directly.
            if (SwingUtilities.isEventDispatchThread()) {
                loader.run();
            } else {
                // Blocks this thread until the frame is shown and the listener has returned, so
                // the thread ends only after the load is done.
                SwingUtilities.invokeAndWait(loader);
            }
        } catch (Exception e) {
            // A failure inside the Runnable (wrapped as InvocationTargetException) or an interrupt
            // is only printed; the listener then gets no event.
            e.printStackTrace();
        }
    }
}
