/*
 * Stand-in for the application server's EJB container (no registry serves it): superclass of a
 * deployed local wrapper (a local home generated for one bean).
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

public class EJSLocalWrapper extends EJSWrapperCommon {

    public EJSLocalWrapper() throws RemoteException {
    }
}
