/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * one operation of a port: its parts, return part, style and use. The element name, faults and
 * SOAP action it is given are not kept: a call names its parts and takes its SOAP action from
 * its MessageContext, and the operations served here declare no faults.
 */
package com.ibm.ws.webservices.engine.description;

import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;

import javax.xml.namespace.QName;

public class OperationDesc extends Options {

    private final String name;
    private final ParameterDesc[] parameters;
    private final ParameterDesc returnDesc;
    private Style style = Style.DOCUMENT;
    private Use use = Use.LITERAL;

    public OperationDesc(String name, QName elementQName, ParameterDesc[] parameters, ParameterDesc returnDesc,
                         FaultDesc[] faults, String soapAction) {
        this.name = name;
        this.parameters = parameters;
        this.returnDesc = returnDesc;
    }

    public String getName() {
        return name;
    }

    public ParameterDesc[] getParameters() {
        return parameters;
    }

    public ParameterDesc getReturnParamDesc() {
        return returnDesc;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public Use getUse() {
        return use;
    }

    public void setUse(Use use) {
        this.use = use;
    }
}
