package com.norvono.sepconflict;

/**
 * SepConflictInfo extends SepConflictVO<br>
 * The following fields have been added to the class:
 * <ul>
 * <li>conflictRuleDescript String
 * <li>confEntityName1 String
 * <li>confEntityName2 String
 * <li>inboundEntityName String
 * <li>entity1RelCount long 
 * <li>entity2RelCount long 
 * <li>mmRuleDesc String
 * <li>mmRuleId long
 * </ul>
 * @see com.norvono.sepconflict.SepConflict
 */
public class SepConflictInfo extends SepConflictVO {	
	// Holds the conflict rule descrition
	protected String conflictRuleDescript;
	// Holds the name of the primary entity
	protected String confEntityName1;
	// Holds the name of the secondary entity
	protected String confEntityName2;
	// Holds the name of the entity for which we asked for this alert/conflict
	protected String inboundEntityName;
	// Holds the number of entities related to the primary entity
	protected long entity1RelCount;
	// Holds the number of entities related to the secondary entity
	protected long entity2RelCount;
	
	/**
	 * mmRuleId here is set from the last constructor argument, separately from the mmRuleId passed
	 * to SepConflictVO. getMatchMergeRuleId returns this field.
	 */
	protected String mmRuleDesc;
	protected long mmRuleId;
	// Marks that no match/merge rule id is set
	public static final long NO_MM_RULE_ID = -10L;	
/**
 * Creates an empty SepConflictInfo without a match/merge rule id.
 */
public SepConflictInfo() {
	// All 26 arguments are zero or null. The parent gets mmRuleId 0, while this class's mmRuleId
	// becomes NO_MM_RULE_ID (-10).
	this(0L,0L,0L,0L,0L,0L,0L,null,null,null,null,null,null,null,0L,0L,0L,0.0,null,null,null,null,0L,0L,null,NO_MM_RULE_ID);
}
/**
 * Creates a SepConflictInfo; the first eighteen arguments are passed on to SepConflictVO,
 * the rest hold the additional display data.
 */
public SepConflictInfo(
	long cId,
	long conRul,
	long conId1,
	long conId2,
	long conUsr,
	long owner,
	long group,
	java.util.Date cDate,
	String cStat,
	java.util.Date sDate,
	String cAssgn,
	String migrator,
	String cNote,
	java.util.Date dateDue,
	long mmRuleId,
	long severity,
	long degreesOfSep,
	double pathStrength,
	String inEntityNm,
	String cEntityNm1,
	String cEntityNm2,
	String conflictRuleDescription,
	long entity1RelationshipCount,
	long entity2RelationshipCount,
	String mmRuleDescription,
	long mmRuleId1) {
		
	// Directly use the parent's parameterized constructor
	super(cId,conRul,conId1,conId2,conUsr,owner,group,cDate,cStat,sDate,cAssgn,migrator,cNote,dateDue,mmRuleId,severity,degreesOfSep,pathStrength);
	// Sets additional data as specified by the extending object
	this.inboundEntityName=inEntityNm;
	// The remaining eight arguments fill the fields added by this class, in declaration order of
	// the argument list.
	this.confEntityName1 = cEntityNm1;
	this.confEntityName2 = cEntityNm2;
	this.conflictRuleDescript = conflictRuleDescription;
	this.entity1RelCount = entity1RelationshipCount;
	this.entity2RelCount = entity2RelationshipCount;
	this.mmRuleDesc = mmRuleDescription;
	// Takes mmRuleId1, not mmRuleId, so the two ids can differ.
	this.mmRuleId = mmRuleId1;
}
/**
 * Returns the confEntityName1 String.
 * @return java.lang.String
 */
public java.lang.String getConfEntityName1() {
	return confEntityName1;
}
/**
 * Returns the confEntityName2 String.
 * @return java.lang.String
 */
public java.lang.String getConfEntityName2() {
	return confEntityName2;
}
/**
 * Returns the entity1RelCount long.
 * @return long
 */
public long getEntity1RelCount() {
	return entity1RelCount;
}
/**
 * Returns the entity2RelCount long.
 * @return long
 */
public long getEntity2RelCount() {
	return entity2RelCount;
}
/**
 * Returns the conflictRuleDescript String.
 * @return java.lang.String
 */
public String getConflictRuleDescript() {
	return conflictRuleDescript;
}
/**
 * @return Returns the mmRuleDesc.
 */
public String getMatchMergeRuleDescript() {
	return mmRuleDesc;
}
/**
 * @return Returns the mmRuleId.
 */
public long getMatchMergeRuleId() {
	return mmRuleId;
}
/**
 * Returns the inboundEntityName String.
 * @return java.lang.String
 */
public String getInboundEntityName() {
	return inboundEntityName;
}
/**
 * Sets the confEntityName1 String.
 * @param newConfEntityName1 java.lang.String
 */
public void setConfEntityName1(String newConfEntityName1) {
	String confEntityName1Old = confEntityName1;
	confEntityName1 = newConfEntityName1;
	// dirtyFlag is set even if the value is unchanged. PropertyChangeSupport sends no event when
	// old and new are equal and non-null.
	dirtyFlag = true;
	propertyChangeSupport.firePropertyChange("confEntityName1",confEntityName1Old,confEntityName1);
}
/**
 * Sets the confEntityName2 String.
 * @param newConfEntityName2 java.lang.String
 */
public void setConfEntityName2(String newConfEntityName2) {
	String confEntityName2Old = confEntityName2;
	confEntityName2 = newConfEntityName2;
	dirtyFlag = true;
	propertyChangeSupport.firePropertyChange("confEntityName2",confEntityName2Old,confEntityName2);
}
/**
 * Sets the conflictRuleDescript String.
 * @param decriptionName java.lang.String
 */
public void setConflictRuleDescript(String decriptionName) {
	String conflictRuleDescriptOld = conflictRuleDescript;
	conflictRuleDescript = decriptionName;
	dirtyFlag = true;
	propertyChangeSupport.firePropertyChange("conflictRuleDescript",conflictRuleDescriptOld,conflictRuleDescript);
}
/**
 * @param mmRuleDesc The mmRuleDesc to set.
 */
public void setMatchMergeRuleDescript(String mmRuleDesc) {
	String mmRuleDescOld = this.mmRuleDesc;
	this.mmRuleDesc = mmRuleDesc;
	dirtyFlag = true;
	// The event name follows the accessor name, matchMergeRuleDescript, not the field mmRuleDesc.
	// Listeners must register under that name.
	propertyChangeSupport.firePropertyChange("matchMergeRuleDescript",mmRuleDescOld,this.mmRuleDesc);
}
/**
 * @param mmRuleId The mmRuleId to set.
 */
public void setMatchMergeRuleId(long mmRuleId) {
	long mmRuleIdOld = this.mmRuleId;
	this.mmRuleId = mmRuleId;
	dirtyFlag = true;
	// The values are boxed because firePropertyChange takes objects. An equal old and new id still
	// marks the object dirty but fires no event.
	propertyChangeSupport.firePropertyChange("matchMergeRuleId",Long.valueOf(mmRuleIdOld),Long.valueOf(this.mmRuleId));
}
/**
 * Sets the inboundEntityName String.
 * @param newInboundEntityName java.lang.String
 */
public void setInboundEntityName(String newInboundEntityName) {
	String inboundEntityNameOld = inboundEntityName;
	inboundEntityName = newInboundEntityName;
	dirtyFlag = true;
	propertyChangeSupport.firePropertyChange("inboundEntityName",inboundEntityNameOld,inboundEntityName);
}
/**
 * Gets WeakRelationship Depending upon the scores 
 * @return WeakRelationshipScoreForDisplay long
 */
 public long getWeakRelationshipScoreForDisplay() {
 	return getWeakRelationshipScoreForDisplay(getWeakRelationshipScore(), getWeakLikeScore());
 }
/**
 * Shows 100 for a score of 0 with a like score of 100, and for a missing score (-2).
 */
public static long getWeakRelationshipScoreForDisplay(long weakRelationshipScoreDB,long weakRelationshipLikeScoreDB){
	long weakRelationshipScore = weakRelationshipScoreDB;
	// A 0 score with a like score of 100 shows as 100, and -2 shows as 100. Otherwise the score is
	// kept: (0, 50) gives 0 and (40, 100) gives 40.
	if(weakRelationshipScore == 0 && weakRelationshipLikeScoreDB == 100) {
			weakRelationshipScore = 100;
	}
	else if(weakRelationshipScore == -2) {
				weakRelationshipScore = 100;
	}
	return weakRelationshipScore;
}
	
/**
 * Shows 100 for a missing like score (-2).
 */
public static long getWeakLikeScoreForDisplay(long lWeakRelLikeScore) {
	long weaklikeScore = lWeakRelLikeScore;
	// Only -2 is replaced. For example, 75 stays 75 and -2 becomes 100.
	if(weaklikeScore == -2)
		weaklikeScore = 100;
	return weaklikeScore;
}
}
