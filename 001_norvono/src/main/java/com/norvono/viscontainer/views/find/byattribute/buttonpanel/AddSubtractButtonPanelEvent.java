package com.norvono.viscontainer.views.find.byattribute.buttonpanel;

import java.awt.Component;
import java.util.EventObject;

/**
 * Event that is thrown when the user presses the "+" or "-" button on
 * the AddSubtractButtonPanel
 */
public class AddSubtractButtonPanelEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    /**
     * The owning component the panel was built with, passed through unchanged.
     */
    private Component componentToCloneOrSubtract;
    
    /**
     * The source is whatever the caller supplies.
     */
    public AddSubtractButtonPanelEvent(Object source, Component componentToCloneOrSubtract) {
        super(source);
        this.componentToCloneOrSubtract = componentToCloneOrSubtract;
    }
    
    public Component getComponentToCloneOrSubtract() {
        return componentToCloneOrSubtract;
    }
}
