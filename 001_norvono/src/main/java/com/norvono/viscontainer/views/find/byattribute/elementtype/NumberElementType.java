package com.norvono.viscontainer.views.find.byattribute.elementtype;

import com.norvono.viscontainer.views.find.Utilities;

/**
 * Implementation of ElementType that describes
 * a given number.
 */
public class NumberElementType extends ElementType {
    /**
     * Both fields are set only by the constructor.
     */
    private String numType;
    private String numDesc;
    
	/**
	 * Constructs a NumberElementType used to store element types for
	 * a given number type
	 * @param numType
	 * @param numDesc
	 */
	public NumberElementType(String numType, String numDesc) {
		super();
		this.numType = numType;
		this.numDesc = numDesc;
	}

   public String getElementTypeName() {
      return Utilities.getNLS("Number");
   }
   
   /**
    * The number type is the sub-name; the base class returns null.
    */
   public String getElementTypeSubName() {
       return this.getNumType();
   }
   
   /**
    * Joins the general name and the number type with " - ". If the lookup yields Number and the
    * type is PHONE, the result is "Number - PHONE". A null type appends "null".
    */
   public String getFullTypeName() {
       StringBuffer fullElementName = new StringBuffer();
       fullElementName.append(getElementTypeName());
       fullElementName.append(" - ");
       fullElementName.append(getNumType());
       return fullElementName.toString();
   }

   /**
    * Returns the number description, not the type name.
    */
   public String getDescription() {
      return getNumDesc();
   }
   
   /**
    * @return numDesc
    */
   public String getNumDesc() {
      return numDesc;
   }
   
   /**
    * @return type of number
    */
   public String getNumType() {
      return numType;
   }
}
