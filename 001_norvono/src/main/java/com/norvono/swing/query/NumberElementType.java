/*
 * Number element type parameterised by a number type and a description. Its display name is the
 * localized "Number", the sub-name is the number type, and the full name joins the two with " - ".
 */
package com.norvono.swing.query;

class NumberElementType extends ElementType {

	private String numType;
	private String numDesc;

	public NumberElementType(String numType, String numDesc) {
		this.numType = numType;
		this.numDesc = numDesc;
	}

	public String getElementTypeName() {
		return Utilities.getString("Number");
	}

	public String getElementTypeSubName() {
		return getNumType();
	}

	/**
	 * With type "X", the result is the localized "Number" followed by " - X".
	 */
	public String getFullTypeName() {
		return new StringBuffer().append(getElementTypeName())
				.append(" - ")
				.append(getNumType()).toString();
	}

	public String getDescription() {
		return getNumDesc();
	}

	public String getNumDesc() {
		return numDesc;
	}

	public String getNumType() {
		return numType;
	}

}
