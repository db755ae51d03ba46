/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * a fault an operation declares. The operations served here declare none.
 */
package com.ibm.ws.webservices.engine.description;

public class FaultDesc {
}
