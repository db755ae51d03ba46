/*
 * Applies the clear operation to a walked node by casting it to ClearFunctionInterface and passing
 * itself as the caller.
 */
package com.norvono.swing.query;

class ClearFunctionCaller
  implements FunctionCaller
{
  public void callFunction
    (WalkedNode inWalkedNode)
  {
    ((ClearFunctionInterface)inWalkedNode).clear
      (this);
  } // callFunction(WalkedNode)
}
