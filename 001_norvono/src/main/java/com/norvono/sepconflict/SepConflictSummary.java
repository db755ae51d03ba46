/*
 * Holds one summary row of role alert data, grouped by conflict rule and status, and exposes it
 * through the Summary interface for display. Values come in through the full constructor. Later
 * changes are possible only for the scores, path strength, severity and resolution rule
 * description. The display getters derive their output: getDescript and getType read labels from
 * the resource/easVisualizer bundle, and the score display getters delegate to SepConflictInfo.
 */
package com.norvono.sepconflict;

import com.norvono.inbox.Summary;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 *
 * Summarizes  Role Alert information by
 * conflict rule and conflict status.
 */

public class
    SepConflictSummary
    implements Serializable, Summary
{
  public static final String INITIAL_THRESHOLD_DESC = "";
  protected long conflictRuleId;
  protected String descript;
  protected String status;
  protected long   count;
  protected long   resolutionRuleID;
  protected String resolutionRuleDesc;
  protected long likenessScore;
  protected long relationshipScore;
  protected long degreesOfSeparation;
  protected short alert;
  protected short ruleMinumumAlertThreshold;
  protected String thresholdDesc;
  protected float pathStrength;
  /**
   * Has no setter, so only the constructor sets it.
   */
  private boolean isAssigned;
  protected String roleAlertSeverity;
  
  /**
   * Every number starts at zero, isAssigned starts false and the strings start null. The last
   * argument, INITIAL_THRESHOLD_DESC, fills roleAlertSeverity, so thresholdDesc is one of the
   * strings left null.
   */
  public SepConflictSummary()
  {
    this(0, null, null, 0, 0, null, 0, 0, 0, (short)0, (short)0, null, 0f, false, INITIAL_THRESHOLD_DESC);
  }

  public SepConflictSummary(
    long conflictRuleId,
    String descript,
    String status,
    long count,
    long resolutionRuleID,
    String resolutionRuleDesc,
    long likenessScore,
    long relationshipScore,
    long degreesOfSeparation,
    short alert,
    short ruleMinumumAlertThreshold,
    String thresholdDesc,
    float pathStrength,
    boolean isAssigned,
    String roleAlertSeverity)  
  {
    this.conflictRuleId = conflictRuleId;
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
    this.pathStrength = pathStrength;
    this.isAssigned = isAssigned;
    this.roleAlertSeverity = roleAlertSeverity;
  }

  public long getConflictRuleId()
  {
    return conflictRuleId;
  }

  public long getCount()
  {
    return count;
  }

  public String  getDescript()
  {
    // For DSN alerts the degrees of separation are shown
    // as part of the description.
    String descript =  this.descript;

    
    // The test ignores case, and the stored spelling is kept in the output. If the DegreeRoleAlert
    // message holds {0}, the degree is formatted into it: degree 3 with the message "{0} degrees"
    // gives "DSN 3 degrees". Without {0}, the number goes in front of the message, so "degrees
    // apart" gives "DSN 3 degrees apart".
    if ("DSN".equalsIgnoreCase(this.descript))
    {
        // The bundle is looked up on every call, and a missing bundle or key throws
        // MissingResourceException.
        ResourceBundle rb = ResourceBundle.getBundle ("resource/easVisualizer");
        String msg = rb.getString ("DegreeRoleAlert");
        if (msg.indexOf("{0}") != -1) {
            String[] msgArgs = {Long.toString(degreesOfSeparation)};
            return descript =  this.descript+' '+ MessageFormat.format (msg, msgArgs);
        } else {
            return descript =  this.descript+' '+Long.toString(degreesOfSeparation)+" "+msg;
        }
    }
    return descript;
  }
  public String  getStatus()
  {
    return status;
  }

  public String  getType()
  {
    // Looks the bundle up on each call, as getDescript does, and returns the localized RoleAlert
    // label.
    ResourceBundle rb = ResourceBundle.getBundle ("resource/easVisualizer");
    return rb.getString ("RoleAlert");
  }

  /**
   * Likeness score adjusted for display.
   */
  public long getLikenessScore()
  {
     return SepConflictInfo.getWeakLikeScoreForDisplay(likenessScore);
  }

  /**
   * Raw stored score, unlike getLikenessScore.
   */
  public long getStoredLikenessScore()
  {
      return likenessScore;
  }

  /**
   * Relationship score adjusted for display.
   */
  public long getRelationshipScoreForDisplay()
  {
      // Passes the likeness score in along with the relationship score, so setLikenessScore can
      // also change this value.
      return SepConflictInfo.getWeakRelationshipScoreForDisplay(relationshipScore, likenessScore);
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

  public String getThresholdDesc(float ruleMedThrld)
  {
    // Both lower branches return "Below", so the result is "Below" whenever the display score is
    // under either the rule minimum or ruleMedThrld. Example: with minimum 40 and ruleMedThrld 60,
    // a score of 50 gives "Below" and a score of 60 gives "Above".
    if (getRelationshipScoreForDisplay() < getRuleMinumumAlertThreshold()) {
      return "Below";
    } else if (getRelationshipScoreForDisplay() < ruleMedThrld) {
      return "Below";
    } else {
      return "Above";
    }
  }

  public void setLikenessScore(long i)
  {
      likenessScore = i;
  }

  public void setRelationshipScore(long i)
  {
      relationshipScore = i;
  }

  public void setPathStrength(float f)
  {
      pathStrength = f;
  }

  public float getPathStrength()
  {
      return pathStrength;
  }
  
  public String getRoleAlertSeverity()
  {
    return roleAlertSeverity;
  }
  
  public void setRoleAlertSeverity(String sev)
  {
      roleAlertSeverity = sev;
  }
  
  public void setResolutionRuleDesc(String desc)
  {
      this.resolutionRuleDesc = desc;
  }
  
  public boolean isAssigned()
  {
    return isAssigned;
  }
}
