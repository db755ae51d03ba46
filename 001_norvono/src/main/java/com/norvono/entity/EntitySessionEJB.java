/*
 * Stateless session bean that gathers an EntityInfo for each entity related to a given entity. It
 * lists the related names, then reads each name's entity in full through EntityReader.readInfo.
 */
package com.norvono.entity;

import com.norvono.dao.DAOFactory;
import com.norvono.name.NameVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Bean implementation class for Enterprise Bean: EntitySession (stateless session).
 */
public class EntitySessionEJB implements SessionBean {

    private static final long serialVersionUID = 1L;

    private SessionContext sessionContext;

    public void ejbCreate() {
    }

    /**
     * @return the EntityInfo of every entity related to the given entity
     */
    public List getRelatedEntityInfo(String dataSource, long entityId) {
        List infos = new ArrayList();
        try {
            // Each NameVO carries the id of the entity it belongs to. Two related names of one
            // entity make that entity's info appear twice.
            List related = DAOFactory.getInstance(dataSource).getNameDAO().selectRelatedToByEntityId(null, entityId);
            for (Iterator it = related.iterator(); it.hasNext();) {
                EntityInfo info = EntityReader.readInfo(dataSource, ((NameVO) it.next()).getEntityId());
                // readInfo returns null when the entity row is gone, so such names add nothing to
                // the list.
                if (info != null) {
                    infos.add(info);
                }
            }
        } catch (Exception e) {
            // Checked SQLExceptions from the readers are wrapped too, so callers only ever see an
            // EJBException.
            throw new EJBException(e);
        }
        return infos;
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
