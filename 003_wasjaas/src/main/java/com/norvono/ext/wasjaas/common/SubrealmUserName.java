package com.norvono.ext.wasjaas.common;

import java.io.Serializable;

/**
 * Wrapper class that adds subrealm info to a user name.
 */
public class SubrealmUserName implements Serializable {

    // --------------------------------------------------------------  Constants

    private static final String HEADER = "com.norvono.wasjaas.subrealm";
    private static final char SEPARATOR = ':';

    // -----------------------------------------------------  Instance Variables

    private String subrealmName;
    private String userName;

    // ----------------------------------------------------------  Constructors

    public SubrealmUserName(String subrealmName, String userName)
            throws NullPointerException, IllegalArgumentException {

        //
        // Error check params.
        //
        if ((subrealmName == null) || (userName == null)) {
            throw new NullPointerException("The specified sub-realm name and user name cannot be null.  subrealmName=[ " + subrealmName + " ], userName=[ " + userName + " ]");
        }
        if (subrealmName.length() == 0) {
            throw new IllegalArgumentException("The specified subrealm name cannot be empty-string.");
        }

        this.subrealmName = subrealmName;
        this.userName = userName;
    }

    // ---------------------------------------------------------  Public Methods

    public String getSubrealmName() {
        return this.subrealmName;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * @see java.lang.Object.equals
     */
    public boolean equals(Object obj) {
        if (obj == null) return(false);
        if (this == obj) return(true);

        // This needs an exact class match, so an instance of a subclass never equals a
        // SubrealmUserName.
        if (this.getClass() != obj.getClass()) return(false);
        else {
            SubrealmUserName testObj = (SubrealmUserName) obj;

            String test1 = this.getSubrealmName();
            String test2 = testObj.getSubrealmName();
            if ((test1 == null)?(test2 != null):(!test1.equals(test2))) {
                return(false);
            }
            test1 = this.getUserName();
            test2 = testObj.getUserName();
            if ((test1 == null)?(test2 != null):(!test1.equals(test2))) {
                return(false);
            }
            return(true);
        }
    }

    /**
     * @see java.lang.Object.hashCode
     */
    public int hashCode() {
        // No null checks are needed because the constructor keeps both fields non-null. It uses
        // the same two fields as equals, so equal objects hash alike.
        return(
            this.getSubrealmName().hashCode() ^
            this.getUserName().hashCode()
        );
    }

    /**
     * Encode the subrealm user name for external consumption/storage but using
     * an internal "macro" format.
     */
    public String encode() {

        String subrealm = this.getSubrealmName();
        String user = this.getUserName();

        StringBuffer result = new StringBuffer();
        result.append(HEADER);
        result.append(SEPARATOR);
        // The length prefix lets parse find where the subrealm ends even if the subrealm contains
        // ':'. The user name goes last, so it may hold ':' too. Example: subrealm "east" and user
        // "bob" give "com.norvono.wasjaas.subrealm:4:east:bob".
        result.append(subrealm.length());
        result.append(SEPARATOR);
        result.append(subrealm);
        result.append(SEPARATOR);
        result.append(user);
        return(result.toString());
    }

    /**
     * @see java.lang.Object.toString
     */
    public String toString() {
        // This returns the encoded form, which parse turns back into an equal object.
        return(encode());
    }

    // ---------------------------------------------------------  Public Statics

    /**
     * Parse the encoded value into a SubrealmUserName object.
     */
    public static SubrealmUserName parse(String encodedText)
            throws NullPointerException, IllegalArgumentException {

        //
        // Error check params.
        //
        if (encodedText == null) {
            throw new NullPointerException("The specified encoded text cannot be null.");
        }
        if (!encodedText.startsWith(HEADER+SEPARATOR)) {
            throw new IllegalArgumentException("The specified encoded text is not properly formatted. encodedText=[ " + encodedText + " ]");
        }

        char[] textChars = encodedText.toCharArray();

        //
        // Skip the leading header and the separator.
        //
        int index = HEADER.length() + 1;

        //
        // Read subrealm length until next separator.  Make sure they are all
        // digits.
        //
        StringBuffer lenBuff = new StringBuffer(10);
        // Leading zeros are accepted, so "04" reads as 4.
        while (index < textChars.length) {
            if ((textChars[index] >= '0') && (textChars[index] <= '9')) {
                lenBuff.append(textChars[index]);
                index++;
            } else {
                break;
            } 
        }
        if (lenBuff.length() == 0) {
            throw new IllegalArgumentException("The specified encoded text is not properly formatted.  encodedText=[ " + encodedText + " ]");
        }
        // A length of 0 passes here, but the constructor then rejects the empty subrealm.
        int subrealmLen = 0;
        try {
            // A digit run too long for an int makes parseInt throw. That surfaces as
            // IllegalArgumentException like every other format error.
            subrealmLen = Integer.parseInt(lenBuff.toString());
        } catch (Exception ex) {
            throw new IllegalArgumentException("The specified encoded text is not properly formatted.  encodedText=[ " + encodedText + " ]");
        }

        //
        // Make sure we have a separator then skip over it.
        //
        index = skipSeparator(encodedText,index);

        //
        // Assuming we have length chars, read subrealm name.  Make sure we aren't
        // going past the end of the array.
        //
        ensureLength(encodedText,index,subrealmLen);
        // The length counts Java chars, matching the String.length that encode wrote.
        String subrealmName = encodedText.substring(index,index+subrealmLen);
        index = index + subrealmLen;

        //
        // Make sure we have separator then skip over it.
        //
        index = skipSeparator(encodedText,index);

        //
        // Assume remainder is part of the user name.
        //
        String userName = encodedText.substring(index);

        //
        // Build the output object.
        //
        return(new SubrealmUserName(subrealmName,userName));
    }

    /**
     * @throws IllegalArgumentException if encoded text contains less than
     *         the index.  Note that this method uses <code>char</code>
     *         index so if index is 0, the encodedText must have at least 
     *         1 char.
     */
    private static void ensureLength(String encodedText, int index, int length)
            throws IllegalArgumentException {

        if (index + length > encodedText.length()) {
            throw new IllegalArgumentException("The specified encoded text is not properly formatted.  encodedText=[ " + encodedText + " ], index=[ " + index + " ]");
        }
    }

    /**
     * Make sure we have a separator to skip and do so.
     *
     * @param encodedText The encoded text.
     * @param index The index pointing to the separator.
     *
     * @return Index of next char AFTER the separator.
     */
    private static int skipSeparator(String encodedText, int index)
            throws IllegalArgumentException {

        // This is checked first so text that ends where a separator is expected gives
        // IllegalArgumentException rather than an index exception from charAt.
        ensureLength(encodedText,index,1);
        if (encodedText.charAt(index) != SEPARATOR) {
            throw new IllegalArgumentException("The specified encoded text is not properly formatted.  encodedText=[ " + encodedText + " ], index=[ " + index + " ]");
        }
        // The result may equal the text length. Parse then reads an empty user name, which is
        // accepted.
        return(index + 1);
    }
}
