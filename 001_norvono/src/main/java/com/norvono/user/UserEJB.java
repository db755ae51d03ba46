package com.norvono.user;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;

import java.security.Principal;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation class for Enterprise Bean: User (BMP entity). Application users, read from
 * app_user; the password and preferences can be changed.
 */
public class UserEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private UserVO vo;

    /**
     * Returns the UserDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static UserDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getUserDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private static String message(String key) {
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }

    /**
     * Users are reference data: they are not created through the bean.
     */
    public UserPK ejbCreate(String dataSource, UserVO value) throws CreateException {
        throw new CreateException(message("CreateNotSupported"));
    }

    public void ejbPostCreate(String dataSource, UserVO value) {
    }

    public UserPK ejbFindByPrimaryKey(UserPK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public UserPK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        boolean found;
        try {
            found = getDAO(dataSource).load(null, id) != null;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No User " + id);
        }
        return new UserPK(dataSource, id);
    }

    /**
     * Finds the user with this name and password hash: the sign-in check.
     */
    public UserPK ejbFindByNameAndPassword(String dataSource, String name, String password)
            throws ObjectNotFoundException {
        UserVO user;
        try {
            user = getDAO(dataSource).loadByNameAndPassword(null, name, password);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (user == null) {
            throw new ObjectNotFoundException("No user " + name + " with this password");
        }
        return new UserPK(dataSource, user.getId());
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
        checkLogin(entityContext);
    }

    /**
     * Fails unless the call on the bean of this context comes from a signed-in user; the sign-in
     * check of every home that offers checkLogin.
     */
    public static void checkLogin(EJBContext context) {
        Principal caller = context.getCallerPrincipal();
        if (caller == null || caller.getName() == null || "UNAUTHENTICATED".equals(caller.getName())) {
            throw new EJBException("No user is signed in");
        }
    }

    public UserVO getVO() {
        return vo;
    }

    /**
     * Takes the password and preferences of the given value object; ejbStore writes them.
     */
    public void setVO(UserVO value) {
        vo.password = value.password;
        vo.preferences = value.preferences;
        vo.dirtyFlag = true;
    }

    public void ejbLoad() {
        UserPK pk = (UserPK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No User " + pk.id);
        }
    }

    public void ejbStore() {
        UserPK pk = (UserPK) entityContext.getPrimaryKey();
        try {
            getDAO(pk.dataSource).store(null, vo);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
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
