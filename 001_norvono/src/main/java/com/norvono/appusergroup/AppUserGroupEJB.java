package com.norvono.appusergroup;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;
import com.norvono.user.UserEJB;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation class for Enterprise Bean: AppUserGroup (BMP entity). One membership of an
 * application user in an alert group, stored in app_user_group.
 */
public class AppUserGroupEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private AppUserGroupVO vo;

    private static AppUserGroupDAO getDAO(String dataSource) throws DAOException {
        return DAOFactory.getInstance(dataSource).getAppUserGroupDAO();
    }

    /**
     * Adds the membership; the creation date and user are stamped unless the value object holds
     * them.
     */
    public AppUserGroupPK ejbCreate(String dataSource, AppUserGroupVO value)
            throws CreateException, DAOException, SQLException {
        if (value.sysCreateDate == null) {
            value.sysCreateDate = new Date();
        }
        if (value.sysCreateUser == null) {
            value.sysCreateUser = entityContext.getCallerPrincipal().getName();
        }
        getDAO(dataSource).create(null, value);
        return new AppUserGroupPK(dataSource, value.id);
    }

    public void ejbPostCreate(String dataSource, AppUserGroupVO value) {
    }

    public AppUserGroupPK ejbFindByPrimaryKey(AppUserGroupPK pk)
            throws ObjectNotFoundException, DAOException, SQLException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public AppUserGroupPK ejbFindById(String dataSource, long id)
            throws ObjectNotFoundException, DAOException, SQLException {
        if (getDAO(dataSource).findById(null, id) == -1) {
            throw new ObjectNotFoundException("No AppUserGroup " + id);
        }
        return new AppUserGroupPK(dataSource, id);
    }

    /**
     * Fails unless the call comes from a signed-in user.
     */
    public void ejbHomeCheckLogin() {
        UserEJB.checkLogin(entityContext);
    }

    /**
     * Returns the memberships (AppUserGroupVO) of one user.
     */
    public List ejbHomeSelectByUser(String dataSource, String appUser) throws DAOException, SQLException {
        return getDAO(dataSource).selectByUser(null, appUser);
    }

    /**
     * Returns the names of the alert groups appUser belongs to; the alert beans' "by group" home
     * methods use it with the calling user.
     */
    public static List groupsOf(String dataSource, String appUser) throws DAOException, SQLException {
        List groups = new ArrayList();
        for (Iterator it = getDAO(dataSource).selectByUser(null, appUser).iterator(); it.hasNext();) {
            groups.add(((AppUserGroupVO) it.next()).getGroup());
        }
        return groups;
    }

    /**
     * Returns the memberships (AppUserGroupVO) of one group.
     */
    public List ejbHomeSelectUsersByGroup(String dataSource, String appGroup) throws DAOException, SQLException {
        return getDAO(dataSource).selectUsersByGroup(null, appGroup);
    }

    /**
     * Returns the names of all alert groups.
     */
    public List ejbHomeSelectAllGroups(String dataSource) throws DAOException, SQLException {
        return getDAO(dataSource).selectAllGroups(null);
    }

    public AppUserGroupVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        AppUserGroupPK pk = (AppUserGroupPK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No AppUserGroup " + pk.id);
        }
    }

    public void ejbStore() {
        AppUserGroupPK pk = (AppUserGroupPK) entityContext.getPrimaryKey();
        try {
            getDAO(pk.dataSource).store(null, vo);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public void ejbRemove() throws RemoveException {
        AppUserGroupPK pk = (AppUserGroupPK) entityContext.getPrimaryKey();
        try {
            getDAO(pk.dataSource).remove(null, pk.id);
        } catch (DAOException e) {
            throw new EJBException(e);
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
        vo = null;
    }
}
