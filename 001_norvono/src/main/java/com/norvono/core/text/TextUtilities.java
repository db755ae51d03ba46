package com.norvono.core.text;

import java.util.ArrayList;
import java.util.List;

public final class TextUtilities {

    private TextUtilities() {
    }

    /**
     * Splits the text at each delimiter. The escape character makes the next
     * character (a delimiter or the escape itself) literal. Null gives an
     * empty array.
     */
    public static String[] parseTokens(String text, char delimiter, char escape) {
        List<String> tokens = new ArrayList<String>();
        if (text == null) {
            return new String[0];
        }
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == escape && i + 1 < text.length()) {
                token.append(text.charAt(++i));
            } else if (c == delimiter) {
                tokens.add(token.toString());
                token.setLength(0);
            } else {
                token.append(c);
            }
        }
        tokens.add(token.toString());
        return tokens.toArray(new String[tokens.size()]);
    }

    /**
     * Escapes the characters that are markup in XML text and attribute
     * values. Null stays null.
     */
    public static String xmlEscape(String rawdata) {
        if (rawdata == null) {
            return null;
        }
        StringBuilder escaped = new StringBuilder(rawdata.length());
        for (int i = 0; i < rawdata.length(); i++) {
            char c = rawdata.charAt(i);
            switch (c) {
            case '&': escaped.append("&amp;"); break;
            case '<': escaped.append("&lt;"); break;
            case '>': escaped.append("&gt;"); break;
            case '"': escaped.append("&quot;"); break;
            case '\'': escaped.append("&apos;"); break;
            default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
