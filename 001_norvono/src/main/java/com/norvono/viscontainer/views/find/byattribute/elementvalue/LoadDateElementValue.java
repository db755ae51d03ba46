/*
 * Search value for a load-date range given by a start and an end date, shown with labels from the
 * FromLabel and ToLabel keys and sent as a LOAD_DATE_QUERY fragment.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.elementtype.LoadDateElementType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoadDateElementValue extends ElementValue {
	private Date fromDate;
	private Date toDate;
	
	/**
	 * @param fromDate
	 * @param toDate
	 */
	public LoadDateElementValue(Date fromDate, Date toDate) {
		super(new LoadDateElementType());
		this.fromDate = fromDate;
		this.toDate = toDate;
	}
	
	/**
	 * @return fromDate
	 */
	public Date getFromDate() {
		return fromDate;
	}

	/**
	 * @return toDate
	 */
	public Date getToDate() {
		return toDate;
	}

	/**
	 * @return fromDate in string format 
	 */
	public String getFromDateAsString() {
		return DateFormat.getDateInstance(DateFormat.DEFAULT).format(getFromDate());
	}

	/**
	 * @return toDate in string format 
	 */
	public String getToDateAsString() {
		return DateFormat.getDateInstance(DateFormat.DEFAULT).format(getToDate());
	}

	/**
	 * Both dates go through the default locale date style, each placed after its label and joined
	 * by a comma and space.
	 */
	public String getSummaryString() {
		StringBuffer sb = new StringBuffer();
		sb.append(Utilities.getNLS("FromLabel"));
		sb.append(DateFormat.getDateInstance(DateFormat.DEFAULT).format(getFromDate()));
		sb.append(", ");
		sb.append(Utilities.getNLS("ToLabel"));
		sb.append(DateFormat.getDateInstance(DateFormat.DEFAULT).format(getToDate()));
		return sb.toString();
	}

	public String getUMF() {
		StringBuffer sb = new StringBuffer();
		sb.append("<LOAD_DATE_QUERY>");
		// A fixed year-month-day pattern keeps the markup independent of locale; the end of the
		// range goes out under the THRU_DATE tag.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
		appendUMFValue(sb, "FROM_DATE", formatter.format(fromDate));
		appendUMFValue(sb, "THRU_DATE", formatter.format(toDate));
		sb.append("</LOAD_DATE_QUERY>");
		return sb.toString();
	}

	/**
	 * Counts as empty only when both ends are null; a range with one end set is not empty.
	 */
	public boolean isEmpty() {
		return ((fromDate==null) && (toDate==null));
	}

}
