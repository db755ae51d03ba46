/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * the style of an operation's SOAP body.
 */
package com.ibm.ws.webservices.engine.enumtype;

public enum Style {
    RPC, DOCUMENT, WRAPPED
}
