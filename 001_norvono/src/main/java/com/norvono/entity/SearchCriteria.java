/*
 * Mutable set of search inputs held in public fields. The constructors fix the data source, the
 * like score and count limits, and the optional reason, expiry and user text. Callers fill the
 * five lists and the remaining fields directly, and hasCriteria reports whether anything that says
 * what to search for has been given.
 */
package com.norvono.entity;

import java.util.ArrayList;

public final class SearchCriteria implements java.io.Serializable
{
    public ArrayList addressList;
    public ArrayList attributeList;
    public String dataSourceAccountSearchCriteria;
    public String dataSourceCode;
    public String dataSourceCodeSearchCriteria;
    public String dataSourceRef;
    public ArrayList emailList;
    public long entityID;
    public ArrayList nameList;
    public ArrayList numberList;
    public long minLikeScore;
    public long maxReturnCnt;
    public String reasonCode;
    public java.util.Date sysExpireDate;
    public String userText1;
    public String userText2;

    public SearchCriteria(String iDataSourceCode, String iDataSourceRef, 
        long iMinLikeScore, long iMaxReturnCount)
    {
        this(iDataSourceCode,iDataSourceRef,iMinLikeScore,iMaxReturnCount,
             null,null,null,null);
    }

    public SearchCriteria(
        String iDataSourceCode,
        String iDataSourceRef,
        long iMinLikeScore, 
        long iMaxReturnCnt,
        String iReasonCode,
        java.util.Date iSysExpireDate,
        String iUserText1,
        String iUserText2)
    {
        // The five lists are created empty so hasCriteria can call isEmpty on them; any caller
        // that assigns these public fields must keep them non-null.
        nameList = new ArrayList();
        addressList = new ArrayList();
        numberList = new ArrayList();
        attributeList = new ArrayList();
        emailList = new ArrayList();

        dataSourceCode = iDataSourceCode;
        dataSourceRef = iDataSourceRef;
        minLikeScore = iMinLikeScore;
        maxReturnCnt = iMaxReturnCnt;
        reasonCode = iReasonCode;
        sysExpireDate = iSysExpireDate;
        userText1 = iUserText1;
        userText2 = iUserText2;
    }

    /**
     * True when entityID is non-zero, when either search-criteria string is non-empty, or when any
     * of the five lists has an element. The data source code and reference, the like score and the
     * count limit never count: criteria built with only a code, a reference, a minimum score of 50
     * and a limit of 10 return false.
     */
    public boolean hasCriteria()
    {
        boolean aOut = false;

        if( entityID != 0 || 
	    hasDataSourceAccountSearchCriteria() || 
	    hasDataSourceCodeSearchCriteria() )
        {
            aOut = true;
        }

        if( ! nameList.isEmpty() ||
            ! addressList.isEmpty() ||
            ! numberList.isEmpty() ||
            ! attributeList.isEmpty() ||
            ! emailList.isEmpty() )
        {
            aOut = true;
        }

        return aOut;
    }
    
    private boolean hasDataSourceAccountSearchCriteria()
    {
	// Null and the empty string both count as absent.
	return(((dataSourceAccountSearchCriteria != null) &&
	    (dataSourceAccountSearchCriteria.length() > 0)));
	}

    private boolean hasDataSourceCodeSearchCriteria()
    {
	return(((dataSourceCodeSearchCriteria != null) &&
	    (dataSourceCodeSearchCriteria.length() > 0)));
	}
}
