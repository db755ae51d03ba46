package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.viscontainer.views.find.byattribute.elementtype.ElementType;

/**
 * GenericValue should be implemented by all ElementValues
 * that return a single value. 
 */
public interface GenericValue {
	/**
	 * Returns the value.
	 * 
	 * @return Object
	 */
	public Object getValue();

	/**
	 * Returns the ElementType that describes the value
	 * @return the element type
	 */
	public ElementType getElementType();
}
