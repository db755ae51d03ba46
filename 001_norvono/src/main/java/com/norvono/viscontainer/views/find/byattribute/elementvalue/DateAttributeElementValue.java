/*
 * Attribute value that holds a date instead of text, shown in the default locale date style and
 * sent in a fixed year-month-day form.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.viscontainer.views.find.byattribute.elementtype.AttributeElementType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implementation of ElementValue used to represent a date attribute
 * 
 */
public class DateAttributeElementValue extends AttributeElementValue {
	private Date date;

	public DateAttributeElementValue(AttributeElementType type, Date date) {
		// The inherited string field stays null; every method that would read it is overridden
		// below to use the date instead.
		super(type, null);
		this.date = date;
	}
	
	/**
	 * @return date
	 */
	public Date getdate() {
		return date;
	}

	/**
	 * @return date in string format 
	 */
	public String getDateAsString() {
		return DateFormat.getDateInstance(DateFormat.DEFAULT).format(getdate());
	}
	
	public String getSummaryString() {
		return DateFormat.getDateInstance(DateFormat.DEFAULT).format(getdate());
	}

	public Object getValue() {
		return date;
	}

	public String getUMF() {
		StringBuffer sb = new StringBuffer();
		sb.append("<ATTRIBUTE>");
		appendUMFValue(sb, "ATTR_TYPE", ((AttributeElementType)getElementType()).getAttrType());
		// A fixed pattern, unlike the locale-dependent summary, keeps the markup the same for
		// every locale: a four-digit year, two-digit month and two-digit day joined by hyphens.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
		appendUMFValue(sb, "ATTR_VALUE", formatter.format(date));
		sb.append("</ATTRIBUTE>");
		return sb.toString();
	}

	public boolean isEmpty() {
		return date==null;
	}

}
