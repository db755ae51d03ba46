/*
 * Supplies DB2 SQL for two query ids of the conflict DAO and binds the parameters of their
 * date-restricted versions; any other id is answered by SepConflictDefaultDAO. Both
 * getSQLStatement overloads write the row limit as a ROWS_TO_RETURN placeholder and replace it
 * with the Long passed as arg, giving DB2's FETCH FIRST n ROWS ONLY. The direct query keeps
 * degree_of_sep below 2, while the Dsn query matches one bound degree. A statement given to
 * setSQLConflictRuleIDAndRows must be prepared from the matching five-argument text, since its
 * degreeOfSep test decides which placeholder layout it fills.
 */
package com.norvono.sepconflict;

import java.sql.PreparedStatement;

import javax.sql.DataSource;

public final class SepConflictDB2DAO extends SepConflictDefaultDAO {
        
public SepConflictDB2DAO() {
	super();
}
/**
 * @param jndiName java.lang.String
 * @param dataSource javax.sql.DataSource
 */
public SepConflictDB2DAO(String jndiName, DataSource dataSource) {
	super(jndiName, dataSource);
}
/**
 * Returns the DB2 specific SQL for the given query id; the row limit is taken from arg.
 * @return java.lang.String
 * @param queryId java.lang.String
 * @param arg java.lang.Object
 */
public String getSQLStatement(String queryId, Object arg) {
	String sql;
	// Each alert row gets two correlated counts of vis_relatedentities rows naming its first or
	// second entity in either column; rows are sorted newest conflict_dt first, so the limit keeps
	// the most recent ones.
	if ("selectUnassignedInfoByConflictRuleId".equalsIgnoreCase(queryId)) {
		sql = "SELECT t2.*, conflict_rules_desc, " +
			  "(SELECT COUNT(*) " +
			     "FROM vis_relatedentities " +
			      "WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
			  "(SELECT COUNT(*) " +
			     "FROM vis_relatedentities " +
			      "WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
			"FROM (SELECT * FROM VIS_CONFLICT_MMR_ID " +
			    "WHERE conflict_rule_id = ? AND " +
					  "degree_of_sep < 2 and " +
					  "mm_rule_id = ? and " +
                      "weak_rel_score = ? and " +
                      "weak_like_score = ? and " +
					  "conflict_stat = ? and " +
				 "vis_conflict_mmr_id.app_group IN (select app_group from app_user_group where app_user = ?) ) t2,  conflict_rules " +
			"WHERE conflict_rule_id = conflict_rules_id " +
			"ORDER BY conflict_dt DESC " +
			"FETCH FIRST ROWS_TO_RETURN ROWS ONLY";
		// Any arg that is not a Long, null included, falls back to the inherited
		// DEFAULT_ROWS_TO_RETURN; for a Long of 50 the tail becomes FETCH FIRST 50 ROWS ONLY.
		if (!(arg instanceof Long))
			arg = DEFAULT_ROWS_TO_RETURN;
		// replaceAll treats ROWS_TO_RETURN as a regular expression, which matches only that
		// literal text here, and the replacement is the decimal text of the Long.
		sql = sql.replaceAll("ROWS_TO_RETURN", ((Long) arg).toString());
	} else if ("selectUnassignedInfoByConflictRuleIdDsn".equalsIgnoreCase(queryId)) {
		// The Dsn text binds degree_of_sep and path_strength instead of mm_rule_id, with seven
		// placeholders in the order rule id, degree, path strength, status, relationship score,
		// like score, user.
		sql = "SELECT t2.*, conflict_rules_desc, " +
			  "(SELECT COUNT(*) " +
			     "FROM vis_relatedentities " +
			      "WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt, " +
			  "(SELECT COUNT(*) " +
			     "FROM vis_relatedentities " +
			      "WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt " +
			"FROM (SELECT * " +
			        "FROM vis_conflict_mmr_id WHERE conflict_rule_id = ? AND " +
						  "degree_of_sep = ? and " +
                          "path_strength=? AND "+
						  "conflict_stat = ? and " +
                          "weak_rel_score = ? and " +
                          "weak_like_score = ? AND "+
						  "(app_group IN (select app_group from app_user_group where app_user = ?))) t2,  conflict_rules " +
			"WHERE (conflict_rule_id = conflict_rules_id) " +
			"ORDER BY conflict_dt DESC " +
			"FETCH FIRST ROWS_TO_RETURN ROWS ONLY";
		if (!(arg instanceof Long))
			arg = DEFAULT_ROWS_TO_RETURN;
		sql = sql.replaceAll("ROWS_TO_RETURN", ((Long) arg).toString());
	} else
		sql = super.getSQLStatement(queryId, arg);
	return sql;
}
/**
 * Returns the DB2 specific SQL for the given query id restricted to a date range
 * and, when given, a severity; the row limit is taken from arg.
 * @return java.lang.String
 * @param queryId java.lang.String
 * @param arg java.lang.Object
 */
public String getSQLStatement(String queryId, Object arg, java.util.Date fromDate, java.util.Date toDate, String severity) {
	String sql;
	// The date-restricted texts read VIS_INBOX_ROLE_ALERT instead of VIS_CONFLICT_MMR_ID and add a
	// CONFLICT_DT window bound by two placeholders just before the user placeholder. Other ids go
	// to the two-argument super call, so their text ignores fromDate, toDate and severity.
	if ("selectUnassignedInfoByConflictRuleId".equalsIgnoreCase(queryId)) {
		// The severity is written into the text as a quoted literal with each single quote
		// doubled, so a'b becomes 'a''b'; since it is no placeholder it leaves the parameter
		// indexes unchanged, and a null severity adds nothing.
		sql = new StringBuffer()
			.append("SELECT t2.*,")
			.append(" ")
			.append("       (SELECT COUNT(*)")
			.append(" ")
			.append("        FROM vis_relatedentities")
			.append(" ")
			.append("        WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt,")
			.append(" ")
			.append("       (SELECT COUNT(*)")
			.append(" ")
			.append("        FROM vis_relatedentities")
			.append(" ")
			.append("        WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt")
			.append(" ")
			.append("FROM (SELECT *")
			.append(" ")
			.append("      FROM VIS_INBOX_ROLE_ALERT ra")
			.append(" ")
			.append("      WHERE ra.conflict_rule_id = ? AND")
			.append(" ")
			.append("            ra.degree_of_sep < 2 and")
			.append(" ")
			.append("            ra.mm_rule_id = ? and")
			.append(" ")
			.append("            ra.weak_rel_score = ? and")
			.append(" ")
			.append("            ra.weak_like_score = ? and")
			.append(" ")
			.append("            ra.conflict_stat = ? and")
			.append(" ")
			.append("            ? <= CONFLICT_DT and")
			.append(" ")
			.append("            CONFLICT_DT <= ? and ")
			.append((severity != null)
				? new StringBuffer() 
					.append("conflict_rules_sev = '")
					.append(severity.replace("'", "''"))
					.append("' and ")
					.toString()
				: "")
			.append("            ra.app_group IN (select app_group from app_user_group where app_user = ?) ) t2,  ")
			.append("   conflict_rules cr ")
			.append("WHERE conflict_rule_id = conflict_rules_id ")
			.append("ORDER BY conflict_dt DESC ")
			.append("FETCH FIRST ")
			.append("ROWS_TO_RETURN")
			.append(" ROWS ONLY")
			.toString();
		if (!(arg instanceof Long))
			arg = DEFAULT_ROWS_TO_RETURN;
		sql = sql.replaceAll("ROWS_TO_RETURN", ((Long) arg).toString());
	} else if ("selectUnassignedInfoByConflictRuleIdDsn".equalsIgnoreCase(queryId)) {
		// The Dsn date text has eight placeholders: rule id, degree, path strength, status, like
		// score, from date, to date and user; it has no relationship score placeholder.
		sql = new StringBuffer()
			.append("SELECT t2.*,")
			.append(" ")
			.append("   (SELECT COUNT(*)")
			.append(" ")
			.append("    FROM vis_relatedentities")
			.append(" ")
			.append("    WHERE entity_id = t2.conf_entity1 OR relto_id = t2.conf_entity1) as entity1_rel_cnt,")
			.append(" ")
			.append("   (SELECT COUNT(*)")
			.append(" ")
			.append("    FROM vis_relatedentities")
			.append(" ")
			.append("    WHERE entity_id = t2.conf_entity2 OR relto_id = t2.conf_entity2) as entity2_rel_cnt")
			.append(" ")
			.append("FROM (SELECT *")
			.append(" ")
			.append("      FROM VIS_INBOX_ROLE_ALERT")
			.append(" ")
			.append("      WHERE conflict_rule_id = ? AND")
			.append(" ")
			.append("            degree_of_sep = ? and")
			.append(" ")
			.append("            path_strength=? AND")
			.append(" ")
			.append("            conflict_stat = ? and")
			.append(" ")
			.append("            weak_like_score = ? AND")
			.append(" ")			
			.append("            ? <= CONFLICT_DT and")
			.append(" ")
			.append("            CONFLICT_DT <= ? and ")
			.append((severity != null)
				? new StringBuffer() 
					.append("conflict_rules_sev = '")
					.append(severity.replace("'", "''"))
					.append("' and ")
					.toString()
				: "")
			.append("            (app_group IN (select app_group from app_user_group where app_user = ?))) t2,  ")
			.append("   conflict_rules ")
			.append("WHERE (conflict_rule_id = conflict_rules_id) ")
			.append("ORDER BY conflict_dt DESC ")
			.append("FETCH FIRST ")
			.append("ROWS_TO_RETURN")
			.append(" ROWS ONLY")
			.toString();
		if (!(arg instanceof Long))
			arg = DEFAULT_ROWS_TO_RETURN;
		sql = sql.replaceAll("ROWS_TO_RETURN", ((Long) arg).toString());
	} else
		sql = super.getSQLStatement(queryId, arg);
	return sql;
}
/**
 * Binds the parameters of the date restricted queries of selectUnassignedInfoByConflictRuleId.
 * A degree of separation up to 1 uses the direct query, larger ones the Dsn query.
 * @param statement java.sql.PreparedStatement - A reference to the statement that needs to be formatted
 * @param conflictRuleId long - Requested conflictRuleId for which we want the result set
 * @param status java.lang.String - What is the status that we need to query on
 * @param appGroup java.lang.String - The user whose application groups limit the result
 */
public void setSQLConflictRuleIDAndRows(PreparedStatement statement, long conflictRuleId, long mmRuleId, 
										   float weakRelationshipScore, float weakLikelihoodScore, float pathStrength, String status, long degreeOfSep, 
										   long rowsToReturn, java.util.Date fromDate, java.util.Date toDate, String appGroup
										  ) throws java.sql.SQLException {
	// Degrees of 1 or less fill the direct text's layout; larger degrees fill the Dsn layout with
	// its degree_of_sep = ? filter. fromDate and toDate are dereferenced in both branches, so
	// neither may be null.
	if (degreeOfSep <= 1) {
		statement.setLong(1, conflictRuleId);
		statement.setLong(2, mmRuleId);
		// idx tracks the last filled index: with both scores given, status goes to 5, the dates to
		// 6 and 7 and the user to 8. Each score of -2 lowers the later indexes by one, e.g. a
		// missing relationship score puts the like score at 3 and status at 4; both missing put
		// status at 3.
		int idx = 4;
		// a score of -2 means there is no score to bind
		if(weakRelationshipScore != -2.0F) {
			statement.setFloat(3, weakRelationshipScore);
		}
		else {
			idx=3;
		}
		if(weakLikelihoodScore != -2.0F) {
			statement.setFloat(idx, weakLikelihoodScore);
		}
		else {
			idx--;
		}
		statement.setString(++idx, status);
		java.sql.Timestamp timestamp = new java.sql.Timestamp(fromDate.getTime());
		statement.setTimestamp(++idx, timestamp);
		timestamp = new java.sql.Timestamp(toDate.getTime());
		statement.setTimestamp(++idx, timestamp);
		statement.setString(++idx, appGroup);
	}	
	else {
		// In this branch mmRuleId and weakRelationshipScore are not bound; conflict rule, degree,
		// path strength and status take the fixed indexes 1 to 4.
		statement.setLong(1, conflictRuleId);
		statement.setLong(2, degreeOfSep);
		statement.setFloat(3,pathStrength);
		statement.setString(4, status);
		// a likeness score of -2 has no "?" to bind
		int idx = 4;
		// With a like score the dates go to 6 and 7 and the user to 8; with -2 they slide to 5, 6
		// and 7.
		if(weakLikelihoodScore != -2.0F) {
			statement.setFloat(++idx, weakLikelihoodScore);
		}
		java.sql.Timestamp timestamp = new java.sql.Timestamp(fromDate.getTime());
		statement.setTimestamp(++idx, timestamp);
		timestamp = new java.sql.Timestamp(toDate.getTime());
		statement.setTimestamp(++idx, timestamp);
		statement.setString(++idx, appGroup);
	}
}
}
