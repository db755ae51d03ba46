package com.norvono.viscontainer.views.find.byattribute.functioncaller;

/***************************************************************************************************
 * Class for declaring which particular member function in the class hierarchy of JPanels to call.
 **************************************************************************************************/
public class ClearFunctionCaller implements FunctionCaller {
	/**
	 * The cast throws ClassCastException if the node does not implement ClearFunctionInterface.
	 * Passing this lets the node run its clear overload.
	 */
	public void callFunction(WalkedNode p_Node) {
		ClearFunctionInterface i = (ClearFunctionInterface) p_Node;
		i.clear(this);
	}
}
