/*
 * Declares the persistence operations for gem event situations: creating, finding, loading,
 * storing and removing single records, listing all of them, and selecting assigned and unassigned
 * summaries and detail rows by user, group, entity or situation. Every operation comes as a pair
 * of overloads, one that takes a caller-supplied JDBC Connection as its first argument and one
 * that does not, so callers can run several calls on one connection. Each method takes the
 * caller's UserInfo and reports database failures as SQLException. The summary objects returned by
 * the summary selectors are the inputs that the detail selectors take.
 */
package com.norvono.gemeventsituation;

import com.norvono.security.UserInfo;
import com.norvono.sepconflict.AlertFilterSettings;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface GemEventSituationDAO
{
   public void create(UserInfo userInfo, GemEventSituationVO gemEventSituationVO) throws SQLException;
   public void create(Connection connection, UserInfo userInfo, GemEventSituationVO gemEventSituationVO) throws SQLException;
   /**
    * Returns a primitive long rather than the value object that load returns for the same id.
    */
   public long findById(UserInfo userInfo, long gemEventSituationId) throws SQLException;
   public long findById(Connection connection, UserInfo userInfo, long gemEventSituationId) throws SQLException;
   public GemEventSituationVO load(UserInfo userInfo, long gemEventSituationId) throws SQLException;
   public GemEventSituationVO load(Connection connection, UserInfo userInfo, long gemEventSituationId) throws SQLException;
   public void remove(UserInfo userInfo, long gemEventSituationId) throws SQLException;
   public void remove(Connection connection, UserInfo userInfo, long gemEventSituationId) throws SQLException;
   /**
    * Returns a raw List; the element type is not declared, so callers must cast each element.
    */
   public List selectAll(UserInfo userInfo) throws SQLException;
   public List selectAll(Connection connection, UserInfo userInfo) throws SQLException;

   public GemEventSituationSummary selectAssignedSummaryByUser(UserInfo userInfo, String userId) throws SQLException;
   public GemEventSituationSummary selectAssignedSummaryByUser(Connection connection, UserInfo userInfo, String userId) throws SQLException;
   /**
    * The permit ids arrive as a single String, not a collection; the overloads with
    * AlertFilterSettings add filter settings to the same selection.
    */
   public List selectUnassignedSummaryByGroup(UserInfo userInfo, String userPermitIds) throws SQLException;
   public List selectUnassignedSummaryByGroup(Connection connection, UserInfo userInfo, String userPermitIds) throws SQLException;
   public List selectUnassignedSummaryByGroup(UserInfo userInfo, String userPermitIds, AlertFilterSettings alertFilterSettings) throws SQLException;
   public List selectUnassignedSummaryByGroup(Connection connection, UserInfo userInfo, String userPermitIds, AlertFilterSettings alertFilterSettings) throws SQLException;
   /**
    * Takes a GemEventSituationSummary, the type that selectAssignedSummaryByUser returns,
    * alongside the user id.
    */
   public List selectAssignedInfoByUser(UserInfo userInfo, String userId, GemEventSituationSummary gemEventSituationSummary) throws SQLException;
   public List selectAssignedInfoByUser(Connection connection, UserInfo userInfo, String userId, GemEventSituationSummary gemEventSituationSummary) throws SQLException;
   public GemEventSituationInfo selectGemEventSituationInfoById(UserInfo userInfo, String orgId, long gemEventSituationId) throws SQLException;
   public GemEventSituationInfo selectGemEventSituationInfoById(Connection connection, UserInfo userInfo, String orgId, long gemEventSituationId) throws SQLException;
   /**
    * rowsToReturn is a long limit on the detail rows; the date-range overloads below add startDate
    * and endDate to the same selection.
    */
   public List selectUnassignedInfoByGroup(UserInfo userInfo, GemEventSituationSummary gemEventSituationSummary, long rowsToReturn) throws SQLException;
   public List selectUnassignedInfoByGroup(Connection connection, UserInfo userInfo, GemEventSituationSummary gemEventSituationSummary, long rowsToReturn) throws SQLException;
   public List selectUnassignedInfoByGroup(UserInfo userInfo, GemEventSituationSummary gemEventSituationSummary, long rowsToReturn, Date startDate, Date endDate) throws SQLException;
   public List selectUnassignedInfoByGroup(Connection connection,UserInfo userInfo, GemEventSituationSummary gemEventSituationSummary, long rowsToReturn, Date startDate, Date endDate) throws SQLException;
   public List selectEventsForSituation(UserInfo userInfo, GemEventSituationVO gemEventSituationVO) throws SQLException;
   public List selectEventsForSituation(Connection connection, UserInfo userInfo, GemEventSituationVO gemEventSituationVO) throws SQLException;
   public List selectEventAlertTableInfoByEntityId(UserInfo userInfo, long entityId) throws SQLException;
   public List selectEventAlertTableInfoByEntityId(Connection connection, UserInfo userInfo, long entityId) throws SQLException;
   public void store(UserInfo userInfo, GemEventSituationVO gemEventSituationVO) throws SQLException;
   public void store(Connection connection, UserInfo userInfo, GemEventSituationVO gemEventSituationVO) throws SQLException;
}
