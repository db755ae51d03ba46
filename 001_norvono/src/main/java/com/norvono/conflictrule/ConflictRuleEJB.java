/*
 * Serves conflict rules as a read-only BMP entity bean. The finders use the data source's
 * ConflictRuleDAO to check that a row exists and return a key of data source and id. ejbLoad reads
 * that row into vo for getVO, and ejbHomeSelectAll returns every row. Create and remove always
 * fail with a message from the resource bundle, and ejbStore writes nothing. DAO and SQL failures
 * are rethrown as unchecked EJBExceptions.
 */
package com.norvono.conflictrule;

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
 * Bean implementation class for Enterprise Bean: ConflictRule (BMP entity). Role alert rules, read
 * from conflict_rules.
 */
public class ConflictRuleEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    /**
     * Row read by the last ejbLoad; null before the first load and again after passivation.
     */
    private ConflictRuleVO vo;

    /**
     * Returns the ConflictRuleDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static ConflictRuleDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getConflictRuleDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private static String message(String key) {
        // The bundle is looked up on each call; a key missing from it makes getString throw
        // MissingResourceException instead of the CreateException or RemoveException.
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }

    /**
     * ConflictRules are reference data: they are not created through the bean.
     */
    public ConflictRulePK ejbCreate(String dataSource, ConflictRuleVO value) throws CreateException {
        throw new CreateException(message("CreateNotSupported"));
    }

    public void ejbPostCreate(String dataSource, ConflictRuleVO value) {
    }

    public ConflictRulePK ejbFindByPrimaryKey(ConflictRulePK pk) throws ObjectNotFoundException {
        // The key's data source and id are checked against the store again, so a key for a row
        // that no longer exists fails with ObjectNotFoundException.
        return ejbFindById(pk.dataSource, pk.id);
    }

    public ConflictRulePK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        boolean found;
        try {
            // Only existence matters here; the row read is thrown away and ejbLoad reads it again
            // when the bean's state is needed.
            found = getDAO(dataSource).load(null, id) != null;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No ConflictRule " + id);
        }
        return new ConflictRulePK(dataSource, id);
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public ConflictRuleVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        // The key comes from the entity context, so setEntityContext must have run first.
        ConflictRulePK pk = (ConflictRulePK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        // A row deleted after the finder ran is reported as NoSuchEntityException, which the
        // container treats as a system exception.
        if (vo == null) {
            throw new NoSuchEntityException("No ConflictRule " + pk.id);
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
        // Drops the loaded row so a passivated instance holds no state; the next ejbLoad reads it
        // afresh.
        vo = null;
    }
}
