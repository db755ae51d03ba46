/*
 * Remote EJB home for code entities, looked up by the names below: it creates a code from a value
 * object, finds one by primary key or by data source, code type and code value, and lists the
 * codes of one type in a data source.
 */
package com.norvono.code;

import com.norvono.lang.EASException;

import java.util.List;

public interface CodeHome extends javax.ejb.EJBHome {
    public static final String COMP_NAME = "java:comp/env/ejb/Code";
    public static final String JNDI_NAME = "com/norvono/code/Code";

    public Code create(String dataSource, CodeVO codeVO) throws javax.ejb.CreateException, EASException, java.rmi.RemoteException;

    public Code findByPrimaryKey(CodePK codePK) throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

    public Code findById(String dataSource, String codeType, String codeValue) throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

    public List selectByType(String dataSource, String codeType) throws EASException, java.rmi.RemoteException;
}
