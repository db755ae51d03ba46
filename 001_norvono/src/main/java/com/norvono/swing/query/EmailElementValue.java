package com.norvono.swing.query;

class EmailElementValue extends ElementValue {
    private String addr;

    EmailElementValue(String addr) {
        super(new EmailElementType());
        this.addr = addr;
    }

    public String getAddr() {
        return addr;
    }

    public String getSummaryString() {
        StringBuffer sb = new StringBuffer();
        sb.append(addr.toString());
        return sb.toString();
    }
    /* (non-Javadoc)
     * @see com.norvono.swing.query.ElementValue#getUMF()
     */
    public String getUMF() {
        StringBuffer sb = new StringBuffer();
        sb.append("<EMAIL_ADDR>");
        appendUMFValue(sb, "EMAIL_ADDR", addr);
        sb.append("</EMAIL_ADDR>");
        return sb.toString();
    }
    /* (non-Javadoc)
     * @see com.norvono.swing.query.ElementValue#isEmpty()
     */
    public boolean isEmpty() {
        // True for a null address or one that is only whitespace.
        return isStringEmpty(addr);
    }
}
