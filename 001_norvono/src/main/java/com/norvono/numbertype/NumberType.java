/*
 * Remote view of a NumberType bean, exposing only its value object.
 */
package com.norvono.numbertype;

/**
 * EJB Remote Interface
 */
public interface NumberType extends javax.ejb.EJBObject {
	NumberTypeVO getVO() throws java.rmi.RemoteException;
}
