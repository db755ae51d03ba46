package com.norvono.dqmgeneric;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for one data quality mark (a dqm_generic row): a value of a column (NUM_VALUE,
 * NAME_HASH, ATTR_VALUE, ADDR_HASH) of one type, and whether it is generic ("1") or never
 * generic ("N"), with the reason ("User specified." when a user set it).
 */
public class DQMGenericVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    /** Status of a value marked generic. */
    public static final String GENERIC = "1";
    /** Status of a value marked never generic. */
    public static final String NEVER_GENERIC = "N";
    /** Reason of a mark set by a user. */
    public static final String USER_SPECIFIED = "User specified.";

    protected String columnName;
    protected String typeId;
    protected String value;
    protected String reason;
    protected String status;
    protected Date sysCreateDate;
    protected String sysCreateUser;
    protected Date sysLastUpdateDate;
    protected String sysLastUpdateUser;

    public DQMGenericVO(String columnName, String typeId, String value, String reason,
            String status, Date sysCreateDate, String sysCreateUser, Date sysLastUpdateDate,
            String sysLastUpdateUser) {
        this.columnName = columnName;
        this.typeId = typeId;
        this.value = value;
        this.reason = reason;
        this.status = status;
        this.sysCreateDate = (sysCreateDate == null) ? null : new CSCDate(sysCreateDate);
        this.sysCreateUser = sysCreateUser;
        this.sysLastUpdateDate = (sysLastUpdateDate == null) ? null : new CSCDate(sysLastUpdateDate);
        this.sysLastUpdateUser = sysLastUpdateUser;
    }

    public String getColumnName() { return columnName; }
    public String getTypeId() { return typeId; }
    public String getValue() { return value; }
    public String getReason() { return reason; }
    public String getStatus() { return status; }
    public Date getSysCreateDate() { return sysCreateDate; }
    public String getSysCreateUser() { return sysCreateUser; }
    public Date getSysLastUpdateDate() { return sysLastUpdateDate; }
    public String getSysLastUpdateUser() { return sysLastUpdateUser; }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
