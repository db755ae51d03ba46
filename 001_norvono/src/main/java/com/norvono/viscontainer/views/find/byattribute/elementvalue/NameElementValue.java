/*
 * Search value for a personal name in four parts (first, middle, last and generation), rendered
 * either as a display summary or as a NAME markup fragment.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.elementtype.NameElementType;

public class NameElementValue extends ElementValue {
	private String firstName;
	private String middleName;
	private String lastName;
	private String generation;
	
	/**
	 * Constructor for NameElementValue
	 */
	public NameElementValue(
			String firstName,
			String middleName,
			String lastName,
			String generation) {
		super(new NameElementType());
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.generation = generation;
	}
	
	/**
	 * @return firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @return generation
	 */
	public String getGeneration() {
		return generation;
	}

	/**
	 * @return lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @return middleName
	 */
	public String getMiddleName() {
		return middleName;
	}

	/**
	 * Parts are appended in first, middle, last, generation order, each passing false as the third
	 * argument to the shared helper.
	 */
	public String getSummaryString() {
		StringBuffer sb = new StringBuffer();
		Utilities.appendString(sb, firstName, false);
		Utilities.appendString(sb, middleName, false);
		Utilities.appendString(sb, lastName, false);
		Utilities.appendString(sb, generation, false);
		return sb.toString();
	}

	/**
	 * Blank or null parts add no tag, so a value with only the last name "Lee" gives
	 * "<NAME><LAST_NAME>Lee</LAST_NAME></NAME>"; tag text is escaped for markup characters.
	 */
	public String getUMF() {
		StringBuffer sb = new StringBuffer();
		sb.append("<NAME>");
		appendUMFValue(sb, "FIRST_NAME", firstName);
		appendUMFValue(sb, "MID_NAME", middleName);
		appendUMFValue(sb, "LAST_NAME", lastName);
		appendUMFValue(sb, "NAME_GEN", generation);
		sb.append("</NAME>");
		return sb.toString();
	}

	/**
	 * True only if all four parts are null or whitespace, which is the case where getUMF writes
	 * just the NAME tags.
	 */
	public boolean isEmpty() {
		return (isStringEmpty(firstName))
			&& (isStringEmpty(middleName))
			&& (isStringEmpty(lastName))
			&& (isStringEmpty(generation));
	}

}
