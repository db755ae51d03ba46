/*
 * Read-only BMP entity bean over system_param rows, reached through SystemParamDAO. The finders
 * only check through the DAO that a row exists, and each returns a SystemParamPK of data source
 * and id. ejbLoad then reads the row for the context's key into vo, which getVO returns. Create
 * and remove always throw, ejbStore writes nothing, and ejbPassivate drops the cached vo so the
 * next ejbLoad reads it again.
 */
package com.norvono.systemparam;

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
 * Bean implementation class for Enterprise Bean: SystemParam (BMP entity). System parameters, read
 * from system_param.
 */
public class SystemParamEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private SystemParamVO vo;

    /**
     * Returns the SystemParamDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static SystemParamDAO getDAO(String dataSource) {
        // A DAOException here is turned into an EJBException, which the container treats as a
        // system failure rather than an application error.
        try {
            return DAOFactory.getInstance(dataSource).getSystemParamDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private static String message(String key) {
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }

    /**
     * SystemParams are reference data: they are not created through the bean.
     */
    public SystemParamPK ejbCreate(String dataSource, SystemParamVO value) throws CreateException {
        // This always throws, so ejbPostCreate below is never reached through this class.
        throw new CreateException(message("CreateNotSupported"));
    }

    public void ejbPostCreate(String dataSource, SystemParamVO value) {
    }

    public SystemParamPK ejbFindByPrimaryKey(SystemParamPK pk) throws ObjectNotFoundException {
        // The key already holds the data source and id, so this does the same existence check as
        // ejbFindById.
        return ejbFindById(pk.dataSource, pk.id);
    }

    public SystemParamPK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        boolean found;
        try {
            // The lookup runs with a null UserInfo, and the value object it reads is thrown away;
            // only whether it exists matters here.
            found = getDAO(dataSource).load(null, id) != null;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No SystemParam " + id);
        }
        return new SystemParamPK(dataSource, id);
    }

    public SystemParamPK ejbFindByGroupAndCode(String dataSource, String group, String code)
            throws ObjectNotFoundException {
        SystemParamVO param;
        try {
            param = getDAO(dataSource).loadByGroupAndCode(null, group, code);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (param == null) {
            throw new ObjectNotFoundException("No SystemParam " + group + ":" + code);
        }
        // The key is built from the row's id and not from group and code, so finding the same row
        // either way gives equal keys.
        return new SystemParamPK(dataSource, param.getId());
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
        // Depends on entityContext, so this only works after the container has called
        // setEntityContext.
        UserEJB.checkLogin(entityContext);
    }

    public SystemParamVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        // The key comes from the context, which the container fills before it calls ejbLoad.
        SystemParamPK pk = (SystemParamPK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        // A row deleted since it was found makes the entity fail with NoSuchEntityException
        // instead of leaving vo null.
        if (vo == null) {
            throw new NoSuchEntityException("No SystemParam " + pk.id);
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
        // Clearing vo keeps no row data while the bean is passivated; ejbLoad fills it again
        // before the bean is used.
        vo = null;
    }
}
