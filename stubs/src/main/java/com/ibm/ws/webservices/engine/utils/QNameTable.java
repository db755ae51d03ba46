/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * one shared QName per namespace and local name, so generated code may compare them by identity.
 */
package com.ibm.ws.webservices.engine.utils;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public final class QNameTable {

    private static final Map<String, QName> TABLE = new HashMap<String, QName>();

    private QNameTable() {
    }

    public static synchronized QName createQName(String namespaceURI, String localPart) {
        String ns = namespaceURI == null ? "" : namespaceURI;
        String key = "{" + ns + "}" + localPart;
        QName q = TABLE.get(key);
        if (q == null) {
            q = new QName(ns, localPart);
            TABLE.put(key, q);
        }
        return q;
    }
}
