/*
 * Registration contract for listeners that receive view requests such as entity graphs and alert
 * details.
 */
package com.norvono.viscontainer.viewinterfaces.viewrequest;

public interface ViewRequestProvider
{
    public void addViewRequestListener( ViewRequestListener listener );

    public void removeViewRequestListener( ViewRequestListener listener );
}
