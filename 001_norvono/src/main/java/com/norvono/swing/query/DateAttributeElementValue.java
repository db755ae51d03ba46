/*
 * Attribute value that holds a Date instead of a string. It passes null as the string to the
 * parent and overrides getValue, getSummaryString, getUMF and isEmpty so that each works from the
 * date.
 */
package com.norvono.swing.query;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateAttributeElementValue
  extends AttributeElementValue
{
  private Date date;

  DateAttributeElementValue
    (AttributeElementType inAttributeElementType
    ,Date                 inDate)
  {
    super(inAttributeElementType, null);
    date
      = inDate
      ;
  } // DateAttributeElementValue(AttributeElementType, Date)

  public Date getdate()
  {
    return date
         ;
  } // getdate()

  public String getDateAsString()
  {
    // Uses the locale-dependent medium style for display; getSummaryString formats the same way.
    return (DateFormat.getDateInstance(DateFormat.MEDIUM)
            .format(getdate()))
         ;
  } // getDateAsString()

  public String getSummaryString()
  {
    return (DateFormat.getDateInstance(DateFormat.MEDIUM)
            .format(getdate()))
         ;
  } // getSummaryString()

  public Object getValue()
  {
    return date
         ;
  } // getValue()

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
    // The UMF uses the fixed yyyy-MM-dd pattern so the output does not depend on locale; a null
    // date throws here, so check isEmpty first.
    appendUMFValue
      (sb
      ,"ATTR_VALUE"
      ,new SimpleDateFormat
         ("yyyy-MM-dd")
         .format(date)
      );
    sb.append
      ("</ATTRIBUTE>") ;
    return sb.toString() ;
  } // getUMF()

  public boolean isEmpty()
  {
    return date == null ;
  } // isEmpty()
}
