package com.norvono.viscontainer.views;

import com.norvono.viscontainer.actions.VisViewAction;
import com.norvono.viscontainer.viewinterfaces.VisualizerView;

/**
 * Holds the VisViewAction and VisualizerView associated with a view in a ComboViewWindow.
 * The ComboViewWindowItem is what shows up in the view type combo box inside the ComboViewWindow.
 */
public class ComboViewWindowItem {

    private VisViewAction action;
    private VisualizerView visualizerView;
    private String name;

    /**
     * Creates an item for the given action and view
     */
    public ComboViewWindowItem(VisViewAction action, VisualizerView visualizerView) {
        this.action = action;
        if (this.action != null) {
            // View type 3 gives the name "3", the same string showCard builds, which links this
            // item to its card.
            name = Integer.toString(action.getViewType());
        }
        else {
            // A null name keeps ComboViewWindow.addViewToCard from adding this item.
            name = null;
        }
        this.visualizerView = visualizerView;
    }

    /**
     * Simply return the result of the toString() method of the VisViewAction
     */
    public String toString() {
        // Provides the combo box label; requires a non-null action.
        return (action.toString());
    }

    /**
     * Returns the view type of the VisViewAction as a string, or null if there is no action
     */
    public String getName() {
        return name;
    }

    /**
     * Return the result of the getViewType() method of the VisViewAction, or Integer.MIN_VALUE if there is no action
     */
    public int getViewType() {
        int theViewType = Integer.MIN_VALUE;

        if (action != null) {
            theViewType = action.getViewType();
        }

        return (theViewType);
    }

    /**
     * Returns the VisualizerView
     */
    public VisualizerView getVisualizerView() {
        return visualizerView;
    }
}
