package com.norvono.search;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appinbox.AppInboxVO;
import com.norvono.appusergroup.AppUserGroupEJB;
import com.norvono.core.text.TextUtilities;
import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;
import com.norvono.entity.EntityReader;
import com.norvono.entity.ResolutionService;
import com.norvono.lang.EASException;
import com.norvono.searchresult.SearchResultDAO;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.security.UserInfo;
import com.norvono.sepconflict.AlertFilterSettings;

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

/**
 * Bean implementation class for Enterprise Bean: Search (BMP entity). A persistent search
 * (attribute alert generator) with its results (attribute alerts), their inbox entries and
 * activity history. Home methods that work "by user" or "by group" use the calling user and the
 * alert groups that user belongs to.
 */
public class SearchEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    private static final String SOURCE_TYPE = AppInboxVO.kSearchSourceType;

    private EntityContext entityContext;

    private SearchInfo vo;

    private static SearchDAO getDAO(String dataSource) throws DAOException {
        return DAOFactory.getInstance(dataSource).getSearchDAO();
    }

    private static SearchResultDAO getResultDAO(String dataSource) throws DAOException {
        return DAOFactory.getInstance(dataSource).getSearchResultDAO();
    }

    private String caller() {
        return entityContext.getCallerPrincipal().getName();
    }

    private String dataSource() {
        return ((SearchPK) entityContext.getPrimaryKey()).dataSource;
    }

    /**
     * Gives every SearchResultInfo of the list the EntityInfo of its matched entity and the
     * reason code of its search.
     */
    private static List complete(String dataSource, List results) throws DAOException, SQLException {
        Map reasonCodes = new HashMap();
        for (Iterator it = results.iterator(); it.hasNext();) {
            Object next = it.next();
            if (next instanceof SearchResultInfo) {
                SearchResultInfo result = (SearchResultInfo) next;
                Long searchId = new Long(result.getSearchId());
                if (!reasonCodes.containsKey(searchId)) {
                    SearchInfo search = getDAO(dataSource).load(null, result.getSearchId());
                    reasonCodes.put(searchId, (search == null) ? null : search.getReasonCode());
                }
                result.setReasonCode((String) reasonCodes.get(searchId));
                result.setMatchedEntityInfo(EntityReader.readInfo(dataSource, result.getMatchedEntityId()));
            }
        }
        return results;
    }

    public SearchPK ejbCreate(String dataSource, SearchInfo value) throws CreateException, EASException {
        try {
            getDAO(dataSource).create(null, value);
        } catch (DAOException e) {
            throw new EJBException(e);
        } catch (SQLException e) {
            throw new CreateException(e.getMessage());
        }
        return new SearchPK(dataSource, value.getId());
    }

    public void ejbPostCreate(String dataSource, SearchInfo value) {
    }

    public SearchPK ejbFindByPrimaryKey(SearchPK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public SearchPK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        long found;
        try {
            found = getDAO(dataSource).findById(null, id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        if (found == -1) {
            throw new ObjectNotFoundException("No Search " + id);
        }
        return new SearchPK(dataSource, id);
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns the searches of the calling user.
     */
    public List ejbHomeSelectByUser(String dataSource) {
        try {
            return getDAO(dataSource).selectByUser(null, caller());
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public SearchResultSummary ejbHomeSelectAssignedSummaryByUser(String dataSource) {
        try {
            return getResultDAO(dataSource).selectAssignedSummaryByUser(null, caller());
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns the results assigned to the calling user.
     */
    public List ejbHomeSelectAssignedInfoByUser(String dataSource) {
        try {
            return complete(dataSource, getResultDAO(dataSource).selectAssignedByUser(null, caller()));
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List ejbHomeSelectUnassignedSummaryByGroup(String dataSource) {
        return ejbHomeSelectUnassignedSummaryByGroup(dataSource, null);
    }

    /**
     * Returns the unassigned result summaries of every alert group of the calling user; with
     * filter settings, only the results that pass them.
     */
    public List ejbHomeSelectUnassignedSummaryByGroup(String dataSource, AlertFilterSettings settings) {
        List summaries = new ArrayList();
        try {
            SearchResultDAO dao = getResultDAO(dataSource);
            for (Iterator it = AppUserGroupEJB.groupsOf(dataSource, caller()).iterator(); it.hasNext();) {
                String group = (String) it.next();
                summaries.addAll((settings == null) ? dao.selectUnassignedSummaryByGroup(null, group)
                    : dao.selectUnassignedSummaryByGroup(null, group, settings));
            }
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        return summaries;
    }

    /**
     * Returns the searches of every alert group of the calling user that have unassigned results.
     */
    public List ejbHomeSelectUnassignedByGroup(String dataSource) {
        List searches = new ArrayList();
        try {
            for (Iterator it = AppUserGroupEJB.groupsOf(dataSource, caller()).iterator(); it.hasNext();) {
                searches.addAll(getDAO(dataSource).selectUnassignedByGroup(null, (String) it.next()));
            }
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        return searches;
    }

    /**
     * Returns the unassigned results of every alert group of the calling user.
     */
    public List ejbHomeSelectUnassignedInfoByGroup(String dataSource) {
        List results = new ArrayList();
        try {
            for (Iterator it = AppUserGroupEJB.groupsOf(dataSource, caller()).iterator(); it.hasNext();) {
                results.addAll(getResultDAO(dataSource).selectUnassignedByGroup(null, (String) it.next()));
            }
            return complete(dataSource, results);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns the unassigned results of the calling user's alert groups with the given status,
     * user text and reason code description.
     */
    public List ejbHomeSelectUnassignedInfoByGroup(String dataSource, String status, String userText, String codeDesc) {
        List results = new ArrayList();
        try {
            for (Iterator it = AppUserGroupEJB.groupsOf(dataSource, caller()).iterator(); it.hasNext();) {
                results.addAll(getResultDAO(dataSource).selectUnassignedByGroup(null, (String) it.next(), status, userText, codeDesc));
            }
            return complete(dataSource, results);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * As above, created between the two dates, at most max results per group.
     */
    public List ejbHomeSelectUnassignedInfoByGroup(String dataSource, String status, String userText, String codeDesc,
            long max, Date fromDate, Date throughDate) {
        List results = new ArrayList();
        try {
            for (Iterator it = AppUserGroupEJB.groupsOf(dataSource, caller()).iterator(); it.hasNext();) {
                results.addAll(getResultDAO(dataSource).selectUnassignedByGroup(null, (String) it.next(), status, userText,
                    codeDesc, max, fromDate, throughDate));
            }
            return complete(dataSource, results);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Loads the search with the given user's database login.
     */
    public SearchInfo ejbHomeLoadSearchInfo(SearchPK pk, UserInfo user) {
        try {
            return getDAO(pk.dataSource).load(user, pk.id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Closes every search whose expiry date has passed.
     */
    public void ejbHomeProcessExpiredSearchs(String dataSource) {
        try {
            getDAO(dataSource).processExpiredSearchs(null);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public SearchInfo getInfo() {
        return vo;
    }

    /**
     * Replaces the search's data; it is written when the container stores the bean.
     */
    public void setInfo(SearchInfo info) {
        vo = info;
    }

    /**
     * Records an activity on a result of this search (the history's source id). The result takes
     * the activity's code as its status.
     */
    public AppActivityHistoryVO addAppActivityHistory(AppActivityHistoryVO history) {
        try {
            DAOFactory daos = DAOFactory.getInstance(dataSource());
            daos.getAppActivityHistoryDAO().create(null, history);
            AppActivityCodeVO code = daos.getAppActivityCodeDAO().load(null, history.getActCodeId());
            if (code != null) {
                daos.getSearchResultDAO().updateStatus(null, history.getSourceId(), code.getCode());
            }
            return history;
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns the results of this search assigned to the calling user.
     */
    public List getUserAssignedResultList() {
        try {
            return complete(dataSource(), getResultDAO(dataSource()).selectAssignedBySearchIdAndUser(null, vo.getId(), caller()));
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List getUnassignedResultList() {
        try {
            return complete(dataSource(), getResultDAO(dataSource()).selectUnassignedBySearchId(null, vo.getId()));
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Puts the result in the inbox of the calling user.
     */
    public void assignResultToUser(long resultId) {
        assignResultToUser(resultId, caller());
    }

    /**
     * Puts the result in the inbox of appUser.
     */
    public void assignResultToUser(long resultId, String appUser) {
        try {
            AppInboxVO entry = new AppInboxVO(0L, SOURCE_TYPE, resultId, AppInboxVO.kAssignedStatus, new Date(), appUser);
            DAOFactory.getInstance(dataSource()).getAppInboxDAO().create(null, entry);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Takes the result with this id out of every inbox.
     */
    public void deleteFromAppInbox(long resultId) {
        try {
            DAOFactory.getInstance(dataSource()).getAppInboxDAO().deleteBySourceID(null, resultId, SOURCE_TYPE);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List getResultAppActivityHistory(long resultId) {
        try {
            return DAOFactory.getInstance(dataSource()).getAppActivityHistoryDAO().selectBySourceTypeAndSourceId(null,
                SOURCE_TYPE, resultId);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public void ejbLoad() {
        SearchPK pk = (SearchPK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No Search " + pk.id);
        }
    }

    /**
     * The search table is the resolution engine's view (the DAO cannot store or remove): a changed
     * or removed search goes to the engine as a UMF_SEARCH naming the search's account.
     */
    private void sendToEngine(String loadAction) {
        String expire = (vo.getSysExpireDate() == null) ? null
            : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(vo.getSysExpireDate());
        String[][] fields = {{"DSRC_CODE", vo.getDsrcCode()}, {"DSRC_ACCT", vo.getDsrcAcct()}, {"LOAD_ACTION", loadAction},
            {"REASON_CODE", vo.getReasonCode()}, {"USER_TEXT_1", vo.getUserText1()}, {"USER_TEXT_2", vo.getUserText2()},
            {"SYS_EXPIRE_DT", expire}};
        StringBuffer umf = new StringBuffer("<UMF_SEARCH>");
        for (int i = 0; i < fields.length; i++) {
            if (fields[i][1] != null) {
                umf.append('<').append(fields[i][0]).append('>').append(TextUtilities.xmlEscape(fields[i][1]))
                    .append("</").append(fields[i][0]).append('>');
            }
        }
        try {
            ResolutionService.process(dataSource(), umf.append("</UMF_SEARCH>").toString());
        } catch (EASException e) {
            throw new EJBException(e);
        }
    }

    public void ejbStore() {
        if (vo != null && vo.isDirty()) {
            sendToEngine(null);
        }
    }

    public void ejbRemove() throws RemoveException {
        sendToEngine("D");
    }

    public void setEntityContext(EntityContext ctx) {
        entityContext = ctx;
    }

    public void unsetEntityContext() {
        entityContext = null;
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
        vo = null;
    }
}
