/*
 * An internal frame that numbers each instance in creation order and can find the visualizer
 * window placed in its content pane.
 */
package com.norvono.viscontainer.swingcomponents.easinternalframe;

import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.Component;

public class EASJInternalFrame extends javax.swing.JInternalFrame {
    private static int frameCount = -1;
    private int frameNumber;

    public EASJInternalFrame() {
      super();
      // The counter starts at -1, so the first frame gets number 0.
      frameNumber = ++frameCount;
    }

    public void setWaiting(boolean waiting) {
    }

    public VisualizerWindow getVisualizerWindow() {

        Component[] components = this.getContentPane().getComponents();
        VisualizerWindow visWindow = null;
        // Only direct children are checked. The first match wins, and null is returned if there is
        // none.
        for (int i=0; i<components.length; i++) {
          if (components[i] instanceof VisualizerWindow) {
            visWindow = (VisualizerWindow)components[i];
            break;
          }
        }
        return visWindow;
      }

    public int getFrameNumber() { return frameNumber; }


}
