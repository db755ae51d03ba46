package com.norvono.gemeventsituation;

/**
 * An event alert (event situation) as an inbox row: the fields of GemEventSituationVO plus the
 * best name of the entity and its number of relationships. The event situation id is the id of
 * the VO.
 */
public class GemEventSituationInfo extends GemEventSituationVO {

    private static final long serialVersionUID = 1L;

    private String bestName;
    private long relationCount;

    public long getEventSitId() {
        return getId();
    }

    public void setEventSitId(long eventSitId) {
        setId(eventSitId);
    }

    public String getBestName() {
        return bestName;
    }

    public void setBestName(String bestName) {
        this.bestName = bestName;
    }

    public long getRelationCount() {
        return relationCount;
    }

    public void setRelationCount(long relationCount) {
        this.relationCount = relationCount;
    }
}
