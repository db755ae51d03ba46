package com.norvono.searchresult;

import com.norvono.inbox.Summary;
import com.norvono.swing.Utilities;

import java.io.Serializable;

/**
 * Summarizes attribute alerts (search results): by reason code description, status and user
 * text for a group's unassigned results, or one count for the user's assigned results.
 */
public class SearchResultSummary implements Serializable, Summary
{
    private static final long serialVersionUID = 1L;

    /** What the summary groups by: 1 (code description) or 2 (status). */
    protected int summaryType;
    protected String descript;
    protected String status;
    protected long count;
    protected long resolutionRuleID;
    protected String resolutionRuleDesc;
    protected long likenessScore;
    protected long relationshipScore;
    protected long degreesOfSeparation;
    protected short alert;
    protected short ruleMinumumAlertThreshold;
    protected String thresholdDesc;
    private boolean isAssigned;

    public SearchResultSummary(int summaryType, String descript, String status, long count,
                               long resolutionRuleID, String resolutionRuleDesc,
                               long likenessScore, long relationshipScore,
                               long degreesOfSeparation, short alert,
                               short ruleMinumumAlertThreshold, String thresholdDesc,
                               boolean isAssigned)
    {
        this.summaryType = summaryType;
        this.descript = descript;
        this.status = status;
        this.count = count;
        this.resolutionRuleID = resolutionRuleID;
        this.resolutionRuleDesc = resolutionRuleDesc;
        this.likenessScore = likenessScore;
        this.relationshipScore = relationshipScore;
        this.degreesOfSeparation = degreesOfSeparation;
        this.alert = alert;
        this.ruleMinumumAlertThreshold = ruleMinumumAlertThreshold;
        this.thresholdDesc = thresholdDesc;
        this.isAssigned = isAssigned;
    }

    public int getSummaryType()
    {
        return summaryType;
    }

    public long getCount()
    {
        return count;
    }

    public String getDescript()
    {
        return descript;
    }

    public String getStatus()
    {
        return status;
    }

    /**
     * The type is not stored. It is looked up under the NLS key "AttributeAlert" on every call.
     */
    public String getType()
    {
        return Utilities.getNLS("AttributeAlert");
    }

    public long getLikenessScore()
    {
        return likenessScore;
    }

    public long getRelationshipScoreForDisplay()
    {
        return relationshipScore;
    }

    public long getRelationshipScore()
    {
        return relationshipScore;
    }

    public String getResolutionRuleDesc()
    {
        return resolutionRuleDesc;
    }

    public long getResolutionRuleID()
    {
        return resolutionRuleID;
    }

    public short getAlert()
    {
        return alert;
    }

    public long getDegreesOfSeparation()
    {
        return degreesOfSeparation;
    }

    public short getRuleMinumumAlertThreshold()
    {
        return ruleMinumumAlertThreshold;
    }

    public String getThresholdDesc()
    {
        return thresholdDesc;
    }

    /**
     * Attribute alerts have no relationship score, so the argument is ignored and the stored
     * description is returned.
     */
    public String getThresholdDesc(float relationshipScore)
    {
        return thresholdDesc;
    }

    public boolean isAssigned()
    {
        return isAssigned;
    }
}
