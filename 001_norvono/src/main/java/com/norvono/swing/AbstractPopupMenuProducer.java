package com.norvono.swing;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Mouse listener that shows a context menu on the component it is added to. On the platform's
 * popup trigger (press or release) the item under the mouse is selected (adjustFocusItem), then
 * the menu from getPopupMenu is shown at getPopupPoint.
 */
public abstract class AbstractPopupMenuProducer extends MouseAdapter {

    /**
     * The menu for the currently selected item, or null for none.
     */
    public abstract JPopupMenu getPopupMenu();

    /**
     * Selects the item the menu will act on.
     */
    protected abstract void adjustFocusItem(MouseEvent event, JComponent component);

    /**
     * Where the menu appears, in the component's coordinates.
     */
    protected abstract Point getPopupPoint(MouseEvent event, JComponent component);

    /**
     * True when Ctrl is the only modifier held, whatever mouse buttons are down.
     */
    protected static boolean isOnlyCtrlDown(MouseEvent event) {
        return (event.getModifiersEx() & ~(MouseEvent.BUTTON1_DOWN_MASK | MouseEvent.BUTTON2_DOWN_MASK
                | MouseEvent.BUTTON3_DOWN_MASK)) == MouseEvent.CTRL_DOWN_MASK;
    }

    public void mousePressed(MouseEvent event) {
        maybeShowPopup(event);
    }

    public void mouseReleased(MouseEvent event) {
        maybeShowPopup(event);
    }

    private void maybeShowPopup(MouseEvent event) {
        if (!event.isPopupTrigger() || !(event.getComponent() instanceof JComponent)) {
            return;
        }
        JComponent component = (JComponent) event.getComponent();
        try {
            adjustFocusItem(event, component);
        }
        catch (IllegalArgumentException outsideItems) {
            // the click was not on an item, so there is nothing for a menu to act on
            return;
        }
        JPopupMenu menu = getPopupMenu();
        if (menu != null) {
            Point point = getPopupPoint(event, component);
            menu.show(component, point.x, point.y);
        }
    }
}
