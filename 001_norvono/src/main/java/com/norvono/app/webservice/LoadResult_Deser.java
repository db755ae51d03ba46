/*
 * Fills a LoadResult bean while XML is read. The base BeanDeserializer calls createValue to make
 * an empty bean, then offers each child element's text to tryElementSetFromString, which parses
 * entityID as a long and merged as a boolean. Attributes, object-valued elements and list-valued
 * elements are never claimed, since those hooks return false.
 */
package com.norvono.app.webservice;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class LoadResult_Deser
  extends BeanDeserializer
{
  private static final QName MERGED_QNAME = QNameTable.createQName("", "merged");
  private static final QName ENTITY_ID_QNAME = QNameTable.createQName("", "entityID");
  
  public LoadResult_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }
  
  public void createValue()
  {
    // createValue must run before the try hooks, because they cast the inherited value field to
    // LoadResult.
    value = new LoadResult();
  }
  
  protected boolean tryElementSetFromString(QName qName, String value)
  {
    // Matching is by reference against the QNameTable constants above; false tells the caller the
    // element was not set here.
    if (qName == ENTITY_ID_QNAME)
    {
      ((LoadResult)this.value).setEntityID(SimpleDeserializer.parselong(value));
      return true;
    }
    if (qName == MERGED_QNAME)
    {
      ((LoadResult)this.value).setMerged(SimpleDeserializer.parseboolean(value));
      return true;
    }
    return false;
  }
  
  protected boolean tryAttributeSetFromString(QName qName, String value)
  {
    return false;
  }
  
  protected boolean tryElementSetFromObject(QName qName, Object value)
  {
    return false;
  }
  
  protected boolean tryElementSetFromList(QName qName, List value)
  {
    return false;
  }
}
