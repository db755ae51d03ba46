/*
 * Takes each remote home call through the EJB container before passing it on to the home bean.
 * Each method takes an EJSDeployedSupport, builds an argument array only when the container
 * reports that JACC needs it, and calls preInvoke with a fixed method number. preInvoke returns
 * the home bean that is called. Afterwards postInvoke runs with the same number, and the support
 * object goes back in a nested finally. The numbers 0 through 15 follow the order of the methods
 * in this file, and each method must use one number for both preInvoke and postInvoke.
 */
package com.norvono.sepconflict;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * Remote home for the SepConflict bean, the target of its Tie.
 * Every method borrows an EJSDeployedSupport, passes the call through preInvoke
 * to the home bean EJSBMPSepConflictHomeBean_abc69f07, records any exception on the support object,
 * then calls postInvoke with the same method number and gives the support object back.
 * Declared exceptions reach the caller unchanged; anything else is recorded as unchecked
 * and reaches the caller as a RemoteException.
 */
public class EJSRemoteBMPSepConflictHome_abc69f07 extends EJSWrapper implements SepConflictHome {

    public EJSRemoteBMPSepConflictHome_abc69f07() throws RemoteException {
        super();
    }

    /**
     * Method number 0; the declared checked exceptions are CreateException and EASException.
     */
    public SepConflict create(String userId, SepConflictVO data) throws javax.ejb.CreateException, com.norvono.lang.EASException, java.rmi.RemoteException {
        // The support object is taken per call; once taken, the innermost finally below returns it
        // on every exit.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        SepConflict result = null;
        try {
            // When JACC needs no arguments, args stays null and preInvoke receives null; otherwise
            // the array holds the parameters in declared order.
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = userId;
                args[1] = data;
            }
            // preInvoke returns the object the call is made on, cast here to the home bean. If
            // preInvoke throws, the bean method is never reached, but postInvoke still runs.
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 0, s, args)).create(userId, data);
        } catch (javax.ejb.CreateException _ex) {
            // Exceptions declared by the interface are recorded as checked on the support object
            // and rethrown unchanged.
            s.setCheckedException(_ex);
            throw _ex;
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // The original throwable stays reachable as the cause of the RemoteException that is
            // thrown.
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // The nested try/finally makes putEJSDeployedSupport run even when postInvoke itself
            // throws.
            try {
                // Must use the same number as the preInvoke call above.
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Method number 1. ObjectNotFoundException is caught before FinderException because it is a
     * subclass; the reverse order would not compile.
     */
    public SepConflict findByPrimaryKey(SepConflictPK pk) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        SepConflict result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = pk;
            }
            // The home bean checks its existing beans before it runs the finder.
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 1, s, args)).findByPrimaryKey(pk);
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
     * Method number 2; id is boxed into a Long only for the JACC array, and the bean call receives
     * the primitive.
     */
    public SepConflict findById(String userId, long id) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        SepConflict result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = userId;
                args[1] = new Long(id);
            }
            // The catch order below matches findByPrimaryKey, for the same subclass reason.
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 2, s, args)).findById(userId, id);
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
                container.postInvoke(this, 2, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Method number 3; only EASException is declared checked, so every other throwable takes the
     * unchecked paths.
     */
    public java.util.List selectAssignedInfoByUser(String userId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = userId;
            }
            // The returned List is passed to the client as the home bean gave it.
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 3, s, args)).selectAssignedInfoByUser(userId);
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

    /**
     * Method number 4; one-slot argument array holding userId.
     */
    public SepConflictSummary selectAssignedSummaryByUser(String userId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        SepConflictSummary result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = userId;
            }
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 4, s, args)).selectAssignedSummaryByUser(userId);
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
     * Method number 5; id is boxed into a Long at index 1 for JACC.
     */
    public SepConflictVO selectById(String userId, long id) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        SepConflictVO result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = userId;
                args[1] = new Long(id);
            }
            // A null result from the bean reaches the caller as null.
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 5, s, args)).selectById(userId, id);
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
     * Method number 6; same argument layout as selectById, returning SepConflictInfo.
     */
    public SepConflictInfo selectInfoById(String userId, long id) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        SepConflictInfo result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = userId;
                args[1] = new Long(id);
            }
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 6, s, args)).selectInfoById(userId, id);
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

    /**
     * Method number 7; both parameters are Strings, so none are boxed.
     */
    public java.util.List selectSummaryByUserId(String userId, String sortBy) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = userId;
                args[1] = sortBy;
            }
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 7, s, args)).selectSummaryByUserId(userId, sortBy);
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

    /**
     * Method number 8. Primitives are boxed by type: Long for cid, mid and dos, Float for the
     * three scores, Integer for rows. Indexes 0 to 9 follow the parameter order.
     */
    public java.util.List selectUnassignedInfoByConflictRuleId(String userId, long cid, long mid, float weakRelScore, float weakLikeScore, float pathStrength, String stat, long dos, String groups, int rows) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[10];
                args[0] = userId;
                args[1] = new Long(cid);
                args[2] = new Long(mid);
                args[3] = new Float(weakRelScore);
                args[4] = new Float(weakLikeScore);
                args[5] = new Float(pathStrength);
                args[6] = stat;
                args[7] = new Long(dos);
                args[8] = groups;
                args[9] = new Integer(rows);
            }
            // The bean receives the primitives, not the boxed copies made for JACC.
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 8, s, args)).selectUnassignedInfoByConflictRuleId(userId, cid, mid, weakRelScore, weakLikeScore, pathStrength, stat, dos, groups, rows);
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
     * Method number 9; the thirteen-slot array extends the ten-argument layout, with fromDate,
     * toDate and severity at indexes 10 to 12 as passed.
     */
    public java.util.List selectUnassignedInfoByConflictRuleId(String userId, long cid, long mid, float weakRelScore, float weakLikeScore, float pathStrength, String stat, long dos, String groups, int rows, java.util.Date fromDate, java.util.Date toDate, String severity) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[13];
                args[0] = userId;
                args[1] = new Long(cid);
                args[2] = new Long(mid);
                args[3] = new Float(weakRelScore);
                args[4] = new Float(weakLikeScore);
                args[5] = new Float(pathStrength);
                args[6] = stat;
                args[7] = new Long(dos);
                args[8] = groups;
                args[9] = new Integer(rows);
                args[10] = fromDate;
                args[11] = toDate;
                args[12] = severity;
            }
            // This dispatches to the thirteen-argument overload of the home bean; method number 9
            // keeps it apart from the shorter overload at number 8.
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 9, s, args)).selectUnassignedInfoByConflictRuleId(userId, cid, mid, weakRelScore, weakLikeScore, pathStrength, stat, dos, groups, rows, fromDate, toDate, severity);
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

    /**
     * Method number 10; rows is boxed as an Integer at index 1, and the two flags as Booleans at 2
     * and 3.
     */
    public java.util.List selectUnassignedSummaryByGroup(String userId, int rows, boolean lock, boolean unassignDups) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[4];
                args[0] = userId;
                args[1] = new Integer(rows);
                args[2] = new Boolean(lock);
                args[3] = new Boolean(unassignDups);
            }
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 10, s, args)).selectUnassignedSummaryByGroup(userId, rows, lock, unassignDups);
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
     * Method number 11. The parameter order differs from the other overload, so here args[1] is
     * lock, and filterSettings sits at index 3 unboxed.
     */
    public java.util.List selectUnassignedSummaryByGroup(String userId, boolean lock, boolean unassignDups, AlertFilterSettings filterSettings) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        java.util.List result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[4];
                args[0] = userId;
                args[1] = new Boolean(lock);
                args[2] = new Boolean(unassignDups);
                args[3] = filterSettings;
            }
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 11, s, args)).selectUnassignedSummaryByGroup(userId, lock, unassignDups, filterSettings);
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
     * Method number 12; with no parameters, args becomes an empty array, not null, when JACC needs
     * arguments. Only RemoteException is declared, so there is no checked-exception branch.
     */
    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        javax.ejb.EJBMetaData result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[0];
            }
            // The metadata comes from the home bean via getEJBMetaData, which is not declared in
            // this file.
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 12, s, args)).getEJBMetaData();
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

    /**
     * Method number 13; same shape as getEJBMetaData, returning the home handle from the bean.
     */
    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        javax.ejb.HomeHandle result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[0];
            }
            result = ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 13, s, args)).getHomeHandle();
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
     * Method number 14; there is no result, and RemoveException is the only checked exception
     * recorded.
     */
    public void remove(Object primaryKey) throws javax.ejb.RemoveException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = primaryKey;
            }
            ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 14, s, args)).remove(primaryKey);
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
                container.postInvoke(this, 14, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Method number 15; the Handle overload of remove, kept apart from remove(Object) by its
     * number.
     */
    public void remove(javax.ejb.Handle handle) throws javax.ejb.RemoveException, java.rmi.RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] args = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = handle;
            }
            ((EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 15, s, args)).remove(handle);
        } catch (javax.ejb.RemoveException _ex) {
            // RemoveException is recorded as checked and rethrown as is, like the checked
            // exceptions of the other methods.
            s.setCheckedException(_ex);
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 15, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
