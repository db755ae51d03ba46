/*
 * Stand-in for the application server's EJB container (no registry serves it): the home of one
 * bean. Deployed home beans extend it; a bean without one is served by this class alone.
 *
 * It hands out homes and EJB objects as java.lang.reflect.Proxy views of the bean's interfaces.
 * A home call goes to the deployed remote home wrapper when there is one, else to the home
 * bean's method of the same name (name + "_Local" for create and find of the local view), else
 * it is run here by the EJB 2.x rules: create -> ejbCreate + ejbPostCreate, findX -> ejbFindX
 * (a primary key or a Collection of them), any other home method x -> ejbHomeX. BMP entity
 * instances keep no state between calls: each business call takes a pooled instance, gives it
 * the key, runs ejbActivate, ejbLoad, the method, ejbStore and ejbPassivate. Stateless session
 * instances are pooled after ejbCreate(); stateful ones live from create to remove.
 * Remote views copy arguments, results and declared exceptions; other exceptions reach remote
 * callers as RemoteException and local callers as EJBException.
 */
package com.ibm.ejs.container;

import com.ibm.websphere.security.auth.WSSubject;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.security.Principal;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.NoSuchEntityException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.security.auth.Subject;

public class EJSHome {

    private static final int POOL_SIZE = 32;

    EJSContainer container;
    BeanMetaData md;
    Class<?> homeInterface;
    Class<?> remoteInterface;
    Class<?> localHomeInterface;
    Class<?> localInterface;
    Class<?> beanClass;
    Object remoteHomeView;
    Object localHomeView;
    private EJSWrapper remoteHomeWrapper;
    private Object statelessRemoteView;
    private Object statelessLocalView;
    private final ArrayDeque<BeanO> pool = new ArrayDeque<BeanO>();
    private final Map<Object, Object> remoteObjects = new HashMap<Object, Object>();
    private final Map<Object, Object> localObjects = new HashMap<Object, Object>();

    public EJSHome() throws RemoteException {
    }

    void initialize(EJSContainer container, BeanMetaData md) throws Exception {
        this.container = container;
        this.md = md;
        beanClass = load(md.ejbClassName);
        homeInterface = load(md.homeName);
        remoteInterface = load(md.remoteName);
        localHomeInterface = load(md.localHomeName);
        localInterface = load(md.localName);
        if (md.kind == BeanMetaData.BMP_ENTITY ? !EntityBean.class.isAssignableFrom(beanClass)
                                               : !SessionBean.class.isAssignableFrom(beanClass)) {
            throw new IllegalStateException(beanClass.getName() + " does not implement "
                + (md.kind == BeanMetaData.BMP_ENTITY ? "EntityBean" : "SessionBean"));
        }
        if (homeInterface != null) {
            if (md.remoteHomeWrapperName != null) {
                remoteHomeWrapper = (EJSWrapper) load(md.remoteHomeWrapperName).newInstance();
                remoteHomeWrapper.bind(container, this);
            }
            remoteHomeView = view(homeInterface, new ViewHandler(new BeanId(this, null), true, false, null));
        }
        if (localHomeInterface != null) {
            if (md.localHomeWrapperName != null) {
                EJSLocalWrapper w = (EJSLocalWrapper) load(md.localHomeWrapperName).newInstance();
                w.bind(container, this);
                localHomeView = w;
            } else {
                localHomeView = view(localHomeInterface, new ViewHandler(new BeanId(this, null), true, true, null));
            }
        }
    }

    private Class<?> load(String name) throws ClassNotFoundException {
        return name == null ? null : Class.forName(name, true, container.loader);
    }

    private static Object view(Class<?> iface, ViewHandler h) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, h);
    }

    String getJNDIName() {
        return md.jndiName;
    }

    // ---- bean instances ----

    private BeanO newInstance() throws RemoteException {
        Object bean;
        try {
            bean = beanClass.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new RemoteException("cannot create an instance of " + beanClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RemoteException("cannot create an instance of " + beanClass.getName(), e);
        }
        boolean entity = md.kind == BeanMetaData.BMP_ENTITY;
        BeanO b = entity ? new EntityBeanO(this, bean) : new BeanO(this, bean);
        Object ctx = Proxy.newProxyInstance(EJSHome.class.getClassLoader(),
            new Class<?>[] {entity ? EntityContext.class : SessionContext.class}, new ContextHandler(b));
        if (entity) {
            ((EntityBean) bean).setEntityContext((EntityContext) ctx);
        } else {
            ((SessionBean) bean).setSessionContext((SessionContext) ctx);
        }
        return b;
    }

    /** An entity instance without identity, or a ready stateless session instance. */
    private BeanO pooled() throws RemoteException {
        synchronized (pool) {
            BeanO b = pool.poll();
            if (b != null) {
                return b;
            }
        }
        BeanO b = newInstance();
        if (md.kind == BeanMetaData.STATELESS) {
            try {
                call(b.bean, beanMethod("ejbCreate", new Class<?>[0]), new Object[0]);
            } catch (RemoteException e) {
                throw e;
            } catch (Throwable t) {
                throw new RemoteException("ejbCreate of " + md.ejbName + " failed", t);
            }
        }
        return b;
    }

    private void pool(BeanO b) throws RemoteException {
        b.key = null;
        synchronized (pool) {
            if (pool.size() < POOL_SIZE) {
                pool.push(b);
                return;
            }
        }
        if (b.bean instanceof EntityBean) {
            ((EntityBean) b.bean).unsetEntityContext();
        } else {
            ((SessionBean) b.bean).ejbRemove();
        }
    }

    /** After a system exception an instance is dropped; nothing is called on it again. */
    private void discard(BeanO b) {
        b.removed = true;
        b.key = null;
    }

    // ---- members the deployed home beans call ----

    public BeanO createBeanO() throws RemoteException {
        return md.kind == BeanMetaData.STATEFUL ? newInstance() : pooled();
    }

    public boolean preEjbCreate(BeanO beanO) throws CreateException, RemoteException {
        if (beanO.key != null || beanO.removed) {
            throw new IllegalStateException("instance " + beanO + " cannot run ejbCreate");
        }
        return true;
    }

    public EJBObject postCreate(BeanO beanO, Object primaryKey, boolean supportEJBPostCreateChanges)
        throws CreateException, RemoteException {
        beanO.key = requireKey(primaryKey);
        return (EJBObject) remoteObject(primaryKey);
    }

    public EJBLocalObject postCreate_Local(BeanO beanO, Object primaryKey, boolean supportEJBPostCreateChanges)
        throws CreateException, RemoteException {
        beanO.key = requireKey(primaryKey);
        return (EJBLocalObject) localObject(primaryKey);
    }

    private Object requireKey(Object primaryKey) throws CreateException {
        if (primaryKey == null) {
            throw new CreateException(md.ejbName + ": ejbCreate returned no primary key");
        }
        return primaryKey;
    }

    /** ejbPostCreate has run: the new state is written as at the end of a transaction. */
    public void afterPostCreate(BeanO beanO, Object primaryKey) throws CreateException, RemoteException {
        ((EntityBean) beanO.bean).ejbStore();
    }

    public void afterPostCreateCompletion(BeanO beanO) throws CreateException, RemoteException {
        ((EntityBean) beanO.bean).ejbPassivate();
        pool(beanO);
    }

    public void createFailure(BeanO beanO) {
        if (beanO != null) {
            discard(beanO);
        }
    }

    public EntityBeanO getFinderEntityBeanO() throws RemoteException {
        return (EntityBeanO) pooled();
    }

    public EntityBeanO getFindByPrimaryKeyEntityBeanO() throws RemoteException {
        return (EntityBeanO) pooled();
    }

    public void releaseFinderEntityBeanO(EntityBeanO beanO) throws RemoteException {
        if (beanO != null) {
            pool(beanO);
        }
    }

    public void discardFinderEntityBeanO(EntityBeanO beanO) {
        discard(beanO);
    }

    public EntityBeanO getHomeMethodEntityBeanO() throws RemoteException {
        return (EntityBeanO) pooled();
    }

    public void releaseHomeMethodEntityBeanO(EntityBeanO beanO) throws RemoteException {
        pool(beanO);
    }

    /** The EJB object for a key a finder returned. */
    public EJBObject activateBean(Object primaryKey) throws FinderException, RemoteException {
        if (primaryKey == null) {
            throw new ObjectNotFoundException(md.ejbName + ": the finder found no object");
        }
        return (EJBObject) remoteObject(primaryKey);
    }

    public EJBLocalObject activateBean_Local(Object primaryKey) throws FinderException, RemoteException {
        if (primaryKey == null) {
            throw new ObjectNotFoundException(md.ejbName + ": the finder found no object");
        }
        return (EJBLocalObject) localObject(primaryKey);
    }

    /** The EJB object already handed out for this key, or null. */
    public EJBObject getBean(Object primaryKey) throws RemoteException {
        synchronized (remoteObjects) {
            return (EJBObject) remoteObjects.get(primaryKey);
        }
    }

    public EJBLocalObject getBean_Local(Object primaryKey) throws RemoteException {
        synchronized (localObjects) {
            return (EJBLocalObject) localObjects.get(primaryKey);
        }
    }

    /** The EJB object of a bean id, or (id null) a new object of a stateless session bean. */
    public EJBObject createWrapper(BeanId id) throws CreateException, RemoteException {
        if (id != null) {
            return (EJBObject) remoteObject(id.getPrimaryKey());
        }
        return (EJBObject) statelessObject(false);
    }

    public EJBLocalObject createWrapper_Local(BeanId id) throws CreateException, RemoteException {
        if (id != null) {
            return (EJBLocalObject) localObject(id.getPrimaryKey());
        }
        return (EJBLocalObject) statelessObject(true);
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        if (md.kind != BeanMetaData.BMP_ENTITY) {
            throw new RemoveException(md.ejbName + ": a session object cannot be removed by primary key");
        }
        removeEntity(primaryKey);
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        handle.getEJBObject().remove();
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        Class<?> pk = null;
        try {
            pk = load(md.primKeyClassName);
        } catch (ClassNotFoundException e) {
            throw new RemoteException("primary key class of " + md.ejbName, e);
        }
        return new MetaData((EJBHome) remoteHomeView, homeInterface, remoteInterface, pk,
            md.kind != BeanMetaData.BMP_ENTITY, md.kind == BeanMetaData.STATELESS);
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        return new ViewHandle((EJBHome) remoteHomeView);
    }

    // ---- EJB objects ----

    private Object remoteObject(Object pk) {
        if (remoteInterface == null) {
            throw new IllegalStateException(md.ejbName + " has no remote interface");
        }
        synchronized (remoteObjects) {
            Object o = remoteObjects.get(pk);
            if (o == null) {
                o = view(remoteInterface, new ViewHandler(new BeanId(this, pk), false, false, null));
                remoteObjects.put(pk, o);
            }
            return o;
        }
    }

    private Object localObject(Object pk) {
        if (localInterface == null) {
            throw new IllegalStateException(md.ejbName + " has no local interface");
        }
        synchronized (localObjects) {
            Object o = localObjects.get(pk);
            if (o == null) {
                o = view(localInterface, new ViewHandler(new BeanId(this, pk), false, true, null));
                localObjects.put(pk, o);
            }
            return o;
        }
    }

    private synchronized Object statelessObject(boolean local) throws CreateException {
        if (md.kind != BeanMetaData.STATELESS) {
            throw new CreateException(md.ejbName + " is not a stateless session bean");
        }
        if (local) {
            if (statelessLocalView == null) {
                statelessLocalView = view(localInterface, new ViewHandler(new BeanId(this, null), false, true, null));
            }
            return statelessLocalView;
        }
        if (statelessRemoteView == null) {
            statelessRemoteView = view(remoteInterface, new ViewHandler(new BeanId(this, null), false, false, null));
        }
        return statelessRemoteView;
    }

    private void forget(Object pk) {
        synchronized (remoteObjects) {
            remoteObjects.remove(pk);
        }
        synchronized (localObjects) {
            localObjects.remove(pk);
        }
    }

    private void removeEntity(Object pk) throws RemoteException, RemoveException {
        BeanO b = pooled();
        b.key = pk;
        EntityBean eb = (EntityBean) b.bean;
        try {
            eb.ejbActivate();
            eb.ejbLoad();
            try {
                eb.ejbRemove();
            } catch (RemoveException e) {
                eb.ejbPassivate();
                pool(b);
                throw e;
            }
        } catch (RemoveException e) {
            throw e;
        } catch (Throwable t) {
            discard(b);
            throw t;
        }
        forget(pk);
        pool(b);
    }

    private Object invokeObject(ViewHandler h, Method m, Object[] args) throws Throwable {
        Class<?> dc = m.getDeclaringClass();
        if (dc == EJBObject.class || dc == EJBLocalObject.class) {
            String n = m.getName();
            if (n.equals("getPrimaryKey")) {
                if (md.kind != BeanMetaData.BMP_ENTITY) {
                    throw new IllegalStateException("a session object has no primary key");
                }
                return h.id.getPrimaryKey();
            } else if (n.equals("remove")) {
                if (md.kind == BeanMetaData.BMP_ENTITY) {
                    removeEntity(h.id.getPrimaryKey());
                } else if (md.kind == BeanMetaData.STATEFUL) {
                    synchronized (h.session) {
                        checkLive(h);
                        h.session.removed = true;
                        ((SessionBean) h.session.bean).ejbRemove();
                    }
                }
                // a stateless object holds no instance: there is nothing to remove
                return null;
            }
        }
        Method bm = beanMethod(m.getName(), m.getParameterTypes());
        if (md.kind == BeanMetaData.BMP_ENTITY) {
            BeanO b = pooled();
            b.key = h.id.getPrimaryKey();
            EntityBean eb = (EntityBean) b.bean;
            Object result = null;
            Exception appException = null;
            try {
                eb.ejbActivate();
                eb.ejbLoad();
                try {
                    result = call(b.bean, bm, args);
                } catch (Exception e) {
                    if (!isApplicationException(e)) {
                        throw e;
                    }
                    appException = e;
                }
                eb.ejbStore();
                eb.ejbPassivate();
            } catch (Throwable t) {
                discard(b);
                throw t;
            }
            pool(b);
            if (appException != null) {
                throw appException;
            }
            return result;
        }
        if (md.kind == BeanMetaData.STATELESS) {
            BeanO b = pooled();
            Object result;
            try {
                result = call(b.bean, bm, args);
            } catch (Throwable t) {
                if (t instanceof Exception && isApplicationException((Exception) t)) {
                    pool(b);
                } else {
                    discard(b);
                }
                throw t;
            }
            pool(b);
            return result;
        }
        synchronized (h.session) {
            checkLive(h);
            try {
                return call(h.session.bean, bm, args);
            } catch (Throwable t) {
                if (!(t instanceof Exception && isApplicationException((Exception) t))) {
                    h.session.removed = true;
                }
                throw t;
            }
        }
    }

    private void checkLive(ViewHandler h) throws RemoteException {
        if (h.session.removed) {
            if (h.local) {
                throw new NoSuchObjectLocalException(md.ejbName + ": the session object was removed");
            }
            throw new NoSuchObjectException(md.ejbName + ": the session object was removed");
        }
    }

    private static boolean isApplicationException(Exception e) {
        return !(e instanceof RuntimeException) && !(e instanceof RemoteException);
    }

    // ---- home calls ----

    private Object invokeHome(Method m, Object[] args, boolean local) throws Throwable {
        if (!local && remoteHomeWrapper != null) {
            return call(remoteHomeWrapper, m, args);
        }
        Method hm = homeBeanMethod(m, local);
        if (hm != null) {
            return call(this, hm, args);
        }
        String n = m.getName();
        Class<?>[] types = m.getParameterTypes();
        if (n.equals("remove") && args.length == 1) {
            if (args[0] instanceof Handle) {
                remove((Handle) args[0]);
            } else {
                remove(args[0]);
            }
            return null;
        } else if (n.equals("getEJBMetaData")) {
            return getEJBMetaData();
        } else if (n.equals("getHomeHandle")) {
            return getHomeHandle();
        } else if (n.startsWith("create")) {
            return create(n.substring(6), types, args, local);
        } else if (md.kind != BeanMetaData.BMP_ENTITY) {
            throw new IllegalStateException(md.ejbName + ": a session home has no method " + n);
        }
        boolean finder = n.startsWith("find");
        BeanO b = pooled();
        boolean keep = false;
        Object result;
        try {
            String ejbName = finder ? "ejbF" + n.substring(1) : "ejbHome" + Character.toUpperCase(n.charAt(0)) + n.substring(1);
            result = call(b.bean, beanMethod(ejbName, types), args);
            keep = true;
        } catch (Exception e) {
            keep = isApplicationException(e);
            throw e;
        } finally {
            if (keep) {
                pool(b);
            } else {
                discard(b);
            }
        }
        if (!finder) {
            return result;
        }
        if (result instanceof Collection) {
            List<Object> objects = new ArrayList<Object>();
            for (Object pk : (Collection<?>) result) {
                objects.add(local ? activateBean_Local(pk) : activateBean(pk));
            }
            return objects;
        }
        if (result instanceof Enumeration) {
            Vector<Object> objects = new Vector<Object>();
            for (Enumeration<?> e = (Enumeration<?>) result; e.hasMoreElements();) {
                Object pk = e.nextElement();
                objects.add(local ? activateBean_Local(pk) : activateBean(pk));
            }
            return objects.elements();
        }
        return local ? activateBean_Local(result) : activateBean(result);
    }

    private Object create(String suffix, Class<?>[] types, Object[] args, boolean local) throws Throwable {
        if (md.kind == BeanMetaData.STATELESS) {
            return local ? createWrapper_Local(null) : createWrapper(null);
        }
        BeanO b = createBeanO();
        if (md.kind == BeanMetaData.STATEFUL) {
            call(b.bean, beanMethod("ejbCreate" + suffix, types), args);
            return view(local ? localInterface : remoteInterface, new ViewHandler(new BeanId(this, null), false, local, b));
        }
        boolean created = false;
        try {
            preEjbCreate(b);
            Object pk = call(b.bean, beanMethod("ejbCreate" + suffix, types), args);
            Object view = local ? postCreate_Local(b, pk, true) : postCreate(b, pk, true);
            call(b.bean, beanMethod("ejbPostCreate" + suffix, types), args);
            afterPostCreate(b, pk);
            created = true;
            return view;
        } finally {
            if (created) {
                afterPostCreateCompletion(b);
            } else {
                createFailure(b);
            }
        }
    }

    /** The deployed home bean's method for a home view method, or null. */
    private Method homeBeanMethod(Method m, boolean local) {
        if (getClass() == EJSHome.class) {
            return null;
        }
        String n = m.getName();
        if (local && (n.startsWith("create") || n.startsWith("find"))) {
            n = n + "_Local";
        }
        try {
            Method hm = getClass().getMethod(n, m.getParameterTypes());
            return m.getReturnType().isAssignableFrom(hm.getReturnType()) ? hm : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private Method beanMethod(String name, Class<?>[] types) {
        try {
            return beanClass.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            StringBuilder sb = new StringBuilder();
            for (Class<?> t : types) {
                sb.append(sb.length() == 0 ? "" : ", ").append(t.getName());
            }
            throw new EJBException(beanClass.getName() + " has no method " + name + "(" + sb + ")");
        }
    }

    private static Object call(Object target, Method m, Object[] args) throws Throwable {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** What a caller of the view sees for an exception of the bean or the container. */
    private static Throwable mapException(Throwable t, Method m, boolean local) {
        for (Class<?> declared : m.getExceptionTypes()) {
            if (declared.isInstance(t)) {
                if (local) {
                    return t;
                }
                try {
                    return (Throwable) EJSContainer.copy(t);
                } catch (RemoteException e) {
                    return t;
                }
            }
        }
        if (local) {
            return t instanceof EJBException || t instanceof Error ? t : new EJBException((Exception) t);
        }
        if (t instanceof NoSuchEntityException || t instanceof NoSuchObjectLocalException) {
            return new NoSuchObjectException(String.valueOf(t.getMessage()));
        }
        return new RemoteException("bean method raised unchecked exception", t);
    }

    /** Handler of every home and EJB object view this home hands out. */
    final class ViewHandler implements InvocationHandler {
        final BeanId id;
        final boolean home;
        final boolean local;
        final BeanO session;

        ViewHandler(BeanId id, boolean home, boolean local, BeanO session) {
            this.id = id;
            this.home = home;
            this.local = local;
            this.session = session;
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            if (m.getDeclaringClass() == Object.class) {
                if (m.getName().equals("equals")) {
                    return Boolean.valueOf(sameAs(args[0]));
                } else if (m.getName().equals("hashCode")) {
                    return Integer.valueOf(id.hashCode() + (session == null ? 0 : System.identityHashCode(session)));
                }
                return (local ? "EJBLocal" : "EJB") + (home ? "Home[" : "Object[") + id + "]";
            }
            if (args == null) {
                args = new Object[0];
            }
            try {
                Object[] a = local ? args : EJSContainer.copyArgs(args);
                Object r = home ? invokeHome(m, a, local) : invokeObject(this, m, a);
                return local ? r : EJSContainer.copy(r);
            } catch (Throwable t) {
                throw mapException(t, m, local);
            }
        }

        boolean sameAs(Object o) {
            if (o == null || !Proxy.isProxyClass(o.getClass()) || !(Proxy.getInvocationHandler(o) instanceof ViewHandler)) {
                return false;
            }
            ViewHandler other = (ViewHandler) Proxy.getInvocationHandler(o);
            return other.id.equals(id) && other.home == home && other.local == local && other.session == session;
        }
    }

    /** The EntityContext or SessionContext of one instance: the members the beans call. */
    private final class ContextHandler implements InvocationHandler {
        private final BeanO beanO;

        ContextHandler(BeanO beanO) {
            this.beanO = beanO;
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            String n = m.getName();
            if (n.equals("getPrimaryKey")) {
                if (beanO.key == null) {
                    throw new IllegalStateException("the instance has no identity now");
                }
                return beanO.key;
            } else if (n.equals("getCallerPrincipal")) {
                return callerPrincipal();
            } else if (n.equals("equals")) {
                return Boolean.valueOf(proxy == args[0]);
            } else if (n.equals("hashCode")) {
                return Integer.valueOf(System.identityHashCode(proxy));
            } else if (n.equals("toString")) {
                return "Context[" + beanO + "]";
            }
            // Any context member other than getPrimaryKey, getCallerPrincipal, equals, hashCode
            // and toString throws IllegalStateException in this stub. An EJB container serves the
            // rest of the EntityContext and SessionContext interfaces, such as getEJBObject,
            // getEJBHome, isCallerInRole and the transaction members, whenever the bean calls them
            // in a state the EJB rules allow.
            throw new IllegalStateException(n + " is not available in this container");
        }
    }

    private static Principal callerPrincipal() {
        Subject s = WSSubject.getRunAsSubject();
        if (s != null && !s.getPrincipals().isEmpty()) {
            return s.getPrincipals().iterator().next();
        }
        return new Principal() {
            public String getName() {
                return "UNAUTHENTICATED";
            }
        };
    }

    /** Handle of a home: the home view itself, which passes by reference. */
    static final class ViewHandle implements HomeHandle {
        private static final long serialVersionUID = 1L;
        private final EJBHome home;

        ViewHandle(EJBHome home) {
            this.home = home;
        }

        public EJBHome getEJBHome() {
            return home;
        }
    }

    static final class MetaData implements EJBMetaData, Serializable {
        private static final long serialVersionUID = 1L;
        private final EJBHome home;
        private final Class<?> homeClass;
        private final Class<?> remoteClass;
        private final Class<?> keyClass;
        private final boolean session;
        private final boolean stateless;

        MetaData(EJBHome home, Class<?> homeClass, Class<?> remoteClass, Class<?> keyClass, boolean session, boolean stateless) {
            this.home = home;
            this.homeClass = homeClass;
            this.remoteClass = remoteClass;
            this.keyClass = keyClass;
            this.session = session;
            this.stateless = stateless;
        }

        public EJBHome getEJBHome() {
            return home;
        }

        public Class getHomeInterfaceClass() {
            return homeClass;
        }

        public Class getRemoteInterfaceClass() {
            return remoteClass;
        }

        public Class getPrimaryKeyClass() {
            if (session) {
                throw new EJBException("a session bean has no primary key class");
            }
            return keyClass;
        }

        public boolean isSession() {
            return session;
        }

        public boolean isStatelessSession() {
            return stateless;
        }
    }
}
