/*
 * Stand-in for the application server's EJB container (no registry serves it): a plain
 * in-process container. It reads every META-INF/ejb-jar.xml on the class path (session and
 * entity beans, EJB 2.x elements), serves each bean's homes by JNDI name, runs the bean
 * lifecycle on the real bean classes (see EJSHome) and passes values of remote calls by copy,
 * as RMI would.
 *
 * JNDI name of a bean: its <mapped-name>, else the package of its ejb-class as a path plus its
 * ejb-name (com.norvono.search.SearchEJB, ejb-name Search: com/norvono/search/Search). The local
 * home is bound at the same name plus "Local"; java:comp/env/ejb/<ejb-name>[Local] also resolves.
 * Deployed code generated for a bean (home bean, remote and local home wrappers) is named in
 * META-INF/ejs-deployed-code.properties as <ejb-name>.homeBean / .remoteHome / .localHome.
 */
package com.ibm.ejs.container;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EJSContainer {

    private static final String COMP_PREFIX = "java:comp/env/ejb/";
    private static EJSContainer defaultContainer;

    final ClassLoader loader;
    private final Map<String, BeanMetaData> byJndiName = new LinkedHashMap<String, BeanMetaData>();
    private final Map<String, BeanMetaData> byEjbName = new HashMap<String, BeanMetaData>();
    private final Map<BeanMetaData, EJSHome> homes = new HashMap<BeanMetaData, EJSHome>();
    private final ArrayDeque<EJSDeployedSupport> supports = new ArrayDeque<EJSDeployedSupport>();

    /** The container of this process, started on first use from the descriptors on the class path. */
    public static synchronized EJSContainer getDefault() {
        if (defaultContainer == null) {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            defaultContainer = new EJSContainer(cl != null ? cl : EJSContainer.class.getClassLoader());
        }
        return defaultContainer;
    }

    EJSContainer(ClassLoader loader) {
        this.loader = loader;
        try {
            readDescriptors();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the EJB deployment descriptors: " + e, e);
        }
    }

    private void readDescriptors() throws Exception {
        Properties deployed = new Properties();
        for (URL u : Collections.list(loader.getResources("META-INF/ejs-deployed-code.properties"))) {
            InputStream in = u.openStream();
            try {
                deployed.load(in);
            } finally {
                in.close();
            }
        }
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception e) {
            // a parser without this feature reads no external DTD anyway
        }
        DocumentBuilder db = dbf.newDocumentBuilder();
        for (URL u : Collections.list(loader.getResources("META-INF/ejb-jar.xml"))) {
            Document doc;
            InputStream in = u.openStream();
            try {
                doc = db.parse(in, u.toString());
            } finally {
                in.close();
            }
            for (String tag : new String[] {"session", "entity"}) {
                NodeList nodes = doc.getElementsByTagName(tag);
                for (int i = 0; i < nodes.getLength(); i++) {
                    add(readBean((Element) nodes.item(i), "entity".equals(tag)), deployed);
                }
            }
        }
    }

    private BeanMetaData readBean(Element e, boolean entity) {
        BeanMetaData md = new BeanMetaData();
        md.ejbName = text(e, "ejb-name");
        md.homeName = text(e, "home");
        md.remoteName = text(e, "remote");
        md.localHomeName = text(e, "local-home");
        md.localName = text(e, "local");
        md.ejbClassName = text(e, "ejb-class");
        md.primKeyClassName = text(e, "prim-key-class");
        if (entity) {
            if ("Container".equalsIgnoreCase(text(e, "persistence-type"))) {
                throw new IllegalStateException(md.ejbName + ": container-managed persistence is not served");
            }
            md.kind = BeanMetaData.BMP_ENTITY;
        } else {
            md.kind = "Stateful".equalsIgnoreCase(text(e, "session-type")) ? BeanMetaData.STATEFUL : BeanMetaData.STATELESS;
        }
        md.jndiName = text(e, "mapped-name");
        if (md.jndiName == null) {
            String pkg = md.ejbClassName.substring(0, Math.max(0, md.ejbClassName.lastIndexOf('.')));
            md.jndiName = pkg.replace('.', '/') + "/" + md.ejbName;
        }
        return md;
    }

    private static String text(Element e, String child) {
        NodeList l = e.getElementsByTagName(child);
        if (l.getLength() == 0) {
            return null;
        }
        String s = l.item(0).getTextContent().trim();
        return s.length() == 0 ? null : s;
    }

    private void add(BeanMetaData md, Properties deployed) {
        md.homeBeanName = deployed.getProperty(md.ejbName + ".homeBean");
        md.remoteHomeWrapperName = deployed.getProperty(md.ejbName + ".remoteHome");
        md.localHomeWrapperName = deployed.getProperty(md.ejbName + ".localHome");
        byJndiName.put(md.jndiName, md);
        byEjbName.put(md.ejbName, md);
    }

    /**
     * The home (remote home, or local home for a name ending in "Local") bound at this name, or
     * null when no bean is bound there.
     */
    public Object lookup(String name) throws NamingException {
        BeanMetaData md = null;
        boolean local = false;
        if (name.startsWith(COMP_PREFIX)) {
            String ejbName = name.substring(COMP_PREFIX.length());
            md = byEjbName.get(ejbName);
            if (md == null && ejbName.endsWith("Local")) {
                md = byEjbName.get(ejbName.substring(0, ejbName.length() - 5));
                local = true;
            }
        } else {
            md = byJndiName.get(name);
            if (md == null && name.endsWith("Local")) {
                md = byJndiName.get(name.substring(0, name.length() - 5));
                local = true;
            }
        }
        if (md == null) {
            return null;
        }
        Object view;
        try {
            EJSHome home = getHome(md);
            view = local ? home.localHomeView : home.remoteHomeView;
        } catch (Exception e) {
            NamingException ne = new NamingException("cannot start bean " + md.ejbName + ": " + e);
            ne.setRootCause(e);
            throw ne;
        }
        if (view == null) {
            throw new NameNotFoundException(md.ejbName + " has no " + (local ? "local" : "remote") + " home: " + name);
        }
        return view;
    }

    synchronized EJSHome getHome(BeanMetaData md) throws Exception {
        EJSHome home = homes.get(md);
        if (home == null) {
            home = md.homeBeanName != null
                ? (EJSHome) Class.forName(md.homeBeanName, true, loader).newInstance()
                : new EJSHome();
            home.initialize(this, md);
            homes.put(md, home);
        }
        return home;
    }

    // ---- protocol of the deployed wrappers ----

    public EJSDeployedSupport getEJSDeployedSupport(EJSWrapperCommon wrapper) {
        synchronized (supports) {
            EJSDeployedSupport s = supports.poll();
            return s != null ? s : new EJSDeployedSupport();
        }
    }

    public void putEJSDeployedSupport(EJSDeployedSupport s) {
        s.reset();
        synchronized (supports) {
            if (supports.size() < 16) {
                supports.push(s);
            }
        }
    }

    /** Starts a call through a deployed wrapper and returns the home bean that runs it. */
    public Object preInvoke(EJSWrapperCommon wrapper, int methodId, EJSDeployedSupport s, Object[] args)
        throws RemoteException {
        if (wrapper.home == null) {
            throw new java.rmi.NoSuchObjectException("wrapper " + wrapper.getClass().getName() + " is not deployed");
        }
        s.methodId = methodId;
        return wrapper.home;
    }

    /** Ends a call; a system RemoteException recorded for a remote wrapper goes to the caller. */
    public void postInvoke(EJSWrapperCommon wrapper, int methodId, EJSDeployedSupport s) throws RemoteException {
        if (s.methodId != methodId) {
            throw new IllegalStateException("postInvoke(" + methodId + ") after preInvoke(" + s.methodId + ")");
        }
        if (wrapper instanceof EJSWrapper && s.uncheckedException instanceof RemoteException) {
            throw (RemoteException) s.uncheckedException;
        }
    }

    /** No JACC authorization provider runs in this container, so it never asks for the arguments. */
    public boolean doesJaccNeedsEJBArguments(EJSWrapperCommon wrapper) {
        return false;
    }

    // ---- pass by value ----

    /** Copies the arguments of a remote call in one stream, as RMI marshals them. */
    static Object[] copyArgs(Object[] args) throws RemoteException {
        if (args == null || args.length == 0) {
            return args;
        }
        return (Object[]) copy(args);
    }

    /** Copies a value crossing a remote call; EJB objects and homes pass by reference. */
    static Object copy(Object value) throws RemoteException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
            || value instanceof Character || isRemoteReference(value)) {
            return value;
        }
        if (!(value instanceof Serializable)) {
            throw new MarshalException("not serializable: " + value.getClass().getName(),
                new NotSerializableException(value.getClass().getName()));
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            RefOutputStream out = new RefOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return new RefInputStream(new ByteArrayInputStream(bytes.toByteArray()), out.refs).readObject();
        } catch (NotSerializableException e) {
            throw new MarshalException("not serializable: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new MarshalException("cannot copy " + value.getClass().getName(), e);
        } catch (ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("cannot copy " + value.getClass().getName(), e);
        }
    }

    static boolean isRemoteReference(Object o) {
        return o instanceof EJSWrapperCommon
            || (Proxy.isProxyClass(o.getClass()) && Proxy.getInvocationHandler(o) instanceof EJSHome.ViewHandler);
    }

    /** Stands for an EJB object or home in a copied stream. */
    private static final class Ref implements Serializable {
        private static final long serialVersionUID = 1L;
        final int index;

        Ref(int index) {
            this.index = index;
        }
    }

    private static final class RefOutputStream extends ObjectOutputStream {
        final List<Object> refs = new ArrayList<Object>();

        RefOutputStream(ByteArrayOutputStream out) throws IOException {
            super(out);
            enableReplaceObject(true);
        }

        protected Object replaceObject(Object obj) {
            if (obj != null && isRemoteReference(obj)) {
                refs.add(obj);
                return new Ref(refs.size() - 1);
            }
            return obj;
        }
    }

    private static final class RefInputStream extends ObjectInputStream {
        private final List<Object> refs;

        RefInputStream(InputStream in, List<Object> refs) throws IOException {
            super(in);
            this.refs = refs;
            enableResolveObject(true);
        }

        protected Object resolveObject(Object obj) {
            return obj instanceof Ref ? refs.get(((Ref) obj).index) : obj;
        }

        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl != null) {
                try {
                    return Class.forName(desc.getName(), false, cl);
                } catch (ClassNotFoundException e) {
                    // fall back to the stream's own resolution below
                }
            }
            return super.resolveClass(desc);
        }
    }
}
