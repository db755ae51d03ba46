/*
 * Read-only BMP entity over dsrc_code rows of one data source. The finders and ejbLoad get a DAO
 * for the key's data source and call it with a null UserInfo. SQL failures become EJBException,
 * and a missing row becomes ObjectNotFoundException in the finders or NoSuchEntityException in
 * ejbLoad. The home methods all start from the full list returned by ejbHomeSelectAll and then
 * project or filter it in memory. Create and remove always throw, with messages from the
 * easVisualizer bundle, and ejbStore writes nothing.
 */
package com.norvono.datasourcecode;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;
import com.norvono.lang.EASException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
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
 * Bean implementation class for Enterprise Bean: DataSourceCode (BMP entity). Data source codes,
 * read from dsrc_code.
 */
public class DataSourceCodeEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    /**
     * Set by the container in setEntityContext; ejbLoad and nothing else reads the primary key
     * from it.
     */
    private EntityContext entityContext;

    /**
     * The cached row, filled by ejbLoad and cleared on passivation; getVO returns null until a
     * load has run.
     */
    private DataSourceCodeVO vo;

    /**
     * Returns the DataSourceCodeDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static DataSourceCodeDAO getDAO(String dataSource) {
        try {
            // A DAOException from the factory, such as an unknown data source name, becomes an
            // unchecked EJBException.
            return DAOFactory.getInstance(dataSource).getDataSourceCodeDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private static String message(String key) {
        // The bundle is looked up on each call; a missing key makes getString throw
        // MissingResourceException.
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }

    /**
     * DataSourceCodes are reference data: they are not created through the bean.
     */
    public DataSourceCodePK ejbCreate(String dataSource, DataSourceCodeVO value) throws CreateException, EASException {
        // Always throws, so no instance is ever created through the home.
        throw new CreateException(message("CreateNotSupported"));
    }

    public void ejbPostCreate(String dataSource, DataSourceCodeVO value) {
    }

    public DataSourceCodePK ejbFindByPrimaryKey(DataSourceCodePK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public DataSourceCodePK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        boolean found;
        try {
            // Only existence is checked here; the loaded row is dropped and ejbLoad reads it
            // again.
            found = getDAO(dataSource).load(null, id) != null;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No DataSourceCode " + id);
        }
        // The key carries the data source name, so the same id in two data sources gives two
        // different keys.
        return new DataSourceCodePK(dataSource, id);
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns the codes (Strings) of all data sources.
     */
    public List ejbHomeSelectCodeList(String dataSource) {
        List codes = new ArrayList();
        // The codes keep the dsrc_code ordering of selectAll.
        for (Iterator it = ejbHomeSelectAll(dataSource).iterator(); it.hasNext();) {
            codes.add(((DataSourceCodeVO) it.next()).getCode());
        }
        return codes;
    }

    /**
     * Returns the data sources that searches are filed under: those with a non-zero search flag.
     */
    public List ejbHomeSelectSearchCodeList(String dataSource) {
        List codes = new ArrayList();
        for (Iterator it = ejbHomeSelectAll(dataSource).iterator(); it.hasNext();) {
            DataSourceCodeVO code = (DataSourceCodeVO) it.next();
            // For rows with flags 0, 1 and 2 this keeps the last two; the whole value objects are
            // returned, not just their codes.
            if (code.getSearchFlag() != 0) {
                codes.add(code);
            }
        }
        return codes;
    }

    public List ejbHomeSelectAllBySearchFlag(String dataSource, int searchFlag) {
        List codes = new ArrayList();
        for (Iterator it = ejbHomeSelectAll(dataSource).iterator(); it.hasNext();) {
            DataSourceCodeVO code = (DataSourceCodeVO) it.next();
            // An exact match, so passing 0 returns only the rows whose flag is 0.
            if (code.getSearchFlag() == searchFlag) {
                codes.add(code);
            }
        }
        return codes;
    }

    public DataSourceCodeVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        DataSourceCodePK pk = (DataSourceCodePK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            // The row was deleted after the key was found, or never existed in this data source.
            throw new NoSuchEntityException("No DataSourceCode " + pk.id);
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
        // Drops the cached row; it is read again by ejbLoad when the bean is used next.
        vo = null;
    }
}
