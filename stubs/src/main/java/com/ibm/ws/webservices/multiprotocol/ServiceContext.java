/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * the settings of one service locator: its name and the endpoint addresses that replace the
 * generated ones, by port name (from the system properties "<locator name>.<port>.endpoint").
 */
package com.ibm.ws.webservices.multiprotocol;

import java.util.HashMap;
import java.util.Map;

public class ServiceContext {

    private final Map<String, String> endpoints = new HashMap<String, String>();

    /** Takes the endpoint overrides set for this locator in the system properties. */
    public void setLocatorName(String locatorName) {
        endpoints.clear();
        String prefix = locatorName + ".";
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith(prefix) && key.endsWith(".endpoint")) {
                endpoints.put(key.substring(prefix.length(), key.length() - ".endpoint".length()), System.getProperty(key));
            }
        }
    }

    public Map getOverriddingEndpointURIs() {
        return endpoints;
    }
}
