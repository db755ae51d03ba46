/*
 * Holds one address record: ids, street lines, locality, postal and delivery data, coordinates,
 * status, audit dates and enhancement columns. It also lets display code watch for changes and
 * format the address. Values come in through the constructors or the setters. Each setter records
 * the old value, stores the new one, raises the dirty flag and then tells the listeners registered
 * through addPropertyChangeListener. The dirty flag stays raised until setDirtyFlag(false) is
 * called. Date fields are held as their own CSCDate instances on the way in, on the way out and in
 * clone, so callers and copies never hold the stored Date objects.
 */
package com.norvono.address;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Value object holding an address, with change notification through
 * property change listeners. Dates are stored as {@link CSCDate} copies.
 */
public class AddressVO implements Cloneable, Serializable {
	
  /**	record id */
  protected long id;
  protected long dsrcAcctId;
  protected String type;
  protected long entityId;
  protected String companyName;
  protected String jobTitle;

  /**
   * The getters for the street, locality, postal, country and left-over fields pass them through
   * nullCheck, so callers get empty strings rather than null. Company name, job title and the
   * delivery fields are returned as stored and may be null.
   */
  protected String address1;
  protected String address2;

  protected String address3;
  protected String city;
  protected String state;
  protected String stateCode;

  protected String country;
  protected String countryCode;

  protected String postalCode;
  /**
   * anything left over from the original address after parsing
   */
  protected String addressLeftOvers;

  protected short dlvProb;
  /**
   * US delivery point barcode
   */
  protected String dpbc;
  protected String carrierRoute;
  protected String lotCode;
  protected String status;
  /**
   * Every Date field here is filled only with a new CSCDate built from the caller's value, or with
   * null, whether set by the constructor, a setter or clone.
   */
  protected Date statusDate;
  /**
   * optional value
   */
  protected double latitude;
  /**
   * optional value
   */
  protected double longitude;
  protected String addressHash;

  protected Date validFromDate;
  protected Date validThruDate;
  protected Date sysCreateDate;
  protected Date sysLastUpdateDate;
  protected Date sysDeleteDate;
  protected String sysDeleteStat;
  protected short qcStat;

  // enhanced columns
  protected long enhanced;
  protected long enhanceId;
  protected int enhanceDSrcId;
  protected Date enhanceDate;
  protected String uspsRecType;

  /** indicates a change to the data contents */
  protected boolean dirtyFlag;
  /**
   * Events fired here name this object as their source. clone gives each copy its own empty
   * listener list whose events name the copy as source.
   */
  protected PropertyChangeSupport propertyChangeSupport =
      new PropertyChangeSupport(this);

  /**
   * Passes zero for every numeric argument and null for every object argument, in declaration
   * order. The instance therefore starts with no dates, 0.0 coordinates and, through the full
   * constructor, a raised dirty flag.
   */
  public AddressVO() {
    this(0, 0, null, 0, null, null, null, null, null,
        null, null, null, null, null, null, null, (short) 0, null, null,
        null, null, null, 0.0d, 0.0d, null, null, null, null, null, null, null,
        (short) 0, 0, 0, 0, null, null);
  }

  /**
   * Arguments map one-to-one onto the fields. Strings and numbers are stored as given, and each
   * non-null Date is replaced by a new CSCDate.
   */
  public AddressVO(long id, long dsrcAcctId, String type,
                   long entityId, String companyName, String jobTitle,
                   String address1, String address2, String address3, String city,
                   String state, String stateCode, String country,
                   String countryCode, String postalCode, String addressLeftOvers,
                   short dlvProb,
                   String dpbc, String carrierRoute, String lotCode, String status,
                   Date statusDate, double latitude, double longitude,
                   String addressHash, Date validFromDate, Date validThruDate,
                   Date sysCreateDate, Date sysLastUpdateDate,
                   Date sysDeleteDate, String sysDeleteStat, short qcStat,
                   long enhanced, long enhanceId, int enhanceDSrcId, Date enhanceDate,
                   String uspsRecType) {
    this.id = id;

    this.dsrcAcctId = dsrcAcctId;

    this.type = type;

    this.entityId = entityId;
    this.companyName = companyName;
    this.jobTitle = jobTitle;
    this.address1 = address1;
    this.address2 = address2;

    this.address3 = address3;
    this.city = city;
    this.state = state;
    this.stateCode = stateCode;

    this.country = country;
    this.countryCode = countryCode;

    this.postalCode = postalCode;
    this.addressLeftOvers = addressLeftOvers;

    this.dlvProb = dlvProb;
    this.dpbc = dpbc;
    this.carrierRoute = carrierRoute;
    this.lotCode = lotCode;
    this.status = status;
    // The null check keeps an absent date null instead of handing null to the CSCDate constructor.
    this.statusDate = statusDate != null ? new CSCDate(statusDate) : null;
    this.latitude = latitude;
    this.longitude = longitude;
    this.addressHash = addressHash;
    this.validFromDate = validFromDate != null ? new CSCDate(validFromDate) : null;
    this.validThruDate = validThruDate != null ? new CSCDate(validThruDate) : null;
    this.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
    this.sysLastUpdateDate = sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) :
        null;
    this.sysDeleteDate = sysDeleteDate != null ? new CSCDate(sysDeleteDate) : null;
    this.sysDeleteStat = sysDeleteStat;

    this.qcStat = qcStat;
    this.enhanced = enhanced;
    this.enhanceId = enhanceId;
    this.enhanceDSrcId = enhanceDSrcId;
    this.enhanceDate = enhanceDate != null ? new CSCDate(enhanceDate) : null;
    this.uspsRecType = uspsRecType;

    // Even an object built from stored data reports isDirty() as true until setDirtyFlag(false) is
    // called.
    this.dirtyFlag = true;
  }

  /**
   * Listeners belong to this instance only; clone does not carry them over to the copy.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  /**
   * super.clone copies every field by value, including the reference to this object's
   * PropertyChangeSupport and to each stored Date. The copy gets its own support object so that
   * its setters do not notify this object's listeners under this object's name. Strings are
   * immutable, so sharing them links nothing.
   */
  @Override
public Object clone() {
    AddressVO result = null;
    try {
      result = (AddressVO) super.clone();
      result.propertyChangeSupport = new PropertyChangeSupport(result);
      // Each date is rebuilt so that a setter on one object leaves the other object's Date
      // untouched. A date mutated through a listener would also leave the other object's Date
      // untouched.
      result.statusDate = (statusDate != null) ? new CSCDate(statusDate) : null;
      result.validFromDate = (validFromDate != null) ? new CSCDate(validFromDate) :
          null;
      result.validThruDate = (validThruDate != null) ? new CSCDate(validThruDate) :
          null;
      result.sysCreateDate = (sysCreateDate != null) ? new CSCDate(sysCreateDate) : null;
      result.sysLastUpdateDate = (sysLastUpdateDate != null)
          ? new CSCDate(sysLastUpdateDate) : null;
      result.sysDeleteDate = (sysDeleteDate != null) ? new CSCDate(sysDeleteDate) : null;
      result.enhanceDate = (enhanceDate != null) ? new CSCDate(enhanceDate) : null;
    }
    catch (CloneNotSupportedException ex) {
      // do nothing
    }
    // Because the class implements Cloneable, Object.clone does not raise
    // CloneNotSupportedException for it. Result stays null only if the catch branch ran.
    return result;
  }

  public long getId() {
    return id;
  }

  public long getDsrcAcctId() {
    return dsrcAcctId;
  }

  public String getType() {
    return type;
  }

  public long getEntityId() {
    return entityId;
  }

  public String getCompanyName() {
    return companyName;
  }

  public String getJobTitle() {
    return jobTitle;
  }

  /**
   * Returns "" for both a null and an empty address1, so formatting code can append the result
   * without a null test.
   */
  public String getAddress1() {
    return nullCheck(address1);
  }

  public String getAddress2() {
    return nullCheck(address2);
  }

  public String getAddress3() {
    return nullCheck(address3);
  }

  public String getCity() {
    return nullCheck(city);
  }

  public String getState() {
    return nullCheck(state);
  }

  public String getStateCode() {
    return nullCheck(stateCode);
  }

  public String getCountry() {
    return nullCheck(country);
  }

  public String getCountryCode() {
    return nullCheck(countryCode);
  }

  public String getPostalCode() {
    return nullCheck(postalCode);
  }

  public String getAddressLeftOvers() {
    return nullCheck(addressLeftOvers);
  }

  public short getDlvProb() {
    return dlvProb;
  }

  public String getDpbc() {
    return dpbc;
  }

  public String getCarrierRoute() {
    return carrierRoute;
  }

  public String getLotCode() {
    return lotCode;
  }

  public String getStatus() {
    return status;
  }

  /**
   * Each call returns a new CSCDate, so a caller changing the returned Date does not alter the
   * stored field. Null stays null.
   */
  public Date getStatusDate() {
    return statusDate != null ? new CSCDate(statusDate) : null;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getAddressHash() {
    return addressHash;
  }

  public Date getValidFromDate() {
    return validFromDate != null ? new CSCDate(validFromDate) : null;
  }

  public Date getValidThruDate() {
    return validThruDate != null ? new CSCDate(validThruDate) : null;
  }

  public Date getSysCreateDate() {
    return sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
  }

  public Date getSysLastUpdateDate() {
    return sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null;
  }


  public Date getSysDeleteDate() {
    return sysDeleteDate != null ? new CSCDate(sysDeleteDate) : null;
  }

  public String getSysDeleteStat() {
    return sysDeleteStat;
  }

  public short getQcStat() {
    return qcStat;
  }

  // enhanced columns
  public long getEnhanced() {
    return this.enhanced;
  }

  public long getEnhanceId() {
    return this.enhanceId;
  }

  public int getEnhanceDSrcId() {
    return this.enhanceDSrcId;
  }

  public Date getEnhanceDate() {
    return (enhanceDate != null) ? new CSCDate(enhanceDate) : null;
  }

  public String getUspsRecType() {
    return this.uspsRecType;
  }

  /**
   * Creates an HTML formatted address string.
   * @param wantCenter wraps the address in center tags
   * @param adisplayAddressIntoTextComponent puts the country on its own line instead of after two spaces
   * @return HTML formatted address string
   */
  public String getHTMLFormattedAddress(boolean wantCenter, boolean adisplayAddressIntoTextComponent) {
    StringBuffer addressStr = new StringBuffer();


    addressStr.append("<html>");
    if(wantCenter){
      addressStr.append("<center>");
    }
    // nullCheck never yields null, so only the length tests choose the parts. address1 is appended
    // untrimmed even when empty, while address2 and address3 are trimmed and prefixed with ", ".
    // The comma between city and state appears only when both are non-empty. Example: "1 Main St",
    // " Ste 2 ", "", "Springfield", "IL", "62701" gives "1 Main St, Ste 2<br>Springfield, IL
    // 62701".
    addressStr.append(getAddress1()).
        append((getAddress2() != null && getAddress2().length() > 0) ?
               ", " + getAddress2().trim() : "").
        append((getAddress3() != null && getAddress3().length() > 0) ?
               ", " + getAddress3().trim() : "").append("<br>").append(getCity()).append(
        (getCity() != null && getCity().length() > 0 && getState() != null &&
         getState().length() > 0) ? ", " : "").append(getState()).append(" ").
        append(getPostalCode());

    // The separator before the country is added in both branches and the country is appended even
    // when empty. An empty country with the flag off therefore leaves two trailing spaces before
    // the closing tags.
    if(adisplayAddressIntoTextComponent){
      addressStr.append("<br>");
    }else{
      addressStr.append("  ");
    }

    // With the example above, country "USA" and wantCenter false, the full result is "<html>1 Main
    // St, Ste 2<br>Springfield, IL 62701  USA</html>".
    addressStr.append(getCountry());

    if(wantCenter){
      addressStr.append("</center>");
    }

    addressStr.append("</html>");

    return addressStr.toString();
  }

  /**
   * Creates a formatted address string to be used in inline components such as textfield and comboboxes
   * @return formatted address string to used with inline formatting
   */
  public String getInlineFormattedAddress() {
    StringBuffer addressStr = new StringBuffer();

    // Each part is trimmed and added only when non-empty. Street lines, city and state are joined
    // with ", ", and postal code and country each get two leading spaces. Example: "1 Main St", "
    // Ste 2 ", "", "Springfield", "IL", "62701", "USA" gives "1 Main St, Ste 2, Springfield, IL
    // 62701  USA". With address1 empty, the text starts with ", Ste 2".
    addressStr.append((getAddress1() != null && getAddress1().length() > 0) ?
                      getAddress1().trim() : "").append(
        (getAddress2() != null && getAddress2().length() > 0) ?
        ", " + getAddress2().trim() : "");
    addressStr.append((getAddress3() != null && getAddress3().length() > 0)
                      ? ", " + getAddress3().trim() : "");
    addressStr.append((getCity() != null && getCity().length() > 0) ?
                      ", " + getCity().trim() : "");
    addressStr.append((getState() != null && getState().length() > 0) ?
                      ", " + getState().trim() : "");
    addressStr.append( (getPostalCode() != null && getPostalCode().length() > 0) ?
                      "  " + getPostalCode().trim() : "");
    addressStr.append( (getCountry() != null && getCountry().length() > 0) ?
                        "  " + getCountry().trim() : "");
    return addressStr.toString();
  }


  /**
   * True from construction onward and after any setter call. Only setDirtyFlag(false) lowers it.
   */
  public boolean isDirty() {
    return dirtyFlag;
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  /**
   * Setters follow one order: read the old value, assign, raise the dirty flag, fire. Reading
   * first matters because firing with the new value twice makes PropertyChangeSupport drop the
   * event, since it skips events whose old and new values are equal and non-null. A long is boxed
   * to Long because firePropertyChange has only Object, int and boolean forms.
   */
  public void setId(long val) {
    long oldVal = this.id;
    this.id = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("id", new Long(oldVal), new Long(this.id));
  }

  public void setDsrcAcctId(long dsrcAcctId) {
    Long oldDsrcAcctId = new Long(this.dsrcAcctId);
    this.dsrcAcctId = dsrcAcctId;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("dsrcAcctId", oldDsrcAcctId,
                                             new Long(this.dsrcAcctId));
  }

  /**
   * Setting the same non-null string again raises the dirty flag, but listeners hear nothing,
   * because equal old and new values suppress the event.
   */
  public void setType(String val) {
    String oldVal = this.type;
    this.type = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("type", oldVal, this.type);
  }

  public void setEntityId(long val) {
    Long oldVal = new Long(this.entityId);
    this.entityId = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("entityId", oldVal, new Long(this.entityId));
  }

  public void setCompanyName(String val) {
    String oldVal = this.companyName;
    this.companyName = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("companyName", oldVal, this.companyName);
  }

  public void setJobTitle(String val) {
    String oldVal = this.jobTitle;
    this.jobTitle = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("jobTitle", oldVal, this.jobTitle);
  }

  public void setAddress1(String val) {
    String oldVal = this.address1;
    this.address1 = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("address1", oldVal, this.address1);
  }

  public void setAddress2(String val) {
    String oldVal = this.address2;
    this.address2 = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("address2", oldVal, this.address2);
  }

  public void setAddress3(String val) {
    String oldVal = this.address3;
    this.address3 = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("address3", oldVal, this.address3);
  }

  public void setCity(String val) {
    String oldVal = this.city;
    this.city = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("city", oldVal, this.city);
  }

  /**
   * This is the one setter that does not force the flag to true. It uses the boolean form of
   * firePropertyChange, which fires only when the flag actually changes value.
   */
  public void setDirtyFlag(boolean flag) {
    boolean oldFlag = this.dirtyFlag;
    this.dirtyFlag = flag;
    propertyChangeSupport.firePropertyChange("dirtyFlag", oldFlag, this.dirtyFlag);
  }

  public void setState(String val) {
    String oldVal = this.state;
    this.state = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("state", oldVal, this.state);
  }

  public void setStateCode(String val) {
    String oldVal = this.stateCode;
    this.stateCode = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("stateCode", oldVal, this.stateCode);
  }

  public void setCountry(String val) {
    String oldVal = this.country;
    this.country = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("country", oldVal, this.country);
  }

  public void setCountryCode(String val) {
    String oldVal = this.countryCode;
    this.countryCode = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("countryCode", oldVal, this.countryCode);
  }

  public void setPostalCode(String val) {
    String oldVal = this.postalCode;
    this.postalCode = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("postalCode", oldVal, this.postalCode);
  }

  public void setAddressLeftOvers(String val) {
    String oldVal = this.addressLeftOvers;
    this.addressLeftOvers = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("addressLeftOvers", oldVal,
                                             this.addressLeftOvers);
  }

  /**
   * The short values widen to int, so this call uses the int overload, which, like the boolean
   * one, fires only on a real change.
   */
  public void setDlvProb(short val) {
    short oldVal = this.dlvProb;
    this.dlvProb = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("dlvProb", oldVal, this.dlvProb);
  }

  public void setDpbc(String val) {
    String oldVal = this.dpbc;
    this.dpbc = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("dpbc", oldVal, this.dpbc);
  }

  public void setCarrierRoute(String val) {
    String oldVal = this.carrierRoute;
    this.carrierRoute = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("carrierRoute", oldVal, this.carrierRoute);
  }

  public void setLotCode(String val) {
    String oldVal = this.lotCode;
    this.lotCode = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("lotCode", oldVal, this.lotCode);
  }

  public void setStatus(String val) {
    String oldVal = this.status;
    this.status = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("status", oldVal, this.status);
  }

  /**
   * The stored value is a new CSCDate, while the event carries the stored instances themselves,
   * not the fresh copies the getters return. Whether an equal date suppresses the event depends on
   * the Date equals method.
   */
  public void setStatusDate(Date val) {
    Date oldVal = this.statusDate;
    this.statusDate = val != null ? new CSCDate(val) : null;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("statusDate", oldVal, this.statusDate);
  }

  /**
   * Double.equals decides whether the event fires. Setting 0.0 over 0.0 is silent, but -0.0 over
   * 0.0 fires, because Double.equals tells the two zeros apart. NaN over NaN is silent, because
   * Double.equals treats NaN as equal to itself.
   */
  public void setLatitude(double val) {
    Double oldVal = new Double(this.latitude);
    this.latitude = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("latitude", oldVal, new Double(this.latitude));
  }

  public void setLongitude(double val) {
    Double oldVal = new Double(this.longitude);
    this.longitude = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("longitude", oldVal,
                                             new Double(this.longitude));
  }

  public void setAddressHash(String val) {
    String oldVal = this.addressHash;
    this.addressHash = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("addressHash", oldVal, this.addressHash);
  }

  public void setValidFromDate(Date val) {
    Date oldVal = this.validFromDate;
    this.validFromDate = (val != null) ? new CSCDate(val) : null;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("validFromDate", oldVal, this.validFromDate);
  }

  public void setValidThruDate(Date val) {
    Date oldVal = this.validThruDate;
    this.validThruDate = (val != null) ? new CSCDate(val) : null;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("validThruDate", oldVal, this.validThruDate);
  }

  public void setSysCreateDate(Date val) {
    Date oldVal = this.sysCreateDate;
    this.sysCreateDate = (val != null) ? new CSCDate(val) : null;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("sysCreateDate", oldVal, this.sysCreateDate);
  }

  public void setSysLastUpdateDate(Date val) {
    Date oldVal = this.sysLastUpdateDate;
    this.sysLastUpdateDate = (val != null) ? new CSCDate(val) : null;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("sysLastUpdateDate", oldVal,
                                             this.sysLastUpdateDate);
  }

  public void setSysDeleteDate(Date val) {
    Date oldVal = this.sysDeleteDate;
    this.sysDeleteDate = (val != null) ? new CSCDate(val) : null;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("sysDeleteDate", oldVal, this.sysDeleteDate);
  }

  public void setQcStat(short val) {
    short oldVal = this.qcStat;
    this.qcStat = val;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("qcStat", oldVal, this.qcStat);
  }

  // enhanced columns
  public void setEnhanced(long enhanced) {
    Long oldVal = new Long(this.enhanced);
    this.enhanced = enhanced;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("enhanced", oldVal, new Long(this.enhanced));
  }

  public void setEnhanceId(long enhanceId) {
    Long oldVal = new Long(this.enhanceId);
    this.enhanceId = enhanceId;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("enhanceId", oldVal, new Long(this.enhanceId));
  }

  /**
   * An int goes to the int overload directly, with no boxing, unlike the long-valued enhancement
   * setters above it.
   */
  public void setEnhanceDSrcId(int enhanceDSrcId) {
    int oldVal = this.enhanceDSrcId;
    this.enhanceDSrcId = enhanceDSrcId;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("enhanceDSrcId", oldVal, this.enhanceDSrcId);
  }

  /**
   * The parameter shadows the field, so the null check and the CSCDate constructor read the
   * caller's value, while this.enhanceDate is the stored one.
   */
  public void setEnhanceDate(Date enhanceDate) {
    Date oldVal = this.enhanceDate;
    this.enhanceDate = (enhanceDate != null) ? new CSCDate(enhanceDate) : null;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("enhanceDate", oldVal, this.enhanceDate);
  }

  public void setUspsRecType(String uspsRecType) {
    String oldVal = this.uspsRecType;
    this.uspsRecType = uspsRecType;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("uspsRecType", oldVal, this.uspsRecType);
  }

  @Override
public String toString() {
    // Reads the raw fields rather than the getters and puts labels back to back without
    // separators. A null field leaves its label followed directly by the next label, e.g.
    // "Address1: 1 Main StAddress2: City: ...". Country and the delivery fields are not included.
    StringBuffer s = new StringBuffer();
    s.append("Address1: ");
    if(address1!=null)
    	s.append(address1);
    s.append("Address2: ");
    if(address2!=null)
    	s.append(address2);
    s.append("Address3: ");
    if(address3!=null)
    	s.append(address3);
    s.append("City: ");
    if(city!=null)
    	s.append(city);
    s.append("State: ");
    if(state!=null)
    	s.append(state);
    s.append("PostalCode: ");
    if(postalCode!=null)
    	s.append(postalCode);
    return s.toString();
  }

  /** Returns the given string, or an empty string when it is null or empty. */
  private String nullCheck(String strToTest) {
    String str = strToTest;
    if (str == null || str.length() == 0) {
      str = "";
    }
    return str;
  }

}
