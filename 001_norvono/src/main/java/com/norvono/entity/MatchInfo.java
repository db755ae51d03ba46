package com.norvono.entity;

import java.io.Serializable;

/**
 * One matched item of a relation between two entities: the kind of item that matched (the
 * er_detail matched_type, e.g. NAME or ADDRESS) and the id of the item on the entity's side.
 */
public class MatchInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String matchedType;
    private long keyId;

    public MatchInfo(String matchedType, long keyId)
    {
        this.matchedType = matchedType;
        this.keyId = keyId;
    }

    public String getMatchedType()
    {
        return matchedType;
    }

    public long getKeyId()
    {
        return keyId;
    }
}
