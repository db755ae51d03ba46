package com.norvono.swing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Abstract class that configures JList menus
 */
public abstract class AbstractJListPopupMenuProducer extends AbstractPopupMenuProducer {

    /**
     * Selects the list item the popup will act on before it is shown. The component is always
     * cast to JList, so subclasses must only be used with lists.
     */
    protected void adjustFocusItem(MouseEvent event, JComponent component) {
        JList list = (JList) component;
        if (event.getButton() != MouseEvent.NOBUTTON) {
            // mouse button pressed: select the item under the cursor unless only CTRL is held
            if (!isOnlyCtrlDown(event)) {
                int index = list.locationToIndex(event.getPoint());
                if (index < 0 || !list.getCellBounds(index, index).contains(event.getPoint())) {
                    throw new IllegalArgumentException("No list item at " + event.getPoint());
                }
                list.setSelectedIndex(index);
            }
        } else if (list.getModel().getSize() > 0 && list.getSelectedIndex() == -1) {
            // keyboard invocation: an existing selection is kept, else the first item is taken
            list.setSelectedIndex(0);
        }
    }

    protected Point getPopupPoint(MouseEvent event, JComponent component) {
        JList list = (JList) component;
        Point point = event.getPoint();
        if (event.getButton() == MouseEvent.NOBUTTON && list.getSelectedIndex() >= 0) {
            // No mouse position available: center the popup on the selected item
            Rectangle r = list.getCellBounds(list.getSelectedIndex(), list.getSelectedIndex());
            point.setLocation(r.x + (r.width / 2), (r.y + (r.height / 2)) - 1);
        }
        return point;
    }
}
