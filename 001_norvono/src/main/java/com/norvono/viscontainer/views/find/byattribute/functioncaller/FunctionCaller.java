package com.norvono.viscontainer.views.find.byattribute.functioncaller;

/**********************************************************************************************
 * Interface for the caller for the tree hierarchy of JPanels.
 **********************************************************************************************/
public interface FunctionCaller {
	/**
	 * The caller casts the node to the interface it needs, so every node walked must implement it.
	 */
	public abstract void callFunction(WalkedNode p_Node);
}
