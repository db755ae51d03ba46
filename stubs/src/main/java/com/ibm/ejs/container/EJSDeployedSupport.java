/*
 * Stand-in for the application server's EJB container (no registry serves it): the per-call
 * record a deployed wrapper borrows from the container between preInvoke and postInvoke.
 */
package com.ibm.ejs.container;

import javax.ejb.EJBException;

public class EJSDeployedSupport {

    int methodId = -1;
    Exception checkedException;
    Throwable uncheckedException;

    /** Records an exception the method declares; the wrapper rethrows it itself. */
    public void setCheckedException(Exception ex) {
        checkedException = ex;
    }

    /** Records a system exception of a remote call; postInvoke rethrows a RemoteException. */
    public void setUncheckedException(Throwable ex) {
        uncheckedException = ex;
    }

    /** Records a system exception of a local call and throws it to the local caller as an EJBException. */
    public void setUncheckedLocalException(Throwable ex) {
        uncheckedException = ex;
        if (ex instanceof EJBException) {
            throw (EJBException) ex;
        }
        if (ex instanceof Error) {
            throw (Error) ex;
        }
        throw new EJBException((Exception) ex);
    }

    void reset() {
        methodId = -1;
        checkedException = null;
        uncheckedException = null;
    }
}
