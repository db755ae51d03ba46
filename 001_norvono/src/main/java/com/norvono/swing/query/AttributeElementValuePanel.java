/*
 * Abstract base for panels that edit an attribute element; it only passes the element type up to
 * ElementValuePanel.
 */
package com.norvono.swing.query;

abstract class AttributeElementValuePanel
  extends ElementValuePanel
{
  private static final long serialVersionUID = 1L;

  AttributeElementValuePanel
    (ElementType inElementType)
  {
    super(inElementType);
  } // AttributeElementValuePanel(ElementType)
}
