/*
 * Stand-in for the application server's EJB container (no registry serves it): the remote
 * exception a home throws when a create fails with an exception the home does not declare.
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

public class CreateFailureException extends RemoteException {

    private static final long serialVersionUID = 1L;

    public CreateFailureException(Throwable cause) {
        super("create failed: " + cause, cause);
    }
}
