/*
 * Search value for an email address; the markup nests an EMAIL_ADDR tag inside an outer EMAIL_ADDR
 * element.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.viscontainer.views.find.byattribute.elementtype.EmailElementType;

public class EmailElementValue extends ElementValue {
	private String addr;
	
	/**
	 * @param addr
	 */
	public EmailElementValue(String addr) {
		super(new EmailElementType());
		this.addr = addr;
	}

	/**
	 * @return addr
	 */
	public String getAddr() {
		return addr;
	}

	public String getSummaryString() {
		return addr.toString();
	}

	/**
	 * A null or blank address skips the inner tag, leaving just the empty outer pair.
	 */
	public String getUMF() {
		StringBuffer sb = new StringBuffer();
		sb.append("<EMAIL_ADDR>");
		appendUMFValue(sb, "EMAIL_ADDR", addr);
		sb.append("</EMAIL_ADDR>");
		return sb.toString();
	}

	public boolean isEmpty() {
		return isStringEmpty(addr);
	}

}
