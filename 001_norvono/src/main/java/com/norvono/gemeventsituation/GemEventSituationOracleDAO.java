/*
 * Builds Oracle-specific SQL text for one statement key and passes every other key to the parent
 * DAO. For the unassigned-by-group key, both overloads select from the same view. They cap the row
 * count with ROWNUM by filling a placeholder with the requested limit or the inherited default.
 * The caller then binds the remaining ? parameters in the order they appear.
 */
package com.norvono.gemeventsituation;

import java.util.Date;

import javax.sql.DataSource;

public final class GemEventSituationOracleDAO extends GemEventSituationDefaultDAO {

    public GemEventSituationOracleDAO() {
        super();
    }

    public GemEventSituationOracleDAO(String serverTimeZone, DataSource dataSource) {
        super(serverTimeZone, dataSource);
    }

    /**
     * Keys match without regard to case, and a null key fails the match and goes to the parent.
     * For the matched key the caller binds reason, status and alert group, in that order.
     */
    public String getSQLStatement(
            String pKey,
            Object numOfReturnValue) 
    {
        String theSql = null;
        if ("STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP".equalsIgnoreCase(pKey)){
            theSql = 
                "SELECT sys_create_dt,        " +
                "event_sit_id,        " +
                "reason_desc,        " +
                "entity_id,        " +
                "er_id,        " +
                "best_name,        " +
                "relation_count,        " +
                "event_sit_status " +
                "FROM vis_gem_event_alert_unasgn_det " +
                "WHERE reason_desc = ? and event_sit_status = ? and alert_group = ? and ROWNUM <= ROWS_TO_RETURN";
            // The limit is used only when it is a Long, so Long 50 yields ROWNUM <= 50. An Integer
            // 50 or null fails the instanceof test and falls back to DEFAULT_ROWS_TO_RETURN.
            numOfReturnValue = ((numOfReturnValue instanceof Long)?(Long)numOfReturnValue: DEFAULT_ROWS_TO_RETURN);
            theSql = theSql.replaceAll("ROWS_TO_RETURN", numOfReturnValue.toString());
        } else {
            theSql = super.getSQLStatement(pKey, numOfReturnValue);
        }
        return theSql;
    }

    /**
     * Like the two-argument form, but it adds an inclusive creation-date range. Binds go reason,
     * status, start, end, then alert group, and the Date arguments themselves are not read here.
     */
    public String getSQLStatement(
            String pKey,
            Object numOfReturnValue, 
            Date startDate,
            Date endDate)
    {
        String theSql = null;
        if ("STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP".equalsIgnoreCase(pKey)){
            theSql = 
                "SELECT sys_create_dt,        " +
                "event_sit_id,        " +
                "reason_desc,        " +
                "entity_id,        " +
                "er_id,        " +
                "best_name,        " +
                "relation_count,        " +
                "event_sit_status " +
                "FROM vis_gem_event_alert_unasgn_det " +
                "WHERE reason_desc = ? and " +
                "      event_sit_status = ? AND " +
                "      ? <= SYS_CREATE_DT AND " +
                "      SYS_CREATE_DT <= ? and " +
                "      alert_group = ? and ROWNUM <= ROWS_TO_RETURN";
            numOfReturnValue = ((numOfReturnValue instanceof Long)?(Long)numOfReturnValue: DEFAULT_ROWS_TO_RETURN);
            theSql = theSql.replaceAll("ROWS_TO_RETURN", numOfReturnValue.toString());
        } else {
            theSql = super.getSQLStatement(pKey, numOfReturnValue);
        }
        return theSql;
    }

}
