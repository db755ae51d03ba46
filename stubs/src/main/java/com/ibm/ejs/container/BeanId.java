/*
 * Stand-in for the application server's EJB container (no registry serves it): the identity of
 * an EJB object, its home plus its primary key (null for a stateless session bean).
 */
package com.ibm.ejs.container;

public class BeanId {

    final EJSHome home;
    final Object primaryKey;

    public BeanId(EJSHome home, Object primaryKey) {
        this.home = home;
        this.primaryKey = primaryKey;
    }

    public Object getPrimaryKey() {
        return primaryKey;
    }

    public boolean equals(Object o) {
        if (!(o instanceof BeanId)) {
            return false;
        }
        BeanId other = (BeanId) o;
        return home == other.home
            && (primaryKey == null ? other.primaryKey == null : primaryKey.equals(other.primaryKey));
    }

    public int hashCode() {
        return System.identityHashCode(home) * 31 + (primaryKey == null ? 0 : primaryKey.hashCode());
    }

    public String toString() {
        return home.getJNDIName() + (primaryKey == null ? "" : "#" + primaryKey);
    }
}
