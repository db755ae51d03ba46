/*
 * Client-side SOAP proxy that turns four single-string calls into document/literal requests
 * against one endpoint and returns the first value of each response. Static initialisers build one
 * operation description per call, fixing the request and response element names, their XML types
 * and the SOAPAction. The constructor picks or creates a service, takes its engine and, when the
 * stub mapping marker is missing or different, registers bean (de)serialisers for LoadResult
 * before opening a connection for the cached endpoint. Each public method checks the endpoint,
 * takes a per-operation template message context (created once under the stub's lock), clones it,
 * invokes, and then casts or converts the first returned value.
 */
package com.norvono.app.webservice;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Each of the four operations follows the same three-part pattern: a static description builder, a
 * synchronized Invoke factory keyed by an index field, and the public interface method that drives
 * them.
 */
public class SRDWebServiceSoapBindingStub extends Stub implements SRDWebService {
   /**
    * Slot in messageContexts for loadRecord. The four index fields (0 to 3) must stay distinct and
    * below the array length of 4 set in the constructor, or two operations would share or overrun
    * a template.
    */
   private int _loadRecordIndex0 = 0;
   /**
    * Built once at class load. The Class cache fields below have no initialiser, so values stored
    * in them while these earlier static initialisers run are kept and not reset to null.
    */
   private static OperationDesc _loadRecordOperation0 = _getloadRecordOperation0();
   private int _basicQueryIndex1 = 1;
   private static OperationDesc _basicQueryOperation1 = _getbasicQueryOperation1();
   private int _processIndex2 = 2;
   private static OperationDesc _processOperation2 = _getprocessOperation2();
   private int _scoreIndex3 = 3;
   private static OperationDesc _scoreOperation3 = _getscoreOperation3();
   /**
    * Lazily filled Class caches shared by all instances. Each use site tests for null and loads by
    * name through classForName, so the first use of each pays the lookup.
    */
   static Class loadResultClass;
   static Class beanSerializerFactoryClass;
   static Class beanDeserializerFactoryClass;
   static Class stringClass;

   /**
    * The endpoint may be null: construction still succeeds, but every public call then throws
    * NoEndPointException before any request is built.
    */
   public SRDWebServiceSoapBindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
      // A null service is replaced with a fresh engine Service. A non-null one must be that
      // engine's Service class, or the cast two steps down throws ClassCastException.
      if (service == null) {
         super.service = new com.ibm.ws.webservices.engine.client.Service();
      } else {
         super.service = service;
      }

      super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
      // One template context per operation, indexed by the _...Index fields. Slots start null and
      // are filled on first use of each operation.
      super.messageContexts = new MessageContext[4];
      // The marker is read and written through the stub's property accessors. initTypeMapping runs
      // only when the marker is absent or names another binding, so the LoadResult registration is
      // not repeated for the same mapping.
      String lastStubMapping = (String)super._getProperty("lastStubMapping");
      if (lastStubMapping == null || !lastStubMapping.equals("com.norvono.app.webservice.SRDWebServiceSoapBinding")) {
         this.initTypeMapping();
         super._setProperty("lastStubMapping", "com.norvono.app.webservice.SRDWebServiceSoapBinding");
      }

      super.cachedEndpoint = cachedEndpoint;
      // The connection is taken for the same endpoint stored just above, and every Invoke built
      // later uses this one connection.
      super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(cachedEndpoint);
   }

   /**
    * Maps the LoadResult class to its XML type in the type mapping for the empty encoding style,
    * which is the encoding style every message context below uses. This is what lets loadRecord
    * responses come back as LoadResult objects.
    */
   private void initTypeMapping() {
      TypeMapping tm = super.getTypeMapping("");
      Class cls = loadResultClass == null ? (loadResultClass = classForName("com.norvono.app.webservice.LoadResult")) : loadResultClass;
      QName qName = QNameTable.createQName("urn:webservice.app.norvono.com", "LoadResult");
      // The bean factory classes are loaded by name and cached like the other Class fields. The
      // same Object variable is reused for the deserializer factory class below.
      Object x = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
      SerializerFactory sf = BaseSerializerFactory.createFactory((Class)x, cls, qName);
      x = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
      DeserializerFactory df = BaseDeserializerFactory.createFactory((Class)x, cls, qName);
      // Registration is skipped only when both factories are null. If just one is null, the other
      // direction is still registered.
      if (sf != null || df != null) {
         tm.register(cls, qName, sf, df);
      }

   }

   /**
    * Describes loadRecord as one IN element of XML string type, mapped to String, with a return
    * element of the LoadResult XML type mapped to the LoadResult class. partName and
    * partQNameString tie each parameter to its message part.
    */
   private static OperationDesc _getloadRecordOperation0() {
      OperationDesc oper = null;
      ParameterDesc[] paramDesc = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("urn:webservice.app.norvono.com", "umfEntity"), ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false)};
      paramDesc[0].setOption("partQNameString", "{urn:webservice.app.norvono.com}umfEntity");
      paramDesc[0].setOption("partName", "umfEntity");
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("urn:webservice.app.norvono.com", "loadRecordReturn"), ParameterDesc.OUT, QNameTable.createQName("urn:webservice.app.norvono.com", "LoadResult"), loadResultClass == null ? (loadResultClass = classForName("com.norvono.app.webservice.LoadResult")) : loadResultClass, true, false, false, false, true, false);
      returnDesc.setOption("partQNameString", "{urn:webservice.app.norvono.com}loadRecordReturn");
      returnDesc.setOption("partName", "loadRecordReturn");
      // No operation-specific fault types are declared, so failures reach the public method only
      // as the WebServicesFault it catches and rethrows.
      FaultDesc[] declaredFaults = new FaultDesc[0];
      // The last argument, "loadRecord", is the same string later sent as the SOAPAction in
      // _getloadRecordInvoke0. The two should be kept in step when renaming.
      oper = new OperationDesc("loadRecord", QNameTable.createQName("urn:webservice.app.norvono.com", "loadRecord"), paramDesc, returnDesc, declaredFaults, "loadRecord");
      oper.setOption("inoutOrderingReq", "false");
      oper.setOption("portTypeQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebService"));
      oper.setOption("inputName", "loadRecordRequest");
      oper.setOption("outputMessageQName", QNameTable.createQName("urn:webservice.app.norvono.com", "loadRecordResponse"));
      oper.setOption("ServiceQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint"));
      oper.setOption("buildNum", "cf030910.09");
      oper.setOption("ResponseNamespace", "urn:webservice.app.norvono.com");
      oper.setOption("targetNamespace", "urn:webservice.app.norvono.com");
      oper.setOption("outputName", "loadRecordResponse");
      oper.setOption("inputMessageQName", QNameTable.createQName("urn:webservice.app.norvono.com", "loadRecordRequest"));
      // Literal use with document style means the request body is the umfEntity element itself
      // rather than an RPC wrapper with encoded types.
      oper.setUse(Use.LITERAL);
      oper.setStyle(Style.DOCUMENT);
      return oper;
   }

   /**
    * Synchronized so only one caller creates and stores the template for this slot, and later
    * callers reuse it. Each call hands the Invoke a clone, so per-request changes are made on the
    * copy and not on the stored template.
    */
   private synchronized Invoke _getloadRecordInvoke0(Object[] args) throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[this._loadRecordIndex0];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         msgContext.setOperation(_loadRecordOperation0);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("loadRecord");
         // Empty encoding style, no type attributes and no multi-ref output, in line with the
         // literal use set on the operation.
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         // The template is stored only after priming, so any context found in the slot has already
         // had every setup step applied.
         super.primeMessageContext(msgContext);
         super.messageContexts[this._loadRecordIndex0] = msgContext;
      }

      try {
         msgContext = (MessageContext)msgContext.clone();
         return new Invoke(this, super.connection, msgContext, args);
      } catch (CloneNotSupportedException e) {
         throw WebServicesFault.makeFault(e);
      }
   }

   /**
    * Result element 0 holds the return part. A plain cast is tried first; on any exception, such
    * as a ClassCastException when the deserialiser produced another type, the value is passed to
    * convert to coerce it to LoadResult. A null value casts without error and is returned as null.
    * If the vector is empty, get(0) throws in both branches, and that exception escapes.
    */
   public LoadResult loadRecord(String umfEntity) throws RemoteException {
      // Fails fast without touching the message context cache when the stub has no endpoint.
      if (super.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         Vector result;
         try {
            Invoke invoke = this._getloadRecordInvoke0(new Object[]{umfEntity});
            // The umfEntity argument travels as the single element of the args array, in the same
            // position as the single IN parameter in the operation description.
            result = invoke.invoke();
         } catch (WebServicesFault fault) {
            fault.getUserException();
            throw fault;
         }

         try {
            return (LoadResult)((ParamValue)result.get(0)).getValue();
         } catch (Exception e) {
            return (LoadResult)super.convert(((ParamValue)result.get(0)).getValue(), loadResultClass == null ? (loadResultClass = classForName("com.norvono.app.webservice.LoadResult")) : loadResultClass);
         }
      }
   }

   /**
    * Same shape as the loadRecord description, except that both the umfSearch input and the
    * basicQueryReturn output are XML strings mapped to String. For that reason this operation
    * needs no custom type registration.
    */
   private static OperationDesc _getbasicQueryOperation1() {
      OperationDesc oper = null;
      ParameterDesc[] paramDesc = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("urn:webservice.app.norvono.com", "umfSearch"), ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false)};
      paramDesc[0].setOption("partQNameString", "{urn:webservice.app.norvono.com}umfSearch");
      paramDesc[0].setOption("partName", "umfSearch");
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("urn:webservice.app.norvono.com", "basicQueryReturn"), ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, true, false, false, false, true, false);
      returnDesc.setOption("partQNameString", "{urn:webservice.app.norvono.com}basicQueryReturn");
      returnDesc.setOption("partName", "basicQueryReturn");
      FaultDesc[] declaredFaults = new FaultDesc[0];
      // The SOAPAction string here, "basicQuery", must match the one set in _getbasicQueryInvoke1.
      oper = new OperationDesc("basicQuery", QNameTable.createQName("urn:webservice.app.norvono.com", "basicQuery"), paramDesc, returnDesc, declaredFaults, "basicQuery");
      oper.setOption("inoutOrderingReq", "false");
      oper.setOption("portTypeQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebService"));
      oper.setOption("inputName", "basicQueryRequest");
      oper.setOption("outputMessageQName", QNameTable.createQName("urn:webservice.app.norvono.com", "basicQueryResponse"));
      oper.setOption("ServiceQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint"));
      oper.setOption("buildNum", "cf030910.09");
      oper.setOption("ResponseNamespace", "urn:webservice.app.norvono.com");
      oper.setOption("targetNamespace", "urn:webservice.app.norvono.com");
      oper.setOption("outputName", "basicQueryResponse");
      oper.setOption("inputMessageQName", QNameTable.createQName("urn:webservice.app.norvono.com", "basicQueryRequest"));
      oper.setUse(Use.LITERAL);
      oper.setStyle(Style.DOCUMENT);
      return oper;
   }

   /**
    * Uses slot 1 of messageContexts. It locks the stub like the other factories, so first-time
    * template creation for different operations is serialised too.
    */
   private synchronized Invoke _getbasicQueryInvoke1(Object[] args) throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[this._basicQueryIndex1];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         msgContext.setOperation(_basicQueryOperation1);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("basicQuery");
         // The encoding style, type-attribute and multi-ref settings match those of loadRecord, so
         // all four operations send the same literal message shape.
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[this._basicQueryIndex1] = msgContext;
      }

      try {
         msgContext = (MessageContext)msgContext.clone();
         return new Invoke(this, super.connection, msgContext, args);
      } catch (CloneNotSupportedException e) {
         throw WebServicesFault.makeFault(e);
      }
   }

   /**
    * Returns the first response value as a String. If the direct cast throws, convert is asked to
    * coerce the value to String, the same fallback loadRecord uses.
    */
   public String basicQuery(String umfSearch) throws RemoteException {
      // With a null endpoint, no Invoke is built and no template is created.
      if (super.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         Vector result;
         try {
            Invoke invoke = this._getbasicQueryInvoke1(new Object[]{umfSearch});
            result = invoke.invoke();
         } catch (WebServicesFault fault) {
            fault.getUserException();
            throw fault;
         }

         try {
            return (String)((ParamValue)result.get(0)).getValue();
         } catch (Exception e) {
            return (String)super.convert(((ParamValue)result.get(0)).getValue(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
         }
      }
   }

   /**
    * Describes process with a umfRequest string input and a umfResponse string output. Unlike the
    * other three, the return element is not named after the operation with a Return suffix.
    */
   private static OperationDesc _getprocessOperation2() {
      OperationDesc oper = null;
      ParameterDesc[] paramDesc = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("urn:webservice.app.norvono.com", "umfRequest"), ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false)};
      paramDesc[0].setOption("partQNameString", "{urn:webservice.app.norvono.com}umfRequest");
      paramDesc[0].setOption("partName", "umfRequest");
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("urn:webservice.app.norvono.com", "umfResponse"), ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, true, false, false, false, true, false);
      returnDesc.setOption("partQNameString", "{urn:webservice.app.norvono.com}umfResponse");
      returnDesc.setOption("partName", "umfResponse");
      FaultDesc[] declaredFaults = new FaultDesc[0];
      // The SOAPAction "process" given here is repeated in _getprocessInvoke2.
      oper = new OperationDesc("process", QNameTable.createQName("urn:webservice.app.norvono.com", "process"), paramDesc, returnDesc, declaredFaults, "process");
      oper.setOption("inoutOrderingReq", "false");
      oper.setOption("portTypeQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebService"));
      oper.setOption("inputName", "processRequest");
      oper.setOption("outputMessageQName", QNameTable.createQName("urn:webservice.app.norvono.com", "processResponse"));
      oper.setOption("ServiceQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint"));
      oper.setOption("buildNum", "cf030910.09");
      oper.setOption("ResponseNamespace", "urn:webservice.app.norvono.com");
      oper.setOption("targetNamespace", "urn:webservice.app.norvono.com");
      oper.setOption("outputName", "processResponse");
      oper.setOption("inputMessageQName", QNameTable.createQName("urn:webservice.app.norvono.com", "processRequest"));
      oper.setUse(Use.LITERAL);
      oper.setStyle(Style.DOCUMENT);
      return oper;
   }

   /**
    * Uses slot 2. The first call primes and stores the template, and every call, the first
    * included, invokes on a clone of it.
    */
   private synchronized Invoke _getprocessInvoke2(Object[] args) throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[this._processIndex2];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         msgContext.setOperation(_processOperation2);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("process");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[this._processIndex2] = msgContext;
      }

      try {
         msgContext = (MessageContext)msgContext.clone();
         return new Invoke(this, super.connection, msgContext, args);
      } catch (CloneNotSupportedException e) {
         throw WebServicesFault.makeFault(e);
      }
   }

   /**
    * Follows the same check, invoke and unwrap sequence as basicQuery, with umfRequest as the only
    * argument.
    */
   public String process(String umfRequest) throws RemoteException {
      if (super.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         Vector result;
         try {
            // The umfRequest string is passed as-is in a one-element array, and serialising it to
            // the request element is left to the invocation.
            Invoke invoke = this._getprocessInvoke2(new Object[]{umfRequest});
            result = invoke.invoke();
         } catch (WebServicesFault fault) {
            fault.getUserException();
            throw fault;
         }

         try {
            return (String)((ParamValue)result.get(0)).getValue();
         } catch (Exception e) {
            return (String)super.convert(((ParamValue)result.get(0)).getValue(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
         }
      }
   }

   /**
    * Describes score with a scoreDefinition string input and a scoreReturn string output, with the
    * same document/literal settings and service and port type names as the other three.
    */
   private static OperationDesc _getscoreOperation3() {
      OperationDesc oper = null;
      ParameterDesc[] paramDesc = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("urn:webservice.app.norvono.com", "scoreDefinition"), ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false)};
      paramDesc[0].setOption("partQNameString", "{urn:webservice.app.norvono.com}scoreDefinition");
      paramDesc[0].setOption("partName", "scoreDefinition");
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("urn:webservice.app.norvono.com", "scoreReturn"), ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, true, false, false, false, true, false);
      returnDesc.setOption("partQNameString", "{urn:webservice.app.norvono.com}scoreReturn");
      returnDesc.setOption("partName", "scoreReturn");
      FaultDesc[] declaredFaults = new FaultDesc[0];
      // The SOAPAction "score" given here is repeated in _getscoreInvoke3.
      oper = new OperationDesc("score", QNameTable.createQName("urn:webservice.app.norvono.com", "score"), paramDesc, returnDesc, declaredFaults, "score");
      oper.setOption("inoutOrderingReq", "false");
      oper.setOption("portTypeQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebService"));
      oper.setOption("inputName", "scoreRequest");
      oper.setOption("outputMessageQName", QNameTable.createQName("urn:webservice.app.norvono.com", "scoreResponse"));
      oper.setOption("ServiceQName", QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint"));
      oper.setOption("buildNum", "cf030910.09");
      oper.setOption("ResponseNamespace", "urn:webservice.app.norvono.com");
      oper.setOption("targetNamespace", "urn:webservice.app.norvono.com");
      oper.setOption("outputName", "scoreResponse");
      oper.setOption("inputMessageQName", QNameTable.createQName("urn:webservice.app.norvono.com", "scoreRequest"));
      oper.setUse(Use.LITERAL);
      oper.setStyle(Style.DOCUMENT);
      return oper;
   }

   /**
    * Uses slot 3, the last index the four-element messageContexts array allows.
    */
   private synchronized Invoke _getscoreInvoke3(Object[] args) throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[this._scoreIndex3];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         msgContext.setOperation(_scoreOperation3);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("score");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[this._scoreIndex3] = msgContext;
      }

      try {
         msgContext = (MessageContext)msgContext.clone();
         return new Invoke(this, super.connection, msgContext, args);
      } catch (CloneNotSupportedException e) {
         throw WebServicesFault.makeFault(e);
      }
   }

   /**
    * Sends scoreDefinition and returns the first response value as a String, falling back to
    * convert when the cast fails.
    */
   public String score(String scoreDefinition) throws RemoteException {
      if (super.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         Vector result;
         try {
            Invoke invoke = this._getscoreInvoke3(new Object[]{scoreDefinition});
            result = invoke.invoke();
         } catch (WebServicesFault fault) {
            fault.getUserException();
            throw fault;
         }

         try {
            return (String)((ParamValue)result.get(0)).getValue();
         } catch (Exception e) {
            return (String)super.convert(((ParamValue)result.get(0)).getValue(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
         }
      }
   }

   /**
    * Loads a class by name. A missing class is rethrown as NoClassDefFoundError with the
    * ClassNotFoundException as its cause; because that is an Error, the field initialisers and
    * static builders that call this need not declare checked exceptions.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // When this is thrown while a static initialiser is running, the JVM reports it as
         // ExceptionInInitializerError and the stub class becomes unusable.
         throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
   }
}
