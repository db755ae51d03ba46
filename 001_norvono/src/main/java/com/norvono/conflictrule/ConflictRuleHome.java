/*
 * Home interface through which clients create and look up conflict rule entity beans; each call
 * names the data source to use, except findByPrimaryKey, which takes a key object. Clients obtain
 * it by JNDI lookup under one of the two name constants.
 */
package com.norvono.conflictrule;

import com.norvono.lang.EASException;
import com.norvono.security.ActiveUserCacheException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

public interface ConflictRuleHome extends EJBHome {

    /**
     * COMP_NAME is the name looked up in the component's own environment; JNDI_NAME is the global
     * binding.
     */
    static final String COMP_NAME = "java:comp/env/ejb/ConflictRule";
    static final String JNDI_NAME = "com/norvono/conflictrule/ConflictRule";

    /**
     * Creates a rule from the value object in the named data source.
     */
    public ConflictRule create ( String dataSource, ConflictRuleVO vo )
        throws ActiveUserCacheException,
               CreateException,
               EASException,
               RemoteException;

    public ConflictRule findByPrimaryKey ( ConflictRulePK key )
        throws EASException,
               ObjectNotFoundException,
               FinderException,
               RemoteException;

    /**
     * Finds a rule by numeric id in the data source; ObjectNotFoundException signals that no rule
     * has that id.
     */
    public ConflictRule findById ( String dataSource, long id )
        throws EASException,
               ObjectNotFoundException,
               FinderException,
               RemoteException;

    public List selectAll ( String dataSource )
        throws EASException,
               RemoteException;

}
