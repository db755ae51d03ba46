/*
 * Contract for a holder of an arbitrary object that can be read, replaced and given a display
 * string.
 */
package com.norvono.noraanalyzer;

public interface ObjectWrapper {
    Object getObject();

    void setObject(Object object);

    String toString();
}
