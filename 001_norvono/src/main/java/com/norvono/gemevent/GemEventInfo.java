/*
 * Extends the event value object with display text that goes alongside an event: the data source
 * account, code and description, the event type description, the unit of measure, an alerted flag
 * and two display memos. All accessors store and return values as given, with no checks or copies.
 * Because GemEventVO.clone starts from Object.clone, cloning an instance keeps its runtime type
 * and carries these fields over unchanged.
 */
package com.norvono.gemevent;

public class GemEventInfo extends GemEventVO
{
    private String eventTypeDesc;
    private String dsrcAcct;
    private String dsrcCode;
    private String dsrcDesc;
    private String eventUom;
    /**
     * A primitive, so a new instance reports false from isAlerted until setAlerted(true) is
     * called; unlike the String fields, which start null, it has no unset state.
     */
    private boolean alerted;
    private String displayMemo1;
    private String displayMemo2;
    private static final long serialVersionUID = 1L;

    public String getDsrcAcct()
    {
        return dsrcAcct;
    }

    public void setDsrcAcct(String dsrcAcct)
    {
        this.dsrcAcct = dsrcAcct;
    }

    public String getDsrcCode()
    {
        return dsrcCode;
    }

    public void setDsrcCode(String dsrcCode)
    {
        this.dsrcCode = dsrcCode;
    }

    public String getDsrcDesc()
    {
        return dsrcDesc;
    }

    public void setDsrcDesc(String dsrcDesc)
    {
        this.dsrcDesc = dsrcDesc;
    }

    public String getEventTypeDesc()
    {
        return eventTypeDesc;
    }

    public void setEventTypeDesc(String eventTypeDesc)
    {
        this.eventTypeDesc = eventTypeDesc;
    }

    public String getEventUom()
    {
        return eventUom;
    }

    public void setEventUom(String eventUom)
    {
        this.eventUom = eventUom;
    }

    public boolean isAlerted()
    {
        return alerted;
    }

    public void setAlerted(boolean alerted)
    {
        this.alerted = alerted;
    }

    public String getDisplayMemo1()
    {
        return displayMemo1;
    }

    public void setDisplayMemo1(String displayMemo1)
    {
        this.displayMemo1 = displayMemo1;
    }

    public String getDisplayMemo2()
    {
        return displayMemo2;
    }

    public void setDisplayMemo2(String displayMemo2)
    {
        this.displayMemo2 = displayMemo2;
    }


}
