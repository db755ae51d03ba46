/*
 * Forwards the five remote home operations of the stateless session bean to the container's home
 * bean, numbering them 0 to 4 so that preInvoke and postInvoke of one call refer to the same
 * operation. Each call runs in a fixed order: borrow a support object, build the argument array
 * only if the container's JACC check asks for it, then preInvoke, call the bean, postInvoke, and
 * return the support object. The only shared state is the container field inherited from
 * EJSWrapper.
 */
package com.norvono.entity;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * Remote home for the stateless EntitySession bean, the target of its Tie.
 * Every method borrows an EJSDeployedSupport, passes the call through preInvoke
 * to the home bean EJSStatelessEntitySessionHomeBean_36c4f7da, records any exception on the support object,
 * then calls postInvoke with the same method number and gives the support object back.
 * Declared exceptions reach the caller unchanged; anything else is recorded as unchecked
 * and reaches the caller as a RemoteException.
 */
public class EJSRemoteStatelessEntitySessionHome_36c4f7da extends EJSWrapper implements EntitySessionHome {

    /**
     * Only the superclass constructor runs; the container field that every method uses is
     * inherited, not set here.
     */
    public EJSRemoteStatelessEntitySessionHome_36c4f7da() throws RemoteException {
        super();
    }

    public EntitySession create() throws javax.ejb.CreateException, java.rmi.RemoteException {
        // The support object is borrowed for each call and must go back through
        // putEJSDeployedSupport in the finally block below.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        EntitySession result = null;
        try {
            // Without a JACC need the array stays null and preInvoke receives null; create takes
            // no parameters, so the array it needs is empty.
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[0];
            }
            // preInvoke with operation number 0 returns the home bean, which is cast and asked to
            // create the session object.
            result = ((EJSStatelessEntitySessionHomeBean_36c4f7da) container.preInvoke(this, 0, s, args)).create();
        } catch (javax.ejb.CreateException _ex) {
            // A declared CreateException is marked as checked and rethrown as the same object.
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            // Any other throwable is marked as unchecked and wrapped, keeping the original as the
            // cause.
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // The nested finally returns the support object even when postInvoke itself throws.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        javax.ejb.EJBMetaData result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[0];
            }
            // Operation number 1; the postInvoke call below must use the same number.
            result = ((EJSStatelessEntitySessionHomeBean_36c4f7da) container.preInvoke(this, 1, s, args)).getEJBMetaData();
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        javax.ejb.HomeHandle result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[0];
            }
            // Operation number 2, repeated in postInvoke below.
            result = ((EJSStatelessEntitySessionHomeBean_36c4f7da) container.preInvoke(this, 2, s, args)).getHomeHandle();
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public void remove(Object primaryKey) throws javax.ejb.RemoveException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // The key is the single element of the array, matching the method's one parameter.
                args = new Object[1];
                args[0] = primaryKey;
            }
            ((EJSStatelessEntitySessionHomeBean_36c4f7da) container.preInvoke(this, 3, s, args)).remove(primaryKey);
        } catch (javax.ejb.RemoveException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Removal by handle is operation 4, distinct from removal by key at 3, so the container tells
     * the two overloads apart by number rather than by name.
     */
    public void remove(javax.ejb.Handle handle) throws javax.ejb.RemoveException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = handle;
            }
            ((EJSStatelessEntitySessionHomeBean_36c4f7da) container.preInvoke(this, 4, s, args)).remove(handle);
        } catch (javax.ejb.RemoveException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
