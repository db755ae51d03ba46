/*
 * Stand-in for the application server's EJB container (no registry serves it): what the
 * deployed remote and local home wrappers share, the container and the home bean they call.
 */
package com.ibm.ejs.container;

public abstract class EJSWrapperCommon {

    protected EJSContainer container;
    EJSHome home;

    void bind(EJSContainer container, EJSHome home) {
        this.container = container;
        this.home = home;
    }
}
