package com.norvono.viscontainer.views.find.byattribute.elementtype;

import com.norvono.viscontainer.views.find.Utilities;

/**
 * Implementation of ElementType that describes
 * a given attribute type. 
 */
public class AttributeElementType extends ElementType {
	/**
	 * All three fields are final and set only by the constructor.
	 */
	private final String attrType;
	private final String attrDesc;
	private final String dataType;
	
	/**
	 * Constructs a AttributeElementType used to store element types for
	 * a given attribute type
	 * @param attrType
	 * @param attrDesc
	 * @param dataType
	 */
	public AttributeElementType(String attrType, String attrDesc, String dataType) {
		super();
		this.attrType = attrType;
		this.attrDesc = attrDesc;
		this.dataType = dataType;
	}

   public String getElementTypeName() {
      return Utilities.getNLS("Characteristic");
   }
    
   /**
    * The attribute type is the sub-name, unlike the base class, which returns null.
    */
   public String getElementTypeSubName() {
       return this.getAttrType();
   }
   
   /**
    * Joins the general name and the attribute type with " - ". If the lookup yields Characteristic
    * and the type is COLOR, the result is "Characteristic - COLOR". A null type appends "null".
    */
   public String getFullTypeName() {
       StringBuffer fullElementName = new StringBuffer();
       fullElementName.append(getElementTypeName());
       fullElementName.append(" - ");
       fullElementName.append(getAttrType());
       return fullElementName.toString();
   }

   /**
    * Returns the attribute description rather than the type name used by the base class.
    */
   public String getDescription() {
      return getAttrDesc();
   }
   
   /**
    * @return attrDesc
    */
   public String getAttrDesc() {
      return attrDesc;
   }
   
   /**
    * @return dataType
    */
   public String getDataType() {
      return dataType;
   }

   /**
    * @return type of attribute
    */
   public String getAttrType() {
      return attrType;
   }
}
