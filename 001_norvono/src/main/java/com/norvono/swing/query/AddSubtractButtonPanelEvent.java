/*
 * Event passed to AddSubtractButtonPanelListener methods, carrying the component that a "+" or "-"
 * press should add or remove, along with the usual source.
 */
package com.norvono.swing.query;

import java.awt.Component;
import java.util.EventObject;

class AddSubtractButtonPanelEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private Component componentToAddOrSubtract;

    public AddSubtractButtonPanelEvent(Object source, Component componentToAddOrSubtract) {
        super(source);
        this.componentToAddOrSubtract = componentToAddOrSubtract;
    }

    public Component getComponentToAddOrSubtract() {
        return componentToAddOrSubtract;
    }

}
