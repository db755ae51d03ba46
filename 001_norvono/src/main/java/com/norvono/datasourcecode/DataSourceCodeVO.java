/*
 * Holds one data source row whose fields are set only by the constructor and read through five
 * getters: id, code, description, search flag and record status. The two timestamps are each
 * wrapped in a new CSCDate, and clone wraps them again so a clone never holds the original's date
 * objects. The VO is built by the data source code DAO and then filtered by search flag in the
 * entity bean's home methods.
 */
package com.norvono.datasourcecode;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * One dsrc_code row: a data source known to the system. The program reads the id, the code, the
 * description and the search flag (0 for sources that entities are loaded into, non-zero for
 * sources that searches are filed under). The other constructor arguments are per-source
 * settings that the program carries but never reads; they are kept under their argument position.
 */
public class DataSourceCodeVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected long id;
    protected String code;
    protected String descript;
    /**
     * The setting fields, like the system dates and user, have no getter; they are only set by the
     * constructor.
     */
    protected short setting04;
    protected long setting05;
    protected short setting06;
    protected short setting07;
    protected short setting08;
    protected short setting09;
    protected short setting10;
    protected int searchFlag;
    protected short setting12;
    protected short setting13;
    protected short setting14;
    protected short setting15;
    protected short setting16;
    protected short setting17;
    protected String recStat;
    protected Date sysCreateDate;
    protected Date sysLastUpdateDate;
    protected String sysLastUpdateUser;
    protected String setting22;
    protected short setting23;
    protected short setting24;
    protected long setting25;
    protected short setting26;
    protected String setting27;

    /**
     * The 27 arguments are positional, so a new column must go in at the same position here and in
     * the DAO's call.
     */
    public DataSourceCodeVO(long id, String code, String descript, short setting04, long setting05,
            short setting06, short setting07, short setting08, short setting09, short setting10,
            int searchFlag, short setting12, short setting13, short setting14, short setting15,
            short setting16, short setting17, String recStat, Date sysCreateDate, Date sysLastUpdateDate,
            String sysLastUpdateUser, String setting22, short setting23, short setting24, long setting25,
            short setting26, String setting27) {
        this.id = id;
        this.code = code;
        this.descript = descript;
        this.setting04 = setting04;
        this.setting05 = setting05;
        this.setting06 = setting06;
        this.setting07 = setting07;
        this.setting08 = setting08;
        this.setting09 = setting09;
        this.setting10 = setting10;
        this.searchFlag = searchFlag;
        this.setting12 = setting12;
        this.setting13 = setting13;
        this.setting14 = setting14;
        this.setting15 = setting15;
        this.setting16 = setting16;
        this.setting17 = setting17;
        this.recStat = recStat;
        // A null timestamp stays null; any other is wrapped in a new CSCDate.
        this.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
        this.sysLastUpdateDate = sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null;
        this.sysLastUpdateUser = sysLastUpdateUser;
        this.setting22 = setting22;
        this.setting23 = setting23;
        this.setting24 = setting24;
        this.setting25 = setting25;
        this.setting26 = setting26;
        this.setting27 = setting27;
    }

    /**
     * super.clone copies every field as it stands, so the two dates are then replaced by new
     * CSCDate objects while strings and numbers stay shared.
     */
    public Object clone() {
        DataSourceCodeVO vo = null;
        try {
            vo = (DataSourceCodeVO) super.clone();
            vo.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
            vo.sysLastUpdateDate = sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null;
        } catch (CloneNotSupportedException e) {
        }
        // The class implements Cloneable, so super.clone does not throw and the result is not
        // null.
        return vo;
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDescript() {
        return descript;
    }

    /**
     * The entity bean's search lists compare this value with zero or with a requested flag.
     */
    public int getSearchFlag() {
        return searchFlag;
    }

    public String getRecStat() {
        return recStat;
    }
}
