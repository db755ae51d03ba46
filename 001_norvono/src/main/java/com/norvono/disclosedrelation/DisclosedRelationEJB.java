package com.norvono.disclosedrelation;

import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;
import com.norvono.datasourceaccount.DataSourceAccountDAO;
import com.norvono.datasourceaccount.DataSourceAccountVO;
import com.norvono.entity.ResolutionService;
import com.norvono.lang.EASException;
import com.norvono.umf.AddDisclosedRelation;
import com.norvono.umf.DeleteDisclosedRelation;

import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation class for Enterprise Bean: DisclosedRelation (BMP entity). A disclosed
 * relation between two data source accounts, read from vis_entity_disclosures. Relations are
 * added and deleted by sending UMF_DISCLOSED_RELATION documents to the resolution engine.
 */
public class DisclosedRelationEJB implements EntityBean {

	private static final long serialVersionUID = 1L;

	private EntityContext entityContext;

	private DisclosedRelationInfo vo;

	/** Set once the relation has been deleted through the engine. */
	private boolean deleted;

	private static DisclosedRelationDAO getDAO(String dataSource) {
		try {
			return DAOFactory.getInstance(dataSource).getDisclosedRelationDAO();
		} catch (DAOException e) {
			throw new EJBException(e);
		}
	}

	/**
	 * Returns the data source id of the account with this data source code and account.
	 */
	private static long dataSourceId(String dataSource, String code, String account) throws CreateException {
		try {
			DataSourceAccountDAO dao = DAOFactory.getInstance(dataSource).getDataSourceAccountDAO();
			DataSourceAccountVO found = dao.load(null, dao.findByCodeAndAccount(null, code, account));
			if (found == null) {
				throw new CreateException("No account " + account + " of data source " + code);
			}
			return found.getDsrcCodeId();
		} catch (DAOException | SQLException e) {
			throw new EJBException(e);
		}
	}

	/**
	 * Adds the relation through the engine and finds it between the two accounts.
	 */
	public DisclosedRelationPK ejbCreate(String dataSource, AddDisclosedRelation relation) throws CreateException, EASException {
		deleted = false;
		long dsrc1 = dataSourceId(dataSource, relation.getDataSourceId1(), relation.getDataSourceAccount1());
		long dsrc2 = dataSourceId(dataSource, relation.getDataSourceId2(), relation.getDataSourceAccount2());
		ResolutionService.process(dataSource, relation.toXML());
		DisclosedRelationInfo created;
		try {
			created = getDAO(dataSource).selectInfoByAccounts(null, dsrc1, relation.getDataSourceAccount1(), dsrc2,
				relation.getDataSourceAccount2());
		} catch (SQLException e) {
			throw new EJBException(e);
		}
		if (created == null) {
			throw new CreateException("The disclosed relation was not added");
		}
		return new DisclosedRelationPK(dataSource, created.getId());
	}

	public void ejbPostCreate(String dataSource, AddDisclosedRelation relation) {
	}

	public DisclosedRelationPK ejbFindByPrimaryKey(DisclosedRelationPK pk) throws ObjectNotFoundException {
		return ejbFindById(pk.dataSource, pk.id);
	}

	public DisclosedRelationPK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
		long found;
		try {
			found = getDAO(dataSource).findById(null, id);
		} catch (SQLException e) {
			throw new EJBException(e);
		}
		if (found == -1) {
			throw new ObjectNotFoundException("No DisclosedRelation " + id);
		}
		return new DisclosedRelationPK(dataSource, id);
	}

	public DisclosedRelationVO getVO() {
		return vo;
	}

	/**
	 * Deletes the relation through the engine.
	 */
	public void deleteDisclosure() {
		DisclosedRelationPK pk = (DisclosedRelationPK) entityContext.getPrimaryKey();
		DeleteDisclosedRelation delete = new DeleteDisclosedRelation(vo.getDescription(), vo.getLoadGroup(),
			vo.getDsrcCode1(), vo.getDataSourceAccount1(), vo.getDsrcCode2(), vo.getDataSourceAccount2());
		try {
			ResolutionService.process(pk.dataSource, delete.toXML());
		} catch (EASException e) {
			throw new EJBException(e);
		}
		deleted = true;
	}

	public void ejbLoad() {
		DisclosedRelationPK pk = (DisclosedRelationPK) entityContext.getPrimaryKey();
		try {
			vo = getDAO(pk.dataSource).selectInfoById(null, pk.id);
		} catch (SQLException e) {
			throw new EJBException(e);
		}
		if (vo == null) {
			throw new NoSuchEntityException("No DisclosedRelation " + pk.id);
		}
	}

	/**
	 * The state is read only, so there is nothing to write.
	 */
	public void ejbStore() {
	}

	/**
	 * Removing the bean deletes the relation through the engine, unless deleteDisclosure already
	 * did.
	 */
	public void ejbRemove() throws RemoveException {
		if (vo == null) {
			ejbLoad();
		}
		if (!deleted) {
			deleteDisclosure();
		}
	}

	public void setEntityContext(EntityContext ctx) {
		entityContext = ctx;
	}

	public void unsetEntityContext() {
		entityContext = null;
	}

	public void ejbActivate() {
		deleted = false;
	}

	public void ejbPassivate() {
		vo = null;
	}
}
