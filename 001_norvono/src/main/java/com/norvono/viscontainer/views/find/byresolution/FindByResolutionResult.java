/*
 * Immutable pair of a search result and the search criteria expressed as an EntityInfo; the
 * package-private constructor means only classes in this package can create one.
 */
package com.norvono.viscontainer.views.find.byresolution;

import com.norvono.entity.EntityInfo;
import com.norvono.entity.SearchResult;

public class FindByResolutionResult
{
	private SearchResult searchResult;
	private EntityInfo searchCriteriaAsEntityInfo;
	
	
	FindByResolutionResult( EntityInfo searchCriteriaAsEntityInfo,
								SearchResult searchResult )
	{
		this.searchCriteriaAsEntityInfo = searchCriteriaAsEntityInfo;
		this.searchResult = searchResult;
	}
	
	public EntityInfo getSearchCriteriaAsEntityInfo()
	{
		return this.searchCriteriaAsEntityInfo;
	}
	
	public SearchResult getSearchResult()
	{
		return this.searchResult;
	}
}
