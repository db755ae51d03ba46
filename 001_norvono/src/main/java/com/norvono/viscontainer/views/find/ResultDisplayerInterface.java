package com.norvono.viscontainer.views.find;

/**
 * Derived classes need to implement this interface if they want to use the life cycle of 
 * the QueryPanel: that is, the QueryPanel gets instantiated with an instance of this object, and when the
 * search is finished results are pushed back to this class.
 * 
 *
 */
public interface ResultDisplayerInterface {	
	
	/**
	 * Called with the finished query's result; its concrete type is decided by the implementing
	 * class.
	 */
	public void setResult(Object result);
	
}
