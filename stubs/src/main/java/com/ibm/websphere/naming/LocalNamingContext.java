/*
 * Stand-in for the application server's naming service (no registry serves it): a context on
 * the in-process namespace described in WsnInitialContextFactory.
 */
package com.ibm.websphere.naming;

import com.ibm.ejs.container.EJSContainer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.Binding;

final class LocalNamingContext implements Context {

    static final String DATA_SOURCE_SETTING = "jndi.datasource";
    /**
     * This is one flat map shared by every context in this process and keyed by the whole name
     * string, so a name with slashes is just a longer key. The server's namespace, by contrast,
     * has subcontexts.
     */
    private static final Map<String, Object> BOUND = new HashMap<String, Object>();
    private static final Map<String, H2DataSource> DATA_SOURCES = new HashMap<String, H2DataSource>();

    private final Hashtable<Object, Object> environment;

    LocalNamingContext(Hashtable<?, ?> environment) {
        this.environment = environment == null ? new Hashtable<Object, Object>() : new Hashtable<Object, Object>(environment);
    }

    public Object lookup(String name) throws NamingException {
        if (name.length() == 0) {
            return new LocalNamingContext(environment);
        }
        synchronized (BOUND) {
            if (BOUND.containsKey(name)) {
                return BOUND.get(name);
            }
        }
        String dsName = dataSourceName();
        // The data source is found by its bare name or under java:comp/env/. Each name gets one H2
        // data source built from system properties, not from server resource settings.
        if (dsName != null && (name.equals(dsName) || name.equals("java:comp/env/" + dsName))) {
            synchronized (DATA_SOURCES) {
                H2DataSource ds = DATA_SOURCES.get(dsName);
                if (ds == null) {
                    ds = new H2DataSource(System.getProperty("norvono.db.url",
                            "jdbc:h2:~/.norvono/db/norvono;MODE=DB2;NON_KEYWORDS=VALUE"),
                        System.getProperty("norvono.db.user", "sa"), System.getProperty("norvono.db.password", ""));
                    DATA_SOURCES.put(dsName, ds);
                }
                return ds;
            }
        }
        // Names that are neither bound here nor the data source go to the in-process container. A
        // NameNotFoundException is thrown only when the container returns null.
        Object home = EJSContainer.getDefault().lookup(name);
        if (home == null) {
            throw new NameNotFoundException(name);
        }
        return home;
    }

    String dataSourceName() {
        String name = System.getProperty(DATA_SOURCE_SETTING);
        if (name == null) {
            name = (String) environment.get(DATA_SOURCE_SETTING);
        }
        for (String file : new String[] {"/src/etc/system.properties", "/src/etc/jndi.properties"}) {
            if (name == null) {
                name = setting(file);
            }
        }
        return name;
    }

    private static String setting(String resource) {
        try {
            InputStream in = LocalNamingContext.class.getResourceAsStream(resource);
            if (in == null) {
                return null;
            }
            try {
                Properties p = new Properties();
                p.load(in);
                return p.getProperty(DATA_SOURCE_SETTING);
            } finally {
                in.close();
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(Name name) throws NamingException {
        return lookup(name.toString());
    }

    public void bind(String name, Object obj) throws NamingException {
        synchronized (BOUND) {
            if (BOUND.containsKey(name)) {
                throw new NameAlreadyBoundException(name);
            }
            BOUND.put(name, obj);
        }
    }

    public void bind(Name name, Object obj) throws NamingException {
        bind(name.toString(), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
        synchronized (BOUND) {
            BOUND.put(name, obj);
        }
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(name.toString(), obj);
    }

    public void unbind(String name) throws NamingException {
        synchronized (BOUND) {
            BOUND.remove(name);
        }
    }

    public void unbind(Name name) throws NamingException {
        unbind(name.toString());
    }

    public void rename(String oldName, String newName) throws NamingException {
        synchronized (BOUND) {
            if (!BOUND.containsKey(oldName)) {
                throw new NameNotFoundException(oldName);
            }
            bind(newName, BOUND.get(oldName));
            BOUND.remove(oldName);
        }
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        rename(oldName.toString(), newName.toString());
    }

    /**
     * Listing is refused, where a server context would enumerate its bindings.
     */
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        throw new OperationNotSupportedException("this namespace cannot be listed");
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        return list(name.toString());
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        throw new OperationNotSupportedException("this namespace cannot be listed");
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        return listBindings(name.toString());
    }

    public void destroySubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("this namespace is flat");
    }

    public void destroySubcontext(Name name) throws NamingException {
        destroySubcontext(name.toString());
    }

    public Context createSubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("this namespace is flat");
    }

    public Context createSubcontext(Name name) throws NamingException {
        return createSubcontext(name.toString());
    }

    public NameParser getNameParser(String name) throws NamingException {
        return new NameParser() {
            public Name parse(String n) throws NamingException {
                return new CompositeName(n);
            }
        };
    }

    public NameParser getNameParser(Name name) throws NamingException {
        return getNameParser(name.toString());
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        return ((Name) prefix.clone()).addAll(name);
    }

    public String composeName(String name, String prefix) throws NamingException {
        return prefix.length() == 0 ? name : prefix + "/" + name;
    }

    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        return environment.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) throws NamingException {
        return environment.remove(propName);
    }

    public Hashtable<?, ?> getEnvironment() throws NamingException {
        return (Hashtable<?, ?>) environment.clone();
    }

    public void close() throws NamingException {
    }

    public String getNameInNamespace() throws NamingException {
        return "";
    }
}
