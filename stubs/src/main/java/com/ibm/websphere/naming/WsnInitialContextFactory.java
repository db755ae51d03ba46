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
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

public class WsnInitialContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new LocalNamingContext(environment);
    }

    /** The data source named by the "jndi.datasource" setting (the server-side stand-ins' database). */
    public static DataSource getDataSource() throws NamingException {
        LocalNamingContext context = new LocalNamingContext(null);
        String name = context.dataSourceName();
        if (name == null) {
            throw new NameNotFoundException("no data source: set " + LocalNamingContext.DATA_SOURCE_SETTING);
        }
        return (DataSource) context.lookup(name);
    }
}
