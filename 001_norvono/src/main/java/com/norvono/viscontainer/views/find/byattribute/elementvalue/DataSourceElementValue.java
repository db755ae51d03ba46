/*
 * Wraps a data source record as a search value: the summary shows its description, and the markup
 * sends only its code inside a DATASOURCE_QUERY element.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.viscontainer.views.find.byattribute.elementtype.DataSourceElementType;

public class DataSourceElementValue extends ElementValue {
	private DataSourceCodeVO dataSource;
	
	/**
	 * Constructor for DataSourceElementValue
	 */
	public DataSourceElementValue(DataSourceCodeVO ds) {
		super(new DataSourceElementType());
		this.dataSource = ds;
	}
	
	public String getSummaryString() {
		return dataSource.getDescript();
	}

	public String getUMF() {
		StringBuffer sb = new StringBuffer();
		sb.append("<DATASOURCE_QUERY>");
		appendUMFValue(sb, "DSRC_CODE", dataSource.getCode());
		sb.append("</DATASOURCE_QUERY>");
		return sb.toString();
	}

	/**
	 * Empty means no record was given; a record with a blank code still counts as set.
	 */
	public boolean isEmpty() {
		return (dataSource==null);
	}

}
