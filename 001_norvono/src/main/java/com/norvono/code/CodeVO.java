/*
 * Holds one codes row and offers only getters. The constructor copies the two dates into CSCDate
 * instances, and clone gives the copy its own dates, so no two objects share a Date.
 */
package com.norvono.code;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * One codes row: a code of a code type (for example a name type, an address type or a search
 * reason) with its description.
 */
public class CodeVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected String codeType;
    protected String code;
    protected String descript;
    protected String recStat;
    protected Date sysCreateDate;
    protected Date sysLastUpdateDate;
    protected String sysLastUpdateUser;

    public CodeVO(String codeType, String code, String descript, String recStat, Date sysCreateDate,
            Date sysLastUpdateDate, String sysLastUpdateUser) {
        this.codeType = codeType;
        this.code = code;
        this.descript = descript;
        this.recStat = recStat;
        // Null stays null; any other date is copied, so later changes to the caller's Date do not
        // reach this object.
        this.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
        this.sysLastUpdateDate = sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null;
        this.sysLastUpdateUser = sysLastUpdateUser;
    }

    public Object clone() {
        CodeVO vo = null;
        try {
            // super.clone shares the strings, which are immutable, so only the dates need new
            // copies.
            vo = (CodeVO) super.clone();
            vo.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
            vo.sysLastUpdateDate = sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null;
        } catch (CloneNotSupportedException e) {
        }
        return vo;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getCode() {
        return code;
    }

    public String getDescript() {
        return descript;
    }

    public String getRecStat() {
        return recStat;
    }
}
