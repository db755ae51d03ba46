/*
 * Shows a bordered column with a "+" button above a "-" button and relays each press to registered
 * AddSubtractButtonPanelListener objects. Each press builds an event carrying the component given
 * to the constructor, so listeners learn which component to add or remove. Listeners are kept in
 * an EventListenerList keyed by the listener interface's Class object. That object is loaded by
 * name on first use and cached in a static field shared by add, remove and both fire methods.
 */
package com.norvono.swing.query;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

class AddSubtractButtonPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private EventListenerList listenerList = new EventListenerList();

    /**
     * This component is reported in every event; it is set at construction and never changed.
     */
    private Component owningComponent;

    private JButton addButton;

    private JButton subtractButton;

    AddSubtractButtonPanel(Component owningComponent) {
        this.owningComponent = owningComponent;

        this.setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);

        // Pre-incremented before each use, so the add button lands in grid row 0 and the subtract
        // button in row 1.
        int rowNumber = -1;

        addButton = new JButton("+");
        addButton.getAccessibleContext().setAccessibleDescription(Utilities.getString("AddElementRow"));
        addButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Inside the anonymous listener, this refers to that listener, so it becomes the
                // event source; the owning component is reached through the outer instance.
                fireAddButtonPressed(new AddSubtractButtonPanelEvent(this, AddSubtractButtonPanel.this.owningComponent));
            }

        });
        gridbag.setConstraints(addButton, new GridBagConstraints(0, ++rowNumber, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        add(addButton);

        subtractButton = new JButton("-");
        subtractButton.getAccessibleContext().setAccessibleDescription(Utilities.getString("RemoveElementRow"));
        subtractButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                fireSubtractButtonPressed(new AddSubtractButtonPanelEvent(this, AddSubtractButtonPanel.this.owningComponent));
            }

        });
        // Only this button has a bottom inset, so there is a 5-pixel gap between the two buttons
        // and another below the pair.
        gridbag.setConstraints(subtractButton, new GridBagConstraints(0, ++rowNumber, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        add(subtractButton);
    }

    void addAddSubtractButtonPanelListener(AddSubtractButtonPanelListener asbpl) {
        // Registers under the interface's Class object, loading it on the first call; the fire
        // methods compare against the same cached object, so they find listeners added here.
        listenerList.add((addSubtractButtonPanelListenerClass == null ? (addSubtractButtonPanelListenerClass = loadClass("com.norvono.swing.query.AddSubtractButtonPanelListener")) : addSubtractButtonPanelListenerClass), asbpl);
    }

    void removeAddSubtractButtonPanelListener(AddSubtractButtonPanelListener asbpl) {
        listenerList.remove((addSubtractButtonPanelListenerClass == null ? (addSubtractButtonPanelListenerClass = loadClass("com.norvono.swing.query.AddSubtractButtonPanelListener")) : addSubtractButtonPanelListenerClass), asbpl);
    }

    private void fireAddButtonPressed(AddSubtractButtonPanelEvent asbpe) {
        Object[] listeners = listenerList.getListenerList();
        // The array holds class and listener in alternating slots, so stepping back by two from
        // the last pair notifies the most recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (addSubtractButtonPanelListenerClass == null ? (addSubtractButtonPanelListenerClass = loadClass("com.norvono.swing.query.AddSubtractButtonPanelListener")) : addSubtractButtonPanelListenerClass)) {
                ((AddSubtractButtonPanelListener) listeners[i + 1]).onAddButtonPressed(asbpe);
            }
        }
    }

    private void fireSubtractButtonPressed(AddSubtractButtonPanelEvent asbpe) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (addSubtractButtonPanelListenerClass == null ? (addSubtractButtonPanelListenerClass = loadClass("com.norvono.swing.query.AddSubtractButtonPanelListener")) : addSubtractButtonPanelListenerClass)) {
                ((AddSubtractButtonPanelListener) listeners[i + 1]).onSubtractButtonPressed(asbpe);
            }
        }
    }

    void setEnabledAddButton(boolean b) {
        addButton.setEnabled(b);
    }

    void setEnabledSubtractButton(boolean b) {
        subtractButton.setEnabled(b);
    }

    // class AddSubtractButtonPanelListener
    static Class addSubtractButtonPanelListenerClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError with the original as its cause,
     * so callers need no checked-exception handling.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException x) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}
