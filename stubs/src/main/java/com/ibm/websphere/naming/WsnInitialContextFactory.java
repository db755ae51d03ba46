/*
 * Stand-in for the application server's naming service (no registry serves it): the JNDI
 * initial context factory the Web Start descriptor names. Its contexts share one in-process
 * namespace:
 *  - names bound with bind/rebind;
 *  - the JDBC data source named by the setting "jndi.datasource" (system property, else the
 *    context environment, else /src/etc/system.properties or /src/etc/jndi.properties on the
 *    class path): an H2 DataSource on the URL of system property "norvono.db.url" (default an H2
 *    file database in the user's home, .norvono/db/norvono, MODE=DB2), user "norvono.db.user"
 *    (default sa), password "norvono.db.password" (default empty). On its first connection to a
 *    database without tables it runs the class path scripts /db/schema.sql then /db/data.sql;
 *  - the EJB homes the in-process container serves (com.ibm.ejs.container.EJSContainer).
 */
package com.ibm.websphere.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class WsnInitialContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new LocalNamingContext(environment);
    }

    /** The JNDI name of the data source (the "jndi.datasource" setting), or null when unset. */
    public static String getDataSourceName() {
        return new LocalNamingContext(null).dataSourceName();
    }
}
