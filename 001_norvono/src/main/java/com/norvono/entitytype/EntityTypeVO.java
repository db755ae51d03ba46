/*
 * Holds one entity type's id, code and description with no setters, and can be copied by clone.
 */
package com.norvono.entitytype;

import java.io.Serializable;

/**
 * One entity_type row: the kind of an entity (its code and description).
 */
public class EntityTypeVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected long id;
    protected String code;
    protected String description;

    public EntityTypeVO(long id, String code, String description) {
        this.id = id;
        this.code = code;
        this.description = description;
    }

    public Object clone() {
        try {
            // This is a shallow copy that shares the String fields, which strings allow because
            // they cannot change; the catch cannot run, since this class implements Cloneable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
