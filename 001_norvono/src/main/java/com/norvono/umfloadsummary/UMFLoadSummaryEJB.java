/*
 * Stateless session bean that returns the load summary of one UMF load, read through the DAO of
 * the named data source. The DAO is looked up again for every call.
 */
package com.norvono.umfloadsummary;

import com.norvono.dao.DAOFactory;
import com.norvono.lang.EASException;
import com.norvono.lang.EASExceptionFactory;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Bean implementation class for Enterprise Bean: UMFLoadSummary (stateless
 * session).
 */
public class UMFLoadSummaryEJB implements SessionBean {

	private static final long serialVersionUID = 1L;

	private SessionContext sessionContext;

	public void ejbCreate() {
	}

	public UMFLoadSummaryVO selectByLoadId(String dataSourceName, String loadId) throws EASException {
		try {
			// The DAO call gets a null UserInfo.
			return DAOFactory.getInstance(dataSourceName).getUMFLoadSummaryDAO().selectByLoadId(null, loadId);
		} catch (Exception e) {
			// Any failure, whether finding the DAO or running the query, comes back as an
			// EASException with the message id, the table name as its argument and the original
			// cause.
			throw EASExceptionFactory.getInstance().createUsingId("CWUAA0003E", new Object[] {"UMF_LOAD_SUMMARY"}, e);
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
