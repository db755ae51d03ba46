/*
 * Stand-in for the application server's JSP runtime (no registry serves it): a skip-page
 * exception that prints its stack trace when the JSP runtime's trace is on (logger
 * "com.ibm.ws.jsp" at level FINEST).
 */
package com.ibm.ws.jsp.runtime;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger("com.ibm.ws.jsp");

    public WsSkipPageException(String message) {
        super(message);
    }

    public void printStackTraceIfTraceEnabled() {
        if (LOG.isLoggable(Level.FINEST)) {
            LOG.log(Level.FINEST, "page skipped", this);
        }
    }
}
