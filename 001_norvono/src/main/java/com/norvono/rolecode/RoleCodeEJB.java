/*
 * Backs a bean-managed RoleCode entity with rows reached through a RoleCodeDAO, looked up on each
 * call from the data source that each RoleCodePK carries. Finders check that the row exists and
 * then build the key. ejbLoad fills the cached RoleCodeVO using the key in the entity context, and
 * ejbPassivate drops it so the next load reads the row again. Every DAO call passes a null user.
 */
package com.norvono.rolecode;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;

import java.sql.SQLException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation class for Enterprise Bean: RoleCode (BMP entity). Role codes, read from
 * role_code.
 */
public class RoleCodeEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private RoleCodeVO vo;

    /**
     * Returns the RoleCodeDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static RoleCodeDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getRoleCodeDAO();
        } catch (DAOException e) {
            // A DAOException becomes an unchecked EJBException, so callers of getDAO only have to
            // catch SQLException.
            throw new EJBException(e);
        }
    }

    public RoleCodePK ejbCreate(String dataSource, RoleCodeVO value) throws CreateException {
        try {
            getDAO(dataSource).create(null, value);
        } catch (SQLException e) {
            throw new CreateException(e.getMessage());
        }
        // The key is built only after the insert succeeds, from the id the value object holds.
        return new RoleCodePK(dataSource, value.getId());
    }

    public void ejbPostCreate(String dataSource, RoleCodeVO value) {
    }

    public RoleCodePK ejbFindByPrimaryKey(RoleCodePK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public RoleCodePK ejbFindById(String dataSource, short id) throws ObjectNotFoundException {
        boolean found;
        try {
            // findById reports a missing row as -1, and the short id widens to long, so id 7 is
            // looked up as 7L.
            found = getDAO(dataSource).findById(null, id) != -1;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No RoleCode " + id);
        }
        return new RoleCodePK(dataSource, id);
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public RoleCodeVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        RoleCodePK pk = (RoleCodePK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        // A null load means the row no longer exists, so the container gets NoSuchEntityException
        // rather than a bean with no state.
        if (vo == null) {
            throw new NoSuchEntityException("No RoleCode " + pk.id);
        }
    }

    /**
     * The state is read only, so there is nothing to write.
     */
    public void ejbStore() {
    }

    public void ejbRemove() throws RemoveException {
        RoleCodePK pk = (RoleCodePK) entityContext.getPrimaryKey();
        try {
            getDAO(pk.dataSource).remove(null, pk.id);
        } catch (SQLException e) {
            // Only the SQL message text is carried into the RemoveException.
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
        vo = null;
    }
}
