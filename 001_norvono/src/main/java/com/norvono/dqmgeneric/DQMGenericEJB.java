/*
 * BMP entity whose state is one dqm_generic row, keyed by data source plus column name, type id
 * and value. ejbCreate inserts the row at once; alwaysGeneric and neverGeneric only change the
 * cached VO and set dirty, and ejbStore writes it back when dirty. ejbLoad rereads the row and
 * clears dirty, and ejbRemove deletes it. Every DAO call passes a null UserInfo, so the users
 * written come from the VO.
 */
package com.norvono.dqmgeneric;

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
 * Bean implementation class for Enterprise Bean: DQMGeneric (BMP entity). A user's mark that a
 * value (a number, name hash, attribute value or address hash) is generic or never generic, kept
 * in dqm_generic. Having no mark is "normal".
 */
public class DQMGenericEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private DQMGenericVO vo;

    /**
     * Set by mark and cleared after a load or a successful store, so an ejbStore with no change
     * runs no SQL.
     */
    private boolean dirty;

    private static DQMGenericDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getDQMGenericDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    /**
     * An insert failure, such as a triple that already has a row, becomes CreateException carrying
     * the SQL message rather than EJBException.
     */
    public DQMGenericPK ejbCreate(String dataSource, DQMGenericVO value) throws CreateException {
        try {
            getDAO(dataSource).create(null, value);
            // The cache is set only after the insert succeeds.
            vo = value;
        } catch (SQLException e) {
            throw new CreateException(e.getMessage());
        }
        // The key is built from the value's own triple, so it matches the row just inserted.
        return new DQMGenericPK(dataSource, value.getColumnName(), value.getTypeId(), value.getValue());
    }

    public void ejbPostCreate(String dataSource, DQMGenericVO value) {
    }

    public DQMGenericPK ejbFindByPrimaryKey(DQMGenericPK pk) throws ObjectNotFoundException {
        return ejbFindBy(pk.dataSource, pk.columnName, pk.typeId, pk.value);
    }

    public DQMGenericPK ejbFindBy(String dataSource, String columnName, String typeId, String value)
            throws ObjectNotFoundException {
        DQMGenericVO found;
        try {
            found = getDAO(dataSource).load(null, columnName, typeId, value);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (found == null) {
            throw new ObjectNotFoundException("No DQMGeneric " + columnName + " " + typeId + " " + value);
        }
        return new DQMGenericPK(dataSource, columnName, typeId, value);
    }

    public DQMGenericVO getVO() {
        return vo;
    }

    public String getStatus() {
        return vo.getStatus();
    }

    public void alwaysGeneric() {
        mark(DQMGenericVO.GENERIC);
    }

    public void neverGeneric() {
        mark(DQMGenericVO.NEVER_GENERIC);
    }

    /**
     * Both marks also set the reason to USER_SPECIFIED, and store writes status and reason
     * together.
     */
    private void mark(String status) {
        vo.setStatus(status);
        vo.setReason(DQMGenericVO.USER_SPECIFIED);
        dirty = true;
    }

    public void ejbLoad() {
        DQMGenericPK pk = (DQMGenericPK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.columnName, pk.typeId, pk.value);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No DQMGeneric " + pk.columnName + " " + pk.typeId + " " + pk.value);
        }
        // A freshly read row matches the database, so there is nothing to write.
        dirty = false;
    }

    public void ejbStore() {
        if (dirty) {
            DQMGenericPK pk = (DQMGenericPK) entityContext.getPrimaryKey();
            try {
                getDAO(pk.dataSource).store(null, vo);
            } catch (SQLException e) {
                throw new EJBException(e);
            }
            // Cleared only after the update succeeds; if store throws, dirty stays set and the
            // change stays cached.
            dirty = false;
        }
    }

    public void ejbRemove() throws RemoveException {
        DQMGenericPK pk = (DQMGenericPK) entityContext.getPrimaryKey();
        try {
            // A failed delete becomes RemoveException with the SQL message.
            getDAO(pk.dataSource).remove(null, pk.columnName, pk.typeId, pk.value);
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
        // Drops the cached row; ejbLoad reads it again and resets dirty before the next use.
        vo = null;
    }
}
