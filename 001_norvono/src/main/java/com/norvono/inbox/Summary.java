/*
 * Defines the read-only view the inbox uses for any summary row, along with shared constants for
 * threshold text and score sentinels.
 */
package com.norvono.inbox;

public interface Summary {
    public static final String ABOVE = "Above";
    public static final String BELOW = "Below";
    /**
     * NO_SCORE (-1) and NULL_SCORE (-2) are returned in place of a score. GemEventSituationSummary
     * returns NO_SCORE for both of its scores.
     */
    public static final long   NO_SCORE = -1;
    public static final long   NULL_SCORE = -2;
    public static final String NO_SEVERITY = "";
    
    public long getCount();
    
    public String getDescript();
    
    public String getStatus();
    
    public String getType();
  
    public long getLikenessScore();
    
    /*
     * Gets the relationship score for display.
     */
    public long getRelationshipScoreForDisplay();
    
    public long getRelationshipScore();

    public String getResolutionRuleDesc();
    
    public long getResolutionRuleID();

    public short getAlert();
    
    public long getDegreesOfSeparation();
    
    public short getRuleMinumumAlertThreshold();

    public String getThresholdDesc();
    
    public String getThresholdDesc(float relationshipScore);
    
    public boolean isAssigned();
    
}
