/*
 * A JFormattedTextField formatter whose value is the text itself, limited to ASCII digits 0 to 9
 * and optionally to a maximum length. While the user types, a lazily created DocumentFilter drops
 * any insert or replace that contains a non-digit or would pass the limit; nothing is trimmed to
 * fit. stringToValue applies the same rules when the text is committed and throws ParseException
 * on a breach.
 */
package com.norvono.swing;

import java.io.Serializable;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class DigitFormatter extends JFormattedTextField.AbstractFormatter {

    private DocumentFilter documentFilter;

    /**
     * A limit of -1 means any length is accepted.
     */
    private final static int NO_LIMIT = -1;

    private int maxNumberOfNumericChars;

    public DigitFormatter() {
        this(NO_LIMIT);
    }

    public DigitFormatter(int maxNumberOfNumericChars) {
        this.maxNumberOfNumericChars = maxNumberOfNumericChars;
    }

    /**
     * The length check runs before the digit scan, and its ParseException reports the limit as the
     * error offset. An empty string passes both checks and is returned as is.
     */
    public Object stringToValue(String text) throws ParseException {

        if (this.maxNumberOfNumericChars != NO_LIMIT && text.length() > maxNumberOfNumericChars) {
            throw new ParseException(text, maxNumberOfNumericChars);
        }

        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            if (!(chars[i] >= '0' && chars[i] <= '9')) {
                throw new ParseException(text, 1);
            }
        }

        return text;

    }

    public String valueToString(Object value) throws ParseException {
        return (String) value;
    }

    /**
     * The filter is created on first request and the same instance is returned afterwards.
     */
    protected DocumentFilter getDocumentFilter() {
        if (documentFilter == null) {
            documentFilter = new DefaultDocumentFilter();
        }
        return documentFilter;
    }

    /**
     * An empty string counts as all digits.
     */
    private boolean checkDigits(String str) {

        boolean ret = true;

        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            if (!(chars[i] >= '0' && chars[i] <= '9')) {
                ret = false;
                break;
            }
        }

        return ret;
    }

    private class DefaultDocumentFilter extends DocumentFilter implements Serializable {

        /**
         * Deletions are never filtered, since removing characters cannot add a non-digit or raise
         * the length.
         */
        public void remove(DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException {
            fb.remove(offset, length);
        }

        public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {

            // The whole insert is rejected if any character is not a digit, so pasting "12a"
            // inserts nothing.
            if (!checkDigits(text)) {
                return;
            }

            Document doc = fb.getDocument();

            // For example, with a limit of 5 and "1234" present, inserting "56" would give 6
            // characters, so nothing is inserted.
            if (maxNumberOfNumericChars != NO_LIMIT
                    && (doc.getText(0, doc.getLength()).length() + text.length()) > maxNumberOfNumericChars) {
                return;
            }

            fb.insertString(offset, text, attr);
        }

        public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {

            // A null text means a pure deletion of the selected range, handled as an empty
            // replacement.
            if (text == null) {
                text = "";
            }

            if (!checkDigits(text)) {
                return;
            }

            Document doc = fb.getDocument();

            // The new length counts the replaced characters as gone. With limit 4 and "1234",
            // typing "9" over two selected characters gives 4 + 1 - 2 = 3, which is allowed.
            if (maxNumberOfNumericChars != NO_LIMIT
                    && ((doc.getText(0, doc.getLength()).length()) + text.length() - length) > maxNumberOfNumericChars) {
                return;
            }

            fb.replace(offset, length, text, attrs);
        }
    }
    
}
