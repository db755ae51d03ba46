/*
 * Stand-in for the application server's EJB container (no registry serves it): a BMP entity
 * bean instance; the home lends it out for finders, home methods and calls on one identity.
 */
package com.ibm.ejs.container;

public class EntityBeanO extends BeanO {

    EntityBeanO(EJSHome home, Object bean) {
        super(home, bean);
    }
}
