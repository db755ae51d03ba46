/*
 * Remote view of an attribute type bean; clients read its state as one AttributeTypeVO.
 */
package com.norvono.attributetype;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>AttributeType</code>.
 */
public interface AttributeType extends EJBObject {

    public AttributeTypeVO getVO() throws RemoteException;
}
