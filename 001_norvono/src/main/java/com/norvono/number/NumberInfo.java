/*
 * Extends NumberVO with the name of the number's type, which NumberDefaultDAO fills from the
 * joined number_type row. The extra property follows the same rules as the inherited setters:
 * setting it marks the object dirty and fires a "type" property change to registered listeners.
 */
package com.norvono.number;

import java.util.Date;

/**
 * A number together with the name of its number type.
 */
public class NumberInfo extends NumberVO
{
    private static final long serialVersionUID = 1L;

    protected String type;

    public NumberInfo()
    {
        // Delegates with zeros and nulls, so a new object starts dirty like any other built
        // through the constructors.
        this(0, 0, (short) 0, (short) 0, 0, null, null, null, null, null, null, null, null, null, (short) 0, null);
    }

    public NumberInfo(long id, long dsrcAcctId, short typeId, short histStat, long entityId,
                      String value, String location, String hash, Date validFromDate,
                      Date validThruDate, Date sysCreateDate, Date sysLastUpdateDate,
                      Date sysDeleteDate, String sysDeleteStat, short qcStat, String type)
    {
        super(id, dsrcAcctId, typeId, histStat, entityId, value, location, hash, validFromDate,
              validThruDate, sysCreateDate, sysLastUpdateDate, sysDeleteDate, sysDeleteStat, qcStat);
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        String old = this.type;
        this.type = type;
        dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("type", old, type);
    }
}
