/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * the engine behind a client Service: its type mappings by encoding style.
 */
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.encoding.TypeMapping;

public class ClientEngine {

    private final Map<String, TypeMapping> typeMappings = new HashMap<String, TypeMapping>();

    public synchronized TypeMapping getTypeMapping(String encodingStyle) {
        String style = encodingStyle == null ? "" : encodingStyle;
        TypeMapping tm = typeMappings.get(style);
        if (tm == null) {
            tm = new TypeMappingImpl();
            typeMappings.put(style, tm);
        }
        return tm;
    }
}
