package com.norvono.entityresolutionentitystate;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * The state of one data source account in an entity resolution: the account, the entity it
 * belonged to and the date of the resolution (an er_entity_state row). The DAOs use a list of
 * these to read the names, addresses, attributes and e-mail addresses an entity had then.
 */
public class EntityResolutionEntityStateVO implements Serializable
{
    private static final long serialVersionUID = 1L;

    protected long erId;
    protected long entityId;
    protected long dsrcAcctId;
    protected Date er_date;

    public EntityResolutionEntityStateVO(long erId, long entityId, long dsrcAcctId, Date er_date)
    {
        this.erId = erId;
        this.entityId = entityId;
        this.dsrcAcctId = dsrcAcctId;
        this.er_date = (er_date == null) ? null : new CSCDate(er_date);
    }

    public long getErId()
    {
        return erId;
    }

    public long getEntityId()
    {
        return entityId;
    }

    public long getDsrcAcctId()
    {
        return dsrcAcctId;
    }

    public Date getEr_date()
    {
        return er_date;
    }
}
