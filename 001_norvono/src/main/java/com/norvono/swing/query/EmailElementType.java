/*
 * Element type whose name is the localized "Email" string.
 */
package com.norvono.swing.query;

class EmailElementType extends ElementType {
    public String getElementTypeName() {
        return Utilities.getString("Email");
    }
}
