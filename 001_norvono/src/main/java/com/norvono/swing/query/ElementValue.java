package com.norvono.swing.query;

/**
 * Special value about an element.
 * 
 * e.g. For name element type the special value object will be a name value
 * object which contains all the related information about a name.
 */
abstract class ElementValue {
    private ElementType elementType;
    
    ElementValue(ElementType elementType) {
        this.elementType = elementType;
    }
    
    /**
     * The result has the form "elementType: <type>, value = <summary>".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("elementType: ");
        sb.append(elementType);
        sb.append(", value = ");
        sb.append(getSummaryString());
        return sb.toString();
    }
    public abstract String getSummaryString();
    
    public ElementType getElementType() {
        return elementType;
    }
    
    public abstract String getUMF();
    
    public abstract boolean isEmpty();
    
    /**
     * A null string counts as empty, and so does one made only of whitespace.
     */
    protected boolean isStringEmpty(String s) {
        return s == null ? true : s.trim().length() == 0;
    }

    /**
     * Writes nothing for a null or whitespace-only value. Otherwise the value is escaped but not
     * trimmed, e.g. ("NAME", "O'Neil") gives <NAME>O&apos;Neil</NAME>.
     */
    protected void appendUMFValue(StringBuffer sb, String umfElementName, String value) {

        if (value != null) {
            if (value.trim().length() > 0) {
                sb.append("<" + umfElementName + ">");
                sb.append(replaceSpecialChars(value));
                sb.append("</" + umfElementName + ">");
            }
        }
    }

    /**
     * Escapes the five XML special characters, e.g. "a<b & c" becomes "a&lt;b &amp; c"; every
     * other character is copied as is.
     */
    private static String replaceSpecialChars(String input) {
        StringBuffer rc = null;
        char c;
        if (input == null) {
            return null;
        }
        rc = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            c = input.charAt(i);
            switch (c) {
                case '<' :
                    rc.append("&lt;");
                    break;
                case '>' :
                    rc.append("&gt;");
                    break;
                case '&' :
                    rc.append("&amp;");
                    break;
                case '"' :
                    rc.append("&quot;");
                    break;
                case '\'' :
                    rc.append("&apos;");
                    break;
                default :
                    rc.append(c);
                    break;
            }
        }
        return rc.toString();
    }

}
