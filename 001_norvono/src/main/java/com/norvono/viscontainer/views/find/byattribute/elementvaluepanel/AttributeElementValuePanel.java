/*
 * Package-private abstract base for attribute value panels; it only forwards its element type to
 * ElementValuePanel.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.viscontainer.views.find.byattribute.elementtype.ElementType;

abstract class AttributeElementValuePanel extends ElementValuePanel {

    private static final long serialVersionUID = 1L;

    AttributeElementValuePanel(ElementType elementType) {
        super(elementType);
    }
}
