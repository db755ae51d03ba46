/*
 * Holds a number value and its location for a NumberElementType. The summary shows only the value.
 * getUMF writes NUM_TYPE from the element type, then NUM_VALUE and NUM_LOCATION, inside a NUMBER
 * element. isEmpty requires both the value and the location to be empty.
 */
package com.norvono.swing.query;

class NumberElementValue extends ElementValue implements GenericValue {
	private String value;
	private String location;

	/**
	 * The parameter type ensures the element type is a NumberElementType, which the cast in getUMF
	 * relies on.
	 */
	NumberElementValue(NumberElementType numberElementType, String value, String location) {
		super(numberElementType);
		this.value = value;
		this.location = location;
	}

	/**
	 * Satisfies GenericValue by returning the value string as an Object.
	 */
	public Object getValue() {
		return value;
	}

	public String getSummaryString() {
		return value.toString();
	}

	public String getLocation() {
		return this.location;
	}

	public String getUMF() {
		StringBuffer umfForElementValue = new StringBuffer();

		// <NUMBER>
		umfForElementValue
				.append("<NUMBER>");

		// <NUM_TYPE>
		appendUMFValue(umfForElementValue,
				"NUM_TYPE",
				((NumberElementType) getElementType()).getNumType());
		// <NUM_VALUE>
		appendUMFValue(umfForElementValue,
				"NUM_VALUE",
				this.value);
		// <NUM_LOCATION>
		appendUMFValue(umfForElementValue,
				"NUM_LOCATION",
				this.location);

		// </NUMBER>
		umfForElementValue
				.append("</NUMBER>");

		return umfForElementValue.toString();
	}

	/**
	 * A location alone, with an empty value, still makes this non-empty.
	 */
	public boolean isEmpty() {
		return isStringEmpty(this.value)
				&& isStringEmpty(this.location);
	}
}
