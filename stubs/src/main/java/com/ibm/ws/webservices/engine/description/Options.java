/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * the named options of a description.
 */
package com.ibm.ws.webservices.engine.description;

import java.util.HashMap;
import java.util.Map;

abstract class Options {

    private final Map<String, Object> options = new HashMap<String, Object>();

    public void setOption(String name, Object value) {
        options.put(name, value);
    }

    public Object getOption(String name) {
        return options.get(name);
    }
}
