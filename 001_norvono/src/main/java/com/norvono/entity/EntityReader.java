package com.norvono.entity;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.entityresolutiondetail.EntityResolutionDetailVO;
import com.norvono.name.NameVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;

/**
 * Reads what the entity beans hand out about entities: an EntityInfo with all the details of an
 * entity, now or as it stood in an entity resolution, and the items an entity resolution matched.
 * Used by the Entity, EntitySession, EntityResolutionDetail and Search beans.
 */
public final class EntityReader {

    private EntityReader() {
    }

    /**
     * @return the EntityInfo of the entity with all its current details, or null if there is no
     *         such entity
     */
    public static EntityInfo readInfo(String dataSource, long entityId) throws SQLException {
        DAOFactory factory = DAOFactory.getInstance(dataSource);
        try {
            EntityVO vo = factory.getEntityDAO().load(null, entityId);
            if (vo == null) {
                return null;
            }
            List attributes = factory.getAttributeDAO().selectInfoByEntityId(null, entityId);
            EntityInfo info = new EntityInfo(vo,
                factory.getNameDAO().selectBestNameByEntityID(null, entityId),
                factory.getAddressDAO().selectBestAddressByEntityId(null, entityId),
                findDateOfBirth(attributes),
                factory.getDataSourceAccountDAO().selectInfoByEntityId(null, entityId),
                factory.getNameDAO().selectByEntityId(null, entityId),
                factory.getAddressDAO().selectByEntityId(null, entityId),
                factory.getNumberDAO().selectInfoByEntityId(null, entityId),
                attributes,
                factory.getEMailAddressDAO().selectByEntityId(null, entityId),
                factory.getSepRoleDAO().selectInfoByEntityId(null, entityId),
                factory.getSepConflictDAO().selectByEntityId(null, entityId));
            return complete(factory, info);
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    /**
     * @return the EntityInfo of the entity with the details of the accounts it held in the entity
     *         resolution, as they stood at the date of the resolution, or null if there is no such
     *         entity
     */
    public static EntityInfo readInfo(String dataSource, long erId, long entityId) throws SQLException {
        DAOFactory factory = DAOFactory.getInstance(dataSource);
        try {
            EntityVO vo = factory.getEntityDAO().load(null, entityId);
            if (vo == null) {
                return null;
            }
            List states = factory.getEntityResolutionEntityStateDAO().selectByEntityResolutionIdAndEntityId(null, erId, entityId);
            if (states.isEmpty()) {
                return readInfo(dataSource, entityId);
            }
            List names = factory.getNameDAO().selectByEntityStateList(null, states);
            List addresses = factory.getAddressDAO().selectByEntityStateList(null, states);
            List attributes = factory.getAttributeDAO().selectInfoByEntityStateList(null, states);
            EntityInfo info = new EntityInfo(vo,
                names.isEmpty() ? factory.getNameDAO().selectBestConflictNameByResolutionIdAndEntityId(null, erId, entityId) : (NameVO) names.get(0),
                addresses.isEmpty() ? null : (AddressVO) addresses.get(0),
                findDateOfBirth(attributes),
                factory.getDataSourceAccountDAO().selectInfoByEntityStateList(null, states),
                names,
                addresses,
                factory.getNumberDAO().selectInfoByEntityStateList(null, states),
                attributes,
                factory.getEMailAddressDAO().selectInfoByEntityStateList(null, states),
                factory.getSepRoleDAO().selectInfoByEntityStateList(null, states),
                factory.getSepConflictDAO().selectByEntityId(null, entityId));
            return complete(factory, info);
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Adds the alert, event and relationship counts and hands every detail to its account.
     */
    private static EntityInfo complete(DAOFactory factory, EntityInfo info) throws DAOException, SQLException {
        factory.getEntityDAO().populateCountsForEntityInfo(null, info);
        info.populateAccountsFromListFields();
        return info;
    }

    private static AttributeInfo findDateOfBirth(List attributes) {
        for (Iterator it = attributes.iterator(); it.hasNext();) {
            AttributeInfo attribute = (AttributeInfo) it.next();
            if (attribute.getTypeId() == AttributeTypeVO.kDateOfBirthId) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * Loads the item an entity resolution matched on: the name, address, number, attribute,
     * e-mail address or disclosed relation with the given id, chosen by the er_detail
     * matched_type. Returns null for an unknown type or id.
     */
    public static Object readMatchedItem(DAOFactory factory, String matchedType, long id) throws SQLException {
        String type = (matchedType == null) ? "" : matchedType.trim().toUpperCase();
        try {
            if (type.startsWith("NAME")) {
                return factory.getNameDAO().selectById(null, id);
            } else if (type.startsWith("ADDR")) {
                return factory.getAddressDAO().selectById(null, id);
            } else if (type.startsWith("NUM")) {
                return factory.getNumberDAO().selectInfoById(null, id);
            } else if (type.startsWith("ATTR")) {
                return factory.getAttributeDAO().selectInfoById(null, id);
            } else if (type.startsWith("EMAIL")) {
                return factory.getEMailAddressDAO().selectById(null, id);
            } else if (type.startsWith("DISC")) {
                return factory.getDisclosedRelationDAO().selectInfoById(null, id);
            }
            return null;
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Turns EntityResolutionDetailVOs into EntityResolutionDetailInfos: each with the matched
     * item (matched key) and the inbound item (inbound key) it names. A detail without an
     * assigned entity gets the one of its resolution in er_history.
     */
    public static List toDetailInfoList(DAOFactory factory, List details) throws SQLException {
        List infos = new ArrayList();
        try {
            for (Iterator it = details.iterator(); it.hasNext();) {
                EntityResolutionDetailVO vo = (EntityResolutionDetailVO) it.next();
                long assigned = vo.getAssignedEntityId();
                if (assigned == -1) {
                    assigned = factory.getEntityResolutionHistoryDAO().selectAssignedEntityIdByEntityResolutionId(null, vo.getEntityResolutionId());
                }
                infos.add(new EntityResolutionDetailInfo(vo, assigned,
                    readMatchedItem(factory, vo.getMatchedType(), vo.getMatchedKeyId()),
                    readMatchedItem(factory, vo.getMatchedType(), vo.getInboundKeyId())));
            }
        } catch (DAOException e) {
            throw new EJBException(e);
        }
        return infos;
    }
}
