/*
 * Stand-in for the application server's web container SPI (no registry serves it): gives each
 * web application (ServletContext) its one AnnotationHelper, kept as a context attribute.
 */
package com.ibm.wsspi.webcontainer.annotation;

import javax.servlet.ServletContext;

public final class AnnotationHelperManager {

    private static final String ATTRIBUTE = AnnotationHelperManager.class.getName();

    private final AnnotationHelper helper = new AnnotationHelper();

    public static AnnotationHelperManager getInstance(ServletContext context) {
        synchronized (context) {
            AnnotationHelperManager m = (AnnotationHelperManager) context.getAttribute(ATTRIBUTE);
            if (m == null) {
                m = new AnnotationHelperManager();
                context.setAttribute(ATTRIBUTE, m);
            }
            return m;
        }
    }

    public AnnotationHelper getAnnotationHelper() {
        return helper;
    }
}
