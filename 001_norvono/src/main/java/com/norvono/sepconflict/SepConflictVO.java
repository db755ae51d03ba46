/*
 * Carries one conflict row between the data layer and its callers. Dates pass through copy in the
 * constructor, in clone and in the date getters, so callers get a different instance from the
 * stored one; all other fields are returned as stored. The one setter, setConflictStat, marks the
 * object dirty and tells registered PropertyChangeListeners of the old and new value.
 */
package com.norvono.sepconflict;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * One sep_conflict row (a role alert). The constructor takes the columns in table order.
 * dirtyFlag is true after construction or a setter; the DAO clears it once the object matches
 * its row, and store writes only dirty objects.
 */
public class SepConflictVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected long id;
    protected long sepTestId;
    protected long inboundEntityId;
    protected long conflictRuleId;
    protected long confEntityId1;
    protected long confEntityId2;
    protected long degreeOfSeparation;
    protected Date conflictDate;
    protected String conflictStat;
    protected Date conflictStatDate;
    protected String dispositionStat;
    protected String dispositionComment;
    protected String dispositionUserId;
    protected Date dispositionDate;
    protected long weakLink;
    protected long weakRelationshipScore;
    protected long weakLikeScore;
    protected double pathStrength;
    /**
     * Set by the constructor and by setConflictStat; nothing in this class clears it.
     */
    protected boolean dirtyFlag;

    /**
     * Holds the registered listeners and sends them the events of setConflictStat; clone replaces
     * it so that a copy starts with no listeners.
     */
    protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public SepConflictVO(long id, long sepTestId, long inboundEntityId, long conflictRuleId,
            long confEntityId1, long confEntityId2, long degreeOfSeparation, Date conflictDate,
            String conflictStat, Date conflictStatDate, String dispositionStat,
            String dispositionComment, String dispositionUserId, Date dispositionDate,
            long weakLink, long weakRelationshipScore, long weakLikeScore, double pathStrength) {
        this.id = id;
        this.sepTestId = sepTestId;
        this.inboundEntityId = inboundEntityId;
        this.conflictRuleId = conflictRuleId;
        this.confEntityId1 = confEntityId1;
        this.confEntityId2 = confEntityId2;
        this.degreeOfSeparation = degreeOfSeparation;
        this.conflictDate = copy(conflictDate);
        this.conflictStat = conflictStat;
        this.conflictStatDate = copy(conflictStatDate);
        this.dispositionStat = dispositionStat;
        this.dispositionComment = dispositionComment;
        this.dispositionUserId = dispositionUserId;
        this.dispositionDate = copy(dispositionDate);
        this.weakLink = weakLink;
        this.weakRelationshipScore = weakRelationshipScore;
        this.weakLikeScore = weakLikeScore;
        this.pathStrength = pathStrength;
        // A freshly built object counts as changed, even when its values were just read from the
        // table.
        dirtyFlag = true;
    }

    private static Date copy(Date date) {
        // A null date stays null; any other date is wrapped in a new CSCDate, so the stored
        // instance is never the caller's Date object.
        return date != null ? new CSCDate(date) : null;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Shallow copy, except that the dates are copied and the copy gets its own,
     * initially empty, change support.
     */
    public Object clone() {
        // Stays null only if super.clone threw, which Object.clone does not do for a Cloneable
        // class.
        SepConflictVO vo = null;
        try {
            vo = (SepConflictVO) super.clone();
            // super.clone would leave the copy sharing the original's change support, whose source
            // is the original object and whose listeners would then hear the copy's changes.
            vo.propertyChangeSupport = new PropertyChangeSupport(vo);
            vo.conflictDate = copy(conflictDate);
            vo.conflictStatDate = copy(conflictStatDate);
            vo.dispositionDate = copy(dispositionDate);
        } catch (CloneNotSupportedException e) {
        }
        return vo;
    }

    public long getId() {
        return id;
    }

    public long getSepTestId() {
        return sepTestId;
    }

    public long getInboundEntityId() {
        return inboundEntityId;
    }

    public long getConflictRuleId() {
        return conflictRuleId;
    }

    public long getConfEntityId1() {
        return confEntityId1;
    }

    public long getConfEntityId2() {
        return confEntityId2;
    }

    public long getDegreeOfSeparation() {
        return degreeOfSeparation;
    }

    public Date getConflictDate() {
        // Returns a new CSCDate on each call, or null when unset, rather than the stored instance.
        return copy(conflictDate);
    }

    public String getConflictStat() {
        return conflictStat;
    }

    public Date getConflictStatDate() {
        return copy(conflictStatDate);
    }

    public long getWeakRelationshipScore() {
        return weakRelationshipScore;
    }

    public long getWeakLikeScore() {
        return weakLikeScore;
    }

    public double getPathStrength() {
        return pathStrength;
    }

    public void setConflictStat(String newConflictStat) {
        String old = conflictStat;
        conflictStat = newConflictStat;
        dirtyFlag = true;
        // No event is fired when the old and new values are equal and non-null, but the dirty flag
        // is set either way; setting "OPEN" over "OPEN" marks the object dirty yet notifies no
        // one.
        propertyChangeSupport.firePropertyChange("conflictStat", old, conflictStat);
    }
}
