package com.norvono.swing.entityrelationutil;

import com.norvono.number.NumberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates a NumberInfoGroup
 */
public class NumberInfoGroup {

   private NumberInfo numberInfo;
   private String matchKey;
   /**
    * Both lists hold Long values in insertion order; the add methods below keep each value at most
    * once.
    */
   private ArrayList attributeIDList = new ArrayList();
   private ArrayList dataSourceAcctIDList = new ArrayList();

   /**
    * Creates a NumberInfoGroup
    *
    * @param numberInfo the number info
    * @param matchKey the match key for this group
    */
   public NumberInfoGroup(NumberInfo numberInfo, String matchKey) {
      this.numberInfo = numberInfo;
      this.matchKey = matchKey;
   }
   
   /**
    * Indicates if the matchKey matches the match key for the group
    *
    * @param matchKey the matchKey to check
    * @return true if the matchKey matches the match key for the group, ignoring case
    */
   public boolean isMatchKey(String matchKey) {
      // The argument is the receiver, so a null argument throws NullPointerException, while a null
      // group key only gives false.
      return matchKey.equalsIgnoreCase(this.matchKey);
   }

   /**
    * The number info
    *
    * @return the number info
   */
   public NumberInfo getNumberInfo() {
      return numberInfo;
   }   
   
   /**
    * The attributeID list
    *
    * @return the attributeIDList
   */
   public List getAttributeIDList() {
      // Returns the live list, not a copy, so callers that add to it bypass the duplicate check in
      // addAttributeID.
      return attributeIDList;
   }   

   /**
    * The dataSourceAcctIDList
    *
    * @return the dataSourceAcctIDList
   */
   public List getDataSourceAcctIDList() {
      return dataSourceAcctIDList;
   }   
   
   /**
    * Adds the attributeID to this group
    *
    * @param attributeID the attributeID to add
    */
   public void addAttributeID(long attributeID) {
      Long lAttributeID = new Long(attributeID);
      // contains compares with Long.equals, so a new Long of a value already stored is found and
      // not added twice; the scan is linear.
      if (!attributeIDList.contains(lAttributeID)) {
         this.attributeIDList.add(lAttributeID);
      }
   }   

   /**
    * Indicates if a attributeID is part of this group
    *
    * @param attributeID the attributeID to check
    * @return true if attributeID is part of this
    */
   public boolean containsAttributeID(long attributeID) {
      boolean containsAttributeID = false;
      Long lAttributeID = new Long(attributeID);
      if (attributeIDList.contains(lAttributeID)) {
         containsAttributeID = true;
      }
      return containsAttributeID;
   }
   
   /**
    * Adds the dataSourceAcctID to this group
    *
    * @param dataSourceAcctID the dataSourceAcctID to add
    */
   public void addDataSourceAcctID(long dataSourceAcctID) {
      Long lDataSourceAcctID = new Long(dataSourceAcctID);
      if (!this.dataSourceAcctIDList.contains(lDataSourceAcctID)) {
         this.dataSourceAcctIDList.add(lDataSourceAcctID);
      }
   }   

   /**
    * Indicates if a dataSourceAcctID is part of this group
    *
    * @param dataSourceAcctID the dataSourceAcctID to check
    * @return true if dataSourceAcctID is part of this
    */
   public boolean containsDataSourceAcctID(long dataSourceAcctID) {
      boolean containsDataSourceAcctID = false;
      Long lDataSourceAcctID = new Long(dataSourceAcctID);
      if (dataSourceAcctIDList.contains(lDataSourceAcctID)) {
         containsDataSourceAcctID = true;
      }
      return containsDataSourceAcctID;
   }      

}
