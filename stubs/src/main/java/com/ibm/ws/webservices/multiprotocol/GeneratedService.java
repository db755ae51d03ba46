/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * marks a service locator generated from a WSDL document.
 */
package com.ibm.ws.webservices.multiprotocol;

public interface GeneratedService {
}
