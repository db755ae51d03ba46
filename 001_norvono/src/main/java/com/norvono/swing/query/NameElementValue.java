/*
 * Holds the first, middle and last name and a generation suffix for a name criterion.
 * getSummaryString joins the four parts through Utilities.appendString in that order. getUMF emits
 * FIRST_NAME, MID_NAME, LAST_NAME and NAME_GEN inside a NAME element. isEmpty is true only when
 * all four parts are empty according to isStringEmpty.
 */
package com.norvono.swing.query;

class NameElementValue extends ElementValue {

	private String firstName;

	private String middleName;

	private String lastName;

	/**
	 * Stores the constructor's suffix argument, which is written out as NAME_GEN.
	 */
	private String generation;

	NameElementValue(String firstName, String middleName, String lastName,
			String suffix) {
		super(new NameElementType());
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.generation = suffix;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getGeneration() {
		return generation;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getSummaryString() {
		StringBuffer summary = new StringBuffer();
		// The parts are appended in the order first, middle, last, generation, which fixes the
		// order of words in the summary.
		Utilities.appendString(summary, firstName, false);
		Utilities.appendString(summary, middleName, false);
		Utilities.appendString(summary, lastName, false);
		Utilities.appendString(summary, generation, false);
		return summary.toString();
	}

	public String getUMF() {
		StringBuffer UMFforElementValue = new StringBuffer();
		UMFforElementValue.append("<NAME>");
		appendUMFValue(UMFforElementValue, "FIRST_NAME",
				firstName);
		appendUMFValue(UMFforElementValue, "MID_NAME",
				middleName);
		appendUMFValue(UMFforElementValue, "LAST_NAME",
				lastName);
		appendUMFValue(UMFforElementValue, "NAME_GEN",
				generation);
		UMFforElementValue.append("</NAME>");
		return UMFforElementValue.toString();
	}

	/**
	 * A single non-empty part, such as the generation alone, makes the whole value non-empty.
	 */
	public boolean isEmpty() {
		return isStringEmpty(this.firstName)
				&& isStringEmpty(this.middleName)
				&& isStringEmpty(this.lastName)
				&& isStringEmpty(this.generation);
	}

}
