/*
 * Home interface for creating and finding data source account entity beans; every method except
 * findByPrimaryKey takes the data source name first. Clients reach it by JNDI, under COMP_NAME
 * from within a component or under JNDI_NAME globally.
 */
package com.norvono.datasourceaccount;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

public interface DataSourceAccountHome extends EJBHome {

    static final String COMP_NAME = "java:comp/env/ejb/DataSourceAccount";
    static final String JNDI_NAME = "com/norvono/datasourceaccount/DataSourceAccount";

    /**
     * Creates an account from the value object in the named data source.
     */
    public DataSourceAccount create ( String dataSource, DataSourceAccountVO vo )
        throws CreateException,
               EASException,
               RemoteException;

    public DataSourceAccount findByPrimaryKey ( DataSourceAccountPK key )
        throws EASException,
               ObjectNotFoundException,
               FinderException,
               RemoteException;

    /**
     * Finds by numeric account id in the data source; ObjectNotFoundException signals that no
     * account has that id.
     */
    public DataSourceAccount findById ( String dataSource, long dsrcAcctId )
        throws EASException,
               ObjectNotFoundException,
               FinderException,
               RemoteException;

    /**
     * Finds an account by its data source code and account string; by EJB finder convention,
     * ObjectNotFoundException signals that nothing matched.
     */
    public DataSourceAccount findByCodeAndAccount ( String dataSource, String dataSourceCode, String dataSourceAccount)
        throws EASException,
               ObjectNotFoundException,
               FinderException,
               RemoteException;

}
