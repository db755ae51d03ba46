/*
 * Implements a bean-managed EJB entity bean whose primary key is an EntityPK holding a data source
 * name and an entity id; the instance keeps that name and the loaded EntityVO as its state.
 * Creation turns an account or a UMF string into a record for ResolutionService.loadRecord, whose
 * returned id becomes the key, while the finders ask EntityDAO for an id and treat -1 as not
 * found. Home methods build UMF_SEARCH XML or pass UMF to the engine, then parse its XML answer
 * into a SearchResult or QueryResult. Instance getters query DAOs from DAOFactory for the current
 * key's id, and ejbLoad and ejbStore move vo to and from the entity tables. Most SQL and DAO
 * failures are rethrown as EJBException; ejbRemove reports them as RemoveException.
 */
package com.norvono.entity;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.attribute.AttributeVO;
import com.norvono.core.text.TextUtilities;
import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.disclosedrelation.DisclosedRelationInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entityresolutiondetail.EntityResolutionDetailVO;
import com.norvono.lang.EASException;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.number.NumberVO;
import com.norvono.numbertype.NumberTypeVO;

import java.io.StringReader;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Bean implementation class for Enterprise Bean: Entity (BMP entity). Entities are read from the
 * entity tables; they are created by loading UMF records through the resolution engine.
 */
public class EntityEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    /**
     * Set by the container in setEntityContext and cleared in unsetEntityContext; getId, ejbLoad,
     * ejbRemove, ejbActivate and ejbHomeSelectByCriteria read the key or the caller principal from
     * it.
     */
    private EntityContext entityContext;

    /**
     * Name of the current key's data source, filled by ejbCreate(String, String), ejbLoad and
     * ejbActivate; getFactory and every instance getter use it, so it must match the key before
     * they run.
     */
    private String dataSource;

    /**
     * Cached entity row: filled by ejbLoad, replaced by setVO, written back by ejbStore only when
     * dirty, and set to null on passivation.
     */
    private EntityVO vo;

    /**
     * Static because finders and home methods have no key yet and pass the data source explicitly;
     * a DAOException is wrapped in EJBException.
     */
    private static EntityDAO getDAO(String dataSource) {
        try {
            return DAOFactory.getInstance(dataSource).getEntityDAO();
        } catch (DAOException e) {
            throw new EJBException(e);
        }
    }

    private DAOFactory getFactory() {
        return DAOFactory.getInstance(dataSource);
    }

    /**
     * Reads the id from the container's current primary key, so it works only while the instance
     * is bound to an entity identity, not in finders or home methods.
     */
    private long getId() {
        return ((EntityPK) entityContext.getPrimaryKey()).id;
    }

    // ------------------------------------------------------------------ home

    /**
     * Loads the account and its names, addresses, numbers, attributes and e-mail addresses as one
     * UMF_ENTITY record.
     */
    public EntityPK ejbCreate(String dataSource, DataSourceAccountInfo account) throws CreateException, EASException {
        // The account is first written as a UMF_ENTITY string and then takes the same path as the
        // UMF form, which sets dataSource and builds the key.
        return ejbCreate(dataSource, toUMF(account));
    }

    public void ejbPostCreate(String dataSource, DataSourceAccountInfo account) {
    }

    /**
     * Loads one UMF_ENTITY record through the resolution engine.
     */
    public EntityPK ejbCreate(String dataSource, String umf) throws CreateException, EASException {
        // Kept in the instance because the getters read it later; the returned key carries the
        // same name.
        this.dataSource = dataSource;
        // The id that the engine returns for the loaded record becomes the entity id of the new
        // key.
        return new EntityPK(dataSource, ResolutionService.loadRecord(dataSource, umf));
    }

    public void ejbPostCreate(String dataSource, String umf) {
    }

    public EntityPK ejbFindByPrimaryKey(EntityPK pk) throws ObjectNotFoundException {
        // Delegates to ejbFindById, so the key is checked against the entity table rather than
        // simply returned.
        return ejbFindById(pk.dataSource, pk.id);
    }

    public EntityPK ejbFindById(String dataSource, long entityId) throws ObjectNotFoundException {
        long found;
        try {
            // A result of -1 means no such row; toPK turns it into ObjectNotFoundException.
            found = getDAO(dataSource).findById(null, entityId);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        return toPK(dataSource, found, "No entity " + entityId);
    }

    /**
     * Finds the entity the given entity's accounts now belong to.
     */
    public EntityPK ejbFindRelocatedEntityByOriginalId(String dataSource, long entityId) throws ObjectNotFoundException {
        long found;
        try {
            // Yields the id of the entity that now holds the accounts of entityId, or -1 when
            // there is none.
            found = getDAO(dataSource).findRelocatedEntityByOriginalId(null, entityId);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        return toPK(dataSource, found, "No entity relocated from " + entityId);
    }

    public EntityPK ejbFindByNameId(String dataSource, long nameId) throws ObjectNotFoundException {
        long found;
        try {
            found = getDAO(dataSource).findByNameId(null, nameId);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        return toPK(dataSource, found, "No entity with name " + nameId);
    }

    /**
     * Only -1 counts as not found; any other id becomes a key. Example: findById returning -1 for
     * id 42 gives ObjectNotFoundException("No entity 42").
     */
    private static EntityPK toPK(String dataSource, long id, String notFound) throws ObjectNotFoundException {
        if (id == -1) {
            throw new ObjectNotFoundException(notFound);
        }
        return new EntityPK(dataSource, id);
    }

    /**
     * Runs a UMF_QUERY through the engine and reads the best entity info of every entity in its
     * UMF_QUERY_RESULT.
     */
    public QueryResult ejbHomeSelectByEnhancedQuery(String dataSource, String queryXML) throws EASException {
        // process may throw EASException, which passes out unwrapped; only the parsing below is
        // wrapped.
        String result = ResolutionService.process(dataSource, queryXML);
        UMFQueryResultHandler handler = new UMFQueryResultHandler(null, getDAO(dataSource));
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Refusing any DOCTYPE means no entity declarations in the engine's answer are
            // processed; setFeature throws if the parser lacks the feature, and that failure also
            // lands in the EJBException below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Any parse or configuration failure becomes EJBException; the handler's result is
            // read only after the whole answer has been parsed.
            factory.newSAXParser().parse(new InputSource(new StringReader(result)), handler);
        } catch (Exception e) {
            throw new EJBException(e);
        }
        return handler.getQueryResult();
    }

    /**
     * Looks up, in the resolution history, the entity id assigned for the given resolution id;
     * both DAO and SQL failures become EJBException.
     */
    public long ejbHomeGetAssignedEntityIDForErId(String dataSource, long erId) {
        try {
            return DAOFactory.getInstance(dataSource).getEntityResolutionHistoryDAO().selectAssignedEntityIdByEntityResolutionId(null, erId);
        } catch (DAOException e) {
            throw new EJBException(e);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Searches by resolution: sends the criteria as a UMF_SEARCH to the engine and reads the
     * EntityInfo of every entity of its UMF_SEARCH_RESULT, with its like score.
     */
    public SearchResult ejbHomeSelectByCriteria(String dataSource, SearchCriteria criteria) throws EASException {
        // The caller principal's name is sent as SYS_CREATE_US; basicQuery returns the
        // UMF_SEARCH_RESULT XML that is parsed below.
        String answer = ResolutionService.basicQuery(dataSource,
            toUMF(criteria, entityContext.getCallerPrincipal().getName()));
        SearchResult result = new SearchResult();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // As in the query path, a DOCTYPE in the answer makes parsing fail instead of being
            // processed.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(answer)));
            Element root = document.getDocumentElement();
            // A missing ER_ID gives -1, but a present non-numeric one throws
            // NumberFormatException, which is reported below as a bad UMF_SEARCH_RESULT.
            result.eRId = Long.parseLong(text(root, "ER_ID", "-1"));
            // getElementsByTagName searches all descendants, so ENTITY_RESULT elements at any
            // depth count, in document order.
            NodeList entities = root.getElementsByTagName("ENTITY_RESULT");
            for (int i = 0; i < entities.getLength(); i++) {
                Element entity = (Element) entities.item(i);
                // Each hit is read again from the database; a missing ENTITY_ID becomes id -1, and
                // a hit for which readInfo returns null is skipped.
                EntityInfo info = EntityReader.readInfo(dataSource, Long.parseLong(text(entity, "ENTITY_ID", "-1")));
                if (info != null) {
                    // LIKE_SCORE defaults to 0 when absent.
                    info.setLikeScore(Double.parseDouble(text(entity, "LIKE_SCORE", "0")));
                    result.entityInfoList.add(info);
                }
            }
        } catch (SQLException e) {
            // SQLException is caught first, so database failures are wrapped without the answer
            // text, while any other failure carries the whole answer in its message.
            throw new EJBException(e);
        } catch (Exception e) {
            throw new EJBException("Bad UMF_SEARCH_RESULT: " + answer, e);
        }
        return result;
    }

    /**
     * Takes the first matching descendant at any depth, trimmed. Example: text(root, "ER_ID",
     * "-1") gives "17" for <ER_ID> 17 </ER_ID> and "-1" when there is no ER_ID.
     */
    private static String text(Element parent, String tag, String missing) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return (nodes.getLength() == 0) ? missing : nodes.item(0).getTextContent().trim();
    }

    public EntityInfo ejbHomeSelectInfoByEntityResolutionIdEntityId(String dataSource, long erId, long entityId) {
        try {
            return EntityReader.readInfo(dataSource, erId, entityId);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public EntityInfo ejbHomeSelectInfoById(String dataSource, long entityId) {
        try {
            return EntityReader.readInfo(dataSource, entityId);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Hands a UMF_PROC request to the engine and returns its answer.
     */
    public String ejbHomeSendUMFProc(String dataSource, String umfXml) throws EASException {
        // Passes the request and the answer through unchanged; unlike the other home methods, the
        // answer is not parsed.
        return ResolutionService.process(dataSource, umfXml);
    }

    // ------------------------------------------------------------------ UMF

    private static void append(StringBuffer umf, String tag, Object value) {
        // Null or empty values write no element at all, so optional fields drop out of the UMF;
        // boxed numbers are never empty, so new Long(0) still writes <TAG>0</TAG>.
        if (value != null && value.toString().length() > 0) {
            umf.append('<').append(tag).append('>').append(TextUtilities.xmlEscape(value.toString()))
                .append("</").append(tag).append('>');
        }
    }

    /**
     * Only DSRC_CODE, DSRC_ACCT and DSRC_REF come from the account itself; the rest are its item
     * segments.
     */
    private static String toUMF(DataSourceAccountInfo account) {
        StringBuffer umf = new StringBuffer("<UMF_ENTITY>");
        append(umf, "DSRC_CODE", account.getDsrcCode());
        append(umf, "DSRC_ACCT", account.getAcct());
        append(umf, "DSRC_REF", account.getRef());
        appendSegments(umf, account.getNameList(), account.getAddressList(), account.getNumberList(),
            account.getAttributeList(), account.getEMailAddressList());
        return umf.append("</UMF_ENTITY>").toString();
    }

    /** The user files a persistent search (SYS_CREATE_US): the attribute alert generator manager lists it by that. */
    private static String toUMF(SearchCriteria criteria, String user) {
        StringBuffer umf = new StringBuffer("<UMF_SEARCH>");
        append(umf, "DSRC_CODE", criteria.dataSourceCode);
        append(umf, "DSRC_REF", criteria.dataSourceRef);
        // Boxed so append can write them; because they are never empty, MIN_LIKE_SCORE and
        // MAX_RETURN_CNT are always sent, even when 0.
        append(umf, "MIN_LIKE_SCORE", new Long(criteria.minLikeScore));
        append(umf, "MAX_RETURN_CNT", new Long(criteria.maxReturnCnt));
        append(umf, "REASON_CODE", criteria.reasonCode);
        if (criteria.sysExpireDate != null) {
            // Formatted in the JVM's default time zone on a 24-hour clock, so 2:05 pm is written
            // as 14:05:00.
            append(umf, "SYS_EXPIRE_DT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(criteria.sysExpireDate));
        }
        append(umf, "USER_TEXT_1", criteria.userText1);
        append(umf, "USER_TEXT_2", criteria.userText2);
        append(umf, "SYS_CREATE_US", user);
        appendSegments(umf, criteria.nameList, criteria.addressList, criteria.numberList,
            criteria.attributeList, criteria.emailList);
        return umf.append("</UMF_SEARCH>").toString();
    }

    /**
     * Writes the segments in a fixed order: every NAME, then ADDRESS, NUMBER, ATTRIBUTE and
     * EMAIL_ADDR. A null list writes none of its kind, and an element of another class fails the
     * cast with ClassCastException.
     */
    private static void appendSegments(StringBuffer umf, List names, List addresses, List numbers, List attributes, List emails) {
        for (Iterator it = iterator(names); it.hasNext();) {
            NameVO name = (NameVO) it.next();
            umf.append("<NAME>");
            append(umf, "NAME_TYPE", name.getType());
            append(umf, "FIRST_NAME", name.getFirstName());
            append(umf, "MID_NAME", name.getMiddleName());
            append(umf, "LAST_NAME", name.getLastName());
            append(umf, "NAME_GEN", name.getGeneration());
            umf.append("</NAME>");
        }
        for (Iterator it = iterator(addresses); it.hasNext();) {
            AddressVO address = (AddressVO) it.next();
            umf.append("<ADDRESS>");
            append(umf, "ADDR_TYPE", address.getType());
            append(umf, "ADDR1", address.getAddress1());
            append(umf, "ADDR2", address.getAddress2());
            append(umf, "ADDR3", address.getAddress3());
            append(umf, "CITY", address.getCity());
            append(umf, "STATE", address.getState());
            append(umf, "POSTAL_CODE", address.getPostalCode());
            append(umf, "COUNTRY", address.getCountry());
            umf.append("</ADDRESS>");
        }
        for (Iterator it = iterator(numbers); it.hasNext();) {
            NumberVO number = (NumberVO) it.next();
            umf.append("<NUMBER>");
            // NUM_TYPE is written only for a NumberInfo, while NUM_TYPE_ID is boxed and so always
            // written, even as 0.
            append(umf, "NUM_TYPE", (number instanceof NumberInfo) ? ((NumberInfo) number).getType() : null);
            append(umf, "NUM_TYPE_ID", new Short(number.getTypeId()));
            append(umf, "NUM_VALUE", number.getValue());
            append(umf, "NUM_LOCATION", number.getLocation());
            umf.append("</NUMBER>");
        }
        for (Iterator it = iterator(attributes); it.hasNext();) {
            AttributeVO attribute = (AttributeVO) it.next();
            umf.append("<ATTRIBUTE>");
            // As with numbers, ATTR_TYPE appears only for an AttributeInfo, and ATTR_TYPE_ID is
            // always written.
            append(umf, "ATTR_TYPE", (attribute instanceof AttributeInfo) ? ((AttributeInfo) attribute).getType() : null);
            append(umf, "ATTR_TYPE_ID", new Short(attribute.getTypeId()));
            append(umf, "ATTR_VALUE", attribute.getValue());
            umf.append("</ATTRIBUTE>");
        }
        for (Iterator it = iterator(emails); it.hasNext();) {
            EMailAddressVO email = (EMailAddressVO) it.next();
            umf.append("<EMAIL_ADDR>");
            append(umf, "ADDR_TYPE", email.getType());
            append(umf, "EMAIL_ADDR", email.getAddress());
            umf.append("</EMAIL_ADDR>");
        }
    }

    /**
     * Lets the segment loops treat a null list as empty.
     */
    private static Iterator iterator(List list) {
        return (list == null) ? new ArrayList().iterator() : list.iterator();
    }

    // ------------------------------------------------------------------ remote

    public EntityVO getVO() {
        return vo;
    }

    /**
     * Replaces the entity's data; it is written when the container stores the bean.
     */
    public void setVO(EntityVO value) {
        // ejbStore writes the new value only if its isDirty() is true.
        vo = value;
    }

    public EntityInfo getInfo() {
        try {
            // Reads fresh from the database on each call; the cached vo is not used.
            return EntityReader.readInfo(dataSource, getId());
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public NameVO getName() {
        try {
            return getFactory().getNameDAO().selectBestNameByEntityID(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public AddressVO getAddress() {
        try {
            return getFactory().getAddressDAO().selectBestAddressByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * The best name and address of an entity; each address line is cut to maxLineLen characters
     * when maxLineLen is positive.
     */
    public EntityInfo getNameAndAddress(long entityId, int maxLineLen) {
        // entityId is a parameter and need not be this bean's key; only this instance's data
        // source is used.
        try {
            EntityVO entity = getFactory().getEntityDAO().load(null, entityId);
            // An unknown id gives null rather than an exception.
            if (entity == null) {
                return null;
            }
            AddressVO address = getFactory().getAddressDAO().selectBestAddressByEntityId(null, entityId);
            // With maxLineLen 0 or less the lines stay whole; with 10, a 14-character ADDR1 keeps
            // only its first 10 characters.
            if (address != null && maxLineLen > 0) {
                address.setAddress1(cut(address.getAddress1(), maxLineLen));
                address.setAddress2(cut(address.getAddress2(), maxLineLen));
                address.setAddress3(cut(address.getAddress3(), maxLineLen));
            }
            // Only the entity, its best name and the address are filled; the nine remaining fields
            // are null.
            return new EntityInfo(entity, getFactory().getNameDAO().selectBestNameByEntityID(null, entityId), address,
                null, null, null, null, null, null, null, null, null);
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    private static String cut(String line, int length) {
        // Null stays null. Example: cut("ABCDEF", 4) gives "ABCD", and cut("ABC", 4) gives "ABC".
        return (line == null || line.length() <= length) ? line : line.substring(0, length);
    }

    public List getNameList() {
        try {
            return getFactory().getNameDAO().selectByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public List getAddressList() {
        try {
            return getFactory().getAddressDAO().selectByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public List getNumberList() {
        try {
            return getFactory().getNumberDAO().selectInfoByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * The first number of the phone number type, or null.
     */
    public NumberInfo getPhoneNumber() {
        // Walks the list in the order the DAO returns it, so the order decides which phone number
        // counts as first; each element is cast to NumberInfo.
        for (Iterator it = getNumberList().iterator(); it.hasNext();) {
            NumberInfo number = (NumberInfo) it.next();
            if (number.getTypeId() == NumberTypeVO.PHONE_TYPE_ID) {
                return number;
            }
        }
        return null;
    }

    public List getAttributeList() {
        try {
            return getFactory().getAttributeDAO().selectInfoByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public List getEMailAddressList() {
        try {
            return getFactory().getEMailAddressDAO().selectByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public List getDataSourceList() {
        try {
            return getFactory().getDataSourceAccountDAO().selectInfoByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public List getSepRoleList() {
        try {
            return getFactory().getSepRoleDAO().selectInfoByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public List getSepConflictList() {
        try {
            return getFactory().getSepConflictDAO().selectInfoByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public List getEventAlertList() {
        try {
            return getFactory().getGemEventSituationDAO().selectEventAlertTableInfoByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public List getEventsOfType(long eventTypeId, Date startDate, Date endDate) {
        try {
            return getFactory().getGemEventDAO().selectInfoByEntityIdAndTypeAndDateInterval(null, getId(), eventTypeId, startDate, endDate);
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public List getEventSummaryList(Date startDate, Date endDate) {
        try {
            // Unlike the factory-based getters, only SQLException is caught here, because getDAO
            // already wraps its own DAOException.
            return getDAO(dataSource).getEventSummaryList(null, getId(), startDate, endDate);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public boolean hasEvent() {
        try {
            return getDAO(dataSource).hasEvent(null, getId());
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public Date getEarliestEventDate() {
        try {
            return getDAO(dataSource).getEarliestEventDate(null, getId());
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public BestEntityInfoVO getBestEntityInfo() {
        try {
            return getDAO(dataSource).getBestEntityInfoByEntityId(null, getId());
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public long getRelatedToCount() {
        try {
            return getDAO(dataSource).getRelatedToCount(null, getId());
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public List getDisclosedRelationInfoList() {
        try {
            return getFactory().getDisclosedRelationDAO().selectByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * The best name of every entity on the other side of one of this entity's disclosed
     * relations.
     */
    public List getDisclosedRelatedToNameList() {
        List names = new ArrayList();
        try {
            for (Iterator it = getDisclosedRelationInfoList().iterator(); it.hasNext();) {
                DisclosedRelationInfo relation = (DisclosedRelationInfo) it.next();
                // The other side is whichever account entity is not this one, so a relation with
                // this entity on both sides yields this entity's own name.
                long other = (relation.getAcct1EntityID() == getId()) ? relation.getAcct2EntityID() : relation.getAcct1EntityID();
                // Runs one best-name query per relation, so two relations to the same entity give
                // that name twice.
                names.add(getFactory().getNameDAO().selectBestNameByEntityID(null, other));
            }
        } catch (Exception e) {
            throw new EJBException(e);
        }
        return names;
    }

    /**
     * The best name of every related entity.
     */
    public List getRelatedToNameList() {
        try {
            return getFactory().getNameDAO().selectRelatedToByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * The SepRelationVO of every relation of this entity.
     */
    public List getRelatedToList() {
        try {
            return getFactory().getSepRelationDAO().selectByEntityId(null, getId());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * A RelatedEntityInfo for every related entity: its best name and its relationship and alert
     * counts.
     */
    public List getRelatedEntityInfoList() {
        List infos = new ArrayList();
        EntityDAO dao = getDAO(dataSource);
        try {
            // For each related entity, two more count queries run, so the work grows with the
            // number of relations.
            for (Iterator it = getRelatedToNameList().iterator(); it.hasNext();) {
                NameVO name = (NameVO) it.next();
                infos.add(new RelatedEntityInfo(name.getEntityId(), name.getFirstName(), name.getMiddleName(),
                    name.getLastName(), name.getGeneration(), dao.getRelatedToCount(null, name.getEntityId()),
                    dao.getAlertCount(null, name.getEntityId())));
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        return infos;
    }

    /**
     * The ids of the items that matched in the relation between this entity and the other one,
     * listed by kind under nameList, addressList, numberList, attributeList, emailAddressList and
     * disclosedList.
     */
    public Map getMatchInfo(long otherEntityId) {
        // Each pair maps a matched-type prefix to its result key; for example, "Addr-full" after
        // trimming and upper-casing starts with ADDR and goes to addressList.
        String[][] keys = {{"NAME", "nameList"}, {"ADDR", "addressList"}, {"NUM", "numberList"},
            {"ATTR", "attributeList"}, {"EMAIL", "emailAddressList"}, {"DISC", "disclosedList"}};
        Map map = new HashMap();
        for (int i = 0; i < keys.length; i++) {
            // Every key is present even with no matches, so callers get empty lists rather than
            // missing keys.
            map.put(keys[i][1], new ArrayList());
        }
        try {
            for (Iterator it = getDAO(dataSource).selectMatchInfo(null, getId(), otherEntityId).iterator(); it.hasNext();) {
                MatchInfo match = (MatchInfo) it.next();
                // A null type becomes empty, so it matches no prefix and is dropped.
                String type = (match.getMatchedType() == null) ? "" : match.getMatchedType().trim().toUpperCase();
                for (int i = 0; i < keys.length; i++) {
                    // None of the six prefixes starts with another, so each match lands in at most
                    // one list, and a type matching none is left out.
                    if (type.startsWith(keys[i][0])) {
                        ((List) map.get(keys[i][1])).add(new Long(match.getKeyId()));
                    }
                }
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        return map;
    }

    /**
     * The items this entity matched on in the entity resolution.
     */
    public List getEntityResolutionInfo(long erId) {
        List items = new ArrayList();
        try {
            List details = getFactory().getEntityResolutionDetailDAO().selectByERIdAndEntityId(null, erId, getId());
            for (Iterator it = details.iterator(); it.hasNext();) {
                EntityResolutionDetailVO detail = (EntityResolutionDetailVO) it.next();
                // readMatchedItem chooses what to read from the matched type and key id; a null
                // result is left out of the list.
                Object item = EntityReader.readMatchedItem(getFactory(), detail.getMatchedType(), detail.getMatchedKeyId());
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (Exception e) {
            throw new EJBException(e);
        }
        return items;
    }

    /**
     * The resolution details of the relation with the given id.
     */
    public List getERResolutionInfo(long relationId) {
        try {
            return EntityReader.toDetailInfoList(getFactory(),
                getFactory().getEntityResolutionDetailDAO().selectByResolutionId(null, relationId));
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * The resolution details of the conflict between this entity and the other one.
     */
    public List getConflictERResolutionInfo(long conflictId, long otherEntityId) {
        try {
            // Only SQLException is caught here, because getConflictInfo already wraps its own
            // failures in EJBException.
            return EntityReader.toDetailInfoList(getFactory(), getConflictInfo(conflictId, otherEntityId));
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * The EntityResolutionDetailVOs of the conflict between this entity and the other one.
     */
    public List getConflictInfo(long conflictId, long otherEntityId) {
        try {
            return getFactory().getEntityResolutionDetailDAO().selectByConflictIdAndEntityId(null, conflictId, getId(), otherEntityId);
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    // ------------------------------------------------------------------ life cycle

    public void ejbLoad() {
        // dataSource is taken from the key before loading, because the same instance can be reused
        // for keys of different data sources.
        EntityPK pk = (EntityPK) entityContext.getPrimaryKey();
        dataSource = pk.dataSource;
        try {
            vo = getDAO(dataSource).load(null, pk.id);
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        // A vanished row is reported as NoSuchEntityException instead of leaving vo null.
        if (vo == null) {
            throw new NoSuchEntityException("No entity " + pk.id);
        }
    }

    public void ejbStore() {
        // Skips the write when vo is null or not dirty, so reads alone never cause an update.
        if (vo != null && vo.isDirty()) {
            try {
                getDAO(dataSource).store(null, vo);
            } catch (SQLException e) {
                throw new EJBException(e);
            }
        }
    }

    public void ejbRemove() throws RemoveException {
        EntityPK pk = (EntityPK) entityContext.getPrimaryKey();
        try {
            // Uses the key's data source rather than the field. A SQL failure becomes
            // RemoveException carrying only the message, without the SQLException as cause.
            getDAO(pk.dataSource).remove(null, pk.id);
        } catch (SQLException e) {
            throw new RemoveException(e.getMessage());
        }
    }

    public void setEntityContext(EntityContext ctx) {
        entityContext = ctx;
    }

    public void unsetEntityContext() {
        entityContext = null;
    }

    public void ejbActivate() {
        // Only the data source is restored from the new identity; vo stays null until ejbLoad
        // runs.
        dataSource = ((EntityPK) entityContext.getPrimaryKey()).dataSource;
    }

    public void ejbPassivate() {
        // Drops the cached row so that a reactivated instance reads it again in ejbLoad.
        vo = null;
    }
}
