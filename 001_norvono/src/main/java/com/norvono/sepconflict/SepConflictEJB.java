/*
 * Maps one role alert row to a bean-managed entity whose state lives in vo. The container calls
 * ejbLoad to read vo through the SepConflictDAO for the key's data source; business methods change
 * vo and set its dirtyFlag, and ejbStore writes it back. Inbox entries, activity history and
 * transfer queue entries are read and written directly through their own DAOs from the same
 * DAOFactory, keyed by SOURCE_TYPE and the alert id. Home methods have no entity identity, so they
 * take the data source as an argument and use the caller principal's name where they work per
 * user. DAO and SQL failures surface as EJBException, except in create and remove.
 */
package com.norvono.sepconflict;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appinbox.AppInboxVO;
import com.norvono.appsend.AppSendDAO;
import com.norvono.appsend.AppSendVO;
import com.norvono.appusergroup.AppUserGroupEJB;
import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;
import com.norvono.lang.EASException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation class for Enterprise Bean: SepConflict (BMP entity). A role alert
 * (sep_conflict row) with its inbox entry, transfer queue entry and activity history. Home
 * methods that work "by user" or "by group" use the calling user and the alert groups that user
 * belongs to.
 */
public class SepConflictEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    /**
     * Every inbox, history and transfer queue call passes this value along with the alert id, so
     * those rows are looked up by both values together.
     */
    private static final String SOURCE_TYPE = AppInboxVO.kConflictSourceType;

    private EntityContext entityContext;

    /**
     * Null until ejbLoad runs and again after ejbPassivate; the business methods read and change
     * it in place.
     */
    private SepConflictVO vo;

    private static SepConflictDAO getDAO(String dataSource) throws DAOException {
        return DAOFactory.getInstance(dataSource).getSepConflictDAO();
    }

    /**
     * Name of the principal of the current call; the per-user home methods pass it to the DAO or
     * use it to look up the caller's alert groups.
     */
    private String caller() {
        return entityContext.getCallerPrincipal().getName();
    }

    private String dataSource() {
        // Needs an entity identity, so it serves business methods, ejbLoad and ejbStore; home
        // methods receive the data source as a parameter instead.
        return ((SepConflictPK) entityContext.getPrimaryKey()).dataSource;
    }

    public SepConflictPK ejbCreate(String dataSource, SepConflictVO value) throws CreateException, EASException {
        // An SQL failure becomes a CreateException, while a DAOException is a system error. The
        // key is built from value.getId() as it stands after the DAO create returns.
        try {
            getDAO(dataSource).create(null, value);
        } catch (DAOException e) {
            throw new EJBException(e);
        } catch (SQLException e) {
            throw new CreateException(e.getMessage());
        }
        return new SepConflictPK(dataSource, value.getId());
    }

    public void ejbPostCreate(String dataSource, SepConflictVO value) {
    }

    public SepConflictPK ejbFindByPrimaryKey(SepConflictPK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    /**
     * The DAO returns -1 when no row matches; otherwise the key is built from the requested id,
     * not from the returned value. For example, finding id 42 gives the key (dataSource, 42),
     * while a result of -1 gives ObjectNotFoundException.
     */
    public SepConflictPK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        long found;
        try {
            found = getDAO(dataSource).findById(null, id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        if (found == -1) {
            throw new ObjectNotFoundException("No SepConflict " + id);
        }
        return new SepConflictPK(dataSource, id);
    }

    /**
     * Returns the alerts assigned to the calling user.
     */
    public List ejbHomeSelectAssignedInfoByUser(String dataSource) {
        try {
            return getDAO(dataSource).selectAssignedInfoByUser(null, caller());
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public SepConflictSummary ejbHomeSelectAssignedSummaryByUser(String dataSource) {
        try {
            return getDAO(dataSource).selectAssignedSummaryByUser(null, caller());
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public SepConflictVO ejbHomeSelectById(String dataSource, long id) {
        try {
            return getDAO(dataSource).selectById(null, id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public SepConflictInfo ejbHomeSelectInfoById(String dataSource, long id) {
        try {
            return getDAO(dataSource).selectInfoById(null, id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List ejbHomeSelectSummaryByUserId(String dataSource, String sortBy) {
        try {
            // Only sortBy is passed to the DAO; no user or caller name goes with it.
            return getDAO(dataSource).selectSummaryByUserId(null, sortBy);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List ejbHomeSelectUnassignedInfoByConflictRuleId(String dataSource, long cid, long mid,
            float weakRelScore, float weakLikeScore, float pathStrength, String stat, long dos, String groups,
            int rows) {
        try {
            // the DAO's undated form is an empty base: the dated one over all dates up to now
            return getDAO(dataSource).selectUnassignedInfoByConflictRuleId(null, cid, mid, weakRelScore,
                    weakLikeScore, pathStrength, stat, dos, groups, rows, new Date(0), new Date(), null);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List ejbHomeSelectUnassignedInfoByConflictRuleId(String dataSource, long cid, long mid,
            float weakRelScore, float weakLikeScore, float pathStrength, String stat, long dos, String groups,
            int rows, Date fromDate, Date toDate, String severity) {
        try {
            // Passes every filter, the row limit, the date range and the severity to the DAO
            // unchanged.
            return getDAO(dataSource).selectUnassignedInfoByConflictRuleId(null, cid, mid, weakRelScore,
                    weakLikeScore, pathStrength, stat, dos, groups, rows, fromDate, toDate, severity);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns the unassigned alert summaries of every alert group of the calling user.
     */
    public List ejbHomeSelectUnassignedSummaryByGroup(String dataSource, int rows, boolean lock,
            boolean unassignDups) {
        // Groups come from AppUserGroupEJB.groupsOf for the caller, and each group's summaries are
        // appended in the order the groups are returned. Every group's query gets the same rows,
        // lock and unassignDups. No groups yields an empty list, and a failure in any group throws
        // away the summaries already gathered.
        List summaries = new ArrayList();
        try {
            SepConflictDAO dao = getDAO(dataSource);
            for (Iterator it = AppUserGroupEJB.groupsOf(dataSource, caller()).iterator(); it.hasNext();) {
                summaries.addAll(dao.selectUnassignedSummaryByGroup(null, (String) it.next(), rows, lock, unassignDups));
            }
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        return summaries;
    }

    /**
     * Returns the unassigned alert summaries of every alert group of the calling user that pass
     * the filter settings.
     */
    public List ejbHomeSelectUnassignedSummaryByGroup(String dataSource, boolean lock, boolean unassignDups,
            AlertFilterSettings filterSettings) {
        // Same as the row-limited form, except that each group's query gets the filter settings
        // instead of a row limit.
        List summaries = new ArrayList();
        try {
            SepConflictDAO dao = getDAO(dataSource);
            for (Iterator it = AppUserGroupEJB.groupsOf(dataSource, caller()).iterator(); it.hasNext();) {
                summaries.addAll(dao.selectUnassignedSummaryByGroup(null, (String) it.next(), filterSettings, lock,
                        unassignDups));
            }
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        return summaries;
    }

    public SepConflictVO getVO() {
        return vo;
    }

    /**
     * Takes the status and disposition of the given value object; ejbStore writes them.
     */
    public void setVO(SepConflictVO value) {
        // Only the status and disposition fields are taken; the id and the other fields of value
        // are ignored, and the Date references are stored as given.
        vo.conflictStat = value.conflictStat;
        vo.conflictStatDate = value.conflictStatDate;
        vo.dispositionStat = value.dispositionStat;
        vo.dispositionComment = value.dispositionComment;
        vo.dispositionUserId = value.dispositionUserId;
        vo.dispositionDate = value.dispositionDate;
        vo.dirtyFlag = true;
    }

    /**
     * Records an activity on this alert. The alert takes the activity's code as its status, and
     * the activity's comment, user and time as its disposition.
     */
    public AppActivityHistoryVO addAppActivityHistory(AppActivityHistoryVO history) {
        try {
            DAOFactory daos = DAOFactory.getInstance(dataSource());
            // The history row is created before the code is looked up, so it is kept even when no
            // code matches and the alert is left unchanged.
            daos.getAppActivityHistoryDAO().create(null, history);
            AppActivityCodeVO code = daos.getAppActivityCodeDAO().load(null, history.getActCodeId());
            if (code != null) {
                // One timestamp serves as both the status date and the disposition date, so the
                // two are the same moment.
                Date now = new Date();
                vo.conflictStat = code.getCode();
                vo.conflictStatDate = now;
                vo.dispositionStat = code.getStatusCode();
                vo.dispositionComment = history.getComment();
                vo.dispositionUserId = history.getUser();
                vo.dispositionDate = now;
                vo.dirtyFlag = true;
            }
            // Returns the caller's object, with whatever the DAO create set on it.
            return history;
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Puts this alert in the inbox of appUser.
     */
    public void assignToUser(String appUser) {
        try {
            // The new entry has id 0, the conflict source type, this alert's id, the assigned
            // status and the current time.
            AppInboxVO entry = new AppInboxVO(0L, SOURCE_TYPE, vo.getId(), AppInboxVO.kAssignedStatus, new Date(), appUser);
            DAOFactory.getInstance(dataSource()).getAppInboxDAO().create(null, entry);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List getSepConflictRelationList() {
        try {
            return DAOFactory.getInstance(dataSource()).getSepConflictRelationDAO().selectByConflictId(null,
                    vo.getId());
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Takes the alert with id conflictId out of every inbox.
     */
    public void deleteFromAppInbox(long conflictId) {
        try {
            // Removes by conflictId and SOURCE_TYPE, not by this entity's own id, so any alert id
            // can be given.
            DAOFactory.getInstance(dataSource()).getAppInboxDAO().deleteBySourceID(null, conflictId, SOURCE_TYPE);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List getAppActivityHistory() {
        try {
            return DAOFactory.getInstance(dataSource()).getAppActivityHistoryDAO().selectBySourceTypeAndSourceId(null,
                    SOURCE_TYPE, vo.getId());
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Takes the alert with id conflictId off the transfer queue; returns the number of entries
     * removed.
     */
    public int removeFromTransferQueue(String dataSource, long conflictId) {
        try {
            // The data source comes from this entity's key; the count is what the DAO remove
            // reports.
            return DAOFactory.getInstance(dataSource()).getAppSendDAO().remove(null, SOURCE_TYPE, conflictId);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Queues this alert for the group named in appSend, replacing an earlier transfer; returns the
     * queue entry.
     */
    public List transferAlertGroup(String dataSource, AppSendVO appSend) {
        try {
            AppSendDAO dao = DAOFactory.getInstance(dataSource()).getAppSendDAO();
            // Fills in the caller's appSend with this alert's source type and id before the
            // lookup, so the entry that is stored or created belongs to this alert.
            appSend.setSourceType(SOURCE_TYPE);
            appSend.setSourceId(vo.getId());
            // An existing queue entry for this alert is overwritten by store; if there is none,
            // create adds one. The result is an immutable one-element list.
            if (dao.load(null, SOURCE_TYPE, vo.getId()) != null) {
                dao.store(null, appSend);
            } else {
                dao.create(null, appSend);
            }
            return Collections.singletonList(appSend);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public void ejbLoad() {
        SepConflictPK pk = (SepConflictPK) entityContext.getPrimaryKey();
        try {
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        // A null load means the row no longer exists, which the container receives as
        // NoSuchEntityException.
        if (vo == null) {
            throw new NoSuchEntityException("No SepConflict " + pk.id);
        }
    }

    public void ejbStore() {
        try {
            // Passes vo to the DAO on every ejbStore, whether dirty or not.
            getDAO(dataSource()).store(null, vo);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public void ejbRemove() throws RemoveException {
        SepConflictPK pk = (SepConflictPK) entityContext.getPrimaryKey();
        // An SQL failure becomes a RemoveException, telling the client the remove failed; a
        // DAOException is a system error.
        try {
            getDAO(pk.dataSource).remove(null, pk.id);
        } catch (DAOException e) {
            throw new EJBException(e);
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
    }

    public void ejbPassivate() {
        // Drops the loaded state so that a later activation reads it afresh in ejbLoad.
        vo = null;
    }
}
