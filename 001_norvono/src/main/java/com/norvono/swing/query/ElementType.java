/*
 * Base for query element types: subclasses supply the name, and by default the full name and the
 * description repeat it while the sub-name is null.
 */
package com.norvono.swing.query;

abstract class ElementType
{
  public abstract String getElementTypeName()
                   ;

  public String getElementTypeSubName()
  {
    return null
         ;
  } // getElementTypeSubName()

  public String getFullTypeName()
  {
    return getElementTypeName()
         ;
  }// getFullTypeName()

  public String getDescription()
  {
    return getElementTypeName()
         ;
  } // getDescription()
}
