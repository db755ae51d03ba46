/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * the registered serializer and deserializer factories, by Java type and XML type.
 */
package com.ibm.ws.webservices.engine.encoding;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;
import javax.xml.rpc.encoding.TypeMapping;

public class TypeMappingImpl implements TypeMapping {

    private final Map<String, SerializerFactory> serializers = new HashMap<String, SerializerFactory>();
    private final Map<String, DeserializerFactory> deserializers = new HashMap<String, DeserializerFactory>();
    private String[] encodings = new String[] {""};

    private static String key(Class javaType, QName xmlType) {
        return javaType.getName() + " " + xmlType;
    }

    public String[] getSupportedEncodings() {
        return encodings.clone();
    }

    public void setSupportedEncodings(String[] encodingStyleURIs) {
        encodings = encodingStyleURIs.clone();
    }

    public synchronized boolean isRegistered(Class javaType, QName xmlType) {
        String k = key(javaType, xmlType);
        return serializers.containsKey(k) || deserializers.containsKey(k);
    }

    public synchronized void register(Class javaType, QName xmlType, SerializerFactory sf, DeserializerFactory df) {
        String k = key(javaType, xmlType);
        if (sf != null) {
            serializers.put(k, sf);
        }
        if (df != null) {
            deserializers.put(k, df);
        }
    }

    public synchronized SerializerFactory getSerializer(Class javaType, QName xmlType) {
        return serializers.get(key(javaType, xmlType));
    }

    public synchronized DeserializerFactory getDeserializer(Class javaType, QName xmlType) {
        return deserializers.get(key(javaType, xmlType));
    }

    public synchronized void removeSerializer(Class javaType, QName xmlType) {
        serializers.remove(key(javaType, xmlType));
    }

    public synchronized void removeDeserializer(Class javaType, QName xmlType) {
        deserializers.remove(key(javaType, xmlType));
    }
}
