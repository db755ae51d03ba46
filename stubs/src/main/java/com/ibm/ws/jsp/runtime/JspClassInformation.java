/*
 * Stand-in for the application server's JSP runtime (no registry serves it): what a compiled
 * JSP page tells about itself (the files it was built from, the compiler version).
 */
package com.ibm.ws.jsp.runtime;

public interface JspClassInformation {

    String[] getDependants();

    String getVersionInformation();

    boolean isDebugClassFile();
}
