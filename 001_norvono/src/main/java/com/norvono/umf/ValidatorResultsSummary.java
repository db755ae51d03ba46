/*
 * Tallies validation results into pass and fail counts for later display. Data source code, acct,
 * action and ref results are counted in four maps keyed by the result's value, and document types
 * in a map keyed by document type. Name, number, address and attribute segments each get a
 * SegmentKindStatistics holder, whose counts are keyed by segment type rather than value and also
 * track warnings and distinct values. Each add method looks up the ValidatorResultsSummaryInfo
 * under its key, creates it on first sight, then counts pass or fail from the result's valid flag.
 * The getters return the live maps and holders, so callers see counts that keep growing as more
 * results are added.
 */
package com.norvono.umf;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ValidatorResultsSummary
{
	/**
	 * map from String (data source code) to ValidatorResultsSummaryInfo
	 */
	private Map dataSourceCodeMap = new HashMap();
	
	/**
	 * map from String (data source acct) to ValidatorResultsSummaryInfo
	 */
	private Map dataSourceAcctMap = new HashMap();
	
	/**
	 * map from String (data source action) to ValidatorResultsSummaryInfo
	 */
	private Map dataSourceActionMap = new HashMap();
	
	/**
	 * map from String (data source ref) to ValidatorResultsSummaryInfo
	 */
	private Map dataSourceRefMap = new HashMap();
	
	/**
	 * These holders are handed out by the getters below, and callers pass them back into the
	 * add*Result methods to say where a segment result is counted.
	 */
	private SegmentKindStatistics nameSegmentStatistics = 
		new SegmentKindStatistics();
	
	private SegmentKindStatistics numberSegmentStatistics = 
		new SegmentKindStatistics();
	
	private SegmentKindStatistics addressSegmentStatistics = 
		new SegmentKindStatistics();
	
	private SegmentKindStatistics attributeSegmentStatistics =
		new SegmentKindStatistics();
	
	/**
	 * map from String (docType) to ValidatorResultsSummaryInfo
	 */
	private Map docTypeMap = new HashMap();
	
	/**
	 * Distinct values get separate entries, while repeats share one. For example, a valid "A"
	 * followed by an invalid "A" leaves one entry with pass 1 and fail 1. A null value is counted
	 * under a null key, since HashMap accepts null keys.
	 */
	public void addDataSourceCodeResult(ValidateResult result)
	{
		String code = result.value;
		if (dataSourceCodeMap.containsKey(code))
		{
			ValidatorResultsSummaryInfo rsi = (ValidatorResultsSummaryInfo)dataSourceCodeMap.get(code);
			if (result.valid)
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
		}
		else
		{
			// The new summary stores the same value it is keyed by, so readers can show it from
			// the map's values alone.
			ValidatorResultsSummaryInfo rsi = new ValidatorResultsSummaryInfo();
			rsi.setValue(result.value);
			if (result.valid)
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
			dataSourceCodeMap.put(code, rsi);
		}
	}

	/**
	 * Uses the same lookup-or-create counting as addDataSourceCodeResult, applied to
	 * dataSourceAcctMap.
	 */
	public void addDataSourceAcctResult(ValidateResult result)
	{
		String acct = result.value;
		if (dataSourceAcctMap.containsKey(acct))
		{
			ValidatorResultsSummaryInfo rsi = (ValidatorResultsSummaryInfo)dataSourceAcctMap.get(acct);
			if (result.valid)
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
		}
		else
		{
			ValidatorResultsSummaryInfo rsi = new ValidatorResultsSummaryInfo();
			rsi.setValue(result.value);
			if (result.valid)
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
			dataSourceAcctMap.put(acct, rsi);
		}

	}

	/**
	 * Uses the same lookup-or-create counting as addDataSourceCodeResult, applied to
	 * dataSourceActionMap.
	 */
	public void addDataSourceActionResult(ValidateResult result)
	{
		String action = result.value;
		if (dataSourceActionMap.containsKey(action))
		{
			ValidatorResultsSummaryInfo rsi = (ValidatorResultsSummaryInfo)dataSourceActionMap.get(action);
			if (result.valid)
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
		}
		else
		{
			ValidatorResultsSummaryInfo rsi = new ValidatorResultsSummaryInfo();
			rsi.setValue(result.value);
			if (result.valid)
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
			dataSourceActionMap.put(action, rsi);
		}

	}

	/**
	 * Uses the same lookup-or-create counting as addDataSourceCodeResult, applied to
	 * dataSourceRefMap.
	 */
	public void addDataSourceRefResult(ValidateResult result)
	{
		String ref = result.value;
		if (dataSourceRefMap.containsKey(ref))
		{
			ValidatorResultsSummaryInfo rsi = (ValidatorResultsSummaryInfo)dataSourceRefMap.get(ref);
			if (result.valid)
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
		}
		else
		{
			ValidatorResultsSummaryInfo rsi = new ValidatorResultsSummaryInfo();
			rsi.setValue(result.value);
			if (result.valid)
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
			dataSourceRefMap.put(ref, rsi);
		}

	}

	/**
	 * Updates the pass, fail, warning and unique counts of the result's
	 * segment type in the given statistics.
	 * 
	 * @param result the result to count
	 * @param smkStats the statistics of the result's segment kind
	 */
	public void incrementSegmentTypeStatisticsBasedOnResult(ValidateResult result, 
			                                 SegmentKindStatistics smkStats)
	{
		// The inner class's private maps are read directly, which Java permits from the enclosing
		// class.
		Map typeToSummaryMap = smkStats.segmentTypeToSummaryMap;
		Map typeToUniqueValuesMap = smkStats.segmentTypeToSetOfUniqueValuesMap;
		
		ValidatorResultsSummaryInfo rsi = null;
		//Set of unique values assigned below per segment type
		Set uniqueValuesForType = null;
		
		String type = result.type;
		
		if (!typeToSummaryMap.containsKey(type))
		{
			rsi = new ValidatorResultsSummaryInfo();
			rsi.setType(type);
			// typeExistsInDB and value are set only when the entry is created, so they keep what
			// the first result of this type carried. Later results of the same type change only
			// the counts.
			rsi.setTypeExistsInDB(result.typeExistsInDB);
			rsi.setValue(result.value);	
			typeToSummaryMap.put(type, rsi);
		}
		else
		{
			rsi = (ValidatorResultsSummaryInfo)typeToSummaryMap.get(type);
		}

		if (result.valid)
		{
			rsi.incrementPass();
		}
		else
		{
			rsi.incrementFail();
		}
			
		// A result can be valid and still carry warnings. Its warningCount is added in full, so a
		// result with 3 warnings raises the warning total by 3.
		if (result.warningCount > 0)
		{
			rsi.incrementWarning(result.warningCount);
		}
			
		if (!typeToUniqueValuesMap.containsKey(type))
		{
			uniqueValuesForType = new HashSet();
			typeToUniqueValuesMap.put(type, uniqueValuesForType);
		}
		else
		{
			uniqueValuesForType = (Set)typeToUniqueValuesMap.get(type);
		}
			
		// The unique count is the number of distinct values per type, tracked in a set kept apart
		// from the summary. For example, values "x", "y", "x" of one type give unique 2, while
		// pass plus fail is 3.
		if (!uniqueValuesForType.contains(result.value))
		{
			rsi.incrementUnique();
			uniqueValuesForType.add(result.value);
		}
	}
	
	/**
	 * These four methods behave the same whatever kind they are named for. The
	 * SegmentKindStatistics argument alone decides which holder is updated.
	 */
	public void addNameResult(ValidateResult result, SegmentKindStatistics smkStats)
	{
		incrementSegmentTypeStatisticsBasedOnResult(result, smkStats);
	}
	
	public void addAddressResult(ValidateResult result, SegmentKindStatistics smkStats)
	{
		incrementSegmentTypeStatisticsBasedOnResult(result, smkStats);
	}
	
	public void addNumberResult(ValidateResult result, SegmentKindStatistics smkStats)
	{
		incrementSegmentTypeStatisticsBasedOnResult(result, smkStats);
	}
	
	public void addAttributeResult(ValidateResult result, SegmentKindStatistics smkStats)
	{
		incrementSegmentTypeStatisticsBasedOnResult(result, smkStats);
	}

	/**
	 * The entry is keyed by document type, and docTypeValid is recorded only from the first
	 * results seen for that type. Later calls only count pass or fail.
	 */
	public void addDocTypeResult(ValidateResults results)
	{
		String docType = results.getDocType();
		if (docTypeMap.containsKey(docType))
		{
			ValidatorResultsSummaryInfo rsi = (ValidatorResultsSummaryInfo)docTypeMap.get(docType);
			if (results.isDocTypeValid())
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
		}
		else
		{
			ValidatorResultsSummaryInfo rsi = new ValidatorResultsSummaryInfo();
			rsi.setDocType(results.getDocType());
			rsi.setDocTypeValid(results.isDocTypeValid());

			if (results.isDocTypeValid())
			{
				rsi.incrementPass();
			}
			else
			{
				rsi.incrementFail();
			}
			docTypeMap.put(docType, rsi);
		}
	}
	
	/**
	 * Returns the holder's live map, not a copy, so entries reflect every later add.
	 */
	public Map getAddressTypeToSummaryMap()
	{
		return addressSegmentStatistics.segmentTypeToSummaryMap;
	}
	
	public Map getAttributeTypeToSummaryMap()
	{
		return attributeSegmentStatistics.segmentTypeToSummaryMap;
	}

	public Map getDataSourceAcctMap()
	{
		return dataSourceAcctMap;
	}

	public Map getDataSourceActionMap()
	{
		return dataSourceActionMap;
	}

	public Map getDataSourceCodeMap()
	{
		return dataSourceCodeMap;
	}

	public Map getDataSourceRefMap()
	{
		return dataSourceRefMap;
	}
	
	/**
	 * @return Returns the nameTypeToSummaryMap.
	 */
	public Map getNameTypeToSummaryMap()
	{
		return nameSegmentStatistics.segmentTypeToSummaryMap;
	}
	
	/**
	 * @return Returns the numberTypeToSummaryMap.
	 */
	public Map getNumberTypeToSummaryMap()
	{
		return numberSegmentStatistics.segmentTypeToSummaryMap;
	}

	public Map getDocTypeMap()
	{
		return docTypeMap;
	}

	/**
	 * @return Returns the addressSegmentStatistics.
	 */
	public SegmentKindStatistics getAddressSegmentStatistics()
	{
		return addressSegmentStatistics;
	}
	/**
	 * @return Returns the attributeSegmentStatistics.
	 */
	public SegmentKindStatistics getAttributeSegmentStatistics()
	{
		return attributeSegmentStatistics;
	}

	/**
	 * @return Returns the nameSegmentStatistics.
	 */
	public SegmentKindStatistics getNameSegmentStatistics()
	{
		return nameSegmentStatistics;
	}
	/**
	 * @return Returns the numberSegmentStatistics.
	 */
	public SegmentKindStatistics getNumberSegmentStatistics()
	{
		return numberSegmentStatistics;
	}

	//Statistics for one segment kind (address, attribute, name or number)
	class SegmentKindStatistics
	{
		/**
		 * map from String (type) to ValidatorResultsSummaryInfo
		 */
		private Map segmentTypeToSummaryMap = new HashMap();
		
		/**
		 * map from String (type) to set of unique values, which each individual
		 * type of segment.  Used to keep track of number of segments of specific types. 
		 */
		private Map segmentTypeToSetOfUniqueValuesMap = new HashMap();
	}
}
