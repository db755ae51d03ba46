/*
 * Reads attribute rows from the vis_entity_attribute table and turns each into an AttributeVO, or
 * into an AttributeInfo when the query also joins attr_type for the type name, class and display
 * level. Every operation comes in two overloads: the one without a Connection passes null to the
 * other. The other then opens a connection through getConnection, uses it and closes it in its
 * finally block, while a caller-supplied connection is used and left open. The create, remove and
 * store methods write nothing and only throw an SQLException carrying a message from the
 * resource/easVisualizer bundle. The AttributeInfo queries turn a NULL display level into 999, and
 * all but selectInfoById return only objects whose displayThisAttribute() is true.
 */
package com.norvono.attribute;

import com.norvono.dao.DAO;
import com.norvono.entityresolutionentitystate.EntityResolutionEntityStateVO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * Declared abstract, so instances come only from subclasses.
 */
public abstract class AttributeDefaultDAO extends DAO implements AttributeDAO {

  /**
   * AttributeDefaultDAO constructor
   */
  public AttributeDefaultDAO() {
  }

  /**
   * Passes key and dataSource unchanged to the DAO superclass constructor.
   */
  public AttributeDefaultDAO(String key, DataSource dataSource) {
    super(key, dataSource);
  }

  /**
   * Used to create new records in the database.
   */
  public void create(UserInfo userInfo, AttributeVO vo) throws SQLException {
    // A null connection tells the worker overload to open its own connection and close it
    // afterwards.
    create(null, userInfo, vo);
  }

  /**
   * Used to create new records in the database.
   */
  public void create(Connection con, UserInfo userInfo, AttributeVO vo) throws SQLException {
    // Creation is not supported: the method never touches the database and always throws, taking
    // its message from the CreateNotSupported key; if the bundle or key cannot be found,
    // ResourceBundle throws MissingResourceException instead.
    throw new SQLException(
      ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported"));

  }

  /** 
   * Used to find an existing record in the database.
   */
  public long findById(UserInfo userInfo, long entityId) throws SQLException {
    // Delegates with a null connection, so the call runs on a connection the worker opens and
    // closes itself.
    return findById(null, userInfo, entityId);
  }

  /** 
   * Used to find an existing record in the database.
   */
  public long findById(Connection con, UserInfo userInfo, long entityId) throws SQLException {
    // Stays -1 when no row matches, so -1 is the not-found result.
    long attrId = -1;

    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    StringBuffer whereClause = new StringBuffer();

    try {
      // Connection ownership rule: when con is null this method obtains the connection and must
      // also close it; otherwise it borrows the caller's connection.
      if (con == null) {
        connection = getConnection(userInfo);
      } else {
        connection = con;
      }

      // The statement comes from the chosen connection, so it runs in the caller's session when
      // con is supplied.
      statement = connection.createStatement();

      whereClause.append("SELECT attr_id AS id ");
      whereClause.append("FROM vis_entity_attribute ");
      whereClause.append("WHERE attr_id = ");
      // The argument is compared with attr_id, not entity_id, and appended to the SQL text as a
      // decimal long; findById(u, 42) therefore returns 42 when attribute row 42 exists and -1
      // otherwise.
      whereClause.append(entityId);

      resultSet = statement.executeQuery(whereClause.toString());

      // Only the first returned row is read; any further rows are ignored.
      if (resultSet.next()) {
        attrId = resultSet.getLong("id");
      }

    } finally {
      // Closing errors are caught and dropped so they neither hide an exception thrown in the try
      // block nor discard the computed result; the result set and statement are closed before the
      // connection.
      try {
        if (resultSet != null) {
          resultSet.close();
        }

        if (statement != null) {
          statement.close();
        }

        // The con == null test keeps a caller-supplied connection open, so a caller can run
        // several of these methods on one connection, for example inside its own transaction.
        if (connection != null && con == null) {
          connection.close();
        }
      } catch (SQLException e1) {
      }
    }

    return attrId;
  }

  /**
   * Gets an AttributeVO representation of the record.
   */
  public AttributeVO load(UserInfo userInfo, long attrId) throws SQLException {
    // Same delegation pattern: null means the worker owns the connection.
    return load(null, userInfo, attrId);
  }

  /**
   * Gets an AttributeVO representation of the record.
   */
  public AttributeVO load(Connection con, UserInfo userInfo, long attrId) throws SQLException {
    // Remains null when no row has the given attr_id, so callers must handle a null return.
    AttributeVO vo = null;

    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    StringBuffer sql = new StringBuffer();

    try {
      if (con == null) {
        connection = getConnection(userInfo);
      } else {
        connection = con;
      }

      statement = connection.createStatement();

      sql.append("SELECT ");
      sql.append("attribute.dsrc_acct_id, ");
      sql.append("attribute.attr_type_id, ");
      sql.append("attribute.attr_id, ");
      sql.append("attribute.entity_id, ");
      sql.append("attribute.attr_value, ");
      sql.append("attribute.attr_dt, ");
      sql.append("attribute.qc_stat, ");
      sql.append("attribute.valid_from_dt, ");
      sql.append("attribute.valid_thru_dt, ");
      sql.append("attribute.sys_create_dt, ");
      sql.append("attribute.sys_lstupd_dt, ");
      sql.append("attribute.sys_delete_dt, ");
      sql.append("attribute.sys_delete_stat ");

      sql.append("FROM vis_entity_attribute attribute ");

      // No sys_delete_dt filter is applied here, so unlike selectByEntityId this also loads an
      // attribute that carries a delete timestamp.
      sql.append("WHERE attribute.attr_id = ");
      sql.append(attrId);

      resultSet = statement.executeQuery(sql.toString());

      if (resultSet.next()) {
        // The sysDeleteStat argument is always the constant 0; the sys_delete_stat column is
        // selected but not read.
        vo = new AttributeVO(resultSet.getLong("attr_id"), // attrId,
          resultSet.getLong("dsrc_acct_id"), // dsrcAcctId
          resultSet.getShort("attr_type_id"), // attrTypeId
          (short) 0, // sysDeleteStat
          resultSet.getLong("entity_id"), // entityId
          resultSet.getString("attr_value"), // attrValue
          resultSet.getTimestamp("attr_dt"), // attrDt
          resultSet.getTimestamp("valid_from_dt"), // validFromDt
          resultSet.getTimestamp("valid_thru_dt"), // validThruDt
          resultSet.getTimestamp("sys_create_dt"), // sysCreateDt
          resultSet.getTimestamp("sys_lstupd_dt"), // sysLstupdDt
          resultSet.getTimestamp("sys_delete_dt"), // sysDeleteDt
          resultSet.getShort("qc_stat")); // qcStat
        // Cleared after construction so a freshly loaded object reads as unmodified.
        vo.dirtyFlag = false;
      }

    } finally {
      try {
        if (resultSet != null) {
          resultSet.close();
        }

        if (statement != null) {
          statement.close();
        }

        // The caller's connection survives the call; only a connection opened here is closed.
        if (connection != null && con == null) {
          connection.close();
        }

      } catch (SQLException e1) {
      }
    }

    return vo;
  }

  /**
   * Deletes a record.
   */
  public void remove(UserInfo userInfo, long attrId) throws SQLException {
    // Passes null, and the worker throws before it would need any connection.
    remove(null, userInfo, attrId);
  }

  /**
   * Deletes a record.
   */
  public void remove(Connection con, UserInfo userInfo, long attrId) throws SQLException {
    // Removal is not supported and always throws with the RemoveNotSupported message; no row is
    // deleted.
    throw new SQLException(
      ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported"));

  }

  /**
   * Returns a List of AttributeVO's that match the provided criteria.
   */
  public List selectByEntityId(UserInfo userInfo, long entityId) throws SQLException {
    return selectByEntityId(null, userInfo, entityId);
  }

  /**
   * Returns a List of AttributeVO's that match the provided criteria.
   */
  public List selectByEntityId(Connection con, UserInfo userInfo, long entityId)
    throws SQLException {
    // Returned empty, never null, when the entity has no live attributes.
    ArrayList vos = new ArrayList();

    Connection connection = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    StringBuffer sql = new StringBuffer();
    // Reused for each row; every iteration assigns a fresh object before adding it, so list
    // entries are distinct objects.
    AttributeVO vo = null;

    try {
      if (con == null) {
        connection = getConnection(userInfo);
      } else {
        connection = con;
      }

      sql.append("SELECT ");
      sql.append("attribute.dsrc_acct_id, ");
      sql.append("attribute.attr_type_id, ");
      sql.append("attribute.attr_id, ");
      sql.append("attribute.entity_id, ");
      sql.append("attribute.attr_value, ");
      sql.append("attribute.attr_dt, ");
      sql.append("attribute.qc_stat, ");
      sql.append("attribute.valid_from_dt, ");
      sql.append("attribute.valid_thru_dt, ");
      sql.append("attribute.sys_create_dt, ");
      sql.append("attribute.sys_lstupd_dt, ");
      sql.append("attribute.sys_delete_dt, ");
      sql.append("attribute.sys_delete_stat ");

      sql.append("FROM vis_entity_attribute attribute ");

      // Only rows without a sys_delete_dt are returned, sorted by attr_type_id and then
      // attr_value, so attributes of one type come out grouped.
      sql.append("WHERE entity_id = ? ");
      sql.append("AND sys_delete_dt IS NULL ");
      sql.append("ORDER BY attr_type_id, attr_value");

      statement = connection.prepareStatement(sql.toString());
      // The entity id is bound as parameter 1, the only placeholder in the statement.
      statement.setLong(1, entityId);

      resultSet = statement.executeQuery();

      // Each row becomes a new AttributeVO in query order; the same sysDeleteStat constant and
      // dirty-flag reset as in load apply.
      while (resultSet.next()) {
        vo = new AttributeVO(resultSet.getLong("attr_id"), // attrId,
          resultSet.getLong("dsrc_acct_id"), // dsrcAcctId
          resultSet.getShort("attr_type_id"), // attrTypeId
          (short) 0, // sysDeleteStat
          resultSet.getLong("entity_id"), // entityId
          resultSet.getString("attr_value"), // attrValue
          resultSet.getTimestamp("attr_dt"), // attrDt
          resultSet.getTimestamp("valid_from_dt"), // validFromDt
          resultSet.getTimestamp("valid_thru_dt"), // validThruDt
          resultSet.getTimestamp("sys_create_dt"), // sysCreateDt
          resultSet.getTimestamp("sys_lstupd_dt"), // sysLstupdDt
          resultSet.getTimestamp("sys_delete_dt"), // sysDeleteDt
          resultSet.getShort("qc_stat")); // qcStat
        vo.dirtyFlag = false;

        // Rows are appended in SQL order, so the list keeps the type-then-value sorting.
        vos.add(vo);
      }

    } finally {
      try {
        if (resultSet != null) {
          resultSet.close();
        }

        if (statement != null) {
          statement.close();
        }

        if (connection != null && con == null) {
          connection.close();
        }

      } catch (SQLException e1) {
      }
    }

    return vos;
  }

  /**
   * Returns a List of AttributeInfo's that match the provided criteria.
   */
  public List selectInfoByEntityId(UserInfo info, long entityId) throws SQLException {
    return selectInfoByEntityId(null, info, entityId);
  }

  /**
   * Returns a List of AttributeInfo's that match the provided criteria.
   */
  public List selectInfoByEntityId(Connection connection, UserInfo info, long entityId)
    throws SQLException {
    // Holds only the displayable AttributeInfo objects; empty when nothing matches or all rows are
    // filtered out.
    ArrayList infos = new ArrayList();

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    StringBuffer sql = new StringBuffer();
    AttributeInfo attrInfo = null;

    try {

      // Obtain database connection
      if (connection == null) {
        conn = getConnection(info);
      } else {
        conn = connection;
      }

      // Format sql
      sql.append("SELECT ");
      sql.append("attribute.dsrc_acct_id, ");
      sql.append("attribute.attr_type_id, ");
      sql.append("attribute.attr_id, ");
      sql.append("attribute.entity_id, ");
      sql.append("attribute.attr_value, ");
      sql.append("attribute.attr_dt, ");
      sql.append("attribute.qc_stat, ");
      sql.append("attribute.valid_from_dt, ");
      sql.append("attribute.valid_thru_dt, ");
      sql.append("attribute.sys_create_dt, ");
      sql.append("attribute.sys_lstupd_dt, ");
      sql.append("attribute.sys_delete_dt, ");
      sql.append("attribute.sys_delete_stat, ");
      // attr_type, attr_class and attr_display_level come from the joined attr_type table and fill
      // the AttributeInfo-only fields.
      sql.append("attr_type, ");
      sql.append("attr_class, ");
      sql.append("attr_display_level ");
      sql.append("FROM vis_entity_attribute attribute, attr_type ");
      // An inner join with attr_type: an attribute whose attr_type_id has no attr_type row is left
      // out of the result.
      sql.append("WHERE attribute.attr_type_id = attr_type.attr_type_id ");
      sql.append("AND entity_id = ? ");
      sql.append("AND sys_delete_dt IS NULL ");
      sql.append("ORDER BY attribute.attr_type_id, attr_value");

      // Obtain sql statement
      pstmt = conn.prepareStatement(sql.toString());

      // Pass parameters
      pstmt.setLong(1, entityId);

      // Execute sql statement
      rs = pstmt.executeQuery();

      while (rs.next()) {
        // attr_display_level is read with getInt, which yields 0 for an SQL NULL, so the
        // constructor receives 0 in that case until the check below corrects it.
        attrInfo = new AttributeInfo(rs.getLong("attr_id"), // attrId,
          rs.getLong("dsrc_acct_id"), // dsrcAcctId
          rs.getShort("attr_type_id"), // attrTypeId
          (short) 0, // sysDeleteStat
          rs.getLong("entity_id"), // entityId
          rs.getString("attr_value"), // attrValue
          rs.getTimestamp("attr_dt"), // attrDt
          rs.getTimestamp("valid_from_dt"), // validFromDt
          rs.getTimestamp("valid_thru_dt"), // validThruDt
          rs.getTimestamp("sys_create_dt"), // sysCreateDt
          rs.getTimestamp("sys_lstupd_dt"), // sysLstupdDt
          rs.getTimestamp("sys_delete_dt"), // sysDeleteDt
          rs.getShort("qc_stat"), // qcStat
          rs.getString("attr_type"), // type
          rs.getInt("attr_display_level"), // attr_display_level can be null
          rs.getString("attr_class")); // attr_class

        attrInfo.dirtyFlag = false;
        // Re-read the column so wasNull() refers to attr_display_level
        rs.getInt("attr_display_level");
        // A NULL display level becomes 999. Example: NULL gives getInt 0, wasNull is true and the
        // level is set to 999, so the attribute passes displayThisAttribute; a stored 0 keeps 0
        // and is filtered out.
        if (rs.wasNull()) {

          // setAttrDisplayLevel sets dirtyFlag back to true and fires a property change, so
          // objects whose level was NULL are returned dirty even though the flag was cleared
          // above.
          attrInfo.setAttrDisplayLevel(999);
        }

        // Only attributes with a display level above zero are added; levels of 0 or below are
        // dropped from the list.
        if (attrInfo.displayThisAttribute()) {
          infos.add(attrInfo);
        }
      }

    } finally {
      try {
        if (rs != null) {
          rs.close();
        }

        if (pstmt != null) {
          pstmt.close();
        }

        // As in the other methods, the connection is closed only when this method opened it.
        if (conn != null && connection == null) {
          conn.close();
        }

      } catch (SQLException e1) {
      }
    }

    return infos;
  }

  /**
   * Returns a List of AttributeInfo's that match the provided criteria.
   */
  public List selectInfoByEntityIdAndTypeId(UserInfo info, long entityId, short attrTypeId)
    throws SQLException {
    return selectInfoByEntityIdAndTypeId(null, info, entityId, attrTypeId);
  }

  /**
   * Returns a List of AttributeInfo's that match the provided criteria.
   */
  public List selectInfoByEntityIdAndTypeId(Connection connection, UserInfo info, long entityId,
    short attrTypeId) throws SQLException {

    ArrayList infos = new ArrayList();

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    StringBuffer sql = new StringBuffer();
    AttributeInfo attrInfo = null;

    try {

      // Obtain database connection
      if (connection == null) {
        conn = getConnection(info);
      } else {
        conn = connection;
      }

      // Format sql
      sql.append("SELECT ");
      sql.append("attribute.dsrc_acct_id, ");
      sql.append("attribute.attr_type_id, ");
      sql.append("attribute.attr_id, ");
      sql.append("attribute.entity_id, ");
      sql.append("attribute.attr_value, ");
      sql.append("attribute.attr_dt, ");
      sql.append("attribute.qc_stat, ");
      sql.append("attribute.valid_from_dt, ");
      sql.append("attribute.valid_thru_dt, ");
      sql.append("attribute.sys_create_dt, ");
      sql.append("attribute.sys_lstupd_dt, ");
      sql.append("attribute.sys_delete_dt, ");
      sql.append("attribute.sys_delete_stat, ");
      sql.append("attr_type, ");
      sql.append("attr_class, ");
      sql.append("attr_display_level ");
      sql.append("FROM vis_entity_attribute attribute, attr_type ");
      sql.append("WHERE attribute.attr_type_id = attr_type.attr_type_id ");
      sql.append("AND entity_id = ? ");
      sql.append("AND attribute.attr_type_id = ? ");
      sql.append("AND sys_delete_dt IS NULL ");
      // With a single type id selected, this ordering in effect sorts by attr_value alone.
      sql.append("ORDER BY attribute.attr_type_id, attr_value");

      // Obtain sql statement
      pstmt = conn.prepareStatement(sql.toString());

      // Pass parameters
      pstmt.setLong(1, entityId);
      // The short type id is widened to long for binding as parameter 2.
      pstmt.setLong(2, attrTypeId);

      // Execute sql statement
      rs = pstmt.executeQuery();

      // Rows map to AttributeInfo exactly as in selectInfoByEntityId.
      while (rs.next()) {
        attrInfo = new AttributeInfo(rs.getLong("attr_id"), // attrId,
          rs.getLong("dsrc_acct_id"), // dsrcAcctId
          rs.getShort("attr_type_id"), // attrTypeId
          (short) 0, // sysDeleteStat
          rs.getLong("entity_id"), // entityId
          rs.getString("attr_value"), // attrValue
          rs.getTimestamp("attr_dt"), // attrDt
          rs.getTimestamp("valid_from_dt"), // validFromDt
          rs.getTimestamp("valid_thru_dt"), // validThruDt
          rs.getTimestamp("sys_create_dt"), // sysCreateDt
          rs.getTimestamp("sys_lstupd_dt"), // sysLstupdDt
          rs.getTimestamp("sys_delete_dt"), // sysDeleteDt
          rs.getShort("qc_stat"), // qcStat
          rs.getString("attr_type"), // type
          rs.getInt("attr_display_level"), // attr_display_level can be null
          rs.getString("attr_class")); // attr_class

        attrInfo.dirtyFlag = false;
        // Re-read the column so wasNull() refers to attr_display_level
        rs.getInt("attr_display_level");
        // NULL display-level handling and its dirty-flag side effect are the same as in
        // selectInfoByEntityId.
        if (rs.wasNull()) {

          attrInfo.setAttrDisplayLevel(999);
        }
        if (attrInfo.displayThisAttribute()) {
          infos.add(attrInfo);
        }
      }

    } finally {
      try {
        if (rs != null) {
          rs.close();
        }

        if (pstmt != null) {
          pstmt.close();
        }

        if (conn != null && connection == null) {
          conn.close();
        }

      } catch (SQLException e1) {
      }
    }

    return infos;
  }

  /**
   * Returns a List of AttributeInfo's that match the provided criteria.
   */
  public List selectInfoByEntityIdAndValue(UserInfo info, long entityId, String attrValue)
    throws SQLException {
    return selectInfoByEntityIdAndValue(null, info, entityId, attrValue);
  }

  /**
   * Returns a List of AttributeInfo's that match the provided criteria.
   */
  public List selectInfoByEntityIdAndValue(Connection connection, UserInfo info, long entityId,
    String attrValue) throws SQLException {

    ArrayList infos = new ArrayList();

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    StringBuffer sql = new StringBuffer();
    AttributeInfo attrInfo = null;

    try {

      // Obtain database connection
      if (connection == null) {
        conn = getConnection(info);
      } else {
        conn = connection;
      }

      // Format sql
      sql.append("SELECT ");
      sql.append("attribute.dsrc_acct_id, ");
      sql.append("attribute.attr_type_id, ");
      sql.append("attribute.attr_id, ");
      sql.append("attribute.entity_id, ");
      sql.append("attribute.attr_value, ");
      sql.append("attribute.attr_dt, ");
      sql.append("attribute.qc_stat, ");
      sql.append("attribute.valid_from_dt, ");
      sql.append("attribute.valid_thru_dt, ");
      sql.append("attribute.sys_create_dt, ");
      sql.append("attribute.sys_lstupd_dt, ");
      sql.append("attribute.sys_delete_dt, ");
      sql.append("attribute.sys_delete_stat, ");
      sql.append("attr_type, ");
      sql.append("attr_class, ");
      sql.append("attr_display_level ");
      sql.append("FROM vis_entity_attribute attribute, attr_type ");
      sql.append("WHERE attribute.attr_type_id = attr_type.attr_type_id ");
      sql.append("AND entity_id = ? ");
      // attr_value must equal the argument exactly under the database's string comparison; no
      // pattern matching is done.
      sql.append("AND attr_value = ? ");
      sql.append("AND sys_delete_dt IS NULL ");
      sql.append("ORDER BY attribute.attr_type_id, attr_value");

      // Obtain sql statement
      pstmt = conn.prepareStatement(sql.toString());

      // Pass parameters
      pstmt.setLong(1, entityId);
      pstmt.setString(2, attrValue);

      // Execute sql statement
      rs = pstmt.executeQuery();
      while (rs.next()) {
        attrInfo = new AttributeInfo(rs.getLong("attr_id"), // attrId,
          rs.getLong("dsrc_acct_id"), // dsrcAcctId
          rs.getShort("attr_type_id"), // attrTypeId
          (short) 0, // sysDeleteStat
          rs.getLong("entity_id"), // entityId
          rs.getString("attr_value"), // attrValue
          rs.getTimestamp("attr_dt"), // attrDt
          rs.getTimestamp("valid_from_dt"), // validFromDt
          rs.getTimestamp("valid_thru_dt"), // validThruDt
          rs.getTimestamp("sys_create_dt"), // sysCreateDt
          rs.getTimestamp("sys_lstupd_dt"), // sysLstupdDt
          rs.getTimestamp("sys_delete_dt"), // sysDeleteDt
          rs.getShort("qc_stat"), // qcStat
          rs.getString("attr_type"), // type
          rs.getInt("attr_display_level"), // attr_display_level can be null
          rs.getString("attr_class")); // attr_class

        attrInfo.dirtyFlag = false;
        // Re-read the column so wasNull() refers to attr_display_level
        rs.getInt("attr_display_level");
        if (rs.wasNull()) {

          attrInfo.setAttrDisplayLevel(999);
        }
        // Same display filter as selectInfoByEntityId: a level of 0 or below excludes the
        // attribute.
        if (attrInfo.displayThisAttribute()) {
          infos.add(attrInfo);
        }
      }

    } finally {
      try {
        if (rs != null) {
          rs.close();
        }

        if (pstmt != null) {
          pstmt.close();
        }

        if (conn != null && connection == null) {
          conn.close();
        }

      } catch (SQLException e1) {
      }
    }

    return infos;
  }

  /**
   * selectInfoByEntityStateList
   */
  public List selectInfoByEntityStateList(UserInfo userInfo, List entityStates) throws SQLException {
    // Delegates with a null connection; the worker obtains and closes its own.
    return selectInfoByEntityStateList(null, userInfo, entityStates);
  }

  /**
   * Collects, for each entity state's dsrc_acct_id, the attributes created on or before that
   * state's er_date and not deleted by then, building one SELECT per state joined by UNION and
   * binding two timestamps per state.
   */
  public List selectInfoByEntityStateList(Connection con, UserInfo userInfo, List entityStates)
    throws SQLException {
    ArrayList attributeInfos = new ArrayList();
    Connection connection = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    StringBuffer sql = new StringBuffer();

    try {
      // isFirst puts UNION between branches but not before the first; with an empty entityStates
      // list the statement text holds only the ORDER BY clause.
      boolean isFirst = true;
      for (Iterator i = entityStates.iterator(); i.hasNext();) {
        // Each element must be an EntityResolutionEntityStateVO; any other type fails the cast
        // with ClassCastException before a connection is taken.
        EntityResolutionEntityStateVO vo = (EntityResolutionEntityStateVO) i.next();
        if (!isFirst) {
          sql.append(" UNION ");
        } else {
          isFirst = false;
        }
        sql.append("SELECT attribute.attr_id AS attr_id, ");
        sql.append("       attribute.dsrc_acct_id AS dsrc_acct_id, ");
        sql.append("       attribute.attr_type_id AS attr_type_id, ");
        sql.append("       attribute.entity_id AS entity_id, ");
        sql.append("       attribute.attr_value AS attr_value, ");
        sql.append("       attribute.attr_dt AS attr_dt, ");
        sql.append("       attribute.valid_from_dt AS valid_from_dt, ");
        sql.append("       attribute.valid_thru_dt AS valid_thru_dt, ");
        sql.append("       attribute.sys_create_dt AS sys_create_dt, ");
        sql.append("       attribute.sys_lstupd_dt AS sys_lstupd_dt, ");
        sql.append("       attribute.sys_delete_dt AS sys_delete_dt, ");
        sql.append("       attribute.qc_stat AS qc_stat, ");
        sql.append("       attr_type.attr_type AS attr_type, ");
        sql.append("       attr_type.attr_display_level AS attr_display_level, ");
        sql.append("       attr_type.attr_class AS attr_class ");
        sql.append("FROM vis_entity_attribute attribute, attr_type ");
        sql.append("WHERE attribute.attr_type_id = attr_type.attr_type_id");
        // The data-source account id is appended to the text as a number rather than bound, so
        // only the timestamps below use placeholders.
        sql.append(" AND dsrc_acct_id = ").append(vo.getDsrcAcctId());
        sql.append(" AND attribute.sys_create_dt <= ?");
        // Each branch keeps rows created at or before the state's timestamp and not deleted by
        // then: a row created 10:00 and deleted 12:00 is returned for an 11:00 state but not for a
        // 12:00 one.
        sql.append(" AND (attribute.sys_delete_dt IS NULL OR attribute.sys_delete_dt > ?)");
      }
      // The ORDER BY follows the last branch and sorts the whole union by output column names,
      // which is why every branch aliases its columns; UNION also removes duplicate rows, so an
      // attribute matched by two states appears once.
      sql.append(" ORDER BY attr_type_id, attr_value");

      // Obtain database connection
      if (con == null) {
        // The connection is obtained only after the SQL text is complete, so a null list or a bad
        // element fails before any connection is opened.
        connection = getConnection(userInfo);
      } else {
        connection = con;
      }

      // Obtain sql statement
      statement = connection.prepareStatement(sql.toString());
      // Pass parameters
      int bindVar = 1;
      // This loop must walk entityStates in the same order as the first one; each state fills two
      // placeholders. Example: three states give placeholders 1 to 6, and the third state's
      // er_date goes to 5 and 6.
      for (Iterator i = entityStates.iterator(); i.hasNext();) {
        EntityResolutionEntityStateVO vo = (EntityResolutionEntityStateVO) i.next();
        // er_date is copied into a Timestamp through its millisecond value, and that same instant
        // is bound to both of the state's comparisons.
        Timestamp ts = new Timestamp(vo.getEr_date().getTime());
        statement.setTimestamp(bindVar++, ts);
        statement.setTimestamp(bindVar++, ts);
      }
      // Execute sql statement
      resultSet = statement.executeQuery();
      // Process sql results
      while (resultSet.next()) {
        // Columns are read by the aliases defined in each branch; attr_display_level again reads
        // as 0 when NULL.
        AttributeInfo vo = new AttributeInfo(resultSet.getLong("attr_id"), // attrId,
          resultSet.getLong("dsrc_acct_id"), // dsrcAcctId
          resultSet.getShort("attr_type_id"), // attrTypeId
          (short) 0, // sysDeleteStat
          resultSet.getLong("entity_id"), // entityId
          resultSet.getString("attr_value"), // attrValue
          resultSet.getTimestamp("attr_dt"), // attrDt
          resultSet.getTimestamp("valid_from_dt"), // validFromDt
          resultSet.getTimestamp("valid_thru_dt"), // validThruDt
          resultSet.getTimestamp("sys_create_dt"), // sysCreateDt
          resultSet.getTimestamp("sys_lstupd_dt"), // sysLstupdDt
          resultSet.getTimestamp("sys_delete_dt"), // sysDeleteDt
          resultSet.getShort("qc_stat"), // qcStat
          resultSet.getString("attr_type"), // type
          resultSet.getInt("attr_display_level"), // attr_display_level can
          // be null
          resultSet.getString("attr_class")); // attr_class
        vo.dirtyFlag = false;
        // Re-read the column so wasNull() refers to attr_display_level
        resultSet.getInt("attr_display_level");
        if (resultSet.wasNull()) {
          // Default-value
          vo.setAttrDisplayLevel(999);
        }
        // The display-level default and filter match selectInfoByEntityId.
        if (vo.displayThisAttribute()) {
          attributeInfos.add(vo);
        }
      }// while
    } finally {
      try {
        if (resultSet != null) {
          resultSet.close();
        }
        if (statement != null) {
          statement.close();
        }
        if (connection != null && con == null) {
          connection.close();
        }
      } catch (SQLException sqle) {
      }
    }

    return attributeInfos;
  }

  /**
   * Delegates with a null connection, so the worker opens and closes its own.
   */
  public AttributeInfo selectInfoById(UserInfo info, long attrId) throws SQLException {
    return selectInfoById(null, info, attrId);
  }

  /**
   * Returns an AttributeInfo for the specified attrId.
   */
  public AttributeInfo selectInfoById(Connection connection, UserInfo info, long attrId)
    throws SQLException {
    AttributeInfo infoVO = null;

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    StringBuffer sql = new StringBuffer();

    try {

      // Obtain database connection
      if (connection == null) {
        conn = getConnection(info);
      } else {
        conn = connection;
      }

      // Format sql
      sql.append("SELECT ");
      sql.append("attribute.dsrc_acct_id, ");
      sql.append("attribute.attr_type_id, ");
      sql.append("attribute.attr_id, ");
      sql.append("attribute.entity_id, ");
      sql.append("attribute.attr_value, ");
      sql.append("attribute.attr_dt, ");
      sql.append("attribute.qc_stat, ");
      sql.append("attribute.valid_from_dt, ");
      sql.append("attribute.valid_thru_dt, ");
      sql.append("attribute.sys_create_dt, ");
      sql.append("attribute.sys_lstupd_dt, ");
      sql.append("attribute.sys_delete_dt, ");
      sql.append("attribute.sys_delete_stat, ");
      sql.append("attr_type, ");
      sql.append("attr_class, ");
      sql.append("attr_display_level ");
      sql.append("FROM vis_entity_attribute attribute, attr_type ");
      sql.append("WHERE attribute.attr_type_id = attr_type.attr_type_id ");
      // No delete-date condition and no displayThisAttribute check apply here, so a deleted or
      // hidden attribute is still returned; null comes back when attr_id matches nothing.
      sql.append("AND attr_id = ?");

      // Obtain sql statement
      pstmt = conn.prepareStatement(sql.toString());

      // Pass parameters
      pstmt.setLong(1, attrId);

      // Execute sql statement
      rs = pstmt.executeQuery();

      if (rs.next()) {
        // Built only for the first row; attr_id is matched exactly, so at most one object is
        // returned.
        infoVO = new AttributeInfo(rs.getLong("attr_id"), // attrId,
          rs.getLong("dsrc_acct_id"), // dsrcAcctId
          rs.getShort("attr_type_id"), // attrTypeId
          (short) 0, // sysDeleteStat
          rs.getLong("entity_id"), // entityId
          rs.getString("attr_value"), // attrValue
          rs.getTimestamp("attr_dt"), // attrDt
          rs.getTimestamp("valid_from_dt"), // validFromDt
          rs.getTimestamp("valid_thru_dt"), // validThruDt
          rs.getTimestamp("sys_create_dt"), // sysCreateDt
          rs.getTimestamp("sys_lstupd_dt"), // sysLstupdDt
          rs.getTimestamp("sys_delete_dt"), // sysDeleteDt
          rs.getShort("qc_stat"), // qcStat
          rs.getString("attr_type"), // type
          rs.getInt("attr_display_level"), // attr_display_level can be null
          rs.getString("attr_class")); // attr_class
        infoVO.dirtyFlag = false;
        // Re-read the column so wasNull() refers to attr_display_level
        rs.getInt("attr_display_level");
        // A NULL display level becomes 999 here too, which also leaves dirtyFlag set to true.
        if (rs.wasNull()) {
          // Default-value
          infoVO.setAttrDisplayLevel(999);
        }
      }

    } finally {
      try {
        if (rs != null) {
          rs.close();
        }

        if (pstmt != null) {
          pstmt.close();
        }

        if (conn != null && connection == null) {
          conn.close();
        }

      } catch (SQLException e1) {
      }
    }

    return infoVO;
  }

  /**
   * Used to store/update/delete records in the database.
   */
  public void store(UserInfo userInfo, AttributeVO vo) throws SQLException {
    // Delegates with a null connection like the other overloads without a Connection.
    store(null, userInfo, vo);
  }

  /**
   * Used to store/update/delete records in the database.
   */
  public void store(Connection con, UserInfo userInfo, AttributeVO vo) throws SQLException {
    // Storing is not supported and always throws with the StoreNotSupported message; the
    // AttributeVO is left untouched.
    throw new SQLException(
      ResourceBundle.getBundle("resource/easVisualizer").getString("StoreNotSupported"));
  }
}
