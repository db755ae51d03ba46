/*
 * Backs a bean-managed entity whose key joins a data source name and a numeric id. Each finder,
 * ejbLoad and ejbRemove gets a DAO for the key's data source from DAOFactory and delegates to it.
 * Finders turn a returned id of -1 into ObjectNotFoundException, and ejbLoad turns a null value
 * object into NoSuchEntityException. SQLExceptions become EJBException, CreateException or
 * RemoveException. The loaded value object is the only cached state, and ejbPassivate clears it.
 */
package com.norvono.datasourceaccount;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;

import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation class for Enterprise Bean: DataSourceAccount (BMP entity). Data source
 * accounts, read from vis_dsrc_acct.
 */
public class DataSourceAccountEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private DataSourceAccountVO vo;

    /**
     * DAOException is not declared by the bean methods, so it is wrapped in the unchecked
     * EJBException; a new DAO is built on each call.
     */
    private static DataSourceAccountDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getDataSourceAccountDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    public DataSourceAccountPK ejbCreate(String dataSource, DataSourceAccountVO value) throws CreateException {
        try {
            // No user info is passed here. The primary key uses value.getId() as read after create
            // returns.
            getDAO(dataSource).create(null, value);
        } catch (SQLException e) {
            throw new CreateException(e.getMessage());
        }
        return new DataSourceAccountPK(dataSource, value.getId());
    }

    public void ejbPostCreate(String dataSource, DataSourceAccountVO value) {
    }

    public DataSourceAccountPK ejbFindByPrimaryKey(DataSourceAccountPK pk) throws ObjectNotFoundException {
        // Reads the key's fields directly and repeats the id lookup, so a key whose row is gone
        // raises ObjectNotFoundException.
        return ejbFindById(pk.dataSource, pk.id);
    }

    public DataSourceAccountPK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        long found;
        try {
            found = getDAO(dataSource).findById(null, id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        return toPK(dataSource, found, "No DataSourceAccount " + id);
    }

    public DataSourceAccountPK ejbFindByCodeAndAccount(String dataSource, String dataSourceCode, String account)
            throws ObjectNotFoundException {
        long found;
        try {
            found = getDAO(dataSource).findByCodeAndAccount(null, dataSourceCode, account);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        return toPK(dataSource, found, "No DataSourceAccount " + dataSourceCode + " " + account);
    }

    private static DataSourceAccountPK toPK(String dataSource, long id, String notFound) throws ObjectNotFoundException {
        // -1 is the finders' not-found result; any other id, including 0, becomes a key.
        if (id == -1) {
            throw new ObjectNotFoundException(notFound);
        }
        return new DataSourceAccountPK(dataSource, id);
    }

    public DataSourceAccountVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        DataSourceAccountPK pk = (DataSourceAccountPK) entityContext.getPrimaryKey();
        try {
            // Uses the context's key, so setEntityContext must have been called first. A null
            // result means the row no longer exists.
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No DataSourceAccount " + pk.id);
        }
    }

    /**
     * The state is read only, so there is nothing to write.
     */
    public void ejbStore() {
    }

    public void ejbRemove() throws RemoveException {
        DataSourceAccountPK pk = (DataSourceAccountPK) entityContext.getPrimaryKey();
        try {
            getDAO(pk.dataSource).remove(null, pk.id);
        } catch (SQLException e) {
            throw new RemoveException(e.getMessage());
        }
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
        // Dropping the value object makes the next ejbLoad read it again after activation.
        vo = null;
    }
}
