/*
 * Holds one search result row whose identifiers and counts are fixed at construction. Status is
 * the only field with a setter, and setStatus marks the object dirty for the DAO to write. Unlike
 * SearchVO it keeps no listeners and fires no events. SearchResultInfo extends it with the matched
 * entity's details and the search's reason code.
 */
package com.norvono.searchresult;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for one result of a persistent search (a search_result row, with the reason code
 * description, user text, like score and relation count of the alert views).
 */
public class SearchResultVO implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;

    protected long id;
    protected long searchId;
    protected long matchedEntityId;
    protected long searchEntityId;
    protected long entityResolutionId;
    protected String status;
    protected Date sysCreateDate;
    protected String codeDescription;
    protected String userText1;
    protected long likeScore;
    protected long relCount;
    /** Set by the constructor and every setter; the DAO clears it after a load. */
    protected boolean dirtyFlag;

    public SearchResultVO(long id, long searchId, long matchedEntityId, long searchEntityId,
                          long entityResolutionId, String status, Date sysCreateDate,
                          String codeDescription, String userText1, long likeScore, long relCount)
    {
        this.id = id;
        this.searchId = searchId;
        this.matchedEntityId = matchedEntityId;
        this.searchEntityId = searchEntityId;
        this.entityResolutionId = entityResolutionId;
        this.status = status;
        // A null date stays null; any other date is held as a new CSCDate object built from the
        // argument.
        this.sysCreateDate = (sysCreateDate == null) ? null : new CSCDate(sysCreateDate);
        this.codeDescription = codeDescription;
        this.userText1 = userText1;
        this.likeScore = likeScore;
        this.relCount = relCount;
        this.dirtyFlag = true;
    }

    /**
     * Of this class's own fields, only sysCreateDate is a mutable object, so it alone is replaced
     * by a new CSCDate after the shallow copy; dirtyFlag keeps the original's value.
     */
    public Object clone()
    {
        SearchResultVO vo = null;
        try {
            vo = (SearchResultVO) super.clone();
            vo.sysCreateDate = (sysCreateDate == null) ? null : new CSCDate(sysCreateDate);
        } catch (CloneNotSupportedException e) {
            // cannot happen: the class is Cloneable
        }
        return vo;
    }

    public long getId() { return id; }
    public long getSearchId() { return searchId; }
    public long getMatchedEntityId() { return matchedEntityId; }
    public long getSearchEntityId() { return searchEntityId; }
    public long getEntityResolutionId() { return entityResolutionId; }
    public String getStatus() { return status; }
    public Date getSysCreateDate() { return sysCreateDate; }
    public String getCodeDescription() { return codeDescription; }
    public String getUserText1() { return userText1; }
    public long getLikeScore() { return likeScore; }
    public long getRelCount() { return relCount; }

    public boolean isDirty()
    {
        return dirtyFlag;
    }

    /**
     * Sets dirtyFlag even when the new status equals the old one.
     */
    public void setStatus(String status)
    {
        this.status = status;
        this.dirtyFlag = true;
    }
}
