/*
 * Read-only BMP entity bean over activity codes. Finders and home methods reach the
 * AppActivityCodeDAO of the data source named in the call or in the primary key. ejbLoad caches
 * the row's value object for getVO, and create and remove are refused with messages from a
 * resource bundle. SQL errors become EJBException system errors, and a row that is missing at load
 * time becomes NoSuchEntityException. ejbPassivate drops the cached value object, so nothing from
 * one key is held while the instance sits in the pool.
 */
package com.norvono.appactivitycode;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;

import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation class for Enterprise Bean: AppActivityCode (BMP entity). Activity
 * (disposition) codes, read from app_activity_codes.
 */
public class AppActivityCodeEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    /**
     * Filled by ejbLoad and returned by getVO; it is null before the first load and after
     * passivation.
     */
    private AppActivityCodeVO vo;

    /**
     * Returns the AppActivityCodeDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static AppActivityCodeDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getAppActivityCodeDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private static String message(String key) {
        // The bundle is looked up on each call; a missing bundle or key throws
        // MissingResourceException in place of the intended Create or RemoveException.
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }

    /**
     * AppActivityCodes are reference data: they are not created through the bean.
     */
    public AppActivityCodePK ejbCreate(String dataSource, AppActivityCodeVO value) throws CreateException {
        throw new CreateException(message("CreateNotSupported"));
    }

    public void ejbPostCreate(String dataSource, AppActivityCodeVO value) {
    }

    public AppActivityCodePK ejbFindByPrimaryKey(AppActivityCodePK pk) throws ObjectNotFoundException {
        // Delegates to ejbFindById so that both finders share one existence check.
        return ejbFindById(pk.dataSource, pk.id);
    }

    public AppActivityCodePK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        boolean found;
        try {
            // Existence is tested by loading the whole row with a null UserInfo and checking for
            // null.
            found = getDAO(dataSource).load(null, id) != null;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No AppActivityCode " + id);
        }
        return new AppActivityCodePK(dataSource, id);
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public List ejbHomeSelectBySourceType(String dataSource, String sourceType) {
        try {
            return getDAO(dataSource).selectBySourceType(null, sourceType);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public AppActivityCodeVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        AppActivityCodePK pk = (AppActivityCodePK) entityContext.getPrimaryKey();
        try {
            // Reloads the row on every ejbLoad, so changes made outside the bean are seen at the
            // next load.
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No AppActivityCode " + pk.id);
        }
    }

    /**
     * The state is read only, so there is nothing to write.
     */
    public void ejbStore() {
    }

    public void ejbRemove() throws RemoveException {
        throw new RemoveException(message("RemoveNotSupported"));
    }

    public void setEntityContext(EntityContext ctx) {
        entityContext = ctx;
    }

    public void unsetEntityContext() {
        entityContext = null;
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
        // Clearing the value object means a reused instance cannot return another key's row
        // through getVO.
        vo = null;
    }
}
