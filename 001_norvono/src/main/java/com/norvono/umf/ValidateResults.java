/*
 * Collects the validation outcomes for one document. There are four single results for the source
 * account, action, code and reference, four lists of ValidateResult for repeated items, the
 * document type with its validity flag, and a list of invalid tag names. The constructor fills
 * every result field and list, so only docType starts out null; toString joins everything with " -
 * " separators.
 */
package com.norvono.umf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ValidateResults {
    public ValidateResult dSrcAcct;
    public ValidateResult dSrcAction;
    public ValidateResult dSrcCode;
    public ValidateResult dSrcRef;
    /**
     * The lists are raw, but toString casts each element to ValidateResult, so adding any other
     * type makes it throw ClassCastException.
     */
    public List addressList;
    public List attributeList;
    public List nameList;
    public List numberList;
    private String docType;
    private boolean docTypeValid = false;    //boolean is initialized to false by java
    private List invalidTagList;             //ArrayList

    public ValidateResults(){
        // Placeholders are invalid with a null value, so an unset field prints as " - null Valid:
        // false Exists: false".
        dSrcAcct = new ValidateResult(false, null);
        dSrcAction = new ValidateResult(false, null);
        dSrcCode = new ValidateResult(false, null);
        dSrcRef = new ValidateResult(false, null);
        addressList = new ArrayList();
        attributeList =  new ArrayList();
        nameList = new ArrayList();
        numberList = new ArrayList();
        invalidTagList = new ArrayList();
    }

    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append(dSrcAcct);
        sb.append(" - ").append(dSrcAction);
        sb.append(" - ").append(dSrcCode);
        sb.append(" - ").append(dSrcRef);
        // Before setDocType is called, this prints "null(false)".
        sb.append(" - ").append(docType + "(" + docTypeValid + ")");

        Iterator it = addressList.iterator();
        while (it.hasNext()){
            ValidateResult vr = (ValidateResult)it.next();
            sb.append(" - ").append(vr);
        }

        it = attributeList.iterator();
        while (it.hasNext()){
            ValidateResult vr = (ValidateResult)it.next();
            sb.append(" - ").append(vr);
        }

        it = nameList.iterator();
        while (it.hasNext()){
            ValidateResult vr = (ValidateResult)it.next();
            sb.append(" - ").append(vr);
        }

        it = numberList.iterator();
        while (it.hasNext()){
            ValidateResult vr = (ValidateResult)it.next();
            sb.append(" - ").append(vr);
        }

        return sb.toString();
    }

    public void setDocTypeValid(boolean docTypeValid) {
        this.docTypeValid = docTypeValid;
    }

    public boolean isDocTypeValid() {
        return docTypeValid;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    /**
     * Tags are appended in call order, and duplicates are kept.
     */
    public void addInvalidTags(String tag){
        this.invalidTagList.add(tag);
    }

    /**
     * Returns the live list, so a caller's changes show up here; toString does not include it.
     */
    public List getInvalidTags(){
        return invalidTagList;
    }

}
