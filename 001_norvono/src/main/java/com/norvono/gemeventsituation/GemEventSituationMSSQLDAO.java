package com.norvono.gemeventsituation;

import java.util.Date;

import javax.sql.DataSource;

/**
 * This inherits from {@link GemEventSituationDefaultDAO} and implements Overridded methods and
 * queries (mainly in getSQLStatement) that are needed for Microsoft SQL Server.
 * 
 */
public final class GemEventSituationMSSQLDAO extends GemEventSituationDefaultDAO {
	
	public GemEventSituationMSSQLDAO() {
		super();
	}
	
	public GemEventSituationMSSQLDAO(String beanName, DataSource ds) {
		super(beanName, ds);
	}

	/**
	 * Statement names are matched ignoring case. Any name other than the unassigned info query is
	 * handed to the inherited lookup unchanged.
	 */
	public String getSQLStatement(String sqlStatementName, Object rowsToReturn) {
		String outputPrepStmt = null;
		
		if (STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP.equalsIgnoreCase(sqlStatementName)) {
			// SQL Server takes the row limit as text rather than as a bound parameter, so it is
			// spliced in. A Long of 25 gives "SELECT top 25".
			outputPrepStmt =
				"SELECT top " + ROWS_TO_RETURN_PARAM + // NOTE: top should appear just after SELECT in this case
				" sys_create_dt,        event_sit_id,        reason_desc,        entity_id,        er_id," + "        " +
				"best_name,        relation_count,        event_sit_status FROM vis_gem_event_alert_unasgn_det " +
				"WHERE reason_desc = ? and event_sit_status = ? and alert_group = ? ";
			
			// Any non-Long, null included, falls back to the default, so an Integer of 25 still
			// gives "SELECT top 100".
			if (!(rowsToReturn instanceof Long)) {
				rowsToReturn = DEFAULT_ROWS_TO_RETURN;
			}
			// replaceAll reads the token as a regular expression. The token has no special
			// characters, and a number's text holds no $ or backslash.
			outputPrepStmt = outputPrepStmt.replaceAll(ROWS_TO_RETURN_PARAM,rowsToReturn.toString()); 
		} else {
			outputPrepStmt = super.getSQLStatement(sqlStatementName, rowsToReturn);
		}
		
		return outputPrepStmt;
	}
    
    /**
	 * Returns the SQL statement with the given name for a date range query on
	 * Microsoft SQL Server.
	 * 
     * @param sqlStatementName
     * @param rows - maximum number of rows; the default is used if not a Long
     * @param fromDate
     * @param throughDate
     */
    public String getSQLStatement(String sqlStatementName, 
    							  Object rows,
								  Date fromDate,
								  Date throughDate) {
        String outputPrepStmt = null;
        
        if (STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP.equalsIgnoreCase(sqlStatementName)) {
			// The dates are not written into the text. The caller binds them as parameters 3 and
			// 4, before alert_group.
			outputPrepStmt =
				"SELECT top " + ROWS_TO_RETURN_PARAM + // NOTE: top should appear just after SELECT in this case
				" sys_create_dt,        event_sit_id,        reason_desc,        entity_id,        er_id," + "        " +
				"best_name,        relation_count,        event_sit_status FROM vis_gem_event_alert_unasgn_det " +
				"WHERE reason_desc = ? and       event_sit_status = ? AND       ? <= SYS_CREATE_DT AND       SYS_CREATE_DT <= ? and       alert_group = ? ";
			
			if (!(rows instanceof Long)) {
				rows = DEFAULT_ROWS_TO_RETURN;
			}
			outputPrepStmt = outputPrepStmt.replaceAll(ROWS_TO_RETURN_PARAM,rows.toString()); 
		} else {
			// Other names are delegated without the dates.
			outputPrepStmt = super.getSQLStatement(sqlStatementName, rows);
		}
			
        return outputPrepStmt;
    
    }
    
}
