/*
 * Element type whose display name is the localized "Name" string.
 */
package com.norvono.swing.query;

class NameElementType extends ElementType {
	public String getElementTypeName() {
		return Utilities.getString("Name");
	}
}
