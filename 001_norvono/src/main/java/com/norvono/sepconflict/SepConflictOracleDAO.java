/*
 * Produces Oracle text for the same two conflict-rule inbox queries and binds their parameters,
 * passing other query ids to the inherited default DAO. Row caps use a ROWNUM <= ? test on a
 * nested select, so the limit is a bound parameter rather than text. The rows argument is
 * therefore only forwarded to the parent for other ids. setSQLConflictRuleIDAndRows fills a
 * statement prepared from that text: it uses the rule-id layout when degreesOfSeparation is 1 or
 * less and the Dsn layout otherwise, and it binds appRolesToView in the last position.
 */
package com.norvono.sepconflict;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import javax.sql.DataSource;

public final class SepConflictOracleDAO extends SepConflictDefaultDAO
{  
  /**
   * Runs only the parent's no-argument constructor, so no driver name or data source is supplied.
   */
  public SepConflictOracleDAO()
  {
  }
  
  /**
   * Hands the driver name and data source to the parent, which keeps them.
   */
  public SepConflictOracleDAO (String DBDriver, DataSource dataSource)
  {
    super (DBDriver, dataSource);
  }
  
   /**
    * Retrieves the appropriate SQL statement.
    *
    * @param rows The number of rows to return.
    * @return The appropriate SQL statement based on the given query id.
    */
  public String getSQLStatement(String queryId, Object rows)
  {
    if("selectUnassignedInfoByConflictRuleId".equalsIgnoreCase(queryId))
    {
      // ROWNUM is tested in a select that wraps the filtered t1, so the cap counts only matching
      // rows. Placeholders in order: rule id, mm rule id, relationship score, likeness score,
      // status, app user, then the row limit.
      return "SELECT t2.*, conflict_rules_desc, " +
          "(SELECT COUNT(*) FROM vis_relatedentities WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
          "(SELECT COUNT(*) FROM vis_relatedentities WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
          "FROM (SELECT * FROM (SELECT * " +
          "FROM vis_conflict_mmr_id " +
          "WHERE conflict_rule_id = ? AND " +
          				"degree_of_sep < 2 and "
      		  					+ "mm_rule_id = ? and "
                    + "weak_rel_score= ? and "
                    + "weak_like_score= ? AND "
                                           + "conflict_stat = ? " +
          "AND (app_group IN (select app_group from app_user_group where app_user = ?))  " +
          ") t1 WHERE ROWNUM <= ?) t2, conflict_rules " +
          "WHERE conflict_rule_id = conflict_rules_id" ;
    }
    else if("selectUnassignedInfoByConflictRuleIdDsn".equalsIgnoreCase(queryId))
    {
        // The Dsn form compares path_strength directly as a number rather than as text.
        // Placeholders in order: rule id, degree, path strength, status, relationship score,
        // likeness score, app user, row limit.
        return "SELECT t2.*, conflict_rules_desc, " +
        "(SELECT COUNT(*) FROM vis_relatedentities WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
        "(SELECT COUNT(*) FROM vis_relatedentities WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
        "FROM (SELECT * FROM (SELECT * " +
        "FROM vis_conflict_mmr_id " +
        "WHERE conflict_rule_id = ? AND " +
                                "degree_of_sep = ? and path_strength=? AND " + 
                                           "conflict_stat = ? and " +
                                           "weak_rel_score = ? and "   + 
                                           "weak_like_score = ? " +
        "and (app_group IN (select app_group from app_user_group where app_user = ?)) " +
        ") t1 WHERE ROWNUM <= ?) t2, conflict_rules " +
        "WHERE conflict_rule_id = conflict_rules_id";
    }
    // Other ids go to the parent with the row argument unchanged.
    return super.getSQLStatement(queryId,rows);
  }

    
    /**
     * rows, fromDate and toDate are not read here; the row limit and date range stay as ?
     * placeholders, and only a non-null severity is written into the text.
     */
    public String getSQLStatement(String queryId, Object rows, Date fromDate,Date toDate, String severity)
    {
        // Binds: rule id, mm rule id, relationship score, likeness score, status, start date, end
        // date, app user, row limit. t1 is ordered by conflict_dt DESC before ROWNUM is taken, so
        // the newest matching rows are the ones kept.
        if("selectUnassignedInfoByConflictRuleId".equalsIgnoreCase(queryId))
        {
            return new StringBuffer().
            append("SELECT t2.*, conflict_rules.conflict_rules_desc, " +
              "   (SELECT COUNT(*) " +
              "    FROM vis_relatedentities " +
              "    WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
              "   (SELECT COUNT(*) " +
              "    FROM vis_relatedentities " +
              "    WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
              "FROM    (SELECT * " +
              "    FROM (SELECT * " +
              "          FROM VIS_INBOX_ROLE_ALERT " +
              "          WHERE conflict_rule_id = ? AND " +
              "                degree_of_sep < 2 and " +
              "                mm_rule_id = ? and " +
              "                weak_rel_score = ? and " +
              "                weak_like_score = ? AND " +
              "                conflict_stat = ? AND " +
              "                ? <= CONFLICT_DT and " +
              "                CONFLICT_DT <= ? and ").
            // the severity is inlined as a literal, so quotes are doubled
            append(((severity != null) ? "conflict_rules_sev = '" + severity.replace("'", "''") + "' and " : "")).
            append("               (app_group IN (select app_group from app_user_group where app_user = ?)) ORDER BY conflict_dt DESC ) t1 ").
            append("    WHERE ROWNUM <= ?) t2, ").
            append("    conflict_rules ").
            append("WHERE conflict_rule_id = conflict_rules_id ").
            append("ORDER BY conflict_dt DESC").toString();
        }
        else if("selectUnassignedInfoByConflictRuleIdDsn".equalsIgnoreCase(queryId))
        {
            // This Dsn form has no weak_rel_score test, so its placeholders run rule id, degree,
            // path strength, status, likeness score, start, end, app user, row limit.
            return new StringBuffer().
            append("SELECT t2.*, conflict_rules.conflict_rules_desc, " +
            "   (SELECT COUNT(*) " +
            "    FROM vis_relatedentities " +
            "    WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
            "   (SELECT COUNT(*) " +
            "    FROM vis_relatedentities " +
            "    WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
            "FROM   (SELECT * " +
            "   FROM (SELECT * " +
            "         FROM VIS_INBOX_ROLE_ALERT " +
            "         WHERE conflict_rule_id = ? AND " +
            "               degree_of_sep = ? and " +
            "               path_strength=? AND " + 
            "               conflict_stat = ? and " +
            "               weak_like_score = ? and " +
            "                ? <= CONFLICT_DT and " +
            "                CONFLICT_DT <= ? and ").
            append(((severity != null) ? "conflict_rules_sev = '" + severity.replace("'", "''") + "' and " : "")).
            append("              (app_group IN (select app_group from app_user_group where app_user = ?)) ORDER BY conflict_dt DESC ) t1 ").
            append("   WHERE ROWNUM <= ?) t2, ").
            append("   conflict_rules ").
            append("WHERE conflict_rule_id = conflict_rules_id ").
            append("ORDER BY conflict_dt DESC").toString();
        }
        // Other ids go to the parent's two-argument lookup, so the date range and severity are not
        // applied to them.
        return super.getSQLStatement(queryId,rows);
    }

    /**
     * A score of -2 takes no position, and every later value moves down one. startDTime and
     * endDTime must be non-null, because getTime is called on both.
     */
    public void setSQLConflictRuleIDAndRows (PreparedStatement stmt, long conflictID, long mmRuleID, 
                                    float relScore, float likeScore, float pathStrn, String status, 
                                    long degreesOfSeparation,long appRolesToView, Date startDTime, Date endDTime, String severity)

    throws SQLException
    {
        int index;
        if (degreesOfSeparation <= 1)
        {
            stmt.setLong(1, conflictID);
            stmt.setLong(2, mmRuleID);
            // index moves forward one step per slot and steps back one when a score is skipped.
            // Example: with both scores set, 3 holds relationship, 4 likeness, 5 status, 6 start,
            // 7 end, 8 severity and 9 appRolesToView; with only relScore at -2, likeness moves to
            // 3 and appRolesToView to 8; with both at -2, status sits at 3.
            index = 3;
            if (relScore != -2f){
                stmt.setFloat(index, relScore);  
            } else {
                index--;
            }
            index++;
            if (likeScore != -2f) {   
                stmt.setFloat(index, likeScore);       
            } else {
                index--;
            }
            index++;
            stmt.setString(index, status);
            Timestamp st = new Timestamp(startDTime.getTime());
            index++;
            stmt.setTimestamp(index, st);
            Timestamp ed = new Timestamp(endDTime.getTime());
            index++;
            stmt.setTimestamp(index, ed);
            index++;
            stmt.setString(index, severity);
            index++;
            stmt.setLong(index, appRolesToView);  
        } 
        else 
        {
            // Nine positions matching the Dsn form, eight when a -2 likeness score has no "?".
            // pathStrn is bound as a plain float here.
            stmt.setLong(1, conflictID);
            stmt.setLong(2, degreesOfSeparation);
            stmt.setFloat(3, pathStrn);	
            stmt.setString(4, status);
            index = 5;
            if (likeScore != -2f) {
                stmt.setFloat(index++, likeScore);
            }
            // With a likeness score the tail is 5 likeness, 6 start, 7 end, 8 severity, 9
            // appRolesToView; with -2 it runs from 5 start through 8 appRolesToView.
            stmt.setTimestamp(index++, new Timestamp(startDTime.getTime()));
            stmt.setTimestamp(index++, new Timestamp(endDTime.getTime()));
            stmt.setString(index++, severity);
            stmt.setLong(index, appRolesToView);

        }
    }

}
