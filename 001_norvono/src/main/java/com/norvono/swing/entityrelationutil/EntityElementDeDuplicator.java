package com.norvono.swing.entityrelationutil;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.seprole.SepRoleInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The <code>EntityElementDeDuplicator</code> class contains a couple of methods that
 * removes duplicates from certain <code>Entity</code> elements.
 */
public class EntityElementDeDuplicator
{
  /**
   * Values for voListType in removeDuplicates. Any other value falls through to removeListDups.
   */
  public static final int NAME_VO_LIST = 1; 
  public static final int NUMBER_INFO_LIST = 2;    
  public static final int ATTRIBUTE_INFO_LIST = 3;        
  public static final int ADDRESS_VO_LIST = 4;  
  public static final int EMAIL_VO_LIST = 5; 
  public static final int SEP_ROLE_INFO_LIST = 6;  

  /**
   * This method decides which "remove duplicates" method to invoke based on the list
   * type passed in. 
   * @param voList the list to remove duplicates from
   * @param voListType one of the list type constants of this class
   * @return a <code>List</code> without the duplicates
   * @throws Exception
   */
  public List removeDuplicates(List voList, int voListType)
    throws Exception
  {
    List returnList = null;
    
    // The catch only rethrows, so exceptions from any branch reach the caller unchanged.
    try
    {          
      switch (voListType)
      {
        // The element type of the result depends on the branch. The grouping branches return
        // *Group objects, while the sep role and default branches return the original elements.
        case NAME_VO_LIST:
          returnList = removeNameListDups(voList);
        break;
        
        case NUMBER_INFO_LIST:
          returnList = removeNumberListDups(voList);
        break;
        
        case ATTRIBUTE_INFO_LIST:
          returnList = removeAttributeListDups(voList);
        break;        
    
        case ADDRESS_VO_LIST:
          returnList = removeAddressVOListDups(voList);
        break;            
        
        case EMAIL_VO_LIST:
          returnList = removeEmailListDups(voList);
        break;     
        
        case SEP_ROLE_INFO_LIST:
          returnList = removeDuplicateSepRoles(voList);
        break;
        
        default:
          // Unknown list types are deduplicated with equals and not grouped, so no IDs are
          // collected.
          returnList = removeListDups(voList);
      }
    }
    catch (Exception e)
    {
      throw e;
    }
    
    return returnList;
  }

  // gets a clean list of items as long as they implement .equals  
  public static List removeListDups(List list)
  {
    // A null list gives null here. The grouping methods below call iterator() directly, so they
    // throw NullPointerException on null.
    if (list == null) return null;
    
    // Keeps the first of each equal run and preserves input order. Comparing every element with
    // every kept one costs O(n²).
    List returnList = new Vector();
    Iterator iter = list.iterator();
    while (iter.hasNext())
    {
      boolean duplicate = false;
      Object obj1 = iter.next();
      Iterator iter2 = returnList.iterator();
      while (iter2.hasNext())
      {
        Object obj2 = iter2.next();
        if (obj2.equals(obj1)) 
        {
          duplicate = true;
          break;
        }
      }
      if (duplicate == false) returnList.add(obj1);
    }
    
    return returnList;
  }
  
  /**
   * This method groups all duplicate <code>NameVO</code>s from a List
   * of <code>NameVO</code>s. Duplicate <code>NameVO</code>s are NameVO's 
   * that have the same <code>fullName</code> value. 
   * @param voList a List of <code>NameVO</code>s possibly containing duplicate <code>NameVO</code>s
   * @return a List of <code>NameVOGroup</code>s, one for each distinct <code>fullName</code>
   */
  public static List removeNameListDups(List voList)
  {
    // matchKeyList holds the key of each group in returnList, in the same order. A key is added
    // only when its group is created.
    ArrayList matchKeyList = new ArrayList();
    ArrayList returnList = new ArrayList();
    Iterator iter = voList.iterator();

      while (iter.hasNext())
      {
        Object nextObj = iter.next();
        // Elements of any other type are skipped without error.
        if (nextObj instanceof NameVO)
        {
          String matchKey = ((NameVO)nextObj).getFullName();
          // if no match, create a new Group
          if (!containsIgnoreCase(matchKeyList, matchKey))
          {
            matchKeyList.add(matchKey);
            // The first NameVO with a given name becomes the group's representative. Later
            // duplicates only add their IDs and data source account IDs.
            NameVOGroup nameVOGroup = new NameVOGroup((NameVO)nextObj, matchKey);
            nameVOGroup.addAttributeID(((NameVO)nextObj).getId());
            nameVOGroup.addDataSourceAcctID(((NameVO)nextObj).getDsrcAcctId());
            returnList.add(nameVOGroup);
          }
          // else add the ID to the existing match key entry group
          else
          {
            // Linear scan for the existing group. It stops at the first group whose key matches
            // ignoring case.
            Iterator returnListIter = returnList.iterator();
            while (returnListIter.hasNext())
            {
              NameVOGroup nameVOGroup = (NameVOGroup)returnListIter.next();
              if (nameVOGroup.isMatchKey(matchKey))
              {
                nameVOGroup.addAttributeID(((NameVO)nextObj).getId());
                nameVOGroup.addDataSourceAcctID(((NameVO)nextObj).getDsrcAcctId());
                break;
              }
            }
          }
        }
      }
      
      return returnList;
  }

  
  /**
   * This method groups all duplicate <code>NumberInfo</code>s from a List
   * of <code>NumberInfo</code>s. Duplicate <code>NumberInfo</code>s are Number's 
   * that have the same <code>type</code>, <code>value</code> and <code>location</code> values. 
   * @param voList a List of <code>NumberInfo</code>s possibly containing duplicate <code>NumberInfo</code>s
   * @return a List of <code>NumberInfoGroup</code>s, one for each distinct number
   */
  public static List removeNumberListDups(List voList)
  {
    ArrayList matchKeyList = new ArrayList();
    ArrayList returnList = new ArrayList();
    Iterator iter = voList.iterator();

      while (iter.hasNext())
      {
        Object nextObj = iter.next();
        if (nextObj instanceof NumberInfo)
        {
          NumberInfo num = (NumberInfo)nextObj;
          // Key is type, value and location joined with no separator, with null taken as "". For
          // example, type "H", value "555" and location null give "H555".
          StringBuffer sb = new StringBuffer();
          sb.append((num.getType() != null ? num.getType() : ""));
          sb.append((num.getValue() != null ? num.getValue() : "")); 
          sb.append((num.getLocation() != null ? num.getLocation() : ""));
          String matchKey = sb.toString();
          // if no match, create a new Group
          if (!containsIgnoreCase(matchKeyList, matchKey))
          {
            matchKeyList.add(matchKey);
            NumberInfoGroup numInfoGroup = new NumberInfoGroup((NumberInfo)nextObj, matchKey);
            numInfoGroup.addAttributeID(((NumberInfo)nextObj).getId());
            numInfoGroup.addDataSourceAcctID(((NumberInfo)nextObj).getDsrcAcctId());
            returnList.add(numInfoGroup);
          }
          // else add the ID to the existing match key entry group
          else
          {
            // Linear scan for the existing group. It stops at the first group whose key matches
            // ignoring case.
            Iterator returnListIter = returnList.iterator();
            while (returnListIter.hasNext())
            {
              NumberInfoGroup numberInfoGroup = (NumberInfoGroup)returnListIter.next();
              if (numberInfoGroup.isMatchKey(matchKey))
              {
                numberInfoGroup.addAttributeID(((NumberInfo)nextObj).getId());
                numberInfoGroup.addDataSourceAcctID(((NumberInfo)nextObj).getDsrcAcctId());
                break;
              }
            }
          }
        }
      }
      
      return returnList;
  }
  
  /**
   * This method groups all duplicate <code>AttributeInfo</code>s from a List
   * of <code>AttributeInfo</code>s. Duplicate <code>AttributeInfo</code>s are attributes 
   * that have both the same <code>value</code> and <code>type</code> values. 
   * @param voList a List of <code>AttributeInfo</code>s possibly containing duplicate <code>AttributeInfo</code>s
   * @return a List of <code>AttributeInfoGroup</code>s, one for each distinct attribute
   */
  public static List removeAttributeListDups(List voList)
  {
    ArrayList matchKeyList = new ArrayList();
    ArrayList returnList = new ArrayList();
    Iterator iter = voList.iterator();

    while (iter.hasNext())
    {
      Object nextObj = iter.next();
      if (nextObj instanceof AttributeInfo)
      {
        AttributeInfo attr = (AttributeInfo)nextObj;
        // Key is type followed by value with no separator, with null taken as "". For example,
        // type "T" and value null give "T".
        StringBuffer sb = new StringBuffer();
        sb.append((attr.getType() != null ? attr.getType() : ""));
        sb.append((attr.getValue() != null ? attr.getValue() : "")); 
        String matchKey = sb.toString();
        
        // if no match, create a new Group
        if (!containsIgnoreCase(matchKeyList, matchKey))
        {
          matchKeyList.add(matchKey);
          AttributeInfoGroup attInfoGroup 
            = new AttributeInfoGroup((AttributeInfo)nextObj, matchKey);
          attInfoGroup.addAttributeID(((AttributeInfo)nextObj).getId());
          attInfoGroup.addDataSourceAcctID(((AttributeInfo)nextObj).getDsrcAcctId());
          returnList.add(attInfoGroup);
        }
        // else add the ID to the existing match key entry group
        else
        {
          // Linear scan for the existing group. It stops at the first group whose key matches
          // ignoring case.
          Iterator returnListIter = returnList.iterator();
          while (returnListIter.hasNext())
          {
            AttributeInfoGroup attGroup = (AttributeInfoGroup)returnListIter.next();
            if (attGroup.isMatchKey(matchKey))
            {
              attGroup.addAttributeID(((AttributeInfo)nextObj).getId());
              attGroup.addDataSourceAcctID(((AttributeInfo)nextObj).getDsrcAcctId());
              break;
            }
          }
        }
      }
    }
    
    return returnList;
  }
  
  /**
   * This method groups all duplicate <code>AddressVO</code>s from a List
   * of <code>AddressVO</code>s. Duplicate <code>AddressVO</code>s are Address'es 
   * that have the same <code>address1</code>, <code>address2</code>,
   * <code>address3</code>, <code>city</code>, <code>state</code>,
   * <code>postalCode</code> and <code>country</code> values. 
   * @param voList a List of <code>AddressVO</code>s possibly containing duplicate <code>AddressVO</code>s
   * @return a List of <code>AddressVOGroup</code>s, one for each distinct address
   */
  public static List removeAddressVOListDups(List voList)
  {
    ArrayList matchKeyList = new ArrayList();
    ArrayList returnList = new ArrayList();
    Iterator iter = voList.iterator();

      while (iter.hasNext())
      {
        Object nextObj = iter.next();
        if (nextObj instanceof AddressVO)
        {
          AddressVO addr = (AddressVO)nextObj;
          // Key joins address1, address2, address3, city, state, postal code and country in that
          // order, with no separators and null taken as "".
          StringBuffer sb = new StringBuffer();
          sb.append((addr.getAddress1() != null ? addr.getAddress1() : ""));
          sb.append((addr.getAddress2() != null ? addr.getAddress2() : "")); 
          sb.append((addr.getAddress3() != null ? addr.getAddress3() : "")); 
          sb.append((addr.getCity() != null ? addr.getCity() : "")); 
          sb.append((addr.getState() != null ? addr.getState() : "")); 
          sb.append((addr.getPostalCode() != null ? addr.getPostalCode() : "")); 
          sb.append((addr.getCountry() != null ? addr.getCountry() : "")); 
          String matchKey = sb.toString();
          // if no match, create a new Group
          if (!containsIgnoreCase(matchKeyList, matchKey))
          {
            matchKeyList.add(matchKey);
            AddressVOGroup addrGroup = new AddressVOGroup((AddressVO)nextObj, matchKey);
            addrGroup.addAttributeID(((AddressVO)nextObj).getId());
            addrGroup.addDataSourceAcctID(((AddressVO)nextObj).getDsrcAcctId());
            returnList.add(addrGroup);
          }
          // else add the ID to the existing match key entry group
          else
          {
            // Linear scan for the existing group. It stops at the first group whose key matches
            // ignoring case.
            Iterator returnListIter = returnList.iterator();
            while (returnListIter.hasNext())
            {
              AddressVOGroup addrGroup = (AddressVOGroup)returnListIter.next();
              if (addrGroup.isMatchKey(matchKey))
              {
                addrGroup.addAttributeID(((AddressVO)nextObj).getId());
                addrGroup.addDataSourceAcctID(((AddressVO)nextObj).getDsrcAcctId());
                break;
              }
            }
          }
        }
      }
      
      return returnList;
  }
  
  /**
   * This method groups all duplicate <code>EMailAddressVO</code>s from a List
   * of <code>EMailAddressVO</code>s. Duplicate <code>EMailAddressVO</code>s are address'es 
   * that have the same <code>address</code> value. 
   * @param voList a List of <code>EMailAddressVO</code>s possibly containing duplicate <code>EMailAddressVO</code>s
   * @return a List of <code>EMailAddressVOGroup</code>s, one for each distinct address
   */
  public static List removeEmailListDups(List voList)
  {
    ArrayList matchKeyList = new ArrayList();
    ArrayList returnList = new ArrayList();
    Iterator iter = voList.iterator();

      while (iter.hasNext())
      {
        Object nextObj = iter.next();
        if (nextObj instanceof EMailAddressVO)
        {
          // The raw address is the key. Finding the existing group below ignores case.
          String matchKey = ((EMailAddressVO)nextObj).getAddress();
          // if no match, create a new Group
          if (!containsIgnoreCase(matchKeyList, matchKey))
          {
            matchKeyList.add(matchKey);
            EMailAddressVOGroup emailVOGroup = new EMailAddressVOGroup((EMailAddressVO)nextObj, matchKey);
            emailVOGroup.addAttributeID(((EMailAddressVO)nextObj).getId());
            emailVOGroup.addDataSourceAcctID(((EMailAddressVO)nextObj).getDsrcAcctId());
            returnList.add(emailVOGroup);
          }
          // else add the ID to the existing match key entry group
          else
          {
            // Linear scan for the existing group. It stops at the first group whose key matches
            // ignoring case.
            Iterator returnListIter = returnList.iterator();
            while (returnListIter.hasNext())
            {
              EMailAddressVOGroup emailVOGroup = (EMailAddressVOGroup)returnListIter.next();
              if (emailVOGroup.isMatchKey(matchKey))
              {
                emailVOGroup.addAttributeID(((EMailAddressVO)nextObj).getId());
                emailVOGroup.addDataSourceAcctID(((EMailAddressVO)nextObj).getDsrcAcctId());
                break;
              }
            }
          }
        }
      }
      
      return returnList;
  }
  
  // true if keys holds key, ignoring case, as the groups' isMatchKey compares
  public static boolean containsIgnoreCase(List keys, String key)
  {
    Iterator keyIter = keys.iterator();
    while (keyIter.hasNext())
    {
      String next = (String)keyIter.next();
      if (next == null ? key == null : next.equalsIgnoreCase(key)) return true;
    }
    return false;
  }

  // removes duplicate sep roles if match key is role description
  public static List removeDuplicateSepRoles(List roleList)
  {
    if (roleList == null) return null;
    
    List returnList = new Vector();
    Iterator iter = roleList.iterator();
    while (iter.hasNext())
    {
      boolean duplicate = false;
      SepRoleInfo sepRole1 = (SepRoleInfo)iter.next();
      Iterator iter2 = returnList.iterator();
      while (iter2.hasNext())
      {
        SepRoleInfo sepRole2 = (SepRoleInfo)iter2.next();
        if (sepRole2.getRoleDescript().equalsIgnoreCase(sepRole1.getRoleDescript())) 
        {
          duplicate = true;
          break;
        }
      }
      if (duplicate == false) returnList.add(sepRole1);
    }
    
    return returnList;
  }
  
}
// EOF
