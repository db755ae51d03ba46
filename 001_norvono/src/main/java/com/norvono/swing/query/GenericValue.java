/*
 * A value together with the element type it belongs to.
 */
package com.norvono.swing.query;

interface GenericValue {
    Object getValue();

	ElementType getElementType();
}
