/*
 * Describes the alert summary window to the window framework: its actions, title, icon, size,
 * window class and constructor parameter types. Each of the four actions is bound to the
 * WindowRequestListener passed in. The window class and the parameter types are both loaded by
 * name and describe a constructor that takes one WindowRequestListener. The window is marked as
 * single-instance.
 */
package com.norvono.viscontainer.inboxwindow;

import com.norvono.viscontainer.actions.alert.ShowAllAlertsAction;
import com.norvono.viscontainer.actions.alert.ShowAttributeAlertsAction;
import com.norvono.viscontainer.actions.alert.ShowEventAlertsAction;
import com.norvono.viscontainer.actions.alert.ShowRoleAlertsAction;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class describes the properties of the alert summary window.
 *
 */
public class AlertSummaryWindowDescriptor implements WindowDescriptor {

    /** Creates a new instance of AlertSummaryWindowDescriptor */
    public AlertSummaryWindowDescriptor() {
    }

    /**
     * Each call builds new action objects in the order all, attribute, role, event, and all of
     * them share the same listener.
     */
    public Action[] createActions(WindowRequestListener windowRequestListener) {
        return new Action[] {
                new ShowAllAlertsAction(windowRequestListener),
                new ShowAttributeAlertsAction(windowRequestListener),
                new ShowRoleAlertsAction(windowRequestListener),
                new ShowEventAlertsAction(windowRequestListener)
        };
    }

    public String getWindowTitle() {
        // The bundle is looked up on every call, and a missing "AlertSummary" key makes getString
        // throw MissingResourceException.
        ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");
        return rb.getString("AlertSummary");
    }

    public Icon getIcon() {
        // The leading slash resolves the image from the classpath root rather than relative to
        // this class's package.
        return new ImageIcon(getClass().getResource("/image/alert_msg.gif"));
    }

    /**
     * limitBounds and both ratios are ignored, so the result is 800 by 600 for any input.
     */
    public java.awt.Dimension getPreferredWindowSize(java.awt.Dimension limitBounds, int ratioX, int ratioY) {
        return new java.awt.Dimension(800, 600);
    }

    public Class getWindowClass() {
        Class clazz = null;
        try {
            // A missing class becomes an unchecked NoClassDefFoundError, with the
            // ClassNotFoundException kept as its cause.
            clazz = Class.forName(
                "com.norvono.viscontainer.inboxwindow.AlertSummaryWindow"
            );
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }

        return clazz;
    }

    public boolean isSingleInstanceWindow() {
        return true;
    }

    /**
     * The array has exactly one entry, matching the single listener argument the window class is
     * expected to take.
     */
    public Class[] getWindowConstructorParamTypes() {
        Class clazz = null;
        try {
            clazz = Class.forName(
                "com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener"
            );
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }

        return new Class[] {clazz};
    }
}
