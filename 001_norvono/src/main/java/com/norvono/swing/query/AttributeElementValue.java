/*
 * Holds a string value chosen for an attribute element type and renders it three ways: the summary
 * shows the raw string, getUMF wraps the attribute type and the value in ATTRIBUTE tags through
 * the inherited appendUMFValue, and emptiness is judged by isStringEmpty.
 */
package com.norvono.swing.query;

class AttributeElementValue
  extends ElementValue
  implements GenericValue
{
  private String value;

  AttributeElementValue
    (AttributeElementType inAttributeElementType
    ,String                inValue)
  {
    super(inAttributeElementType);
    value
      = inValue
      ;
  } // AttributeElementValue(AttributeElementType, String)

  public Object getValue()
  {
    return value
         ;
  } // getValue()

  public String getSummaryString()
  {
    // Assumes a non-null value, since a null string throws NullPointerException on toString.
    return value.toString()
         ;
  } // getSummaryString()

  public String getUMF()
  {
    StringBuffer
      sb
      = new StringBuffer
          ()
      ;
    sb.append
      ("<ATTRIBUTE>") ;
    appendUMFValue
      (sb
      ,"ATTR_TYPE"
      ,((AttributeElementType)getElementType()).getAttrType()
      );
    appendUMFValue
      (sb
      ,"ATTR_VALUE"
      ,getValue().toString()
      );
    sb.append
      ("</ATTRIBUTE>") ;
    return sb.toString() ;
  } // getUMF()

  public boolean isEmpty()
  {
    return isStringEmpty
      (value);
  } // isEmpty()
}
