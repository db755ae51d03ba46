package com.norvono.umf;

/**
 * Counters for one summarized key. Which of type, value and docType is set depends on the map the
 * entry lives in. Unused fields stay null, except docType, which stays "".
 */
public class ValidatorResultsSummaryInfo
{
	/**
	 * Only used for segment types.
	 */
	private String type;
	
	/**
	 * For segment types, this holds the first value seen.
	 * For data source code, data source acct, data source action, data source ref,
	 * this holds the value.
	 */
	private String value;
	
	/**
	 * for doc types only. The document type.
	 */
	private String docType = "";
	
	/**
	 * for segment types only.
	 * This is not the value but rather an indicator of 
	 * existence or non-existence in the database.
	 */
	private boolean typeExistsInDB = false;
	
	/**
	 * for doc types only.
	 * This is not the value but rather an indicator of 
	 * valid or invalid.
	 */
	private boolean docTypeValid = false;
	
	/**
	 * pass plus fail is the number of results recorded for this entry. warning can exceed that
	 * number, because one result may add several warnings.
	 */
	private long pass = 0;
	
	private long fail = 0;
	
	private long warning = 0;
	
	/**
	 * For segment types only.  Number of unique values for this type. 
	 */
	private long unique = 0;
	
	/**
	 * @return Returns the fail.
	 */
	public long getFail()
	{
		return fail;
	}
	
	/**
	 * Increments fail by one.
	 */
	public void incrementFail()
	{
		fail++;
	}

	/**
	 * @return Returns the pass.
	 */
	public long getPass()
	{
		return pass;
	}

	/**
	 * Increments pass by one.
	 */
	public void incrementPass()
	{
		pass++;
	}

	/**
	 * @return Returns the warning.
	 */
	public long getWarning()
	{
		return warning;
	}

	/**
	 * Increments warning by count.
	 */
	public void incrementWarning(long count)
	{
		// Adds the whole count, so a result with 3 warnings raises this by 3.
		warning += count;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType()
	{
		return type;
	}
	
	/**
	 * @param type The type to set.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * @return Returns the value.
	 */
	public String getValue()
	{
		return value;
	}
	
	/**
	 * @param value The value to set.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * @return Returns the typeExistsInDB.
	 */
	public boolean isTypeExistsInDB()
	{
		return typeExistsInDB;
	}
	
	/**
	 * @param typeExistsInDB The typeExistsInDB to set.
	 */
	public void setTypeExistsInDB(boolean typeExistsInDB)
	{
		this.typeExistsInDB = typeExistsInDB;
	}
	
	/**
	 * @return Returns the docType.
	 */
	public String getDocType()
	{
		return docType;
	}
	
	/**
	 * @param docType The docType to set.
	 */
	public void setDocType(String docType)
	{
		this.docType = docType;
	}
	
	/**
	 * @return Returns the docTypeValid.
	 */
	public boolean isDocTypeValid()
	{
		return docTypeValid;
	}
	
	/**
	 * @param docTypeValid The docTypeValid to set.
	 */
	public void setDocTypeValid(boolean docTypeValid)
	{
		this.docTypeValid = docTypeValid;
	}
	
	/**
	 * @return Returns the unique.
	 */
	public long getUnique()
	{
		return unique;
	}

	/**
	 * Increments unique by 1.
	 */
	public void incrementUnique()
	{
		unique++;
	}
}
