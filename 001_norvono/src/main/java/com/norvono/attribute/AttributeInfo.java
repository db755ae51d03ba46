/*
 * Extends AttributeVO with three fields read from the attr_type table: the type name, its class
 * and a display level that decides through displayThisAttribute() whether the attribute is shown.
 */
package com.norvono.attribute;

import java.util.Date;

public class AttributeInfo extends AttributeVO {

  protected String type;
  protected String attributeClass;
  protected int attrDisplayLevel;

  /**
   * Defaults every field to zero or null except the display level, which starts at 999 so a blank
   * object counts as displayable.
   */
  public AttributeInfo() {
    this(0, 0, (short) 0, (short) 0, 0, null, null, null, null, null, null, null, (short) 0, null,
      999, null);
  }

  public AttributeInfo(long attrId, long dsrcAcctId, short attrTypeId, short sysDeleteStat,
    long entityId, String attrValue, Date attrDt, Date validFromDt, Date validThruDt,
    Date sysCreateDt, Date sysLstupdDt, Date sysDeleteDt, short qcStat, String type,
    int attr_display_level, String klass) {
    super(attrId, dsrcAcctId, attrTypeId, sysDeleteStat, entityId, attrValue, attrDt, validFromDt,
      validThruDt, sysCreateDt, sysLstupdDt, sysDeleteDt, qcStat);
    this.type = type;
    this.attrDisplayLevel = attr_display_level;
    this.attributeClass = klass;
  }

  /**
   * Get the attribute type.
   */
  public String getType() {
    return type;
  }

  /**
   * Set the attribute type.
   */
  public void setType(String type) {
    this.type = type;
  }

  public int getAttributeDisplayLevel() {
    return attrDisplayLevel;
  }

  /**
   * Boxes the old and new levels for the inherited propertyChangeSupport and marks the object
   * dirty even when the value is unchanged.
   */
  public void setAttrDisplayLevel(int attr_display_level) {
    Integer oldAttributeDisplayLevel = new Integer(this.attrDisplayLevel);
    this.attrDisplayLevel = attr_display_level;
    this.dirtyFlag = true;
    propertyChangeSupport.firePropertyChange("attrDisplayLevel", oldAttributeDisplayLevel,
      new Integer(this.attrDisplayLevel));
  }

  /**
   * True only for levels above zero: 999 or 1 is shown, 0 or -5 is hidden.
   */
  public boolean displayThisAttribute() {
    if (attrDisplayLevel > 0) {
      return true;
    } else {
      return false;
    }
  }

  public String getAttributeClass() {
    return attributeClass;
  }

}
