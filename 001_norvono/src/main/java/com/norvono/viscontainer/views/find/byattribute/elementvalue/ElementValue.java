package com.norvono.viscontainer.views.find.byattribute.elementvalue;

import com.norvono.viscontainer.views.find.byattribute.elementtype.ElementType;

/**
 * ElementValue is an abstract base class used to represent an element
 * type and value pair. 
 */
public abstract class ElementValue {
	private ElementType elementType;
	
	/**
	 * Package-private ElementValue constructor. Should only be called 
	 * from subclass constructors.
	 * @param elementType type of element
	 */
	ElementValue(ElementType elementType) {
		this.elementType = elementType;
	}

	/**
	 * ElementType does not override toString, so the type part prints as a class name and hash
	 * code.
	 */
	public String toString() {
		return new StringBuffer()
					.append("elementType: ")
					.append(elementType)
					.append(", value = ")
					.append(this.getSummaryString())
					.toString();
	}

	abstract public String getSummaryString();
	
	/**
	 * Returns the elementType.
	 * @return ElementType
	 */
	public ElementType getElementType() {
		return elementType;
	}
	
	abstract public String getUMF();
	
	abstract public boolean isEmpty();
	
	// Now a set of useful functions for constructing the UMF for 
	// various fields
	
	protected boolean isStringEmpty(String value) {
		// A whitespace-only value counts as empty.
		return (value==null || value.trim().length()==0);
	}
	
	protected void appendUMFValue(StringBuffer sb, String tag, String value) {
		// Null or blank values produce no tag pair at all. Non-blank values are written untrimmed.
		if (value!=null && value.trim().length()>0) {
			sb.append("<"+tag+">");
			sb.append(replaceSpecialChars(value));
			sb.append("</"+tag+">");
		}
	}
	
	/**
	 * Replace &, <, >, ', and " with their escaped equivalents.
	 * @param input  The String in which the characters are to be replaced.
	 */
	private static String replaceSpecialChars(String input) {
		if (input == null)
			return null;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			// Works one character at a time, so "<b>" becomes "&lt;b&gt;" and an existing "&amp;"
			// becomes "&amp;amp;".
			switch (c) {
				case '&':
					{
					buffer.append("&amp;");
					break;
					}
				case '<':
					{
					buffer.append("&lt;");
					break;
					}
				case '>':
					{
					buffer.append("&gt;");
					break;
					}
				case '\'':
					{
					buffer.append("&apos;");
					break;
					}
				case '"':
					{
					buffer.append("&quot;");
					break;
					}
				default:
					{
					buffer.append(c);
					}
			}
		}
		return buffer.toString();
	}

}
