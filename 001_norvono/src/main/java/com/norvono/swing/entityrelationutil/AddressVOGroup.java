/*
 * Collects addresses that EntityElementDeDuplicator.removeAddressVOListDups treats as one. That
 * method builds a key from address1, address2, address3, city, state, postal code and country,
 * with null fields as empty text. The first address with a new key starts a group; later ones find
 * their group through isMatchKey and only add their ids. Each group keeps that first address plus
 * two insertion-ordered lists of distinct ids.
 */
package com.norvono.swing.entityrelationutil;

import com.norvono.address.AddressVO;

import java.util.ArrayList;
import java.util.List;

/**
 * A grouping of <code>AddressVO</code>'s that are duplicates of each other
 * disregarding their identification properties such as their id.
 */
public class AddressVOGroup
{
  private ArrayList attributeIDList 
    = new ArrayList();
  
  /**
   * Account ids of the members; an account shared by several members is recorded once.
   */
  private ArrayList dataSourceAcctIDList 
    = new ArrayList();
  
  /**
   * The first address seen for the key; later duplicates contribute only their ids.
   */
  private AddressVO addressVO;
  
  private String matchKey;

  public AddressVOGroup(AddressVO addressVO, String matchKey)
  {
    this.addressVO = addressVO;
    this.matchKey = matchKey;
  }

  public boolean isMatchKey(String matchKey)
  {
    // Case-insensitive, so keys differing only in letter case share a group. The argument must not
    // be null, since it is the receiver of the call.
    return matchKey.equalsIgnoreCase(this.matchKey);
  }
  
  /**
   * @return Returns the addressVO.
   */
  public AddressVO getAddressVO()
  {
    return addressVO;
  }
  
  /* BELOW ARE DUPLICATE LIST FUNCTIONS */
  
  /**
   * @return Returns the attributeIDList.
   */
  public List getAttributeIDList()
  {
    // The live list, not a copy; adding to it directly skips the duplicate check in
    // addAttributeID.
    return attributeIDList;
  }
  
  /**
   * @return Returns the dataSourceAcctIDList.
   */
  public List getDataSourceAcctIDList()
  {
    return dataSourceAcctIDList;
  }
  
  public void addAttributeID(long attrID)
  {
    // Long.equals compares values, so contains finds an earlier id even in a new Long object.
    // Adding 7, 3, 7 leaves [7, 3].
    Long lngAttrID = new Long(attrID);
    
    if (!attributeIDList.contains(lngAttrID))
    {
      attributeIDList.add(lngAttrID);
    }
  }
  
  public boolean containsAttributeID(long attrID)
  {
    boolean contains = false;
    Long lngAttrID = new Long(attrID);
    
    if (attributeIDList.contains(lngAttrID)) contains = true;
    
    return contains;
  }
  
  public void addDataSourceAcctID(long dataSourceAcctID)
  {
    Long lngDsrcAcctID = new Long(dataSourceAcctID);
    
    if (!dataSourceAcctIDList.contains(lngDsrcAcctID))
    {
      dataSourceAcctIDList.add(lngDsrcAcctID);
    }
  }
  
  public boolean containsDataSourceAcctID(long dataSourceAcctID)
  {
    boolean contains = false;
    
    Long lngDsrcAcctID = new Long(dataSourceAcctID);
    
    if (dataSourceAcctIDList.contains(lngDsrcAcctID)) contains = true;
    
    return contains;
  } 

}
// EOF
