/*
 * Bean-managed entity bean over read-only entity_type rows. The finders use the EntityTypeDAO of
 * the named data source to check that a row exists, and return a key made of the data source and
 * the id. ejbLoad then reads the row into vo, which getVO returns and ejbPassivate drops. Creation
 * and removal always fail with messages from the easVisualizer resource bundle, and database
 * errors become EJBExceptions.
 */
package com.norvono.entitytype;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;
import com.norvono.user.UserEJB;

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
 * Bean implementation class for Enterprise Bean: EntityType (BMP entity). Entity types, read from
 * entity_type.
 */
public class EntityTypeEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private EntityTypeVO vo;

    /**
     * Returns the EntityTypeDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static EntityTypeDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getEntityTypeDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private static String message(String key) {
        // If the key is missing from the bundle, getString throws MissingResourceException.
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }

    /**
     * EntityTypes are reference data: they are not created through the bean.
     */
    public EntityTypePK ejbCreate(String dataSource, EntityTypeVO value) throws CreateException {
        throw new CreateException(message("CreateNotSupported"));
    }

    public void ejbPostCreate(String dataSource, EntityTypeVO value) {
    }

    public EntityTypePK ejbFindByPrimaryKey(EntityTypePK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public EntityTypePK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        boolean found;
        try {
            // The whole row is read only to test whether it exists; the returned key is built from
            // the arguments, not from the row.
            found = getDAO(dataSource).load(null, id) != null;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No EntityType " + id);
        }
        return new EntityTypePK(dataSource, id);
    }

    public EntityTypePK ejbFindByCode(String dataSource, String code) throws ObjectNotFoundException {
        EntityTypeVO type;
        try {
            type = getDAO(dataSource).loadByCode(null, code);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (type == null) {
            throw new ObjectNotFoundException("No EntityType " + code);
        }
        // The key uses the row's id rather than the code, so a type found by code and the same
        // type found by id have equal keys.
        return new EntityTypePK(dataSource, type.getId());
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Fails unless the call comes from a signed-in user.
     */
    public void ejbHomeCheckLogin() {
        UserEJB.checkLogin(entityContext);
    }

    public EntityTypeVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        // The primary key comes from the entity context; if the row was deleted after the finder
        // ran, the null check below throws NoSuchEntityException.
        EntityTypePK pk = (EntityTypePK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No EntityType " + pk.id);
        }
    }

    /**
     * The state is read only, so there is nothing to write.
     */
    public void ejbStore() {
    }

    public void ejbRemove() throws RemoveException {
        // This always fails, so entity types are never deleted through the bean.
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
        // Dropping the row on passivation means ejbLoad reads it again before the next business
        // call.
        vo = null;
    }
}
