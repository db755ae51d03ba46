package com.norvono.core.sql.dataaccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the implementation of a data-access interface: the class named by
 * the system property of the interface's name, else the class
 * Default&lt;InterfaceName&gt; of the interface's package. One instance is
 * kept per interface.
 */
public final class DataAccessFactory {

    private static final Map<Class, Object> instances = new HashMap<Class, Object>();

    private DataAccessFactory() {
    }

    /**
     * Returns the implementation, or null if there is none.
     */
    public static synchronized Object getDataAccess(Class dataAccessInterface) {
        Object dataAccess = instances.get(dataAccessInterface);
        if (dataAccess == null) {
            String className = System.getProperty(dataAccessInterface.getName());
            if (className == null) {
                String name = dataAccessInterface.getName();
                int dot = name.lastIndexOf('.');
                className = name.substring(0, dot + 1) + "Default" + name.substring(dot + 1);
            }
            try {
                dataAccess = Class.forName(className).newInstance();
            } catch (Exception e) {
                return null;
            }
            if (!dataAccessInterface.isInstance(dataAccess)) {
                return null;
            }
            instances.put(dataAccessInterface, dataAccess);
        }
        return dataAccess;
    }
}
