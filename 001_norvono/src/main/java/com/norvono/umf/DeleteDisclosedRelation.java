package com.norvono.umf;

/**
 * This class is a Pojo used to create a delete DISCLOSED RELATION UMF as input to dispatch web services.
 *
 */
public class DeleteDisclosedRelation extends UMF {

	private String description;
	private String loadGroup;
	private String dataSourceCode1;
	private String dataSourceAccount1;
	private String dataSourceCode2;
	private String dataSourceAccount2;

	/**
	 * 
	 * @param description           String Description.
	 * @param loadGroup             The Application load group.
	 * @param dataSourceCode1       The code of the first data source.
	 * @param dataSourceAccount1    The code used in the first data source.
	 * @param dataSourceCode2       The code of the second data source.
	 * @param dataSourceAccount2    The code used in the second data source.
	 */
	public DeleteDisclosedRelation (String description,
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
		// FORMAT_CODE is the same as in the add message, so LOAD_ACTION D is the only element that
		// marks this as a delete. Description and load group are never written here.
		stringBuffer.append("<LOAD_ACTION>D</LOAD_ACTION>");
		stringBuffer.append("<ACCOUNT>").append("<DSRC_CODE>").append(dataSourceCode1).append("</DSRC_CODE>").append("<DSRC_ACCT>").append(replaceSpecialChars(dataSourceAccount1)).append("</DSRC_ACCT>").append("</ACCOUNT>");
		stringBuffer.append("<ACCOUNT>").append("<DSRC_CODE>").append(dataSourceCode2).append("</DSRC_CODE>").append("<DSRC_ACCT>").append(replaceSpecialChars(dataSourceAccount2)).append("</DSRC_ACCT>").append("</ACCOUNT>");
		stringBuffer.append("</UMF_DISCLOSED_RELATION>");

		return stringBuffer.toString();
	}
}
