/*
 * Forwards the sixteen remote home operations of the GemEventSituation bean to the container's
 * home bean. They are numbered 0 to 15 in declaration order, so preInvoke and postInvoke of one
 * call refer to the same operation and overloads that share a name still get separate numbers.
 * Each call borrows a support object, builds an argument array only when the container's JACC
 * check asks for it, and calls preInvoke and then the bean. It then calls postInvoke and returns
 * the support object in a nested finally. Primitive parameters are boxed only for that array, the
 * bean itself receives the primitives, and the only shared state is the container field inherited
 * from EJSWrapper.
 */
package com.norvono.gemeventsituation;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * Remote home for the GemEventSituation bean, the target of its Tie.
 * Every method borrows an EJSDeployedSupport, passes the call through preInvoke
 * to the home bean EJSBMPGemEventSituationHomeBean_9d77a4d4, records any exception on the support object,
 * then calls postInvoke with the same method number and gives the support object back.
 * Declared exceptions reach the caller unchanged; anything else is recorded as unchecked
 * and reaches the caller as a RemoteException.
 */
public class EJSRemoteBMPGemEventSituationHome_9d77a4d4 extends EJSWrapper implements GemEventSituationHome {

    /**
     * Only the superclass constructor runs; the container field that every method uses is
     * inherited.
     */
    public EJSRemoteBMPGemEventSituationHome_9d77a4d4() throws RemoteException {
        super();
    }

    public GemEventSituation create(String userId, GemEventSituationVO newGemEventSituation) throws javax.ejb.CreateException, com.norvono.lang.EASException, java.rmi.RemoteException {
        // The support object is borrowed for each call and must be handed back through
        // putEJSDeployedSupport, which the finally block does on every path.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        GemEventSituation result = null;
        try {
            // Without a JACC need the array stays null; with one, the array holds the parameters
            // in declaration order, here the user id and then the new value object.
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = userId;
                args[1] = newGemEventSituation;
            }
            // Operation number 0 in preInvoke must match the 0 in postInvoke below.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 0, s, args)).create(userId, newGemEventSituation);
        } catch (javax.ejb.CreateException _ex) {
            // Each declared checked exception, CreateException or EASException, is marked on the
            // support object and rethrown as the same object, so callers can catch the declared
            // types.
            s.setCheckedException(_ex);
            throw _ex;
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            // Any other throwable is marked as unchecked and wrapped in a RemoteException that
            // keeps it as the cause.
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // The nested finally returns the support object even if postInvoke throws.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Looks a situation up by its key object through the home bean; three checked exceptions are
     * declared, and each is marked and rethrown unchanged.
     */
    public GemEventSituation findByPrimaryKey(GemEventSituationPK primaryKey) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        GemEventSituation result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = primaryKey;
            }
            // Operation number 1, the primary key finder.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 1, s, args)).findByPrimaryKey(primaryKey);
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (javax.ejb.ObjectNotFoundException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (javax.ejb.FinderException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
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

    /**
     * Finds one situation by user id and numeric id through the home bean, with the same exception
     * handling as findByPrimaryKey.
     */
    public GemEventSituation findById(String userId, long eventSitId) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        GemEventSituation result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = userId;
                // eventSitId is boxed into a Long only for the argument array; the bean call below
                // still passes the primitive.
                args[1] = new Long(eventSitId);
            }
            // Operation number 2, the finder by user id and numeric id.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 2, s, args)).findById(userId, eventSitId);
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (javax.ejb.ObjectNotFoundException _ex) {
            // The same ordering rule as in findByPrimaryKey applies: the subclass
            // ObjectNotFoundException is caught before FinderException.
            s.setCheckedException(_ex);
            throw _ex;
        } catch (javax.ejb.FinderException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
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

    public java.util.List selectAll(String userId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                // A single-element array holding the user id.
                args[0] = userId;
            }
            // Operation number 3; EASException is the only declared checked exception passed
            // through unchanged.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 3, s, args)).selectAll(userId);
        } catch (com.norvono.lang.EASException _ex) {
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
        return result;
    }

    public java.util.List selectUnassignedSummaryByGroup(String userId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = userId;
            }
            // Operation 4 is the one-argument overload; the two-argument overload at 5 shares its
            // name, so the number alone tells the container which one ran.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 4, s, args)).selectUnassignedSummaryByGroup(userId);
        } catch (com.norvono.lang.EASException _ex) {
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
        return result;
    }

    /**
     * The overload that adds filter settings follows the same steps with its own operation number.
     */
    public java.util.List selectUnassignedSummaryByGroup(String userId, com.norvono.sepconflict.AlertFilterSettings filterSettings) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = userId;
                // The filter settings object goes into the array as given, after the user id.
                args[1] = filterSettings;
            }
            // Operation number 5, matched by postInvoke 5 below.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 5, s, args)).selectUnassignedSummaryByGroup(userId, filterSettings);
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * The summary, group and row limit are passed to the bean as given.
     */
    public java.util.List selectUnassignedInfoByGroup(String userId, GemEventSituationSummary summary, String group, int rows) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[4];
                args[0] = userId;
                args[1] = summary;
                args[2] = group;
                // rows is boxed into an Integer for the array; the bean receives the int.
                args[3] = new Integer(rows);
            }
            // Operation number 6, the four-argument overload.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 6, s, args)).selectUnassignedInfoByGroup(userId, summary, group, rows);
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public java.util.List selectUnassignedInfoByGroup(String userId, GemEventSituationSummary summary, String group, int rows, java.util.Date fromDate, java.util.Date throughDate) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Six slots in parameter order: user id, summary, group, boxed row count, then
                // both dates as given.
                args = new Object[6];
                args[0] = userId;
                args[1] = summary;
                args[2] = group;
                args[3] = new Integer(rows);
                args[4] = fromDate;
                args[5] = throughDate;
            }
            // Operation number 7, the overload that adds the date range.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 7, s, args)).selectUnassignedInfoByGroup(userId, summary, group, rows, fromDate, throughDate);
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public java.util.List selectAssignedInfoByUser(String userId, GemEventSituationSummary summary) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                // The user id comes before the summary, as in the parameter list.
                args[0] = userId;
                args[1] = summary;
            }
            // Operation number 8.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 8, s, args)).selectAssignedInfoByUser(userId, summary);
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns a single info object for one situation id rather than a list.
     */
    public GemEventSituationInfo selectGemEventSituationInfoById(String userId, long eventSitId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        GemEventSituationInfo result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = userId;
                // eventSitId is boxed into a Long only for the array.
                args[1] = new Long(eventSitId);
            }
            // Operation number 9.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 9, s, args)).selectGemEventSituationInfoById(userId, eventSitId);
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public GemEventSituationSummary selectAssignedSummaryByUser(String userId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        GemEventSituationSummary result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                // A single-element array holding the user id.
                args[0] = userId;
            }
            // Operation number 10.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 10, s, args)).selectAssignedSummaryByUser(userId);
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Takes two long ids and returns a list from the home bean.
     */
    public java.util.List selectAssociatedAlertTableInfoByEventIDAndEntityID(String userId, long associatedEventId, long entityId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[3];
                args[0] = userId;
                // Both long parameters are boxed in declaration order, event id before entity id.
                args[1] = new Long(associatedEventId);
                args[2] = new Long(entityId);
            }
            // Operation number 11.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 11, s, args)).selectAssociatedAlertTableInfoByEventIDAndEntityID(userId, associatedEventId, entityId);
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 11, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Takes no parameters, so a JACC need yields an empty array.
     */
    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        javax.ejb.EJBMetaData result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[0];
            }
            // Operation number 12; only RemoteException is declared, so every other throwable is
            // wrapped.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 12, s, args)).getEJBMetaData();
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 12, s);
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
            // Operation number 13.
            result = ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 13, s, args)).getHomeHandle();
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 13, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Removal by key is operation 14 and removal by handle is 15; each method's preInvoke and
     * postInvoke use its own number.
     */
    public void remove(Object primaryKey) throws javax.ejb.RemoveException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = primaryKey;
            }
            ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 14, s, args)).remove(primaryKey);
        } catch (javax.ejb.RemoveException _ex) {
            // RemoveException is the only declared checked exception here and is rethrown
            // unchanged.
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 14, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void remove(javax.ejb.Handle handle) throws javax.ejb.RemoveException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                // The handle is the sole element of the array.
                args[0] = handle;
            }
            ((EJSBMPGemEventSituationHomeBean_9d77a4d4) container.preInvoke(this, 15, s, args)).remove(handle);
        } catch (javax.ejb.RemoveException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // postInvoke with 15 closes the call opened by preInvoke with 15.
            try {
                container.postInvoke(this, 15, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
