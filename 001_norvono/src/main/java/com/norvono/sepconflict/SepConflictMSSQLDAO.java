/*
 * Builds SQL Server text for two conflict-rule inbox queries and binds their parameters, passing
 * any other query id to the inherited default DAO. The getSQLStatement overloads produce the
 * statement text, with the row cap written straight into a TOP clause. setSQLConflictRuleIDAndRows
 * then fills the ? positions of a statement prepared from that text, so the positions it fills
 * have to line up with the placeholders of the form that was chosen. The binder picks its layout
 * from degreesOfSeparation: 1 or less follows the rule-id form, anything higher follows the Dsn
 * form.
 */
package com.norvono.sepconflict;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import javax.sql.DataSource;

public final class SepConflictMSSQLDAO extends SepConflictDefaultDAO
{

	/**
	 * Runs only the parent's no-argument constructor, so no driver name or data source is
	 * supplied.
	 */
	public SepConflictMSSQLDAO()
	{
  }


  /**
   * Hands the driver name and data source to the parent, which keeps them.
   */
  public SepConflictMSSQLDAO (String DBDriver, DataSource dataSource)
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
      // The inner select caps rows with TOP and filters by rule id, mm rule id, both weak scores,
      // status and the app user's groups. The outer query joins conflict_rules for the description
      // and counts each entity's relations, whether the entity appears as entity_id or as
      // relto_id. Placeholders in order: rule id, mm rule id, relationship score, likeness score,
      // status, app user.
      StringBuffer query = new StringBuffer();
      query.append("SELECT t2.*, conflict_rules_desc, " +
          "(SELECT COUNT(*) FROM vis_relatedentities WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
          "(SELECT COUNT(*) FROM vis_relatedentities WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
          "FROM (SELECT top ROWS_TO_RETURN * FROM VIS_CONFLICT_MMR_ID ");
      query.append("WHERE conflict_rule_id = ? AND "
                          + "degree_of_sep < 2 and "
      		  			  + "mm_rule_id = ? and "
                    + "weak_rel_score= ? and "
                    + "weak_like_score= ? AND "
                          + "conflict_stat = ? ");
      query.append("AND (app_group IN (select app_group from app_user_group where app_user = ?)) ) t2, conflict_rules " +
      "WHERE conflict_rule_id = conflict_rules_id");
			String q = query.toString();
			// A row count given as anything but a Long, such as null or an Integer, falls back to
			// DEFAULT_ROWS_TO_RETURN.
			if (!(rows instanceof Long)) {
				rows = DEFAULT_ROWS_TO_RETURN;
			}
			
		    // replaceAll reads its first argument as a regex, but the placeholder has no special
		    // characters, so it matches literally; for example, rows 25L yields "SELECT top 25 *".
		    return q.replaceAll("ROWS_TO_RETURN", ((Long)rows).toString());
		}
		else if("selectUnassignedInfoByConflictRuleIdDsn".equalsIgnoreCase(queryId))
		{
		    StringBuffer query = new StringBuffer();
		    query.append("SELECT t2.*, conflict_rules_desc, " +
		        "(SELECT COUNT(*) FROM vis_relatedentities WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
		        "(SELECT COUNT(*) FROM vis_relatedentities WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
				"FROM (SELECT top ROWS_TO_RETURN * FROM vis_conflict_mmr_id ");
			// The Dsn form matches the degree exactly and compares path strength as text after a
			// CAST to VARCHAR. Placeholders in order: rule id, degree, path strength, status,
			// relationship score, likeness score, app user.
			query.append("WHERE conflict_rule_id = ? and "
					             + "degree_of_sep = ? and "
					             + "(CAST(path_strength as VARCHAR) = ?) AND "
		               + "conflict_stat = ? and "
					             + "weak_rel_score = ? and "
					             + "weak_like_score = ? ");
			query.append("AND (app_group IN (select app_group from app_user_group where app_user = ?)) ) t2, conflict_rules " +
		    "WHERE conflict_rule_id = conflict_rules_id");

			String q = query.toString();
			if (!(rows instanceof Long)) {
				rows = DEFAULT_ROWS_TO_RETURN;
			}
		    return q.replaceAll("ROWS_TO_RETURN", ((Long)rows).toString());
		}
	    
	    // Any other query id is resolved by the parent with the same row argument.
	    return super.getSQLStatement(queryId,rows);
	}
    
    /**
     * fromDate and toDate are not read here; the date range stays as two ? placeholders for the
     * binder to fill, and only a non-null severity is written into the text.
     */
    public String getSQLStatement(String queryId, Object rows, Date fromDate,Date toDate, String severity)
    {
        if("selectUnassignedInfoByConflictRuleId".equalsIgnoreCase(queryId))
        {
            StringBuffer query = new StringBuffer();
            // Reads VIS_INBOX_ROLE_ALERT. The ORDER BY inside the derived table decides which rows
            // TOP keeps, namely the newest by conflict_dt, and the outer ORDER BY sorts the joined
            // result the same way.
            query.append("SELECT t2.*, conflict_rules.conflict_rules_desc, " +
            "   (SELECT COUNT(*) " +
            "    FROM vis_relatedentities " +
            "    WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
            "   (SELECT COUNT(*) " +
            "    FROM vis_relatedentities " +
            "    WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
            "FROM (SELECT top ROWS_TO_RETURN * " +
            "FROM VIS_INBOX_ROLE_ALERT " +
            "WHERE conflict_rule_id = ? AND " +
            "      degree_of_sep < 2 and " +
            "      mm_rule_id = ? and " +
            "      weak_rel_score = ? and " +
            "      weak_like_score = ? AND " +
            "      conflict_stat = ? AND " +
            "      ? <= CONFLICT_DT and " +
            "      CONFLICT_DT <= ? and ");
            // the severity is inlined as a literal, so quotes are doubled
            query.append(((severity != null) ? "conflict_rules_sev = '" + severity.replace("'", "''") + "' and " : "") + 
                    "      (app_group IN (select app_group from app_user_group where app_user = ?)) ORDER BY conflict_dt DESC ) t2, " +
                    "     conflict_rules " +
                    "WHERE conflict_rule_id = conflict_rules_id " +
                    "ORDER BY conflict_dt DESC");
            String q = query.toString();
            if (!(rows instanceof Long)) {
                rows = DEFAULT_ROWS_TO_RETURN;
            }
            return q.replaceAll("ROWS_TO_RETURN", ((Long)rows).toString());
        }
        else if("selectUnassignedInfoByConflictRuleIdDsn".equalsIgnoreCase(queryId))
        {
            StringBuffer query = new StringBuffer();
            // This date-range Dsn form has no weak_rel_score test, so its placeholders run rule
            // id, degree, path strength, status, likeness score, start, end, app user.
            query.append("SELECT t2.*, conflict_rules.conflict_rules_desc, " +
            "   (SELECT COUNT(*) " +
            "    FROM vis_relatedentities " +
            "    WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
            "   (SELECT COUNT(*) " +
            "    FROM vis_relatedentities " +
            "    WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
            "FROM (SELECT top ROWS_TO_RETURN *" +
            "       FROM VIS_INBOX_ROLE_ALERT " +
            "      WHERE conflict_rule_id = ? and " +
            "            degree_of_sep = ? and" +
            "            (CAST(path_strength as VARCHAR) = ?) AND " +
            "            conflict_stat = ? and " +
            "            weak_like_score = ? AND " +
            "            ? <= CONFLICT_DT and " +
            "            CONFLICT_DT <= ? and ");
            // The severity is handled as above: a null drops the clause, and a value such as a'b
            // becomes conflict_rules_sev = 'a''b'.
            query.append(((severity != null) ? "conflict_rules_sev = '" + severity.replace("'", "''") + "' and " : "") + 
                      "           (app_group IN (select app_group from app_user_group where app_user = ?)) ORDER BY conflict_dt DESC ) t2, " +
                      "conflict_rules " +
                      "WHERE conflict_rule_id = conflict_rules_id " +
                      "ORDER BY conflict_dt DESC");
            String q = query.toString();
            if (!(rows instanceof Long)) {
                rows = DEFAULT_ROWS_TO_RETURN;
            }
            return q.replaceAll("ROWS_TO_RETURN", ((Long)rows).toString());
        }
        
        // Other ids go to the parent's two-argument lookup, so the date range and severity are not
        // applied to them.
        return super.getSQLStatement(queryId,rows);
    }

    /**
     * Fills positions in the order the date-range queries list them; a score of -2 takes no
     * position, and every later value moves down one. startDTime and endDTime must be non-null,
     * because getTime is called on both.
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
            // index starts at 4, just past the relationship-score slot, and a skipped relScore
            // pulls it back to 3. Example: with both scores set, 3 holds relationship, 4 likeness,
            // 5 status, 6 start, 7 end and 8 severity; with relScore -2, likeness moves to 3 and
            // severity ends at 7; with both -2, status sits at 3.
            index = 4;
            if (relScore != -2f){
                stmt.setFloat(3, relScore);  
            } else {
                index--;
            }
            if (likeScore != -2f) {   
                stmt.setFloat(index++, likeScore);       
            }
            stmt.setString(index++, status);
            Timestamp st = new Timestamp(startDTime.getTime());
            stmt.setTimestamp(index++, st);
            Timestamp ed = new Timestamp(endDTime.getTime());
            stmt.setTimestamp(index++, ed);
            stmt.setString(index++, severity);  
        } 
        else 
        {
            stmt.setLong(1, conflictID);
            stmt.setLong(2, degreesOfSeparation);
            // path strength is bound as a two-digit BigDecimal
            NumberFormat numberFormat = DecimalFormat.getInstance(Locale.US);
            ((DecimalFormat)numberFormat).setMaximumFractionDigits(2);
            ((DecimalFormat)numberFormat).setMinimumFractionDigits(2);
            // Locale.US fixes '.' as the decimal separator, which lets the BigDecimal constructor
            // parse the text; for example, 0.5f formats to "0.50" and 0.456f to "0.46".
            String pathStrng = ((DecimalFormat)numberFormat).format (new Float(pathStrn));
            BigDecimal bd = new BigDecimal(pathStrng);
            bd.setScale(2);
            stmt.setBigDecimal(3, bd);
            stmt.setString(4, status);
            // Positions follow the Dsn query, which has no relationship score. A -2 likeness
            // score has no "?".
            index = 5;
            if (likeScore != -2f) {
                stmt.setFloat(index++, likeScore);
            }
            // With a likeness score the tail is 5 likeness, 6 start, 7 end, 8 severity; with -2 it
            // is 5 start, 6 end, 7 severity.
            stmt.setTimestamp(index++, new Timestamp(startDTime.getTime()));
            stmt.setTimestamp(index++, new Timestamp(endDTime.getTime()));
            stmt.setString(index, severity);
           
        }
    }

}
