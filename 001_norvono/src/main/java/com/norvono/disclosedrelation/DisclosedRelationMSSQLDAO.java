package com.norvono.disclosedrelation;

import javax.sql.DataSource;

/**
 *	This implementation of DisclosedRelationDAO is useful for things specific to 
 *	the MS SQL database.
 */
public final class DisclosedRelationMSSQLDAO extends DisclosedRelationDefaultDAO {

	/**
	* 	The default, NO-ARG version of this class.
	*/
	public DisclosedRelationMSSQLDAO() {
		super();
	}

	/**
	*	The DisclosedRelationMSSQLDAO version of this class.
	* 
	*	@param	dataSourceName	the name to be used when creating the datasource.
	*	@param	dataSource	the DataSource used by this DisclosedRelationDAO.
	*/
	public DisclosedRelationMSSQLDAO(String dataSourceName, DataSource dataSource) {
		// Every behaviour is inherited from DisclosedRelationDefaultDAO; this class only gives MS
		// SQL data sources a DAO type of their own.
		super(dataSourceName, dataSource);
	}
}
