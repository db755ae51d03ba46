package com.norvono.gemeventtype;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for GemEventType.
 */
public interface GemEventType extends EJBObject {
    /**
     * Gets the value object for this home.
     * <p>
     * <b>Note:</b> The impact of modifying the value object on the databases
     * persistence is not guaranteed. When used in conjunction with <code>store</code>
     * would produce unknown results.
     * </p>
     * @return A VO containing the state of the object at the moment of creation.
     * @throws RemoteException  if the RMI environment failed
     */
    public GemEventTypeVO getVO() throws RemoteException;

}
