/*
 * Holds one conflict rule's id, description and severity. They are set only in the constructor and
 * read through getters. clone gives a shallow copy that shares the strings.
 */
package com.norvono.conflictrule;

import java.io.Serializable;

/**
 * One conflict_rules row: a role alert rule with its description and severity.
 */
public class ConflictRuleVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected long id;
    protected String descript;
    protected String severity;

    public ConflictRuleVO(long id, String descript, String severity) {
        this.id = id;
        this.descript = descript;
        this.severity = severity;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable, but the checked exception must
            // still be caught.
            return null;
        }
    }

    public long getId() {
        return id;
    }

    public String getDescript() {
        return descript;
    }

    public String getSeverity() {
        return severity;
    }
}
