package com.norvono.code;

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
 * Bean implementation class for Enterprise Bean: Code (BMP entity). Codes of the code types (name
 * types, address types, search reasons, ...), read from codes.
 */
public class CodeEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private EntityContext entityContext;

    private CodeVO vo;

    /**
     * Returns the CodeDAO of the given data source; a data source that cannot be reached is a
     * system error.
     */
    private static CodeDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getCodeDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private static String message(String key) {
        return ResourceBundle.getBundle("resource/easVisualizer").getString(key);
    }

    /**
     * Codes are reference data: they are not created through the bean.
     */
    public CodePK ejbCreate(String dataSource, CodeVO value) throws CreateException {
        throw new CreateException(message("CreateNotSupported"));
    }

    public void ejbPostCreate(String dataSource, CodeVO value) {
    }

    public CodePK ejbFindByPrimaryKey(CodePK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.codeType, pk.code);
    }

    public CodePK ejbFindById(String dataSource, String codeType, String code) throws ObjectNotFoundException {
        boolean found;
        try {
            found = getDAO(dataSource).load(null, codeType, code) != null;
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (!found) {
            throw new ObjectNotFoundException("No Code " + code);
        }
        return new CodePK(dataSource, codeType, code);
    }

    public List ejbHomeSelectByType(String dataSource, String codeType) {
        try {
            return getDAO(dataSource).selectByType(null, codeType);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public CodeVO getVO() {
        return vo;
    }

    public void ejbLoad() {
        CodePK pk = (CodePK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.codeType, pk.code);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No Code " + pk.codeType + ":" + pk.code);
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
