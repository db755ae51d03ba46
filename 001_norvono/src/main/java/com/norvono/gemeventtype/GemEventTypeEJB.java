/*
 * Bean-managed entity bean over gem_event_type rows, reached through the GemEventTypeDAO of a
 * named data source. Types can be inserted through ejbCreate. The finders only check that a row
 * exists, and ejbLoad then reads it into vo for getVO. Removal always fails with a message from
 * the easVisualizer resource bundle, and ejbStore writes nothing. Database failures become
 * CreateException on insert and EJBException everywhere else.
 */
package com.norvono.gemeventtype;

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
 * Bean implementation class for Enterprise Bean: GemEventType (BMP entity). Event types, read from
 * gem_event_type.
 */
public class GemEventTypeEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private GemEventTypeVO vo;

    /**
     * Returns the GemEventTypeDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static GemEventTypeDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getGemEventTypeDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private static String message(String key) {
        // If the key is missing from the bundle, getString throws MissingResourceException.
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }

    public GemEventTypePK ejbCreate(String dataSource, GemEventTypeVO value) throws CreateException {
        try {
            // The key below reads value.getId() after this call, so the new row's id must be on
            // value by then.
            getDAO(dataSource).create(null, value);
        } catch (SQLException e) {
            throw new CreateException(e.getMessage());
        }
        return new GemEventTypePK(dataSource, value.getId());
    }

    public void ejbPostCreate(String dataSource, GemEventTypeVO value) {
    }

    public GemEventTypePK ejbFindByPrimaryKey(GemEventTypePK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public GemEventTypePK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        boolean found;
        try {
            // -1 is the DAO's not-found result; the key is built from the arguments.
            found = getDAO(dataSource).findById(null, id) != -1;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No GemEventType " + id);
        }
        return new GemEventTypePK(dataSource, id);
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public GemEventTypeVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        GemEventTypePK pk = (GemEventTypePK) entityContext.getPrimaryKey();
        try {
            // Reads the row named by the context's key; if that row is gone since the finder ran,
            // the null check below throws NoSuchEntityException.
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No GemEventType " + pk.id);
        }
    }

    /**
     * The state is read only, so there is nothing to write.
     */
    public void ejbStore() {
    }

    public void ejbRemove() throws RemoveException {
        // This always fails, so event types cannot be deleted through the bean even though they
        // can be created.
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
        // ejbLoad reads vo again before the next use.
        vo = null;
    }
}
