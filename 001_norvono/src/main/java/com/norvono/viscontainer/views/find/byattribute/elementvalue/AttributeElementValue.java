/*
 * Pairs a single string value with its attribute kind and writes it as an ATTRIBUTE fragment
 * holding the kind's type and the value.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.viscontainer.views.find.byattribute.elementtype.AttributeElementType;

/**
 * Implementation of ElementValue used to represent an attribute
 * 
 */
public class AttributeElementValue extends ElementValue implements GenericValue {
	private String value;
	
	public AttributeElementValue(AttributeElementType type, String value) {
		super(type);
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public String getSummaryString() {
		return value.toString();
	}

	public String getUMF() {
		StringBuffer sb = new StringBuffer();
		sb.append("<ATTRIBUTE>");
		// The constructor only accepts an AttributeElementType, so this cast holds for every
		// instance.
		appendUMFValue(sb, "ATTR_TYPE", ((AttributeElementType)getElementType()).getAttrType());
		// Reads through getValue, so an override of getValue changes what is written here.
		appendUMFValue(sb, "ATTR_VALUE", getValue().toString());
		sb.append("</ATTRIBUTE>");
		return sb.toString();
	}

	public boolean isEmpty() {
		return isStringEmpty(value);
	}

}
