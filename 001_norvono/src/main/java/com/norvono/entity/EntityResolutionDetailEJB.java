package com.norvono.entity;

import com.norvono.dao.DAOFactory;

import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Bean implementation class for Enterprise Bean: EntityResolutionDetail (stateless session, JNDI
 * com/norvono/entity/EntityResolutionDetail; home and remote in com.norvono.noraanalyzer). Hands
 * out the details of entity resolutions with the items they matched.
 */
public class EntityResolutionDetailEJB implements SessionBean {

    private static final long serialVersionUID = 1L;

    private SessionContext sessionContext;

    public void ejbCreate() {
    }

    /**
     * @return an EntityResolutionDetailInfo for every detail of the resolution matched on the entity
     */
    public List getMatchDataByERIdEntityId(String dataSource, long erId, long entityId) {
        try {
            DAOFactory factory = DAOFactory.getInstance(dataSource);
            return EntityReader.toDetailInfoList(factory,
                factory.getEntityResolutionDetailDAO().selectByERIdAndEntityId(null, erId, entityId));
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * @return an EntityResolutionDetailInfo for every detail of the resolution of the search result
     */
    public List getMatchDataBySearchResultId(String dataSource, long searchResultId) {
        try {
            DAOFactory factory = DAOFactory.getInstance(dataSource);
            return EntityReader.toDetailInfoList(factory,
                factory.getEntityResolutionDetailDAO().selectBySearchResultId(null, searchResultId));
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public void setSessionContext(SessionContext ctx) {
        sessionContext = ctx;
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
