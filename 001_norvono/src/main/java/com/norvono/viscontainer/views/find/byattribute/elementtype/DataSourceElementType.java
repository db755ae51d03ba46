package com.norvono.viscontainer.views.find.byattribute.elementtype;

import com.norvono.viscontainer.views.find.Utilities;

/**
 * Has no sub-name. The full type name and description both fall back to the looked-up name.
 */
public class DataSourceElementType extends ElementType {
    /**
     * Returns "Data Source" to be the general name for the type
     */
    public String getElementTypeName() {
        return Utilities.getNLS("DataSource");
    }

}
