/*
 * Stand-in for the application server's EJB container (no registry serves it): superclass of a
 * deployed remote wrapper (a remote home generated for one bean).
 */
package com.ibm.ejs.container;

import java.rmi.Remote;
import java.rmi.RemoteException;

public class EJSWrapper extends EJSWrapperCommon implements Remote {

    public EJSWrapper() throws RemoteException {
    }
}
