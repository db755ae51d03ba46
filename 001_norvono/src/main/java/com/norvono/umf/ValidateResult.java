/*
 * Holds the outcome of checking one value: whether it passed, the value itself, its type, whether
 * that type was found in a database, and an optional explanation.
 */
package com.norvono.umf;

public class ValidateResult {
    public boolean valid;
    public String value;
    public String type;
    public boolean typeExistsInDB;
    public String explanation;
    public long warningCount;

    /**
     * Type becomes empty rather than null, and explanation stays null; no constructor sets
     * warningCount, so it is always 0 until assigned.
     */
    public ValidateResult(boolean v, String t){
        valid = v;
        value = t;
        type = "";
        typeExistsInDB = false;
    }
    
    public ValidateResult(boolean v, String t, String typ, boolean exists){
        valid = v;
        value = t;
        type = typ;
        typeExistsInDB = exists;
    }
    
    public ValidateResult(boolean v, String t, String typ, boolean exists, String explain){
        valid = v;
        value = t;
        type = typ;
        typeExistsInDB = exists;
        explanation = explain;
    }
    
    /**
     * Explanation and warningCount are left out of this text.
     */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append(type).append(" - ").append(value).append(" Valid: ").append(valid).append(" Exists: ").append(typeExistsInDB);
        return sb.toString();
    }
}
