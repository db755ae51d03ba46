/*
 * Carries, for one entity, an id, seven int counts and four best-value strings, with a plain
 * getter and setter for each field and no other logic. Callers fill it through the setters and
 * read the same values back; the class itself sets no rules on ranges, nulls or consistency
 * between the counts and the strings.
 */
package com.norvono.entity;

public class BestEntityInfoVO implements Cloneable, java.io.Serializable  {
	private long entityID;
	private int addressCount;
	private int nameCount;
	private int numsCount;
	private int emailCount;
	private int attributeCount;
	private int relationCount;
	private int alertCount;
	private String bestName;
	private String bestAddress;
	private String bestAttribute; 
	private String bestNumber; 
	
	/**
	 * Leaves entityID and every count at zero and every best-value string null until the setters
	 * run.
	 */
	public BestEntityInfoVO() {
	}

	public int getAddressCount() {
		return addressCount;
	}

	public int getAlertCount() {
		return alertCount;
	}

	public int getAttributeCount() {
		return attributeCount;
	}

	public String getBestAddress() {
		return bestAddress;
	}

	public String getBestAttribute() {
		return bestAttribute;
	}

	public String getBestName() {
		return bestName;
	}

	public String getBestNumber() {
		return bestNumber;
	}

	public int getEmailCount() {
		return emailCount;
	}

	public long getEntityID() {
		return entityID;
	}

	public int getNameCount() {
		return nameCount;
	}

	public int getNumsCount() {
		return numsCount;
	}

	public int getRelationCount() {
		return relationCount;
	}

	/**
	 * Setters store the given value unchecked, so a negative count is kept as is.
	 */
	public void setAddressCount(int i) {
		addressCount = i;
	}

	public void setAlertCount(int i) {
		alertCount = i;
	}

	public void setAttributeCount(int i) {
		attributeCount = i;
	}

	public void setBestAddress(String addr) {
			bestAddress = addr;
	}

	public void setBestAttribute(String attr) {
			bestAttribute = attr;
	}

	public void setBestName(String n) {
		bestName = n;
	}

	public void setBestNumber(String nums) {
		bestNumber = nums;
	}

	public void setEmailCount(int i) {
		emailCount = i;
	}

	public void setEntityID(long l) {
		entityID = l;
	}

	public void setNameCount(int i) {
		nameCount = i;
	}

	public void setNumsCount(int i) {
		numsCount = i;
	}

	public void setRelationCount(int i) {
		relationCount = i;
	}

}
