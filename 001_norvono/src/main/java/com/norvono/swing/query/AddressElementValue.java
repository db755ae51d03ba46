/*
 * Holds a postal address as five separate strings fixed at construction, tagged with a new
 * AddressElementType. It always renders the parts in one order: street, city, state or province,
 * postal code, country. The summary is built through Utilities.appendString and the UMF markup
 * through the inherited appendUMFValue. The address counts as empty only when all five parts pass
 * isStringEmpty.
 */
package com.norvono.swing.query;

/**
 * Structured Address Element
 */
class AddressElementValue extends ElementValue {

    private String streetAddress;

    private String city;

    private String stateProvince;

    private String postalCode;

    private String country;

    AddressElementValue(String streetAddress, String city, String stateProvince, String postalCode, String country) {
        // Each value gets its own type instance rather than a shared one.
        super(new AddressElementType());

        this.streetAddress = streetAddress;
        this.city = city;
        this.stateProvince = stateProvince;
        this.postalCode = postalCode;
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getSummaryString() {
        StringBuffer stringToReturn = new StringBuffer();
        Utilities.appendString(stringToReturn, streetAddress);
        Utilities.appendString(stringToReturn, city);
        Utilities.appendString(stringToReturn, stateProvince);
        Utilities.appendString(stringToReturn, postalCode);
        Utilities.appendString(stringToReturn, country);
        return stringToReturn.toString();
    }

    public String getUMF() {
        StringBuffer StringToReturn = new StringBuffer();
        // The five parts go inside one ADDRESS element, tagged ADDR1, CITY, STATE, POSTAL_CODE and
        // COUNTRY in that order.
        StringToReturn.append("<ADDRESS>");
        appendUMFValue(StringToReturn, "ADDR1", streetAddress);
        appendUMFValue(StringToReturn, "CITY", city);
        appendUMFValue(StringToReturn, "STATE", stateProvince);
        appendUMFValue(StringToReturn, "POSTAL_CODE", postalCode);
        appendUMFValue(StringToReturn, "COUNTRY", country);
        StringToReturn.append("</ADDRESS>");
        return StringToReturn.toString();
    }

    public boolean isEmpty() {
        // A single non-empty part, such as a country alone, makes the address non-empty.
        return isStringEmpty(this.streetAddress) && isStringEmpty(this.city) && isStringEmpty(this.stateProvince) && isStringEmpty(this.postalCode) && isStringEmpty(this.country);
    }

}
