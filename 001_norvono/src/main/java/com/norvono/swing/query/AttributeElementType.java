package com.norvono.swing.query;

/**
 * This class represents an attribute type. That is, it represents an
 * object which describes the types of attributes that a search element
 * may pertain to.
 */
class AttributeElementType extends ElementType {

    private final String attrType;

    private final String attrDesc;

    private final String dataType;

    public AttributeElementType(String attrType, String attrDesc, String dataType) {
        super();
        this.attrType = attrType;
        this.attrDesc = attrDesc;
        this.dataType = dataType;
    }

    public String getElementTypeName() {
        return Utilities.getString("Characteristic");
    }

    public String getElementTypeSubName() {
        return getAttrType();
    }

    /**
     * Name "N" with attrType "T" gives "N - T".
     */
    public String getFullTypeName() {
        return new StringBuffer().append(getElementTypeName()).append(" - ").append(getAttrType()).toString();
    }

    public String getDescription() {
        return this.getAttrDesc();
    }
    
    public String getAttrDesc() {
        return attrDesc;
    }

    public String getAttrType() {
        return attrType;
    }

    public String getDataType() {
        return dataType;
    }
}
