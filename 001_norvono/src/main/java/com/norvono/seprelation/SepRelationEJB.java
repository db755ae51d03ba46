/*
 * Bean-managed entity bean over relation rows, keyed by a SepRelationPK of data source name and
 * id. Each database call goes to the SepRelationDAO that DAOFactory returns for the key's data
 * source. The finders ask the DAO for an id and treat -1 as no row. ejbLoad fills vo from the row,
 * ejbStore writes nothing, and ejbPassivate drops vo until the next load.
 */
package com.norvono.seprelation;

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
 * Bean implementation class for Enterprise Bean: SepRelation (BMP entity). Relations between
 * entities, read from sep_relations.
 */
public class SepRelationEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private SepRelationVO vo;

    private static SepRelationDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getSepRelationDAO();
        } catch (DAOException e) {
            // Wraps the DAOException in an EJBException, a system exception that the container
            // handles.
            throw new EJBException(e);
        }
    }

    public SepRelationPK ejbCreate(String dataSource, SepRelationVO value) throws CreateException {
        try {
            // The key is built from value.getId() once create returns, so value must carry the
            // row's id by then.
            getDAO(dataSource).create(null, value);
        } catch (SQLException e) {
            throw new CreateException(e.getMessage());
        }
        return new SepRelationPK(dataSource, value.getId());
    }

    public void ejbPostCreate(String dataSource, SepRelationVO value) {
    }

    public SepRelationPK ejbFindByPrimaryKey(SepRelationPK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public SepRelationPK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        long found;
        try {
            found = getDAO(dataSource).findById(null, id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        return toPK(dataSource, found, "No SepRelation " + id);
    }

    private static SepRelationPK toPK(String dataSource, long id, String notFound) throws ObjectNotFoundException {
        // -1 is the not-found result: if findById returns -1 for id 42, the finder throws
        // ObjectNotFoundException "No SepRelation 42".
        if (id == -1) {
            throw new ObjectNotFoundException(notFound);
        }
        return new SepRelationPK(dataSource, id);
    }

    /**
     * Returns the SepRelationVO of every relation of the entity.
     */
    public List ejbHomeSelectByEntityId(String dataSource, long entityId) {
        try {
            return getDAO(dataSource).selectByEntityId(null, entityId);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public SepRelationVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        SepRelationPK pk = (SepRelationPK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        // A null result means the row no longer exists, which NoSuchEntityException reports to the
        // container.
        if (vo == null) {
            throw new NoSuchEntityException("No SepRelation " + pk.id);
        }
    }

    /**
     * The state is read only, so there is nothing to write.
     */
    public void ejbStore() {
    }

    public void ejbRemove() throws RemoveException {
        SepRelationPK pk = (SepRelationPK) entityContext.getPrimaryKey();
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
        // Drops the cached state while the bean is passivated; ejbLoad reads it again before the
        // bean is next used.
        vo = null;
    }
}
