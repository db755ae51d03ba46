package com.norvono.viscontainer.views.find.byattribute.functioncaller;

/***************************************************************************************************
 * Interface that provides a member function for gathering values from JPanels, JComboBoxes, and
 * JTextFields.
 **************************************************************************************************/
public interface GatherElementValuesFunctionInterface {
  /**
   * The caller collects values through addElementValue, which ignores empty values.
   */
  public abstract void  gatherElementValues(GatherElementValuesFunctionCaller p_Caller);
}
