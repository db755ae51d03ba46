package com.norvono.viscontainer.views.find.byattribute.buttonpanel;

import java.util.EventListener;

/**
 * Listens for "+" or "-" press events on the button panel.
 */
public interface AddSubtractButtonPanelListener extends EventListener {
    /**
     * Called on every registered listener, most recently added first.
     */
    public void onAddButtonPressed(AddSubtractButtonPanelEvent evt);
    public void onSubtractButtonPressed(AddSubtractButtonPanelEvent evt);
}
