/*
 * Element type whose display name is the localized "LoadDate" string.
 */
package com.norvono.swing.query;

class LoadDateElementType extends ElementType {
	public String getElementTypeName() {
		return Utilities.getString("LoadDate");
	}
}
