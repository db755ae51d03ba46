/*
 * Remote view of one relation bean; getVO returns its loaded state.
 */
package com.norvono.seprelation;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * EJB Remote Interface
 */
public interface SepRelation extends EJBObject
{
	public SepRelationVO getVO() throws RemoteException;
}
