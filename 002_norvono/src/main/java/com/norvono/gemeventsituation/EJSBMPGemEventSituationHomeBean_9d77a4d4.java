/*
 * Acts as the home for the GemEventSituation entity bean. Each public method borrows a bean
 * instance from the EJSHome superclass, calls the matching ejbHome, ejbFind or ejbCreate method on
 * GemEventSituationEJB, and hands the instance back. Home query methods always release the
 * instance in finally. Finders release it on success or FinderException and discard it on any
 * other failure. Create runs a fixed sequence of superclass hooks around ejbCreate and
 * ejbPostCreate. Each remote method has a _Local twin that differs only in which activation or
 * postCreate call builds the returned reference; the class holds no state of its own.
 */
package com.norvono.gemeventsituation;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.List;

public class EJSBMPGemEventSituationHomeBean_9d77a4d4 extends com.ibm.ejs.container.EJSHome
{

    /**
     * Template for every home query here: beanO stays null if getHomeMethodEntityBeanO throws, so
     * finally releases only an instance actually obtained. Any exception from the delegate still
     * propagates after the release, and the delegate's list is returned unchanged.
     */
    public List selectAll(String p0) throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        List result = null;

        try
        {
            beanO = super.getHomeMethodEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            result = _bean.ejbHomeSelectAll(p0);
        }
        finally
        {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Single-argument overload; the two-argument form at the AlertFilterSettings variant below
     * goes to a separate ejbHome overload.
     */
    public List selectUnassignedSummaryByGroup(String p0) throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        List result = null;

        try
        {
            beanO = super.getHomeMethodEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            result = _bean.ejbHomeSelectUnassignedSummaryByGroup(p0);
        }
        finally
        {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Returns a remote reference for the key that ejbFindById computes, not the bean instance used
     * to run the finder.
     */
    public GemEventSituation findById(String p0, long p1) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException
    {
        GemEventSituationPK primaryKey;
        EntityBeanO beanO = null;
        GemEventSituation result = null;

        try
        {
            beanO = super.getFinderEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            primaryKey = _bean.ejbFindById(p0, p1);

            // Activation runs while the finder instance is still held, so an exception here
            // reaches finally with beanO non-null and the instance is discarded rather than
            // released.
            result = (GemEventSituation) super.activateBean(primaryKey);

            super.releaseFinderEntityBeanO(beanO);
            // Nulling beanO after the release keeps finally from also discarding the same
            // instance.
            beanO = null;
        }
        catch (javax.ejb.FinderException finderEx)
        {
            // A FinderException is treated as a normal outcome, so the instance goes back for
            // reuse before the exception is rethrown; other exceptions such as EASException or a
            // runtime error skip this and hit the discard path.
            super.releaseFinderEntityBeanO(beanO);
            beanO = null;

            throw finderEx;
        }
        finally
        {
            if (beanO != null)
                super.discardFinderEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Checks the superclass via getBean first and runs ejbFindByPrimaryKey only when that returns
     * null, so a known key costs no finder call.
     */
    public GemEventSituation findByPrimaryKey(GemEventSituationPK primaryKey) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException
    {
        GemEventSituation result = (GemEventSituation) super.getBean(primaryKey);

        if (result == null)
        {
            EntityBeanO beanO = null;
            GemEventSituationPK pKey = null;

            try
            {
                beanO = super.getFindByPrimaryKeyEntityBeanO();

                GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

                pKey = _bean.ejbFindByPrimaryKey(primaryKey);

                // Release and null before leaving the try, same reasoning as in findById; the
                // finally discard only fires for non-FinderException failures inside the delegate.
                super.releaseFinderEntityBeanO(beanO);
                beanO = null;
            }
            catch (javax.ejb.FinderException finderEx)
            {
                super.releaseFinderEntityBeanO(beanO);
                beanO = null;

                throw finderEx;
            }
            finally
            {
                if (beanO != null)
                    super.discardFinderEntityBeanO(beanO);
            }

            // Activation happens outside the try, after the finder instance is already returned,
            // and uses the key ejbFindByPrimaryKey returned rather than the caller's argument.
            result = (GemEventSituation) super.activateBean(pKey);
        }

        return result;
    }

    /**
     * Order is fixed: createBeanO, preEjbCreate, ejbCreate yields the key, postCreate builds the
     * reference from that key, ejbPostCreate, then afterPostCreate; finally decides between
     * completion and createFailure.
     */
    public GemEventSituation create(String p0, GemEventSituationVO p1) throws javax.ejb.CreateException, com.norvono.lang.EASException, java.rmi.RemoteException
    {
        BeanO beanO = null;
        GemEventSituation result = null;
        boolean success = false;
        boolean failed = false;

        try
        {
            beanO = super.createBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            // The returned flag gates completion: if preEjbCreate returns false, a normal return
            // skips afterPostCreateCompletion and also skips createFailure.
            success = super.preEjbCreate(beanO);

            GemEventSituationPK _keys = _bean.ejbCreate(p0, p1);

            // The reference is obtained before ejbPostCreate runs; if ejbPostCreate then throws,
            // result is never returned and the failure path runs instead.
            result = (GemEventSituation) super.postCreate(beanO, _keys, true);

            _bean.ejbPostCreate(p0, p1);

            super.afterPostCreate(beanO, _keys);
        }
        catch (javax.ejb.CreateException ex)
        {
            // The three declared exception types are rethrown as they are; only the flag is set so
            // finally can run createFailure.
            failed = true;
            throw ex;
        }

        catch (com.norvono.lang.EASException ex)
        {
            failed = true;
            throw ex;
        }

        catch (java.rmi.RemoteException ex)
        {
            failed = true;
            throw ex;
        }

        catch (Throwable ex)
        {
            failed = true;
            // Anything outside the declared types, such as a RuntimeException or an Error, is
            // wrapped in CreateFailureException instead of escaping unwrapped.
            throw new CreateFailureException(ex);
        }
        finally
        {
            // completion only when preEjbCreate succeeded and nothing was thrown
            if (success && !failed)
                super.afterPostCreateCompletion(beanO);
            // Cases: any throw gives createFailure; normal return with success true gives
            // completion; normal return with success false gives neither call.
            if (failed)
                super.createFailure(beanO);
        }

        return result;
    }

    /**
     * Same home-method pattern, delegating with the user string and a summary object.
     */
    public List selectAssignedInfoByUser(String p0, GemEventSituationSummary p1) throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        List result = null;

        try
        {
            beanO = super.getHomeMethodEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            result = _bean.ejbHomeSelectAssignedInfoByUser(p0, p1);
        }
        finally
        {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Same home-method pattern; the two longs are passed straight to the delegate in the order
     * given.
     */
    public List selectAssociatedAlertTableInfoByEventIDAndEntityID(String p0, long p1, long p2) throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        List result = null;

        try
        {
            beanO = super.getHomeMethodEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            result = _bean.ejbHomeSelectAssociatedAlertTableInfoByEventIDAndEntityID(p0, p1, p2);
        }
        finally
        {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Overload that passes AlertFilterSettings along with the group string.
     */
    public List selectUnassignedSummaryByGroup(String p0, com.norvono.sepconflict.AlertFilterSettings p1) throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        List result = null;

        try
        {
            beanO = super.getHomeMethodEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            result = _bean.ejbHomeSelectUnassignedSummaryByGroup(p0, p1);
        }
        finally
        {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Four-argument variant; the three-argument delegate is never involved, each overload maps to
     * its own ejbHome overload.
     */
    public List selectUnassignedInfoByGroup(String p0, GemEventSituationSummary p1, String p2, int p3) throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        List result = null;

        try
        {
            beanO = super.getHomeMethodEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            result = _bean.ejbHomeSelectUnassignedInfoByGroup(p0, p1, p2, p3);
        }
        finally
        {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Adds two Date bounds, forwarded untouched; no check here that p4 precedes p5 or that either
     * is non-null.
     */
    public List selectUnassignedInfoByGroup(String p0, GemEventSituationSummary p1, String p2, int p3, java.util.Date p4, java.util.Date p5) throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        List result = null;

        try
        {
            beanO = super.getHomeMethodEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            result = _bean.ejbHomeSelectUnassignedInfoByGroup(p0, p1, p2, p3, p4, p5);
        }
        finally
        {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Returns a single info object rather than a list; null results from the delegate pass
     * through.
     */
    public GemEventSituationInfo selectGemEventSituationInfoById(String p0, long p1) throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        GemEventSituationInfo result = null;

        try
        {
            beanO = super.getHomeMethodEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            result = _bean.ejbHomeSelectGemEventSituationInfoById(p0, p1);
        }
        finally
        {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Returns one summary for the user, taken directly from the delegate.
     */
    public GemEventSituationSummary selectAssignedSummaryByUser(String p0) throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        GemEventSituationSummary result = null;

        try
        {
            beanO = super.getHomeMethodEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            result = _bean.ejbHomeSelectAssignedSummaryByUser(p0);
        }
        finally
        {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Same finder flow as findById, but activation goes through activateBean_Local to yield a
     * local reference.
     */
    public GemEventSituationLocal findById_Local(String p0, long p1) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException
    {
        GemEventSituationPK primaryKey;
        EntityBeanO beanO = null;
        GemEventSituationLocal result = null;

        try
        {
            beanO = super.getFinderEntityBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            primaryKey = _bean.ejbFindById(p0, p1);

            // Called through this rather than super; with no override in this class it resolves to
            // the inherited method.
            result = (GemEventSituationLocal) this.activateBean_Local(primaryKey);

            super.releaseFinderEntityBeanO(beanO);
            beanO = null;
        }
        catch (javax.ejb.FinderException finderEx)
        {
            super.releaseFinderEntityBeanO(beanO);
            beanO = null;

            throw finderEx;
        }
        finally
        {
            if (beanO != null)
                super.discardFinderEntityBeanO(beanO);
        }

        return result;
    }

    /**
     * Local twin of findByPrimaryKey: cache check with getBean_Local, finder fallback only on
     * null, activation after the finder instance is released.
     */
    public GemEventSituationLocal findByPrimaryKey_Local(GemEventSituationPK primaryKey) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException
    {
        GemEventSituationLocal result = (GemEventSituationLocal) super.getBean_Local(primaryKey);

        if (result == null)
        {
            EntityBeanO beanO = null;
            GemEventSituationPK pKey = null;

            try
            {
                beanO = super.getFindByPrimaryKeyEntityBeanO();

                GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

                pKey = _bean.ejbFindByPrimaryKey(primaryKey);

                super.releaseFinderEntityBeanO(beanO);
                beanO = null;
            }
            catch (javax.ejb.FinderException finderEx)
            {
                super.releaseFinderEntityBeanO(beanO);
                beanO = null;

                throw finderEx;
            }
            finally
            {
                if (beanO != null)
                    super.discardFinderEntityBeanO(beanO);
            }

            result = (GemEventSituationLocal) super.activateBean_Local(pKey);
        }

        return result;
    }

    /**
     * Local twin of create; identical sequence and failure handling, with postCreate_Local
     * producing the returned reference.
     */
    public GemEventSituationLocal create_Local(String p0, GemEventSituationVO p1) throws javax.ejb.CreateException, com.norvono.lang.EASException, java.rmi.RemoteException
    {
        BeanO beanO = null;
        GemEventSituationLocal result = null;
        boolean success = false;
        boolean failed = false;

        try
        {
            beanO = super.createBeanO();

            GemEventSituationEJB _bean = (GemEventSituationEJB) beanO.getEnterpriseBean();

            success = super.preEjbCreate(beanO);

            GemEventSituationPK _keys = _bean.ejbCreate(p0, p1);

            result = (GemEventSituationLocal) super.postCreate_Local(beanO, _keys, true);

            _bean.ejbPostCreate(p0, p1);

            super.afterPostCreate(beanO, _keys);
        }
        catch (javax.ejb.CreateException ex)
        {
            failed = true;
            throw ex;
        }

        catch (com.norvono.lang.EASException ex)
        {
            failed = true;
            throw ex;
        }

        catch (java.rmi.RemoteException ex)
        {
            failed = true;
            throw ex;
        }

        catch (Throwable ex)
        {
            failed = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            // completion only when preEjbCreate succeeded and nothing was thrown
            if (success && !failed)
                super.afterPostCreateCompletion(beanO);
            // Same gating as the remote create: the failure hook runs for any thrown exception
            // regardless of the success flag.
            if (failed)
                super.createFailure(beanO);
        }

        return result;
    }

    /**
     * Public no-argument constructor that adds nothing beyond the implicit superclass call and
     * declares RemoteException.
     */
    public EJSBMPGemEventSituationHomeBean_9d77a4d4() throws RemoteException
    {
    }

}
