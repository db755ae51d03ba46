/*
 * Holds the single TypeDesc that LoadResult's serializer and deserializer share. It describes two
 * elements with no namespace: entityID as xsd:long and merged as xsd:boolean. The static block
 * fills the descriptor once, when the class loads, and each getSerializer or getDeserializer call
 * wraps that same descriptor in a new LoadResult_Ser or LoadResult_Deser.
 */
package com.norvono.app.webservice;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class LoadResult_Helper
{
  /**
   * This initializer runs before the loadResultClass declaration below, while that field is still
   * null, so loadClass runs here and its result is cached; the declaration has no initializer, so
   * it keeps that value.
   */
  private static final TypeDesc typeDesc = new TypeDesc(LoadResult_Helper.loadResultClass == null ? (LoadResult_Helper.loadResultClass = loadClass("com.norvono.app.webservice.LoadResult")) : LoadResult_Helper.loadResultClass);
  static Class loadResultClass;
  
  static
  {
    typeDesc.setOption("buildNum", "cf030910.09");
    FieldDesc field = new ElementDesc();
    field.setFieldName("entityID");
    field.setXmlName(QNameTable.createQName("", "entityID"));
    field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"));
    typeDesc.addFieldDesc(field);
    field = new ElementDesc();
    field.setFieldName("merged");
    field.setXmlName(QNameTable.createQName("", "merged"));
    field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
    typeDesc.addFieldDesc(field);
  }
  
  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }
  
  /**
   * mechType is ignored; only the Java and XML types are passed through.
   */
  public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType)
  {
    return new LoadResult_Ser(_javaType, _xmlType, typeDesc);
  }
  
  public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType)
  {
    return new LoadResult_Deser(_javaType, _xmlType, typeDesc);
  }
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
   * original as its cause, so this can be called from field initializers.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }
}
