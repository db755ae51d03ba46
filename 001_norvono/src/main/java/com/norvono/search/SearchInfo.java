/*
 * Extends a search value object with four fields that have no setters here: the data source code,
 * account and reference, and the reason description. SearchDAO.load returns this type, and
 * SearchEJB reads the code and account from it when it builds the message sent to the resolution
 * engine.
 */
package com.norvono.search;

import java.util.Date;

/**
 * A search together with its data source code, account and reference and the description of its
 * reason code.
 */
public class SearchInfo extends SearchVO
{
    private static final long serialVersionUID = 1L;

    protected String dsrcCode;
    protected String dsrcAcct;
    protected String dsrcRef;
    protected String reasonDescript;

    public SearchInfo(long id, long entityId, long dsrcAcctId, short histStat, short minLikeScore,
                      String reasonCode, String userText1, String userText2, String status,
                      String searchGroup, Date sysExpireDate, Date sysCreateDate,
                      Date sysLastUpdateDate, String sysCreateUser, Date sysDeleteDate,
                      String sysDeleteStat, String dsrcCode, String dsrcAcct, String dsrcRef,
                      String reasonDescript)
    {
        // The first sixteen arguments pass to SearchVO unchanged and in the same order; only the
        // last four are kept in this class.
        super(id, entityId, dsrcAcctId, histStat, minLikeScore, reasonCode, userText1, userText2,
              status, searchGroup, sysExpireDate, sysCreateDate, sysLastUpdateDate, sysCreateUser,
              sysDeleteDate, sysDeleteStat);
        this.dsrcCode = dsrcCode;
        this.dsrcAcct = dsrcAcct;
        this.dsrcRef = dsrcRef;
        this.reasonDescript = reasonDescript;
    }

    public String getDsrcCode() { return dsrcCode; }
    public String getDsrcAcct() { return dsrcAcct; }
    public String getDsrcRef() { return dsrcRef; }
    public String getReasonDescript() { return reasonDescript; }
}
