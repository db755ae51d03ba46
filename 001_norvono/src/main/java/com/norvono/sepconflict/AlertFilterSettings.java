/*
 * Holds the filter values for an alert list: a date window, a filter level, minimum relationship
 * and resolution scores, a resolution rule, a severity group and a line limit. The
 * selectUnassignedSummaryByGroup overloads of the DAO and home accept it in place of a plain row
 * count. Int and long fields that are never set stay 0, and references stay null.
 */
package com.norvono.sepconflict;

import com.norvono.common.CSCDate;

public class AlertFilterSettings implements Cloneable, java.io.Serializable
{
	private CSCDate fromDate;
	private CSCDate throughDate;
    private int filterLevel;
	private int relationshipScoreMinValue;
	private int resolutionScoreMinValue;
	private long resolutionRuleID;
	private String resolutionRuleDescription;
	/**
	 * A ConflictRuleVOGroup, so the severity filter is a whole group of rules that share one
	 * severity string.
	 */
	private ConflictRuleVOGroup alertSeverityLevel;
	private int maxLinesInAlertList;

	public AlertFilterSettings() {
	}

	public ConflictRuleVOGroup getAlertSeverityLevel() {
		return alertSeverityLevel;
	}

	public void setAlertSeverityLevel(ConflictRuleVOGroup group) {
		alertSeverityLevel = group;
	}

	public java.util.Date getFromDate() {
		return fromDate;
	}

	/**
	 * A null date clears the bound; any other date is stored wrapped in a CSCDate, which
	 * getFromDate returns as a java.util.Date. setThroughDate works the same way.
	 */
	public void setFromDate(java.util.Date date) {
		fromDate = (date != null) ? new CSCDate(date) : null;
	}

	public int getMaxLinesInAlertList() {
		return maxLinesInAlertList;
	}

	public void setMaxLinesInAlertList(int i) {
		maxLinesInAlertList = i;
	}

	public int getRelationshipScoreMinValue() {
		return relationshipScoreMinValue;
	}

	public void setRelationshipScoreMinValue(int i) {
		relationshipScoreMinValue = i;
	}

	public long getResolutionRuleID() {
		return resolutionRuleID;
	}

	public void setResolutionRuleID(long i) {
		resolutionRuleID = i;
	}

	public String getResolutionRuleDescription() {
		return resolutionRuleDescription;
	}

	public void setResolutionRuleDescription(String s) {
		resolutionRuleDescription = s;
	}

	public int getResolutionScoreMinValue() {
		return resolutionScoreMinValue;
	}

	public void setResolutionScoreMinValue(int i) {
		resolutionScoreMinValue = i;
	}

	public java.util.Date getThroughDate() {
		return throughDate;
	}

	public void setThroughDate(java.util.Date date) {
		throughDate = (date != null) ? new CSCDate(date) : null;
	}

	public int getFilterLevel() {
		return filterLevel;
	}

	public void setFilterLevel(int i) {
		filterLevel = i;
	}

}
