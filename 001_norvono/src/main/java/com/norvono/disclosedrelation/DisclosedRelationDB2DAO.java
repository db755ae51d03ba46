package com.norvono.disclosedrelation;

import javax.sql.DataSource;

/**
 *	This implementation of DisclosedRelationDAO is useful for things specific to 
 *	the Db2 database.
 */
public final class DisclosedRelationDB2DAO extends DisclosedRelationDefaultDAO {

	/**
	* 	The default, NO-ARG version of this class.
	*/
	public DisclosedRelationDB2DAO() {
		super();
	}

	/**
	*	The DisclosedRelationDB2DAO version of this class.
	* 
	*	@param	dataSourceName	the name to be used when creating the datasource.
	*	@param	dataSource	the DataSource used by this DisclosedRelationDAO.
	*/
	public DisclosedRelationDB2DAO(String dataSourceName, DataSource dataSource) {
		// Every behaviour is inherited from DisclosedRelationDefaultDAO; this class only gives DB2
		// data sources a DAO type of their own.
		super(dataSourceName, dataSource);
	}
}
