/*
 * Remote EJB view of a conflict rule, exposing its value object.
 */
package com.norvono.conflictrule;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ConflictRule extends EJBObject {

    public ConflictRuleVO getVO() throws RemoteException;

}
