/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * superclass of a generated port stub. Invoke sends one document/literal call: each IN part as
 * an element of the SOAP body (simple values as text, others through the serializer registered
 * for their type), and reads the first element of the reply's body as the return part (simple
 * types as text, others through the registered deserializer).
 */
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleSerializer;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;
import javax.xml.rpc.encoding.TypeMapping;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class Stub implements javax.xml.rpc.Stub {

    protected javax.xml.rpc.Service service;
    protected ClientEngine engine;
    protected MessageContext[] messageContexts;
    protected URL cachedEndpoint;
    protected Connection connection;
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private String portName;

    /**
     * Any name and any value is stored without a check, whereas the JAX-RPC Stub contract throws
     * JAXRPCException for an unsupported property name or a value of the wrong type.
     */
    public void _setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /**
     * A name that was never set gives null here, whereas the JAX-RPC Stub contract throws
     * JAXRPCException for a property name the stub does not support.
     */
    public Object _getProperty(String name) {
        return properties.get(name);
    }

    /**
     * Lists only the names already set through _setProperty, whereas the JAX-RPC Stub contract
     * lists every property the stub can configure.
     */
    public Iterator _getPropertyNames() {
        return properties.keySet().iterator();
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public TypeMapping getTypeMapping(String encodingStyle) {
        return engine.getTypeMapping(encodingStyle);
    }

    /** Gives a new template context the stub's properties (endpoint, user name, password...). */
    protected void primeMessageContext(MessageContext context) {
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            context.setProperty(e.getKey(), e.getValue());
        }
    }

    /** The value as the type: as it is when it already is one, else read from its text. */
    protected Object convert(Object value, Class type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        return SimpleDeserializer.parse(String.valueOf(value), type);
    }

    /** One call of an operation. */
    public static class Invoke {
        private final Stub stub;
        private final Connection connection;
        private final MessageContext context;
        private final Object[] args;

        public Invoke(Stub stub, Connection connection, MessageContext context, Object[] args) {
            this.stub = stub;
            this.connection = connection;
            this.context = context;
            this.args = args;
        }

        public Vector invoke() throws WebServicesFault {
            OperationDesc op = context.getOperation();
            TypeMapping tm = stub.getTypeMapping(context.getEncodingStyle());
            StringBuilder body = new StringBuilder();
            ParameterDesc[] params = op.getParameters();
            for (int i = 0; i < params.length; i++) {
                if (params[i].getMode() != ParameterDesc.OUT) {
                    Object v = args[i];
                    if (v == null || SimpleSerializer.isSimple(v.getClass())) {
                        new SimpleSerializer().serialize(params[i].getQName(), v, body);
                    } else {
                        SerializerFactory sf = tm.getSerializer(v.getClass(), params[i].getTypeQName());
                        if (sf == null) {
                            throw new WebServicesFault("no serializer for " + v.getClass().getName());
                        }
                        ((Serializer) sf.getSerializerAs(Serializer.MECHANISM)).serialize(params[i].getQName(), v, body);
                    }
                }
            }
            String action = context.useSOAPAction() ? context.getSOAPActionURI() : null;
            Element reply = connection.call((String) context.getProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY),
                action, body.toString(), (String) context.getProperty(javax.xml.rpc.Stub.USERNAME_PROPERTY),
                (String) context.getProperty(javax.xml.rpc.Stub.PASSWORD_PROPERTY));
            Vector result = new Vector();
            ParameterDesc ret = op.getReturnParamDesc();
            if (ret == null) {
                return result;
            }
            Element part = null;
            for (Node n = reply.getFirstChild(); n != null && part == null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    part = (Element) n;
                }
            }
            if (part == null) {
                throw new WebServicesFault(op.getName() + ": the reply holds no " + ret.getQName());
            }
            Class type = ret.getJavaType();
            Object value;
            if (SimpleSerializer.isSimple(type)) {
                value = new SimpleDeserializer(type).deserialize(part);
            } else {
                DeserializerFactory df = tm.getDeserializer(type, ret.getTypeQName());
                if (df == null) {
                    throw new WebServicesFault("no deserializer for " + type.getName());
                }
                value = ((Deserializer) df.getDeserializerAs(Serializer.MECHANISM)).deserialize(part);
            }
            result.add(new ParamValue(value));
            return result;
        }
    }
}
