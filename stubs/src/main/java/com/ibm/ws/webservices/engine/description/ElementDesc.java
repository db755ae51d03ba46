/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * a bean property written as a child element.
 */
package com.ibm.ws.webservices.engine.description;

public class ElementDesc extends FieldDesc {
}
