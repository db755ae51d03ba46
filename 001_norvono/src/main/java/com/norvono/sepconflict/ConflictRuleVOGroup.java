/*
 * Collects conflict rules under one severity string, fixed by the rule passed to the constructor;
 * toString returns that severity.
 */
package com.norvono.sepconflict;

import com.norvono.conflictrule.ConflictRuleVO;

import java.util.ArrayList;
import java.util.List;

public class ConflictRuleVOGroup implements java.io.Serializable {

	private String sharedSeverity;
	private List group;

	public ConflictRuleVOGroup(ConflictRuleVO rule) {
		group = new ArrayList();
		sharedSeverity = rule.getSeverity();
		group.add(rule);
	}

	public String toString() {
		return sharedSeverity;
	}

	public String getSharedSeverity() {
		return sharedSeverity;
	}

	/**
	 * Appends without checking severity; hasSharedSeverity, a case-insensitive comparison, is the
	 * membership test.
	 */
	public void addConflictRuleVO(ConflictRuleVO vo) {
		group.add(vo);
	}

	public List getGroup() {
		return group;
	}

	public boolean hasSharedSeverity(ConflictRuleVO vo) {
		return sharedSeverity.equalsIgnoreCase(vo.getSeverity());
	}

}
