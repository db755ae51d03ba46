/*
 * Holds the five parts of an address search value and renders them either as a display summary or
 * as an ADDRESS markup fragment for the query. Each part is stored as passed in and may be null,
 * and the summary, markup and emptiness checks all read the same five fields.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.elementtype.AddressElementType;

public class AddressElementValue extends ElementValue {
	private String streetAddress;
	private String city;
	private String stateProvince;
	private String postalCode;
	private String country;
	
	/**
	 * Constructor for AddressElementValue
	 */
	public AddressElementValue(
			String streetAddress,
			String city,
			String stateProvince,
			String postalCode,
			String country) {
		super(new AddressElementType());
		this.streetAddress = streetAddress;
		this.city = city;
		this.stateProvince = stateProvince;
		this.postalCode = postalCode;
		this.country = country;
	}
	
	/**
	 * @return city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @return country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @return postalCode
	 */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * @return stateProvince
	 */
	public String getStateProvince() {
		return stateProvince;
	}

	/**
	 * @return streetAddress
	 */
	public String getStreetAddress() {
		return streetAddress;
	}

	public String getSummaryString() {
		StringBuffer sb = new StringBuffer();
		Utilities.appendString(sb, streetAddress);
		Utilities.appendString(sb, city);
		Utilities.appendString(sb, stateProvince);
		Utilities.appendString(sb, postalCode);
		Utilities.appendString(sb, country);
		return sb.toString();
	}

	/**
	 * Parts that are null or only whitespace add no tag, so a value with only city "Springfield"
	 * gives "<ADDRESS><CITY>Springfield</CITY></ADDRESS>", and an all-blank value gives an empty
	 * ADDRESS pair.
	 */
	public String getUMF() {
		StringBuffer sb = new StringBuffer();
		sb.append("<ADDRESS>");
		appendUMFValue(sb, "ADDR1", streetAddress);
		appendUMFValue(sb, "CITY", city);
		appendUMFValue(sb, "STATE", stateProvince);
		appendUMFValue(sb, "POSTAL_CODE", postalCode);
		appendUMFValue(sb, "COUNTRY", country);
		sb.append("</ADDRESS>");
		return sb.toString();
	}

	/**
	 * Uses the same blank test as the markup, so true here means getUMF would emit only the bare
	 * ADDRESS tags.
	 */
	public boolean isEmpty() {
		return (isStringEmpty(streetAddress))
			&& (isStringEmpty(city))
			&& (isStringEmpty(stateProvince))
			&& (isStringEmpty(postalCode))
			&& (isStringEmpty(country));
	}

}
