/*
 * Replaces the JGraph UI's mouse handler with one that passes graph mouse presses, releases,
 * drags, enters and exits to registered GraphUIMouseEventListener objects. Release, drag, enter
 * and exit run the inherited handling first and then notify listeners, while press notifies
 * listeners first. For a press with Shift held down, the inherited press handling is skipped, so
 * only the listeners see that press. Listeners are kept in one untyped list owned by the UI and
 * are called in registration order.
 */
package com.norvono.viscontainer.graph;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import org.jgraph.plaf.basic.BasicGraphUI;

public class BaseGraphUI extends BasicGraphUI implements GraphUIMouseEventProvider {
    private CellClickEvent cellClickEvent;
    /**
     * add does not check for duplicates, so a listener registered twice is notified twice per
     * event, and remove takes out one occurrence at a time.
     */
    private ArrayList listenerList = new ArrayList();

    /**
     * The listener returned here is the one installed as the graph's mouse listener, so every
     * mouse event goes through CustomHandler.
     */
    public MouseListener createMouseListener() {
        return new CustomHandler();
    }

    public void addGraphUIMouseEventListener(GraphUIMouseEventListener listener) {
        listenerList.add(listener);
    }

    public void removeGraphUIMouseEventListener(GraphUIMouseEventListener listener) {
        if(listenerList.contains(listener))
            listenerList.remove(listener);
    }

    /**
     * Each throw method walks the list by index and calls one listener method per entry, so an
     * empty list sends nothing.
     */
    private void throwGraphUIMouseReleasedEvent(MouseEvent mouseEvent) {
        if(listenerList != null)
            for(int i = 0; i < listenerList.size(); i++)
                ((GraphUIMouseEventListener)listenerList.get(i)).GraphUICellMouseReleased(mouseEvent);

    }

    private void throwGraphUIMousePressedEvent(MouseEvent mouseEvent) {
        if(listenerList != null)
            for(int i = 0; i < listenerList.size(); i++)
                ((GraphUIMouseEventListener)listenerList.get(i)).GraphUICellMousePressed(mouseEvent);

    }

    private void throwGraphUIMouseDraggedEvent(MouseEvent mouseEvent) {
        if(listenerList != null)
            for(int i = 0; i < listenerList.size(); i++)
                ((GraphUIMouseEventListener)listenerList.get(i)).GraphUICellMouseDragged(mouseEvent);

    }

    private void throwGraphUIMouseEnteredEvent(MouseEvent mouseEvent) {
        if(listenerList != null)
            for(int i = 0; i < listenerList.size(); i++)
                ((GraphUIMouseEventListener)listenerList.get(i)).GraphUICellMouseEntered(mouseEvent);

    }

    private void throwGraphUIMouseExitedEvent(MouseEvent mouseEvent) {
        if(listenerList != null)
            for(int i = 0; i < listenerList.size(); i++)
                ((GraphUIMouseEventListener)listenerList.get(i)).GraphUICellMouseExited(mouseEvent);

    }

    private class CustomHandler extends BasicGraphUI.MouseHandler {

        public void mouseReleased(MouseEvent e) {
            // The inherited release handling runs before listeners, so they see the graph state
            // after it.
            super.mouseReleased(e);
            throwGraphUIMouseReleasedEvent(e);
        }

        public void mousePressed(MouseEvent e) {
            // Listeners are told of the press before the inherited handling runs, and a
            // Shift-press never reaches that handling at all.
            throwGraphUIMousePressedEvent(e);
            if(!e.isShiftDown())
                super.mousePressed(e);
        }

        public void mouseDragged(MouseEvent e) {
            super.mouseDragged(e);
            throwGraphUIMouseDraggedEvent(e);
        }

        public void mouseEntered(MouseEvent e) {
            super.mouseEntered(e);
            throwGraphUIMouseEnteredEvent(e);
        }

        public void mouseExited(MouseEvent e) {
            super.mouseExited(e);
            throwGraphUIMouseExitedEvent(e);
        }

        public CustomHandler() {
            super();
        }
    }
}
