package com.norvono.entity;

import com.norvono.address.AddressVO;
import com.norvono.dao.DAOException;
import com.norvono.lang.EASException;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.security.ActiveUserCacheException;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

/**
 * Remote interface for Enterprise Bean: Entity
 *
 */
public interface Entity extends javax.ejb.EJBObject {
	/**
	 * Get the best address for this entity.
	 * @return	AddressVO 	The address VO for the best address.
	 * @throws	ActiveUserCacheException If the user id in the userIdSource is invalid.
	 * @throws	RemoteException If a remote transport error occurred.
	 * @see 	com.norvono.address.AddressVO
	 * @see 	com.norvono.security.ActiveUserCacheException
	 */
	AddressVO getAddress()
		throws ActiveUserCacheException, EASException, java.rmi.RemoteException;
		
	/**
	 * Get a list of addresses for this entity.
	 * @return	List 		A list containing the addresses associated with this entity.
	 * @throws	RemoteException If a remote transport error occurred.
	 * @see 	com.norvono.address.AddressVO
	 * @see 	java.util.List
	 */
	java.util.List getAddressList()
		throws java.rmi.RemoteException, EASException;
		
	/**
	 * Get a list of attributes for this entity.
	 *
	 * @return 	A list containing the attributes associated with this entity.
	 * @throws	RemoteException If a remote transport error occurred.
	 */
	java.util.List getAttributeList()
		throws java.rmi.RemoteException, EASException;
		/**
		 * Get the conflict information for a pair of entities.
		 * @param	entityID1     the first entity ID
		 * @param	entityID2     the second entity ID
		 * @return             the list of conflict information
		 */
	java.util.List getConflictInfo(long entityID1,long entityID2) throws RemoteException, EASException;
	/**
	 * Returns the best number, the best name, the best address, the best attribute and the counts found for the entity.
	 * @return the BestEntityInfoVO
	 * @throws RemoteException
	 * @throws EASException
	 * @see BestEntityInfoVO
	 */
	BestEntityInfoVO getBestEntityInfo() throws RemoteException, EASException;

	 
		 
		 /**
		 * Return a list of EventSummaryVO objects of disclosure events
		 * associated with the entity.
		 *
		 * @return 	A list containing the event summaries for events associated with the entity.
		 * @throws	RemoteException If a remote transport error occurred.
		 * @see	com.norvono.relatedinfo.EventSummaryVO
		 */
		java.util.List getDisclosedRelationInfoList()
			throws java.rmi.RemoteException, com.norvono.lang.EASException;
			 /**
		 * Returns the number of records associated with the entity.
		 * @return	An long representing the number of records associate with the entity.
		 * @throws	RemoteException If a remote transport error occurred.
		 */
		 long getRelatedToCount()
		 	throws ActiveUserCacheException, com.norvono.lang.EASException, java.rmi.RemoteException;
		 	
	/**
	 * Return a list of data source VO objects.
	 * @return 	A list containing the data sources that were used to create this entity.
	 * @throws	RemoteException If a remote transport error occurred.
	 * @see	com.norvono.datasource.DataSourceVO
	 */
	java.util.List getDataSourceList()
		throws ActiveUserCacheException, EASException, java.rmi.RemoteException;
		
		/**
		 * Get the event alerts (alerts of event code types) associated with the entity
		 * @return 	A list containing the ERAlert VOs.
		 * @throws	RemoteException If a remote transport error occurred.
		 */
		java.util.List getEventAlertList()
			throws java.rmi.RemoteException, EASException;
	 	 
	 /**
	  * Get a list of events of a certain type involving this entity during the specified period.
	  * @param 	eventTypeId the event type id
	  * @param 	startDate	the period start date
	  * @param	endDate 	the period end date
	  * @return 	A list of EventVO sub-class depending on the event type.
	  * @throws  RemoteException If a remote transport error occured
	  */
	 java.util.List getEventsOfType(long eventTypeId, 
				Date startDate, 
				Date endDate)
	 		throws java.rmi.RemoteException, EASException;
 
		/**
		 * Get a list of event summaries associated with the entity.
		 *
		 * @return 	A list containing the event summaries associated with the entity.
		 * @param	startDate
		 * 				The start date filter.
		 * @param	endDate
		 * 				The end date filter.
		 * @throws	RemoteException If a remote transport error occurred.
		 * @see	com.norvono.relatedinfo.EventSummaryVO
		 */
		java.util.List getEventSummaryList(Date startDate, 
				Date endDate)
			throws java.rmi.RemoteException, EASException;
		
		/**
		 * Return a boolean to indicate if this entity is related to one or more events.
		 * @return 	A boolean 
		 * @throws	RemoteException If a remote transport error occurred.
		 */
	boolean hasEvent() 
			throws java.rmi.RemoteException, EASException;
		 
	/**
	 *	To get the date of the earliest event in which this entity took part.
	 * @return	the earliest event date
	 */
	java.util.Date getEarliestEventDate() throws java.rmi.RemoteException, EASException;
			
	/**
	 * Returns a list containing the e-mail addresses for the entity.
	 * @return	List 		A list containing the e-mail addresses for the entity.
	 * @see 	com.norvono.emailaddress.EMailAddressVO
	 */
	java.util.List getEMailAddressList()
		throws java.rmi.RemoteException, EASException;
		
	/**
	 * Returns the entity resolution information for the given entity.
	 * @param	entityID
	 * @return the list of entity resolution information
	 * @throws RemoteException
	 * @throws EASException
	 */
	java.util.List getEntityResolutionInfo(long entityID) throws RemoteException, EASException;

	/**
	  * Return an EntityInfo object, the name part of which is the entity's best name
	  * @return EntityInfo
	  * @exception ActiveUserCacheException
	  * @exception RemoteException
	 */
	 EntityInfo getInfo()
		throws ActiveUserCacheException, DAOException, EASException, java.rmi.RemoteException;
		
	/**
	 * Get the matching info between this entity and another entity.
	 * @param	otherEntityId	The other entity id.
	 * @return	Map 				The matching info.
	 * @throws	RemoteException If a remote transport error occurred.
	 */
	Map getMatchInfo(long otherEntityId)
		throws java.rmi.RemoteException, EASException;
		
	/**
	 * Get the best name for this entity.
	 * @return	NameVO 	The name VO for the best name.
	 * @throws	RemoteException If a remote transport error occurred.
	 * @see 	com.norvono.name.NameVO
	 */
	NameVO getName()
		throws java.rmi.RemoteException, EASException;
		
	/**
	 * Return an EntityInfo object with ONLY the best name and address filled in. 
	 * @param	entityID
	 * @param	maxLineLen	The maximum length of each line in the lines of the EntityInfo object to be returned.
	 * @return  	The EntityInfo object containing the best name and address.
	 * @throws 	RemoteException
	 * @throws 	EASException
	 */
	EntityInfo getNameAndAddress(long entityID, int maxLineLen) throws RemoteException, EASException;
				

		 /**
		 * Returns a list of NameVO objects of the associated entity.
		 * @return 	A list containing the names associated with the entity.
		 * @throws	RemoteException If a remote transport error occurred.
		 * @see 	com.norvono.name.NameVO
		 */
		java.util.List getNameList()
			throws java.rmi.RemoteException, EASException;
			 /**
			 * Returns a list of NumberVO objects of the associated entity.
			 * @return 	A list containing the numbers associated with the entity.
			 * @throws	RemoteException If a remote transport error occurred.
			 * @see 	com.norvono.number.NumberVO
			 */
			java.util.List getNumberList()
				throws java.rmi.RemoteException, EASException;
			 /**
			 * Returns the best Phone Number for the entity along with some details. 
			 * @return NumberInfo object
			 * @throws RemoteException
			 * @throws EASException
			 * @see NumberInfo
			 */
			NumberInfo getPhoneNumber() throws RemoteException, EASException;
		 
		 
	/**
	 * Returns the entity`s related persons and relation type to the entity
	*/
	java.util.List getRelatedEntityInfoList() throws RemoteException, EASException;

	/**
	 * Get a list of names related to the current entity.
	 * @return 	list of BasicNameVO
	 * @throws	ActiveUserCacheException If the user id in the userIdSource is invalid.
	 * @throws	RemoteException If a remote transport error occurred.
	 * @see com.norvono.name.BasicNameVO
	 */
	java.util.List getRelatedToNameList()
		throws ActiveUserCacheException, EASException, java.rmi.RemoteException;
    /**
	* This method retrieves conflict information for the entity.
	*/
	java.util.List getSepConflictList() throws RemoteException, EASException;
	 
	/**
	 * Get the sep role list for this entity.
	 */
		java.util.List getSepRoleList() throws RemoteException, EASException;

	/**
	 * Represent the entity itself in value object form. 
	 * @return EntityVO
	 * @throws RemoteException
	 */
	EntityVO getVO() throws RemoteException;
	
	/**
	 * Get the entity resolution information for a pair of conflicting entities.
	 * @param	etyId	The id of one entity.
	 * @param	otherEtyId	The id of another entity.
	 */
		java.util.List getConflictERResolutionInfo(long etyId, long otherEtyId) throws RemoteException, EASException;
	 
	/**
	 * @param	etyId	Entity id.
	 */
	java.util.List getERResolutionInfo(long etyId) throws RemoteException, EASException;



}
