package com.norvono.viscontainer.views.find.byattribute.buttonpanel;

import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * Panel that shows a button to indicate the user wishes to add an additional element type/value
 * pair, or to subtract a given element type/value pair
 */
public class AddSubtractButtonPanel extends JPanel {
   private static final long serialVersionUID = 1L;
   private EventListenerList listenerList = new EventListenerList();
   private Component owningComponent;
   private JGlassButton addButton;
   private JGlassButton subtractButton;

   public AddSubtractButtonPanel(Component owningComponent) {
      super();
      this.owningComponent = owningComponent;
      setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
      GridBagLayout g = new GridBagLayout();
      this.setLayout(g);
      
      // Starts at -1 so the pre-increment puts the first glue panel in row 0; each later component
      // takes the next row down.
      int gridyCount = -1;
      
      JPanel glue = new JPanel();
      // The top and bottom glue panels each get weighty .8 against .1 per button, so spare height
      // is split evenly above and below and the buttons stay centred.
      g.setConstraints(glue, new GridBagConstraints(0,++gridyCount,1,1,0,.8,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
      this.add(glue);
      
      this.addButton = new JGlassButton("+");
      addButton.getAccessibleContext().setAccessibleDescription(Utilities.getNLS("AddElementRow"));
      addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                    // The event carries the owning component, so a listener can tell which row's
                    // button was pressed.
                    fireAddButtonPressed(new AddSubtractButtonPanelEvent(AddSubtractButtonPanel.this, owningComponent));
            }
      });
      g.setConstraints(
              addButton, 
              new GridBagConstraints(0,++gridyCount,1,1,0,.1,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,5,0,5),0,0)
      );
      this.add(addButton);
      
      this.subtractButton = new JGlassButton("-");
      subtractButton.getAccessibleContext().setAccessibleDescription(Utilities.getNLS("RemoveElementRow"));
      subtractButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
                  fireSubtractButtonPressed(new AddSubtractButtonPanelEvent(AddSubtractButtonPanel.this, owningComponent));
          }
      });
      // The 5-pixel top inset separates this button from the add button; its left inset is 3
      // against 5 for the add button.
      g.setConstraints(
            subtractButton, 
            new GridBagConstraints(0,++gridyCount,1,1,0,.1,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,3,0,5),0,0)
      );
      this.add(subtractButton);
      
      glue = new JPanel();
      g.setConstraints(glue, new GridBagConstraints(0,++gridyCount,1,1,0,.8,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
      this.add(glue);
   }

   /**
    * Adds a AddSubtractButtonPanelListener that will be notified when the user presses the add or subtract button.
    * @param listener the listener to add to the button panel.
    */
   public void addAddSubtractButtonPanelListener(AddSubtractButtonPanelListener listener) {
      listenerList.add(AddSubtractButtonPanelListener.class, listener);
   }

   /**
    * Removes a AddSubtractButtonPanelListener from the button panel
    * the listener that will be notified when the user presses the add or subtract button.
    * @param listener the listener to remove from the button panel.
    */
   public void removeAddSubtractButtonPanelListener(AddSubtractButtonPanelListener listener) {
      listenerList.remove(AddSubtractButtonPanelListener.class, listener);
   }

   private void fireAddButtonPressed(AddSubtractButtonPanelEvent evt) {
      // EventListenerList swaps in a new array on add or remove, so listeners added or removed
      // during dispatch do not affect this loop.
      Object[] listeners = listenerList.getListenerList();
      // The list holds class and listener pairs: i is the class and i + 1 the listener. Walking
      // from the end notifies the most recently added listener first.
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == AddSubtractButtonPanelListener.class) {
            ((AddSubtractButtonPanelListener) listeners[i + 1]).onAddButtonPressed(evt);
         }
      }
   }

   private void fireSubtractButtonPressed(AddSubtractButtonPanelEvent evt) {
      Object[] listeners = listenerList.getListenerList();
      // Same pairwise walk as fireAddButtonPressed, newest listener first.
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == AddSubtractButtonPanelListener.class) {
            ((AddSubtractButtonPanelListener) listeners[i + 1]).onSubtractButtonPressed(evt);
         }
      }
   }
    
   /**
    * Sets whether the add button is enabled.
    * @param value
    */
   public void setEnabledAddButton(boolean value) {
      // The two buttons are enabled independently; neither setter touches the other button.
      addButton.setEnabled(value);
   }
   
   /**
    * Sets whether the subtract button is enabled.
    * @param value
    */
   public void setEnabledSubtractButton(boolean value) {
      subtractButton.setEnabled(value);
   }

}
