/*
 * Identifies a code by data source, code type and code, with null-aware equality and a matching
 * hash so it can serve as a bean key.
 */
package com.norvono.code;

import java.io.Serializable;

/**
 * Primary key of a Code: the data source that holds the row, the code type and the code.
 */
public class CodePK implements Serializable {

    private static final long serialVersionUID = 1L;

    public String dataSource;

    public String codeType;

    public String code;

    public CodePK() {
        // All three parts are null.
        this(null, null, null);
    }

    public CodePK(String dataSource, String codeType, String code) {
        this.dataSource = dataSource;
        this.codeType = codeType;
        this.code = code;
    }

    private static boolean same(String a, String b) {
        // Null equals only null; otherwise String.equals decides.
        return a == null ? b == null : a.equals(b);
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof CodePK) {
            CodePK pk = (CodePK) obj;
            result = same(dataSource, pk.dataSource) && same(codeType, pk.codeType) && same(code, pk.code);
        }
        return result;
    }

    public int hashCode() {
        // Colons separate the parts so that codeType "A" with code "BC" and codeType "AB" with
        // code "C" hash different text: "ds:A:BC" versus "ds:AB:C". Null parts append "null".
        return new StringBuffer().append(dataSource).append(':').append(codeType).append(':').append(code).toString().hashCode();
    }
}
