package com.norvono.viscontainer.mementos;

import java.awt.Rectangle;

/**
 * Saved state of one visualizer window: its name and bounds.
 */
public class VisualizerWindowMemento {

    private String name;

    private Rectangle bounds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }
}
