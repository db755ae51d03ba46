/*
 * Stand-in for the application server's EJB container (no registry serves it): one bean of the
 * deployment descriptor, with the deployed code generated for it.
 */
package com.ibm.ejs.container;

final class BeanMetaData {

    static final int BMP_ENTITY = 0;
    static final int STATELESS = 1;
    static final int STATEFUL = 2;

    String ejbName;
    String jndiName;
    int kind;
    String homeName;
    String remoteName;
    String localHomeName;
    String localName;
    String ejbClassName;
    String primKeyClassName;
    String homeBeanName;
    String remoteHomeWrapperName;
    String localHomeWrapperName;
}
