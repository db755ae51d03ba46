package com.norvono.viscontainer.views.find.byattribute.functioncaller;

/***************************************************************************************************
 * Interface that provides a member function for clearing values from JComboBoxes and JTextFields.
 **************************************************************************************************/
public interface ClearFunctionInterface {
	
	/**
	 * Called once per visited node, with the caller that triggered the walk.
	 */
	public abstract void clear(ClearFunctionCaller p_Caller);
}
