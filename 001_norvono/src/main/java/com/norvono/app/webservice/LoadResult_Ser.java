package com.norvono.app.webservice;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import javax.xml.namespace.QName;

/**
 * Writes a LoadResult as its two simple child elements, entityID and merged,
 * as described by LoadResult_Helper's type description.
 */
public class LoadResult_Ser extends BeanSerializer {

    public LoadResult_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }
}
