package com.norvono.searchresult;

import com.norvono.entity.EntityInfo;

import java.util.Date;

/**
 * A search result together with the EntityInfo of the matched entity and the reason code of its
 * search, which the Search bean fills in.
 */
public class SearchResultInfo extends SearchResultVO
{
    private static final long serialVersionUID = 1L;

    protected EntityInfo matchedEntityInfo;
    protected String reasonCode;

    public SearchResultInfo(long id, long searchId, long matchedEntityId, long searchEntityId,
                            long entityResolutionId, String status, Date sysCreateDate,
                            String codeDescription, String userText1, long likeScore, long relCount)
    {
        super(id, searchId, matchedEntityId, searchEntityId, entityResolutionId, status,
              sysCreateDate, codeDescription, userText1, likeScore, relCount);
    }

    public EntityInfo getMatchedEntityInfo()
    {
        return matchedEntityInfo;
    }

    public void setMatchedEntityInfo(EntityInfo matchedEntityInfo)
    {
        this.matchedEntityInfo = matchedEntityInfo;
    }

    public String getReasonCode()
    {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode)
    {
        this.reasonCode = reasonCode;
    }
}
