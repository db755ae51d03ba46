package com.norvono.swing.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

public class ActionSupport {
	/**
	 * Duplicates are allowed: a listener added twice is called twice per event, and each remove
	 * drops only its first occurrence.
	 */
	protected ArrayList listenerList;
	protected Object sourceObj;

	public ActionSupport(Object sourceObj) {
		this.sourceObj = sourceObj;
		this.listenerList = new ArrayList();
	}
	/**
	 * Add an ActionListener to this ActionSupport object's listener list.
	 * @param listener the listener to add
	 */
	public void addActionListener(ActionListener listener) {
		listenerList.add(listener);
	}

	/**
	 * remove the listener to this ActionSupport object's listener list.
	 * @param listener the listener to remove
	 */
	public void removeActionListener(ActionListener listener) {
		listenerList.remove(listener);
	}

	/**
	 * get the listeners in this ActionSupport object's listener list.
	 * @return the registered listeners
	 */
	public ActionListener[] getActionListeners() {
		// This returns a new array in registration order; changing the array does not change the
		// listener list.
		return (ActionListener[])(listenerList.toArray(new ActionListener[0]));
	}

	/**
	 * Call actionPerformed for every registered ActionListener.
	 * @param event the event to fire
	 */
	public void fireAction(ActionEvent event) {
		// Listeners are called in registration order on the caller's thread; adding or removing a
		// listener inside actionPerformed can make the iterator throw
		// ConcurrentModificationException.
		Iterator listenerIter = listenerList.iterator();
		while (listenerIter.hasNext()) {
			ActionListener l = (ActionListener)listenerIter.next();
			// An exception from one listener propagates and skips the listeners after it.
			l.actionPerformed(event);
		}
	}
	/**
	 * Create an ActionEvent and then call actionPerformed for every registered
	 * ActionListener.
	 * @param id the id part of the event to fire
	 * @param command the action command part of the event to fire
	 */
	public void fireAction(int id, String command) {
		// Every created event carries the source given to the constructor.
		fireAction(new ActionEvent(sourceObj, id, command));
	}

	/**
	 * Create an ActionEvent and then call actionPerformed for every registered
	 * ActionListener.
	 * @param id the id part of the event to fire
	 * @param command the action command part of the event to fire
	 * @param modifiers the modifiers part of the event to fire
	 */
	public void fireAction(int id, String command, int modifiers) {
		fireAction(new ActionEvent(sourceObj, id, command, modifiers));
	}

	/**
	 * Create an ActionEvent and then call actionPerformed for every registered
	 * ActionListener.
	 * @param id the id part of the event to fire
	 * @param command the action command part of the event to fire
	 * @param when the timestamp part of the event to fire
	 * @param modifiers the modifiers part of the event to fire
	 */
	public void fireAction(int id, String command, long when, int modifiers) {
		fireAction(new ActionEvent(sourceObj, id, command, when, modifiers));
	}


}
