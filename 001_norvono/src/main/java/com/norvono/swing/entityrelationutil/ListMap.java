package com.norvono.swing.entityrelationutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A <code>ListMap</code> is a generic class that serves as a wrapper
 * for a Map containg a List of values with same key.
 *
 * A ListMap is primarily a single Map instance.  In this Map instance the
 * values are Java Lists. A generic ListMap class using java.lang.Object
 * Objects was written to accomodate all possible key-value combinations.
 * 
 *  @see com.norvono.swing.entityrelationutil.ListMap#add
 *  @see com.norvono.swing.entityrelationutil.ListMap#getMap
 */

public class ListMap
{
  /** Map contains the List values */
  Map theMap;
  
  /** 
   * Constructs an empty <code>ListMap</code>. The values are lists of
   * objects to be specified on calls to the <code>.add</code> method.
   * @see #add        - add an object to a list associated with a key
   */
  public ListMap() 
  {
    // HashMap allows one null key, and keys are matched with equals and hashCode.
    theMap = new HashMap();
  }
  
  /** Adds an object to a list association with a specific key.
   *  Method does not check validity of key and list parameters.
   *  If the list does not already exist, method will create one
   *  and add the passed object.
   *
   *  @param key - object with value to use as a key
   *  @param value - object with value to add to the list association
   *                 with his key value.
   *  @see #getMap        - returns the Map itself
   */
  public void add(Object key, Object value)
  {
    
    // The first value for a key creates its list. Later values are appended in call order, and
    // duplicate values are kept.
    if (!theMap.containsKey(key))
    {
      ArrayList theList = new ArrayList();
      theList.add(value);
      theMap.put(key, theList);
    }
    else
    {
      ArrayList theList = (ArrayList)theMap.get(key);
      theList.add(value);
      // Puts back the same list object, so the map is not changed by this call.
      theMap.put(key, theList);
    }
  }

  /** returns a reference to the Map
   *  produced by the add method.
   *  @see #add        - add an object to a list associated with a key
   */
  public Map getMap()
  {
    // Returns the live map, so changes through it are seen by later add calls.
    return theMap;
  }

}
// EOF
