/*
 * Implements the home side of a bean-managed-persistence entity bean for app user groups. It
 * routes each create, finder and home-business call through the EJSHome container base class to an
 * AppUserGroupEJB instance. Create methods get a fresh BeanO and run ejbCreate to obtain the
 * primary key. They then register that key with the container via postCreate, and only after that
 * run ejbPostCreate and afterPostCreate. Finders borrow a BeanO, ask the bean for a key, hand the
 * BeanO back and activate the entity for that key. Each operation has a remote and a _Local
 * variant that differ only in which container call builds the returned reference.
 */
package com.norvono.appusergroup;

import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

public class EJSBMPAppUserGroupHomeBean_eccb215c extends EJSHome {

    public EJSBMPAppUserGroupHomeBean_eccb215c()
        throws java.rmi.RemoteException
    {
    }

    /**
     * Returns the reference built by postCreate, not anything from the bean; the bean's ejbCreate
     * only yields the AppUserGroupPK that postCreate binds to the new bean.
     */
    public AppUserGroup create(java.lang.String arg0,AppUserGroupVO arg1)
        throws javax.ejb.CreateException, com.norvono.dao.DAOException, java.sql.SQLException, java.rmi.RemoteException
    {
        // Holds whether preEjbCreate reported success; together with callbackException it decides
        // in the finally block which container cleanup runs.
        boolean ejbCreateSucceeded = false;
        com.ibm.ejs.container.BeanO beanO = null;
        java.lang.Object primKey = null;
        // Set in every catch clause, so a throwable from any step, including createBeanO itself,
        // sends the finally block to createFailure.
        boolean callbackException = false;
        try
        {
            beanO = super.createBeanO();
            AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
            // Runs before ejbCreate so the container has prepared the instance; its result later
            // gates afterPostCreateCompletion.
            ejbCreateSucceeded = super.preEjbCreate(beanO);
            AppUserGroupPK primKeyS1 = beanInstance.ejbCreate(arg0,arg1);
            // The key from ejbCreate is registered here before ejbPostCreate runs, so during
            // ejbPostCreate the bean already has its container identity.
            com.norvono.appusergroup.AppUserGroup tmpEJB = (com.norvono.appusergroup.AppUserGroup)super.postCreate(beanO, primKeyS1, true);
            // Gets the same arguments as ejbCreate, matching the paired create and post-create
            // signatures the EJB contract requires.
            beanInstance.ejbPostCreate(arg0,arg1);
            super.afterPostCreate(beanO,primKeyS1);
            return tmpEJB;
        }
        catch(javax.ejb.CreateException createThrowable1)
        {
            callbackException = true;
            throw createThrowable1;
        }
        catch(com.norvono.dao.DAOException createThrowable2)
        {
            callbackException = true;
            throw createThrowable2;
        }
        catch(java.sql.SQLException createThrowable3)
        {
            callbackException = true;
            throw createThrowable3;
        }
        catch(java.rmi.RemoteException createThrowable4)
        {
            callbackException = true;
            throw createThrowable4;
        }
        catch(Throwable createThrowable)
        {
            callbackException = true;
            throw new com.ibm.ejs.container.CreateFailureException(createThrowable);
        }
        finally
        {
            // Completion runs only on a clean path. For example, preEjbCreate true with no
            // exception runs afterPostCreateCompletion, while preEjbCreate false with no exception
            // runs neither cleanup call.
            if(ejbCreateSucceeded && !callbackException)
            {
                super.afterPostCreateCompletion(beanO);
            }
            // createFailure is called whenever any catch fired, even when beanO is still null
            // because createBeanO threw.
            if(callbackException)
            {
                super.createFailure(beanO);
            }
        }
    }

    /**
     * Same sequence as create, but postCreate_Local builds a local-interface reference instead of
     * a remote one.
     */
    public AppUserGroupLocal create_Local(java.lang.String arg0,AppUserGroupVO arg1)
        throws javax.ejb.CreateException, com.norvono.dao.DAOException, java.sql.SQLException, java.rmi.RemoteException
    {
        boolean ejbCreateSucceeded = false;
        com.ibm.ejs.container.BeanO beanO = null;
        java.lang.Object primKey = null;
        boolean callbackException = false;
        try
        {
            beanO = super.createBeanO();
            AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
            ejbCreateSucceeded = super.preEjbCreate(beanO);
            AppUserGroupPK primKeyS1 = beanInstance.ejbCreate(arg0,arg1);
            com.norvono.appusergroup.AppUserGroupLocal tmpEJB = (com.norvono.appusergroup.AppUserGroupLocal)super.postCreate_Local(beanO, primKeyS1, true);
            beanInstance.ejbPostCreate(arg0,arg1);
            super.afterPostCreate(beanO,primKeyS1);
            return tmpEJB;
        }
        catch(javax.ejb.CreateException createThrowable1)
        {
            callbackException = true;
            throw createThrowable1;
        }
        catch(com.norvono.dao.DAOException createThrowable2)
        {
            callbackException = true;
            throw createThrowable2;
        }
        catch(java.sql.SQLException createThrowable3)
        {
            callbackException = true;
            throw createThrowable3;
        }
        catch(java.rmi.RemoteException createThrowable4)
        {
            callbackException = true;
            throw createThrowable4;
        }
        catch(Throwable createThrowable)
        {
            callbackException = true;
            throw new com.ibm.ejs.container.CreateFailureException(createThrowable);
        }
        finally
        {
            if(ejbCreateSucceeded && !callbackException)
            {
                super.afterPostCreateCompletion(beanO);
            }
            if(callbackException)
            {
                super.createFailure(beanO);
            }
        }
    }

    /**
     * Unlike findByPrimaryKey, there is no lookup of already known beans first; every call runs
     * ejbFindById and then activates whatever key it returns.
     */
    public AppUserGroup findById(java.lang.String arg0, long arg1)
        throws javax.ejb.FinderException, javax.ejb.ObjectNotFoundException, com.norvono.dao.DAOException, java.sql.SQLException, java.rmi.RemoteException
    {
        java.lang.Object primKey = null;
        EntityBeanO beanO = null;
        try
        {
            // This instance only runs the finder query; the found entity is reached through
            // activateBean, not through this BeanO.
            beanO = super.getFinderEntityBeanO();
            AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
            AppUserGroupPK primKeyS1 = beanInstance.ejbFindById(arg0, arg1);
            AppUserGroup tmpEJB = (AppUserGroup)super.activateBean(primKeyS1);
            // Released only after activation succeeds; beanO is then set to null so the finally
            // block does not also discard it.
            super.releaseFinderEntityBeanO(beanO);
            beanO = null;
            return tmpEJB;
        }
        catch(javax.ejb.FinderException findThrowable)
        {
            super.releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw findThrowable;
        }
        finally
        {
            // beanO is still non-null here only when some other exception escaped, for example a
            // DAOException or SQLException from ejbFindById, and the instance is then discarded
            // instead of released.
            if(beanO!= null)
            {
                super.discardFinderEntityBeanO(beanO);
            }
        }
    }

    /**
     * Local variant of findById; only activateBean_Local differs.
     */
    public AppUserGroupLocal findById_Local(java.lang.String arg0, long arg1)
        throws javax.ejb.FinderException, javax.ejb.ObjectNotFoundException, com.norvono.dao.DAOException, java.sql.SQLException, java.rmi.RemoteException
    {
        java.lang.Object primKey = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = super.getFinderEntityBeanO();
            AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
            AppUserGroupPK primKeyS1 = beanInstance.ejbFindById(arg0, arg1);
            AppUserGroupLocal tmpEJB = (AppUserGroupLocal)super.activateBean_Local(primKeyS1);
            super.releaseFinderEntityBeanO(beanO);
            beanO = null;
            return tmpEJB;
        }
        catch(javax.ejb.FinderException findThrowable)
        {
            super.releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw findThrowable;
        }
        finally
        {
            if(beanO!= null)
            {
                super.discardFinderEntityBeanO(beanO);
            }
        }
    }

    /**
     * Home business method: the list comes straight from ejbHomeSelectAllGroups on a borrowed
     * instance, with no entity identity activated.
     */
    public java.util.List selectAllGroups(java.lang.String arg0)
        throws com.norvono.dao.DAOException, java.sql.SQLException, java.rmi.RemoteException
    {
        java.lang.Object primKey = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = (EntityBeanO)this.getHomeMethodEntityBeanO();
            AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
            java.util.List tmpEJB = beanInstance.ejbHomeSelectAllGroups(arg0);
            return tmpEJB;
        }
        finally
        {
            // Released on both success and exception, so the instance is handed back even when the
            // query fails; unlike the finders, these home methods never discard it.
            if(beanO != null)
            {
                this.releaseHomeMethodEntityBeanO(beanO);
            }
        }
    }

    /**
     * Same borrow, call and release pattern as selectAllGroups, passing both strings to
     * ejbHomeSelectByUser.
     */
    public java.util.List selectByUser(java.lang.String arg0, java.lang.String arg1)
        throws com.norvono.dao.DAOException, java.sql.SQLException, java.rmi.RemoteException
    {
        java.lang.Object primKey = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = (EntityBeanO)this.getHomeMethodEntityBeanO();
            AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
            java.util.List tmpEJB = beanInstance.ejbHomeSelectByUser(arg0, arg1);
            return tmpEJB;
        }
        finally
        {
            if(beanO != null)
            {
                this.releaseHomeMethodEntityBeanO(beanO);
            }
        }
    }

    /**
     * Same pattern again, delegating both strings to ejbHomeSelectUsersByGroup and returning its
     * list directly.
     */
    public java.util.List selectUsersByGroup(java.lang.String arg0, java.lang.String arg1)
        throws com.norvono.dao.DAOException, java.sql.SQLException, java.rmi.RemoteException
    {
        java.lang.Object primKey = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = (EntityBeanO)this.getHomeMethodEntityBeanO();
            AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
            java.util.List tmpEJB = beanInstance.ejbHomeSelectUsersByGroup(arg0, arg1);
            return tmpEJB;
        }
        finally
        {
            if(beanO != null)
            {
                this.releaseHomeMethodEntityBeanO(beanO);
            }
        }
    }

    /**
     * Declares only RemoteException and returns nothing, so ejbHomeCheckLogin can report a problem
     * to the caller only through RemoteException or an unchecked exception.
     */
    public void checkLogin()
        throws java.rmi.RemoteException
    {
        EntityBeanO beanO = null;
        try
        {
            beanO = (EntityBeanO)this.getHomeMethodEntityBeanO();
            AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
            beanInstance.ejbHomeCheckLogin();
        }
        finally
        {
            if(beanO != null)
            {
                this.releaseHomeMethodEntityBeanO(beanO);
            }
        }
    }

    /**
     * Checks the container's already known beans for the key first via getBean, and runs
     * ejbFindByPrimaryKey only on a miss.
     */
    public AppUserGroup findByPrimaryKey(com.norvono.appusergroup.AppUserGroupPK arg0)
        throws javax.ejb.FinderException, javax.ejb.ObjectNotFoundException, com.norvono.dao.DAOException, java.sql.SQLException, java.rmi.RemoteException
    {
        // A non-null result skips the bean's finder entirely and is returned as is.
        AppUserGroup result = (AppUserGroup)super.getBean(arg0);
        if(result == null)
        {
            EntityBeanO beanO = null;
            java.lang.Object primKey = null;
            com.norvono.appusergroup.AppUserGroupPK primKeyS1;
            try
            {
                // Takes its instance from getFindByPrimaryKeyEntityBeanO rather than the
                // getFinderEntityBeanO used by findById.
                beanO = super.getFindByPrimaryKeyEntityBeanO();
                AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
                primKeyS1 = beanInstance.ejbFindByPrimaryKey(arg0);
                super.releaseFinderEntityBeanO(beanO);
                beanO = null;
            }
            catch(javax.ejb.FinderException findThrowable)
            {
                super.releaseFinderEntityBeanO(beanO);
                beanO = null;
                throw findThrowable;
            }
            finally
            {
                if(beanO!= null)
                {
                    super.discardFinderEntityBeanO(beanO);
                }
            }
            // Activation happens after the finder instance has been released. It uses the key the
            // bean returned rather than arg0.
            result = (AppUserGroup)super.activateBean(primKeyS1);
        }
        return result;
    }

    /**
     * Local counterpart: getBean_Local and activateBean_Local replace the remote calls, while the
     * finder steps stay the same.
     */
    public AppUserGroupLocal findByPrimaryKey_Local(com.norvono.appusergroup.AppUserGroupPK arg0)
        throws javax.ejb.FinderException, javax.ejb.ObjectNotFoundException, com.norvono.dao.DAOException, java.sql.SQLException, java.rmi.RemoteException
    {
        AppUserGroupLocal result = (AppUserGroupLocal)super.getBean_Local(arg0);
        if(result == null)
        {
            EntityBeanO beanO = null;
            java.lang.Object primKey = null;
            com.norvono.appusergroup.AppUserGroupPK primKeyS1;
            try
            {
                beanO = super.getFindByPrimaryKeyEntityBeanO();
                AppUserGroupEJB beanInstance = (AppUserGroupEJB)beanO.getEnterpriseBean();
                primKeyS1 = beanInstance.ejbFindByPrimaryKey(arg0);
                super.releaseFinderEntityBeanO(beanO);
                beanO = null;
            }
            catch(javax.ejb.FinderException findThrowable)
            {
                super.releaseFinderEntityBeanO(beanO);
                beanO = null;
                throw findThrowable;
            }
            finally
            {
                if(beanO!= null)
                {
                    super.discardFinderEntityBeanO(beanO);
                }
            }
            result = (AppUserGroupLocal)super.activateBean_Local(primKeyS1);
        }
        return result;
    }
}
