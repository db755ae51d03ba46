package com.norvono.umf;

import com.norvono.core.text.TextUtilities;

import java.io.Serializable;

/**
 * Base of the UMF messages sent to the resolution engine: the common header
 * fields of a UMF record and the XML text of the message.
 */
public abstract class UMF implements Serializable {

	private static final long serialVersionUID = 1L;

	private String formatCode;
	private String loadAction;
	private String loadGroup;
	private String dataSourceCode;
	private String dataSourceAccount;
	private String description;

	protected UMF(String formatCode, String loadAction, String loadGroup,
			String dataSourceCode, String dataSourceAccount, String description) {
		this.formatCode = formatCode;
		this.loadAction = loadAction;
		this.loadGroup = loadGroup;
		this.dataSourceCode = dataSourceCode;
		this.dataSourceAccount = dataSourceAccount;
		this.description = description;
	}

	/**
	 * Returns the UMF XML text of this message.
	 */
	public abstract String toXML();

	/**
	 * Escapes the characters that are markup in XML; null stays null.
	 */
	protected String replaceSpecialChars(String text) {
		return TextUtilities.xmlEscape(text);
	}
}
