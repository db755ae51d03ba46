package com.norvono.entity;

import java.io.Serializable;

/**
 * Transfer Object for Related Entity to access container (tree)
 * attributes of an Entity.
 *
 *
 */
public class RelatedEntityInfo implements Serializable {

    /**
     * Member variables for attributes of an Entity.
     */
    private String firstName;
    private String generation;
    private String lastName;
    private String middleName;
    private long entityId;
    private long relationshipsCount;
    private long alertsCount;
    public static final String NO_NAME_INDICATOR = "[No Name]";

    /**
     * Constructor for Entity Information that is stored in the container.
     *
     * @param entityId
     * @param firstName
     * @param middleName
     * @param lastName
     * @param generation
     * @param relationshipsCount
     * @param alertsCount
     */
    public RelatedEntityInfo(long entityId, String firstName, String middleName,
            String lastName, String generation, long relationshipsCount, long alertsCount) {
        // Fields are set only here and there are no setters, so the values never change after
        // construction.
        this.entityId = entityId;
        this.firstName = firstName;
        this.generation = generation;
        this.middleName = middleName;
        this.lastName = lastName;
        this.relationshipsCount = relationshipsCount;
        this.alertsCount = alertsCount;
    }

    /**
     * @return entityid
     */
    public long getEntityId() {
        return entityId;
    }

    /**
     * @return firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @return generation
     */
    public String getGeneration() {
        return generation;
    }

    /**
     * @return lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @return middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * @return full name
     */
    public String getFullName() {

        StringBuffer name = new StringBuffer();

        // Only non-empty parts are used, and every part after the first name gets a leading space.
        // The trim drops that space when the first name is missing. For example, first null,
        // middle "B", last "C" builds " B C" and returns "B C".
        name.append((firstName != null && firstName.length() > 0) ? firstName : "");
        name.append((middleName != null && middleName.length() > 0) ? " " + middleName : "");
        name.append((lastName != null && lastName.length() > 0) ? " " + lastName : "");
        name.append((generation != null && generation.length() > 0) ? " " + generation : "");

        // When all four parts are null or empty the result is "", not NO_NAME_INDICATOR.
        return name.toString().trim();
    }

    /**
     * @return relationships count
     */
    public long getRelationshipsCount() {
        return relationshipsCount;
    }

    /**
     * @return alerts count
     */
    public long getAlertsCount() {
        return alertsCount;
    }
}
