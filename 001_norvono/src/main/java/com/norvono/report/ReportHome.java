package com.norvono.report;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for the stateful <code>Report</code> session bean.
 */
public interface ReportHome extends EJBHome {

    public static final String COMP_NAME = "java:comp/env/ejb/Report";
    public static final String JNDI_NAME = "com/norvono/report/Report";

    /**
     * Opens the report at urlString on the server side.
     */
    public Report create(String urlString) throws CreateException, RemoteException;
}
