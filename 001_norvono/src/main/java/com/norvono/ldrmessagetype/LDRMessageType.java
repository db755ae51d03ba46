package com.norvono.ldrmessagetype;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>LDRMessageType</code>: the document (message) types a UMF load
 * accepts.
 */
public interface LDRMessageType extends EJBObject {

    /**
     * Returns the document type codes (Strings) known in the given data source.
     */
    public List selectLDRDocTypes(String dataSource) throws EASException, RemoteException;
}
