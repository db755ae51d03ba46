package com.norvono.report;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>Report</code>: hands out the bytes of one report document.
 */
public interface Report extends EJBObject {

    /**
     * Returns the next at most maxChunk bytes of the report, or null once all bytes have been
     * returned.
     */
    public byte[] getDataChunk(int maxChunk) throws RemoteException;
}
