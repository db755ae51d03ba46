/*
 * Serializable holder for one parsed query result: the source code and reference, the requested
 * and returned counts, the last-update user, an overflow flag and the list of best entities.
 * UMFQueryResultHandler fills the scalar fields while it parses and sets the list in a single call
 * at the end.
 */
package com.norvono.entity;

import java.util.ArrayList;
import java.util.List;

public class QueryResult implements java.io.Serializable{
	private static final long serialVersionUID = 1L;

	private String dsrcCode;
    private String dsrcRef;
    /**
     * Starts as an empty ArrayList, so addBestEntityInfo works without a prior setter call.
     */
    private List bestEntityInfoList = new ArrayList();
    private long maxReturnCnt;
    private long returnCnt;
    private String sysLstupdUs;
    private boolean overflowResultsExist;
    
    public String getDsrcCode() {
        return dsrcCode;
    }

    public String getDsrcRef() {
        return dsrcRef;
    }

    public void setDsrcCode(String string) {
        dsrcCode = string;
    }

    public void setDsrcRef(String string) {
        dsrcRef = string;
    }

	/**
	 * Returns the bestEntityInfoList.
	 * @return List
	 */
	public List getBestEntityInfoList() {
		return bestEntityInfoList;
	}

	/**
	 * Sets the bestEntityInfoList.
	 * @param bestEntityInfoList The bestEntityInfoList to set
	 */
	public void setBestEntityInfoList(List bestEntityInfoList) {
		// Replaces the list reference outright; later addBestEntityInfo calls append to the list
		// passed in here.
		this.bestEntityInfoList = bestEntityInfoList;
	}
	
	public void addBestEntityInfo(BestEntityInfoVO iBestEntityInfoVO) {
        this.bestEntityInfoList.add(iBestEntityInfoVO);
    }

    public long getMaxReturnCnt() {
        return maxReturnCnt;
    }

    public long getReturnCnt() {
        return returnCnt;
    }

    public String getSysLstupdUs() {
        return sysLstupdUs;
    }

    public void setMaxReturnCnt(long l) {
        maxReturnCnt = l;
    }

    public void setReturnCnt(long l) {
        returnCnt = l;
    }

    public void setSysLstupdUs(String string) {
        sysLstupdUs = string;
    }
    
    /**
     * When UMFQueryResultHandler fills this object, the flag is true only if the last ID element
     * parsed matched that handler's overflow id.
     */
    public boolean getOverflowResultsExist() {
        return overflowResultsExist;
    }

    /**
     * @param overflowResultsExist The overflowResultsExist to set.
     */
    public void setOverflowResultsExist(boolean overflowResultsExist) {
        this.overflowResultsExist = overflowResultsExist;
    }

}
