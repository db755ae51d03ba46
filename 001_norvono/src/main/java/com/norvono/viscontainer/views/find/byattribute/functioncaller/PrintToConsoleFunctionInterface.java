package com.norvono.viscontainer.views.find.byattribute.functioncaller;

/***************************************************************************************************
 * Interface that provides a member function for printing values from JComboBoxes and JTextFields.
 **************************************************************************************************/
public interface PrintToConsoleFunctionInterface {
  /**
   * Output goes to standard out, not through any logger.
   */
  public abstract void  printToConsole(PrintToConsoleFunctionCaller p_Caller);
}
