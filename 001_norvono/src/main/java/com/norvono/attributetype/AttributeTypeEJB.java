package com.norvono.attributetype;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation class for Enterprise Bean: AttributeType (BMP entity). Attribute types, read
 * from attr_type.
 */
public class AttributeTypeEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private AttributeTypeVO vo;

    /**
     * Returns the AttributeTypeDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static AttributeTypeDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getAttributeTypeDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private static String message(String key) {
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }

    /**
     * AttributeTypes are reference data: they are not created through the bean.
     */
    public AttributeTypePK ejbCreate(String dataSource, AttributeTypeVO value) throws CreateException {
        throw new CreateException(message("CreateNotSupported"));
    }

    public void ejbPostCreate(String dataSource, AttributeTypeVO value) {
    }

    public AttributeTypePK ejbFindByPrimaryKey(AttributeTypePK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public AttributeTypePK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        boolean found;
        try {
            found = getDAO(dataSource).load(null, id) != null;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No AttributeType " + id);
        }
        return new AttributeTypePK(dataSource, id);
    }

    /**
     * Maps each attribute type id (a Short) to its AttributeTypeVO. Types at
     * AttributeTypeVO.HIDDEN_DISPLAY_LEVEL are left out unless includeHidden is true.
     */
    public Map ejbHomeGetIdMap(String dataSource, boolean includeHidden) {
        Map map = new HashMap();
        for (Iterator it = ejbHomeSelectAll(dataSource).iterator(); it.hasNext();) {
            AttributeTypeVO type = (AttributeTypeVO) it.next();
            if (includeHidden || type.getAttrDisplayLevel() != AttributeTypeVO.HIDDEN_DISPLAY_LEVEL) {
                map.put(Short.valueOf(type.getId()), type);
            }
        }
        return map;
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public AttributeTypeVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        AttributeTypePK pk = (AttributeTypePK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No AttributeType " + pk.id);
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
        vo = null;
    }
}
