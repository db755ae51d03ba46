/*
 * Element type for addresses, naming itself by the localized "Address" string.
 */
package com.norvono.swing.query;

class AddressElementType extends ElementType {

    public AddressElementType() {
        super();
    }

    public String getElementTypeName() {
        return Utilities.getString("Address");
    }

}
