package com.norvono.disclosedrelation;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 *	This interface is the generic implementation for the DisclosedRelationDAO.
 *	Not all methods of this class are implemented in the default implementations.
 */
public interface DisclosedRelationDAO {


	/**
	*  Create a new DisclosedRelation using vo as the creational data.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*  @param	disclosedRelationVO	the creational information for this DisclosedRelation
	*  @exception  SQLException if a database error occurs.
	*/
	public void create(UserInfo userInfo, DisclosedRelationVO disclosedRelationVO)
		throws SQLException;

	/**
	*  Create a new DisclosedRelation using vo as the creational data.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*  @param	disclosedRelationVO	the creational information for this DisclosedRelation
	*  @exception  SQLException if a database error occurs.
	*/
	public void create(Connection connection, UserInfo userInfo, DisclosedRelationVO disclosedRelationVO)
		throws SQLException;


	/**
	*  Find the id of an existing DisclosedRelation using id as the search criterion.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the id of the DisclosedRelation to find the id of.
	*  @return the id of the the DisclosedRelation found or -1 if no DisclosedRelation was found with that id.
	*  @exception SQLException if a database error occurs.
	*/
	public long findById(UserInfo userInfo, long disclosedRelationId)
		throws SQLException;

	/**
	*  Find the id of an existing DisclosedRelation using id as the search criterion.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the id of the DisclosedRelation to find the id of.
	*  @return the id of the the DisclosedRelation found or -1 if no DisclosedRelation was found with that id.
	*  @exception SQLException if a database error occurs.
	*/
	public long findById(Connection connection, UserInfo userInfo, long disclosedRelationId)
		throws SQLException;

	/**
	*  Load an existing DisclosedRelation using id as the search criterion.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the id of the DisclosedRelation to find the id of.
	*  @return the DisclosedRelationVO for the DisclosedRelation with the specified id.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationVO load(UserInfo userInfo, long disclosedRelationId)
		throws SQLException;

	/**
	*  Load an existing DisclosedRelation using id as the search criterion.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the id of the DisclosedRelation to find the id of.
	*  @return the DisclosedRelationVO for the DisclosedRelation with the specified id.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationVO load(Connection connection, UserInfo userInfo, long disclosedRelationId)
		throws SQLException;

	/**
	*  Find a DisclosedRelationInfo by an id.
	*
	*  @param	userInfo	the user making the request.
	*	@param	disclosedRelationId	the id of the DisclosedRelationInfo to select.
	*  @return the DisclosedRelationInfo found or null if no DisclosedRelation was found by that id.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationInfo selectInfoById(UserInfo userInfo, long disclosedRelationId)
		throws SQLException;

	/**
	*  Find a DisclosedRelationInfo by an id.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user making the request.
	*	@param	disclosedRelationId	the id of the DisclosedRelationInfo to select.
	*  @return the DisclosedRelationInfo found or null if no DisclosedRelation was found by that id.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationInfo selectInfoById(Connection connection, UserInfo userInfo, long disclosedRelationId)
		throws SQLException;

	/**
	*  Find a DisclosedRelationInfo by its dsrc and dsrc accts.
	*
	*  @param	userInfo	the user making the request.
	*	@param	dsrc1	the first dsrc.
	*	@param	dsrcAcct1	the first dsrc acct.
	*	@param	dsrc2	the second dsrc.
	*	@param	dsrcAcct2	the second dsrc acct.
	*  @return the DisclosedRelationInfo found or null if no DisclosedRelation was found by those accounts.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationInfo selectInfoByAccounts(UserInfo userInfo, 
   			  	long dsrc1, 
				String dsrcAcct1, 
				long dsrc2, 
				String dsrcAcct2)
		throws SQLException;

	/**
	*  Find a DisclosedRelationInfo by its dsrc and dsrc accts.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user making the request.
	*	@param	dsrc1	the first dsrc.
	*	@param	dsrcAcct1	the first dsrc acct.
	*	@param	dsrc2	the second dsrc.
	*	@param	dsrcAcct2	the second dsrc acct.
	*  @return the DisclosedRelationInfo found or null if no DisclosedRelation was found by those accounts.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationInfo selectInfoByAccounts(Connection connection, UserInfo userInfo, 
			  	long dsrc1, 
				String dsrcAcct1, 
				long dsrc2, 
				String dsrcAcct2)
		throws SQLException;

	/**
	*  Find a list of DisclosedRelationInfo by an entityid.
	*
	*  @param	userInfo	the user making the request.
	*	@param	entityId		the entityId of the DisclosedRelationInfo to select.
	*  @return the list of DisclosedRelationInfo's, empty if no DisclosedRelation was found by that entityId.
	*  @exception SQLException if a database error occurs.
	*/
	public List selectByEntityId(UserInfo userInfo, long entityId)
		throws SQLException;

	/**
	*  Find a list of DisclosedRelationInfo by an entityid.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user making the request.
	*	@param	entityId	the entityId of the DisclosedRelationInfo to select.
	*  @return the list of DisclosedRelationInfo's, empty if no DisclosedRelation was found by that entityId.
	*  @exception SQLException if a database error occurs.
	*/
	public List selectByEntityId(Connection connection, UserInfo userInfo, long entityId)
		throws SQLException;


	/**
	*  Remove the data associated with a DisclosedRelation by id.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the id of the DisclosedRelation to remove.
	*  @exception SQLException if a database error occurs.
	*/
	public void remove(UserInfo userInfo, long disclosedRelationId)
		throws SQLException;

	/**
	*  Remove the data associated with a DisclosedRelation by id.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the id of the DisclosedRelation to remove.
	*  @exception SQLException if a database error occurs.
	*/
	public void remove(Connection connection, UserInfo userInfo, long disclosedRelationId)
		throws SQLException;


	/**
	*  Store the information associated with a DisclosedRelation.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*  @param	disclosedRelationVO	the DisclosedRelationVO to store. 
	*  @exception SQLException if a database error occurs.
	*/
	public void store(UserInfo userInfo, DisclosedRelationVO disclosedRelationVO)
		throws SQLException;

	/**
	*  Store the information associated with a DisclosedRelation.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*  @param	disclosedRelationVO	the DisclosedRelationVO to store. 
	*  @exception SQLException if a database error occurs.
	*/
	public void store(Connection connection, UserInfo userInfo, DisclosedRelationVO disclosedRelationVO)
		throws SQLException;

}
