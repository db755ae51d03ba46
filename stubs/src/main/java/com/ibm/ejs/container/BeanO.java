/*
 * Stand-in for the application server's EJB container (no registry serves it): one bean
 * instance as the container holds it, with its context and, once it has one, its identity.
 */
package com.ibm.ejs.container;

public class BeanO {

    final EJSHome home;
    final Object bean;
    /** Primary key of an entity instance, null while pooled or for session beans. */
    Object key;
    boolean removed;

    BeanO(EJSHome home, Object bean) {
        this.home = home;
        this.bean = bean;
    }

    public Object getEnterpriseBean() {
        return bean;
    }

    public String toString() {
        return home.getJNDIName() + "(" + (key != null ? key : Integer.toHexString(System.identityHashCode(bean))) + ")";
    }
}
