/*
 * Abstract search element kind: subclasses give the name, the sub-name defaults to null, and the
 * full name and description reuse the name.
 */
package com.norvono.viscontainer.views.find.byattribute.elementtype;

public abstract class ElementType {
    public abstract String getElementTypeName();
    public String getElementTypeSubName() {
        return null;
    }
    public String getFullTypeName() {
        return this.getElementTypeName();
    }
    public String getDescription() {
        return getElementTypeName();
    }
}
