/*
 * Runs the container side of each home call for SepConflict entity beans: it borrows a bean
 * instance from the EJSHome pools, calls the matching ejbCreate, ejbFind or ejbHome method on its
 * SepConflictEJB, and turns the result into a remote or local reference. Create methods keep a
 * fixed order of container and bean calls, and use a failure flag so their finally block chooses
 * between afterPostCreateCompletion and createFailure. Finders give their pooled instance back
 * with releaseFinderEntityBeanO after success or a FinderException, and discard it after any other
 * throwable. Home methods release their instance in every case. Each _Local method repeats its
 * remote partner through the _Local container calls and returns SepConflictLocal.
 */
package com.norvono.sepconflict;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Home for SepConflict entity beans, called by the remote home EJSRemoteBMPSepConflictHome_abc69f07
 * and the local home EJSLocalBMPSepConflictHome_abc69f07. Every method borrows a pooled EntityBeanO
 * or BeanO from EJSHome, calls the matching ejb method on its SepConflictEJB, and hands the bean
 * back on every exit path: create runs preEjbCreate, ejbCreate, postCreate, ejbPostCreate and
 * afterPostCreate; finders activate the key the bean returns; home methods run ejbHome methods.
 */
public class EJSBMPSepConflictHomeBean_abc69f07 extends EJSHome
{
    public EJSBMPSepConflictHomeBean_abc69f07() throws RemoteException
    {
        super();
    }

    /**
     * ejbCreate returns the new primary key, and postCreate binds that key to the instance and
     * yields the SepConflict reference. Only then does ejbPostCreate run, so the bean already has
     * an identity when it runs.
     */
    public SepConflict create(String userId, SepConflictVO data)
        throws CreateException, com.norvono.lang.EASException, RemoteException
    {
        BeanO beano = null;
        SepConflict result = null;
        // Every catch sets this before rethrowing, so the finally block knows the outcome without
        // catching again.
        boolean failed = false;
        // Holds what preEjbCreate returned; if createBeanO or the cast throws first it stays
        // false, and afterPostCreateCompletion is skipped.
        boolean preCreated = false;
        try
        {
            beano = super.createBeanO();
            SepConflictEJB sepconflictejb = (SepConflictEJB)beano.getEnterpriseBean();
            preCreated = super.preEjbCreate(beano);
            SepConflictPK sepconflictpk = sepconflictejb.ejbCreate(userId, data);
            result = (SepConflict)super.postCreate(beano, sepconflictpk, true);
            sepconflictejb.ejbPostCreate(userId, data);
            super.afterPostCreate(beano, sepconflictpk);
        }
        catch(CreateException e)
        {
            failed = true;
            throw e;
        }
        catch(com.norvono.lang.EASException e)
        {
            failed = true;
            throw e;
        }
        catch(RemoteException e)
        {
            failed = true;
            throw e;
        }
        catch(Throwable e)
        {
            // Any other throwable, such as a runtime exception from the bean, is wrapped in
            // CreateFailureException. Callers therefore see only the declared exception kinds or
            // this container type.
            failed = true;
            throw new CreateFailureException(e);
        }
        finally
        {
            // On success, afterPostCreateCompletion runs only if preEjbCreate returned true; on
            // any failure, createFailure runs no matter how far the steps got.
            if(preCreated && !failed)
                super.afterPostCreateCompletion(beano);
            if(failed)
                super.createFailure(beano);
        }
        return result;
    }


    /**
     * ejbFindById runs on a pooled finder instance and returns a key. activateBean turns that key
     * into a SepConflict reference while the instance is still held.
     */
    public SepConflict findById(String userId, long id)
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException, RemoteException
    {
        EntityBeanO entitybeano = null;
        SepConflict result = null;
        try
        {
            entitybeano = super.getFinderEntityBeanO();
            result = (SepConflict)super.activateBean(((SepConflictEJB)entitybeano.getEnterpriseBean()).ejbFindById(userId, id));
            // Nulling the variable after release tells the finally block that this instance is
            // already handled, so it is not also discarded.
            super.releaseFinderEntityBeanO(entitybeano);
            entitybeano = null;
        }
        catch(FinderException e)
        {
            // A FinderException, which includes its subclass ObjectNotFoundException, still lets
            // the instance be released to the pool before the exception is rethrown.
            super.releaseFinderEntityBeanO(entitybeano);
            entitybeano = null;
            throw e;
        }
        finally
        {
            // The variable is non-null here only if something other than a FinderException
            // escaped, for example a runtime exception from ejbFindById or activateBean; that
            // instance is discarded instead of pooled. If getFinderEntityBeanO itself threw, the
            // variable is null and nothing is done.
            if(entitybeano != null)
                super.discardFinderEntityBeanO(entitybeano);
        }
        return result;
    }


    public SepConflict findByPrimaryKey(SepConflictPK pk)
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException, RemoteException
    {
        // The container is asked for an existing bean under pk first; the finder path below runs
        // only when this returns null.
        SepConflict result = (SepConflict)super.getBean(pk);
        if(result == null)
        {
            EntityBeanO entitybeano = null;
            SepConflictPK foundpk = null;
            try
            {
                // Takes the instance from getFindByPrimaryKeyEntityBeanO, but hands it back
                // through the same release and discard calls as the other finders.
                entitybeano = super.getFindByPrimaryKeyEntityBeanO();
                foundpk = ((SepConflictEJB)entitybeano.getEnterpriseBean()).ejbFindByPrimaryKey(pk);
                super.releaseFinderEntityBeanO(entitybeano);
                entitybeano = null;
            }
            catch(FinderException e)
            {
                super.releaseFinderEntityBeanO(entitybeano);
                entitybeano = null;
                throw e;
            }
            finally
            {
                if(entitybeano != null)
                    super.discardFinderEntityBeanO(entitybeano);
            }
            // Activation happens after the finder instance has been released, so an exception here
            // leaves no pooled instance held. It activates the key the bean returned, not the
            // argument pk.
            result = (SepConflict)super.activateBean(foundpk);
        }
        return result;
    }


    /**
     * Same steps and cleanup rules as create; only postCreate_Local differs, and it yields the
     * SepConflictLocal view.
     */
    public SepConflictLocal create_Local(String userId, SepConflictVO data)
        throws CreateException, com.norvono.lang.EASException, RemoteException
    {
        BeanO beano = null;
        SepConflictLocal result = null;
        boolean failed = false;
        boolean preCreated = false;
        try
        {
            beano = super.createBeanO();
            SepConflictEJB sepconflictejb = (SepConflictEJB)beano.getEnterpriseBean();
            preCreated = super.preEjbCreate(beano);
            SepConflictPK sepconflictpk = sepconflictejb.ejbCreate(userId, data);
            result = (SepConflictLocal)super.postCreate_Local(beano, sepconflictpk, true);
            sepconflictejb.ejbPostCreate(userId, data);
            super.afterPostCreate(beano, sepconflictpk);
        }
        catch(CreateException e)
        {
            failed = true;
            throw e;
        }
        catch(com.norvono.lang.EASException e)
        {
            failed = true;
            throw e;
        }
        catch(RemoteException e)
        {
            failed = true;
            throw e;
        }
        catch(Throwable e)
        {
            failed = true;
            throw new CreateFailureException(e);
        }
        finally
        {
            if(preCreated && !failed)
                super.afterPostCreateCompletion(beano);
            if(failed)
                super.createFailure(beano);
        }
        return result;
    }


    /**
     * Mirrors findById, with activateBean_Local producing the local reference; the release and
     * discard rules are the same.
     */
    public SepConflictLocal findById_Local(String userId, long id)
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException, RemoteException
    {
        EntityBeanO entitybeano = null;
        SepConflictLocal result = null;
        try
        {
            entitybeano = super.getFinderEntityBeanO();
            result = (SepConflictLocal)super.activateBean_Local(((SepConflictEJB)entitybeano.getEnterpriseBean()).ejbFindById(userId, id));
            super.releaseFinderEntityBeanO(entitybeano);
            entitybeano = null;
        }
        catch(FinderException e)
        {
            super.releaseFinderEntityBeanO(entitybeano);
            entitybeano = null;
            throw e;
        }
        finally
        {
            if(entitybeano != null)
                super.discardFinderEntityBeanO(entitybeano);
        }
        return result;
    }


    public SepConflictLocal findByPrimaryKey_Local(SepConflictPK pk)
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException, RemoteException
    {
        // The cache check goes through getBean_Local, so a null result here leads into
        // ejbFindByPrimaryKey just as in the remote finder.
        SepConflictLocal result = (SepConflictLocal)super.getBean_Local(pk);
        if(result == null)
        {
            EntityBeanO entitybeano = null;
            SepConflictPK foundpk = null;
            try
            {
                entitybeano = super.getFindByPrimaryKeyEntityBeanO();
                foundpk = ((SepConflictEJB)entitybeano.getEnterpriseBean()).ejbFindByPrimaryKey(pk);
                super.releaseFinderEntityBeanO(entitybeano);
                entitybeano = null;
            }
            catch(FinderException e)
            {
                super.releaseFinderEntityBeanO(entitybeano);
                entitybeano = null;
                throw e;
            }
            finally
            {
                if(entitybeano != null)
                    super.discardFinderEntityBeanO(entitybeano);
            }
            result = (SepConflictLocal)super.activateBean_Local(foundpk);
        }
        return result;
    }


    /**
     * Home methods borrow an instance with getHomeMethodEntityBeanO and release it in finally
     * whether the ejbHome call returns or throws; unlike the finders, they never discard it.
     */
    public List selectAssignedInfoByUser(String userId)
        throws com.norvono.lang.EASException, RemoteException
    {
        List result = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            result = ((SepConflictEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectAssignedInfoByUser(userId);
        }
        finally
        {
            // The null check covers getHomeMethodEntityBeanO throwing before anything was
            // assigned.
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return result;
    }


    public SepConflictSummary selectAssignedSummaryByUser(String userId)
        throws com.norvono.lang.EASException, RemoteException
    {
        SepConflictSummary result = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            // Whatever the bean returns, including null, is passed back unchanged.
            result = ((SepConflictEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectAssignedSummaryByUser(userId);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return result;
    }


    public SepConflictVO selectById(String userId, long id)
        throws com.norvono.lang.EASException, RemoteException
    {
        SepConflictVO result = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            // userId and id go to the bean as given; nothing is checked here.
            result = ((SepConflictEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectById(userId, id);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return result;
    }


    public SepConflictInfo selectInfoById(String userId, long id)
        throws com.norvono.lang.EASException, RemoteException
    {
        SepConflictInfo result = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            // Same borrow and release pattern, returning the bean's SepConflictInfo as is.
            result = ((SepConflictEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectInfoById(userId, id);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return result;
    }


    public List selectSummaryByUserId(String userId, String sortBy)
        throws com.norvono.lang.EASException, RemoteException
    {
        List result = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            // sortBy is handed to the bean without any check or default here.
            result = ((SepConflictEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectSummaryByUserId(userId, sortBy);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return result;
    }


    public List selectUnassignedInfoByConflictRuleId(String userId, long cid, long mid, float weakRelScore, float weakLikeScore, float pathStrength, String stat, long dos, String groups, int rows)
        throws com.norvono.lang.EASException, RemoteException
    {
        List result = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            // All ten filter values go to the bean unchanged; rows and the score thresholds are
            // not range-checked here.
            result = ((SepConflictEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedInfoByConflictRuleId(userId, cid, mid, weakRelScore, weakLikeScore, pathStrength, stat, dos, groups, rows);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return result;
    }


    public List selectUnassignedInfoByConflictRuleId(String userId, long cid, long mid, float weakRelScore, float weakLikeScore, float pathStrength, String stat, long dos, String groups, int rows, Date fromDate, Date toDate, String severity)
        throws com.norvono.lang.EASException, RemoteException
    {
        List result = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            // This overload adds fromDate, toDate and severity and passes them straight through,
            // so a null date reaches the bean as null.
            result = ((SepConflictEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedInfoByConflictRuleId(userId, cid, mid, weakRelScore, weakLikeScore, pathStrength, stat, dos, groups, rows, fromDate, toDate, severity);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return result;
    }


    public List selectUnassignedSummaryByGroup(String userId, int rows, boolean lock, boolean unassignDups)
        throws com.norvono.lang.EASException, RemoteException
    {
        List result = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            // lock and unassignDups are forwarded as given; whatever they cause happens inside the
            // bean.
            result = ((SepConflictEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedSummaryByGroup(userId, rows, lock, unassignDups);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return result;
    }


    public List selectUnassignedSummaryByGroup(String userId, boolean lock, boolean unassignDups, AlertFilterSettings filterSettings)
        throws com.norvono.lang.EASException, RemoteException
    {
        List result = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            // This overload takes an AlertFilterSettings in place of rows and passes it to the
            // bean unchanged.
            result = ((SepConflictEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedSummaryByGroup(userId, lock, unassignDups, filterSettings);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return result;
    }
}
