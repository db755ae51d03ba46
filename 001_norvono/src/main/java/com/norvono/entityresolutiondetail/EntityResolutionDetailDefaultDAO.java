/*
 * Loads entity-resolution detail rows from er_detail as lists of EntityResolutionDetailVO, keyed
 * by conflict id, by conflict and entity, by resolution (relation) id, by er id and entity, or by
 * search result id. Each lookup comes in two overloads: the one without a Connection passes null,
 * so the full overload opens its own connection through getConnection(userInfo) and closes it in
 * its finally block. A connection supplied by the caller is used but left open for the caller to
 * close. Every query keeps only rows with score_adjustment >= 0, and each VO built is given
 * dirtyFlag = false before it is added to the list.
 */
package com.norvono.entityresolutiondetail;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * Default implementation of EntityResolutionDetailDAO.
 *
 */
public abstract class EntityResolutionDetailDefaultDAO
extends DAO
implements EntityResolutionDetailDAO {


  public EntityResolutionDetailDefaultDAO() {
  }

  public EntityResolutionDetailDefaultDAO(String id, DataSource dataSource) {
    super(id, dataSource);
  }
  

  /**
   * Calls selectByConflictId(Connection, UserInfo, conflictId) without a connection.
   * 
   * @param userInfo the UserInfo object
   * @param conflictId the conflict id
   * @return List of ER Details.
   */
  public List selectByConflictId(UserInfo userInfo, long conflictId) 
  throws SQLException {
    // A null connection tells the full overload to open, and later close, a connection of its own.
    return selectByConflictId(null, userInfo, conflictId);
  }


  /**
   * Select list of details related to particular conflict overview record.
   * 
   * @param conflictId the conflict id
   * @return List of ER Details.
   */
  public List selectByConflictId(Connection conn, UserInfo userInfo, long conflictId) throws SQLException {

    // Returned as is, empty, when the query matches no rows.
    List list = new ArrayList();
    Connection ownConn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {


        // Ownership is decided here: ownConn is closed in the finally block only when conn was
        // null, that is, only when this method opened it.
        if(conn==null) {
          ownConn = getConnection(userInfo );
        } else {
          ownConn = conn;
        }
        // The OR accepts either orientation of the conflict relationship. The matched entity may
        // be the child while the history assigned the record to the parent, or the reverse. So a
        // detail is found whichever side of the pair it matched.
        String sql = "SELECT d.* " +
             "FROM er_detail d, sep_conflict_rel r , er_history h " +
             "WHERE d.er_id = r.match_id AND d.er_id = h.er_id and ((d.matched_entity_id = r.child_entity_id and h.assigned_entity_id = r.parent_entity_id) " +
             "or (d.matched_entity_id=r.parent_entity_id and h.assigned_entity_id = r.child_entity_id )) and r.conflict_id = ? " +
             "AND d.score_adjustment >= 0";

      ps = ownConn.prepareStatement(sql);
      ps.setLong(1, conflictId);

      rs = ps.executeQuery();

      while (rs.next()) {

        // Uses the nine-argument constructor, so no assigned entity id is passed even though
        // er_history is joined.
        EntityResolutionDetailVO vo =
          new EntityResolutionDetailVO(
            rs.getLong("er_id"),
            rs.getLong("matched_acct_id"),
            rs.getLong("matched_entity_id"),
            rs.getString("matched_type"),
            rs.getLong("matched_key_id"),
            rs.getLong("inbound_key_id"),
            rs.getString("precision_desc"),
            rs.getFloat("match_precision"),
            rs.getFloat("score_adjustment"));

       // Marks the freshly read value object as unchanged relative to its stored row.
       vo.dirtyFlag = false;
        list.add(vo);
      }
    } finally {
      // close resources
      try {
        if (rs!=null) rs.close();
        if (ps!=null) ps.close();
        // SQLExceptions thrown while closing are swallowed, so any exception from the query itself
        // is what reaches the caller.
        if (ownConn!=null && conn==null) ownConn.close();
      } catch (SQLException e){}
    }

    return list;
  }


  /**
   * 
   * Calls selectByConflictIdAndEntityId(Connection, UserInfo, conflictId, entityId, parentAssigned_entityID)
   * without a connection.
   * 
   * @param userInfo the UserInfo object
   * @param conflictId the conflict id
   * @param entityId the entity id
   * @return List of ER Details.
   */
  public List selectByConflictIdAndEntityId(UserInfo userInfo, long conflictId, long entityId, long parentAssigned_entityID) throws SQLException {
    // Passes null so the full overload manages its own connection.
    return selectByConflictIdAndEntityId(null, userInfo, conflictId, entityId, parentAssigned_entityID);
  }


  /**
   * Select list of details related to particular conflict overview record and specific entity resolution.
   *
   * @param conflictId the conflict id
   * @param entityId the entity id
   * @return List of ER Details.
   */

  public List selectByConflictIdAndEntityId(Connection conn, UserInfo userInfo, long conflictId, long entityId, long parentAssigned_entityID)
  throws SQLException {

    List list = new ArrayList();
    Connection ownConn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    // Both stay at -1 when vis_sep_test_id has no row for the conflict, which leads to the
    // empty-list return below.
    long sep_conflictId = -1;
    int degreeOfSeparation = -1;
    
    try {

      if( conn==null ) {
        ownConn = getConnection(userInfo );
      } else {
        ownConn = conn;
      }
      
      // should only be one record returned.
      String sql = "SELECT sep_test_id, degree_of_sep " +
        "FROM vis_sep_test_id " +
        "WHERE conflict_id = ? ";
      ps = ownConn.prepareStatement(sql);
      ps.setLong(1, conflictId );
      rs = ps.executeQuery();
      
      // Only the first row is read; any further rows are ignored.
      if(rs.next()) {
        sep_conflictId = rs.getLong("sep_test_id");
        degreeOfSeparation = rs.getInt("degree_of_sep");
      }
      
      // The first statement and result set are closed and nulled here. Nulling keeps the finally
      // block from closing them again if the second query fails, and it frees ps for reuse.
      rs.close();
      rs = null;
      ps.close();
      ps = null;
      
      // Degree 0 reads the detail whose er_id is the separation test id and whose matched entity
      // is entityId. The correlated subquery supplies assigned_entity_id under the same
      // either-orientation rule, and parentAssigned_entityID is not used in this branch. Example:
      // conflict 7 with sep_test_id 40 and degree 0, with entityId 5, returns the er_detail rows
      // with er_id 40 and matched_entity_id 5. If no history row fits, the subquery yields NULL
      // and getLong later reports 0.
      if (degreeOfSeparation == 0 ){
      
        sql = 
          "SELECT d.*, (select h.assigned_entity_id from er_history h, sep_conflict_rel r where r.conflict_id = ? and d.er_id = h.er_id and ((d.matched_entity_id = r.child_entity_id and h.assigned_entity_id = r.parent_entity_id) or " +
          "(d.matched_entity_id=r.parent_entity_id and h.assigned_entity_id = r.child_entity_id )) ) as assigned_entity_id " +
          "FROM er_detail d " +
          "WHERE d.er_id = ? AND d.matched_entity_id = ? " + 
          "AND d.score_adjustment >= 0 "; 
        ps = ownConn.prepareStatement(sql);
        ps.setLong(1, conflictId);
        ps.setLong(2, sep_conflictId);
        ps.setLong(3, entityId );
      }
      else if (degreeOfSeparation > 0){
        sql = "SELECT d.*, h.assigned_entity_id " +
           "FROM er_detail d, sep_conflict_rel r, sep_conflict sc, er_history h " +
           "WHERE d.er_id = r.match_id AND d.er_id = h.er_id and ((d.matched_entity_id = r.child_entity_id " + 
           "and h.assigned_entity_id = r.parent_entity_id) or  (d.matched_entity_id=r.parent_entity_id and h.assigned_entity_id = r.child_entity_id )) " +
           "and r.conflict_id = ? AND d.score_adjustment >= 0 and r.parent_entity_id =? and r.child_entity_id = ? " +
           "and sc.conflict_id = r.conflict_id AND sc.degree_of_sep > 0";
          
              ps = ownConn.prepareStatement(sql);
              ps.setLong(1, conflictId);

              // Binding order: entityId goes to r.parent_entity_id and parentAssigned_entityID
              // goes to r.child_entity_id.
              ps.setLong(2, entityId );
              ps.setLong(3, parentAssigned_entityID);

      } else {
        // no separation test found for this conflict
        return list;
      }
        
      // Reached with ps prepared by one of the two branches. For a negative degree the method has
      // already returned, and that early return still runs the finally block, which closes an
      // owned connection.
      rs = ps.executeQuery();

      while (rs.next()) {

        // Ten-argument constructor, carrying the assigned entity id selected by either branch.
        EntityResolutionDetailVO vo =
          new EntityResolutionDetailVO(
            rs.getLong("er_id"),
            rs.getLong("matched_acct_id"),
            rs.getLong("matched_entity_id"),
            rs.getString("matched_type"),
            rs.getLong("matched_key_id"),
            rs.getLong("inbound_key_id"),
            rs.getString("precision_desc"),
            rs.getFloat("match_precision"),
            rs.getFloat("score_adjustment"),
            rs.getLong("assigned_entity_id"));

        vo.dirtyFlag = false;
        list.add(vo);
      }
    } finally {
      // close resources
      try {
        // Only resources still open are closed; the first query's rs and ps were nulled above, so
        // they are skipped here.
        if (rs!=null) rs.close();
        if (ps!=null) ps.close();
        if (ownConn!=null && conn==null) ownConn.close();
      } catch (SQLException e){}
    }

    return list;
  }


  /**
   * 
   * Calls selectByResolutionId(Connection, UserInfo, resolutionId) without a connection.
   * 
   * @param userInfo the UserInfo object
   * @param resolutionId the resolution id
   * @return List of ER Details.
   */
  public List selectByResolutionId(UserInfo userInfo, long resolutionId)
  throws SQLException {
    // Passes null so the called overload opens and closes its own connection.
    return selectByResolutionId(null, userInfo, resolutionId);
  }


  /**
   * 
   * Select details related to particular resolution id.
   *
   * @param resolutionId the resolution id
   * @return List of ER Details.
   */
  public List selectByResolutionId(Connection conn, UserInfo userInfo, long resolutionId)
  throws SQLException {

    List list = new ArrayList();
    Connection ownConn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {

      if( conn==null ) {
        ownConn = getConnection(userInfo );
      } else {
        ownConn = conn;
      }

      // Each fragment ends in a space so the appended pieces join into valid SQL.
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT e.er_id, e.matched_acct_id, e.matched_entity_id, ");
      sql.append("e.matched_type, e.matched_key_id, e.inbound_key_id, ");
      sql.append("e.precision_desc, e.match_precision, e.score_adjustment, ");
      sql.append("h.assigned_entity_id ");

      // sep_relations stands in for the conflict tables here. Its relation_id is matched against
      // resolutionId, and entity_id/relto_id take the two sides of the pair under the same
      // either-orientation rule.
      sql.append("FROM er_detail e, sep_relations r, er_history h ");

      sql.append("WHERE e.score_adjustment >= 0 AND e.er_id = r.match_id ");
      sql.append("AND e.er_id = h.er_id AND ");
      sql.append("((e.matched_entity_id = r.entity_id AND h.assigned_entity_id = r.relto_id) OR ");
      sql.append("(e.matched_entity_id = r.relto_id AND h.assigned_entity_id = r.entity_id)) AND ");
      sql.append("r.relation_id = ? ");

      // The resolution id is the statement's only parameter.
      ps = ownConn.prepareStatement(sql.toString());
      ps.setLong(1, resolutionId );

      rs = ps.executeQuery();

      while (rs.next()) {

        EntityResolutionDetailVO vo =
          new EntityResolutionDetailVO(
            rs.getLong("er_id"),
            rs.getLong("matched_acct_id"),
            rs.getLong("matched_entity_id"),
            rs.getString("matched_type"),
            rs.getLong("matched_key_id"),
            rs.getLong("inbound_key_id"),
            rs.getString("precision_desc"),
            rs.getFloat("match_precision"),
            rs.getFloat("score_adjustment"),
            rs.getLong("assigned_entity_id"));

        // As in the other lookups, the value object is marked unchanged before it is returned.
        vo.dirtyFlag = false;

              list.add(vo);
      }
    } finally {
      // close resources
      try {
        if (rs!=null) rs.close();
        if (ps!=null) ps.close();
        // The connection is closed only when this method opened it; a caller's connection stays
        // open.
        if (ownConn!=null && conn==null) ownConn.close();
      } catch (SQLException e){}
    }

    return list;
  }


    /**
   * Calls selectByERIdAndEntityId( Connection, UserInfo, erId, entityId) without a connection.
   * 
     * @param userInfo the UserInfo object
     * @param erId the er id
     * @param entityId the entity id
   * @return ArrayList of ER Details.
     */
  public List selectByERIdAndEntityId( UserInfo userInfo, long erId, long entityId )
  throws SQLException {
    // Passes null so the called overload manages its own connection.
    return selectByERIdAndEntityId( null, userInfo, erId, entityId);
  }


    /**
     * Select details for a particular er id and matched entity id.
     * 
     * @param erId the er id
     * @param entityId the entity id
     * @return ArrayList of ER Details.
     */
  public List selectByERIdAndEntityId( Connection conn, UserInfo userInfo, long erId, long entityId )
    throws SQLException
    {

        List list = new ArrayList();
        Connection ownConn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {

            if( conn == null ){
              ownConn = getConnection( userInfo );
          } else {
              ownConn = conn;
          }

            // Reads er_detail alone, with no history join, so rows must match both er_id and
            // matched_entity_id. No assigned entity id is available.
            String sql = "SELECT * " +
                         "FROM er_detail " +
                         "WHERE er_id = ? AND matched_entity_id = ? " +
                         "AND score_adjustment >= 0";

            ps = ownConn.prepareStatement( sql );

            ps.setLong( 1, erId );
            ps.setLong( 2, entityId );

            rs = ps.executeQuery();

            while ( rs.next() )
            {

                // The nine-argument constructor fits, because the single-table query has no
                // assigned_entity_id column to supply.
                EntityResolutionDetailVO vo = new EntityResolutionDetailVO(
                 rs.getLong("er_id"),
                    rs.getLong( "matched_acct_id"),
                    rs.getLong( "matched_entity_id"),
                    rs.getString( "matched_type"),
                    rs.getLong( "matched_key_id"),
                    rs.getLong( "inbound_key_id"),
                 rs.getString("precision_desc"),
                    rs.getFloat( "match_precision"),
                    rs.getFloat( "score_adjustment"));


                vo.dirtyFlag = false;
                list.add( vo );
        }
      }
      finally
      {
          // close resources
          try {
              if ( rs != null ) rs.close();
              if ( ps != null ) ps.close();
              // A close failure is swallowed, so it never replaces the list being returned or an
              // exception already thrown.
              if ( ownConn != null && conn == null) ownConn.close();
          } catch (SQLException e) { }
      }

      return list;
     }

     /**
      * Calls selectBySearchResultId(Connection, UserInfo, searchResultId) without a connection.
      * 
      * @param userInfo the UserInfo object
      * @param searchResultId the search result id
      * @return ArrayList of ER Details.
      */
     public List selectBySearchResultId( UserInfo userInfo, long searchResultId )
     throws SQLException
     {
         // Passes null so the called overload opens and closes its own connection.
         return selectBySearchResultId( null, userInfo, searchResultId);
     }


     /**
      * Select all results for a particular search result id.
      * 
      * @param searchResultId the search result id
      * @return ArrayList of ER Details.
      */
     public List selectBySearchResultId( Connection conn, UserInfo userInfo, long searchResultId )
     throws SQLException
     {
         List list = new ArrayList();
         Connection ownConn = null;
         PreparedStatement ps = null;
         ResultSet rs = null;

         try
         {
           
             if( conn == null )
             {
                 ownConn = getConnection( userInfo );
             }
             else
             {
                 ownConn = conn;
             }

      
       // Joins search_result on er_id. A detail qualifies when it matched the result's matched
       // entity while history assigned the search entity, or the other way round.
       StringBuffer sql = new StringBuffer();
       sql.append("SELECT d.*, h.assigned_entity_id ");
       sql.append("FROM er_detail d, search_result r, er_history h ");
       sql.append("WHERE d.score_adjustment >= 0 AND d.er_id = r.er_id AND ");
       sql.append("d.er_id = h.er_id AND ");
       sql.append("((d.matched_entity_id = r.matched_entity_id and h.assigned_entity_id = r.search_entity_id) "); 
       sql.append("or (d.matched_entity_id = r.search_entity_id and h.assigned_entity_id = r.matched_entity_id )) ");
       // The search result id is bound as the only parameter below.
       sql.append("and r.search_result_id = ?"); 
  
             ps = ownConn.prepareStatement( sql.toString() );
             ps.setLong( 1, searchResultId );
             rs = ps.executeQuery();

             while ( rs.next() )
             {
              // Ten-argument constructor, including assigned_entity_id from er_history.
              EntityResolutionDetailVO vo = new EntityResolutionDetailVO(
                rs.getLong("er_id"),
                rs.getLong( "matched_acct_id"),
                rs.getLong( "matched_entity_id"),
                rs.getString( "matched_type"),
                rs.getLong( "matched_key_id"),
                rs.getLong( "inbound_key_id"),
                rs.getString("precision_desc"),
                rs.getFloat( "match_precision"),
                rs.getFloat( "score_adjustment"),
                rs.getLong( "assigned_entity_id"));

                 vo.dirtyFlag = false;
                 list.add( vo );
             }
         }
         finally
         {
             // close resources
             try {
                 if ( rs != null ) rs.close();
                 if ( ps != null ) ps.close();
                 // Close failures are ignored, and the connection is closed only when it was
                 // opened here.
                 if ( ownConn != null && conn == null) ownConn.close();
             } catch (SQLException e) { }
         }

         return list;
     }

}
