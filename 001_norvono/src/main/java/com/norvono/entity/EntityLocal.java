package com.norvono.entity;

import com.norvono.address.AddressVO;
import com.norvono.dao.DAOException;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.security.ActiveUserCacheException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBLocalObject;

/** Local interface for Entity.
 *
 */
public interface EntityLocal extends EJBLocalObject {
    /** Gets the address of the entity.
     *
     * @see EntityImpl#getAddress()
     * @return The address of the entity.
     */
    public AddressVO getAddress() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the list of addresses.
     *
     * @see EntityImpl#getAddressList()
     * @return The list of addresses.
     */
    public List getAddressList() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the list of attributes.
     *
     * @see EntityImpl#getAttributeList()
     * @return The list of attributes.
     */
    public List getAttributeList() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the conflict info.
     *
     * @see EntityImpl#getConflictInfo(long, long)
     * @param entityId The entity ID.
     * @return The list of conflict info.
     */
    public List getConflictInfo(long conflictId, long entityId) throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the data source list.
     *
     * @see EntityImpl#getDataSourceList()
     * @return The data source list.
     */
    public List getDataSourceList() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the list of e-mail addresses.
     *
     * @see EntityImpl#getEMailAddressList()
     * @return The list of e-mail addresses.
     */
    public List getEMailAddressList() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the entity resolution info.
     *
     * @see EntityImpl#getEntityResolutionInfo(long)
     * @param erId The entity resolution ID.
     * @return The entity resolution information.
     */
    public List getEntityResolutionInfo(long erId) throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the entity information.
     *
     * @see EntityImpl#getInfo()
     * @return The information about the entity.
     */
    public EntityInfo getInfo() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the match information.
     *
     * @see EntityImpl#getMatchInfo(long)
     * @param erId The entity resolution ID.
     * @return The match information.
     */
    public Map getMatchInfo(long erId) throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the name of the entity. (the primary name)
     *
     * @see EntityImpl#getName()
     * @return The name of the entity.
     */
    public NameVO getName() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the name and address of the entity.
     *
     * @param entityId The entity ID.
     * @param addressRank The address rank of the address to include.
     * @see EntityImpl#getNameAndAddress(long, int)
     * @return The name and address of the entity.
     */
    public EntityInfo getNameAndAddress(long entityId, int addressRank)
        throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the list of alternate names of the entity.
     *
     * @see EntityImpl#getNameList()
     * @return The list of alternate names of the entity.
     */
    public List getNameList() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the number list.
     *
     * @see EntityImpl#getNumberList()
     * @return The number list.
     */
    public List getNumberList() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the phone number.
     *
     * @see EntityImpl#getPhoneNumber()
     * @return The phone number.
     */
    public NumberInfo getPhoneNumber() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the related to list.
     *
     * @see EntityImpl#getRelatedToList()
     * @return The related to list.
     */
    public List getRelatedToList() throws ActiveUserCacheException, DAOException, SQLException;
    /**
     * @see EntityImpl#getRelatedToNameList()
     * @return A list of EntityVO's with both the entity number and name.
     */
    public List getRelatedToNameList() throws ActiveUserCacheException, DAOException, SQLException;
    /**
     * @see EntityImpl#getDisclosedRelatedToNameList()
     * @return A list of EntityVO's with both the entity number and name.
     */
    public List getDisclosedRelatedToNameList() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the SEP conflict list.
     *
     * @see EntityImpl#getSepConflictList()
     * @return The SEP conflict list.
     */
    public List getSepConflictList() throws ActiveUserCacheException, DAOException, SQLException;
    /** Gets the SEP role list.
     *
     * @see EntityImpl#getSepRoleList()
     * @return The SEP role list.
     */
    public List getSepRoleList() throws ActiveUserCacheException, DAOException, SQLException;
    /**
     * @return Returns the EntityVO for this instance of the EJB.
     */
    public EntityVO getVO();
    /** Sets the EntityVO for this instance of the EJB.
     */
    public void setVO(EntityVO v);

}
