/*
 * Bean-managed entity bean over gem_event rows, reached through the GemEventDAO of a named data
 * source. ejbCreate inserts a row and ejbRemove deletes one. The finders only check that a row
 * exists, and ejbLoad reads the row into vo for getVO. ejbStore never writes anything back.
 * Database failures in create and remove become the application exceptions CreateException and
 * RemoveException; everywhere else they become EJBException.
 */
package com.norvono.gemevent;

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
 * Bean implementation class for Enterprise Bean: GemEvent (BMP entity). Events, read from
 * gem_event.
 */
public class GemEventEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private GemEventVO vo;

    /**
     * Returns the GemEventDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static GemEventDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getGemEventDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    public GemEventPK ejbCreate(String dataSource, GemEventVO value) throws CreateException {
        try {
            // The key below reads value.getId() after this call, so the id the new row received
            // must be on value by then.
            getDAO(dataSource).create(null, value);
        } catch (SQLException e) {
            // Only the message is kept; the SQLException itself is not chained.
            throw new CreateException(e.getMessage());
        }
        return new GemEventPK(dataSource, value.getId());
    }

    public void ejbPostCreate(String dataSource, GemEventVO value) {
    }

    public GemEventPK ejbFindByPrimaryKey(GemEventPK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public GemEventPK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        boolean found;
        try {
            // The DAO signals a missing row with -1; any other result counts as found, and the key
            // is built from the arguments.
            found = getDAO(dataSource).findById(null, id) != -1;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No GemEvent " + id);
        }
        return new GemEventPK(dataSource, id);
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public GemEventVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        GemEventPK pk = (GemEventPK) entityContext.getPrimaryKey();
        try {
            // Refills vo for the key the container holds; if the row has since disappeared, the
            // null check below throws NoSuchEntityException.
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No GemEvent " + pk.id);
        }
    }

    /**
     * The state is read only, so there is nothing to write.
     */
    public void ejbStore() {
    }

    public void ejbRemove() throws RemoveException {
        GemEventPK pk = (GemEventPK) entityContext.getPrimaryKey();
        try {
            // Deletes by this instance's key, not by vo.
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
        // ejbLoad reads vo again before the next use.
        vo = null;
    }
}
