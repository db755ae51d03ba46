/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * whether the parts of a SOAP body are literal or encoded.
 */
package com.ibm.ws.webservices.engine.enumtype;

public enum Use {
    LITERAL, ENCODED
}
