/*
 * Request names that ViewRequestProviderAdapter matches case-insensitively to choose which
 * ViewRequestListener method to call; each name fixes the expected parameter array.
 */
package com.norvono.viscontainer.viewinterfaces.viewrequest;

public interface ViewRequestConstants
{
    public static final String ENTITY_GRAPH = "Entity Graph";
    public static final String ENTITY_RESUME = "Entity Resume";
    public static final String ALERT_GRAPH = "Alert Graph";
    public static final String ALERT_DETAIL = "Alert Detail";
    public static final String ENTITY_EVENTS = "Entity Events";
}
