/*
 * Bean-managed entity bean over a number type that only reads. Every find and load goes to the
 * NumberTypeDAO of the data source named in the key, obtained through DAOFactory. Finders check
 * that the row exists and return a key; the container then calls ejbLoad, which fills the vo that
 * getVO returns. SQL and DAO failures become EJBException. A missing row raises
 * ObjectNotFoundException on find and NoSuchEntityException on load.
 */
package com.norvono.numbertype;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;

import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation class for Enterprise Bean: NumberType (BMP entity). Number types, read from
 * number_type.
 */
public class NumberTypeEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private NumberTypeVO vo;

    /**
     * Looks the DAO up through DAOFactory on each call. A DAOException is wrapped in the unchecked
     * EJBException, so callers need not declare it.
     */
    private static NumberTypeDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getNumberTypeDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    public NumberTypePK ejbFindByPrimaryKey(NumberTypePK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    /**
     * Reads the whole row only to prove it exists, passing a null userInfo. The row itself is read
     * again later by ejbLoad.
     */
    public NumberTypePK ejbFindById(String dataSource, short id) throws ObjectNotFoundException {
        NumberTypeVO found;
        try {
            found = getDAO(dataSource).load(null, id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (found == null) {
            throw new ObjectNotFoundException("No NumberType " + id);
        }
        return new NumberTypePK(dataSource, id);
    }

    /**
     * Home method: it runs with no bean identity and returns the DAO's list of NumberTypeVO as is.
     */
    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public NumberTypeVO getVO() {
        return vo;
    }

    /**
     * The primary key set by the finder gives both the data source and the id to load; a row that
     * has since disappeared raises NoSuchEntityException.
     */
    public void ejbLoad() {
        NumberTypePK pk = (NumberTypePK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No NumberType " + pk.id);
        }
    }

    /**
     * The state is read only, so there is nothing to write.
     */
    public void ejbStore() {
    }

    /**
     * Number types are reference data: they are not removed through the bean.
     */
    public void ejbRemove() throws RemoveException {
        throw new RemoveException(ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported"));
    }

    public void setEntityContext(EntityContext ctx) {
        entityContext = ctx;
    }

    public void unsetEntityContext() {
        entityContext = null;
    }

    public void ejbActivate() {
    }

    /**
     * Drops the cached state; for a bean-managed entity the container calls ejbLoad again before
     * the next business method.
     */
    public void ejbPassivate() {
        vo = null;
    }
}
