package com.norvono.entity;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Data Access Object Interface for Entity
 *
 */
public interface EntityDAO {
	
	/**
	 * Create a new entity using the connection provided.
	 * @param	con	A pre-opened java.sql.Connection instance.
	 * @param	userIdSource The UserInfo of the request user
	 * @param	vo 	the entityVO instance.
	 * @throws	SQLException if a database access error occurs
	 * @see com.norvono.entity.EntityVO
	 */
	void create(Connection con, UserInfo userIdSource, EntityVO vo) throws SQLException;
	
	/**
	 * Create a new entity.
	 * @param	userIdSource The UserInfo of the request user
	 * @param	vo 	the entityVO instance.
	 * @throws	SQLException if a database access error occurs
	 * @see com.norvono.entity.EntityVO
	 */
	void create(UserInfo userIdSource, EntityVO vo) throws SQLException;

	/**
	 * Find the entity using the entity id that is passed in.
	 * @param	con	A pre-opened java.sql.Connection instance.
	 * @param	userIdSource The UserInfo of the request user
	 * @param	id 	the entity id.
	 * @throws	SQLException if a database access error occurs
	 * @see com.norvono.entity.EntityVO
	 */
	long findById(Connection con, UserInfo userIdSource, long id) throws SQLException;
	/**
	 * This is the same lookup as the overload above, without a caller-supplied Connection. Like
	 * every method here it declares only SQLException, so an implementation must wrap any other
	 * checked failure in it or in an unchecked exception.
	 */
	long findById(UserInfo userIdSource, long id) throws SQLException;
	

	/**
	 * Find the relocated entity using the original entity id that is passed in.
	 * @param	con	A pre-opened java.sql.Connection instance.
	 * @param	userIdSource The UserInfo of the request user
	 * @param	id 	the original entity id.
	 * @throws	SQLException if a database access error occurs
	 * @see com.norvono.entity.EntityVO
	 */
	long findRelocatedEntityByOriginalId(UserInfo userIdSource, long id) throws SQLException;
	/**
	 * Here the Connection form is listed second, the reverse of most pairs in this interface. The
	 * Javadoc above describes both overloads.
	 */
	long findRelocatedEntityByOriginalId(Connection con, UserInfo userIdSource, long id) throws SQLException;

	/**
	 * Find the entity using the nameId that is passed in.
	 * @param	con	A pre-opened java.sql.Connection instance.
	 * @param	userIdSource The UserInfo of the request user
	 * @param	nameId 	the name id.
	 * @throws	SQLException if a database access error occurs
	 * @see com.norvono.entity.EntityVO
	 */
	long findByNameId(Connection con, UserInfo userIdSource, long nameId)
		throws SQLException;
	/**
	 * This overload takes no Connection and, like findById, returns the matching entity id as a
	 * long.
	 */
	long findByNameId(UserInfo userIdSource, long nameId)
		throws SQLException;

	/**
	 * Return the BestEntityInfoVO object using the connection provided and the entity id that is passed in.
	 * @param	con	A pre-opened java.sql.Connection instance.
	 * @param	userIdSource the UserInfo of the request user
	 * @param	entityId 	the long id  .
	 * @throws	SQLException if a database access error occurs
	 * @see com.norvono.entity.BestEntityInfoVO
	 */
	BestEntityInfoVO getBestEntityInfoByEntityId(Connection con, UserInfo userIdSource, long entityId) throws SQLException;
	/**
	 * This is the Connection-less form of the single-id lookup. The List variant below has no such
	 * form, so its callers must always supply a Connection.
	 */
	BestEntityInfoVO getBestEntityInfoByEntityId(UserInfo userIdSource, long entityId) throws SQLException;

	/**
	 * Return a List of the BestEntityInfoVO objects using the connection provided and the List of entity ids that is passed in.
	 * @param	con	A pre-opened java.sql.Connection instance.
	 * @param	userIdSource the UserInfo of the request user
	 * @param	ids 	the List of entity ids.
	 * @throws	SQLException if a database access error occurs
	 * @see com.norvono.entity.BestEntityInfoVO
	 */
	List getBestEntityInfoByEntityIdList(Connection con, UserInfo userIdSource, List ids) throws SQLException;

	/**
	 * Returns a list of event summaries for the entity identified by entityId.
	 * StartDate and endDate specify a date range to filter the results with.
	 * @param	userIdSource
	 * @param	entityId
	 * @param	startDate
	 * @param	endDate
	 * @return 	A list containing the event summaries for the entity.
	 * @throws SQLException if any exception occurred
	 * @see com.norvono.relatedinfo.EventSummaryVO
	 */
	List getEventSummaryList(UserInfo userIdSource,long entityId, Date startDate, Date endDate) 
	throws SQLException;
		/**
	 * Returns a list of event summaries for the entity identified by entityId.
	 * StartDate and endDate specify a date range to filter the results with.
	 * @param	con
	 * @param	userIdSource
	 * @param	entityId
	 * @param	startDate
	 * @param	endDate
	 * @return 	A list containing the event summaries for the entity.
	 * @throws SQLException if any exception occurred
	 * @see com.norvono.relatedinfo.EventSummaryVO
	 */
	List getEventSummaryList(Connection con, 
	UserInfo userIdSource, 
	long entityId, 
	Date startDate, 
	Date endDate) throws SQLException;
	
	/**
	 * Return the earliest event date amongst the events which reference the entity.
	 * @param 	userIdSource
	 * @param	entityId	Entity id.
	 * @return 	The earliest event date.
	 * @throws 	SQLException
	 */
	Date getEarliestEventDate(UserInfo userIdSource, long entityId) throws SQLException;
	/**
	 * This is the Connection-taking form of the earliest-date lookup documented above.
	 */
	Date getEarliestEventDate(Connection con, UserInfo userIdSource, long entityId) throws SQLException;

	
	/**
	 * Find if the entity is referenced in any event.
	 * @param	userIdSource
	 * @param	entityId	Entity id.
	 * @return	true if the entity takes part in an event.
	 * @throws 	SQLException
	 */	
	boolean hasEvent(UserInfo userIdSource, long entityId) throws SQLException;
	/**
	 * This is the Connection-taking form of hasEvent; the caller supplies the connection.
	 */
	boolean hasEvent(Connection con, UserInfo userIdSource, long entityId) throws SQLException;
	
	/**
	 * Get the number of records referencing the entity
	 * @param	userIdSource
	 * @param	entityId	Entity id.
	 * @return 	A long representing the number
	 * @throws SQLException if any exception occurred
	 */	
	long getRelatedToCount(UserInfo userIdSource, long entityId) 
	throws SQLException;
	/**
	 * The count is a long, the same type that getRelatedToCount returns on the remote Entity
	 * interface.
	 */
	long getRelatedToCount(Connection con, UserInfo userIdSource, long entityId) 
	throws SQLException;

	/**
	 * Get the count of alerts for the entity
	 * @param	userIdSource
	 * @param	entityId
	 * @return 	A long representing alert count
	 * @throws SQLException if any exception occurred
	 */	
	long getAlertCount(UserInfo userIdSource, long entityId) throws SQLException;
	/**
	 * This returns a long, while BestEntityInfoVO keeps alertCount as an int, so a caller copying
	 * the count into it must narrow the value.
	 */
	long getAlertCount(Connection con, UserInfo userIdSource, long entityId) throws SQLException;
	
	
	/**
	 * Retrieve an entity for the given entity id using the connection provided and populate the Entity VO. 
	 * @param	con	A pre-opened java.sql.Connection instance.
	 * @param	userIdSource the UserInfo of the request user
	 * @param	id	the entity id.
	 * @return	the EntityVO instance.
	 * @throws	SQLException if a database access error occurs
	 */
	EntityVO load(Connection con, UserInfo userIdSource, long id) throws SQLException;
	/**
	 * This is the Connection-less form of load; the Javadoc above otherwise applies.
	 */
	EntityVO load(UserInfo userIdSource, long id) throws SQLException;
	
	/**
	 * Flag an entity as deleted using the connection provided for the given entity id.
	 * @param	con	A pre-opened java.sql.Connection instance.
	 * @param	userIdSource the UserInfo of the request user
	 * @param	id long .
	 * @throws	SQLException if a database access error occurs
	 * @see com.norvono.entity.EntityVO
	 */
	void remove(Connection con, UserInfo userIdSource, long id) throws SQLException;
	/**
	 * This is the Connection-less form of remove; the Javadoc above otherwise applies.
	 */
	void remove(UserInfo userIdSource, long id) throws SQLException;


	/**
	 * Get the similarity measures between the two entities.
	 * 
	 * @param	con		Database connection.
	 * @param	userIdSource	The UserInfo of the request user.
	 * @param	entityId	The first entity id.
	 * @param	otherEntityId	The other entity id.
	 *
	 * @return	List containing the similarity measures.
	 */
	List selectMatchInfo(Connection con,
							UserInfo userIdSource,
							long entityId, long otherEntityId)
		throws SQLException;
	/**
	 * The ids keep the same order as in the overload above: the entity first, then the other
	 * entity.
	 */
	List selectMatchInfo(UserInfo userIdSource, long entityId, long otherEntityId)
		throws SQLException;

	/**
	 * Create or update an entity using the connection provided.
	 * @param	con	A pre-opened java.sql.Connection instance.
	 * @param	userIdSource The UserInfo of the request user
	 * @param	vo 	the EntityVO instance.
	 * @throws	SQLException if a database access error occurs
	 * @see com.norvono.entity.EntityVO
	 */
	void store(Connection con, UserInfo userIdSource, EntityVO vo) 
		throws SQLException;
	/**
	 * Per the Javadoc above, store covers both create and update; this form takes no Connection.
	 */
	void store(UserInfo userIdSource, EntityVO vo) 
		throws SQLException;
		


	/**
	* Populate the counts of the given EntityInfo.
	*/
	void populateCountsForEntityInfo(Connection con, UserInfo idSource, EntityInfo bi) throws SQLException;
	/**
	 * This returns nothing. Per the Javadoc above, the counts go into the EntityInfo passed in, so
	 * that argument carries the result.
	 */
	void populateCountsForEntityInfo(UserInfo idSource, EntityInfo bi) throws SQLException;

}
