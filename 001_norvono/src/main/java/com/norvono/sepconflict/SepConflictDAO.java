/*
 * Declares the data access operations for separation conflicts: creating, loading, storing and
 * removing a SepConflictVO, and lookups that return conflicts, SepConflictInfo display rows,
 * summaries and related-entity counts. Every operation comes as a pair of overloads, one of which
 * takes a java.sql.Connection as its first argument so the caller can run it on a connection it
 * already holds. Every method declares java.sql.SQLException. Each call carries a UserInfo, while
 * the home interface in this package takes a data source name instead.
 */
package com.norvono.sepconflict;

import java.util.List;

/**
 * The DAO (Data Access Object) design pattern is one way of implementing
 * data access in a bean managed environment.  With this implementation
 * we can support multiple datasources for a single class by merely changing
 * the constructor call.  This interface provides the abstract methods for
 * the operations that can be performed on a data source.
 */
public abstract interface SepConflictDAO {

/**
 * create and store both take a whole SepConflictVO; remove and load take only the conflict id.
 */
public void create(com.norvono.security.UserInfo userInfo, SepConflictVO vo) throws java.sql.SQLException;

public void create(java.sql.Connection con, com.norvono.security.UserInfo userInfo, SepConflictVO vo) throws java.sql.SQLException;

/**
 * findById returns a long rather than a value object, while load and selectById return a
 * SepConflictVO for the same kind of id.
 */
public long findById(com.norvono.security.UserInfo userInfo, long conflictId) throws java.sql.SQLException;

public long findById(java.sql.Connection con, com.norvono.security.UserInfo userInfo, long conflictId) throws java.sql.SQLException;

public SepConflictVO load(com.norvono.security.UserInfo userInfo, long conflictId) throws java.sql.SQLException;

public SepConflictVO load(java.sql.Connection con, com.norvono.security.UserInfo userInfo, long conflictId) throws java.sql.SQLException;

public void remove(com.norvono.security.UserInfo userInfo, long conflictId) throws java.sql.SQLException;

public void remove(java.sql.Connection con, com.norvono.security.UserInfo userInfo, long conflictId) throws java.sql.SQLException;

/**
 * selectAssignedInfoByUser returns a raw List whose element type the signature does not fix;
 * selectAssignedSummaryByUser returns one SepConflictSummary for the assignee.
 */
public List selectAssignedInfoByUser(com.norvono.security.UserInfo userInfo, String assignee) throws java.sql.SQLException;

public List selectAssignedInfoByUser(java.sql.Connection con, com.norvono.security.UserInfo userInfo, String assignee) throws java.sql.SQLException;

public SepConflictSummary selectAssignedSummaryByUser(com.norvono.security.UserInfo userInfo, String assignee) throws java.sql.SQLException;

public SepConflictSummary selectAssignedSummaryByUser(java.sql.Connection con, com.norvono.security.UserInfo userInfo, String assignee) throws java.sql.SQLException;

public List selectByEntityId(com.norvono.security.UserInfo userInfo, long entityId) throws java.sql.SQLException;

public List selectByEntityId(java.sql.Connection con, com.norvono.security.UserInfo userInfo, long entityId) throws java.sql.SQLException;

public SepConflictVO selectById(com.norvono.security.UserInfo userInfo, long id) throws java.sql.SQLException;

public SepConflictVO selectById(java.sql.Connection con, com.norvono.security.UserInfo userInfo, long id) throws java.sql.SQLException;

public String selectOriginalAlertGroupById (com.norvono.security.UserInfo userInfo, long conflictId) throws java.sql.SQLException;

public String selectOriginalAlertGroupById (java.sql.Connection con, com.norvono.security.UserInfo userInfo, long conflictId) throws java.sql.SQLException;

/**
 * selectInfoById and selectInfoByEntityId return SepConflictInfo rows, which add the conflict rule
 * description, entity names and the two related-entity counts to the SepConflictVO fields.
 */
public SepConflictInfo selectInfoById(com.norvono.security.UserInfo userInfo, long id) throws java.sql.SQLException;

public SepConflictInfo selectInfoById(java.sql.Connection con, com.norvono.security.UserInfo userInfo, long id) throws java.sql.SQLException;

public List selectInfoByEntityId(com.norvono.security.UserInfo userInfo, long entityId) throws java.sql.SQLException;

public List selectInfoByEntityId(java.sql.Connection con, com.norvono.security.UserInfo userInfo, long entityId) throws java.sql.SQLException;

public List selectSummaryByUserId(com.norvono.security.UserInfo userInfo, String userId) throws java.sql.SQLException;

public List selectSummaryByUserId(java.sql.Connection con, com.norvono.security.UserInfo userInfo, String userId) throws java.sql.SQLException;

/**
 * In the DB2 statement builder and binder in this package, a dos of 1 or less picks the direct
 * query and larger values the degree-specific one, a score of -2 stands for no score, and
 * rowsToReturn becomes the FETCH FIRST limit.
 */
public List selectUnassignedInfoByConflictRuleId(com.norvono.security.UserInfo userInfo, long conflictRuleId, long mmRuleId, float weakRelScore, float weakLikeScore, float pathStrength, String conflictStat, long dos, String appGroup, long rowsToReturn) throws java.sql.SQLException;

public List selectUnassignedInfoByConflictRuleId(java.sql.Connection con, com.norvono.security.UserInfo userInfo, long conflictRuleId, long mmRuleId,  float weakRelScore, float weakLikeScore, float pathStrength, String conflictStat, long dos, String appGroup, long rowsToReturn) throws java.sql.SQLException;

/**
 * These two add a date window and an optional severity; the DB2 binder calls getTime on both
 * dates, so they must be non-null there, and a null severity adds no severity filter.
 */
public List selectUnassignedInfoByConflictRuleId(com.norvono.security.UserInfo userInfo, long conflictRuleId, long mmRuleId, float weakRelScore, float weakLikeScore, float pathStrength, String conflictStat, long dos, String appGroup, long rowsToReturn, java.util.Date fromDate, java.util.Date toDate, String severity) throws java.sql.SQLException;

public List selectUnassignedInfoByConflictRuleId(java.sql.Connection con, com.norvono.security.UserInfo userInfo, long conflictRuleId, long mmRuleId, float weakRelScore, float weakLikeScore, float pathStrength, String conflictStat, long dos, String appGroup, long rowsToReturn, java.util.Date fromDate, java.util.Date toDate, String severity) throws java.sql.SQLException;

/**
 * The first pair takes rowsToReturn directly; the second pair takes an AlertFilterSettings, which
 * carries its own maxLinesInAlertList, date window, score minimums and severity group. Both pairs
 * also take the lock and unassignDups flags.
 */
public List selectUnassignedSummaryByGroup(com.norvono.security.UserInfo userInfo, String appGroup, int rowsToReturn, boolean lock, boolean unassignDups) throws java.sql.SQLException;

public List selectUnassignedSummaryByGroup(java.sql.Connection con, 	com.norvono.security.UserInfo userInfo, String appGroup, int rowsToReturn, boolean lock, boolean unassignDups) throws java.sql.SQLException;

public List selectUnassignedSummaryByGroup(com.norvono.security.UserInfo userInfo, String appGroup, AlertFilterSettings filterSettings, boolean lock, boolean unassignDups) throws java.sql.SQLException;

public List selectUnassignedSummaryByGroup(java.sql.Connection con, 	com.norvono.security.UserInfo userInfo, String appGroup, 	AlertFilterSettings filterSettings, boolean lock, boolean unassignDups) throws java.sql.SQLException;

public long getRelatedToCount (java.sql.Connection con, com.norvono.security.UserInfo userInfo, long entityId) throws java.sql.SQLException;

public long getRelatedToCount (com.norvono.security.UserInfo userInfo, long entityId) throws java.sql.SQLException;

public void store(com.norvono.security.UserInfo userInfo, SepConflictVO vo) throws java.sql.SQLException;

public void store(java.sql.Connection con, com.norvono.security.UserInfo userInfo, SepConflictVO vo) throws java.sql.SQLException;
}
