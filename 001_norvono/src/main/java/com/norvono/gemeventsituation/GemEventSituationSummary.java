/*
 * Holds one event-alert row for the inbox as a serializable object implementing Summary. Fields
 * are filled through package-private setters, so only code in this package can populate them,
 * while the assigned flag has a public setter. Several getters ignore stored state: both scores
 * always return NO_SCORE, and the score-based threshold text always returns ABOVE.
 */
package com.norvono.gemeventsituation;

import com.norvono.inbox.Summary;
import com.norvono.swing.Utilities;

import java.io.Serializable;

public class GemEventSituationSummary implements Summary, Serializable {
    private long eventSituationId;
    private String descript;
    private String status;
    private long count;
    private long resolutionRuleID;
    private String resolutionRuleDesc;
    private float likenessScore;
    private float relationshipScore;
    private long degreesOfSeparation;
    private short alert;
    private short ruleMinumumAlertThreshold;
    private String thresholdDesc;
    private boolean isAssigned;
    private String alertGroup;
    private String sysCreateUser;
    
    /**
     * Deserialization rejects a stream whose serialVersionUID differs from this value, so changing
     * it breaks reading instances serialized before the change.
     */
    private static final long serialVersionUID = 1L;
    
    public GemEventSituationSummary() {
    }
    
    public long getEventSituationId() {
        return this.eventSituationId;
    }

    public long getCount() {
        return this.count;
    }
    
    public String getDescript() {
        return this.descript;
    }
    
    public String getStatus() {
        return this.status;
    }
    
    /**
     * Nothing is stored here: the label is looked up on each call through Utilities.getNLS with
     * the EventAlert key.
     */
    public String getType() {
        return Utilities.getNLS("EventAlert");
    }
    
    /**
     * Returns the NO_SCORE sentinel (-1) whatever setLikenessScore stored, so a caller reading
     * this sees no real score.
     */
    public long getLikenessScore() {
        return NO_SCORE;
    }
    
    /**
     * Delegates to getRelationshipScore, so the display value and the raw value are both NO_SCORE.
     */
    public long getRelationshipScoreForDisplay() {
        return this.getRelationshipScore();
    }
    
    public long getRelationshipScore() {
        return NO_SCORE;
    }

    public String getResolutionRuleDesc() {
        return this.resolutionRuleDesc;
    }
    
    public long getResolutionRuleID() {
        return this.resolutionRuleID;
    }

    public short getAlert() {
        return this.alert;
    }
    
    public long getDegreesOfSeparation() {
        return this.degreesOfSeparation;
    }
    
    public short getRuleMinumumAlertThreshold() {
        return this.ruleMinumumAlertThreshold;
    }

    public String getThresholdDesc() {
        return this.thresholdDesc;
    }
    
    /**
     * The argument is not read and every score maps to ABOVE, whereas the no-argument form returns
     * the stored text.
     */
    public String getThresholdDesc(float relationshipScore) {
        return ABOVE;
    }
    
    public boolean isAssigned() {
        return this.isAssigned;
    }
    
    /**
     * Unlike the other setters this one is public, so code outside the package can change the
     * assigned flag after the object is filled.
     */
    public void setAssigned(boolean pValue){
        this.isAssigned = pValue;
    }
    
    void setAlert(short alert) {
        this.alert = alert;
    }

    void setCount(long count) {
        this.count = count;
    }

    void setDegreesOfSeparation(long degreesOfSeparation) {
        this.degreesOfSeparation = degreesOfSeparation;
    }

    void setDescript(String descript) {
        this.descript = descript;
    }


    void setEventSituationId(long eventId) {
        this.eventSituationId = eventId;
    }

    void setLikenessScore(float score) {
        this.likenessScore = score;
    }

    void setRelationshipScore(float score) {
        this.relationshipScore = score;
    }

    void setResolutionRuleDesc(String resolutionRuleIDDesc) {
        this.resolutionRuleDesc = resolutionRuleIDDesc;
    }
    
    void setResolutionRuleID(long resolutionRuleID) {
        this.resolutionRuleID = resolutionRuleID;
    }

    void setRuleMinumumAlertThreshold(short ruleMinumumAlertThreshold) {
        this.ruleMinumumAlertThreshold = ruleMinumumAlertThreshold;
    }

    void setStatus(String status) {
        this.status = status;
    }

    void setThresholdDesc(String thresholdDesc) {
        this.thresholdDesc = thresholdDesc;
    }
    
    public String getAlertGroup(){
        return this.alertGroup;
    }
    
    void setAlertGroup(String pAlertGroup){
        this.alertGroup = pAlertGroup;
    }
    
    public String getSysCreateUser(){
        return this.sysCreateUser;
    }
    
    void setSysCreateUser(String sysCreateUser){
        this.sysCreateUser = sysCreateUser;
    }
    
}
