package com.norvono.disclosedrelation;

import javax.sql.DataSource;

/**
 *	This implementation of DisclosedRelationDAO is useful for things specific to 
 *	the Oracle database.
 */
public final class DisclosedRelationOracleDAO extends DisclosedRelationDefaultDAO {

	/**
	* 	The default, NO-ARG version of this class.
	*/
	public DisclosedRelationOracleDAO() {
		super();
	}

	/**
	*	The DisclosedRelationOracleDAO version of this class.
	* 
	*	@param	dataSourceName	the name to be used when creating the datasource.
	*	@param	dataSource	the DataSource used by this DisclosedRelationDAO.
	*/
	public DisclosedRelationOracleDAO(String dataSourceName, DataSource dataSource) {
		// Every behaviour is inherited from DisclosedRelationDefaultDAO; this class only gives
		// Oracle data sources a DAO type of their own.
		super(dataSourceName, dataSource);
	}
}
