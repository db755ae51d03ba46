package com.norvono.entityresolutiondetail;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.disclosedrelation.DisclosedRelationVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;

import java.io.Serializable;

/**
 * The domain level object that holds the <code>EntityResolutionDetailVO</code>
 * and the objects that this VO links to. This object was created because
 * the EntityResolutionDetailVO links to objects that are not in the db schema
 * for the detail table. The link is through the detail table's matchedAcctId
 * and matchedKeyId fields.
 *
 */
public class EntityResolutionDetailInfo implements Cloneable, Serializable {

    /**
     * Type codes returned by getVOClass. UNKNOWN means null or a type not listed here.
     */
    public static final int UNKNOWN = -1;
    public static final int NAME_VO = 0;
    public static final int ADDRESS_VO = 1;
    public static final int NUMBER_INFO = 2;
    public static final int ATTRIBUTE_INFO = 3;
    public static final int EMAIL_ADDRESS_VO = 4;
    public static final int DISCLOSEDRELATION_INFO = 5;

    private EntityResolutionDetailVO vo;
    private Object relatedObject1;
    private Object relatedObject2;
    private long erHistAssignedEntityID;
    private String value1;
    private String value2;
    /**
     * -1 means no entity was assigned. The value stays -1 when the type is UNKNOWN or when neither
     * related object is present.
     */
    private long relatedObject1_entityID = -1;
    private long relatedObject2_entityID = -1;

    //----------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------
    /**
     * Constructor.
     */
    public EntityResolutionDetailInfo(final EntityResolutionDetailVO vo,
        final long eih_assignedEntityID, final Object relatedObject1, final Object relatedObject2) {
        this.vo = vo;
        this.erHistAssignedEntityID = eih_assignedEntityID;
        this.relatedObject1 = relatedObject1;
        this.relatedObject2 = relatedObject2;
        // The display values and entity IDs are worked out once, here. The setters of this class
        // do not recompute them.
        populateValueFields();
    }

    /**
     * @return Returns the first related object
     */
    public Object getRelatedObject1() {
        return (relatedObject1);
    }

    /**
     * @return Returns the other related object
     */
    public Object getRelatedObject2() {
        return (relatedObject2);
    }

    /**
     * @return Returns the vo.
     */
    public EntityResolutionDetailVO getVO() {
        return (vo);
    }

    /**
     * @return Returns the entity history assigned id
     */
    public long getERHistoryAssignedEntityId() {
        return (erHistAssignedEntityID);
    }

    /**
     * @return Returns the object 1 value.
     */
    public String getVO1_Value() {
        return (this.value1);
    }

    /**
     * @return Returns the object 2 value.
     */
    public String getVO2_Value() {
        return (this.value2);
    }

    /**
     * @return Returns the related object 1's entity id.
     */
    public long getVO1_EntityID() {
        return (this.relatedObject1_entityID);
    }

    /**
     * @return Returns the related object 2's entity id.
     */
    public long getVO2_EntityID() {
        return (this.relatedObject2_entityID);
    }

    /**
     * Returns the class that the related object 1 is.
     *
     * @return Returns the class that the related object 1 is. May be UNKNOWN, an AddressVO,
     *         a NameVO, etc.
     */
    public int getRelatedObject1VOClass() {
        return (getVOClass(this.relatedObject1));
    }

    /**
     * Returns the class that the related object 2 is.
     *
     * @return Returns the class that the related object 2 is. May be UNKNOWN, an AddressVO,
     *         a NameVO, etc.
     */
    public int getRealtedObject2VOClass() {
        return (getVOClass(this.relatedObject2));
    }

    /**
     * A helper method to determine which VO class the related object is.
     *
     * @param object The object to be tested
     * @return A int class identifier. If the class is unknown it will
     * return UNKNOWN.
     */
    private int getVOClass(final Object object) {

        if (object == null) {
            return (UNKNOWN);
        }

        // The first matching instanceof test wins. An object that is an instance of several listed
        // types gets the code of the earliest one.
        if (object instanceof NameVO) {
            return (NAME_VO);

        } else if (object instanceof NumberInfo) {
            return (NUMBER_INFO);

        } else if (object instanceof AddressVO) {
            return (ADDRESS_VO);

        } else if (object instanceof AttributeInfo) {
            return (ATTRIBUTE_INFO);

        } else if (object instanceof EMailAddressVO) {
            return (EMAIL_ADDRESS_VO);

        } else if (object instanceof DisclosedRelationVO) {
            return (DISCLOSEDRELATION_INFO);
        }

        return (UNKNOWN);
    }

    /**
     * A helper method to set the value fields by extracting the value from the
     * matched object.
     */
    private void populateValueFields() {
        int voClass = UNKNOWN;

        // The type comes from related object 1, or from object 2 when object 1 is null or of an
        // unlisted type. Both objects are then cast to that one type, so a second object of a
        // different listed type throws ClassCastException.
        int objectClass = getRelatedObject1VOClass();

        if (objectClass == UNKNOWN) {
            objectClass = getRealtedObject2VOClass();
        }

        // There is no default branch. For UNKNOWN, value1 and value2 stay null and both entity IDs
        // stay -1.
        switch (objectClass) {

            case NAME_VO:

                // -1 marks an absent object for setRelatedObjectEntityValues. An object whose own
                // ID is -1 is treated the same way.
                long relObj1ID = -1;
                long relObj2ID = -1;

                if (getRelatedObject1() != null) {
                    value1 = ((NameVO) getRelatedObject1()).getFullName();
                    relObj1ID = ((NameVO) getRelatedObject1()).getId();

                } else {
                    // An absent object shows as an empty string, not null, whenever the type is
                    // known.
                    value1 = "";
                }

                if (getRelatedObject2() != null) {
                    value2 = ((NameVO) getRelatedObject2()).getFullName();
                    relObj2ID = ((NameVO) getRelatedObject2()).getId();

                } else {
                    value2 = "";
                }

                setRelatedObjectEntityValues(relObj1ID, relObj2ID);

                break;

            case NUMBER_INFO:

                relObj1ID = -1;
                relObj2ID = -1;

                if (getRelatedObject1() != null) {
                    value1 = ((NumberInfo) getRelatedObject1()).getValueAndLocation();
                    relObj1ID = ((NumberInfo) getRelatedObject1()).getId();

                } else {
                    value1 = "";
                }

                if (getRelatedObject2() != null) {
                    value2 = ((NumberInfo) getRelatedObject2()).getValueAndLocation();
                    relObj2ID = ((NumberInfo) getRelatedObject2()).getId();

                } else {
                    value2 = "";
                }

                setRelatedObjectEntityValues(relObj1ID, relObj2ID);

                break;

            case ADDRESS_VO:

                relObj1ID = -1;
                relObj2ID = -1;

                if (getRelatedObject1() != null) {
                    // The address is stored as HTML markup without links, not as plain text.
                    value1 = getAddressHTML(((AddressVO) getRelatedObject1()), false);
                    relObj1ID = ((AddressVO) getRelatedObject1()).getId();

                } else {
                    value1 = "";
                }

                if (getRelatedObject2() != null) {
                    value2 = getAddressHTML(((AddressVO) getRelatedObject2()), false);
                    relObj2ID = ((AddressVO) getRelatedObject2()).getId();

                } else {
                    value2 = "";
                }

                setRelatedObjectEntityValues(relObj1ID, relObj2ID);

                break;

            case ATTRIBUTE_INFO:

                relObj1ID = -1;
                relObj2ID = -1;

                if (getRelatedObject1() != null) {
                    value1 = ((AttributeInfo) getRelatedObject1()).getValue();
                    relObj1ID = ((AttributeInfo) getRelatedObject1()).getId();

                } else {
                    value1 = "";
                }

                if (getRelatedObject2() != null) {
                    value2 = ((AttributeInfo) getRelatedObject2()).getValue();
                    relObj2ID = ((AttributeInfo) getRelatedObject2()).getId();

                } else {
                    value2 = "";
                }

                setRelatedObjectEntityValues(relObj1ID, relObj2ID);

                break;

            case EMAIL_ADDRESS_VO:

                relObj1ID = -1;
                relObj2ID = -1;

                if (getRelatedObject1() != null) {
                    value1 = ((EMailAddressVO) getRelatedObject1()).getAddress();
                    relObj1ID = ((EMailAddressVO) getRelatedObject1()).getId();

                } else {
                    value1 = "";
                }

                if (getRelatedObject2() != null) {
                    value2 = ((EMailAddressVO) getRelatedObject2()).getAddress();
                    relObj2ID = ((EMailAddressVO) getRelatedObject2()).getId();

                } else {
                    value2 = "";
                }

                setRelatedObjectEntityValues(relObj1ID, relObj2ID);

                break;

            case DISCLOSEDRELATION_INFO:

                relObj1ID = -1;
                relObj2ID = -1;

                if (getRelatedObject1() != null) {
                    value1 = ((DisclosedRelationVO) getRelatedObject1()).getDescription();
                    relObj1ID = ((DisclosedRelationVO) getRelatedObject1()).getId();

                } else {
                    value1 = "";
                }

                if (getRelatedObject2() != null) {
                    value2 = ((DisclosedRelationVO) getRelatedObject2()).getDescription();
                    relObj2ID = ((DisclosedRelationVO) getRelatedObject2()).getId();

                } else {
                    value2 = "";
                }

                setRelatedObjectEntityValues(relObj1ID, relObj2ID);

                break;
        }
    }

    /**
     * A helper routine to format the address lines for display in an html table.
     *
     * @param addressVO The VO used to format the lines.
     * @param hasLinks true if links should be html
     * @return the html formatted string
     */
    private String getAddressHTML(final AddressVO addressVO, final boolean hasLinks) {
        // The second flag is always false here. Only hasLinks varies.
        return (addressVO.getHTMLFormattedAddress(hasLinks, false));
    }

    /**
     * Helper method to set which matched object belongs to which entity.
     *
     * @param relObj1ID The ID of the vo for the related object 1.
     * @param relObj2ID The ID of the vo for the related object 2.
     */
    private void setRelatedObjectEntityValues(final long relObj1ID, final long relObj2ID) {

        // One or both of the IDs exists
        if (relObj1ID != -1) {

            // The object whose ID equals the VO's matchedKeyId belongs to the matched entity, and
            // the other object belongs to the entity assigned in history. Example: matchedKeyId
            // 42, object 1 ID 42, matched entity 7, assigned 9 gives object 1 entity 7 and object
            // 2 entity 9. Object 1 ID 50 would give 9 and 7.
            if (relObj1ID == vo.matchedKeyId) {
                relatedObject1_entityID = vo.getMatchedEntityId();
                relatedObject2_entityID = this.erHistAssignedEntityID;

            } else {
                relatedObject1_entityID = this.erHistAssignedEntityID;
                relatedObject2_entityID = vo.getMatchedEntityId();
            }

        } else if (relObj2ID != -1) {

            if (relObj2ID == vo.matchedKeyId) {
                relatedObject1_entityID = this.erHistAssignedEntityID;
                relatedObject2_entityID = vo.getMatchedEntityId();

            } else {
                relatedObject1_entityID = vo.getMatchedEntityId();
                relatedObject2_entityID = this.erHistAssignedEntityID;
            }
        }
    }

}
