/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * the settings of one call: its operation, SOAP action, encoding style and properties. Stubs keep
 * one per operation as a template and clone it for each call.
 */
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.client.ClientEngine;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.util.HashMap;
import java.util.Map;

public class MessageContext implements Cloneable {

    private final ClientEngine engine;
    private OperationDesc operation;
    private boolean useSOAPAction;
    private String soapActionURI;
    private String encodingStyle;
    private Map<String, Object> properties = new HashMap<String, Object>();

    public MessageContext(ClientEngine engine) {
        this.engine = engine;
    }

    public ClientEngine getEngine() {
        return engine;
    }

    public OperationDesc getOperation() {
        return operation;
    }

    public void setOperation(OperationDesc operation) {
        this.operation = operation;
    }

    public boolean useSOAPAction() {
        return useSOAPAction;
    }

    public void setUseSOAPAction(boolean useSOAPAction) {
        this.useSOAPAction = useSOAPAction;
    }

    public String getSOAPActionURI() {
        return soapActionURI;
    }

    public void setSOAPActionURI(String soapActionURI) {
        this.soapActionURI = soapActionURI;
    }

    public String getEncodingStyle() {
        return encodingStyle;
    }

    public void setEncodingStyle(String encodingStyle) {
        this.encodingStyle = encodingStyle;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object clone() throws CloneNotSupportedException {
        MessageContext copy = (MessageContext) super.clone();
        copy.properties = new HashMap<String, Object>(properties);
        return copy;
    }
}
