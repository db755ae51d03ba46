/*
 * Holds a number criterion as its text value and a location string, tied to the NumberElementType
 * passed to the superclass. getUMF writes it as a NUMBER element with type, value and location
 * entries, and isEmpty reports empty only when both strings are empty.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.viscontainer.views.find.byattribute.elementtype.NumberElementType;

public class NumberElementValue extends ElementValue implements GenericValue {
    private String value;
    private String location;

    public NumberElementValue(NumberElementType numberElementType, String value, String location) {
        super(numberElementType);
        this.value = value;
        this.location = location;
    }

    public Object getValue() {
        return value;
    }

    public String getSummaryString() {
        return value.toString();
    }

    public String getLocation() {
        return location;
    }
    
	public String getUMF() {
		StringBuffer sb = new StringBuffer();
		sb.append("<NUMBER>");
		// The cast holds because the constructor accepts only a NumberElementType for the
		// superclass.
		appendUMFValue(sb, "NUM_TYPE", ((NumberElementType)getElementType()).getNumType());
		appendUMFValue(sb, "NUM_VALUE", value);
		appendUMFValue(sb, "NUM_LOCATION", location);
		sb.append("</NUMBER>");
		return sb.toString();
	}

    public boolean isEmpty() {
        return isStringEmpty(value) &&
                isStringEmpty(location);
    }
}
