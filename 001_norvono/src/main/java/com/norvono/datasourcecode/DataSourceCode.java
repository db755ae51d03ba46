/*
 * Remote EJB interface through which clients fetch a DataSourceCode's value object.
 */
package com.norvono.datasourcecode;

public interface DataSourceCode extends javax.ejb.EJBObject {

   /**
    * Each call is remote, so it can throw RemoteException.
    */
   public DataSourceCodeVO getVO() throws java.rmi.RemoteException;
   
}
