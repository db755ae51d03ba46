/*
 * Supplies DB2-specific SQL for the unassigned-info-by-group statement, limiting rows with FETCH
 * FIRST n ROWS ONLY, and hands every other statement name to the parent DAO's getSQLStatement.
 * Both overloads build the query text, then substitute the row limit for the ROWS_TO_RETURN
 * placeholder.
 */
package com.norvono.gemeventsituation;

import java.util.Date;

import javax.sql.DataSource;

public final class GemEventSituationDB2DAO extends GemEventSituationDefaultDAO
{
   public GemEventSituationDB2DAO()
   {
      super();
   }

   /**
    * Passes the name and DataSource straight to the parent constructor.
    */
   public GemEventSituationDB2DAO(String name, DataSource dataSource)
   {
      super(name, dataSource);
   }

   /**
    * The statement name is matched case-insensitively, and a null name fails the match and falls
    * through to the parent. The three ? markers bind, in order, reason description, situation
    * status and alert group.
    */
   public String getSQLStatement(String statementName, Object rowsToReturn)
   {
      if ("STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP".equalsIgnoreCase(statementName))
      {
         StringBuffer buff = new StringBuffer();
         buff.append("SELECT sys_create_dt,");
         buff.append("        event_sit_id,");
         buff.append("        reason_desc,");
         buff.append("        entity_id,");
         buff.append("        er_id,");
         buff.append("        best_name,");
         buff.append("        relation_count,");
         buff.append("        event_sit_status");
         buff.append(" FROM vis_gem_event_alert_unasgn_det");
         buff.append(" WHERE reason_desc = ?");
         buff.append(" and event_sit_status = ?");
         buff.append(" and alert_group = ?");
         buff.append(" FETCH FIRST ROWS_TO_RETURN ROWS ONLY");

         // Any rowsToReturn that is not a Long, including null, is replaced by
         // DEFAULT_ROWS_TO_RETURN; for example 50L turns the last clause into FETCH FIRST 50 ROWS
         // ONLY.
         if (!(rowsToReturn instanceof Long)) rowsToReturn = DEFAULT_ROWS_TO_RETURN;
         return buff.toString().replaceAll("ROWS_TO_RETURN", ((Long)rowsToReturn).toString());
      }
      else
      {
         return super.getSQLStatement(statementName, rowsToReturn);
      }
   }

   public String getSQLStatement(String statementName, Object rowsToReturn, Date startDate, Date endDate)
   {
      if ("STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP".equalsIgnoreCase(statementName))
      {
         StringBuffer buff = new StringBuffer();
         buff.append("SELECT sys_create_dt,");
         buff.append("        event_sit_id,");
         buff.append("        reason_desc,");
         buff.append("        entity_id,");
         buff.append("        er_id,");
         buff.append("        best_name,");
         buff.append("        relation_count,");
         buff.append("        event_sit_status");
         buff.append(" FROM vis_gem_event_alert_unasgn_det");
         buff.append(" WHERE reason_desc = ? and");
         buff.append("       event_sit_status = ? and");
         // In this variant the markers bind reason description, status, start date, end date and
         // alert group, and both date bounds are inclusive.
         buff.append("       ? <= SYS_CREATE_DT AND");
         buff.append("       SYS_CREATE_DT <= ? AND");
         buff.append("       alert_group = ?");
         buff.append(" FETCH FIRST ROWS_TO_RETURN ROWS ONLY");
         if (!(rowsToReturn instanceof Long)) rowsToReturn = DEFAULT_ROWS_TO_RETURN;
         return buff.toString().replaceAll("ROWS_TO_RETURN", ((Long)rowsToReturn).toString());
      }
      else
      {
         return super.getSQLStatement(statementName, rowsToReturn);
      }
   }

}
