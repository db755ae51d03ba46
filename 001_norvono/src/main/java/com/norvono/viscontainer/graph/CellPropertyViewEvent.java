package com.norvono.viscontainer.graph;

/**
 * Tells CellPropertyViewListeners which title-bar button of a CellPropertyView was pressed
 * ("Minimize", "Maximize" or "Restore"). The String is kept as passed.
 */
public class CellPropertyViewEvent
{
    private String eventType;

    public CellPropertyViewEvent(String s)
    {
        eventType = s;
    }

    public String getEventType()
    {
        return eventType;
    }
}
