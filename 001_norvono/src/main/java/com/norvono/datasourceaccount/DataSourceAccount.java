/*
 * Remote EJB view of a data source account, exposing its value object.
 */
package com.norvono.datasourceaccount;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface DataSourceAccount extends EJBObject {

    public DataSourceAccountVO getVO() throws RemoteException;

}
