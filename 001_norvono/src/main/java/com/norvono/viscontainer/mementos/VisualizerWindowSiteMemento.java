package com.norvono.viscontainer.mementos;

/**
 * Saved state of the place a window type takes on the desktop: whether it was open.
 */
public class VisualizerWindowSiteMemento {

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
