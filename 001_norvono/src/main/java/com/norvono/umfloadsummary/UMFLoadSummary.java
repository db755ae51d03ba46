package com.norvono.umfloadsummary;

import com.norvono.lang.EASException;

/**
 * Remote interface for Enterprise Bean: UMFLoadSummary
 */
public interface UMFLoadSummary extends javax.ejb.EJBObject {
	/**
	 * Returns the statistics of one UMF file load (the records sent with
	 * LOAD_GROUP = loadId), or null when none were recorded.
	 */
	UMFLoadSummaryVO selectByLoadId(String dataSourceName, String loadId)
		throws EASException, java.rmi.RemoteException;
}
