/*
 * Serves as the home object for the bean-managed Search entity, running each client call through a
 * container-supplied bean instance from EJSHome. Each public method borrows an instance, calls the
 * matching ejbCreate, ejbFind or ejbHome method on SearchEJB, and then gives the instance back.
 * Creates go through a fixed order: createBeanO, preEjbCreate, ejbCreate, postCreate,
 * ejbPostCreate, afterPostCreate. A finally block then either completes the create or reports it
 * as failed. Finder instances are released when a call succeeds or throws FinderException, and
 * discarded on any other exception, while home-method instances are released in every case. Each
 * remote method has a _Local twin that differs only in the kind of reference it returns.
 */
package com.norvono.search;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;
import com.norvono.lang.EASException;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.security.UserInfo;
import com.norvono.sepconflict.AlertFilterSettings;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Declares no fields of its own, so all pooling, caching and activation state lives in EJSHome.
 */
public class EJSBMPSearchHomeBean_9bef36a1 extends EJSHome
{
    /**
     * Returns the remote reference that postCreate binds to the primary key produced by ejbCreate.
     */
    public Search create(String user, SearchInfo searchinfo)
        throws CreateException, com.norvono.lang.EASException, RemoteException
    {
        BeanO beano = null;
        Search search = null;
        boolean failed = false;
        boolean preCreated = false;
        try
        {
            // If createBeanO throws, beano is still null when the finally block hands it to
            // createFailure.
            beano = super.createBeanO();
            SearchEJB searchejb = (SearchEJB)beano.getEnterpriseBean();
            // preCreated is true only once preEjbCreate has returned true, and it alone decides
            // whether afterPostCreateCompletion runs later.
            preCreated = super.preEjbCreate(beano);
            SearchPK searchpk = searchejb.ejbCreate(user, searchinfo);
            // ejbPostCreate must come after postCreate, because the EJB lifecycle calls it only
            // once the new instance has an identity bound to its key.
            search = (Search)super.postCreate(beano, searchpk, true);
            searchejb.ejbPostCreate(user, searchinfo);
            // Receives the same key that ejbCreate produced, so the container records the identity
            // the bean itself chose.
            super.afterPostCreate(beano, searchpk);
        }
        catch(CreateException e)
        {
            // Declared checked exceptions are rethrown unchanged, but only after failed is set, so
            // the finally block routes the bean to createFailure.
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
            // Anything not declared, such as a runtime exception or an Error, is wrapped in
            // CreateFailureException so the caller sees one failure type.
            failed = true;
            throw new CreateFailureException(e);
        }
        finally
        {
            // completion only after a successful create; on failure the bean is discarded
            if(preCreated && !failed)
                super.afterPostCreateCompletion(beano);
            // failed and the completion condition never hold together, but both can be false: a
            // create that succeeds with preCreated false runs neither cleanup.
            if(failed)
                super.createFailure(beano);
        }
        // Reached only when no exception escaped, so the reference is the one postCreate returned.
        return search;
    }


    /**
     * ejbFindById turns the user and id into a primary key, and activateBean converts that key
     * into a remote reference.
     */
    public Search findById(String user, long id)
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException, 
            RemoteException
    {
        EntityBeanO entitybeano = null;
        Search search = null;
        try
        {
            entitybeano = super.getFinderEntityBeanO();
            // activateBean runs inside the try block, so a FinderException it throws takes the
            // release path too.
            search = (Search)super.activateBean(((SearchEJB)entitybeano.getEnterpriseBean()).ejbFindById(user, id));
            // Nulling the variable after release stops the finally block from discarding an
            // instance that is already back with the container.
            super.releaseFinderEntityBeanO(entitybeano);
            entitybeano = null;
        }
        catch(FinderException e)
        {
            // A FinderException is an expected outcome, so the instance is released for reuse
            // before the exception propagates.
            super.releaseFinderEntityBeanO(entitybeano);
            entitybeano = null;
            throw e;
        }
        finally
        {
            // Still non-null only if an exception other than FinderException escaped, for example
            // EASException or a runtime exception; that instance is discarded, not reused.
            if(entitybeano != null)
                super.discardFinderEntityBeanO(entitybeano);
        }
        return search;
    }


    /**
     * Same lookup as findById, but activateBean_Local produces a local reference.
     */
    public SearchLocal findById_Local(String user, long id)
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException, 
            RemoteException
    {
        EntityBeanO entitybeano = null;
        SearchLocal searchlocal = null;
        try
        {
            entitybeano = super.getFinderEntityBeanO();
            searchlocal = (SearchLocal)activateBean_Local(((SearchEJB)entitybeano.getEnterpriseBean()).ejbFindById(user, id));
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
        return searchlocal;
    }


    /**
     * Checks the container for an active bean with this key first, and runs the bean's finder only
     * when getBean returns null.
     */
    public Search findByPrimaryKey(SearchPK searchpk)
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException, 
            RemoteException
    {
        Search search = (Search)super.getBean(searchpk);
        if(search == null)
        {
            EntityBeanO entitybeano = null;
            SearchPK foundpk = null;
            try
            {
                entitybeano = super.getFindByPrimaryKeyEntityBeanO();
                // Keeps the key returned by ejbFindByPrimaryKey rather than the argument, so
                // activation uses whatever key the bean reports.
                foundpk = ((SearchEJB)entitybeano.getEnterpriseBean()).ejbFindByPrimaryKey(searchpk);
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
            // Activation runs after the finder instance has been released, so a failure here never
            // touches that instance.
            search = (Search)super.activateBean(foundpk);
        }
        return search;
    }


    /**
     * Local twin of findByPrimaryKey: it checks getBean_Local first and activates through
     * activateBean_Local.
     */
    public SearchLocal findByPrimaryKey_Local(SearchPK searchpk)
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException, 
            RemoteException
    {
        SearchLocal searchlocal = (SearchLocal)super.getBean_Local(searchpk);
        if(searchlocal == null)
        {
            EntityBeanO entitybeano = null;
            SearchPK foundpk = null;
            try
            {
                entitybeano = super.getFindByPrimaryKeyEntityBeanO();
                foundpk = ((SearchEJB)entitybeano.getEnterpriseBean()).ejbFindByPrimaryKey(searchpk);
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
            searchlocal = (SearchLocal)super.activateBean_Local(foundpk);
        }
        return searchlocal;
    }


    /**
     * Follows the same create order and failure handling as create, but gets a local reference
     * from postCreate_Local.
     */
    public SearchLocal create_Local(String user, SearchInfo searchinfo)
        throws CreateException, com.norvono.lang.EASException, RemoteException
    {
        BeanO beano = null;
        SearchLocal searchlocal = null;
        boolean failed = false;
        boolean preCreated = false;
        try
        {
            beano = super.createBeanO();
            SearchEJB searchejb = (SearchEJB)beano.getEnterpriseBean();
            preCreated = super.preEjbCreate(beano);
            SearchPK searchpk = searchejb.ejbCreate(user, searchinfo);
            searchlocal = (SearchLocal)super.postCreate_Local(beano, searchpk, true);
            searchejb.ejbPostCreate(user, searchinfo);
            super.afterPostCreate(beano, searchpk);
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
            // As in create, completion requires both a successful preEjbCreate and no exception.
            if(preCreated && !failed)
                super.afterPostCreateCompletion(beano);
            if(failed)
                super.createFailure(beano);
        }
        return searchlocal;
    }


    /**
     * Home methods borrow an instance that is not tied to any key, and there is no discard path:
     * the instance is released in finally whether the call succeeds or fails.
     */
    public List selectAll(String user)
        throws com.norvono.lang.EASException, RemoteException
    {
        List list = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            // Exceptions from the bean method propagate unchanged once the finally block has
            // released the instance.
            list = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectAll(user);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return list;
    }


    /**
     * Same home-method pattern, passing the group through to the bean.
     */
    public List selectUnassignedByGroup(String group)
        throws com.norvono.lang.EASException, RemoteException
    {
        List list = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            list = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedByGroup(group);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return list;
    }


    /**
     * This single-argument overload calls the single-argument bean method, and each overload below
     * maps to the bean overload with the same parameter list.
     */
    public List selectUnassignedInfoByGroup(String group)
        throws com.norvono.lang.EASException, RemoteException
    {
        List list = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            list = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedInfoByGroup(group);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return list;
    }


    /**
     * The seven filter values are passed in the order they arrive, so the bean method must expect
     * the same order.
     */
    public List selectUnassignedInfoByGroup(String group, String personType, String personCode, String buildingName, long actualPermit, Date permitIssueDateFrom, Date permitIssueDateTo)
        throws com.norvono.lang.EASException, RemoteException
    {
        List list = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            list = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedInfoByGroup(group, personType, personCode, buildingName, actualPermit, permitIssueDateFrom, permitIssueDateTo);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return list;
    }


    /**
     * Four-argument form with no permit number or date range.
     */
    public List selectUnassignedInfoByGroup(String group, String personType, String personCode, String buildingName)
        throws com.norvono.lang.EASException, RemoteException
    {
        List list = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            list = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedInfoByGroup(group, personType, personCode, buildingName);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return list;
    }


    /**
     * Loads data for a given key without activating any bean, so the returned SearchInfo is a
     * plain value, not an entity reference.
     */
    public SearchInfo loadSearchInfo(SearchPK searchpk, UserInfo userinfo)
        throws com.norvono.lang.EASException, RemoteException
    {
        SearchInfo searchinfo = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            searchinfo = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeLoadSearchInfo(searchpk, userinfo);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return searchinfo;
    }


    /**
     * Passes the user straight to the bean query and returns its list unchanged.
     */
    public List selectByUser(String user)
        throws com.norvono.lang.EASException, RemoteException
    {
        List list = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            list = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectByUser(user);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return list;
    }


    /**
     * Group-only form; the overload further down also takes AlertFilterSettings.
     */
    public List selectUnassignedSummaryByGroup(String group)
        throws com.norvono.lang.EASException, RemoteException
    {
        List list = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            list = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedSummaryByGroup(group);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return list;
    }


    /**
     * Returns one summary object instead of a list, taken directly from the bean.
     */
    public SearchResultSummary selectAssignedSummaryByUser(String user)
        throws com.norvono.lang.EASException, RemoteException
    {
        SearchResultSummary searchresultsummary = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            searchresultsummary = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectAssignedSummaryByUser(user);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return searchresultsummary;
    }


    /**
     * Also declares SQLException, which passes from the bean to the caller unchanged.
     */
    public List selectAssignedInfoByUser(String userID)
        throws com.norvono.lang.EASException, SQLException, RemoteException
    {
        List list = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            list = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectAssignedInfoByUser(userID);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return list;
    }


    /**
     * Passes the filter settings object to the bean together with the group.
     */
    public List selectUnassignedSummaryByGroup(String group, AlertFilterSettings alertfiltersettings)
        throws com.norvono.lang.EASException, RemoteException
    {
        List list = null;
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            list = ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeSelectUnassignedSummaryByGroup(group, alertfiltersettings);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
        return list;
    }


    /**
     * Returns nothing, so any effect of this call happens inside the bean method.
     */
    public void processExpiredSearchs(String user)
        throws com.norvono.lang.EASException, RemoteException
    {
        EntityBeanO entityBeanO = null;
        try
        {
            entityBeanO = super.getHomeMethodEntityBeanO();
            ((SearchEJB)entityBeanO.getEnterpriseBean()).ejbHomeProcessExpiredSearchs(user);
        }
        finally
        {
            if(entityBeanO != null)
                super.releaseHomeMethodEntityBeanO(entityBeanO);
        }
    }


    /**
     * Empty body: all setup happens in EJSHome, and RemoteException is declared so the constructor
     * can be used as a remote home.
     */
    public EJSBMPSearchHomeBean_9bef36a1()
        throws RemoteException
    {
    }
}
