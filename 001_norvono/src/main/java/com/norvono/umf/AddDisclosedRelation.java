package com.norvono.umf;

/**
 * This class is a Pojo used to create an add DISCLOSED RELATION UMF as input to dispatch web services.
 *
 */
public class AddDisclosedRelation extends UMF {

	private String description;
	private String loadGroup;
	private String dataSourceCode1;
	private String dataSourceAccount1;
	private String dataSourceCode2;
	private String dataSourceAccount2;

	/**
	 * @param description           String Description.
	 * @param loadGroup             The Application load group.
	 * @param dataSourceCode1       The code of the first data source.
	 * @param dataSourceAccount1    The code used in the first data source.
	 * @param dataSourceCode2       The code of the second data source.
	 * @param dataSourceAccount2    The code used in the second data source.
	 */
	public AddDisclosedRelation (String description,
			String loadGroup,
			String dataSourceCode1, String dataSourceAccount1,
			String dataSourceCode2, String dataSourceAccount2) {
		// The UMF base fields are all null because this message keeps its own fields and builds
		// its whole XML in toXML.
		super(null, null, null, null, null, null);
		this.description = description;
		this.loadGroup = loadGroup;
		this.dataSourceCode1 = dataSourceCode1;
		this.dataSourceAccount1 = dataSourceAccount1;
		this.dataSourceCode2 = dataSourceCode2;
		this.dataSourceAccount2 = dataSourceAccount2;
	}

	/**
	 * Retrieves the UMF for disclosed relations.
	 */
	public String toXML() {
		// Prepare UMF
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<UMF_DISCLOSED_RELATION>");
		stringBuffer.append("<FORMAT_CODE>DR_RESPONSE</FORMAT_CODE>");
		// Description and load group are optional: when null or empty, their elements are left out
		// entirely.
		if (description != null && description.length() > 0)
			stringBuffer.append("<DESCRIPTION>").append(replaceSpecialChars(description)).append("</DESCRIPTION>");
		if (loadGroup != null && loadGroup.length() > 0)
			stringBuffer.append("<LOAD_GROUP>").append(replaceSpecialChars(loadGroup)).append("</LOAD_GROUP>");
		// Both ACCOUNT blocks are always written, first pair before second. Only DSRC_ACCT goes
		// through replaceSpecialChars; DSRC_CODE is appended as is, and a null code is written as
		// the text "null".
		stringBuffer.append("<ACCOUNT>").append("<DSRC_CODE>").append(dataSourceCode1).append("</DSRC_CODE>").append("<DSRC_ACCT>").append(replaceSpecialChars(dataSourceAccount1)).append("</DSRC_ACCT>").append("</ACCOUNT>");
		stringBuffer.append("<ACCOUNT>").append("<DSRC_CODE>").append(dataSourceCode2).append("</DSRC_CODE>").append("<DSRC_ACCT>").append(replaceSpecialChars(dataSourceAccount2)).append("</DSRC_ACCT>").append("</ACCOUNT>");
		stringBuffer.append("</UMF_DISCLOSED_RELATION>");

		return stringBuffer.toString();
	}

	public String getDataSourceAccount1() {
		return dataSourceAccount1;
	}

	public String getDataSourceAccount2() {
		return dataSourceAccount2;
	}

	/**
	 * Returns the data source code, not a separate id field.
	 */
	public String getDataSourceId1() {
		return dataSourceCode1;
	}

	public String getDataSourceId2() {
		return dataSourceCode2;
	}
}
