/*
 * Declares the persistence operations for app inbox rows in pairs, one form taking only the
 * UserInfo and one also taking a Connection. In AppInboxDefaultDAO the short form passes null; the
 * long form then opens and closes its own connection, and otherwise uses the caller's and leaves
 * it open.
 */
package com.norvono.appinbox;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;

public interface AppInboxDAO {
  public abstract void create(UserInfo userInfo, AppInboxVO vo) throws SQLException;
  public abstract void create(Connection connection, UserInfo userInfo, AppInboxVO vo) throws SQLException;
  /**
   * Returns the id itself, not a VO; the default implementation gives -1 when no row matches.
   */
  public abstract long findById(UserInfo userInfo, long id) throws SQLException;
  public abstract long findById(Connection connection, UserInfo userInfo, long id) throws SQLException;
  public abstract AppInboxVO load(UserInfo userInfo, long id) throws SQLException;
  public abstract AppInboxVO load(Connection connection, UserInfo userInfo, long id) throws SQLException;
  public abstract void remove(UserInfo userInfo, long id) throws SQLException;
  public abstract void remove(Connection connection, UserInfo userInfo, long id) throws SQLException;
  public abstract void deleteBySourceID(UserInfo userInfo, long sourceId, String sourceType) throws SQLException;
  public abstract void deleteBySourceID(Connection connection, UserInfo userInfo, long sourceId, String sourceType) throws SQLException;
  public abstract long selectMaxId(UserInfo userInfo) throws SQLException;
  public abstract long selectMaxId(Connection connection, UserInfo userInfo) throws SQLException;
  public abstract void store(UserInfo userInfo, AppInboxVO vo) throws SQLException;
  public abstract void store(Connection connection, UserInfo userInfo, AppInboxVO vo) throws SQLException;
}
