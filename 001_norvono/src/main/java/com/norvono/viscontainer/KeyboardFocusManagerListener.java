package com.norvono.viscontainer;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * The keyboard focus listener.
 *
 */
public class KeyboardFocusManagerListener implements PropertyChangeListener {

    /**
     * Last permanent focus owner reported; null until the first such event or after focus leaves.
     */
    private Component permanentFocusOwner = null;

    public KeyboardFocusManagerListener() {
    }

    public void propertyChange(PropertyChangeEvent evt) {

        String changeName;

        changeName = evt.getPropertyName();
        // Property names are matched ignoring case; all other property changes are ignored.
        if (changeName.equalsIgnoreCase("permanentFocusOwner")) {
            permanentFocusOwner = (Component) evt.getNewValue();
        }
    }

     /**
     * Gets the focus owner as a JComponent
     *
     * @return JComponent if focus owner is JComponent otherwise null
     */
    public JComponent getFocusOwner() {
        // instanceof is false for null, so a null owner also returns null.
        if (permanentFocusOwner instanceof JComponent) {
            return (JComponent) permanentFocusOwner;
        } else {
            return null;
        }
    }
}
