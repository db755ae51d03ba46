/*
 * Contract for nodes that can be cleared when a ClearFunctionCaller visits them.
 */
package com.norvono.swing.query;

interface ClearFunctionInterface
{
  void clear
    (ClearFunctionCaller inCaller) ;
} // ClearFunctionInterface
