/*
 * Element type for data sources, named by the localized "DataSource" string.
 */
package com.norvono.swing.query;

class DataSourceElementType
  extends ElementType
{
  public String getElementTypeName()
  {
    return Utilities.getString
      ("DataSource") ;
  } // getElementTypeName()
}
