/*
 * Keeps three sets of objects (those with data, those with invalid data, and empty mandatory ones)
 * and, after every change to any of them, enables or disables each registered component. A
 * component is enabled only when at least one object has data and the other two sets are empty.
 * Separately, it passes screen update events to registered listeners, but only after firing has
 * been switched on with enableFiringScreenUpdateEvents(true). The boolean field defaults to false,
 * so no events are passed on until then.
 */
package com.norvono.swing.query;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScreenValidationMediator
{
   /**
    * Each list is used as a set: the add methods skip objects already present, so one remove call
    * fully clears an entry.
    */
   private ArrayList objectsWithData = new ArrayList();
   private ArrayList objectsWithInvalidData = new ArrayList();
   private ArrayList emptyMandatoryObjects = new ArrayList();
   private List componentsToEnableWhenUserDataIsValid;

   private List screenUpdateListeners = new ArrayList();
   private boolean fireScreenUpdateEventsEnabled;

   public ScreenValidationMediator()
   {
      super();
      componentsToEnableWhenUserDataIsValid = new ArrayList();
   }

   /**
    * A component added here keeps its current enabled state until the next add, remove or reset
    * triggers a re-evaluation.
    */
   public void addComponentToEnableWhenUserDataIsValid(Component comp)
   {
      componentsToEnableWhenUserDataIsValid.add(comp);
   }

   /**
    * Null is ignored, and adding an object already present changes nothing and triggers no
    * re-evaluation.
    */
   public void addObjectWithData(Object obj)
   {
      if (obj == null)
         return;
      
      if (!objectsWithData.contains(obj))
      {
         objectsWithData.add(obj);
         updateButtonEnabledState();
      }
   }

   public void removeObjectWithData(Object obj)
   {
      if (obj == null)
         return;

      // remove returns true only when the object was present, so the components are re-evaluated
      // only on a real change.
      if (objectsWithData.remove(obj))
         updateButtonEnabledState();
   }

   public void addObjectWithInvalidData(Object obj)
   {
      if (obj == null)
         return;
      
      if (!objectsWithInvalidData.contains(obj))
      {
         objectsWithInvalidData.add(obj);
         updateButtonEnabledState();
      }
   }

   public void removeObjectWithInvalidData(Object obj)
   {
      if (obj == null)
         return;

      if (objectsWithInvalidData.remove(obj))
         updateButtonEnabledState();
   }

   public void addEmptyMandatoryObject(Object obj)
   {
      if (obj == null)
         return;
      
      if (!emptyMandatoryObjects.contains(obj))
      {
         emptyMandatoryObjects.add(obj);
         updateButtonEnabledState();
      }
   }

   public void removeEmptyMandatoryObject(Object obj)
   {
      if (obj == null)
         return;

      if (emptyMandatoryObjects.remove(obj))
         updateButtonEnabledState();
   }

   private void updateButtonEnabledState()
   {
      // Example: one object with data, none invalid and one empty mandatory object gives false, so
      // every registered component is disabled.
      boolean hasUserData = ((objectsWithData.size() > 0) &&
                             (objectsWithInvalidData.size() == 0) &&
                             (emptyMandatoryObjects.size() == 0));
      for (Iterator it = componentsToEnableWhenUserDataIsValid.iterator(); it.hasNext(); )
      {
         Component comp = (Component)it.next();
         comp.setEnabled(hasUserData);
      }
   }

   public void reset()
   {
      objectsWithData.clear();
      objectsWithInvalidData.clear();
      emptyMandatoryObjects.clear();
      // With objectsWithData now empty, this always disables every registered component.
      updateButtonEnabledState();
   }

   public void addScreenUpdateListener(ScreenUpdateListener listener)
   {
      screenUpdateListeners.add(listener);
   }

   public void enableFiringScreenUpdateEvents(boolean newState)
   {
      fireScreenUpdateEventsEnabled = newState;
   }

   public void fireScreenUpdateEvent(ScreenUpdateEvent evt)
   {
      // Listeners are called synchronously in registration order, and only while firing is
      // enabled.
      if (!fireScreenUpdateEventsEnabled)
         return;
      
      for (Iterator it = screenUpdateListeners.iterator(); it.hasNext(); )
      {
         ScreenUpdateListener l = (ScreenUpdateListener)it.next();
         l.screenUpdate(evt);
      }
   }
}
