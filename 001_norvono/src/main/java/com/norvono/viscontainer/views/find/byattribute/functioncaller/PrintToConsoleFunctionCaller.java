package com.norvono.viscontainer.views.find.byattribute.functioncaller;

/***************************************************************************************************
 * Class for declaring which particular member function in the class hierarchy of JPanels to call.
 **************************************************************************************************/
public class PrintToConsoleFunctionCaller implements FunctionCaller {
	/**
	 * The cast throws ClassCastException if the node does not implement
	 * PrintToConsoleFunctionInterface.
	 */
	public void callFunction(WalkedNode p_Node) {
		PrintToConsoleFunctionInterface i = (PrintToConsoleFunctionInterface) p_Node;
		i.printToConsole(this);
	}
}
