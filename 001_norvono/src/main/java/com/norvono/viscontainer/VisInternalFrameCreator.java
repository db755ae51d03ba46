package com.norvono.viscontainer;

import com.norvono.viscontainer.swingcomponents.easinternalframe.EASJInternalFrame;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.Component;

/**
 * Utility to get new internal frames for visualizers.
 */

public class VisInternalFrameCreator {
    /**
     * Create a new EASJInternalFrame, with a VisualizerWindow embedded in it.
     * @param window
     * @return a new VisualizerWindow embedded in a new EASJInternalFrame.
     */
    public EASJInternalFrame createDefaultVisualizerInternalFrame(VisualizerWindow window) {
            EASJInternalFrame newFrame = createBasicVisualizerInternalFrame(window);
            newFrame.setIconifiable(true);
            newFrame.setMaximizable(true);
            newFrame.setResizable(true);
            newFrame.setClosable(true);

        return newFrame;
    }

    /**
     * Create a new minimal EASJInternalFrame
     * @param window
     * @return a minimal EASJInternalFrame
     */
    public EASJInternalFrame createBasicVisualizerInternalFrame(VisualizerWindow window) {
            EASJInternalFrame newFrame = new EASJInternalFrame();

            newFrame.setTitle(window.getWindowDescriptor().getWindowTitle());

            newFrame.setFrameIcon(window.getWindowDescriptor().getIcon());

            if (window instanceof java.awt.Component) {
                newFrame.getContentPane().add((Component)window);
            }

        return newFrame;
    }
}
