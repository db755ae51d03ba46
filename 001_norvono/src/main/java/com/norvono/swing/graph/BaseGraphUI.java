package com.norvono.swing.graph;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import org.jgraph.plaf.basic.BasicGraphUI;

/**
 * Graph UI that installs its own mouse handler and forwards mouse events to registered
 * GraphUIMouseEventListeners after or before jgraph's default handling.
 */
public class BaseGraphUI
    extends BasicGraphUI
    implements GraphUIMouseEventProvider {
  private CellClickEvent cellClickEvent;
  private ArrayList listenerList = new ArrayList();

  public BaseGraphUI() {
  }

  //create our own MouseListener MouseHandler
  public MouseListener createMouseListener() {
    return new CustomHandler();
  }

  //see interface
  public void addGraphUIMouseEventListener(GraphUIMouseEventListener listener) {
    // Duplicates are not checked; a listener added twice is notified twice per event.
    listenerList.add(listener);
  }

  //see interface
  public void removeGraphUIMouseEventListener(GraphUIMouseEventListener
      listener) {
    // ArrayList.remove(Object) drops only the first occurrence, so a listener added twice stays
    // registered once.
    if (listenerList.contains(listener)) {
      listenerList.remove(listener);
    }
  }

  //send out an event for mouse release event
  private void throwGraphUIMouseReleasedEvent(MouseEvent me) {
    if (listenerList != null) {
      // Listeners are notified in registration order.
      for (int i = 0; i < listenerList.size(); i++) {
        ( (GraphUIMouseEventListener) listenerList.get(i)).GraphUICellMouseReleased(
            me);
      }
    }
  }

  //send out an event for mouse pressed event
  private void throwGraphUIMousePressedEvent(MouseEvent me) {
    if (listenerList != null) {
      for (int i = 0; i < listenerList.size(); i++) {
        ( (GraphUIMouseEventListener) listenerList.get(i)).GraphUICellMousePressed(
            me);
      }
    }
  }

  //send out an event for mouse dragged event
  private void throwGraphUIMouseDraggedEvent(MouseEvent me) {
    if (listenerList != null) {
      for (int i = 0; i < listenerList.size(); i++) {
        ( (GraphUIMouseEventListener) listenerList.get(i)).GraphUICellMouseDragged(
            me);
      }
    }
  }

  //send out an event for mouse entered event
  private void throwGraphUIMouseEnteredEvent(MouseEvent me) {
    if (listenerList != null) {
      for (int i = 0; i < listenerList.size(); i++) {
        ( (GraphUIMouseEventListener) listenerList.get(i)).GraphUICellMouseEntered(
            me);
      }
    }
  }

  //send out an event for mouse exited event
  private void throwGraphUIMouseExitedEvent(MouseEvent me) {
    if (listenerList != null) {
      for (int i = 0; i < listenerList.size(); i++) {
        ( (GraphUIMouseEventListener) listenerList.get(i)).GraphUICellMouseExited(
            me);
      }
    }
  }

  //custom MouseHandler class extension to BasicGraphUI.MouseHandler
  //fire events in addition to the default handling
  private class CustomHandler
      extends MouseHandler {

    public CustomHandler() {
      // MouseHandler is an inner class of BasicGraphUI, so its constructor must be bound to this
      // UI instance.
      BaseGraphUI.this.super();
    }

    public void mouseReleased(MouseEvent evt) {
      // Default handling runs first so listeners see the graph state it leaves behind.
      super.mouseReleased(evt);
      throwGraphUIMouseReleasedEvent(evt);
    }

    public void mousePressed(MouseEvent evt) {
      // Listeners hear a press before jgraph does. With Shift held, jgraph's default press
      // handling is skipped and only the listeners act on the event.
      throwGraphUIMousePressedEvent(evt);
      if (!evt.isShiftDown()) {
        super.mousePressed(evt);
      }
    }

    public void mouseDragged(MouseEvent evt) {
      super.mouseDragged(evt);
      throwGraphUIMouseDraggedEvent(evt);
    }

    public void mouseEntered(MouseEvent e) {
      super.mouseEntered(e);
      throwGraphUIMouseEnteredEvent(e);
    }

    public void mouseExited(MouseEvent e) {
      super.mouseExited(e);
      throwGraphUIMouseExitedEvent(e);
    }

  }

}
