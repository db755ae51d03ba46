package com.norvono.viscontainer.views.find.byattribute.elementtype;

import com.norvono.viscontainer.views.find.Utilities;

/**
 * The AddressElementType is the element type representing 
 * an address.
 */
public class AddressElementType extends ElementType {
    /**
     * Returns "Address" to be the general name for the type
     */
    public String getElementTypeName() {
        // The name is looked up by the key Address through Utilities.getNLS.
        return Utilities.getNLS("Address");
    }
}
