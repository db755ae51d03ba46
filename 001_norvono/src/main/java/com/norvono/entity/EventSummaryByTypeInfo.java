/*
 * Serializable holder for one event type in an entity's event summary: the type's id and name, the
 * number of events, and their summed value and quantity together with a unit of measure. It has
 * only plain getters and setters. Numbers start at 0 and strings at null until set.
 */
package com.norvono.entity;

import java.io.Serializable;

/**
 * The events of one entity summed up for one event type: how many there are and their total
 * quantity and value (one row of EntityDAO.getEventSummaryList).
 */
public class EventSummaryByTypeInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private long eventTypeID;
    private String eventTypeName;
    /**
     * The number of events of this type, separate from quantity, which is a summed amount.
     */
    private long count;
    private double value;
    private double quantity;
    /**
     * Kept as text exactly as set; no unit conversion happens here.
     */
    private String unitOfMeasure;

    public long getEventTypeID()
    {
        return eventTypeID;
    }

    public void setEventTypeID(long eventTypeID)
    {
        this.eventTypeID = eventTypeID;
    }

    public String getEventTypeName()
    {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName)
    {
        this.eventTypeName = eventTypeName;
    }

    public long getCount()
    {
        return count;
    }

    public void setCount(long count)
    {
        this.count = count;
    }

    public double getValue()
    {
        return value;
    }

    public void setValue(double value)
    {
        this.value = value;
    }

    public double getQuantity()
    {
        return quantity;
    }

    public void setQuantity(double quantity)
    {
        this.quantity = quantity;
    }

    public String getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure)
    {
        this.unitOfMeasure = unitOfMeasure;
    }
}
