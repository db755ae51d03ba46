/*
 * Adds the role code's description to a role's values; SepRoleDefaultDAO builds these from its
 * joined query, and getRoleDescript returns the text as it was read.
 */
package com.norvono.seprole;

import java.util.Date;

/**
 * A role together with the description of its role code.
 */
public class SepRoleInfo extends SepRoleVO
{
    private static final long serialVersionUID = 1L;

    protected String roleDescript;

    public SepRoleInfo(long id, long dsrcAcctId, long entityId, short roleCodeId,
                       Date sysCreateDate, Date sysDeleteDate, String roleDescript)
    {
        super(id, dsrcAcctId, entityId, roleCodeId, sysCreateDate, sysDeleteDate);
        this.roleDescript = roleDescript;
    }

    public String getRoleDescript()
    {
        return roleDescript;
    }
}
