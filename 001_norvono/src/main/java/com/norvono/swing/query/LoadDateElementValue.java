/*
 * Holds a from/to date pair for a load-date query criterion and renders it in two forms. The
 * summary uses medium-style dates in the default locale, each preceded by a localized label. The
 * UMF output wraps FROM_DATE and THRU_DATE, formatted as yyyy-MM-dd, inside a LOAD_DATE_QUERY
 * element. isEmpty is true only when both dates are null.
 */
package com.norvono.swing.query;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class LoadDateElementValue extends ElementValue {

	private Date fromDate;

	private Date toDate;

	LoadDateElementValue(Date fromDate, Date toDate) {
		super(new LoadDateElementType());
		this.fromDate = fromDate;
		this.toDate = toDate;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	/**
	 * The medium style follows the default locale, so this text differs from the fixed yyyy-MM-dd
	 * form used in getUMF.
	 */
	public String getFromDateAsString() {
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(
				getFromDate());
	}

	public String getToDateAsString() {
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(getToDate());
	}

	public String getSummaryString() {
		return new StringBuffer().append(Utilities.getString("FromLabel"))
				.append(
						DateFormat.getDateInstance(DateFormat.MEDIUM).format(
								getFromDate())).append(", ").append(
						Utilities.getString("ToLabel")).append(
						DateFormat.getDateInstance(DateFormat.MEDIUM).format(
								getToDate())).toString();
	}

	public String getUMF() {
		StringBuffer UMFforElementValue = new StringBuffer();
		UMFforElementValue
				.append("<LOAD_DATE_QUERY>");
		// The pattern gives a four-digit year and a zero-padded month and day, so month 3 and day
		// 5 appear as "-03-05".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		appendUMFValue(UMFforElementValue, "FROM_DATE",
				simpleDateFormat.format(fromDate));
		appendUMFValue(UMFforElementValue, "THRU_DATE",
				simpleDateFormat.format(toDate));
		UMFforElementValue
				.append("</LOAD_DATE_QUERY>");
		return UMFforElementValue.toString();
	}

	/**
	 * A range with one date set and the other null counts as non-empty.
	 */
	public boolean isEmpty() {
		return this.fromDate == null && this.toDate == null;
	}

}
