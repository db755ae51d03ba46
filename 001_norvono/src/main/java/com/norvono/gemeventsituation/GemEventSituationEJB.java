/*
 * Bean-managed entity bean for event alerts in gem_event_situation, reached through the DAOs of a
 * named data source. Home methods take the data source as an argument and select alert summaries
 * and rows for the calling user, or for the alert groups that AppUserGroupEJB.groupsOf returns for
 * that user. Instance methods take the data source from the entity context's key instead. They
 * work on vo, which ejbLoad fills and ejbStore writes back, and they touch the inbox, send queue
 * and activity history rows whose source type is the event type. Every DAOException, and every
 * SQLException outside create and remove, becomes EJBException.
 */
package com.norvono.gemeventsituation;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appinbox.AppInboxVO;
import com.norvono.appsend.AppSendDAO;
import com.norvono.appsend.AppSendVO;
import com.norvono.appusergroup.AppUserGroupEJB;
import com.norvono.dao.DAOException;
import com.norvono.dao.DAOFactory;
import com.norvono.gemevent.GemEventVO;
import com.norvono.lang.EASException;
import com.norvono.sepconflict.AlertFilterSettings;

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
 * Bean implementation class for Enterprise Bean: GemEventSituation (BMP entity). An event alert
 * (gem_event_situation row) with its inbox entry, transfer queue entry and activity history. Home
 * methods that work "by user" or "by group" use the calling user and the alert groups that user
 * belongs to.
 */
public class GemEventSituationEJB implements EntityBean {

    private static final long serialVersionUID = 1L;

    /**
     * Source type that marks inbox, activity history and send queue rows as belonging to event
     * alerts; it is always paired with the alert id as the source id.
     */
    private static final String SOURCE_TYPE = AppInboxVO.kEventSourceType;

    private EntityContext entityContext;

    private GemEventSituationVO vo;

    /**
     * DAOException is left to the callers, which catch it together with SQLException and wrap
     * both.
     */
    private static GemEventSituationDAO getDAO(String dataSource) throws DAOException {
        return DAOFactory.getInstance(dataSource).getGemEventSituationDAO();
    }

    private String caller() {
        // Name of the signed-in principal; the by-user and by-group methods filter by it.
        return entityContext.getCallerPrincipal().getName();
    }

    private String dataSource() {
        // Reads the data source from this instance's key, so it needs a bean with an identity. It
        // serves the business methods and ejbStore, while home methods receive the data source as
        // an argument.
        return ((GemEventSituationPK) entityContext.getPrimaryKey()).dataSource;
    }

    public GemEventSituationPK ejbCreate(String dataSource, GemEventSituationVO value) throws CreateException, EASException {
        try {
            // The key below takes value.getId() after this call, so the new row's id must be on
            // value by then. A failing data source is a system error, while a failing insert is
            // reported as CreateException.
            getDAO(dataSource).create(null, value);
        } catch (DAOException e) {
            throw new EJBException(e);
        } catch (SQLException e) {
            throw new CreateException(e.getMessage());
        }
        return new GemEventSituationPK(dataSource, value.getId());
    }

    public void ejbPostCreate(String dataSource, GemEventSituationVO value) {
    }

    public GemEventSituationPK ejbFindByPrimaryKey(GemEventSituationPK pk) throws ObjectNotFoundException {
        return ejbFindById(pk.dataSource, pk.id);
    }

    public GemEventSituationPK ejbFindById(String dataSource, long id) throws ObjectNotFoundException {
        long found;
        try {
            found = getDAO(dataSource).findById(null, id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        // -1 is the DAO's not-found result; the key is made from the arguments.
        if (found == -1) {
            throw new ObjectNotFoundException("No GemEventSituation " + id);
        }
        return new GemEventSituationPK(dataSource, id);
    }

    public List ejbHomeSelectAll(String dataSource) {
        try {
            return getDAO(dataSource).selectAll(null);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns the unassigned event alert summaries of every alert group of the calling user.
     */
    public List ejbHomeSelectUnassignedSummaryByGroup(String dataSource) {
        return ejbHomeSelectUnassignedSummaryByGroup(dataSource, null);
    }

    /**
     * Returns the unassigned event alert summaries of every alert group of the calling user that
     * pass the filter settings (all of them when there are none).
     */
    public List ejbHomeSelectUnassignedSummaryByGroup(String dataSource, AlertFilterSettings filterSettings) {
        List summaries = new ArrayList();
        try {
            GemEventSituationDAO dao = getDAO(dataSource);
            // Runs one query for each of the caller's groups. Results are appended in group order
            // and not merged, and a user with no group gets an empty list.
            for (Iterator it = AppUserGroupEJB.groupsOf(dataSource, caller()).iterator(); it.hasNext();) {
                String group = (String) it.next();
                // A null filterSettings selects the DAO form that takes no filter.
                summaries.addAll(filterSettings == null ? dao.selectUnassignedSummaryByGroup(null, group)
                        : dao.selectUnassignedSummaryByGroup(null, group, filterSettings));
            }
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        return summaries;
    }

    /**
     * Returns at most rows unassigned event alerts of the summary's group, reason and status.
     */
    public List ejbHomeSelectUnassignedInfoByGroup(String dataSource, GemEventSituationSummary summary,
            String group, int rows) {
        try {
            return getDAO(dataSource).selectUnassignedInfoByGroup(null, summary, rows);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List ejbHomeSelectUnassignedInfoByGroup(String dataSource, GemEventSituationSummary summary,
            String group, int rows, Date fromDate, Date throughDate) {
        try {
            // Same query as the form above, but fromDate and throughDate are also handed to the
            // DAO.
            return getDAO(dataSource).selectUnassignedInfoByGroup(null, summary, rows, fromDate, throughDate);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns the event alerts assigned to the calling user.
     */
    public List ejbHomeSelectAssignedInfoByUser(String dataSource, GemEventSituationSummary summary) {
        try {
            // Filters by the caller's name, so the same call returns different rows for different
            // users.
            return getDAO(dataSource).selectAssignedInfoByUser(null, caller(), summary);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public GemEventSituationInfo ejbHomeSelectGemEventSituationInfoById(String dataSource, long eventSitId) {
        try {
            // The data source name is passed to the DAO in addition to being used to pick it.
            return getDAO(dataSource).selectGemEventSituationInfoById(null, dataSource, eventSitId);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public GemEventSituationSummary ejbHomeSelectAssignedSummaryByUser(String dataSource) {
        try {
            // Returns one summary of all alerts assigned to the caller, not a list for each group.
            return getDAO(dataSource).selectAssignedSummaryByUser(null, caller());
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns, as AssociatedAlertTableInfo, the event alerts of the entity whose events include
     * the event with id eventId.
     */
    public List ejbHomeSelectAssociatedAlertTableInfoByEventIDAndEntityID(String dataSource, long eventId,
            long entityId) {
        List alerts = new ArrayList();
        try {
            GemEventSituationDAO dao = getDAO(dataSource);
            // Walks the entity's alert rows. For each row it loads the alert and its events, and
            // keeps the alert only when one of those events has id eventId, which costs two more
            // queries per row. Example: if the entity has alerts 5 and 8 and only alert 8 has
            // event 40 among its events, eventId 40 returns a single entry for alert 8.
            for (Iterator it = dao.selectEventAlertTableInfoByEntityId(null, entityId).iterator(); it.hasNext();) {
                GemEventSituationVO situation = dao.load(null, ((EventAlertTableInfo) it.next()).getEventSitId());
                // An alert deleted between the two queries loads as null and is skipped.
                if (situation != null && containsEvent(dao.selectEventsForSituation(null, situation), eventId)) {
                    // Only the id, creation date and status are copied into the table row.
                    AssociatedAlertTableInfo alert = new AssociatedAlertTableInfo();
                    alert.setEventSitId(situation.getId());
                    alert.setSysCreateDate(situation.getSysCreateDate());
                    alert.setStatus(situation.getEventSitStatus());
                    alerts.add(alert);
                }
            }
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        return alerts;
    }

    /**
     * A linear scan that compares ids. An empty list gives false, and every element must be a
     * GemEventVO or the cast fails.
     */
    private static boolean containsEvent(List events, long eventId) {
        for (Iterator it = events.iterator(); it.hasNext();) {
            if (((GemEventVO) it.next()).getId() == eventId) {
                return true;
            }
        }
        return false;
    }

    public GemEventSituationVO getVO() {
        return vo;
    }

    /**
     * Returns the events (GemEventInfo) of this alert.
     */
    public List getEvents(String filter) {
        try {
            // Uses vo as filled by ejbLoad, so the events returned are those of this alert.
            return getDAO(dataSource()).selectEventsForSituation(null, vo);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public List getAppActivityHistory() {
        try {
            // Activity rows are matched by the event source type and this alert's id.
            return DAOFactory.getInstance(dataSource()).getAppActivityHistoryDAO().selectBySourceTypeAndSourceId(null,
                    SOURCE_TYPE, vo.getId());
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Records an activity on this alert; the alert takes the activity's code as its status.
     */
    public AppActivityHistoryVO addAppActivityHistory(AppActivityHistoryVO history) {
        try {
            DAOFactory daos = DAOFactory.getInstance(dataSource());
            // The history row is written first, so it stays even when the code lookup below finds
            // nothing.
            daos.getAppActivityHistoryDAO().create(null, history);
            AppActivityCodeVO code = daos.getAppActivityCodeDAO().load(null, history.getActCodeId());
            // When no code matches actCodeId, the status is left as it was.
            if (code != null) {
                vo.setEventSitStatus(code.getCode());
                // The flag marks vo as changed; ejbStore later hands vo, flag included, to the
                // DAO's store.
                vo.setDirtyFlag(true);
            }
            // Returns the same object it was given, after the DAO create call.
            return history;
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Takes the alert with id eventSitId out of every inbox.
     */
    public void deleteFromAppInbox(long eventSitId) {
        try {
            // Deletes by the given id, not by this instance's id, and only rows of the event
            // source type.
            DAOFactory.getInstance(dataSource()).getAppInboxDAO().deleteBySourceID(null, eventSitId, SOURCE_TYPE);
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
            // The caller's appSend is changed in place, so it names this alert before the lookup
            // and the write.
            appSend.setSourceType(SOURCE_TYPE);
            appSend.setSourceId(vo.getId());
            // Keeps at most one queue entry per alert: an existing entry is overwritten through
            // store, otherwise a new one is created.
            if (dao.load(null, SOURCE_TYPE, vo.getId()) != null) {
                dao.store(null, appSend);
            } else {
                dao.create(null, appSend);
            }
            // The returned list is immutable and holds the caller's own appSend, now updated.
            return Collections.singletonList(appSend);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Takes the alert with id eventSitId off the transfer queue; returns the number of entries
     * removed.
     */
    public int removeFromTransferQueue(String dataSource, long eventSitId) {
        try {
            // Uses the event source type with the given id and returns the DAO's count of deleted
            // entries.
            return DAOFactory.getInstance(dataSource()).getAppSendDAO().remove(null, SOURCE_TYPE, eventSitId);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Puts this alert in the inbox of appUser.
     */
    public void assignToUser(String appUser) {
        try {
            // Id 0 is passed for the new row. Each call adds another inbox entry with the assigned
            // status and the current time, and no earlier entry is removed.
            AppInboxVO entry = new AppInboxVO(0L, SOURCE_TYPE, vo.getId(), AppInboxVO.kAssignedStatus, new Date(), appUser);
            DAOFactory.getInstance(dataSource()).getAppInboxDAO().create(null, entry);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public void ejbLoad() {
        GemEventSituationPK pk = (GemEventSituationPK) entityContext.getPrimaryKey();
        try {
            // If the row was deleted after the finder ran, the null check below throws
            // NoSuchEntityException.
            vo = getDAO(pk.dataSource).load(null, pk.id);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
        if (vo == null) {
            throw new NoSuchEntityException("No GemEventSituation " + pk.id);
        }
    }

    public void ejbStore() {
        try {
            // Writes vo on every call, whether or not its dirty flag is set; the flag travels to
            // the DAO inside vo.
            getDAO(dataSource()).store(null, vo);
        } catch (DAOException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public void ejbRemove() throws RemoveException {
        GemEventSituationPK pk = (GemEventSituationPK) entityContext.getPrimaryKey();
        try {
            // A failing data source is a system error, while a failing delete is reported as
            // RemoveException carrying the SQL message.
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
        // ejbLoad reads vo again before the next use.
        vo = null;
    }
}
