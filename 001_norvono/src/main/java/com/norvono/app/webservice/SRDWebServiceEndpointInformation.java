/*
 * Describes one port, SRDWebService, to the web-services engine: four document-style operations
 * (basicQuery, loadRecord, process, score), each taking one xsd:string part, plus one XML-to-Java
 * type mapping for LoadResult. Everything is built once in the static initializer and then read
 * through the instance methods, so all instances share the same maps. The operation builders cache
 * the java.lang.String and LoadResult Class objects in static fields. initTypeMappings reuses the
 * LoadResult class that the loadRecord builder has already loaded.
 */
package com.norvono.app.webservice;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class SRDWebServiceEndpointInformation
  implements ServiceInformation
{
  /**
   * Maps a port name to a map from operation name to a list of OperationDesc; only this outer
   * level is wrapped unmodifiable once it is built.
   */
  private static Map operationDescriptions;
  /**
   * XML type QName to Java Class; read-only after initTypeMappings.
   */
  private static Map typeMappings;
  /**
   * Class caches that stay null until the first builder needs the class and are then reused by
   * every later builder.
   */
  static Class stringClass;
  static Class loadResultClass;
  
  public SRDWebServiceEndpointInformation() {}
  
  static
  {
    // In this order _loadRecord1Op has already cached loadResultClass when initTypeMappings reads
    // it; each use checks for null, so the order only decides which call loads the class.
    initOperationDescriptions();
    initTypeMappings();
  }
  
  private static void initOperationDescriptions()
  {
    // The field must hold a mutable map before makeOperationDescriptions0 puts into it, so the
    // unmodifiable wrapping has to wait until that call returns.
    operationDescriptions = new HashMap();
    makeOperationDescriptions0();
    
    operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
  }
  
  private static void makeOperationDescriptions0()
  {
    // One inner map serves the single port, and each operation name gets a one-element list, so a
    // successful lookup by operation yields a list of size one.
    Map pDDSet = new HashMap();
    
    String operationName = "basicQuery";
    List pDDSet0 = new ArrayList();
    pDDSet.put(operationName, pDDSet0);
    pDDSet0.add(_basicQuery0Op());
    
    operationName = "loadRecord";
    List pDDSet1 = new ArrayList();
    pDDSet.put(operationName, pDDSet1);
    pDDSet1.add(_loadRecord1Op());
    
    operationName = "process";
    List pDDSet2 = new ArrayList();
    pDDSet.put(operationName, pDDSet2);
    pDDSet2.add(_process2Op());
    
    operationName = "score";
    List pDDSet3 = new ArrayList();
    pDDSet.put(operationName, pDDSet3);
    pDDSet3.add(_score3Op());
    
    String portName = "SRDWebService";
    operationDescriptions.put(portName, pDDSet);
  }
  
  public Map getTypeMappings()
  {
    return typeMappings;
  }
  
  public Class getJavaType(QName xmlType)
  {
    // Returns null for every XML type except {urn:webservice.app.norvono.com}LoadResult.
    return (Class)typeMappings.get(xmlType);
  }
  
  /**
   * Returns null for any port name other than SRDWebService.
   */
  public Map getOperationDescriptions(String portName)
  {
    return (Map)operationDescriptions.get(portName);
  }
  
  /**
   * Example: (SRDWebService, score) gives the one-element list holding the score descriptor.
   * (SRDWebService, missing) gives null from the inner lookup, and (Other, score) gives null
   * through the opDescsMap check.
   */
  public List getOperationDescriptions(String portName, String operationName)
  {
    Map opDescsMap = (Map)operationDescriptions.get(portName);
    if (opDescsMap != null) {
      return (List)opDescsMap.get(operationName);
    }
    return null;
  }
  
  /**
   * Builds basicQuery: request part umfSearch and response part basicQueryReturn, both xsd:string
   * mapped to String.
   */
  private static OperationDesc _basicQuery0Op()
  {
    ParameterDesc[] param = new ParameterDesc[1];
    ParameterDesc paramDesc = 
      new ParameterDesc(
      QNameTable.createQName("urn:webservice.app.norvono.com", "umfSearch"), 
      (byte)1, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
      stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
      false, 
      false, 
      false, 
      false, 
      true, 
      false);
    
    param[0] = paramDesc;
    param[0].setOption("partQNameString", "{urn:webservice.app.norvono.com}umfSearch");
    param[0].setOption("partName", "umfSearch");
    // paramDesc is reused. param[0] already holds the input descriptor, and the variable now takes
    // the return descriptor, which is passed to OperationDesc separately; the input must be stored
    // before this reassignment.
    paramDesc = 
      new ParameterDesc(
      QNameTable.createQName("urn:webservice.app.norvono.com", "basicQueryReturn"), 
      (byte)2, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
      stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
      true, 
      false, 
      false, 
      false, 
      true, 
      false);
    
    paramDesc.setOption("partQNameString", "{urn:webservice.app.norvono.com}basicQueryReturn");
    paramDesc.setOption("partName", "basicQueryReturn");
    
    // An empty array declares that the operation has no faults.
    FaultDesc[] fault = new FaultDesc[0];
    
    OperationDesc oper = 
      new OperationDesc(
      "basicQuery", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "basicQuery"), 
      param, 
      paramDesc, 
      fault, 
      null);
    // These options tie the operation to the SRDWebService port type, the SRDWebServiceEndpoint
    // service and the urn:webservice.app.norvono.com namespace, and give its request and response
    // message names; the other three builders set the same keys in the same way.
    oper.setOption("inoutOrderingReq", "false");
    oper.setOption("portTypeQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebService"));
    oper.setOption("inputName", "basicQueryRequest");
    oper.setOption(
      "outputMessageQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "basicQueryResponse"));
    oper.setOption(
      "ServiceQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint"));
    oper.setOption("buildNum", "cf030910.09");
    oper.setOption("ResponseNamespace", "urn:webservice.app.norvono.com");
    oper.setOption("targetNamespace", "urn:webservice.app.norvono.com");
    oper.setOption("outputName", "basicQueryResponse");
    oper.setOption(
      "inputMessageQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "basicQueryRequest"));
    
    // Marks the operation as document style, as all four operations here are.
    oper.setStyle(Style.DOCUMENT);
    
    return oper;
  }
  
  /**
   * Same shape as _basicQuery0Op, except that the return part, loadRecordReturn, has the
   * LoadResult type whose mapping initTypeMappings registers.
   */
  private static OperationDesc _loadRecord1Op()
  {
    ParameterDesc[] param = new ParameterDesc[1];
    ParameterDesc paramDesc = 
      new ParameterDesc(
      QNameTable.createQName("urn:webservice.app.norvono.com", "umfEntity"), 
      (byte)1, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
      stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
      false, 
      false, 
      false, 
      false, 
      true, 
      false);
    
    param[0] = paramDesc;
    param[0].setOption("partQNameString", "{urn:webservice.app.norvono.com}umfEntity");
    param[0].setOption("partName", "umfEntity");
    // During class initialization this is where loadResultClass is first set, because operations
    // are built before type mappings.
    paramDesc = 
      new ParameterDesc(
      QNameTable.createQName("urn:webservice.app.norvono.com", "loadRecordReturn"), 
      (byte)2, 
      QNameTable.createQName("urn:webservice.app.norvono.com", "LoadResult"), 
      loadResultClass == null ? (loadResultClass = loadClass("com.norvono.app.webservice.LoadResult")) : loadResultClass, 
      true, 
      false, 
      false, 
      false, 
      true, 
      false);
    
    paramDesc.setOption("partQNameString", "{urn:webservice.app.norvono.com}loadRecordReturn");
    paramDesc.setOption("partName", "loadRecordReturn");
    
    FaultDesc[] fault = new FaultDesc[0];
    
    OperationDesc oper = 
      new OperationDesc(
      "loadRecord", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "loadRecord"), 
      param, 
      paramDesc, 
      fault, 
      null);
    oper.setOption("inoutOrderingReq", "false");
    oper.setOption("portTypeQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebService"));
    oper.setOption("inputName", "loadRecordRequest");
    oper.setOption(
      "outputMessageQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "loadRecordResponse"));
    oper.setOption(
      "ServiceQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint"));
    oper.setOption("buildNum", "cf030910.09");
    oper.setOption("ResponseNamespace", "urn:webservice.app.norvono.com");
    oper.setOption("targetNamespace", "urn:webservice.app.norvono.com");
    oper.setOption("outputName", "loadRecordResponse");
    oper.setOption(
      "inputMessageQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "loadRecordRequest"));
    
    oper.setStyle(Style.DOCUMENT);
    
    return oper;
  }
  
  /**
   * process takes umfRequest and returns umfResponse, both strings; unlike the other three
   * operations, its return part is not named after the operation.
   */
  private static OperationDesc _process2Op()
  {
    ParameterDesc[] param = new ParameterDesc[1];
    ParameterDesc paramDesc = 
      new ParameterDesc(
      QNameTable.createQName("urn:webservice.app.norvono.com", "umfRequest"), 
      (byte)1, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
      stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
      false, 
      false, 
      false, 
      false, 
      true, 
      false);
    
    param[0] = paramDesc;
    param[0].setOption("partQNameString", "{urn:webservice.app.norvono.com}umfRequest");
    param[0].setOption("partName", "umfRequest");
    paramDesc = 
      new ParameterDesc(
      QNameTable.createQName("urn:webservice.app.norvono.com", "umfResponse"), 
      (byte)2, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
      stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
      true, 
      false, 
      false, 
      false, 
      true, 
      false);
    
    paramDesc.setOption("partQNameString", "{urn:webservice.app.norvono.com}umfResponse");
    paramDesc.setOption("partName", "umfResponse");
    
    FaultDesc[] fault = new FaultDesc[0];
    
    OperationDesc oper = 
      new OperationDesc(
      "process", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "process"), 
      param, 
      paramDesc, 
      fault, 
      null);
    oper.setOption("inoutOrderingReq", "false");
    oper.setOption("portTypeQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebService"));
    oper.setOption("inputName", "processRequest");
    oper.setOption(
      "outputMessageQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "processResponse"));
    oper.setOption(
      "ServiceQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint"));
    oper.setOption("buildNum", "cf030910.09");
    oper.setOption("ResponseNamespace", "urn:webservice.app.norvono.com");
    oper.setOption("targetNamespace", "urn:webservice.app.norvono.com");
    oper.setOption("outputName", "processResponse");
    oper.setOption(
      "inputMessageQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "processRequest"));
    
    oper.setStyle(Style.DOCUMENT);
    
    return oper;
  }
  
  /**
   * score takes scoreDefinition and returns scoreReturn, both strings, with the same options
   * pattern as the others.
   */
  private static OperationDesc _score3Op()
  {
    ParameterDesc[] param = new ParameterDesc[1];
    ParameterDesc paramDesc = 
      new ParameterDesc(
      QNameTable.createQName("urn:webservice.app.norvono.com", "scoreDefinition"), 
      (byte)1, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
      stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
      false, 
      false, 
      false, 
      false, 
      true, 
      false);
    
    param[0] = paramDesc;
    param[0].setOption("partQNameString", "{urn:webservice.app.norvono.com}scoreDefinition");
    param[0].setOption("partName", "scoreDefinition");
    paramDesc = 
      new ParameterDesc(
      QNameTable.createQName("urn:webservice.app.norvono.com", "scoreReturn"), 
      (byte)2, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
      stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
      true, 
      false, 
      false, 
      false, 
      true, 
      false);
    
    paramDesc.setOption("partQNameString", "{urn:webservice.app.norvono.com}scoreReturn");
    paramDesc.setOption("partName", "scoreReturn");
    
    FaultDesc[] fault = new FaultDesc[0];
    
    OperationDesc oper = 
      new OperationDesc(
      "score", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "score"), 
      param, 
      paramDesc, 
      fault, 
      null);
    oper.setOption("inoutOrderingReq", "false");
    oper.setOption("portTypeQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebService"));
    oper.setOption("inputName", "scoreRequest");
    oper.setOption(
      "outputMessageQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "scoreResponse"));
    oper.setOption(
      "ServiceQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint"));
    oper.setOption("buildNum", "cf030910.09");
    oper.setOption("ResponseNamespace", "urn:webservice.app.norvono.com");
    oper.setOption("targetNamespace", "urn:webservice.app.norvono.com");
    oper.setOption("outputName", "scoreResponse");
    oper.setOption(
      "inputMessageQName", 
      QNameTable.createQName("urn:webservice.app.norvono.com", "scoreRequest"));
    
    oper.setStyle(Style.DOCUMENT);
    
    return oper;
  }
  
  /**
   * Registers the one custom type, LoadResult, which loadRecord returns; the string parts of the
   * other operations have no entry here.
   */
  private static void initTypeMappings()
  {
    typeMappings = new HashMap();
    
    QName qName = QNameTable.createQName("urn:webservice.app.norvono.com", "LoadResult");
    Class cls = loadResultClass == null ? (loadResultClass = loadClass("com.norvono.app.webservice.LoadResult")) : loadResultClass;
    typeMappings.put(qName, cls);
    
    // Wrapped after the put, so the map is read-only for callers of getTypeMappings and
    // getJavaType.
    typeMappings = Collections.unmodifiableMap(typeMappings);
  }
  
  /**
   * Same as the helper's loadClass: a missing class surfaces as NoClassDefFoundError with the
   * ClassNotFoundException as its cause. Because that is an Error, it propagates out of the static
   * initializer and leaves this class uninitialized.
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
