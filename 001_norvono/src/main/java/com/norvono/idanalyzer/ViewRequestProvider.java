package com.norvono.idanalyzer;

/**
 * Sends view requests to the ViewRequestListeners added to it.
 */
public interface ViewRequestProvider {

    public void addViewRequestListener(ViewRequestListener listener);

    public void removeViewRequestListener(ViewRequestListener listener);
}
