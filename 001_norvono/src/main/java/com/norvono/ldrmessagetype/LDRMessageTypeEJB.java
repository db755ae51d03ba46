/*
 * Stateless session bean that sends selectLDRDocTypes to the DAO factory for the named data
 * source. It turns DAO and SQL failures into the unchecked EJBException, so remote clients see
 * them as system errors rather than as the declared checked exceptions.
 */
package com.norvono.ldrmessagetype;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;

import java.sql.SQLException;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Bean implementation class for Enterprise Bean: LDRMessageType (stateless session).
 */
public class LDRMessageTypeEJB implements SessionBean {

    private static final long serialVersionUID = 1L;

    private SessionContext sessionContext;

    public void ejbCreate() {
    }

    /**
     * Returns the document type codes (Strings) of the data source.
     */
    public List selectLDRDocTypes(String dataSource) {
        try {
            // Null user info is passed on to the DAO, so the query runs without a caller identity.
            return DAOFactory.getInstance(dataSource).getLDRMessageTypeDAO().selectDocTypes(null);
        } catch (DAOException e) {
            throw new EJBException(e);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public void setSessionContext(SessionContext ctx) {
        sessionContext = ctx;
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }
}
