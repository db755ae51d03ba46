package com.norvono.datasourcecode;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;
import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Home implementation class for Enterprise Bean: DataSourceCode
 */
public class EJSBMPDataSourceCodeHomeBean_d8d84721 extends EJSHome
{
    /**
     * Constructor
     */
    public EJSBMPDataSourceCodeHomeBean_d8d84721()
        throws java.rmi.RemoteException
    {
        super();
    }

    /**
     * create
     */
    public DataSourceCode create(java.lang.String dataSourceCodeName, DataSourceCodeVO dataSourceCodeVO)
        throws javax.ejb.CreateException,
               com.norvono.lang.EASException,
               java.rmi.RemoteException
    {
        BeanO beanO = null;
        Object oreturn = null;
        boolean createFailed = false;
        boolean sendAfterPostCreateCompletion = false;
        try
        {
            beanO = (BeanO)super.createBeanO();
            DataSourceCodeEJB beanInstance = (DataSourceCodeEJB) beanO.getEnterpriseBean();
            sendAfterPostCreateCompletion = super.preEjbCreate(beanO);
            DataSourceCodePK keyBean = null;
            keyBean = beanInstance.ejbCreate(dataSourceCodeName, dataSourceCodeVO);
            oreturn = super.postCreate(beanO, keyBean, true);
            beanInstance.ejbPostCreate(dataSourceCodeName, dataSourceCodeVO);
            super.afterPostCreate(beanO, keyBean);
        }
        catch (javax.ejb.CreateException ce)
        {
            createFailed = true;
            throw ce;
        }
        catch (com.norvono.lang.EASException ce)
        {
            createFailed = true;
            throw ce;
        }
        catch (java.rmi.RemoteException re)
        {
            createFailed = true;
            throw re;
        }
        catch (Throwable ex)
        {
            createFailed = true;
            throw new com.ibm.ejs.container.CreateFailureException(ex);
        }
        finally
        {
            if (sendAfterPostCreateCompletion && !createFailed)
            {
                super.afterPostCreateCompletion(beanO);
            }
            if (createFailed)
            {
                super.createFailure(beanO);
            }
        }
        return (DataSourceCode) oreturn;
    }

    /**
     * Home method for the query selectAll
     * @param dbName java.lang.String
     * @generated
     */
    public List selectAll(java.lang.String dbName)
        throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        Object hmreturn = null;
        EntityBeanO hmceBeanO = null;
        try
        {
            hmceBeanO = getHomeMethodEntityBeanO();
            hmreturn = ((DataSourceCodeEJB) hmceBeanO.getEnterpriseBean()).ejbHomeSelectAll(dbName);
        }
        finally
        {
            if (hmceBeanO != null)
            {
                releaseHomeMethodEntityBeanO(hmceBeanO);
            }
        }
        return (List)hmreturn;
    }

    /**
     * Home method for the query selectCodeList
     * @param dbconfigCode java.lang.String
     * @generated
     */
    public List selectCodeList(java.lang.String dbconfigCode)
        throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        Object hmreturn = null;
        EntityBeanO hmceBeanO = null;
        try
        {
            hmceBeanO = getHomeMethodEntityBeanO();
            hmreturn = ((DataSourceCodeEJB) hmceBeanO.getEnterpriseBean()).ejbHomeSelectCodeList(dbconfigCode);
        }
        finally
        {
            if (hmceBeanO != null)
            {
                releaseHomeMethodEntityBeanO(hmceBeanO);
            }
        }
        return (List)hmreturn;
    }

    /**
     * Finder method findById
     * @generated
     * @param dataSourceCodeName java.lang.String
     * @param dbconfigCode long
     * @return com.norvono.datasourcecode.DataSourceCode
     * @exception javax.ejb.ObjectNotFoundException When the bean can not be found.
     * @exception javax.ejb.FinderException A more generic exception.
     */
    public DataSourceCode findById(java.lang.String dataSourceCodeName, long dbconfigCode)
        throws com.norvono.lang.EASException,
               javax.ejb.ObjectNotFoundException,
               javax.ejb.FinderException,
               java.rmi.RemoteException
    {
        DataSourceCode oreturn = null;
        DataSourceCodePK keyBean = null;
        EntityBeanO ceBeanO = null;
        try
        {
            ceBeanO = (EntityBeanO) super.getFinderEntityBeanO();
            DataSourceCodeEJB beanInstance = (DataSourceCodeEJB) ceBeanO.getEnterpriseBean();
            keyBean = beanInstance.ejbFindById(dataSourceCodeName, dbconfigCode);
            oreturn = (DataSourceCode) super.activateBean(keyBean);
            super.releaseFinderEntityBeanO(ceBeanO);
            ceBeanO = null;
        }
        catch (javax.ejb.FinderException fe)
        {
            super.releaseFinderEntityBeanO(ceBeanO);
            ceBeanO = null;
            throw fe;
        }
        finally
        {
            if (ceBeanO != null)
            {
                super.discardFinderEntityBeanO(ceBeanO);
            }
        }
        return oreturn;
    }

    /**
     * Home method for the query selectAllBySearchFlag
     * @param dbconfigCode java.lang.String
     * @param searchFlag int
     * @generated
     */
    public List selectAllBySearchFlag(java.lang.String dbconfigCode, int searchFlag)
        throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        Object hmreturn = null;
        EntityBeanO hmceBeanO = null;
        try
        {
            hmceBeanO = getHomeMethodEntityBeanO();
            hmreturn = ((DataSourceCodeEJB) hmceBeanO.getEnterpriseBean()).ejbHomeSelectAllBySearchFlag(dbconfigCode, searchFlag);
        }
        finally
        {
            if (hmceBeanO != null)
            {
                releaseHomeMethodEntityBeanO(hmceBeanO);
            }
        }
        return (List)hmreturn;
    }

    /**
     * Home method for the query selectSearchCodeList
     * @return java.util.List
     * @generated
     * @param dbconfigCode java.lang.String
     */
    public List selectSearchCodeList(java.lang.String dbconfigCode)
        throws com.norvono.lang.EASException, java.rmi.RemoteException
    {
        Object hmreturn = null;
        EntityBeanO hmceBeanO = null;
        try
        {
            hmceBeanO = getHomeMethodEntityBeanO();
            hmreturn = ((DataSourceCodeEJB) hmceBeanO.getEnterpriseBean()).ejbHomeSelectSearchCodeList(dbconfigCode);
        }
        finally
        {
            if (hmceBeanO != null)
            {
                releaseHomeMethodEntityBeanO(hmceBeanO);
            }
        }
        return (List)hmreturn;
    }

    /**
     * findByPrimaryKey
     * @param primaryKey com.norvono.datasourcecode.DataSourceCodePK
     * @generated
     * @return com.norvono.datasourcecode.DataSourceCode
     */
    public DataSourceCode findByPrimaryKey(DataSourceCodePK primaryKey)
        throws com.norvono.lang.EASException,
               javax.ejb.ObjectNotFoundException,
               javax.ejb.FinderException,
               java.rmi.RemoteException
    {
        DataSourceCode beanLookup = (DataSourceCode) super.getBean(primaryKey);
        if (beanLookup == null)
        {
            EntityBeanO ceBeanO = null;
            DataSourceCodePK keyBean = null;
            try
            {
                ceBeanO = (EntityBeanO) super.getFindByPrimaryKeyEntityBeanO();
                DataSourceCodeEJB beanInstance = (DataSourceCodeEJB) ceBeanO.getEnterpriseBean();
                keyBean = beanInstance.ejbFindByPrimaryKey(primaryKey);
                super.releaseFinderEntityBeanO(ceBeanO);
                ceBeanO = null;
            }
            catch (javax.ejb.FinderException fe)
            {
                super.releaseFinderEntityBeanO(ceBeanO);
                ceBeanO = null;
                throw fe;
            }
            finally
            {
                if (ceBeanO != null)
                {
                    super.discardFinderEntityBeanO(ceBeanO);
                }
            }
            beanLookup = (DataSourceCode) super.activateBean(keyBean);
        }
        return beanLookup;
    }

    /**
     * create_Local
     */
    public DataSourceCodeLocal create_Local(java.lang.String dataSourceCodeName, DataSourceCodeVO dataSourceCodeVO)
        throws javax.ejb.CreateException,
               com.norvono.lang.EASException,
               java.rmi.RemoteException
    {
        BeanO beanO = null;
        Object oreturn = null;
        boolean createFailed = false;
        boolean sendAfterPostCreateCompletion = false;
        try
        {
            beanO = (BeanO) super.createBeanO();
            DataSourceCodeEJB beanInstance = (DataSourceCodeEJB) beanO.getEnterpriseBean();
            sendAfterPostCreateCompletion = super.preEjbCreate(beanO);
            DataSourceCodePK keyBean = null;
            keyBean = beanInstance.ejbCreate(dataSourceCodeName, dataSourceCodeVO);
            oreturn = super.postCreate_Local(beanO, keyBean, true);
            beanInstance.ejbPostCreate(dataSourceCodeName, dataSourceCodeVO);
            super.afterPostCreate(beanO, keyBean);
        }
        catch (javax.ejb.CreateException ce)
        {
            createFailed = true;
            throw ce;
        }
        catch (com.norvono.lang.EASException ce)
        {
            createFailed = true;
            throw ce;
        }
        catch (java.rmi.RemoteException re)
        {
            createFailed = true;
            throw re;
        }
        catch (Throwable ex)
        {
            createFailed = true;
            throw new com.ibm.ejs.container.CreateFailureException(ex);
        }
        finally
        {
            if (sendAfterPostCreateCompletion && !createFailed)
            {
                super.afterPostCreateCompletion(beanO);
            }
            if (createFailed)
            {
                super.createFailure(beanO);
            }
        }
        return (DataSourceCodeLocal) oreturn;
    }

    /**
     * Finder method findById, local view
     * @generated
     * @param dataSourceCodeName java.lang.String
     * @param dbconfigCode long
     * @return com.norvono.datasourcecode.DataSourceCodeLocal
     * @exception javax.ejb.ObjectNotFoundException When the bean can not be found.
     * @exception javax.ejb.FinderException A more generic exception.
     */
    public DataSourceCodeLocal findById_Local(java.lang.String dataSourceCodeName, long dbconfigCode)
        throws com.norvono.lang.EASException,
               javax.ejb.ObjectNotFoundException,
               javax.ejb.FinderException,
               java.rmi.RemoteException
    {
        DataSourceCodeLocal oreturn = null;
        DataSourceCodePK keyBean = null;
        EntityBeanO ceBeanO = null;
        DataSourceCodeLocal valueBean = null;
        try
        {
            ceBeanO = (EntityBeanO) super.getFinderEntityBeanO();
            DataSourceCodeEJB beanInstance = (DataSourceCodeEJB) ceBeanO.getEnterpriseBean();
            keyBean = beanInstance.ejbFindById(dataSourceCodeName, dbconfigCode);
            valueBean = (DataSourceCodeLocal) super.activateBean_Local(keyBean);
            oreturn = valueBean;
            super.releaseFinderEntityBeanO(ceBeanO);
            ceBeanO = null;
        }
        catch (javax.ejb.FinderException fe)
        {
            super.releaseFinderEntityBeanO(ceBeanO);
            ceBeanO = null;
            throw fe;
        }
        finally
        {
            if (ceBeanO != null)
            {
                super.discardFinderEntityBeanO(ceBeanO);
            }
        }
        return oreturn;
    }

    /**
     * findByPrimaryKey_Local
     * @param primaryKey com.norvono.datasourcecode.DataSourceCodePK
     * @generated
     * @return com.norvono.datasourcecode.DataSourceCodeLocal
     */
    public DataSourceCodeLocal findByPrimaryKey_Local(DataSourceCodePK primaryKey)
        throws com.norvono.lang.EASException,
               javax.ejb.ObjectNotFoundException,
               javax.ejb.FinderException,
               java.rmi.RemoteException
    {
        Object beanLookup = (Object) super.getBean_Local(primaryKey);
        if (beanLookup == null)
        {
            EntityBeanO ceBeanO = null;
            DataSourceCodePK keyBean = null;
            try
            {
                ceBeanO = (EntityBeanO) super.getFindByPrimaryKeyEntityBeanO();
                DataSourceCodeEJB beanInstance = (DataSourceCodeEJB) ceBeanO.getEnterpriseBean();
                keyBean = beanInstance.ejbFindByPrimaryKey(primaryKey);
                super.releaseFinderEntityBeanO(ceBeanO);
                ceBeanO = null;
            }
            catch (javax.ejb.FinderException fe)
            {
                super.releaseFinderEntityBeanO(ceBeanO);
                ceBeanO = null;
                throw fe;
            }
            finally
            {
                if (ceBeanO != null)
                {
                    super.discardFinderEntityBeanO(ceBeanO);
                }
            }
            beanLookup = super.activateBean_Local(keyBean);
        }
        return (DataSourceCodeLocal) beanLookup;
    }
}
