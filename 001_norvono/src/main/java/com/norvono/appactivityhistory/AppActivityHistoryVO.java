/*
 * Mutable, cloneable and serializable value object for one activity history row. Each setter
 * stores the new value, raises dirtyFlag and reports the change to registered
 * PropertyChangeListeners. The creation date is copied into a new CSCDate on the way in, on clone
 * and on every get, so changing a returned Date never changes the object's own. id and
 * sysCreateDate have no setters: only the constructor, subclasses or same-package code through the
 * protected fields can set them.
 */
package com.norvono.appactivityhistory;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * One app_activity_history row: an activity (disposition) recorded against an alert or search,
 * named by sourceType and sourceId. dirtyFlag is true after construction or a setter; the DAO
 * clears it once the object matches its row.
 */
public class AppActivityHistoryVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected long id;
    protected String sourceType;
    protected long sourceId;
    protected long actCodeId;
    protected String comment;
    protected String user;
    protected long entityId;
    protected Date sysCreateDate;
    protected boolean dirtyFlag;

    /**
     * Built for each instance with this object as the event source.
     */
    protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public AppActivityHistoryVO() {
        // Every field starts as zero or null, and dirtyFlag still ends up true through the full
        // constructor.
        this(0L, null, 0L, 0L, null, null, 0L, null);
    }

    public AppActivityHistoryVO(long id, String sourceType, long sourceId, long actCodeId, String comment,
            String user, long entityId, Date sysCreateDate) {
        this.id = id;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.actCodeId = actCodeId;
        this.comment = comment;
        this.user = user;
        this.entityId = entityId;
        // Copied so that a caller who later changes the Date it passed in does not change this
        // object.
        this.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
        dirtyFlag = true;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public Object clone() {
        AppActivityHistoryVO vo = null;
        try {
            // super.clone copies the fields shallowly, so only the mutable date and the listener
            // support get new instances; a copy neither fires events as the original nor reaches
            // the original's listeners. The catch cannot run, because the class implements
            // Cloneable.
            vo = (AppActivityHistoryVO) super.clone();
            vo.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
            vo.propertyChangeSupport = new PropertyChangeSupport(vo);
        } catch (CloneNotSupportedException e) {
        }
        return vo;
    }

    public long getId() {
        return id;
    }

    public String getSourceType() {
        return sourceType;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getActCodeId() {
        return actCodeId;
    }

    public String getComment() {
        return comment;
    }

    public String getUser() {
        return user;
    }

    public long getEntityId() {
        return entityId;
    }

    /**
     * A new copy on each call, for the same reason as in the constructor.
     */
    public Date getSysCreateDate() {
        return sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
    }

    public void setSourceType(String sourceType) {
        String old = this.sourceType;
        this.sourceType = sourceType;
        dirtyFlag = true;
        // firePropertyChange sends no event when the old and new values are equal and non-null,
        // but dirtyFlag is set anyway, so setting the same value still marks the object dirty.
        propertyChangeSupport.firePropertyChange("sourceType", old, sourceType);
    }

    public void setSourceId(long sourceId) {
        long old = this.sourceId;
        this.sourceId = sourceId;
        dirtyFlag = true;
        // Boxed to Long because events carry objects; Long.equals compares the values, so
        // setSourceId(5) on a source id of 5 fires no event.
        propertyChangeSupport.firePropertyChange("sourceId", Long.valueOf(old), Long.valueOf(sourceId));
    }

    public void setActCodeId(long actCodeId) {
        long old = this.actCodeId;
        this.actCodeId = actCodeId;
        dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("actCodeId", Long.valueOf(old), Long.valueOf(actCodeId));
    }

    public void setComment(String comment) {
        String old = this.comment;
        this.comment = comment;
        dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("comment", old, comment);
    }

    public void setUser(String user) {
        String old = this.user;
        this.user = user;
        dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("user", old, user);
    }

    public void setEntityId(long entityId) {
        long old = this.entityId;
        this.entityId = entityId;
        dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("entityId", Long.valueOf(old), Long.valueOf(entityId));
    }
}
